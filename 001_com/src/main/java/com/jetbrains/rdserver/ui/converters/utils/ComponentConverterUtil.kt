/*
 * Converts the state of Swing components into Be-model controls for a remote UI. It covers
 * visibility, enabled state, focus, tooltip, margins taken from borders, size constraints, and
 * text with mnemonic handling. The BeControl extensions return a control, sometimes the same one
 * unchanged, so calls can be chained; withBorder falls back to withMargin, and setTextFrom runs
 * processMnemonic before it writes text. Other helpers dispatch synthetic clicks through the IDE
 * event queue and decide whether a component sits in a modal or settings-like window by walking
 * window owners. A private string table is built once when the object initializes and is read
 * lazily through decryptString, which caches each result.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder.margin
import com.jetbrains.rd.ui.bedsl.util.BeUtil.Companion.descale
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

internal object ComponentConverterUtil {
    /**
     * Copies four pieces of component state into the control's properties in one pass. A hidden
     * component maps to invisibleState, which defaults to Hidden, so callers can choose another
     * ControlVisibility for hidden components.
     */
    fun BeControl.initDefaultProperties(
        component: JComponent,
        invisibleState: ControlVisibility = ControlVisibility.Hidden
    ) {
        visible.set(component.getControlVisibility(invisibleState))
        enabled.set(component.isEnabled)
        focusable.set(component.isFocusable)
        tooltip.set(component.toolTipText)
    }

    /**
     * Checks only the component's own visibility flag, not whether its parents are showing.
     */
    fun Component.getControlVisibility(
        invisibleState: ControlVisibility = ControlVisibility.Hidden
    ) =
        if (isVisible) ControlVisibility.Visible else invisibleState

    /**
     * Negative insets count as non-empty, because only exact zeros on all four sides return true.
     */
    fun Insets.isEmpty(): Boolean =
        left == 0 && top == 0 && right == 0 && bottom == 0

    /**
     * Empty insets return the receiver itself, so no margin wrapper is added.
     */
    fun BeControl.withMargin(insets: Insets): BeControl {
        if (insets.isEmpty()) {
            return this
        }

        // JBInsets values pass through descale before use, while plain Insets are copied as they
        // are.
        val margin = if (insets is JBInsets) {
            margin(
                insets.left.descale(),
                insets.top.descale(),
                insets.right.descale(),
                insets.bottom.descale()
            )
        } else {
            margin(insets.left, insets.top, insets.right, insets.bottom)
        }

        return this.withMargin(margin)
    }

    /**
     * Unlike withMargin, this copies the four sides without descaling and without the empty check.
     */
    fun Insets.toBeMargin() = margin(left, top, right, bottom)

    /**
     * Builds a label whose text property is set to the receiver string.
     */
    fun String.toBeLabel() = BeLabel(false).apply { this.text.set(this@toBeLabel) }

    /**
     * The type checks come before the visibility check, so a hidden JTree outside SCROLL_PANE
     * still has its border converted. Toolbars and editor components are skipped in every context,
     * a JTree only inside SCROLL_PANE, and a hidden component only inside TREE_GRID.
     */
    private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
        if (this is ActionToolbar) {
            return true
        }
        if (this is EditorComponentImpl) {
            return true
        }
        if (this is JTree) {
            return conversionContext == BeConversionContext.SCROLL_PANE
        }
        if (!isVisible) {
            return conversionContext == BeConversionContext.TREE_GRID
        }
        return false
    }

    /**
     * Returns the control unchanged when conversion is skipped or the component has no border. A
     * titled border becomes a BeTitledBorder built from the title, the left inside inset and the
     * outside insets as a margin. Any other border becomes a margin through withMargin, so a
     * border whose insets are all zero adds nothing.
     */
    fun BeControl.withBorder(
        component: JComponent,
        conversionContext: BeConversionContext
    ): BeControl {
        if (component.doNotConvertBorder(conversionContext)) {
            return this
        }
        val border = component.border ?: return this
        if (border is IdeaTitledBorder) {
            return this.withBorder(
                BeTitledBorder(
                    border.title,
                    border.insideInsets.left,
                    border.outsideInsets.toBeMargin()
                )
            )
        }
        // Status bar widget borders are left unconverted
        if (border is NamedBorder) {
            // The comparison is against the current theme's border names, so only status bar
            // widget borders registered under those names are skipped.
            if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) return this
            if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) return this
        }
        return this.withMargin(border.getBorderInsets(component))
    }

    /**
     * Size constraints are carried over only for POPUP and TREE_GRID contexts.
     */
    private fun BeConversionContext.shouldConvertSizeConstraints() = when (this) {
        BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> true
        else -> false
    }

    /**
     * Each of preferred, maximum and minimum size is applied only when it was set explicitly and
     * both sides are positive. For example, a preferred size of 0x20 is dropped. Each step wraps
     * the result of the previous one, in the order preferred, maximum, minimum.
     */
    fun BeControl.withSizeConstraints(
        component: JComponent,
        conversionContext: BeConversionContext
    ): BeControl {
        fun Dimension.isNotEmpty() = width > 0 && height > 0

        if (!conversionContext.shouldConvertSizeConstraints()) {
            return this
        }

        var c = this
        if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
            c = c.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
        }

        if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
            c = c.withMaxSize(component.maximumSize.width, component.maximumSize.height)
        }

        if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
            c = c.withMinSize(component.minimumSize.width, component.minimumSize.height)
        }

        return c
    }

    internal fun BeAbstractText.setTextFrom(
        @Nls text: String?,
        currentForeground: Color? = null,
        mnemonicIndex: Int = -1
    ) {
        // Mnemonic processing runs for every text control, because it also updates shortcutIndex.
        val processedText = processMnemonic(text, mnemonicIndex)
        // BeRichText receives rich text with any custom foreground, and BeLabel receives plain
        // text. Other BeAbstractText types get only the shortcutIndex update.
        if (this is BeRichText) {
            this.text.set(processedText.toRichText(currentForeground.getCustomForeground()))
        } else if (this is BeLabel) {
            this.text.set(processedText)
        }
    }

    /**
     * Null text is treated as empty.
     */
    private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
        val str = text.orEmpty()

        // Text that starts with this table prefix, compared ignoring case, is returned untouched
        // and shortcutIndex is not set.
        if (str.startsWith(decryptString(-1808160661, -1808138797, 30264826376202L.toInt()), true)) return str

        var mi = mnemonicIndex
        // A negative caller index means the display mnemonic index is derived from the text
        // itself.
        if (mi < 0) {
            mi = UIUtil.getDisplayMnemonicIndex(str)
        }

        val newText = if (mnemonicIndex >= 0) UIUtil.removeMnemonic(str) else str

        // The stored index is mi, which is either the caller's index or the derived one.
        shortcutIndex.set(mi)

        return newText
    }

    /**
     * Colors that implement UIResource come from look-and-feel defaults, so they map to null,
     * meaning no custom color. Colors set explicitly pass through unchanged.
     */
    internal fun Color?.getCustomForeground(): Color? {
        return if (this is UIResource) null else this
    }

    /**
     * A non-empty controlId wins. Otherwise the dataId's string form is used, or an empty string
     * when dataId holds no value.
     */
    internal fun BeControl.getControlOrDataId(): String {
        val controlId = this.controlId.value
        if (controlId.isNotEmpty()) {
            return controlId
        }
        return dataId.valueOrNull?.toString() ?: ""
    }

    /**
     * Builds a left-button synthetic click aimed at the center of bounds and sends it through the
     * IDE event queue. Null bounds aim the click at point (0,0) of the component.
     */
    internal fun JComponent.sendSyntheticClick(
        clickCount: Int,
        bounds: java.awt.Rectangle?,
    ) {
        val center = bounds?.center ?: Point()
        val event = ClickListener.SyntheticClickEvent(
            this,
            System.currentTimeMillis(),
            InputEvent.BUTTON1_DOWN_MASK,
            center.x,
            center.y,
            clickCount,
            false, // popup trigger
            1
        )
        IdeEventQueue.getInstance().dispatchEvent(event)
    }

    /**
     * Returns false for a null component or one with no window ancestor. Otherwise the modal owner
     * chain is checked first, then two root pane client properties.
     */
    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
        if (component == null) return false
        val window = SwingUtilities.getWindowAncestor(component) ?: return false
        if (isWindowOrItsAncestorModal(window)) return true

        // The settings host key counts only when its value is exactly true, while the next key
        // counts for any non-null value.
        if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) return true
        if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(decryptString(-132416857, -132431730, 34454095225540L.toInt())) != null) return true
        return false
    }

    /**
     * Walks the owner chain upward and stops at the first modal Dialog, or returns false when
     * owner is null. For example, a non-modal window owned by a modal dialog counts as modal.
     */
    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if (window is Dialog && window.isModal) return true
        val ancestor = window.owner ?: return false
        return isWindowOrItsAncestorModal(ancestor)
    }

    /**
     * Shared, mutable, static-exposed slot for action timestamps. It starts as null.
     */
    @JvmStatic
    var timestamps: Array<ActionTimestamp<*>>? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before the string table below is built.
     */
    init {
        timestamps = null
    }

    // Encoded string table, filled once when the object is initialized
    private val encodedStrings: Array<String?> = decodeStringTable()

    // Cache of strings already returned by decryptString
    private val decodedStrings = arrayOfNulls<String>(20)

    /**
     * Fills up to 20 slots by walking the data in chunks. Each char of a chunk is XORed with key
     * combined with a repeating seven-entry mask, and the result is interned into the next slot.
     * After each chunk, the char that follows gives the length of the next chunk. When the data
     * runs out, the loop switches once to a second segment with its own key and starting length,
     * and stops when that segment ends.
     */
    private fun decodeStringTable(): Array<String?> {
        val table = arrayOfNulls<String>(20)
        var count = 0
        var data = ""
        var dataLength = data.length
        var chunkLength = 6
        var key = 29
        var offset = -1
        var lastPart = false
        while (true) {
            // Advancing at the top of the loop steps over the length char that was just read, and
            // moves offset from -1 to 0 at the start of a segment. For example, a first chunk of 6
            // covers positions 0 to 5, the char at position 6 gives the next length, and the next
            // chunk starts at 7.
            offset++
            val chars = data.substring(offset, offset + chunkLength).toCharArray()
            var pos = 0
            do {
                val mask = when (pos % 7) {
                    0 -> 41
                    1 -> 110
                    2 -> 10
                    3 -> 37
                    4 -> 58
                    5 -> 63
                    else -> 42
                }
                chars[pos] = (chars[pos].code xor (key xor mask)).toChar()
                pos++
            } while (pos < chars.size)
            // count rises by one per chunk, so the two segments together must not yield more than
            // 20 chunks.
            table[count++] = String(chars).intern()
            offset += chunkLength
            if (offset < dataLength) {
                // The next char holds the length of the following chunk
                chunkLength = data[offset].code
                continue
            }
            if (lastPart) {
                break
            }
            lastPart = true
            data = ""
            dataLength = data.length
            chunkLength = '!'.code
            key = 126
            offset = -1
        }
        return table
    }

    /**
     * Picks a slot from id, key and a constant, keeping the low 16 bits. The result must fall in
     * 0..19 to fit both arrays; seed does not affect the slot, only the decoding keys. The first
     * call for a slot decodes and caches the string, and later calls return the cached one.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
        val index = (id xor key xor 0x1871) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]!!.toCharArray()
            // The low byte of the first stored char picks a shift from this table, and a byte of
            // 255 falls to the else branch.
            val shift = when (chars[0].code and 0xff) {
                0 -> 170
                1 -> 134
                2 -> 233
                3 -> 220
                4 -> 27
                5 -> 160
                6 -> 190
                7 -> 153
                8 -> 91
                9 -> 48
                10 -> 68
                11 -> 211
                12 -> 73
                13 -> 36
                14 -> 20
                15 -> 92
                16 -> 174
                17 -> 63
                18 -> 44
                19 -> 24
                20 -> 17
                21 -> 152
                22 -> 79
                23 -> 0
                24 -> 212
                25 -> 90
                26 -> 150
                27 -> 140
                28 -> 127
                29 -> 165
                30 -> 215
                31 -> 59
                32 -> 112
                33 -> 106
                34 -> 41
                35 -> 121
                36 -> 207
                37 -> 217
                38 -> 117
                39 -> 146
                40 -> 28
                41 -> 185
                42 -> 18
                43 -> 84
                44 -> 128
                45 -> 115
                46 -> 158
                47 -> 199
                48 -> 186
                49 -> 231
                50 -> 46
                51 -> 45
                52 -> 149
                53 -> 93
                54 -> 252
                55 -> 53
                56 -> 206
                57 -> 103
                58 -> 9
                59 -> 133
                60 -> 225
                61 -> 124
                62 -> 240
                63 -> 50
                64 -> 94
                65 -> 8
                66 -> 235
                67 -> 244
                68 -> 5
                69 -> 31
                70 -> 184
                71 -> 26
                72 -> 37
                73 -> 62
                74 -> 208
                75 -> 178
                76 -> 19
                77 -> 54
                78 -> 7
                79 -> 230
                80 -> 33
                81 -> 245
                82 -> 151
                83 -> 254
                84 -> 118
                85 -> 232
                86 -> 164
                87 -> 193
                88 -> 29
                89 -> 187
                90 -> 139
                91 -> 216
                92 -> 166
                93 -> 34
                94 -> 135
                95 -> 167
                96 -> 3
                97 -> 23
                98 -> 66
                99 -> 122
                100 -> 198
                101 -> 137
                102 -> 40
                103 -> 4
                104 -> 119
                105 -> 163
                106 -> 102
                107 -> 6
                108 -> 35
                109 -> 30
                110 -> 51
                111 -> 86
                112 -> 57
                113 -> 179
                114 -> 181
                115 -> 58
                116 -> 49
                117 -> 72
                118 -> 177
                119 -> 108
                120 -> 105
                121 -> 144
                122 -> 74
                123 -> 175
                124 -> 243
                125 -> 162
                126 -> 116
                127 -> 136
                128 -> 101
                129 -> 78
                130 -> 143
                131 -> 237
                132 -> 173
                133 -> 95
                134 -> 253
                135 -> 14
                136 -> 159
                137 -> 10
                138 -> 82
                139 -> 194
                140 -> 234
                141 -> 255
                142 -> 246
                143 -> 176
                144 -> 109
                145 -> 223
                146 -> 96
                147 -> 204
                148 -> 129
                149 -> 16
                150 -> 209
                151 -> 202
                152 -> 238
                153 -> 120
                154 -> 229
                155 -> 32
                156 -> 156
                157 -> 197
                158 -> 200
                159 -> 52
                160 -> 180
                161 -> 155
                162 -> 189
                163 -> 218
                164 -> 15
                165 -> 98
                166 -> 251
                167 -> 250
                168 -> 71
                169 -> 192
                170 -> 226
                171 -> 56
                172 -> 182
                173 -> 145
                174 -> 60
                175 -> 183
                176 -> 125
                177 -> 38
                178 -> 89
                179 -> 61
                180 -> 241
                181 -> 227
                182 -> 203
                183 -> 239
                184 -> 132
                185 -> 2
                186 -> 69
                187 -> 157
                188 -> 141
                189 -> 171
                190 -> 236
                191 -> 242
                192 -> 172
                193 -> 87
                194 -> 249
                195 -> 148
                196 -> 47
                197 -> 39
                198 -> 43
                199 -> 130
                200 -> 85
                201 -> 221
                202 -> 196
                203 -> 228
                204 -> 13
                205 -> 110
                206 -> 147
                207 -> 12
                208 -> 99
                209 -> 213
                210 -> 222
                211 -> 21
                212 -> 55
                213 -> 210
                214 -> 25
                215 -> 205
                216 -> 65
                217 -> 83
                218 -> 111
                219 -> 1
                220 -> 219
                221 -> 201
                222 -> 154
                223 -> 113
                224 -> 81
                225 -> 247
                226 -> 100
                227 -> 107
                228 -> 67
                229 -> 142
                230 -> 42
                231 -> 195
                232 -> 188
                233 -> 64
                234 -> 161
                235 -> 11
                236 -> 224
                237 -> 77
                238 -> 168
                239 -> 123
                240 -> 22
                241 -> 214
                242 -> 126
                243 -> 70
                244 -> 191
                245 -> 88
                246 -> 131
                247 -> 97
                248 -> 104
                249 -> 138
                250 -> 76
                251 -> 169
                252 -> 114
                253 -> 248
                254 -> 75
                else -> 80
            }
            // The even key starts from the low byte of seed xor key, and the odd key from the byte
            // above it. Each has the shift subtracted and wraps into 0..255; for example, a byte
            // of 10 with a shift of 20 gives -10, which becomes 246.
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions each use their own rolling key
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interning and caching mean repeat calls for the same slot return the identical
            // String instance.
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]!!
    }
}
