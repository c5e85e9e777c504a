// Stand-in for the host platform: a user action, the event it is performed with, and its presentation.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.awt.event.InputEvent
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import javax.swing.Icon

abstract class AnAction {
  open fun update(e: AnActionEvent) {}

  /** Performs the action when one of [shortcuts] is pressed in [component] and the action is enabled there. */
  fun registerCustomShortcutSet(shortcuts: ShortcutSet, component: javax.swing.JComponent) {
    for (keyStroke in shortcuts.keyStrokes) {
      val key = "${javaClass.name}@${System.identityHashCode(this)}"
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, key)
      component.actionMap.put(key, object : javax.swing.AbstractAction() {
        override fun actionPerformed(event: java.awt.event.ActionEvent) {
          val e = AnActionEvent.createEvent(com.intellij.ide.DataManager.getInstance().getDataContext(component), null, "", ActionUiKind.TOOLBAR, null)
          update(e)
          if (e.presentation.isEnabled) actionPerformed(e)
        }
      })
    }
  }

  /**
   * This stub defaults to BGT; the platform's default is the deprecated OLD_EDT, which this stub's
   * enum lacks.
   */
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  abstract fun actionPerformed(e: AnActionEvent)
}

class Presentation {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = HashMap<Key<*>, Any?>()

  var text: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_TEXT, old, value) }
  var description: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_DESCRIPTION, old, value) }
  var icon: Icon? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_ICON, old, value) }
  /**
   * Changing visibility or enabled state fires no property change in this stub, unlike the
   * platform's Presentation.
   */
  var isVisible: Boolean = true
  @set:JvmName("setEnabledValue")
  var isEnabled: Boolean = true
  val isEnabledAndVisible: Boolean get() = isEnabled && isVisible

  fun setEnabled(enabled: Boolean) {
    isEnabled = enabled
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  fun <T> getClientProperty(key: Key<T>): T? = @Suppress("UNCHECKED_CAST") (clientProperties[key] as T?)

  /** Sets a client property; its listeners hear of it under the key's name. */
  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  companion object {
    const val PROP_TEXT: String = "text"
    const val PROP_DESCRIPTION: String = "description"
    const val PROP_ICON: String = "icon"
  }
}

/** Where an action is shown. */
enum class ActionUiKind { TOOLBAR, POPUP, NONE }

class AnActionEvent(val project: Project?) {
  var presentation: Presentation = Presentation()
    private set
  @get:JvmName("dataContext")
  var dataContext: DataContext = DataContext()
    private set
  private var inputEvent: InputEvent? = null

  val actionManager: ActionManager get() = ActionManagerEx.getInstanceEx()

  fun getDataContext(): DataContext = dataContext

  fun getInputEvent(): InputEvent? = inputEvent

  constructor(project: Project?, dataContext: DataContext) : this(project) {
    this.dataContext = dataContext
  }

  companion object {
    /**
     * This stub drops the place and UI kind, unlike the platform, whose event keeps its place for
     * later lookups.
     */
    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: InputEvent?): AnActionEvent =
      AnActionEvent(dataContext.getData(CommonDataKeys.PROJECT), dataContext).also {
        if (presentation != null) it.presentation = presentation
        it.inputEvent = event
      }

    @JvmStatic
    fun createEvent(action: AnAction?, dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: InputEvent?): AnActionEvent =
      createEvent(dataContext, presentation, place, uiKind, event)
  }
}

/** The registry of actions: those the plug-in descriptor registers. */
abstract class ActionManager {
  fun getAction(id: String): AnAction? = com.intellij.idea.PluginXml.action(id)

  companion object {
    @JvmStatic
    fun getInstance(): ActionManager = ActionManagerEx.getInstanceEx()
  }
}
