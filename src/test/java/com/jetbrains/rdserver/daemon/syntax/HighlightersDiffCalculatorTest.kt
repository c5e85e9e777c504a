/*
 * Checks calculateDiff and toList against a list-backed highlighter iterator. Snapshot walks a
 * list of (start, end, key) triples and renders each as start-end:key, the form the diff lists
 * hold. It also records whether it was disposed.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Snapshot(private val items: List<Triple<Int, Int, String>>) : THighlighterIterator<String> {
    private var index = 0
    var disposed = false
    /**
     * current, start, end and textAttributesKeys all read the triple at index, so they throw if
     * read once atEnd is true.
     */
    override val current get() = "${items[index].first}-${items[index].second}:${items[index].third}"
    override val start get() = items[index].first
    override val end get() = items[index].second
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(items[index].third))
    override fun atEnd() = index >= items.size
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  @Test
  fun `unchanged highlighters are skipped, changed and moved ones are reported`() {
    val old = Snapshot(listOf(Triple(0, 4, "KEYWORD"), Triple(10, 12, "STRING"), Triple(20, 25, "NUMBER")))
    val new = Snapshot(listOf(Triple(0, 4, "KEYWORD"), Triple(10, 12, "COMMENT"), Triple(30, 31, "NUMBER")))
    // Traced: 0-4 KEYWORD is equal on both sides and skipped. 10-12 changes key from STRING to
    // COMMENT, so the old item is removed and the new one added. NUMBER moves from 20-25 to 30-31
    // and is likewise removed and added.
    val (removed, added) = calculateDiff(old, new)
    assertEquals(listOf("10-12:STRING", "20-25:NUMBER"), removed)
    assertEquals(listOf("10-12:COMMENT", "30-31:NUMBER"), added)
  }

  @Test
  fun `one side empty reports all of the other`() {
    // With the new side empty every old item is reported removed; with the old side empty every
    // new item is reported added.
    assertEquals(listOf("1-2:A") to emptyList<String>(), calculateDiff(Snapshot(listOf(Triple(1, 2, "A"))), Snapshot(emptyList())))
    assertEquals(emptyList<String>() to listOf("1-2:A"), calculateDiff(Snapshot(emptyList()), Snapshot(listOf(Triple(1, 2, "A")))))
  }

  @Test
  fun `toList drains the snapshot and disposes it`() {
    val snapshot = Snapshot(listOf(Triple(1, 2, "A"), Triple(3, 4, "B")))
    // Items come back in iteration order, and the snapshot counts as disposed once toList returns.
    assertEquals(listOf("1-2:A", "3-4:B"), snapshot.toList())
    assertEquals(true, snapshot.disposed)
  }
}
