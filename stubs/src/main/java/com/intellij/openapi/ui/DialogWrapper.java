// Stand-in for the host platform: a dialog with OK/Cancel buttons. No window is opened here: show() builds the
// dialog's panels into its root pane and returns; the dialog stays open until an action or close() ends it.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JRootPane rootPane = new JRootPane();
  private final Action okAction = new AbstractAction("OK") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doOKAction();
    }
  };
  private final Action cancelAction = new AbstractAction("Cancel") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction();
    }
  };
  private final Map<Action, JButton> buttons = new LinkedHashMap<>();
  private String title;
  private int exitCode = -1;
  private boolean shown;
  private static final List<DialogWrapper> showing = new ArrayList<>();
  private boolean modal;
  private boolean resizable = true;
  private Dimension size = new Dimension();

  /**
   * The canBeParent argument is ignored in this stub; the platform passes it on when it creates
   * the dialog's window.
   */
  protected DialogWrapper(boolean canBeParent) {
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  public void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  /** Creates the buttons and lays out the centre and south panels. */
  protected void init() {
    for (Action action : List.of(okAction, cancelAction)) buttons.put(action, new JButton(action));
    JPanel content = new JPanel(new BorderLayout());
    Border border = createContentPaneBorder();
    if (border != null) content.setBorder(border);
    JComponent center = createCenterPanel();
    if (center != null) content.add(center, BorderLayout.CENTER);
    content.add(createSouthPanel(List.of(), new ArrayList<>(buttons.values()), false), BorderLayout.SOUTH);
    rootPane.setContentPane(content);
  }

  protected abstract JComponent createCenterPanel();

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftButtons, List<? extends JButton> rightButtons, boolean addHelpToLeftSide) {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    leftButtons.forEach(panel::add);
    rightButtons.forEach(panel::add);
    return panel;
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  public JRootPane getRootPane() {
    return rootPane;
  }

  public void setModal(boolean modal) {
    this.modal = modal;
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  /** Sizes the dialog to its content's preferred size. */
  public void pack() {
    size = getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return rootPane.getPreferredSize();
  }

  public Dimension getSize() {
    return new Dimension(size);
  }

  public void setSize(int width, int height) {
    size = new Dimension(width, height);
  }

  /** The dialog's content; no window is opened here. */
  public JComponent getWindow() {
    return rootPane;
  }

  public void show() {
    shown = true;
    synchronized (showing) {
      showing.add(this);
    }
  }

  public boolean isShowing() {
    return shown && exitCode < 0;
  }

  /**
   * This stub closes with OK even while the OK action is disabled, unlike the platform, which
   * closes only when that action is enabled.
   */
  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  /**
   * This stub closes even while the Cancel action is disabled, unlike the platform, which closes
   * only when it is enabled.
   */
  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
  }

  public int getExitCode() {
    return exitCode;
  }

  /**
   * The isOk flag is ignored and only the exit code is stored, so isShowing() turns false; the
   * platform's close also disposes the dialog.
   */
  public void close(int exitCode, boolean isOk) {
    close(exitCode);
  }

  /** The showing dialog whose root pane sits in the window that has the focus, if any. */
  public static DialogWrapper findInstanceFromFocus() {
    Window focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    if (focused == null) return null;
    synchronized (showing) {
      showing.removeIf(dialog -> !dialog.isShowing());
      for (DialogWrapper dialog : showing) {
        if (SwingUtilities.getWindowAncestor(dialog.rootPane) == focused) return dialog;
      }
    }
    return null;
  }
}
