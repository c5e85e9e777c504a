/*
 * Backs a connection-configuration widget with reactive properties for measured pings, simulated
 * ping delays, transport speed text, the current connection state and three persisted connection
 * settings. Construction copies the saved widget state into the duration properties, then mirrors
 * later edits back into that state, starts the UI delay processor and keeps the widget service's
 * enabled flag in step with enabledProperty. A direct ping delay edit becomes a one-way transport
 * delay that is pushed to the current client's delayable wire, and to any wire as it connects, but
 * only while the widget is enabled. Subclasses supply the storage, state and ping sources, which
 * are read while this base class is still being constructed. Callers start the stats updater and
 * the proxy-state subscription with a lifetime of their own.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.platform.split.connection.property.ConnectionStateDefaults
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project
) {
  companion object {
    private val logger: Logger = Logger.getInstance(Companion::class.java)
    /**
     * Leaves the units from milliseconds up to days, so sub-millisecond units are never offered.
     */
    val durationUnitValues = DurationUnit.entries.filterNot { it == DurationUnit.NANOSECONDS || it == DurationUnit.MICROSECONDS }
  }

  abstract val wireStorage: WireStorage
  abstract val componentState: ConnectionConfigurationWidgetState
  /**
   * Only the starting value comes from the service here; after that, the advise in init copies
   * every change back to the service.
   */
  val enabledProperty: IProperty<Boolean> = Property<Boolean>(service<ConnectionConfigurationWidgetService>().isEnabled)

  val pingsDirectProperty: IPropertyView<String> = getDirectPings(project).mapIntoUiProperty(lifetime, ::delayPresentation)
  val pingUiProperty: IPropertyView<String> = getUiPings(project).mapIntoUiProperty(lifetime, ::delayPresentation)

  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property<Duration>(Duration.ZERO)

  /**
   * Text that cannot be parsed into a duration returns from the callback early, so the last valid
   * delay stays in effect.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    name = "",
    defaultUnit = DurationUnit.MILLISECONDS
  ) { onDirectPingDelayChanged(it.toKotlinDurationOrNull() ?: return@createDurationProperty) }
  val delayPingUiProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    name = "",
    defaultUnit = DurationUnit.MILLISECONDS
  ) { onUiPingDelayChanged(it.toKotlinDurationOrNull() ?: return@createDurationProperty) }

  /**
   * These two delays are kept apart from the persisted connection settings, and
   * get_allConfigProperties joins both groups for a reset.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(delayPingDirectProperty, delayPingUiProperty)

  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * If the current client has no stored entry, an error is logged and the state shows a fixed
   * no-connection value. Otherwise every stored wire is watched, but only the current client's
   * connection state is displayed.
   */
  val wireConnectionStateProperty: IPropertyView<String> = run {
    val connection = wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (connection == null) {
      logger.error("")
    }

    if (connection == null) {
      Property(ConnectionStateDefaults.NO_CONNECTION.toString())
    }
    else {
      wireStorage.allEntries().forEach { storedWire ->
        // Once a wire is connected, push the current one-way delay to it
        storedWire.wire().connection().connected.advise(lifetime) { connected ->
          if (connected && service<ConnectionConfigurationWidgetService>().isEnabled) {
            // Either the delayable wire or its controller may be absent, and in that case nothing
            // is pushed.
            storedWire.wire().connection().delayableWire()?.let { replica ->
              val streamingService = replica.delayController()
              streamingService?.setDelay(delayPingDirectOneSideProperty.value)
            }
          }
        }
      }
      connection.wire().connection().connectionState().mapIntoUiProperty(lifetime) { it.toString() }
    }
  }

  fun subscribeOnProxyState(lifetime: Lifetime) {
    application.messageBus.subscribe(
      lifetime,
      ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        // The trace check keeps the string from being built when tracing is off.
        override fun onStateChanged(state: Boolean) {
          if (logger.isTraceEnabled) {
            logger.trace("" + state)
          }
          // Setting this also updates the service, through the enabledProperty subscription in
          // init.
          enabledProperty.set(state)
        }
      }
    )
  }

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  /**
   * Recomputes the speed text from all registered wires about every 500 ms, until the given
   * lifetime ends and isActive becomes false. Each update is sent to the UI thread as a child job.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          transportSpeedStateProperty.set(
            WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.getInstance().registeredWires))
        }
        delay(500)
      }
    }
  }

  /**
   * Properties that already hold their default values are skipped. Subclasses that override
   * getConnectionConfigProperties change which settings get reset.
   */
  open fun resetConfiguration() {
    get_allConfigProperties().forEach { configProperty ->
      if (configProperty.isDefault) {
        return@forEach
      }
      configProperty.reset()
    }
  }

  /**
   * Each of these three properties writes a successfully parsed duration straight to
   * ConnectionSettings. The array at _connectionConfigProperties reads them, so they are created
   * during construction anyway.
   */
  private val connectionIdleTimeoutProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.connectionIdleTimeoutSetting()) { entry ->
      entry.toKotlinDurationOrNull()?.also {
        ConnectionSettings.setConnectionIdleTimeout(it)
      }
    }
  }

  private val pingsIntervalProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.pingsIntervalSetting()) { entry ->
      entry.toKotlinDurationOrNull()?.also {
        ConnectionSettings.setPingsInterval(it)
      }
    }
  }

  private val transportLifetimeTerminationDelayProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionSettings.transportLifetimeTerminationDelaySetting()) { entry ->
      entry.toKotlinDurationOrNull()?.also {
        ConnectionSettings.setTransportLifetimeTerminationDelay(it)
      }
    }
  }

  private val _connectionConfigProperties: Array<out ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty
  )

  /**
   * This has to be initialized before the init block, because init launches it.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  /**
   * Saved values are applied before the state subscriptions are registered, so the subscriptions
   * start from the loaded values and not from the factory defaults.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()
    enabledProperty.adviseNotNull(lifetime) { isWidgetEnabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = isWidgetEnabled
    }
    // The current client's delayable wire is looked up again on every change. If there is none,
    // the change is only logged, and a later connect handles it through the watcher in
    // wireConnectionStateProperty.
    delayPingDirectOneSideProperty.advise(lifetime) { delay ->
      val connection = wireStorage.findDelayableWire(ClientSessionsUtil.getCurrentSession(application).clientId)
      if (connection == null) {
        logger.info("")
        return@advise
      }

      if (service<ConnectionConfigurationWidgetService>().isEnabled) {
        connection.delayController().setDelay(delay)
      }
    }
  }

  /**
   * Open, so a subclass can add settings, which then take part in reset but not in state
   * persistence.
   */
  open fun getConnectionConfigProperties(): Array<out ConnectionConfigProperty<*>> = _connectionConfigProperties

  /**
   * The ping delays come first, then the connection settings.
   */
  private fun get_allConfigProperties(): Array<out ConnectionConfigProperty<*>> =
    _pingDelayProperties + getConnectionConfigProperties()

  private fun subscribeStateOnPropertiesChange() {
    updateStatePropertyOnChange(delayPingDirectProperty, lifetime, componentState.delayPingDirect)
    updateStatePropertyOnChange(delayPingUiProperty, lifetime, componentState.delayPingUi)
    updateStatePropertyOnChange(connectionIdleTimeoutProperty, lifetime, componentState.connectionIdleTimeout)
    updateStatePropertyOnChange(pingsIntervalProperty, lifetime, componentState.pingsInterval)
    updateStatePropertyOnChange(transportLifetimeTerminationDelayProperty, lifetime, componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    applyStateProperty(delayPingDirectProperty, componentState.delayPingDirect)
    applyStateProperty(delayPingUiProperty, componentState.delayPingUi)
    applyStateProperty(connectionIdleTimeoutProperty, componentState.connectionIdleTimeout)
    applyStateProperty(pingsIntervalProperty, componentState.pingsInterval)
    applyStateProperty(transportLifetimeTerminationDelayProperty, componentState.transportLifetimeTerminationDelay)
  }

  /**
   * The entered delay goes through toTransportDelay before it is stored, and the one-side
   * property's observers deliver it to the wires.
   */
  private fun onDirectPingDelayChanged(l: Duration) {
    val transportDelay = l.toTransportDelay()
    delayPingDirectOneSideProperty.set(transportDelay)
  }

  /**
   * The UI delay never reaches the wires. Only the UI delay processor receives it.
   */
  private fun onUiPingDelayChanged(l: Duration) {
    uiThreadDelayProcessor.setDelay(l)
  }

  // Values from one second on are shown in seconds, smaller ones in milliseconds
  private fun delayPresentation(valueMs: Int): String {
    // For example, 850 takes this branch and is padded to width 4, while 1500 becomes 1.5 seconds
    // and is padded to width 5.
    return if (valueMs < 1000) {
      valueMs.toString().padStart(4) + ""
    }
    else {
      val seconds = valueMs / 1000.0
      String.format("", seconds).padStart(5) + ""
    }
  }

  protected fun applyStateProperty(
    thisProperty: ConnectionConfigDurationProperty,
    property: ConnectionConfigDurationStateProperty,
  ) {
    // The stored value is a number, so it is turned into text for the editable field. The unit is
    // copied unchanged.
    thisProperty.value.set(property.value.toString())
    thisProperty.unit.set(property.unit)
  }

  protected fun updateStatePropertyOnChange(
    thisProperty: ConnectionConfigDurationProperty,
    lifetime: Lifetime,
    stateProperty: ConnectionConfigDurationStateProperty,
  ) {
    // Every change overwrites both fields of the state. Text such as "250" is stored as 250, and
    // text that is not a number, like "abc", is stored as 0.
    thisProperty.subscribeOnChange(lifetime) { durationEntry ->
      stateProperty.let {
        it.value = durationEntry.value.toLongOrNull() ?: 0
        it.unit = durationEntry.unit
      }
    }
  }
}
