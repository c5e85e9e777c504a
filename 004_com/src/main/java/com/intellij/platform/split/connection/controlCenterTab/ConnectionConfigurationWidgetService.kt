/*
 * Keeps the widget's on/off flag and broadcasts each actual change to the topic's listeners on the
 * application message bus. Availability is read from a JVM system property on every access.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.util.application
import com.intellij.util.messages.Topic

/** Tells whether the connection widget is on; each change is published to [ConnectionConfigurationWidgetInternalListener.TOPIC]. */
class ConnectionConfigurationWidgetService {
  val isAvailable: Boolean get() = java.lang.Boolean.getBoolean("split.connection.widget.available")

  var isEnabled: Boolean = false
    set(value) {
      // Writing the value it already holds publishes nothing.
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }
}

interface ConnectionConfigurationWidgetInternalListener {
  fun onStateChanged(state: Boolean)

  companion object {
    val TOPIC: Topic<ConnectionConfigurationWidgetInternalListener> = Topic(ConnectionConfigurationWidgetInternalListener::class.java)
  }
}
