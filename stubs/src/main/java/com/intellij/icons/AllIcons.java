// Stand-in for the host platform: the platform's icons, drawn here as plain arrows.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private AllIcons() {
  }

  public static final class General {
    public static final Icon ArrowRight = new Arrow(false);
    public static final Icon ArrowDown = new Arrow(true);
  }

  private record Arrow(boolean down) implements Icon {
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      if (down) g.fillPolygon(new int[]{x + 4, x + 12, x + 8}, new int[]{y + 6, y + 6, y + 11}, 3);
      else g.fillPolygon(new int[]{x + 6, x + 6, x + 11}, new int[]{y + 4, y + 12, y + 8}, 3);
    }

    @Override
    public int getIconWidth() {
      return 16;
    }

    @Override
    public int getIconHeight() {
      return 16;
    }
  }
}
