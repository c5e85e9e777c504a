package com.intellij.ide.survey;

// A survey session that tells its listeners, applies pending updates and opens its page in the browser.
interface RemoteHandler {

  void notifyListeners(long key);

  void dispose(long key);

  void processPendingUpdates(long key);

  void openBrowser(char keyHigh, char keyMid, int keyLow);

  void openLink(long key);
}
