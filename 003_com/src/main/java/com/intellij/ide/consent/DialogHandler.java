/*
 * Stores the product handle and key that a licence dialog's settings are looked up by, with no
 * further behaviour here.
 */
package com.intellij.ide.consent;

import com.intellij.ide.diagnostics.ClassHandle;
import com.intellij.ide.licensing.DialogService;

// The licence dialogs' settings for one product.
public class DialogHandler implements DialogService {
  private final ClassHandle product;
  private final long key;

  public DialogHandler(ClassHandle product, long key) {
    this.product = product;
    this.key = key;
  }
}
