/*
 * Checks how toBeModel turns Swing components into UI-automation models for a guest session. A
 * JComboBox and a NewItemSimplePopupPanel each reach their own conversion, and both are pinned to
 * raise ExceptionInInitializerError. A plain JPanel is turned into a BeGrid that holds one model
 * per child.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import javax.swing.JComboBox
import javax.swing.JPanel
import javax.swing.JTextField
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ComponentConvertersTest {
  /**
   * The guest is a non-controller session stub with no project sessions. Each conversion wraps it
   * in a new TrackOptions.
   */
  private val guest = object : ClientAppSession {
    override val clientId = ClientId("guest")
    override val isDisposed = false
    override val isController = false
    override val projectSessions = emptyList<ClientProjectSession>()
  }

  @Test
  fun aComboBoxGoesToItsRegisteredConverterWhichStopsWhereItLoadsItsEmptiedStringTable() {
    assertThrows<ExceptionInInitializerError> { JComboBox(arrayOf("a", "b")).toBeModel(TrackOptions(guest), LifetimeDefinition()) }
  }

  @Test
  fun aNewItemPopupPanelGoesToItsRegisteredConverterWhichStopsWhereItLoadsItsEmptiedStringTable() {
    val panel = NewItemSimplePopupPanel().apply { add(JTextField("name")) }
    assertThrows<ExceptionInInitializerError> { panel.toBeModel(TrackOptions(guest), LifetimeDefinition()) }
  }

  @Test
  fun aComponentWithNoConverterBecomesAGridOfItsChildrensModels() {
    val panel = JPanel().apply { add(JPanel()); add(JPanel()) }
    val model = panel.toBeModel(TrackOptions(guest), LifetimeDefinition()) as BeGrid
    // Each of the two empty child panels becomes an empty BeGrid, so the mapping yields [true,
    // true]. A child that was not a grid, or a grid with items, would give false.
    assertEquals(listOf(true, true), model.items.map { it is BeGrid && it.items.isEmpty() })
  }
}
