/*
 * Hands out SettingsSerializer as the kotlinx serializer for ConnectionConfig values.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

object SettingsSerializerHolder {
    fun getSerializer(): KSerializer<ConnectionConfig> {
        return SettingsSerializer
    }
}
