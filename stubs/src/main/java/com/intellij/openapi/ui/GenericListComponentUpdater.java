// Stand-in for the host platform: fills a list component with items found in the background.
package com.intellij.openapi.ui;

import java.util.List;

public interface GenericListComponentUpdater<T> {
  void replaceModel(List<? extends T> data);

  void paintBusy(boolean paintBusy);
}
