package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.survey.TaskEvents;
import com.intellij.ide.survey.OptionsModel;
import com.intellij.ide.remote.consent.survey.PanelHandler;
import com.intellij.ide.remote.consent.survey.ToggleHandler;
import com.intellij.ide.remote.consent.survey.DelegatingHandler;
import com.intellij.ide.survey.RefreshableContent;
import com.intellij.ide.remote.consent.survey.PrimaryHandler;
import com.intellij.ide.survey.Refreshable;
import com.intellij.ide.remote.consent.survey.StatusHandler;
import com.intellij.ide.survey.ActionHandler;
import com.intellij.ide.survey.CloseHandler;
import com.intellij.ide.survey.RemoteFuture;
import com.intellij.ide.survey.ComponentSink;
import com.intellij.ide.remote.consent.survey.MessageHandler;
import com.intellij.ide.survey.ItemModel;
import com.intellij.ide.statistics.EventContext;
import com.intellij.ide.statistics.EventData;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"PointlessArithmeticExpression", "SpellCheckingInspection"})
public abstract class AbstractRemoteProxy<M extends ComponentSink> implements ComponentSink {
  private static void fail(int kind) {
    long key = 134916677496952L;
    int[] map = getOrdinalMap();
    String format = lookupString(1130216610 - (char)-27082, -1130216610 - -25358, (int)key);
    Object[] args = new Object[2];
    args[0] = lookupString(1130216610 - (char)-27083, -1130216610 - -(char)-18289, (int)key);
    if (map == null) {
      if (kind == 1) {
        args[1] = lookupString(1130216610 - (char)-27085, -1130216610 - -(char)-21657, (int)key);
      }
      else {
        args[1] = lookupString(1130216610 - (char)-27084, 1130216610 - 32187, (int)key);
      }
    }
    throw new IllegalStateException(String.format(format, args));
  }

  protected final M target;

  protected AbstractRemoteProxy(M target) {
    this.target = target;
  }

