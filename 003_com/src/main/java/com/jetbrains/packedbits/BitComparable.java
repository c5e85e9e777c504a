package com.jetbrains.packedbits;

// A value read as a string of bits.
public interface BitComparable {
}
