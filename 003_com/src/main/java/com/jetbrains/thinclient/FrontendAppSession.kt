package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

/** The client's session with its host, or null while it is not connected. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = application.getFrontendSessionOrNull()
