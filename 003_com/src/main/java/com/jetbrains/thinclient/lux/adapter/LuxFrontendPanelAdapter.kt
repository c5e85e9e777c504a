/*
 * Bridges a Swing panel on the thin client with its remote LxPanel model in both directions. Size,
 * cursor and local-component changes pushed by the model are applied to the panel, while the
 * panel's own size, screen position, visibility and graphics configuration are written back into
 * the model. A LuxRenderer built from the model's graphics draws the panel's content, and becoming
 * shown, a new graphics configuration or being made visible each ask it to re-render. Size updates
 * after the first pass through a merging queue, so a burst of resizes reaches the model as one
 * value. Model subscriptions are tied to the constructor's lifetime.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.statistics.entity.data.EntityStatisticsData
import com.intellij.platform.split.connection.statistics.wire.WireStatisticsMode
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One adapter serves one panel and its model; the lifetime bounds the model subscriptions, the
 * local-component bindings, the renderer and the coroutines started by launchOnEDT.
 */
class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {
  private val logger: Logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger whose category ends with this class name; when its trace level is on,
   * visibility, position, size and repaint requests log a Throwable so the calling stack is
   * recorded.
   */
  private val paranoidLogger: Logger = Logger.getInstance(
    decode(135133170 + 24620, -135133170 - 20059, 36313813326083L.toInt()) + LuxFrontendPanelAdapter::class.java.name
  )

  /**
   * Merge span for resize updates; a value of zero makes updateSizeForModel send sizes at once
   * instead of queueing them.
   */
  private val resizingTimespan = Registry.get(decode(135133170 + 24618, -135133170 - 31817, 36313813326083L.toInt()))

  /**
   * Created active and not bound to a component's showing state; its span is kept equal to the
   * registry value by the listener in init.
   */
  private val resizingQueue = MergingUpdateQueue(
    decode(135133170 + 24619, -135133170 - 25740, 36313813326083L.toInt()),
    resizingTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT
  )

  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Told of each named signal received from the model or sent to it, together with its value.
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  private fun notifyListenersReceived(name: String, value: Any?) {
    signalListeners.forEach { it.signalReceived(name, value) }
  }

  private fun notifyListenersSent(name: String, value: Any?) {
    signalListeners.forEach { it.signalSent(name, value) }
  }

