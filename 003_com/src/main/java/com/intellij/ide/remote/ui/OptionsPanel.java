/*
 * Builds a settings panel for a RefreshableContent model. The panel has an HTML intro, a group
 * row, a card panel holding checkbox rows bound to the model, and a footer card that carries two
 * buttons and a busy status label. Nearly every collaborator is reached through ReflectionLookup,
 * which resolves methods and fields from a numeric id plus a long key, and each helper derives its
 * own sub-keys by XOR-ing the key it receives with fixed constants. Some helpers take a key split
 * into a 16-bit high part, a 16-bit middle part and a 32-bit low part and rebuild it, so callers
 * must split with matching shifts. Strings come from decode, which unmasks entries of a table that
 * the static initializer fills once, and caches each result.
 */
package com.intellij.ide.remote.ui;

import com.intellij.ide.core.Platform;
import com.intellij.ide.remote.consent.ui.KeyHandler;
import com.intellij.ide.consent.ParticipantItem;
import com.intellij.ide.survey.Permission;
import com.intellij.ide.survey.RefreshableContent;
import com.intellij.ide.survey.Settings;
import com.intellij.ide.survey.TaskProvider;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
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
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * KeyHandler is parameterized with RefreshableContent; the RefreshableContent and Settings used
 * while building the panel are read from fields that ReflectionLookup resolves on this instance.
 */
class OptionsPanel extends KeyHandler<RefreshableContent> {
  /**
   * Passes the model, a title from Platform.text for a decoded table entry, and a derived key to
   * the superclass. Both derived values XOR the incoming key with different constants, and decode
   * sees only the low 32 bits of key through the (int) cast.
   */
  OptionsPanel(@NotNull long key, @NotNull RefreshableContent model) {
    super(model,
          Platform.text(decode(-262926420 - -(char) -3156, 262795350 + (char) -9966, (int)key), key ^ 0x6a6bcfcb78bdL),
          key ^ 0xd190cad6fbdL);
  }

