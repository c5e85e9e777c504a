// Stand-in for the host platform: the contents (tabs) of a tool window.
package com.intellij.ui.content

interface ContentManager
