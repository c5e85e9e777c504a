// Stand-in for the host platform: the running application, its services and its event dispatch thread (Swing's).
package com.intellij.openapi.application

import com.intellij.idea.PluginXml
import com.intellij.openapi.util.UserDataHolderBase
import javax.swing.SwingUtilities

open class Application : UserDataHolderBase(), com.intellij.openapi.components.ComponentManager {
  val isHeadlessEnvironment: Boolean get() = java.awt.GraphicsEnvironment.isHeadless()
  var isDisposed: Boolean = false
    private set

  val messageBus: com.intellij.util.messages.MessageBus = com.intellij.util.messages.MessageBus()

  override fun <T : Any> getService(type: Class<T>): T = PluginXml.service(type)

  fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)

  fun invokeAndWait(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }

  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    isDisposed = true
  }
}

object ApplicationManager {
  private val application = Application()

  @JvmStatic
  fun getApplication(): Application = application
}

/** The modality in which EDT work may run; the stand-in has no modal dialogs of its own. */
class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  /** Work asked to run in [requested] may run now: any modality accepts the non-modal state and itself. */
  fun accepts(requested: ModalityState): Boolean = requested == this || requested == NON_MODAL || this == ANY

  companion object {
    private val ANY = ModalityState("any")
    private val NON_MODAL = ModalityState("non-modal")

    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL
    @JvmStatic fun defaultModalityState(): ModalityState = NON_MODAL
    @JvmStatic fun current(): ModalityState = NON_MODAL
  }
}
