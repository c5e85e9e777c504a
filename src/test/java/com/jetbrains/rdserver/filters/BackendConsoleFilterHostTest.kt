/*
 * Sends console text from the client side of the protocol to the console filter host of a project
 * session and checks the filter results that come back. Each test registers a filter provider, and
 * it is removed after each test. Its filter links Java file names and highlights log levels with
 * two colour sets: one matched to a colour-scheme key and one matched to none. The apply helper
 * makes sure the host service exists, lets the Swing event queue run, then awaits the applyFilter
 * call.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.project.Project
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FilterApplyArgs
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.TextAttributesKeyModel
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Color
import javax.swing.SwingUtilities

class BackendConsoleFilterHostTest {
  private val known = TextAttributes(Color.RED, null, 0)
  private val unknown = TextAttributes(Color.BLUE, null, 0)

  /** Links each "Name.java" and highlights each "ERROR" (in known colours) and "WARN" (in colours no key has). */
  private val consoleFilter = object : Filter {
    override fun applyFilter(line: String, entireLength: Int): Filter.Result {
      // The filter is given the end offset of the text so far, so line start = entireLength -
      // line.length. For "ERROR in Main.java\n" after "started\n" that is 27 - 19 = 8.
      val start = entireLength - line.length
      // range.last is inclusive, so adding 1 gives an exclusive end offset.
      val items = Regex("\\w+\\.java").findAll(line).map { Filter.ResultItem(start + it.range.first, start + it.range.last + 1, NoLink) } +
                  Regex("ERROR|WARN").findAll(line).map { Filter.ResultItem(start + it.range.first, start + it.range.last + 1, null, if (it.value == "ERROR") known else unknown) }
      return Filter.Result(items.toList())
    }
  }
  private val provider = object : ConsoleFilterProvider {
    override fun getDefaultFilters(project: Project): Array<Filter> = arrayOf(consoleFilter)
  }

  private object NoLink : HyperlinkInfo {
    override fun navigate(project: Project) {}
  }

  private val protocol = Protocol()
  private val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(protocol, isController = false), Project("/tmp/p"))

  private fun apply(text: String, kind: FilterKind) = runBlocking {
    session.service<BackendConsoleFilterHost>()
    // An empty invokeAndWait returns only after events already queued on the event thread have
    // run, so those are done before the request is sent.
    SwingUtilities.invokeAndWait {}
    protocol.filterProviderModel.applyFilter.startSuspending(FilterApplyArgs(text, kind))
  }

  @AfterEach
  fun unregister() = ConsoleFilterProvider.FILTER_PROVIDERS.unregisterExtension(provider)

  @Test
  fun `the client's console text comes back as links and highlights at document offsets`() {
    ConsoleFilterProvider.FILTER_PROVIDERS.registerExtension(provider)
    // Mapping the red colours to LOG_ERROR_OUTPUT gives ERROR's highlight a key; WARN's blue
    // colours match no key in the scheme.
    EditorColorsManager.getInstance().globalScheme.setAttributes(TextAttributesKey.createTextAttributesKey("LOG_ERROR_OUTPUT"), known)
    val models = apply("started\nERROR in Main.java\nWARN here\n", FilterKind.Console)
    // Traced: Main.java sits at 9–18 within its line, so 17–26 in the document, and ERROR is 8–13.
    // The WARN highlight is absent because its colours have no key, and the link comes first.
    assertEquals(listOf(17 to 26, 8 to 13), models.map { it.start to it.end })
    assertEquals(TextAttributesKeyModel("CTRL_CLICKABLE"), (models[0] as FilterHyperlinkModel).attributesKey)
    assertEquals(TextAttributesKeyModel("LOG_ERROR_OUTPUT"), (models[1] as FilterHighlighterModel).attributesKey)
  }

  @Test
  fun `stack trace requests run only the stack trace filters`() {
    ConsoleFilterProvider.FILTER_PROVIDERS.registerExtension(provider)
    // With only the console provider registered, a stack trace request runs no filter and returns
    // nothing.
    assertEquals(emptyList<Any>(), apply("at Main.java\n", FilterKind.StackTrace))
    AnalyzeStacktraceUtil.EP_NAME.registerExtension(consoleFilter)
    try {
      // With the same filter now also a stack trace filter, All runs it as both kinds, giving the
      // Main.java link twice.
      assertEquals(2, apply("at Main.java\n", FilterKind.All).size)
    }
    finally {
      AnalyzeStacktraceUtil.EP_NAME.unregisterExtension(consoleFilter)
    }
  }
}
