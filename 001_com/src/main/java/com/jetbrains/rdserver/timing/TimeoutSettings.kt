/*
 * Declares timeout settings: write and ping timeouts can be read and set, but the read timeout can
 * only be set.
 */
package com.jetbrains.rdserver.timing

import com.intellij.platform.split.connection.o.T.C
import com.intellij.platform.split.connection.o.T.t

interface TimeoutSettings : t {
    fun getRetryPolicy(): C

    fun getWriteTimeout(): C

    fun setWriteTimeout(duration: Long)

    fun getPingTimeout(): C

    fun setPingTimeout(duration: Long)

    fun setReadTimeout(duration: Long)
}
