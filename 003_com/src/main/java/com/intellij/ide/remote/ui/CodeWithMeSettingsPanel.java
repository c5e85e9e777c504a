/*
 * Builds a settings panel for a remote-session handler: an HTML description, a labeled permission
 * line, a section holding checkbox rows, and a consent row that wraps an action button bar and a
 * warning label that starts hidden. Most collaborators are reached through ReflectionLookup, which
 * turns a numeric lookup key plus the caller's long key into a Method or Field. Every such invoke
 * unwraps InvocationTargetException, so the callee's own exception propagates. Each builder
 * derives its sub-keys from the long key it receives by XOR with fixed constants, and its argument
 * checks report a numeric code to failWithMessage. Visible texts and error texts are table entries
 * that decodeString decodes on first use and caches.
 */
package com.intellij.ide.remote.ui;

import com.intellij.ide.core.Platform;
import com.intellij.ide.remote.consent.ui.KeyHandler;
import com.intellij.ide.consent.ParticipantItem;
import com.intellij.ide.survey.Permission;
import com.intellij.ide.survey.RemoteHandlerI;
import com.intellij.ide.survey.Settings;
import com.intellij.ide.survey.TaskProvider;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

// Members of other classes are reached through ReflectionAccess by numeric keys.
class CodeWithMeSettingsPanel extends KeyHandler<RemoteHandlerI> {

  /**
   * Filled once by the static initializer with 35 entries. decodeString reads an entry by index
   * and decodes it further, so this array must be populated before any decodeString call, and
   * class initialization ensures that.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache that runs parallel to encodedStrings and also has 35 slots. A null slot means that
   * index has not been decoded yet. The stored strings are interned, so repeated lookups of one
   * index return the same instance.
   */
  private static final String[] decodedStrings;

