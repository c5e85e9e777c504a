/*
 * Runs IDE console filters on the backend over text sent by a client session and answers with
 * highlight and hyperlink models; it also performs navigation when the client clicks one of those
 * links. On construction it binds to the filter provider protocol model on the UI thread.
 * applyFilter requests are computed in a non-blocking read action and answered through an RdTask.
 * navigate requests recompute the same items and pick the one whose model equals the clicked
 * hyperlink. Both paths build a document from the text, run a composite filter chosen by filter
 * kind, and turn each result item into a model.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

/**
 * One instance per client project session; serviceLifetime bounds the model subscriptions and
 * expires any pending read actions.
 */
class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {

  init {
    launchOnUi(serviceLifetime) {
      bindWithModel()
    }
  }

  // Ids for the highlighter models sent back by applyFilter
  private var idCounter = 0L

  private fun bindWithModel() {
    session.protocolModel.filterProviderModel.apply {
      navigate.advise(serviceLifetime) { args ->
        ReadAction.nonBlocking<Filter.ResultItem?> {
          // The backend keeps no link state, so items are recomputed from the text and matched by
          // building each model with the clicked id. A match needs identical offsets, key and
          // properties; with no match the result is null and nothing navigates.
          calculateItems(args.text, args.filterKind).firstOrNull { it.createModel(args.hyperlink.id) == args.hyperlink}
        }
          .expireWhen { serviceLifetime.isNotAlive }
          .withDocumentsCommitted(session.project)
          .finishOnUiThread(ModalityState.any()) { it?.hyperlinkInfo?.navigate(session.project) }
          .submit(AppExecutorUtil.getAppExecutorService())
      }

      // The handler returns the RdTask at once and completes it later from the background read
      // action, so the protocol call does not wait for the filters.
      applyFilter.set { _, highlight ->
        val calculateTask = RdTask<List<FilterHighlighterModelBase>>()

        ReadAction.nonBlocking {
          // A throwing filter is logged and produces an empty list, so the task is still set.
          val result = runCatching {
            val items = calculateItems(highlight.text, highlight.filterKind)
            items.mapNotNull {
              // The counter advances even for items that yield no model, so ids can have gaps:
              // three items where the second has no key give ids 0 and 2.
              val id = idCounter++
              val model = it.createModel(id) ?: return@mapNotNull null
              return@mapNotNull model
            }
          }.getOrLogException(LOG) ?: emptyList()

          calculateTask.set(result)
        }
          .expireWhen { serviceLifetime.isNotAlive }
          .withDocumentsCommitted(session.project)
          .submit(AppExecutorUtil.getAppExecutorService())

        calculateTask
      }
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    // A read-only document gives the filters line structure and document-wide offsets for the
    // received text.
    val document = DocumentImpl(text, true).apply {
      setReadOnly(true)
    }

    val resultFilter = createFilter(filterKind)

    val resultItems = mutableListOf<Filter.ResultItem>()
    for (line in 0 until document.lineCount) {
      val startOffset = document.getLineStartOffset(line)
      val lineText = EditorHyperlinkSupport.getLineText(document, line, true)
      resultFilter.applyFilter(lineText, startOffset + lineText.length)?.let { result ->
        resultItems.addAll(result.resultItems)
      }
    }

    // Heavy filters run once over the whole document after the line pass, and their items are
    // appended after the light ones.
    if (resultFilter.shouldRunHeavy()) {
      resultFilter.applyHeavyFilter(document, 0, 0) { result ->
        resultItems.addAll(result.resultItems)
      }
    }
    return resultItems
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // All enables both groups. StackTrace gives only the stacktrace-analysis extensions, and
    // Console gives only the default filters of every console filter provider.
    val stacktraceFlag = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val consoleFlag = filterKind == FilterKind.Console || filterKind == FilterKind.All
    val exceptionFilters = when {
      stacktraceFlag -> AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
      else -> emptyList<Filter?>()
    }
    val extensionFilters = when {
      consoleFlag -> ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { filterProvider ->
        filterProvider.getDefaultFilters(project).toList()
      }
      else -> emptyList()
    }
    val filterList = exceptionFilters + extensionFilters
    return CompositeFilter(project, filterList)
  }

  companion object {
    private val LOG: Logger = logger<BackendConsoleFilterHost>()
  }

  private fun Filter.ResultItem.createModel(id: Long): FilterHighlighterModelBase? {
    val scheme = EditorColorsManager.getInstance().globalScheme
    // A followed-hyperlink attribute always selects the followed key. Otherwise the key is
    // recovered from the item's attributes and may be null.
    val key =
      if (followedHyperlinkAttributes != null) CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      else {
        scheme.tryRecoverKey(highlightAttributes)
      }

    // Plain highlights need a recovered key and are dropped with a warning without one. Hyperlinks
    // fall back to the standard hyperlink key and carry whether they take part in occurrence
    // navigation.
    return when (val info = hyperlinkInfo) {
      null -> {
        if (key == null) {
          LOG.warn("No registered text attributes key for console filter highlighter: $highlightAttributes")
          return null
        }

        val props = BackendHighlighterRegistrationsHost.createDefaultProperties(key)

        FilterHighlighterModel(key.toModel(), id, props, highlightStartOffset, highlightEndOffset)
      }

      else -> {
        val included = info.includeInOccurenceNavigation()
        val hyperlinkKey = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES

        val attrKeyModel = hyperlinkKey.toModel()
        val props = BackendHighlighterRegistrationsHost.createDefaultProperties(hyperlinkKey)

        FilterHyperlinkModel(
          included,
          attrKeyModel,
          id,
          props,
          highlightStartOffset,
          highlightEndOffset
        )
      }
    }
  }
}
