/*
 * Keeps one ConnectionExtension extension-point name in a singleton object and returns it through
 * a getter.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.extensions.ExtensionPointName

object ExtensionPointHolder {
    private val extensionPoint: ExtensionPointName<ConnectionExtension> = ExtensionPointName("")

    fun getExtensionPoint(): ExtensionPointName<ConnectionExtension> = extensionPoint
}
