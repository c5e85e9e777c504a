/*
 * Builds a combined module report for a language plugin split between a backend and a frontend.
 * Backend module data arrives over an RPC call and frontend data from scanning the frontend plugin
 * descriptor. Modules are merged by name and each is tagged by the side or sides it appears on.
 * Missing mandatory extensions are merged by extension point name and filtered the same way. A
 * small string table, unmasked once in the initializer and decoded lazily into a cache, supplies
 * the text of the error raised by the merge.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

internal object RdLanguageSplitFrontendHelper {
  /**
   * Passed to decodeString through toInt, so only its low 32 bits take part in the slot and key
   * arithmetic.
   */
  private const val STRING_KEY = 126163081373605L

  // Per-string offsets, selected by the first character of an encoded string
  private val decodeOffsets = intArrayOf(
    227, 112, 167, 92, 142, 143, 246, 119, 72, 116, 114, 8, 22, 71, 100, 24,
    191, 224, 128, 215, 250, 36, 103, 121, 60, 105, 83, 0, 223, 241, 4, 35,
    86, 13, 117, 222, 53, 67, 130, 97, 238, 63, 74, 38, 55, 255, 78, 45,
    110, 25, 21, 168, 184, 42, 155, 111, 40, 54, 107, 217, 44, 221, 90, 28,
    138, 202, 176, 11, 201, 131, 135, 57, 1, 32, 49, 195, 240, 216, 193, 151,
    220, 194, 41, 113, 243, 196, 14, 3, 208, 183, 66, 192, 225, 211, 163, 48,
    179, 229, 164, 177, 204, 50, 127, 52, 43, 185, 51, 123, 173, 84, 76, 27,
    93, 150, 139, 219, 147, 235, 161, 68, 197, 91, 9, 249, 180, 213, 228, 70,
    102, 236, 2, 7, 99, 245, 252, 209, 148, 233, 171, 118, 80, 31, 198, 94,
    158, 156, 237, 140, 254, 212, 153, 82, 122, 175, 85, 206, 165, 59, 203, 154,
    30, 15, 106, 205, 34, 247, 37, 26, 98, 16, 170, 69, 188, 87, 200, 159,
    239, 125, 88, 47, 187, 61, 58, 232, 133, 129, 157, 96, 46, 10, 174, 190,
    109, 75, 19, 115, 64, 124, 251, 101, 242, 62, 172, 136, 152, 18, 199, 248,
    73, 29, 56, 181, 230, 207, 218, 210, 81, 126, 20, 178, 89, 95, 160, 146,
    134, 144, 5, 234, 120, 244, 6, 226, 104, 189, 214, 132, 77, 145, 23, 137,
    108, 33, 39, 162, 17, 149, 12, 182, 169, 79, 231, 166, 253, 65, 186, 141
  )

  /**
   * Filled once by the initializer, with three slots that decodeString indexes by slot number.
   */
  private val encodedStrings: Array<String?>
  /**
   * Lazy cache parallel to encodedStrings, where a null slot means that string has not been
   * decoded yet.
   */
  private val decodedStrings: Array<String?>

  init {
    // Splits the length-prefixed data into segments and unmasks each one
    val strings = arrayOfNulls<String>(3)
    var count = 0
    val data = ""
    val dataLength = data.length
    // The first segment is 8 characters long, and every later length is read from the character
    // just before its segment.
    var segmentLength = '\b'.code
    var position = -1
    while (true) {
      position++
      val chars = data.substring(position, position + segmentLength).toCharArray()
      var i = 0
      do {
        // The mask repeats every 7 characters, and each character is XORed with 4 xor mask.
        val mask = when (i % 7) {
          0 -> 47
          1 -> 118
          2 -> 102
          3 -> 118
          4 -> 60
          5 -> 33
          else -> 54
        }
        chars[i] = (chars[i].code xor (4 xor mask)).toChar()
        i++
      } while (i < chars.size)
      strings[count++] = String(chars).intern()
      position += segmentLength
      if (position >= dataLength) break
      // position now points at a length character, so the next pass starts one past it.
      segmentLength = data[position].code
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(3)
  }

  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor, backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    val rpc = RdLanguageSplitRpc.getInstance()

    // Suspends until the backend answers, and only then is the frontend side collected.
    val backendModulesInfo = rpc.getModulesInfo(backendPluginId)
    val frontendModulesInfo = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    val modulesInfo = ArrayList<RdLanguageSplitHelper.Companion.ModuleInfo>()

    // associateBy keeps the last entry for a repeated module name.
    val backendModules = backendModulesInfo.modules.associateBy { it.moduleName }
    val frontendModules = frontendModulesInfo.modules.associateBy { it.moduleName }
    // Walks the union of both name sets, so a module present on both sides is handled once.
    for (moduleName in backendModules.keys + frontendModules.keys) {
      val moduleType = when {
        backendModules.containsKey(moduleName) && frontendModules.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        backendModules.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.BE
        frontendModules.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error(decodeString(1582932390 + 5078, -1582932390 - 193, STRING_KEY.toInt()) + moduleName +
                      decodeString(1582932390 + 5079, 1582932390 + 2222, STRING_KEY.toInt()))
      }

      // When a module exists on both sides, the backend copy supplies the name and extensions.
      val moduleInfo = backendModules[moduleName] ?: frontendModules[moduleName]!!
      // The third argument records whether the extension point allows this module's computed type,
      // for example a COMMON module whose extension permits only FE gets false.
      val extensionInfo = moduleInfo.extensions.map { extensionInfo ->
        RdLanguageSplitHelper.Companion.ExtensionInfo(
          extensionInfo.epName,
          extensionInfo.whereItRuns,
          extensionInfo.whereItRuns.allowedTypes.contains(moduleType),
          extensionInfo.severity,
          extensionInfo.implementationList
        )
      }

      modulesInfo.add(RdLanguageSplitHelper.Companion.ModuleInfo(moduleInfo.moduleName, moduleType, extensionInfo))
    }


    val missingExtensionInfo = ArrayList<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val missingBackendExtensions = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val missingFrontendExtensions = frontendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }

    for (epName in missingBackendExtensions.keys + missingFrontendExtensions.keys) {
      val extensionInfo = missingBackendExtensions[epName] ?: missingFrontendExtensions[epName]!!

      // A COMMON extension point is reported only when it is missing on both sides, so one missing
      // only on the frontend is dropped, while any other kind is kept whichever side lacks it.
      if (extensionInfo.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON || (missingBackendExtensions.containsKey(epName) && missingFrontendExtensions.containsKey(epName))) {
        missingExtensionInfo.add(extensionInfo)
      }
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(modulesInfo, missingExtensionInfo)
  }

  // Decodes an encoded string once and caches the result
  private fun decodeString(index: Int, seed: Int, key: Int): String {
    // The slot must land in 0..2 to index the three-entry arrays.
    val slot = (index xor key xor 0xffff92d9.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = decodeOffsets[chars[0].code and 0xff]
      val mixed = seed xor key
      // Keys take the low byte (even positions) and second byte (odd positions) of seed xor key,
      // minus the offset, wrapped into 0..255; for example 10 minus 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 bits within a byte and XORed with the decoded character,
          // so each key depends on all earlier output at its parity.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code and 0xff
        }
      }
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
