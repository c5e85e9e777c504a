package com.jetbrains.thinclient.lang

import com.intellij.idea.Main
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LanguageSplitInfoTest {
  @Test
  fun `the language split helper fails on load while its string table is empty`() {
    assertThrows<ExceptionInInitializerError> { Main.run(listOf("action", "LanguageSplitInfo", ".")) }
  }
}
