/*
 * Exception carrying CONNECTION_PROBLEM, whose description and message are both the text it was
 * built with.
 */
package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.connection.ConnectionCode

class ConnectionProblemException(private val text: String) : ThinClientException(ConnectionCode.CONNECTION_PROBLEM)
{
    override fun description(): String = text

    override val message: String
        get() = description()
}
