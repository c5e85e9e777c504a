package com.intellij.ide.remote.ui;

import com.intellij.ide.feedback.model.Page;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.survey.Settings;
import com.intellij.ide.survey.TaskProvider;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardPanel<T extends JBPanel<?>> extends Checks<Settings> {
  @NotNull
  private final T panel;
  @NotNull
  private final JComponent contentComponent;
  @Nullable
  private final JComponent extraComponent;
  @Nullable
  private final Consumer<TaskProvider<Page>> listener;
  private final boolean animated;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table that decodeString reads from.
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\n';
    int position = -1;
    int key = 4;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 89;
            break;
          case 1:
            mask = 29;
            break;
          case 2:
            mask = 36;
            break;
          case 3:
            mask = 121;
            break;
          case 4:
            mask = 44;
            break;
          case 5:
            mask = 77;
            break;
          default:
            mask = 18;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // Each chunk is followed by the length of the next one.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 88;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  CardPanel(@NotNull ActionPresentation presentation,
            @NotNull Settings settings,
            final @NotNull T panel,
            @NotNull JComponent contentComponent,
            @Nullable JComponent extraComponent,
            @Nullable Consumer<TaskProvider<Page>> listener,
            long key,
            boolean animated) {
    super((char) ((key ^ 0x7083b0d4f725L) >>> 48), settings, (char) ((key ^ 0x7083b0d4f725L) << 16 >>> 48),
          (int) ((key ^ 0x7083b0d4f725L) << 32 >>> 32));
    this.panel = panel;
    this.contentComponent = contentComponent;
    this.extraComponent = extraComponent;
    this.listener = listener;
    this.animated = animated;
  }

  @NotNull
  JBPanel getPanel(char keyHigh, char keyMiddle, int keyLow) {
    return this.panel;
  }

  @Override
  void initLayout(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long settingsKey = key ^ 0x6a11c740a4f2L;
      CardLayout layout = new CardLayout();
      this.setLayout(layout);
      this.add(((Page) ReflectionLookup.resolveField(-242190420353150483L, key).get(null)).name(), this.panel);
      if (this.animated) {
        if (this.contentComponent != this.panel) {
          this.add(((Page) ReflectionLookup.resolveField(-242107499492010453L, key).get(null)).name(), this.contentComponent);
        }
        if (this.extraComponent != null) {
          this.add(decodeString(-1950452670 - -17956, 1950452670 - 27032, (int) key), this.extraComponent);
        }
      }
      Settings settings = (Settings) ReflectionLookup.resolveField(-252362351501637639L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(ReflectionLookup.resolveField(-244640880061874028L, key).get(null),
        (Consumer<TaskProvider<Page>>) event -> {
          try {
            long lambdaKey = 52945624199989L;
            long checkKey = lambdaKey ^ 0x2ede6f1fd012L;
            long showKey = lambdaKey ^ 0x699c5d0bc48L;
            char showHigh = (char) (showKey >>> 48);
            char showMiddle = (char) (showKey << 16 >>> 48);
            int showLow = (int) (showKey << 32 >>> 32);
            long pageKey = lambdaKey ^ 0x6f30d35e57bbL;
            boolean selected;
            try {
              selected = (Boolean) ReflectionLookup.resolveMethod(8161828199689152412L, lambdaKey)
                .invoke(event, ReflectionLookup.packArgs(checkKey));
            }
            catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
            if (selected) {
              if (this.extraComponent != null) {
                show(showHigh, showMiddle, showLow, this, layout,
                     decodeString(1562354400 - 27435, 1562354400 - 25436, (int) lambdaKey),
                     this.extraComponent, this.animated);
              }
              else {
                show(showHigh, showMiddle, showLow, this, layout,
                     ((Page) ReflectionLookup.resolveField(8174521873463811135L, lambdaKey).get(null)).name(),
                     this.panel, this.animated);
              }
            }
            else {
              Page page;
              try {
                page = (Page) ReflectionLookup.resolveMethod(8168114541357062744L, lambdaKey)
                  .invoke(event, ReflectionLookup.packArgs(pageKey));
              }
              catch (InvocationTargetException error) {
                throw error.getTargetException();
              }
              if (page != null) {
                switch (((int[]) ReflectionLookup.resolveField(8580936292228348058L, lambdaKey).get(null))[page.ordinal()]) {
                  case 1:
                    show(showHigh, showMiddle, showLow, this, layout,
                         ((Page) ReflectionLookup.resolveField(8174521873463811135L, lambdaKey).get(null)).name(),
                         this.panel, this.animated);
                    break;
                  case 2:
                    if (this.contentComponent != this.panel) {
                      show(showHigh, showMiddle, showLow, this, layout,
                           ((Page) ReflectionLookup.resolveField(8174580669376338937L, lambdaKey).get(null)).name(),
                           this.contentComponent, this.animated);
                    }
                    else {
                      show(showHigh, showMiddle, showLow, this, layout,
                           ((Page) ReflectionLookup.resolveField(8174521873463811135L, lambdaKey).get(null)).name(),
                           this.panel, this.animated);
                    }
                    break;
                  default:
                    break;
                }
              }
            }
            if (this.listener == null) {
              return;
            }
            this.listener.accept(event);
          }
          catch (Throwable error) {
            throw sneakyThrow(error);
          }
        }, settingsKey);
      try {
        ReflectionLookup.resolveMethod(-252169315965398659L, key).invoke(settings, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Either flips the card layout to the named card or replaces the content with the given component.
  private static void show(char keyHigh, char keyMiddle, int keyLow, @NotNull JComponent parent,
                           @NotNull CardLayout layout, @NotNull String name, @NotNull JComponent component,
                           boolean animated) {
    if (animated) {
      layout.show(parent, name);
      return;
    }
    parent.removeAll();
    parent.add(name, component);
    parent.revalidate();
    parent.repaint();
  }

  private static String decodeString(int first, int second, int key) {
    int index = (first ^ key ^ 0x4481) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 235; break;
        case 1: seed = 248; break;
        case 2: seed = 128; break;
        case 3: seed = 38; break;
        case 4: seed = 16; break;
        case 5: seed = 37; break;
        case 6: seed = 53; break;
        case 7: seed = 244; break;
        case 8: seed = 54; break;
        case 9: seed = 127; break;
        case 10: seed = 226; break;
        case 11: seed = 26; break;
        case 12: seed = 189; break;
        case 13: seed = 2; break;
        case 14: seed = 214; break;
        case 15: seed = 43; break;
        case 16: seed = 156; break;
        case 17: seed = 150; break;
        case 18: seed = 109; break;
        case 19: seed = 82; break;
        case 20: seed = 253; break;
        case 21: seed = 83; break;
        case 22: seed = 240; break;
        case 23: seed = 131; break;
        case 24: seed = 158; break;
        case 25: seed = 161; break;
        case 26: seed = 57; break;
        case 27: seed = 255; break;
        case 28: seed = 84; break;
        case 29: seed = 185; break;
        case 30: seed = 183; break;
        case 31: seed = 155; break;
        case 32: seed = 104; break;
        case 33: seed = 222; break;
        case 34: seed = 42; break;
        case 35: seed = 102; break;
        case 36: seed = 144; break;
        case 37: seed = 114; break;
        case 38: seed = 77; break;
        case 39: seed = 141; break;
        case 40: seed = 224; break;
        case 41: seed = 198; break;
        case 42: seed = 254; break;
        case 43: seed = 217; break;
        case 44: seed = 143; break;
        case 45: seed = 22; break;
        case 46: seed = 174; break;
        case 47: seed = 32; break;
        case 48: seed = 64; break;
        case 49: seed = 90; break;
        case 50: seed = 139; break;
        case 51: seed = 179; break;
        case 52: seed = 44; break;
        case 53: seed = 78; break;
        case 54: seed = 107; break;
        case 55: seed = 177; break;
        case 56: seed = 40; break;
        case 57: seed = 242; break;
        case 58: seed = 120; break;
        case 59: seed = 137; break;
        case 60: seed = 194; break;
        case 61: seed = 46; break;
        case 62: seed = 72; break;
        case 63: seed = 211; break;
        case 64: seed = 171; break;
        case 65: seed = 100; break;
        case 66: seed = 70; break;
        case 67: seed = 45; break;
        case 68: seed = 251; break;
        case 69: seed = 62; break;
        case 70: seed = 231; break;
        case 71: seed = 166; break;
        case 72: seed = 75; break;
        case 73: seed = 111; break;
        case 74: seed = 186; break;
        case 75: seed = 9; break;
        case 76: seed = 110; break;
        case 77: seed = 247; break;
        case 78: seed = 39; break;
        case 79: seed = 249; break;
        case 80: seed = 123; break;
        case 81: seed = 169; break;
        case 82: seed = 125; break;
        case 83: seed = 154; break;
        case 84: seed = 108; break;
        case 85: seed = 61; break;
        case 86: seed = 98; break;
        case 87: seed = 246; break;
        case 88: seed = 103; break;
        case 89: seed = 167; break;
        case 90: seed = 95; break;
        case 91: seed = 18; break;
        case 92: seed = 228; break;
        case 93: seed = 49; break;
        case 94: seed = 203; break;
        case 95: seed = 7; break;
        case 96: seed = 199; break;
        case 97: seed = 96; break;
        case 98: seed = 67; break;
        case 99: seed = 116; break;
        case 100: seed = 134; break;
        case 101: seed = 129; break;
        case 102: seed = 92; break;
        case 103: seed = 212; break;
        case 104: seed = 121; break;
        case 105: seed = 87; break;
        case 106: seed = 74; break;
        case 107: seed = 35; break;
        case 108: seed = 188; break;
        case 109: seed = 85; break;
        case 110: seed = 205; break;
        case 111: seed = 218; break;
        case 112: seed = 202; break;
        case 113: seed = 243; break;
        case 114: seed = 172; break;
        case 115: seed = 132; break;
        case 116: seed = 124; break;
        case 117: seed = 191; break;
        case 118: seed = 145; break;
        case 119: seed = 55; break;
        case 120: seed = 245; break;
        case 121: seed = 113; break;
        case 122: seed = 151; break;
        case 123: seed = 65; break;
        case 124: seed = 197; break;
        case 125: seed = 122; break;
        case 126: seed = 190; break;
        case 127: seed = 138; break;
        case 128: seed = 99; break;
        case 129: seed = 81; break;
        case 130: seed = 163; break;
        case 131: seed = 162; break;
        case 132: seed = 173; break;
        case 133: seed = 213; break;
        case 134: seed = 252; break;
        case 135: seed = 182; break;
        case 136: seed = 117; break;
        case 137: seed = 181; break;
        case 138: seed = 140; break;
        case 139: seed = 216; break;
        case 140: seed = 221; break;
        case 141: seed = 178; break;
        case 142: seed = 27; break;
        case 143: seed = 187; break;
        case 144: seed = 31; break;
        case 145: seed = 142; break;
        case 146: seed = 146; break;
        case 147: seed = 201; break;
        case 148: seed = 68; break;
        case 149: seed = 106; break;
        case 150: seed = 232; break;
        case 151: seed = 175; break;
        case 152: seed = 168; break;
        case 153: seed = 66; break;
        case 154: seed = 50; break;
        case 155: seed = 136; break;
        case 156: seed = 93; break;
        case 157: seed = 8; break;
        case 158: seed = 6; break;
        case 159: seed = 135; break;
        case 160: seed = 10; break;
        case 161: seed = 52; break;
        case 162: seed = 4; break;
        case 163: seed = 48; break;
        case 164: seed = 20; break;
        case 165: seed = 133; break;
        case 166: seed = 236; break;
        case 167: seed = 220; break;
        case 168: seed = 239; break;
        case 169: seed = 164; break;
        case 170: seed = 24; break;
        case 171: seed = 19; break;
        case 172: seed = 241; break;
        case 173: seed = 230; break;
        case 174: seed = 3; break;
        case 175: seed = 227; break;
        case 176: seed = 130; break;
        case 177: seed = 200; break;
        case 178: seed = 101; break;
        case 179: seed = 180; break;
        case 180: seed = 159; break;
        case 181: seed = 58; break;
        case 182: seed = 21; break;
        case 183: seed = 36; break;
        case 184: seed = 13; break;
        case 185: seed = 14; break;
        case 186: seed = 73; break;
        case 187: seed = 94; break;
        case 188: seed = 118; break;
        case 189: seed = 86; break;
        case 190: seed = 237; break;
        case 191: seed = 210; break;
        case 192: seed = 223; break;
        case 193: seed = 229; break;
        case 194: seed = 11; break;
        case 195: seed = 250; break;
        case 196: seed = 88; break;
        case 197: seed = 119; break;
        case 198: seed = 56; break;
        case 199: seed = 63; break;
        case 200: seed = 112; break;
        case 201: seed = 23; break;
        case 202: seed = 51; break;
        case 203: seed = 126; break;
        case 204: seed = 215; break;
        case 205: seed = 195; break;
        case 206: seed = 148; break;
        case 207: seed = 238; break;
        case 208: seed = 153; break;
        case 209: seed = 33; break;
        case 210: seed = 165; break;
        case 211: seed = 59; break;
        case 212: seed = 41; break;
        case 213: seed = 80; break;
        case 214: seed = 152; break;
        case 215: seed = 97; break;
        case 216: seed = 225; break;
        case 217: seed = 5; break;
        case 218: seed = 147; break;
        case 219: seed = 17; break;
        case 220: seed = 30; break;
        case 221: seed = 160; break;
        case 222: seed = 233; break;
        case 223: seed = 28; break;
        case 224: seed = 157; break;
        case 225: seed = 149; break;
        case 226: seed = 60; break;
        case 227: seed = 207; break;
        case 228: seed = 25; break;
        case 229: seed = 69; break;
        case 230: seed = 192; break;
        case 231: seed = 196; break;
        case 232: seed = 206; break;
        case 233: seed = 184; break;
        case 234: seed = 71; break;
        case 235: seed = 219; break;
        case 236: seed = 115; break;
        case 237: seed = 79; break;
        case 238: seed = 12; break;
        case 239: seed = 204; break;
        case 240: seed = 209; break;
        case 241: seed = 234; break;
        case 242: seed = 105; break;
        case 243: seed = 208; break;
        case 244: seed = 0; break;
        case 245: seed = 89; break;
        case 246: seed = 176; break;
        case 247: seed = 1; break;
        case 248: seed = 47; break;
        case 249: seed = 76; break;
        case 250: seed = 34; break;
        case 251: seed = 170; break;
        case 252: seed = 91; break;
        case 253: seed = 15; break;
        case 254: seed = 193; break;
        default: seed = 29; break;
      }
      int mixed = second ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
