package com.intellij.ide.remote.settings.ui;

import com.intellij.ide.remote.consent.ui.KeyHandler;
import com.intellij.ide.remote.feedback.FeedbackItem;
import com.intellij.ide.remote.ui.CardPanel;
import com.intellij.ide.survey.OptionsModel;
import com.intellij.ide.survey.Settings;
import com.intellij.ide.survey.TaskProvider;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

class RemoteSettingsPanel extends KeyHandler<OptionsModel> {
  private JButton button;

  // The long parameter is split into two chars and an int for the super constructor.
  RemoteSettingsPanel(@NotNull OptionsModel model, long param) {
    super((char) ((param ^ 0x2e27345c6453L) >>> 48), (char) ((param ^ 0x2e27345c6453L) << 16 >>> 48),
          requireModel(model), (int) ((param ^ 0x2e27345c6453L) << 32 >>> 32));
  }

  private static OptionsModel requireModel(OptionsModel model) {
    if (model == null) {
      throwError(0);
    }
    return model;
  }

  // Members are resolved reflectively from encoded ids; each key selects one of them.
  @Override
  @NotNull
  protected JPanel createContentPanel(long param) {
    try {
      long panelKey = param ^ 0x72855f352a45L;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMiddle = (int) (panelKey << 16 >>> 48);
      int panelKeyLow = (int) (panelKey << 32 >>> 32);
      long headerKey = param ^ 0x679b7cf2ecfdL;
      long messageKey = param ^ 0x1ab7bf5cdd6L;
      long linkKey = param ^ 0x1d5e586b4e1L;
      long collaborationKey = param ^ 0x355b27689aa0L;
      int collaborationKeyHigh = (int) (collaborationKey >>> 48);
      int collaborationKeyMiddle = (int) (collaborationKey << 16 >>> 48);
      int collaborationKeyLow = (int) (collaborationKey << 32 >>> 32);
      long bindKey = param ^ 0x194febea958eL;
      int bindKeyHigh = (int) (bindKey >>> 48);
      int bindKeyMiddle = (int) (bindKey << 16 >>> 48);
      int bindKeyLow = (int) (bindKey << 32 >>> 32);
      long optionsKey = param ^ 0x13ae41f7f48fL;
      int optionsKeyHigh = (int) (optionsKey >>> 48);
      int optionsKeyMiddle = (int) (optionsKey << 16 >>> 48);
      int optionsKeyLow = (int) (optionsKey << 32 >>> 32);
      long secondButtonKey = param ^ 0x5ee06309b05cL;
      long buttonRowKey = param ^ 0x77929874d760L;
      int buttonRowKeyHigh = (int) (buttonRowKey >>> 48);
      int buttonRowKeyMiddle = (int) (buttonRowKey << 16 >>> 48);
      int buttonRowKeyLow = (int) (buttonRowKey << 32 >>> 32);
      long multiConnectionKey = param ^ 0x4eb3bc32363dL;
      long backgroundKey = param ^ 0x4f599a6b2b8bL;
      int backgroundKeyHigh = (int) (backgroundKey >>> 48);
      int backgroundKeyMiddle = (int) (backgroundKey << 16 >>> 48);
      int backgroundKeyLow = (int) (backgroundKey << 32 >>> 32);
      long settingsKey = param ^ 0x64cfa059e490L;
      long resultKey = param ^ 0x22644e134f2dL;

      Object[] contentPanelArgs = ReflectionLookup.packArgs((char) panelKeyHigh, (char) panelKeyMiddle, new GridBagLayout(), panelKeyLow);
      Method createPanel = ReflectionLookup.resolveMethod(1538977409589070495L, param);
      JBPanel contentPanel;
      try {
        contentPanel = (JBPanel) createPanel.invoke(null, contentPanelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
                                 .setDefaultAnchor(GridBagConstraints.NORTHWEST)
                                 .setDefaultWeightX(1.0);
      Object[] headerArgs = ReflectionLookup.packArgs(headerKey);
      Method createHeader = ReflectionLookup.resolveMethod(1477478049219454548L, param);
      JPanel headerPanel;
      try {
        headerPanel = (JPanel) createHeader.invoke(this, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonTextArgs = ReflectionLookup.pack(decodeString(1147911060 - 7399, -1147911060 - 7317, (int) param), messageKey,
                                                      new Object[0]);
      Method message = ReflectionLookup.resolveMethod(1632289719516159655L, param);
      Object buttonText;
      try {
        buttonText = message.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonDescriptionArgs = ReflectionLookup.pack(decodeString(1147911060 - 7400, 1147911060 + 3531, (int) param), messageKey,
                                                             new Object[0]);
      Method descriptionMessage = ReflectionLookup.resolveMethod(1632289719516159655L, param);
      Object buttonDescription;
      try {
        buttonDescription = descriptionMessage.invoke(null, buttonDescriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      OptionsModel model = (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(this);
      Object[] prepareArgs = ReflectionLookup.packArgs(model);
      Method prepareModel = ReflectionLookup.resolveMethod(1532254592709059231L, param);
      try {
        prepareModel.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ReflectionLookup.packArgs(buttonText, buttonDescription, (Supplier<CompletionStage>) () -> model.runAction(), linkKey);
      Method createLinkButton = ReflectionLookup.resolveMethod(1454943089169887694L, param);
      Object linkButton;
      try {
        linkButton = createLinkButton.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionLookup.resolveField(1477541765653767637L, param).set(this, linkButton);
      Listener collaborationPanel = new Listener(this, (char) collaborationKeyHigh, (char) collaborationKeyMiddle,
                                                                                     (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(this),
                                                                                     collaborationKeyLow);
      Object[] bindArgs = ReflectionLookup.pack((char) bindKeyHigh, (char) bindKeyMiddle, bindKeyLow,
                                                (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(this),
                                                ReflectionLookup.resolveField(1477541765653767637L, param).get(this));
      Method bindButton = ReflectionLookup.resolveMethod(1426354827309193313L, param);
      try {
        bindButton.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapperArgs = ReflectionLookup.packArgs((char) panelKeyHigh, (char) panelKeyMiddle, new BorderLayout(), panelKeyLow);
      Method createWrapper = ReflectionLookup.resolveMethod(1538977409589070495L, param);
      JBPanel contentWrapperPane;
      try {
        contentWrapperPane = (JBPanel) createWrapper.invoke(null, wrapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int flag = FlowGuard.flag();
      contentPanel.add(contentWrapperPane, bag.nextLine());

      OptionsModel optionsModel = (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(this);
      Object[] optionsArgs = ReflectionLookup.packArgs((char) optionsKeyHigh, (char) optionsKeyMiddle, optionsKeyLow,
                                                   ReflectionLookup.resolveField(1566908099568429488L, param).get(null),
                                                   ReflectionLookup.resolveField(1502822227587588100L, param).get(null), (Consumer<Pair>) pair -> {
        try {
          long lambdaKey = 20844083422407L;
          long itemKey = lambdaKey ^ 0x4de2aa710049L;
          contentWrapperPane.removeAll();
          TaskProvider option = (TaskProvider) pair.first;
          Boolean showHeader = (Boolean) pair.second;
          int optionFlag = FlowGuard.flag();
          Object[] itemArgs = ReflectionLookup.packArgs(itemKey);
          Method getFeedbackItem = ReflectionLookup.resolveMethod(2785716288069373354L, lambdaKey);
          Object item;
          try {
            item = getFeedbackItem.invoke(option, itemArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          FeedbackItem feedbackItem = (FeedbackItem) item;
          if (optionFlag == 0) {
            return;
          }
          if (feedbackItem != null) {
            JPanel panelToAdd = feedbackItem == (FeedbackItem) ReflectionLookup.resolveField(2775293915301727243L, lambdaKey).get(null)
                                ? collaborationPanel
                                : showHeader ? headerPanel : null;

            if (panelToAdd != null) {
              contentWrapperPane.add(panelToAdd, decodeString(-607116240 - 30340, -607116240 - 25322, (int) lambdaKey));
            }
          }
          revalidate();
          repaint();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method bindOptions = ReflectionLookup.resolveMethod(1538787812265249840L, param);
      try {
        bindOptions.invoke(optionsModel, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JComponent[] buttons = new JComponent[2];
      buttons[0] = (JButton) ReflectionLookup.resolveField(1477541765653767637L, param).get(this);
      Object[] secondButtonArgs = ReflectionLookup.packArgs(secondButtonKey);
      Method createSecondButton = ReflectionLookup.resolveMethod(1529060313439554955L, param);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      Object[] buttonRowArgs = ReflectionLookup.pack((char) buttonRowKeyHigh, (char) buttonRowKeyMiddle, buttonRowKeyLow, buttons);
      Method createButtonRow = ReflectionLookup.resolveMethod(1541553250029695075L, param);
      JComponent buttonRow;
      try {
        buttonRow = (JComponent) createButtonRow.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentPanel.add(buttonRow, bag.nextLine().insetTop(22));
      contentPanel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      if (param > 0L) {
        if (flag != 0) {
          OptionsModel currentModel = (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(owner);
          Object[] multiConnectionArgs = ReflectionLookup.packArgs(multiConnectionKey);
          Method isMultiConnection = ReflectionLookup.resolveMethod(1426235986107620731L, param);
          boolean multiConnection;
          try {
            multiConnection = (Boolean) isMultiConnection.invoke(currentModel, multiConnectionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (multiConnection) {
            Settings settings = (Settings) ReflectionLookup.resolveField(1538954747669311197L, param).get(this);
            Object[] firstTitleArgs = ReflectionLookup.pack(decodeString(1147911060 - 7397, -1147911060 - -10501, (int) param), messageKey,
                                                            new Object[0]);
            Method firstTitleMessage = ReflectionLookup.resolveMethod(1632289719516159655L, param);
            Object firstTitle;
            try {
              firstTitle = firstTitleMessage.invoke(null, firstTitleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] secondTitleArgs = ReflectionLookup.pack(decodeString(1147911060 - 7398, -1147911060 - 11, (int) param), messageKey,
                                                             new Object[0]);
            Method secondTitleMessage = ReflectionLookup.resolveMethod(1632289719516159655L, param);
            Object secondTitle;
            try {
              secondTitle = secondTitleMessage.invoke(null, secondTitleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] backgroundArgs = ReflectionLookup.pack(settings, contentPanel, firstTitle, false, secondTitle, false,
                                                            (char) backgroundKeyHigh, (char) backgroundKeyMiddle, null, true, backgroundKeyLow);
            Method createBackgroundPanel = ReflectionLookup.resolveMethod(1538107928943002183L, param);
            CardPanel backgroundPanel;
            try {
              backgroundPanel = (CardPanel) createBackgroundPanel.invoke(this, backgroundArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (backgroundPanel != null) {
              return backgroundPanel;
            }
            Object[] errorArgs = ReflectionLookup.packArgs(1);
            Method reportError = ReflectionLookup.resolveMethod(1426382663693986603L, param);
            try {
              reportError.invoke(null, errorArgs);
              return backgroundPanel;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        owner = ReflectionLookup.resolveField(1538444515516287059L, param).get(owner);
      }

      Settings settings = (Settings) ReflectionLookup.resolveField(1538954747669311197L, param).get(this);
      Object[] settingsArgs = ReflectionLookup.packArgs(settingsKey,
                                                    (OptionsModel) ReflectionLookup.resolveField(1538954747669311197L, param).get(this));
      Method createSettingsComponent = ReflectionLookup.resolveMethod(1426477940876706846L, param);
      Object settingsComponent;
      try {
        settingsComponent = createSettingsComponent.invoke(null, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resultArgs = ReflectionLookup.pack(owner, settings, contentPanel, contentPanel, settingsComponent, null, false, resultKey);
      Method createResult = ReflectionLookup.resolveMethod(1457575636294501952L, param);
      CardPanel result;
      try {
        result = (CardPanel) createResult.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (param >= 0L && result == null) {
        Object[] errorArgs = ReflectionLookup.packArgs(2);
        Method reportError = ReflectionLookup.resolveMethod(1426382663693986603L, param);
        try {
          reportError.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createCheckBoxRow(@NotNull long param, @NotNull OptionsModel model) {
    try {
      long panelKey = param ^ 0x200234c4c5f5L;
      long checkBoxKey = param ^ 0x85df01a809aL;
      if (model == null) {
        Object[] errorArgs = ReflectionLookup.packArgs(3);
        Method reportError = ReflectionLookup.resolveMethod(-622653752383860805L, param);
        try {
          reportError.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] panelArgs = ReflectionLookup.packArgs(panelKey);
      Method createPanel = ReflectionLookup.resolveMethod(-1024161001245277970L, param);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] checkBoxArgs = ReflectionLookup.packArgs(checkBoxKey, model);
      Method createCheckBox = ReflectionLookup.resolveMethod(-623148624585589577L, param);
      JComponent checkBox;
      try {
        checkBox = (JComponent) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalGroup.addComponent(checkBox, -1, -1, -2).addGap(0, 0, Short.MAX_VALUE);
      verticalGroup.addComponent(checkBox, -1, -1, -2).addGap(0, 0, Short.MAX_VALUE);
      if (param >= 0L && panel == null) {
        Object[] errorArgs = ReflectionLookup.packArgs(4);
        Method reportError = ReflectionLookup.resolveMethod(-622653752383860805L, param);
        try {
          reportError.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long param) {
    try {
      long panelKey = param ^ 0x151e23c7c6b8L;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMiddle = (int) (panelKey << 16 >>> 48);
      int panelKeyLow = (int) (panelKey << 32 >>> 32);
      long loadKey = param ^ 0x177d8b98a12bL;
      Object[] panelArgs = ReflectionLookup.packArgs((char) panelKeyHigh, (char) panelKeyMiddle, new BorderLayout(), panelKeyLow);
      Method createPanel = ReflectionLookup.resolveMethod(-457418450854566302L, param);
      JPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane text = new SwingHelper.HtmlViewerBuilder().create();
      OptionsModel model = (OptionsModel) ReflectionLookup.resolveField(-457659985358749152L, param).get(this);
      Object[] loadArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(-457177022859804843L, param).get(null), (Consumer<String>) info -> {
        try {
          long lambdaKey = 102698592574380L;
          long providerKey = lambdaKey ^ 0xdde6731665fL;
          long formatterKey = lambdaKey ^ 0x7404336e8618L;
          long formatKey = lambdaKey ^ 0x53b6a1918a51L;
          Object[] providerArgs = ReflectionLookup.packArgs(providerKey);
          Method getProvider = ReflectionLookup.resolveMethod(1934500926177208114L, lambdaKey);
          Object provider;
          try {
            provider = getProvider.invoke(null, providerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatterArgs = ReflectionLookup.packArgs(formatterKey);
          Method getFormatter = ReflectionLookup.resolveMethod(1884852991709883358L, lambdaKey);
          Object formatter;
          try {
            formatter = getFormatter.invoke(provider, formatterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ReflectionLookup.packArgs(formatKey, info);
          Method format = ReflectionLookup.resolveMethod(2280334323782037062L, lambdaKey);
          String html;
          try {
            html = (String) format.invoke(formatter, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          text.setText(html);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, loadKey);
      Method loadHtmlText = ReflectionLookup.resolveMethod(-479246076294392668L, param);
      try {
        loadHtmlText.invoke(model, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(text, decodeString(949602150 - 21778, 949602150 - (char) -23306, (int) param));
      if (param > 0L && panel == null) {
        Object[] errorArgs = ReflectionLookup.packArgs(5);
        Method reportError = ReflectionLookup.resolveMethod(-56610680476563498L, param);
        try {
          reportError.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table in two passes, each with its own key.
  static {
    String[] strings = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char partLength = '\u000f';
    int position = -1;
    int key = 102;
    boolean secondPass = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int decodeOffset = 0;
      do {
        int salt = switch (decodeOffset % 7) {
          case 0 -> 36;
          case 1 -> 96;
          case 2 -> 84;
          case 3 -> 2;
          case 4 -> 89;
          case 5 -> 126;
          default -> 44;
        };
        chars[decodeOffset] = (char) (chars[decodeOffset] ^ (key ^ salt));
        decodeOffset++;
      } while (decodeOffset < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      packed = "";
      packedLength = ""
        .length();
      partLength = '\u0006';
      position = -1;
      key = 82;
      secondPass = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[16];
  }

  // Builds and throws the exception for the given failure case.
  private static void throwError(int handlerNumber) {
    long key = 68637636316309L;
    int flag = FlowGuard.flag();
    String errorMessageTemplate = switch (handlerNumber) {
      case 1, 2, 4, 5 -> decodeString(236057070 - 11250, 236057070 - 24814, (int) key);
      default         -> decodeString(236057070 - 11249, 236057070 - 2725, (int) key);
    };
    int argumentCount;
    if (flag == 0) {
      argumentCount = handlerNumber;
    } else {
      argumentCount = switch (handlerNumber) {
        case 1, 2, 4, 5 -> 2;
        default         -> 3;
      };
    }
    Object[] errorMessageArgs = new Object[argumentCount];
    if (flag != 0) {
      errorMessageArgs[0] = switch (handlerNumber) {
        case 1, 2, 4, 5 -> decodeString(236057070 - 11260, 236057070 - 2030, (int) key);
        default         -> decodeString(236057070 - 11259, -236057070 - -3718, (int) key);
      };
    }
    switch (handlerNumber) {
      default:
        errorMessageArgs[1] = decodeString(236057070 - 11261, -236057070 - -23263, (int) key);
        if (flag != 0) {
          break;
        }
      case 1:
      case 2:
        errorMessageArgs[1] = decodeString(236057070 - 11262, 236057070 - 12203, (int) key);
        if (flag != 0) {
          break;
        }
      case 4:
        errorMessageArgs[1] = decodeString(236057070 - 11255, -236057070 - -2321, (int) key);
        if (flag != 0) {
          break;
        }
      case 5:
        errorMessageArgs[1] = decodeString(236057070 - 11256, -236057070 - -1752, (int) key);
    }
    switch (handlerNumber) {
      case 1, 2, 4, 5 -> {
        if (flag == 0) {
          errorMessageArgs[2] = decodeString(236057070 - 11258, 236057070 + 2370, (int) key);
        }
      }
      case 3 -> errorMessageArgs[2] = decodeString(236057070 - 11258, 236057070 + 2370, (int) key);
      default -> {
        errorMessageArgs[2] = decodeString(236057070 - 11257, -236057070 - -16375, (int) key);
        if (flag == 0) {
          errorMessageArgs[2] = decodeString(236057070 - 11258, 236057070 + 2370, (int) key);
        }
      }
    }
    String message = String.format(errorMessageTemplate, errorMessageArgs);
    throw (switch (handlerNumber) {
      case 1, 2, 4, 5 -> new IllegalStateException(message);
      default         -> new IllegalArgumentException(message);
    });
  }

  // Decodes a table entry once and caches it; the first char selects the base key.
  private static String decodeString(int indexKey, int seedKey, int salt) {
    int index = (indexKey ^ salt ^ 0xffff896e) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int key = switch (chars[0] & 0xff) {
          case 0x00 -> 0x5D;
          case 0x01 -> 0x51;
          case 0x02 -> 0x2F;
          case 0x03 -> 0x58;
          case 0x04 -> 0x19;
          case 0x05 -> 0xF1;
          case 0x06 -> 0x8F;
          case 0x07 -> 0x9F;
          case 0x08 -> 0xFD;
          case 0x09 -> 0x0F;
          case 0x0A -> 0xA3;
          case 0x0B -> 0xB4;
          case 0x0C -> 0xC4;
          case 0x0D -> 0xFA;
          case 0x0E -> 0x7D;
          case 0x0F -> 0x7A;
          case 0x10 -> 0x8C;
          case 0x11 -> 0x2A;
          case 0x12 -> 0x8E;
          case 0x13 -> 0xF6;
          case 0x14 -> 0xF0;
          case 0x15 -> 0x61;
          case 0x16 -> 0x2D;
          case 0x17 -> 0xEB;
          case 0x18 -> 0xF3;
          case 0x19 -> 0xCB;
          case 0x1A -> 0x42;
          case 0x1B -> 0x41;
          case 0x1C -> 0x46;
          case 0x1D -> 0xCC;
          case 0x1E -> 0xFE;
          case 0x1F -> 0xC0;
          case 0x20 -> 0xAB;
          case 0x21 -> 0xEC;
          case 0x22 -> 0x84;
          case 0x23 -> 0x95;
          case 0x24 -> 0x6B;
          case 0x25 -> 0xCD;
          case 0x26 -> 0xD6;
          case 0x27 -> 0x12;
          case 0x28 -> 0x88;
          case 0x29 -> 0x09;
          case 0x2A -> 0x5F;
          case 0x2B -> 0xA0;
          case 0x2C -> 0x78;
          case 0x2D -> 0x36;
          case 0x2E -> 0xB6;
          case 0x2F -> 0x8A;
          case 0x30 -> 0x01;
          case 0x31 -> 0x53;
          case 0x32 -> 0xD8;
          case 0x33 -> 0xC8;
          case 0x34 -> 0x96;
          case 0x35 -> 0x4D;
          case 0x36 -> 0x17;
          case 0x37 -> 0xBB;
          case 0x38 -> 0xC1;
          case 0x39 -> 0x71;
          case 0x3A -> 0x6C;
          case 0x3B -> 0x86;
          case 0x3C -> 0xF9;
          case 0x3D -> 0x52;
          case 0x3E -> 0x1A;
          case 0x3F -> 0x1C;
          case 0x40 -> 0xD5;
          case 0x41 -> 0xE8;
          case 0x42 -> 0x1E;
          case 0x43 -> 0x9A;
          case 0x44 -> 0x03;
          case 0x45 -> 0xA4;
          case 0x46 -> 0x7B;
          case 0x47 -> 0xDA;
          case 0x48 -> 0x55;
          case 0x49 -> 0x1B;
          case 0x4A -> 0x45;
          case 0x4B -> 0xFC;
          case 0x4C -> 0x6D;
          case 0x4D -> 0x7F;
          case 0x4E -> 0x3A;
          case 0x4F -> 0x39;
          case 0x50 -> 0xE7;
          case 0x51 -> 0x6A;
          case 0x52 -> 0x65;
          case 0x53 -> 0x94;
          case 0x54 -> 0x98;
          case 0x55 -> 0xD7;
          case 0x56 -> 0x64;
          case 0x57 -> 0xE0;
          case 0x58 -> 0x62;
          case 0x59 -> 0x70;
          case 0x5A -> 0x5C;
          case 0x5B -> 0xB9;
          case 0x5C -> 0x92;
          case 0x5D -> 0x80;
          case 0x5E -> 0x24;
          case 0x5F -> 0x35;
          case 0x60 -> 0xA7;
          case 0x61 -> 0x79;
          case 0x62 -> 0x85;
          case 0x63 -> 0x4B;
          case 0x64 -> 0x60;
          case 0x65 -> 0x75;
          case 0x66 -> 0x87;
          case 0x67 -> 0xE3;
          case 0x68 -> 0xB1;
          case 0x69 -> 0x0A;
          case 0x6A -> 0x44;
          case 0x6B -> 0xDF;
          case 0x6C -> 0x7C;
          case 0x6D -> 0xA6;
          case 0x6E -> 0xBD;
          case 0x6F -> 0x8D;
          case 0x70 -> 0x26;
          case 0x71 -> 0xC6;
          case 0x72 -> 0xEA;
          case 0x73 -> 0xED;
          case 0x74 -> 0xF4;
          case 0x75 -> 0x14;
          case 0x76 -> 0x00;
          case 0x77 -> 0x4C;
          case 0x78 -> 0x5E;
          case 0x79 -> 0xAC;
          case 0x7A -> 0xAD;
          case 0x7B -> 0x08;
          case 0x7C -> 0xCE;
          case 0x7D -> 0xD3;
          case 0x7E -> 0x2C;
          case 0x7F -> 0x25;
          case 0x80 -> 0x9C;
          case 0x81 -> 0x0C;
          case 0x82 -> 0x3B;
          case 0x83 -> 0xAA;
          case 0x84 -> 0x81;
          case 0x85 -> 0xA8;
          case 0x86 -> 0x83;
          case 0x87 -> 0x07;
          case 0x88 -> 0xD1;
          case 0x89 -> 0x3F;
          case 0x8A -> 0x4E;
          case 0x8B -> 0x82;
          case 0x8C -> 0x3D;
          case 0x8D -> 0xFF;
          case 0x8E -> 0xE9;
          case 0x8F -> 0x8B;
          case 0x90 -> 0x3C;
          case 0x91 -> 0xAF;
          case 0x92 -> 0xE2;
          case 0x93 -> 0x37;
          case 0x94 -> 0x50;
          case 0x95 -> 0xDE;
          case 0x96 -> 0x6F;
          case 0x97 -> 0x73;
          case 0x98 -> 0xC5;
          case 0x99 -> 0x13;
          case 0x9A -> 0x93;
          case 0x9B -> 0x18;
          case 0x9C -> 0x77;
          case 0x9D -> 0x4A;
          case 0x9E -> 0x34;
          case 0x9F -> 0xFB;
          case 0xA0 -> 0x29;
          case 0xA1 -> 0xF8;
          case 0xA2 -> 0x48;
          case 0xA3 -> 0x27;
          case 0xA4 -> 0x06;
          case 0xA5 -> 0x9B;
          case 0xA6 -> 0xE5;
          case 0xA7 -> 0xAE;
          case 0xA8 -> 0xE4;
          case 0xA9 -> 0x38;
          case 0xAA -> 0xC9;
          case 0xAB -> 0x0B;
          case 0xAC -> 0x69;
          case 0xAD -> 0x28;
          case 0xAE -> 0xDB;
          case 0xAF -> 0xEF;
          case 0xB0 -> 0xDD;
          case 0xB1 -> 0x99;
          case 0xB2 -> 0xE6;
          case 0xB3 -> 0x05;
          case 0xB4 -> 0x22;
          case 0xB5 -> 0x20;
          case 0xB6 -> 0xBF;
          case 0xB7 -> 0x5A;
          case 0xB8 -> 0xD4;
          case 0xB9 -> 0x21;
          case 0xBA -> 0xA5;
          case 0xBB -> 0x68;
          case 0xBC -> 0xB3;
          case 0xBD -> 0x1D;
          case 0xBE -> 0x15;
          case 0xBF -> 0x43;
          case 0xC0 -> 0xC3;
          case 0xC1 -> 0xD2;
          case 0xC2 -> 0xA1;
          case 0xC3 -> 0x6E;
          case 0xC4 -> 0x56;
          case 0xC5 -> 0x31;
          case 0xC6 -> 0x74;
          case 0xC7 -> 0x1F;
          case 0xC8 -> 0x66;
          case 0xC9 -> 0xD0;
          case 0xCA -> 0x7E;
          case 0xCB -> 0xBA;
          case 0xCC -> 0x4F;
          case 0xCD -> 0x57;
          case 0xCE -> 0x10;
          case 0xCF -> 0xCF;
          case 0xD0 -> 0x97;
          case 0xD1 -> 0x63;
          case 0xD2 -> 0x9D;
          case 0xD3 -> 0x04;
          case 0xD4 -> 0xB0;
          case 0xD5 -> 0x76;
          case 0xD6 -> 0x0E;
          case 0xD7 -> 0x5B;
          case 0xD8 -> 0xF2;
          case 0xD9 -> 0x11;
          case 0xDA -> 0x90;
          case 0xDB -> 0xEE;
          case 0xDC -> 0xA9;
          case 0xDD -> 0x32;
          case 0xDE -> 0x02;
          case 0xDF -> 0xE1;
          case 0xE0 -> 0xB5;
          case 0xE1 -> 0x59;
          case 0xE2 -> 0xC7;
          case 0xE3 -> 0x89;
          case 0xE4 -> 0x30;
          case 0xE5 -> 0xBE;
          case 0xE6 -> 0xC2;
          case 0xE7 -> 0x67;
          case 0xE8 -> 0xCA;
          case 0xE9 -> 0x54;
          case 0xEA -> 0x40;
          case 0xEB -> 0x2B;
          case 0xEC -> 0x72;
          case 0xED -> 0x47;
          case 0xEE -> 0xD9;
          case 0xEF -> 0x0D;
          case 0xF0 -> 0x3E;
          case 0xF1 -> 0xB7;
          case 0xF2 -> 0xA2;
          case 0xF3 -> 0x16;
          case 0xF4 -> 0xBC;
          case 0xF5 -> 0xB2;
          case 0xF6 -> 0xB8;
          case 0xF7 -> 0xDC;
          case 0xF8 -> 0xF5;
          case 0xF9 -> 0x33;
          case 0xFA -> 0x9E;
          case 0xFB -> 0x23;
          case 0xFC -> 0x49;
          case 0xFD -> 0x91;
          case 0xFE -> 0xF7;
          default   -> 0x2E;
      };
      int seed = seedKey ^ salt;
      int k1 = (seed & 0xff) - key;
      if (k1 < 0) {
        k1 += 0x100;
      }
      int k2 = ((seed & 0xffff) >>> 8) - key;
      if (k2 < 0) {
        k2 += 0x100;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] ^= k1;
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] ^= k2;
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
