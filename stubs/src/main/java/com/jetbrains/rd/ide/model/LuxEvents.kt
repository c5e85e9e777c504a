// Stand-in for the host's Lux protocol model: the input and window events a client sends for a window it shows.
package com.jetbrains.rd.ide.model

abstract class LxEvent(val time: Long)

class LxKeyEvent(time: Long, val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent(time)

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited, Wheel }

abstract class LxMouseEventBase(time: Long, val x: Int, val y: Int, val modifiers: Int) : LxEvent(time)

class LxMouseEvent(time: Long, val type: LxMouseEventType, x: Int, y: Int, modifiers: Int, val button: Int, val clickCount: Int) : LxMouseEventBase(time, x, y, modifiers)

class LxInputMethodEvent(time: Long, val text: String, val selectPreviousCharacter: Boolean) : LxEvent(time)

class LxWindowEvent(time: Long, val id: Int, val opposite: LxWindowRef?) : LxEvent(time)

/** The window on the other side of a focus or activation change. */
abstract class LxWindowRef

class LxIdeFrameRef : LxWindowRef()

class LxNonLuxWindowRef : LxWindowRef()

class LxLuxWindowRef(val id: Int) : LxWindowRef()

class LxPopupWindowRef(val id: Int) : LxWindowRef()
