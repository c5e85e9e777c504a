package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import kotlin.time.DurationUnit

/** A duration as stored in the widget's state: a number in a unit. */
class ConnectionConfigDurationStateProperty(var value: Long = 0, var unit: DurationUnit = DurationUnit.MILLISECONDS)

/** What the connection widget keeps: its durations (the settings' at first) and which panels are expanded. */
class ConnectionConfigurationWidgetState {
  val delayPingDirect: ConnectionConfigDurationStateProperty = ConnectionConfigDurationStateProperty()
  val delayPingUi: ConnectionConfigDurationStateProperty = ConnectionConfigDurationStateProperty()
  val connectionIdleTimeout: ConnectionConfigDurationStateProperty = inMillis(ConnectionSettings.connectionIdleTimeoutSetting())
  val pingsInterval: ConnectionConfigDurationStateProperty = inMillis(ConnectionSettings.pingsIntervalSetting())
  val transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty =
    inMillis(ConnectionSettings.transportLifetimeTerminationDelaySetting())
  var pingPanelExpanded: Boolean = false
  var connectionStatePanelExpanded: Boolean = false
  var connectionConfigPanelExpanded: Boolean = false

  private fun inMillis(setting: ConnectionSettings.DurationSetting) =
    ConnectionConfigDurationStateProperty(setting.default.inWholeMilliseconds)
}