  // decrypts the encoded string table
  static {
    // Output slots for the decoded chunks; i is the next free slot, and each finished chunk is
    // written at ss[i++].
    String[] ss = new String[35];
    int i = 0;
    // s is the source and count is its length. chunkLength is the length of the first chunk. After
    // each chunk the cursor advances by chunkLength, and the char found there becomes the next
    // chunk's length, so each length sits inline in the source just ahead of its chunk.
    String s = "";
    int count = "".length();
    char chunkLength = '\u001b';
    // The cursor starts at -1 because each pass pre-increments it before slicing, which skips the
    // length char that precedes every chunk.
    int key = -1;
    outer:
    while (true) {
      // XOR base for the first pass; the second pass switches to 14 before it slices its first
      // chunk.
      int xorKey = 112;
      key++;
      String encoded = s.substring(key, key + chunkLength);
      // mode -1 marks the first pass and mode 0 the second. When the first pass uses up its
      // source, it resets to a second source with chunk length 19. The arrays are published only
      // when the second pass ends.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] table = encoded.toCharArray();
        int tableLength = table.length;
        int j = 0;
        int currentKey = xorKey;
        // With more than one char, the bound is tested before each character is decoded. A
        // one-char chunk is decoded once first and then ends on the bound check, because j has
        // become 1.
        boolean checkLength = tableLength > 1;
        while (true) {
          if (checkLength) {
            if (tableLength <= j) {
              // Interning makes equal decoded entries share a single String instance.
              String dec = new String(table).intern();
              // currentMode is the pass that produced this chunk. Case 0 (second pass) publishes
              // both arrays once its source is used up. The default case (first pass) either
              // continues with the next chunk or resets s, count, chunkLength and the cursor for
              // the second source.
              switch (currentMode) {
                case 0:
                  ss[i++] = dec;
                  if ((key += chunkLength) < count) {
                    chunkLength = s.charAt(key);
                    break;
                  }
                  encodedStrings = ss;
                  decodedStrings = new String[35];
                  break outer;
                default:
                  ss[i++] = dec;
                  if ((key += chunkLength) < count) {
                    chunkLength = s.charAt(key);
                    continue outer;
                  }
                  s = "";
                  count = "".length();
                  chunkLength = '\u0013';
                  key = -1;
                  break;
              }
              // Reached only when the first pass has ended: it sets base 14, slices the second
              // source's first chunk and marks mode 0.
              xorKey = 14;
              key++;
              encoded = s.substring(key, key + chunkLength);
              mode = 0;
              break;
            }
            checkLength = false;
            continue;
          }
          int keyValue = currentKey;
          char[] target = table;
          int k = j;
          while (true) {
            char c = target[k];
            int mask;
            // Each char is XORed with base ^ mask, and the mask cycles through seven constants by
            // position. For example, position 9 uses 9 % 7 = 2, mask 120, so under base 112 the
            // char is XORed with 112 ^ 120 = 8.
            switch (j % 7) {
              case 0: mask = 73; break;
              case 1: mask = 12; break;
              case 2: mask = 120; break;
              case 3: mask = 64; break;
              case 4: mask = 15; break;
              case 5: mask = 88; break;
              default: mask = 87; break;
            }
            target[k] = (char) (c ^ (keyValue ^ mask));
            j++;
            // currentKey holds 112 or 14 and is nonzero in both passes, so this branch runs after
            // every character and returns control to the bound check.
            if (currentKey != 0) {
              checkLength = true;
              break;
            }
            keyValue = currentKey;
            target = table;
            k = currentKey;
          }
        }
      }
    }
  }

  /**
   * Hands KeyHandler the checked handler, a title from Platform.text built on a decoded table
   * entry, and a derived key. The low 16 bits of the key enter decodeString's index computation,
   * so the key decides which entry supplies the title.
   */
  CodeWithMeSettingsPanel(@NotNull RemoteHandlerI data, long key) {
    super(requireHandler(data),
          Platform.text(decodeString(1780454880 + 25032, 1780454880 + 7823, (int) key), key ^ 0x1eabaa7e2b42L),
          key ^ 0x79d969183c42L);
  }

  // checked before the superclass constructor runs
  private static RemoteHandlerI requireHandler(RemoteHandlerI value) {
    // A null handler reports code 0. failWithMessage routes code 0 through its default branches,
    // which end in IllegalArgumentException.
    if (value == null) {
      failWithMessage(0);
    }
    return value;
  }

  /**
   * Assembles the whole panel. First the reflective pieces are created: the button text, the
   * handler preparation, the action button, the description, the warning label and its listener,
   * the button bar, the actions panel, the button row and the section. Then the rows are added to
   * one GridBag column. The action button is built once and shared: it goes into the button bar
   * and is also passed to createButtonRow, which binds its enabled state. The warning label goes
   * into the actions panel, and that panel becomes part of the consent row.
   */
  @Override
  @NotNull
  protected JPanel createContentPanel(long key) {
    try {
      // Each sub-key is the caller's key XORed with a fixed constant. Some sub-keys are split into
      // a high 16-bit part (bits 48-63), a middle 16-bit part (bits 32-47, via << 16 >>> 48) and
      // the low 32 bits. For example, 0x0001000200000003L splits into 1, 2 and 3, the form that
      // createRowPanel and ParticipantItem accept.
      long panelKey = key ^ 0x72855f352a45L;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMid = (int) (panelKey << 16 >>> 48);
      int panelKeyLow = (int) (panelKey << 32 >>> 32);
      long messageKey = key ^ 0x1ab7bf5cdd6L;
      long buttonKey = key ^ 0x28c81e405d7cL;
      long listenerKey = key ^ 0x70e6f76a4dd6L;
      long secondButtonKey = key ^ 0x5ee06309b05cL;
      long buttonBarKey = key ^ 0x77929874d760L;
      int buttonBarKeyHigh = (int) (buttonBarKey >>> 48);
      int buttonBarKeyMid = (int) (buttonBarKey << 16 >>> 48);
      int buttonBarKeyLow = (int) (buttonBarKey << 32 >>> 32);
      long actionsKey = key ^ 0x23e5ee0faef1L;
      int actionsKeyHigh = (int) (actionsKey >>> 48);
      int actionsKeyMid = (int) (actionsKey << 16 >>> 48);
      int actionsKeyLow = (int) (actionsKey << 32 >>> 32);
      long buttonRowKey = key ^ 0x155880662883L;
      long sectionKey = key ^ 0x22644e134f2dL;
      long labeledFieldKey = key ^ 0x2e43d7fe73ccL;
      long consentKey = key ^ 0x4f599a6b2b8bL;
      int consentKeyHigh = (int) (consentKey >>> 48);
      int consentKeyMid = (int) (consentKey << 16 >>> 48);
      int consentKeyLow = (int) (consentKey << 32 >>> 32);

      // The high and middle parts are narrowed to char, which holds exactly 16 bits, so no bits
      // are lost before the callee reassembles them.
      Object[] panelArgs = ReflectionLookup.packArgs((char) panelKeyHigh, (char) panelKeyMid, new GridBagLayout(), panelKeyLow);
      // resolveMethod takes a lookup key and the current key. This Method is invoked with a null
      // receiver, so its target is static.
      Method createPanel = ReflectionLookup.resolveMethod(1538977409589070495L, key);
      JBPanel contentPanel;
      try {
        // The catch unwraps InvocationTargetException, so the target's own exception reaches the
        // outer catch and is rethrown unchanged. Every reflective invoke below repeats this
        // pattern.
        contentPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Every cell fills both ways, anchors top-left and takes horizontal weight 1, so each row
      // stretches to the panel width. Only the last row later adds vertical weight.
      GridBag bag = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      // A message lookup packs a decoded key string, messageKey and an empty varargs array. The
      // same method lookup key is used for every message below, so one accessor serves all of
      // them.
      Object[] buttonTextArgs = ReflectionLookup.pack(decodeString(-1147911060 - 13103, -1147911060 - -12771, (int) key),
                                                      messageKey, new Object[0]);
      Method buttonTextMessage = ReflectionLookup.resolveMethod(1632289719516159655L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMessage.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The handler is read from an instance field by reflection. The same field lookup key
      // appears again below with a cast to Settings, so the stored object has to implement both
      // RemoteHandlerI and Settings, or those casts fail.
      RemoteHandlerI handler = (RemoteHandlerI) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      Object[] handlerArgs = ReflectionLookup.packArgs(handler);
      // A static call that receives the handler, made before the action button exists; its result
      // is discarded.
      Method prepareHandler = ReflectionLookup.resolveMethod(1532254592709059231L, key);
      try {
        prepareHandler.invoke(null, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button action calls runAction on the handler captured here, so a click does not reread
      // the field.
      Object[] buttonArgs = ReflectionLookup.pack(buttonText, buttonKey, (Runnable) () -> handler.runAction());
      Method createButton = ReflectionLookup.resolveMethod(1530364603894544386L, key);
      JButton actionButton;
      try {
        // Invoked on this rather than null, so the button factory is an instance method taking the
        // text, a key and the Runnable.
        actionButton = (JButton) createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The HTML pane gets a style sheet made of the platform default plus two loaded sheets, so
      // the description markup is rendered with those rules.
      JEditorPane descriptionPane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(-1147911060 - 13102, -1147911060 - 4371, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(-1147911060 - 13101, 1147911060 - 10457, (int) key)));
      descriptionPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] descriptionArgs = ReflectionLookup.pack(decodeString(-1147911060 - 13108, -1147911060 - 12938, (int) key),
                                                       messageKey, new Object[0]);
      Method descriptionMessage = ReflectionLookup.resolveMethod(1632289719516159655L, key);
      String description;
      try {
        description = (String) descriptionMessage.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // setText runs after setEditorKit because JEditorPane installs a fresh document when the kit
      // changes. In the reverse order, the text would be dropped and not parsed by the HTML kit
      // with the combined style sheet.
      descriptionPane.setText(description);

      Object[] warningArgs = ReflectionLookup.pack(decodeString(-1147911060 - 13107, 1147911060 + 12306, (int) key),
                                                   messageKey, new Object[0]);
      Method warningMessage = ReflectionLookup.resolveMethod(1632289719516159655L, key);
      String warningText;
      try {
        warningText = (String) warningMessage.invoke(null, warningArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Label with the default animated icon. It starts hidden, and the task listener below
      // switches it on. The 14-pixel empty top border separates it from the component stacked
      // above it.
      JLabel warningLabel = new JLabel(warningText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      warningLabel.setBorder(JBUI.Borders.emptyTop(14));
      warningLabel.setVisible(false);

      RemoteHandlerI fetchTasks = (RemoteHandlerI) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      // Subscribes a TaskProvider consumer on the handler under a static field value. Each
      // callback decides the warning label's visibility afresh.
      Object[] listenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(1561793493863419793L, key).get(null),
                                                    (Consumer<TaskProvider>) callback -> {
        try {
          // The lambda uses its own fixed key for lookups and derives checkKey from it, instead of
          // using the enclosing method's key.
          long lambdaKey = 113362516713713L;
          long checkKey = lambdaKey ^ 0x79e3768a83d6L;
          int flag = Checks.primaryFlag();
          boolean shouldShow;
          // When the primary check flag is set, a null callback hides the label without any
          // reflective call. Otherwise the boolean comes from an instance method invoked on the
          // callback.
          if (flag != 0 && callback == null) {
            shouldShow = false;
          } else {
            Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
            Method check = ReflectionLookup.resolveMethod(2486256083566965848L, lambdaKey);
            try {
              shouldShow = (Boolean) check.invoke(callback, checkArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // Visibility mirrors only the latest callback, so a later false hides the label again.
          warningLabel.setVisible(shouldShow);
        } catch (Throwable ex) {
          // Any failure, including one unwrapped from the reflective call, leaves the consumer
          // through rethrow unchanged.
          throw rethrow(ex);
        }
      }, listenerKey);
      Method subscribe = ReflectionLookup.resolveMethod(1559379758688237657L, key);
      try {
        subscribe.invoke(fetchTasks, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The array has exactly two slots: the shared action button first, then a second button from
      // an instance factory.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = actionButton;
      Object[] secondButtonArgs = ReflectionLookup.packArgs(secondButtonKey);
      Method createSecondButton = ReflectionLookup.resolveMethod(1529060313439554955L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      // The button bar arguments carry the split key parts, followed by the two-button array.
      Object[] buttonBarArgs = ReflectionLookup.pack((char) buttonBarKeyHigh, (char) buttonBarKeyMid, buttonBarKeyLow, buttons);
      Method createButtonBar = ReflectionLookup.resolveMethod(1541553250029695075L, key);
      Object buttonBar;
      try {
        buttonBar = createButtonBar.invoke(null, buttonBarArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments follow createRowPanel's parameter order (left, high part, middle part,
      // right, low part) and pair the button bar with the warning label. Both go to a static
      // target.
      Object[] actionsArgs = ReflectionLookup.pack(buttonBar, (char) actionsKeyHigh, (char) actionsKeyMid, warningLabel, actionsKeyLow);
      Method createActions = ReflectionLookup.resolveMethod(1424669645236021218L, key);
      JPanel actionsPanel;
      try {
        actionsPanel = (JPanel) createActions.invoke(null, actionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Both values are instance fields read by lookup key. The settings come from the same field
      // as the handler, here cast to Settings.
      Object sectionOwner = ReflectionLookup.resolveField(1538444515516287059L, key).get(this);
      Settings settings = (Settings) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      JBPanel sectionBody = new JBPanel();
      // The arguments follow createButtonRow's parameters: the handler, the shared action button
      // and a derived key, invoked on this.
      Object[] buttonRowArgs = ReflectionLookup.pack((RemoteHandlerI) ReflectionLookup.resolveField(1538954747669311197L, key).get(this),
                                                     actionButton, buttonRowKey);
      Method createButtonRow = ReflectionLookup.resolveMethod(1424734138433781870L, key);
      Object buttonRow;
      try {
        buttonRow = createButtonRow.invoke(this, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The section combines owner, settings, an empty JBPanel body and the button row. The two
      // nulls and the false are passed through as they are.
      Object[] sectionArgs = ReflectionLookup.pack(sectionOwner, settings, sectionBody, buttonRow, null, null, false, sectionKey);
      Method createSection = ReflectionLookup.resolveMethod(1457575636294501952L, key);
      CardPanel section;
      try {
        section = (CardPanel) createSection.invoke(null, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Each add starts a new GridBag line, so the description, the labeled field, the section and
      // the consent row stack in that order. All of them except the section also cover the whole
      // line.
      contentPanel.add(descriptionPane, bag.nextLine().next().coverLine());
      // A single derived key on this, matching createLabeledField's signature.
      Object[] labeledFieldArgs = ReflectionLookup.packArgs(labeledFieldKey);
      Method createField = ReflectionLookup.resolveMethod(1424764109748911010L, key);
      JPanel labeledField;
      try {
        labeledField = (JPanel) createField.invoke(this, labeledFieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentPanel.add(labeledField, bag.nextLine().next().coverLine());
      contentPanel.add(section, bag.nextLine().next());

      // Settings for the consent row, read once more from the shared handler field.
      Settings consentSettings = (Settings) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      Object[] consentTitleArgs = ReflectionLookup.pack(decodeString(-1147911060 - 13106, -1147911060 - -4756, (int) key),
                                                        messageKey, new Object[0]);
      Method consentTitleMessage = ReflectionLookup.resolveMethod(1632289719516159655L, key);
      Object consentTitle;
      try {
        consentTitle = consentTitleMessage.invoke(null, consentTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentHintArgs = ReflectionLookup.pack(decodeString(-1147911060 - 13105, -1147911060 - -8261, (int) key),
                                                       messageKey, new Object[0]);
      Method consentHintMessage = ReflectionLookup.resolveMethod(1632289719516159655L, key);
      Object consentHint;
      try {
        consentHint = consentHintMessage.invoke(null, consentHintArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The consent row wraps the actions panel (button bar plus warning label) with a title and a
      // hint and takes the split consent key parts. The nulls and falses pass through unchanged.
      Object[] consentArgs = ReflectionLookup.pack(consentSettings, actionsPanel, consentTitle, false, consentHint, false,
                                                   (char) consentKeyHigh, (char) consentKeyMid, null, false, consentKeyLow);
      Method createConsent = ReflectionLookup.resolveMethod(1538107928943002183L, key);
      CardPanel consentRow;
      try {
        consentRow = (CardPanel) createConsent.invoke(this, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // insetTop(16) spaces this row from the section. weighty 1.0 on this last row alone gives it
      // all spare height, so under the NORTHWEST anchor the rows above keep their preferred
      // heights.
      contentPanel.add(consentRow, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      // Result check: for a non-negative key, a null panel reports code 1, one of the four result
      // codes that failWithMessage turns into IllegalStateException.
      if (key >= 0L && contentPanel == null) {
        Object[] failArgs = ReflectionLookup.packArgs(1);
        Method fail = ReflectionLookup.resolveMethod(1424288973839411412L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return contentPanel;
    } catch (Throwable e) {
      // Every Throwable, checked or not, leaves through rethrow unchanged, even though the method
      // declares no exceptions.
      throw rethrow(e);
    }
  }

  /**
   * Stacks left above right in a panel made by a static factory, with both components top-aligned.
   * The key arrives in three parts and is reassembled before any lookup. Null arguments report
   * codes 2 and 3, and a null result reports code 4.
   */
  @NotNull
  private static JPanel createRowPanel(@NotNull JComponent left, @NotNull char keyHigh, char keyMid, @NotNull JComponent right,
                                       int keyLow) {
    try {
      // The high char goes back to bits 48-63, the middle char to bits 32-47 and the int's low 32
      // bits to the bottom. For example, parts 1, 2 and 3 give 0x0001000200000003.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x67287a928f94L;
      // With the primary flag set, left is checked first (code 2) and value then moves to right,
      // so the next check, code 3, covers right. With the flag clear, that check applies to left.
      int flag = Checks.primaryFlag();
      Object value = left;
      if (flag != 0) {
        if (value == null) {
          Object[] failArgs = ReflectionLookup.packArgs(2);
          Method fail = ReflectionLookup.resolveMethod(-4812882750325684699L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        value = right;
      }
      // For a non-negative low part, value is replaced by a fresh panel from the factory. Until
      // then, value only carries the argument being null-checked.
      if (keyLow >= 0) {
        if (value == null) {
          Object[] failArgs = ReflectionLookup.packArgs(3);
          Method fail = ReflectionLookup.resolveMethod(-4812882750325684699L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionLookup.packArgs(panelKey);
        Method createPanel = ReflectionLookup.resolveMethod(-4924627005436999025L, key);
        try {
          value = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) value;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // Horizontally both components share one leading-aligned column. Vertically they follow each
      // other, and the trailing gap of 0 to Short.MAX_VALUE absorbs extra height, so the pair
      // stays at the top.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(left).addComponent(right);
      verticalGroup.addComponent(left).addComponent(right).addGap(0, 0, Short.MAX_VALUE);
      // keyHigh is a char, which is never negative, so this check reduces to panel == null and
      // reports code 4.
      if (keyHigh >= '\0' && panel == null) {
        Object[] failArgs = ReflectionLookup.packArgs(4);
        Method fail = ReflectionLookup.resolveMethod(-4812882750325684699L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Builds one line with a label followed by a ParticipantItem that shows the handler's
   * permission. The label and item are baseline-aligned, and a stretchable gap on the right keeps
   * them at the left edge.
   */
  @NotNull
  private JPanel createLabeledField(long key) {
    try {
      long panelKey = key ^ 0x6a8e436352a9L;
      long messageKey = key ^ 0x2fe8ac0bbe1aL;
      long permissionKey = key ^ 0x57b2571ab0aaL;
      long itemKey = key ^ 0x3fd262bbf5a5L;
      int itemKeyHigh = (int) (itemKey >>> 48);
      int itemKeyMid = (int) (itemKey << 16 >>> 48);
      int itemKeyLow = (int) (itemKey << 32 >>> 32);
      Object[] panelArgs = ReflectionLookup.packArgs(panelKey);
      Method createPanel = ReflectionLookup.resolveMethod(7391876428499785650L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unlike createRowPanel, the groups are swapped: the horizontal group is sequential (label,
      // item, gap) and the vertical group is a baseline-aligned parallel group, so label and item
      // share one text baseline on a single line.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup sc = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vc = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      Object[] labelArgs = ReflectionLookup.pack(decodeString(1818858390 + (char) -12446,
                                                              -1818858390 + -(char) -21550, (int) key), messageKey, new Object[0]);
      Method labelMessage = ReflectionLookup.resolveMethod(7307970665359224171L, key);
      String labelText;
      try {
        labelText = (String) labelMessage.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The appended space keeps the item from touching the label text.
      JLabel label = new JLabel(labelText + " ");
      RemoteHandlerI remoteHandlerI = (RemoteHandlerI) ReflectionLookup.resolveField(7392475666555641105L, key).get(this);
      // The permission comes from an instance method on the handler field, given a derived key and
      // a static field value. The result is cast to Permission for the item.
      Object[] permissionArgs = ReflectionLookup.packArgs(permissionKey,
                                                      ReflectionLookup.resolveField(7486517289990854564L, key).get(null));
      Method getPermission = ReflectionLookup.resolveMethod(7380142954929866158L, key);
      Object permission;
      try {
        permission = getPermission.invoke(remoteHandlerI, permissionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ParticipantItem takes the item key split as high char, permission, middle char and low
      // int, matching the split at the top of the method.
      ParticipantItem item = new ParticipantItem((char) itemKeyHigh, (Permission) permission, (char) itemKeyMid, itemKeyLow);
      sc.addComponent(label).addComponent(item).addGap(0, 0, Short.MAX_VALUE);
      vc.addComponent(label).addComponent(item);
      layout.setHorizontalGroup(sc);
      layout.setVerticalGroup(vc);
      panel.setLayout(layout);
      // Result check reported as code 5 for a non-negative key.
      if (key >= 0L && panel == null) {
        Object[] failArgs = ReflectionLookup.packArgs(5);
        Method fail = ReflectionLookup.resolveMethod(6919843522447825688L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Creates the panel holding the checkbox rows inside the section. It also makes the shared
   * action button follow a Boolean property of the handler. The first row always comes from
   * buildCheckBoxLayout, and a second row from buildSettingRow is added when the handler returns a
   * Permission.
   */
  @NotNull
  private JComponent createButtonRow(@NotNull RemoteHandlerI data, @NotNull JButton action, long key) {
    try {
      long panelKey = key ^ 0x519514fb09e6L;
      long listenerKey = key ^ 0x65be770c6555L;
      long checkBoxKey = key ^ 0x130204713209L;
      long permissionKey = key ^ 0x6ca90082ebe5L;
      long settingRowKey = key ^ 0xff3b9c3f68bL;
      // A null handler reports code 6 for any key. A null action reports code 7, but only when the
      // key is positive.
      if (data == null) {
        Object[] failArgs = ReflectionLookup.packArgs(6);
        Method fail = ReflectionLookup.resolveMethod(4271385099579293783L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = action;
      if (key > 0L) {
        if (value == null) {
          Object[] failArgs = ReflectionLookup.packArgs(7);
          Method fail = ReflectionLookup.resolveMethod(4271385099579293783L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionLookup.packArgs(panelKey);
        Method createPanel = ReflectionLookup.resolveMethod(4456878535034293501L, key);
        try {
          value = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) value;
      GroupLayout layout = new GroupLayout(panel);
      // Both groups start empty and are installed on the layout right away. buildCheckBoxLayout
      // and buildSettingRow then append their rows to these same group objects.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      // Each Boolean published under the static property key enables or disables the action
      // button, so the button tracks the handler's state rather than the checkbox directly.
      Object[] listenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(4371478358117164432L, key).get(null),
                                                    (Consumer<Boolean>) key1 -> action.setEnabled(key1), listenerKey);
      Method subscribe = ReflectionLookup.resolveMethod(4406511618560479450L, key);
      try {
        subscribe.invoke(data, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument order matches buildCheckBoxLayout: handler, layout, horizontal group, key,
      // vertical group.
      Object[] checkBoxArgs = ReflectionLookup.pack(data, layout, horizontalGroup, checkBoxKey, verticalGroup);
      Method buildCheckBox = ReflectionLookup.resolveMethod(4271526241578779618L, key);
      try {
        buildCheckBox.invoke(this, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] permissionArgs = ReflectionLookup.packArgs(permissionKey,
                                                      ReflectionLookup.resolveField(4371714547848067396L, key).get(null));
      Method getPermission = ReflectionLookup.resolveMethod(4405844183742029537L, key);
      Object permissionValue;
      try {
        permissionValue = getPermission.invoke(data, permissionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Permission permission = (Permission) permissionValue;
      // The second row is added only when the handler returns a Permission and the key is
      // non-negative. With null, the panel holds just the first checkbox row.
      if (key >= 0L && permission != null) {
        // The argument order matches buildSettingRow, which is static, hence the null receiver.
        Object[] rowArgs = ReflectionLookup.pack(data, layout, settingRowKey, horizontalGroup, verticalGroup, permission);
        Method buildRow = ReflectionLookup.resolveMethod(4271659314918879460L, key);
        try {
          buildRow.invoke(null, rowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Result check reported as code 8.
      if (key >= 0L && panel == null) {
        Object[] failArgs = ReflectionLookup.packArgs(8);
        Method fail = ReflectionLookup.resolveMethod(4271385099579293783L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Appends one checkbox row and a description line under it to the caller's groups. The checkbox
   * is bound both ways to a Boolean property of the handler, with a ParticipantItem beside it
   * showing a permission. The description text is indented to line up with the checkbox's own
   * text.
   */
  private void buildCheckBoxLayout(@NotNull RemoteHandlerI data,
                                   @NotNull GroupLayout groupLayout,
                                   @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                   @NotNull long flag,
                                   @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long messageKey = flag ^ 0x7f1ffe2d75cL;
      long checkBoxKey = flag ^ 0x665bd4d3e29cL;
      long listenerKey = flag ^ 0x76bc737d575cL;
      long styleKey = flag ^ 0x132bb83d1ae5L;
      long paneKey = flag ^ 0x624780943f8L;
      long permissionKey = flag ^ 0x7fab04f3d9ecL;
      long itemKey = flag ^ 0x17cb31529ce3L;
      int itemKeyHigh = (int) (itemKey >>> 48);
      int itemKeyMid = (int) (itemKey << 16 >>> 48);
      int itemKeyLow = (int) (itemKey << 32 >>> 32);
      long insetKey = flag ^ 0x1bd1757a3484L;
      // Parameter checks report codes 9 to 12. The handler check runs for any flag, the layout
      // check only for a positive flag, and the two group checks for a non-negative flag.
      if (data == null) {
        Object[] failArgs = ReflectionLookup.packArgs(9);
        Method fail = ReflectionLookup.resolveMethod(670492206534177374L, flag);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag > 0L && groupLayout == null) {
        Object[] failArgs = ReflectionLookup.packArgs(10);
        Method fail = ReflectionLookup.resolveMethod(670492206534177374L, flag);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag >= 0L && horizontalGroup == null) {
        Object[] failArgs = ReflectionLookup.packArgs(11);
        Method fail = ReflectionLookup.resolveMethod(670492206534177374L, flag);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = verticalGroup;
      if (flag >= 0L) {
        if (value == null) {
          Object[] failArgs = ReflectionLookup.packArgs(12);
          Method fail = ReflectionLookup.resolveMethod(670492206534177374L, flag);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The checkbox text is a message looked up through a static accessor with an empty varargs
        // array.
        Object[] textArgs = ReflectionLookup.pack(decodeString(1065599100 - (char) -19267, 1065599100 - 17289, (int) flag),
                                                  messageKey, new Object[0]);
        Method textMessage = ReflectionLookup.resolveMethod(877366850443232301L, flag);
        try {
          value = textMessage.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String checkboxText = (String) value;
      // Concatenating "" turns a null message into the text "null" instead of passing null on.
      Object[] checkBoxArgs = ReflectionLookup.packArgs(checkboxText + "", checkBoxKey);
      Method createCheckBox = ReflectionLookup.resolveMethod(1148228128733815796L, flag);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The three ints computed here are passed to decodeString later, when the description text
      // is looked up.
      int descriptionIndex = 1065599100 - (char) -19264;
      // Model to view: each published Boolean sets the checkbox selection. setSelected does not
      // fire ActionListeners, so this update does not echo back through the click listener below.
      Object[] listenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(1054844405221988249L, flag).get(null),
                                                    (Consumer<Boolean>) key1 -> checkBox.setSelected(key1), listenerKey);
      Method subscribe = ReflectionLookup.resolveMethod(1093813934606836435L, flag);
      try {
        subscribe.invoke(data, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int descriptionKey = -1065599100 - -25007;
      int descriptionSeed = (int) flag;
      // View to model: a user click writes isSelected back to the handler under a static property
      // key. The lambda uses its own fixed key for the lookups.
      checkBox.addActionListener(e -> {
        try {
          long actionKey = 134493476187680L;
          Object[] updateArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(7911405010796999920L, actionKey).get(null),
                                                      Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x20f5d6e34cd2L);
          Method update = ReflectionLookup.resolveMethod(7802701742634609087L, actionKey);
          try {
            update.invoke(data, updateArgs);
            return;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      // An instance styling method is applied to the checkbox before the checkbox is placed in the
      // layout.
      Object[] styleArgs = ReflectionLookup.packArgs(checkBox, styleKey);
      Method applyStyle = ReflectionLookup.resolveMethod(1132270158841254002L, flag);
      try {
        applyStyle.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ReflectionLookup.pack(decodeString(descriptionIndex, descriptionKey, descriptionSeed),
                                                       messageKey, new Object[0]);
      Method descriptionMessage = ReflectionLookup.resolveMethod(877366850443232301L, flag);
      Object description;
      try {
        description = descriptionMessage.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The description pane uses the medium JBFont. BrowserHyperlinkListener then opens activated
      // links in the system browser.
      Object[] paneArgs = ReflectionLookup.pack(paneKey, description, JBFont.medium());
      Method createPane = ReflectionLookup.resolveMethod(1011321432617898988L, flag);
      JEditorPane docLink;
      try {
        docLink = (JEditorPane) createPane.invoke(null, paneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      docLink.addHyperlinkListener(new BrowserHyperlinkListener());
      // Fetches the permission for the item from the handler with a derived key and a static field
      // value.
      Object[] permissionArgs = ReflectionLookup.packArgs(permissionKey,
                                                      ReflectionLookup.resolveField(1054959559971007163L, flag).get(null));
      Method getPermission = ReflectionLookup.resolveMethod(1093707250727070952L, flag);
      Object permission;
      try {
        permission = getPermission.invoke(data, permissionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ParticipantItem item = new ParticipantItem((char) itemKeyHigh, (Permission) permission, (char) itemKeyMid, itemKeyLow);
      // ParallelGroup.addGroup returns the group it was called on, so rowGroup is horizontalGroup
      // itself. The description group therefore becomes a sibling of the checkbox row, not a child
      // of it.
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(groupLayout.createSequentialGroup()
                                                                      .addComponent(checkBox)
                                                                      .addComponent(item));
      GroupLayout.SequentialGroup descriptionGroup = groupLayout.createSequentialGroup();
      // The argument order matches getCheckBoxTextInset, a static method.
      Object[] insetArgs = ReflectionLookup.packArgs(insetKey, checkBox);
      Method textInset = ReflectionLookup.resolveMethod(670563575840573127L, flag);
      int inset;
      try {
        inset = (Integer) textInset.invoke(null, insetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The gap is the checkbox's scaled text offset minus the pane's own left inset, so the
      // description text starts under the checkbox label. For example, offset 28 at scale 1 with a
      // 3-pixel pane inset gives a 25-pixel gap.
      rowGroup.addGroup(descriptionGroup.addGap(JBUI.scale(inset) - docLink.getInsets().left).addComponent(docLink));
      // Vertically the method appends a scaled gap of 14, then the checkbox and item on one
      // baseline, a 1-unit gap, then the description. Each call appends after any rows already in
      // the shared group.
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkBox)
                    .addComponent(item))
        .addGap(JBUI.scale(1))
        .addComponent(docLink);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the x offset at which a checkbox's text starts, which the caller uses to indent the
   * description. A null checkbox reports code 13 only when the secondary flag is clear.
   */
  private static int getCheckBoxTextInset(@NotNull long flag, @NotNull JCheckBox checkBox) {
    try {
      int mode = Checks.secondaryFlag();
      if (mode == 0 && checkBox == null) {
        Object[] failArgs = ReflectionLookup.packArgs(13);
        Method fail = ReflectionLookup.resolveMethod(4452383059179275994L, flag);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ButtonUI ui = checkBox.getUI();
      // With the secondary flag set, the method returns 1 for a Darcula UI and 0 otherwise, not an
      // inset.
      int isDarcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
      if (mode != 0) {
        return isDarcula;
      }
      // A non-Darcula UI gets the fixed fallback 28, which the caller scales. A Darcula UI reports
      // the x of its text rectangle for this checkbox.
      if (isDarcula == 0) {
        return 28;
      }
      return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Appends one more checkbox row whose ParticipantItem shows the Permission passed in by the
   * caller. It uses the same two-way binding as buildCheckBoxLayout, but adds no description pane
   * and uses a smaller top gap.
   */
  private static void buildSettingRow(@NotNull RemoteHandlerI data,
                                      @NotNull GroupLayout groupLayout,
                                      @NotNull long fl, @NotNull GroupLayout.ParallelGroup horizontalGroup2,
                                      @NotNull GroupLayout.SequentialGroup verticalGroup,
                                      @NotNull Permission socialBottom) {
    try {
      long messageKey = fl ^ 0x1b00425013deL;
      long checkBoxKey = fl ^ 0x7aaa6961261eL;
      long listenerKey = fl ^ 0x6a4dcecf93deL;
      long itemKey = fl ^ 0xb3a8ce05861L;
      int itemKeyHigh = (int) (itemKey >>> 48);
      int itemKeyMid = (int) (itemKey << 16 >>> 48);
      int itemKeyLow = (int) (itemKey << 32 >>> 32);
      // Parameter checks report codes 14 to 18. The handler is checked for any flag, the layout
      // and permission only for a positive flag, and the two groups for a non-negative flag.
      if (data == null) {
        Object[] failArgs = ReflectionLookup.packArgs(14);
        Method fail = ReflectionLookup.resolveMethod(-3617501085929703716L, fl);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (fl > 0L && groupLayout == null) {
        Object[] failArgs = ReflectionLookup.packArgs(15);
        Method fail = ReflectionLookup.resolveMethod(-3617501085929703716L, fl);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (fl >= 0L && horizontalGroup2 == null) {
        Object[] failArgs = ReflectionLookup.packArgs(16);
        Method fail = ReflectionLookup.resolveMethod(-3617501085929703716L, fl);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (fl >= 0L && verticalGroup == null) {
        Object[] failArgs = ReflectionLookup.packArgs(17);
        Method fail = ReflectionLookup.resolveMethod(-3617501085929703716L, fl);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = socialBottom;
      if (fl > 0L) {
        if (value == null) {
          Object[] failArgs = ReflectionLookup.packArgs(18);
          Method fail = ReflectionLookup.resolveMethod(-3617501085929703716L, fl);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The checkbox text is a message from a static accessor, looked up only on the
        // positive-flag branch.
        Object[] textArgs = ReflectionLookup.pack(decodeString(-2110620210 + -(char) -20849,
                                                               -2110620210 + -(char) -5817, (int) fl), messageKey, new Object[0]);
        Method textMessage = ReflectionLookup.resolveMethod(-3985944668563210065L, fl);
        try {
          value = textMessage.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String checkboxText = (String) value;
      Object[] checkBoxArgs = ReflectionLookup.packArgs(checkboxText + "", checkBoxKey);
      Method createCheckBox = ReflectionLookup.resolveMethod(-3788284197362686090L, fl);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each Boolean published under the static property key sets the checkbox selection. Like in
      // buildCheckBoxLayout, this does not fire the ActionListener below.
      Object[] listenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(-3882041360402137931L, fl).get(null),
                                                    (Consumer<Boolean>) pp -> checkBox.setSelected(pp), listenerKey);
      Method subscribe = ReflectionLookup.resolveMethod(-3770606851391084975L, fl);
      try {
        subscribe.invoke(data, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A click writes the new selection back to the handler under its own static property key,
      // using a fixed lookup key.
      checkBox.addActionListener(e -> {
        try {
          long actionKey = 137045567072006L;
          Object[] updateArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-1950808085887118728L, actionKey).get(null),
                                                      Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x26038d6bc5f4L);
          Method update = ReflectionLookup.resolveMethod(-1914376107775876967L, actionKey);
          try {
            update.invoke(data, updateArgs);
            return;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      // The item takes the caller's Permission directly instead of fetching one from the handler.
      ParticipantItem item = new ParticipantItem((char) itemKeyHigh, socialBottom, (char) itemKeyMid, itemKeyLow);
      horizontalGroup2.addGroup(groupLayout.createSequentialGroup()
                                  .addComponent(checkBox)
                                  .addComponent(item));
      // A scaled gap of 3 keeps this row close under the description line above it.
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkBox)
                    .addComponent(item));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // builds and throws the error for the given check code
  private static void failWithMessage(int code) {
    // Turns a check code into a thrown exception. Codes 1, 4, 5 and 8 come from result checks
    // after a panel is built; every other code comes from an argument check. The format string and
    // each argument are table entries decoded with this fixed key.
    long key = 19166060266473L;
    // With the secondary flag clear, the result codes get two arguments and all other codes get
    // three. With the flag set, the code itself becomes the array length.
    int mode = Checks.secondaryFlag();
    String errorMessage;
    switch (code) {
      case 1:
      case 4:
      case 5:
      case 8:
        errorMessage = decodeString(1916243400 - (char) -14163, -1916243400 - -(char) -15948, (int) key);
        break;
      default:
        errorMessage = decodeString(1916243400 - (char) -14162, -1916243400 - -(char) -9974, (int) key);
        break;
    }
    int argCount;
    if (mode != 0) {
      argCount = code;
    } else {
      switch (code) {
        case 1:
        case 4:
        case 5:
        case 8:
          argCount = 2;
          break;
        default:
          argCount = 3;
          break;
      }
    }
    // arguments[0] names what was checked. Codes 10 and 15, 11 and 16, and 12 and 17 each share an
    // entry because they are the same layout, horizontal group and vertical group checks in two
    // methods. Codes 0, 6, 9 and 14, all null-handler checks, fall into the default.
    Object[] arguments = new Object[argCount];
    if (mode == 0) {
      switch (code) {
        case 1:
        case 4:
        case 5:
        case 8:
          arguments[0] = decodeString(1916243400 - (char) -14161, 1916243400 - (char) -9285, (int) key);
          break;
        case 2:
          arguments[0] = decodeString(1916243400 - (char) -14142, -1916243400 - -(char) -11129, (int) key);
          break;
        case 3:
          arguments[0] = decodeString(1916243400 - (char) -14143, -1916243400 - -(char) -17475, (int) key);
          break;
        case 7:
          arguments[0] = decodeString(1916243400 - (char) -14140, 1916243400 - (char) -8127, (int) key);
          break;
        case 10:
        case 15:
          arguments[0] = decodeString(1916243400 - (char) -14141, 1916243400 - (char) -3147, (int) key);
          break;
        case 11:
        case 16:
          arguments[0] = decodeString(1916243400 - (char) -14138, -1916243400 - -(char) -20178, (int) key);
          break;
        case 12:
        case 17:
          arguments[0] = decodeString(1916243400 - (char) -14139, -1916243400 - -(char) -11485, (int) key);
          break;
        case 13:
          arguments[0] = decodeString(1916243400 - (char) -14136, 1916243400 - (char) -5572, (int) key);
          break;
        case 18:
          arguments[0] = decodeString(1916243400 - (char) -14137, 1916243400 - (char) -16864, (int) key);
          break;
        default:
          arguments[0] = decodeString(1916243400 - (char) -14160, -1916112330 + -(char) -3459, (int) key);
          break;
      }
    }
    // with a non-zero mode the later cases are applied in turn
    switch (code) {
      // With the flag clear, each result code 1, 4, 5 and 8 gets its own arguments[1] entry, one
      // per reporting method. All argument-check codes share the default entry.
      default:
        arguments[1] = decodeString(1916243400 - (char) -14150, -1916243400 - -(char) -23200, (int) key);
        if (mode == 0) {
          break;
        }
      case 1:
        arguments[1] = decodeString(1916243400 - (char) -14151, 1916112330 + (char) -3191, (int) key);
        if (mode == 0) {
          break;
        }
      case 4:
        arguments[1] = decodeString(1916243400 - (char) -14148, 1916243400 - (char) -784, (int) key);
        if (mode == 0) {
          break;
        }
      case 5:
        arguments[1] = decodeString(1916243400 - (char) -14149, 1916243400 - (char) -28425, (int) key);
        if (mode == 0) {
          break;
        }
      case 8:
        arguments[1] = decodeString(1916243400 - (char) -14146, 1916243400 - (char) -4532, (int) key);
    }
    // arguments[2] is grouped by the method that reported the code: 2-3, 6-7, 9-12, 13 and 14-18
    // each share an entry, and code 0 takes the default. The result codes leave it unset, since
    // their array has only two slots.
    switch (code) {
      default:
        arguments[2] = decodeString(1916243400 - (char) -14147, 1916243400 - (char) -17895, (int) key);
        if (mode == 0) {
          break;
        }
      case 1:
      case 4:
      case 5:
      case 8:
        if (mode == 0) {
          break;
        }
      case 2:
      case 3:
        arguments[2] = decodeString(1916243400 - (char) -14144, 1916243400 - (char) -7880, (int) key);
        if (mode == 0) {
          break;
        }
      case 6:
      case 7:
        arguments[2] = decodeString(1916243400 - (char) -14145, -1916243400 - -(char) -27018, (int) key);
        if (mode == 0) {
          break;
        }
      case 9:
      case 10:
      case 11:
      case 12:
        arguments[2] = decodeString(1916243400 - (char) -14190, 1916243400 - (char) -1617, (int) key);
        if (mode == 0) {
          break;
        }
      case 13:
        arguments[2] = decodeString(1916243400 - (char) -14191, 1916243400 - (char) -6387, (int) key);
        if (mode == 0) {
          break;
        }
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
        arguments[2] = decodeString(1916243400 - (char) -14188, -1916112330 + -(char) -6, (int) key);
    }
    // String.format fills the decoded format string with the collected arguments.
    String message = String.format(errorMessage, arguments);
    RuntimeException exception;
    // Result codes raise IllegalStateException; argument codes raise IllegalArgumentException.
    switch (code) {
      case 1:
      case 4:
      case 5:
      case 8:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // decodes the string at the given table index once and caches it
  private static String decodeString(int inner, int outer, int xorKey) {
    // The slot is (inner ^ xorKey ^ 1791) & 65535. For example, when inner ^ xorKey is 1790, the
    // index is 1790 ^ 1791 = 1. Callers pass pairs whose XOR lands on a table slot.
    int index = (inner ^ xorKey ^ 1791) & 65535;
    // Each index is decoded once; later calls return the cached interned string without touching
    // encodedStrings again.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first char selects a starting shift from a 256-entry table. The first
      // char is itself decoded too, because the loop below starts at index 0.
      switch (chars[0] & 255) {
        case 0: shift = 239; break;
        case 1: shift = 167; break;
        case 2: shift = 7; break;
        case 3: shift = 52; break;
        case 4: shift = 5; break;
        case 5: shift = 90; break;
        case 6: shift = 55; break;
        case 7: shift = 226; break;
        case 8: shift = 158; break;
        case 9: shift = 236; break;
        case 10: shift = 154; break;
        case 11: shift = 211; break;
        case 12: shift = 22; break;
        case 13: shift = 188; break;
        case 14: shift = 138; break;
        case 15: shift = 6; break;
        case 16: shift = 116; break;
        case 17: shift = 11; break;
        case 18: shift = 30; break;
        case 19: shift = 25; break;
        case 20: shift = 96; break;
        case 21: shift = 163; break;
        case 22: shift = 175; break;
        case 23: shift = 23; break;
        case 24: shift = 111; break;
        case 25: shift = 33; break;
        case 26: shift = 207; break;
        case 27: shift = 81; break;
        case 28: shift = 208; break;
        case 29: shift = 88; break;
        case 30: shift = 79; break;
        case 31: shift = 58; break;
        case 32: shift = 142; break;
        case 33: shift = 216; break;
        case 34: shift = 156; break;
        case 35: shift = 196; break;
        case 36: shift = 1; break;
        case 37: shift = 192; break;
        case 38: shift = 173; break;
        case 39: shift = 38; break;
        case 40: shift = 197; break;
        case 41: shift = 93; break;
        case 42: shift = 255; break;
        case 43: shift = 179; break;
        case 44: shift = 124; break;
        case 45: shift = 253; break;
        case 46: shift = 112; break;
        case 47: shift = 235; break;
        case 48: shift = 29; break;
        case 49: shift = 98; break;
        case 50: shift = 105; break;
        case 51: shift = 190; break;
        case 52: shift = 32; break;
        case 53: shift = 41; break;
        case 54: shift = 84; break;
        case 55: shift = 205; break;
        case 56: shift = 42; break;
        case 57: shift = 204; break;
        case 58: shift = 76; break;
        case 59: shift = 49; break;
        case 60: shift = 121; break;
        case 61: shift = 171; break;
        case 62: shift = 228; break;
        case 63: shift = 3; break;
        case 64: shift = 85; break;
        case 65: shift = 66; break;
        case 66: shift = 209; break;
        case 67: shift = 230; break;
        case 68: shift = 87; break;
        case 69: shift = 184; break;
        case 70: shift = 152; break;
        case 71: shift = 176; break;
        case 72: shift = 247; break;
        case 73: shift = 202; break;
        case 74: shift = 155; break;
        case 75: shift = 128; break;
        case 76: shift = 148; break;
        case 77: shift = 234; break;
        case 78: shift = 12; break;
        case 79: shift = 53; break;
        case 80: shift = 217; break;
        case 81: shift = 220; break;
        case 82: shift = 164; break;
        case 83: shift = 244; break;
        case 84: shift = 123; break;
        case 85: shift = 59; break;
        case 86: shift = 68; break;
        case 87: shift = 161; break;
        case 88: shift = 224; break;
        case 89: shift = 47; break;
        case 90: shift = 120; break;
        case 91: shift = 26; break;
        case 92: shift = 144; break;
        case 93: shift = 160; break;
        case 94: shift = 21; break;
        case 95: shift = 31; break;
        case 96: shift = 77; break;
        case 97: shift = 43; break;
        case 98: shift = 27; break;
        case 99: shift = 54; break;
        case 100: shift = 143; break;
        case 101: shift = 177; break;
        case 102: shift = 135; break;
        case 103: shift = 73; break;
        case 104: shift = 223; break;
        case 105: shift = 64; break;
        case 106: shift = 194; break;
        case 107: shift = 119; break;
        case 108: shift = 131; break;
        case 109: shift = 252; break;
        case 110: shift = 62; break;
        case 111: shift = 193; break;
        case 112: shift = 118; break;
        case 113: shift = 251; break;
        case 114: shift = 94; break;
        case 115: shift = 18; break;
        case 116: shift = 95; break;
        case 117: shift = 219; break;
        case 118: shift = 56; break;
        case 119: shift = 51; break;
        case 120: shift = 129; break;
        case 121: shift = 60; break;
        case 122: shift = 134; break;
        case 123: shift = 140; break;
        case 124: shift = 44; break;
        case 125: shift = 92; break;
        case 126: shift = 162; break;
        case 127: shift = 71; break;
        case 128: shift = 243; break;
        case 129: shift = 106; break;
        case 130: shift = 63; break;
        case 131: shift = 174; break;
        case 132: shift = 145; break;
        case 133: shift = 168; break;
        case 134: shift = 50; break;
        case 135: shift = 212; break;
        case 136: shift = 180; break;
        case 137: shift = 240; break;
        case 138: shift = 86; break;
        case 139: shift = 146; break;
        case 140: shift = 17; break;
        case 141: shift = 246; break;
        case 142: shift = 40; break;
        case 143: shift = 241; break;
        case 144: shift = 222; break;
        case 145: shift = 0; break;
        case 146: shift = 91; break;
        case 147: shift = 24; break;
        case 148: shift = 198; break;
        case 149: shift = 227; break;
        case 150: shift = 215; break;
        case 151: shift = 101; break;
        case 152: shift = 150; break;
        case 153: shift = 102; break;
        case 154: shift = 104; break;
        case 155: shift = 109; break;
        case 156: shift = 100; break;
        case 157: shift = 39; break;
        case 158: shift = 153; break;
        case 159: shift = 238; break;
        case 160: shift = 147; break;
        case 161: shift = 186; break;
        case 162: shift = 67; break;
        case 163: shift = 82; break;
        case 164: shift = 170; break;
        case 165: shift = 89; break;
        case 166: shift = 20; break;
        case 167: shift = 74; break;
        case 168: shift = 80; break;
        case 169: shift = 36; break;
        case 170: shift = 78; break;
        case 171: shift = 137; break;
        case 172: shift = 225; break;
        case 173: shift = 254; break;
        case 174: shift = 250; break;
        case 175: shift = 70; break;
        case 176: shift = 117; break;
        case 177: shift = 249; break;
        case 178: shift = 166; break;
        case 179: shift = 125; break;
        case 180: shift = 4; break;
        case 181: shift = 107; break;
        case 182: shift = 57; break;
        case 183: shift = 232; break;
        case 184: shift = 183; break;
        case 185: shift = 245; break;
        case 186: shift = 229; break;
        case 187: shift = 10; break;
        case 188: shift = 9; break;
        case 189: shift = 132; break;
        case 190: shift = 141; break;
        case 191: shift = 14; break;
        case 192: shift = 195; break;
        case 193: shift = 191; break;
        case 194: shift = 103; break;
        case 195: shift = 233; break;
        case 196: shift = 34; break;
        case 197: shift = 113; break;
        case 198: shift = 231; break;
        case 199: shift = 28; break;
        case 200: shift = 242; break;
        case 201: shift = 157; break;
        case 202: shift = 151; break;
        case 203: shift = 237; break;
        case 204: shift = 114; break;
        case 205: shift = 126; break;
        case 206: shift = 99; break;
        case 207: shift = 213; break;
        case 208: shift = 72; break;
        case 209: shift = 130; break;
        case 210: shift = 61; break;
        case 211: shift = 83; break;
        case 212: shift = 210; break;
        case 213: shift = 172; break;
        case 214: shift = 115; break;
        case 215: shift = 13; break;
        case 216: shift = 203; break;
        case 217: shift = 149; break;
        case 218: shift = 218; break;
        case 219: shift = 35; break;
        case 220: shift = 181; break;
        case 221: shift = 48; break;
        case 222: shift = 133; break;
        case 223: shift = 69; break;
        case 224: shift = 16; break;
        case 225: shift = 122; break;
        case 226: shift = 97; break;
        case 227: shift = 169; break;
        case 228: shift = 19; break;
        case 229: shift = 75; break;
        case 230: shift = 108; break;
        case 231: shift = 136; break;
        case 232: shift = 159; break;
        case 233: shift = 2; break;
        case 234: shift = 206; break;
        case 235: shift = 8; break;
        case 236: shift = 248; break;
        case 237: shift = 187; break;
        case 238: shift = 45; break;
        case 239: shift = 15; break;
        case 240: shift = 165; break;
        case 241: shift = 221; break;
        case 242: shift = 189; break;
        case 243: shift = 139; break;
        case 244: shift = 182; break;
        case 245: shift = 110; break;
        case 246: shift = 201; break;
        case 247: shift = 178; break;
        case 248: shift = 65; break;
        case 249: shift = 127; break;
        case 250: shift = 185; break;
        case 251: shift = 214; break;
        case 252: shift = 46; break;
        case 253: shift = 199; break;
        case 254: shift = 200; break;
        default: shift = 37; break;
      }
      int k = shift;
      // Even positions use kj, seeded from the low byte of outer ^ xorKey; odd positions use mj,
      // seeded from the next byte. Each seed has the shift subtracted and is wrapped into 0-255.
      // For example, a byte of 10 with shift 37 gives 10 - 37 + 256 = 229.
      int kj = ((outer ^ xorKey) & 255) - k;
      if (kj < 0) kj += 256;
      int mj = ((((outer ^ xorKey) & 65535) >>> 8) - k);
      if (mj < 0) mj += 256;
      int i = 0;
      while (i < chars.length) {
        if (i % 2 == 0) {
          chars[i] = (char) (((int) chars[i]) ^ kj);
          // The key is updated to its 8-bit left rotation by 5, XORed with the just-decoded char
          // and masked to 8 bits. For example, kj 129 (10000001) rotates to 48 (00110000) before
          // the XOR. So each position depends on every earlier position of the same parity.
          kj = ((kj << 5 | kj >>> 3) ^ ((int) chars[i])) & 255;
        } else {
          chars[i] = (char) (((int) chars[i]) ^ mj);
          mj = ((mj << 5 | mj >>> 3) ^ ((int) chars[i])) & 255;
        }
        i++;
      }
      // The decoded string is interned and cached at its index. Decoding is deterministic, so a
      // repeated first decode yields an equal string.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to the inferred type parameter is erased and unchecked, so any Throwable, checked
   * ones included, is thrown as it is without being declared. The RuntimeException return type
   * lets callers write throw rethrow(e) so the compiler sees that path end. The method never
   * returns normally.
   */
  private static <X extends Throwable> RuntimeException rethrow(Throwable cause) throws X {
    throw (X) cause;
  }
}
