// Stand-in for the host platform: runs requests once, after a delay, on the UI thread.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

public class Alarm {
  private final Disposable parent;

  public Alarm(Disposable parent) {
    this.parent = parent;
  }

  public void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(delayMillis, event -> request.run());
    timer.setRepeats(false);
    timer.start();
  }
}
