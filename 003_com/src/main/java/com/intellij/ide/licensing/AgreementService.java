package com.intellij.ide.licensing;

// The state of the licence a session holds for its product.
public class AgreementService {
  private final long key;
  private final ActionRegistry registry;

  public AgreementService(long key, ActionRegistry registry) {
    this.key = key;
    this.registry = registry;
  }
}
