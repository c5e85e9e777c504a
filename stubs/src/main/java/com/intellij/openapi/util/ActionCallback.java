// Stand-in for the host platform: the outcome of an asynchronous UI action, done or rejected.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback(true);
  public static final ActionCallback REJECTED = new ActionCallback(false);

  private Boolean done;

  public ActionCallback() {
  }

  private ActionCallback(boolean done) {
    this.done = done;
  }

  public void setDone() {
    if (done == null) done = true;
  }

  public void setRejected() {
    if (done == null) done = false;
  }
}
