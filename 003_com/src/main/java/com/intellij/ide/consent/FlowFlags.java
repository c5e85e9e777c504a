package com.intellij.ide.consent;

// The static guard values the bootstrap bridge and the subscription tips read before their checks: the check and alt
// flags are zero, the branch and main flags non-zero in a normal run.
final class FlowFlags {

  private static int check;
  private static int branch = 1;
  private static int main = 1;
  private static int alt;

  private FlowFlags() {
  }

  static int checkFlag() {
    return check;
  }

  static int branchFlag() {
    return branch;
  }

  static int mainFlag() {
    return main;
  }

  static int altFlag() {
    return alt;
  }
}
