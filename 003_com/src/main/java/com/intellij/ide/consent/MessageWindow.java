package com.intellij.ide.consent;

// The window a ReflectiveInvokeAction belongs to; the action reads its callback from it.
class MessageWindow {
}
