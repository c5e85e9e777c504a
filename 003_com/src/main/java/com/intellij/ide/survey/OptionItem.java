package com.intellij.ide.survey;

// One option of the collaboration settings, shown as a check box.
public interface OptionItem {
}
