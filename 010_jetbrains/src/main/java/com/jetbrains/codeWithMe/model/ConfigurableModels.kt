package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** A settings page of the host, as the client lists it. */
data class ConfigurableInfo(val id: String, val displayName: String, val description: String?, val parentId: String?,
                            val children: List<ConfigurableChild>?, val isTopComponentProvider: Boolean, val weight: Int,
                            val projectId: RdProjectId?, val className: String)

/** A sub-page of a settings page, shown as a link on its parent's default content. */
data class ConfigurableChild(val id: String, val displayName: String)

/** The client's settings session with the host: the models of the pages the client shows, by page id. */
class RemoteSettingsSession {
  val configurablesModels: MutableMap<String, ConfigurableModel> = LinkedHashMap()
}

/** A page shown on the client: the client asks for its content and top component; the host answers and applies. */
class ConfigurableModel(val id: String) {
  val isModified: Property<Boolean> = Property(false)
  val checkIsModified: Signal<Unit> = Signal()
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
}

/** A page's content, set by the host once it is built. */
class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

sealed class ConfigurableComponentContent

/** Content drawn from a control the host describes. */
class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

/** No content of its own: the client shows the page's default content. */
object EmptyConfigurableComponentContent : ConfigurableComponentContent()

class TopComponentModel {
  val topComponent: OptProperty<BeControl> = OptProperty()
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
}

class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}
