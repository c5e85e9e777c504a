// Stand-in for the host's bindable-views library: the panel the client draws a host control's view in.
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
