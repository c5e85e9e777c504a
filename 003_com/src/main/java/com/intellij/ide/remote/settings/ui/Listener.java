package com.intellij.ide.remote.settings.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ArrowLabel;
import com.intellij.ide.survey.OptionItem;
import com.intellij.ide.survey.OptionsModel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class Listener extends JBPanel<Listener> {

    @NotNull private final AtomicBoolean updating = new AtomicBoolean(false);
    @Nullable private ArrowLabel arrowToggle;
    @Nullable private JEditorPane hintPane;
    final RemoteSettingsPanel settingsContainer;

    Listener(@NotNull RemoteSettingsPanel settingsContainer, char keyHigh, char keyMiddle, OptionsModel model, int keyLow) {
        super(new GridBagLayout());
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long setupKey = key ^ 0x2bb173b71906L;
        long listenerKey = key ^ 0x26f5669f6e2fL;
        int listenerKeyHigh = (int) (listenerKey >>> 48);
        int listenerKeyMiddle = (int) (listenerKey << 16 >>> 48);
        int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
        if (model == null) {
            throwInvalidArgument(0);
        }

        this.settingsContainer = settingsContainer;

        try {
            invoke(ReflectionLookup.resolveMethod(-8072455961620971567L, key), null, ReflectionLookup.packArgs(this, setupKey));

            /* Rebuild the panel whenever the model publishes a new option list */
            invoke(ReflectionLookup.resolveMethod(-8071882062536255856L, key), model,
                    ReflectionLookup.packArgs((char) listenerKeyHigh, (char) listenerKeyMiddle, listenerKeyLow,
                            ReflectionLookup.resolveField(-8181700422477230188L, key).get(null),
                            ReflectionLookup.resolveField(-8179894263220012380L, key).get(null),
                            (Consumer<Pair>) pair -> rebuildPanel(model, pair)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void populateOptions(@NotNull OptionsModel model, List options, long key, boolean expanded) {
        try {
            long panelKey = key ^ 0x39d5c6669dd7L;
            long containerKey = key ^ 0x4b3f86be7145L;
            long checkBoxKey = key ^ 0x3e4fea50893cL;
            long selectedKey = key ^ 0x44269e80c72L;
            long messageKey = key ^ 0x5fe5c161bcfcL;
            long paneKey = key ^ 0x5e30468a2858L;
            long arrowKey = key ^ 0x614ac2c8097cL;
            if (model == null) {
                throwInvalidArgument(1);
            }

            GridBag bag = new GridBag()
                    .setDefaultAnchor(GridBagConstraints.NORTHWEST)
                    .setDefaultWeightX(1.0)
                    .setDefaultFill(GridBagConstraints.HORIZONTAL);

            if (expanded) {
                JPanel panel = (JPanel) invoke(ReflectionLookup.resolveMethod(7326037435693782910L, key), settingsContainer,
                        ReflectionLookup.packArgs(panelKey));
                add(panel, bag.nextLine().insetBottom(20));
            }

            if (options.isEmpty()) {
                Object containerValue = ReflectionLookup.resolveField(7325973575205967103L, key).get(settingsContainer);
                invoke(ReflectionLookup.resolveMethod(7212226326940449746L, key), settingsContainer,
                        ReflectionLookup.packArgs(containerValue, containerKey));
                return;
            }

            for (int i = 0; i < options.size(); i++) {
                OptionItem option = (OptionItem) options.get(i);
                Object optionName = invoke(ReflectionLookup.resolveMethod(7325780858360859651L, key), option, ReflectionLookup.packArgs());
                JCheckBox checkBox = (JCheckBox) invoke(ReflectionLookup.resolveMethod(7228008513233553492L, key), null,
                        ReflectionLookup.packArgs(optionName, checkBoxKey));
                Object optionId = invoke(ReflectionLookup.resolveMethod(7348756149932118456L, key), option, ReflectionLookup.packArgs());
                checkBox.setSelected((Boolean) invoke(ReflectionLookup.resolveMethod(7325317776564973792L, key), model,
                        ReflectionLookup.packArgs(optionId, selectedKey)));

                /* Add a listener to toggle this option on/off */
                checkBox.addActionListener(event -> Listener.onOptionToggled(model, option, checkBox, event));
                GridBag position = bag.nextLine();
                /* Every option except the last one gets some space below it */
                if (i != options.size() - 1) {
                    position = position.insetBottom(4);
                }
                add(checkBox, position);
                if (i == 0) {
                    invoke(ReflectionLookup.resolveMethod(7212226326940449746L, key), settingsContainer,
                            ReflectionLookup.packArgs(checkBox, containerKey));
                }
            }

            Object hintText = invoke(ReflectionLookup.resolveMethod(7461708757376708493L, key), null,
                    ReflectionLookup.pack(decodeString(-16776960 - 19137, -16776960 - 27783, (int) key), messageKey, new Object[0]));
            this.hintPane = (JEditorPane) invoke(ReflectionLookup.resolveMethod(7325306451867383884L, key), null,
                    ReflectionLookup.pack(paneKey, hintText, JBUI.Fonts.label()));

            hintPane.addHyperlinkListener(new BrowserHyperlinkListener());
            hintPane.setVisible(false);

            this.updating.set(false);

            Object linkText = invoke(ReflectionLookup.resolveMethod(7461708757376708493L, key), null,
                    ReflectionLookup.pack(decodeString(-16776960 - 19138, -16776960 - 31008, (int) key), messageKey, new Object[0]));
            JEditorPane linkPane = (JEditorPane) invoke(ReflectionLookup.resolveMethod(7325306451867383884L, key), null,
                    ReflectionLookup.pack(paneKey, linkText, JBUI.Fonts.label()));
            linkPane.addHyperlinkListener(new PanelHyperlinkListener(this));
            linkPane.setFont(JBUI.Fonts.smallFont());

            this.arrowToggle = (ArrowLabel) invoke(ReflectionLookup.resolveMethod(7325133295301548072L, key), null,
                    ReflectionLookup.packArgs(arrowKey, null, AllIcons.General.ArrowRight, (Runnable) this::onArrowClick));

            Box arrowBox = JBBox.createHorizontalBox();
            arrowBox.add(this.arrowToggle);
            arrowBox.add(linkPane);
            add(arrowBox, bag.nextLine().insetTop(15));

            add(hintPane, bag.nextLine().insetTop(10));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void refreshState() {
        AtomicBoolean stateStore = updating;
        stateStore.set(!(this.updating.get()));

        if (this.hintPane != null) { this.hintPane.setVisible(this.updating.get()); }

        if (this.arrowToggle != null) { this.arrowToggle.setIcon((this.updating.get() ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight)); }
        this.settingsContainer.revalidate();

        this.settingsContainer.repaint();
    }

    private void onArrowClick() {
        refreshState();
    }

    private static void onOptionToggled(OptionsModel model, OptionItem option, JCheckBox checkBox, ActionEvent event) {
        try {
            long key = 34190876496592L;
            long toggleKey = key ^ 0x7458da5cb763L;
            Object optionId = invoke(ReflectionLookup.resolveMethod(5892186072865564033L, key), option, ReflectionLookup.packArgs());
            invoke(ReflectionLookup.resolveMethod(5878386591314605870L, key), model,
                    ReflectionLookup.packArgs(toggleKey, optionId, checkBox.isSelected()));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void rebuildPanel(OptionsModel model, Pair pair) {
        long key = 7551688301125L;
        long populateKey = key ^ 0x5f0d42b2bcacL;
        List initialOptions = (List) pair.first;
        Boolean initialStateToMessage = (Boolean) pair.second;

        removeAll();
        populateOptions(model, initialOptions, populateKey, Boolean.TRUE.equals(initialStateToMessage));

        this.settingsContainer.revalidate();
        this.settingsContainer.repaint();
    }

    /* Thrown when a @NotNull parameter receives null; the index selects the reported member */
    private static void throwInvalidArgument(int x) {
        long seed = 40911118417291L;
        String format = Listener.decodeString(-1554883410 - 28495, 1554883410 + (char) -29319, (int) seed);
        Object[] formatArgs = new Object[3];
        formatArgs[0] = Listener.decodeString(-1554883410 - 28496, -1554883410 - 26606, (int) seed);
        formatArgs[1] = Listener.decodeString(-1554883410 - 28501, -1554883410 + -(char) -30298, (int) seed);
        switch (x) {
            case 1:
                formatArgs[2] = Listener.decodeString(-1554883410 - 28499, 1554883410 + (char) -29315, (int) seed);
                break;
            default:
                formatArgs[2] = Listener.decodeString(-1554883410 - 28502, 1554883410 + (char) -28665, (int) seed);
                break;
        }
        String id = String.format(format, formatArgs);
        throw new IllegalArgumentException(id);
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /* Decrypts the string table read by decodeString */
    static {
        String[] strings = new String[7];
        int k = 0;
        String str = "";
        int length = str.length();
        char ch = '=';
        int j = -1;
        int key = 95;
        boolean secondPart = false;
        while (true) {
            j++;
            char[] chars = str.substring(j, j + ch).toCharArray();
            int g = 0;
            do {
                int mask;
                switch (g % 7) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 85;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    case 4:
                        mask = 117;
                        break;
                    case 5:
                        mask = 101;
                        break;
                    default:
                        mask = 21;
                        break;
                }
                chars[g] = (char) (chars[g] ^ (key ^ mask));
                g++;
            } while (g < chars.length);
            strings[k++] = new String(chars).intern();
            j += ch;
            if (j < length) {
                ch = str.charAt(j);
                continue;
            }
            if (secondPart) {
                break;
            }
            str = "";
            length = str.length();
            ch = '\u0006';
            j = -1;
            key = 106;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[7];
    }

    private static String decodeString(int key1, int key2, int seed) {
        int id = (key1 ^ seed ^ 0xffffd0d6) & 0xffff;
        if (decodedStrings[id] == null) {
            char[] chars = encodedStrings[id].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 40; break;
                case 1: shift = 13; break;
                case 2: shift = 153; break;
                case 3: shift = 11; break;
                case 4: shift = 28; break;
                case 5: shift = 123; break;
                case 6: shift = 129; break;
                case 7: shift = 245; break;
                case 8: shift = 78; break;
                case 9: shift = 231; break;
                case 10: shift = 31; break;
                case 11: shift = 69; break;
                case 12: shift = 236; break;
                case 13: shift = 182; break;
                case 14: shift = 46; break;
                case 15: shift = 189; break;
                case 16: shift = 181; break;
                case 17: shift = 133; break;
                case 18: shift = 52; break;
                case 19: shift = 209; break;
                case 20: shift = 45; break;
                case 21: shift = 55; break;
                case 22: shift = 150; break;
                case 23: shift = 41; break;
                case 24: shift = 76; break;
                case 25: shift = 5; break;
                case 26: shift = 192; break;
                case 27: shift = 136; break;
                case 28: shift = 16; break;
                case 29: shift = 38; break;
                case 30: shift = 225; break;
                case 31: shift = 96; break;
                case 32: shift = 75; break;
                case 33: shift = 121; break;
                case 34: shift = 252; break;
                case 35: shift = 0; break;
                case 36: shift = 114; break;
                case 37: shift = 68; break;
                case 38: shift = 37; break;
                case 39: shift = 56; break;
                case 40: shift = 158; break;
                case 41: shift = 232; break;
                case 42: shift = 102; break;
                case 43: shift = 168; break;
                case 44: shift = 19; break;
                case 45: shift = 91; break;
                case 46: shift = 34; break;
                case 47: shift = 227; break;
                case 48: shift = 156; break;
                case 49: shift = 174; break;
                case 50: shift = 71; break;
                case 51: shift = 118; break;
                case 52: shift = 15; break;
                case 53: shift = 131; break;
                case 54: shift = 147; break;
                case 55: shift = 165; break;
                case 56: shift = 237; break;
                case 57: shift = 238; break;
                case 58: shift = 60; break;
                case 59: shift = 124; break;
                case 60: shift = 33; break;
                case 61: shift = 137; break;
                case 62: shift = 103; break;
                case 63: shift = 32; break;
                case 64: shift = 112; break;
                case 65: shift = 128; break;
                case 66: shift = 201; break;
                case 67: shift = 97; break;
                case 68: shift = 239; break;
                case 69: shift = 35; break;
                case 70: shift = 235; break;
                case 71: shift = 216; break;
                case 72: shift = 149; break;
                case 73: shift = 44; break;
                case 74: shift = 24; break;
                case 75: shift = 213; break;
                case 76: shift = 21; break;
                case 77: shift = 72; break;
                case 78: shift = 132; break;
                case 79: shift = 250; break;
                case 80: shift = 100; break;
                case 81: shift = 178; break;
                case 82: shift = 172; break;
                case 83: shift = 105; break;
                case 84: shift = 144; break;
                case 85: shift = 62; break;
                case 86: shift = 104; break;
                case 87: shift = 98; break;
                case 88: shift = 95; break;
                case 89: shift = 63; break;
                case 90: shift = 230; break;
                case 91: shift = 226; break;
                case 92: shift = 85; break;
                case 93: shift = 36; break;
                case 94: shift = 101; break;
                case 95: shift = 241; break;
                case 96: shift = 10; break;
                case 97: shift = 65; break;
                case 98: shift = 196; break;
                case 99: shift = 169; break;
                case 100: shift = 26; break;
                case 101: shift = 116; break;
                case 102: shift = 142; break;
                case 103: shift = 228; break;
                case 104: shift = 212; break;
                case 105: shift = 211; break;
                case 106: shift = 157; break;
                case 107: shift = 244; break;
                case 108: shift = 162; break;
                case 109: shift = 53; break;
                case 110: shift = 243; break;
                case 111: shift = 81; break;
                case 112: shift = 224; break;
                case 113: shift = 120; break;
                case 114: shift = 167; break;
                case 115: shift = 30; break;
                case 116: shift = 179; break;
                case 117: shift = 217; break;
                case 118: shift = 3; break;
                case 119: shift = 171; break;
                case 120: shift = 99; break;
                case 121: shift = 6; break;
                case 122: shift = 242; break;
                case 123: shift = 89; break;
                case 124: shift = 186; break;
                case 125: shift = 25; break;
                case 126: shift = 151; break;
                case 127: shift = 159; break;
                case 128: shift = 66; break;
                case 129: shift = 57; break;
                case 130: shift = 92; break;
                case 131: shift = 108; break;
                case 132: shift = 254; break;
                case 133: shift = 255; break;
                case 134: shift = 218; break;
                case 135: shift = 58; break;
                case 136: shift = 221; break;
                case 137: shift = 8; break;
                case 138: shift = 204; break;
                case 139: shift = 27; break;
                case 140: shift = 50; break;
                case 141: shift = 176; break;
                case 142: shift = 233; break;
                case 143: shift = 64; break;
                case 144: shift = 126; break;
                case 145: shift = 177; break;
                case 146: shift = 143; break;
                case 147: shift = 229; break;
                case 148: shift = 190; break;
                case 149: shift = 175; break;
                case 150: shift = 180; break;
                case 151: shift = 164; break;
                case 152: shift = 117; break;
                case 153: shift = 14; break;
                case 154: shift = 253; break;
                case 155: shift = 83; break;
                case 156: shift = 247; break;
                case 157: shift = 23; break;
                case 158: shift = 202; break;
                case 159: shift = 214; break;
                case 160: shift = 47; break;
                case 161: shift = 115; break;
                case 162: shift = 138; break;
                case 163: shift = 155; break;
                case 164: shift = 111; break;
                case 165: shift = 22; break;
                case 166: shift = 195; break;
                case 167: shift = 127; break;
                case 168: shift = 70; break;
                case 169: shift = 93; break;
                case 170: shift = 199; break;
                case 171: shift = 119; break;
                case 172: shift = 87; break;
                case 173: shift = 185; break;
                case 174: shift = 203; break;
                case 175: shift = 191; break;
                case 176: shift = 29; break;
                case 177: shift = 42; break;
                case 178: shift = 86; break;
                case 179: shift = 154; break;
                case 180: shift = 20; break;
                case 181: shift = 48; break;
                case 182: shift = 215; break;
                case 183: shift = 18; break;
                case 184: shift = 139; break;
                case 185: shift = 107; break;
                case 186: shift = 146; break;
                case 187: shift = 109; break;
                case 188: shift = 7; break;
                case 189: shift = 220; break;
                case 190: shift = 187; break;
                case 191: shift = 188; break;
                case 192: shift = 145; break;
                case 193: shift = 17; break;
                case 194: shift = 219; break;
                case 195: shift = 84; break;
                case 196: shift = 234; break;
                case 197: shift = 51; break;
                case 198: shift = 198; break;
                case 199: shift = 67; break;
                case 200: shift = 152; break;
                case 201: shift = 200; break;
                case 202: shift = 39; break;
                case 203: shift = 161; break;
                case 204: shift = 140; break;
                case 205: shift = 210; break;
                case 206: shift = 205; break;
                case 207: shift = 2; break;
                case 208: shift = 223; break;
                case 209: shift = 122; break;
                case 210: shift = 88; break;
                case 211: shift = 74; break;
                case 212: shift = 248; break;
                case 213: shift = 49; break;
                case 214: shift = 4; break;
                case 215: shift = 222; break;
                case 216: shift = 94; break;
                case 217: shift = 194; break;
                case 218: shift = 79; break;
                case 219: shift = 130; break;
                case 220: shift = 193; break;
                case 221: shift = 183; break;
                case 222: shift = 148; break;
                case 223: shift = 125; break;
                case 224: shift = 170; break;
                case 225: shift = 54; break;
                case 226: shift = 80; break;
                case 227: shift = 61; break;
                case 228: shift = 110; break;
                case 229: shift = 166; break;
                case 230: shift = 206; break;
                case 231: shift = 141; break;
                case 232: shift = 163; break;
                case 233: shift = 73; break;
                case 234: shift = 77; break;
                case 235: shift = 134; break;
                case 236: shift = 106; break;
                case 237: shift = 90; break;
                case 238: shift = 240; break;
                case 239: shift = 173; break;
                case 240: shift = 246; break;
                case 241: shift = 207; break;
                case 242: shift = 9; break;
                case 243: shift = 43; break;
                case 244: shift = 1; break;
                case 245: shift = 184; break;
                case 246: shift = 197; break;
                case 247: shift = 208; break;
                case 248: shift = 113; break;
                case 249: shift = 59; break;
                case 250: shift = 82; break;
                case 251: shift = 12; break;
                case 252: shift = 160; break;
                case 253: shift = 251; break;
                case 254: shift = 135; break;
                default: shift = 249; break;
            }
            int k = key2 ^ seed;
            int i = (k & 0xff) - shift;
            if (i < 0) {
                i += 256;
            }
            int j = ((k & 0xffff) >>> 8) - shift;
            if (j < 0) {
                j += 256;
            }

            for (k = 0; k < chars.length; ++k) {
                if (k % 2 == 0) {
                    chars[k] = (char) (chars[k] ^ i);
                    i = ((i >>> 3 | i << 5) ^ chars[k]) & 0xff;
                } else {
                    chars[k] = (char) (chars[k] ^ j);
                    j = ((j >>> 3 | j << 5) ^ chars[k]) & 0xff;
                }
            }
            decodedStrings[id] = new String(chars).intern();
        }
        return decodedStrings[id];
    }

    /* Calls a method resolved through ReflectionAccess and rethrows what the method itself threw */
    private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