  @Override
  @NotNull
  protected JPanel createContentPanel(long key) {
    try {
      // Each sub-key is the incoming key XOR a fixed constant, so one key fans out into separate
      // values for each reflective call below; a different incoming key changes every one of them.
      long panelKey = key ^ 0x72855f352a45L;
      // Splits panelKey into its top 16 bits, the next 16 bits and the low 32 bits; for panelKey
      // 0x0001000200000003 this gives 1, 2 and 3. The char casts below keep the two 16-bit parts
      // intact, and createGroupPanel shows the shifts that rebuild the long.
      int panelKeyHigh = (int)(panelKey >>> 48);
      int panelKeyMiddle = (int)(panelKey << 16 >>> 48);
      int panelKeyLow = (int)(panelKey << 32 >>> 32);
      long messageKey = key ^ 0x1ab7bf5cdd6L;
      long buttonKey = key ^ 0x28c81e405d7cL;
      long groupKey = key ^ 0x2ce2f9f1fc0fL;
      int groupKeyHigh = (int)(groupKey >>> 48);
      int groupKeyMiddle = (int)(groupKey << 16 >>> 48);
      int groupKeyLow = (int)(groupKey << 32 >>> 32);
      long statusKey = key ^ 0x70e6f76a4dd6L;
      long secondButtonKey = key ^ 0x5ee06309b05cL;
      long buttonsKey = key ^ 0x77929874d760L;
      int buttonsKeyHigh = (int)(buttonsKey >>> 48);
      int buttonsKeyMiddle = (int)(buttonsKey << 16 >>> 48);
      int buttonsKeyLow = (int)(buttonsKey << 32 >>> 32);
      long actionsKey = key ^ 0x137b60a9f5ceL;
      long enabledPanelKey = key ^ 0x11602c4f86e2L;
      long cardKey = key ^ 0x22644e134f2dL;
      long footerKey = key ^ 0x4f599a6b2b8bL;
      int footerKeyHigh = (int)(footerKey >>> 48);
      int footerKeyMiddle = (int)(footerKey << 16 >>> 48);
      int footerKeyLow = (int)(footerKey << 32 >>> 32);
      // The root panel comes from a static method resolved by id and is created with a
      // GridBagLayout, which the GridBag constraints below depend on.
      JBPanel panel = (JBPanel)invoke(ReflectionLookup.resolveMethod(1538977409589070495L, key), null,
                                      ReflectionLookup.packArgs((char)panelKeyHigh, (char)panelKeyMiddle, new GridBagLayout(), panelKeyLow));
      // Shared constraints: each cell fills both directions, anchors top-left and takes horizontal
      // weight 1.0, so rows stretch to the panel width.
      GridBag contentPanelConstraints = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);
      // buttons
      Object applyText = invoke(ReflectionLookup.resolveMethod(1632289719516159655L, key), null,
                                ReflectionLookup.pack(decode(1147911060 - 1378, -1147911060 - -1531, (int)key), messageKey, new Object[0]));
      // Read once here and captured by the apply button's Runnable, so that action calls reload on
      // this RefreshableContent instance.
      RefreshableContent model = (RefreshableContent)ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      invoke(ReflectionLookup.resolveMethod(1532254592709059231L, key), null, ReflectionLookup.packArgs(model));
      // The apply button is built by an instance method resolved by id, from the text fetched
      // above, buttonKey and a Runnable that calls model.reload().
      JButton applyButton = (JButton)invoke(ReflectionLookup.resolveMethod(1530364603894544386L, key), this,
                                            ReflectionLookup.pack(applyText, buttonKey, (Runnable)() -> model.reload()));
      // intro
      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
      // The two loaded sheets are added to the default style sheet, and HTMLEditorKitBuilder then
      // applies the combined sheet to the intro pane.
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1147911060 - 1379, 1147911060 - 7587, (int)key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1147911060 - 1380, 1147911060 - 1512, (int)key)));
      // The kit is set before the text because setEditorKit replaces the pane's document, which
      // would discard any HTML set earlier.
      editorPane.setEditorKit(new HTMLEditorKitBuilder()
        .withStyleSheet(styleSheet)
        .build());
      editorPane.setText((String)invoke(ReflectionLookup.resolveMethod(1632289719516159655L, key), null,
                                        ReflectionLookup.pack(decode(1147911060 - 1373, 1147911060 - 1648, (int)key), messageKey, new Object[0])));
      // BrowserHyperlinkListener handles link activation in the intro HTML by opening the link in
      // a browser.
      editorPane.addHyperlinkListener(new BrowserHyperlinkListener());
      // groups panel
      JPanel groupsPanel = (JPanel)invoke(ReflectionLookup.resolveMethod(1425387536546235963L, key), this,
                                          ReflectionLookup.pack((char)groupKeyHigh, (char)groupKeyMiddle, groupKeyLow));
      // status
      JLabel status = new JLabel((String)invoke(ReflectionLookup.resolveMethod(1632289719516159655L, key), null,
                                                ReflectionLookup.pack(decode(1147911060 - 1374, -1147911060 - -7478, (int)key), messageKey, new Object[0])),
                                 AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      // JBUI.Borders.emptyTop scales the 14-pixel top gap for the current UI scale.
      status.setBorder(JBUI.Borders.emptyTop(14));
      // Stays hidden until the listener registered below reports a task whose check returns true.
      status.setVisible(false);
      // Reads the same field id again; every use in this method fetches it afresh with the same id
      // and key instead of reusing an earlier local.
      RefreshableContent statusModel = (RefreshableContent)ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      // Registers a Consumer<TaskProvider> on the model, under a key taken from a static field, so
      // the status label follows whatever task the model reports.
      invoke(ReflectionLookup.resolveMethod(1559379758688237657L, key), statusModel,
             ReflectionLookup.pack(ReflectionLookup.resolveField(1561793493863419793L, key).get(null), (Consumer<TaskProvider>)task -> {
               try {
                 // The lambda resolves with its own constant key, independent of the key passed to
                 // createContentPanel.
                 long taskKey = 4177149335420L;
                 long checkKey = taskKey ^ 0x1d35a380345bL;
                 // A null task hides the label; otherwise the task's reflectively resolved boolean
                 // check decides. The && short-circuits, so the check is never invoked on null.
                 status.setVisible(task != null &&
                                   (Boolean)invoke(ReflectionLookup.resolveMethod(-7706344598450011179L, taskKey), task, ReflectionLookup.packArgs(checkKey)));
               }
               catch (Throwable thrown) {
                 // Consumer allows no checked exceptions, so sneakyThrow rethrows whatever the
                 // reflective call threw without wrapping it.
                 throw sneakyThrow(thrown);
               }
             }, statusKey));
      // Order matters: the apply button first, then the second button built by a resolved instance
      // method; the row builder receives them in this order.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = applyButton;
      buttons[1] = (JButton)invoke(ReflectionLookup.resolveMethod(1529060313439554955L, key), this, ReflectionLookup.packArgs(secondButtonKey));
      // The buttons row takes the three buttonsKey parts, split the same way as panelKey, plus the
      // button array.
      Object buttonsRow = invoke(ReflectionLookup.resolveMethod(1541553250029695075L, key), null,
                                 ReflectionLookup.pack((char)buttonsKeyHigh, (char)buttonsKeyMiddle, buttonsKeyLow, buttons));
      // Combines the buttons row with the status label; this panel goes into the footer card
      // rather than straight into the root panel.
      JPanel actionsPanel = (JPanel)invoke(ReflectionLookup.resolveMethod(1424884343572886134L, key), null,
                                           ReflectionLookup.pack(buttonsRow, status, actionsKey));
      // state and settings come from two different field ids; settings reuses the id read earlier
      // as RefreshableContent, cast here to Settings.
      Object state = ReflectionLookup.resolveField(1538444515516287059L, key).get(this);
      Settings settings = (Settings)ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      // An empty JBPanel that serves as the card content argument.
      JBPanel cardContent = new JBPanel();
      // The enabled panel receives the apply button so its enabled state can follow the model;
      // createEnabledPanel's parameter list matches these arguments.
      Object enabledPanel = invoke(ReflectionLookup.resolveMethod(1424900882287230853L, key), this,
                                   ReflectionLookup.pack((RefreshableContent)ReflectionLookup.resolveField(1538954747669311197L, key).get(this),
                                                         applyButton, enabledPanelKey));
      // The card builder gets state, settings, the empty content, the enabled panel, two nulls,
      // false and cardKey, and its result is cast to CardPanel.
      CardPanel cardPanel = (CardPanel)invoke(ReflectionLookup.resolveMethod(1457575636294501952L, key), null,
                                              ReflectionLookup.pack(state, settings, cardContent, enabledPanel, null, null, false, cardKey));
      // main panel
      panel.add(editorPane, contentPanelConstraints.nextLine().next().coverLine());
      panel.add(groupsPanel, contentPanelConstraints.nextLine().next().coverLine());
      panel.add(cardPanel, contentPanelConstraints.nextLine().next());
      Settings footerSettings = (Settings)ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
      Object footerTitle = invoke(ReflectionLookup.resolveMethod(1632289719516159655L, key), null,
                                  ReflectionLookup.pack(decode(1147911060 - 1375, -1147911060 - -13659, (int)key), messageKey, new Object[0]));
      Object footerComment = invoke(ReflectionLookup.resolveMethod(1632289719516159655L, key), null,
                                    ReflectionLookup.pack(decode(1147911060 - 1376, 1147911060 - 2290, (int)key), messageKey, new Object[0]));
      // The footer card wraps the actions panel with a title and a comment from the message
      // lookup, plus the split footerKey. insetTop(16) separates it from the card above, and
      // weighty(1.0) makes this last row take all extra height, so earlier rows keep their
      // preferred height at the top.
      panel.add(
        (CardPanel)invoke(ReflectionLookup.resolveMethod(1538107928943002183L, key), this,
                          ReflectionLookup.pack(footerSettings,
                                                actionsPanel,
                                                footerTitle,
                                                true,
                                                footerComment,
                                                true,
                                                (char)footerKeyHigh,
                                                (char)footerKeyMiddle,
                                                null,
                                                false,
                                                footerKeyLow)),
        contentPanelConstraints.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      return panel;
    }
    catch (Throwable thrown) {
      // Any failure, checked or not, propagates unwrapped through sneakyThrow, although
      // createContentPanel declares no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds a long key from its three parts and returns a panel whose GroupLayout has a
   * horizontal sequence and a baseline-aligned vertical group, so later children line up left to
   * right on their text baselines.
   */
  @NotNull
  private JPanel createGroupPanel(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // Reverses the split in createContentPanel: keyHigh lands in bits 48 to 63; keyMiddle is
      // shifted to the top and back down by 16 into bits 32 to 47; keyLow is masked to unsigned 32
      // bits. Parts 1, 2 and 3 give 0x0001000200000003, and keyLow -1 adds 0xFFFFFFFF rather than
      // all ones.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      JBPanel panel = (JBPanel)invoke(ReflectionLookup.resolveMethod(-1633053134708303759L, key), null,
                                      ReflectionLookup.packArgs(key ^ 0x682f6d6cdd6aL));
      // GroupLayout requires every child of its panel to appear in both the horizontal and the
      // vertical group, so anything added to this panel must also be added to these groups.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stacks top above bottom, both left-aligned in one column.
   */
  @NotNull
  private static JPanel createStackedPanel(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
    try {
      JBPanel res = (JBPanel)invoke(ReflectionLookup.resolveMethod(-2263334471824076368L, key), null,
                                    ReflectionLookup.packArgs(key ^ 0x57b6f434d4abL));
      GroupLayout layout = new GroupLayout(res);
      res.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(top).addComponent(bottom);
      // The trailing gap, with minimum 0, preferred 0 and maximum Short.MAX_VALUE, takes up extra
      // height and keeps both components at the top.
      verticalGroup.addComponent(top).addComponent(bottom).addGap(0, 0, Short.MAX_VALUE);

      return res;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Builds a column with one checkbox row and, under a condition, a second selectable row, and
   * keeps okButton's enabled state in step with a model value.
   */
  @NotNull
  private JComponent createEnabledPanel(@NotNull RefreshableContent model, @NotNull JButton okButton, long key) {
    try {
      // Five sub-keys, one per reflective call below, each the incoming key XOR its own constant.
      long panelKey = key ^ 0x55adb8d2a787L;
      long selectionKey = key ^ 0x6186db25cb34L;
      long rowKey = key ^ 0x7c37caec84e2L;
      long permissionKey = key ^ 0x6891acab4584L;
      long selectableRowKey = key ^ 0x4ae6d6e72837L;

      JBPanel panel = (JBPanel)invoke(ReflectionLookup.resolveMethod(-7801633883608194404L, key), null, ReflectionLookup.packArgs(panelKey));
      GroupLayout layout = new GroupLayout(panel);
      // A leading parallel horizontal group with a sequential vertical group makes a single
      // left-aligned column; the row helpers append to both groups.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      // Subscribes a Consumer<Boolean> to the model under a key read from a static field; each
      // value it receives enables or disables okButton.
      invoke(ReflectionLookup.resolveMethod(-7834549484540100933L, key), model,
             ReflectionLookup.pack(ReflectionLookup.resolveField(-7870411399700263787L, key).get(null),
                                   (Consumer<Boolean>)enabled -> okButton.setEnabled(enabled), selectionKey));

      // Appends a row through a resolved instance method whose arguments follow addCheckBoxRow's
      // parameter order: key, model, layout, horizontal group, vertical group.
      invoke(ReflectionLookup.resolveMethod(-7699768846818676472L, key), this,
             ReflectionLookup.pack(rowKey, model, layout, horizontalGroup, verticalGroup));

      // Asks the model for a Permission under a key from a static field; a null result means the
      // second row is left out.
      Permission p = (Permission)invoke(ReflectionLookup.resolveMethod(-7834653900417027968L, key), model,
                                        ReflectionLookup.packArgs(permissionKey, ReflectionLookup.resolveField(-7869613640214406944L, key).get(null)));
      // The second row is added only when key is positive and a permission exists, so a zero or
      // negative key skips it even when p is non-null.
      if (key > 0L && p != null) {
        invoke(ReflectionLookup.resolveMethod(-7699139055185948958L, key), null,
               ReflectionLookup.pack(model, layout, horizontalGroup, selectableRowKey, verticalGroup, p));
      }

      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Appends a checkbox and a ParticipantItem on one line; the checkbox mirrors a model boolean and
   * writes user clicks back to the model.
   */
  private void addCheckBoxRow(@NotNull long key,
                              @NotNull RefreshableContent model,
                              @NotNull GroupLayout layout,
                              @NotNull GroupLayout.ParallelGroup horizontal,
                              @NotNull GroupLayout.SequentialGroup vertical) {
    try {
      long textKey = key ^ 0x6cfc9d56cfd6L;
      long checkBoxKey = key ^ 0xd56b667fa16L;
      long selectionKey = key ^ 0x1db111c94fd6L;
      long registerKey = key ^ 0x7826da89026fL;
      long permissionKey = key ^ 0x14a66647c166L;
      long itemKey = key ^ 0x7cc653e68469L;
      // itemKey is split into 16, 16 and 32 bits as in createContentPanel; ParticipantItem takes
      // the parts in the order high, Permission, middle, low.
      int itemKeyHigh = (int)(itemKey >>> 48);
      int itemKeyMiddle = (int)(itemKey << 16 >>> 48);
      int itemKeyLow = (int)(itemKey << 32 >>> 32);

      // The label comes from a static lookup given a decoded table entry and textKey, with an
      // empty array for further arguments.
      String checkBoxText = (String)invoke(ReflectionLookup.resolveMethod(1488267662884297895L, key), null,
                                           ReflectionLookup.pack(decode(-1563927240 - -22275, -1563927240 - -15873, (int)key), textKey, new Object[0]));
      JCheckBox checkBox = (JCheckBox)invoke(ReflectionLookup.resolveMethod(1685815668353432446L, key), null,
                                             ReflectionLookup.packArgs(checkBoxText + "", checkBoxKey));
      // Model-to-view binding: the model pushes a boolean for the key in a static field, and
      // checkBox::setSelected applies it. setSelected fires no ActionEvent, so this update does
      // not loop back through the listener below.
      invoke(ReflectionLookup.resolveMethod(1703604168346368601L, key), model,
             ReflectionLookup.pack(ReflectionLookup.resolveField(1595631822262421623L, key).get(null), (Consumer<Boolean>)checkBox::setSelected, selectionKey));
      // View-to-model binding: each user click sends the new selection as a Boolean to a resolved
      // model method.
      checkBox.addActionListener(event -> {
        try {
          // Like the status listener, this lambda resolves with its own constant key rather than
          // the method's key.
          long toggleKey = 61692495700935L;
          invoke(ReflectionLookup.resolveMethod(-6796070731867528104L, toggleKey), model,
                 ReflectionLookup.packArgs(ReflectionLookup.resolveField(-6908380671933186445L, toggleKey).get(null),
                                       Boolean.valueOf(checkBox.isSelected()), toggleKey ^ 0x62bc02768135L));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // Hands the checkbox to a resolved instance method with registerKey; addSelectableRow has no
      // such step.
      invoke(ReflectionLookup.resolveMethod(1674436056272210168L, key), this, ReflectionLookup.packArgs(checkBox, registerKey));

      // This row fetches its Permission from the model itself, while addSelectableRow receives one
      // from its caller.
      Object permission = invoke(ReflectionLookup.resolveMethod(1704555276930069602L, key), model,
                                 ReflectionLookup.packArgs(permissionKey, ReflectionLookup.resolveField(1597505666616472625L, key).get(null)));
      ParticipantItem permissionItem = new ParticipantItem((char)itemKeyHigh, (Permission)permission, (char)itemKeyMiddle, itemKeyLow);
      // Checkbox and item sit in a nested sequential group inside the leading column, so rows
      // stack while each row stays horizontal.
      horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(permissionItem));
      // A scaled 14-pixel gap comes before the row, and the inner baseline group aligns the
      // checkbox text with the item.
      vertical.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(permissionItem));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Appends a checkbox row for a permission the caller already fetched; it binds to the model in
   * both directions like addCheckBoxRow, but with its own ids and keys.
   */
  private static void addSelectableRow(@NotNull RefreshableContent model,
                                       @NotNull GroupLayout layout,
                                       @NotNull GroupLayout.ParallelGroup horizontal,
                                       @NotNull long key,
                                       @NotNull GroupLayout.SequentialGroup vertical,
                                       @NotNull Permission permission) {
    try {
      long textKey = key ^ 0x5a2d815d6303L;
      long checkBoxKey = key ^ 0x3b87aa6c56c3L;
      long selectionKey = key ^ 0x2b600dc2e303L;
      long itemKey = key ^ 0x4a174fed28bcL;
      int itemKeyHigh = (int)(itemKey >>> 48);
      int itemKeyMiddle = (int)(itemKey << 16 >>> 48);
      int itemKeyLow = (int)(itemKey << 32 >>> 32);

      String checkBoxText = (String)invoke(ReflectionLookup.resolveMethod(-5155964765517844366L, key), null,
                                           ReflectionLookup.pack(decode(-1094565570 - -(char) -10319, -1094565570 - -(char) -7677, (int)key),
                                                                 textKey, new Object[0]));
      JCheckBox checkBox = (JCheckBox)invoke(ReflectionLookup.resolveMethod(-4922418199733610581L, key), null,
                                             ReflectionLookup.packArgs(checkBoxText + "", checkBoxKey));
      invoke(ReflectionLookup.resolveMethod(-4940065997699459444L, key), model,
             ReflectionLookup.pack(ReflectionLookup.resolveField(-4972481687152823480L, key).get(null), (Consumer<Boolean>)checkBox::setSelected, selectionKey));
      checkBox.addActionListener(event -> {
        try {
          long toggleKey = 108971150176334L;
          invoke(ReflectionLookup.resolveMethod(8225502206462506961L, toggleKey), model,
                 ReflectionLookup.packArgs(ReflectionLookup.resolveField(8333362731886328336L, toggleKey).get(null),
                                       Boolean.valueOf(checkBox.isSelected()), toggleKey ^ 0x39bc378e52bcL));
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      // The caller's permission is used directly; createEnabledPanel calls this only when that
      // permission is non-null.
      ParticipantItem permissionItem = new ParticipantItem((char)itemKeyHigh, permission, (char)itemKeyMiddle, itemKeyLow);
      horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(permissionItem));
      // Only a scaled 3-pixel gap comes before this row, so it sits closer to the row above than
      // the 14-pixel gap in addCheckBoxRow.
      vertical.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(permissionItem));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Calls a reflectively resolved method and rethrows the exception the target threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    // Method.invoke wraps anything the target throws in InvocationTargetException; unwrapping it
    // lets callers see the original exception, while reflection errors such as
    // IllegalAccessException pass through unchanged.
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table, caching the result.
  private static String decode(int indexCode, int seedCode, int key) {
    // The slot is (indexCode ^ key ^ 0xffffa1f0) & 0xFFFF, so the same indexCode maps to different
    // slots under different keys. The mask allows up to 65535, but the arrays hold 31 entries, so
    // the computed slot must be below 31.
    String strTableKey = strings[(indexCode ^ key ^ 0xffffa1f0) & 0xFFFF];
    // Decoding runs once per slot; later calls for that slot return the cached, interned string
    // whatever seedCode and key they pass.
    if (cache[(indexCode ^ key ^ 0xffffa1f0) & 0xFFFF] == null) {
      char[] tmpArr = strTableKey.toCharArray();
      int seed2 = 0;
      // The low byte of the first char selects seed2; the cases cover 0 to 254, so only 255
      // reaches the default, and the default's place among the cases does not affect matching.
      switch (tmpArr[0] & 0xFF) {
        case 0 -> seed2 = 175;
        case 1 -> seed2 = 104;
        case 2 -> seed2 = 186;
        case 3 -> seed2 = 147;
        case 4 -> seed2 = 211;
        case 5 -> seed2 = 50;
        case 6 -> seed2 = 152;
        case 7 -> seed2 = 10;
        case 8 -> seed2 = 19;
        case 9 -> seed2 = 33;
        case 10 -> seed2 = 174;
        case 11 -> seed2 = 110;
        case 12 -> seed2 = 232;
        case 13 -> seed2 = 245;
        case 14 -> seed2 = 249;
        case 15 -> seed2 = 114;
        case 16 -> seed2 = 83;
        case 17 -> seed2 = 226;
        case 18 -> seed2 = 213;
        case 19 -> seed2 = 125;
        case 20 -> seed2 = 189;
        case 21 -> seed2 = 25;
        case 22 -> seed2 = 113;
        case 23 -> seed2 = 244;
        case 24 -> seed2 = 88;
        case 25 -> seed2 = 119;
        case 26 -> seed2 = 112;
        case 27 -> seed2 = 32;
        case 28 -> seed2 = 177;
        case 29 -> seed2 = 87;
        case 30 -> seed2 = 39;
        case 31 -> seed2 = 139;
        case 32 -> seed2 = 206;
        case 33 -> seed2 = 13;
        case 34 -> seed2 = 217;
        case 35 -> seed2 = 230;
        case 36 -> seed2 = 48;
        case 37 -> seed2 = 231;
        case 38 -> seed2 = 109;
        case 39 -> seed2 = 195;
        case 40 -> seed2 = 123;
        case 41 -> seed2 = 70;
        case 42 -> seed2 = 187;
        case 43 -> seed2 = 183;
        case 44 -> seed2 = 158;
        case 45 -> seed2 = 220;
        case 46 -> seed2 = 18;
        case 47 -> seed2 = 81;
        case 48 -> seed2 = 42;
        case 49 -> seed2 = 252;
        case 50 -> seed2 = 78;
        case 51 -> seed2 = 77;
        case 52 -> seed2 = 49;
        case 53 -> seed2 = 196;
        case 54 -> seed2 = 173;
        case 55 -> seed2 = 169;
        case 56 -> seed2 = 103;
        case 57 -> seed2 = 200;
        case 58 -> seed2 = 182;
        case 59 -> seed2 = 233;
        case 60 -> seed2 = 248;
        case 61 -> seed2 = 212;
        case 62 -> seed2 = 136;
        case 63 -> seed2 = 52;
        case 64 -> seed2 = 238;
        case 65 -> seed2 = 126;
        case 66 -> seed2 = 82;
        case 67 -> seed2 = 116;
        case 68 -> seed2 = 53;
        case 69 -> seed2 = 221;
        case 70 -> seed2 = 235;
        case 71 -> seed2 = 60;
        case 72 -> seed2 = 219;
        case 73 -> seed2 = 250;
        case 74 -> seed2 = 155;
        case 75 -> seed2 = 203;
        case 76 -> seed2 = 128;
        case 77 -> seed2 = 191;
        case 78 -> seed2 = 2;
        case 79 -> seed2 = 137;
        case 80 -> seed2 = 210;
        case 81 -> seed2 = 225;
        case 82 -> seed2 = 153;
        case 83 -> seed2 = 75;
        case 84 -> seed2 = 22;
        case 85 -> seed2 = 234;
        case 86 -> seed2 = 160;
        case 87 -> seed2 = 8;
        case 88 -> seed2 = 111;
        case 89 -> seed2 = 171;
        case 90 -> seed2 = 3;
        case 91 -> seed2 = 1;
        case 92 -> seed2 = 69;
        case 93 -> seed2 = 92;
        case 94 -> seed2 = 162;
        case 95 -> seed2 = 36;
        case 96 -> seed2 = 54;
        case 97 -> seed2 = 246;
        case 98 -> seed2 = 43;
        case 99 -> seed2 = 44;
        case 100 -> seed2 = 5;
        case 101 -> seed2 = 4;
        case 102 -> seed2 = 115;
        case 103 -> seed2 = 46;
        case 104 -> seed2 = 163;
        case 105 -> seed2 = 131;
        case 106 -> seed2 = 205;
        case 107 -> seed2 = 71;
        case 108 -> seed2 = 150;
        case 109 -> seed2 = 255;
        case 110 -> seed2 = 164;
        case 111 -> seed2 = 99;
        case 112 -> seed2 = 241;
        case 113 -> seed2 = 184;
        case 114 -> seed2 = 149;
        case 115 -> seed2 = 253;
        case 116 -> seed2 = 242;
        case 117 -> seed2 = 63;
        case 118 -> seed2 = 133;
        case 119 -> seed2 = 76;
        case 120 -> seed2 = 57;
        case 121 -> seed2 = 106;
        case 122 -> seed2 = 202;
        case 123 -> seed2 = 243;
        case 124 -> seed2 = 94;
        case 125 -> seed2 = 176;
        case 126 -> seed2 = 95;
        case 127 -> seed2 = 37;
        case 128 -> seed2 = 61;
        case 129 -> seed2 = 28;
        case 130 -> seed2 = 193;
        case 131 -> seed2 = 80;
        case 132 -> seed2 = 120;
        case 133 -> seed2 = 251;
        case 134 -> seed2 = 204;
        case 135 -> seed2 = 165;
        case 136 -> seed2 = 170;
        case 137 -> seed2 = 198;
        case 138 -> seed2 = 14;
        case 139 -> seed2 = 105;
        case 140 -> seed2 = 23;
        case 141 -> seed2 = 141;
        case 142 -> seed2 = 224;
        case 143 -> seed2 = 236;
        case 144 -> seed2 = 74;
        case 145 -> seed2 = 159;
        case 146 -> seed2 = 118;
        case 147 -> seed2 = 0;
        case 148 -> seed2 = 180;
        case 149 -> seed2 = 223;
        case 150 -> seed2 = 185;
        case 151 -> seed2 = 181;
        case 152 -> seed2 = 29;
        case 153 -> seed2 = 73;
        case 154 -> seed2 = 41;
        case 155 -> seed2 = 91;
        case 156 -> seed2 = 6;
        case 157 -> seed2 = 129;
        case 158 -> seed2 = 209;
        case 159 -> seed2 = 64;
        case 160 -> seed2 = 156;
        case 161 -> seed2 = 90;
        case 162 -> seed2 = 85;
        case 163 -> seed2 = 16;
        case 164 -> seed2 = 143;
        case 165 -> seed2 = 188;
        case 166 -> seed2 = 121;
        case 167 -> seed2 = 229;
        case 168 -> seed2 = 240;
        case 169 -> seed2 = 237;
        case 170 -> seed2 = 145;
        case 171 -> seed2 = 56;
        case 172 -> seed2 = 161;
        case 173 -> seed2 = 93;
        case 174 -> seed2 = 55;
        case 175 -> seed2 = 108;
        case 176 -> seed2 = 62;
        case 177 -> seed2 = 138;
        case 178 -> seed2 = 27;
        case 179 -> seed2 = 66;
        case 180 -> seed2 = 9;
        case 181 -> seed2 = 38;
        case 182 -> seed2 = 134;
        case 183 -> seed2 = 107;
        case 184 -> seed2 = 144;
        case 185 -> seed2 = 142;
        case 186 -> seed2 = 247;
        case 187 -> seed2 = 166;
        case 188 -> seed2 = 214;
        case 189 -> seed2 = 168;
        case 190 -> seed2 = 21;
        case 191 -> seed2 = 117;
        case 192 -> seed2 = 194;
        case 193 -> seed2 = 197;
        case 194 -> seed2 = 179;
        case 195 -> seed2 = 31;
        case 196 -> seed2 = 130;
        case 197 -> seed2 = 216;
        case 198 -> seed2 = 86;
        case 199 -> seed2 = 124;
        case 200 -> seed2 = 102;
        case 201 -> seed2 = 201;
        case 202 -> seed2 = 20;
        case 203 -> seed2 = 101;
        case 204 -> seed2 = 178;
        case 205 -> seed2 = 72;
        case 206 -> seed2 = 11;
        case 207 -> seed2 = 15;
        case 208 -> seed2 = 96;
        case 209 -> seed2 = 254;
        case 210 -> seed2 = 68;
        case 211 -> seed2 = 148;
        case 212 -> seed2 = 26;
        case 213 -> seed2 = 12;
        default -> seed2 = 45;
        case 214 -> seed2 = 127;
        case 215 -> seed2 = 190;
        case 216 -> seed2 = 132;
        case 217 -> seed2 = 51;
        case 218 -> seed2 = 98;
        case 219 -> seed2 = 17;
        case 220 -> seed2 = 24;
        case 221 -> seed2 = 154;
        case 222 -> seed2 = 151;
        case 223 -> seed2 = 146;
        case 224 -> seed2 = 65;
        case 225 -> seed2 = 40;
        case 226 -> seed2 = 215;
        case 227 -> seed2 = 208;
        case 228 -> seed2 = 59;
        case 229 -> seed2 = 30;
        case 230 -> seed2 = 207;
        case 231 -> seed2 = 7;
        case 232 -> seed2 = 227;
        case 233 -> seed2 = 79;
        case 234 -> seed2 = 58;
        case 235 -> seed2 = 97;
        case 236 -> seed2 = 140;
        case 237 -> seed2 = 167;
        case 238 -> seed2 = 89;
        case 239 -> seed2 = 34;
        case 240 -> seed2 = 228;
        case 241 -> seed2 = 135;
        case 242 -> seed2 = 239;
        case 243 -> seed2 = 84;
        case 244 -> seed2 = 172;
        case 245 -> seed2 = 218;
        case 246 -> seed2 = 47;
        case 247 -> seed2 = 100;
        case 248 -> seed2 = 222;
        case 249 -> seed2 = 122;
        case 250 -> seed2 = 199;
        case 251 -> seed2 = 35;
        case 252 -> seed2 = 157;
        case 253 -> seed2 = 67;
        case 254 -> seed2 = 192;
      }
      // tmpLow is seedCode ^ key; keyHigh is its bits 8 to 15 and keyLow its bits 0 to 7, each
      // minus seed2. For tmpLow 0x1234 and seed2 0x40, keyHigh is 0x12 - 0x40 = -46, wrapped to
      // 210, and keyLow is 0x34 - 0x40 = -12, wrapped to 244.
      int tmpLow = seedCode ^ key, tmpHigh = tmpLow & 0xFFFF, keyHigh = (tmpHigh >>> 8) - seed2, keyLow = (tmpLow & 0xFF) - seed2;
      // Adding 256 once is enough: both operands are in 0..255, so the difference is never below
      // -255.
      if (keyHigh < 0) keyHigh += 256;
      if (keyLow < 0) keyLow += 256;
      // Even positions use keyLow and odd positions use keyHigh, so two byte streams interleave
      // across the array.
      for (int b = 0; b < tmpArr.length; b++) {
        if (b % 2 == 0) {
          tmpArr[b] ^= keyLow;
          // After each char, the running key is rotated right by 3 within 8 bits and XOR-ed with
          // the char just produced. For keyLow 0x10 and a result of 0x41: 0x10 >>> 3 is 0x02, 0x10
          // << 5 is 0x200, OR gives 0x202, XOR 0x41 gives 0x243, masked to 0x43.
          keyLow = ((keyLow >>> 3 | keyLow << 5) ^ tmpArr[b]) & 0xFF;
        } else {
          tmpArr[b] ^= keyHigh;
          keyHigh = ((keyHigh >>> 3 | keyHigh << 5) ^ tmpArr[b]) & 0xFF;
        }
      }
      // Interning makes equal decoded strings share one instance; the value is stored before the
      // return so later calls hit the cache.
      cache[(indexCode ^ key ^ 0xffffa1f0) & 0xFFFF] = new String(tmpArr).intern();
    }
    return cache[(indexCode ^ key ^ 0xffffa1f0) & 0xFFFF];
  }

  /**
   * The cast to T is erased, so throw (T)thrown rethrows any Throwable without a throws clause.
   * The RuntimeException return type is never produced; it only lets callers write throw
   * sneakyThrow(...) to end a branch.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  /**
   * Source entries for decode, filled by the static initializer in block order.
   */
  private static final String[] strings = new String[31];
  /**
   * Decoded results, parallel to strings by slot; a null entry means that slot has not been
   * decoded yet.
   */
  private static final String[] cache = new String[31];
  // Unpacks the string table: two length-prefixed blocks, each chunk unmasked with its block's key.
  static {
    // count runs across both blocks, so the second block's chunks follow the first block's chunks
    // in strings.
    int count = 0;
    String tmpKey = "";
    int keyLength = "".length();
    // seed gives the first chunk's length; after each chunk, the char right after it gives the
    // next chunk's length, and the block ends when that index reaches the end.
    char seed = 0x1F;
    int stIdx = -1;
    while (true) {
      // Java evaluates the arguments left to right, so both bounds use the incremented index;
      // starting from -1, the first chunk begins at 0.
      char[] keyArr = tmpKey.substring(++stIdx, stIdx + seed).toCharArray();
      int arrIdx = 0;
      do {
        // Each char is XOR-ed with the block constant combined with a mask from a 7-entry cycle,
        // chosen by position mod 7.
        int mask = switch (arrIdx % 7) {
          case 0 -> 108;
          case 1 -> 36;
          case 2 -> 43;
          case 3 -> 44;
          case 4 -> 120;
          case 5 -> 19;
          default -> 21;
        };
        keyArr[arrIdx] ^= 118 ^ mask;
        arrIdx++;
      } while (arrIdx < keyArr.length);
      // Each unmasked chunk is interned and stored in the next free strings slot.
      strings[count++] = new String(keyArr).intern();
      // stIdx now points at the char after the chunk, which holds the next chunk's length.
      stIdx += seed;
      if (stIdx < keyLength) {
        seed = tmpKey.charAt(stIdx);
      } else {
        break;
      }
    }
    tmpKey = "";
    keyLength = "".length();
    // The second block repeats the scheme with its own initial length and block constant.
    seed = 0x1A;
    stIdx = -1;
    while (true) {
      char[] keyArr = tmpKey.substring(++stIdx, stIdx + seed).toCharArray();
      int arrIdx = 0;
      do {
        int mask = switch (arrIdx % 7) {
          case 0 -> 108;
          case 1 -> 36;
          case 2 -> 43;
          case 3 -> 44;
          case 4 -> 120;
          case 5 -> 19;
          default -> 21;
        };
        // 127 here in place of the first block's 118 is the only change to the per-char mask.
        keyArr[arrIdx] ^= 127 ^ mask;
        arrIdx++;
      } while (arrIdx < keyArr.length);
      strings[count++] = new String(keyArr).intern();
      stIdx += seed;
      if (stIdx < keyLength) {
        seed = tmpKey.charAt(stIdx);
      } else {
        break;
      }
    }
  }
}
