package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.sun.jna.Pointer
import java.time.Duration

/** A quiche connection configuration (QUIC version 1). */
class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(QUIC_VERSION_1)

  /** The idle timeout, and flow-control limits that let one bidirectional stream carry data both ways. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    val library = Quiche.library
    library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    library.quiche_config_set_initial_max_data(pointer, MAX_DATA)
    library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, MAX_STREAM_DATA)
    library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, MAX_STREAM_DATA)
    library.quiche_config_set_initial_max_streams_bidi(pointer, MAX_STREAMS)
  }

  /** The ALPN protocols, in the TLS wire form: each one preceded by its length. */
  fun setSupportedProtocols(protocols: Array<String>) {
    val wire = protocols.flatMap { val bytes = it.toByteArray(); listOf(bytes.size.toByte()) + bytes.toList() }.toByteArray()
    QuicheCommon.assertQuicheError("set application protocols",
                                   Quiche.library.quiche_config_set_application_protos(pointer, wire, wire.size.toNativeSize()).toLong())
  }

  private companion object {
    const val QUIC_VERSION_1 = 1
    const val MAX_DATA = 10_000_000L
    const val MAX_STREAM_DATA = 1_000_000L
    const val MAX_STREAMS = 100L
  }
}
