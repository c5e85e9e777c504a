// Stand-in for the host's UI-automation protocol model: a control that the host describes and the client draws.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val enabled: IProperty<Boolean> = Property(true)
  val margin: IProperty<BeMargin?> = Property(null)
  val visible: IProperty<Boolean> = Property(true)
  val fontStyle: IProperty<BeFontStyle?> = Property(null)
  val minSize: IProperty<BeSize?> = Property(null)
  val maxSize: IProperty<BeSize?> = Property(null)
}
