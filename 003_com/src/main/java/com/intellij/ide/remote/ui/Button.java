package com.intellij.ide.remote.ui;

import javax.swing.JButton;

// The link-styled button the consent dialog shows beside its own buttons.
public class Button extends JButton {
}
