package com.intellij.ide.licensing;

// One of the parts a licensing session is made of.
public interface WidgetNode {
}
