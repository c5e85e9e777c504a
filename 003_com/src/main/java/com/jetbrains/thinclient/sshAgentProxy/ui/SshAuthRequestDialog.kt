/*
 * Builds the dialog that asks the user how to answer an SSH authentication request from another
 * process. It shows the requester's pid and executable and offers two choices: forward the local
 * agent or use a given key file. It also offers a ProvideAccessType choice and a link that shows
 * or hides the requester's process tree or command line. The UI DSL panel is bound to
 * AuthDialogState, and values reach the state only when applyChangesToState runs the panel's
 * apply. Every label text comes from the message bundle, with its key resolved through
 * decryptString, which reads a table built once by the companion initializer and caches each
 * result.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.SpacingConfiguration
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * coroutineScope is used only to launch the background lookup that fills the key field's hint.
 * authDialogState is both read for initial values and written through the panel bindings.
 */
internal class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo
) : DialogBuilder() {

  /**
   * Starts false, so the command line is hidden when the dialog opens. Listeners registered on it
   * rewrite the link text and show or hide the scroll pane on each toggle.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * This is the inner DSL panel whose bindings are applied. It differs from the BorderLayout
   * wrapper used as the center panel, which also holds the scroll pane.
   */
  private val dialogPanel: DialogPanel

  init {
    // The three lookups below share this seed, and decryptString combines it with each index to
    // pick a table slot. Changing either value selects a different entry.
    val seed = 125464326505813L.toInt()
    // The pair is ordered as wrapper first and DSL panel second. The wrapper is shown, and the DSL
    // panel is kept for applying its bindings.
    val (panel, panel1) = createAuthRequestPanel(authDialogState, requesterProcess)
    dialogPanel = panel1
    setCenterPanel(panel)

    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(-258131282, -258137923, seed)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(-258131287, -258134402, seed)))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(-258131288, -258127535, seed)))
  }

  /**
   * Copies the current component values into authDialogState through the bindings for
   * forwardingType, keyPath and provideAccessType. Until it is called the state keeps its old
   * values.
   */
  fun applyChangesToState(): Unit = dialogPanel.apply()

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    // Used only for the BorderLayout constraint lookups at the end. Each label inside the panel
    // passes its own seed inline.
    val seed = 139874385385652L.toInt()
    val mainPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(-1380154516, 1380145043, 134104678710427L.toInt())))
      }
      panel {
        // Tighter rows for the process details
        val spacingConfiguration = object : SpacingConfiguration by IntelliJSpacingConfiguration() {
          // Only the vertical gap between components is overridden. Every other spacing value is
          // delegated to IntelliJSpacingConfiguration.
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(-650946417, 650936804, 69152617490276L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(1827688073, 1827677678, 25513933435237L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      // The group is bound to forwardingType by the bind call at its closing brace. Each radio
      // button carries the ForwardingType it stands for, and apply stores the selected one.
      buttonsGroup("") {
        row {
          radioButton(
            PlatformFrontendSplitBundle.message(decryptString(-498659243, 498630677, 3143417409467L.toInt())),
            ForwardingType.LocalAgent,
          ).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp)
            .applyToComponent { toolTipText = PlatformFrontendSplitBundle.message(decryptString(-353281431, 353296429, 85972007085448L.toInt())) }
        }
        row {
          val keyPathRadioButton = radioButton(
            PlatformFrontendSplitBundle.message(decryptString(-518460835, 518468960, 136837139584447L.toInt())),
            ForwardingType.SpecifiedKey,
          ).gap(RightGap.SMALL)
          // The field is bound to keyPath, so its text is written to the state on apply, like the
          // radio selection.
          val keyTextField = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(-518460836, -518462785, 136837139584447L.toInt())))
            .align(AlignX.FILL)
            .onChanged {
              // Editing the path selects the SpecifiedKey radio button, so typing a key path also
              // switches the forwarding choice.
              keyPathRadioButton.selected(true)
            }
            .validationOnApply { textField ->
              if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) return@validationOnApply null
              val text = textField.text
              validateKeyPathInput(text, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(authDialogState.connectionParams::keyPath)
          // autodetectedKeyPath is read on the IO dispatcher, and only the Swing call moves to the
          // EDT. A null path ends the job, and a text field that is not a JBTextField leaves the
          // hint unset.
          coroutineScope.launch(Dispatchers.IO) {
            // Shows the detected key as a hint while the field is empty
            val detectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
            withContext(Dispatchers.EDT) {
              (keyTextField.component.textField as? JBTextField)?.emptyText?.setText(detectedKeyPath)
            }
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)
      row(PlatformFrontendSplitBundle.message(decryptString(-107316013, -107336623, 80363025744678L.toInt()))) {
        // The combo lists every ProvideAccessType entry in declaration order. toNullableProperty
        // adapts the non-null state property to the nullable one that bindItem expects.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)
      row {
        // The text is computed once here. The afterChange listener below replaces it after every
        // toggle, so the link always names the action it will perform.
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = getLinkText()
          }
        }
      }
    }
    // The wrapper holds the DSL panel and the scroll pane, using BorderLayout constraints whose
    // names are looked up through decryptString.
    val resultPanel = JPanel(BorderLayout())
    resultPanel.add(mainPanel, decryptString(185460554, -185448106, seed))
    // Without a process tree the full command line is shown, wrapped at word boundaries with no
    // horizontal scrolling. A tree is shown unwrapped and scrolls horizontally as needed, which
    // keeps each line intact.
    val isProcessTreeMissing = requesterProcess.processTree == null
    val label = JTextArea(requesterProcess.processTree ?: requesterProcess.fullCommandLine).apply {
      lineWrap = isProcessTreeMissing
      wrapStyleWord = isProcessTreeMissing
      // Five rows set the preferred height of the text area. Longer content scrolls vertically
      // under the AS_NEEDED policy set below.
      rows = 5
      isEditable = false
    }
    ScrollPaneFactory.createScrollPane(label, true).apply {
      isVisible = commandLineVisible.get()

      commandLineVisible.afterChange { visibility ->
        val window = SwingUtilities.windowForComponent(this@apply)
        // A toggle is applied to the pane only while it sits in a window that is showing.
        // Otherwise the listener returns and leaves isVisible as it was.
        if (window == null) return@afterChange

        if (!window.isShowing) return@afterChange

        isVisible = visibility
        revalidate()
        window.revalidate()

        // The width is kept and the height is set to the window's new preferred height, so the
        // window grows or shrinks by the pane's height.
        window.setSize(window.width, window.preferredSize.height)
      }

      horizontalScrollBarPolicy = if (isProcessTreeMissing) {
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
      }
      else {
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
      }
      verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
      resultPanel.add(this, decryptString(185460548, 185442134, seed))
    }
    // Gives the dialog content a minimum width of 450 pixels.
    resultPanel.minimumSize = Dimension(450, -1)
    return resultPanel to mainPanel
  }

  private fun validateKeyPathInput(
    text: String,
    autoDetectedKeyPath: String?,
  ): ValidationInfo? {
    // An empty field is accepted when an autodetected key path exists on disk. Non-empty text is
    // accepted when it names an existing path, and every other case returns a ValidationInfo built
    // from a bundle message.
    if (text.isEmpty()) {
      if (autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) return null
    }
    if (Path.of(text).exists()) {
      return null
    }
    return ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(587562437, -587537209, 46837205910070L.toInt())))
  }

  /**
   * Chooses between two bundle messages by the current visibility. It runs when the link is
   * created and again after each toggle.
   */
  private fun getLinkText(): String {
    val seed = 35369234875989L.toInt()
    return when {
      commandLineVisible.get() -> PlatformFrontendSplitBundle.message(decryptString(179206541, -179204662, seed))
      else -> PlatformFrontendSplitBundle.message(decryptString(179206540, 179199043, seed))
    }
  }

  companion object {
    /**
     * Holds the raw table entries in 35 slots, filled once when the class is initialized.
     * decryptedStrings is a cache of the same size, filled lazily by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * The loop walks two data blocks in turn, each with its own first chunk length and mask. The
     * length of every later chunk is read from the character just before it. Each character is
     * XORed with the block mask combined with a key that cycles through seven values by position.
     * The decoded entries are stored in order.
     */
    init {
      val strings = arrayOfNulls<String>(35)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var offset = -1
      var mask = 37
      var onSecondBlock = false
      while (true) {
        // offset starts at -1 so this increment makes the first read start at 0. After a chunk,
        // offset points at the next length character, and the next increment steps past it. For
        // example, with a chunk length of 14 it reads 0..13, reads the length at 14, and the next
        // chunk starts at 15.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          val key = when (position % 7) {
            0 -> 100
            1 -> 91
            2 -> 118
            3 -> 49
            4 -> 65
            5 -> 86
            else -> 59
          }
          chars[position] = (chars[position].code xor (mask xor key)).toChar()
          position++
        } while (position < chars.size)
        // strings has 35 slots, so the two blocks together can hold at most 35 entries. A 36th
        // entry would throw ArrayIndexOutOfBoundsException.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // Each following entry is prefixed by its length
          chunkLength = data[offset].code
          continue
        }
        // The flag limits the loop to exactly two blocks, and the loop stops when the second block
        // is used up.
        if (onSecondBlock) break
        onSecondBlock = true
        data = ""
        dataLength = data.length
        chunkLength = 57
        offset = -1
        mask = 95
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(35)
    }

    // Decodes an entry of the string table once and caches it
    private fun decryptString(index: Int, keyPart: Int, seed: Int): String {
      // The slot is index XOR seed XOR 0x3ff8, masked to 16 bits. It must land in 0..34, or the
      // array access throws.
      val slot = (index xor seed xor 0x3ff8) and 0xffff
      // Once a slot is cached, later calls return it without using keyPart. The first call that
      // decodes a slot therefore fixes its text.
      decryptedStrings[slot]?.let { return it }
      // Throws NullPointerException if the computed slot was never filled by the initializer.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The shift is chosen by the low byte of the entry's first character. Values 0..254 map
      // through the table and anything else uses the default branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 242
        1 -> 14
        2 -> 241
        3 -> 2
        4 -> 1
        5 -> 216
        6 -> 66
        7 -> 213
        8 -> 101
        9 -> 78
        10 -> 11
        11 -> 146
        12 -> 13
        13 -> 168
        14 -> 212
        15 -> 12
        16 -> 6
        17 -> 23
        18 -> 134
        19 -> 38
        20 -> 122
        21 -> 167
        22 -> 40
        23 -> 65
        24 -> 4
        25 -> 142
        26 -> 182
        27 -> 250
        28 -> 145
        29 -> 17
        30 -> 225
        31 -> 62
        32 -> 224
        33 -> 57
        34 -> 36
        35 -> 176
        36 -> 39
        37 -> 116
        38 -> 154
        39 -> 87
        40 -> 231
        41 -> 119
        42 -> 165
        43 -> 45
        44 -> 128
        45 -> 139
        46 -> 99
        47 -> 127
        48 -> 234
        49 -> 157
        50 -> 83
        51 -> 44
        52 -> 233
        53 -> 196
        54 -> 24
        55 -> 115
        56 -> 113
        57 -> 110
        58 -> 10
        59 -> 100
        60 -> 249
        61 -> 9
        62 -> 80
        63 -> 47
        64 -> 219
        65 -> 5
        66 -> 117
        67 -> 131
        68 -> 51
        69 -> 207
        70 -> 232
        71 -> 137
        72 -> 60
        73 -> 254
        74 -> 248
        75 -> 27
        76 -> 77
        77 -> 76
        78 -> 15
        79 -> 112
        80 -> 73
        81 -> 159
        82 -> 68
        83 -> 143
        84 -> 8
        85 -> 243
        86 -> 109
        87 -> 126
        88 -> 161
        89 -> 89
        90 -> 91
        91 -> 56
        92 -> 67
        93 -> 105
        94 -> 210
        95 -> 144
        96 -> 97
        97 -> 177
        98 -> 150
        99 -> 106
        100 -> 29
        101 -> 227
        102 -> 79
        103 -> 49
        104 -> 69
        105 -> 184
        106 -> 181
        107 -> 153
        108 -> 34
        109 -> 229
        110 -> 123
        111 -> 19
        112 -> 50
        113 -> 129
        114 -> 163
        115 -> 42
        116 -> 98
        117 -> 120
        118 -> 95
        119 -> 156
        120 -> 230
        121 -> 173
        122 -> 59
        123 -> 64
        124 -> 155
        125 -> 193
        126 -> 26
        127 -> 72
        128 -> 130
        129 -> 202
        130 -> 201
        131 -> 149
        132 -> 208
        133 -> 138
        134 -> 238
        135 -> 204
        136 -> 179
        137 -> 81
        138 -> 28
        139 -> 166
        140 -> 160
        141 -> 58
        142 -> 3
        143 -> 188
        144 -> 84
        145 -> 107
        146 -> 135
        147 -> 158
        148 -> 211
        149 -> 111
        150 -> 93
        151 -> 255
        152 -> 75
        153 -> 71
        154 -> 74
        155 -> 186
        156 -> 199
        157 -> 94
        158 -> 203
        159 -> 223
        160 -> 118
        161 -> 140
        162 -> 104
        163 -> 253
        164 -> 235
        165 -> 217
        166 -> 43
        167 -> 183
        168 -> 136
        169 -> 214
        170 -> 221
        171 -> 218
        172 -> 185
        173 -> 178
        174 -> 21
        175 -> 125
        176 -> 175
        177 -> 220
        178 -> 35
        179 -> 195
        180 -> 37
        181 -> 251
        182 -> 192
        183 -> 82
        184 -> 90
        185 -> 96
        186 -> 63
        187 -> 88
        188 -> 162
        189 -> 103
        190 -> 187
        191 -> 152
        192 -> 18
        193 -> 174
        194 -> 147
        195 -> 108
        196 -> 70
        197 -> 206
        198 -> 0
        199 -> 48
        200 -> 124
        201 -> 148
        202 -> 194
        203 -> 25
        204 -> 41
        205 -> 246
        206 -> 7
        207 -> 244
        208 -> 16
        209 -> 189
        210 -> 133
        211 -> 171
        212 -> 20
        213 -> 205
        214 -> 169
        215 -> 228
        216 -> 180
        217 -> 191
        218 -> 190
        219 -> 252
        220 -> 31
        221 -> 86
        222 -> 121
        223 -> 226
        224 -> 198
        225 -> 200
        226 -> 61
        227 -> 240
        228 -> 197
        229 -> 85
        230 -> 247
        231 -> 151
        232 -> 53
        233 -> 209
        234 -> 32
        235 -> 222
        236 -> 170
        237 -> 141
        238 -> 102
        239 -> 54
        240 -> 172
        241 -> 236
        242 -> 92
        243 -> 132
        244 -> 30
        245 -> 237
        246 -> 55
        247 -> 22
        248 -> 245
        249 -> 239
        250 -> 33
        251 -> 46
        252 -> 52
        253 -> 164
        254 -> 215
        else -> 114
      }
      // Two starting keys are taken from the low byte and the second byte of keyPart XOR seed.
      // Each is reduced by the shift modulo 256, so a byte of 10 with a shift of 14 gives -4,
      // which wraps to 252.
      val mixed = keyPart xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each keep a running key. After decoding a character, that key is
      // rotated right by three bits within a byte and XORed with the decoded character, so
      // rotating 1 gives 32. Each character therefore depends on every earlier one of the same
      // parity, and the order of decoding matters.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The result is interned and stored in the cache before it is returned.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
