// Stand-in for the host platform: the demo of file transfers between client and host; it keeps the transfers it was told of.
package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

class FileTransferSimulationApi {
  data class Transfer(val front2Back: Boolean, val fileName: String, val fileSize: Long)

  val transfers: MutableList<Transfer> = CopyOnWriteArrayList()

  fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    transfers.add(Transfer(front2Back, fileName, fileSize))
  }

  companion object {
    @JvmStatic
    fun getInstance(): FileTransferSimulationApi = service()
  }
}
