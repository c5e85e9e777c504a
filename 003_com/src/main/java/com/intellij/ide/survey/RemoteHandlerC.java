package com.intellij.ide.survey;

// The model of the user list panel: its items, the selected item and that item's details, and the project chosen.
public interface RemoteHandlerC extends ComponentSink {
  CloseHandler ITEMS = new Property("items");
  CloseHandler SELECTED_ITEM = new Property("selectedItem");
  CloseHandler ITEM_DETAILS = new Property("itemDetails");

  void onProjectSelected(long key);

  record Property(String name) implements CloseHandler {
  }
}
