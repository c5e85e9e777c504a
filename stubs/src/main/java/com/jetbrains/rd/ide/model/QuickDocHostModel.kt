// Stand-in for the host platform's protocol model: quick documentation, asked by the client of its host for an editor position.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** An editor of the client, as both sides name it, and the document it shows. */
data class TextControlId(val id: String, val documentId: String = id)

data class SessionRequest(val editorId: TextControlId, val offset: Int)

/** What the host tells of the documented element. */
data class QuickDocElementInfo(val descriptionHtml: String?, val locationText: String?, val locationIcon: IconModel?)

/** An icon, by its resource path. */
data class IconModel(val path: String)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo?>()
}

/** What the host shows when the mouse rests at an editor position. */
data class HoverTooltip(val quickDocInfo: QuickDocElementInfo?)

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession?>()
  val calcHoverTooltip = RdCall<SessionRequest, HoverTooltip?>()
}

val IProtocol.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }
