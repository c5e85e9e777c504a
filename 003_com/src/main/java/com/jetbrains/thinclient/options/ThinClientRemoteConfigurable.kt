/*
 * Shows a settings page whose UI is built on a remote backend and delivered over the protocol.
 * createComponent returns a loading panel and registers a ConfigurableModel in the remote settings
 * session. When the panel is shown, requestContent, and optionally requestTopComponent, publish
 * request models and swap the received views in. isModified, apply and reset are forwarded to the
 * backend as signals on that model. A per-project cache of transferred components, together with
 * visibility flags, decides when views may be dropped. All subscriptions end when
 * disposeUIResources terminates the nested lifetime.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

/**
 * Both request methods throw IllegalStateException until createComponent has stored the model, so
 * createComponent must run before the panel is displayed.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {

  /**
   * Nested under the settings manager's lifetime. Every advise, the loading panel's disposable and
   * every received view is bound to it, so terminating it in disposeUIResources ends them all
   * together.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  /**
   * Stays null until createComponent runs. Until then isModified returns false, and apply and
   * reset fire nothing.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null
  /**
   * Kept up to date by the loading panel's ancestor listener. disposeContentComponentIfPossible
   * will not remove content while this is true.
   */
  private var isLoadingPanelVisible = false

  private var myTopComponent: JComponent? = null
  /**
   * A panel exists only when configurableInfo reports a top component provider. Otherwise the
   * value is null, and both getCenterComponent and the top-component handler throw.
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy {
    if (isAvailable()) JPanel(BorderLayout()) else null
  }

  private var isTopComponentPanelVisible = false
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Stops tryToLinkRemoteTopComponentController from subscribing twice. It is cleared on
   * termination and when the top component is dropped, so a later controller can be linked.
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * When set, these take precedence over the ids in configurableInfo. The ConfigurableModel is
   * still keyed by configurableInfo.id.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Shared per project through the settings manager. A view placed in it is skipped by the dispose
   * methods for as long as the cache still contains it.
   */
  private val directTransferComponentsCache : ThinClientRemoteSettingsManager.FixedSizeFifoDeque =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  init {
    // Removes this page's views from the shared cache so the cache no longer holds them after
    // disposal. Clears the link flag as well.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decodeString(508944810 - (-32188).toChar().code, 508944810 - 30133, 136357130612036L.toInt()) + getId())
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }
  
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String = overriddenId ?: configurableInfo.id

  /**
   * The returned panel starts in loading state. Its disposable is nested in the swing lifetime, so
   * it is released on termination.
   */
  override fun createComponent(): JComponent? {
    // Allow protocol messages to be processed under the current modality
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
      name = decodeString(-583523640 - -8013, 583523640 + 6795, 69290123866173L.toInt())
      myLoadingPanel = this
      startLoading()
      // Content is requested only once the panel joins a visible hierarchy. Repeated showings call
      // requestContent again, but it returns early while a request is still recorded.
      addAncestorListener(object : AncestorListener {
        override fun ancestorAdded(event: AncestorEvent) {
          isLoadingPanelVisible = true
          requestContent()
          if (isAvailable()) requestTopComponent()
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isLoadingPanelVisible = false
        }

        override fun ancestorMoved(event: AncestorEvent) {
        }
      })
    }
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }
    val configurableModel = ConfigurableModel(configurableInfo.id)
    // Each change of the backend's modified flag asks the settings editor to refresh this
    // configurable, which then calls isModified again.
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC)
        .requestUpdate(this@ThinClientRemoteConfigurable)
    }
    myConfigurableModel = configurableModel
    // The registration is tied to mySwingComponentLifetime, so it lasts only as long as the
    // current UI.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)
    return loadingPanel
  }

  internal fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    // the content has already been requested
    if (configurableModel.contentComponent.value != null) return
    val configurableComponent = ConfigurableComponent()
    // A BeControl answer becomes a view bound to the swing lifetime. An empty answer gets the
    // locally built default page. Any other type throws.
    configurableComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
      val contentView: JComponent = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(
          decodeString(-1156561680 - -2997, 1156561680 - 3825, 140319719957146L.toInt()) + contentModel.javaClass)
      }
      LOG.trace(decodeString(-1156561680 - -2996, -1156561680 - -5714, 140319719957146L.toInt()) + getId())
      // Puts the view at the front of the cache together with the content-dispose callback, then
      // replaces the loading indicator with it.
      directTransferComponentsCache.putAsFirst(contentView, ::disposeContentComponentIfPossible)
      (myLoadingPanel ?: throw IllegalStateException()).setLoadedContent(contentView)
    }
    configurableModel.contentComponent.set(configurableComponent)
  }

  /**
   * Works like requestContent, but two answers arrive separately: the view, which goes into the
   * top panel, and a controller model for the settings editor's top bar.
   */
  internal fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    // the top component has already been requested
    if (configurableModel.topComponentModel.value != null) return
    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
      val topComponent = it.getView(mySwingComponentLifetime)
      myTopComponent = topComponent
      LOG.trace(decodeString(305917380 - (-14948).toChar().code, 305917380 - (-16247).toChar().code,
                             112597168511504L.toInt()) + getId())
      directTransferComponentsCache.putAsFirst(topComponent, ::disposeTopComponentIfPossible)
      // The panel is null only when the page is not a top component provider; then the incoming
      // view cannot be placed and an exception is raised.
      myTopComponentPanel.value?.apply {
        add(topComponent,
            decodeString(305917380 - (-14960).toChar().code, -305917380 - -((-11571).toChar().code),
                         112597168511504L.toInt()))
        revalidate()
      } ?: throw IllegalStateException(
        decodeString(305917380 - (-14951).toChar().code, -305917380 - -((-21254).toChar().code), 112597168511504L.toInt()))
    }

    // The remote controller can arrive before or after getCenterComponent supplies the local one.
    // Both paths call the link method, and the second arrival completes the link.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }
    configurableModel.topComponentModel.set(topComponentModel)
  }

  /**
   * Returns without doing anything until both controllers are known. Once linked, it forwards the
   * left component, the progress flag and the project flag to the local controller for the rest of
   * the lifetime.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteController = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true
    // A null BeControl passes null to setLeftComponent.
    remoteController.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
      localController.setLeftComponent(beControl?.getView(mySwingComponentLifetime))
    }
    remoteController.showProgress.advise(mySwingComponentLifetime) { showProgress ->
      localController.showProgress(showProgress)
    }
    remoteController.showProject.advise(mySwingComponentLifetime) { showProject ->
      localController.showProject(showProject)
    }
  }

  private fun JBLoadingPanel.setLoadedContent(content: JComponent) {
    stopLoading()
    // Remembered so that removeLoadedContent and the dispose check can find the view later.
    myLoadingPanelContent = content
    add(content, decodeString(139589550 - 5817, 139589550 - 7689, 104711442240222L.toInt()))
    content.revalidate()
  }

  /**
   * Takes the view out of the content panel and restarts the loading indicator, so a later request
   * shows progress again.
   */
  private fun JBLoadingPanel.removeLoadedContent() {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    startLoading()
  }

  /**
   * With no children, returns a centered message at 800x600. Otherwise it shows the description,
   * falling back to the display name, above a vertical list of links. Only ConfigurableChild
   * entries get a link, and the result is wrapped in a vertically scrolling pane.
   */
  private fun createDefaultContent(): JComponent {
    val panel = BorderLayoutPanel()
    panel.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val message = IdeBundle.message(decodeString(-201454590 - 5441, 201454590 + 7589, 58450008442091L.toInt()))
      panel.add(decodeString(-201454590 - 5427, 201454590 + 18420, 58450008442091L.toInt()),
                JLabel(message, SwingConstants.CENTER))
      panel.preferredSize = JBUI.size(800, 600)
      return panel
    }
    val message = configurableInfo.description ?: configurableInfo.displayName
    panel.addToTop(JLabel(message))
    val groupPanel = JPanel()
    groupPanel.layout = BoxLayout(groupPanel, BoxLayout.Y_AXIS)
    groupPanel.add(Box.createVerticalStrut(10))
    panel.add(groupPanel, decodeString(-201454590 - 5427, 201454590 + 18420, 58450008442091L.toInt()))
    for (child in children) {
      if (child is ConfigurableChild) {
        // The target is looked up by id when the link is clicked, not when it is built. A missing
        // configurable is logged and ignored.
        groupPanel.add(ActionLink(child.displayName, ActionListener {
          val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper
            .getInstance(session)
            .let { helper ->
              helper.getConfigurableFromId(getProject(), child.id)
            }
          if (configurable == null) {
            LOG.warn(decodeString(-719967510 - 8939, -719967510 - 333, 47901050303946L.toInt()) + child.id +
                     decodeString(-719967510 - 8940, -719967510 - -11400, 47901050303946L.toInt()))
            return@ActionListener
          }
          // Navigation works only when the page sits inside a SettingsEditor. Otherwise the click
          // does nothing.
          val settings = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel)
          if (settings == null) return@ActionListener
          settings.select(configurable)
        }).apply {
          border = JBUI.Borders.empty(1, 17, 3, 1)
        })
      }
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(panel, true)
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    return scrollPane
  }

  private var markerText: String? = null

  override fun isModified(): Boolean {
    // The check signal goes to the backend, but this returns whatever value the property holds
    // right now. A later change reaches the editor through the update request set up in
    // createComponent.
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    // Reset is sent only after content has arrived. Before that, the backend has no page to reset.
    myConfigurableModel
      ?.takeIf { it.contentComponent.value?.content?.valueOrNull != null }
      ?.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Runs the termination handler in init and ends every subscription and view bound to this
    // lifetime.
    mySwingComponentLifetimeDefinition.terminate()
  }

  override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  /**
   * A non-null child is wrapped together with this page. A null child returns this page unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return if (configurable != null) {
      ThinClientCompositeConfigurableWrapper(this, configurable)
    }
    else {
      this
    }
  }

  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider


  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    // Stores the editor's controller first, so the link can complete if the remote controller is
    // already known.
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A configurable counts as project-level exactly when the backend sent a project id, and
   * getProject resolves that id.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null
  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * The content is kept while the cache still holds it or while the panel is shown. Otherwise it
   * is removed and the model's request is cleared, so the next requestContent passes its
   * early-return check and asks again.
   */
  internal fun disposeContentComponentIfPossible() {
    val cachedContent = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(cachedContent)) return
    if (isLoadingPanelVisible) return
    LOG.trace(decodeString(1101905490 - 13925, 1101905490 + 12994, 55049697752524L.toInt()) + getId())
    myLoadingPanel?.removeLoadedContent()
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Compares the backend class name with the requested type's name exactly, so subclasses and
   * interfaces do not match.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

  /**
   * Mirrors disposeContentComponentIfPossible for the top component. It also clears the link flag,
   * so a newly received controller can be linked.
   */
  internal fun disposeTopComponentIfPossible() {
    val cachedComponent = myTopComponent ?: return
    if (directTransferComponentsCache.contains(cachedComponent)) return
    if (isTopComponentPanelVisible) return
    LOG.trace(decodeString(-1992001860 - 28003, 1992001860 + 7021, 109970645613433L.toInt()) + getId())
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  companion object {
    // Per-entry key bytes, selected by the first character of an encoded entry
    private val ENTRY_KEYS = intArrayOf(
      104, 229, 46, 9, 45, 132, 201, 36, 65, 200,
      243, 191, 240, 35, 44, 150, 78, 27, 206, 111,
      235, 163, 114, 90, 5, 29, 249, 69, 75, 127,
      86, 149, 193, 223, 189, 216, 231, 254, 99, 137,
      22, 152, 157, 74, 177, 53, 212, 198, 225, 94,
      222, 30, 190, 255, 125, 168, 244, 93, 73, 106,
      133, 13, 144, 95, 100, 250, 123, 136, 62, 181,
      76, 242, 143, 194, 246, 178, 214, 110, 16, 55,
      67, 49, 113, 207, 241, 109, 251, 145, 169, 217,
      197, 192, 233, 18, 209, 52, 158, 142, 33, 224,
      117, 187, 60, 151, 135, 252, 50, 172, 38, 31,
      119, 112, 138, 129, 154, 245, 195, 182, 120, 213,
      202, 12, 87, 124, 32, 128, 155, 116, 184, 56,
      183, 105, 170, 102, 174, 77, 220, 121, 88, 81,
      71, 203, 118, 237, 175, 130, 226, 51, 39, 23,
      218, 162, 40, 17, 26, 6, 234, 126, 159, 239,
      160, 188, 48, 47, 232, 58, 97, 185, 146, 98,
      180, 173, 167, 8, 42, 122, 101, 228, 68, 238,
      103, 1, 247, 25, 156, 2, 179, 82, 72, 4,
      204, 208, 14, 196, 107, 83, 236, 7, 148, 219,
      186, 108, 248, 176, 221, 164, 34, 19, 205, 10,
      199, 59, 15, 140, 139, 141, 20, 3, 70, 227,
      161, 57, 147, 63, 84, 80, 165, 253, 66, 96,
      64, 41, 43, 54, 171, 21, 24, 37, 211, 61,
      79, 92, 153, 134, 89, 115, 215, 0, 28, 91,
      11, 131, 210, 85, 230, 166,
    )

    // Keys applied by character position when the string table is unpacked
    private val CHUNK_KEYS = intArrayOf(34, 102, 65, 117, 54, 22, 34)

    /**
     * Filled once when the class initializes. Decoded results are cached per slot in the array
     * below, which has the same 27 slots.
     */
    private val encodedStrings: Array<String?> = loadStringTable()
    private val decodedStrings = arrayOfNulls<String>(27)

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Unpacks the length-prefixed chunks of both string blocks into the encoded string table
    private fun loadStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var source = ""
      var sourceLength = source.length
      // The first block is read with chunk length 15 and key 42, the second with 8 and 2. Each
      // character after a chunk gives the next chunk's length.
      var chunkLength = 15
      var offset = -1
      var chunkKey = 42
      var lastBlock = false
      while (true) {
        offset++
        val chars = source.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          // Each character is XORed with the block key combined with a per-position key that
          // repeats every seven characters.
          chars[position] = (chars[position].code xor (chunkKey xor CHUNK_KEYS[position % 7])).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < sourceLength) {
          chunkLength = source[offset].code
          continue
        }
        // After the second block is consumed, the table is returned. Otherwise the loop switches
        // to the second block's parameters.
        if (lastBlock) return strings
        source = ""
        sourceLength = source.length
        chunkLength = 8
        offset = -1
        chunkKey = 2
        lastBlock = true
      }
    }

    // Decodes an entry of the string table and caches the result
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is masked to 16 bits and must fall within the 27 table entries.
      val slot = (index xor key xor 0x722d) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the entry's first character selects the entry key from the 256-value
      // table.
      val entryKey = ENTRY_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Characters at even positions start from the low byte of seed XOR key, and odd positions
      // from the next byte, each reduced by the entry key and wrapped into 0..255. For example, 5
      // minus 10 gives -5, which becomes 251.
      var evenKey = (mixed and 0xff) - entryKey
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - entryKey
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key rotates right by three bits within a byte, so 1 becomes 32, and is then XORed
          // with the decoded character. Each character therefore depends on the previous one at
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The interned result is cached, so later calls for the same slot skip decoding.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
