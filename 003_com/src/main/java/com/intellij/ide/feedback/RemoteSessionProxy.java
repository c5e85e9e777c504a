package com.intellij.ide.feedback;

import com.intellij.ide.codewithme.AccountResult;
import com.intellij.ide.codewithme.AccountSessionLoader;
import com.intellij.ide.codewithme.RemoteInvoker;
import com.intellij.ide.codewithme.ResponseHolder;
import com.intellij.ide.consent.ComponentInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.digest.ConfigItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteSessionProxy implements CommandContext {

  private final @NotNull AccountSessionLoader context;
  private final @NotNull RemoteInvoker invoker;
  private @Nullable Session session = null;

  final @NotNull Collection<Listener> listeners = new ArrayList<>();
  final @NotNull Collection<Callback> callbacks = new ArrayList<>();

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Decodes the string table used by decrypt().
  static {
    String[] decoded = new String[4];
    int index = 0;
    String encoded = "";
    int encodedLength = ""
        .length();
    char chunkLength = '*';
    int position = -1;
    outer: while (true) {
      int seed = 11;
      position++;
      String chunk = encoded.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = currentSeed;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String value = new String(buffer).intern();
              int limitValue = limit;
              switch (currentPhase) {
                case 0:
                  decoded[index++] = value;
                  if ((position += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  decryptedStrings = new String[4];
                  break outer;
                default:
                  decoded[index++] = value;
                  if ((position += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(position);
                    continue outer;
                  }
                  encoded = "";
                  encodedLength = ""
                      .length();
                  chunkLength = '\u001b';
                  position = -1;
                  break;
              }
              seed = 98;
              position++;
              chunk = encoded.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int mixSeed = currentSeed;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char[] targetChars = target;
            int slot = targetIndex;
            int slotSeed = mixSeed;
            char original = target[targetIndex];
            int mask;
            switch (charIndex % 7) {
              case 0:
                mask = 71;
                break;
              case 1:
                mask = 74;
                break;
              case 2:
                mask = 116;
                break;
              case 3:
                mask = 29;
                break;
              case 4:
                mask = 126;
                break;
              case 5:
                mask = 32;
                break;
              default:
                mask = 36;
                break;
            }
            targetChars[slot] = (char) (original ^ (slotSeed ^ mask));
            charIndex++;
            if (currentSeed != 0) {
              ready = 1;
              break;
            }
            mixSeed = currentSeed;
            target = buffer;
            targetIndex = currentSeed;
          }
        }
      }
    }
  }

  public RemoteSessionProxy(final AccountSessionLoader context, final RemoteInvoker invoker) {
    this.context = context;
    this.invoker = invoker;
  }

  @Override
  public @NotNull
  CompletableFuture sendRequest(long key) {
    try {
      long argumentKey = key ^ 0x11b4259f5e4bL;
      try {
        Object target = ReflectionLookup.resolveField(-7270750051620304274L, key).get(this);
        Object[] arguments = ReflectionLookup.pack(argumentKey);
        Method method = ReflectionLookup.resolveMethod(-7276261263377990047L, key);
        CompletableFuture future;
        try {
          future = (CompletableFuture) method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && future == null) {
          Object[] reportArguments = ReflectionLookup.pack(0);
          Method reportMethod = ReflectionLookup.resolveMethod(-7270548345344933789L, key);
          try {
            reportMethod.invoke(null, reportArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalStateException e) {
        throw identity(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void bindModel(ConfigItem configItem, long key) {
    try {
      long releaseKey = key ^ 0xc464033c704L;
      long valueKey = key ^ 0x34fc1fa3efb1L;
      long pollKey = key ^ 0x3e509659ddc1L;
      long startKey = key ^ 0xd132e638f4L;
      int flag = SessionState.flag();
      Object[] releaseArguments = ReflectionLookup.pack(releaseKey);
      Method releaseMethod = ReflectionLookup.resolveMethod(561484108227446928L, key);
      int currentFlag;
      try {
        releaseMethod.invoke(this, releaseArguments);
        currentFlag = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String meta;
      resolved: {
        Object value;
        InvocationTargetException failure;
        lookup: {
          try {
            value = configItem;
            if (key < 0L) {
              break lookup;
            }
            if (currentFlag == 0) {
              if (value == null) {
                meta = null;
                break resolved;
              }
              value = configItem;
            }
          } catch (IllegalStateException e) {
            throw identity(e);
          }
          Object[] valueArguments = ReflectionLookup.pack(valueKey);
          Method valueMethod = ReflectionLookup.resolveMethod(562001314698415721L, key);
          Object receiver = value;
          try {
            value = valueMethod.invoke(receiver, valueArguments);
          } catch (InvocationTargetException e) {
            failure = e;
            throw failure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          meta = (String) value;
          break resolved;
        } catch (InvocationTargetException e) {
          failure = e;
        }
        throw failure.getTargetException();
      }
      String metaValue = meta;
      Object pollSource = ReflectionLookup.resolveField(562213386912356026L, key).get(this);
      Object pollContext = ReflectionLookup.resolveField(562141589534739784L, key).get(this);
      Object[] noArguments = ReflectionLookup.packArgs();
      Method requestMethod = ReflectionLookup.resolveMethod(561442681180407538L, key);
      Object request;
      try {
        request = requestMethod.invoke(null, noArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pollArguments = ReflectionLookup.pack(metaValue, pollContext, request, pollKey);
      Method pollMethod = ReflectionLookup.resolveMethod(492577036534960286L, key);
      AccountResult poll;
      try {
        poll = (AccountResult) pollMethod.invoke(pollSource, pollArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ProxyBinding proxyBinding = new ProxyBinding(this, poll);
      ReflectionLookup.resolveField(562783226953786826L, key).set(this, proxyBinding);
      Object firstOwner = ReflectionLookup.resolveField(562783226953786826L, key).get(this);
      Object firstTarget = ReflectionLookup.resolveField(562096840021285862L, key).get(firstOwner);
      Object[] firstArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(561287401391493738L, key)
          .get(this));
      Method firstMethod = ReflectionLookup.resolveMethod(562706186078492895L, key);
      try {
        firstMethod.invoke(firstTarget, firstArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondOwner = ReflectionLookup.resolveField(562783226953786826L, key).get(this);
      Object secondTarget = ReflectionLookup.resolveField(561882624647258905L, key).get(secondOwner);
      Object[] secondArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(561353096523439761L, key)
          .get(this));
      Method secondMethod = ReflectionLookup.resolveMethod(562706186078492895L, key);
      try {
        secondMethod.invoke(secondTarget, secondArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object startTarget = ReflectionLookup.resolveField(562783226953786826L, key).get(this);
      Object[] startArguments = ReflectionLookup.pack(startKey);
      Method startMethod = ReflectionLookup.resolveMethod(562942430041145129L, key);
      try {
        startMethod.invoke(startTarget, startArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void scheduleUpdate(char other, @Nullable boolean ignoreSkipDesktopFiltering, char keyMiddle, int keyLow, @Nullable String varInfoFrom) {
    try {
      long key = (long) other << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] releaseArguments = ReflectionLookup.pack(key ^ 0x5bbf39224337L);
      Method releaseMethod = ReflectionLookup.resolveMethod(-8936939176843211613L, key);
      try {
        releaseMethod.invoke(this, releaseArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      Object[] submitArguments = ReflectionLookup.pack((Runnable) () -> {
        try {
          long pollKey = 60765315625739L;
          long partsKey = pollKey ^ 0x277239d5ec8fL;
          int high = (int) (partsKey >>> 48);
          int middle = (int) (partsKey << 16 >>> 48);
          int low = (int) (partsKey << 32 >>> 32);
          Object pollSource = ReflectionLookup.resolveField(8072449237249368432L, pollKey).get(this);
          char highChar = (char) high;
          Object pollContext = ReflectionLookup.resolveField(8072521030332021378L, pollKey).get(this);
          char middleChar = (char) middle;
          Object[] noArguments = ReflectionLookup.packArgs();
          Method requestMethod = ReflectionLookup.resolveMethod(8070695670442242360L, pollKey);
          Object request;
          try {
            request = requestMethod.invoke(null, noArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pollArguments = ReflectionLookup.pack(highChar, null, middleChar, low, pollContext, request);
          Method pollMethod = ReflectionLookup.resolveMethod(8072620717614968382L, pollKey);
          AccountResult polled;
          try {
            polled = (AccountResult) pollMethod.invoke(pollSource, pollArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          AccountResult poll = polled;
          Object[] waitArguments = ReflectionLookup.pack(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = ReflectionLookup.resolveMethod(8243446369277268187L, pollKey);
          Object response;
          try {
            response = waitMethod.invoke(poll, waitArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ResponseHolder requestResult = (ResponseHolder) response;
          SwingUtilities.invokeLater(() -> {
            try {
              long sessionKey = 117287359766111L;
              long sessionParts = sessionKey ^ 0x16ec9fdb92aL;
              int sessionHigh = (int) (sessionParts >>> 48);
              int sessionMiddle = (int) (sessionParts << 16 >>> 48);
              int sessionLow = (int) (sessionParts << 32 >>> 32);
              long requestKey = sessionKey ^ 0x26ee59ff626aL;
              long responseKey = sessionKey ^ 0x11911d4c7c43L;
              RemoteSession remoteSession = new RemoteSession(this, (char) sessionHigh, (char) sessionMiddle, sessionLow,
                                                              requestResult, ignoreSkipDesktopFiltering, varInfoFrom);
              Object firstTarget = ReflectionLookup.resolveField(6724681450115809656L, sessionKey).get(remoteSession);
              Object[] firstArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(6725054937082808564L,
                  sessionKey).get(this));
              Method firstMethod = ReflectionLookup.resolveMethod(6724160615256343105L, sessionKey);
              try {
                firstMethod.invoke(firstTarget, firstArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object secondTarget = ReflectionLookup.resolveField(6724458609608571271L, sessionKey).get(remoteSession);
              Object[] secondArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(6725129429279900687L,
                  sessionKey).get(this));
              Method secondMethod = ReflectionLookup.resolveMethod(6724160615256343105L, sessionKey);
              try {
                secondMethod.invoke(secondTarget, secondArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] requestArguments = ReflectionLookup.pack(requestKey);
              Method requestUpdate = ReflectionLookup.resolveMethod(6724087397486233705L, sessionKey);
              try {
                requestUpdate.invoke(remoteSession, requestArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] responseArguments = ReflectionLookup.pack(responseKey);
              Method responseUpdate = ReflectionLookup.resolveMethod(6724071031338052459L, sessionKey);
              try {
                responseUpdate.invoke(remoteSession, responseArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              ReflectionLookup.resolveField(6724241908219625300L, sessionKey).set(this, remoteSession);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method submitMethod = ReflectionLookup.resolveMethod(-9135778361755894826L, key);
      try {
        submitMethod.invoke(appExecutorService, submitArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void releaseSession(long key) {
    try {
      long disposedKey = key ^ 0x46edec53109fL;
      long releaseKey = key ^ 0x46b1b66bdcb6L;
      int flag = SessionState.flag();
      Session current;
      loaded: {
        IllegalStateException failure;
        try {
          current = (Session) ReflectionLookup.resolveField(-4554436532234935602L, key).get(this);
          if (flag != 0) {
            break loaded;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalStateException e) {
          try {
            throw identity(e);
          } catch (IllegalStateException nested) {
            failure = nested;
            throw identity(failure);
          }
        }
        try {
          Object firstOwner = ReflectionLookup.resolveField(-4554436532234935602L, key).get(this);
          Object firstTarget = ReflectionLookup.resolveField(-4555122332902531870L, key).get(firstOwner);
          Object[] firstArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(-4553671744708913810L,
              key).get(this));
          Method firstMethod = ReflectionLookup.resolveMethod(-4554380553513066034L, key);
          try {
            firstMethod.invoke(firstTarget, firstArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondOwner = ReflectionLookup.resolveField(-4554436532234935602L, key).get(this);
          Object secondTarget = ReflectionLookup.resolveField(-4555328336298793955L, key).get(secondOwner);
          Object[] secondArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(-4553596703727707755L,
              key).get(this));
          Method secondMethod = ReflectionLookup.resolveMethod(-4554380553513066034L, key);
          try {
            secondMethod.invoke(secondTarget, secondArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          current = (Session) ReflectionLookup.resolveField(-4554436532234935602L, key).get(this);
          break loaded;
        } catch (IllegalStateException e) {
          failure = e;
        }
        throw identity(failure);
      }
      checked: {
        IllegalStateException failure;
        try {
          if (key < 0L) {
            return;
          }
          if (flag != 0) {
            break checked;
          }
          Object[] disposedArguments = ReflectionLookup.pack(disposedKey);
          Method disposedMethod = ReflectionLookup.resolveMethod(-4554730043950560719L, key);
          Session target = current;
          boolean disposed;
          try {
            disposed = (Boolean) disposedMethod.invoke(target, disposedArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (disposed) {
            return;
          }
        } catch (IllegalStateException e) {
          try {
            throw identity(e);
          } catch (IllegalStateException nested) {
            failure = nested;
            throw identity(failure);
          }
        }
        try {
          current = (Session) ReflectionLookup.resolveField(-4554436532234935602L, key).get(this);
          break checked;
        } catch (IllegalStateException e) {
          failure = e;
        }
        throw identity(failure);
      }
      Object[] releaseArguments = ReflectionLookup.pack(releaseKey);
      Method releaseMethod = ReflectionLookup.resolveMethod(-4554805526303244777L, key);
      Session target = current;
      try {
        releaseMethod.invoke(target, releaseArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void notifyListeners(long key) {
    try {
      long stateKey = key ^ 0x27f6045b2e72L;
      Object target = ReflectionLookup.resolveField(-412899801626531022L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(stateKey);
      Method method = ReflectionLookup.resolveMethod(-320610222489716222L, key);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) ReflectionLookup.resolveField(-413662511753170974L, key).get(this))
          .forEach((Consumer<Callback>) callback -> {
        try {
          long lambdaKey = 62471084446498L;
          long partsKey = lambdaKey ^ 0x6c6404d5d42L;
          Object[] stateArguments = ReflectionLookup.pack((char) (int) (partsKey >>> 48),
              (char) (int) (partsKey << 16 >>> 48), (int) (partsKey << 32 >>> 32));
          Method stateMethod = ReflectionLookup.resolveMethod(1167089962675166257L, lambdaKey);
          Object state;
          try {
            state = stateMethod.invoke(this, stateArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] eventArguments = ReflectionLookup.pack(state);
          Method notifyMethod = ReflectionLookup.resolveMethod(1167050509209363360L, lambdaKey);
          try {
            notifyMethod.invoke(callback, eventArguments);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public SessionState getState(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long partsKey = key ^ 0x425002581129L;
      int high = (int) (partsKey >>> 48);
      int middle = (int) (partsKey << 16 >>> 48);
      int low = (int) (partsKey << 32 >>> 32);
      try {
        Object[] componentArguments = ReflectionLookup.pack((char) high, (char) middle, low);
        Method componentMethod = ReflectionLookup.resolveMethod(5579135826931868719L, key);
        Object component;
        try {
          component = componentMethod.invoke(this, componentArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArguments = ReflectionLookup.packArgs();
        Method valueMethod = ReflectionLookup.resolveMethod(5760141971174873696L, key);
        String value;
        try {
          value = (String) valueMethod.invoke(component, noArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value == null) {
          return (SessionState) ReflectionLookup.resolveField(5486706394782933354L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw identity(e);
      }
      return (SessionState) ReflectionLookup.resolveField(5486791716363937452L, key).get(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull
  ComponentInfo findComponent(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long partsKey = key ^ 0x3d2c55333d68L;
      int high = (int) (partsKey >>> 48);
      int middle = (int) (partsKey << 16 >>> 48);
      int low = (int) (partsKey << 32 >>> 32);
      try {
        Object target = ReflectionLookup.resolveField(6648811463933365554L, key).get(this);
        Object[] arguments = ReflectionLookup.pack((char) high, (char) middle, low);
        Method method = ReflectionLookup.resolveMethod(6829334516596646585L, key);
        ComponentInfo build;
        try {
          build = (ComponentInfo) method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyMiddle > '\0' && build == null) {
          Object[] reportArguments = ReflectionLookup.pack(1);
          Method reportMethod = ReflectionLookup.resolveMethod(6648891227236632383L, key);
          try {
            reportMethod.invoke(null, reportArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return build;
      } catch (IllegalStateException e) {
        throw identity(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addListener(long key, Listener listener) {
    try {
      Object target = ReflectionLookup.resolveField(4690320813071734860L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(listener);
      Method method = ReflectionLookup.resolveMethod(4625853468531598524L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeListener(char keyHigh, Listener listener, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ReflectionLookup.resolveField(2230498340904388527L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(listener);
      Method method = ReflectionLookup.resolveMethod(2299065849362594470L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addCallback(Callback listener, char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ReflectionLookup.resolveField(4786213070074140620L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(listener);
      Method method = ReflectionLookup.resolveMethod(4848485607221012423L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeCallback(char keyHigh, char keyMiddle, int keyLow, Callback listener) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ReflectionLookup.resolveField(6171175989319876612L, key).get(this);
      Object[] arguments = ReflectionLookup.pack(listener);
      Method method = ReflectionLookup.resolveMethod(6104508092619321846L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the error for a null value where none is allowed.
  private static void reportNull(int kind) {
    long key = 102865354924546L;
    int flag = SessionState.staticFlag();
    String format;
    Object[] formatArgs;
    built: {
      IllegalStateException failure;
      withMethod: {
        IllegalStateException pending;
        rethrow: {
          try {
            format = decrypt(-888261390 - -(char) -5188, -888130320 + -(char) -62, (int) key);
            formatArgs = new Object[2];
            formatArgs[0] = decrypt(-888261390 - -(char) -5187, -888130320 + -(char) -4248, (int) key);
            if (flag == 0) {
              break built;
            }
            switch (kind) {
              case 1:
                break withMethod;
              default:
                break;
            }
          } catch (IllegalStateException e) {
            try {
              throw identity(e);
            } catch (IllegalStateException nested) {
              pending = nested;
              break rethrow;
            }
          }
          try {
            try {
              formatArgs[1] = decrypt(-888261390 - -(char) -5190, 888261390 - (char) -6034, (int) key);
              if (flag == 0) {
                break withMethod;
              }
              break built;
            } catch (IllegalStateException e) {
              pending = e;
            }
          } catch (IllegalStateException e) {
            failure = e;
            throw identity(failure);
          }
        }
        try {
          throw identity(pending);
        } catch (IllegalStateException e) {
          failure = e;
          throw identity(failure);
        }
      }
      try {
        formatArgs[1] = decrypt(-888261390 - -(char) -5189, -888130320 + -(char) -13204, (int) key);
        break built;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw identity(failure);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  private static IllegalStateException identity(IllegalStateException e) {
    return e;
  }

  // Decodes and caches one entry of the string table.
  private static String decrypt(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffff82ac) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 100; break;
        case 1: shift = 66; break;
        case 2: shift = 17; break;
        case 3: shift = 246; break;
        case 4: shift = 129; break;
        case 5: shift = 119; break;
        case 6: shift = 203; break;
        case 7: shift = 29; break;
        case 8: shift = 238; break;
        case 9: shift = 32; break;
        case 10: shift = 64; break;
        case 11: shift = 232; break;
        case 12: shift = 75; break;
        case 13: shift = 81; break;
        case 14: shift = 126; break;
        case 15: shift = 242; break;
        case 16: shift = 93; break;
        case 17: shift = 139; break;
        case 18: shift = 15; break;
        case 19: shift = 175; break;
        case 20: shift = 167; break;
        case 21: shift = 101; break;
        case 22: shift = 230; break;
        case 23: shift = 69; break;
        case 24: shift = 34; break;
        case 25: shift = 182; break;
        case 26: shift = 39; break;
        case 27: shift = 77; break;
        case 28: shift = 9; break;
        case 29: shift = 162; break;
        case 30: shift = 202; break;
        case 31: shift = 221; break;
        case 32: shift = 91; break;
        case 33: shift = 249; break;
        case 34: shift = 109; break;
        case 35: shift = 0; break;
        case 36: shift = 38; break;
        case 37: shift = 163; break;
        case 38: shift = 94; break;
        case 39: shift = 146; break;
        case 40: shift = 16; break;
        case 41: shift = 80; break;
        case 42: shift = 49; break;
        case 43: shift = 253; break;
        case 44: shift = 20; break;
        case 45: shift = 186; break;
        case 46: shift = 164; break;
        case 47: shift = 196; break;
        case 48: shift = 105; break;
        case 49: shift = 78; break;
        case 50: shift = 155; break;
        case 51: shift = 204; break;
        case 52: shift = 142; break;
        case 53: shift = 52; break;
        case 54: shift = 98; break;
        case 55: shift = 19; break;
        case 56: shift = 102; break;
        case 57: shift = 243; break;
        case 58: shift = 44; break;
        case 59: shift = 84; break;
        case 60: shift = 169; break;
        case 61: shift = 174; break;
        case 62: shift = 42; break;
        case 63: shift = 59; break;
        case 64: shift = 106; break;
        case 65: shift = 79; break;
        case 66: shift = 229; break;
        case 67: shift = 148; break;
        case 68: shift = 181; break;
        case 69: shift = 61; break;
        case 70: shift = 237; break;
        case 71: shift = 4; break;
        case 72: shift = 122; break;
        case 73: shift = 228; break;
        case 74: shift = 144; break;
        case 75: shift = 153; break;
        case 76: shift = 56; break;
        case 77: shift = 92; break;
        case 78: shift = 141; break;
        case 79: shift = 225; break;
        case 80: shift = 136; break;
        case 81: shift = 111; break;
        case 82: shift = 244; break;
        case 83: shift = 200; break;
        case 84: shift = 211; break;
        case 85: shift = 189; break;
        case 86: shift = 60; break;
        case 87: shift = 47; break;
        case 88: shift = 219; break;
        case 89: shift = 157; break;
        case 90: shift = 116; break;
        case 91: shift = 117; break;
        case 92: shift = 199; break;
        case 93: shift = 180; break;
        case 94: shift = 218; break;
        case 95: shift = 214; break;
        case 96: shift = 248; break;
        case 97: shift = 255; break;
        case 98: shift = 48; break;
        case 99: shift = 125; break;
        case 100: shift = 236; break;
        case 101: shift = 234; break;
        case 102: shift = 43; break;
        case 103: shift = 206; break;
        case 104: shift = 118; break;
        case 105: shift = 216; break;
        case 106: shift = 86; break;
        case 107: shift = 201; break;
        case 108: shift = 185; break;
        case 109: shift = 3; break;
        case 110: shift = 13; break;
        case 111: shift = 103; break;
        case 112: shift = 208; break;
        case 113: shift = 191; break;
        case 114: shift = 194; break;
        case 115: shift = 134; break;
        case 116: shift = 177; break;
        case 117: shift = 140; break;
        case 118: shift = 158; break;
        case 119: shift = 18; break;
        case 120: shift = 72; break;
        case 121: shift = 184; break;
        case 122: shift = 188; break;
        case 123: shift = 176; break;
        case 124: shift = 89; break;
        case 125: shift = 88; break;
        case 126: shift = 87; break;
        case 127: shift = 83; break;
        case 128: shift = 8; break;
        case 129: shift = 70; break;
        case 130: shift = 224; break;
        case 131: shift = 145; break;
        case 132: shift = 2; break;
        case 133: shift = 30; break;
        case 134: shift = 7; break;
        case 135: shift = 74; break;
        case 136: shift = 124; break;
        case 137: shift = 138; break;
        case 138: shift = 198; break;
        case 139: shift = 222; break;
        case 140: shift = 183; break;
        case 141: shift = 212; break;
        case 142: shift = 133; break;
        case 143: shift = 35; break;
        case 144: shift = 254; break;
        case 145: shift = 68; break;
        case 146: shift = 252; break;
        case 147: shift = 24; break;
        case 148: shift = 58; break;
        case 149: shift = 95; break;
        case 150: shift = 99; break;
        case 151: shift = 27; break;
        case 152: shift = 110; break;
        case 153: shift = 14; break;
        case 154: shift = 31; break;
        case 155: shift = 239; break;
        case 156: shift = 160; break;
        case 157: shift = 55; break;
        case 158: shift = 154; break;
        case 159: shift = 213; break;
        case 160: shift = 123; break;
        case 161: shift = 51; break;
        case 162: shift = 207; break;
        case 163: shift = 40; break;
        case 164: shift = 26; break;
        case 165: shift = 215; break;
        case 166: shift = 97; break;
        case 167: shift = 76; break;
        case 168: shift = 108; break;
        case 169: shift = 57; break;
        case 170: shift = 107; break;
        case 171: shift = 168; break;
        case 172: shift = 131; break;
        case 173: shift = 82; break;
        case 174: shift = 217; break;
        case 175: shift = 190; break;
        case 176: shift = 90; break;
        case 177: shift = 50; break;
        case 178: shift = 41; break;
        case 179: shift = 240; break;
        case 180: shift = 151; break;
        case 181: shift = 187; break;
        case 182: shift = 115; break;
        case 183: shift = 53; break;
        case 184: shift = 197; break;
        case 185: shift = 179; break;
        case 186: shift = 65; break;
        case 187: shift = 71; break;
        case 188: shift = 251; break;
        case 189: shift = 28; break;
        case 190: shift = 128; break;
        case 191: shift = 156; break;
        case 192: shift = 165; break;
        case 193: shift = 54; break;
        case 194: shift = 227; break;
        case 195: shift = 210; break;
        case 196: shift = 36; break;
        case 197: shift = 195; break;
        case 198: shift = 96; break;
        case 199: shift = 132; break;
        case 200: shift = 159; break;
        case 201: shift = 235; break;
        case 202: shift = 73; break;
        case 203: shift = 114; break;
        case 204: shift = 45; break;
        case 205: shift = 192; break;
        case 206: shift = 172; break;
        case 207: shift = 12; break;
        case 208: shift = 63; break;
        case 209: shift = 193; break;
        case 210: shift = 104; break;
        case 211: shift = 205; break;
        case 212: shift = 85; break;
        case 213: shift = 23; break;
        case 214: shift = 220; break;
        case 215: shift = 67; break;
        case 216: shift = 11; break;
        case 217: shift = 150; break;
        case 218: shift = 135; break;
        case 219: shift = 231; break;
        case 220: shift = 1; break;
        case 221: shift = 46; break;
        case 222: shift = 25; break;
        case 223: shift = 173; break;
        case 224: shift = 250; break;
        case 225: shift = 149; break;
        case 226: shift = 166; break;
        case 227: shift = 178; break;
        case 228: shift = 113; break;
        case 229: shift = 233; break;
        case 230: shift = 5; break;
        case 231: shift = 152; break;
        case 232: shift = 147; break;
        case 233: shift = 6; break;
        case 234: shift = 112; break;
        case 235: shift = 121; break;
        case 236: shift = 223; break;
        case 237: shift = 161; break;
        case 238: shift = 21; break;
        case 239: shift = 245; break;
        case 240: shift = 22; break;
        case 241: shift = 170; break;
        case 242: shift = 143; break;
        case 243: shift = 226; break;
        case 244: shift = 120; break;
        case 245: shift = 209; break;
        case 246: shift = 247; break;
        case 247: shift = 10; break;
        case 248: shift = 37; break;
        case 249: shift = 62; break;
        case 250: shift = 130; break;
        case 251: shift = 33; break;
        case 252: shift = 171; break;
        case 253: shift = 137; break;
        case 254: shift = 127; break;
        default: shift = 241; break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int charIndex = position;
        char original = chars[charIndex];
        if (parity == 0) {
          chars[charIndex] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[charIndex] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
