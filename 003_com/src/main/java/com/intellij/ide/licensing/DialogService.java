package com.intellij.ide.licensing;

// The settings a licensing session shows its licence dialogs with.
public interface DialogService {
}
