/*
 * Hands out EndpointSerializer as the kotlinx serializer for Endpoint values.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

object EndpointSerializerHolder {
    fun getSerializer(): KSerializer<Endpoint> {
        return EndpointSerializer
    }
}
