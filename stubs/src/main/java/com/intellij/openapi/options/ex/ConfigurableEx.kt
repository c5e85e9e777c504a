// Stand-in for the host platform: settings pages placed in a tree by their parent's id, and ordered by weight.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable

interface HierarchicalConfigurable : SearchableConfigurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}

interface Weighted {
  fun getWeight(): Int
}
