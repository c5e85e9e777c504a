/*
 * Builds and maintains one editable row of a port-forwarding table. A ForwardedPortUiData keeps
 * reactive properties for one forwarded port: its name, description, remote and local port text,
 * status icon and tooltip. asLineInTable turns those properties into BeControl cells, and
 * subclasses decide which port property is the target and which is the counterpart. Property
 * changes drive the row. Replacing a bound port calls reset, each status change rebuilds the
 * local-port cell as a text box, link or error label, and the read-only or exposed state disables
 * the editors. Port text is checked against PortForwardingConfiguration's valid range and against
 * ports the per-client manager already forwards.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.NlsSafe
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import javax.swing.Icon
import org.jetbrains.annotations.Nls

/**
 * Base for one table row. lifetime bounds every advise made on the row's properties, including the
 * ones that reset adds, so all of them end together. forwardedPort may be null for a row that is
 * not yet bound to a port.
 */
internal abstract class ForwardedPortUiData(val lifetime: Lifetime, forwardedPort: ForwardedPort? = null) {

  /**
   * Stays null until a port is bound. The init block below reacts to replacements of a bound port.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)
  val statusProperty: PortForwardingStatusProperty = PortForwardingStatusProperty()
  /**
   * Remote port text, starting empty. createRemotePortTextBox edits it, and the direct-port link
   * appends it to the link target.
   */
  internal val remotePortValueProperty: Property<@NlsSafe String> = Property("")
  /**
   * Local port text, starting empty. updateRowAsExposed can overwrite it with an exposed URL
   * rather than a number.
   */
  internal val localPortValueProperty: Property<@Nls String> = Property("")
  val nameProperty: IProperty<String> = Property("")
  /**
   * When this turns true, createLocalPortWithUrl disables the remote text box, the local cell and
   * the name text box.
   */
  val isReadOnlyProperty: IProperty<Boolean> = Property(false)
  val descriptionProperty: IProperty<String> = Property("")
  /**
   * asLineInTable flows this into the status icon's tooltip. updatePortStatus and
   * updateRowAsReadonly write it.
   */
  val tooltipProperty: Property<String?> = Property("")
  /**
   * Read-only view of myHasError, so only this class can change the error flag.
   */
  val hasError: IOptPropertyView<Boolean>
    get() = myHasError
  abstract val name: @Nls String
  abstract val targetPortPrefix: @Nls String
  /**
   * The subclass points this at one of the row's port properties. reset writes the bound port's
   * targetPortNumber into it as text.
   */
  abstract val targetPortValueProperty: IProperty<String>
  abstract val counterpartPortPrefix: @Nls String
  /**
   * updateStateDependentData writes the assigned socket port number here as text.
   */
  abstract val counterpartPortValueProperty: IProperty<String>

  /**
   * Both the remote and the local text boxes write this flag from their latest validation result.
   * Whichever box validated last decides the value.
   */
  private val myHasError: IOptProperty<Boolean> = OptProperty(false)

  init {
    // The handler receives the previous value as an optional. reset runs only when a non-null port
    // is replaced. On the first bind, or after null, the previous value is null and nothing runs.
    // Replacing a port with null calls reset, which returns at once because no port is bound.
    forwardedPortProperty.adviseWithPrev(lifetime) { old, _ ->
      if (old.asNullable != null) {
        reset()
      }
    }
  }

  abstract fun isReadOnly(): Boolean
  /**
   * The subclass chooses the cell for the target-port column. It may reuse the local-port grid or
   * the remote text box built in asLineInTable.
   */
  abstract fun getTargetPortControl(localPortUrlGrid: BeGrid, remotePortValueTextBox: BeTextBox): BeControl
  abstract fun getCounterpartPortControl(localPortUrlGrid: BeGrid, remotePortValueTextBox: BeTextBox): BeControl
  abstract fun getPortToForwardOrNull(): Int?
  abstract fun getPreferedServerSocketPortNumberOrNull(): Int?
  abstract fun onReset(forwardedPort: ForwardedPort)

  /**
   * Copies the currently bound port into the row's properties and does nothing when no port is
   * bound. The subclass hook runs last, after the target port, name and description are set.
   */
  fun reset() {
    val forwardedPort = forwardedPortProperty.value ?: return
    updateTargetPortValueProperty(forwardedPort)
    updateNameProperty(forwardedPort)
    updateDescriptionProperty(forwardedPort)
    onReset(forwardedPort)
  }

