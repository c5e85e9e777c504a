/*
 * Builds a tab of server-driven BeDSL controls that shows and edits connection settings: an enable
 * checkbox with a reset link, a hint shown while disabled, and collapsible panels for ping delays,
 * transport and wire state, and one row per numeric configuration property. getControl first gets
 * the model from the subclass inside a lifetime bracket and stores it in _model, and every panel
 * builder reads it through model, so the builders must run after that bracket. Text boxes bind to
 * the model's string properties and are checked as non-negative integers. Each collapsible panel
 * writes its expanded flag back into model.componentState. Labels, messages and grid ids come from
 * decryptString, which decodes entries of a companion string table on first use.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import org.jetbrains.annotations.ApiStatus
import kotlin.time.DurationUnit

/**
 * Subclasses supply the model and the two drop actions, and this base class turns them into
 * controls.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Set while the lifetime passed to getControl is alive, and null before that and after the
   * lifetime ends.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null
  protected val model: ConnectionConfigInternalWidgetModel
    get() {
      // error throws IllegalStateException, so reading model before getControl, or after its
      // lifetime has ended, fails instead of returning null.
      return _model ?: error(decryptString(-92142210 - 28951, -92142210 - 32356, 59841687160508L.toInt()))
    }

  /**
   * Called once per getControl call, from the opening action of the lifetime bracket.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  abstract fun dropTransport(project: Project)

  abstract fun dropWire(project: Project)

  /**
   * Availability is read from the application-level ConnectionConfigurationWidgetService and does
   * not depend on the project argument.
   */
  override fun isAvailable(project: Project): Boolean {
    return ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isAvailable
  }

  /**
   * Builds the tab: the enable toggle, the hint shown while disabled and the connection panels.
   */
  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // bracketIfAlive runs the first action only if the lifetime is still alive and runs the second
    // when the lifetime ends. The model subscribes to proxy state and starts its wire stats
    // updater under the same lifetime before it becomes visible to the builders below.
    lifetime.bracketIfAlive({
                              with (getModel(lifetime, project)) {
                                subscribeOnProxyState(lifetime)
                                startWireStatsUpdater(lifetime)
                                _model = this
                              }
                            },
                            {
                              this._model = null
                            })
    return scrollablePanel(horizontalScrollPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanel = verticalGrid {
        enableTogglePanel(lifetime)
      }
      val disabledTextPanel = verticalGrid {
        disabledTextPanel()
      }
      val connectionPanel = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        // Runs last in this grid, so subclass panels appear below the configuration panel.
        addAdditionalPanels(this, lifetime, project)
      }
      // enabled is nullable. Null and false both show the hint and hide the connection panels, and
      // only true shows the panels.
      model.enabledProperty.advise(lifetime) { enabled ->
        disabledTextPanel.setVisibility(enabled == null || enabled == false)
        connectionPanel.setVisibility(enabled == true)
      }
      // The three grids are built once, and afterwards only their visibility changes.
      return@scrollablePanel verticalGrid {
        row { enableTogglePanel }
        row { disabledTextPanel }
        row { connectionPanel }
      }.withMargin(15, 20, 20, 20)
    }
  }

  /**
   * Override to add additional panels
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
  }

  /**
   * Row with the enable checkbox and the reset link.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime): Unit = row {
    // newRowChild starts the row and existingRowChild appends to it, so the checkbox and the reset
    // link share one row.
    verticalGrid(decryptString(-1633132200 - 21285, 1633132200 + 15350, 63538113027321L.toInt())) {
      newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
        checkbox(PlatformSplitBundle.message(decryptString(190837920 - (-29330).toChar().code,
                                                           -190837920 - -(-18144).toChar().code,
                                                           16140677903867L.toInt())),
                 model.enabledProperty,
                 lifetime = lifetime)
      }
      existingRowChild(BeSizingType.Fit) {
        createResetButton(lifetime)
      }
    }
  }

  /**
   * Returns true if the configuration is enabled and some properties have non-default values
   */
  private fun requireReset(): Boolean {
    // While the service reports the configuration as disabled there is nothing to reset, whatever
    // the stored values are.
    if (!ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled) return false
    // The filter returns false for names listed in propertiesExpandState, so expanding or
    // collapsing a panel alone never makes the reset link appear.
    return !model.componentState.isEqualToDefault { property ->
      if (propertiesExpandState.any { it == property.name }) return@isEqualToDefault false // ignore expanded states
      true
    }
  }

  /**
   * Keeps the stored properties that pass the filter and compares each one with its default. A
   * state with no properties, or one whose properties are all filtered out, counts as equal,
   * because all on an empty sequence is true.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    return this.__getProperties()
      .filter { filter(it) }
      .all { it.isEqualToDefault() }
  }

  /**
   * Hint shown while the configuration is disabled.
   */
  private fun VerticalGridBuilder.disabledTextPanel() = row {
    // DISABLED_LABEL_MARGIN_LEFT is 27, so the hint sits 7 units further right than the sub-item
    // labels.
    label(PlatformSplitBundle.message(decryptString(833474130 - 6063, 833474130 + 10642, 56221955368045L.toInt())))
      .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
  }

  /**
   * Link that resets the configuration; visible only while there is something to reset.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    return link(PlatformSplitBundle.message(decryptString(812765070 - (-11875).toChar().code,
                                                          -812765070 - -(-7864).toChar().code,
                                                          31727736123187L.toInt())), lifetime) {
      // The click only calls the model. Visibility is recomputed by the subscriptions below when
      // the reset changes the properties.
      model.resetConfiguration()
    }.apply {
      // Shown only when enabled is exactly true and requireReset also returns true.
      model.enabledProperty.advise(lifetime) { enable ->
        val isVisible = enable == true && requireReset()
        setVisibility(isVisible)
      }

      // When the delay text becomes empty the link is shown even if requireReset returns false,
      // and likewise for the UI delay below.
      model.delayPingDirectProperty.subscribeOnChange(lifetime) { durationEntry ->
        val isVisible = durationEntry.value.isEmpty() || requireReset()
        setVisibility(isVisible)
      }
      model.delayPingUiProperty.subscribeOnChange(lifetime) { durationEntry ->
        val isVisible = durationEntry.value.isEmpty() || requireReset()
        setVisibility(isVisible)
      }

      // Any change to a connection configuration property rechecks whether a reset is needed.
      model.getConnectionConfigProperties().forEach {
        it.subscribeOnChange(lifetime) {
          setVisibility(requireReset())
        }
      }

      // Sets the initial visibility before any change arrives.
      setVisibility(requireReset())
    }
  }

  /**
   * Collapsible panel with a ping row for each ping kind.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      // The panel starts with the stored pingPanelExpanded flag. Toggling it writes the new state
      // back into componentState, which requireReset then ignores.
      val grid = verticalGrid(decryptString(-743691180 + -(-22705).toChar().code, -743691180 - 14777,
                                            75741004535798L.toInt())) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }
      inCollapsiblePanel(
        grid, PlatformSplitBundle.message(decryptString(-743691180 + -(-22704).toChar().code, 743691180 + 30316,
                                                        75741004535798L.toInt())),
        model.componentState.pingPanelExpanded).apply { isExpanded().advise(lifetime) { model.componentState.pingPanelExpanded = it } }
    }
  }

  /**
   * Row with the ping value of the given kind, its delay text box and its unit.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, kind: PingKind) {
    // property carries the editable delay text and its unit, and pingValueProperty the measured
    // ping shown read-only.
    val property = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }

    val pingValueProperty = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }

    // Clear a stored value that is not a number
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(kind.description).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit) {
      // A monospace font with a minimum width of 50 is used for the value label, which updates
      // from the property for the lifetime.
      label(pingValueProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(width = 50)
        .withMargin(left = 20)
    }

    existingRowChild(BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decryptString(1178057160 + 3519, -1178057160 - 6802, 97398151435638L.toInt())))
        .withMargin(left = 25)
    }

    existingRowChild(BeSizingType.Fit) {
      // Edits go into property.value and are checked by intValueTextBoxValidationRule.
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, ::intValueTextBoxValidationRule)
        .withMargin(left = 5)
    }

    existingRowChild(BeSizingType.Fit) {
      // The combo box edits property.unit, which is separate from the delay text.
      durationUnitComboBox(lifetime, property)
    }
  }

  /**
   * Collapsible panel with the transport and wire connection states.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val grid = verticalGrid(decryptString(1368370800 - (-23331).toChar().code, -1368370800 - -29939,
                                            124984916646755L.toInt())) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }
      inCollapsiblePanel(
        grid,
        PlatformSplitBundle.message(decryptString(1368370800 - (-23332).toChar().code, -1368370800 - -32138,
                                                  124984916646755L.toInt())),
        model.componentState.connectionStatePanelExpanded
      ).apply { isExpanded().advise(lifetime) { model.componentState.connectionStatePanelExpanded = it } }
    }
  }

  /**
   * The speed label uses Fill sizing, so it takes the width left over in the row. The button calls
   * the subclass dropTransport for this project.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decryptString(764531310 - (-20446).toChar().code,
                                                      764531310 - (-13648).toChar().code,
                                                      87081226416314L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fill) {
      label(model.transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit) {
      button(
        PlatformSplitBundle.message(decryptString(1325641980 + 28575, -1325641980 + -(-19718).toChar().code,
                                                  34382538879598L.toInt())),
        lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Has the same layout as transportPanel, but the state label uses Fit sizing instead of Fill and
   * the button calls dropWire.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decryptString(-1064288400 - -(-22617).toChar().code,
                                                      1064288400 - (-19443).toChar().code,
                                                      56430511060451L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit) {
      label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit) {
      button(
        PlatformSplitBundle.message(decryptString(-1186445640 - -7471, 1186445640 + 15198, 137029745144092L.toInt())),
        lifetime) {
        dropWire(project)
        _model = null
      }.withMargin(left = 20)
    }
  }

  /**
   * Collapsible panel with a row for each connection configuration property.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    // Follows the same collapsible pattern as the ping panel, with the flag kept in
    // connectionConfigPanelExpanded.
    row {
      val grid = verticalGrid(decryptString(1118813520 + 4291, -1118813520 - 1698, 17782283427049L.toInt())) {
        connectionControlPanel(lifetime)
      }
      inCollapsiblePanel(
        grid, PlatformSplitBundle.message(decryptString(1118813520 + 4288, -1118813520 - 14350, 17782283427049L.toInt())),
        model.componentState.connectionConfigPanelExpanded).apply {
        this.isExpanded().advise(lifetime) { model.componentState.connectionConfigPanelExpanded = it }
      }
    }
  }

  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    // The call resolves to the SpanGridBuilder overload of connectionConfigPanel, because the
    // receiver here is a SpanGridBuilder and not a VerticalGridBuilder.
    connectionConfigPanel(lifetime)
  }

  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    // Adds one row per property, in the order getConnectionConfigProperties returns them.
    model.getConnectionConfigProperties().forEach { entry ->
      addConnectionConfigProperty(lifetime, entry)
    }
  }

  /**
   * Row with the property name, its text box and its unit combo box or suffix.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime,
                                                          property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(property.name).withSubItemMargin()
    }

    // Clear a stored value that is not a number
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    existingRowChild(BeSizingType.Fit) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, ::intValueTextBoxValidationRule)
        .withMargin(left = 10)
    }

    // Duration properties get a unit combo box, and int properties get a fixed suffix label
    // wrapped in a new Property. Any other ConnectionConfigProperty subtype throws here, so a new
    // subtype needs its own branch.
    val control = when (property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, property)
      }
      is ConnectionConfigIntProperty -> label(Property(property.suffix), lifetime)
      else -> error(decryptString(372763080 + (-5797).toChar().code, 372894150 - (-2042).toChar().code,
                                  86531078930914L.toInt()))
    }

    existingRowChild(BeSizingType.Fit) {
      control.withMargin(left = 5)
    }
  }

  @NlsSafe
  private fun shorten(unit: DurationUnit) = when (unit) {
    DurationUnit.MILLISECONDS -> decryptString(605150190 - (-10661).toChar().code, -605150190 - -28024,
                                               34304508893014L.toInt())
    else -> unit.name
  }

  /**
   * Text that is not an Int, including text beyond the Int range, fails with one message, and
   * negative numbers fail with another. For example, "1.5" fails the first check, "-5" fails the
   * second, and "0" and "12" pass.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val value = valueString.toIntOrNull() ?: return ValidationCheckResult(
      decryptString(408020910 + (-15279).toChar().code, 408020910 + (-18919).toChar().code, 40476179872063L.toInt()))
    if (value < 0) return ValidationCheckResult(
      decryptString(408020910 + (-15286).toChar().code, 408151980 - (-6083).toChar().code, 40476179872063L.toInt()))
    return ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  /**
   * The options come from ConnectionConfigInternalWidgetModel.durationUnitValues, each option is
   * labelled through shorten, and the width is capped at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
    return combobox(property.unit,
                    lifetime,
                    ConnectionConfigInternalWidgetModel.durationUnitValues,
                    extractLabel = { unit ->
                      label(shorten(unit))
                    }).withMargin(left = 5).withMaxSize(width = 150)
  }

  /**
   * Protected, so subclass panels added through addAdditionalPanels can indent by the same amount
   * as the built-in rows.
   */
  protected fun BeControl.withSubItemMargin(): BeControl {
    return withMargin(left = SUB_ITEM_MARGIN_LEFT)
  }

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    /**
     * Evaluates to 27.
     */
    private const val DISABLED_LABEL_MARGIN_LEFT = SUB_ITEM_MARGIN_LEFT + 7

    /**
     * Filled once in init, and each slot is later decoded from here by decryptString.
     */
    private val encodedStrings: Array<String?>
    /**
     * Holds each decoded string by slot, and stays null until that slot is first requested. Both
     * arrays have 44 slots.
     */
    private val decodedStrings: Array<String?>

    /**
     * The first chunk length is preset. After each chunk, the character that follows gives the
     * next chunk's length, which is why position is incremented before every read. When a block
     * runs out, the loop switches data, chunk length and key once for the second block and then
     * stops. The total number of chunks has to stay within the 44 slots.
     */
    init {
      // Unpacks the string table: two blocks of length-prefixed chunks, each chunk masked with its block key
      val strings = arrayOfNulls<String>(44)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = '\u0011'.code
      var position = -1
      var blockKey = 84
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask repeats every seven characters within a chunk, so index 8 uses the same mask
          // as index 1.
          val mask = when (index % 7) {
            0 -> 125
            1 -> 76
            2 -> 112
            3 -> 72
            4 -> 74
            5 -> 121
            else -> 46
          }
          chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        // Strings are stored in reading order, so the slot numbers used by decryptString depend on
        // the order of the chunks.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) break
        lastBlock = true
        data = ""
        dataLength = data.length
        chunkLength = 'I'.code
        position = -1
        blockKey = 4
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(44)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only id xor seed matters, and the key argument does not select the slot. The low 16 bits
      // of the result pick the slot, which has to fall below 44.
      val slot = (id xor seed xor 0x12d3) and 0xffff
      // Each slot is decoded at most once, and later calls return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks an offset from a 256-entry table, and
        // the offset is subtracted from both starting keys.
        val offset = when (chars[0].code and 0xff) {
          0 -> 54
          1 -> 32
          2 -> 142
          3 -> 106
          4 -> 25
          5 -> 205
          6 -> 207
          7 -> 22
          8 -> 51
          9 -> 21
          10 -> 76
          11 -> 104
          12 -> 157
          13 -> 147
          14 -> 189
          15 -> 150
          16 -> 239
          17 -> 231
          18 -> 226
          19 -> 30
          20 -> 131
          21 -> 234
          22 -> 103
          23 -> 68
          24 -> 75
          25 -> 176
          26 -> 225
          27 -> 172
          28 -> 132
          29 -> 27
          30 -> 77
          31 -> 122
          32 -> 35
          33 -> 178
          34 -> 127
          35 -> 33
          36 -> 187
          37 -> 208
          38 -> 5
          39 -> 164
          40 -> 222
          41 -> 8
          42 -> 213
          43 -> 152
          44 -> 169
          45 -> 235
          46 -> 161
          47 -> 163
          48 -> 84
          49 -> 57
          50 -> 171
          51 -> 64
          52 -> 36
          53 -> 58
          54 -> 249
          55 -> 118
          56 -> 60
          57 -> 143
          58 -> 72
          59 -> 12
          60 -> 1
          61 -> 112
          62 -> 43
          63 -> 197
          64 -> 20
          65 -> 39
          66 -> 116
          67 -> 98
          68 -> 192
          69 -> 250
          70 -> 3
          71 -> 180
          72 -> 81
          73 -> 251
          74 -> 145
          75 -> 236
          76 -> 87
          77 -> 66
          78 -> 11
          79 -> 138
          80 -> 166
          81 -> 62
          82 -> 23
          83 -> 209
          84 -> 73
          85 -> 53
          86 -> 174
          87 -> 41
          88 -> 217
          89 -> 125
          90 -> 15
          91 -> 254
          92 -> 107
          93 -> 111
          94 -> 101
          95 -> 202
          96 -> 2
          97 -> 215
          98 -> 253
          99 -> 151
          100 -> 91
          101 -> 17
          102 -> 255
          103 -> 47
          104 -> 242
          105 -> 177
          106 -> 59
          107 -> 218
          108 -> 74
          109 -> 224
          110 -> 240
          111 -> 248
          112 -> 204
          113 -> 110
          114 -> 40
          115 -> 216
          116 -> 102
          117 -> 78
          118 -> 214
          119 -> 198
          120 -> 149
          121 -> 99
          122 -> 45
          123 -> 232
          124 -> 154
          125 -> 191
          126 -> 93
          127 -> 6
          128 -> 4
          129 -> 184
          130 -> 26
          131 -> 148
          132 -> 144
          133 -> 247
          134 -> 193
          135 -> 71
          136 -> 126
          137 -> 123
          138 -> 119
          139 -> 95
          140 -> 46
          141 -> 120
          142 -> 140
          143 -> 194
          144 -> 7
          145 -> 105
          146 -> 10
          147 -> 203
          148 -> 38
          149 -> 83
          150 -> 146
          151 -> 243
          152 -> 37
          153 -> 133
          154 -> 49
          155 -> 241
          156 -> 156
          157 -> 245
          158 -> 124
          159 -> 48
          160 -> 24
          161 -> 159
          162 -> 121
          163 -> 219
          164 -> 165
          165 -> 182
          166 -> 114
          167 -> 89
          168 -> 70
          169 -> 88
          170 -> 237
          171 -> 13
          172 -> 65
          173 -> 50
          174 -> 56
          175 -> 29
          176 -> 90
          177 -> 135
          178 -> 167
          179 -> 34
          180 -> 223
          181 -> 69
          182 -> 211
          183 -> 200
          184 -> 109
          185 -> 128
          186 -> 79
          187 -> 115
          188 -> 141
          189 -> 117
          190 -> 94
          191 -> 210
          192 -> 230
          193 -> 113
          194 -> 9
          195 -> 96
          196 -> 134
          197 -> 196
          198 -> 63
          199 -> 201
          200 -> 31
          201 -> 162
          202 -> 108
          203 -> 195
          204 -> 85
          205 -> 130
          206 -> 175
          207 -> 170
          208 -> 186
          209 -> 55
          210 -> 28
          211 -> 179
          212 -> 181
          213 -> 185
          214 -> 100
          215 -> 80
          216 -> 18
          217 -> 221
          218 -> 244
          219 -> 86
          220 -> 129
          221 -> 233
          222 -> 188
          223 -> 199
          224 -> 212
          225 -> 92
          226 -> 206
          227 -> 227
          228 -> 246
          229 -> 158
          230 -> 168
          231 -> 190
          232 -> 61
          233 -> 44
          234 -> 160
          235 -> 14
          236 -> 137
          237 -> 97
          238 -> 183
          239 -> 238
          240 -> 173
          241 -> 19
          242 -> 136
          243 -> 139
          244 -> 153
          245 -> 82
          246 -> 16
          247 -> 42
          248 -> 67
          249 -> 0
          250 -> 252
          251 -> 155
          252 -> 52
          253 -> 229
          254 -> 220
          else -> 228
        }
        // key xor seed supplies both starting keys: its low byte for even positions and its next
        // byte for odd positions.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        // This wraps the result into 0..255. For example, a low byte of 10 with an offset of 54
        // gives -44, which becomes 212.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. Each decoded character is folded into
        // the next key of the same parity, so a character can only be decoded after the ones
        // before it at that parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // ((k ushr 3) or (k shl 5)) and 0xff rotates the 8-bit key right by 3. For example, 8
            // becomes 1 before it is xored with the character.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded string is interned before it is cached.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Lists the names of componentState properties that requireReset leaves out of the default
   * comparison. It is read by requireReset and can be initialised here because the companion, and
   * with it decryptString, is ready before any instance exists.
   */
  private val propertiesExpandState: Array<String> =
    arrayOf(decryptString(-1827377940 - 19610, 1827377940 + 4215, 10228784706177L.toInt()),
            decryptString(-1827377940 - 19609, 1827377940 + 21609, 10228784706177L.toInt()),
            decryptString(-1827377940 - 19612, 1827377940 + 22989, 10228784706177L.toInt()),
            decryptString(-1827377940 - 19611, 1827377940 + 20176, 10228784706177L.toInt()))
}
