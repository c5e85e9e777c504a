package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** quiche's results: negative numbers are its error codes, DONE (-1) meaning "nothing more to do now". */
object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1L

  private val errorNames = listOf(
    "DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET", "INVALID_STATE", "INVALID_STREAM_STATE",
    "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL", "TLS_FAIL", "FLOW_CONTROL", "STREAM_LIMIT", "FINAL_SIZE", "CONGESTION_CONTROL",
    "STREAM_STOPPED", "STREAM_RESET", "ID_LIMIT", "OUT_OF_IDENTIFIERS", "KEY_UPDATE", "CRYPTO_BUFFER_EXCEEDED",
  )

  fun isQuicheErrDone(result: Long): Boolean = result == QUICHE_ERR_DONE

  fun getQuicheErrorName(code: Int): String = errorNames.getOrNull(-code - 1) ?: "error $code"

  /** Throws when [result] is an error other than DONE. */
  fun assertQuicheError(operation: String, result: Long) {
    if (result < 0 && !isQuicheErrDone(result)) throw IOException("$operation: ${getQuicheErrorName(result.toInt())}")
  }

  fun Byte.toBoolean(): Boolean = this != 0.toByte()

  fun Boolean.toByte(): Byte = if (this) 1 else 0

  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())
}
