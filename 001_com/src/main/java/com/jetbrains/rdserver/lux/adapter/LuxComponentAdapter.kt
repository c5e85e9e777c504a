/*
 * Connects a host-side AWT Window to a remote LxPanel model. Changes to the model's position,
 * size, visibility, events and graphics configuration are applied to the window. The window's
 * location, size, visibility and cursor are written back to the model. Both directions share the
 * reenterLock flag, so a change applied from one side is not echoed back to the other. Painting
 * starts only after bindTo attaches a graphics adapter from a LuxHostConnection, and ending the
 * binding lifetime drops that adapter. Layout notifications suspend repaint and hold queued
 * actions until notifyLayoutFinish.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel

import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeListener
import java.util.ArrayList
import java.util.function.Consumer

import javax.swing.RootPaneContainer

import sun.awt.AWTAccessor

/**
 * Construction registers the adapter with LuxHostService and subscribes to the model at once, so
 * subclasses must pass a window that already exists.
 */
abstract class LuxComponentAdapter protected constructor(
    outerLifetime: Lifetime,
    protected val model: LxPanel,
    val window: Window
) {
  protected val logger = Logger.getInstance(LuxComponentAdapter::class.java)

  /**
   * Second logger, used only at trace level to log a Throwable, which records the call stack of
   * binds, sends and configuration changes.
   */
  protected val paranoidLogger = Logger.getInstance(
      decodeString(-354544350 + 2925, 354544350 - 19649, 77747852526042L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish. While it is set, repaint does nothing
   * and runOrQueueAfterLayout defers its work.
   */
  private var isInLayout: Boolean = false

  /**
   * Actions deferred during layout. notifyLayoutFinish runs them in insertion order and then
   * clears the list.
   */
  private val afterLayoutActions: ArrayList<() -> Unit> = ArrayList()

  // Set while an update is being applied, so nested updates are skipped
  internal var reenterLock: Boolean = false

  /**
   * Nested in the outer lifetime, so ending the outer lifetime also ends this adapter. Its
   * termination calls dispose.
   */
  val lifetime: LifetimeDefinition = outerLifetime.createNested()

  /**
   * Lifetime of the current connection binding. It is null before the first bind, and the
   * binding's termination callback sets it back to null.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  /**
   * Disposable tied to lifetime, for platform APIs that expect a Disposable parent.
   */
  @Suppress("LeakingThis")
  val disposable: Disposable = lifetime.createNestedDisposable()

  /**
   * The registration is scoped to lifetime, so the id stays registered for as long as the adapter
   * lives.
   */
  val luxId: Int = LuxHostService.getInstance().register(lifetime, this)

  /**
   * Non-null only while bound. isBound, session, painting, font metrics and the style setters all
   * depend on it.
   */
  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Falls back to the window itself when the window has no Swing root pane.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Last AWT press produced from a client event. It is handed to the converter with drag events so
   * a drag can be related to the press that started it.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  val isBound: Boolean get() = graphicsAdapter != null

  /**
   * Every subscription below is registered on lifetime, so all of them stop when the adapter
   * terminates.
   */
  init {
    val stringKey = 77747852526042L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(-354544350 + 2923, -354544350 - 3202, stringKey) + this)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    lifetime.onTermination {
      dispose()
    }

    // Client positions arrive as model points and are converted with fromLxInt before they are
    // applied.
    model.position.advise(lifetime) {
      val positionKey = 137171586071651L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(1079492520 - 57994, -1079361450 - 57118, positionKey) + it
          + decodeString(1079492520 - 57990, -1079492520 + 51224, positionKey) + model.location)
      receivePosition(it.fromLxInt())
    }

    model.size.advise(lifetime) {
      val sizeKey = 24914898066436L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(207221670 + 2517, 207221670 - 16247, sizeKey) + it
          + decodeString(207221670 + 2463, -207221670 + 7101, sizeKey) + model.location)
      receiveSize(it.width, it.height)
    }

    model.events.advise(lifetime) {
      val eventKey = 125351030170663L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(1885310880 + 13753, 1885310880 + 27490, eventKey) + it
          + decodeString(1885310880 + 13766, -1885310880 - 24620, eventKey) + model.location)
      receiveEvent(it)
    }

    model.visible.advise(lifetime) {
      val visibleKey = 81059393146931L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(-475390890 + 21756, -475390890 - 4792, visibleKey) + it
          + decodeString(-475390890 + 21788, 475390890 - 16266, visibleKey) + model.location)
      receiveVisibilityChange(it)
    }

    // setGraphicsConfiguration ignores the converted value unless the adapter is bound and the
    // value is a LuxGraphicsConfiguration that differs from the window's current one.
    model.graphicsConfiguration.advise(lifetime) {
      setGraphicsConfiguration(fromModel(it))
    }

    // The client may request a repaint at any time. repaint itself skips the work during layout or
    // while unbound.
    model.requestRepaint.set { _ ->
      val repaintKey = 55745122852533L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(-742249410 - 60521, 742380480 - 55706, repaintKey))
      repaint()
    }

    // Starts focus tracking for the whole adapter lifetime.
    trackInputLocation()
  }

  /**
   * Applies a visibility change from the client. While the lock is held, a setVisible call made
   * during the change does not write model.visible back.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock) return
    reenterLock = true
    try {
      window.isVisible = v
      if (v && isBound) {
        window.repaint()
      }
    } finally {
      reenterLock = false
    }
  }

  /**
   * The default runs the action and returns false, which makes receiveEvent stop after dispatch.
   * An override returns true to have a key event re-published through unprocessedKeyEvents.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * With no session the event is logged as an error and dropped. Dispatch runs under the session's
   * client id so handlers see the right client.
   */
  private fun receiveEvent(event: LxEvent) {
    val session = session ?: run {
      val stringKey = 52019674409916L.toInt()
      logger.error(decodeString(969524790 - 47953, 969524790 - 24474, stringKey) + event
          + decodeString(969524790 - 47954, 969524790 - 33075, stringKey) + this)
      return
    }

    val keyEventTouched = runWithKeyEventCatching {
      val isDraggedEvent = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
      val awtEvent = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, if (isDraggedEvent) lastMousePressedEvent else null)
      }
      // Only presses are remembered. Releases and moves do not clear the value, so a drag always
      // refers to the most recent press.
      if (awtEvent?.id == MouseEvent.MOUSE_PRESSED) lastMousePressedEvent = awtEvent as MouseEvent
    }

    if (!keyEventTouched) return

    if (event is LxKeyEvent) {
      model.unprocessedKeyEvents.fire(event)
    }
  }

  /**
   * A showing window already at p is left alone. The location is set even when the window is
   * hidden, but the move event and repaint happen only for a showing window.
   */
  private fun receivePosition(p: Point) {
    if (window.isShowing) {
      if (window.location == p) return
    }

    if (reenterLock) return
    reenterLock = true
    try {
      window.location = p

      if (!window.isShowing) return

      // Dispatched through the IDE event queue so component listeners see the move as an ordinary
      // COMPONENT_MOVED event.
      val displacementEvent = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
      IdeEventQueue.getInstance().dispatchEvent(displacementEvent)
      window.repaint()
    } finally {
      reenterLock = false
    }
  }

  /**
   * Non-positive sizes are ignored. For example, 0x300 returns before the lock is taken, and so
   * does a size equal to the content pane's current size. Both preferred sizes are set so layout
   * that reads preferred size agrees with window.size.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    val size = Dimension(width, height)
    if (width <= 0 || height <= 0) return

    if (contentPane.size == size) return

    if (reenterLock) return
    reenterLock = true
    try {
      contentPane.preferredSize = size
      window.preferredSize = size
      window.size = size
      window.validate()
      window.repaint()
    } finally {
      reenterLock = false
    }
  }

  /**
   * Publishes the window location to model.position. Nothing is sent while the window is hidden or
   * while an incoming update holds the lock, so a position just applied from the client is not
   * echoed back.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock) return
    reenterLock = true
    try {
      if (!window.isShowing) return
      val point = window.location.toLx()
      val stringKey = 26142150268567L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(1315680660 - 14791, 1315680660 - 24690, stringKey) + model.position.valueOrNull
          + decodeString(1315680660 - 14794, 1315680660 - 19003, stringKey) + point
          + decodeString(1315680660 - 14793, 1315680660 - 35152, stringKey) + model.location)
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      model.position.set(point)
    } finally {
      reenterLock = false
    }
  }

  /**
   * Compares against model.size but writes model.preferredSize. The size used is initialSize when
   * given, otherwise the content pane size. Example: model.size is 800x600 and the pane is
   * 810x600, so the window is revalidated if showing and preferredSize becomes 810x600. With an
   * 800x600 pane nothing is sent.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) return
    reenterLock = true
    try {
      val size = model.size.valueOrNull
      val newSize = initialSize ?: contentPane.size

      if (size != null && size.width == newSize.width && size.height == newSize.height) return

      if (window.isShowing) {
        window.revalidate()
      }

      val stringKey = 49599406535401L.toInt()
      if (logger.isTraceEnabled) logger.trace(decodeString(-1124187390 - 12108, -1124187390 - 13811, stringKey) + model.preferredSize.valueOrNull
          + decodeString(-1124187390 - 12107, -1124187390 + 2335, stringKey) + newSize.toLx()
          + decodeString(-1124187390 - 12122, 1124187390 + 2556, stringKey) + model.location)
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

      model.preferredSize.set(newSize.toLx())
    } finally {
      reenterLock = false
    }
  }

  /**
   * Order of steps: a showing window publishes its position and size, then the adapter is created
   * on a lifetime that ends when either this adapter or the connection ends. After that, an
   * initial graphics configuration is guessed and the first frame is painted.
   */
  fun bindTo(connection: LuxHostConnection) {
    val stringKey = 25058150892308L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(-1311748560 + 54311, 1311748560 - 50366, stringKey) + this
        + decodeString(-1311748560 + 54310, 1311748560 - 60541, stringKey) + connection)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    // A second bind is warned about and ignored, so switching connections requires unbind first.
    if (isBound) {
      logger.warn(decodeString(-1311748560 + 54305, -1311748560 + 48141, stringKey))
      return
    }

    // These run before the adapter exists. The size sent is window.size, not the content pane
    // size.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    val definition = LifetimeDefinition(lifetime intersect connection.lifetime)
    // The first block runs only if the binding lifetime is still alive. The second block runs when
    // it ends, which disposes the adapter and makes isBound false.
    definition.bracketIfAlive({
      graphicsAdapter = connection.bindAdapter(definition, this, model)
      LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(definition, this)
    }, {
      graphicsAdapter?.dispose()
      graphicsAdapter = null
      bindingLifetime = null
    })

    // Kept so unbind can terminate exactly this binding.
    bindingLifetime = definition

    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Terminates the binding lifetime, whose callback disposes the graphics adapter and clears the
   * binding state. Calling it while unbound only logs a warning.
   */
  fun unbind() {
    val stringKey = 34592821551090L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(-1154988840 + 47582, 1154988840 - 26127, stringKey) + this)
    if (!isBound) {
      logger.warn(decodeString(-1154988840 + 47581, -1154988840 + 32273, stringKey))
      return
    }
    bindingLifetime?.terminate()
  }

  /**
   * While unbound, callers get a fresh 1x1 RGB image instead of the back buffer.
   */
  fun getImageProxy(): Image {
    return graphicsAdapter?.backBuffer ?: createMockBuffer()
  }

  fun getGraphicsConfiguration(): GraphicsConfiguration? {
    return window.graphicsConfiguration
  }

  fun getColorModel(): ColorModel {
    return window.graphicsConfiguration.colorModel
  }

  /**
   * Returns graphics on a throwaway 1x1 image when unbound or when the adapter yields null, so any
   * drawing is discarded.
   */
  fun getGraphics(): Graphics2D {
    val adapter = graphicsAdapter ?: return createMockBuffer().createGraphics()
    return adapter.createGraphics() ?: return createMockBuffer().createGraphics()
  }

  /**
   * Null while unbound.
   */
  fun getFontMetrics(font: Font): FontMetrics? {
    return graphicsAdapter?.getFontMetrics(font)
  }

  /**
   * These setters forward only while bound. Values set while unbound are not kept for a later
   * bind.
   */
  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Terminating lifetime ends the binding and all model subscriptions. Focus is then moved away if
   * it was inside this window.
   */
  fun dispose() {
    if (logger.isTraceEnabled) logger.trace(decodeString(1866174660 - 18227, -1866174660 + 13414, 17667629295834L.toInt()) + this)
    lifetime.terminate()
    restoreFocus()
  }

  /**
   * Requests default focus when the window, or any component on the focus owner's path to the
   * root, is this window. Otherwise focus is left untouched.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()

    if (window.isFocusOwner) {
      focusManager.requestDefaultFocus(false)
      return
    }

    val focusOwner = focusManager.focusOwner
    var isFocusInOurPane = false

    focusOwner?.pathToRoot()?.forEach {
      if(it == window) {
        isFocusInOurPane = true
        return@forEach
      }
    }

    if (!isFocusInOurPane) return

    focusManager.requestDefaultFocus(false)
  }

  /**
   * The lookup rectangle is the window bounds placed at locationOnScreen, which is
   * window.location.
   */
  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    bounds.location = locationOnScreen
    val ideGraphicsEnvironment = IdeGraphicsEnvironment.getInstance()
    setGraphicsConfiguration(
        ideGraphicsEnvironment.findGraphicsConfigurationFor(bounds)
    )
  }

  /**
   * Applies gc only when the adapter is bound, gc is a non-null LuxGraphicsConfiguration and it
   * differs from the window's current one. The window, through AWTAccessor, and the adapter are
   * both updated, then both repaint. The return value is false on every path.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if (gc == null) return false
    if (gc !is LuxGraphicsConfiguration) return false
    if (gc == window.graphicsConfiguration) return false

    val stringKey = 11937972730249L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(2036303520 + 53796, 2036303520 + 40021, stringKey) + this
        + decodeString(2036303520 + 53797, 2036303520 + 56086, stringKey) + gc)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)

    if (window.isVisible) window.repaint()
    repaint()

    return false
  }

  /**
   * Showing an unbound adapter first asks LuxHostService to bind it. The method returns early only
   * when both the window and model.visible already equal v.
   */
  fun setVisible(v: Boolean) {
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }

    if (window.isVisible == v && v == model.visible.valueOrDefault(false)) return

    val stringKey = 37948186265114L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(2144698410 + 59179, 2144698410 + 64901, stringKey) + model.visible.valueOrNull
        + decodeString(2144698410 + 59162, 2144698410 + 47272, stringKey) + v
        + decodeString(2144698410 + 59185, -2144698410 - 52685, stringKey) + model.location)
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    window.isVisible = v

    // Skipped when an incoming visibility change holds the lock, so that change is not written
    // back to the model.
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      } finally {
        reenterLock = false
      }
    }
    if (v) repaint()
  }

  /**
   * Returns true without delivering anything when the child already owns focus. Otherwise the IDE
   * focus peer delivers focus within this window.
   */
  fun requestFocus(lightweightChild: Component, temporary: Boolean, focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val currentKeyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val focusOwner = currentKeyboardFocusManager.focusOwner

    if (focusOwner == lightweightChild) return true

    return IdeKeyboardFocusManagerPeer.deliverFocus(focusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Paints the whole window into a fresh graphics from the adapter and flushes at once, so each
   * call sends one complete frame.
   */
  fun repaint() {
    if (isInLayout) return
    if (!isBound) return
    val graphics = graphicsAdapter?.createGraphics()
    paint(graphics)
    graphicsAdapter?.flush()
  }

  /**
   * Uses the cursor of the component under the mouse, or the default cursor when there is no
   * component or it has no cursor.
   */
  fun updateCursor() {
    val cur = IdeMouseInfoPeer.getComponentUnderCursor()?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cur.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * Same value as window.location, with no screen conversion. minimumSize below likewise reports
   * the current window size.
   */
  val locationOnScreen: Point
    get() = window.location

  val minimumSize: Dimension
    get() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  /**
   * The flag is cleared before the queued actions run, so an action that calls
   * runOrQueueAfterLayout runs immediately instead of being added to the list being iterated.
   */
  fun notifyLayoutFinish() {
    isInLayout = false
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()
    if(window.isVisible) window.repaint()
  }

  /**
   * Runs immediately outside layout. During layout the runnable waits for notifyLayoutFinish.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if(!isInLayout) {
      runnable()
    } else {
      afterLayoutActions.add(runnable)
    }
  }

  /**
   * The counter lives in the companion, so ids increase across all adapters. addUnique ties the
   * entry to the given lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    model.localComponents.addUnique(
        lifetime,
        id,
        localComponentModel
    )

    if (logger.isTraceEnabled) {
      val idName = localComponentModel::class.java.name
      val stringKey = 78302715959160L.toInt()
      logger.trace(decodeString(-1167178350 - 3973, -1167178350 - 2306, stringKey) + idName
          + decodeString(-1167178350 - 3974, -1167178350 - 11413, stringKey) + id
          + decodeString(-1167178350 - 3934, -1167178350 - 13899, stringKey) + this)
    }

    return id
  }

  /**
   * The consumer is empty, so this only adds the focus listener and removes it when lifetime ends.
   */
  private fun trackInputLocation() {
    trackFocusedComponentInWindow(window, lifetime, Consumer {})
  }

  /**
   * On every focus-manager property change, the listener receives the focus owner if this window
   * is focused and null otherwise. It receives null once more when lifetime ends.
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val kfmListener = PropertyChangeListener {
      if (focusManager.focusedWindow == window) listener.accept(focusManager.focusOwner) else listener.accept(null)
    }
    lifetime.bracketIfAlive({
      focusManager.addPropertyChangeListener(kfmListener)
    }, {
      focusManager.removePropertyChangeListener(kfmListener)
      listener.accept(null)
    })
  }

  /**
   * Returns 0 while unbound. clearDrawOperations below returns null while unbound.
   */
  fun drawOperationsCollected(): Int {
    return graphicsAdapter?.drawOperationsCollected() ?: 0
  }

  fun clearDrawOperations(): Unit? {
    return graphicsAdapter?.clear()
  }

  private fun createMockBuffer(): BufferedImage {
    return ImageUtil.createImage(getGraphicsConfiguration(), 1, 1, BufferedImage.TYPE_INT_RGB)
  }

  /**
   * Built from the class name, a suffix chosen by isBound, luxId and the window's class name.
   */
  override fun toString(): String {
    val stringKey = 20521439742631L.toInt()
    val bindingSuffix = if (isBound) decodeString(-85981920 - 22863, 85981920 + 5338, stringKey) else decodeString(-85981920 - 22850, -85981920 - 32507, stringKey)
    return javaClass.simpleName + "" + bindingSuffix + decodeString(-85981920 - 22849, 85981920 + 28189, stringKey) + luxId +
        decodeString(-85981920 - 22852, 85981920 + 18364, stringKey) + window.javaClass.simpleName + ""
  }

  companion object {
    /**
     * Two-slot array shared by all adapters. Both entries start as null.
     */
    @JvmStatic
    var timestamps: Array<ActionTimestamp<*>?>? = arrayOfNulls(2)

    private var localComponentCounter = 0

    /**
     * Per-position keys for the companion initializer. Character i of a chunk uses entry i mod 7.
     */
    private val chunkKeys: IntArray = intArrayOf(44, 67, 39, 57, 87, 92, 39)

    /**
     * Indexed by the low byte of an encoded string's first character. The value found there is
     * subtracted from both key bytes in decodeString.
     */
    private val table: IntArray = intArrayOf(216, 234, 87, 27, 237, 25, 199, 235, 213, 197, 227, 206, 29, 10, 137, 179, 222, 176, 232, 90, 49, 166, 119, 152, 175, 60, 217, 21, 17, 61, 71, 157, 6, 54, 69, 148, 134, 14, 142, 118, 63, 13, 145, 115, 35, 129, 190, 159, 164,
      48, 223, 146, 76, 191, 110, 200, 193, 236, 230, 19, 139, 252, 28, 122, 36, 114, 160, 4, 219, 37, 1, 243, 33, 246, 154, 42, 107, 111, 233, 188, 254, 78, 51, 123, 238, 203, 8, 138, 45, 3, 112, 186, 144, 140, 65, 244, 156, 255, 172, 86, 249, 127, 96,
      20, 132, 125, 194, 201, 161, 185, 168, 73, 198, 126, 149, 68, 212, 106, 83, 50, 248, 70, 215, 40, 163, 207, 79, 116, 56, 158, 109, 0, 136, 72, 89, 92, 18, 80, 169, 46, 209, 23, 113, 103, 253, 147, 155, 245, 162, 130, 39, 53, 100, 117, 93, 174, 204,
      183, 9, 133, 182, 224, 239, 211, 242, 153, 202, 173, 167, 57, 208, 170, 5, 180, 131, 128, 165, 247, 221, 77, 85, 120, 171, 135, 11, 98, 58, 26, 43, 75, 192, 88, 124, 81, 55, 181, 196, 31, 104, 225, 15, 108, 187, 99, 189, 229, 240, 16, 32, 24, 97, 141,
      66, 205, 59, 52, 195, 30, 34, 94, 91, 7, 184, 105, 41, 220, 2, 250, 62, 102, 44, 82, 143, 12, 84, 241, 121, 151, 38, 101, 226, 95, 67, 74, 150, 228, 210, 231, 251, 47, 64, 177, 22, 218, 214, 178)

    /**
     * 51 slots each. The initializer fills encodedStrings, and decodedStrings is filled lazily on
     * first use of each slot.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(51)
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(51)

    /**
     * Each Triple gives packed text, the length of its first chunk and a block key. Each character
     * is XORed with blockKey xor chunkKeys[i % 7]. Example: block key 15 at i = 1 gives 15 xor 67
     * = 76. Chunks fill encodedStrings in order across both blocks.
     */
    init {
      // Each packed block is a run of chunks; every chunk after the first is preceded by its length.
      var count = 0
      for ((packed, firstLength, blockKey) in listOf(Triple("", 13, 15), Triple("", 15, 66))) {
        var length = firstLength
        var pos = 0
        while (true) {
          val chars = packed.substring(pos, pos + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (blockKey xor chunkKeys[i % 7])).toChar()
          }
          encodedStrings[count++] = String(chars).intern()
          pos += length
          if (pos >= packed.length) break
          length = packed[pos].code
          pos++
        }
      }
    }

    // Decodes an encoded string on first use and caches the result.
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot comes from index, seed and a fixed mask reduced to 16 bits. It must land within
      // the 51 filled entries.
      val slot = index xor seed xor -0x1eaf and 0xffff

      if (decodedStrings[slot] == null) {
        val chars: CharArray = encodedStrings[slot]!!.toCharArray()
        // Both running key bytes start from key xor seed minus this shift, wrapped into 0..255.
        // Example: a low byte of 10 with a shift of 20 gives 246.
        val shift = table[chars[0].code and 0xff]

        val mixed = key xor seed

        var keyLow: Int = ((mixed and 0xff) - shift).let { if (it < 0) it + 256 else it }
        var keyHigh: Int = (((mixed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }

        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by 3 within a byte and mixed with the character just produced. Each output
        // therefore depends on the earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor keyLow).toChar()
            keyLow = ((keyLow ushr 3) or (keyLow shl 5)) xor chars[i].code and 0xff
          } else {
            chars[i] = (chars[i].code xor keyHigh).toChar()
            keyHigh = ((keyHigh ushr 3) or (keyHigh shl 5)) xor chars[i].code and 0xff
          }
        }

        // Cached and interned. Later calls for the same slot return this value whatever key they
        // pass.
        decodedStrings[slot] = String(chars).intern()
      }

      return decodedStrings[slot]!!
    }
  }
}
