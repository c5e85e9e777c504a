/*
 * Declares an empty internal interface whose empty companion object can carry extension members.
 */
package com.intellij.platform.split.connection.creators

internal interface SplitConnectionConstants {
  companion object
}
