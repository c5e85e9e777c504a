package com.intellij.ide.consent;

import com.intellij.consent.state.ConsentSnapshot;
import com.intellij.ide.consent.FlagCondition;
import com.intellij.ide.consent.FlagEntry;
import com.intellij.ide.consent.RemoteFlags;
import com.intellij.ide.statistics.EventTarget;
import com.intellij.ide.gdpr.localConsents.LocalConsentOptions;
import com.intellij.ide.gdpr.trace.TraceConsentManager;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

// Most members are reached through keyed reflective lookups; the key parameters select the target member.
public final class BootstrapBridge {

  @NotNull
  public static final RemoteFlags INSTANCE;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  static {
    try {
      long seed = 29441525594722L;
      long instanceKey = seed ^ 0x61938f21101eL;
      String[] strings = new String[26];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = '\u0004';
      int position = -1;
      int charKey = 4;
      boolean secondBlock = false;
      // Each chunk is prefixed by its length and unmasked with a rotating key
      while (true) {
        position++;
        char[] chars = data.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 102;
              break;
            case 1:
              mask = 33;
              break;
            case 2:
              mask = 25;
              break;
            case 3:
              mask = 77;
              break;
            case 4:
              mask = 20;
              break;
            case 5:
              mask = 27;
              break;
            default:
              mask = 70;
              break;
          }
          chars[index] = (char) (chars[index] ^ (charKey ^ mask));
          index++;
        }
        while (index < chars.length);
        strings[count++] = new String(chars).intern();
        position += chunkLength;
        if (position < dataLength) {
          chunkLength = data.charAt(position);
          continue;
        }
        if (secondBlock) {
          break;
        }
        data = "";
        dataLength = data.length();
        chunkLength = '\u0018';
        position = -1;
        charKey = 7;
        secondBlock = true;
      }
      ENCODED_STRINGS = strings;
      DECODED_STRINGS = new String[26];
      Object[] factoryArgs = ReflectionLookup.pack(instanceKey,
                                                  decrypt(475259820 - (char) -32516, -475259820 - -(char) -23562, (int) seed),
                                                  decrypt(475259820 - (char) -32531, -475259820 - -(char) -7375, (int) seed));
      Method factory = ReflectionLookup.resolveMethod(-5136982756159158868L, seed);
      RemoteFlags instance;
      try {
        instance = (RemoteFlags) factory.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      INSTANCE = instance;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void applyConsent(long key, AgreementListener listener) {
    try {
      long scopeKey = key ^ 0x6cffc3521209L;
      long handlerKey = key ^ 0x200d44e1dcb6L;
      int handlerKeyHigh = (int) (handlerKey >>> 48);
      int handlerKeyMid = (int) (handlerKey << 16 >>> 48);
      int handlerKeyLow = (int) (handlerKey << 32 >>> 32);
      long exitKey = key ^ 0x1b64beb84698L;
      Object[] enterArgs = ReflectionLookup.packArgs(scopeKey);
      Method enter = ReflectionLookup.resolveMethod(5499655276819390206L, key);
      try {
        enter.invoke(null, enterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        String expected = decrypt(-787206420 + -(char) -26165, 787206420 + (char) -28342, (int) key);
        Object[] propertyArgs = ReflectionLookup.packArgs(decrypt(-787206420 + -(char) -26164, -787206420 + -(char) -32378, (int) key));
        Method property = ReflectionLookup.resolveMethod(5493553768331258807L, key);
        String actual;
        try {
          actual = (String) property.invoke(null, propertyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object handler = expected.equalsIgnoreCase(actual) ? new SessionDialogs() : new RemoteHandler();
        Object[] handleArgs = ReflectionLookup.packArgs((char) handlerKeyHigh, (char) handlerKeyMid, listener, handlerKeyLow);
        Method handle = ReflectionLookup.resolveMethod(5701837890320404632L, key);
        try {
          handle.invoke(handler, handleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      finally {
        Object[] scopeArgs = ReflectionLookup.packArgs(scopeKey);
        Method scopeGetter = ReflectionLookup.resolveMethod(5499655276819390206L, key);
        Object scope;
        try {
          scope = scopeGetter.invoke(null, scopeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] exitArgs = ReflectionLookup.packArgs(exitKey);
        Method exit = ReflectionLookup.resolveMethod(5499847391242735771L, key);
        try {
          exit.invoke(scope, exitArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean hasVisibleWindow(long key) {
    int flag = FlowFlags.checkFlag();
    Window[] windows = Window.getWindows();
    int index = 0;
    while (index < windows.length) {
      Window window = windows[index];
      if (key >= 0L && flag == 0) {
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        index++;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }

  public static boolean isInitialStartPending(long key) {
    int flag = FlowFlags.checkFlag();
    CompletableDeferred<?> isInitialStart = StartupUtil.isInitialStart;
    if (key > 0L && flag == 0 && isInitialStart == null) {
      return false;
    }
    boolean completed = isInitialStart.isCompleted();
    if (flag != 0) {
      return completed;
    }
    return !completed;
  }

  // keyHigh, keyMid and keyLow are packed into the lookup key
  public static boolean isDefaultFlags(@NotNull RemoteFlags flags, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      return flags == (RemoteFlags) ReflectionLookup.resolveField(-936555546673021195L, key).get(null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isPermitted(@NotNull RemoteFlags flags,
                                    char keyHigh,
                                    char keyMid,
                                    @NotNull AgreementListener listener,
                                    int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long checkKey = key ^ 0x5d6b3b1a4399L;
      int flag = FlowFlags.checkFlag();
      String expected = decrypt(1098235530 + 29281, 1098235530 + 25644, (int) key);
      Object[] propertyArgs = ReflectionLookup.packArgs(decrypt(1098235530 + 29280, 1098235530 + (char) -26305, (int) key));
      Method property = ReflectionLookup.resolveMethod(-1588237681832161665L, key);
      String actual;
      try {
        actual = (String) property.invoke(null, propertyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = expected.equalsIgnoreCase(actual);
      if (flag != 0) {
        return matches;
      }
      if (matches) {
        return true;
      }
      Object[] checkArgs = ReflectionLookup.pack(flags, listener, checkKey);
      Method check = ReflectionLookup.resolveMethod(-1554550709206436797L, key);
      try {
        return (Boolean) check.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isNotSameHandle(@NotNull RemoteFlags flags, @NotNull AgreementListener listener, long key) {
    try {
      long currentKey = key ^ 0x4061269b8b50L;
      long containsKey = key ^ 0x288d4ebdd77fL;
      int flag = FlowFlags.checkFlag();
      Object[] currentArgs = ReflectionLookup.packArgs(currentKey);
      Method currentGetter = ReflectionLookup.resolveMethod(-6215574879498319706L, key);
      RemoteFlags current;
      try {
        current = (RemoteFlags) currentGetter.invoke(listener, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean same = flags.equals(current);
      if (key >= 0L && flag == 0) {
        if (same) {
          return false;
        }
        Object[] containsArgs = ReflectionLookup.packArgs(containsKey, flags);
        Method contains = ReflectionLookup.resolveMethod(-6233688714381327551L, key);
        try {
          same = (Boolean) contains.invoke(listener, containsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag != 0) {
        return same;
      }
      return !same;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isFlagEnabled(@NotNull RemoteFlags flags,
                                      char keyHigh,
                                      @NotNull AgreementListener listener,
                                      char keyMid,
                                      int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long entryKey = key ^ 0x76b51bd0d9d6L;
      long valueKey = key ^ 0x21f38406e494L;
      int flag = FlowFlags.branchFlag();
      Object entryValue = listener;
      if (keyLow > 0) {
        Object[] entryArgs = ReflectionLookup.packArgs(entryKey, flags);
        Method entryLookup = ReflectionLookup.resolveMethod(-5564736194701783518L, key);
        try {
          entryValue = entryLookup.invoke(listener, entryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      FlagEntry entry = (FlagEntry) entryValue;
      Object value = entry;
      if (keyLow > 0) {
        if (flag != 0 && entry == null) {
          return false;
        }
        Object[] valueArgs = ReflectionLookup.packArgs(valueKey);
        Method valueGetter = ReflectionLookup.resolveMethod(-5666152252378907710L, key);
        try {
          value = valueGetter.invoke(entry, valueArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean) value;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  static EventTarget resolveTarget(long key, @NotNull AgreementListener listener) {
    try {
      long flagsKey = key ^ 0x257bdfd466baL;
      long entryKey = key ^ 0xff933ec2f45L;
      long activeKey = key ^ 0x52d36da24f3L;
      long snapshotKey = key ^ 0x70ad7c4d71eeL;
      int snapshotKeyHigh = (int) (snapshotKey >>> 48);
      int snapshotKeyMid = (int) (snapshotKey << 16 >>> 48);
      int snapshotKeyLow = (int) (snapshotKey << 32 >>> 32);
      long firstCheckKey = key ^ 0x7d92a8c73960L;
      long secondCheckKey = key ^ 0x2fd77db207e7L;
      long thirdCheckKey = key ^ 0x59c27cb34dddL;
      long fourthCheckKey = key ^ 0x14575f57bbbL;
      long fifthCheckKey = key ^ 0x2f1ef2b0f328L;
      int flag = FlowFlags.checkFlag();
      Object[] flagsArgs = ReflectionLookup.packArgs(flagsKey);
      Method flagsGetter = ReflectionLookup.resolveMethod(4924601044163798348L, key);
      RemoteFlags flags;
      try {
        flags = (RemoteFlags) flagsGetter.invoke(listener, flagsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object entryValue = flags;
      if (key > 0L) {
        if (flags == null) {
          return (EventTarget) ReflectionLookup.resolveField(4943535365209612417L, key).get(null);
        }
        Object[] entryArgs = ReflectionLookup.packArgs(entryKey, flags);
        Method entryLookup = ReflectionLookup.resolveMethod(4923961228595198129L, key);
        try {
          entryValue = entryLookup.invoke(listener, entryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      FlagEntry entry = (FlagEntry) entryValue;
      int snapshotHigh = flag;
      if (key > 0L) {
        if (flag == 0) {
          if (entry == null) {
            return (EventTarget) ReflectionLookup.resolveField(4943535365209612417L, key).get(null);
          }
          Object[] activeArgs = ReflectionLookup.packArgs(activeKey);
          Method activeCheck = ReflectionLookup.resolveMethod(5173388212450689181L, key);
          boolean active;
          try {
            active = (Boolean) activeCheck.invoke(entry, activeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (active) {
            return (EventTarget) ReflectionLookup.resolveField(4943436530627609414L, key).get(null);
          }
        }
        snapshotHigh = (char) snapshotKeyHigh;
      }
      Object[] snapshotArgs = ReflectionLookup.pack((char) snapshotHigh, (char) snapshotKeyMid, snapshotKeyLow);
      Method snapshotGetter = ReflectionLookup.resolveMethod(5131429893894495445L, key);
      ConsentSnapshot snapshot;
      try {
        snapshot = (ConsentSnapshot) snapshotGetter.invoke(entry, snapshotArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object firstValue = snapshot;
      if (key >= 0L) {
        if (flag == 0 && snapshot == null) {
          return (EventTarget) ReflectionLookup.resolveField(4943535365209612417L, key).get(null);
        }
        Object[] firstArgs = ReflectionLookup.packArgs(firstCheckKey);
        Method firstCheck = ReflectionLookup.resolveMethod(4925895243312050825L, key);
        try {
          firstValue = firstCheck.invoke(snapshot, firstArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Each check that holds selects its own target; otherwise the next check is consulted
      boolean matched = (Boolean) firstValue;
      if (key >= 0L && flag == 0) {
        if (matched) {
          return (EventTarget) ReflectionLookup.resolveField(4943100296746856449L, key).get(null);
        }
        Object[] secondArgs = ReflectionLookup.packArgs(secondCheckKey);
        Method secondCheck = ReflectionLookup.resolveMethod(4926341873594478405L, key);
        try {
          matched = (Boolean) secondCheck.invoke(snapshot, secondArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && flag == 0) {
        if (matched) {
          return (EventTarget) ReflectionLookup.resolveField(4943187202130549151L, key).get(null);
        }
        Object[] thirdArgs = ReflectionLookup.packArgs(thirdCheckKey);
        Method thirdCheck = ReflectionLookup.resolveMethod(4926297776803308332L, key);
        try {
          matched = (Boolean) thirdCheck.invoke(snapshot, thirdArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && flag == 0) {
        if (matched) {
          return (EventTarget) ReflectionLookup.resolveField(4943206522876319206L, key).get(null);
        }
        Object[] fourthArgs = ReflectionLookup.packArgs(fourthCheckKey);
        Method fourthCheck = ReflectionLookup.resolveMethod(4926802368870667739L, key);
        try {
          matched = (Boolean) fourthCheck.invoke(snapshot, fourthArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag == 0) {
        if (matched) {
          return (EventTarget) ReflectionLookup.resolveField(4942815004175948087L, key).get(null);
        }
        Object[] fifthArgs = ReflectionLookup.packArgs(fifthCheckKey);
        Method fifthCheck = ReflectionLookup.resolveMethod(4925845207475228950L, key);
        try {
          matched = (Boolean) fifthCheck.invoke(snapshot, fifthArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (matched) {
        return (EventTarget) ReflectionLookup.resolveField(4942766082880294997L, key).get(null);
      }
      return (EventTarget) ReflectionLookup.resolveField(4943051834035879444L, key).get(null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean checkApplicationState(long key) {
    try {
      long countKey = key ^ 0x140ea8e27d74L;
      int flag = FlowFlags.branchFlag();
      Application application = ApplicationManager.getApplication();
      Object[] stateArgs = ReflectionLookup.packArgs();
      Method stateCheck = ReflectionLookup.resolveMethod(875830001412638149L, key);
      boolean state;
      try {
        state = (Boolean) stateCheck.invoke(application, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag == 0) {
        return state;
      }
      if (!state) {
        return true;
      }
      Object[] countArgs = ReflectionLookup.packArgs(countKey);
      Method counter = ReflectionLookup.resolveMethod(1111499162937286031L, key);
      int count;
      try {
        count = (Integer) counter.invoke(null, countArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return count != 0;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isFlagAccepted(long key, @NotNull RemoteFlags flags) {
    try {
      long sourceKey = key ^ 0x14ad44c58500L;
      long checkKey = key ^ 0x47e36e96e321L;
      Object[] sourceArgs = ReflectionLookup.packArgs(sourceKey);
      Method sourceGetter = ReflectionLookup.resolveMethod(-466224657477925779L, key);
      Object source;
      try {
        source = sourceGetter.invoke(null, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkArgs = ReflectionLookup.pack(checkKey, source, flags);
      Method check = ReflectionLookup.resolveMethod(-396359164055164021L, key);
      try {
        return (Boolean) check.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isConditionUnmet(long key, @Nullable FlagCondition condition, @NotNull RemoteFlags flags) {
    try {
      long enabledKey = key ^ 0x4e7cea7178b4L;
      long conditionKey = key ^ 0x44fbe8d91bdfL;
      int flag = FlowFlags.checkFlag();
      Object[] enabledArgs = ReflectionLookup.packArgs(enabledKey);
      Method enabledCheck = ReflectionLookup.resolveMethod(1804261286792049593L, key);
      boolean enabled;
      try {
        enabled = (Boolean) enabledCheck.invoke(flags, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        return enabled;
      }
      if (!enabled) {
        return false;
      }
      Object value = condition;
      if (key > 0L) {
        if (condition == null) {
          return false;
        }
        Object[] conditionArgs = ReflectionLookup.packArgs(conditionKey);
        Method conditionCheck = ReflectionLookup.resolveMethod(1899238896683240732L, key);
        try {
          value = conditionCheck.invoke(condition, conditionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean satisfied = (Boolean) value;
      return !satisfied;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nls
  @NotNull
  static String getDisplayMessage(long key, @NotNull AgreementListener listener) {
    try {
      long sourceKey = key ^ 0x3e11a60523f2L;
      long bundleKey = key ^ 0x59f8c56cd912L;
      int flag = FlowFlags.branchFlag();
      Object resolved = listener;
      if (flag != 0) {
        Object[] sourceArgs = ReflectionLookup.packArgs(sourceKey);
        Method sourceGetter = ReflectionLookup.resolveMethod(80970117721612292L, key);
        Object source;
        try {
          source = sourceGetter.invoke(listener, sourceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] wrapArgs = ReflectionLookup.packArgs(source);
        Method wrap = ReflectionLookup.resolveMethod(94651724958840946L, key);
        Object wrapped;
        try {
          wrapped = wrap.invoke(null, wrapArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] mapArgs = ReflectionLookup.packArgs((Function<RemoteFlags, String>) flags -> {
          try {
            long lambdaKey = 133568596739279L;
            Object[] nameArgs = ReflectionLookup.packArgs(flags);
            Method nameGetter = ReflectionLookup.resolveMethod(503630022897835925L, lambdaKey);
            try {
              return (String) nameGetter.invoke(listener, nameArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
        Method map = ReflectionLookup.resolveMethod(94633914602289038L, key);
        Object mapped;
        try {
          mapped = map.invoke(wrapped, mapArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Falls back to the IDE version name when no name is available
        Object[] fallbackArgs = ReflectionLookup.packArgs((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
          .getVersionName());
        Method orElse = ReflectionLookup.resolveMethod(131231712298478383L, key);
        try {
          resolved = orElse.invoke(mapped, fallbackArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String name = (String) resolved;
      boolean blank = StringUtil.isEmptyOrSpaces(name);
      if (key < 0L) {
        return decrypt(blank ? 1 : 0, flag, (int) key);
      }
      if (flag == 0) {
        return decrypt(-84802290 - -(char) -10554, 84802290 - (char) -9844, (int) key);
      }
      Method message = ReflectionLookup.resolveMethod(172076360281442915L, key);
      if (blank) {
        Object[] messageArgs = ReflectionLookup.pack(decrypt(-84802290 - -(char) -10552, 84802290 - (char) -6780, (int) key),
                                                    bundleKey, new Object[0]);
        try {
          return (String) message.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Long names are shortened to 24 characters plus a suffix
      if (name.length() > 25) {
        name = name.substring(0, 24) + decrypt(-84802290 - -(char) -10551, 84802290 - 31896, (int) key);
      }
      Object[] messageArgs = ReflectionLookup.pack(decrypt(-84802290 - -(char) -10554, 84802290 - (char) -9844, (int) key),
                                                  bundleKey, new Object[]{name});
      try {
        return (String) message.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static @Unmodifiable List<IdeaPluginDescriptor> getPaidPlugins(long key) {
    return ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> isPaidPluginCandidate(descriptor));
  }

  public static void grantTraceConsent(long key) {
    int flag = FlowFlags.checkFlag();
    TraceConsentManager manager = TraceConsentManager.getInstance();
    if (key >= 0L && flag == 0 && manager == null) {
      return;
    }
    if (manager.canCollectTraceConsent()) {
      LocalConsentOptions.INSTANCE.setTraceDataCollectionNonComPermission(true);
    }
  }

  private static boolean isPaidPluginCandidate(IdeaPluginDescriptor descriptor) {
    int flag = FlowFlags.branchFlag();
    if (flag != 0 && descriptor.isEnabled()) {
      return false;
    }
    return descriptor.getProductCode() != null;
  }

  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffd8d5) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 112; break;
        case 1: shift = 114; break;
        case 2: shift = 177; break;
        case 3: shift = 255; break;
        case 4: shift = 78; break;
        case 5: shift = 33; break;
        case 6: shift = 79; break;
        case 7: shift = 42; break;
        case 8: shift = 254; break;
        case 9: shift = 31; break;
        case 10: shift = 126; break;
        case 11: shift = 249; break;
        case 12: shift = 135; break;
        case 13: shift = 96; break;
        case 14: shift = 124; break;
        case 15: shift = 251; break;
        case 16: shift = 5; break;
        case 17: shift = 122; break;
        case 18: shift = 85; break;
        case 19: shift = 4; break;
        case 20: shift = 162; break;
        case 21: shift = 47; break;
        case 22: shift = 161; break;
        case 23: shift = 1; break;
        case 24: shift = 235; break;
        case 25: shift = 147; break;
        case 26: shift = 32; break;
        case 27: shift = 73; break;
        case 28: shift = 45; break;
        case 29: shift = 56; break;
        case 30: shift = 68; break;
        case 31: shift = 136; break;
        case 32: shift = 169; break;
        case 33: shift = 72; break;
        case 34: shift = 129; break;
        case 35: shift = 66; break;
        case 36: shift = 176; break;
        case 37: shift = 216; break;
        case 38: shift = 88; break;
        case 39: shift = 208; break;
        case 40: shift = 217; break;
        case 41: shift = 150; break;
        case 42: shift = 40; break;
        case 43: shift = 120; break;
        case 44: shift = 194; break;
        case 45: shift = 230; break;
        case 46: shift = 234; break;
        case 47: shift = 139; break;
        case 48: shift = 63; break;
        case 49: shift = 15; break;
        case 50: shift = 102; break;
        case 51: shift = 37; break;
        case 52: shift = 95; break;
        case 53: shift = 82; break;
        case 54: shift = 237; break;
        case 55: shift = 168; break;
        case 56: shift = 221; break;
        case 57: shift = 174; break;
        case 58: shift = 192; break;
        case 59: shift = 36; break;
        case 60: shift = 128; break;
        case 61: shift = 170; break;
        case 62: shift = 28; break;
        case 63: shift = 3; break;
        case 64: shift = 172; break;
        case 65: shift = 77; break;
        case 66: shift = 55; break;
        case 67: shift = 153; break;
        case 68: shift = 101; break;
        case 69: shift = 191; break;
        case 70: shift = 205; break;
        case 71: shift = 198; break;
        case 72: shift = 8; break;
        case 73: shift = 125; break;
        case 74: shift = 229; break;
        case 75: shift = 227; break;
        case 76: shift = 206; break;
        case 77: shift = 110; break;
        case 78: shift = 223; break;
        case 79: shift = 67; break;
        case 80: shift = 225; break;
        case 81: shift = 140; break;
        case 82: shift = 80; break;
        case 83: shift = 211; break;
        case 84: shift = 51; break;
        case 85: shift = 18; break;
        case 86: shift = 241; break;
        case 87: shift = 144; break;
        case 88: shift = 133; break;
        case 89: shift = 70; break;
        case 90: shift = 39; break;
        case 91: shift = 109; break;
        case 92: shift = 175; break;
        case 93: shift = 236; break;
        case 94: shift = 232; break;
        case 95: shift = 59; break;
        case 96: shift = 30; break;
        case 97: shift = 34; break;
        case 98: shift = 103; break;
        case 99: shift = 142; break;
        case 100: shift = 107; break;
        case 101: shift = 130; break;
        case 102: shift = 253; break;
        case 103: shift = 167; break;
        case 104: shift = 207; break;
        case 105: shift = 213; break;
        case 106: shift = 197; break;
        case 107: shift = 179; break;
        case 108: shift = 248; break;
        case 109: shift = 145; break;
        case 110: shift = 27; break;
        case 111: shift = 158; break;
        case 112: shift = 9; break;
        case 113: shift = 52; break;
        case 114: shift = 156; break;
        case 115: shift = 119; break;
        case 116: shift = 252; break;
        case 117: shift = 202; break;
        case 118: shift = 219; break;
        case 119: shift = 35; break;
        case 120: shift = 84; break;
        case 121: shift = 69; break;
        case 122: shift = 26; break;
        case 123: shift = 143; break;
        case 124: shift = 238; break;
        case 125: shift = 25; break;
        case 126: shift = 74; break;
        case 127: shift = 87; break;
        case 128: shift = 100; break;
        case 129: shift = 224; break;
        case 130: shift = 86; break;
        case 131: shift = 60; break;
        case 132: shift = 115; break;
        case 133: shift = 0; break;
        case 134: shift = 19; break;
        case 135: shift = 157; break;
        case 136: shift = 226; break;
        case 137: shift = 11; break;
        case 138: shift = 108; break;
        case 139: shift = 186; break;
        case 140: shift = 193; break;
        case 141: shift = 250; break;
        case 142: shift = 92; break;
        case 143: shift = 118; break;
        case 144: shift = 182; break;
        case 145: shift = 65; break;
        case 146: shift = 137; break;
        case 147: shift = 57; break;
        case 148: shift = 214; break;
        case 149: shift = 10; break;
        case 150: shift = 48; break;
        case 151: shift = 204; break;
        case 152: shift = 44; break;
        case 153: shift = 155; break;
        case 154: shift = 154; break;
        case 155: shift = 159; break;
        case 156: shift = 212; break;
        case 157: shift = 97; break;
        case 158: shift = 152; break;
        case 159: shift = 14; break;
        case 160: shift = 244; break;
        case 161: shift = 199; break;
        case 162: shift = 98; break;
        case 163: shift = 46; break;
        case 164: shift = 64; break;
        case 165: shift = 75; break;
        case 166: shift = 187; break;
        case 167: shift = 117; break;
        case 168: shift = 189; break;
        case 169: shift = 131; break;
        case 170: shift = 247; break;
        case 171: shift = 54; break;
        case 172: shift = 12; break;
        case 173: shift = 21; break;
        case 174: shift = 146; break;
        case 175: shift = 93; break;
        case 176: shift = 201; break;
        case 177: shift = 106; break;
        case 178: shift = 111; break;
        case 179: shift = 240; break;
        case 180: shift = 220; break;
        case 181: shift = 58; break;
        case 182: shift = 188; break;
        case 183: shift = 228; break;
        case 184: shift = 209; break;
        case 185: shift = 245; break;
        case 186: shift = 180; break;
        case 187: shift = 49; break;
        case 188: shift = 104; break;
        case 189: shift = 200; break;
        case 190: shift = 215; break;
        case 191: shift = 178; break;
        case 192: shift = 16; break;
        case 193: shift = 91; break;
        case 194: shift = 99; break;
        case 195: shift = 233; break;
        case 196: shift = 81; break;
        case 197: shift = 164; break;
        case 198: shift = 171; break;
        case 199: shift = 83; break;
        case 200: shift = 89; break;
        case 201: shift = 160; break;
        case 202: shift = 50; break;
        case 203: shift = 203; break;
        case 204: shift = 184; break;
        case 205: shift = 190; break;
        case 206: shift = 134; break;
        case 207: shift = 29; break;
        case 208: shift = 151; break;
        case 209: shift = 166; break;
        case 210: shift = 149; break;
        case 211: shift = 141; break;
        case 212: shift = 53; break;
        case 213: shift = 116; break;
        case 214: shift = 242; break;
        case 215: shift = 132; break;
        case 216: shift = 61; break;
        case 217: shift = 123; break;
        case 218: shift = 22; break;
        case 219: shift = 20; break;
        case 220: shift = 163; break;
        case 221: shift = 2; break;
        case 222: shift = 246; break;
        case 223: shift = 173; break;
        case 224: shift = 7; break;
        case 225: shift = 6; break;
        case 226: shift = 196; break;
        case 227: shift = 121; break;
        case 228: shift = 43; break;
        case 229: shift = 127; break;
        case 230: shift = 222; break;
        case 231: shift = 38; break;
        case 232: shift = 181; break;
        case 233: shift = 138; break;
        case 234: shift = 13; break;
        case 235: shift = 90; break;
        case 236: shift = 23; break;
        case 237: shift = 231; break;
        case 238: shift = 165; break;
        case 239: shift = 210; break;
        case 240: shift = 183; break;
        case 241: shift = 185; break;
        case 242: shift = 17; break;
        case 243: shift = 239; break;
        case 244: shift = 148; break;
        case 245: shift = 41; break;
        case 246: shift = 218; break;
        case 247: shift = 113; break;
        case 248: shift = 71; break;
        case 249: shift = 243; break;
        case 250: shift = 62; break;
        case 251: shift = 105; break;
        case 252: shift = 195; break;
        case 253: shift = 76; break;
        case 254: shift = 24; break;
        default: shift = 94; break;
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
      // Even and odd positions use separate rolling keys fed back from the decoded characters
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