  public ComponentSink getDelegate(final long digest) {
    try {
      return (ComponentSink)ReflectionLookup.resolveField(-2338567995479159169L, digest).get(this);
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Nullable
  @SuppressWarnings("ArgNamesOfOverriddenMethods")
  protected ActionEvent getCurrentActionEvent(final long digest) {
    int[] map = getOrdinalMap();
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    if (map == null && !(currentEvent instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent)currentEvent;
  }

  @Override
  @NotNull
  public ActionPresentation getResult(final long digest) {
    try {
      Object source = ReflectionLookup.resolveField(-6192297840047981596L, digest).get(this);
      Object[] args = ReflectionLookup.packArgs(digest ^ 0L);
      Method method = ReflectionLookup.resolveMethod(-5946019454169834984L, digest);
      ActionPresentation action;
      try {
        action = (ActionPresentation)method.invoke(source, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (digest >= 0L && action == null) {
        Object[] reportArgs = ReflectionLookup.packArgs(0);
        Method report = ReflectionLookup.resolveMethod(-6163339965232342935L, digest);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return action;
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  protected EventData getInstance(final long digest) {
    try {
      long presentationKey = digest ^ 0x703d162e62b8L;
      EventData res;
      try {
        int[] switchMap = (int[])ReflectionLookup.resolveField(-3976734557277024909L, digest).get(null);
        Object[] args = ReflectionLookup.packArgs(presentationKey);
        Method method = ReflectionLookup.resolveMethod(-3976809062809981898L, digest);
        ActionPresentation result;
        try {
          result = (ActionPresentation)method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        switch (switchMap[result.ordinal()]) {
          case 1:
            res = (EventData)ReflectionLookup.resolveField(-3488726781037056188L, digest).get(null);
            break;
          case 2:
            res = (EventData)ReflectionLookup.resolveField(-3573668183131926013L, digest).get(null);
            break;
          default:
            throw new MatchException(null, null);
        }
      }
      catch (MatchException e) {
        throw rethrowMatch(e);
      }
      if (digest >= 0L && res == null) {
        Object[] reportArgs = ReflectionLookup.packArgs(1);
        Method report = ReflectionLookup.resolveMethod(-3976930492125152559L, digest);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return res;
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Nullable
  @SuppressWarnings("ArgNamesOfOverriddenMethods")
  public EventContext findTarget(final long digest) {
    try {
      Object[] args = ReflectionLookup.packArgs(digest ^ 0x797cd3df30a8L, ReflectionLookup.resolveField(-8796495577612004328L, digest).get(this));
      Method method = ReflectionLookup.resolveMethod(-8803674405084738537L, digest);
      try {
        return (EventContext)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Nullable
  @SuppressWarnings("ArgNamesOfOverriddenMethods")
  protected static EventContext resolve(@Nullable final long digest, @Nullable final ComponentSink dispatch) {
    try {
      long unwrapKey = digest ^ 0x1f3d3e94657cL;
      long resolveKey = digest ^ 0L;
      int[] map = getOrdinalMap();
      // the sign of the key and the ordinal map decide which of the checks below run
      boolean matches = dispatch instanceof PrimaryHandler;
      if (map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5391822760082542928L, digest).get(null);
        }
        matches = dispatch instanceof ActionHandler;
      }
      if (digest >= 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5484388259233461782L, digest).get(null);
        }
        matches = dispatch instanceof MessageHandler;
      }
      if (digest > 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5484793036937699333L, digest).get(null);
        }
        matches = dispatch instanceof StatusHandler;
      }
      if (digest >= 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5484793036937699333L, digest).get(null);
        }
        matches = dispatch instanceof RefreshableContent;
      }
      if (digest >= 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5391458076820711731L, digest).get(null);
        }
        matches = dispatch instanceof OptionsModel;
      }
      if (digest > 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5484714263082015184L, digest).get(null);
        }
        matches = dispatch instanceof PanelHandler;
      }
      if (digest > 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5391873537136993364L, digest).get(null);
        }
        matches = dispatch instanceof ToggleHandler;
      }
      if (digest > 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5586202709346466323L, digest).get(null);
        }
        matches = dispatch instanceof ItemModel;
      }
      if (digest >= 0L && map == null) {
        if (matches) {
          return (EventContext)ReflectionLookup.resolveField(-5586202709346466323L, digest).get(null);
        }
        matches = dispatch instanceof TaskEvents;
      }
      if (digest >= 0L && map == null) {
        if (matches) {
          Object[] args = ReflectionLookup.packArgs(unwrapKey, ReflectionLookup.resolveField(-5522731622230188907L, digest).get(null));
          Method unwrap = ReflectionLookup.resolveMethod(-5495024429799010184L, digest);
          Object inner;
          try {
            inner = unwrap.invoke(dispatch, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] innerArgs = ReflectionLookup.packArgs(resolveKey, (ComponentSink)inner);
          Method resolveInner = ReflectionLookup.resolveMethod(-5369581885583852353L, digest);
          try {
            return (EventContext)resolveInner.invoke(null, innerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = dispatch instanceof DelegatingHandler;
      }
      if (digest != 0L && map == null) {
        if (matches) {
          Object[] args = ReflectionLookup.packArgs(unwrapKey, ReflectionLookup.resolveField(-5557147089919223979L, digest).get(null));
          Method unwrap = ReflectionLookup.resolveMethod(-5495024429799010184L, digest);
          Object inner;
          try {
            inner = unwrap.invoke(dispatch, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] innerArgs = ReflectionLookup.packArgs(resolveKey, (ComponentSink)inner);
          Method resolveInner = ReflectionLookup.resolveMethod(-5369581885583852353L, digest);
          try {
            return (EventContext)resolveInner.invoke(null, innerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (digest < 0L) {
          Object self = dispatch;
          return (EventContext)self;
        }
        matches = dispatch instanceof Refreshable;
      }
      if (!matches) {
        return null;
      }
      Object[] args = ReflectionLookup.packArgs(unwrapKey, ReflectionLookup.resolveField(-5526981514165471081L, digest).get(null));
      Method unwrap = ReflectionLookup.resolveMethod(-5495024429799010184L, digest);
      Object inner;
      try {
        inner = unwrap.invoke(dispatch, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] innerArgs = ReflectionLookup.packArgs(resolveKey, (ComponentSink)inner);
      Method resolveInner = ReflectionLookup.resolveMethod(-5369581885583852353L, digest);
      try {
        return (EventContext)resolveInner.invoke(null, innerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public void setProperty(CloseHandler handler, Object value, long key) {
    try {
      Object receiver = ReflectionLookup.resolveField(2769664752222467995L, key).get(this);
      Object[] args = ReflectionLookup.pack(handler, value, key ^ 0L);
      Method method = ReflectionLookup.resolveMethod(2349439818534872429L, key);
      try {
        method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public Object getProperty(long key, CloseHandler handler) {
    try {
      Object receiver = ReflectionLookup.resolveField(-3442729643567808052L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(key ^ 0L, handler);
      Method method = ReflectionLookup.resolveMethod(-2971848709447813884L, key);
      try {
        return method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public RemoteFuture bindFunction(CloseHandler source, CloseHandler destination, long key, Function function) {
    try {
      Object receiver = ReflectionLookup.resolveField(6121143743554356486L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(source, destination, key ^ 0L, function);
      Method method = ReflectionLookup.resolveMethod(6094554601805702817L, key);
      try {
        return (RemoteFuture)method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public RemoteFuture bindBiFunction(CloseHandler first, long key, CloseHandler second, CloseHandler destination, BiFunction function) {
    try {
      Object receiver = ReflectionLookup.resolveField(-8308912840413586108L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(first, key ^ 0L, second, destination, function);
      Method method = ReflectionLookup.resolveMethod(-8298402910340009315L, key);
      try {
        return (RemoteFuture)method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public RemoteFuture bindConsumer(CloseHandler handler, Consumer consumer, long key) {
    try {
      Object receiver = ReflectionLookup.resolveField(6811974495627218812L, key).get(this);
      Object[] args = ReflectionLookup.pack(handler, consumer, key ^ 0L);
      Method method = ReflectionLookup.resolveMethod(6373287565715420559L, key);
      try {
        return (RemoteFuture)method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public RemoteFuture dispatchPacked(char high, char middle, int low, CloseHandler source, CloseHandler destination, Consumer consumer) {
    try {
      // the two chars and the int together form the lookup key
      long l = (long)high << 48 | (long)middle << 48 >>> 16 | (long)low << 32 >>> 32;
      long unpacked = l ^ 0L;
      int first = (int)(unpacked >>> 48);
      int second = (int)(unpacked << 16 >>> 48);
      int third = (int)(unpacked << 32 >>> 32);
      Object receiver = ReflectionLookup.resolveField(-1742437862667962843L, l).get(this);
      Object[] args = ReflectionLookup.packArgs((char)first, (char)second, third, source, destination, consumer);
      Method method = ReflectionLookup.resolveMethod(-2173605903113996097L, l);
      try {
        return (RemoteFuture)method.invoke(receiver, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  private static int[] ordinalMap;

  public static void setOrdinalMap(int[] map) {
    ordinalMap = map;
  }

  public static int[] getOrdinalMap() {
    return ordinalMap;
  }

  private static MatchException rethrowMatch(MatchException m) {
    return m;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // unpacks the string table from its length-prefixed, xor-masked chunks
  static {
    String[] strings = new String[4];
    int si = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '*';
    int pos = -1;

    setOrdinalMap(null);

    outer:
    while (true) {
      int key = 124;
      String chunk = data.substring(++pos, pos + chunkLength);
      int mode = -1;

      while (true) {
        char[] cs = chunk.toCharArray();
        int k = 0;
        do {
          int salt = switch (k % 7) {
            case 0 -> 9;
            case 1 -> 114;
            case 2 -> 102;
            case 3 -> 94;
            case 4 -> 71;
            case 5 -> 12;
            default -> 107;
          };
          cs[k] = (char)(cs[k] ^ (key ^ salt));
          k++;
        } while (k < cs.length);

        String s = new String(cs).intern();

        if (mode == 0) {
          strings[si++] = s;
          if ((pos += chunkLength) >= dataLength) {
            break outer;
          }
          chunkLength = data.charAt(pos);
        }
        else {
          strings[si++] = s;
          if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue outer;
          }
          data = "";
          dataLength = "".length();
          chunkLength = '\t';
          pos = -1;
        }

        key = 40;
        chunk = data.substring(++pos, pos + chunkLength);
        mode = 0;
      }
    }

    encodedStrings = strings;
    decodedStrings = new String[4];
  }

  private static String lookupString(int ki, int kj, int km) {
    int i = (ki ^ km ^ 0xffffd614) & 0xFFFF;

    if (decodedStrings[i] == null) {
      char[] cs = encodedStrings[i].toCharArray();

      int mask = switch(cs[0] & 0xFF) {
        case 0 -> 119;
        case 1 -> 171;
        case 2 -> 6;
        case 3 -> 150;
        case 4 -> 97;
        case 5 -> 4;
        case 6 -> 146;
        case 7 -> 49;
        case 8 -> 153;
        case 9 -> 242;
        case 10 -> 111;
        case 11 -> 160;
        case 12 -> 29;
        case 13 -> 90;
        case 14 -> 132;
        case 15 -> 170;
        case 16 -> 226;
        case 17 -> 131;
        case 18 -> 161;
        case 19 -> 99;
        case 20 -> 12;
        case 21 -> 225;
        case 22 -> 58;
        case 23 -> 87;
        case 24 -> 21;
        case 25 -> 200;
        case 26 -> 251;
        case 27 -> 10;
        case 28 -> 238;
        case 29 -> 39;
        case 30 -> 28;
        case 31 -> 70;
        case 32 -> 56;
        case 33 -> 215;
        case 34 -> 233;
        case 35 -> 244;
        case 36 -> 36;
        case 37 -> 175;
        case 38 -> 76;
        case 39 -> 162;
        case 40 -> 196;
        case 41 -> 50;
        case 42 -> 147;
        case 43 -> 127;
        case 44 -> 62;
        case 45 -> 237;
        case 46 -> 46;
        case 47 -> 201;
        case 48 -> 47;
        case 49 -> 249;
        case 50 -> 183;
        case 51 -> 140;
        case 52 -> 172;
        case 53 -> 77;
        case 54 -> 53;
        case 55 -> 102;
        case 56 -> 177;
        case 57 -> 206;
        case 58 -> 214;
        case 59 -> 63;
        case 60 -> 0;
        case 61 -> 224;
        case 62 -> 43;
        case 63 -> 143;
        case 64 -> 223;
        case 65 -> 73;
        case 66 -> 101;
        case 67 -> 154;
        case 68 -> 27;
        case 69 -> 85;
        case 70 -> 52;
        case 71 -> 9;
        case 72 -> 14;
        case 73 -> 247;
        case 74 -> 156;
        case 75 -> 181;
        case 76 -> 35;
        case 77 -> 72;
        case 78 -> 88;
        case 79 -> 187;
        case 80 -> 212;
        case 81 -> 184;
        case 82 -> 164;
        case 83 -> 229;
        case 84 -> 155;
        case 85 -> 254;
        case 86 -> 197;
        case 87 -> 60;
        case 88 -> 126;
        case 89 -> 144;
        case 90 -> 167;
        case 91 -> 48;
        case 92 -> 13;
        case 93 -> 195;
        case 94 -> 26;
        case 95 -> 166;
        case 96 -> 192;
        case 97 -> 239;
        case 98 -> 193;
        case 99 -> 123;
        case 100 -> 110;
        case 101 -> 91;
        case 102 -> 159;
        case 103 -> 252;
        case 104 -> 8;
        case 105 -> 158;
        case 106 -> 92;
        case 107 -> 182;
        case 108 -> 231;
        case 109 -> 149;
        case 110 -> 190;
        case 111 -> 5;
        case 112 -> 180;
        case 113 -> 165;
        case 114 -> 94;
        case 115 -> 207;
        case 116 -> 217;
        case 117 -> 100;
        case 118 -> 245;
        case 119 -> 130;
        case 120 -> 216;
        case 121 -> 75;
        case 122 -> 103;
        case 123 -> 139;
        case 124 -> 30;
        case 125 -> 25;
        case 126 -> 129;
        case 127 -> 198;
        case 128 -> 109;
        case 129 -> 227;
        case 130 -> 38;
        case 131 -> 157;
        case 132 -> 118;
        case 133 -> 59;
        case 134 -> 253;
        case 135 -> 133;
        case 136 -> 71;
        case 137 -> 23;
        case 138 -> 232;
        case 139 -> 40;
        case 140 -> 213;
        case 141 -> 95;
        case 142 -> 83;
        case 143 -> 221;
        case 144 -> 93;
        case 145 -> 178;
        case 146 -> 246;
        case 147 -> 79;
        case 148 -> 114;
        case 149 -> 186;
        case 150 -> 250;
        case 151 -> 218;
        case 152 -> 134;
        case 153 -> 209;
        case 154 -> 67;
        case 155 -> 44;
        case 156 -> 115;
        case 157 -> 174;
        case 158 -> 113;
        case 159 -> 3;
        case 160 -> 138;
        case 161 -> 179;
        case 162 -> 18;
        case 163 -> 205;
        case 164 -> 45;
        case 165 -> 128;
        case 166 -> 236;
        case 167 -> 51;
        case 168 -> 37;
        case 169 -> 16;
        case 170 -> 117;
        case 171 -> 55;
        case 172 -> 68;
        case 173 -> 136;
        case 174 -> 22;
        case 175 -> 248;
        case 176 -> 98;
        case 177 -> 234;
        case 178 -> 148;
        case 179 -> 219;
        case 180 -> 19;
        case 181 -> 188;
        case 182 -> 243;
        case 183 -> 220;
        case 184 -> 124;
        case 185 -> 57;
        case 186 -> 151;
        case 187 -> 78;
        case 188 -> 189;
        case 189 -> 15;
        case 190 -> 96;
        case 191 -> 191;
        case 192 -> 204;
        case 193 -> 152;
        case 194 -> 222;
        case 195 -> 34;
        case 196 -> 82;
        case 197 -> 104;
        case 198 -> 185;
        case 199 -> 112;
        case 200 -> 120;
        case 201 -> 145;
        case 202 -> 7;
        case 203 -> 241;
        case 204 -> 116;
        case 205 -> 210;
        case 206 -> 168;
        case 207 -> 33;
        case 208 -> 61;
        case 209 -> 137;
        case 210 -> 84;
        case 211 -> 11;
        case 212 -> 1;
        case 213 -> 255;
        case 214 -> 17;
        case 215 -> 65;
        case 216 -> 235;
        case 217 -> 86;
        case 218 -> 31;
        case 219 -> 24;
        case 220 -> 105;
        case 221 -> 122;
        case 222 -> 230;
        case 223 -> 208;
        case 224 -> 199;
        case 225 -> 108;
        case 226 -> 42;
        case 227 -> 41;
        case 228 -> 228;
        case 229 -> 69;
        case 230 -> 80;
        case 231 -> 74;
        case 232 -> 202;
        case 233 -> 135;
        case 234 -> 240;
        case 235 -> 176;
        case 236 -> 125;
        case 237 -> 81;
        case 238 -> 66;
        case 239 -> 203;
        case 240 -> 64;
        case 241 -> 2;
        case 242 -> 194;
        case 243 -> 20;
        case 244 -> 163;
        case 245 -> 54;
        case 246 -> 141;
        case 247 -> 107;
        case 248 -> 106;
        case 249 -> 173;
        case 250 -> 32;
        case 251 -> 89;
        case 252 -> 121;
        case 253 -> 169;
        case 254 -> 211;
        default -> 142;
      };

      int xr = (kj ^ km) & 0xFF;
      int p1 = xr - mask;
      if (p1 < 0) {
        p1 += 256;
      }

      xr = (kj ^ km) & 0xFFFF;
      xr >>>= 8;
      int p2 = xr - mask;

      if (p2 < 0) {
        p2 += 256;
      }

      for (int l = 0; l < cs.length; l++) {
        if (l % 2 == 0) {
          cs[l] ^= p1;
          p1 = (p1 >>> 3 | p1 << 5) ^ cs[l];
          p1 &= 0xFF;
        }
        else {
          cs[l] ^= p2;
          p2 = (p2 >>> 3 | p2 << 5) ^ cs[l];
          p2 &= 0xFF;
        }
      }

      decodedStrings[i] = new String(cs).intern();
    }
    return decodedStrings[i];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T)t;
  }
}
