/*
 * Expects building a BitReader over a one-byte array to throw a LinkageError as its class loads,
 * before any bit is read.
 */
package com.jetbrains.packedbits;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PackedBitsTest {
  @Test
  void readingPackedBitsStopsWhereTheClassLoadsItsEmptiedStringTable() {
    assertThrows(LinkageError.class, () -> new BitReader(new byte[]{0}, true, 0L));
  }
}
