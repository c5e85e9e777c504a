package com.jetbrains.rdserver.clipboard

/** A file on the client's machine, as the host addresses it. */
data class RemoteFileAddress(val path: String)

fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(this)
