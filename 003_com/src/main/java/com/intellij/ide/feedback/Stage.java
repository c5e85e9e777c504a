package com.intellij.ide.feedback;

// The stage of a consent session; a consent panel shows the card of the same name.
public enum Stage {
  Register,
  Agree
}
