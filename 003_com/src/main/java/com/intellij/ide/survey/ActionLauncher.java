package com.intellij.ide.survey;

import com.intellij.ide.DataManager;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.consent.ConfirmationDialog;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ActionLauncher extends RemoteModelProxy implements NotificationModel {
  private static final Logger LOG;
  private static final String[] STRINGS;
  private static final String[] STRING_CACHE;

  // Builds the encoded string table from the two packed blocks
  static {
    String[] strings = new String[12];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int partLength = 26;
    int position = -1;
    int seed = 92;
    boolean lastBlock = false;
    while (true) {
      char[] chars = data.substring(++position, position + partLength).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 117;
            break;
          case 1:
            mask = 95;
            break;
          case 2:
            mask = 35;
            break;
          case 3:
            mask = 61;
            break;
          case 4:
            mask = 61;
            break;
          case 5:
            mask = 81;
            break;
          default:
            mask = 73;
            break;
        }
        chars[k] = (char) (chars[k] ^ (seed ^ mask));
        k++;
      } while (k < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      partLength = 21;
      position = -1;
      seed = 74;
      lastBlock = true;
    }
    STRINGS = strings;
    STRING_CACHE = new String[12];
    LOG = Logger.getInstance(ActionLauncher.class);
  }

  ActionLauncher(@NotNull long clientId, @NotNull ActionRegistry actionRegistry,
                 @NotNull AgreementListener agreementListener) {
    super((ActionPresentation) staticField(-2151669385978310773L, clientId), clientId ^ 0x438c308ba571L);
    long runnableKey = clientId ^ 0x389dc24eb7ccL;
    long textKey = clientId ^ 0x417e51963ab1L;
    long propertyKey = clientId ^ 0x1def74cbc256L;
    long bindingKey = clientId ^ 0x65483641b0cbL;
    try {
      Runnable runnable = (Runnable) invoke(ReflectionLookup.resolveMethod(-2068514648873213453L, clientId), null,
              ReflectionLookup.packArgs(decodeString(-1845989880 + -(char) -10785, -1845989880 + -(char) -9637, (int) clientId), runnableKey));
      ActionItem go = runnable == null ? null : new ActionItem(
              (String) invoke(ReflectionLookup.resolveMethod(-2179656392574785088L, clientId), null,
                      ReflectionLookup.pack(decodeString(-1845989880 + -(char) -10784, -1845989880 + -(char) -27064, (int) clientId),
                          textKey, new Object[0])),
              e -> {
                try {
                  long key = 95348262069008L;
                  invoke(ReflectionLookup.resolveMethod(6980967817610537451L, key), null, ReflectionLookup.packArgs(key ^ 0x3e4af1d6681dL));
                  runnable.run();
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              });
      ActionItem[] actionItems = go == null ? new ActionItem[0] : new ActionItem[] {go};
      String title = (String) invoke(ReflectionLookup.resolveMethod(-2179656392574785088L, clientId), null,
              ReflectionLookup.pack(decodeString(-1845989880 + -(char) -10787, 1845989880 + (char) -15972, (int) clientId),
                  textKey, new Object[0]));
      NotificationData message = new NotificationData(title, false, actionItems);
      invoke(ReflectionLookup.resolveMethod(-2120025194750630876L, clientId), this,
             ReflectionLookup.pack(ReflectionLookup.resolveField(-2102053822695862808L, clientId).get(null), message, propertyKey));
      invoke(ReflectionLookup.resolveMethod(-2120025194750630876L, clientId), this,
             ReflectionLookup.pack(ReflectionLookup.resolveField(-2099368315279474091L, clientId).get(null), actionRegistry, propertyKey));
      Object id = ReflectionLookup.resolveField(-2144310844687031089L, clientId).get(null);
      Object registryProperty = ReflectionLookup.resolveField(-2099368315279474091L, clientId).get(null);
      invoke(ReflectionLookup.resolveMethod(-2151337736273816072L, clientId), null, ReflectionLookup.packArgs(agreementListener));
      invoke(ReflectionLookup.resolveMethod(-2146031941913707266L, clientId), this,
             ReflectionLookup.packArgs(id, registryProperty, bindingKey,
                 (Function<ActionRegistry, String>) registry -> agreementListener.getText(registry)));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static Boolean checkDialogFlag(char high, char medium, int low) {
    try {
      long clientId = (long) high << 48 | ((long) medium << 48) >>> 16 | (((long) low << 32) >>> 32);
      long diff = clientId ^ 0x2e33d0225a56L;
      Channel[] c = ListenerList.activeChannels();
      DialogWrapper d = DialogWrapper.findInstanceFromFocus();
      if (c == null && !(d instanceof ConfirmationDialog))
        return null;
      return (Boolean) invoke(ReflectionLookup.resolveMethod(-8227614525389527629L, clientId), ((ConfirmationDialog) d), ReflectionLookup.packArgs(diff));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void closeFocusedDialog(long clientId) {
    try {
      long diff = clientId ^ 0x42894a7d8533L;
      int high = (int) (diff >>> 48);
      int medium = (int) ((diff << 16) >>> 48);
      int low = (int) ((diff << 32) >>> 32);
      Channel[] c = ListenerList.activeChannels();
      if (!Boolean.FALSE.equals(invoke(ReflectionLookup.resolveMethod(640232475429932038L, clientId), null,
                                       ReflectionLookup.pack((char) high, (char) medium, low)))) {
        DialogWrapper d = DialogWrapper.findInstanceFromFocus();
        if (!(c == null ? d == null : false))
          d.close(DialogWrapper.OK_EXIT_CODE, true);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static Runnable createRunnable(@NotNull String string, long clientId) {
    try {
      long diff = clientId ^ 0x60873d45fdedL;
      Channel[] c = ListenerList.activeChannels();
      try {
        return (Runnable) invoke(ReflectionLookup.resolveMethod(6095866311588534426L, clientId), null, ReflectionLookup.packArgs(diff, string));
      }
      catch (Exception e) {
        ((Logger) ReflectionLookup.resolveField(6095822213901080381L, clientId).get(null)).error(e);
        return null;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static Runnable createActionRunnable(@NotNull long clientId, @NotNull String actionId) {
    try {
      long diff = clientId ^ 0x35262a1d24bbL;
      int high = (int) (diff >>> 48);
      int medium = (int) ((diff << 16) >>> 48);
      int low = (int) ((diff << 32) >>> 32);
      long diffAgain = clientId ^ 0x5bfd703a7fdaL;
      Channel[] c = ListenerList.activeChannels();
      if (clientId < 0 ? false : ApplicationManager.getApplication() == null)
        return null;
      boolean skip = PlatformUtils.isJetBrainsClient();
      if (clientId >= 0 && c == null && !skip)
        skip = Boolean.FALSE.equals(invoke(ReflectionLookup.resolveMethod(-6238919641271685746L, clientId), null,
                                           ReflectionLookup.pack((char) high, (char) medium, low)));
      if (skip)
        return null;
      AnAction action = ActionManager.getInstance().getAction(actionId);
      if (clientId > 0 && action == null)
        return null;
      DataContext project = (DataContext) (clientId <= 0 ? action :
                            invoke(ReflectionLookup.resolveMethod(-6235980543840445618L, clientId), null, ReflectionLookup.packArgs(diffAgain)));
      if (project == null)
        return null;
      AnActionEvent event = AnActionEvent.createEvent(action, project, null,
                                                      decodeString(1862111490 - (char) -16649,
                                                                   -1862111490 - -(char) -18804, (int) clientId),
                                                      ActionUiKind.NONE, null);
      if (clientId > 0) {
        if (c != null)
          return () -> ActionUtil.performAction(action, event);
        ActionUtil.updateAction(action, event);
      }
      return event.getPresentation().isEnabledAndVisible() ? () -> ActionUtil.performAction(action, event) : null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static DataContext findProjectContext(long clientId) {
    Channel[] c = ListenerList.activeChannels();
    Project project = null;
    Window w = WindowManager.getInstance().getMostRecentFocusedWindow();
    if (c != null)
      project = (Project) (Object) w;
    else if (w != null)
      project = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(w));
    if (clientId > 0 && c == null && project == null) {
      Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
      if (openProjects.length == 0)
        return null;
      project = openProjects[0];
    }
    if (c == null && project.isDisposed())
      return null;
    return SimpleDataContext.getProjectContext(project);
  }

  // Calls the method and rethrows what the called method threw instead of the reflection wrapper
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static Object staticField(long hash, long clientId) {
    try {
      return ReflectionLookup.resolveField(hash, clientId).get(null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Decodes one entry of the string table on first use and caches it
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x788d) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] value = STRINGS[slot].toCharArray();
      int shift;
      switch (value[0] & 255) {
        case 0:
          shift = 56;
          break;
        case 1:
          shift = 57;
          break;
        case 2:
          shift = 121;
          break;
        case 3:
          shift = 71;
          break;
        case 4:
          shift = 83;
          break;
        case 5:
          shift = 113;
          break;
        case 6:
          shift = 12;
          break;
        case 7:
          shift = 3;
          break;
        case 8:
          shift = 117;
          break;
        case 9:
          shift = 11;
          break;
        case 10:
          shift = 43;
          break;
        case 11:
          shift = 29;
          break;
        case 12:
          shift = 151;
          break;
        case 13:
          shift = 64;
          break;
        case 14:
          shift = 198;
          break;
        case 15:
          shift = 141;
          break;
        case 16:
          shift = 62;
          break;
        case 17:
          shift = 110;
          break;
        case 18:
          shift = 31;
          break;
        case 19:
          shift = 85;
          break;
        case 20:
          shift = 235;
          break;
        case 21:
          shift = 78;
          break;
        case 22:
          shift = 36;
          break;
        case 23:
          shift = 150;
          break;
        case 24:
          shift = 81;
          break;
        case 25:
          shift = 132;
          break;
        case 26:
          shift = 245;
          break;
        case 27:
          shift = 59;
          break;
        case 28:
          shift = 214;
          break;
        case 29:
          shift = 123;
          break;
        case 30:
          shift = 66;
          break;
        case 31:
          shift = 14;
          break;
        case 32:
          shift = 244;
          break;
        case 33:
          shift = 202;
          break;
        case 34:
          shift = 228;
          break;
        case 35:
          shift = 96;
          break;
        case 36:
          shift = 99;
          break;
        case 37:
          shift = 87;
          break;
        case 38:
          shift = 131;
          break;
        case 39:
          shift = 181;
          break;
        case 40:
          shift = 155;
          break;
        case 41:
          shift = 20;
          break;
        case 42:
          shift = 212;
          break;
        case 43:
          shift = 233;
          break;
        case 44:
          shift = 44;
          break;
        case 45:
          shift = 201;
          break;
        case 46:
          shift = 146;
          break;
        case 47:
          shift = 197;
          break;
        case 48:
          shift = 196;
          break;
        case 49:
          shift = 178;
          break;
        case 50:
          shift = 161;
          break;
        case 51:
          shift = 159;
          break;
        case 52:
          shift = 50;
          break;
        case 53:
          shift = 45;
          break;
        case 54:
          shift = 75;
          break;
        case 55:
          shift = 172;
          break;
        case 56:
          shift = 90;
          break;
        case 57:
          shift = 17;
          break;
        case 58:
          shift = 170;
          break;
        case 59:
          shift = 134;
          break;
        case 60:
          shift = 79;
          break;
        case 61:
          shift = 252;
          break;
        case 62:
          shift = 237;
          break;
        case 63:
          shift = 145;
          break;
        case 64:
          shift = 230;
          break;
        case 65:
          shift = 168;
          break;
        case 66:
          shift = 93;
          break;
        case 67:
          shift = 8;
          break;
        case 68:
          shift = 139;
          break;
        case 69:
          shift = 204;
          break;
        case 70:
          shift = 137;
          break;
        case 71:
          shift = 13;
          break;
        case 72:
          shift = 246;
          break;
        case 73:
          shift = 120;
          break;
        case 74:
          shift = 179;
          break;
        case 75:
          shift = 16;
          break;
        case 76:
          shift = 103;
          break;
        case 77:
          shift = 153;
          break;
        case 78:
          shift = 94;
          break;
        case 79:
          shift = 136;
          break;
        case 80:
          shift = 211;
          break;
        case 81:
          shift = 253;
          break;
        case 82:
          shift = 224;
          break;
        case 83:
          shift = 118;
          break;
        case 84:
          shift = 5;
          break;
        case 85:
          shift = 18;
          break;
        case 86:
          shift = 238;
          break;
        case 87:
          shift = 51;
          break;
        case 88:
          shift = 72;
          break;
        case 89:
          shift = 194;
          break;
        case 90:
          shift = 157;
          break;
        case 91:
          shift = 226;
          break;
        case 92:
          shift = 77;
          break;
        case 93:
          shift = 124;
          break;
        case 94:
          shift = 104;
          break;
        case 95:
          shift = 225;
          break;
        case 96:
          shift = 254;
          break;
        case 97:
          shift = 116;
          break;
        case 98:
          shift = 154;
          break;
        case 99:
          shift = 126;
          break;
        case 100:
          shift = 203;
          break;
        case 101:
          shift = 243;
          break;
        case 102:
          shift = 255;
          break;
        case 103:
          shift = 55;
          break;
        case 104:
          shift = 239;
          break;
        case 105:
          shift = 185;
          break;
        case 106:
          shift = 88;
          break;
        case 107:
          shift = 19;
          break;
        case 108:
          shift = 130;
          break;
        case 109:
          shift = 9;
          break;
        case 110:
          shift = 105;
          break;
        case 111:
          shift = 27;
          break;
        case 112:
          shift = 175;
          break;
        case 113:
          shift = 122;
          break;
        case 114:
          shift = 152;
          break;
        case 115:
          shift = 98;
          break;
        case 116:
          shift = 177;
          break;
        case 117:
          shift = 80;
          break;
        case 118:
          shift = 186;
          break;
        case 119:
          shift = 190;
          break;
        case 120:
          shift = 222;
          break;
        case 121:
          shift = 247;
          break;
        case 122:
          shift = 61;
          break;
        case 123:
          shift = 221;
          break;
        case 124:
          shift = 205;
          break;
        case 125:
          shift = 183;
          break;
        case 126:
          shift = 86;
          break;
        case 127:
          shift = 23;
          break;
        case 128:
          shift = 220;
          break;
        case 129:
          shift = 206;
          break;
        case 130:
          shift = 195;
          break;
        case 131:
          shift = 162;
          break;
        case 132:
          shift = 191;
          break;
        case 133:
          shift = 173;
          break;
        case 134:
          shift = 241;
          break;
        case 135:
          shift = 135;
          break;
        case 136:
          shift = 143;
          break;
        case 137:
          shift = 127;
          break;
        case 138:
          shift = 32;
          break;
        case 139:
          shift = 142;
          break;
        case 140:
          shift = 217;
          break;
        case 141:
          shift = 70;
          break;
        case 142:
          shift = 40;
          break;
        case 143:
          shift = 180;
          break;
        case 144:
          shift = 174;
          break;
        case 145:
          shift = 15;
          break;
        case 146:
          shift = 182;
          break;
        case 147:
          shift = 6;
          break;
        case 148:
          shift = 68;
          break;
        case 149:
          shift = 54;
          break;
        case 150:
          shift = 114;
          break;
        case 151:
          shift = 10;
          break;
        case 152:
          shift = 166;
          break;
        case 153:
          shift = 144;
          break;
        case 154:
          shift = 207;
          break;
        case 155:
          shift = 69;
          break;
        case 156:
          shift = 112;
          break;
        case 157:
          shift = 38;
          break;
        case 158:
          shift = 109;
          break;
        case 159:
          shift = 95;
          break;
        case 160:
          shift = 73;
          break;
        case 161:
          shift = 100;
          break;
        case 162:
          shift = 82;
          break;
        case 163:
          shift = 30;
          break;
        case 164:
          shift = 227;
          break;
        case 165:
          shift = 223;
          break;
        case 166:
          shift = 192;
          break;
        case 167:
          shift = 187;
          break;
        case 168:
          shift = 188;
          break;
        case 169:
          shift = 91;
          break;
        case 170:
          shift = 176;
          break;
        case 171:
          shift = 229;
          break;
        case 172:
          shift = 60;
          break;
        case 173:
          shift = 236;
          break;
        case 174:
          shift = 184;
          break;
        case 175:
          shift = 35;
          break;
        case 176:
          shift = 249;
          break;
        case 177:
          shift = 169;
          break;
        case 178:
          shift = 42;
          break;
        case 179:
          shift = 163;
          break;
        case 180:
          shift = 210;
          break;
        case 181:
          shift = 22;
          break;
        case 182:
          shift = 39;
          break;
        case 183:
          shift = 140;
          break;
        case 184:
          shift = 129;
          break;
        case 185:
          shift = 0;
          break;
        case 186:
          shift = 2;
          break;
        case 187:
          shift = 49;
          break;
        case 188:
          shift = 92;
          break;
        case 189:
          shift = 33;
          break;
        case 190:
          shift = 97;
          break;
        case 191:
          shift = 215;
          break;
        case 192:
          shift = 25;
          break;
        case 193:
          shift = 133;
          break;
        case 194:
          shift = 250;
          break;
        case 195:
          shift = 4;
          break;
        case 196:
          shift = 76;
          break;
        case 197:
          shift = 41;
          break;
        case 198:
          shift = 101;
          break;
        case 199:
          shift = 34;
          break;
        case 200:
          shift = 218;
          break;
        case 201:
          shift = 67;
          break;
        case 202:
          shift = 171;
          break;
        case 203:
          shift = 138;
          break;
        case 204:
          shift = 47;
          break;
        case 205:
          shift = 125;
          break;
        case 206:
          shift = 147;
          break;
        case 207:
          shift = 156;
          break;
        case 208:
          shift = 209;
          break;
        case 209:
          shift = 242;
          break;
        case 210:
          shift = 149;
          break;
        case 211:
          shift = 240;
          break;
        case 212:
          shift = 148;
          break;
        case 213:
          shift = 119;
          break;
        case 214:
          shift = 158;
          break;
        case 215:
          shift = 26;
          break;
        case 216:
          shift = 200;
          break;
        case 217:
          shift = 231;
          break;
        case 218:
          shift = 111;
          break;
        case 219:
          shift = 1;
          break;
        case 220:
          shift = 102;
          break;
        case 221:
          shift = 165;
          break;
        case 222:
          shift = 232;
          break;
        case 223:
          shift = 193;
          break;
        case 224:
          shift = 234;
          break;
        case 225:
          shift = 58;
          break;
        case 226:
          shift = 208;
          break;
        case 227:
          shift = 128;
          break;
        case 228:
          shift = 52;
          break;
        case 229:
          shift = 46;
          break;
        case 230:
          shift = 199;
          break;
        case 231:
          shift = 21;
          break;
        case 232:
          shift = 74;
          break;
        case 233:
          shift = 115;
          break;
        case 234:
          shift = 28;
          break;
        case 235:
          shift = 248;
          break;
        case 236:
          shift = 189;
          break;
        case 237:
          shift = 106;
          break;
        case 238:
          shift = 213;
          break;
        case 239:
          shift = 63;
          break;
        case 240:
          shift = 219;
          break;
        case 241:
          shift = 53;
          break;
        case 242:
          shift = 167;
          break;
        case 243:
          shift = 251;
          break;
        case 244:
          shift = 7;
          break;
        case 245:
          shift = 164;
          break;
        case 246:
          shift = 37;
          break;
        case 247:
          shift = 65;
          break;
        case 248:
          shift = 24;
          break;
        case 249:
          shift = 108;
          break;
        case 250:
          shift = 84;
          break;
        case 251:
          shift = 216;
          break;
        case 252:
          shift = 107;
          break;
        case 253:
          shift = 48;
          break;
        case 254:
          shift = 89;
          break;
        default:
          shift = 160;
          break;
      }
      int startValue = shift;
      int mixed = seed ^ key;
      int high = (mixed & 255) - startValue;
      if (high < 0) {
        high += 256;
      }
      int low = ((mixed & 0xffff) >>> 8) - startValue;
      if (low < 0) {
        low += 256;
      }
      for (int i = 0; i < value.length; i++) {
        if (i % 2 == 0) {
          value[i] = (char) (value[i] ^ high);
          high = (((high >>> 3) | (high << 5)) ^ value[i]) & 255;
        } else {
          value[i] = (char) (value[i] ^ low);
          low = (((low >>> 3) | (low << 5)) ^ value[i]) & 255;
        }
      }
      STRING_CACHE[slot] = new String(value).intern();
    }
    return STRING_CACHE[slot];
  }
}
