// Stand-in for the host platform's protocol model: a request to move one file between the client and its host.
package com.jetbrains.rd.ide.model

data class FileTransmissionRequest(val fileName: String)