  /**
   * The listener is removed from the renderer when the given lifetime ends.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    // Each model size is converted to AWT and followed by revalidate, so the enclosing layout asks
    // the panel for its sizes again.
    model.minimumSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(1542824970 - 60792, -1542693900 - 60468, 10757350324116L.toInt()) + it
                     + decode(1542824970 - 60781, 1542824970 - 52966, 10757350324116L.toInt()) + model.location)
      }
      notifyListenersReceived(decode(1542824970 - 60765, 1542824970 - 46676, 10757350324116L.toInt()), it)
      panel.minimumSize = it.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(-30670380 - 5769, -30670380 - 4093, 3740947196528L.toInt()) + it
                     + decode(-30670380 - 5723, -30670380 - 30996, 3740947196528L.toInt()) + model.location)
      }
      notifyListenersReceived(decode(-30670380 - 5770, -30670380 - 10640, 3740947196528L.toInt()), it)
      panel.maximumSize = it.fromLx()
      panel.revalidate()
    }
    model.preferredSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(1656855870 - 46045, 1656855870 - 46337, 86206926760028L.toInt()) + it
                     + decode(1656855870 - 46057, 1656724800 + 60844, 86206926760028L.toInt()) + model.location)
      }
      notifyListenersReceived(decode(1656855870 - 46046, -1656855870 + 59863, 86206926760028L.toInt()), it)
      panel.preferredSize = it.fromLx()
      panel.revalidate()
      panel.repaint()
      // a top-level panel resizes its window to the new preferred size
      if (model is LxWindow) {
        // Window.getBounds returns a copy, so the rectangle is clamped to the screen by
        // fitToScreen and then assigned back.
        SwingUtilities.windowForComponent(panel)?.let { window ->
          window.pack()
          val bounds = window.bounds
          ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }
    }
    model.cursor.advise(lifetime) {
      notifyListenersReceived(decode(-639228390 + 48811, -639228390 + 51957, 63355701765626L.toInt()), it)
      UIUtil.setCursor(panel, it.fromLx())
    }

    // These two listeners are added without a lifetime, so they stay on the panel after the
    // lifetime ends.
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(
      LuxPanelParentListener(
        lifetime,
        panel
      )
    )

    // The listener is removed through a disposable nested in the lifetime.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Each local component in the map is bound with a lifetime of its own that ends when the entry
    // is removed, which undoes the binding.
    model.localComponents.view(lifetime) { lf: Lifetime, _: LxLocalComponentId, lcModel: LxLocalComponent ->
      bindLocalComponent(lf, lcModel)
    }

    panel.addHierarchyListener {
      // showing state has changed, re-render once the panel is shown
      if (it.changeFlags.and(HierarchyEvent.SHOWING_CHANGED.toLong()) != 0L && panel.isShowing) {
        updateRenderer()
      }
    }

    // Only GraphicsConfiguration values are handled, and a null value returns early; inside, the
    // local model shadows the field, so this.model is the LxPanel.
    panel.addPropertyChangeListener(decode(135133170 + 24608, 135133170 + 15328, 36313813326083L.toInt())) { e ->
      val configuration = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val model = configuration.toModel()
      if (logger.isTraceEnabled) {
        logger.trace(decode(1402055790 - 43955, 1402055790 - 20996, 23165651566984L.toInt()) + this.model
                     + decode(1402055790 - 43956, -1402055790 + 37090, 23165651566984L.toInt()) + model)
      }
      this.model.graphicsConfiguration.set(model)
    }

    // After a display change the configuration is read again on the EDT; a panel without one, as
    // when it is not in a displayable hierarchy, is skipped.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded {
        val configuration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val model = configuration.toModel()
        if (logger.isTraceEnabled) {
          logger.trace(decode(1367715450 + 54244, 1367846520 - 60129, 25751256122219L.toInt()) + this.model
                       + decode(1367715450 + 54245, -1367846520 + 45581, 25751256122219L.toInt()) + model)
        }
        this.model.graphicsConfiguration.set(model)
      }
    }

    // Both the property listener and the display listener end here, so any new configuration set
    // on the model re-renders the panel.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * The first binder whose accept returns true creates the Swing component; if none accepts, the
   * model is only reported to the signal listeners. Bounds and visibility follow the model until
   * the lifetime ends, and bracketIfAlive adds the component only while the lifetime is alive and
   * removes it when it terminates.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    if (logger.isTraceEnabled) {
      logger.trace(decode(-466347060 - 40171, 466347060 + 45124, 139127342022643L.toInt()) + lcModel::class.simpleName
                   + decode(-466347060 - 40166, 466347060 + 58858, 139127342022643L.toInt()) + model.location)
    }
    notifyListenersReceived(decode(-466347060 - 40165, 466478130 - 63129, 139127342022643L.toInt()), lcModel)
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull {
      it.accept(lcModel)
    } ?: return

    val component = binder.bind(lifetime, lcModel, panel)
    lcModel.bounds.advise(lifetime) { bounds ->
      bindLocalComponentBounds(lcModel, component, bounds)
    }
    lcModel.visible.advise(lifetime) { v ->
      bindLocalComponentVisible(lcModel, component, v)
    }

    lifetime.bracketIfAlive({
      panel.add(component)
    }, {
      panel.remove(component)
    }
    )
  }

  /**
   * Model bounds are applied as they arrive and the component is revalidated so its own children
   * are laid out again.
   */
  private fun bindLocalComponentBounds(lcModel: LxLocalComponent, component: Component, bounds: LxRect) {
    if (logger.isTraceEnabled) {
      logger.trace(decode(-937019430 - 48994, -937150500 + 54280, 61629422811470L.toInt()) + bounds
                   + decode(-937019430 - 49043, -937150500 + 58402, 61629422811470L.toInt()) + lcModel.location)
    }
    notifyListenersReceived(decode(-937019430 - 49011, -937150500 + 62857, 61629422811470L.toInt()) + lcModel.location
                            + decode(-937019430 - 49012, -937150500 + 63360, 61629422811470L.toInt()), bounds)
    component.bounds = bounds.fromLx()
    component.revalidate()
  }

  private fun bindLocalComponentVisible(lcModel: LxLocalComponent, component: Component, v: Boolean) {
    if (logger.isTraceEnabled) {
      logger.trace(decode(546955110 + 18896, 546955110 + 10463, 81749860542493L.toInt()) + v
                   + decode(546955110 + 18862, 546955110 + 27463, 81749860542493L.toInt()) + lcModel.location)
    }
    notifyListenersReceived(decode(546955110 + 18897, -546955110 - 37985, 81749860542493L.toInt()) + lcModel.location
                            + decode(546955110 + 18890, -546955110 - 13506, 81749860542493L.toInt()), v)
    component.isVisible = v
  }

