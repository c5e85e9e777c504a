package com.intellij.ide.consent;

// How an action is presented; the panels only pass it along.
public class ActionPresentation {
}
