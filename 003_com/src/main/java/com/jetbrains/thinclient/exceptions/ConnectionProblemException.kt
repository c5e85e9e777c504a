package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.connection.ConnectionConfig

class ConnectionProblemException(private val text: String) : ThinClientException(ConnectionConfig.CONNECTION_PROBLEM)
{
    override fun description(): String = text

    override val message: String
        get() = description()
}
