package com.intellij.ide.consent;

// How a panel is presented: at its default width or compact; the banner form panels size their banner by it.
public enum ActionPresentation {
  DEFAULT,
  COMPACT
}
