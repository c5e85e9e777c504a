package com.intellij.ide.remote.consent.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.survey.ActionItem;
import com.intellij.ide.survey.CloseHandler;
import com.intellij.ide.survey.ComponentSink;
import com.intellij.ide.survey.NotificationData;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class KeyHandler<T extends ComponentSink> extends BasePanel2<T> {
  private JLabel titleLabel;
  @NlsContexts.DialogTitle
  private final @Nullable String title;
  private static final String[] encodedStrings;
  private static final String[] stringCache;

  // Strings are kept encoded in segments; each segment is unmasked once at class load.
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char partLength = '\u0005';
    int position = -1;
    int mask = 72;
    boolean lastSegment = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int salt = switch (index % 7) {
          case 0 -> 7;
          case 1 -> 12;
          case 2 -> 81;
          case 3 -> 44;
          case 4 -> 123;
          case 5 -> 99;
          default -> 40;
        };
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastSegment) {
        break;
      }
      data = "";
      dataLength = ""
        .length();
      partLength = '\u0006';
      position = -1;
      mask = 90;
      lastSegment = true;
    }
    encodedStrings = strings;
    stringCache = new String[17];
  }

  protected KeyHandler(char noinline, char forceinline, @NotNull ComponentSink uiHandler, int navigate) {
    this(uiHandler, null,
         ((long) noinline << 48 | (long) forceinline << 48 >>> 16 | (long) navigate << 32 >>> 32) ^ 0x6460eeb6c7cL);
  }

  protected KeyHandler(@NotNull ComponentSink uiHandler, @NlsContexts.DialogTitle @Nullable String title, long k) {
    super(uiHandler, k ^ 0x43975443d8edL);
    this.title = title;
    setLayout(new BorderLayout());
  }

  static @NotNull JBFont createTitleFont(long key) {
    return JBFont.regular().biggerOn(7.0F).asBold();
  }

  void updateTitleVisibility(boolean isVisible, long key) {
    titleLabel.setVisible(isVisible && titleLabel.getText() != null);
  }

  @Override
  final void initComponents(char noinline, char forceinline, int navigate) {
    long l = (long) noinline << 48 | (long) forceinline << 48 >>> 16 | (long) navigate << 32 >>> 32;
    long titleKey = l ^ 0x62488b8b0016L;
    long contentKey = l ^ 0x1af7302ae924L;
    long wrapperKey = l ^ 0x7d5b7ebdfa2L;
    titleLabel = createTitleLabel(titleKey);
    add(titleLabel, string(1950452670 - 24959, 1950452670 - 20012, (int) l));
    JPanel contentPanel = createContentPanel(contentKey);
    add(contentPanel, string(1950452670 - 24960, -1950452670 - -32756, (int) l));
    JPanel wrapperPanel = createWrapperPanel(wrapperKey, contentPanel);
    if (noinline >= '\0' &&
        wrapperPanel != null) add(wrapperPanel, string(1950452670 - 24961, -1950452670 - -12467, (int) l));
  }

  @NotNull JLabel createTitleLabel(long key) {
    try {
      long fontKey = key ^ 0x6771f069bf64L;
      long sideKey = key ^ 0x2495c66f85c2L;
      JLabel label = new JLabel(title);
      label.setFont(createTitleFont(fontKey));
      Object[] sideArgs = ReflectionLookup.packArgs(sideKey);
      Method sideMethod = ReflectionLookup.resolveMethod(-258509936401928211L, key);
      int side;
      try {
        side = (Integer) sideMethod.invoke(this, sideArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      label.setBorder(JBUI.Borders.empty(24, side, 20, 0));
      if (key <= 0L) {
        return label;
      }
      // hidden until updateTitleVisibility shows it
      label.setVisible(false);
      return label;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  protected boolean isCompact() {
    return false;
  }

  protected abstract @NotNull JPanel createContentPanel(long key);

  private void showBanner(long key, @Nullable NotificationData tj, @NotNull JPanel wrapperPanel,
                          @Nullable JComponent actionComponent, @Nullable CloseHandler onCloseAction,
                          @Nullable EditorNotificationPanel.Status status) {
    try {
      long sideKey = key ^ 0xbdf4f9f79e4L;
      long bannerKey = key ^ 0x491f668e96b2L;
      wrapperPanel.removeAll();

      GroupLayout layout = new GroupLayout(wrapperPanel);
      wrapperPanel.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);

      Object[] compactArgs = ReflectionLookup.packArgs();
      Method compactMethod = ReflectionLookup.resolveMethod(489529558499375060L, key);
      boolean compact;
      try {
        compact = (Boolean) compactMethod.invoke(this, compactArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int sides;
      if (compact) {
        sides = 0;
      }
      else {
        Object[] sideArgs = ReflectionLookup.packArgs(sideKey);
        Method sideMethod = ReflectionLookup.resolveMethod(22440893074789323L, key);
        try {
          sides = (Integer) sideMethod.invoke(this, sideArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (actionComponent != null) {
        actionComponent.setBorder(JBUI.Borders.empty(0, sides));
      }
      if (tj != null && onCloseAction != null && status != null) {
        int textWidth = switch (((int[])ReflectionLookup.resolveField(489698734376078971L, key).get(null))
          [((ActionPresentation)ReflectionLookup.resolveField(21938383570738503L, key).get(this)).ordinal()]) {
          case 1 -> 450;
          case 2 -> 320;
          default -> throw new MatchException(null, null);
        };
        final int scale = JBUI.scale(switch (((int[])ReflectionLookup.resolveField(489698734376078971L, key).get(null))
          [((ActionPresentation)ReflectionLookup.resolveField(21938383570738503L, key).get(this)).ordinal()]) {
          case 1 -> 660;
          case 2 -> 480;
          default -> throw new MatchException(null, null);
        });

        Object[] textArgs = ReflectionLookup.packArgs();
        Method textMethod = ReflectionLookup.resolveMethod(489670615267633469L, key);
        String text;
        try {
          text = (String) textMethod.invoke(tj, textArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String html = HtmlChunk.raw(text)
          .wrapWith(HtmlChunk.div(string(1983613380 - (char) -19528, -1983482310 + -(char) -646, (int) key)
                                  + textWidth
                                  + string(1983613380 - (char) -19527, 1983613380 - (char) -18404, (int) key)))
          .wrapWith(HtmlChunk.html()).toString();
        InlineBanner banner = new BannerPanel(this, html, status);

        Object[] actionsArgs = ReflectionLookup.packArgs();
        Method actionsMethod = ReflectionLookup.resolveMethod(489310814886170049L, key);
        ActionItem[] actions;
        try {
          actions = (ActionItem[]) actionsMethod.invoke(tj, actionsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        for (ActionItem z : actions) {
          Object[] labelArgs = ReflectionLookup.packArgs();
          Method labelMethod = ReflectionLookup.resolveMethod(489235139183732233L, key);
          String label;
          try {
            label = (String) labelMethod.invoke(z, labelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          banner.addAction(label, () -> {
            try {
              long effectKey = 123319810467938L;
              long handlerKey = effectKey ^ 0xe449a0ffcc7L;
              Object[] effectArgs = ReflectionLookup.packArgs();
              Method effectMethod = ReflectionLookup.resolveMethod(3204839964878449494L, effectKey);
              Object effect;
              try {
                effect = effectMethod.invoke(z, effectArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object owner = ReflectionLookup.resolveField(3096788266860532092L, effectKey).get(this);
              Object[] handlerArgs = ReflectionLookup.packArgs(handlerKey,
                                                  ReflectionLookup.resolveField(3028559612307382599L, effectKey).get(null));
              Method handlerMethod = ReflectionLookup.resolveMethod(3028337720748870083L, effectKey);
              Object handler;
              try {
                handler = handlerMethod.invoke(owner, handlerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] performArgs = ReflectionLookup.packArgs((ActionHandler) handler);
              Method performMethod = ReflectionLookup.resolveMethod(2960639808682258489L, effectKey);
              try {
                performMethod.invoke(effect, performArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable e) {
              throw sneakyThrow(e);
            }
          });
        }
        Object[] bannerArgs = ReflectionLookup.packArgs(banner, bannerKey);
        Method bannerMethod = ReflectionLookup.resolveMethod(21535844403867749L, key);
        try {
          bannerMethod.invoke(null, bannerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] closableArgs = ReflectionLookup.packArgs();
        Method closableMethod = ReflectionLookup.resolveMethod(489469912709968143L, key);
        boolean closable;
        try {
          closable = (Boolean) closableMethod.invoke(tj, closableArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (closable) {
          banner.setCloseAction(() -> {
            try {
              long closeKey = 1171194278794L;
              long handlerKey = closeKey ^ 0x5bb755a25178L;
              Object owner = ReflectionLookup.resolveField(8147699734563293844L, closeKey).get(this);
              Object[] closeArgs = ReflectionLookup.pack(onCloseAction, null, handlerKey);
              Method closeMethod = ReflectionLookup.resolveMethod(8206324496161813525L, closeKey);
              try {
                closeMethod.invoke(owner, closeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable e) {
              throw sneakyThrow(e);
            }
          });
        }
        banner.showCloseButton(closable);

        hGroup.addComponent(banner, scale, scale, scale);
        vGroup.addComponent(banner);

        if (actionComponent != null) {
          Object[] insetArgs = ReflectionLookup.packArgs();
          Method insetMethod = ReflectionLookup.resolveMethod(489407555724985837L, key);
          boolean padded;
          try {
            padded = (Boolean) insetMethod.invoke(this, insetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (padded) {
            actionComponent.setBorder(JBUI.Borders.empty(
              JBInsets.create(() -> new Insets(wrapperPanel.getHeight(), sides, 0, sides), new Insets(0, 0, 0, 0))));
          }
        }
        if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
          AccessibleAnnouncerUtil.announce(
            banner,
            IdeBundle.message(string(1983613380 - (char) -19526, -1983613380 - -(char) -24947, (int) key), new Object[0])
            + string(1983613380 - (char) -19525, 1983613380 - (char) -26181, (int) key) + text,
            false);
        }
      }
      revalidate();
      repaint();
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable JPanel createWrapperPanel(long k, @Nullable JPanel contentPanel) {
    try {
      long panelKey = k ^ 0x59ef135c17e3L;
      long listenerKey = k ^ 0xe8cc636c209L;
      int high = (int) (listenerKey >>> 48);
      int middle = (int) (listenerKey << 16 >>> 48);
      int low = (int) (listenerKey << 32 >>> 32);
      Object[] panelArgs = ReflectionLookup.packArgs(panelKey);
      Method panelMethod = ReflectionLookup.resolveMethod(2584796891534283512L, k);
      JBPanel wrapperPanel;
      try {
        wrapperPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object owner = ReflectionLookup.resolveField(2584338390815856731L, k).get(this);
      Object[] listenerArgs = ReflectionLookup.packArgs((char) high, (char) middle, low,
                                           ReflectionLookup.resolveField(2538485721609566360L, k).get(null),
                                           ReflectionLookup.resolveField(2537036051547212809L, k).get(null), (Consumer<Pair>) pair -> {
          try {
            long lookupKey = 9343148077075L;
            long bannerKey = lookupKey ^ 0x5817d6c0b2c4L;
            NotificationData tj1 = (NotificationData) pair.first;
            NotificationData tj2 = (NotificationData) pair.second;
            if (tj1 != null) {
              showBanner(bannerKey, tj1, wrapperPanel, contentPanel,
                         (CloseHandler) ReflectionLookup.resolveField(-5589932989466220082L, lookupKey).get(null),
                         EditorNotificationPanel.Status.Error);
              return;
            }
            if (tj2 != null) {
              showBanner(bannerKey, tj2, wrapperPanel, contentPanel,
                         (CloseHandler) ReflectionLookup.resolveField(-5592540444165382817L, lookupKey).get(null),
                         EditorNotificationPanel.Status.Info);
              return;
            }
            showBanner(bannerKey, null, wrapperPanel, contentPanel, null, null);
          }
          catch (Throwable e) {
            throw sneakyThrow(e);
          }
        });
      Method listenerMethod = ReflectionLookup.resolveMethod(2584154133716302518L, k);
      try {
        listenerMethod.invoke(owner, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapperPanel.setBorder(JBUI.Borders.empty(1));
      return wrapperPanel;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String string(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd4d8) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 46; case 1 -> 227; case 2 -> 52; case 3 -> 255; case 4 -> 94; case 5 -> 47; case 6 -> 105; case 7 -> 100;
        case 8 -> 42; case 9 -> 33; case 10 -> 221; case 11 -> 0; case 12 -> 62; case 13 -> 244; case 14 -> 207; case 15 -> 164;
        case 16 -> 120; case 17 -> 80; case 18 -> 121; case 19 -> 162; case 20 -> 50; case 21 -> 160; case 22 -> 212; case 23 -> 170;
        case 24 -> 252; case 25 -> 20; case 26 -> 116; case 27 -> 60; case 28 -> 102; case 29 -> 15; case 30 -> 131; case 31 -> 149;
        case 32 -> 13; case 33 -> 53; case 34 -> 145; case 35 -> 189; case 36 -> 99; case 37 -> 63; case 38 -> 25; case 39 -> 197;
        case 40 -> 65; case 41 -> 87; case 42 -> 76; case 43 -> 182; case 44 -> 68; case 45 -> 26; case 46 -> 243; case 47 -> 203;
        case 48 -> 178; case 49 -> 92; case 50 -> 111; case 51 -> 44; case 52 -> 185; case 53 -> 9; case 54 -> 137; case 55 -> 41;
        case 56 -> 181; case 57 -> 193; case 58 -> 21; case 59 -> 188; case 60 -> 24; case 61 -> 104; case 62 -> 126; case 63 -> 226;
        case 64 -> 43; case 65 -> 213; case 66 -> 2; case 67 -> 225; case 68 -> 133; case 69 -> 134; case 70 -> 59; case 71 -> 166;
        case 72 -> 119; case 73 -> 143; case 74 -> 157; case 75 -> 130; case 76 -> 150; case 77 -> 172; case 78 -> 167; case 79 -> 158;
        case 80 -> 195; case 81 -> 229; case 82 -> 93; case 83 -> 187; case 84 -> 1; case 85 -> 118; case 86 -> 144; case 87 -> 51;
        case 88 -> 146; case 89 -> 142; case 90 -> 64; case 91 -> 91; case 92 -> 89; case 93 -> 66; case 94 -> 220; case 95 -> 29;
        case 96 -> 224; case 97 -> 113; case 98 -> 3; case 99 -> 147; case 100 -> 250; case 101 -> 125; case 102 -> 77; case 103 -> 245;
        case 104 -> 152; case 105 -> 39; case 106 -> 233; case 107 -> 201; case 108 -> 5; case 109 -> 153; case 110 -> 151; case 111 -> 231;
        case 112 -> 135; case 113 -> 141; case 114 -> 254; case 115 -> 55; case 116 -> 184; case 117 -> 169; case 118 -> 198; case 119 -> 235;
        case 120 -> 139; case 121 -> 175; case 122 -> 123; case 123 -> 214; case 124 -> 237; case 125 -> 22; case 126 -> 18; case 127 -> 10;
        case 128 -> 35; case 129 -> 69; case 130 -> 186; case 131 -> 199; case 132 -> 230; case 133 -> 49; case 134 -> 173; case 135 -> 204;
        case 136 -> 4; case 137 -> 202; case 138 -> 180; case 139 -> 108; case 140 -> 206; case 141 -> 228; case 142 -> 85; case 143 -> 73;
        case 144 -> 217; case 145 -> 248; case 146 -> 232; case 147 -> 246; case 148 -> 114; case 149 -> 155; case 150 -> 215; case 151 -> 31;
        case 152 -> 200; case 153 -> 75; case 154 -> 222; case 155 -> 159; case 156 -> 16; case 157 -> 210; case 158 -> 48; case 159 -> 174;
        case 160 -> 247; case 161 -> 57; case 162 -> 240; case 163 -> 74; case 164 -> 81; case 165 -> 78; case 166 -> 132; case 167 -> 183;
        case 168 -> 45; case 169 -> 23; case 170 -> 32; case 171 -> 194; case 172 -> 179; case 173 -> 190; case 174 -> 253; case 175 -> 161;
        case 176 -> 219; case 177 -> 138; case 178 -> 17; case 179 -> 136; case 180 -> 249; case 181 -> 8; case 182 -> 54; case 183 -> 209;
        case 184 -> 101; case 185 -> 191; case 186 -> 241; case 187 -> 98; case 188 -> 140; case 189 -> 36; case 190 -> 38; case 191 -> 72;
        case 192 -> 124; case 193 -> 97; case 194 -> 82; case 195 -> 218; case 196 -> 34; case 197 -> 129; case 198 -> 61; case 199 -> 71;
        case 200 -> 112; case 201 -> 223; case 202 -> 58; case 203 -> 208; case 204 -> 37; case 205 -> 95; case 206 -> 40; case 207 -> 109;
        case 208 -> 70; case 209 -> 171; case 210 -> 11; case 211 -> 165; case 212 -> 192; case 213 -> 117; case 214 -> 14; case 215 -> 242;
        case 216 -> 12; case 217 -> 163; case 218 -> 238; case 219 -> 239; case 220 -> 30; case 221 -> 115; case 222 -> 196; case 223 -> 110;
        case 224 -> 122; case 225 -> 90; case 226 -> 168; case 227 -> 19; case 228 -> 107; case 229 -> 216; case 230 -> 128; case 231 -> 103;
        case 232 -> 251; case 233 -> 96; case 234 -> 28; case 235 -> 211; case 236 -> 156; case 237 -> 154; case 238 -> 27; case 239 -> 7;
        case 240 -> 88; case 241 -> 83; case 242 -> 148; case 243 -> 6; case 244 -> 56; case 245 -> 177; case 246 -> 205; case 247 -> 79;
        case 248 -> 176; case 249 -> 84; case 250 -> 106; case 251 -> 67; case 252 -> 86; case 253 -> 234; case 254 -> 127;
        default -> 236;
      };
      int mixed = seed ^ key;
      int low = (mixed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