  /**
   * Builds every cell once, even ones that columns leaves out, and then picks cells in the Set's
   * iteration order. For example, columns {STATUS, NAME} gives [statusIcon, nameTextBox], and a
   * null columns gives an empty list. Every control is bound to the lifetime passed in, not to the
   * row's own lifetime.
   */
  fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
    val statusIcon: BeIcon = icon(lifetime, statusProperty.icon).also {
      tooltipProperty.flowInto(lifetime, it.tooltip)
    }
    val nameTextBox = textBox(nameProperty, lifetime)
    // Only the target prefix gets its first character title-cased, so "LOCAL PORT" becomes "Local
    // port". The counterpart prefix below stays fully lower-case.
    val targetPortPrefixText = targetPortPrefix.lowercase().let {
      it.replaceFirstChar(Char::titlecaseChar)
    }.let {
      withMargin(richText(it.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)), BeMarginsBuilder.margin(20, 0, 20, 0))
    }
    val counterpartPortPrefixText = counterpartPortPrefix.lowercase().let {
      withMargin(richText(it.toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)), BeMarginsBuilder.margin(20, 0, 20, 0))
    }
    val arrowText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
    // The remote text box is created first because the local-port grid and both subclass port
    // controls take it as input.
    val remotePortValueTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    // Creating the grid immediately subscribes it to status, port and read-only changes, so its
    // content is already set when the grid is returned.
    val localPortWithUrlGrid = createLocalPortWithUrl(lifetime, remotePortValueTextBox, nameTextBox)
    val targetPortValueElement = getTargetPortControl(localPortWithUrlGrid, remotePortValueTextBox)
    val counterpartPortValueElement = getCounterpartPortControl(localPortWithUrlGrid, remotePortValueTextBox)
    return columns?.map {
      when (it) {
        PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
        PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> targetPortPrefixText
        PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> targetPortValueElement
        PortForwardingBackendControlCenterColumns.ARROW_TEXT -> arrowText
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefixText
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> counterpartPortValueElement
        PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
      }
    } ?: emptyList()
  }

  /**
   * Maps a socket state to a row status. Only Assigned writes the counterpart port: Assigned with
   * port 8080 sets the counterpart to "8080" and the status to Success. Setting the status
   * triggers createLocalPortWithUrl's subscription, which resets the row and rebuilds the local
   * cell.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    val status = when (newState) {
      is ServerSocketPortState.Assigned -> {
        counterpartPortValueProperty.set(newState.port.toString())
        PortForwardingStatus.Success
      }
      is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
      is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
    }
    // Set last, so the counterpart port text is already updated when status listeners run.
    statusProperty.status.set(status)
  }

  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
  }

  /**
   * A null presentation name is shown as an empty string. The advise after it writes every later
   * edit of nameProperty back to the port's presentation.
   */
  private fun updateNameProperty(forwardedPort: ForwardedPort) {
    val name = forwardedPort.presentation.name ?: ""
    nameProperty.set(name)
    nameProperty.advise(lifetime) {
      forwardedPort.presentation.name = it
    }
  }

  /**
   * Mirrors updateNameProperty for the description: a null description is shown as empty, and
   * edits are written back to the port's presentation.
   */
  private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
    val description = forwardedPort.presentation.description ?: ""
    descriptionProperty.set(description)
    descriptionProperty.advise(lifetime) {
      forwardedPort.presentation.description = it
    }
  }

  /**
   * Keeps updateProperty equal to mirrorProperty only while the mirror holds a valid port. For
   * example, "8080" within the valid range is copied as is, while "abc" or a number outside the
   * range sets updateProperty to an empty string.
   */
  protected fun advisePortValueUpdate(lifetime: Lifetime, mirrorProperty: IProperty<String>, updateProperty: IProperty<String>) {
    mirrorProperty.advise(lifetime, {
      val portNumber = it.toIntOrNull()
      val newValue = if (portNumber != null && isPortNumberValid(portNumber)) it else ""
      updateProperty.set(newValue)
    })
  }

  /**
   * Returns the parsed port, or null when the text is not an integer or lies outside the valid
   * range. Every debug message is built only when debug logging is enabled.
   */
  protected fun getValidPortNumberOrNull(portString: @NlsSafe String): Int? {
    val portNumber = portString.toIntOrNull()
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-535226961, -535211441, 135359654087234L.toInt()) + portNumber, null)
    }
    if (portNumber == null) {
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(-535226968, 535207155, 135359654087234L.toInt()) + portString, null)
      }
      return null
    }
    val isValid = isPortNumberValid(portNumber)
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-535226967, -535209017, 135359654087234L.toInt()) + portString +
                   decodeString(-535226966, 535202732, 135359654087234L.toInt()) + isValid, null)
    }
    if (!isValid) {
      return null
    }
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-535226965, -535220607, 135359654087234L.toInt()) + portNumber, null)
    }
    return portNumber
  }

  /**
   * Reverse per-client ports get a link that opens the local port through the controller session.
   * All other ports get a direct link built from both port values.
   */
  private fun createLocalUrlLink(
    lifetime: Lifetime,
    forwardedPort: ForwardedPort,
    localPortValue: String,
    remotePortValue: String
  ): BeLink =
    if (isPerClientReversedForwardedPort(forwardedPort.configuration)) {
      createReversePortLocalUrlLink(lifetime, localPortValue)
    } else {
      createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
    }

  /**
   * The link shows the local port value, and its target is a fixed table string followed by the
   * remote port value.
   */
  private fun createDirectPortLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String,
    remotePortValue: String
  )= link(localPortValue, lifetime, decodeString(-2145426432, -2145433232, 1535452855286L.toInt()) + remotePortValue)

  /**
   * Clicking fires openUrlInBrowser on the controller session's protocol with a fixed table string
   * plus the local port value. A controller session must exist at click time, because of the !! on
   * the session lookup.
   */
  private fun createReversePortLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String
  ): BeLink =
    link(localPortValue, lifetime) {
      getControllerSessionOrNull(getApplication())!!.protocol.portForwardingModel.openUrlInBrowser
        .fire(decodeString(-468374621, -468357979, 85465085867102L.toInt()) + localPortValue)
    }

  /**
   * Every validation result of the remote text box updates myHasError, so hasError follows what
   * the user types.
   */
  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox =
    (textBox(
      portProperty, lifetime
    ).withValidationRule(
      lifetime, getRemotePortTextBoxValidator()
    ) as BeTextBox).also { tb ->
      tb.validationResult.advise(lifetime) {
        myHasError.set(it.state != ValidationStates.validationPassed)
      }
    }

  /**
   * Returns one horizontal grid whose single element is swapped as status, bound port and
   * read-only state change. The handlers are registered in order: status, then port, then
   * read-only. Because of that order, the read-only layout is applied last when the row starts out
   * read-only.
   */
  protected fun createLocalPortWithUrl(
    lifetime: Lifetime, remotePortValueTextBox: BeTextBox, nameTextBox: BeTextBox
  ): BeGrid {
    val localPortWithUrlGrid = horizontalGrid { }
    statusProperty.status.advise(lifetime) {
      // reset runs before the cell is rebuilt so that the link or text box is built from freshly
      // copied port values.
      reset()
      updatePortStatus(it, remotePortValueTextBox, localPortWithUrlGrid)
    }
    forwardedPortProperty.advise(lifetime) {
      // An exposed URL configuration takes precedence over the status-based layout. Any other
      // port, or no port, falls back to the current status.
      if (it != null && isExposedPort(it.configuration)) {
        updateRowAsExposed(it.configuration as PortConfiguration.UrlExposure, remotePortValueTextBox, localPortWithUrlGrid)
      } else {
        updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlGrid)
      }
    }
    isReadOnlyProperty.whenTrue(lifetime) {
      updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlGrid, nameTextBox)
    }
    return localPortWithUrlGrid
  }

  /**
   * Three outcomes are possible. Text that is not an integer gives an error, and a number outside
   * the valid range gives an error that quotes the number and the range. Anything else passes.
   */
  protected fun validatePortString(it: String): ValidationCheckResult {
    val portNumber = it.toIntOrNull() ?: return ValidationCheckResult(
      SplitBackendBundle.message(decodeString(-362491839, -362504141, 53978786467763L.toInt())),
      states = ValidationStates.validationError
    )
    if (!isPortNumberValid(portNumber)) {
      return ValidationCheckResult(
        PlatformSplitBundle.message(
          decodeString(-362491840, -362507072, 53978786467763L.toInt()),
          portNumber, PortForwardingConfiguration.getValidPortsRange().toString()
        ),
        states = ValidationStates.validationError
      )
    }
    return ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  /**
   * Blank text passes, so the local port may be left empty. Otherwise the text must first pass the
   * range check and must then not already be forwarded on the frontend side.
   */
  open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = {
    if(it.isBlank()) {
      ValidationCheckResult(states = ValidationStates.validationPassed)
    }
    else {
      validatePortString(it)
        .takeIf { validationRes ->
          validationRes.states != ValidationStates.validationPassed
        } ?: run {
        val portNumber = it.toIntOrNull()
        if (portNumber == null) {
          return@run ValidationCheckResult(
            SplitBackendBundle.message(decodeString(-639994141, 639993309, 112042171836708L.toInt())),
            states = ValidationStates.validationError
          )
        }
        if (isFrontendPortAlreadyForwarded(portNumber)) {
          ValidationCheckResult(
            SplitBackendBundle.message(decodeString(-639994144, -640015194, 112042171836708L.toInt())),
            states = ValidationStates.validationError
          )
        } else {
          ValidationCheckResult(
            states = ValidationStates.validationPassed
          )
        }
      }
    }
  }

  /**
   * Unlike the local validator, blank text fails here because it is not an integer. toInt cannot
   * throw in the passed branch, since passing validatePortString means the text parsed.
   */
  open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = {
    val result = validatePortString(it)
    if(result.states == ValidationStates.validationPassed) {
      if (isBackendPortAlreadyForwarded(it.toInt())) {
        ValidationCheckResult(SplitBackendBundle.message(decodeString(1670955500, 1670967649, 128704660938281L.toInt())),
                              states = ValidationStates.validationError)
      } else {
        ValidationCheckResult(states = ValidationStates.validationPassed)
      }
    } else {
      result
    }
  }

  /**
   * Looks for a clash among all ports of the current controller session's per-client manager,
   * filtered by the backend port. The lookup needs a controller session to exist.
   */
  private fun isBackendPortAlreadyForwarded(port: Int): Boolean =
    PerClientPortForwardingManager.getInstance(getControllerSessionOrNull(getApplication())!!).getPorts()
      .filterBackendForwardedPorts(port)
      .isNotEmpty()

  /**
   * Same lookup as isBackendPortAlreadyForwarded, but filtered by the frontend port. The local
   * validator uses it to reject duplicate local ports.
   */
  private fun isFrontendPortAlreadyForwarded(port: Int): Boolean =
    PerClientPortForwardingManager.getInstance(getControllerSessionOrNull(getApplication())!!).getPorts()
      .filterFrontendForwardedPorts(port)
      .isNotEmpty()

  /**
   * The icon and tooltip start as the error defaults and each branch replaces them. Pending gives
   * an editable local text box, Success gives a link, and Error gives a label. On Success with no
   * bound port, the grid is left unchanged and the error defaults remain.
   */
  private fun updatePortStatus(status: PortForwardingStatus, remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid) {
    var tooltip = getErrorTooltipMessage()
    var icon = errorIcon
    val forwardedPort = forwardedPortProperty.value
    val localPortValue = localPortValueProperty.value
    val remotePortValue = remotePortValueProperty.value
    when (status) {
      is PortForwardingStatus.Pending -> {
        icon = status.defaultIcon
        tooltip = status.getMessage(forwardedPort)
        // Each Pending status builds a new validated local text box. Its results also feed
        // myHasError.
        val localPortTextBox = (textBox(localPortValueProperty, lifetime).withValidationRule(
          lifetime, getLocalPortTextBoxValidator()
        ) as BeTextBox).also { tb ->
          tb.validationResult.advise(lifetime) {
            myHasError.set(it.state != ValidationStates.validationPassed)
          }
        }
        setElement(localPortWithUrlGrid, localPortTextBox)
      }
      is PortForwardingStatus.Success -> {
        // Once forwarding succeeds, the remote port can no longer be edited.
        remotePortValueTextBox.enabled.set(false)
        if (forwardedPort != null) {
          setElement(
            localPortWithUrlGrid,
            createLocalUrlLink(lifetime, forwardedPort, localPortValue, remotePortValue)
          )
          // The port's own presentation icon and tooltip win. The forwarded icon and default
          // message are used only when those are null.
          icon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltip = forwardedPort.presentation.tooltip ?: getForwardedStateTooltipMessage()
        }
      }
      is PortForwardingStatus.Error -> {
        icon = errorIcon
        tooltip = getErrorTooltipMessage()
        setElement(localPortWithUrlGrid, label(getErrorTooltipMessage()))
      }
    }
    // The tooltip and icon are written after the branch so the status icon built in asLineInTable
    // reflects the chosen status.
    tooltipProperty.set(tooltip)
    statusProperty.icon.set(icon)
  }

  /**
   * Shows the link when a port is bound, then disables the remote box, the local cell and the name
   * box. The read-only tooltip replaces whatever updatePortStatus set.
   */
  private fun updateRowAsReadonly(
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
    nameTextBox: BeTextBox
  ) {
    tooltipProperty.set(getReadOnlyTooltipText())
    forwardedPortProperty.value?.let {
      setElement(
        localPortWithUrlGrid,
        createLocalUrlLink(lifetime, it, localPortValueProperty.value, remotePortValueProperty.value)
      )
    }
    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  /**
   * Both the shown text and the link target are the exposed URL. The URL is also stored in
   * localPortValueProperty, so later links built from that property use it.
   */
  private fun updateRowAsExposed(
    portConfiguration: PortConfiguration.UrlExposure,
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid
  ) {
    localPortValueProperty.set(portConfiguration.exposedUrl)
    setElement(localPortWithUrlGrid, link(localPortValueProperty.value, lifetime, portConfiguration.exposedUrl))
    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
  }

  private companion object {

    // Packed string tables; entries are decoded on first use and cached
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(40).also {
      val count = unpackStrings("", 8, 1, ::stringMask, it, 0)
      unpackStrings("", 12, 4, ::stringMask, it, count)
    }

    /**
     * Cache indexed like encodedStrings. An entry stays null until decode fills it.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(40)

    private val encodedKeys: Array<String?> = arrayOfNulls<String>(3).also {
      unpackStrings("", 59, 101, ::keyMask, it, 0)
    }

    /**
     * Cache for the three key entries, used the same way as decodedStrings.
     */
    private val decodedKeys: Array<String?> = arrayOfNulls(3)

    /**
     * A single logger shared by all instances, named after the companion class.
     */
    private val logger: Logger = Logger.getInstance(Companion::class.java)

    private val errorIcon: Icon = AllIcons.General.BalloonError

    private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

    /**
     * Both ends of the configured range are accepted. For a range a..b, the ports a and b are
     * valid, while a-1 and b+1 are not.
     */
    private fun isPortNumberValid(port: Int): Boolean {
      val validPortsRange = PortForwardingConfiguration.getValidPortsRange()
      return (port <= validPortsRange.last && validPortsRange.first <= port)
    }

    @Nls
    private fun getErrorTooltipMessage() = SplitBackendBundle.message(decodeKey(633195064, -633187720, 37335517501584L.toInt()))

    @Nls
    private fun getForwardedStateTooltipMessage() = SplitBackendBundle.message(decodeKey(-477371807, 477392442, 131959052579016L.toInt()))

    @Nls
    private fun getReadOnlyTooltipText() = SplitBackendBundle.message(decodeKey(1093098432, 1093106760, 96798879811946L.toInt()))

    /**
     * The selector, after xor with the salt and a constant, keeps only its low 16 bits as the
     * table index. The seed xor salt supplies the two starting key bytes.
     */
    private fun decodeString(selector: Int, seed: Int, salt: Int): String =
      decode((selector xor salt xor 0x5fe6) and 0xffff, seed xor salt, encodedStrings, decodedStrings, ::stringShift)

    /**
     * Same scheme as decodeString, with a different constant, the key table and the keyShift
     * lookup.
     */
    private fun decodeKey(selector: Int, seed: Int, salt: Int): String =
      decode((selector xor salt xor 0xffffd2a8.toInt()) and 0xffff, seed xor salt, encodedKeys, decodedKeys, ::keyShift)

    // Splits a packed table into length-prefixed entries (the first length is given) and unmasks each character
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, key: (Int) -> Int, target: Array<String?>, start: Int): Int {
      // Starting at start and returning the next free slot lets a second call append after the
      // entries of the first.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The character is xored with the table-wide mask combined with a position-dependent
          // value, and that value repeats every 7 characters.
          chars[i] = (chars[i].code xor (mask xor key(i))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        // After the first entry, each entry's length is stored as the code of the character just
        // before it.
        length = packed[position].code
        position++
      }
    }

    // Decodes one table entry with two rolling byte keys, alternating between even and odd characters
    private fun decode(index: Int, seed: Int, encoded: Array<String?>, decoded: Array<String?>, shift: (Int) -> Int): String {
      // Each index is decoded at most once. Later calls return the cached string.
      decoded[index]?.let { return it }
      val chars = encoded[index]!!.toCharArray()
      // Only the low byte of the first character chooses the shift that both starting keys
      // subtract.
      val leadingShift = shift(chars[0].code and 0xff)
      var evenKey = (seed and 0xff) - leadingShift
      // Wraps the key back into 0..255. For example, a seed low byte of 10 with a shift of 30
      // gives -20, which becomes 236.
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key starts from the seed's second byte.
      var oddKey = ((seed and 0xffff) ushr 8) - leadingShift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character the key is rotated right by 3 within 8 bits and xored with the
          // decoded character, so every later character depends on all earlier ones of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decoded[index] = result
      return result
    }

    /**
     * Position-dependent values for the string table, repeating every 7 positions.
     */
    private fun stringMask(position: Int): Int = when (position % 7) {
      0 -> 118
      1 -> 11
      2 -> 84
      3 -> 80
      4 -> 56
      5 -> 89
      else -> 24
    }

    /**
     * Position-dependent values for the key table, repeating every 7 positions.
     */
    private fun keyMask(position: Int): Int = when (position % 7) {
      0 -> 91
      1 -> 86
      2 -> 120
      3 -> 20
      4 -> 102
      5 -> 17
      else -> 17
    }

    /**
     * Lookup from a byte value to a shift. The argument is always masked to 0..255, so the else
     * branch covers only 255.
     */
    private fun stringShift(leadingChar: Int): Int = when (leadingChar) {
      0 -> 208
      1 -> 178
      2 -> 112
      3 -> 0
      4 -> 162
      5 -> 25
      6 -> 132
      7 -> 90
      8 -> 47
      9 -> 222
      10 -> 185
      11 -> 58
      12 -> 111
      13 -> 16
      14 -> 95
      15 -> 235
      16 -> 14
      17 -> 226
      18 -> 5
      19 -> 52
      20 -> 193
      21 -> 246
      22 -> 67
      23 -> 191
      24 -> 10
      25 -> 75
      26 -> 165
      27 -> 186
      28 -> 163
      29 -> 223
      30 -> 197
      31 -> 6
      32 -> 4
      33 -> 15
      34 -> 27
      35 -> 216
      36 -> 254
      37 -> 60
      38 -> 199
      39 -> 247
      40 -> 204
      41 -> 120
      42 -> 135
      43 -> 169
      44 -> 88
      45 -> 203
      46 -> 156
      47 -> 159
      48 -> 12
      49 -> 175
      50 -> 26
      51 -> 63
      52 -> 166
      53 -> 140
      54 -> 108
      55 -> 83
      56 -> 245
      57 -> 76
      58 -> 137
      59 -> 160
      60 -> 101
      61 -> 91
      62 -> 209
      63 -> 53
      64 -> 238
      65 -> 210
      66 -> 103
      67 -> 69
      68 -> 87
      69 -> 33
      70 -> 184
      71 -> 119
      72 -> 105
      73 -> 144
      74 -> 134
      75 -> 221
      76 -> 81
      77 -> 89
      78 -> 106
      79 -> 56
      80 -> 154
      81 -> 198
      82 -> 122
      83 -> 249
      84 -> 54
      85 -> 251
      86 -> 80
      87 -> 232
      88 -> 131
      89 -> 49
      90 -> 28
      91 -> 116
      92 -> 240
      93 -> 96
      94 -> 188
      95 -> 126
      96 -> 124
      97 -> 136
      98 -> 2
      99 -> 117
      100 -> 236
      101 -> 183
      102 -> 70
      103 -> 206
      104 -> 205
      105 -> 130
      106 -> 147
      107 -> 148
      108 -> 19
      109 -> 31
      110 -> 114
      111 -> 179
      112 -> 211
      113 -> 98
      114 -> 68
      115 -> 227
      116 -> 129
      117 -> 190
      118 -> 55
      119 -> 1
      120 -> 241
      121 -> 125
      122 -> 34
      123 -> 23
      124 -> 13
      125 -> 8
      126 -> 43
      127 -> 71
      128 -> 143
      129 -> 72
      130 -> 200
      131 -> 161
      132 -> 94
      133 -> 150
      134 -> 17
      135 -> 212
      136 -> 11
      137 -> 82
      138 -> 110
      139 -> 38
      140 -> 152
      141 -> 59
      142 -> 237
      143 -> 153
      144 -> 21
      145 -> 121
      146 -> 36
      147 -> 93
      148 -> 50
      149 -> 109
      150 -> 213
      151 -> 64
      152 -> 243
      153 -> 146
      154 -> 92
      155 -> 217
      156 -> 228
      157 -> 225
      158 -> 3
      159 -> 37
      160 -> 141
      161 -> 115
      162 -> 24
      163 -> 230
      164 -> 187
      165 -> 189
      166 -> 171
      167 -> 85
      168 -> 234
      169 -> 102
      170 -> 181
      171 -> 57
      172 -> 253
      173 -> 62
      174 -> 51
      175 -> 149
      176 -> 42
      177 -> 167
      178 -> 7
      179 -> 233
      180 -> 73
      181 -> 84
      182 -> 174
      183 -> 177
      184 -> 151
      185 -> 229
      186 -> 86
      187 -> 97
      188 -> 66
      189 -> 207
      190 -> 180
      191 -> 170
      192 -> 164
      193 -> 239
      194 -> 77
      195 -> 99
      196 -> 45
      197 -> 231
      198 -> 100
      199 -> 138
      200 -> 142
      201 -> 242
      202 -> 155
      203 -> 29
      204 -> 127
      205 -> 78
      206 -> 250
      207 -> 173
      208 -> 133
      209 -> 46
      210 -> 128
      211 -> 65
      212 -> 145
      213 -> 201
      214 -> 22
      215 -> 192
      216 -> 104
      217 -> 139
      218 -> 35
      219 -> 113
      220 -> 220
      221 -> 157
      222 -> 61
      223 -> 196
      224 -> 118
      225 -> 219
      226 -> 172
      227 -> 79
      228 -> 32
      229 -> 123
      230 -> 194
      231 -> 195
      232 -> 9
      233 -> 30
      234 -> 244
      235 -> 168
      236 -> 74
      237 -> 255
      238 -> 214
      239 -> 252
      240 -> 39
      241 -> 44
      242 -> 158
      243 -> 224
      244 -> 41
      245 -> 176
      246 -> 248
      247 -> 202
      248 -> 48
      249 -> 218
      250 -> 215
      251 -> 18
      252 -> 40
      253 -> 20
      254 -> 107
      else -> 182
    }

    /**
     * Lookup for the key table, called the same way as stringShift. Its else branch likewise
     * covers only 255.
     */
    private fun keyShift(leadingChar: Int): Int = when (leadingChar) {
      0 -> 150
      1 -> 14
      2 -> 120
      3 -> 185
      4 -> 117
      5 -> 90
      6 -> 121
      7 -> 215
      8 -> 219
      9 -> 69
      10 -> 33
      11 -> 47
      12 -> 250
      13 -> 179
      14 -> 125
      15 -> 133
      16 -> 149
      17 -> 162
      18 -> 201
      19 -> 16
      20 -> 182
      21 -> 25
      22 -> 29
      23 -> 193
      24 -> 27
      25 -> 153
      26 -> 1
      27 -> 242
      28 -> 247
      29 -> 198
      30 -> 20
      31 -> 12
      32 -> 85
      33 -> 100
      34 -> 126
      35 -> 167
      36 -> 94
      37 -> 141
      38 -> 2
      39 -> 83
      40 -> 253
      41 -> 36
      42 -> 144
      43 -> 145
      44 -> 99
      45 -> 5
      46 -> 74
      47 -> 210
      48 -> 164
      49 -> 122
      50 -> 134
      51 -> 197
      52 -> 86
      53 -> 130
      54 -> 203
      55 -> 240
      56 -> 165
      57 -> 206
      58 -> 106
      59 -> 58
      60 -> 140
      61 -> 248
      62 -> 177
      63 -> 67
      64 -> 26
      65 -> 163
      66 -> 110
      67 -> 9
      68 -> 213
      69 -> 66
      70 -> 89
      71 -> 228
      72 -> 218
      73 -> 123
      74 -> 98
      75 -> 211
      76 -> 42
      77 -> 192
      78 -> 194
      79 -> 222
      80 -> 75
      81 -> 50
      82 -> 31
      83 -> 202
      84 -> 62
      85 -> 49
      86 -> 217
      87 -> 48
      88 -> 40
      89 -> 97
      90 -> 180
      91 -> 13
      92 -> 157
      93 -> 176
      94 -> 189
      95 -> 80
      96 -> 95
      97 -> 231
      98 -> 11
      99 -> 3
      100 -> 45
      101 -> 230
      102 -> 143
      103 -> 108
      104 -> 6
      105 -> 171
      106 -> 128
      107 -> 107
      108 -> 224
      109 -> 81
      110 -> 118
      111 -> 199
      112 -> 63
      113 -> 147
      114 -> 17
      115 -> 52
      116 -> 142
      117 -> 76
      118 -> 57
      119 -> 227
      120 -> 96
      121 -> 191
      122 -> 254
      123 -> 166
      124 -> 7
      125 -> 244
      126 -> 207
      127 -> 41
      128 -> 155
      129 -> 252
      130 -> 237
      131 -> 72
      132 -> 168
      133 -> 172
      134 -> 112
      135 -> 132
      136 -> 93
      137 -> 22
      138 -> 109
      139 -> 234
      140 -> 175
      141 -> 124
      142 -> 55
      143 -> 223
      144 -> 139
      145 -> 15
      146 -> 68
      147 -> 146
      148 -> 255
      149 -> 229
      150 -> 84
      151 -> 181
      152 -> 235
      153 -> 44
      154 -> 8
      155 -> 246
      156 -> 104
      157 -> 43
      158 -> 65
      159 -> 78
      160 -> 82
      161 -> 225
      162 -> 77
      163 -> 236
      164 -> 170
      165 -> 79
      166 -> 103
      167 -> 239
      168 -> 195
      169 -> 169
      170 -> 216
      171 -> 241
      172 -> 159
      173 -> 116
      174 -> 232
      175 -> 37
      176 -> 61
      177 -> 160
      178 -> 4
      179 -> 173
      180 -> 158
      181 -> 23
      182 -> 243
      183 -> 64
      184 -> 38
      185 -> 0
      186 -> 54
      187 -> 226
      188 -> 34
      189 -> 59
      190 -> 88
      191 -> 220
      192 -> 60
      193 -> 51
      194 -> 154
      195 -> 28
      196 -> 113
      197 -> 245
      198 -> 101
      199 -> 53
      200 -> 91
      201 -> 24
      202 -> 233
      203 -> 238
      204 -> 151
      205 -> 221
      206 -> 19
      207 -> 71
      208 -> 196
      209 -> 70
      210 -> 127
      211 -> 56
      212 -> 161
      213 -> 129
      214 -> 138
      215 -> 205
      216 -> 200
      217 -> 188
      218 -> 35
      219 -> 39
      220 -> 186
      221 -> 214
      222 -> 46
      223 -> 73
      224 -> 183
      225 -> 137
      226 -> 30
      227 -> 136
      228 -> 18
      229 -> 249
      230 -> 184
      231 -> 187
      232 -> 178
      233 -> 156
      234 -> 174
      235 -> 111
      236 -> 131
      237 -> 208
      238 -> 102
      239 -> 10
      240 -> 92
      241 -> 114
      242 -> 251
      243 -> 148
      244 -> 119
      245 -> 105
      246 -> 21
      247 -> 115
      248 -> 152
      249 -> 135
      250 -> 209
      251 -> 204
      252 -> 32
      253 -> 212
      254 -> 87
      else -> 190
    }
  }
}
