/*
 * A toolbar button built from a horizontal panel of three labels (an icon, a status label and a
 * host text label) that mirrors an action's Presentation and runs the action when clicked. The
 * init block copies text, icon and status from the Presentation once, then a property-change
 * listener keeps them in sync. Mouse presses, releases and hovering set myRollover and
 * myMouseDown, which getPopState turns into NORMAL, POPPED, PUSHED or SELECTED. paintComponent and
 * getBackgroundColor read that state to pick the background. A release while the pointer is still
 * over the panel calls performAction, which fires the action through the action manager, records
 * the click and asks the enclosing toolbar to refresh.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

internal class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) : JPanel(), ActionButtonComponent {

  private val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
  /**
   * Each child label passes its mouse events on through fixHoveringOnMainToolbar, so on the main
   * toolbar hovering or clicking a label counts as hovering or clicking the whole dropdown.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  /**
   * Used only when the new UI is off, both for painting and in updateUI.
   */
  private val look = ActionButtonLook.SYSTEM_LOOK

  /**
   * Both flags feed getPopState. For example, hovering and pressed while enabled gives PUSHED, and
   * hovering alone gives POPPED.
   */
  private var myRollover = false
  private var myMouseDown = false
  /**
   * Records whether hostLabel is currently attached, so updateShowState changes the children only
   * on a real transition. While false, getBackgroundColor returns null for hovered or pressed
   * states.
   */
  private var _shouldShow = true

  private var text: String
    get() = hostLabel.text
    set(value) { hostLabel.text = value }

  /**
   * The setter goes through updateToolTipText, which installs the tooltip on the panel itself.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) { updateToolTipText(value) }

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground
    // Focus is only possible with a screen reader, so the SELECTED state from isFocusOwner can
    // only occur then.
    isFocusable = ScreenReader.isActive()
    // Turns on mouse event delivery so processMouseEvent runs even when no mouse listener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    presentation.text?.let { this.text = it }
    iconLabel.icon = presentation.icon
    (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?)?.let { (kind, details) -> statusLabel.updateStatus(kind, details) }

    presentation.addPropertyChangeListener {
      when (it.propertyName) {
        Presentation.PROP_TEXT -> (it.newValue as? String)?.let { text = it }
        // There is no ?. here, so a null description still reaches tooltipText and removes the
        // current tooltip.
        Presentation.PROP_DESCRIPTION -> (it.newValue as? String).let { tooltipText = it }
        Presentation.PROP_ICON -> (it.newValue as? Icon)?.let { iconLabel.icon = it }
        else -> {
          // The status key is not a standard Presentation property, so it is matched by its string
          // form.
          if (it.propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString()) {
            (it.newValue as? StatusLabelUpdate)?.let { (kind, details) -> statusLabel.updateStatus(kind, details) }
          }
        }
      }
    }

    // At this point no mouse state is set, so the pop state is NORMAL and this resolves to the
    // DropdownButton.background color.
    background = getBackgroundColor()

    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // On the main toolbar, mouse events of the child labels are handled by the dropdown itself
    if (place == "MainToolbar") {
      processMouseEvent(e)
    }
  }

  /**
   * Idempotent: calling with false twice removes hostLabel only once, and true re-adds it at the
   * end, after statusLabel.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (!shouldShow) {
      if (_shouldShow) {
        remove(hostLabel)
      }
    }
    else {
      if (!_shouldShow) {
        add(hostLabel)
      }
    }

    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }

    look.paintBackground(g, this)
  }

  /**
   * In the NORMAL state nothing is drawn, and because the panel is not opaque the toolbar shows
   * through. Other states fill a rounded rectangle using the toolbar hover arc.
   */
  private fun paintBackgroundNewUi(g: Graphics) {
    if (getPopState() == ActionButtonComponent.NORMAL) {
      return
    }

    val rect = Rectangle(size)

    val color = getBackgroundColor() ?: return

    (g.create() as Graphics2D).run {
      try {
        setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

        val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
        this.color = color
        fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
      }
      finally {
        dispose()
      }
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }

    // look is not yet initialized when called from the JPanel constructor
    look?.updateUI()
  }

  /**
   * Uses either a plain Swing tooltip or a HelpTooltip, depending on the IDE setting. A null or
   * empty description leaves no HelpTooltip installed.
   */
  private fun updateToolTipText(description: @Nls String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
    }
    else {
      // dispose tooltip if it was installed
      HelpTooltip.dispose(this)
      if (!description.isNullOrEmpty()) {
        HelpTooltip()
          .setDescription(description)
          .installOn(this)
      }
    }
  }

  /**
   * Only an unmodified left button counts as a press. Meta-down or any other button skips press
   * and release handling.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }

    if (e.getButton() != MouseEvent.BUTTON1) {
      return true
    }
    return false
  }

  private fun performAction(e: MouseEvent) {
    val dataContext = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!isEnabled) {
      return
    }

    // The action runs wrapped in the manager's before and after callbacks. If it is not performed,
    // the click is not recorded and the toolbar is not refreshed.
    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
      actionPerformed(event)
    }

    if (!result.isPerformed) {
      return
    }

    if (event.getInputEvent() is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.getDataContext())
    }

    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * The action fires on release only while myRollover is still true, so pressing and then dragging
   * off the panel cancels the click. Enter and exit events update hover state regardless of button
   * or enabled state.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }
    val skipPress: Boolean = checkSkipPressForEvent(e)
    val eventID: Int = e.getID()
    when (eventID) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }

      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    val size: Dimension = super.getPreferredSize()
    // Keeps the content's width but fixes the height to the toolbar's minimum button height.
    return Dimension(size.width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  override fun getPopState(): Int {
    // PUSHED is checked before POPPED because a pressed button is also hovered.
    if (myRollover && myMouseDown && isEnabled) {
      return ActionButtonComponent.PUSHED
    }
    if (myRollover && isEnabled) {
      return ActionButtonComponent.POPPED
    }
    return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
  }

  /**
   * Non-hovered states use the named DropdownButton.background color, falling back to the
   * foreground color. Hovered or pressed states use the header color for that state, or null while
   * hostLabel is hidden.
   */
  private fun getBackgroundColor(): Color? {
    when (getPopState()) {
      ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {}
      else -> return JBColor.namedColor("DropdownButton.background", JBColor.foreground())
    }

    if (!_shouldShow) return null

    return getHeaderBackgroundColor(this, getPopState())
  }
}
