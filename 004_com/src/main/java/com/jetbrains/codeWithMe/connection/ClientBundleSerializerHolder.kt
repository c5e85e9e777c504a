/*
 * Hands out ClientBundleSerializer as the kotlinx serializer for DistributionInfo values.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

object ClientBundleSerializerHolder {
    fun getSerializer(): KSerializer<DistributionInfo> {
        return ClientBundleSerializer
    }
}
