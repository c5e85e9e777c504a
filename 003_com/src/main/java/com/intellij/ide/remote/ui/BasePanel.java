package com.intellij.ide.remote.ui;

import com.intellij.ide.consent.ActionHandler2;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.remote.consent.model.ItemDetails;
import com.intellij.openapi.Disposable;
import com.intellij.ui.components.JBPanel;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;

// Base of the panels driven by a presenter: holds the presenter and the presentation, and builds the common parts.
abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  @NotNull
  private final ActionPresentation presentation;
  @NotNull
  private final T presenter;

  BasePanel(char keyHigh, char keyMiddle, int keyLow, @NotNull ActionPresentation presentation, @NotNull T presenter) {
    this.presentation = presentation;
    this.presenter = presenter;
  }

  abstract void refresh(char keyHigh, char keyMiddle, int keyLow);

  @NotNull
  T getPresenter() {
    return presenter;
  }

  static JPanel create(long key) {
    return new JPanel();
  }

  static JScrollPane create(long key, JComponent view) {
    return new JScrollPane(view);
  }

  /** The panel of check boxes for the selected entry's details. */
  static Checks<ItemDetails> create(ItemDetails details, ActionHandler2 presenter, Disposable parent, long key) {
    return new DetailsPanel(details, key);
  }

  static void installCellRenderer(JList<?> list, long key) {
    list.setCellRenderer(new DefaultListCellRenderer());
  }
}
