/*
 * Checks that the HighlightLuxControlAreas action runs through Main.run and returns 0. It then
 * checks that painting the control areas of a panel tree holding a LuxFrontendPanel onto a 10x10
 * image raises ExceptionInInitializerError.
 */
package com.jetbrains.thinclient.lux

import com.intellij.idea.Main
import com.jetbrains.thinclient.lux.service.paintControlAreas
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.Test
import java.awt.image.BufferedImage
import javax.swing.JPanel

class ControlAreasTest {
  @Test
  fun `the area painter fails on load while its string table is empty`() {
    assertEquals(0, Main.run(listOf("action", "HighlightLuxControlAreas", ".")))
    val root = JPanel().apply { add(LuxFrontendPanel()) }
    val image = BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB)
    assertThrows<ExceptionInInitializerError> { paintControlAreas(root, image.createGraphics()) }
  }
}
