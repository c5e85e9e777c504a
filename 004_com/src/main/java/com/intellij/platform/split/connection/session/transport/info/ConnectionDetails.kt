/*
 * Holds the transport type a connection was made with and returns it from transportType().
 */
package com.intellij.platform.split.connection.session.transport.info

import com.intellij.platform.split.connection.TransportType

/** What a connection's transport is. */
class ConnectionDetails(private val transportType: TransportType) {
  fun transportType(): TransportType = transportType
}
