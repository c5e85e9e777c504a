/*
 * Makes a host settings page and the pages put under it act as one page. The id, parent id, title
 * and component come from the parent only. Modified, apply, reset and dispose run on the parent
 * first, then on each child in the order it was added.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A host page with the pages put under it: it shows the host page, and applies and resets them all. */
class ThinClientCompositeConfigurableWrapper(private val parent: ThinClientRemoteConfigurable, child: Configurable) : HierarchicalConfigurable {
  val children: MutableList<Configurable> = mutableListOf(child)

  override fun getId(): String = parent.getId()
  override fun getParentId(): String? = parent.getParentId()
  override fun getDisplayName(): String = parent.getDisplayName()
  override fun createComponent(): JComponent? = parent.createComponent()
  /**
   * This short-circuits, so the children are asked only when the parent reports no change.
   */
  override fun isModified(): Boolean = parent.isModified() || children.any { it.isModified() }

  override fun apply() {
    parent.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    parent.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    parent.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }

  /**
   * A null configurable is ignored, and the same wrapper is returned either way.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let(children::add) }
}
