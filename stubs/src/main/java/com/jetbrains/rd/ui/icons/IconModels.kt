// Stand-in for the host's rd UI library: the icon an icon model names (a resource on the class path), and the model of an icon.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon
import javax.swing.ImageIcon

fun IconModel.fromModel(): Icon? = IconModel::class.java.getResource(path)?.let(::ImageIcon)

/** The model of an icon: its description (an icon read from a resource is described by its URL), else its class. */
fun Icon.toModel(): IconModel = IconModel((this as? ImageIcon)?.description ?: javaClass.name)
