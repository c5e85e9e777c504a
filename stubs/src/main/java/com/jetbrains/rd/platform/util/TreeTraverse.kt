// Stand-in for the host platform: walking a tree given how to find a node's children.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The nodes under [root] (not [root] itself), depth first. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    children(root).forEach {
      yield(it)
      yieldAll(descendantsDfs(it, children))
    }
  }

  /** [node] and the nodes above it, up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
