package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Sends a converted component's property changes to its model while the lifetime lives, when the options track them. */
object ComponentPropertiesTrackerUtil {
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, be: BeControl, lifetime: Lifetime) {
    trackComponentNamedProperty(component, "enabled", trackOptions, lifetime) { be.enabled.set(component.isEnabled) }
    trackComponentNamedProperty(component, JComponent.TOOL_TIP_TEXT_KEY, trackOptions, lifetime) { be.tooltip.set(component.toolTipText) }
  }

  /** Calls [onChange] with the new value each time the property [name] of [component] changes. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, onChange: (Any?) -> Unit) {
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { onChange(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
