/*
 * Hands out ResponseSerializer as the kotlinx serializer for Response values.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

object ResponseSerializerHolder {
    fun getSerializer(): KSerializer<Response> {
        return ResponseSerializer
    }
}
