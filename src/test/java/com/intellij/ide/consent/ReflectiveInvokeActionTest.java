package com.intellij.ide.consent;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ReflectiveInvokeActionTest {
  @Test
  void aWindowsActionStopsWhereItDecodesItsEmptiedName() {
    assertThrows(ExceptionInInitializerError.class, () -> new ReflectiveInvokeAction(new MessageWindow(), 1L));
  }
}
