package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.GraphicsConfiguration

/** The configuration of the client's screen that [model] describes. */
fun fromModel(model: LxGraphicsConfiguration?): GraphicsConfiguration? =
  model?.let { LuxGraphicsConfiguration(null, it.scale, it.bounds.fromLx()) }
