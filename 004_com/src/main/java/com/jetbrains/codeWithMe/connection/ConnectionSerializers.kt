/*
 * Keeps one kotlinx.serialization serializer for each connection model type, so callers reuse a
 * single instance.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer

internal val ConnectionInfoSerializer: KSerializer<ConnectionInfo> = ConnectionInfo.serializer()
internal val EndpointSerializer: KSerializer<Endpoint> = Endpoint.serializer()
internal val ResponseSerializer: KSerializer<Response> = Response.serializer()
/**
 * This serializer is ConnectionConfig's, and the next one is DistributionInfo's.
 */
internal val SettingsSerializer: KSerializer<ConnectionConfig> = ConnectionConfig.serializer()
internal val ClientBundleSerializer: KSerializer<DistributionInfo> = DistributionInfo.serializer()
