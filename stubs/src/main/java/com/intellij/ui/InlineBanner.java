// Stand-in for the host platform: an inline message banner with action links and an optional close button.
package com.intellij.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class InlineBanner extends JPanel {
  private final JLabel message = new JLabel();
  private final EditorNotificationPanel.Status status;
  private final Map<String, Runnable> actions = new LinkedHashMap<>();
  private Runnable closeAction;
  private boolean closeButtonShown = true;

  public InlineBanner(String messageText, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    // The status is only stored and returned in this stub, while the platform's banner also takes
    // its icon and colours from it.
    this.status = status;
    message.setText(messageText);
    add(message, BorderLayout.CENTER);
  }

  public EditorNotificationPanel.Status getStatus() {
    return status;
  }

  public String getMessage() {
    return message.getText();
  }

  public InlineBanner addAction(String name, Runnable action) {
    actions.put(name, action);
    return this;
  }

  public Map<String, Runnable> getActions() {
    return actions;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButtonShown = visible;
    return this;
  }

  /** The user closes the banner. */
  public void close() {
    if (closeButtonShown && closeAction != null) closeAction.run();
  }
}
