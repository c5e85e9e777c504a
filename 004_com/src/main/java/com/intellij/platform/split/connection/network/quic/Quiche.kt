/*
 * Binds the native quiche QUIC library through JNA, which maps each interface method by name to
 * the C function of the same name. The library loads lazily, on first access of library. The calls
 * cover connection configuration, connection creation, exchanging UDP datagrams with the
 * connection, timer handling, stream reading and writing, and closing and freeing. A config
 * pointer must exist before quiche_connect, and the connection handle it returns is what every
 * quiche_conn_ call takes until quiche_conn_free.
 */
package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import java.nio.ByteBuffer

/** The native quiche library (libquiche), loaded through JNA when first used. */
object Quiche {
  /**
   * The lazy holder is thread-safe by default. On first access, JNA throws UnsatisfiedLinkError
   * when no library named quiche can be found on the library path.
   */
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }

  // quiche's C API; bool is one byte, ssize_t/size_t are NativeSize, socklen_t is an int
  @Suppress("FunctionName")
  interface QuicheLibrary : Library {
    fun quiche_config_new(version: Int): Pointer
    fun quiche_config_set_application_protos(config: Pointer, protos: ByteArray, protosLength: NativeSize): Int
    fun quiche_config_set_max_idle_timeout(config: Pointer, millis: Long)
    fun quiche_config_set_initial_max_data(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_stream_data_bidi_local(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_stream_data_bidi_remote(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_streams_bidi(config: Pointer, value: Long)
    fun quiche_connect(serverName: String, scid: ByteArray, scidLength: NativeSize, local: Pointer, localLength: Int,
                       peer: Pointer, peerLength: Int, config: Pointer): PointerByReference
    fun quiche_conn_recv(connection: PointerByReference, buffer: ByteBuffer, length: NativeSize, info: quiche_recv_info): NativeSize
    fun quiche_conn_send(connection: PointerByReference, out: ByteBuffer, length: NativeSize, info: quiche_send_info): NativeSize
    fun quiche_conn_timeout_as_nanos(connection: PointerByReference): Long
    fun quiche_conn_timeout_as_millis(connection: PointerByReference): Long
    fun quiche_conn_on_timeout(connection: PointerByReference)
    fun quiche_conn_is_established(connection: PointerByReference): Byte
    fun quiche_conn_is_in_early_data(connection: PointerByReference): Byte
    fun quiche_conn_is_closed(connection: PointerByReference): Byte
    fun quiche_conn_readable(connection: PointerByReference): Pointer
    /**
     * Returns nonzero while the iterator yields another stream id into streamId. The iterator is
     * then freed with quiche_stream_iter_free.
     */
    fun quiche_stream_iter_next(iterator: Pointer, streamId: LongByReference): Byte
    fun quiche_stream_iter_free(iterator: Pointer)
    fun quiche_conn_stream_recv(connection: PointerByReference, streamId: Long, out: ByteBuffer, length: NativeSize, fin: ByteBuffer): NativeSize
    fun quiche_conn_stream_send(connection: PointerByReference, streamId: Long, buffer: ByteArray, length: NativeSize, fin: Byte): NativeSize
    fun quiche_conn_close(connection: PointerByReference, app: Byte, error: Long, reason: Pointer?, reasonLength: NativeSize): Int
    fun quiche_conn_free(connection: PointerByReference)
  }
}
