// Stand-in for the host platform: the AWT events made from the Lux events a client sends.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.text.AttributedString

fun LxKeyEvent.fromLx(clientId: ClientId, target: Window): AWTEvent = KeyEvent(target, id, time, modifiers, keyCode, keyChar)

/** A drag keeps the button of [refEvent], the press it started with. */
fun LxMouseEventBase.fromLx(clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent {
  val event = this as? LxMouseEvent
  val id = when (event?.type) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    else -> MouseEvent.MOUSE_MOVED
  }
  val button = refEvent?.button ?: event?.button ?: MouseEvent.NOBUTTON
  return MouseEvent(target, id, time, modifiers, x, y, event?.clickCount ?: 0, popupTrigger, button)
}

fun LxInputMethodEvent.fromLx(clientId: ClientId, target: Window): AWTEvent =
  InputMethodEvent(target, InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, time, AttributedString(text).iterator, text.length, null, null)

/** [resolve] finds the window on the other side of the change. */
fun LxWindowEvent.fromLx(clientId: ClientId, target: Window, resolve: (LxWindowRef?) -> Window?): AWTEvent =
  WindowEvent(target, id, resolve(opposite))
