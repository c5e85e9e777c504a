/*
 * Provides an application-level service that owns one SplitConnection, built from the service's
 * lifetime. Callers reach the service through getInstance and then fetch the connection with
 * getConnection.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.impl.core.model.SplitConnection
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class ThinClientService : LifetimedService() {
    /**
     * Built once per service instance, using serviceLifetime inherited from LifetimedService.
     */
    private val connection = SplitConnection(serviceLifetime, true, false)

    fun getConnection(): SplitConnection = connection

    companion object {
        /**
         * JvmStatic lets Java callers write ThinClientService.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): ThinClientService = service()
    }
}
