package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.codewithme.ClientInfo;
import com.intellij.ide.remote.codewithme.ConnectionResult;
import com.intellij.ide.codewithme.ResponseHolder;
import com.intellij.ide.remote.codewithme.SessionException;
import com.intellij.ide.remote.model.SessionState;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSession extends Session {
  @NotNull private final ResponseHolder<SessionState> handler;
  private final boolean shared;
  @Nullable private final String title;
  private boolean closed;
  private Future<?> pendingTask;

  public RemoteSession(RemoteSessionProxy rs, char keyHigh, char keyMid, int keyLow, @NotNull ResponseHolder stub, boolean roomShared, @Nullable String title) {
    super(rs);
    if (stub == null) {
      fail(0);
    }
    handler = stub;
    this.shared = roomShared;
    this.title = title;
  }

  @Nullable
  public String callRemoteString(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long innerKey = key ^ 0x56efd397a738L;
      Object target = ReflectionLookup.resolveField(572996089361986210L, key).get(this);
      Object[] args = ReflectionLookup.pack(innerKey);
      Method method = ReflectionLookup.resolveMethod(556231671609197513L, key);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void dispatch(@NotNull ClientInfo client, long key) {
    try {
      long innerKey = key ^ 0x7de23fc18e33L;
      if (client == null) {
        Object[] failArgs = ReflectionLookup.pack(1);
        Method failMethod = ReflectionLookup.resolveMethod(-5972913655592485027L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] dispatchArgs = ReflectionLookup.pack(client, false, innerKey);
      Method dispatchMethod = ReflectionLookup.resolveMethod(-5973221082065116056L, key);
      try {
        dispatchMethod.invoke(this, dispatchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void dispatchWithFlag(@NotNull ClientInfo client, boolean timeout, long key) {
    try {
      long innerKey = key ^ 0x343ef29fc3f3L;
      int flag = ControlFlags.active();
      if (flag != 0 && client == null) {
        Object[] failArgs = ReflectionLookup.pack(2);
        Method failMethod = ReflectionLookup.resolveMethod(2533432360592339310L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] readyArgs = ReflectionLookup.pack(innerKey);
      Method readyMethod = ReflectionLookup.resolveMethod(2689144824737952804L, key);
      boolean ready;
      try {
        ready = (Boolean) readyMethod.invoke(client, readyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (flag != 0) {
        if (!ready) {
          ((Collection) ReflectionLookup.resolveField(2614892133108267107L, key).get(this))
              .forEach((Consumer<SessionComponent>) component -> {
                try {
                  long lambdaKey = 39780969657997L;
                  long packed = lambdaKey ^ 0x1a395411f8edL;
                  Object target = ReflectionLookup.resolveField(-5556539368108478556L, lambdaKey).get(this);
                  Object[] valueArgs = ReflectionLookup.pack((char) (int) (packed >>> 48),
                      (char) (int) (packed << 16 >>> 48), (int) (packed << 32 >>> 32));
                  Method valueMethod = ReflectionLookup.resolveMethod(-5421608781991184441L, lambdaKey);
                  Object value;
                  try {
                    value = valueMethod.invoke(target, valueArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] updateArgs = ReflectionLookup.pack(value);
                  Method updateMethod = ReflectionLookup.resolveMethod(-5360076587251251697L, lambdaKey);
                  try {
                    updateMethod.invoke(component, updateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
        }

        Collection listeners = (Collection) ReflectionLookup.resolveField(2614686850159689884L, key).get(this);
        Consumer<SessionListener> action = listener -> {
          try {
            long lambdaKey = 124651238171165L;
            Object[] notifyArgs = ReflectionLookup.pack(lambdaKey ^ 0x13b5b361c14cL, client);
            Method notifyMethod = ReflectionLookup.resolveMethod(-6452888521565332797L, lambdaKey);
            try {
              notifyMethod.invoke(listener, notifyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
        listeners.forEach(action);
        if (key < 0L) {
          return;
        }

        Object[] recheckArgs = ReflectionLookup.pack(innerKey);
        Method recheckMethod = ReflectionLookup.resolveMethod(2689144824737952804L, key);
        try {
          ready = (Boolean) recheckMethod.invoke(client, recheckArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (ready) {
        return;
      }
      ReflectionLookup.resolveField(2533821352004569511L, key).setBoolean(this, true);

      Collection listeners = (Collection) ReflectionLookup.resolveField(2614686850159689884L, key).get(this);
      Consumer<SessionListener> action = listener -> {
        try {
          long lambdaKey = 23590837122610L;
          long packed = lambdaKey ^ 0x7d19b34a96fL;
          Object[] notifyArgs = ReflectionLookup.pack((char) (int) (packed >>> 48),
              (char) (int) (packed << 16 >>> 48), timeout, (int) (packed << 32 >>> 32));
          Method notifyMethod = ReflectionLookup.resolveMethod(8240897065564573411L, lambdaKey);
          try {
            notifyMethod.invoke(listener, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      listeners.forEach(action);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  @Nls
  public String describe(long key) {
    try {
      long nameKey = key ^ 0x7c644916bb7dL;
      long statusKey = key ^ 0x32ac6b51ca39L;
      int flag = ControlFlags.mode();
      Object[] nameArgs = ReflectionLookup.pack((char) (int) (nameKey >>> 48),
          (char) (int) (nameKey << 16 >>> 48), (int) (nameKey << 32 >>> 32));
      Method nameMethod = ReflectionLookup.resolveMethod(-4860509132626081358L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String description = null;
      boolean useName = key >= 0L && flag == 0 && name != null;
      if (!useName) {
        String text = name;
        if (key >= 0L && flag == 0) {
          text = (String) ReflectionLookup.resolveField(-4860268851112115161L, key).get(this);
        }

        String label;
        if (key < 0L) {
          label = IdeBundle.message(text, new Object[flag]);
        } else if (flag != 0) {
          label = IdeBundle.message(text, new Object[0]);
        } else if (text == null) {
          label = IdeBundle.message(decode(-893766330 - -21358, -893766330 - -30830, (int) key), new Object[0]);
        } else {
          label = (String) ReflectionLookup.resolveField(-4860268851112115161L, key).get(this);
        }

        description = IdeBundle.message(decode(-893766330 - -21359, -893766330 - -(char) -20795, (int) key),
            new Object[]{label, decode(-893766330 - -21360, 893766330 - (char) -27597, (int) key),
                decode(-893766330 - -21361, -893766330 - -30575, (int) key)});
        useName = key >= 0L && flag != 0;
      }

      if (useName) {
        Object[] statusArgs = ReflectionLookup.pack(statusKey);
        Method statusMethod = ReflectionLookup.resolveMethod(-4860331790039173780L, key);
        boolean active;
        try {
          active = (Boolean) statusMethod.invoke(this, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (active) {
          description = IdeBundle.message(decode(-893766330 - -21354, -893766330 - -24982, (int) key), new Object[]{name});
        }
        if (!active || (key >= 0L && flag != 0)) {
          description = IdeBundle.message(decode(-893766330 - -21355, 893766330 - 22917, (int) key), new Object[]{name});
        }
      }

      if (key >= 0L && description == null) {
        Object[] failArgs = ReflectionLookup.pack(3);
        Method failMethod = ReflectionLookup.resolveMethod(-4859802581210534200L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return description;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean checkReady(long key) {
    try {
      long innerKey = key ^ 0x1811b9e7623fL;
      Object target = ReflectionLookup.resolveField(2769988317047018273L, key).get(this);
      Object[] args = ReflectionLookup.pack(innerKey);
      Method method = ReflectionLookup.resolveMethod(2394538324007900018L, key);
      try {
        return (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void initialize(@NotNull String shareToken, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long requestKey = key ^ 0x42a90aea051bL;
      long taskKey = key ^ 0x3897a2760e84L;
      long errorKey = key ^ 0x3f191649d931L;
      long reportKey = key ^ 0x5d4ac7a20a08L;
      int flag = ControlFlags.active();
      if (shareToken == null) {
        Object[] failArgs = ReflectionLookup.pack(4);
        Method failMethod = ReflectionLookup.resolveMethod(-6407584434589633195L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Cancels a previous task that has not finished yet.
      boolean skipRequest = false;
      if (keyLow >= 0 || flag != 0) {
        Object pending = this;
        if (keyLow < 0) {
          pending = ReflectionLookup.resolveField(-6407927655732447786L, key).get(pending);
        }
        if ((Future<?>) pending != null) {
          if (keyLow > 0) {
            skipRequest = true;
          } else if (flag != 0) {
            Object task = ReflectionLookup.resolveField(-6407927655732447786L, key).get(this);
            Object[] doneArgs = ReflectionLookup.packArgs();
            Method doneMethod = ReflectionLookup.resolveMethod(-6767940896924853836L, key);
            boolean done;
            try {
              done = (Boolean) doneMethod.invoke(task, doneArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!done) {
              Object running = ReflectionLookup.resolveField(-6407927655732447786L, key).get(this);
              Object[] cancelArgs = ReflectionLookup.pack(true);
              Method cancelMethod = ReflectionLookup.resolveMethod(-6767528181562037491L, key);
              try {
                cancelMethod.invoke(running, cancelArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }

      SessionException failure;
      try {
        Object response = this;
        if (!skipRequest) {
          Object requester = ReflectionLookup.resolveField(-6407531385995636158L, key).get(this);
          Object[] requestArgs = ReflectionLookup.pack(shareToken, requestKey);
          Method requestMethod = ReflectionLookup.resolveMethod(-6891540609170002773L, key);
          try {
            response = requestMethod.invoke(requester, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ConnectionResult result = (ConnectionResult) response;
        Object[] taskArgs = ReflectionLookup.pack(taskKey, result);
        Method taskMethod = ReflectionLookup.resolveMethod(-6407767677784064713L, key);
        Object task;
        try {
          task = taskMethod.invoke(this, taskArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ReflectionLookup.resolveField(-6407927655732447786L, key).set(this, task);
        return;
      } catch (SessionException e) {
        failure = e;
      }

      Object[] errorArgs = ReflectionLookup.pack(failure, errorKey);
      Method errorMethod = ReflectionLookup.resolveMethod(-6892178969509852734L, key);
      Object error;
      try {
        error = errorMethod.invoke(null, errorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArgs = ReflectionLookup.pack(error, reportKey);
      Method reportMethod = ReflectionLookup.resolveMethod(-6408012411500626735L, key);
      try {
        reportMethod.invoke(this, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean isActive(long key) {
    try {
      return ReflectionLookup.resolveField(8553571891537637019L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      return ReflectionLookup.resolveField(-2938681080512791111L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void reset(long key) {
    try {
      long innerKey = key ^ 0x4464976f3837L;
      int flag = ControlFlags.active();
      if (flag != 0 && (Future<?>) ReflectionLookup.resolveField(1954020673012025818L, key).get(this) != null) {
        Object task = ReflectionLookup.resolveField(1954020673012025818L, key).get(this);
        Object[] doneArgs = ReflectionLookup.packArgs();
        Method doneMethod = ReflectionLookup.resolveMethod(2170476981692933560L, key);
        boolean done;
        try {
          done = (Boolean) doneMethod.invoke(task, doneArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!done) {
          Object running = ReflectionLookup.resolveField(1954020673012025818L, key).get(this);
          Object[] cancelArgs = ReflectionLookup.pack(true);
          Method cancelMethod = ReflectionLookup.resolveMethod(2168637383690426113L, key);
          try {
            cancelMethod.invoke(running, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      Object[] clientArgs = ReflectionLookup.packArgs();
      Method clientMethod = ReflectionLookup.resolveMethod(2144639304662279139L, key);
      Object client;
      try {
        client = clientMethod.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dispatchArgs = ReflectionLookup.pack(client, true, innerKey);
      Method dispatchMethod = ReflectionLookup.resolveMethod(1954248415454745196L, key);
      try {
        dispatchMethod.invoke(this, dispatchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void notifyListeners(long key) {
    try {
      ((Collection) ReflectionLookup.resolveField(4555449933216766957L, key).get(this))
          .forEach((Consumer<SessionListener>) listener -> {
            try {
              long lambdaKey = 81909140325330L;
              long packed = lambdaKey ^ 0x2311edd8692cL;
              Object[] args = ReflectionLookup.pack(this, (char) (int) (packed >>> 48),
                  (char) (int) (packed << 16 >>> 48), (int) (packed << 32 >>> 32));
              Method method = ReflectionLookup.resolveMethod(-8665718519025532777L, lambdaKey);
              try {
                method.invoke(listener, args);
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

  private static void fail(int code) {
    long decodeKey = 65634394773503L;
    int mode = ControlFlags.mode();
    String format;
    switch (code) {
      case 3:
        format = decode(-1295495880 - -(char) -9610, -1295364810 + -(char) -11625, (int) decodeKey);
        break;
      default:
        format = decode(-1295495880 - -(char) -9609, -1295364810 + -(char) -851, (int) decodeKey);
    }

    int size = code;
    if (mode == 0) {
      size = code == 3 ? 2 : 3;
    }
    Object[] formatArgs = new Object[size];

    if (mode == 0) {
      switch (code) {
        case 1:
        case 2:
          formatArgs[0] = decode(-1295495880 - -(char) -9624, -1295364810 + -(char) -2484, (int) decodeKey);
          break;
        case 3:
          formatArgs[0] = decode(-1295495880 - -(char) -9621, -1295364810 + -(char) -11053, (int) decodeKey);
          break;
        case 4:
          formatArgs[0] = decode(-1295495880 - -(char) -9622, 1295495880 - (char) -4812, (int) decodeKey);
          break;
        default:
          formatArgs[0] = decode(-1295495880 - -(char) -9623, -1295364810 + -(char) -5704, (int) decodeKey);
      }
    }

    switch (code) {
      default:
        formatArgs[1] = decode(-1295495880 - -(char) -9619, -1295364810 + -(char) -12274, (int) decodeKey);
        if (mode == 0) {
          break;
        }
      case 3:
        formatArgs[1] = decode(-1295495880 - -(char) -9620, 1295364810 + (char) -12122, (int) decodeKey);
    }

    switch (code) {
      default:
        formatArgs[2] = decode(-1295495880 - -(char) -9617, -1295364810 + -(char) -71, (int) decodeKey);
        if (mode == 0) {
          break;
        }
      case 1:
        formatArgs[2] = decode(-1295495880 - -(char) -9618, 1295495880 - (char) -10222, (int) decodeKey);
        if (mode == 0) {
          break;
        }
      case 2:
        formatArgs[2] = decode(-1295495880 - -(char) -9599, 1295495880 - (char) -17669, (int) decodeKey);
        if (mode == 0) {
          break;
        }
      case 3:
        if (mode == 0) {
          break;
        }
      case 4:
        formatArgs[2] = decode(-1295495880 - -(char) -9600, -1295364810 + -(char) -11115, (int) decodeKey);
    }

    String message = String.format(format, formatArgs);
    RuntimeException exception;
    switch (code) {
      case 3:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
    }

    throw exception;
  }

  static {
    // Unpacks the encoded string table used by decode().
    String[] table = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '$';
    int position = -1;
    int partKey = 31;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 60;
            break;
          case 1:
            mask = 103;
            break;
          case 2:
            mask = 72;
            break;
          case 3:
            mask = 25;
            break;
          case 4:
            mask = 10;
            break;
          case 5:
            mask = 13;
            break;
          default:
            mask = 45;
        }
        chars[index] = (char) (chars[index] ^ (partKey ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();

      if ((position += partLength) < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      packed = "";
      packedLength = "".length();
      partLength = '\u0011';
      position = -1;
      partKey = 50;
    }
    encodedStrings = table;
    decodedStrings = new String[18];
  }

  private static String decode(int index, int seed, int key) {
    int mixed = index ^ key ^ 12374;
    int slot = mixed & '\uffff';
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch(chars[0] & 255) {
        case 0:
          shift = 30;
          break;
        case 1:
          shift = 184;
          break;
        case 2:
          shift = 68;
          break;
        case 3:
          shift = 168;
          break;
        case 4:
          shift = 51;
          break;
        case 5:
          shift = 212;
          break;
        case 6:
          shift = 170;
          break;
        case 7:
          shift = 252;
          break;
        case 8:
          shift = 127;
          break;
        case 9:
          shift = 114;
          break;
        case 10:
          shift = 243;
          break;
        case 11:
          shift = 190;
          break;
        case 12:
          shift = 11;
          break;
        case 13:
          shift = 154;
          break;
        case 14:
          shift = 3;
          break;
        case 15:
          shift = 143;
          break;
        case 16:
          shift = 55;
          break;
        case 17:
          shift = 189;
          break;
        case 18:
          shift = 230;
          break;
        case 19:
          shift = 141;
          break;
        case 20:
          shift = 128;
          break;
        case 21:
          shift = 177;
          break;
        case 22:
          shift = 255;
          break;
        case 23:
          shift = 32;
          break;
        case 24:
          shift = 223;
          break;
        case 25:
          shift = 93;
          break;
        case 26:
          shift = 131;
          break;
        case 27:
          shift = 225;
          break;
        case 28:
          shift = 15;
          break;
        case 29:
          shift = 120;
          break;
        case 30:
          shift = 220;
          break;
        case 31:
          shift = 5;
          break;
        case 32:
          shift = 206;
          break;
        case 33:
          shift = 134;
          break;
        case 34:
          shift = 229;
          break;
        case 35:
          shift = 180;
          break;
        case 36:
          shift = 67;
          break;
        case 37:
          shift = 181;
          break;
        case 38:
          shift = 160;
          break;
        case 39:
          shift = 62;
          break;
        case 40:
          shift = 20;
          break;
        case 41:
          shift = 179;
          break;
        case 42:
          shift = 69;
          break;
        case 43:
          shift = 129;
          break;
        case 44:
          shift = 48;
          break;
        case 45:
          shift = 188;
          break;
        case 46:
          shift = 18;
          break;
        case 47:
          shift = 132;
          break;
        case 48:
          shift = 208;
          break;
        case 49:
          shift = 241;
          break;
        case 50:
          shift = 200;
          break;
        case 51:
          shift = 239;
          break;
        case 52:
          shift = 247;
          break;
        case 53:
          shift = 174;
          break;
        case 54:
          shift = 79;
          break;
        case 55:
          shift = 85;
          break;
        case 56:
          shift = 100;
          break;
        case 57:
          shift = 248;
          break;
        case 58:
          shift = 173;
          break;
        case 59:
          shift = 22;
          break;
        case 60:
          shift = 82;
          break;
        case 61:
          shift = 14;
          break;
        case 62:
          shift = 144;
          break;
        case 63:
          shift = 112;
          break;
        case 64:
          shift = 244;
          break;
        case 65:
          shift = 88;
          break;
        case 66:
          shift = 201;
          break;
        case 67:
          shift = 71;
          break;
        case 68:
          shift = 2;
          break;
        case 69:
          shift = 156;
          break;
        case 70:
          shift = 80;
          break;
        case 71:
          shift = 111;
          break;
        case 72:
          shift = 192;
          break;
        case 73:
          shift = 237;
          break;
        case 74:
          shift = 186;
          break;
        case 75:
          shift = 198;
          break;
        case 76:
          shift = 84;
          break;
        case 77:
          shift = 95;
          break;
        case 78:
          shift = 165;
          break;
        case 79:
          shift = 202;
          break;
        case 80:
          shift = 13;
          break;
        case 81:
          shift = 234;
          break;
        case 82:
          shift = 63;
          break;
        case 83:
          shift = 204;
          break;
        case 84:
          shift = 72;
          break;
        case 85:
          shift = 250;
          break;
        case 86:
          shift = 44;
          break;
        case 87:
          shift = 149;
          break;
        case 88:
          shift = 136;
          break;
        case 89:
          shift = 31;
          break;
        case 90:
          shift = 28;
          break;
        case 91:
          shift = 58;
          break;
        case 92:
          shift = 222;
          break;
        case 93:
          shift = 232;
          break;
        case 94:
          shift = 226;
          break;
        case 95:
          shift = 196;
          break;
        case 96:
          shift = 193;
          break;
        case 97:
          shift = 233;
          break;
        case 98:
          shift = 97;
          break;
        case 99:
          shift = 7;
          break;
        case 100:
          shift = 209;
          break;
        case 101:
          shift = 56;
          break;
        case 102:
          shift = 148;
          break;
        case 103:
          shift = 151;
          break;
        case 104:
          shift = 75;
          break;
        case 105:
          shift = 254;
          break;
        case 106:
          shift = 167;
          break;
        case 107:
          shift = 101;
          break;
        case 108:
          shift = 178;
          break;
        case 109:
          shift = 214;
          break;
        case 110:
          shift = 197;
          break;
        case 111:
          shift = 164;
          break;
        case 112:
          shift = 4;
          break;
        case 113:
          shift = 24;
          break;
        case 114:
          shift = 65;
          break;
        case 115:
          shift = 203;
          break;
        case 116:
          shift = 33;
          break;
        case 117:
          shift = 231;
          break;
        case 118:
          shift = 26;
          break;
        case 119:
          shift = 70;
          break;
        case 120:
          shift = 194;
          break;
        case 121:
          shift = 74;
          break;
        case 122:
          shift = 210;
          break;
        case 123:
          shift = 115;
          break;
        case 124:
          shift = 150;
          break;
        case 125:
          shift = 57;
          break;
        case 126:
          shift = 19;
          break;
        case 127:
          shift = 43;
          break;
        case 128:
          shift = 21;
          break;
        case 129:
          shift = 224;
          break;
        case 130:
          shift = 205;
          break;
        case 131:
          shift = 36;
          break;
        case 132:
          shift = 94;
          break;
        case 133:
          shift = 159;
          break;
        case 134:
          shift = 38;
          break;
        case 135:
          shift = 12;
          break;
        case 136:
          shift = 172;
          break;
        case 137:
          shift = 182;
          break;
        case 138:
          shift = 107;
          break;
        case 139:
          shift = 61;
          break;
        case 140:
          shift = 119;
          break;
        case 141:
          shift = 50;
          break;
        case 142:
          shift = 126;
          break;
        case 143:
          shift = 236;
          break;
        case 144:
          shift = 103;
          break;
        case 145:
          shift = 17;
          break;
        case 146:
          shift = 251;
          break;
        case 147:
          shift = 34;
          break;
        case 148:
          shift = 87;
          break;
        case 149:
          shift = 166;
          break;
        case 150:
          shift = 211;
          break;
        case 151:
          shift = 90;
          break;
        case 152:
          shift = 183;
          break;
        case 153:
          shift = 108;
          break;
        case 154:
          shift = 142;
          break;
        case 155:
          shift = 135;
          break;
        case 156:
          shift = 157;
          break;
        case 157:
          shift = 217;
          break;
        case 158:
          shift = 228;
          break;
        case 159:
          shift = 140;
          break;
        case 160:
          shift = 98;
          break;
        case 161:
          shift = 137;
          break;
        case 162:
          shift = 9;
          break;
        case 163:
          shift = 155;
          break;
        case 164:
          shift = 37;
          break;
        case 165:
          shift = 138;
          break;
        case 166:
          shift = 195;
          break;
        case 167:
          shift = 235;
          break;
        case 168:
          shift = 221;
          break;
        case 169:
          shift = 10;
          break;
        case 170:
          shift = 113;
          break;
        case 171:
          shift = 176;
          break;
        case 172:
          shift = 161;
          break;
        case 173:
          shift = 187;
          break;
        case 174:
          shift = 104;
          break;
        case 175:
          shift = 25;
          break;
        case 176:
          shift = 52;
          break;
        case 177:
          shift = 122;
          break;
        case 178:
          shift = 59;
          break;
        case 179:
          shift = 139;
          break;
        case 180:
          shift = 213;
          break;
        case 181:
          shift = 153;
          break;
        case 182:
          shift = 83;
          break;
        case 183:
          shift = 39;
          break;
        case 184:
          shift = 133;
          break;
        case 185:
          shift = 171;
          break;
        case 186:
          shift = 118;
          break;
        case 187:
          shift = 163;
          break;
        case 188:
          shift = 0;
          break;
        case 189:
          shift = 110;
          break;
        case 190:
          shift = 121;
          break;
        case 191:
          shift = 253;
          break;
        case 192:
          shift = 40;
          break;
        case 193:
          shift = 130;
          break;
        case 194:
          shift = 35;
          break;
        case 195:
          shift = 54;
          break;
        case 196:
          shift = 42;
          break;
        case 197:
          shift = 64;
          break;
        case 198:
          shift = 238;
          break;
        case 199:
          shift = 60;
          break;
        case 200:
          shift = 218;
          break;
        case 201:
          shift = 242;
          break;
        case 202:
          shift = 123;
          break;
        case 203:
          shift = 145;
          break;
        case 204:
          shift = 117;
          break;
        case 205:
          shift = 227;
          break;
        case 206:
          shift = 76;
          break;
        case 207:
          shift = 240;
          break;
        case 208:
          shift = 169;
          break;
        case 209:
          shift = 91;
          break;
        case 210:
          shift = 116;
          break;
        case 211:
          shift = 73;
          break;
        case 212:
          shift = 185;
          break;
        case 213:
          shift = 66;
          break;
        case 214:
          shift = 6;
          break;
        case 215:
          shift = 175;
          break;
        case 216:
          shift = 162;
          break;
        case 217:
          shift = 77;
          break;
        case 218:
          shift = 78;
          break;
        case 219:
          shift = 191;
          break;
        case 220:
          shift = 99;
          break;
        case 221:
          shift = 45;
          break;
        case 222:
          shift = 125;
          break;
        case 223:
          shift = 106;
          break;
        case 224:
          shift = 8;
          break;
        case 225:
          shift = 1;
          break;
        case 226:
          shift = 219;
          break;
        case 227:
          shift = 249;
          break;
        case 228:
          shift = 102;
          break;
        case 229:
          shift = 158;
          break;
        case 230:
          shift = 27;
          break;
        case 231:
          shift = 41;
          break;
        case 232:
          shift = 124;
          break;
        case 233:
          shift = 86;
          break;
        case 234:
          shift = 96;
          break;
        case 235:
          shift = 207;
          break;
        case 236:
          shift = 46;
          break;
        case 237:
          shift = 199;
          break;
        case 238:
          shift = 216;
          break;
        case 239:
          shift = 146;
          break;
        case 240:
          shift = 49;
          break;
        case 241:
          shift = 47;
          break;
        case 242:
          shift = 245;
          break;
        case 243:
          shift = 81;
          break;
        case 244:
          shift = 246;
          break;
        case 245:
          shift = 92;
          break;
        case 246:
          shift = 23;
          break;
        case 247:
          shift = 16;
          break;
        case 248:
          shift = 29;
          break;
        case 249:
          shift = 215;
          break;
        case 250:
          shift = 152;
          break;
        case 251:
          shift = 147;
          break;
        case 252:
          shift = 89;
          break;
        case 253:
          shift = 109;
          break;
        case 254:
          shift = 105;
          break;
        default:
          shift = 53;
      }

      int base = shift;
      int seedBits = (seed ^ key) & '\uffff';
      int evenKey = (seedBits & 255) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = (seedBits >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for(int position = 0; position < chars.length; ++position) {
        int parity = position % 2;
        switch(parity) {
          case 0:
            chars[position] = (char)(chars[position] ^ evenKey);
            evenKey = (evenKey << 5 | evenKey >>> 3) ^ chars[position];
            evenKey &= 255;
            break;
          default:
            chars[position] = (char)(chars[position] ^ oddKey);
            oddKey = (oddKey << 5 | oddKey >>> 3) ^ chars[position];
            oddKey &= 255;
        }
      }

      decodedStrings[slot] = (new String(chars)).intern();
    }

    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
}
