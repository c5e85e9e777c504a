package com.intellij.ide.codewithme;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.licensing.ActionRegistry;
import com.intellij.ide.licensing.AgreementService;
import com.intellij.ide.licensing.DialogService;
import com.intellij.ide.licensing.EventSource;
import com.intellij.ide.licensing.Host;
import com.intellij.ide.consent.DialogHandler;
import com.intellij.ide.consent.TaskCallback;
import com.intellij.ide.diagnostics.BuildInfo;
import com.intellij.ide.diagnostics.ClassHandle;
import com.intellij.ide.diagnostics.PluginInfo;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

public class LicensingSession extends FlagHolder {

  private final AgreementService agreementService;
  private final Host host;
  private final DialogService currentPlanFuture;
  private final BiConsumer<? super Project, Boolean> onProjectOpened;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicenseChanged;
  private final Future<? extends Project> pendingProject;
  private final ActionRegistry actionRegistry;
  private final String sessionKey;
  private final File cacheDir;
  private final Collection<PluginInfo> plugins;
  private final String clientId;
  private volatile boolean running;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table that decode() reads from.
  static {
    String[] strings = new String[13];
    int count = 0;
    String source = "";
    int length = ""
      .length();
    char chunkLength = '\u0015';
    int position = -1;
    outer:
    while (true) {
      int seed = 23;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        }
        else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String decoded = new String(buffer).intern();
              int remaining = limit;
              switch (currentMode) {
                case 0:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < length) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[13];
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < length) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  length = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 123;
              position++;
              chunk = source.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int slot = charIndex;
          while (true) {
            char[] targetCopy = target;
            int slotCopy = slot;
            int keyValueCopy = keyValue;
            char current = target[slot];
            int salt;
            switch (charIndex % 7) {
              case 0:
                salt = 112;
                break;
              case 1:
                salt = 78;
                break;
              case 2:
                salt = 30;
                break;
              case 3:
                salt = 17;
                break;
              case 4:
                salt = 39;
                break;
              case 5:
                salt = 114;
                break;
              default:
                salt = 109;
                break;
            }
            targetCopy[slotCopy] = (char)(current ^ (keyValueCopy ^ salt));
            charIndex++;
            if (key != 0) {
              decoding = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            slot = key;
          }
        }
      }
    }
  }

  public LicensingSession(ActionRegistry registry, int id, long offset, String sessionKey, Collection plugins, String clientId,
                          Future pendingProject, BiConsumer onProjectOpened, @NotNull BiConsumer onLicenseChanged,
                          @NotNull File cacheDir) {
    long superOffset = offset ^ 0x13d922b448bfL;
    long providerKey = offset ^ 0x79e23c8b479dL;
    int providerHigh = (int)(providerKey >>> 48);
    int providerMid = (int)(providerKey << 16 >>> 48);
    int providerLow = (int)(providerKey << 32 >>> 32);
    long agreementOffset = offset ^ 0x13bd7b2153d9L;
    long nameOffset = offset ^ 0x2dd2af1794d8L;
    long handleOffset = offset ^ 0x42cc74543261L;
    long dialogOffset = offset ^ 0x31dc31b4495aL;
    if (cacheDir == null) {
      throwFormatted(0);
    }
    super(superOffset, new LazyReference(() -> null));
    try {
      ReflectionLookup.resolveField(687995677753384459L, offset).setBoolean(this, true);
      actionRegistry = registry;
      this.clientId = clientId;
      Object[] args = ReflectionLookup.packArgs(plugins);
      Method method = ReflectionLookup.resolveMethod(759508630749548601L, offset);
      Collection pluginCopy;
      try {
        pluginCopy = (Collection)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.plugins = pluginCopy;
      this.pendingProject = pendingProject;
      this.sessionKey = sessionKey;
      this.cacheDir = cacheDir;
      host = new RegistryProvider(registry, (char)providerHigh, (char)providerMid, providerLow, sessionKey, id);
      agreementService = new AgreementService(agreementOffset, registry);
      Object[] nameArgs = ReflectionLookup.packArgs(nameOffset);
      Method nameMethod = ReflectionLookup.resolveMethod(767279989632207207L, offset);
      String name;
      try {
        name = (String)nameMethod.invoke(registry, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.currentPlanFuture = new DialogHandler(new ClassHandle(handleOffset, name), dialogOffset);
      this.onProjectOpened = onProjectOpened;
      this.onLicenseChanged = onLicenseChanged;
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  protected boolean isEnabled(long offset) {
    try {
      return ReflectionLookup.resolveField(4652018965825443592L, offset).getBoolean(this);
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  public DialogService getSettings(long offset) {
    try {
      return (DialogService)ReflectionLookup.resolveField(-6980817521068294555L, offset).get(this);
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  @NotNull
  public AgreementService getSessionState(long offset) {
    try {
      try {
        AgreementService sessionState = (AgreementService)ReflectionLookup.resolveField(5058507301419865402L,
                                                                                 offset).get(this);
        if (offset > 0L && sessionState == null) {
          Object[] args = ReflectionLookup.packArgs(1);
          Method method = ReflectionLookup.resolveMethod(5057978665094450342L, offset);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return sessionState;
      }
      catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  public String describe(char high, char mid, int low) {
    try {
      long offset = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
      Object[] args = ReflectionLookup.pack(decode(-964281990 + -(char)-17700, 964281990 + (char)-7511,
                                                   (int)offset), offset ^ 0x79a0f91b1dfbL,
                                            new Object[]{});
      Method method = ReflectionLookup.resolveMethod(-4140366265167999350L, offset);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  @NotNull
  public Host getHandler(long offset) {
    try {
      try {
        Host handler = (Host)ReflectionLookup.resolveField(5387976065678169906L, offset).get(this);
        if (offset > 0L && handler == null) {
          Object[] args = ReflectionLookup.packArgs(2);
          Method method = ReflectionLookup.resolveMethod(5388546885962072144L, offset);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return handler;
      }
      catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  protected final boolean isClosed(long offset) {
    return false;
  }

  @Override
  public void initialize(@NotNull EventSource source, long offset) {
    try {
      long iterableOffset = offset ^ 0x1c7b5a06b577L;
      long collectOffset = offset ^ 0x6620df1c8fc5L;
      long stopOffset = offset ^ 0x5c8f451ae4fcL;
      long intervalKey = offset ^ 0x5f8784ce11fL;
      int intervalHigh = (int)(intervalKey >>> 48);
      int intervalMid = (int)(intervalKey << 16 >>> 48);
      int intervalLow = (int)(intervalKey << 32 >>> 32);
      long scheduleOffset = offset ^ 0x549dca08660eL;
      long registryKey = offset ^ 0x20a11d82d6a3L;
      int registryHigh = (int)(registryKey >>> 48);
      int registryMid = (int)(registryKey << 16 >>> 48);
      int registryLow = (int)(registryKey << 32 >>> 32);
      long listenerOffset = offset ^ 0x1e6d620a1e19L;
      int[] flags = FlagHolder.flags();
      Throwable failure;
      started:
      {
        EventSource checkedSource;
        checked:
        {
          nullChecked:
          {
            IllegalArgumentException error;
            try {
              checkedSource = source;
              if (flags != null) {
                break checked;
              }
              try {
                if (checkedSource == null) {
                  Object[] args = ReflectionLookup.packArgs(3);
                  Method method = ReflectionLookup.resolveMethod(7279435524964331410L, offset);
                  try {
                    method.invoke(null, args);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                break nullChecked;
              }
              catch (IllegalArgumentException e) {
                error = e;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw wrap(e);
              }
              catch (IllegalArgumentException nested) {
                error = nested;
              }
            }
            throw wrap(error);
          }
          try {
            checkedSource = source;
          }
          catch (Throwable e) {
            failure = e;
            break started;
          }
        }
        try {
          Object[] args = ReflectionLookup.packArgs();
          Method method = ReflectionLookup.resolveMethod(7365042502588791353L, offset);
          EventSource target = checkedSource;
          try {
            method.invoke(target, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable e) {
          failure = e;
          break started;
        }
        Object[] args = ReflectionLookup.packArgs((Iterable<Object>)() -> {
          try {
            long lambdaOffset = 8613313074268L;
            long lambdaKey = lambdaOffset ^ 0x774e47125f0bL;
            Object[] filterArgs = ReflectionLookup.packArgs((char)(int)(lambdaKey >>> 48),
                                                        (char)(int)(lambdaKey << 16 >>> 48),
                                                        ReflectionLookup.resolveField(6264508195797119539L, lambdaOffset).get(this),
                                                        (int)(lambdaKey << 32 >>> 32));
            Method filterMethod = ReflectionLookup.resolveMethod(6175824220776528997L, lambdaOffset);
            Object filtered;
            try {
              filtered = filterMethod.invoke(null, filterArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionLookup.packArgs(filtered,
                                                     (Function<PluginInfo, RemoteSession>)plugin -> {
              try {
                long buildOffset = 125202615783701L;
                long buildKey = buildOffset ^ 0x69d4841488a3L;
                return new RemoteSession(this, plugin,
                                         new BuildInfo((char)(int)(buildKey >>> 48),
                                                       (char)(int)(buildKey << 16 >>> 48), (int)(buildKey << 32 >>> 32), plugin,
                                                       (String)ReflectionLookup.resolveField(6032874055268964873L, buildOffset).get(this),
                                                       (File)ReflectionLookup.resolveField(6033106128830985823L, buildOffset).get(this)),
                                         buildOffset ^ 0x45dac4b75ab7L);
              }
              catch (Throwable ex) {
                throw rethrow(ex);
              }
            });
            Method mapMethod = ReflectionLookup.resolveMethod(6196920696861749675L, lambdaOffset);
            try {
              return (Iterator)mapMethod.invoke(null, mapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable ex) {
            throw rethrow(ex);
          }
        }, iterableOffset);
        Method registerMethod = ReflectionLookup.resolveMethod(7378091719686905251L, offset);
        try {
          registerMethod.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] collectArgs = ReflectionLookup.pack(true, null, collectOffset);
        Method collectMethod = ReflectionLookup.resolveMethod(7364965995569519522L, offset);
        Collection sessions;
        try {
          sessions = (Collection)collectMethod.invoke(this, collectArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object result;
        InvocationTargetException invocationError;
        resolved:
        {
          selected:
          {
            IllegalArgumentException selectError;
            failed:
            {
              scheduled:
              {
                IllegalArgumentException checkError;
                try {
                  ReflectionLookup.resolveField(7364856934861791330L, offset).setBoolean(this, true);
                  result = sessions;
                  if (offset <= 0L) {
                    break resolved;
                  }
                  if (flags != null) {
                    break selected;
                  }
                  try {
                    Object[] noArgs = ReflectionLookup.packArgs();
                    Method emptyMethod = ReflectionLookup.resolveMethod(7360378474057432640L, offset);
                    Object receiver = result;
                    boolean empty;
                    try {
                      empty = (Boolean)emptyMethod.invoke(receiver, noArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (empty) {
                      try {
                        Object[] stopArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(7365742717316225256L,
                                                                                         offset).get(null), stopOffset);
                        Method stopMethod = ReflectionLookup.resolveMethod(7378245497273783035L,
                                                                    offset);
                        try {
                          stopMethod.invoke(this, stopArgs);
                        }
                        catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (flags == null) {
                          return;
                        }
                      }
                      catch (IllegalArgumentException e) {
                        selectError = e;
                        break failed;
                      }
                    }
                    break scheduled;
                  }
                  catch (IllegalArgumentException e) {
                    checkError = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw wrap(e);
                  }
                  catch (IllegalArgumentException nested) {
                    checkError = nested;
                  }
                }
                try {
                  throw wrap(checkError);
                }
                catch (IllegalArgumentException e) {
                  selectError = e;
                  break failed;
                }
              }
              try {
                Object scheduler = ReflectionLookup.resolveField(7365150896110858698L, offset).get(this);
                Object[] intervalArgs = ReflectionLookup.pack((char)intervalHigh, (char)intervalMid, intervalLow);
                Method intervalMethod = ReflectionLookup.resolveMethod(7365142520113344315L, offset);
                long interval;
                try {
                  interval = (Long)intervalMethod.invoke(null, intervalArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] scheduleArgs = ReflectionLookup.pack(Math.min(Math.max(5000L, interval),
                                                                       900000L), this, scheduleOffset);
                Method scheduleMethod = ReflectionLookup.resolveMethod(7362324185381026698L, offset);
                try {
                  scheduleMethod.invoke(scheduler, scheduleArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] iteratorArgs = ReflectionLookup.packArgs();
                Method iteratorMethod = ReflectionLookup.resolveMethod(7418339807808299705L, offset);
                Object iterator;
                try {
                  iterator = iteratorMethod.invoke(sessions, iteratorArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] nextArgs = ReflectionLookup.packArgs();
                Method nextMethod = ReflectionLookup.resolveMethod(7420131808632675577L, offset);
                try {
                  result = nextMethod.invoke(iterator, nextArgs);
                  break selected;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalArgumentException e) {
                selectError = e;
              }
            }
            throw wrap(selectError);
          }
          RemoteSession session = (RemoteSession)result;
          Object[] registryArgs = ReflectionLookup.pack((char)registryHigh, (char)registryMid, registryLow);
          Method registryMethod = ReflectionLookup.resolveMethod(7365691920012394161L, offset);
          try {
            result = registryMethod.invoke(session, registryArgs);
          }
          catch (InvocationTargetException e) {
            invocationError = e;
            throw invocationError.getTargetException();
          }
        }
        ActionRegistry registry;
        try {
          if (false) {
            throw (InvocationTargetException)null;
          }
          registry = (ActionRegistry)result;
        }
        catch (InvocationTargetException e) {
          invocationError = e;
          throw invocationError.getTargetException();
        }
        Object[] listenArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(7279414071386414243L,
                                                                           offset).get(this), listenerOffset, (TaskCallback)application -> {
          try {
            long callbackOffset = 13453815202685L;
            long callbackKey = callbackOffset ^ 0x5ec50c0691b4L;
            Object[] callbackArgs = ReflectionLookup.packArgs((char)(int)(callbackKey >>> 48),
                                                          (char)(int)(callbackKey << 16 >>> 48), application, registry, null,
                                                          (int)(callbackKey << 32 >>> 32));
            Method callbackMethod = ReflectionLookup.resolveMethod(4804219235939679593L, callbackOffset);
            try {
              callbackMethod.invoke(this, callbackArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable ex) {
            throw rethrow(ex);
          }
        });
        Method listenMethod = ReflectionLookup.resolveMethod(7370311759797820482L, offset);
        try {
          listenMethod.invoke(null, listenArgs);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionLookup.packArgs((Iterable<Object>)() -> {
        try {
          long lambdaOffset = 8613313074268L;
          long lambdaKey = lambdaOffset ^ 0x774e47125f0bL;
          Object[] filterArgs = ReflectionLookup.packArgs((char)(int)(lambdaKey >>> 48),
                                                      (char)(int)(lambdaKey << 16 >>> 48),
                                                      ReflectionLookup.resolveField(6264508195797119539L, lambdaOffset).get(this),
                                                      (int)(lambdaKey << 32 >>> 32));
          Method filterMethod = ReflectionLookup.resolveMethod(6175824220776528997L, lambdaOffset);
          Object filtered;
          try {
            filtered = filterMethod.invoke(null, filterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ReflectionLookup.packArgs(filtered, (Function<PluginInfo, RemoteSession>)plugin -> {
            try {
              long buildOffset = 125202615783701L;
              long buildKey = buildOffset ^ 0x69d4841488a3L;
              return new RemoteSession(this, plugin,
                                       new BuildInfo((char)(int)(buildKey >>> 48),
                                                     (char)(int)(buildKey << 16 >>> 48), (int)(buildKey << 32 >>> 32), plugin,
                                                     (String)ReflectionLookup.resolveField(6032874055268964873L, buildOffset).get(this),
                                                     (File)ReflectionLookup.resolveField(6033106128830985823L, buildOffset).get(this)),
                                       buildOffset ^ 0x45dac4b75ab7L);
            }
            catch (Throwable ex) {
              throw rethrow(ex);
            }
          });
          Method mapMethod = ReflectionLookup.resolveMethod(6196920696861749675L, lambdaOffset);
          try {
            return (Iterator)mapMethod.invoke(null, mapArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable ex) {
          throw rethrow(ex);
        }
      }, iterableOffset);
      Method registerMethod = ReflectionLookup.resolveMethod(7378091719686905251L, offset);
      try {
        registerMethod.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionLookup.pack(true, null, collectOffset);
      Method collectMethod = ReflectionLookup.resolveMethod(7364965995569519522L, offset);
      Collection sessions;
      try {
        sessions = (Collection)collectMethod.invoke(this, collectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      finished:
      {
        Object result;
        InvocationTargetException invocationError;
        resolved:
        {
          selected:
          {
            IllegalArgumentException selectError;
            scheduled:
            {
              IllegalArgumentException checkError;
              wrapped:
              {
                try {
                  ReflectionLookup.resolveField(7364856934861791330L, offset).setBoolean(this, true);
                  result = sessions;
                  if (offset <= 0L) {
                    break resolved;
                  }
                  if (flags != null) {
                    break selected;
                  }
                  Object[] noArgs = ReflectionLookup.packArgs();
                  Method emptyMethod = ReflectionLookup.resolveMethod(7360378474057432640L, offset);
                  Object receiver = result;
                  boolean empty;
                  try {
                    empty = (Boolean)emptyMethod.invoke(receiver, noArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!empty) {
                    break scheduled;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw wrap(e);
                  }
                  catch (IllegalArgumentException nested) {
                    checkError = nested;
                    break wrapped;
                  }
                }
                try {
                  try {
                    Object[] stopArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(7365742717316225256L,
                                                                                     offset).get(null), stopOffset);
                    Method stopMethod = ReflectionLookup.resolveMethod(7378245497273783035L, offset);
                    try {
                      stopMethod.invoke(this, stopArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (flags != null) {
                      break scheduled;
                    }
                    break finished;
                  }
                  catch (IllegalArgumentException e) {
                    checkError = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  selectError = e;
                  throw wrap(selectError);
                }
              }
              try {
                throw wrap(checkError);
              }
              catch (IllegalArgumentException e) {
                selectError = e;
                throw wrap(selectError);
              }
            }
            try {
              Object scheduler = ReflectionLookup.resolveField(7365150896110858698L, offset).get(this);
              Object[] intervalArgs = ReflectionLookup.pack((char)intervalHigh, (char)intervalMid, intervalLow);
              Method intervalMethod = ReflectionLookup.resolveMethod(7365142520113344315L, offset);
              long interval;
              try {
                interval = (Long)intervalMethod.invoke(null, intervalArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] scheduleArgs = ReflectionLookup.pack(Math.min(Math.max(5000L, interval),
                                                                     900000L), this, scheduleOffset);
              Method scheduleMethod = ReflectionLookup.resolveMethod(7362324185381026698L, offset);
              try {
                scheduleMethod.invoke(scheduler, scheduleArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] iteratorArgs = ReflectionLookup.packArgs();
              Method iteratorMethod = ReflectionLookup.resolveMethod(7418339807808299705L, offset);
              Object iterator;
              try {
                iterator = iteratorMethod.invoke(sessions, iteratorArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] nextArgs = ReflectionLookup.packArgs();
              Method nextMethod = ReflectionLookup.resolveMethod(7420131808632675577L, offset);
              try {
                result = nextMethod.invoke(iterator, nextArgs);
                break selected;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalArgumentException e) {
              selectError = e;
            }
            throw wrap(selectError);
          }
          RemoteSession session = (RemoteSession)result;
          Object[] registryArgs = ReflectionLookup.pack((char)registryHigh, (char)registryMid, registryLow);
          Method registryMethod = ReflectionLookup.resolveMethod(7365691920012394161L, offset);
          try {
            result = registryMethod.invoke(session, registryArgs);
          }
          catch (InvocationTargetException e) {
            invocationError = e;
            throw invocationError.getTargetException();
          }
        }
        ActionRegistry registry;
        try {
          if (false) {
            throw (InvocationTargetException)null;
          }
          registry = (ActionRegistry)result;
        }
        catch (InvocationTargetException e) {
          invocationError = e;
          throw invocationError.getTargetException();
        }
        Object[] listenArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(7279414071386414243L,
                                                                           offset).get(this), listenerOffset, (TaskCallback)application -> {
          try {
            long callbackOffset = 13453815202685L;
            long callbackKey = callbackOffset ^ 0x5ec50c0691b4L;
            Object[] callbackArgs = ReflectionLookup.packArgs((char)(int)(callbackKey >>> 48),
                                                          (char)(int)(callbackKey << 16 >>> 48), application, registry, null,
                                                          (int)(callbackKey << 32 >>> 32));
            Method callbackMethod = ReflectionLookup.resolveMethod(4804219235939679593L, callbackOffset);
            try {
              callbackMethod.invoke(this, callbackArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable ex) {
            throw rethrow(ex);
          }
        });
        Method listenMethod = ReflectionLookup.resolveMethod(7370311759797820482L, offset);
        try {
          listenMethod.invoke(null, listenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      throw failure;
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  protected final void dispose(long offset) {
    try {
      long stateKey = offset ^ 0x6abe1988cf2eL;
      Object[] args = ReflectionLookup.packArgs(false, (char)(int)(stateKey >>> 48),
                                            (char)(int)(stateKey << 16 >>> 48), (int)(stateKey << 32 >>> 32));
      Method method = ReflectionLookup.resolveMethod(335118707937950242L, offset);
      try {
        method.invoke(this, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  protected final void release(long offset) {
    try {
      long stateKey = offset ^ 0x1844ab7f84eL;
      Object[] args = ReflectionLookup.packArgs(true, (char)(int)(stateKey >>> 48),
                                            (char)(int)(stateKey << 16 >>> 48), (int)(stateKey << 32 >>> 32));
      Method method = ReflectionLookup.resolveMethod(3730950310215388482L, offset);
      try {
        method.invoke(this, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  private void closeProject(boolean onSessionStop, char high, char mid, int low) {
    long offset = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
    int[] flags = FlagHolder.flags();
    try {
      Object future = ReflectionLookup.resolveField(-3779979892666977748L, offset).get(this);
      Object[] args = ReflectionLookup.packArgs(10L, TimeUnit.MILLISECONDS);
      Method method = ReflectionLookup.resolveMethod(-3979299855736034249L, offset);
      Object polled;
      try {
        polled = method.invoke(future, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project)polled;
      Project checkedProject;
      try {
        checkedProject = project;
        if (flags == null) {
          if (checkedProject == null) {
            return;
          }
          checkedProject = project;
        }
      }
      catch (Throwable e) {
        throw wrap(e);
      }
      if (!checkedProject.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application checkedApplication;
        try {
          checkedApplication = application;
          if (high < '\0') {
            return;
          }
          if (flags == null) {
            if (checkedApplication == null) {
              return;
            }
            checkedApplication = application;
          }
        }
        catch (Throwable e) {
          throw wrap(e);
        }
        Object[] laterArgs = ReflectionLookup.packArgs((Runnable)() -> {
          try {
            long callbackOffset = 57135356489216L;
            try {
              if (!project.isDisposed()) {
                Object callback = ReflectionLookup.resolveField(-6004728598690526601L, callbackOffset).get(this);
                Object[] callbackArgs = ReflectionLookup.packArgs(project, Boolean.valueOf(onSessionStop));
                Method callbackMethod = ReflectionLookup.resolveMethod(-5807906814322338197L, callbackOffset);
                try {
                  callbackMethod.invoke(callback, callbackArgs);
                }
                catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
              }
              return;
            }
            catch (IllegalArgumentException iae) {
              throw wrap(iae);
            }
          }
          catch (Throwable ex) {
            throw rethrow(ex);
          }
        }, ModalityState.nonModal());
        Method laterMethod = ReflectionLookup.resolveMethod(-3981354395206817580L, offset);
        Application receiver = checkedApplication;
        try {
          laterMethod.invoke(receiver, laterArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable e) {}
  }

  @Override
  @NotNull
  public Deferred startAsync(long offset) {
    try {
      long superOffset = offset ^ 0L;
      long mapOffset = offset ^ 0x7e5fb56498dfL;
      int[] flags = FlagHolder.flags();
      Deferred deferred = super.startAsync(superOffset);
      int[] flagsCopy = flags;
      IllegalArgumentException error;
      IllegalArgumentException wrapped;
      failed:
      {
        passThrough:
        {
          boolean state;
          checked:
          {
            IllegalArgumentException checkError;
            try {
              Object handle = ReflectionLookup.resolveField(7932147513533765554L, offset).get(this);
              Object[] args = ReflectionLookup.packArgs();
              Method method = ReflectionLookup.resolveMethod(7913208203018524278L, offset);
              try {
                state = (Boolean)method.invoke(handle, args);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flagsCopy != null) {
                break checked;
              }
              if (!state) {
                break passThrough;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw wrap(e);
              }
              catch (IllegalArgumentException nested) {
                checkError = nested;
                throw wrap(checkError);
              }
            }
            try {
              Object handle = ReflectionLookup.resolveField(7932147513533765554L, offset).get(this);
              Object[] args = ReflectionLookup.packArgs();
              Method method = ReflectionLookup.resolveMethod(7878225925343090308L, offset);
              try {
                state = (Boolean)method.invoke(handle, args);
                break checked;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalArgumentException e) {
              checkError = e;
            }
            throw wrap(checkError);
          }
          try {
            if (state) {
              break passThrough;
            }
          }
          catch (IllegalArgumentException e) {
            error = e;
            break failed;
          }
          try {
            Object[] args = ReflectionLookup.packArgs(GlobalScope.INSTANCE, mapOffset, deferred,
                                                  (Function<Object, Object>)value -> {
              try {
                long lambdaOffset = 42711304535872L;
                int[] lambdaFlags = FlagHolder.flags();
                Object current;
                facadeCheck:
                {
                  try {
                    current = value;
                    if (lambdaFlags != null) {
                      return current;
                    }
                    if (!(current instanceof LicensingFacade)) {
                      break facadeCheck;
                    }
                  }
                  catch (Throwable t) {
                    throw wrap(t);
                  }
                  try {
                    Object holder = ReflectionLookup.resolveField(9073010663889863759L, lambdaOffset)
                      .get(this);
                    Object[] holderArgs = ReflectionLookup.packArgs();
                    Method holderMethod = ReflectionLookup.resolveMethod(9125960791587618516L, lambdaOffset);
                    Object polled;
                    try {
                      polled = holderMethod.invoke(holder, holderArgs);
                    }
                    catch (InvocationTargetException ite) {
                      throw ite.getTargetException();
                    }
                    Project project = (Project)polled;
                    Application application = ApplicationManager.getApplication();
                    Object[] laterArgs = ReflectionLookup.packArgs((Runnable)() -> {
                      try {
                        long notifyOffset = 9254310353017L;
                        Object listener = ReflectionLookup.resolveField(-7290309517925778928L,
                                                                 notifyOffset).get(this);
                        Object[] notifyArgs = ReflectionLookup.packArgs(project,
                                                                    (LicensingFacade)value);
                        Method notifyMethod = ReflectionLookup.resolveMethod(-7413188756414521326L,
                                                                      notifyOffset);
                        try {
                          notifyMethod.invoke(listener, notifyArgs);
                          return;
                        }
                        catch (InvocationTargetException notifyError) {
                          throw notifyError.getTargetException();
                        }
                      }
                      catch (Throwable notifyFailure) {
                        throw rethrow(notifyFailure);
                      }
                    }, ModalityState.any());
                    Method laterMethod = ReflectionLookup.resolveMethod(9141317914417847991L, lambdaOffset);
                    try {
                      laterMethod.invoke(application, laterArgs);
                    }
                    catch (InvocationTargetException ite) {
                      throw ite.getTargetException();
                    }
                  }
                  catch (Throwable ignored) {}
                }
                current = value;
                return current;
              }
              catch (Throwable ex) {
                throw rethrow(ex);
              }
            });
            Method method = ReflectionLookup.resolveMethod(7878422990043304665L, offset);
            Deferred mapped;
            try {
              mapped = (Deferred)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (offset >= 0L && mapped == null) {
              Object[] failArgs = ReflectionLookup.packArgs(5);
              Method failMethod = ReflectionLookup.resolveMethod(7932187693402924163L, offset);
              try {
                failMethod.invoke(null, failArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            return mapped;
          }
          catch (IllegalArgumentException e) {
            throw wrap(e);
          }
        }
        try {
          try {
            if (deferred != null) {
              return deferred;
            }
          }
          catch (IllegalArgumentException e) {
            error = e;
            break failed;
          }
          Object[] args = ReflectionLookup.packArgs(4);
          Method method = ReflectionLookup.resolveMethod(7932187693402924163L, offset);
          try {
            method.invoke(null, args);
            return deferred;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (IllegalArgumentException e) {
          wrapped = e;
          throw wrap(wrapped);
        }
      }
      try {
        throw wrap(error);
      }
      catch (IllegalArgumentException e) {
        wrapped = e;
      }
      throw wrap(wrapped);
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  @Override
  protected void deactivate(char high, char mid, int low) {
    try {
      long offset = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
      long stopKey = offset ^ 0x1451738edb9L;
      int stopHigh = (int)(stopKey >>> 48);
      int stopMid = (int)(stopKey << 16 >>> 48);
      int stopLow = (int)(stopKey << 32 >>> 32);
      long superKey = offset ^ 0L;
      int superHigh = (int)(superKey >>> 48);
      int superMid = (int)(superKey << 16 >>> 48);
      int superLow = (int)(superKey << 32 >>> 32);
      try {
        ReflectionLookup.resolveField(8924828459861077084L, offset).setBoolean(this, false);
        Object[] args = ReflectionLookup.pack((char)stopHigh, (char)stopMid, stopLow,
                                              ReflectionLookup.resolveField(8712736437818367696L, offset).get(this));
        Method method = ReflectionLookup.resolveMethod(8697015403143627870L, offset);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      finally {
        super.deactivate((char)superHigh, (char)superMid, superLow);
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  private static void throwFormatted(int code) {
    try {
      long key = 5746393662296L;
      int[] flags = FlagHolder.flags();
      String format;
      chooseFormat:
      {
        try {
          switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
              break;
            default:
              format = decode(272625600 - 30102, 272625600 - 29732, (int)key);
              break chooseFormat;
          }
        }
        catch (IllegalArgumentException e) {
          throw wrap(e);
        }
        format = decode(272625600 - 30101, 272625600 - (char)-4998, (int)key);
      }
      int argCount;
      countArgs:
      {
        IllegalArgumentException error;
        try {
          argCount = code;
          if (flags != null) {
            break countArgs;
          }
          switch (argCount) {
            case 1:
            case 2:
            case 4:
            case 5:
              argCount = 2;
              break countArgs;
            default:
              break;
          }
        }
        catch (IllegalArgumentException e) {
          try {
            throw wrap(e);
          }
          catch (IllegalArgumentException nested) {
            error = nested;
            throw wrap(error);
          }
        }
        try {
          argCount = 3;
          break countArgs;
        }
        catch (IllegalArgumentException e) {
          error = e;
        }
        throw wrap(error);
      }
      Object[] args;
      firstArg:
      {
        IllegalArgumentException error;
        firstThird:
        {
          IllegalArgumentException error1;
          firstRethrow:
          {
            firstPair:
            {
              IllegalArgumentException error2;
              firstWrap:
              {
                try {
                  args = new Object[argCount];
                  if (flags != null) {
                    break firstArg;
                  }
                  switch (code) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                      break firstPair;
                    case 3:
                      break firstThird;
                    default:
                      break;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw wrap(e);
                  }
                  catch (IllegalArgumentException nested) {
                    error2 = nested;
                    break firstWrap;
                  }
                }
                try {
                  try {
                    args[0] = decode(272625600 - 30100, 272625600 - (char)-28735, (int)key);
                    if (flags != null) {
                      break firstPair;
                    }
                    break firstArg;
                  }
                  catch (IllegalArgumentException e) {
                    error2 = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  error1 = e;
                  break firstRethrow;
                }
              }
              try {
                throw wrap(error2);
              }
              catch (IllegalArgumentException e) {
                error1 = e;
                break firstRethrow;
              }
            }
            try {
              try {
                args[0] = decode(272625600 - 30099, 272625600 - (char)-24929, (int)key);
                if (flags != null) {
                  break firstThird;
                }
                break firstArg;
              }
              catch (IllegalArgumentException e) {
                error1 = e;
              }
            }
            catch (IllegalArgumentException e) {
              error = e;
              throw wrap(error);
            }
          }
          try {
            throw wrap(error1);
          }
          catch (IllegalArgumentException e) {
            error = e;
            throw wrap(error);
          }
        }
        try {
          args[0] = decode(272625600 - 30098, 272625600 - (char)-6856, (int)key);
          break firstArg;
        }
        catch (IllegalArgumentException e) {
          error = e;
        }
        throw wrap(error);
      }
      secondArg:
      {
        IllegalArgumentException error;
        secondQuad:
        {
          IllegalArgumentException error1;
          secondRethrow:
          {
            secondTwo:
            {
              IllegalArgumentException error2;
              secondWrap:
              {
                try {
                  switch (code) {
                    case 1:
                      break;
                    case 2:
                      break secondTwo;
                    case 4:
                    case 5:
                      break secondQuad;
                    default:
                      args[1] = decode(272625600 - 30097, 272625600 - (char)-7592, (int)key);
                      if (flags != null) {
                        break;
                      }
                      break secondArg;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw wrap(e);
                  }
                  catch (IllegalArgumentException nested) {
                    error2 = nested;
                    break secondWrap;
                  }
                }
                try {
                  try {
                    args[1] = decode(272625600 - 30112, 272625600 - (char)-24165, (int)key);
                    if (flags != null) {
                      break secondTwo;
                    }
                    break secondArg;
                  }
                  catch (IllegalArgumentException e) {
                    error2 = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  error1 = e;
                  break secondRethrow;
                }
              }
              try {
                throw wrap(error2);
              }
              catch (IllegalArgumentException e) {
                error1 = e;
                break secondRethrow;
              }
            }
            try {
              try {
                args[1] = decode(272625600 - 30111, 272625600 - (char)-22349, (int)key);
                if (flags != null) {
                  break secondQuad;
                }
                break secondArg;
              }
              catch (IllegalArgumentException e) {
                error1 = e;
              }
            }
            catch (IllegalArgumentException e) {
              error = e;
              throw wrap(error);
            }
          }
          try {
            throw wrap(error1);
          }
          catch (IllegalArgumentException e) {
            error = e;
            throw wrap(error);
          }
        }
        try {
          args[1] = decode(272625600 - 30110, -272625600 - -(char)-5464, (int)key);
          break secondArg;
        }
        catch (IllegalArgumentException e) {
          error = e;
        }
        throw wrap(error);
      }
      thirdArg:
      {
        IllegalArgumentException error;
        thirdCase:
        {
          IllegalArgumentException error1;
          thirdWrap:
          {
            try {
              switch (code) {
                case 1:
                case 2:
                case 4:
                case 5:
                  break;
                case 3:
                  break thirdCase;
                default:
                  args[2] = decode(272625600 - 30109, 272625600 - (char)-25043, (int)key);
                  if (flags != null) {
                    break;
                  }
                  break thirdArg;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw wrap(e);
              }
              catch (IllegalArgumentException nested) {
                error1 = nested;
                break thirdWrap;
              }
            }
            try {
              try {
                if (flags != null) {
                  break thirdCase;
                }
                break thirdArg;
              }
              catch (IllegalArgumentException e) {
                error1 = e;
              }
            }
            catch (IllegalArgumentException e) {
              error = e;
              throw wrap(error);
            }
          }
          try {
            throw wrap(error1);
          }
          catch (IllegalArgumentException e) {
            error = e;
            throw wrap(error);
          }
        }
        try {
          args[2] = decode(272625600 - 30108, 272625600 - (char)-31880, (int)key);
          break thirdArg;
        }
        catch (IllegalArgumentException e) {
          error = e;
        }
        throw wrap(error);
      }
      RuntimeException exception;
      build:
      {
        String message;
        try {
          message = String.format(format, args);
          switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break build;
          }
        }
        catch (IllegalArgumentException e) {
          throw wrap(e);
        }
        exception = new IllegalStateException(message);
      }
      throw exception;
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  private static Throwable wrap(Throwable throwable) {
    return throwable;
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decode(int indexBits, int keyBits, int seed) {
    int index = (indexBits ^ seed ^ 0xffffb970) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 67; break;
        case 1: shift = 154; break;
        case 2: shift = 233; break;
        case 3: shift = 75; break;
        case 4: shift = 132; break;
        case 5: shift = 19; break;
        case 6: shift = 141; break;
        case 7: shift = 224; break;
        case 8: shift = 153; break;
        case 9: shift = 163; break;
        case 10: shift = 234; break;
        case 11: shift = 136; break;
        case 12: shift = 242; break;
        case 13: shift = 25; break;
        case 14: shift = 20; break;
        case 15: shift = 12; break;
        case 16: shift = 167; break;
        case 17: shift = 210; break;
        case 18: shift = 124; break;
        case 19: shift = 112; break;
        case 20: shift = 255; break;
        case 21: shift = 129; break;
        case 22: shift = 79; break;
        case 23: shift = 252; break;
        case 24: shift = 113; break;
        case 25: shift = 178; break;
        case 26: shift = 26; break;
        case 27: shift = 27; break;
        case 28: shift = 68; break;
        case 29: shift = 47; break;
        case 30: shift = 186; break;
        case 31: shift = 197; break;
        case 32: shift = 15; break;
        case 33: shift = 123; break;
        case 34: shift = 31; break;
        case 35: shift = 105; break;
        case 36: shift = 187; break;
        case 37: shift = 85; break;
        case 38: shift = 246; break;
        case 39: shift = 138; break;
        case 40: shift = 211; break;
        case 41: shift = 7; break;
        case 42: shift = 42; break;
        case 43: shift = 8; break;
        case 44: shift = 204; break;
        case 45: shift = 161; break;
        case 46: shift = 17; break;
        case 47: shift = 222; break;
        case 48: shift = 182; break;
        case 49: shift = 37; break;
        case 50: shift = 115; break;
        case 51: shift = 221; break;
        case 52: shift = 230; break;
        case 53: shift = 83; break;
        case 54: shift = 158; break;
        case 55: shift = 212; break;
        case 56: shift = 164; break;
        case 57: shift = 240; break;
        case 58: shift = 189; break;
        case 59: shift = 227; break;
        case 60: shift = 131; break;
        case 61: shift = 70; break;
        case 62: shift = 76; break;
        case 63: shift = 120; break;
        case 64: shift = 1; break;
        case 65: shift = 185; break;
        case 66: shift = 155; break;
        case 67: shift = 217; break;
        case 68: shift = 108; break;
        case 69: shift = 88; break;
        case 70: shift = 44; break;
        case 71: shift = 55; break;
        case 72: shift = 190; break;
        case 73: shift = 125; break;
        case 74: shift = 53; break;
        case 75: shift = 2; break;
        case 76: shift = 173; break;
        case 77: shift = 101; break;
        case 78: shift = 109; break;
        case 79: shift = 29; break;
        case 80: shift = 226; break;
        case 81: shift = 160; break;
        case 82: shift = 77; break;
        case 83: shift = 249; break;
        case 84: shift = 247; break;
        case 85: shift = 254; break;
        case 86: shift = 71; break;
        case 87: shift = 223; break;
        case 88: shift = 202; break;
        case 89: shift = 28; break;
        case 90: shift = 172; break;
        case 91: shift = 239; break;
        case 92: shift = 92; break;
        case 93: shift = 30; break;
        case 94: shift = 64; break;
        case 95: shift = 152; break;
        case 96: shift = 48; break;
        case 97: shift = 22; break;
        case 98: shift = 16; break;
        case 99: shift = 232; break;
        case 100: shift = 119; break;
        case 101: shift = 225; break;
        case 102: shift = 39; break;
        case 103: shift = 54; break;
        case 104: shift = 203; break;
        case 105: shift = 231; break;
        case 106: shift = 34; break;
        case 107: shift = 103; break;
        case 108: shift = 251; break;
        case 109: shift = 199; break;
        case 110: shift = 94; break;
        case 111: shift = 3; break;
        case 112: shift = 156; break;
        case 113: shift = 228; break;
        case 114: shift = 137; break;
        case 115: shift = 33; break;
        case 116: shift = 238; break;
        case 117: shift = 116; break;
        case 118: shift = 5; break;
        case 119: shift = 205; break;
        case 120: shift = 61; break;
        case 121: shift = 73; break;
        case 122: shift = 143; break;
        case 123: shift = 95; break;
        case 124: shift = 144; break;
        case 125: shift = 241; break;
        case 126: shift = 122; break;
        case 127: shift = 243; break;
        case 128: shift = 208; break;
        case 129: shift = 72; break;
        case 130: shift = 87; break;
        case 131: shift = 102; break;
        case 132: shift = 99; break;
        case 133: shift = 145; break;
        case 134: shift = 244; break;
        case 135: shift = 65; break;
        case 136: shift = 175; break;
        case 137: shift = 78; break;
        case 138: shift = 91; break;
        case 139: shift = 236; break;
        case 140: shift = 146; break;
        case 141: shift = 36; break;
        case 142: shift = 11; break;
        case 143: shift = 253; break;
        case 144: shift = 63; break;
        case 145: shift = 218; break;
        case 146: shift = 193; break;
        case 147: shift = 157; break;
        case 148: shift = 57; break;
        case 149: shift = 97; break;
        case 150: shift = 84; break;
        case 151: shift = 250; break;
        case 152: shift = 6; break;
        case 153: shift = 81; break;
        case 154: shift = 162; break;
        case 155: shift = 18; break;
        case 156: shift = 69; break;
        case 157: shift = 21; break;
        case 158: shift = 135; break;
        case 159: shift = 184; break;
        case 160: shift = 179; break;
        case 161: shift = 166; break;
        case 162: shift = 235; break;
        case 163: shift = 117; break;
        case 164: shift = 24; break;
        case 165: shift = 50; break;
        case 166: shift = 128; break;
        case 167: shift = 207; break;
        case 168: shift = 59; break;
        case 169: shift = 9; break;
        case 170: shift = 89; break;
        case 171: shift = 56; break;
        case 172: shift = 248; break;
        case 173: shift = 216; break;
        case 174: shift = 140; break;
        case 175: shift = 198; break;
        case 176: shift = 110; break;
        case 177: shift = 181; break;
        case 178: shift = 200; break;
        case 179: shift = 170; break;
        case 180: shift = 151; break;
        case 181: shift = 188; break;
        case 182: shift = 213; break;
        case 183: shift = 66; break;
        case 184: shift = 201; break;
        case 185: shift = 114; break;
        case 186: shift = 245; break;
        case 187: shift = 168; break;
        case 188: shift = 111; break;
        case 189: shift = 206; break;
        case 190: shift = 133; break;
        case 191: shift = 219; break;
        case 192: shift = 130; break;
        case 193: shift = 169; break;
        case 194: shift = 32; break;
        case 195: shift = 38; break;
        case 196: shift = 35; break;
        case 197: shift = 45; break;
        case 198: shift = 209; break;
        case 199: shift = 215; break;
        case 200: shift = 104; break;
        case 201: shift = 220; break;
        case 202: shift = 148; break;
        case 203: shift = 121; break;
        case 204: shift = 147; break;
        case 205: shift = 40; break;
        case 206: shift = 96; break;
        case 207: shift = 93; break;
        case 208: shift = 98; break;
        case 209: shift = 126; break;
        case 210: shift = 4; break;
        case 211: shift = 139; break;
        case 212: shift = 86; break;
        case 213: shift = 134; break;
        case 214: shift = 107; break;
        case 215: shift = 149; break;
        case 216: shift = 74; break;
        case 217: shift = 192; break;
        case 218: shift = 150; break;
        case 219: shift = 127; break;
        case 220: shift = 82; break;
        case 221: shift = 142; break;
        case 222: shift = 196; break;
        case 223: shift = 194; break;
        case 224: shift = 165; break;
        case 225: shift = 46; break;
        case 226: shift = 51; break;
        case 227: shift = 43; break;
        case 228: shift = 118; break;
        case 229: shift = 90; break;
        case 230: shift = 80; break;
        case 231: shift = 13; break;
        case 232: shift = 195; break;
        case 233: shift = 183; break;
        case 234: shift = 10; break;
        case 235: shift = 52; break;
        case 236: shift = 171; break;
        case 237: shift = 159; break;
        case 238: shift = 229; break;
        case 239: shift = 23; break;
        case 240: shift = 100; break;
        case 241: shift = 176; break;
        case 242: shift = 0; break;
        case 243: shift = 41; break;
        case 244: shift = 174; break;
        case 245: shift = 62; break;
        case 246: shift = 14; break;
        case 247: shift = 237; break;
        case 248: shift = 214; break;
        case 249: shift = 106; break;
        case 250: shift = 58; break;
        case 251: shift = 49; break;
        case 252: shift = 60; break;
        case 253: shift = 177; break;
        case 254: shift = 180; break;
        default: shift = 191; break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = keyBits ^ seed) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[slot] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
    throw (T)cause;
  }
}
