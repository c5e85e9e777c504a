/*
 * Turns a Swing JComboBox into a remote BeControl model and keeps the two linked. Editable combos
 * become a BeEditorComboBox that wraps the converted editor component. Other combos become a
 * BeComboBox of rendered cells, and its item list is rebuilt from the Swing model when that model
 * changes. A remote selection is written back to the Swing selectedIndex between the optional
 * before and after hooks. Keys and values of client properties come from an encoded string table
 * in the companion, which decodes each entry lazily and caches it.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T : Any?> : RdConverter<JComboBox<T>> {
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The `as` cast applies only to the editable branch, because it binds tighter than if/else;
    // `be` is the common type of both branches.
    val be = if (!component.isEditable) getNonEditable(component, lifetime, trackOptions) else getEditable(
      component, lifetime, trackOptions
    ) as BeControlWithValidationOnProperty
    be.enabled.set(component.isEnabled)
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, be, lifetime);
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
      component, decryptString(1782289860 - 4350, 1782289860 + 17691, 132007602133003L.toInt()), trackOptions, lifetime
    ) {
      // There is no else branch, so any other non-null value leaves the current validationResult
      // unchanged.
      when (it) {
        decryptString(1443080700 + 27439, -1443080700 - 50275, 116399351794146L.toInt()) ->
          be.validationResult.set(ValidationResult(ValidationStates.validationError))
        decryptString(1443080700 + 27432, -1443080700 - 49122, 116399351794146L.toInt()) ->
          be.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        null -> be.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }
    // The equality test is against `true`, so a missing or non-Boolean property returns the
    // control without the empty border.
    if (component.getClientProperty(decryptString(1782289860 - 4355, 1782289860 + 24861, 132007602133003L.toInt())) == true) {
      return be.withBorder(BeEmptyBorder())
    }
    return be
  }

  private fun getEditable(
    component: JComboBox<T>,
    lifetime: Lifetime,
    trackOptions: TrackOptions
  ): BeEditorComboBox {
    val items = component.convertItems { item: T, index: Int ->
      val cell = component.renderer.getListCellRendererComponent(JList(), item, index, false, false)
      cell.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
    val editor = component.editor.editorComponent
    val be = editor.toBeModel(trackOptions, lifetime)
    val beComboBox = BeEditorComboBox(be)
    beComboBox.values.addAll(items)
    beComboBox.validationStyle.set(ValidationStyle.Border)
    // Every remote index change is pushed into the Swing combo's selectedIndex between the
    // optional before and after callbacks.
    beComboBox.selectedIndex.change.advise(lifetime) { currentIndex ->
      trackOptions.beforeModelChange?.invoke()
      component.selectedIndex = currentIndex
      trackOptions.afterModelChange?.invoke()
    }
    return beComboBox
  }

  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    fun convertNonEditableItems(): List<BeControl> = component.convertItems { item: T, index: Int ->
      val cell = component.renderer.getListCellRendererComponent(JList(), item, index, false, false)
      cell.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
    val items = convertNonEditableItems()
    // Fallback chain: with 3 items and selectedIndex -1, getOrNull gives null, so item 0 is used.
    // With an empty model, the renderer's output for a null value at index 0 is converted instead.
    val selectedItem = items.getOrNull(component.selectedIndex) ?: items.firstOrNull()
    ?: component.renderer.getListCellRendererComponent(JList(), null, 0, false, false)
      .toBeModel(
        trackOptions,
        lifetime)
    val beComboBox: BeComboBox = combobox(
      lifetime,
      items = items,
      selected = selectedItem,
      "",
      onSelect = {
        if (trackOptions.modelChangeTrack) {
          trackOptions.beforeModelChange?.invoke()
          val item = it
          (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component).selectedIndex =
            items.indexOf(item)
          trackOptions.afterModelChange?.invoke()
        }
      }) { it }
    if (trackOptions.componentChangeTrack) {
      // keeps the remote item list in sync with the Swing model
      val dataListener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent?) = refresh()
        override fun intervalRemoved(e: ListDataEvent?) = refresh()
        override fun contentsChanged(e: ListDataEvent?) = refresh()

        // Every add, remove or change event re-renders the whole model and replaces the remote
        // list with a clear followed by addAll.
        private fun refresh() {
          val newItems = convertNonEditableItems()
          beComboBox.items.clear()
          beComboBox.items.addAll(newItems)
        }
      }
      // The listener is added only if the lifetime is still alive, and it is removed when that
      // lifetime terminates.
      lifetime.bracketIfAlive({ component.model.addListDataListener(dataListener) },
                              { component.model.removeListDataListener(dataListener) })
    }
    return beComboBox
  }

  /**
   * Returns results in model order and an empty list for an empty model. The size is read once
   * before the loop.
   */
  private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> {
    val size = model.size
    val result: MutableList<R> = ArrayList()
    var i = 0
    while (i < size) {
      result.add(itemConverter(model.getElementAt(i), i))
      i++
    }
    return result
  }

  companion object {
    /**
     * These masks cycle every seven characters while chunks are unpacked.
     */
    private val CHUNK_MASKS = intArrayOf(52, 15, 77, 23, 104, 83, 7)

    /**
     * This 256-entry table is indexed by the low byte of an entry's first character. It gives the
     * shift subtracted from both starting keys in decryptString.
     */
    private val KEY_TABLE = intArrayOf(
      128, 95, 147, 221, 83, 139, 218, 69, 173, 101, 187, 54, 208, 154, 193, 123,
      152, 60, 243, 148, 58, 61, 229, 46, 232, 236, 194, 92, 109, 174, 215, 42,
      156, 37, 29, 230, 205, 59, 10, 2, 116, 77, 166, 195, 140, 182, 0, 113,
      89, 189, 52, 255, 233, 171, 44, 184, 244, 197, 126, 111, 168, 11, 90, 127,
      130, 84, 36, 176, 91, 246, 167, 228, 13, 238, 45, 135, 219, 149, 206, 178,
      239, 175, 217, 74, 192, 222, 62, 9, 164, 114, 220, 50, 66, 87, 179, 88,
      39, 191, 185, 7, 4, 78, 49, 68, 25, 85, 41, 180, 214, 105, 102, 225,
      227, 86, 145, 16, 12, 133, 15, 143, 161, 82, 213, 211, 253, 199, 20, 186,
      75, 21, 153, 106, 150, 43, 203, 8, 250, 17, 169, 93, 254, 33, 183, 209,
      40, 6, 118, 35, 5, 73, 172, 163, 144, 71, 64, 159, 48, 94, 131, 181,
      196, 53, 188, 100, 138, 245, 216, 104, 157, 65, 200, 162, 247, 129, 248, 240,
      251, 241, 120, 22, 204, 72, 34, 252, 38, 80, 107, 117, 79, 51, 155, 207,
      134, 112, 151, 160, 210, 170, 124, 1, 190, 98, 55, 26, 122, 56, 165, 103,
      115, 235, 32, 27, 142, 177, 198, 234, 97, 19, 18, 231, 63, 136, 242, 47,
      67, 249, 70, 28, 125, 99, 30, 110, 108, 158, 96, 223, 226, 119, 23, 132,
      57, 81, 212, 121, 201, 224, 237, 24, 31, 76, 137, 146, 3, 202, 14, 141
    )

    /**
     * Both arrays are indexed by the same slot, and decryptedStrings caches each entry once it has
     * been decoded.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Eleven slots are filled by two unpack calls, and the second call starts at the count
      // returned by the first.
      val strings = arrayOfNulls<String>(11)
      var count = 0
      count = unpackStrings("", 9, 19, strings, count)
      unpackStrings("", 2, 18, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // Reads length-prefixed chunks from a packed table; the first chunk's length is passed in.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        var j = 0
        do {
          // Each character is XORed with the chunk key combined with the cycling mask.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        // The character after a chunk holds the next chunk's length, and the position then steps
        // past it.
        length = packed[position].code
        position++
      }
    }

    // Strings are kept encoded and decoded on first use.
    private fun decryptString(index: Int, salt: Int, key: Int): String {
      // The slot is the call's index XOR key XOR a fixed constant, truncated to 16 bits.
      val slot = (index xor key xor 0x1cce) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // The even-position key is the low byte of salt XOR key minus the table shift, wrapped
        // into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes the same way from the second byte.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // (k ushr 3) or (k shl 5), masked to 8 bits, rotates the key right by three bits; for
            // example, 1 becomes 32. XORing in the decoded character makes each key depend on the
            // text decoded before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching means that later calls for the same slot return the stored string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
