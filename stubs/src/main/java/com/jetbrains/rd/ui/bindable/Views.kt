// Stand-in for the host's bindable-views library: the Swing view of a control the host describes.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

fun BeControl.getView(lifetime: Lifetime): JComponent = BeControlsAccessibleJPanel()