  /**
   * When v is true the renderer is updated before the model is told, so the panel is rendered
   * before the host sees it visible; hiding leaves the renderer alone.
   */
  fun setVisible(v: Boolean) {
    if (logger.isTraceEnabled) {
      logger.trace(decode(2080605180 + 26551, -2080605180 - 20210, 75340235680420L.toInt()) + model.visible.valueOrNull
                   + decode(2080605180 + 26550, 2080605180 + 27773, 75340235680420L.toInt()) + v
                   + decode(2080605180 + 26545, 2080605180 + 1048, 75340235680420L.toInt()) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    notifyListenersSent(decode(2080605180 + 26544, 2080605180 + 29688, 75340235680420L.toInt()), v)

    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Each update has a fresh identity object, so two updates are never equal; canEat lets a newer
   * ResizeUpdate absorb a pending one, so only one runs per span. It runs on the EDT and reads the
   * panel size at run time, not at queue time.
   */
  private inner class ResizeUpdate : Update(Object()) {
    override fun canEat(update: Update): Boolean = update is ResizeUpdate

    override fun run() {
      launchOnEDT { doUpdateSizeForModel() }
    }
  }

  /**
   * An unset visibility reads as false.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  var statisticsData: EntityStatisticsData? = null
    private set

  /**
   * Throws unless wire statistics exist in PerEntity mode; otherwise it keeps the statistics for
   * this model's rdid, the only place statisticsData is set.
   */
  fun enableStatisticsGathering() {
    if (getClientService().wireStats?.type != WireStatisticsMode.PerEntity) {
      throw IllegalArgumentException(decode(427550340 + 2655, 427550340 + 5976, 30914747052520L.toInt()))
    }
    statisticsData = getClientService().wireStats!!.statisticsFor(model.rdid)
  }

  private fun getClientService() = LuxClientService.getInstance()

  /**
   * Component.getLocationOnScreen throws when the panel is not showing, so this must only be
   * called while it is.
   */
  fun updatePositionForModel() {
    val locationOnScreen = panel.locationOnScreen
    notifyListenersSent(decode(-1947831270 + 1718, 1947831270 + 22843, 10189610269658L.toInt()), locationOnScreen.toLx())
    if (logger.isTraceEnabled) {
      logger.trace(decode(-1947831270 + 1725, 1947831270 + 18169, 10189610269658L.toInt()) + model.position.valueOrNull
                   + decode(-1947831270 + 1724, -1947831270 - 3745, 10189610269658L.toInt()) + locationOnScreen.toLx()
                   + decode(-1947831270 + 1721, -1947831270 - 23216, 10189610269658L.toInt()) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.position.set(locationOnScreen.toLx())
  }

  /**
   * Returns early when the model already holds this size. The first size goes straight to the
   * host, as does every size when the span is zero; with a span of 300 and a model already at
   * 800x600, a resize to 810x600 is queued instead. Frontend-layout panels become visible on the
   * first differing size.
   */
  fun updateSizeForModel() {
    val lxSize = panel.size.toLx()
    if (lxSize == model.size.valueOrNull) {
      return
    }
    val isFirstSize = model.size.valueOrNull == null
    val isFrontendLayout = model.layoutSource == LuxLayoutSource.Frontend

    if (isFrontendLayout && !isVisible) {
      setVisible(true)
    }
    if (isFirstSize || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    }
    else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Sizes of one pixel or less in either direction, such as 1x400 during a collapsed layout, are
   * dropped and leave the model size unchanged.
   */
  private fun doUpdateSizeForModel() {
    val size = panel.size
    if (size.width > 1 && size.height > 1) {
      notifyListenersSent(decode(-975816150 - 5758, -975816150 - 12683, 111506916762274L.toInt()), size.toLx())
      if (logger.isTraceEnabled) {
        logger.trace(decode(-975816150 - 5767, 975816150 - 8201, 111506916762274L.toInt()) + model.size.valueOrNull
                     + decode(-975816150 - 5756, -975816150 + 471, 111506916762274L.toInt()) + size.toLx()
                     + decode(-975816150 - 5759, -975816150 + 1512, 111506916762274L.toInt()) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.size.set(size.toLx())
    }
  }

  /**
   * Does nothing once the lifetime has terminated.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  fun paintComponent(g: Graphics) {
    // Swing passes a Graphics2D when painting, which the cast relies on.
    renderer.draw(g as Graphics2D)
  }

  /**
   * Runs in the lifetime's coroutine scope, so it is cancelled with the lifetime; any modality
   * state lets it run while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job =
    lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      runnable()
    }

  /**
   * Starts the host's repaint call; the callback runs only when that call succeeds.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    notifyListenersSent(decode(927189180 - 43681, -927189180 + 44266, 10272634625817L.toInt()), null)
    if (logger.isTraceEnabled) {
      logger.trace(decode(927189180 - 43680, 927189180 - 19283, 10272634625817L.toInt()) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      forceHostToRepaintDone(repaintFinishCb)
    }
  }

  private fun forceHostToRepaintDone(repaintFinishCb: (() -> Unit)?) {
    if (logger.isTraceEnabled) {
      logger.trace(decode(-2118484410 + 36380, -2118484410 + 38661, 96905170570574L.toInt()) + model.location)
    }
    // A null callback stops here after logging.
    repaintFinishCb ?: return
    // The registry flag chooses between deferring the callback to the Swing event queue and
    // running it at once on the calling thread.
    if (Registry.`is`(decode(-2118484410 + 36379, 2118484410 - 44167, 96905170570574L.toInt()))) {
      SwingUtilities.invokeLater { repaintFinishCb() }
    }
    else {
      repaintFinishCb()
    }
  }

  internal fun getBitmapSizeInBytes(): Long {
    // Reports the size in bytes of the renderer's bitmap.
    return renderer.bitmapSizeInBytes
  }

  override fun toString(): String {
    // The class name, a separator and the panel's luxId.
    return "${this::class.simpleName}${decode(-22544040 - 25016, -22544040 - 7470, 112107258928804L.toInt())}${panel.luxId}"
  }

  companion object {
    private val SEGMENT_MASKS = intArrayOf(38, 119, 126, 115, 8, 42, 26)

    private val CHAR_SHIFTS = intArrayOf(
      171, 169, 196, 194, 24, 28, 18, 26, 139, 198, 222, 5, 119, 131, 32, 235,
      22, 37, 68, 85, 15, 101, 200, 54, 236, 184, 174, 208, 168, 167, 122, 6,
      113, 143, 179, 59, 56, 86, 205, 107, 7, 137, 23, 237, 0, 4, 150, 145,
      43, 13, 241, 109, 238, 58, 219, 31, 93, 103, 30, 138, 67, 29, 239, 188,
      78, 110, 132, 1, 114, 209, 44, 129, 90, 189, 234, 14, 74, 61, 105, 66,
      33, 170, 207, 164, 142, 64, 152, 133, 225, 192, 88, 253, 87, 91, 42, 182,
      136, 83, 89, 97, 120, 65, 62, 80, 218, 96, 27, 231, 127, 106, 125, 156,
      214, 123, 229, 186, 149, 92, 40, 50, 243, 148, 25, 190, 254, 108, 158, 223,
      19, 95, 177, 69, 165, 45, 72, 226, 118, 71, 147, 135, 180, 84, 232, 191,
      70, 48, 204, 117, 202, 57, 213, 248, 12, 255, 195, 81, 211, 203, 215, 233,
      181, 111, 116, 53, 100, 9, 155, 199, 228, 172, 175, 154, 52, 99, 176, 130,
      183, 162, 51, 46, 221, 141, 60, 115, 252, 157, 121, 166, 124, 201, 2, 49,
      39, 126, 247, 242, 36, 197, 47, 21, 161, 35, 217, 245, 153, 227, 82, 146,
      151, 134, 240, 144, 140, 3, 73, 79, 173, 55, 94, 244, 212, 250, 41, 11,
      38, 16, 17, 20, 104, 251, 178, 159, 246, 193, 77, 128, 160, 8, 34, 63,
      249, 102, 185, 224, 220, 76, 206, 10, 230, 216, 112, 210, 187, 75, 98, 163
    )

    /**
     * encodedStrings is filled once when the class loads; decodedStrings starts empty and is
     * filled as decode is called.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // The string table is stored as length-prefixed segments, each masked with the key of its blob
    init {
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var segmentLength = 8
      var position = -1
      var key = 40
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          // Each character is xored with the blob key combined with a mask that repeats every
          // seven positions.
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The character after a segment gives the next segment's length; once a blob is used up
        // the second blob, with key 43, is read, and finishing that one ends the loop.
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        if (key == 43) {
          break
        }
        blob = ""
        blobLength = blob.length
        segmentLength = 29
        position = -1
        key = 43
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    // Decodes an entry of the string table once and caches the result
    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index, key and a fixed constant xored together; it indexes
      // both tables, so it must be below 55.
      val slot = (index xor key xor 0xffffc119.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first character's low byte selects a shift from CHAR_SHIFTS, and both starting keys
      // are kept in 0..255 by adding 256 when negative; a low byte of 10 with a shift of 40 gives
      // 226.
      val shift = CHAR_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each character its key is rotated
      // right by three bits within a byte and mixed with the decoded character, so each character
      // depends on those before it at the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The interned result is cached, so later calls for the same slot return the same instance
      // without decoding again.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
