package com.jetbrains.codeWithMe.model

/** The process on the host that asks for the client's SSH agent: its id, program, command line and process tree, if known. */
data class SshRequesterProcessInfo(val pid: Long, val executable: String, val fullCommandLine: String, val processTree: String?)
