/*
 * Lets the thin client's project view act as a drag source. A drag starts only from selected
 * project view nodes, and it carries their ids and the first node's name. Drags of local files are
 * named by reading the transferable's file list. When a drag of project items ends without a
 * successful drop, the code checks on the EDT whether the drop point lies outside the IDE window.
 * If it does, it asks the backend, on a background dispatcher, to copy those items into the client
 * file system. The message keys for file-drag labels come from a companion table that is built
 * once when the class loads and decoded per entry on first use.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {

    /**
     * This only checks that something is selected, so startDragging can still return null if no
     * selected object is a ThinClientProjectViewNode or none of them has an id.
     */
    override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean =
        pane.selectedUserObjects.any()

    override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
        val items = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
        if (items.isEmpty()) return null
        // The preview uses the first node's name even when that node has no id and is left out of
        // ids below.
        val previewText = items.first().name
        val ids = items.mapNotNull { it.id }
        // Returning null when no node has an id means no drag is started.
        return if (ids.isNotEmpty()) DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(previewText, ids)) else null
    }

    /**
     * Project item drags reuse the preview name stored at drag start, while local file drags build
     * their label from the transferable's file list.
     */
    override fun getName(bean: DnDDragStartBean): String? {
        val obj = bean.attachedObject
        if (obj is ThinClientDndAttachedObject.ProjectViewItems) {
            return obj.name
        }
        if (obj is ThinClientDndAttachedObject.LocalFiles) {
            return getCopiedFileName(obj)
        }
        return null
    }

    override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
        if (dragEvent == null || dropEvent == null) return
        // A drop accepted by some target needs nothing more, so only unaccepted drops go on to the
        // outside-window check.
        if (dropEvent.dropSuccess) return

        val obj = dragEvent.attachedObject
        if (obj is ThinClientDndAttachedObject.ProjectViewItems) {
            // Swing point conversion and bounds checks run on the EDT, inside a coroutine tied to
            // the pane binding's lifetime.
            pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
                val dropPoint = dropEvent.location ?: return@launch
                val rootPane = SwingUtilities.getRootPane(pane.tree)
                if (rootPane == null) return@launch

                // The location arrives in screen coordinates and is converted in place to root
                // pane coordinates, so contains() tests it against the window's own bounds.
                SwingUtilities.convertPointFromScreen(dropPoint, rootPane)
                if (!rootPane.contains(dropPoint)) { // only dropping ProjectViewItems outside of the Client's IDE window are supported
                    val projectViewToClientFsDndAction = createProjectViewToClientFsDndRequest(obj) ?: return@launch
                    // The backend request is sent from Dispatchers.Default so the EDT is not held
                    // while it is scheduled.
                    withContext(Dispatchers.Default) {
                        scheduleRunDndActionOnBackend(projectViewToClientFsDndAction, pane)
                    }
                }
            }
        }
    }

    /**
     * This always builds a copy request with no ordering, so the nullable return is never null
     * here.
     */
    private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction? =
        DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)

    /**
     * The message has the first file's name and the count of the remaining files; for example,
     * three files give the first name and 2. An unreadable or empty list gives a separate fallback
     * message instead.
     */
    private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
        val fileList = data.filesTransferable
            .let {
                try {
                    val dataFlavor = DataFlavor.javaFileListFlavor
                    if (it != null && it.isDataFlavorSupported(dataFlavor)) {
                        @Suppress("UNCHECKED_CAST")
                        it.getTransferData(dataFlavor) as? List<File>
                    } else {
                        null
                    }
                } catch (_: UnsupportedFlavorException) {
                    null
                } catch (_: IOException) {
                    null
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return PlatformFrontendSplitBundle.message(decryptString(-1652469080, -1652463311, 1652467952))

        val name = fileList.first().name
        return PlatformFrontendSplitBundle.message(decryptString(-1652469081, -1652464721, 1652467952), name, fileList.size - 1)
    }

    private companion object {
        // key applied to the packed chunks while building the encoded table
        private val CHUNK_KEY = intArrayOf(15, 103, 54, 98, 102, 23, 121)

        // offsets selected by the first character of an encoded string
        private val SEED_TABLE = intArrayOf(
            153, 28, 139, 129, 23, 196, 187, 158, 189, 7,
            123, 86, 202, 75, 98, 60, 17, 126, 163, 104,
            133, 13, 72, 79, 32, 67, 235, 19, 56, 175,
            180, 221, 114, 40, 200, 100, 178, 90, 207, 106,
            38, 247, 16, 177, 254, 70, 42, 49, 205, 195,
            222, 92, 146, 161, 191, 66, 20, 162, 155, 1,
            10, 186, 216, 213, 192, 204, 219, 152, 82, 5,
            224, 59, 43, 223, 248, 253, 141, 52, 135, 143,
            4, 128, 81, 71, 188, 96, 238, 88, 84, 18,
            245, 212, 185, 244, 26, 21, 58, 74, 24, 193,
            171, 233, 209, 113, 73, 99, 166, 208, 91, 172,
            144, 165, 65, 62, 197, 231, 159, 121, 176, 34,
            228, 101, 179, 111, 48, 174, 46, 150, 169, 242,
            210, 105, 61, 93, 183, 232, 103, 3, 94, 154,
            239, 136, 0, 227, 167, 50, 170, 117, 51, 151,
            134, 47, 122, 184, 140, 255, 55, 33, 214, 149,
            76, 181, 241, 102, 115, 116, 173, 35, 9, 41,
            110, 97, 131, 206, 80, 68, 168, 249, 199, 243,
            220, 190, 69, 64, 240, 215, 250, 112, 125, 230,
            237, 252, 29, 160, 148, 234, 142, 229, 156, 6,
            218, 236, 78, 27, 203, 137, 108, 54, 11, 182,
            53, 37, 147, 118, 57, 15, 22, 145, 87, 226,
            194, 120, 124, 77, 14, 251, 157, 211, 25, 31,
            164, 85, 2, 127, 107, 39, 63, 225, 132, 201,
            44, 89, 198, 30, 217, 36, 246, 138, 8, 45,
            109, 83, 12, 130, 119, 95
        )

        /**
         * The encoded entries are filled once in init, and decodedStrings is a cache of the same
         * size that fills lazily by index.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            // The table has ten slots, and every chunk from every source takes the next slot in
            // order.
            val strings = arrayOfNulls<String>(10)
            var count = 0
            // each source holds length-prefixed chunks; the first chunk's length is given separately
            for ((source, firstLength, mask) in listOf(Triple("", 4, 3), Triple("", ')'.code, 56))) {
                // Only the first chunk's length comes from the triple; later lengths are read from
                // the source itself.
                var length = firstLength
                var index = -1
                while (true) {
                    // This steps past the length-prefix char; for the first chunk it moves the
                    // index from -1 to 0, because that chunk has no prefix.
                    index++
                    val chars = source.substring(index, index + length).toCharArray()
                    var pos = 0
                    do {
                        // Each char is XORed with the source's mask combined with the key entry at
                        // its position mod 7.
                        chars[pos] = (chars[pos].code xor (mask xor CHUNK_KEY[pos % 7])).toChar()
                        pos++
                    } while (pos < chars.size)
                    strings[count++] = String(chars).intern()
                    // After the chunk, the index points at the next prefix char, whose char code
                    // becomes the next chunk's length.
                    index += length
                    if (index >= source.length) break
                    length = source[index].code
                }
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(10)
        }

        // decodes the selected table entry once and caches the result
        private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
            // The low 16 bits of selector XOR seed XOR the constant choose the table slot.
            val index = (selector xor seed xor 0xfffffa5f.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first encoded char, masked to a byte, selects the offset that both starting
                // keys subtract.
                val offset = SEED_TABLE[chars[0].code and 0xff]
                val mixed = keyBits xor seed
                var evenKey = (mixed and 0xff) - offset
                // For example, a low byte of 10 with offset 30 gives -20, which wraps to 236.
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenKey).toChar()
                        // This rotates the key right by 3 within 8 bits and then XORs in the char
                        // just decoded, so each key depends on earlier output. Even and odd
                        // positions keep separate key chains.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                    } else {
                        chars[pos] = (chars[pos].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                    }
                }
                // The decoded entry is interned and cached, so later calls with the same slot
                // return it without decoding again.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

}
