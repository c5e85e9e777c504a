// Stand-in for the host platform: runs requests once, after a delay, on the UI thread, until it is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;

import javax.swing.Timer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Alarm implements Disposable {
  private final Disposable parent;
  private final List<Timer> timers = new CopyOnWriteArrayList<>();
  private volatile boolean disposed;

  public Alarm(Disposable parent) {
    this.parent = parent;
  }

  public void addRequest(Runnable request, int delayMillis) {
    if (disposed) return;
    Timer timer = new Timer(delayMillis, null);
    timer.addActionListener(event -> {
      timers.remove(timer);
      if (!disposed) request.run();
    });
    timer.setRepeats(false);
    timers.add(timer);
    timer.start();
  }

  /** The UI thread runs every request here whatever the modality. */
  public void addRequest(Runnable request, int delayMillis, ModalityState modalityState) {
    addRequest(request, delayMillis);
  }

  public boolean isDisposed() { return disposed; }

  @Override
  public void dispose() {
    disposed = true;
    for (Timer timer : timers) timer.stop();
    timers.clear();
  }
}
