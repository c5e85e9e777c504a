// Stand-in for the host platform: the usage statistics' anonymized id of this machine.
package com.intellij.internal.statistic.eventLog.fus

import java.security.MessageDigest

object MachineIdManager {
  /** The machine id hashed together with the caller's salt, or null when the salt is empty. */
  fun getAnonymizedMachineId(salt: String): String? {
    if (salt.isEmpty()) return null
    val machine = System.getProperty("user.name") + "@" + java.net.InetAddress.getLoopbackAddress().hostName
    val digest = MessageDigest.getInstance("SHA-256").digest((machine + salt).toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
  }
}
