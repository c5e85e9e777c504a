/*
 * Creates an anonymous subclass of AbstractRemoteProxy and expects initialization of a class it
 * loads to throw, giving ExceptionInInitializerError.
 */
package com.intellij.ide.remote.proxy;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.ide.survey.ComponentSink;

import org.junit.jupiter.api.Test;

class AbstractRemoteProxyTest {
  @Test
  void aProxyOfAPanelModelStopsWhereItLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new AbstractRemoteProxy<ComponentSink>(null) { });
  }
}
