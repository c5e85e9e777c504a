package com.jetbrains.thinclient.telephony;

/** The client's telephony settings: the call URL, when one is set. */
public final class TelephonySettings {
  public static final TelephonySettings INSTANCE = new TelephonySettings();

  public record State(String jitsiUrl) {
  }

  private volatile State state = new State(null);

  public State state() {
    return state;
  }

  public void loadState(State state) {
    this.state = state;
  }
}
