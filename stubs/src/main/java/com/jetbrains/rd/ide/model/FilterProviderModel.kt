// Stand-in for the host platform's protocol model: console filter requests and the highlighters they give.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

data class TextAttributesKeyModel(val externalName: String)
data class HighlighterProperties(val attributesKey: TextAttributesKeyModel)

enum class FilterKind { Console, StackTrace, All }

abstract class FilterHighlighterModelBase {
  abstract val id: Long
  abstract val start: Int
  abstract val end: Int
}

data class FilterHighlighterModel(
  val attributesKey: TextAttributesKeyModel, override val id: Long, val properties: HighlighterProperties, override val start: Int, override val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includedInOccurrenceNavigation: Boolean, val attributesKey: TextAttributesKeyModel, override val id: Long, val properties: HighlighterProperties,
  override val start: Int, override val end: Int,
) : FilterHighlighterModelBase()

class FilterApplyArgs(val text: String, val filterKind: FilterKind)
class FilterNavigateArgs(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val navigate = Signal<FilterNavigateArgs>()
  val applyFilter = RdCall<FilterApplyArgs, List<FilterHighlighterModelBase>>()
}

val IProtocol.filterProviderModel: FilterProviderModel get() = getOrCreateExtension(FilterProviderModel::class) { FilterProviderModel() }
