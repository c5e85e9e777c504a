/*
 * Converts a new-item popup panel into a remote UI model by walking its Swing children
 * depth-first, converting each one and picking out the first text box and the first tree grid
 * among the resulting controls. Enter in the text box runs the panel's apply action. When the grid
 * has two or more top-level rows, up and down keys in the text box move the grid selection with
 * wraparound, double-click in the grid also applies, and the two are stacked in a vertical grid.
 * Otherwise the text box, a bare grid or a localized label is returned. The companion holds a
 * string table that is unpacked at class load and decoded on first use.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rd.ui.bedsl.withDoubleClick

import java.awt.Component

import javax.swing.JComponent

internal class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Every JComponent reached is converted and its model tree flattened, so the first text box or
    // grid found may sit deep inside nested components.
    val descendants = TreeTraverse.descendantsDfs(component, ::visitComponent)
      .flatMap { it.descendantModels(trackOptions, lifetime) }
    val textBox = descendants.filterIsInstance<BeTextBox>().firstOrNull()
    // With no text box this step is skipped, and so is the Enter binding below.
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)

    val list = descendants.filterIsInstance<BeTreeGrid>().firstOrNull()
    // The wrapper is null exactly when no text box was found, and the branches below use that null
    // to choose between the grid alone and the label.
    val textBoxBehaviorWrapper = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) { component.getApplyAction().consume(null) }

    return when {
      // The first three branches return the wrapped text box when the grid is missing, empty or
      // has only one top-level row, so navigation is added only for two or more rows; with no text
      // box either, a bundle message is shown as a label.
      list == null -> textBoxBehaviorWrapper ?: SplitBackendBundle.message(decryptString(35913180 + 5721, 35913180 + 6183, 102885905659910L.toInt()))
        .label()
      list.fakeRoot.children.isEmpty() -> textBoxBehaviorWrapper ?: SplitBackendBundle.message(decryptString(35913180 + 5721, 35913180 + 6183, 102885905659910L.toInt()))
        .label()
      list.fakeRoot.children.size == 1 -> textBoxBehaviorWrapper ?: SplitBackendBundle.message(decryptString(35913180 + 5721, 35913180 + 6183, 102885905659910L.toInt()))
        .label()
      // A multi-row grid with no text box is returned unwrapped, so it gets no double-click apply.
      textBoxBehaviorWrapper == null -> list
      else -> {
        // Keeps the row moved to by the arrow keys scrolled into view.
        list.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
        // Rows are collected once here, so the key handlers work on this snapshot and not on rows
        // added to the grid later.
        val rows = list.descendantsOfType<BeTreeGridLine>().toList()

        textBoxBehaviorWrapper
          .withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
            val selectedRow = rows.firstOrNull { row -> row.isSelected.value }
            // The keys never start a selection: if no row is selected they do nothing.
            if (selectedRow == null) return@withCustomShortcut

            // Clearing before setting leaves one row selected, assuming only one was selected
            // before.
            selectedRow.isSelected.value = false
            val index = rows.indexOf(selectedRow)
            // Wraps to the last row: with 3 rows, index 0 gives 2 and index 2 gives 1.
            val newIndex = if (index == 0) rows.size - 1 else index - 1
            rows[newIndex].isSelected.value = true
          }
          .withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
            val selectedRow = rows.firstOrNull { row -> row.isSelected.value }
            if (selectedRow == null) return@withCustomShortcut

            selectedRow.isSelected.value = false
            val index = rows.indexOf(selectedRow)
            // Wraps to the first row: with 3 rows, index 2 gives 0 and index 0 gives 1.
            val newIndex = if (index == rows.size - 1) 0 else index + 1
            rows[newIndex].isSelected.value = true
          }

        // Double-clicking a row applies the same way Enter does in the text box.
        val listBehaviorWrapper = list.withDoubleClick(lifetime) { component.getApplyAction().consume(null) }

        // The text box sits above the list, one control per row.
        verticalGrid {
          row {
            textBoxBehaviorWrapper
          }

          row {
            listBehaviorWrapper
          }
        }
      }
    }
  }

  /**
   * Only direct children that are JComponents are followed, so plain AWT components and everything
   * beneath them are skipped.
   */
  private fun visitComponent(component: JComponent): Sequence<JComponent> {
    return component
      .components
      .filterIsInstance<JComponent>()
      .asSequence()
  }

  /**
   * Each visited component is converted on its own, so a parent and its child are converted
   * separately during the traversal.
   */
  private fun Component.descendantModels(trackOptions: TrackOptions, lifetime: Lifetime): Sequence<BeControl> {
    return toBeModel(trackOptions, lifetime).descendants()
  }

  private companion object {
    // Masked string table, unpacked when the class is loaded
    private val encryptedStrings: Array<String?> = arrayOfNulls(11)

    // Strings already decoded by decryptString
    private val decryptedStrings: Array<String?> = arrayOfNulls(11)

    /**
     * Runs once when the class loads; the second call continues filling the table at the index
     * returned by the first.
     */
    init {
      val count = unpackStrings("", '\t'.code, 49, 0)
      unpackStrings("", '\u0002'.code, 95, count)
    }

    // Splits a packed literal into length-prefixed pieces and stores them unmasked
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      // The first piece's length is passed in, and each later piece is preceded by one char whose
      // code is its length.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        encryptedStrings[count++] = unmask(packed.substring(position, position + length), key)
        position += length
        // Stops when the read position reaches the end of the packed text; the returned count is
        // the next free slot.
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    private fun unmask(piece: String, key: Int): String {
      val chars = piece.toCharArray()
      var index = 0
      do {
        // The masks repeat every 7 chars, and each one is combined with the call's key by xor.
        val mask = when (index % 7) {
          0 -> 61
          1 -> 112
          2 -> 31
          3 -> 31
          4 -> 36
          5 -> 18
          else -> 39
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      // Interning makes equal decoded strings share one instance.
      return String(chars).intern()
    }

    private fun decryptString(first: Int, second: Int, seed: Int): String {
      // The table index comes from the low 16 bits of first xor seed xor a fixed constant.
      val index = (first xor seed xor 0xffffec37.toInt()) and 0xffff
      // Decoded strings are cached, so each table entry is decoded at most once.
      decryptedStrings[index]?.let { return it }

      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored char selects an offset from the lookup table.
      val offset = keyOffset(chars[0].code and 0xff)
      val mixed = second xor seed
      // Two byte-sized keys are taken from second xor seed, and each is lowered by the offset and
      // wrapped into 0 to 255.
      var low = (mixed and 0xff) - offset
      if (low < 0) low += 256
      var high = ((mixed and 0xffff) ushr 8) - offset
      if (high < 0) high += 256

      // Even positions use the low key and odd positions the high key; after each char, that key
      // is rotated right by 3 within a byte and xored with the decoded char, so each result
      // depends on earlier chars of the same parity, for example key 1 rotates to 32.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor low).toChar()
          low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor high).toChar()
          high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
        }
      }

      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }

    /**
     * Gives a fixed byte for inputs 0 to 254; since callers mask with 0xff, only 255 falls through
     * to 85.
     */
    private fun keyOffset(value: Int): Int = when (value) {
      0 -> 32; 1 -> 157; 2 -> 133; 3 -> 69; 4 -> 246; 5 -> 197; 6 -> 89; 7 -> 98; 8 -> 21; 9 -> 19
      10 -> 150; 11 -> 92; 12 -> 204; 13 -> 9; 14 -> 101; 15 -> 142; 16 -> 135; 17 -> 84; 18 -> 88; 19 -> 143
      20 -> 174; 21 -> 167; 22 -> 60; 23 -> 112; 24 -> 165; 25 -> 162; 26 -> 75; 27 -> 70; 28 -> 4; 29 -> 122
      30 -> 249; 31 -> 224; 32 -> 171; 33 -> 30; 34 -> 182; 35 -> 138; 36 -> 54; 37 -> 48; 38 -> 151; 39 -> 55
      40 -> 63; 41 -> 177; 42 -> 221; 43 -> 170; 44 -> 51; 45 -> 113; 46 -> 13; 47 -> 7; 48 -> 14; 49 -> 103
      50 -> 203; 51 -> 95; 52 -> 120; 53 -> 189; 54 -> 252; 55 -> 175; 56 -> 46; 57 -> 191; 58 -> 86; 59 -> 247
      60 -> 217; 61 -> 68; 62 -> 108; 63 -> 232; 64 -> 179; 65 -> 240; 66 -> 22; 67 -> 57; 68 -> 81; 69 -> 49
      70 -> 234; 71 -> 44; 72 -> 233; 73 -> 12; 74 -> 159; 75 -> 76; 76 -> 39; 77 -> 35; 78 -> 199; 79 -> 219
      80 -> 43; 81 -> 255; 82 -> 71; 83 -> 153; 84 -> 23; 85 -> 72; 86 -> 100; 87 -> 56; 88 -> 93; 89 -> 119
      90 -> 241; 91 -> 29; 92 -> 40; 93 -> 124; 94 -> 2; 95 -> 11; 96 -> 26; 97 -> 59; 98 -> 64; 99 -> 96
      100 -> 114; 101 -> 62; 102 -> 67; 103 -> 213; 104 -> 105; 105 -> 166; 106 -> 250; 107 -> 50; 108 -> 227; 109 -> 230
      110 -> 6; 111 -> 200; 112 -> 82; 113 -> 183; 114 -> 41; 115 -> 33; 116 -> 187; 117 -> 245; 118 -> 83; 119 -> 210
      120 -> 222; 121 -> 147; 122 -> 110; 123 -> 194; 124 -> 193; 125 -> 52; 126 -> 209; 127 -> 238; 128 -> 116; 129 -> 126
      130 -> 111; 131 -> 106; 132 -> 3; 133 -> 87; 134 -> 115; 135 -> 205; 136 -> 125; 137 -> 141; 138 -> 220; 139 -> 31
      140 -> 155; 141 -> 15; 142 -> 168; 143 -> 172; 144 -> 47; 145 -> 160; 146 -> 117; 147 -> 1; 148 -> 17; 149 -> 226
      150 -> 140; 151 -> 104; 152 -> 0; 153 -> 94; 154 -> 123; 155 -> 180; 156 -> 195; 157 -> 102; 158 -> 237; 159 -> 27
      160 -> 169; 161 -> 242; 162 -> 190; 163 -> 132; 164 -> 5; 165 -> 156; 166 -> 173; 167 -> 107; 168 -> 42; 169 -> 24
      170 -> 99; 171 -> 146; 172 -> 192; 173 -> 129; 174 -> 137; 175 -> 185; 176 -> 188; 177 -> 253; 178 -> 206; 179 -> 139
      180 -> 10; 181 -> 178; 182 -> 225; 183 -> 215; 184 -> 8; 185 -> 18; 186 -> 152; 187 -> 79; 188 -> 235; 189 -> 211
      190 -> 239; 191 -> 90; 192 -> 20; 193 -> 118; 194 -> 181; 195 -> 28; 196 -> 149; 197 -> 145; 198 -> 36; 199 -> 127
      200 -> 208; 201 -> 136; 202 -> 236; 203 -> 163; 204 -> 16; 205 -> 186; 206 -> 78; 207 -> 164; 208 -> 158; 209 -> 148
      210 -> 121; 211 -> 61; 212 -> 73; 213 -> 74; 214 -> 38; 215 -> 131; 216 -> 66; 217 -> 196; 218 -> 228; 219 -> 176
      220 -> 65; 221 -> 248; 222 -> 97; 223 -> 130; 224 -> 77; 225 -> 161; 226 -> 244; 227 -> 212; 228 -> 223; 229 -> 218
      230 -> 198; 231 -> 216; 232 -> 37; 233 -> 231; 234 -> 201; 235 -> 34; 236 -> 251; 237 -> 202; 238 -> 109; 239 -> 134
      240 -> 214; 241 -> 80; 242 -> 91; 243 -> 25; 244 -> 229; 245 -> 184; 246 -> 243; 247 -> 254; 248 -> 58; 249 -> 144
      250 -> 128; 251 -> 45; 252 -> 154; 253 -> 53; 254 -> 207
      else -> 85
    }
  }
}
