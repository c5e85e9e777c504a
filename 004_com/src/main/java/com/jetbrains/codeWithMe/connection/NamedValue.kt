/*
 * Requires each implementer to report a non-null name and an optional description.
 */
package com.jetbrains.codeWithMe.connection

interface NamedValue {
    fun getName(): String

    fun getDescription(): String?
}
