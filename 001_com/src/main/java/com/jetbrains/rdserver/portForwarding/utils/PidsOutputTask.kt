package com.jetbrains.rdserver.portForwarding.utils

private class PidsOutputTask(private val command: String) {
  // Runs the port lookup command and returns its output.
  suspend fun getOutput(): String? {
    return LsofInfoUtil.getOutputInOneMinute(command)
  }
}
