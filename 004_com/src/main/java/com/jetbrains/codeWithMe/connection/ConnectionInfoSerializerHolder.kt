/*
 * Hands out ConnectionInfoSerializer as the kotlinx serializer for ConnectionInfo values.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

object ConnectionInfoSerializerHolder {
    fun getSerializer(): KSerializer<ConnectionInfo> {
        return ConnectionInfoSerializer
    }
}
