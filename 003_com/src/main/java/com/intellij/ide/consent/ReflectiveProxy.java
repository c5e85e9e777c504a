package com.intellij.ide.consent;

import com.intellij.account.model.AgreementHolder;
import com.intellij.ide.consent.ActionRegistry;
import com.intellij.ide.codewithme.ClientHandle;
import com.intellij.ide.consent.model.Cursor;
import com.intellij.ide.codewithme.DialogOwner;
import com.intellij.ide.codewithme.NamedValue;
import com.intellij.ide.codewithme.Probe;
import com.intellij.ide.consent.model.Slot;
import com.intellij.ide.consent.model.Token;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Member calls are dispatched reflectively; ReflectionAccess resolves methods and fields from numeric keys.
public class ReflectiveProxy implements ActionHandler2 {

  @NotNull
  private final AgreementListener session;

  public ReflectiveProxy(@NotNull AgreementListener session, long key) {
    if (session == null) {
      fail(0);
    }
    this.session = session;
  }

  @Override
  @NlsSafe
  @NotNull
  public String describe(@NotNull char high, @NotNull ActionRegistry registry, char middle, int low) {
    try {
      // the three parameters together form the lookup key
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      if (registry == null) {
        Object[] arguments = ReflectionLookup.packArgs(1);
        Method method = ReflectionLookup.resolveMethod(-3479973408772547062L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object target = ReflectionLookup.resolveField(-3480664678749029897L, key).get(this);
      Object[] arguments = ReflectionLookup.packArgs(registry);
      Method method = ReflectionLookup.resolveMethod(-3599162760956881051L, key);
      String result;
      try {
        result = (String) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (low >= 0 && result == null) {
        Object[] failArguments = ReflectionLookup.packArgs(2);
        Method failMethod = ReflectionLookup.resolveMethod(-3479973408772547062L, key);
        try {
          failMethod.invoke(null, failArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String lookupName(@NotNull ActionRegistry registry, long key) {
    try {
      long nameKey = key ^ 0x33ac649e6cdL;
      if (registry == null) {
        Object[] arguments = ReflectionLookup.packArgs(3);
        Method method = ReflectionLookup.resolveMethod(1855181847799744512L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object target = ReflectionLookup.resolveField(1853364813191704573L, key).get(this);
      Object[] arguments = ReflectionLookup.packArgs(registry, nameKey);
      Method method = ReflectionLookup.resolveMethod(1853252484500735870L, key);
      try {
        return (String) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String findText(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long firstKey = key ^ 0x259f9b28225L;
      long secondKey = key ^ 0x3c7758ba542fL;
      long messageKey = key ^ 0x7e842c4e6085L;
      long thirdKey = key ^ 0x6e21e124c72bL;
      int mode = NotificationBridge.getDepth();
      if (holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(4);
        Method method = ReflectionLookup.resolveMethod(-5108257317720692571L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int flag;
      Object[] firstArguments = ReflectionLookup.packArgs(firstKey, holder);
      Method firstMethod = ReflectionLookup.resolveMethod(-5108163571201811049L, key);
      try {
        flag = ((Boolean) firstMethod.invoke(this, firstArguments)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      firstMessage:
      {
        if (key > 0L && mode == 0) {
          if (flag != 0) {
            break firstMessage;
          }
          Object[] arguments = ReflectionLookup.packArgs(secondKey, holder);
          Method method = ReflectionLookup.resolveMethod(-5107965139184008467L, key);
          try {
            flag = ((Boolean) method.invoke(this, arguments)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (mode == 0) {
          if (flag != 0) {
            break firstMessage;
          }
          Object[] arguments = ReflectionLookup.packArgs(thirdKey, holder);
          Method method = ReflectionLookup.resolveMethod(-5108057166079708149L, key);
          try {
            flag = ((Boolean) method.invoke(this, arguments)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (key > 0L) {
          if (flag == 0) {
            return null;
          }
          flag = -332393520 - 15120;
        }
        Object[] arguments = ReflectionLookup.pack(decode(flag, -332393520 - 10749, (int) key), messageKey,
          new Object[0]);
        Method method = ReflectionLookup.resolveMethod(-4903168795843759116L, key);
        try {
          return (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionLookup.pack(decode(-332393520 - 15119, 332393520 + 31371, (int) key),
        messageKey, new Object[0]);
      Method method = ReflectionLookup.resolveMethod(-4903168795843759116L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean checkFlag(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long flagKey = key ^ 0x43ddc186479aL;
      int mode = NotificationBridge.getDepth();
      if (mode == 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(5);
        Method method = ReflectionLookup.resolveMethod(4269079643593992832L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionLookup.packArgs(flagKey);
      Method method = ReflectionLookup.resolveMethod(4226194971757628531L, key);
      try {
        return (Boolean) method.invoke(holder, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean isVisible(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long visibleKey = key ^ 0x2f7f3af95bd8L;
      int mode = NotificationBridge.getDepth();
      if (mode == 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(6);
        Method method = ReflectionLookup.resolveMethod(-1354194256586228598L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionLookup.packArgs(visibleKey);
      Method method = ReflectionLookup.resolveMethod(-1392704649754658330L, key);
      try {
        return (Boolean) method.invoke(holder, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  protected boolean isEmptyValue(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long clientKey = key ^ 0x63b7f9bc91b5L;
      long probeKey = key ^ 0x480dfd34bd29L;
      int mode = NotificationBridge.getDepth();
      if (mode == 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(7);
        Method method = ReflectionLookup.resolveMethod(9092975632036605838L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (mode != 0 || holder instanceof DialogOwner) {
        var role = (DialogOwner) holder;
        Object[] arguments = ReflectionLookup.packArgs(clientKey);
        Method method = ReflectionLookup.resolveMethod(8989514496248058786L, key);
        Object client;
        try {
          client = method.invoke(role, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] probeArguments = ReflectionLookup.packArgs(new Probe(), probeKey);
        Method probeMethod = ReflectionLookup.resolveMethod(8989560716351152255L, key);
        Object value;
        try {
          value = probeMethod.invoke(client, probeArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Boolean isEmpty = Boolean.TRUE.equals(value);

        return isEmpty;
      }
      return false;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @NotNull
  public String formatMessage(@NotNull char high, char middle, int low, @NotNull AgreementHolder holder) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long clientKey = key ^ 0x17f14b7127a0L;
      long propertyKey = key ^ 0x3c4b4ff90b3cL;
      long textKey = key ^ 0x686fb19eb394L;
      long formatKey = key ^ 0x64e37fa711bbL;
      int depth = NotificationBridge.depthErrorCode();
      if (depth != 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(8);
        Method method = ReflectionLookup.resolveMethod(-4024589210989192805L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = holder;
      String valueRendered;
      int messageId;
      textReady:
      {
        defaultMessage:
        {
          castValue:
          {
            queryHolder:
            {
              if (low >= 0) {
                break castValue;
              }
              if (depth == 0) {
                break queryHolder;
              }
              if (holder instanceof DialogOwner) {
                var role = (DialogOwner) holder;
                Object[] arguments = ReflectionLookup.packArgs(clientKey);
                Method method = ReflectionLookup.resolveMethod(-3831332340989516361L, key);
                ClientHandle handle;
                try {
                  handle = (ClientHandle) method.invoke(role, arguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] messageArguments = ReflectionLookup.packArgs(new Slot(), propertyKey);
                Method messageMethod = ReflectionLookup.resolveMethod(-3831400474416310678L, key);
                Object messageValue;
                try {
                  messageValue = messageMethod.invoke(handle, messageArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                String messageRendered = String.valueOf(messageValue);
                Object[] linkArguments = ReflectionLookup.packArgs(new Cursor(), propertyKey);
                Method linkMethod = ReflectionLookup.resolveMethod(-3831400474416310678L, key);
                Object linkValue;
                try {
                  linkValue = linkMethod.invoke(handle, linkArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                String linkRendered = String.valueOf(linkValue);
                String suffix = messageRendered;
                if (depth != 0) {
                  if (StringUtil.isEmpty(suffix)) {
                    suffix = "";
                  } else {
                    suffix = decode(-1077526470 - -27075, 1077526470 - 26441, (int) key) + messageRendered;
                  }
                }
                valueRendered = linkRendered + suffix;
                messageId = depth;
                if (high < '\0') {
                  break textReady;
                }
                if (messageId != 0) {
                  break defaultMessage;
                }
              }
              value = holder;
            }
            Object[] arguments = ReflectionLookup.packArgs(textKey);
            Method method = ReflectionLookup.resolveMethod(-3877262140597780262L, key);
            try {
              value = method.invoke(value, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          valueRendered = (String) value;
        }
        messageId = -1077526470 - -27074;
      }
      String message = decode(messageId, -1077526470 - -27702, (int) key);
      if (middle <= '\0') {
        return message;
      }
      int count = 1;
      if (depth != 0) {
        Object[] formatArguments = new Object[count];
        formatArguments[0] = valueRendered;
        Object[] arguments = ReflectionLookup.pack(message, formatKey, formatArguments);
        Method method = ReflectionLookup.resolveMethod(-3834133857907866934L, key);
        try {
          message = (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (message != null) {
          return message;
        }
        count = 9;
      }
      Object[] arguments = ReflectionLookup.packArgs(count);
      Method method = ReflectionLookup.resolveMethod(-4024589210989192805L, key);
      try {
        method.invoke(null, arguments);
        return message;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String formatDateRange(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long dateKey = key ^ 0x793f098c9468L;
      int dateKeyHigh = (int) (dateKey >>> 48);
      int dateKeyMiddle = (int) (dateKey << 16 >>> 48);
      int dateKeyLow = (int) (dateKey << 32 >>> 32);
      long resolveKey = key ^ 0x67562410f2caL;
      long messageKey = key ^ 0x6b36089d927aL;
      int mode = NotificationBridge.getDepth();
      if (holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(10);
        Method method = ReflectionLookup.resolveMethod(5468714353578744410L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] fromArguments = ReflectionLookup.packArgs((char) dateKeyHigh, holder, (char) dateKeyMiddle, dateKeyLow);
      Method fromMethod = ReflectionLookup.resolveMethod(5468641828293621204L, key);
      Date from;
      try {
        from = (Date) fromMethod.invoke(this, fromArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tillArguments = ReflectionLookup.packArgs(holder, resolveKey);
      Method tillMethod = ReflectionLookup.resolveMethod(5468307846273951246L, key);
      Date till;
      try {
        till = (Date) tillMethod.invoke(this, tillArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = from;
      int state = mode;
      if (key >= 0L) {
        if (state == 0) {
          if (value == null) {
            return null;
          }
          value = till;
        }
        state = mode;
      }
      if (state == 0) {
        if (value == null) {
          return null;
        }
        value = new Date();
      }
      Object[] compareArguments = ReflectionLookup.packArgs(till);
      Method compareMethod = ReflectionLookup.resolveMethod(5358867324408960018L, key);
      try {
        value = compareMethod.invoke(value, compareArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int after = ((Boolean) value).booleanValue() ? 1 : 0;
      if (key >= 0L) {
        if (after != 0) {
          Object[] arguments = ReflectionLookup.pack(decode(-922994940 - 3274, 922994940 + 7280, (int) key),
            messageKey, new Object[]{});
          Method method = ReflectionLookup.resolveMethod(5263410847583043851L, key);
          try {
            return (String) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        after = -922994940 - 3273;
      }
      Object[] arguments = ReflectionLookup.pack(decode(after, -922994940 - -3562, (int) key), messageKey,
        new Object[]{});
      Method method = ReflectionLookup.resolveMethod(5263410847583043851L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected Date parseDate(@NotNull char high, @NotNull AgreementHolder holder, char middle, int low) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long dateKey = key ^ 0x49374cb15c53L;
      int dateKeyHigh = (int) (dateKey >>> 48);
      int dateKeyMiddle = (int) (dateKey << 16 >>> 48);
      int dateKeyLow = (int) (dateKey << 32 >>> 32);
      int depth = NotificationBridge.depthErrorCode();
      if (depth != 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(11);
        Method method = ReflectionLookup.resolveMethod(-2338283524556550606L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionLookup.pack((char) dateKeyHigh, (char) dateKeyMiddle, dateKeyLow);
      Method method = ReflectionLookup.resolveMethod(-2446585178765002251L, key);
      try {
        return (Date) method.invoke(holder, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  protected Date resolveDate(@NotNull AgreementHolder holder, long key) {
    try {
      long clientKey = key ^ 0x7f72185b56abL;
      long nameKey = key ^ 0x202c65645813L;
      int nameKeyHigh = (int) (nameKey >>> 48);
      int nameKeyMiddle = (int) (nameKey << 16 >>> 48);
      int nameKeyLow = (int) (nameKey << 32 >>> 32);
      long valueKey = key ^ 0x1d6feaa206aaL;
      long propertyKey = key ^ 0x54c81cd37a37L;
      int depth = NotificationBridge.depthErrorCode();
      if (holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(12);
        Method method = ReflectionLookup.resolveMethod(-5102963289504814960L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Date date = null;

      if (depth != 0 && !(holder instanceof DialogOwner)) return date;

      var role = (DialogOwner) holder;
      Object[] arguments = ReflectionLookup.packArgs(clientKey);
      Method method = ReflectionLookup.resolveMethod(-4909144545508141892L, key);
      ClientHandle handle;
      try {
        handle = (ClientHandle) method.invoke(role, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArguments = ReflectionLookup.pack((char) nameKeyHigh, (char) nameKeyMiddle, nameKeyLow);
      Method nameMethod = ReflectionLookup.resolveMethod(-4910609968272444099L, key);
      String propertyValue;
      try {
        propertyValue = (String) nameMethod.invoke(role, nameArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] valueArguments = ReflectionLookup.packArgs(new NamedValue(propertyValue, valueKey), propertyKey);
      Method valueMethod = ReflectionLookup.resolveMethod(-4909124726597785759L, key);
      Object value;
      try {
        value = valueMethod.invoke(handle, valueArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      date = (Date) value;

      return date;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String getLabel(@NotNull long key, @NotNull AgreementHolder holder) {
    try {
      long labelKey = key ^ 0x478a694e5695L;
      int depth = NotificationBridge.depthErrorCode();
      if (depth != 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(13);
        Method method = ReflectionLookup.resolveMethod(4578671974584643124L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionLookup.packArgs(labelKey);
      Method method = ReflectionLookup.resolveMethod(4482017715380873527L, key);
      try {
        return (String) method.invoke(holder, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NlsSafe
  @Nullable
  public String buildTitle(@NotNull char high, char middle, @NotNull AgreementHolder holder, int low) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long clientKey = key ^ 0x3124c315d53dL;
      long tokenKey = key ^ 0x1a9ec79df9a1L;
      long formatKey = key ^ 0x4236f7c3e326L;
      int depth = NotificationBridge.depthErrorCode();
      if (depth != 0 && holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(14);
        Method method = ReflectionLookup.resolveMethod(4231395432468212486L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      textReady:
      {
        if (depth == 0 || holder instanceof DialogOwner) {
          var role = (DialogOwner) holder;
          Object[] arguments = ReflectionLookup.packArgs(clientKey);
          Method method = ReflectionLookup.resolveMethod(4055906381754947370L, key);
          ClientHandle handle;
          try {
            handle = (ClientHandle) method.invoke(role, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] tokenArguments = ReflectionLookup.packArgs(new Token(), tokenKey);
          Method tokenMethod = ReflectionLookup.resolveMethod(4055780932261766391L, key);
          Object obj;
          try {
            obj = tokenMethod.invoke(handle, tokenArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String rendered;
          if (depth != 0 && obj == null) {
            rendered = null;
          } else {
            rendered = obj.toString();
          }
          text = rendered;
          if (middle < '\0' || depth != 0) {
            break textReady;
          }
        }
        text = null;
      }
      String name = text;
      int count = depth;
      if (low >= 0) {
        if (count != 0) {
          if (name == null) {
            return null;
          }
          name = decode(933349470 + (char) -27898, -933349470 - 23021, (int) key);
        }
        count = 1;
      }
      Object[] formatArguments = new Object[count];
      formatArguments[0] = text;
      Object[] arguments = ReflectionLookup.pack(name, formatKey, formatArguments);
      Method method = ReflectionLookup.resolveMethod(4059798558759350359L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public String findDescription(@NotNull AgreementHolder holder, @NotNull long key, @NotNull ActionRegistry registry) {
    try {
      long checkKey = key ^ 0x30905069aa71L;
      long serviceKey = key ^ 0x24ece2ec393dL;
      long providerKey = key ^ 0x5d36b6b3d97aL;
      long renderKey = key ^ 0x213fd26fcb59L;
      int renderKeyHigh = (int) (renderKey >>> 48);
      int renderKeyMiddle = (int) (renderKey << 16 >>> 48);
      int renderKeyLow = (int) (renderKey << 32 >>> 32);
      long messageKey = key ^ 0x7263249d9edbL;
      if (holder == null) {
        Object[] arguments = ReflectionLookup.packArgs(15);
        Method method = ReflectionLookup.resolveMethod(5135757171084236539L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object value = registry;
      if (key > 0L) {
        if (value == null) {
          Object[] arguments = ReflectionLookup.packArgs(16);
          Method method = ReflectionLookup.resolveMethod(5135757171084236539L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] arguments = ReflectionLookup.packArgs(checkKey, holder);
        Method method = ReflectionLookup.resolveMethod(5134895377807850675L, key);
        try {
          value = method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean enabled = (Boolean) value;
      if (enabled) {
        Object[] serviceArguments = ReflectionLookup.packArgs(serviceKey);
        Method serviceMethod = ReflectionLookup.resolveMethod(5024490397622712400L, key);
        Object service;
        try {
          service = serviceMethod.invoke(null, serviceArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] providerArguments = ReflectionLookup.packArgs(providerKey);
        Method providerMethod = ReflectionLookup.resolveMethod(4992942765297792188L, key);
        Object provider;
        try {
          provider = providerMethod.invoke(service, providerArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] renderArguments = ReflectionLookup.packArgs(registry, false, (char) renderKeyHigh, (char) renderKeyMiddle,
          renderKeyLow);
        Method renderMethod = ReflectionLookup.resolveMethod(4992409549820205663L, key);
        String descr;
        try {
          descr = (String) renderMethod.invoke(provider, renderArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] arguments = ReflectionLookup.pack(decode(-453240060 - -2964, -453240060 - -25786, (int) key),
          messageKey, new Object[]{});
        Method method = ReflectionLookup.resolveMethod(5019962252415995306L, key);
        try {
          return (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void fail(int opcode) {
    long key = 19539729660992L;
    int mode = NotificationBridge.getDepth();
    final String message;
    switch (opcode) {
      case 2, 9 -> message = decode(1923452250 - 12098, 1923452250 - (char) -29544, (int) key);
      default -> message = decode(1923452250 - 12097, 1923452250 - 3737, (int) key);
    }

    int argCount = opcode;
    if (mode == 0) {
      switch (opcode) {
        case 2, 9 -> argCount = 2;
        default -> argCount = 3;
      }
    }
    final Object[] arguments = new Object[argCount];
    if (mode == 0) {
      switch (opcode) {
        case 1, 3 -> arguments[0] = decode(1923452250 - 12096, 1923452250 - 17857, (int) key);
        case 2, 9 -> arguments[0] = decode(1923452250 - 12093, -1923452250 - -23549, (int) key);
        case 4, 5, 6, 7, 15 -> arguments[0] = decode(1923452250 - 12094, -1923452250 - -23098, (int) key);
        case 8, 10, 11, 12, 13, 14 -> arguments[0] = decode(1923452250 - 12091, 1923452250 - 6656, (int) key);
        case 16 -> arguments[0] = decode(1923452250 - 12092, -1923452250 - -16349, (int) key);
        default -> arguments[0] = decode(1923452250 - 12095, -1923452250 - -20142, (int) key);
      }
    }
    // with a nonzero mode each branch falls through into the next one
    switch (opcode) {
      default:
        arguments[1] = decode(1923452250 - 12121, -1923452250 - -17140, (int) key);
        if (mode == 0) {
          break;
        }
      case 2:
        arguments[1] = decode(1923452250 - 12122, -1923452250 - -26048, (int) key);
        if (mode == 0) {
          break;
        }
      case 9:
        arguments[1] = decode(1923452250 - 12119, -1923452250 - -23856, (int) key);
    }
    switch (opcode) {
      default:
        arguments[2] = decode(1923452250 - 12120, -1923452250 - -17346, (int) key);
        if (mode == 0) {
          break;
        }
      case 1:
        arguments[2] = decode(1923452250 - 12117, -1923452250 - -28224, (int) key);
        if (mode == 0) {
          break;
        }
      case 2:
      case 9:
        if (mode == 0) {
          break;
        }
      case 3:
        arguments[2] = decode(1923452250 - 12118, 1923452250 - 11776, (int) key);
        if (mode == 0) {
          break;
        }
      case 4:
        arguments[2] = decode(1923452250 - 12115, 1923452250 - 16696, (int) key);
        if (mode == 0) {
          break;
        }
      case 5:
        arguments[2] = decode(1923452250 - 12116, 1923452250 - 17645, (int) key);
        if (mode == 0) {
          break;
        }
      case 6:
        arguments[2] = decode(1923452250 - 12113, 1923452250 - 16870, (int) key);
        if (mode == 0) {
          break;
        }
      case 7:
        arguments[2] = decode(1923452250 - 12114, -1923452250 - -27257, (int) key);
        if (mode == 0) {
          break;
        }
      case 8:
        arguments[2] = decode(1923452250 - 12111, 1923452250 - 21339, (int) key);
        if (mode == 0) {
          break;
        }
      case 10:
        arguments[2] = decode(1923452250 - 12112, -1923452250 - -8858, (int) key);
        if (mode == 0) {
          break;
        }
      case 11:
        arguments[2] = decode(1923452250 - 12109, -1923452250 - -19758, (int) key);
        if (mode == 0) {
          break;
        }
      case 12:
        arguments[2] = decode(1923452250 - 12110, -1923452250 - -18697, (int) key);
        if (mode == 0) {
          break;
        }
      case 13:
        arguments[2] = decode(1923452250 - 12107, 1923452250 - 18943, (int) key);
        if (mode == 0) {
          break;
        }
      case 14:
        arguments[2] = decode(1923452250 - 12108, 1923452250 - 19547, (int) key);
        if (mode == 0) {
          break;
        }
      case 15:
      case 16:
        arguments[2] = decode(1923452250 - 12073, -1923452250 - -13599, (int) key);
    }
    final String formatted = String.format(message, arguments);
    throw switch (opcode) {
      case 2, 9 -> new IllegalStateException(formatted);
      default -> new IllegalArgumentException(formatted);
    };
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table read by decode(...).
  static {
    String[] strings = new String[33];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0018';
    int position = -1;
    int seed = 85;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 122;
            break;
          case 1:
            mask = 92;
            break;
          case 2:
            mask = 69;
            break;
          case 3:
            mask = 118;
            break;
          case 4:
            mask = 121;
            break;
          case 5:
            mask = 3;
            break;
          default:
            mask = 45;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\f';
      position = -1;
      seed = 43;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[33];
  }

  private static String decode(int begin, int mix, int sz) {
    int idx = (begin ^ sz ^ 0x6251) & 0xffff;
    if (decodedStrings[idx] == null) {
      char[] chars = encodedStrings[idx].toCharArray();
      int rand;
      switch (chars[0] & 0xff) {
        case 0:
          rand = 171;
          break;
        case 1:
          rand = 33;
          break;
        case 2:
          rand = 175;
          break;
        case 3:
          rand = 207;
          break;
        case 4:
          rand = 89;
          break;
        case 5:
          rand = 48;
          break;
        case 6:
          rand = 212;
          break;
        case 7:
          rand = 232;
          break;
        case 8:
          rand = 152;
          break;
        case 9:
          rand = 23;
          break;
        case 10:
          rand = 184;
          break;
        case 11:
          rand = 72;
          break;
        case 12:
          rand = 183;
          break;
        case 13:
          rand = 208;
          break;
        case 14:
          rand = 176;
          break;
        case 15:
          rand = 86;
          break;
        case 16:
          rand = 58;
          break;
        case 17:
          rand = 73;
          break;
        case 18:
          rand = 67;
          break;
        case 19:
          rand = 123;
          break;
        case 20:
          rand = 29;
          break;
        case 21:
          rand = 161;
          break;
        case 22:
          rand = 170;
          break;
        case 23:
          rand = 4;
          break;
        case 24:
          rand = 60;
          break;
        case 25:
          rand = 240;
          break;
        case 26:
          rand = 36;
          break;
        case 27:
          rand = 0;
          break;
        case 28:
          rand = 147;
          break;
        case 29:
          rand = 135;
          break;
        case 30:
          rand = 252;
          break;
        case 31:
          rand = 217;
          break;
        case 32:
          rand = 157;
          break;
        case 33:
          rand = 236;
          break;
        case 34:
          rand = 255;
          break;
        case 35:
          rand = 31;
          break;
        case 36:
          rand = 101;
          break;
        case 37:
          rand = 49;
          break;
        case 38:
          rand = 34;
          break;
        case 39:
          rand = 215;
          break;
        case 40:
          rand = 107;
          break;
        case 41:
          rand = 142;
          break;
        case 42:
          rand = 218;
          break;
        case 43:
          rand = 145;
          break;
        case 44:
          rand = 21;
          break;
        case 45:
          rand = 137;
          break;
        case 46:
          rand = 174;
          break;
        case 47:
          rand = 136;
          break;
        case 48:
          rand = 7;
          break;
        case 49:
          rand = 16;
          break;
        case 50:
          rand = 239;
          break;
        case 51:
          rand = 118;
          break;
        case 52:
          rand = 116;
          break;
        case 53:
          rand = 6;
          break;
        case 54:
          rand = 185;
          break;
        case 55:
          rand = 24;
          break;
        case 56:
          rand = 96;
          break;
        case 57:
          rand = 158;
          break;
        case 58:
          rand = 64;
          break;
        case 59:
          rand = 193;
          break;
        case 60:
          rand = 155;
          break;
        case 61:
          rand = 5;
          break;
        case 62:
          rand = 104;
          break;
        case 63:
          rand = 141;
          break;
        case 64:
          rand = 205;
          break;
        case 65:
          rand = 25;
          break;
        case 66:
          rand = 81;
          break;
        case 67:
          rand = 122;
          break;
        case 68:
          rand = 80;
          break;
        case 69:
          rand = 53;
          break;
        case 70:
          rand = 55;
          break;
        case 71:
          rand = 222;
          break;
        case 72:
          rand = 203;
          break;
        case 73:
          rand = 91;
          break;
        case 74:
          rand = 109;
          break;
        case 75:
          rand = 121;
          break;
        case 76:
          rand = 228;
          break;
        case 77:
          rand = 190;
          break;
        case 78:
          rand = 179;
          break;
        case 79:
          rand = 196;
          break;
        case 80:
          rand = 94;
          break;
        case 81:
          rand = 146;
          break;
        case 82:
          rand = 10;
          break;
        case 83:
          rand = 242;
          break;
        case 84:
          rand = 57;
          break;
        case 85:
          rand = 27;
          break;
        case 86:
          rand = 247;
          break;
        case 87:
          rand = 200;
          break;
        case 88:
          rand = 46;
          break;
        case 89:
          rand = 250;
          break;
        case 90:
          rand = 253;
          break;
        case 91:
          rand = 223;
          break;
        case 92:
          rand = 92;
          break;
        case 93:
          rand = 211;
          break;
        case 94:
          rand = 82;
          break;
        case 95:
          rand = 224;
          break;
        case 96:
          rand = 140;
          break;
        case 97:
          rand = 251;
          break;
        case 98:
          rand = 164;
          break;
        case 99:
          rand = 113;
          break;
        case 100:
          rand = 244;
          break;
        case 101:
          rand = 213;
          break;
        case 102:
          rand = 69;
          break;
        case 103:
          rand = 32;
          break;
        case 104:
          rand = 42;
          break;
        case 105:
          rand = 79;
          break;
        case 106:
          rand = 76;
          break;
        case 107:
          rand = 51;
          break;
        case 108:
          rand = 87;
          break;
        case 109:
          rand = 84;
          break;
        case 110:
          rand = 83;
          break;
        case 111:
          rand = 112;
          break;
        case 112:
          rand = 229;
          break;
        case 113:
          rand = 74;
          break;
        case 114:
          rand = 227;
          break;
        case 115:
          rand = 18;
          break;
        case 116:
          rand = 110;
          break;
        case 117:
          rand = 95;
          break;
        case 118:
          rand = 139;
          break;
        case 119:
          rand = 221;
          break;
        case 120:
          rand = 153;
          break;
        case 121:
          rand = 219;
          break;
        case 122:
          rand = 93;
          break;
        case 123:
          rand = 44;
          break;
        case 124:
          rand = 188;
          break;
        case 125:
          rand = 54;
          break;
        case 126:
          rand = 154;
          break;
        case 127:
          rand = 20;
          break;
        case 128:
          rand = 197;
          break;
        case 129:
          rand = 130;
          break;
        case 130:
          rand = 245;
          break;
        case 131:
          rand = 105;
          break;
        case 132:
          rand = 59;
          break;
        case 133:
          rand = 177;
          break;
        case 134:
          rand = 182;
          break;
        case 135:
          rand = 106;
          break;
        case 136:
          rand = 149;
          break;
        case 137:
          rand = 40;
          break;
        case 138:
          rand = 201;
          break;
        case 139:
          rand = 234;
          break;
        case 140:
          rand = 138;
          break;
        case 141:
          rand = 70;
          break;
        case 142:
          rand = 37;
          break;
        case 143:
          rand = 220;
          break;
        case 144:
          rand = 30;
          break;
        case 145:
          rand = 88;
          break;
        case 146:
          rand = 26;
          break;
        case 147:
          rand = 216;
          break;
        case 148:
          rand = 14;
          break;
        case 149:
          rand = 168;
          break;
        case 150:
          rand = 133;
          break;
        case 151:
          rand = 204;
          break;
        case 152:
          rand = 230;
          break;
        case 153:
          rand = 206;
          break;
        case 154:
          rand = 127;
          break;
        case 155:
          rand = 126;
          break;
        case 156:
          rand = 241;
          break;
        case 157:
          rand = 90;
          break;
        case 158:
          rand = 209;
          break;
        case 159:
          rand = 198;
          break;
        case 160:
          rand = 129;
          break;
        case 161:
          rand = 8;
          break;
        case 162:
          rand = 134;
          break;
        case 163:
          rand = 35;
          break;
        case 164:
          rand = 120;
          break;
        case 165:
          rand = 194;
          break;
        case 166:
          rand = 156;
          break;
        case 167:
          rand = 12;
          break;
        case 168:
          rand = 148;
          break;
        case 169:
          rand = 50;
          break;
        case 170:
          rand = 78;
          break;
        case 171:
          rand = 166;
          break;
        case 172:
          rand = 115;
          break;
        case 173:
          rand = 187;
          break;
        case 174:
          rand = 173;
          break;
        case 175:
          rand = 77;
          break;
        case 176:
          rand = 159;
          break;
        case 177:
          rand = 39;
          break;
        case 178:
          rand = 195;
          break;
        case 179:
          rand = 237;
          break;
        case 180:
          rand = 117;
          break;
        case 181:
          rand = 254;
          break;
        case 182:
          rand = 178;
          break;
        case 183:
          rand = 226;
          break;
        case 184:
          rand = 181;
          break;
        case 185:
          rand = 62;
          break;
        case 186:
          rand = 3;
          break;
        case 187:
          rand = 52;
          break;
        case 188:
          rand = 99;
          break;
        case 189:
          rand = 191;
          break;
        case 190:
          rand = 151;
          break;
        case 191:
          rand = 131;
          break;
        case 192:
          rand = 132;
          break;
        case 193:
          rand = 114;
          break;
        case 194:
          rand = 19;
          break;
        case 195:
          rand = 192;
          break;
        case 196:
          rand = 225;
          break;
        case 197:
          rand = 202;
          break;
        case 198:
          rand = 75;
          break;
        case 199:
          rand = 68;
          break;
        case 200:
          rand = 47;
          break;
        case 201:
          rand = 169;
          break;
        case 202:
          rand = 61;
          break;
        case 203:
          rand = 238;
          break;
        case 204:
          rand = 125;
          break;
        case 205:
          rand = 98;
          break;
        case 206:
          rand = 186;
          break;
        case 207:
          rand = 233;
          break;
        case 208:
          rand = 41;
          break;
        case 209:
          rand = 172;
          break;
        case 210:
          rand = 150;
          break;
        case 211:
          rand = 165;
          break;
        case 212:
          rand = 17;
          break;
        case 213:
          rand = 235;
          break;
        case 214:
          rand = 28;
          break;
        case 215:
          rand = 63;
          break;
        case 216:
          rand = 71;
          break;
        case 217:
          rand = 162;
          break;
        case 218:
          rand = 2;
          break;
        case 219:
          rand = 246;
          break;
        case 220:
          rand = 15;
          break;
        case 221:
          rand = 167;
          break;
        case 222:
          rand = 85;
          break;
        case 223:
          rand = 97;
          break;
        case 224:
          rand = 128;
          break;
        case 225:
          rand = 199;
          break;
        case 226:
          rand = 108;
          break;
        case 227:
          rand = 1;
          break;
        case 228:
          rand = 249;
          break;
        case 229:
          rand = 102;
          break;
        case 230:
          rand = 43;
          break;
        case 231:
          rand = 180;
          break;
        case 232:
          rand = 163;
          break;
        case 233:
          rand = 11;
          break;
        case 234:
          rand = 9;
          break;
        case 235:
          rand = 103;
          break;
        case 236:
          rand = 210;
          break;
        case 237:
          rand = 231;
          break;
        case 238:
          rand = 248;
          break;
        case 239:
          rand = 100;
          break;
        case 240:
          rand = 56;
          break;
        case 241:
          rand = 119;
          break;
        case 242:
          rand = 189;
          break;
        case 243:
          rand = 214;
          break;
        case 244:
          rand = 45;
          break;
        case 245:
          rand = 144;
          break;
        case 246:
          rand = 143;
          break;
        case 247:
          rand = 160;
          break;
        case 248:
          rand = 13;
          break;
        case 249:
          rand = 38;
          break;
        case 250:
          rand = 65;
          break;
        case 251:
          rand = 66;
          break;
        case 252:
          rand = 124;
          break;
        case 253:
          rand = 243;
          break;
        case 254:
          rand = 111;
          break;
        default:
          rand = 22;
          break;
      }
      int combined = mix ^ sz;
      int lo = (combined & 0xff) - rand;
      if (lo < 0) {
        lo += 256;
      }
      int hi = ((combined & 0xffff) >>> 8) - rand;
      if (hi < 0) {
        hi += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ lo);
          lo = ((lo >>> 3 | lo << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ hi);
          hi = ((hi >>> 3 | hi << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[idx] = new String(chars).intern();
    }
    return decodedStrings[idx];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
