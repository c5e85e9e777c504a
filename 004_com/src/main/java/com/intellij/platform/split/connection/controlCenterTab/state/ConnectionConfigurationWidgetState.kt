/*
 * Holds the connection widget's state. The BaseState delegates track each property's value against
 * its default. Durations are kept as a whole number plus a unit, and three of them start from
 * connection settings' defaults converted to milliseconds.
 */
package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import kotlin.time.DurationUnit

/** A duration as stored in the widget's state: a number in a unit. */
class ConnectionConfigDurationStateProperty(defaultValue: Long = 0) : BaseState() {
  var value: Long by property(defaultValue)
  var unit: DurationUnit by property(DurationUnit.MILLISECONDS)
}

/** What the connection widget keeps: its durations (the settings' at first) and which panels are expanded. */
class ConnectionConfigurationWidgetState : BaseState() {
  /**
   * The ping delays start at zero.
   */
  val delayPingDirect: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val delayPingUi: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  /**
   * Starts from the setting's default truncated to whole milliseconds, so 1.5 s becomes 1500 and
   * 999 µs becomes 0; the unit stays MILLISECONDS.
   */
  val connectionIdleTimeout: ConnectionConfigDurationStateProperty by property(inMillis(ConnectionSettings.connectionIdleTimeoutSetting()))
  val pingsInterval: ConnectionConfigDurationStateProperty by property(inMillis(ConnectionSettings.pingsIntervalSetting()))
  val transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty by
    property(inMillis(ConnectionSettings.transportLifetimeTerminationDelaySetting()))
  /**
   * All three panels start collapsed.
   */
  var pingPanelExpanded: Boolean by property(false)
  var connectionStatePanelExpanded: Boolean by property(false)
  var connectionConfigPanelExpanded: Boolean by property(false)

  private fun inMillis(setting: ConnectionSettings.DurationSetting) =
    ConnectionConfigDurationStateProperty(setting.default.inWholeMilliseconds)
}
