package com.intellij.ide.licensing;

// The messages the licensing code shows the user about the licence.
public class MessagePool {
}
