// Stand-in for the host platform: a panel split in two parts.
package com.intellij.ui;

import javax.swing.JPanel;

public class JBSplitter extends JPanel {
}
