/*
 * Pins that constructing an SshAgentForwarder over a client agent raises a LinkageError. The test
 * accepts the error whether it comes from the class's first initialization or from a later load.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SshAgentForwarderTest {
  /**
   * The stub agent lists no identities and answers every sign request with a failure result.
   */
  private val clientAgent = object : SshAgentConnection {
    override fun requestIdentities(arg: RequestIdentitiesArg) = emptyList<com.jetbrains.codeWithMe.model.SshAgentIdentity>()
    override fun sign(arg: SignRequestArg) = FailureSignRequestResult()
  }

  @Test
  fun `a forwarder to the client's agent stops where it loads its emptied string table`() {
    val error = assertThrows<LinkageError> { SshAgentForwarder(LifetimeDefinition(), clientAgent, null) }
    // loaded first here, or earlier by another test (then the JVM names the class it could not initialize)
    val name = SshAgentForwarder::class.java.name
    // Walks the error and its chain of causes. It passes if any of them names the forwarder in its
    // message or has a stack frame in the forwarder or one of its nested classes, because
    // startsWith also matches names like Outer$Inner.
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { e -> name in e.message.orEmpty() || e.stackTrace.any { it.className.startsWith(name) } })
  }
}
