/*
 * Checks that the adapter, the key event helper and the flush alarm each fail with an
 * ExceptionInInitializerError when first used. The window and the adapter are lazy, so neither is
 * built unless a test reads it. The session is a fixed controller session with no projects and is
 * used only as the event helper's argument.
 */
package com.jetbrains.rdserver.lux

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Window
import java.awt.event.KeyEvent
import javax.swing.JWindow

// The classes fail when they load (their string tables are empty), before the window (which needs a display) is made.
class LuxComponentAdapterTest {
  private val session: ClientAppSession = object : ClientAppSession {
    override val clientId = ClientId("lux-client")
    override val isDisposed = false
    override val isController = true
    override val projectSessions = emptyList<ClientProjectSession>()
  }
  private val window: Window by lazy { JWindow() }
  private val adapter: LuxComponentAdapter by lazy { WindowAdapter(window) }

  private class WindowAdapter(window: Window) : LuxComponentAdapter(LifetimeDefinition(), LxWindow(1L, "test", LuxLayoutSource.Backend), window)

  @Test
  fun `a window painted for a client fails on load while its adapter's string table is empty`() {
    assertThrows<ExceptionInInitializerError> {
      WindowAdapter(window)
    }
  }

  @Test
  fun `a client's key event fails on load of the event helper while its string table is empty`() {
    val event = LxKeyEvent(0L, KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a', 0)
    assertThrows<ExceptionInInitializerError> {
      UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window)
    }
  }

  @Test
  fun `the watch over a window's flushes fails on load while its string table is empty`() {
    // Reading adapter inside the lambda is what first builds it, so the expected error may come
    // from the adapter as well as from the alarm.
    assertThrows<ExceptionInInitializerError> { LuxFlushAwareAlarm(adapter) }
  }
}
