package com.intellij.ide.consent;

// The static guard values the bootstrap bridge reads before its checks: the check flag is zero and the branch flag
// non-zero in a normal run.
final class FlowFlags {

  private static int check;
  private static int branch = 1;

  private FlowFlags() {
  }

  static int checkFlag() {
    return check;
  }

  static int branchFlag() {
    return branch;
  }
}
