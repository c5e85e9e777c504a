package com.intellij.ide.codewithme;

import com.intellij.ide.collab.Node;
import com.intellij.ide.remote.ActionRegistry;

// The state of one product's licence in a session: its entry, the action that made it, whether it is held and in force.
public class AgreementService {
  private final ActionRegistry entry;
  private final long key;
  private final Node action;
  private final boolean held;
  private final boolean enabled;

  public AgreementService(ActionRegistry entry, long key, Node action, boolean held, boolean enabled) {
    this.entry = entry;
    this.key = key;
    this.action = action;
    this.held = held;
    this.enabled = enabled;
  }
}
