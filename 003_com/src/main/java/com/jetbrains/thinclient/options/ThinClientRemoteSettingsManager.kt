package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import javax.swing.JComponent

/** Marks the settings pages that the host provides. */
interface RemoteConfigurableMarker

/**
 * The host's settings pages in one client session: makes a page for each page the host lists, and keeps, per project,
 * the last pages' components whose content came over, so that they are not built again.
 */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  private val caches = HashMap<Project?, FixedSizeFifoDeque>()
  val configurables: MutableMap<String, ThinClientRemoteConfigurable> = LinkedHashMap()

  fun createConfigurables(settingsSession: RemoteSettingsSession, infos: List<ConfigurableInfo>): List<ThinClientRemoteConfigurable> =
    infos.map { info -> ThinClientRemoteConfigurable(settingsSession, session, info).also { configurables[info.id] = it } }

  fun getDirectTransferComponentsCache(project: Project?): FixedSizeFifoDeque = synchronized(caches) {
    caches.getOrPut(project) { FixedSizeFifoDeque(CACHE_SIZE) }
  }

  override fun dispose() {
    configurables.clear()
  }

  /** The last [size] components put first; a component pushed out is disposed by the callback it was put with. */
  class FixedSizeFifoDeque(private val size: Int) {
    private val entries = ArrayDeque<Pair<JComponent, () -> Unit>>()

    fun contains(component: JComponent): Boolean = entries.any { it.first === component }

    fun remove(component: JComponent) {
      entries.removeAll { it.first === component }
    }

    fun putAsFirst(component: JComponent, dispose: () -> Unit) {
      remove(component)
      entries.addFirst(component to dispose)
      while (entries.size > size) entries.removeLast().second()
    }
  }

  companion object {
    private const val CACHE_SIZE = 5

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
  }
}

/** Finds the host's settings pages of a client session by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  fun getConfigurableFromId(project: Project?, id: String): Configurable? = ThinClientRemoteSettingsManager.getInstance(session).configurables[id]

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = session.service()
  }
}
