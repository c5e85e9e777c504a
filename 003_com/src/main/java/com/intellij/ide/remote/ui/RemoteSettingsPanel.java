package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.DialogService;
import com.intellij.ide.remote.consent.ui.KeyHandler;
import com.intellij.ide.remote.settings.RemoteSession;
import com.intellij.ide.survey.RootContainer;
import com.intellij.ide.survey.TaskProvider;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.shared.content.DisplayContent;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RemoteSettingsPanel extends KeyHandler<RootContainer> {
  @NotNull
  private final RemoteSession session;
  @NotNull
  private final DialogService state;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\r';
    int offset = -1;

    chunks:
    while (true) {
      int salt = 52;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;

      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int end = charCount;
        char[] buffer = chars;
        int chunkSalt = salt;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }

        while (true) {
          if (checkEnd != 0) {
            if (end <= index) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }

                  encodedStrings = decoded;
                  decodedStrings = new String[11];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue chunks;
                  }

                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }

              salt = 30;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }

            checkEnd = 0;
            continue;
          }

          char[] target = buffer;
          int at = index;
          int keyPart = chunkSalt;
          while (true) {
            char ch = target[at];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 93;
                break;
              case 1:
                mask = 71;
                break;
              case 2:
                mask = 97;
                break;
              case 3:
                mask = 118;
                break;
              case 4:
                mask = 8;
                break;
              case 5:
                mask = 51;
                break;
              default:
                mask = 84;
                break;
            }

            target[at] = (char) (ch ^ (keyPart ^ mask));
            index++;
            if (chunkSalt != 0) {
              checkEnd = 1;
              break;
            }

            keyPart = chunkSalt;
            target = buffer;
            at = chunkSalt;
          }
        }
      }
    }
  }

  RemoteSettingsPanel(@NotNull long key, @NotNull RootContainer rootContainer, @NotNull RemoteSession remoteSession) {
    super((char) (int) ((key ^ 0x6c6b8ac64fa1L) >>> 48), (char) (int) ((key ^ 0x6c6b8ac64fa1L) << 16 >>> 48), rootContainer, (int) ((key ^ 0x6c6b8ac64fa1L) << 32 >>> 32));
    long k0 = key ^ 0x5bd0813a933bL;
    long k1 = key ^ 0x220ad565737cL;
    if (rootContainer == null) {
      throwFormattedError(0);
    }
    if (remoteSession == null) {
      throwFormattedError(1);
    }
    try {
      session = remoteSession;
      Object[] instanceArgs = ReflectionLookup.packArgs(k0);
      Method getInstance = ReflectionLookup.resolveMethod(-1171801935280401834L, key);
      Object instance;
      try {
        instance = getInstance.invoke(null, instanceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = ReflectionLookup.packArgs(k1);
      Method getService = ReflectionLookup.resolveMethod(-1203585069177315654L, key);
      DialogService service;
      try {
        service = (DialogService) getService.invoke(instance, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      state = service;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected JPanel createContentPanel(long key) {
    try {
      long k0 = key ^ 0x44cd949d2165L;
      long k1 = key ^ 0x70e6f76a4dd6L;
      Object[] panelArgs = ReflectionLookup.packArgs(k0);
      Method createPanel = ReflectionLookup.resolveMethod(1538285149575079038L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        RootContainer taskRoot = (RootContainer) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
        Object[] taskListenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(1561793493863419793L,
            key).get(null), (Consumer<TaskProvider>) task -> {
          try {
            long lambdaKey = 10292411776850L;
            Object[] rebuildArgs = ReflectionLookup.packArgs(lambdaKey ^ 0x654663752eb5L, panel);
            Method rebuild = ReflectionLookup.resolveMethod(4371987467255400885L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, k1);
        Method addTaskListener = ReflectionLookup.resolveMethod(1559379758688237657L, key);
        try {
          addTaskListener.invoke(taskRoot, taskListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        RootContainer registryRoot = (RootContainer) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
        Object[] registryListenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(1565787531510641970L,
            key).get(null), (Consumer<ActionRegistry>) registry -> {
          try {
            long lambdaKey = 16576828149918L;
            Object[] rebuildArgs = ReflectionLookup.packArgs(lambdaKey ^ 0x6309970d0179L, panel);
            Method rebuild = ReflectionLookup.resolveMethod(1396236006001206905L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, k1);
        Method addRegistryListener = ReflectionLookup.resolveMethod(1559379758688237657L, key);
        try {
          addRegistryListener.invoke(registryRoot, registryListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        RootContainer enabledRoot = (RootContainer) ReflectionLookup.resolveField(1538954747669311197L, key).get(this);
        Object[] enabledListenerArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(1452126555073948362L,
            key).get(null), (Consumer<Boolean>) enabled -> {
          try {
            long lambdaKey = 103663462939878L;
            Object[] rebuildArgs = ReflectionLookup.packArgs(lambdaKey ^ 0x3252071b6d01L, panel);
            Method rebuild = ReflectionLookup.resolveMethod(9158136244202998273L, lambdaKey);
            try {
              rebuild.invoke(this, rebuildArgs);
              return;
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, k1);
        Method addEnabledListener = ReflectionLookup.resolveMethod(1559379758688237657L, key);
        try {
          addEnabledListener.invoke(enabledRoot, enabledListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && panel == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(2);
          Method reportError = ReflectionLookup.resolveMethod(1459086496837066203L, key);
          try {
            reportError.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return panel;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void buildPanel(@NotNull long key, @NotNull JPanel panel) {
    try {
      long k0 = key ^ 0x12763b89c542L;
      long k1 = key ^ 0x330d8eb83569L;
      long k2 = key ^ 0x25235be14216L;
      long k3 = key ^ 0x6f3d9bea7daeL;
      long k4 = key ^ 0x3b4c22502d01L;
      long k5 = key ^ 0x3c2ad69b9308L;
      int kc1 = (int) (k5 >>> 48);
      int kc2 = (int) (k5 << 16 >>> 48);
      int kc3 = (int) (k5 << 32 >>> 32);
      long k6 = key ^ 0x6f802f19944L;
      int kc4 = (int) (k6 >>> 48);
      int kc5 = (int) (k6 << 16 >>> 48);
      int kc6 = (int) (k6 << 32 >>> 32);
      long k7 = key ^ 0x109674d242fcL;
      int kc7 = (int) (k7 >>> 48);
      int kc8 = (int) (k7 << 16 >>> 48);
      int kc9 = (int) (k7 << 32 >>> 32);
      long k8 = key ^ 0x1a04653adc4dL;
      long k9 = key ^ 0x7775232b939L;
      long k10 = key ^ 0x361f43b6b4e0L;
      int flag = Checks.primaryFlag();
      Object resolved = panel;
      if (flag == 0) {
        if (resolved == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(3);
          Method reportError = ReflectionLookup.resolveMethod(1304879472883260415L, key);
          try {
            reportError.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        RootContainer taskRoot = (RootContainer) ReflectionLookup.resolveField(1404873184546121977L, key).get(this);
        Object[] taskArgs = ReflectionLookup.packArgs(k0,
            ReflectionLookup.resolveField(1407640346175982005L, key).get(null));
        Method getTask = ReflectionLookup.resolveMethod(1406193106535133254L, key);
        try {
          resolved = getTask.invoke(taskRoot, taskArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      TaskProvider task = (TaskProvider) resolved;
      RootContainer registryRoot = (RootContainer) ReflectionLookup.resolveField(1404873184546121977L, key).get(this);
      Object[] registryArgs = ReflectionLookup.packArgs(k0,
          ReflectionLookup.resolveField(1413744291901109014L, key).get(null));
      Method getRegistry = ReflectionLookup.resolveMethod(1406193106535133254L, key);
      Object registryValue;
      try {
        registryValue = getRegistry.invoke(registryRoot, registryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionRegistry registry = (ActionRegistry) registryValue;
      RootContainer enabledRoot = (RootContainer) ReflectionLookup.resolveField(1404873184546121977L, key).get(this);
      Object[] enabledArgs = ReflectionLookup.packArgs(k0,
          ReflectionLookup.resolveField(1297765599223819502L, key).get(null));
      Method getEnabled = ReflectionLookup.resolveMethod(1406193106535133254L, key);
      Object enabledValue;
      try {
        enabledValue = getEnabled.invoke(enabledRoot, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean enabled = (Boolean) enabledValue;
      Object[] contentArgs = ReflectionLookup.packArgs(k1);
      Method getContent = ReflectionLookup.resolveMethod(1407556145260542090L, key);
      Object contentValue;
      try {
        contentValue = getContent.invoke(task, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      DisplayContent content = (DisplayContent) contentValue;
      if (flag == 0) {
        if (content == null) {
          return;
        }

        panel.removeAll();
      }

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      RowModel rowModel = new RowModel((RemoteSession) ReflectionLookup.resolveField(1304831907878180770L, key)
          .get(this), k2);
      Object[] rowArgs = ReflectionLookup.packArgs(registry, k3);
      Method createRow = ReflectionLookup.resolveMethod(1361946933299261939L, key);
      Object rowBuilder;
      try {
        rowBuilder = createRow.invoke(rowModel, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ReflectionLookup.packArgs(JBFont.regular().biggerOn(7.0F), k4);
      Method applyFont = ReflectionLookup.resolveMethod(1304487912578817768L, key);
      Object withFont;
      try {
        withFont = applyFont.invoke(rowBuilder, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstOptionArgs = ReflectionLookup.pack((char) kc1, (char) kc2, kc3);
      Method applyFirstOption = ReflectionLookup.resolveMethod(1304355484691298639L, key);
      Object withFirstOption;
      try {
        withFirstOption = applyFirstOption.invoke(withFont, firstOptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondOptionArgs = ReflectionLookup.pack((char) kc4, (char) kc5, kc6);
      Method applySecondOption = ReflectionLookup.resolveMethod(1304568537288692120L, key);
      Object withSecondOption;
      try {
        withSecondOption = applySecondOption.invoke(withFirstOption, secondOptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ReflectionLookup.pack((char) kc7, (char) kc8, kc9, content, true);
      Method createComponent = ReflectionLookup.resolveMethod(1362001399067346801L, key);
      JComponent component;
      try {
        component = (JComponent) createComponent.invoke(withSecondOption, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      buttons:
      {
        try {
          horizontal.addComponent(component);
          vertical.addComponent(component).addGap(JBUI.scale(18));
          int showButtons = flag;
          if (key > 0L) {
            if (showButtons != 0) {
              return;
            }
            showButtons = enabled.booleanValue() ? 1 : 0;
          }
          if (showButtons == 0) {
            break buttons;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }

        Object enableTexts = ReflectionLookup.resolveField(1305144088113355402L, key).get(this);
        Object[] enableTextArgs = ReflectionLookup.packArgs(k8, registry);
        Method getEnableText = ReflectionLookup.resolveMethod(1154438719221573767L, key);
        Object enableText;
        try {
          enableText = getEnableText.invoke(enableTexts, enableTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] enableButtonArgs = ReflectionLookup.packArgs(k9, enableText);
        Method createEnableButton = ReflectionLookup.resolveMethod(1358653840247797986L, key);
        JButton enableButton;
        try {
          enableButton = (JButton) createEnableButton.invoke(this, enableButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        enableButton.addActionListener(event -> {
          try {
            long lambdaKey = 74084364897360L;
            long actionKey = lambdaKey ^ 0x681670d2a93L;
            RootContainer actionRoot = (RootContainer) ReflectionLookup.resolveField(-3546527751732316850L, lambdaKey).get(this);
            Object[] actionArgs = ReflectionLookup.packArgs(actionKey);
            Method action = ReflectionLookup.resolveMethod(-3481920139623967750L, lambdaKey);
            try {
              action.invoke(actionRoot, actionArgs);
              return;
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Object disableTexts = ReflectionLookup.resolveField(1305144088113355402L, key).get(this);
        Object[] disableTextArgs = ReflectionLookup.packArgs(registry, k10);
        Method getDisableText = ReflectionLookup.resolveMethod(1154553545275773526L, key);
        Object disableText;
        try {
          disableText = getDisableText.invoke(disableTexts, disableTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] disableButtonArgs = ReflectionLookup.packArgs(k9, disableText);
        Method createDisableButton = ReflectionLookup.resolveMethod(1358653840247797986L, key);
        JButton disableButton;
        try {
          disableButton = (JButton) createDisableButton.invoke(this, disableButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        disableButton.addActionListener(event -> {
          try {
            long lambdaKey = 52877163846611L;
            Object[] actionArgs = ReflectionLookup.packArgs(lambdaKey ^ 0x11daa17b30d6L, registry);
            Method action = ReflectionLookup.resolveMethod(6353746760915663960L, lambdaKey);
            try {
              action.invoke(this, actionArgs);
              return;
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        horizontal.addGroup(layout.createSequentialGroup().addComponent(enableButton).addGap(JBUI.scale(16))
            .addComponent(disableButton));
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(enableButton)
            .addComponent(disableButton));
      }

      panel.revalidate();
      panel.repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void askConfirmation(@Nullable long key, @Nullable ActionRegistry registry) {
    try {
      long k0 = key ^ 0x5fa1f69abfa0L;
      long k1 = key ^ 0x3b616750adfdL;
      long k2 = key ^ 0x144abc80d533L;
      long k3 = key ^ 0x61ea7041b59fL;
      long k4 = key ^ 0x2e8d35933f07L;
      long k5 = key ^ 0x7bc88ea5ce02L;
      long k6 = key ^ 0x27fb0d8bb110L;
      long k7 = key ^ 0x233efdb409c6L;
      int flag = Checks.secondaryFlag();
      RootContainer subjectRoot = (RootContainer) ReflectionLookup.resolveField(7610328418122764827L, key).get(this);
      Object[] subjectArgs = ReflectionLookup.packArgs(k0,
          ReflectionLookup.resolveField(7610104944669290350L, key).get(null));
      Method getSubject = ReflectionLookup.resolveMethod(7593492257243810468L, key);
      String subject;
      try {
        subject = (String) getSubject.invoke(subjectRoot, subjectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object yesTexts = ReflectionLookup.resolveField(7565625667612696680L, key).get(this);
      Object[] yesArgs = ReflectionLookup.packArgs(k1, registry);
      Method getYes = ReflectionLookup.resolveMethod(7565723188889096957L, key);
      String yes;
      try {
        yes = (String) getYes.invoke(yesTexts, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object noTexts = ReflectionLookup.resolveField(7565625667612696680L, key).get(this);
      Object[] noArgs = ReflectionLookup.packArgs(k2, registry);
      Method getNo = ReflectionLookup.resolveMethod(7564077235697665565L, key);
      String no;
      try {
        no = (String) getNo.invoke(noTexts, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object titleTexts = ReflectionLookup.resolveField(7565625667612696680L, key).get(this);
      Object[] titleArgs = ReflectionLookup.packArgs(k3, registry);
      Method getTitle = ReflectionLookup.resolveMethod(7703345496567571263L, key);
      String title;
      try {
        title = (String) getTitle.invoke(titleTexts, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object messageTexts = ReflectionLookup.resolveField(7565625667612696680L, key).get(this);
      Object[] messageArgs = ReflectionLookup.pack(k4, registry, subject);
      Method getMessage = ReflectionLookup.resolveMethod(7702849788678427198L, key);
      String message;
      try {
        message = (String) getMessage.invoke(messageTexts, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo yesNo = MessageDialogBuilder.yesNo(title, message);
      String yesText = yes;
      if (flag != 0 && yesText == null) {
        Object fallbackTexts = ReflectionLookup.resolveField(7565625667612696680L, key).get(this);
        Object[] fallbackArgs = ReflectionLookup.packArgs(registry, k5);
        Method getFallback = ReflectionLookup.resolveMethod(7703268086631622836L, key);
        try {
          yesText = (String) getFallback.invoke(fallbackTexts, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      MessageDialogBuilder.YesNo withYes = yesNo.yesText(yesText);
      String noText = no;
      if (flag != 0 && noText == null) {
        Object[] defaultArgs = ReflectionLookup.pack(decryptString(840289770 - 4655, 840289770 + 3619,
            (int) key), k6, new Object[0]);
        Method getDefault = ReflectionLookup.resolveMethod(7665452615814488673L, key);
        try {
          noText = (String) getDefault.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        MessageDialogBuilder.YesNo withNo = withYes.noText(noText);
        if (key > 0L && withNo.ask(this)) {
          RootContainer confirmRoot = (RootContainer) ReflectionLookup.resolveField(7610328418122764827L, key).get(this);
          Object[] confirmArgs = ReflectionLookup.packArgs(k7);
          Method confirm = ReflectionLookup.resolveMethod(7564166488155645210L, key);
          try {
            confirm.invoke(confirmRoot, confirmArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the message for an invalid argument and throws it.
  private static void throwFormattedError(int index) {
    long key = 68821386542069L;
    int flag = Checks.secondaryFlag();
    String pattern;
    try {
      switch (index) {
        case 2:
          pattern = decryptString(1169406540 + 12541, 1169406540 - 5850, (int) key);
          break;
        default:
          pattern = decryptString(1169406540 + 12542, 1169406540 + 7182, (int) key);
          break;
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }

    int size = index;
    if (flag != 0) {
      switch (size) {
        case 2:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    if (flag != 0) {
      switch (index) {
        default:
          args[0] = decryptString(1169406540 + 12540, -1169406540 - -1366, (int) key);
          if (flag != 0) {
            break;
          }
        case 1:
          args[0] = decryptString(1169406540 + 12547, 1169406540 + 15108, (int) key);
          if (flag != 0) {
            break;
          }
        case 2:
          args[0] = decryptString(1169406540 + 12546, 1169406540 - 8955, (int) key);
          if (flag != 0) {
            break;
          }
        case 3:
          args[0] = decryptString(1169406540 + 12545, -1169406540 - 4841, (int) key);
          break;
      }
    }

    switch (index) {
      default:
        args[1] = decryptString(1169406540 + 12544, 1169406540 + 2034, (int) key);
        if (flag != 0) {
          break;
        }
      case 2:
        args[1] = decryptString(1169406540 + 12535, 1169406540 - 9071, (int) key);
        break;
    }

    switch (index) {
      case 2:
        if (flag != 0) {
          break;
        }
        args[2] = decryptString(1169406540 + 12533, 1169406540 - 2123, (int) key);
        break;
      case 3:
        args[2] = decryptString(1169406540 + 12533, 1169406540 - 2123, (int) key);
        break;
      default:
        args[2] = decryptString(1169406540 + 12534, 1169406540 + 4068, (int) key);
        if (flag != 0) {
          break;
        }
        args[2] = decryptString(1169406540 + 12533, 1169406540 - 2123, (int) key);
        break;
    }

    RuntimeException error;
    try {
      String message = String.format(pattern, args);
      switch (index) {
        case 2:
          error = new IllegalStateException(message);
          break;
        default:
          error = new IllegalArgumentException(message);
          break;
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
    throw error;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decryptString(int start, int offset, int seed) {
    int keyIndex = (start ^ seed ^ 0xffffd0be) & 0xffff;
    if (decodedStrings[keyIndex] == null) {
      char[] chars = encodedStrings[keyIndex].toCharArray();
      int key;
      switch (chars[0] & 0xff) {
        case 0:
          key = 211;
          break;
        case 1:
          key = 253;
          break;
        case 2:
          key = 176;
          break;
        case 3:
          key = 143;
          break;
        case 4:
          key = 218;
          break;
        case 5:
          key = 58;
          break;
        case 6:
          key = 62;
          break;
        case 7:
          key = 144;
          break;
        case 8:
          key = 128;
          break;
        case 9:
          key = 177;
          break;
        case 10:
          key = 119;
          break;
        case 11:
          key = 136;
          break;
        case 12:
          key = 164;
          break;
        case 13:
          key = 99;
          break;
        case 14:
          key = 129;
          break;
        case 15:
          key = 66;
          break;
        case 16:
          key = 156;
          break;
        case 17:
          key = 26;
          break;
        case 18:
          key = 173;
          break;
        case 19:
          key = 204;
          break;
        case 20:
          key = 51;
          break;
        case 21:
          key = 172;
          break;
        case 22:
          key = 31;
          break;
        case 23:
          key = 15;
          break;
        case 24:
          key = 70;
          break;
        case 25:
          key = 100;
          break;
        case 26:
          key = 188;
          break;
        case 27:
          key = 251;
          break;
        case 28:
          key = 67;
          break;
        case 29:
          key = 140;
          break;
        case 30:
          key = 192;
          break;
        case 31:
          key = 68;
          break;
        case 32:
          key = 126;
          break;
        case 33:
          key = 141;
          break;
        case 34:
          key = 16;
          break;
        case 35:
          key = 10;
          break;
        case 36:
          key = 175;
          break;
        case 37:
          key = 133;
          break;
        case 38:
          key = 185;
          break;
        case 39:
          key = 232;
          break;
        case 40:
          key = 30;
          break;
        case 41:
          key = 78;
          break;
        case 42:
          key = 49;
          break;
        case 43:
          key = 109;
          break;
        case 44:
          key = 19;
          break;
        case 45:
          key = 121;
          break;
        case 46:
          key = 94;
          break;
        case 47:
          key = 219;
          break;
        case 48:
          key = 146;
          break;
        case 49:
          key = 178;
          break;
        case 50:
          key = 81;
          break;
        case 51:
          key = 207;
          break;
        case 52:
          key = 74;
          break;
        case 53:
          key = 127;
          break;
        case 54:
          key = 225;
          break;
        case 55:
          key = 93;
          break;
        case 56:
          key = 223;
          break;
        case 57:
          key = 6;
          break;
        case 58:
          key = 96;
          break;
        case 59:
          key = 169;
          break;
        case 60:
          key = 60;
          break;
        case 61:
          key = 110;
          break;
        case 62:
          key = 231;
          break;
        case 63:
          key = 139;
          break;
        case 64:
          key = 55;
          break;
        case 65:
          key = 17;
          break;
        case 66:
          key = 44;
          break;
        case 67:
          key = 132;
          break;
        case 68:
          key = 116;
          break;
        case 69:
          key = 46;
          break;
        case 70:
          key = 11;
          break;
        case 71:
          key = 187;
          break;
        case 72:
          key = 112;
          break;
        case 73:
          key = 195;
          break;
        case 74:
          key = 184;
          break;
        case 75:
          key = 250;
          break;
        case 76:
          key = 193;
          break;
        case 77:
          key = 181;
          break;
        case 78:
          key = 255;
          break;
        case 79:
          key = 149;
          break;
        case 80:
          key = 228;
          break;
        case 81:
          key = 25;
          break;
        case 82:
          key = 92;
          break;
        case 83:
          key = 71;
          break;
        case 84:
          key = 148;
          break;
        case 85:
          key = 105;
          break;
        case 86:
          key = 106;
          break;
        case 87:
          key = 125;
          break;
        case 88:
          key = 18;
          break;
        case 89:
          key = 183;
          break;
        case 90:
          key = 80;
          break;
        case 91:
          key = 21;
          break;
        case 92:
          key = 214;
          break;
        case 93:
          key = 12;
          break;
        case 94:
          key = 39;
          break;
        case 95:
          key = 157;
          break;
        case 96:
          key = 13;
          break;
        case 97:
          key = 59;
          break;
        case 98:
          key = 159;
          break;
        case 99:
          key = 36;
          break;
        case 100:
          key = 79;
          break;
        case 101:
          key = 199;
          break;
        case 102:
          key = 86;
          break;
        case 103:
          key = 203;
          break;
        case 104:
          key = 4;
          break;
        case 105:
          key = 212;
          break;
        case 106:
          key = 2;
          break;
        case 107:
          key = 57;
          break;
        case 108:
          key = 84;
          break;
        case 109:
          key = 198;
          break;
        case 110:
          key = 27;
          break;
        case 111:
          key = 120;
          break;
        case 112:
          key = 54;
          break;
        case 113:
          key = 56;
          break;
        case 114:
          key = 239;
          break;
        case 115:
          key = 111;
          break;
        case 116:
          key = 237;
          break;
        case 117:
          key = 205;
          break;
        case 118:
          key = 122;
          break;
        case 119:
          key = 158;
          break;
        case 120:
          key = 29;
          break;
        case 121:
          key = 20;
          break;
        case 122:
          key = 77;
          break;
        case 123:
          key = 75;
          break;
        case 124:
          key = 180;
          break;
        case 125:
          key = 83;
          break;
        case 126:
          key = 150;
          break;
        case 127:
          key = 206;
          break;
        case 128:
          key = 32;
          break;
        case 129:
          key = 33;
          break;
        case 130:
          key = 40;
          break;
        case 131:
          key = 7;
          break;
        case 132:
          key = 210;
          break;
        case 133:
          key = 48;
          break;
        case 134:
          key = 243;
          break;
        case 135:
          key = 230;
          break;
        case 136:
          key = 235;
          break;
        case 137:
          key = 154;
          break;
        case 138:
          key = 87;
          break;
        case 139:
          key = 221;
          break;
        case 140:
          key = 22;
          break;
        case 141:
          key = 45;
          break;
        case 142:
          key = 155;
          break;
        case 143:
          key = 72;
          break;
        case 144:
          key = 50;
          break;
        case 145:
          key = 1;
          break;
        case 146:
          key = 213;
          break;
        case 147:
          key = 194;
          break;
        case 148:
          key = 41;
          break;
        case 149:
          key = 73;
          break;
        case 150:
          key = 108;
          break;
        case 151:
          key = 65;
          break;
        case 152:
          key = 37;
          break;
        case 153:
          key = 52;
          break;
        case 154:
          key = 240;
          break;
        case 155:
          key = 190;
          break;
        case 156:
          key = 233;
          break;
        case 157:
          key = 113;
          break;
        case 158:
          key = 97;
          break;
        case 159:
          key = 165;
          break;
        case 160:
          key = 131;
          break;
        case 161:
          key = 61;
          break;
        case 162:
          key = 69;
          break;
        case 163:
          key = 53;
          break;
        case 164:
          key = 82;
          break;
        case 165:
          key = 196;
          break;
        case 166:
          key = 47;
          break;
        case 167:
          key = 0;
          break;
        case 168:
          key = 114;
          break;
        case 169:
          key = 38;
          break;
        case 170:
          key = 23;
          break;
        case 171:
          key = 168;
          break;
        case 172:
          key = 217;
          break;
        case 173:
          key = 134;
          break;
        case 174:
          key = 160;
          break;
        case 175:
          key = 151;
          break;
        case 176:
          key = 226;
          break;
        case 177:
          key = 197;
          break;
        case 178:
          key = 35;
          break;
        case 179:
          key = 244;
          break;
        case 180:
          key = 249;
          break;
        case 181:
          key = 215;
          break;
        case 182:
          key = 28;
          break;
        case 183:
          key = 209;
          break;
        case 184:
          key = 103;
          break;
        case 185:
          key = 64;
          break;
        case 186:
          key = 91;
          break;
        case 187:
          key = 179;
          break;
        case 188:
          key = 118;
          break;
        case 189:
          key = 107;
          break;
        case 190:
          key = 153;
          break;
        case 191:
          key = 147;
          break;
        case 192:
          key = 246;
          break;
        case 193:
          key = 208;
          break;
        case 194:
          key = 220;
          break;
        case 195:
          key = 9;
          break;
        case 196:
          key = 90;
          break;
        case 197:
          key = 24;
          break;
        case 198:
          key = 42;
          break;
        case 199:
          key = 142;
          break;
        case 200:
          key = 163;
          break;
        case 201:
          key = 247;
          break;
        case 202:
          key = 145;
          break;
        case 203:
          key = 191;
          break;
        case 204:
          key = 236;
          break;
        case 205:
          key = 162;
          break;
        case 206:
          key = 254;
          break;
        case 207:
          key = 241;
          break;
        case 208:
          key = 63;
          break;
        case 209:
          key = 167;
          break;
        case 210:
          key = 201;
          break;
        case 211:
          key = 227;
          break;
        case 212:
          key = 248;
          break;
        case 213:
          key = 216;
          break;
        case 214:
          key = 124;
          break;
        case 215:
          key = 152;
          break;
        case 216:
          key = 135;
          break;
        case 217:
          key = 222;
          break;
        case 218:
          key = 252;
          break;
        case 219:
          key = 234;
          break;
        case 220:
          key = 104;
          break;
        case 221:
          key = 182;
          break;
        case 222:
          key = 137;
          break;
        case 223:
          key = 130;
          break;
        case 224:
          key = 171;
          break;
        case 225:
          key = 245;
          break;
        case 226:
          key = 88;
          break;
        case 227:
          key = 5;
          break;
        case 228:
          key = 224;
          break;
        case 229:
          key = 174;
          break;
        case 230:
          key = 102;
          break;
        case 231:
          key = 229;
          break;
        case 232:
          key = 161;
          break;
        case 233:
          key = 170;
          break;
        case 234:
          key = 89;
          break;
        case 235:
          key = 115;
          break;
        case 236:
          key = 189;
          break;
        case 237:
          key = 202;
          break;
        case 238:
          key = 117;
          break;
        case 239:
          key = 95;
          break;
        case 240:
          key = 14;
          break;
        case 241:
          key = 242;
          break;
        case 242:
          key = 85;
          break;
        case 243:
          key = 200;
          break;
        case 244:
          key = 138;
          break;
        case 245:
          key = 166;
          break;
        case 246:
          key = 34;
          break;
        case 247:
          key = 8;
          break;
        case 248:
          key = 123;
          break;
        case 249:
          key = 43;
          break;
        case 250:
          key = 101;
          break;
        case 251:
          key = 98;
          break;
        case 252:
          key = 238;
          break;
        case 253:
          key = 186;
          break;
        case 254:
          key = 3;
          break;
        default:
          key = 76;
          break;
      }

      int mixed;
      int evenKey = ((mixed = offset ^ seed) & 0xff) - key;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      decodedStrings[keyIndex] = new String(chars).intern();
    }

    return decodedStrings[keyIndex];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
