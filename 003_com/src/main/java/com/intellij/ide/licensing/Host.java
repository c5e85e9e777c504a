package com.intellij.ide.licensing;

// What a licensing session asks of the product it runs in.
public interface Host {
}
