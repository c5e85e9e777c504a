package com.jetbrains.packedbits;

// The type of a stored value: the class that holds it.
public class BitHandleType {
  final Class<?> javaClass;

  BitHandleType(Class<?> javaClass) {
    this.javaClass = javaClass;
  }
}
