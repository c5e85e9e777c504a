// Stand-in for the host platform: a popup window holding a content component, shown at a place and closed once.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final JComponent component = new JPanel();
  private JComponent content = new JPanel();
  private Project project;
  private CaptionPanel caption = new CaptionPanel();
  private String adText;
  private Runnable finalRunnable;
  private Dimension size;
  private Dimension minimumSize;
  private boolean requestFocus;
  private boolean visible;
  private boolean disposed;
  private boolean ok;
  private Point location;

  public AbstractPopup() { }

  public AbstractPopup(JComponent content) { this.content = content; }

  public void addListener(JBPopupListener listener) { listeners.add(listener); }

  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }

  public void setAdText(String s, int alignment) { adText = s; }

  public CaptionPanel getTitle() { return caption; }

  /**
   * The title is ignored here, while the platform's popup shows it in its caption.
   */
  public void setCaption(String title) { }

  public boolean isModalContext() { return false; }

  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }

  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }

  public void setMinimumSize(Dimension size) { minimumSize = size; }

  public void setSpeedSearchAlwaysShown() { }

  public void setSpeedSearchEmptyText(String text) { }

  @Override
  public boolean isVisible() { return visible; }

  public boolean isPersistent() { return false; }

  public void showInCenterOf(Component aComponent) {
    showAt(aComponent, new Point(aComponent.getWidth() / 2, aComponent.getHeight() / 2));
  }

  public void showUnderneathOf(Component aComponent) { showUnderneathOf(aComponent, true); }

  public void showUnderneathOf(Component aComponent, boolean useAlignment) {
    showAt(aComponent, new Point(0, aComponent.getHeight()));
  }

  public void show(RelativePoint point) { showAt(point.getComponent(), point.getPoint()); }

  @Override
  public void show(@org.jetbrains.annotations.NotNull Component owner) { showAt(owner, new Point()); }

  public void showInBestPositionFor(DataContext dataContext) { show(JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)); }

  /**
   * The popup is placed at the editor component's origin, not next to the caret as in the
   * platform.
   */
  public void showInBestPositionFor(Editor editor) { show(editor.getContentComponent()); }

  public void showInScreenCoordinates(Component owner, Point point) { showAt(owner, point); }

  public void showInFocusCenter() { show(WindowManager.getInstance().getFocusedComponent(project)); }

  public void showImpl(PopupShowOptionsBuilder showOptions) { show(showOptions.build().getOwner()); }

  public void showCenteredInCurrentWindow(Project project) { show(getCurrentWindow(project)); }

  protected Window getCurrentWindow(Project project) { return WindowManager.getInstance().getMostRecentFocusedWindow(); }

  /**
   * Nothing is drawn: beforeShown listeners run, then only the point and the visible flag are
   * stored, where the platform opens a window; the owner is not kept.
   */
  private void showAt(Component owner, Point point) {
    if (disposed) return;
    beforeShow();
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
    location = point;
    visible = true;
  }

  protected boolean beforeShow() { return true; }

  public void setSize(Dimension size) { this.size = size; }

  public Dimension getSize() { return size; }

  @Override
  public void cancel() { cancel(null); }

  /**
   * Closing does not dispose the popup here, so it can be shown again; the platform's cancel also
   * disposes it.
   */
  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  public void setOk(boolean ok) { this.ok = ok; }

  public void pack(boolean width, boolean height) { size = content.getPreferredSize(); }

  public void dispose() {
    disposed = true;
    visible = false;
  }

  @Override
  public boolean isDisposed() { return disposed; }

  public Point getBestPositionFor(DataContext dataContext) { return JBPopupFactory.getInstance().guessBestPopupLocation(dataContext).getPoint(); }

  public boolean isFocused() { return visible && requestFocus; }

  public void moveToFitScreen() { }

  public boolean isNativePopup() { return false; }

  public void setShowHints(boolean show) { }

  public boolean canShow() { return !visible && !disposed; }

  public JComponent getContent() { return content; }

  public JComponent getComponent() { return component; }

  public Project getProject() { return project; }
}
