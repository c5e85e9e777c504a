/*
 * Collects the screen regions of BE controls and Lux controls in a Swing component tree and fills
 * them as translucent overlays on one Graphics2D. A caller feeds components through
 * handleComponent. It sorts each component by its own kind and by the kind of its nearest marked
 * ancestor, then adds or cuts its visible rectangle in two Area fields. Plain trees, tables and
 * lists are probed by running their cell renderers. paint must come after all components are
 * handled, and the registry keys and client property name come from decodeString, which decodes
 * and caches strings built in the companion's init.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.Shape
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Calculates and paints BE & Lux controls areas
 */
@Suppress("DialogTitleCapitalization", "DEPRECATION")
internal class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Union of visible BE control rectangles in drawComponent coordinates, minus Lux controls nested
   * inside them.
   */
  private val beControlShape = Area()
  /**
   * Union of visible Lux control rectangles, minus BE controls and plain components nested inside
   * them.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of Lux controls found inside BE controls; this path is only stroked, never filled.
   */
  private val beControlLine = GeneralPath()


  /**
   * Maps the visible part of component from its own coordinates into drawComponent's, so all
   * shapes share one coordinate space.
   */
  private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
    return SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
  }

  /**
   * Areas are built in call order: a subtraction only removes what was added before, so an
   * ancestor handled after its descendant would cover the cut-out again.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // Skips the first entry of parents, then takes the nearest entry that is a Lux or BE control;
    // with none, parent is null and both parent checks below are false.
    val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }

    val componentIsBeControl = isBeControl(component)
    val componentIsLuxControl = isLuxControl(component)
    val parentIsBeControl = isBeControl(parent)
    val parentIsLuxControl = isLuxControl(parent)

    // A control under an ancestor of the same kind adds nothing here and is left to that
    // ancestor's rectangle.
    if ((componentIsBeControl && parentIsBeControl) || (componentIsLuxControl && parentIsLuxControl)) {
      return
    }

    // Example: a BE control with visible bounds (10, 10, 100, 30) inside a Lux panel joins the BE
    // area and is cut out of the Lux area, so that spot shows only the BE color.
    if (componentIsBeControl) {
      val componentVisibleBounds = visibleBounds(component, drawComponent)
      beControlShape.add(Area(componentVisibleBounds))
      if (parentIsLuxControl) {
        luxControlShape.subtract(Area(componentVisibleBounds))
      }
    }
    else if (componentIsLuxControl) {
      val componentVisibleBounds = visibleBounds(component, drawComponent)
      luxControlShape.add(Area(componentVisibleBounds))
      if (parentIsBeControl) {
        // Passing false for connect keeps each rectangle a separate closed subpath in the outline.
        beControlLine.append(componentVisibleBounds, false)
        beControlShape.subtract(Area(componentVisibleBounds))
      }
    }
    else if (parentIsLuxControl) {
      // A plain component inside a Lux control is cut out of both areas
      val componentVisibleBounds = visibleBounds(component, drawComponent)
      luxControlShape.subtract(Area(componentVisibleBounds))
      beControlShape.subtract(Area(componentVisibleBounds))
    }
    else if (!parentIsBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  /**
   * Without the precise flag only the first row is rendered (for a table, every column of that
   * row), and handleRenderer then classifies the whole component by that one renderer.
   */
  fun handleRenderersIfNeeded(component: JComponent) {
    // Boolean registry flag, read on every call, that turns on scanning of every row.
    val preciseHighlighting = Registry.get(decodeString(-1311017582, 1311035568, 56686289389457L.toInt())).asBoolean()
    if (component is JTree) {
      for (i in 0 until component.rowCount) {
        val path = component.getPathForRow(i)
        val nodeValue = path.lastPathComponent
        // Renders row i unselected, collapsed, as a leaf and without focus, then gives the
        // renderer the row's bounds so it sits at tree coordinates.
        val treeCellRendererComponent = component.cellRenderer.getTreeCellRendererComponent(component, nodeValue, false, false, true, i, false)
        treeCellRendererComponent.bounds = component.getRowBounds(i)
        handleRenderer(component, treeCellRendererComponent, nodeValue, preciseHighlighting)
        if (!preciseHighlighting) {
          break
        }
      }
    }
    else if (component is JTable) {
      for (i in 0 until component.rowCount) {
        for (j in 0 until component.columnCount) {
          val nodeValue = component.getValueAt(i, j)
          val tableCellRendererComponent = component.getCellRenderer(i, j).getTableCellRendererComponent(component, nodeValue, false, false, i, j)
          tableCellRendererComponent.bounds = component.getCellRect(i, j, false)
          handleRenderer(component, tableCellRendererComponent, nodeValue, preciseHighlighting)
        }
        if (!preciseHighlighting) {
          break
        }
      }
    }
    else if (component is JList<*>) {
      for (i in 0 until component.model.size) {
        val nodeValue = component.model.getElementAt(i)
        // Unchecked cast so the renderer accepts the model's element as Any?.
        val cellRenderer = component.cellRenderer as ListCellRenderer<Any?>
        val listCellRendererComponent = cellRenderer.getListCellRendererComponent(component, nodeValue, i, false, false)
        listCellRendererComponent.bounds = component.getCellBounds(i, i)
        handleRenderer(component, listCellRendererComponent, nodeValue, preciseHighlighting)
        if (!preciseHighlighting) {
          break
        }
      }
    }
  }

  /**
   * Collects the visible Lux and BE controls of one renderer stamp in pre-order, optionally adds
   * each control's own rectangle, then adds the whole visible component to the area of the first
   * control's kind.
   */
  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val allControls = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter { obj: Component -> obj.isVisible }.filter { isLuxControl(it) || isBeControl(it) }

    // Per-control rectangles are skipped when the row value is itself a BeControl, because the
    // whole component then goes to the BE area below.
    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Lays out the renderer stamp so its children have bounds to measure.
      UIUtil.layoutRecursively(rendererComponent)
      val rendererVisibleBounds = rendererComponent.bounds.intersection(component.visibleRect)
      // A row outside the component's visible rect ends the call early, which also skips the
      // whole-component step.
      if (rendererVisibleBounds.isEmpty) {
        return
      }

      for (control in allControls) {
        // The rectangle is moved into the renderer's box and clipped to its size, and an empty
        // clip skips the control. It is then shifted by the renderer's x and y, which hold the row
        // bounds: a clipped (10, 2, 50, 16) in a row at (0, 40) becomes (10, 42, 50, 16).
        val rendererControlBounds = SwingUtilities.convertRectangle(control, control.bounds, rendererComponent)
          .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
          .takeIf {!it.isEmpty}
          ?.apply {
            x += rendererComponent.x
            y += rendererComponent.y
          }
          ?: continue
        // Converts from the component to drawComponent and adds to the shape that matches the
        // control's kind.
        SwingUtilities.convertRectangle(component, rendererControlBounds, drawComponent)
          .let(::Area)
          .let { if (isBeControl(control)) beControlShape.add(it) else if (isLuxControl(control)) luxControlShape.add(it) }
      }
    }
    // Runs in both modes; adding the same rectangle again for each row leaves the Area unchanged.
    val componentVisibleBounds = visibleBounds(component, drawComponent)
    // With no marked control in the stamp, first() yields null, so only a BeControl row value adds
    // anything.
    val firstControl = allControls.first()
    if (isBeControl(firstControl) || isBeControlData(nodeValue)) {
      beControlShape.add(Area(componentVisibleBounds))
    }
    else if (isLuxControl(firstControl)) {
      luxControlShape.add(Area(componentVisibleBounds))
    }
  }

  /**
   * Lux is filled first and BE second, so where they overlap the BE color is on top; the outline
   * is drawn last.
   */
  fun paint() {
    // Each color pairs a color registry key with an alpha registry key.
    val luxControlAreaColor = getColor(Registry.get(decodeString(898212165, 898216156, 44623811990347L.toInt())),
                                       Registry.get(decodeString(898212166, 898221643, 44623811990347L.toInt())))
    val beControlAreaColor = getColor(Registry.get(decodeString(898212167, 898223884, 44623811990347L.toInt())),
                                      Registry.get(decodeString(898212160, 898212496, 44623811990347L.toInt())))
    if (!luxControlShape.isEmpty) {
      g.color = luxControlAreaColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlAreaColor
      g.fill(beControlShape)
    }

    // An alpha of 255 drops the fill's translucency so the outlines stand out.
    g.color = UIUtil.toAlpha(beControlAreaColor, 255)
    g.draw(beControlLine)
  }

  /**
   * A component counts as BE if it carries a particular client property or is a
   * BeControlsAccessibleJPanel; null never counts.
   */
  private fun isBeControl(component: Component?): Boolean {
    // Todo: is it a proper way to determine BE control?
    return ((component is JComponent) && component.getClientProperty(decodeString(106866998, 106867881, 126997781109564L.toInt())) != null) || component is BeControlsAccessibleJPanel
  }

  private fun isLuxControl(component: Component?): Boolean {
    // Todo: is it a proper way to determine Lux control?
    return component is LuxFrontendPanel
  }

  /**
   * Tests the model value, not a component, so renderer rows backed by BeControl data count as BE.
   */
  private fun isBeControlData(data: Any?): Boolean {
    // Todo: how to determine BeControlData instances?
    return data is BeControl
  }

  private fun getColor(colorRegistryValue: RegistryValue, alphaRegistryValue: RegistryValue): Color {
    // Falls back to magenta when the registry value cannot be read as a color; the alpha integer
    // replaces the color's own alpha.
    return UIUtil.toAlpha(colorRegistryValue.asColor(JBColor.MAGENTA)!!, alphaRegistryValue.asInteger())
  }

  private companion object {
    /**
     * Encoded chunks indexed by slot, filled once in init.
     */
    private val encodedStrings: Array<String?>
    /**
     * Per-slot cache of decoded text; each entry stays null until decodeString first asks for that
     * slot.
     */
    private val decodedStrings: Array<String?>

    init {
      // Two encoded blobs of chunks; the char after each chunk holds the next chunk's length
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Chunk length for the first blob; later chunk lengths are read from the blob itself.
      var chunkLength = 13
      var offset = -1
      var blobKey = 65
      var lastBlob = false
      while (true) {
        // Steps past the length char (or, at the start, from -1 to 0) to the first char of the
        // chunk.
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        var pos = 0
        do {
          // The mask cycles with period 7 over positions in the chunk and is combined with the
          // blob's key.
          val mask = when (pos % 7) {
            0 -> 16
            1 -> 2
            2 -> 56
            3 -> 106
            4 -> 55
            5 -> 84
            else -> 125
          }
          chars[pos] = (chars[pos].code xor (blobKey xor mask)).toChar()
          pos++
        } while (pos < chars.size)
        // Chunks are stored in the order they are met, first blob then second.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        // When the second blob runs out the loop ends; after the first, the state is reset for the
        // second blob with its own starting length and key.
        if (lastBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 17
        offset = -1
        blobKey = 70
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Lazily decodes and caches the string constant selected by the seeds
    fun decodeString(indexSeed: Int, keySeed: Int, salt: Int): String {
      // The low 16 bits of the seed mix select the slot, which has to fall within the 15 entries.
      val slot = (indexSeed xor salt xor 0xfffff207.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char picks a shift from a fixed table with 256
        // outcomes.
        val shift = when (chars[0].code and 0xff) {
          0 -> 81; 1 -> 70; 2 -> 109; 3 -> 191; 4 -> 122; 5 -> 62; 6 -> 180; 7 -> 97; 8 -> 19; 9 -> 196
          10 -> 185; 11 -> 94; 12 -> 124; 13 -> 145; 14 -> 46; 15 -> 126; 16 -> 112; 17 -> 45; 18 -> 149; 19 -> 102
          20 -> 190; 21 -> 11; 22 -> 217; 23 -> 9; 24 -> 58; 25 -> 79; 26 -> 247; 27 -> 6; 28 -> 242; 29 -> 64
          30 -> 241; 31 -> 224; 32 -> 179; 33 -> 194; 34 -> 153; 35 -> 161; 36 -> 66; 37 -> 93; 38 -> 13; 39 -> 12
          40 -> 225; 41 -> 250; 42 -> 230; 43 -> 205; 44 -> 211; 45 -> 234; 46 -> 100; 47 -> 16; 48 -> 182; 49 -> 0
          50 -> 146; 51 -> 32; 52 -> 237; 53 -> 239; 54 -> 88; 55 -> 255; 56 -> 113; 57 -> 243; 58 -> 29; 59 -> 105
          60 -> 254; 61 -> 128; 62 -> 229; 63 -> 50; 64 -> 42; 65 -> 249; 66 -> 7; 67 -> 152; 68 -> 202; 69 -> 110
          70 -> 82; 71 -> 25; 72 -> 129; 73 -> 20; 74 -> 43; 75 -> 72; 76 -> 57; 77 -> 30; 78 -> 1; 79 -> 214
          80 -> 21; 81 -> 181; 82 -> 144; 83 -> 22; 84 -> 77; 85 -> 155; 86 -> 236; 87 -> 92; 88 -> 49; 89 -> 206
          90 -> 188; 91 -> 192; 92 -> 99; 93 -> 204; 94 -> 78; 95 -> 23; 96 -> 63; 97 -> 142; 98 -> 219; 99 -> 213
          100 -> 28; 101 -> 231; 102 -> 123; 103 -> 17; 104 -> 87; 105 -> 199; 106 -> 56; 107 -> 120; 108 -> 48; 109 -> 35
          110 -> 189; 111 -> 59; 112 -> 223; 113 -> 108; 114 -> 244; 115 -> 135; 116 -> 74; 117 -> 200; 118 -> 61; 119 -> 10
          120 -> 164; 121 -> 151; 122 -> 197; 123 -> 150; 124 -> 38; 125 -> 18; 126 -> 175; 127 -> 127; 128 -> 141; 129 -> 203
          130 -> 170; 131 -> 157; 132 -> 33; 133 -> 139; 134 -> 176; 135 -> 154; 136 -> 80; 137 -> 67; 138 -> 53; 139 -> 198
          140 -> 169; 141 -> 116; 142 -> 117; 143 -> 174; 144 -> 98; 145 -> 8; 146 -> 216; 147 -> 240; 148 -> 159; 149 -> 90
          150 -> 133; 151 -> 130; 152 -> 96; 153 -> 119; 154 -> 184; 155 -> 4; 156 -> 132; 157 -> 103; 158 -> 221; 159 -> 218
          160 -> 3; 161 -> 75; 162 -> 71; 163 -> 195; 164 -> 5; 165 -> 248; 166 -> 111; 167 -> 136; 168 -> 171; 169 -> 156
          170 -> 60; 171 -> 107; 172 -> 227; 173 -> 26; 174 -> 172; 175 -> 178; 176 -> 138; 177 -> 114; 178 -> 163; 179 -> 238
          180 -> 166; 181 -> 15; 182 -> 34; 183 -> 148; 184 -> 246; 185 -> 47; 186 -> 41; 187 -> 183; 188 -> 36; 189 -> 73
          190 -> 84; 191 -> 121; 192 -> 228; 193 -> 212; 194 -> 65; 195 -> 14; 196 -> 95; 197 -> 160; 198 -> 118; 199 -> 37
          200 -> 91; 201 -> 208; 202 -> 69; 203 -> 235; 204 -> 101; 205 -> 27; 206 -> 85; 207 -> 252; 208 -> 158; 209 -> 51
          210 -> 89; 211 -> 104; 212 -> 226; 213 -> 232; 214 -> 147; 215 -> 44; 216 -> 251; 217 -> 54; 218 -> 209; 219 -> 55
          220 -> 201; 221 -> 187; 222 -> 165; 223 -> 52; 224 -> 68; 225 -> 137; 226 -> 245; 227 -> 2; 228 -> 220; 229 -> 125
          230 -> 168; 231 -> 39; 232 -> 222; 233 -> 215; 234 -> 86; 235 -> 83; 236 -> 177; 237 -> 24; 238 -> 253; 239 -> 233
          240 -> 193; 241 -> 167; 242 -> 162; 243 -> 40; 244 -> 173; 245 -> 210; 246 -> 143; 247 -> 207; 248 -> 140; 249 -> 134
          250 -> 106; 251 -> 186; 252 -> 76; 253 -> 31; 254 -> 131
          else -> 115
        }
        val mixed = keySeed xor salt
        // The two starting keys come from the low and second bytes of keySeed xor salt, each minus
        // shift and wrapped into 0..255; a low byte of 5 with shift 10 gives 251.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char the key is rotated right by 3
        // bits within a byte and xored with the decoded char, so each output depends on the
        // earlier chars of its parity.
        for (pos in chars.indices) {
          if (pos % 2 == 0) {
            chars[pos] = (chars[pos].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[pos].code) and 0xff
          }
          else {
            chars[pos] = (chars[pos].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[pos].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
