package com.intellij.ide.consent;

import com.intellij.account.agreement.AgreementHolder;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.consent.model.ActionSpec;
import com.intellij.ide.consent.model.NotificationKind;
import com.intellij.ide.consent.model.NotificationSpec;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.common.util.ValueHolder;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Notification and application-lifecycle helpers; most calls go through keyed reflective lookups.
 */
public final class NotificationBridge {

  private static int depth;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Fills the encoded string table and prepares the cache for decoded entries.
  static {
    String[] chunks = new String[21];
    int chunkCount = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u000b';
    setDepth(15);
    int position = -1;
    chunkLoop: while (true) {
      int seed = 102;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decrypted = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (currentStage) {
                case 0:
                  chunks[chunkCount++] = decrypted;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  encodedStrings = chunks;
                  decodedStrings = new String[21];
                  break chunkLoop;
                default:
                  chunks[chunkCount++] = decrypted;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue chunkLoop;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0018';
                  position = -1;
                  break;
              }
              seed = 33;
              position++;
              chunk = data.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] targetChars = target;
            int slot = targetIndex;
            int keyPart = keyValue;
            char original = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 102;
                break;
              case 1:
                mask = 6;
                break;
              case 2:
                mask = 97;
                break;
              case 3:
                mask = 83;
                break;
              case 4:
                mask = 100;
                break;
              case 5:
                mask = 73;
                break;
              default:
                mask = 64;
                break;
            }
            targetChars[slot] = (char) (original ^ (keyPart ^ mask));
            index++;
            if (key != 0) {
              pending = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            targetIndex = key;
          }
        }
      }
    }
  }

  public static void applyFocusTraversalKeys(JTextArea area, long id) {
    try {
      Object[] forwardArgs = ReflectionLookup.packArgs(KeyStroke.getKeyStroke(decodeString(1620287340 - 17988,
          -1620287340 - -14221, (int) id)));
      Method forwardMethod = ReflectionLookup.resolveMethod(-8192196313721795612L, id);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
      Object[] backwardArgs = ReflectionLookup.packArgs(KeyStroke.getKeyStroke(decodeString(1620287340 - 17987,
          -1620287340 - -(char) -29967, (int) id)));
      Method backwardMethod = ReflectionLookup.resolveMethod(-8192196313721795612L, id);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void notifyWithType(@NlsContexts.NotificationTitle long id,
      @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
      @NlsContexts.NotificationContent String content, NotificationType type) {
    try {
      long parseKey = id ^ 0x6f308faad6feL;
      long showKey = id ^ 0x744c1af61123L;
      long kindKey = id ^ 0x3dd8ad42a13eL;
      long titleKey = id ^ 0x569bf817f29aL;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long contentKey = id ^ 0x91d89d329bcL;
      long typeKey = id ^ 0x26d08bc538d5L;
      int flag = getDepth();
      Object[] parseArgs = ReflectionLookup.pack(parseKey, title, content);
      Method parseMethod = ReflectionLookup.resolveMethod(-7844801698209089208L, id);
      NotificationSpec spec;
      int flagCopy;
      try {
        spec = (NotificationSpec) parseMethod.invoke(null, parseArgs);
        flagCopy = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object kindValue;
      InvocationTargetException kindFailure;
      kindResolved: {
        kindLookup: {
          IllegalArgumentException failure;
          specFound: {
            IllegalArgumentException nestedFailure;
            fallbackFailed: {
              try {
                kindValue = spec;
                if (id <= 0L) {
                  break kindResolved;
                }
                if (flagCopy == 0) {
                  break kindLookup;
                }
                if (kindValue != null) {
                  break specFound;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw unwrapThrowable(e);
                } catch (IllegalArgumentException rethrown) {
                  nestedFailure = rethrown;
                  break fallbackFailed;
                }
              }
              try {
                try {
                  Object[] fallbackArgs = ReflectionLookup.packArgs(title, showKey, content, type,
                      (Function<Notification, Notification>) notification -> notification);
                  Method fallbackMethod = ReflectionLookup.resolveMethod(-8034319034309791814L, id);
                  try {
                    fallbackMethod.invoke(null, fallbackArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (flagCopy == 0) {
                    break specFound;
                  }
                  return;
                } catch (IllegalArgumentException e) {
                  nestedFailure = e;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw unwrapThrowable(failure);
              }
            }
            try {
              throw unwrapThrowable(nestedFailure);
            } catch (IllegalArgumentException e) {
              failure = e;
              throw unwrapThrowable(failure);
            }
          }
          try {
            kindValue = spec;
            break kindLookup;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw unwrapThrowable(failure);
        }
        Object[] kindArgs = ReflectionLookup.packArgs(kindKey);
        Method kindMethod = ReflectionLookup.resolveMethod(-7843350745004055651L, id);
        Object kindTarget = kindValue;
        try {
          kindValue = kindMethod.invoke(kindTarget, kindArgs);
        } catch (InvocationTargetException e) {
          kindFailure = e;
          throw kindFailure.getTargetException();
        }
      }
      NotificationKind kind;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        kind = (NotificationKind) kindValue;
      } catch (InvocationTargetException e) {
        kindFailure = e;
        throw kindFailure.getTargetException();
      }
      String notificationTitle;
      String notificationContent;
      NotificationType notificationType;
      typeResolved: {
        Object typeValue;
        InvocationTargetException typeFailure;
        typeFetched: {
          typeLookup: {
            kindPresent: {
              IllegalArgumentException failure;
              try {
                Object[] titleArgs = ReflectionLookup.pack((char) titleKeyHigh, (char) titleKeyMiddle, titleKeyLow);
                Method titleMethod = ReflectionLookup.resolveMethod(-7843394304081188482L, id);
                try {
                  notificationTitle = (String) titleMethod.invoke(spec, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] contentArgs = ReflectionLookup.packArgs(contentKey);
                Method contentMethod = ReflectionLookup.resolveMethod(-7844903805404332153L, id);
                try {
                  notificationContent = (String) contentMethod.invoke(spec, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                typeValue = kind;
                if (id < 0L) {
                  break typeFetched;
                }
                if (flagCopy == 0) {
                  break typeLookup;
                }
                if (typeValue != null) {
                  break kindPresent;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw unwrapThrowable(e);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw unwrapThrowable(failure);
                }
              }
              try {
                notificationType = type;
                break typeResolved;
              } catch (IllegalArgumentException e) {
                failure = e;
              }
              throw unwrapThrowable(failure);
            }
            typeValue = kind;
          }
          Object[] typeArgs = ReflectionLookup.packArgs(typeKey);
          Method typeMethod = ReflectionLookup.resolveMethod(-7844925140434620822L, id);
          Object typeTarget = typeValue;
          try {
            typeValue = typeMethod.invoke(typeTarget, typeArgs);
          } catch (InvocationTargetException e) {
            typeFailure = e;
            throw typeFailure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          notificationType = (NotificationType) typeValue;
          break typeResolved;
        } catch (InvocationTargetException e) {
          typeFailure = e;
        }
        throw typeFailure.getTargetException();
      }
      // Attaches every action of the spec to the shown notification.
      Function notificationTransformer = (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 132927922021565L;
          long actionsKey = lambdaKey ^ 0x49f6628a56acL;
          int actionsKeyHigh = (int) (actionsKey >>> 48);
          int actionsKeyMiddle = (int) (actionsKey << 16 >>> 48);
          int actionsKeyLow = (int) (actionsKey << 32 >>> 32);
          long actionKey = lambdaKey ^ 0x39615084bd7aL;
          int lambdaFlag = getDepth();
          Object[] actionsArgs = ReflectionLookup.pack((char) actionsKeyHigh, (char) actionsKeyMiddle, actionsKeyLow);
          Method actionsMethod = ReflectionLookup.resolveMethod(-6440194327406577336L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(spec, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionLookup.packArgs();
          Method iteratorMethod = ReflectionLookup.resolveMethod(-6493626226325429848L, lambdaKey);
          Iterator iterator;
          int loopFlag;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            loopFlag = lambdaFlag;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notification result;
          while (true) {
            Object[] hasNextArgs = ReflectionLookup.packArgs();
            Method hasNextMethod = ReflectionLookup.resolveMethod(-6491661087130666591L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionLookup.packArgs();
            Method nextMethod = ReflectionLookup.resolveMethod(-6491755195689902104L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ActionSpec actionSpec = (ActionSpec) next;
            try {
              Object[] actionArgs = ReflectionLookup.packArgs(actionKey);
              Method actionMethod = ReflectionLookup.resolveMethod(-6440227575346046161L, lambdaKey);
              NotificationAction action;
              try {
                action = (NotificationAction) actionMethod.invoke(actionSpec, actionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = notification.addAction(action);
              if (loopFlag == 0) {
                return result;
              }
              if (loopFlag != 0) {
                continue;
              }
            } catch (IllegalArgumentException e) {
              throw unwrapThrowable(e);
            }
            break;
          }
          result = notification;
          return result;
        } catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      };
      NotificationType resolvedType = notificationType;
      Object[] showArgs = ReflectionLookup.packArgs(notificationTitle, showKey, notificationContent, resolvedType,
          notificationTransformer);
      Method showMethod = ReflectionLookup.resolveMethod(-8034319034309791814L, id);
      try {
        showMethod.invoke(null, showArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static NotificationSpec parseNotification(@NlsContexts.NotificationTitle long id,
      @NlsContexts.NotificationTitle String title, String text) {
    @NlsSafe int flag = depthErrorCode();
    try {
      @NlsSafe Element element = JDOMUtil.load(text);
      if (decodeString(1646632410 - 2878, 1646632410 + 816, (int) id).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String primaryText = element.getChildText(decodeString(1646632410 - 2877, 1646632410 + 18272, (int) id),
            namespace);
        String contentCandidate;
        contentRead: {
          try {
            contentCandidate = primaryText;
            if (flag != 0) {
              break contentRead;
            }
            if (contentCandidate == null) {
              return null;
            }
          } catch (Throwable e) {
            throw unwrapThrowable(e);
          }
          contentCandidate = element.getChildText(decodeString(1646632410 - 2880, -1646632410 - 637, (int) id),
              namespace);
        }
        String content = contentCandidate;
        String kindText = element.getChildText(decodeString(1646632410 - 2879, 1646632410 + 15140, (int) id),
            namespace);
        NotificationKind type;
        kindChosen: {
          int matches;
          int flagCopy;
          Throwable failure;
          firstDone: {
            secondReady: {
              Throwable nestedFailure;
              firstMissed: {
                try {
                  matches = decodeString(1646632410 - 2882, 1646632410 + 6275, (int) id).equals(kindText) ? 1 : 0;
                  flagCopy = flag;
                  if (id <= 0L) {
                    break firstDone;
                  }
                  if (flagCopy != 0) {
                    break secondReady;
                  }
                  if (matches == 0) {
                    break firstMissed;
                  }
                } catch (Throwable e) {
                  throw unwrapThrowable(e);
                }
                type = (NotificationKind) ReflectionLookup.resolveField(5033165466708931658L, id).get(null);
                try {
                  matches = flag;
                  if (id < 0L) {
                    break secondReady;
                  }
                  if (matches == 0) {
                    break kindChosen;
                  }
                } catch (Throwable e) {
                  nestedFailure = e;
                  throw unwrapThrowable(nestedFailure);
                }
              }
              try {
                matches = decodeString(1646632410 - 2881, 1646632410 + 12096, (int) id).equals(kindText) ? 1 : 0;
                break secondReady;
              } catch (Throwable e) {
                nestedFailure = e;
              }
              throw unwrapThrowable(nestedFailure);
            }
            try {
              flagCopy = flag;
            } catch (Throwable e) {
              failure = e;
              throw unwrapThrowable(failure);
            }
          }
          thirdReady: {
            Throwable nestedFailure;
            secondMissed: {
              try {
                if (flagCopy != 0) {
                  break thirdReady;
                }
                if (matches == 0) {
                  break secondMissed;
                }
              } catch (Throwable e) {
                failure = e;
                throw unwrapThrowable(failure);
              }
              type = (NotificationKind) ReflectionLookup.resolveField(5033073497060937610L, id).get(null);
              try {
                matches = flag;
                if (id < 0L) {
                  break thirdReady;
                }
                if (matches == 0) {
                  break kindChosen;
                }
              } catch (Throwable e) {
                nestedFailure = e;
                throw unwrapThrowable(nestedFailure);
              }
            }
            try {
              matches = decodeString(1646632410 - 2884, -1646632410 - 11056, (int) id).equals(kindText) ? 1 : 0;
              break thirdReady;
            } catch (Throwable e) {
              nestedFailure = e;
            }
            throw unwrapThrowable(nestedFailure);
          }
          if (matches != 0) {
            type = (NotificationKind) ReflectionLookup.resolveField(5033586391587527263L, id).get(null);
            if (flag == 0) {
              break kindChosen;
            }
          }
          type = null;
        }
        Element buttons = element.getChild(decodeString(1646632410 - 2883, -1646632410 - 5530, (int) id), namespace);
        Object actionsValue = buttons;
        List actions;
        actionsReady: {
          InvocationTargetException listFailure;
          if (id > 0L) {
            if (actionsValue != null) {
              actions = new ArrayList<>();
              List buttonElements = buttons.getChildren(decodeString(1646632410 - 2886, 1646632410 + 6827,
                  (int) id), namespace);
              Object[] iteratorArgs = ReflectionLookup.packArgs();
              Method iteratorMethod = ReflectionLookup.resolveMethod(5092806735721759171L, id);
              Iterator iterator;
              try {
                iterator = (Iterator) iteratorMethod.invoke(buttonElements, iteratorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              do {
                Object[] hasNextArgs = ReflectionLookup.packArgs();
                Method hasNextMethod = ReflectionLookup.resolveMethod(5093191454576171751L, id);
                boolean hasNext;
                try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasNext) {
                  break;
                }
                Object[] nextArgs = ReflectionLookup.packArgs();
                Method nextMethod = ReflectionLookup.resolveMethod(5093286462830656686L, id);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Element button = (Element) next;
                String actionText = button.getChildText(decodeString(1646632410 - 2885, -1646632410 - 23709,
                    (int) id), namespace);
                String actionCandidate;
                valueRead: {
                  Throwable valueFailure;
                  valueFailed: {
                    Throwable nestedFailure;
                    try {
                      if (flag != 0) {
                        break actionsReady;
                      }
                      try {
                        actionCandidate = actionText;
                        if (flag == 0) {
                          try {
                            if (actionCandidate == null) {
                              continue;
                            }
                            actionCandidate = button.getChildText(decodeString(1646632410 - 2888,
                                1646632410 - 509, (int) id), namespace);
                          } catch (Throwable e) {
                            valueFailure = e;
                            break valueFailed;
                          }
                        }
                        break valueRead;
                      } catch (Throwable e) {
                        nestedFailure = e;
                      }
                    } catch (Throwable e) {
                      try {
                        throw unwrapThrowable(e);
                      } catch (Throwable rethrown) {
                        nestedFailure = rethrown;
                      }
                    }
                    try {
                      throw unwrapThrowable(nestedFailure);
                    } catch (Throwable e) {
                      valueFailure = e;
                    }
                  }
                  throw unwrapThrowable(valueFailure);
                }
                String actionValue = actionCandidate;
                try {
                  if (id > 0L && actionValue != null) {
                    List actionList = actions;
                    Object[] addArgs = ReflectionLookup.packArgs(new XmlActionSpec(actionText, actionValue));
                    Method addMethod = ReflectionLookup.resolveMethod(5067772125283979063L, id);
                    try {
                      addMethod.invoke(actionList, addArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                } catch (Throwable e) {
                  throw unwrapThrowable(e);
                }
              } while (flag == 0);
              if (id <= 0L || flag == 0) {
                break actionsReady;
              }
            }
            Object[] defaultArgs = ReflectionLookup.packArgs();
            Method defaultListMethod = ReflectionLookup.resolveMethod(5068918405825461037L, id);
            try {
              actionsValue = defaultListMethod.invoke(null, defaultArgs);
            } catch (InvocationTargetException e) {
              listFailure = e;
              throw listFailure.getTargetException();
            }
          }
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            actions = (List) actionsValue;
            break actionsReady;
          } catch (InvocationTargetException e) {
            listFailure = e;
          }
          throw listFailure.getTargetException();
        }
        return new XmlNotificationSpec(type, content, title, primaryText, actions);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void configureNotification(AgreementHolder holder, long id, NotificationSpec notification) {
    try {
      long enabledKey = id ^ 0x159babdde939L;
      long numberKey = id ^ 0xebf8ac9ea6eL;
      long titleKey = id ^ 0x37e595a1f589L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long contentKey = id ^ 0x6863e4652eafL;
      long kindKey = id ^ 0x5ca6c0f4a62dL;
      long typeKey = id ^ 0x47aee6733fc6L;
      long showKey = id ^ 0x153277401630L;
      int flag = depthErrorCode();
      NotificationSpec titleSource;
      int titleHigh;
      titleReady: {
        titleKeyChosen: {
          IllegalArgumentException failure;
          showPlain: {
            int state;
            enabledChecked: {
              IllegalArgumentException checkError;
              IllegalArgumentException nestedError;
              checkFailed: {
                try {
                  Object[] enabledArgs = ReflectionLookup.packArgs(enabledKey);
                  Method enabledMethod = ReflectionLookup.resolveMethod(-7780773572162854192L, id);
                  try {
                    state = ((Boolean) enabledMethod.invoke(holder, enabledArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (flag != 0) {
                    break enabledChecked;
                  }
                  if (state == 0) {
                    break showPlain;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw unwrapThrowable(e);
                  } catch (IllegalArgumentException rethrown) {
                    checkError = rethrown;
                    break checkFailed;
                  }
                }
                try {
                  try {
                    titleSource = notification;
                    titleHigh = flag;
                    if (id < 0L) {
                      break titleReady;
                    }
                    if (titleHigh != 0) {
                      break titleKeyChosen;
                    }
                  } catch (IllegalArgumentException e) {
                    checkError = e;
                    break checkFailed;
                  }
                  Object[] numberArgs = ReflectionLookup.packArgs(numberKey);
                  Method numberMethod = ReflectionLookup.resolveMethod(-7767170462386287921L, id);
                  NotificationSpec numberSource = titleSource;
                  try {
                    state = (Integer) numberMethod.invoke(numberSource, numberArgs);
                    break enabledChecked;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException e) {
                  nestedError = e;
                  throw unwrapThrowable(nestedError);
                }
              }
              try {
                throw unwrapThrowable(checkError);
              } catch (IllegalArgumentException e) {
                nestedError = e;
              }
              throw unwrapThrowable(nestedError);
            }
            IllegalArgumentException dialogError;
            dialogFailed: {
              try {
                if (id > 0L) {
                  if (state < 0) {
                    break showPlain;
                  }
                  state = InProductNotificationDialog.enabled() ? 1 : 0;
                }
                if (state == 0) {
                  break showPlain;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw unwrapThrowable(e);
                } catch (IllegalArgumentException rethrown) {
                  dialogError = rethrown;
                  break dialogFailed;
                }
              }
              try {
                try {
                  Application application = ApplicationManager.getApplication();
                  Object[] invokeArgs = ReflectionLookup.packArgs((Runnable) () -> {
                    try {
                      long dialogKey = 113819199013269L;
                      Object[] specNumberArgs = ReflectionLookup.packArgs(dialogKey ^ 0x45966de27dedL);
                      Method specNumberMethod = ReflectionLookup.resolveMethod(267467972617215308L, dialogKey);
                      int specNumber;
                      try {
                        specNumber = (Integer) specNumberMethod.invoke(notification, specNumberArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] valueArgs = ReflectionLookup.packArgs();
                      Method valueMethod = ReflectionLookup.resolveMethod(8646305595674411L, dialogKey);
                      long value;
                      try {
                        value = (Long) valueMethod.invoke(null, valueArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      InProductNotificationDialog dialog = new InProductNotificationDialog(null,
                          specNumber, value);
                      dialog.show();
                      dialog.handleAction();
                    } catch (Throwable throwable) {
                      throw rethrow(throwable);
                    }
                  }, ModalityState.nonModal());
                  Method invokeMethod = ReflectionLookup.resolveMethod(-7527073809339336735L, id);
                  try {
                    invokeMethod.invoke(application, invokeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (flag != 0) {
                    break showPlain;
                  }
                  return;
                } catch (IllegalArgumentException e) {
                  dialogError = e;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw unwrapThrowable(failure);
              }
            }
            try {
              throw unwrapThrowable(dialogError);
            } catch (IllegalArgumentException e) {
              failure = e;
              throw unwrapThrowable(failure);
            }
          }
          try {
            titleSource = notification;
            break titleKeyChosen;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw unwrapThrowable(failure);
        }
        titleHigh = (char) titleKeyHigh;
      }
      Object[] titleArgs = ReflectionLookup.pack((char) titleHigh, (char) titleKeyMiddle, titleKeyLow);
      Method titleMethod = ReflectionLookup.resolveMethod(-7767078704926347667L, id);
      NotificationSpec titleTarget = titleSource;
      Object notificationTitle;
      try {
        notificationTitle = titleMethod.invoke(titleTarget, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionLookup.packArgs(contentKey);
      Method contentMethod = ReflectionLookup.resolveMethod(-7768096980903544684L, id);
      Object notificationContent;
      try {
        notificationContent = contentMethod.invoke(notification, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionLookup.packArgs(kindKey);
      Method kindMethod = ReflectionLookup.resolveMethod(-7767104672362732402L, id);
      Object kind;
      try {
        kind = kindMethod.invoke(notification, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionLookup.packArgs(typeKey);
      Method typeMethod = ReflectionLookup.resolveMethod(-7768045972413027975L, id);
      Object notificationType;
      try {
        notificationType = typeMethod.invoke(kind, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ReflectionLookup.packArgs(notificationTitle, showKey, notificationContent, notificationType,
          (Function<Notification, Notification>) target -> {
            try {
              long lambdaKey = 56131296263364L;
              long actionsKey = lambdaKey ^ 0x21ec6e18ed5L;
              int actionsKeyHigh = (int) (actionsKey >>> 48);
              int actionsKeyMiddle = (int) (actionsKey << 16 >>> 48);
              int actionsKeyLow = (int) (actionsKey << 32 >>> 32);
              long actionKey = lambdaKey ^ 0x7289f4ef6503L;
              int lambdaFlag = depthErrorCode();
              Object[] actionsArgs = ReflectionLookup.pack((char) actionsKeyHigh, (char) actionsKeyMiddle, actionsKeyLow);
              Method actionsMethod = ReflectionLookup.resolveMethod(9144170408329224497L, lambdaKey);
              Object actions;
              try {
                actions = actionsMethod.invoke(notification, actionsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] iteratorArgs = ReflectionLookup.packArgs();
              Method iteratorMethod = ReflectionLookup.resolveMethod(9050910007580539345L, lambdaKey);
              Iterator iterator;
              int loopFlag;
              try {
                iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                loopFlag = lambdaFlag;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification result;
              while (true) {
                Object[] hasNextArgs = ReflectionLookup.packArgs();
                Method hasNextMethod = ReflectionLookup.resolveMethod(9048214655208677848L, lambdaKey);
                boolean hasNext;
                try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasNext) {
                  break;
                }
                Object[] nextArgs = ReflectionLookup.packArgs();
                Method nextMethod = ReflectionLookup.resolveMethod(9048273590301001617L, lambdaKey);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                ActionSpec actionSpec = (ActionSpec) next;
                try {
                  Object[] actionArgs = ReflectionLookup.packArgs(actionKey);
                  Method actionMethod = ReflectionLookup.resolveMethod(9144274050799436630L, lambdaKey);
                  NotificationAction action;
                  try {
                    action = (NotificationAction) actionMethod.invoke(actionSpec, actionArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  result = target.addAction(action);
                  if (loopFlag != 0) {
                    return result;
                  }
                  if (loopFlag == 0) {
                    continue;
                  }
                } catch (IllegalArgumentException e) {
                  throw unwrapThrowable(e);
                }
                break;
              }
              result = target;
              return result;
            } catch (Throwable throwable) {
              throw rethrow(throwable);
            }
          });
      Method showMethod = ReflectionLookup.resolveMethod(-7524604472078096215L, id);
      try {
        showMethod.invoke(null, showArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle String title,
      @NlsContexts.NotificationContent long id, @NlsContexts.NotificationContent String content,
      NotificationType type, Function transformer) {
    try {
      long scheduleKey = id ^ 0x1c0014578889L;
      Object[] scheduleArgs = ReflectionLookup.packArgs((char) (int) (scheduleKey >>> 48),
          (char) (int) (scheduleKey << 16 >>> 48), (ApplicationTask) application -> {
            try {
              long taskKey = 80255211070917L;
              long expireKey = taskKey ^ 0x1c869201d491L;
              int expireKeyHigh = (int) (expireKey >>> 48);
              int expireKeyMiddle = (int) (expireKey << 16 >>> 48);
              int expireKeyLow = (int) (expireKey << 32 >>> 32);
              long notificationKey = taskKey ^ 0x6b80764cd393L;
              // Expires earlier notifications with the same type, title and content.
              Object[] expireArgs = ReflectionLookup.packArgs((char) expireKeyHigh,
                  (Predicate<Notification>) existing -> {
                    try {
                      long matchKey = 35778434946639L;
                      int flag = depthErrorCode();
                      boolean matches;
                      noMatch: {
                        titleCompared: {
                          IllegalArgumentException failure;
                          try {
                            Object[] equalsArgs = ReflectionLookup.packArgs(type, existing.getType());
                            Method equalsMethod = ReflectionLookup.resolveMethod(-2883504960231813714L, matchKey);
                            try {
                              matches = (Boolean) equalsMethod.invoke(null, equalsArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            if (flag != 0) {
                              break titleCompared;
                            }
                            if (!matches) {
                              break noMatch;
                            }
                          } catch (IllegalArgumentException e) {
                            try {
                              throw unwrapThrowable(e);
                            } catch (IllegalArgumentException rethrown) {
                              failure = rethrown;
                              throw unwrapThrowable(failure);
                            }
                          }
                          try {
                            Object[] equalsArgs = ReflectionLookup.packArgs(title, existing.getTitle());
                            Method equalsMethod = ReflectionLookup.resolveMethod(-2883504960231813714L, matchKey);
                            try {
                              matches = (Boolean) equalsMethod.invoke(null, equalsArgs);
                              break titleCompared;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          } catch (IllegalArgumentException e) {
                            failure = e;
                          }
                          throw unwrapThrowable(failure);
                        }
                        contentCompared: {
                          IllegalArgumentException failure;
                          try {
                            if (flag != 0) {
                              break contentCompared;
                            }
                            if (!matches) {
                              break noMatch;
                            }
                          } catch (IllegalArgumentException e) {
                            try {
                              throw unwrapThrowable(e);
                            } catch (IllegalArgumentException rethrown) {
                              failure = rethrown;
                              throw unwrapThrowable(failure);
                            }
                          }
                          try {
                            Object[] equalsArgs = ReflectionLookup.packArgs(content, existing.getContent());
                            Method equalsMethod = ReflectionLookup.resolveMethod(-2883504960231813714L, matchKey);
                            try {
                              matches = (Boolean) equalsMethod.invoke(null, equalsArgs);
                              break contentCompared;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          } catch (IllegalArgumentException e) {
                            failure = e;
                          }
                          throw unwrapThrowable(failure);
                        }
                        try {
                          if (flag != 0) {
                            return matches;
                          }
                          if (matches) {
                            return true;
                          }
                        } catch (IllegalArgumentException e) {
                          throw unwrapThrowable(e);
                        }
                      }
                      matches = false;
                      return matches;
                    } catch (Throwable throwable) {
                      throw rethrow(throwable);
                    }
                  }, (char) expireKeyMiddle, expireKeyLow);
              Method expireMethod = ReflectionLookup.resolveMethod(-1737855147342034321L, taskKey);
              try {
                expireMethod.invoke(null, expireArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] transformArgs = ReflectionLookup.packArgs(new TrackedNotification(title, content, type, notificationKey));
              Method transformMethod = ReflectionLookup.resolveMethod(-1984357766292898838L, taskKey);
              Object transformed;
              try {
                transformed = transformMethod.invoke(transformer, transformArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notifications.Bus.notify((Notification) transformed);
            } catch (Throwable throwable) {
              throw rethrow(throwable);
            }
          }, (int) (scheduleKey << 32 >>> 32));
      Method scheduleMethod = ReflectionLookup.resolveMethod(-9098211075534315406L, id);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void expireMatchingNotifications(char keyHigh, Predicate predicate, char keyMiddle, int keyLow) {
    try {
      long id = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      int flag = getDepth();
      TrackedNotification[] notifications = NotificationsManager.getNotificationsManager()
          .getNotificationsOfType(TrackedNotification.class, null);
      int flagCopy = flag;
      int count = notifications.length;
      int index = 0;
      while (index < count) {
        TrackedNotification notification = notifications[index];
        int loopFlag;
        advanced: {
          nextIndex: {
            checked: {
              IllegalArgumentException failure;
              try {
                loopFlag = flagCopy;
                if (keyHigh < '\0') {
                  break advanced;
                }
                if (loopFlag == 0) {
                  break nextIndex;
                }
                Object[] testArgs = ReflectionLookup.packArgs(notification);
                Method testMethod = ReflectionLookup.resolveMethod(3528844610546883571L, id);
                boolean matches;
                try {
                  matches = (Boolean) testMethod.invoke(predicate, testArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  break checked;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw unwrapThrowable(e);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw unwrapThrowable(failure);
                }
              }
              try {
                notification.expire();
                break checked;
              } catch (IllegalArgumentException e) {
                failure = e;
              }
              throw unwrapThrowable(failure);
            }
            index++;
          }
          loopFlag = flagCopy;
        }
        if (loopFlag == 0) {
          break;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void dispatchNotificationAction(char keyHigh, char keyMiddle, Consumer consumer, int keyLow,
      Runnable runnable) {
    try {
      long id = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long scheduleKey = id ^ 0x6fc6a84c55a4L;
      Object[] scheduleArgs = ReflectionLookup.packArgs((char) (int) (scheduleKey >>> 48),
          (char) (int) (scheduleKey << 16 >>> 48), new ConsumerTask(consumer, runnable),
          (int) (scheduleKey << 32 >>> 32));
      Method scheduleMethod = ReflectionLookup.resolveMethod(6670353305746242911L, id);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void invokeLaterOnEdt(@NotNull char task, char taskNameOrUnused, @NotNull ApplicationTask taskCallback,
      int stripedLockIndexOrUnused) {
    try {
      long id = (long) task << 48 | (long) taskNameOrUnused << 48 >>> 16 | (long) stripedLockIndexOrUnused << 32 >>> 32;
      int stack = depthErrorCode();
      ApplicationTask callback;
      callbackChecked: {
        nullChecked: {
          IllegalArgumentException failure;
          try {
            callback = taskCallback;
            if (stack != 0) {
              break callbackChecked;
            }
            if (callback != null) {
              break nullChecked;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw unwrapThrowable(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw unwrapThrowable(failure);
            }
          }
          try {
            Object[] errorArgs = ReflectionLookup.packArgs(0);
            Method errorMethod = ReflectionLookup.resolveMethod(760032073185304632L, id);
            try {
              errorMethod.invoke(null, errorArgs);
              break nullChecked;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw unwrapThrowable(failure);
        }
        callback = taskCallback;
      }
      final ApplicationTask finalCallback = callback;
      SwingUtilities.invokeLater(() -> {
        try {
          long edtKey = 9548582017942L;
          long retryKey = edtKey ^ 0x6fa7f222ba79L;
          int retryKeyHigh = (int) (retryKey >>> 48);
          int retryKeyMiddle = (int) (retryKey << 16 >>> 48);
          int retryKeyLow = (int) (retryKey << 32 >>> 32);
          long skipKey = edtKey ^ 0x7040494b0246L;
          int skipKeyHigh = (int) (skipKey >>> 48);
          int skipKeyMiddle = (int) (skipKey << 16 >>> 48);
          int skipKeyLow = (int) (skipKey << 32 >>> 32);
          int lambdaFlag = getDepth();
          Application application = ApplicationManager.getApplication();
          int flagCopy = lambdaFlag;
          boolean appCondition;
          conditionChecked: {
            IllegalArgumentException retryFailure;
            rescheduled: {
              Application current;
              retry: {
                notReady: {
                  IllegalArgumentException checkFailure;
                  IllegalArgumentException nestedFailure;
                  checkFailed: {
                    try {
                      current = application;
                      if (flagCopy == 0) {
                        break retry;
                      }
                      if (current == null) {
                        break notReady;
                      }
                    } catch (IllegalArgumentException e) {
                      try {
                        throw unwrapThrowable(e);
                      } catch (IllegalArgumentException rethrown) {
                        checkFailure = rethrown;
                        break checkFailed;
                      }
                    }
                    try {
                      try {
                        appCondition = LoadingState.APP_READY.isOccurred();
                        if (flagCopy == 0) {
                          break conditionChecked;
                        }
                      } catch (IllegalArgumentException e) {
                        checkFailure = e;
                        break checkFailed;
                      }
                      if (!appCondition) {
                        break notReady;
                      }
                      break rescheduled;
                    } catch (IllegalArgumentException e) {
                      nestedFailure = e;
                      throw unwrapThrowable(nestedFailure);
                    }
                  }
                  try {
                    throw unwrapThrowable(checkFailure);
                  } catch (IllegalArgumentException e) {
                    nestedFailure = e;
                  }
                  throw unwrapThrowable(nestedFailure);
                }
                current = application;
              }
              try {
                // Retries later while the application is missing or not ready yet.
                Object[] retryArgs = ReflectionLookup.pack(current == null ? 3000L : 100L,
                    (char) retryKeyHigh, (char) retryKeyMiddle, (Runnable) () -> {
                      try {
                        long retryLambdaKey = 799461592195L;
                        long requeueKey = retryLambdaKey ^ 0x25253f4ec42cL;
                        Object[] requeueArgs = ReflectionLookup.packArgs((char) (int) (requeueKey >>> 48),
                            (char) (int) (requeueKey << 16 >>> 48), finalCallback, (int) (requeueKey << 32 >>> 32));
                        Method requeueMethod = ReflectionLookup.resolveMethod(-3667741962920137513L, retryLambdaKey);
                        try {
                          requeueMethod.invoke(null, requeueArgs);
                          return;
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      } catch (Throwable throwable) {
                        throw rethrow(throwable);
                      }
                    }, retryKeyLow);
                Method retryMethod = ReflectionLookup.resolveMethod(-2759843708930195794L, edtKey);
                try {
                  retryMethod.invoke(null, retryArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flagCopy != 0) {
                  return;
                }
              } catch (IllegalArgumentException e) {
                retryFailure = e;
                throw unwrapThrowable(retryFailure);
              }
            }
            try {
              appCondition = application.isDisposed();
              break conditionChecked;
            } catch (IllegalArgumentException e) {
              retryFailure = e;
            }
            throw unwrapThrowable(retryFailure);
          }
          IllegalArgumentException runFailure;
          try {
            if (appCondition) {
              Object[] skipArgs = ReflectionLookup.pack((char) skipKeyHigh, (char) skipKeyMiddle, skipKeyLow);
              Method skipMethod = ReflectionLookup.resolveMethod(-2759734998378560440L, edtKey);
              try {
                skipMethod.invoke(finalCallback, skipArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flagCopy != 0) {
                return;
              }
            }
          } catch (IllegalArgumentException e) {
            try {
              throw unwrapThrowable(e);
            } catch (IllegalArgumentException rethrown) {
              runFailure = rethrown;
              throw unwrapThrowable(runFailure);
            }
          }
          try {
            Object[] runArgs = ReflectionLookup.packArgs(application);
            Method runMethod = ReflectionLookup.resolveMethod(-2718116111383256483L, edtKey);
            try {
              runMethod.invoke(finalCallback, runArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            runFailure = e;
          }
          throw unwrapThrowable(runFailure);
        } catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      });
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void runOnAppReady(@NotNull long id, @NotNull Runnable runnable) {
    try {
      try {
        if (id >= 0L && runnable == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(1);
          Method errorMethod = ReflectionLookup.resolveMethod(-7967930820864328744L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapThrowable(e);
      }
      IllegalArgumentException failure;
      notReady: {
        try {
          LoadingState state = LoadingState.APP_READY;
          if (id <= 0L) {
            return;
          }
          if (!state.isOccurred()) {
            break notReady;
          }
          Application application = ApplicationManager.getApplication();
          if (id <= 0L) {
            return;
          }
          if (application == null) {
            break notReady;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw unwrapThrowable(e);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw unwrapThrowable(failure);
          }
        }
        ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
        Object[] executeArgs = ReflectionLookup.packArgs(runnable);
        Method executeMethod = ReflectionLookup.resolveMethod(-7887462074232149909L, id);
        try {
          executeMethod.invoke(appExecutorService, executeArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        // Not ready yet: try again after a delay.
        ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
        Object[] scheduleArgs = ReflectionLookup.pack((Runnable) () -> {
          try {
            long retryKey = 41841414027491L;
            Object[] retryArgs = ReflectionLookup.packArgs(retryKey ^ 0x1794452c2bacL, runnable);
            Method retryMethod = ReflectionLookup.resolveMethod(-4980192447938157427L, retryKey);
            try {
              retryMethod.invoke(null, retryArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable throwable) {
            throw rethrow(throwable);
          }
        }, 3000L, TimeUnit.MILLISECONDS);
        Method scheduleMethod = ReflectionLookup.resolveMethod(-7916381055224103686L, id);
        try {
          scheduleMethod.invoke(appScheduledExecutorService, scheduleArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw unwrapThrowable(failure);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void runWhenAppStarted(@NotNull long id, @NotNull Runnable runnable) {
    try {
      long retryKey = id ^ 0x62e5e1b6d006L;
      int retryKeyHigh = (int) (retryKey >>> 48);
      int retryKeyMiddle = (int) (retryKey << 16 >>> 48);
      int retryKeyLow = (int) (retryKey << 32 >>> 32);
      try {
        if (runnable == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(2);
          Method errorMethod = ReflectionLookup.resolveMethod(-5491562128570672770L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapThrowable(e);
      }
      IllegalArgumentException failure;
      finished: {
        notReady: {
          Application application;
          applicationFetched: {
            try {
              LoadingState state = LoadingState.APP_READY;
              if (id < 0L) {
                break finished;
              }
              if (!state.isOccurred()) {
                break notReady;
              }
              application = ApplicationManager.getApplication();
              if (id <= 0L) {
                break applicationFetched;
              }
              if (application == null) {
                break notReady;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw unwrapThrowable(e);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw unwrapThrowable(failure);
              }
            }
            application = ApplicationManager.getApplication();
          }
          Application current = application;
          Application target;
          try {
            target = current;
            if (id > 0L) {
              if (target.isDisposed()) {
                runnable.run();
                return;
              }
              target = current;
            }
          } catch (IllegalArgumentException e) {
            throw unwrapThrowable(e);
          }
          target.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
              new AppStartedListener(runnable));
          return;
        }
        try {
          Object[] retryArgs = ReflectionLookup.pack(3000L, (char) retryKeyHigh, (char) retryKeyMiddle, (Runnable) () -> {
            try {
              long lambdaKey = 29093408074379L;
              Object[] requeueArgs = ReflectionLookup.packArgs(lambdaKey ^ 0x1f98f6025b62L, runnable);
              Method requeueMethod = ReflectionLookup.resolveMethod(-1441463362065969031L, lambdaKey);
              try {
                requeueMethod.invoke(null, requeueArgs);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable throwable) {
              throw rethrow(throwable);
            }
          }, retryKeyLow);
          Method retryMethod = ReflectionLookup.resolveMethod(-5490981380851886895L, id);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
          throw unwrapThrowable(failure);
        }
      }
      try {
        return;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw unwrapThrowable(failure);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static boolean runIfAppAlive(char keyHigh, char runnableParam, int windowParam, Runnable runnable) {
    try {
      long id = (long) keyHigh << 48 | (long) runnableParam << 48 >>> 16 | (long) windowParam << 32 >>> 32;
      Object[] invokeArgs = ReflectionLookup.pack(runnable, id ^ 0x2901ca8328daL, ModalityState.nonModal());
      Method invokeMethod = ReflectionLookup.resolveMethod(-5291224345543255958L, id);
      try {
        return (Boolean) invokeMethod.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static boolean invokeAndWaitIfModal(Runnable runnable, @NotNull long id,
      @NotNull ModalityState modalityState) {
    try {
      long holderKey = id ^ 0x7de73c37dfdcL;
      int holderKeyHigh = (int) (holderKey >>> 48);
      int holderKeyMiddle = (int) (holderKey << 16 >>> 48);
      int holderKeyLow = (int) (holderKey << 32 >>> 32);
      long resultKey = id ^ 0x6101b0c2b369L;
      try {
        if (modalityState == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(3);
          Method errorMethod = ReflectionLookup.resolveMethod(-7087181781984102639L, id);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrapThrowable(e);
      }
      ValueHolder result = new ValueHolder<>((char) holderKeyHigh, (char) holderKeyMiddle, holderKeyLow,
          Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 17818170071160L;
          long setKey = lambdaKey ^ 0xdfd47bd26efL;
          int lambdaFlag = getDepth();
          Application application = ApplicationManager.getApplication();
          int flagCopy = lambdaFlag;
          IllegalArgumentException failure;
          accepted: {
            try {
              try {
                if (application == null || ModalityState.current().accepts(modalityState)) {
                  break accepted;
                }
              } catch (IllegalArgumentException e) {
                throw unwrapThrowable(e);
              }
              // The current modality does not accept the requested one: report failure instead of running.
              Object[] setArgs = ReflectionLookup.packArgs(setKey, Boolean.FALSE);
              Method setMethod = ReflectionLookup.resolveMethod(-7314484622777441403L, lambdaKey);
              try {
                setMethod.invoke(result, setArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flagCopy != 0) {
                return;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw unwrapThrowable(e);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw unwrapThrowable(failure);
              }
            }
          }
          try {
            runnable.run();
            return;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw unwrapThrowable(failure);
        } catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      });
      Object[] resultArgs = ReflectionLookup.packArgs(resultKey);
      Method resultMethod = ReflectionLookup.resolveMethod(-7096798576228461414L, id);
      Object value;
      try {
        value = resultMethod.invoke(result, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static void throwFormattedError(int errorCase) {
    try {
      long key = 135923895031058L;
      String format;
      Object[] formatArgs;
      firstSet: {
        try {
          format = decodeString(-1065074820 - -(char) -16130, -1064943750 + -(char) -5981, (int) key);
          formatArgs = new Object[3];
          switch (errorCase) {
            case 3:
              break;
            default:
              formatArgs[0] = decodeString(-1065074820 - -(char) -16131, -1065074820 - -(char) -4582, (int) key);
              break firstSet;
          }
        } catch (IllegalArgumentException e) {
          throw unwrapThrowable(e);
        }
        formatArgs[0] = decodeString(-1065074820 - -(char) -16132, 1065074820 - (char) -3195, (int) key);
      }
      thirdSet: {
        caseOne: {
          caseTwo: {
            try {
              formatArgs[1] = decodeString(-1065074820 - -(char) -16149, -1064943750 + -(char) -177, (int) key);
              switch (errorCase) {
                case 1:
                  break caseOne;
                case 2:
                  break caseTwo;
                case 3:
                  break;
                default:
                  formatArgs[2] = decodeString(-1065074820 - -(char) -16150, 1064943750 + (char) -14041,
                      (int) key);
                  break thirdSet;
              }
            } catch (IllegalArgumentException e) {
              throw unwrapThrowable(e);
            }
            formatArgs[2] = decodeString(-1065074820 - -(char) -16153, 1065074820 - (char) -1817, (int) key);
            break thirdSet;
          }
          formatArgs[2] = decodeString(-1065074820 - -(char) -16152, 1064943750 + (char) -4725, (int) key);
          break thirdSet;
        }
        formatArgs[2] = decodeString(-1065074820 - -(char) -16151, 1064943750 + (char) -10563, (int) key);
      }
      String message = String.format(format, formatArgs);
      throw new IllegalArgumentException(message);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public static void setDepth(int depth) {
    NotificationBridge.depth = depth;
  }

  public static int getDepth() {
    return depth;
  }

  public static int depthErrorCode() { return depth == 0 ? 110 : 0; }

  private static Throwable unwrapThrowable(Throwable e) {
    return e;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString(int selector, int mix, int key) {
    int slot = (selector ^ key ^ 0xffffd565) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 255; break;
        case 1: seed = 108; break;
        case 2: seed = 15; break;
        case 3: seed = 167; break;
        case 4: seed = 19; break;
        case 5: seed = 110; break;
        case 6: seed = 131; break;
        case 7: seed = 168; break;
        case 8: seed = 122; break;
        case 9: seed = 243; break;
        case 10: seed = 229; break;
        case 11: seed = 241; break;
        case 12: seed = 173; break;
        case 13: seed = 179; break;
        case 14: seed = 133; break;
        case 15: seed = 51; break;
        case 16: seed = 11; break;
        case 17: seed = 223; break;
        case 18: seed = 76; break;
        case 19: seed = 6; break;
        case 20: seed = 94; break;
        case 21: seed = 221; break;
        case 22: seed = 158; break;
        case 23: seed = 209; break;
        case 24: seed = 78; break;
        case 25: seed = 220; break;
        case 26: seed = 187; break;
        case 27: seed = 87; break;
        case 28: seed = 250; break;
        case 29: seed = 205; break;
        case 30: seed = 91; break;
        case 31: seed = 236; break;
        case 32: seed = 0; break;
        case 33: seed = 41; break;
        case 34: seed = 152; break;
        case 35: seed = 107; break;
        case 36: seed = 24; break;
        case 37: seed = 159; break;
        case 38: seed = 248; break;
        case 39: seed = 211; break;
        case 40: seed = 114; break;
        case 41: seed = 218; break;
        case 42: seed = 137; break;
        case 43: seed = 166; break;
        case 44: seed = 80; break;
        case 45: seed = 61; break;
        case 46: seed = 37; break;
        case 47: seed = 67; break;
        case 48: seed = 47; break;
        case 49: seed = 93; break;
        case 50: seed = 124; break;
        case 51: seed = 7; break;
        case 52: seed = 38; break;
        case 53: seed = 228; break;
        case 54: seed = 32; break;
        case 55: seed = 75; break;
        case 56: seed = 141; break;
        case 57: seed = 252; break;
        case 58: seed = 200; break;
        case 59: seed = 88; break;
        case 60: seed = 90; break;
        case 61: seed = 217; break;
        case 62: seed = 239; break;
        case 63: seed = 191; break;
        case 64: seed = 21; break;
        case 65: seed = 16; break;
        case 66: seed = 66; break;
        case 67: seed = 246; break;
        case 68: seed = 134; break;
        case 69: seed = 100; break;
        case 70: seed = 206; break;
        case 71: seed = 153; break;
        case 72: seed = 23; break;
        case 73: seed = 195; break;
        case 74: seed = 154; break;
        case 75: seed = 77; break;
        case 76: seed = 193; break;
        case 77: seed = 210; break;
        case 78: seed = 249; break;
        case 79: seed = 31; break;
        case 80: seed = 95; break;
        case 81: seed = 245; break;
        case 82: seed = 50; break;
        case 83: seed = 230; break;
        case 84: seed = 27; break;
        case 85: seed = 208; break;
        case 86: seed = 182; break;
        case 87: seed = 175; break;
        case 88: seed = 2; break;
        case 89: seed = 165; break;
        case 90: seed = 242; break;
        case 91: seed = 33; break;
        case 92: seed = 240; break;
        case 93: seed = 109; break;
        case 94: seed = 35; break;
        case 95: seed = 113; break;
        case 96: seed = 190; break;
        case 97: seed = 216; break;
        case 98: seed = 198; break;
        case 99: seed = 253; break;
        case 100: seed = 227; break;
        case 101: seed = 98; break;
        case 102: seed = 138; break;
        case 103: seed = 4; break;
        case 104: seed = 84; break;
        case 105: seed = 13; break;
        case 106: seed = 49; break;
        case 107: seed = 59; break;
        case 108: seed = 89; break;
        case 109: seed = 121; break;
        case 110: seed = 185; break;
        case 111: seed = 8; break;
        case 112: seed = 212; break;
        case 113: seed = 172; break;
        case 114: seed = 36; break;
        case 115: seed = 62; break;
        case 116: seed = 116; break;
        case 117: seed = 132; break;
        case 118: seed = 162; break;
        case 119: seed = 104; break;
        case 120: seed = 64; break;
        case 121: seed = 20; break;
        case 122: seed = 222; break;
        case 123: seed = 225; break;
        case 124: seed = 96; break;
        case 125: seed = 82; break;
        case 126: seed = 161; break;
        case 127: seed = 111; break;
        case 128: seed = 53; break;
        case 129: seed = 97; break;
        case 130: seed = 74; break;
        case 131: seed = 238; break;
        case 132: seed = 79; break;
        case 133: seed = 73; break;
        case 134: seed = 188; break;
        case 135: seed = 26; break;
        case 136: seed = 55; break;
        case 137: seed = 234; break;
        case 138: seed = 83; break;
        case 139: seed = 56; break;
        case 140: seed = 63; break;
        case 141: seed = 244; break;
        case 142: seed = 70; break;
        case 143: seed = 194; break;
        case 144: seed = 235; break;
        case 145: seed = 128; break;
        case 146: seed = 60; break;
        case 147: seed = 130; break;
        case 148: seed = 25; break;
        case 149: seed = 40; break;
        case 150: seed = 148; break;
        case 151: seed = 155; break;
        case 152: seed = 52; break;
        case 153: seed = 201; break;
        case 154: seed = 202; break;
        case 155: seed = 213; break;
        case 156: seed = 115; break;
        case 157: seed = 189; break;
        case 158: seed = 99; break;
        case 159: seed = 233; break;
        case 160: seed = 215; break;
        case 161: seed = 129; break;
        case 162: seed = 85; break;
        case 163: seed = 142; break;
        case 164: seed = 68; break;
        case 165: seed = 183; break;
        case 166: seed = 42; break;
        case 167: seed = 140; break;
        case 168: seed = 17; break;
        case 169: seed = 105; break;
        case 170: seed = 44; break;
        case 171: seed = 39; break;
        case 172: seed = 174; break;
        case 173: seed = 157; break;
        case 174: seed = 151; break;
        case 175: seed = 204; break;
        case 176: seed = 18; break;
        case 177: seed = 103; break;
        case 178: seed = 30; break;
        case 179: seed = 160; break;
        case 180: seed = 178; break;
        case 181: seed = 58; break;
        case 182: seed = 139; break;
        case 183: seed = 135; break;
        case 184: seed = 123; break;
        case 185: seed = 147; break;
        case 186: seed = 10; break;
        case 187: seed = 1; break;
        case 188: seed = 3; break;
        case 189: seed = 214; break;
        case 190: seed = 136; break;
        case 191: seed = 163; break;
        case 192: seed = 9; break;
        case 193: seed = 34; break;
        case 194: seed = 12; break;
        case 195: seed = 226; break;
        case 196: seed = 72; break;
        case 197: seed = 169; break;
        case 198: seed = 251; break;
        case 199: seed = 54; break;
        case 200: seed = 181; break;
        case 201: seed = 117; break;
        case 202: seed = 231; break;
        case 203: seed = 192; break;
        case 204: seed = 196; break;
        case 205: seed = 224; break;
        case 206: seed = 254; break;
        case 207: seed = 237; break;
        case 208: seed = 29; break;
        case 209: seed = 177; break;
        case 210: seed = 164; break;
        case 211: seed = 22; break;
        case 212: seed = 48; break;
        case 213: seed = 180; break;
        case 214: seed = 145; break;
        case 215: seed = 118; break;
        case 216: seed = 199; break;
        case 217: seed = 144; break;
        case 218: seed = 14; break;
        case 219: seed = 43; break;
        case 220: seed = 143; break;
        case 221: seed = 150; break;
        case 222: seed = 171; break;
        case 223: seed = 92; break;
        case 224: seed = 28; break;
        case 225: seed = 170; break;
        case 226: seed = 149; break;
        case 227: seed = 106; break;
        case 228: seed = 219; break;
        case 229: seed = 86; break;
        case 230: seed = 126; break;
        case 231: seed = 69; break;
        case 232: seed = 57; break;
        case 233: seed = 146; break;
        case 234: seed = 207; break;
        case 235: seed = 127; break;
        case 236: seed = 81; break;
        case 237: seed = 119; break;
        case 238: seed = 184; break;
        case 239: seed = 102; break;
        case 240: seed = 101; break;
        case 241: seed = 247; break;
        case 242: seed = 5; break;
        case 243: seed = 197; break;
        case 244: seed = 112; break;
        case 245: seed = 71; break;
        case 246: seed = 120; break;
        case 247: seed = 232; break;
        case 248: seed = 125; break;
        case 249: seed = 45; break;
        case 250: seed = 176; break;
        case 251: seed = 186; break;
        case 252: seed = 65; break;
        case 253: seed = 46; break;
        case 254: seed = 203; break;
        default: seed = 156; break;
      }
      int seedValue = seed;
      int mixed;
      int evenKey = ((mixed = mix ^ key) & 0xff) - seedValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seedValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
