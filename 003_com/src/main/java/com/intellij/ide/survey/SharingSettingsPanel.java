package com.intellij.ide.survey;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;
import com.intellij.ide.remote.model.AccessLevel;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.remote.session.SessionEntry;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through keyed reflective lookups in m.
final class SharingSettingsPanel extends BaseRemoteAction implements RemoteHandlerG {
  @NotNull
  private static final ListenerList<@NotNull Boolean> enabledFlag;
  @NotNull
  private static final ListenerList<@NotNull Boolean> visibleFlag;

  @Nullable
  private Listener currentSession;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two passes with different keys.
  static {
    String[] strings = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0019';
    int offset = -1;
    int chunkKey = 86;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 82;
            break;
          case 1:
            mask = 115;
            break;
          case 2:
            mask = 40;
            break;
          case 3:
            mask = 9;
            break;
          case 4:
            mask = 23;
            break;
          case 5:
            mask = 123;
            break;
          default:
            mask = 43;
            break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      chunkKey = 48;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[11];
    enabledFlag = new ListenerList<>();
    visibleFlag = new ListenerList<>();
  }

  SharingSettingsPanel(
    @NotNull Channel channel,
    @NotNull ActionRegistry registry,
    @NotNull AgreementListener agreementListener,
    @NotNull CommandContext context,
    @NotNull long key,
    @NotNull ActionPresentation presentation) {
    super(channel, registry, agreementListener, key ^ 0x6fb43a8700bL, context, presentation);
    try {
      long setUpKey = key ^ 0x5808af0bb5d6L;
      Object[] args = ReflectionLookup.packArgs(setUpKey);
      invoke(ReflectionLookup.resolveMethod(5673690740067518330L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void setUpUi(long key) {
    try {
      long flagKey = key ^ 0x4b127f13da76L;
      long entriesKey = key ^ 0x456d7b34e133L;
      long messageKey = key ^ 0x17835a4e2291L;
      long linkKey = key ^ 0xae682836d72L;
      int linkKeyHigh = (int) (linkKey >>> 48);
      int linkKeyMiddle = (int) (linkKey << 16 >>> 48);
      int linkKeyLow = (int) (linkKey << 32 >>> 32);
      long emptyCheckKey = key ^ 0x33b53d99a8ebL;
      long accessCheckKey = key ^ 0x57b3c54770a9L;
      long bindingKey = key ^ 0x66ced6d1a291L;
      long toggleKey = key ^ 0x586604c1bc8L;
      int toggleKeyHigh = (int) (toggleKey >>> 48);
      int toggleKeyMiddle = (int) (toggleKey << 16 >>> 48);
      int toggleKeyLow = (int) (toggleKey << 32 >>> 32);

      Object[] args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-422497311767307433L, key).get(null), Boolean.FALSE, flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);
      args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-330913580676372983L, key).get(null), Boolean.FALSE, flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);
      args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-330832270121668471L, key).get(null), Boolean.FALSE, flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);

      Object property = ReflectionLookup.resolveField(-422769470848502547L, key).get(null);
      Object[] noArgs = ReflectionLookup.packArgs();
      Object defaultValue = invoke(ReflectionLookup.resolveMethod(-485599534087883934L, key), null, noArgs);
      args = ReflectionLookup.pack(property, defaultValue, flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);

      Object entriesOwner = ReflectionLookup.resolveField(-363455857205992000L, key).get(this);
      args = ReflectionLookup.packArgs(entriesKey);
      Object entries = invoke(ReflectionLookup.resolveMethod(-332208857659991511L, key), entriesOwner, args);
      args = ReflectionLookup.packArgs(entries);
      Object stream = invoke(ReflectionLookup.resolveMethod(-372941950666521615L, key), null, args);
      args = ReflectionLookup.packArgs((Function<SessionEntry, String>) SessionEntry::getValue);
      Object values = invoke(ReflectionLookup.resolveMethod(-372818620479173619L, key), stream, args);
      args = ReflectionLookup.packArgs("");
      String joined = (String) invoke(ReflectionLookup.resolveMethod(-317533787005302286L, key), values, args);

