package com.jetbrains.rdserver.ui.converters

import com.intellij.idea.PluginXml
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Container

/** Where a component is converted: the conversion of borders and sizes depends on it. */
enum class BeConversionContext { LUX, POPUP, SCROLL_PANE, TREE_GRID }

/**
 * How a converted component and its model follow each other: [componentChangeTrack] sends the component's changes to the
 * model, [modelChangeTrack] applies the client's changes to the component, between [beforeModelChange] and [afterModelChange].
 */
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = componentChangeTrack,
  val conversionContext: BeConversionContext? = null,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)

/** Turns a Swing component of type [T] into the client's UI model (registered in plugin.xml as rdConverter for [T]). */
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

/**
 * This component as the client's UI model: converted by the converter registered for its class, or, when none is,
 * as a grid of its children's models.
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val registration = PluginXml.registered("rdConverter").firstOrNull {
    Class.forName(it.getAttribute("componentClass"), false, RdConverter::class.java.classLoader).isInstance(this)
  }
  if (registration != null) {
    @Suppress("UNCHECKED_CAST")
    val converter = PluginXml.create(registration.getAttribute("implementation")) as RdConverter<Component>
    return converter.convert(this, trackOptions, lifetime)
  }
  return BeGrid().apply { (this@toBeModel as? Container)?.components?.forEach { items.add(it.toBeModel(trackOptions, lifetime)) } }
}
