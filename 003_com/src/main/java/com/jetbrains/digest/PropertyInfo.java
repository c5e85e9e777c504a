package com.jetbrains.digest;

import java.lang.reflect.Method;

// A bean property as BeanReflector lists it: name, type, getter and setter.
public class PropertyInfo {
  private final String name;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  PropertyInfo(String name, Class<?> type, Method getter, Method setter, long key) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}