      Object linkProperty = ReflectionLookup.resolveField(-419879393913744710L, key).get(null);
      args = ReflectionLookup.pack(decodeString(1708104240 + (char) -24013, 1708104240 + (char) -7754, (int) key), messageKey,
          new Object[0]);
      String linkText = (String) invoke(ReflectionLookup.resolveMethod(-441325335150874144L, key), null, args);
      args = ReflectionLookup.pack(linkProperty,
          new ExternalLinkItem(linkText, (char) linkKeyHigh, (char) linkKeyMiddle, linkKeyLow,
              AllIcons.Ide.External_link_arrow, joined), flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);

      Object choiceProperty = ReflectionLookup.resolveField(-422900513509448837L, key).get(null);
      args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-401386980625476621L, key).get(null), ReflectionLookup.resolveField(-401315372211471180L, key).get(null),
          ReflectionLookup.resolveField(-401245791356314428L, key).get(null), ReflectionLookup.resolveField(-401172319705414435L, key).get(null));
      Object choices = invoke(ReflectionLookup.resolveMethod(-347104092937647967L, key), null, args);
      args = ReflectionLookup.pack(choiceProperty, choices, flagKey);
      invoke(ReflectionLookup.resolveMethod(-381540789813330940L, key), this, args);

      args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-422450006382927057L, key).get(null), ReflectionLookup.resolveField(-422769470848502547L, key).get(null), emptyCheckKey,
          (Function<Set, Boolean>) set -> {
            try {
              long lambdaKey = 66596118185076L;
              Channel[] channels = ListenerList.activeChannels();
              Object[] lambdaArgs = ReflectionLookup.packArgs();
              boolean result = (Boolean) invoke(ReflectionLookup.resolveMethod(-4248567000991106043L, lambdaKey), set, lambdaArgs);
              if (channels == null) {
                result = !result;
              }
              return result;
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
      invoke(ReflectionLookup.resolveMethod(-425707071073196834L, key), this, args);

      args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-422497311767307433L, key).get(null), accessCheckKey, ReflectionLookup.resolveField(-362028817074714889L, key).get(null),
          ReflectionLookup.resolveField(-422769470848502547L, key).get(null),
          (BiFunction<TaskProvider, Set, Boolean>) (provider, set) -> {
            try {
              long lambdaKey = 131813226558249L;
              long checkKey = lambdaKey ^ 0x691b1a8b100eL;
              long levelKey = lambdaKey ^ 0x28f5a6ca97a7L;
              Channel[] channels = ListenerList.activeChannels();
              Object accessLevel = provider;
              if (channels == null) {
                if (provider == null) {
                  return false;
                }
                Object[] lambdaArgs = ReflectionLookup.packArgs(checkKey);
                if ((Boolean) invoke(ReflectionLookup.resolveMethod(-5667529148899776640L, lambdaKey), accessLevel, lambdaArgs)) {
                  return false;
                }
                lambdaArgs = ReflectionLookup.packArgs(levelKey);
                accessLevel = invoke(ReflectionLookup.resolveMethod(-5672636521704940988L, lambdaKey), provider, lambdaArgs);
              }
              if (accessLevel != (AccessLevel) ReflectionLookup.resolveField(-5661668995281495067L, lambdaKey).get(null)) {
                return false;
              }
              Object[] lambdaArgs = ReflectionLookup.packArgs();
              boolean result = (Boolean) invoke(ReflectionLookup.resolveMethod(-5595927453252580520L, lambdaKey), set, lambdaArgs);
              if (channels != null) {
                return result;
              }
              return !result;
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
      invoke(ReflectionLookup.resolveMethod(-427362096541745663L, key), this, args);

      args = ReflectionLookup.pack(ReflectionLookup.resolveField(-428504015943619706L, key).get(null), (Consumer<SessionBinding>) binding -> {
        try {
          long lambdaKey = 14690881260924L;
          long subscribeKey = lambdaKey ^ 0x7a27303c1769L;
          Channel[] channels = ListenerList.activeChannels();
          if (channels == null && binding == null) {
            return;
          }
          Object[] lambdaArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(5764111457834885168L, lambdaKey).get(null), (Consumer<Listener>) listener -> {
            try {
              long innerKey = 16205120713310L;
              long handlerKey = innerKey ^ 0x17c92a4cd92bL;
              long plainKey = innerKey ^ 0x4c070dc06e71L;
              Channel[] innerChannels = ListenerList.activeChannels();
              if (innerChannels == null && listener instanceof RemoteHandlerG) {
                Object[] innerArgs = ReflectionLookup.packArgs(handlerKey);
                invoke(ReflectionLookup.resolveMethod(-5642734393828161211L, innerKey), this, innerArgs);
              } else {
                Object[] innerArgs = ReflectionLookup.packArgs(plainKey);
                invoke(ReflectionLookup.resolveMethod(-5642687490687253028L, innerKey), this, innerArgs);
              }
              ReflectionLookup.resolveField(-5642209504245262216L, innerKey).set(this, listener);
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, subscribeKey);
          invoke(ReflectionLookup.resolveMethod(5700164464399983334L, lambdaKey), binding, lambdaArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, bindingKey);
      invoke(ReflectionLookup.resolveMethod(-374781531985941342L, key), this, args);

      args = ReflectionLookup.packArgs((char) toggleKeyHigh, (char) toggleKeyMiddle, toggleKeyLow,
          ReflectionLookup.resolveField(-422497311767307433L, key).get(null),
          ReflectionLookup.resolveField(-330913580676372983L, key).get(null), (Consumer<Pair>) pair -> {
            try {
              long lambdaKey = 53643045131609L;
              long checkKey = lambdaKey ^ 0x4ea585d681fcL;
              long applyKey = lambdaKey ^ 0xf02a2c0c4L;
              Channel[] channels = ListenerList.activeChannels();
              boolean proceed = (Boolean) pair.getFirst();
              if (channels == null) {
                if (!proceed) {
                  return;
                }
                proceed = (Boolean) pair.getSecond();
                if (!proceed) {
                  return;
                }
                Object[] lambdaArgs = ReflectionLookup.packArgs(checkKey, ReflectionLookup.resolveField(6248045957005499732L, lambdaKey).get(null));
                proceed = (Boolean) invoke(ReflectionLookup.resolveMethod(6275243722529120895L, lambdaKey), this, lambdaArgs);
              }
              if (!proceed) {
                return;
              }
              Object[] lambdaArgs = ReflectionLookup.packArgs(applyKey);
              invoke(ReflectionLookup.resolveMethod(6247842172687393453L, lambdaKey), this, lambdaArgs);
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
      invoke(ReflectionLookup.resolveMethod(-370915263924618971L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void refreshState(long key) {
    try {
      long flagKey = key ^ 0x43d3c3064987L;
      long providerKey = key ^ 0x67181d4abfd0L;
      long levelKey = key ^ 0x4663a87b4ffbL;
      Channel[] channels = ListenerList.activeChannels();
      boolean add = ReflectionLookup.resolveField(7537283670196617555L, key).get(this) instanceof RefreshableContent;
      ListenerList flag = (ListenerList) ReflectionLookup.resolveField(7537245719090750328L, key).get(null);
      if (channels == null) {
        Object[] args = ReflectionLookup.packArgs(flag, Boolean.TRUE, flagKey);
        invoke(ReflectionLookup.resolveMethod(7585599361922314229L, key), this, args);
        if (!add) {
          Object property = ReflectionLookup.resolveField(7625453601760241436L, key).get(null);
          Object[] noArgs = ReflectionLookup.packArgs();
          Object defaultValue = invoke(ReflectionLookup.resolveMethod(7688705637060780179L, key), null, noArgs);
          args = ReflectionLookup.pack(property, defaultValue, flagKey);
          invoke(ReflectionLookup.resolveMethod(7585599361922314229L, key), this, args);
        }
        flag = (ListenerList) ReflectionLookup.resolveField(7568537169809839366L, key).get(null);
      }

      Object[] args = ReflectionLookup.packArgs(providerKey, flag);
      TaskProvider provider = (TaskProvider) invoke(ReflectionLookup.resolveMethod(7582387588213054547L, key), this, args);
      boolean matches;
      if (key > 0L && channels == null && provider == null) {
        matches = false;
      } else {
        Object accessLevel = provider;
        Object expected = channels;
        if (key > 0L) {
          if (channels == null) {
            args = ReflectionLookup.packArgs(levelKey);
            accessLevel = invoke(ReflectionLookup.resolveMethod(7573596300330877464L, key), provider, args);
          }
          expected = ReflectionLookup.resolveField(7580077819394687929L, key).get(null);
        }
        matches = accessLevel == (AccessLevel) expected;
      }

      ListenerList removeFlag = (ListenerList) ReflectionLookup.resolveField(7537146829905540600L, key).get(null);
      boolean remove = matches;
      if (channels == null) {
        remove = !remove;
      }
      args = ReflectionLookup.packArgs(removeFlag, Boolean.valueOf(remove), flagKey);
      invoke(ReflectionLookup.resolveMethod(7585599361922314229L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void resetState(long key) {
    try {
      Object[] args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2322741669697399774L, key).get(null), Boolean.FALSE, key ^ 0x181de48afeddL);
      invoke(ReflectionLookup.resolveMethod(-2441182291548727121L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void updateParticipant(@NotNull long key, @NotNull Participant participant, boolean included) {
    try {
      long readKey = key ^ 0x474572263786L;
      long writeKey = key ^ 0x638eac6ac1d1L;
      Channel[] channels = ListenerList.activeChannels();
      Object[] args = ReflectionLookup.packArgs(readKey, ReflectionLookup.resolveField(-2196298686419898550L, key).get(null));
      Object current = invoke(ReflectionLookup.resolveMethod(-2203336588268039163L, key), this, args);
      HashSet set = new HashSet<>((Collection) current);
      if (channels == null) {
        if (included) {
          args = ReflectionLookup.packArgs(participant);
          invoke(ReflectionLookup.resolveMethod(-2247785282290878771L, key), set, args);
          if (key < 0L) {
            return;
          }
        } else {
          args = ReflectionLookup.packArgs(participant);
          ((Boolean) invoke(ReflectionLookup.resolveMethod(-2247705497863863292L, key), set, args)).booleanValue();
        }
      }
      args = ReflectionLookup.pack(ReflectionLookup.resolveField(-2196298686419898550L, key).get(null), set, writeKey);
      invoke(ReflectionLookup.resolveMethod(-2228342624301635677L, key), this, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void attachListener(long key) {
    try {
      long bindingKey = key ^ 0x63823aa2e547L;
      int bindingKeyHigh = (int) (bindingKey >>> 48);
      int bindingKeyMiddle = (int) (bindingKey << 16 >>> 48);
      int bindingKeyLow = (int) (bindingKey << 32 >>> 32);
      long startKey = key ^ 0x6e1af2bd88b9L;
      Channel[] channels = ListenerList.activeChannels();
      Object[] args = ReflectionLookup.packArgs((char) bindingKeyHigh, (char) bindingKeyMiddle, this, bindingKeyLow);
      SessionBinding binding = (SessionBinding) invoke(ReflectionLookup.resolveMethod(-7605673321279376412L, key), null, args);
      Object[] startArgs = channels;
      if (key > 0L) {
        if (channels == null && binding == null) {
          return;
        }
        startArgs = ReflectionLookup.packArgs(startKey);
      }
      invoke(ReflectionLookup.resolveMethod(-7605622948390858070L, key), binding, startArgs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffc4e7) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 199; break;
        case 1: shift = 142; break;
        case 2: shift = 154; break;
        case 3: shift = 229; break;
        case 4: shift = 236; break;
        case 5: shift = 109; break;
        case 6: shift = 242; break;
        case 7: shift = 48; break;
        case 8: shift = 67; break;
        case 9: shift = 156; break;
        case 10: shift = 124; break;
        case 11: shift = 201; break;
        case 12: shift = 119; break;
        case 13: shift = 31; break;
        case 14: shift = 17; break;
        case 15: shift = 34; break;
        case 16: shift = 205; break;
        case 17: shift = 15; break;
        case 18: shift = 138; break;
        case 19: shift = 35; break;
        case 20: shift = 249; break;
        case 21: shift = 95; break;
        case 22: shift = 86; break;
        case 23: shift = 49; break;
        case 24: shift = 122; break;
        case 25: shift = 247; break;
        case 26: shift = 18; break;
        case 27: shift = 151; break;
        case 28: shift = 202; break;
        case 29: shift = 252; break;
        case 30: shift = 111; break;
        case 31: shift = 65; break;
        case 32: shift = 64; break;
        case 33: shift = 137; break;
        case 34: shift = 42; break;
        case 35: shift = 220; break;
        case 36: shift = 125; break;
        case 37: shift = 222; break;
        case 38: shift = 184; break;
        case 39: shift = 195; break;
        case 40: shift = 23; break;
        case 41: shift = 176; break;
        case 42: shift = 254; break;
        case 43: shift = 43; break;
        case 44: shift = 172; break;
        case 45: shift = 255; break;
        case 46: shift = 168; break;
        case 47: shift = 246; break;
        case 48: shift = 56; break;
        case 49: shift = 230; break;
        case 50: shift = 160; break;
        case 51: shift = 209; break;
        case 52: shift = 223; break;
        case 53: shift = 206; break;
        case 54: shift = 27; break;
        case 55: shift = 53; break;
        case 56: shift = 6; break;
        case 57: shift = 140; break;
        case 58: shift = 171; break;
        case 59: shift = 108; break;
        case 60: shift = 153; break;
        case 61: shift = 162; break;
        case 62: shift = 83; break;
        case 63: shift = 175; break;
        case 64: shift = 62; break;
        case 65: shift = 191; break;
        case 66: shift = 204; break;
        case 67: shift = 5; break;
        case 68: shift = 169; break;
        case 69: shift = 20; break;
        case 70: shift = 152; break;
        case 71: shift = 180; break;
        case 72: shift = 110; break;
        case 73: shift = 179; break;
        case 74: shift = 182; break;
        case 75: shift = 133; break;
        case 76: shift = 19; break;
        case 77: shift = 73; break;
        case 78: shift = 167; break;
        case 79: shift = 26; break;
        case 80: shift = 98; break;
        case 81: shift = 187; break;
        case 82: shift = 228; break;
        case 83: shift = 9; break;
        case 84: shift = 106; break;
        case 85: shift = 88; break;
        case 86: shift = 159; break;
        case 87: shift = 82; break;
        case 88: shift = 52; break;
        case 89: shift = 132; break;
        case 90: shift = 7; break;
        case 91: shift = 78; break;
        case 92: shift = 147; break;
        case 93: shift = 75; break;
        case 94: shift = 13; break;
        case 95: shift = 145; break;
        case 96: shift = 245; break;
        case 97: shift = 217; break;
        case 98: shift = 210; break;
        case 99: shift = 130; break;
        case 100: shift = 213; break;
        case 101: shift = 50; break;
        case 102: shift = 112; break;
        case 103: shift = 177; break;
        case 104: shift = 33; break;
        case 105: shift = 232; break;
        case 106: shift = 79; break;
        case 107: shift = 54; break;
        case 108: shift = 101; break;
        case 109: shift = 16; break;
        case 110: shift = 14; break;
        case 111: shift = 139; break;
        case 112: shift = 44; break;
        case 113: shift = 24; break;
        case 114: shift = 238; break;
        case 115: shift = 66; break;
        case 116: shift = 188; break;
        case 117: shift = 32; break;
        case 118: shift = 216; break;
        case 119: shift = 158; break;
        case 120: shift = 74; break;
        case 121: shift = 45; break;
        case 122: shift = 250; break;
        case 123: shift = 29; break;
        case 124: shift = 234; break;
        case 125: shift = 57; break;
        case 126: shift = 163; break;
        case 127: shift = 239; break;
        case 128: shift = 208; break;
        case 129: shift = 127; break;
        case 130: shift = 0; break;
        case 131: shift = 144; break;
        case 132: shift = 80; break;
        case 133: shift = 117; break;
        case 134: shift = 161; break;
        case 135: shift = 28; break;
        case 136: shift = 21; break;
        case 137: shift = 149; break;
        case 138: shift = 178; break;
        case 139: shift = 61; break;
        case 140: shift = 197; break;
        case 141: shift = 141; break;
        case 142: shift = 103; break;
        case 143: shift = 60; break;
        case 144: shift = 37; break;
        case 145: shift = 129; break;
        case 146: shift = 76; break;
        case 147: shift = 38; break;
        case 148: shift = 123; break;
        case 149: shift = 155; break;
        case 150: shift = 131; break;
        case 151: shift = 190; break;
        case 152: shift = 146; break;
        case 153: shift = 11; break;
        case 154: shift = 244; break;
        case 155: shift = 114; break;
        case 156: shift = 121; break;
        case 157: shift = 219; break;
        case 158: shift = 157; break;
        case 159: shift = 134; break;
        case 160: shift = 193; break;
        case 161: shift = 200; break;
        case 162: shift = 63; break;
        case 163: shift = 253; break;
        case 164: shift = 84; break;
        case 165: shift = 235; break;
        case 166: shift = 211; break;
        case 167: shift = 251; break;
        case 168: shift = 70; break;
        case 169: shift = 186; break;
        case 170: shift = 194; break;
        case 171: shift = 218; break;
        case 172: shift = 102; break;
        case 173: shift = 39; break;
        case 174: shift = 170; break;
        case 175: shift = 3; break;
        case 176: shift = 4; break;
        case 177: shift = 2; break;
        case 178: shift = 25; break;
        case 179: shift = 214; break;
        case 180: shift = 89; break;
        case 181: shift = 203; break;
        case 182: shift = 192; break;
        case 183: shift = 148; break;
        case 184: shift = 118; break;
        case 185: shift = 87; break;
        case 186: shift = 227; break;
        case 187: shift = 47; break;
        case 188: shift = 92; break;
        case 189: shift = 128; break;
        case 190: shift = 93; break;
        case 191: shift = 104; break;
        case 192: shift = 183; break;
        case 193: shift = 181; break;
        case 194: shift = 59; break;
        case 195: shift = 100; break;
        case 196: shift = 55; break;
        case 197: shift = 165; break;
        case 198: shift = 115; break;
        case 199: shift = 81; break;
        case 200: shift = 77; break;
        case 201: shift = 225; break;
        case 202: shift = 105; break;
        case 203: shift = 136; break;
        case 204: shift = 164; break;
        case 205: shift = 8; break;
        case 206: shift = 116; break;
        case 207: shift = 46; break;
        case 208: shift = 233; break;
        case 209: shift = 71; break;
        case 210: shift = 237; break;
        case 211: shift = 198; break;
        case 212: shift = 40; break;
        case 213: shift = 185; break;
        case 214: shift = 248; break;
        case 215: shift = 94; break;
        case 216: shift = 226; break;
        case 217: shift = 69; break;
        case 218: shift = 36; break;
        case 219: shift = 240; break;
        case 220: shift = 196; break;
        case 221: shift = 221; break;
        case 222: shift = 68; break;
        case 223: shift = 173; break;
        case 224: shift = 58; break;
        case 225: shift = 143; break;
        case 226: shift = 224; break;
        case 227: shift = 99; break;
        case 228: shift = 1; break;
        case 229: shift = 41; break;
        case 230: shift = 207; break;
        case 231: shift = 51; break;
        case 232: shift = 91; break;
        case 233: shift = 241; break;
        case 234: shift = 212; break;
        case 235: shift = 97; break;
        case 236: shift = 243; break;
        case 237: shift = 150; break;
        case 238: shift = 215; break;
        case 239: shift = 90; break;
        case 240: shift = 22; break;
        case 241: shift = 126; break;
        case 242: shift = 166; break;
        case 243: shift = 10; break;
        case 244: shift = 107; break;
        case 245: shift = 72; break;
        case 246: shift = 113; break;
        case 247: shift = 135; break;
        case 248: shift = 174; break;
        case 249: shift = 120; break;
        case 250: shift = 189; break;
        case 251: shift = 96; break;
        case 252: shift = 231; break;
        case 253: shift = 12; break;
        case 254: shift = 85; break;
        default: shift = 30; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Invokes the method and rethrows whatever the target threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
