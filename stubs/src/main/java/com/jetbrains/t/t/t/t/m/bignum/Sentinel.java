// Stand-in for the host platform: the big-number cipher engine under a signature's block encoding.
package com.jetbrains.t.t.t.t.m.bignum;

public class Sentinel {
}
