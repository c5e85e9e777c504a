// Stand-in for the host platform: GridBagConstraints with a fluent cursor over lines and cells.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultFill = NONE;
  private int defaultAnchor = CENTER;
  private double defaultWeightX;
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private final java.util.Map<Integer, Double> columnWeightX = new java.util.HashMap<>();

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultFill(int value) {
    defaultFill = value;
    return this;
  }

  public GridBag setDefaultAnchor(int value) {
    defaultAnchor = value;
    return this;
  }

  public GridBag setDefaultWeightX(double value) {
    defaultWeightX = value;
    return this;
  }

  public GridBag setDefaultWeightX(int column, double value) {
    columnWeightX.put(column, value);
    return this;
  }

  public GridBag setDefaultWeightY(double value) {
    defaultWeightY = value;
    return this;
  }

  public GridBag setDefaultPaddingX(int value) {
    defaultPaddingX = value;
    return this;
  }

  public GridBag setDefaultInsets(Insets value) {
    defaultInsets = value;
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) {
    insets = new Insets(top, left, bottom, right);
    return this;
  }

  public GridBag insets(Insets value) {
    insets = value;
    return this;
  }

  public GridBag coverLine(int cells) {
    gridwidth = cells;
    return this;
  }

  public GridBag weightx(double value) {
    weightx = value;
    return this;
  }

  public GridBag fillCellNone() {
    fill = NONE;
    return this;
  }

  /** Moves to the first cell of the next line. */
  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    // This also steps into column 0, unlike the platform's nextLine, which leaves gridx at -1 for
    // next(), so nextLine().next() lands in column 1 here.
    return next();
  }

  /** Moves to the next cell of this line, with the defaults. */
  public GridBag next() {
    gridx++;
    gridwidth = 1;
    gridheight = 1;
    fill = defaultFill;
    anchor = defaultAnchor;
    weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    ipadx = defaultPaddingX;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new Insets(insets.top, insets.left, bottom, insets.right);
    return this;
  }

  public GridBag weighty(double value) {
    weighty = value;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }
}
