package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.consent.model.ItemDetails;

import javax.swing.BoxLayout;

// The panel of the selected entry's details in the user list; its check boxes are laid out one under another.
final class DetailsPanel extends Checks<ItemDetails> {
  DetailsPanel(ItemDetails details, long key) {
    super((char) (key >>> 48), details, (char) (key << 16 >>> 48), (int) (key << 32 >>> 32));
  }

  @Override
  void initLayout(char keyHigh, char keyMiddle, int keyLow) {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
