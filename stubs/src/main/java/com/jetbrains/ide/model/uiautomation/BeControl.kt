// Stand-in for the host's UI-automation protocol model: a control that the host describes and the client draws.
package com.jetbrains.ide.model.uiautomation

open class BeControl
