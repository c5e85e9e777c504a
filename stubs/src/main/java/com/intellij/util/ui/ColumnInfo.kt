// Stand-in for the host platform: a table column that reads its value from a row's item.
package com.intellij.util.ui

abstract class ColumnInfo<Item, Aspect>(val name: String) {
  abstract fun valueOf(item: Item): Aspect?
}
