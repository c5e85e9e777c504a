/*
 * Compares two ordered highlighter streams and reports which old highlighters were removed and
 * which new ones were added, judged by range and attribute keys; a helper drains one stream into a
 * list.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData
import java.util.Arrays

/**
 * Attribute keys attached to a highlighter through its user data.
 */
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * Walks both highlighter sequences in order and returns the highlighters that were removed
 * (from [old]) and added (from [iterator]); highlighters with equal range and attributes are skipped.
 */
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
    val oldList = ArrayList<TOld>()
    val newList = ArrayList<TNew>()

    while (!old.atEnd() || !iterator.atEnd()) {
        // Old entries starting before the current new one have no partner and count as removed;
        // e.g. old 0..5 against new 3..7 emits old.
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            oldList.add(old.current)
            old.advance()
        }
        // New entries ending before the current old one count as added.
        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            newList.add(iterator.current)
            iterator.advance()
        }
        // With one side exhausted, looping again lets the drain loops flush the rest.
        if (old.atEnd() || iterator.atEnd()) continue

        // Arrays.equals treats two null key arrays as equal.
        if (old.start != iterator.start || old.end != iterator.end ||
            !Arrays.equals(old.textAttributesKeys, iterator.textAttributesKeys)) {
            oldList.add(old.current)
            newList.add(iterator.current)
        }
        iterator.advance()
        old.advance()
    }

    assert(old.atEnd() && iterator.atEnd())

    return oldList to newList
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val list = ArrayList<T>()
    try {
    while (!atEnd()) {
        list.add(current)
        advance()
    }
    } finally {
        // Dispose runs even if iteration throws.
        dispose()
    }
    return list
}
