/*
 * Stands in for an IntelliJ AbstractPopup on the backend. Without a reflection handler, the
 * positioning and setter calls build no Swing window. Instead they record settings and a position
 * context in BePopupSettings, and show() turns these into a BeAbstractPopup model through
 * getBeModel. For a non-local session the model is published in the session's activePopups map.
 * Removing that entry, from the client or from dispose(), runs the close path: apply the ok flag,
 * end the model lifetime, cancel and run the final runnable. With a reflection handler, most
 * overrides call AbstractPopup first and the built model is reported to the handler.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

internal open class BackendBeAbstractPopup constructor(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null,
): AbstractPopup() {
  /**
   * True when a reflection handler was passed. In that mode the overrides call the AbstractPopup
   * implementation: the show methods and getters stop there, while most setters also write into
   * settings.
   */
  private val isOriginalWithReflection: Boolean
    get() = reflectionHandler != null
  companion object {
    // Packed string data, unmasked lazily into decodedStrings
    private val packedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of unmasked strings, indexed by the same slot as packedStrings; both arrays hold 38
     * entries, so any slot outside 0..37 throws.
     */
    private val decodedStrings = arrayOfNulls<String>(38)
    /**
     * Shared by all instances, so popup ids are unique within the process and start at 1.
     */
    private val idCounter = AtomicInteger()
    /**
     * Returns the object that the session's ConverterStorage holds under the given data id, or
     * null when nothing is stored or the stored object is not a Window.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val componentId = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      return componentId as? Window
    }

    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(38)
      // unpackPart returns the next free slot, so the second part continues writing where the
      // first one stopped.
      val count = unpackPart("", 8, 9, result, 0)
      unpackPart("", 13, 4, result, count)
      return result
    }

    // Every entry but the first is preceded by a char holding its length; each char is masked with a rotating xor key.
    private fun unpackPart(data: String, firstLength: Int, mask: Int, result: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      // Each round unmasks one entry of length chars, then reads the next entry's length from the
      // char right after it; the loop ends once the offset reaches the end of data.
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The per-char key cycles through seven constants by position and is xored with the
          // part's mask; for example, char 8 uses 8 % 7 = 1, so its key is mask xor 11.
          val rotation = when (j % 7) {
            0 -> 100; 1 -> 11; 2 -> 107; 3 -> 41; 4 -> 77; 5 -> 20
            else -> 55
          }
          chars[j] = (chars[j].code xor (mask xor rotation)).toChar()
        }
        // The data must hold at most 38 - start entries, otherwise this write throws
        // ArrayIndexOutOfBoundsException.
        result[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    // Unmasks a packed entry on first use and caches the result.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is index xor key xor a fixed constant, cut to the low 16 bits; each caller's pair
      // of arguments has to land in 0..37.
      val slot = (index xor key xor 0xffffe4bb.toInt()) and 0xffff
      // Each slot is unmasked once and the interned result is reused afterwards. Two threads
      // racing on first use compute the same string, so either write stores the same value.
      if (decodedStrings[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char picks a substitution offset from a 256-entry
        // table, with code 255 going to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 228; 1 -> 113; 2 -> 157; 3 -> 156; 4 -> 183; 5 -> 35; 6 -> 32; 7 -> 213
          8 -> 158; 9 -> 219; 10 -> 166; 11 -> 220; 12 -> 49; 13 -> 106; 14 -> 189; 15 -> 202
          16 -> 164; 17 -> 131; 18 -> 139; 19 -> 34; 20 -> 92; 21 -> 120; 22 -> 56; 23 -> 3
          24 -> 78; 25 -> 62; 26 -> 23; 27 -> 93; 28 -> 81; 29 -> 10; 30 -> 18; 31 -> 174
          32 -> 30; 33 -> 159; 34 -> 40; 35 -> 51; 36 -> 100; 37 -> 153; 38 -> 102; 39 -> 67
          40 -> 248; 41 -> 13; 42 -> 239; 43 -> 122; 44 -> 50; 45 -> 27; 46 -> 154; 47 -> 80
          48 -> 210; 49 -> 38; 50 -> 44; 51 -> 75; 52 -> 198; 53 -> 195; 54 -> 205; 55 -> 237
          56 -> 214; 57 -> 243; 58 -> 145; 59 -> 255; 60 -> 47; 61 -> 128; 62 -> 123; 63 -> 37
          64 -> 232; 65 -> 211; 66 -> 63; 67 -> 108; 68 -> 235; 69 -> 250; 70 -> 201; 71 -> 64
          72 -> 71; 73 -> 84; 74 -> 204; 75 -> 41; 76 -> 45; 77 -> 97; 78 -> 216; 79 -> 29
          80 -> 246; 81 -> 22; 82 -> 20; 83 -> 130; 84 -> 230; 85 -> 253; 86 -> 150; 87 -> 148
          88 -> 187; 89 -> 132; 90 -> 134; 91 -> 31; 92 -> 167; 93 -> 221; 94 -> 89; 95 -> 218
          96 -> 171; 97 -> 172; 98 -> 142; 99 -> 226; 100 -> 9; 101 -> 138; 102 -> 238; 103 -> 231
          104 -> 16; 105 -> 234; 106 -> 199; 107 -> 180; 108 -> 225; 109 -> 115; 110 -> 229; 111 -> 2
          112 -> 249; 113 -> 215; 114 -> 28; 115 -> 155; 116 -> 117; 117 -> 222; 118 -> 15; 119 -> 247
          120 -> 173; 121 -> 133; 122 -> 163; 123 -> 136; 124 -> 200; 125 -> 186; 126 -> 65; 127 -> 21
          128 -> 254; 129 -> 17; 130 -> 26; 131 -> 212; 132 -> 60; 133 -> 98; 134 -> 208; 135 -> 68
          136 -> 83; 137 -> 182; 138 -> 242; 139 -> 66; 140 -> 73; 141 -> 176; 142 -> 59; 143 -> 76
          144 -> 86; 145 -> 88; 146 -> 74; 147 -> 11; 148 -> 203; 149 -> 55; 150 -> 119; 151 -> 149
          152 -> 137; 153 -> 194; 154 -> 170; 155 -> 162; 156 -> 4; 157 -> 109; 158 -> 241; 159 -> 196
          160 -> 161; 161 -> 165; 162 -> 6; 163 -> 77; 164 -> 82; 165 -> 91; 166 -> 46; 167 -> 69
          168 -> 12; 169 -> 19; 170 -> 190; 171 -> 105; 172 -> 57; 173 -> 114; 174 -> 244; 175 -> 135
          176 -> 151; 177 -> 43; 178 -> 25; 179 -> 8; 180 -> 42; 181 -> 72; 182 -> 152; 183 -> 1
          184 -> 227; 185 -> 141; 186 -> 236; 187 -> 209; 188 -> 58; 189 -> 103; 190 -> 24; 191 -> 129
          192 -> 90; 193 -> 36; 194 -> 70; 195 -> 107; 196 -> 101; 197 -> 233; 198 -> 223; 199 -> 79
          200 -> 85; 201 -> 192; 202 -> 61; 203 -> 168; 204 -> 127; 205 -> 206; 206 -> 111; 207 -> 224
          208 -> 197; 209 -> 178; 210 -> 0; 211 -> 14; 212 -> 39; 213 -> 94; 214 -> 52; 215 -> 251
          216 -> 188; 217 -> 144; 218 -> 245; 219 -> 87; 220 -> 54; 221 -> 177; 222 -> 193; 223 -> 240
          224 -> 207; 225 -> 110; 226 -> 121; 227 -> 33; 228 -> 185; 229 -> 146; 230 -> 96; 231 -> 184
          232 -> 191; 233 -> 181; 234 -> 104; 235 -> 179; 236 -> 5; 237 -> 175; 238 -> 95; 239 -> 112
          240 -> 252; 241 -> 147; 242 -> 143; 243 -> 116; 244 -> 7; 245 -> 217; 246 -> 140; 247 -> 125
          248 -> 126; 249 -> 118; 250 -> 169; 251 -> 53; 252 -> 48; 253 -> 99; 254 -> 124
          else -> 160
        }
        // seed xor key yields two start masks, its low byte for even positions and its second byte
        // for odd ones. Each is reduced by the offset and wrapped into 0..255; for example, a low
        // byte of 10 with offset 30 gives -20, which wraps to 236.
        val mixed = seed xor key
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) evenMask += 256
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) oddMask += 256
        // Even and odd positions are unmasked independently. After each char, its mask is rotated
        // right by 3 within 8 bits and mixed with the char just unmasked, so every result depends
        // on the earlier chars of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Key under which this popup is registered in the session's activePopups; it is also the
   * fallback window id when the model has no dataId.
   */
  private val popupId: Int
  /**
   * isShown and isVisible are set only at the end of show() and cleared by dispose(); isVisible()
   * also requires a bound model.
   */
  private var isShown = false
  private var isVisible = false
  /**
   * Guards dispose() so its body runs at most once.
   */
  private var isDisposed = false

  /**
   * Built in show(); it is null before the first show and again after the client side removes the
   * popup from activePopups.
   */
  private var popupModel: BeAbstractPopup? = null
  init {
    // The provider may rewrite settings here, before any setter below changes them.
    popupId = idCounter.incrementAndGet()
    popupContentProvider.modifySettings(settings)
  }

  /**
   * Listeners are kept both in AbstractPopup and in settings. show() calls beforeShown on the
   * settings copy, and removeListener keeps both collections in step.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  /**
   * Outside reflection mode the ad text only goes into settings, to be carried by the model built
   * in show().
   */
  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection) {
      super.setAdText(s, alignment)
      return
    }
    settings.setAdText(s)
  }

  /**
   * Outside reflection mode the title comes from settings rather than the AbstractPopup caption: a
   * TitlePanel with the regular and inactive title icons when the title text is non-empty,
   * otherwise an empty CaptionPanel.
   */
  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection) {
      return super.getTitle()
    }
    val title = CaptionPanel()
    settings.title?.let {
      val componentText = it.getText()
      if (componentText.isNotEmpty()) {
        val titlePanel = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive)
        titlePanel.setText(componentText)
        return titlePanel
      }
    }
    return title
  }

  /**
   * Unlike the show methods, this setter and the ones below it write into settings in both modes,
   * so a model built later still carries the value.
   */
  override fun setCaption(title: String) {
    if (isOriginalWithReflection) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  /**
   * Outside reflection mode, modality comes only from settings.isModal.
   */
  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection) {
      return super.isModalContext()
    }
    return settings.isModal
  }

  /**
   * The runnable is kept by the content provider; the removal handler in show() runs it after
   * cancel().
   */
  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if(isOriginalWithReflection) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    popupContentProvider.setFinalRunnable(finalRunnable)
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection) {
      super.setRequestFocus(requestFocus)
    }
    settings.setRequestFocus(requestFocus)
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection) {
      super.setMinimumSize(size)
    }
    settings.setMinimumSize(size)
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.setSpeedSearchAlwaysShown(true)
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.setSpeedSearchEmptyText(text)
  }

  /**
   * Visible only after show() has set the flag, while a model exists and is still bound; the model
   * reference is cleared when the client removes the popup.
   */
  override fun isVisible(): Boolean {
    if (isOriginalWithReflection) {
      return super.isVisible()
    }
    if (popupModel == null || !isVisible) return false
    return popupModel!!.isBound
  }

  /**
   * The popup counts as persistent only when neither a click outside nor another window opening
   * cancels it; for example, cancelOnClickOutside=false with cancelOnOtherWindowOpen=true gives
   * false.
   */
  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection) {
      return super.isPersistent()
    }
    return if (settings.cancelOnClickOutside) false else !settings.cancelOnOtherWindowOpen
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component without an id in the session's ConverterStorage falls back to AbstractPopup.
    // Otherwise the popup's top-left is anchored to the component's center.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showInCenterOf(aComponent)
    val point = BePopupRelativePoint(
      owner = UIElementId(componentId.toString()),
      ownerAnchor = BeComponentAnchor.CENTER,
      popupAnchor = BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection) {
      super.showUnderneathOf(aComponent)
      return
    }

    // Anchors the popup's top-left to the component's bottom-left, then shows it with that
    // component as owner.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session) ?: return super.showUnderneathOf(aComponent,useAlignment)
    val point = BePopupRelativePoint(
      owner = UIElementId(componentId.toString()),
      ownerAnchor = BeComponentAnchor.BOTTOM_LEFT,
      popupAnchor = BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection) {
      super.show(point)
      return
    }
    // The point context is sized from the explicit preferred size when one was set, otherwise from
    // the current size. When no context can be derived, show() keeps whatever context settings
    // already hold.
    val popupContentSize = if (content.isPreferredSizeSet) content.preferredSize else content.size
    val context = BeBackendContextProvider.getPointContext(settings.session, point, popupContentSize)
    if (context != null) trySetContext(context)
    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val context = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // When the context component is under direct transfer and is not this popup's own content, the
    // location is computed locally and shown as a point. Otherwise placement is left to the
    // data-context context.
    if (context != null && context != content && isUnderDirectTransfer(context)) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(point)
      return
    }
    trySetContext(BePopupPositionDataContextContext())
    show(context)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(editor)
      return
    }
    // Returns without showing when the editor has no text control id for this session.
    val componentId = BackendEditorHost.textControlIdForSession(editor, settings.session) ?: return
    // An anchor stored on the editor pins the popup to that logical line and column, with
    // leansForward sent as persistentAfter; without an anchor only the editor id is sent.
    val anchorPopupPosition = editor.getUserData<VisualPosition>(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    if (anchorPopupPosition == null) {
      trySetContext(BePopupPositionEditorContext(componentId))
    }
    else {
      val pos = editor.visualToLogicalPosition(anchorPopupPosition)
      val beEditorAnchor = BeEditorAnchor(
        line = pos.line,
        column = pos.column,
        persistentAfter = pos.leansForward,
      )
      trySetContext(BePopupPositionEditorAnchorContext(beEditorAnchor, componentId))
    }
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection) {
      super.showInScreenCoordinates(owner, point)
      return
    }

    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection) {
      super.showInFocusCenter()
      return
    }

    trySetContext(BePopupPositionFocusContext())
    // The owner is the component focused in the project's frame, and may be null, which the
    // nullable show overload accepts.
    show(WindowManager.getInstance().getFocusedComponent(getProject()))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection) {
      super.showImpl(showOptions)
    }

    val show = showOptions.build()

    // Relative placement needs both an owner registered in ConverterStorage and an owner anchor;
    // otherwise the options' screen coordinates are used.
    val ownerId = ConverterStorage.getComponentId(show.owner, settings.session)
    val ownerAnchor = show.ownerAnchor
    if (ownerId != null && ownerAnchor != null) {
      val point = BePopupRelativePoint(
        owner = UIElementId(ownerId.toString()),
        ownerAnchor = toBeComponentAnchor(ownerAnchor),
        popupAnchor = toBeComponentAnchor(show.popupAnchor))
      trySetContext(BePopupPositionComponentContext(point))
    }
    else {
      trySetContext(BePopupPositionScreenPointContext(show.screenX, show.screenY))
    }
    show(show.owner)
  }

  override fun show(owner: Component) {
    // Forwards to the nullable overload that every show path ends in.
    show(owner as Component?)
  }

  internal fun show(owner: Component?) {
    // Listeners are told before the model exists.
    for (popupListener in settings.popupListeners) {
      popupListener?.beforeShown(LightweightWindowEvent(this))
    }
    // A nested lifetime of Eternal owns the model, its subscriptions and the stored window; it
    // ends only through terminate() in the removal handler below.
    val model = Lifetime.Eternal.createNested()
    settings.owner = owner

    // getBeModel reads settings, including the context from the positioning call and the owner set
    // just above, so both must be in place first.
    popupModel = settings.getBeModel(model, this, popupContentProvider)
    val contentComponent = content
    // Marks the content with a boolean client property whose key comes from decodeString.
    contentComponent.putClientProperty(decodeString(1669481855, -1669487292, 125304001372631L.toInt()), true)

    // Captured before any protocol work, so pumping and the removal handler both use the modality
    // current at show time.
    val clientModality = ModalityState.current()

    // Only a non-local session gets protocol registration; a local session goes straight to the
    // loaded and resize signals below.
    if (!settings.session.isLocal) {
      val session = settings.session
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel

      // For a focusable popup on the controller, a BackendPopupWindow wrapping the owner's window
      // is stored against the model. A CLOSE result then disposes the window found by the model's
      // dataId, or by popupId when dataId is unset.
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session).storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)), popupModel!!, model)
        popupModel!!.result.advise(model) { result ->
          if (result == DialogResult.CLOSE) {
            val popupId = popupModel!!.dataId.valueOrNull ?: this.popupId
            val popupWindow = getPopupWindow(popupId, session)
            popupWindow?.dispose()
          }
        }
      }

      Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
        decodeString(1669481850, 1669496504, 125304001372631L.toInt()) + popupId +
        decodeString(1669481851, -1669487625, 125304001372631L.toInt()) + session.clientId)

      // Lets this model's protocol entities be pumped under the captured modality for the model's
      // lifetime.
      PermittedModalityProtocolEntities.instance.setModalityForPumping(model, popupModel!!, clientModality)

      // Publishing under popupId exposes the popup to the client; dispose() removes the same key.
      uiModel.activePopups[popupId] = popupModel!!
      // Removing this key from either side closes the popup. The ok flag from settings is applied
      // and the model reference dropped; then, inside the UI-interaction marker, the lifetime is
      // terminated, the popup cancelled and the final runnable run, in that order.
      uiModel.activePopups.adviseRemoveItem(model, popupId, clientModality) {
        Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
          decodeString(-917992190, 917973124, 52579907627418L.toInt()) + popupId +
          decodeString(-917992187, 917974422, 52579907627418L.toInt()) + session.clientId)
        setOk(settings.ok)
        popupModel = null

        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
            decodeString(616631751, -616633789, 126752458205529L.toInt()) + session.clientId)
          model.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }

    // beforeShow runs only for the controller session.
    if (settings.session.isController) beforeShow()

    // In reflection mode the handler receives the freshly built model.
    if (isOriginalWithReflection) reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)

    // Signals that the popup is loaded and sends an initial default size; setSize and pack fire
    // resize again later.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.defaultSize)
    UIUtil.markAsShowing(getContent(), true)
    UIUtil.setFosterParent(getContent(), owner)
    // If the component already sits in a JWindow, that window's root pane gets a client property
    // pointing back at this popup.
    val parent = SwingUtilities.getWindowAncestor(getComponent())
    (parent as? JWindow)?.rootPane?.putClientProperty(decodeString(1669481844, -1669477391, 125304001372631L.toInt()), this)
    isShown = true
    isVisible = true
  }


  /**
   * The first context wins. For example, show(RelativePoint) reached from showInBestPositionFor
   * stores its point context, and any later call leaves it unchanged.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) {
      return
    }
    settings.context = popupContext
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection) { super.showCenteredInCurrentWindow(project) }
    // The context carries the project's rd id, and the project's current window becomes the owner.
    trySetContext(BePopupPositionActiveWindowContext(project.getRdProjectId()))
    show(getCurrentWindow(project))
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection) { super.setSize(size) }
    // The size always goes into settings. A resize is fired only for a BeLuxPopupContentProvider
    // with a live model, using the stored size, or the default when it is null.
    settings.setSize(size)
    if(popupContentProvider !is BeLuxPopupContentProvider) {
      return
    }
    if (popupModel != null) {
      val beSize = settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize
      popupModel!!.resize.fire(beSize)
    }
  }

  override fun getSize(): Dimension {
    // Tries the settings size first, then the AbstractPopup size, then the preferred size of the
    // initial content.
    settings.size?.let { return it }
    return super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Sets CANCEL on the model before AbstractPopup's cancel; StackingPopupDispatcher is used only
    // when an Application exists.
    popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection) super.pack(width, height)
    popupModel?.resize?.fire(BeControlSizes.defaultSize)
  }

  override fun dispose() {
    if (isDisposed) return
    // CLOSE triggers the window disposal that show() subscribes for a focusable controller popup.
    // cancel(null) then sets CANCEL, and for a remote session the activePopups entry is removed,
    // which can fire the removal handler registered in show().
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    if (session.isRemote) {
      BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection) return super.isDisposed()
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    // Outside reflection mode no local position is computed, and a Point at 0,0 is returned.
    if (!isOriginalWithReflection) return Point()
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection) return super.isFocused()
    return false
  }

  override fun moveToFitScreen() {
    // Fitting to the screen is done only in reflection mode.
    if (!isOriginalWithReflection) return
    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection) return super.isNativePopup()
    return false
  }

  override fun setShowHints(show: Boolean) {
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection) return super.canShow()
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection) return super.getContent()
    // Outside reflection mode the content is the provider's initialContent; show() and the client
    // property marking read it through this getter.
    return popupContentProvider.initialContent
  }

  /**
   * Converts an AWT Dimension to the model's custom size by width and height.
   */
  private fun Dimension.toBeControlSize(): BeControlSize = BeControlSizeCustom(width, height)
}
