package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** The client's panel that shows a component the host renders (a Lux component). */
open class LuxFrontendPanel : JPanel()
