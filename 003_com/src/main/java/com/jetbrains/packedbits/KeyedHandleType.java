package com.jetbrains.packedbits;

// The type of a stored value with its tag number.
class KeyedHandleType extends BitHandleType {
  final int tagNo;

  KeyedHandleType(char keyHigh, Class<?> javaClass, char keyMid, int tagNo, int keyLow) {
    super(javaClass);
    this.tagNo = tagNo;
  }
}
