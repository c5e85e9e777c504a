/*
 * Asks the SshAgentAuthRequests service to request access for a requester running /usr/bin/git
 * fetch, with default connection parameters, and expects ExceptionInInitializerError, the JVM's
 * error for a failing static initialiser.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SshAgentAuthRequestsTest {
  @Test
  fun `the SSH agent request dialog fails on load while its string table is empty`() {
    val requester = SshRequesterProcessInfo(42, "/usr/bin/git", "git fetch", null)
    assertThrows<ExceptionInInitializerError> {
      service<SshAgentAuthRequests>().requestAccess(CoroutineScope(Dispatchers.Default), AuthDialogState(AuthDialogState.ConnectionParams()), requester)
    }
  }
}
