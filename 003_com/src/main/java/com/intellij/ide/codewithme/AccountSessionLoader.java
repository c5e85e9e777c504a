package com.intellij.ide.codewithme;

import com.intellij.ide.Prefs;
import com.intellij.ide.codewithme.Channel;
import com.intellij.ide.consent.ComponentInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.digest.ConfigNode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountSessionLoader {

  private static final Charset charset;
  private static final byte[] keyBytes;
  private final @NotNull AuthContext context;
  private final @NotNull Map<@NotNull String, @NotNull String> properties;
  private volatile @NotNull ComponentInfo state;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table, then sets up the charset and the key bytes.
  static {
    try {
      long seed = 88519462815138L;
      String[] table = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = ""
          .length();
      char chunkLength = '\u0007';
      int offset = -1;
      unpack: while (true) {
        int salt = 16;
        offset++;
        String chunk = packed.substring(offset, offset + chunkLength);
        int phase = -1;
        while (true) {
          int currentPhase = phase;
          int phaseCopy = phase;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int currentSalt = salt;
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
              int saltCopy = currentSalt;
              limit = limitCopy;
              if (limitCopy <= index) {
                String value = new String(buffer).intern();
                int limitSnapshot = limit;
                switch (currentPhase) {
                  case 0:
                    table[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(offset);
                      break;
                    }
                    encodedStrings = table;
                    decodedStrings = new String[25];
                    charset = StandardCharsets.UTF_8;
                    keyBytes = resource(-186905820 - -(char) -14965, 186905820 - (char) -6768, (int) seed)
                        .getBytes((Charset) ReflectionLookup.resolveField(470330788631315676L, seed).get(null));
                    break unpack;
                  default:
                    table[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(offset);
                      continue unpack;
                    }
                    packed = "";
                    packedLength = ""
                        .length();
                    chunkLength = '\u0019';
                    offset = -1;
                    break;
                }
                salt = 45;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
                break;
              }
              pending = 0;
              continue;
            }
            int saltValue = currentSalt;
            char[] target = buffer;
            int position = index;
            while (true) {
              char[] dest = target;
              int slot = position;
              int saltPart = saltValue;
              char original = target[position];
              int rotation;
              switch (index % 7) {
                case 0:
                  rotation = 111;
                  break;
                case 1:
                  rotation = 103;
                  break;
                case 2:
                  rotation = 92;
                  break;
                case 3:
                  rotation = 75;
                  break;
                case 4:
                  rotation = 125;
                  break;
                case 5:
                  rotation = 87;
                  break;
                default:
                  rotation = 93;
                  break;
              }
              dest[slot] = (char) (original ^ (saltPart ^ rotation));
              index++;
              if (currentSalt != 0) {
                pending = 1;
                break;
              }
              saltValue = currentSalt;
              target = buffer;
              position = currentSalt;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public AccountSessionLoader(@NotNull long key, @NotNull AuthContext context) {
    try {
      long param = key ^ 0x77c9828eeaf9L;
      if (context == null) {
        throwFormatted(0);
      }

      Object initial = ReflectionLookup.resolveField(644905996848888262L, key).get(null);
      ReflectionLookup.resolveField(648028967651565883L, key).set(this, initial);
      this.context = context;
      BuildNumber number = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] args = ReflectionLookup.packArgs(resource(-1835897490 + -(char) -29028,
          1835897490 + (char) -12232, (int) key), number.getProductCode(),
          resource(-1835897490 + -(char) -29029, 1835897490 + (char) -9541, (int) key),
          number.asStringWithoutProductCodeAndSnapshot());
      Method meth = ReflectionLookup.resolveMethod(645132288286864338L, key);
      Map result;

      try {
        result = (Map) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      this.properties = result;
      Object[] args2 = ReflectionLookup.packArgs(param);
      Method meth2 = ReflectionLookup.resolveMethod(645059188159682865L, key);
      Object result2;

      try {
        result2 = meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ReflectionLookup.resolveField(648028967651565883L, key).set(this, result2);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static @NotNull ComponentInfo createHolder(long key) {
    try {
      long param = key ^ 0x2af9bf8f6c65L;
      long param2 = key ^ 0x44a9d4b4c078L;
      long split = key ^ 0x756e75521bf6L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long param3 = key ^ 0x64c2c23094ceL;
      long param4 = key ^ 0x74336630c995L;
      long param5 = key ^ 0x137c5b81647bL;
      Object[] args = ReflectionLookup.packArgs(param);
      Method meth = ReflectionLookup.resolveMethod(-2159327631495291499L, key);
      String propertyResource;

      try {
        propertyResource = (String) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String resourceName = propertyResource;
      Object in = resourceName;
      IllegalArgumentException failure;
      lookup: {
        if (key > 0L) {
          if (in != null) {
            Object[] args2 = ReflectionLookup.packArgs(param2, resourceName);
            Method meth2 = ReflectionLookup.resolveMethod(-2159208716868646968L, key);
            ComponentInfo stream;

            try {
              stream = (ComponentInfo) meth2.invoke(null, args2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            try {
              in = stream;
              if (key < 0L) {
                break lookup;
              }
              if (in != null) {
                return new ComponentRef((char) high, (char) mid, stream, low);
              }
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            }
          }

          try {
            Object[] args3 = ReflectionLookup.packArgs(param3);
            Method meth3 = ReflectionLookup.resolveMethod(-2157497639447506572L, key);

            try {
              in = meth3.invoke(null, args3);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw wrapException(failure);
          }
        }
      }

      try {
        Object[] args4 = ReflectionLookup.packArgs(param4);
        Method meth4 = ReflectionLookup.resolveMethod(-2157404760478446950L, key);
        Object in2;

        try {
          in2 = meth4.invoke(null, args4);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] args5 = ReflectionLookup.pack(in, in2, param5);
        Method meth5 = ReflectionLookup.resolveMethod(-2157314969659936488L, key);
        ComponentInfo holder;

        try {
          holder = (ComponentInfo) meth5.invoke(null, args5);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (key > 0L && holder == null) {
          Object[] args6 = ReflectionLookup.packArgs(1);
          Method meth6 = ReflectionLookup.resolveMethod(-2161483833993477434L, key);

          try {
            meth6.invoke(null, args6);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return holder;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw wrapException(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public AuthContext getContext(long key) {
    try {
      try {
        AuthContext context =
          (AuthContext) ReflectionLookup.resolveField(-7021526223892998989L, key).get(this);
        if (key > 0L && context == null) {
          Object[] args = ReflectionLookup.packArgs(2);
          Method method =
            ReflectionLookup.resolveMethod(-7023118904827462066L, key);

          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return context;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public boolean hasSession(long key) {
    try {
      try {
        Object cachedToken =
          ReflectionLookup.resolveField(7810705196346410400L, key).get(this);
        Object[] args = ReflectionLookup.packArgs();
        Method method =
          ReflectionLookup.resolveMethod(7985212981880519489L, key);

        try {
          return (String) method.invoke(cachedToken, args) != null;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NotNull ComponentInfo getState(char high, char mid, int low) {
    try {
      // The three parts form one 64-bit key.
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;

      try {
        ComponentInfo state = (ComponentInfo) ReflectionLookup.resolveField(6991068758815836352L, key).get(this);
        if (state == null) {
          Object[] args = ReflectionLookup.packArgs(3);
          Method meth = ReflectionLookup.resolveMethod(6990337834965746116L, key);

          try {
            meth.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return state;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setState(@NotNull ComponentInfo state, char high, char mid, int low) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long param = key ^ 0x6ddd76e34244L;
      long split = key ^ 0x6cfdd099f75eL;
      int argHigh = (int) (split >>> 48);
      int argMid = (int) (split << 16 >>> 48);
      int argLow = (int) (split << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      ComponentInfo current;
      store: {
        check: {
          IllegalArgumentException failure;
          try {
            current = state;
            if (flags != null) {
              break store;
            }
            if (current != null) {
              break check;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException e2) {
              failure = e2;
              throw wrapException(failure);
            }
          }

          try {
            Object[] args = ReflectionLookup.packArgs(4);
            Method meth = ReflectionLookup.resolveMethod(-4234526049781094915L, key);

            try {
              meth.invoke(null, args);
              break check;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapException(failure);
        }
        ReflectionLookup.resolveField(-4234482913149768455L, key).set(this, state);
        current = state;
      }

      Object[] args2 = ReflectionLookup.packArgs(param, current);
      Method meth2 = ReflectionLookup.resolveMethod(-4236978945410366138L, key);
      JBAccountInfoService.JBAData data;

      try {
        data = (JBAccountInfoService.JBAData) meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args3 = ReflectionLookup.packArgs((char) argHigh, data, (char) argMid, argLow);
      Method meth3 = ReflectionLookup.resolveMethod(-4236967926022761342L, key);

      try {
        meth3.invoke(null, args3);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs the lookup on the application executor; a failed lookup yields the fallback list.
   */
  @NotNull
  public CompletableFuture fetchAsync(long key) {
    try {
      try {
        Object[] args = ReflectionLookup.packArgs((Supplier<List>) () -> {
          try {
            long lambdaKey = 55252129391380L;
            long lambdaParam = lambdaKey ^ 0x3aed8cfb9069L;
            long lambdaParam2 = lambdaKey ^ 0x1085c17b0052L;

            try {
              Object[] innerArgs = ReflectionLookup.packArgs(lambdaParam);
              Method innerMeth =
                ReflectionLookup.resolveMethod(-6793177090064814647L, lambdaKey);

              Object holder;
              try {
                holder = innerMeth.invoke(null, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] innerArgs2 = ReflectionLookup.packArgs(lambdaParam2);
              Method innerMeth2 =
                ReflectionLookup.resolveMethod(-6903674910982624863L, lambdaKey);

              try {
                return (List) innerMeth2.invoke(holder, innerArgs2);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              Object[] fallbackArgs = ReflectionLookup.packArgs();
              Method fallbackMeth =
                ReflectionLookup.resolveMethod(-6721768898192236606L, lambdaKey);

              try {
                return (List) fallbackMeth.invoke(null, fallbackArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method method =
          ReflectionLookup.resolveMethod(-4093021652534400880L, key);

        CompletableFuture result;
        try {
          result = (CompletableFuture) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (key > 0L && result == null) {
          Object[] args2 = ReflectionLookup.packArgs(5);
          Method method2 =
            ReflectionLookup.resolveMethod(-4215986953323485765L, key);

          try {
            method2.invoke(null, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NotNull AccountResult loadAccountInfo(long key) {
    try {
      long split = key ^ 0x2dfe074f83edL;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long param = key ^ 0x573b2ef6324bL;
      Object holder = ReflectionLookup.resolveField(8113573905734670684L, key).get(this);
      Object[] args = ReflectionLookup.pack((char) high, (char) mid, low);
      Method meth = ReflectionLookup.resolveMethod(8147150146163612985L, key);
      String token;

      try {
        token = (String) meth.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object pending;
      InvocationTargetException invocationFailure;
      load: {
        present: {
          AccountResult cached;
          IllegalArgumentException failure;
          try {
            pending = token;
            if (key < 0L) {
              break load;
            }
            if (pending != null) {
              break present;
            }
            Object[] args2 = ReflectionLookup.packArgs(null);
            Method meth2 = ReflectionLookup.resolveMethod(8273670912049231006L, key);

            try {
              cached = (AccountResult) meth2.invoke(null, args2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (cached != null) {
              return cached;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException e2) {
              failure = e2;
              throw wrapException(failure);
            }
          }

          try {
            Object[] args2 = ReflectionLookup.packArgs(6);
            Method meth2 = ReflectionLookup.resolveMethod(8115166284060446808L, key);

            try {
              meth2.invoke(null, args2);
              return cached;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapException(failure);
        }

        Object[] args2 = ReflectionLookup.packArgs((Supplier<AccountResult>) () -> {
          try {
            long lambdaKey = 57714014652774L;
            long lambdaParam = lambdaKey ^ 0x7a590a5623a9L;
            long lambdaParam2 = lambdaKey ^ 0x49f21b620c54L;

            try {
              Object loader = ReflectionLookup.resolveField(-8483788122208894850L, lambdaKey).get(this);
              Object[] innerArgs = ReflectionLookup.packArgs(lambdaParam);
              Method innerMeth = ReflectionLookup.resolveMethod(-8392750621659950029L, lambdaKey);
              Object source;

              try {
                source = innerMeth.invoke(null, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] innerArgs2 = ReflectionLookup.pack(source, lambdaParam2, token);
              Method innerMeth2 = ReflectionLookup.resolveMethod(-8480690031641595982L, lambdaKey);

              try {
                return (AccountResult) innerMeth2.invoke(loader, innerArgs2);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              Object[] fallbackArgs = ReflectionLookup.packArgs(null);
              Method fallbackMeth = ReflectionLookup.resolveMethod(-8643822441712464315L, lambdaKey);

              try {
                return (AccountResult) fallbackMeth.invoke(null, fallbackArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method meth3 = ReflectionLookup.resolveMethod(8273597363154247027L, key);

        try {
          pending = meth3.invoke(null, args2);
        } catch (InvocationTargetException e) {
          invocationFailure = e;
          throw invocationFailure.getTargetException();
        }
      }

      CompletableFuture future;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        future = (CompletableFuture) pending;
      } catch (InvocationTargetException e) {
        invocationFailure = e;
        throw invocationFailure.getTargetException();
      }

      try {
        Object[] args3 = ReflectionLookup.pack(param, future, (Supplier<String>) () -> null);
        Method meth4 = ReflectionLookup.resolveMethod(8113611218070641045L, key);
        AccountResult accountResult;

        try {
          accountResult = (AccountResult) meth4.invoke(null, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (key >= 0L && accountResult == null) {
          Object[] args4 = ReflectionLookup.packArgs(7);
          Method meth5 = ReflectionLookup.resolveMethod(8115166284060446808L, key);

          try {
            meth5.invoke(null, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return accountResult;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NotNull AccountResult createSession(@Nullable String token, @NotNull RemoteInvoker invoker, Map params, long key) {
    try {
      long param = key ^ 0x1317c28b98f6L;

      try {
        if (invoker == null) {
          Object[] args = ReflectionLookup.packArgs(8);
          Method meth = ReflectionLookup.resolveMethod(-2728169197852165403L, key);

          try {
            meth.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }

      Object[] args = ReflectionLookup.packArgs((Supplier<ResponseHolder>) () -> {
        try {
          long lambdaKey = 9646433641015L;
          long lambdaParam = lambdaKey ^ 0x681330114aL;
          long lambdaParam2 = lambdaKey ^ 0x46e1614188f8L;
          long lambdaParam3 = lambdaKey ^ 0x685c02b8d1faL;
          long split = lambdaKey ^ 0x4fad29bdcd85L;
          int splitHigh = (int) (split >>> 48);
          int splitMid = (int) (split << 16 >>> 48);
          int splitLow = (int) (split << 32 >>> 32);
          long lambdaParam4 = lambdaKey ^ 0x27ebd21efe23L;
          long lambdaParam5 = lambdaKey ^ 0x511de875ac00L;
          long lambdaParam6 = lambdaKey ^ 0x4c5ac8abe186L;
          long split2 = lambdaKey ^ 0x563112bace1fL;
          int splitHigh2 = (int) (split2 >>> 48);
          int splitMid2 = (int) (split2 << 16 >>> 48);
          int splitLow2 = (int) (split2 << 32 >>> 32);
          long lambdaParam7 = lambdaKey ^ 0x6be94f816214L;
          long lambdaParam8 = lambdaKey ^ 0x55740f2e5879L;
          long lambdaParam9 = lambdaKey ^ 0x3064f42c7743L;

          try {
            Object[] innerArgs = ReflectionLookup.packArgs(lambdaParam);
            Method innerMeth = ReflectionLookup.resolveMethod(2349458334284180714L, lambdaKey);
            ConfigNode node;

            try {
              node = (ConfigNode) innerMeth.invoke(null, innerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ConfigNode configNode = node;
            Object holder = ReflectionLookup.resolveField(2383172892655889199L, lambdaKey).get(this);
            Object[] innerArgs2 = ReflectionLookup.packArgs(lambdaParam2);
            Method innerMeth2 = ReflectionLookup.resolveMethod(2366581675708825442L, lambdaKey);
            Object authReq;

            try {
              authReq = innerMeth2.invoke(null, innerArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs3 = ReflectionLookup.packArgs(lambdaParam3);
            Method innerMeth3 = ReflectionLookup.resolveMethod(2383224270767098695L, lambdaKey);
            Object codeChallenge;

            try {
              codeChallenge = innerMeth3.invoke(configNode, innerArgs3);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs4 = ReflectionLookup.pack((char) splitHigh, (char) splitMid, splitLow);
            Method innerMeth4 = ReflectionLookup.resolveMethod(2348970414252977211L, lambdaKey);
            Object resolveUrl;

            try {
              resolveUrl = innerMeth4.invoke(configNode, innerArgs4);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs5 = ReflectionLookup.packArgs(lambdaParam4);
            Method innerMeth5 = ReflectionLookup.resolveMethod(2382750257616447587L, lambdaKey);
            Object protocolVersion;

            try {
              protocolVersion = innerMeth5.invoke(configNode, innerArgs5);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            char first = (char) splitHigh2;
            Object[] innerArgs6 = ReflectionLookup.packArgs(lambdaParam5);
            Method innerMeth6 = ReflectionLookup.resolveMethod(2382824501155033776L, lambdaKey);
            Object successUrl;

            try {
              successUrl = innerMeth6.invoke(configNode, innerArgs6);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            char second = (char) splitMid2;
            Consumer consumer = (Consumer<Credentials>) this::saveState;
            Object[] innerArgs7 = ReflectionLookup.packArgs(lambdaParam6, params);
            Method innerMeth7 = ReflectionLookup.resolveMethod(2382846142119804839L, lambdaKey);
            Object merged;

            try {
              merged = innerMeth7.invoke(this, innerArgs7);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs8 = ReflectionLookup.pack(authReq, codeChallenge, resolveUrl, first, protocolVersion, true,
                second, splitLow2, successUrl, token, consumer, invoker, merged);
            Method innerMeth8 = ReflectionLookup.resolveMethod(2382909297920460529L, lambdaKey);
            ResponseHolder response;

            try {
              response = (ResponseHolder) innerMeth8.invoke(holder, innerArgs8);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ResponseHolder started = response;
            Object[] innerArgs9 = ReflectionLookup.packArgs(lambdaParam7);
            Method innerMeth9 = ReflectionLookup.resolveMethod(2382518637147378521L, lambdaKey);

            try {
              innerMeth9.invoke(started, innerArgs9);
              return started;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] errorArgs = ReflectionLookup.packArgs(e, lambdaParam8);
            Method errorMeth = ReflectionLookup.resolveMethod(2383079110828427402L, lambdaKey);
            ClientInfo errorResult;

            try {
              errorResult = (ClientInfo) errorMeth.invoke(null, errorArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }

            return new ResponseHolder<>(lambdaParam9, errorResult, null);
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method meth = ReflectionLookup.resolveMethod(-2851626444204312626L, key);

      CompletableFuture future;
      try {
        future = (CompletableFuture) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        Object[] args2 = ReflectionLookup.pack(param, future, (Supplier<ClientInfo>) ClientInfo::empty);
        Method meth2 = ReflectionLookup.resolveMethod(-2728035379490573528L, key);
        Object info;

        try {
          info = meth2.invoke(null, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] args3 = ReflectionLookup.packArgs(info, (Function<ClientInfo, ClientInfo>) clientInfo -> {
          try {
            long mapKey = 86650751896678L;
            Object[] mapArgs = ReflectionLookup.packArgs((Function<Credentials, ComponentInfo>) credentials -> {
              try {
                long credentialsKey = 131193060452809L;
                long stateKey = credentialsKey ^ 0x73885eabfeb7L;
                int[] flags = FlagHolder.flags();
                Credentials current;

                try {
                  current = credentials;
                  if (flags == null) {
                    if (current == null) {
                      return null;
                    }
                    current = credentials;
                  }
                } catch (IllegalArgumentException e) {
                  throw wrapException(e);
                }

                Object[] stateArgs = ReflectionLookup.packArgs(stateKey);
                Method stateMeth = ReflectionLookup.resolveMethod(-1520646762839518033L, credentialsKey);
                Credentials target = current;

                try {
                  return (ComponentInfo) stateMeth.invoke(target, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, mapKey ^ 0x68f2f7cbada4L);
            Method mapMeth = ReflectionLookup.resolveMethod(5712024602385120954L, mapKey);

            try {
              return (ClientInfo) mapMeth.invoke(clientInfo, mapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });

        Method meth3 = ReflectionLookup.resolveMethod(-2849348322860861303L, key);
        AccountResult result;
        try {
          result = (AccountResult) meth3.invoke(null, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (key >= 0L && result == null) {
          Object[] args4 = ReflectionLookup.packArgs(9);
          Method meth4 = ReflectionLookup.resolveMethod(-2728169197852165403L, key);

          try {
            meth4.invoke(null, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NotNull AccountResult createSessionFor(@Nullable char high, @Nullable @NotNull String token, char mid, int low, @NotNull RemoteInvoker invoker, Map params) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long param = key ^ 0x67b911b97f87L;

      try {
        if (invoker == null) {
          Object[] args = ReflectionLookup.packArgs(10);
          Method meth = ReflectionLookup.resolveMethod(-7158477773161776031L, key);

          try {
            meth.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }

      Object[] args = ReflectionLookup.packArgs((Supplier<ResponseHolder>) () -> {
        try {
          long lambdaKey = 117931545530991L;
          long lambdaParam = lambdaKey ^ 0x63effc912112L;
          long lambdaParam2 = lambdaKey ^ 0x25668ee0b8a0L;
          long lambdaParam3 = lambdaKey ^ 0xbdbed19e1a2L;
          long split = lambdaKey ^ 0x2c2ac61cfdddL;
          int splitHigh = (int) (split >>> 48);
          int splitMid = (int) (split << 16 >>> 48);
          int splitLow = (int) (split << 32 >>> 32);
          long lambdaParam4 = lambdaKey ^ 0x446c3dbfce7bL;
          long lambdaParam5 = lambdaKey ^ 0x329a07d49c58L;
          long lambdaParam6 = lambdaKey ^ 0x2fdd270ad1deL;
          long split2 = lambdaKey ^ 0x35b6fd1bfe47L;
          int splitHigh2 = (int) (split2 >>> 48);
          int splitMid2 = (int) (split2 << 16 >>> 48);
          int splitLow2 = (int) (split2 << 32 >>> 32);
          long lambdaParam7 = lambdaKey ^ 0x784c9a1cd53bL;
          long lambdaParam8 = lambdaKey ^ 0x36f3e08f6821L;
          long lambdaParam9 = lambdaKey ^ 0x53e31b8d471bL;

          try {
            Object[] innerArgs = ReflectionLookup.packArgs(lambdaParam);
            Method innerMeth = ReflectionLookup.resolveMethod(1207686460165577906L, lambdaKey);
            ConfigNode node;

            try {
              node = (ConfigNode) innerMeth.invoke(null, innerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            ConfigNode configNode = node;
            Object holder = ReflectionLookup.resolveField(1246046400286366583L, lambdaKey).get(this);
            Object[] innerArgs2 = ReflectionLookup.packArgs(lambdaParam2);
            Method innerMeth2 = ReflectionLookup.resolveMethod(1193360413760393018L, lambdaKey);
            Object authReq;

            try {
              authReq = innerMeth2.invoke(null, innerArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs3 = ReflectionLookup.packArgs(lambdaParam3);
            Method innerMeth3 = ReflectionLookup.resolveMethod(1245960387556850463L, lambdaKey);
            Object codeChallenge;

            try {
              codeChallenge = innerMeth3.invoke(configNode, innerArgs3);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs4 = ReflectionLookup.pack((char) splitHigh, (char) splitMid, splitLow);
            Method innerMeth4 = ReflectionLookup.resolveMethod(1207346928985201763L, lambdaKey);
            Object resolveUrl;

            try {
              resolveUrl = innerMeth4.invoke(configNode, innerArgs4);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs5 = ReflectionLookup.packArgs(lambdaParam4);
            Method innerMeth5 = ReflectionLookup.resolveMethod(1245624885272893499L, lambdaKey);
            Object protocolVersion;

            try {
              protocolVersion = innerMeth5.invoke(configNode, innerArgs5);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            char first = (char) splitHigh2;
            Object[] innerArgs6 = ReflectionLookup.packArgs(lambdaParam5);
            Method innerMeth6 = ReflectionLookup.resolveMethod(1245559507091735272L, lambdaKey);
            Object successUrl;

            try {
              successUrl = innerMeth6.invoke(configNode, innerArgs6);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            char second = (char) splitMid2;
            Consumer consumer = (Consumer<Credentials>) this::saveState;
            Object[] innerArgs7 = ReflectionLookup.packArgs(lambdaParam6, params);
            Method innerMeth7 = ReflectionLookup.resolveMethod(1245793365142065151L, lambdaKey);
            Object merged;

            try {
              merged = innerMeth7.invoke(this, innerArgs7);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] innerArgs8 = ReflectionLookup.pack(authReq, codeChallenge, resolveUrl, first, protocolVersion, false,
                second, splitLow2, successUrl, token, consumer, invoker, merged);
            Method innerMeth8 = ReflectionLookup.resolveMethod(1245712479706117801L, lambdaKey);
            Object pendingResult;

            try {
              pendingResult = innerMeth8.invoke(holder, innerArgs8);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] mapArgs = ReflectionLookup.packArgs((Function<Credentials, ComponentInfo>) credentials -> {
              try {
                long credentialsKey = 64951671996349L;
                long stateKey = credentialsKey ^ 0x3fcb203e28c3L;
                int[] flags = FlagHolder.flags();
                Credentials current;

                try {
                  current = credentials;
                  if (flags == null) {
                    if (current == null) {
                      return null;
                    }
                    current = credentials;
                  }
                } catch (IllegalArgumentException e) {
                  throw wrapException(e);
                }

                Object[] stateArgs = ReflectionLookup.packArgs(stateKey);
                Method stateMeth = ReflectionLookup.resolveMethod(4364515323711292123L, credentialsKey);
                Credentials target = current;

                try {
                  return (ComponentInfo) stateMeth.invoke(target, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, lambdaParam7);
            Method mapMeth = ReflectionLookup.resolveMethod(1245318079971257734L, lambdaKey);

            try {
              return (ResponseHolder) mapMeth.invoke(pendingResult, mapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] errorArgs = ReflectionLookup.packArgs(e, lambdaParam8);
            Method errorMeth = ReflectionLookup.resolveMethod(1245815207707818194L, lambdaKey);
            ClientInfo errorResult;

            try {
              errorResult = (ClientInfo) errorMeth.invoke(null, errorArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }

            return new ResponseHolder<>(lambdaParam9, errorResult, null);
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());

      Method meth = ReflectionLookup.resolveMethod(-6996168099139079862L, key);
      CompletableFuture invokePromise;

      try {
        invokePromise = (CompletableFuture) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        Object[] args2 = ReflectionLookup.pack(param, invokePromise, (Supplier<ResponseHolder>) () -> {
          try {
            long fallbackKey = 39772335754037L;
            long fallbackParam = fallbackKey ^ 0x1c8d3f9d9e41L;
            Object[] fallbackArgs = ReflectionLookup.packArgs();
            Method fallbackMeth = ReflectionLookup.resolveMethod(-3925616751401322587L, fallbackKey);
            ClientInfo errorResult;

            try {
              errorResult = (ClientInfo) fallbackMeth.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            return new ResponseHolder<>(fallbackParam, errorResult, null);
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });

        Method meth2 = ReflectionLookup.resolveMethod(-6998329851411774882L, key);
        AccountResult result;

        try {
          result = (AccountResult) meth2.invoke(null, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (low >= 0 && result == null) {
          Object[] args3 = ReflectionLookup.packArgs(11);
          Method meth3 = ReflectionLookup.resolveMethod(-7158477773161776031L, key);

          try {
            meth3.invoke(null, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void saveState(Credentials tokens) {
    try {
      long key = 98793894845712L;
      long param = key ^ 0x5d03a26a0a6eL;
      long split = key ^ 0x45b1adbcf6aeL;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);

      try {
        if (tokens != null) {
          Object[] args = ReflectionLookup.packArgs(param);
          Method meth = ReflectionLookup.resolveMethod(2178824507758452854L, key);
          Object state;

          try {
            state = meth.invoke(tokens, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] args2 = ReflectionLookup.packArgs(state, (char) high, (char) mid, low);
          Method meth2 = ReflectionLookup.resolveMethod(2179017889370286034L, key);

          try {
            meth2.invoke(this, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void saveState(ComponentInfo state, char high, char mid, int low) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long split = key ^ 0x6c790e72da6L;
      int argHigh = (int) (split >>> 48);
      int argMid = (int) (split << 16 >>> 48);
      int argLow = (int) (split << 32 >>> 32);
      long param = key ^ 0x7548bdb1004aL;
      long split2 = key ^ 0x77a93a61beeL;
      int argHigh2 = (int) (split2 >>> 48);
      int argMid2 = (int) (split2 << 16 >>> 48);
      int argLow2 = (int) (split2 << 32 >>> 32);
      long param2 = key ^ 0x2e30ed2ad0d7L;
      long param3 = key ^ 0x340606172203L;
      long param4 = key ^ 0x4cd294ae964dL;
      long param5 = key ^ 0x53b0f0cd8703L;
      int[] flags = FlagHolder.flags();
      ComponentInfo current;
      apply: {
        IllegalArgumentException failure;
        try {
          current = state;
          if (flags != null) {
            break apply;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw wrapException(e);
          } catch (IllegalArgumentException e2) {
            failure = e2;
            throw wrapException(failure);
          }
        }

        try {
          Object[] args = ReflectionLookup.packArgs(state, (char) argHigh, (char) argMid, argLow);
          Method meth = ReflectionLookup.resolveMethod(-1687136287869350707L, key);

          try {
            meth.invoke(this, args);
            current = state;
            break apply;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw wrapException(failure);
      }

      Object[] args2 = ReflectionLookup.packArgs();
      Method meth2 = ReflectionLookup.resolveMethod(-1572318230661431362L, key);
      ComponentInfo target = current;
      Object p1;

      try {
        p1 = meth2.invoke(target, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args3 = ReflectionLookup.packArgs(param);
      Method meth3 = ReflectionLookup.resolveMethod(-1582211678833132111L, key);
      Object p2;

      try {
        p2 = meth3.invoke(state, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args4 = ReflectionLookup.pack((char) argHigh2, (char) argMid2, argLow2);
      Method meth4 = ReflectionLookup.resolveMethod(-1651880564506819270L, key);
      Object p3;

      try {
        p3 = meth4.invoke(state, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args5 = ReflectionLookup.packArgs(p1, param2, p2, p3);
      Method meth5 = ReflectionLookup.resolveMethod(-1687087291560501077L, key);

      try {
        meth5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args6 = ReflectionLookup.packArgs(param3);
      Method meth6 = ReflectionLookup.resolveMethod(-1623187154655810094L, key);
      boolean envVarAccessor;

      try {
        envVarAccessor = (Boolean) meth6.invoke(null, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (envVarAccessor) {
        Object[] args7 = ReflectionLookup.packArgs(param4);
        Method meth7 = ReflectionLookup.resolveMethod(-1528132754306558176L, key);
        Channel channel;

        try {
          channel = (Channel) meth7.invoke(null, args7);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Channel selected;
        try {
          selected = channel;
          if (high < '\0') {
            return;
          }
          if (flags == null) {
            if (selected == null) {
              return;
            }
            selected = channel;
          }
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }

        Object[] args8 = ReflectionLookup.packArgs(param5);
        Method meth8 = ReflectionLookup.resolveMethod(-1578903629994812378L, key);
        Channel receiver = selected;

        try {
          meth8.invoke(receiver, args8);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void clearStoredData(long key) {
    try {
      long split = key ^ 0x7bdabe9276bL;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long split2 = key ^ 0x600a8a81123L;
      int high2 = (int) (split2 >>> 48);
      int mid2 = (int) (split2 << 16 >>> 48);
      int low2 = (int) (split2 << 32 >>> 32);
      long param = key ^ 0xb78451b3a1L;
      long param2 = key ^ 0x2a4d5bb061e1L;
      long split3 = key ^ 0x768b1977836L;
      int high3 = (int) (split3 >>> 48);
      int mid3 = (int) (split3 << 16 >>> 48);
      int low3 = (int) (split3 << 32 >>> 32);
      long split4 = key ^ 0x4fc36fae828fL;
      int high4 = (int) (split4 >>> 48);
      int mid4 = (int) (split4 << 16 >>> 48);
      int low4 = (int) (split4 << 32 >>> 32);
      Object holder = ReflectionLookup.resolveField(-3161775181574750758L, key).get(this);
      Object[] args = ReflectionLookup.pack((char) high, (char) mid, low);
      Method meth = ReflectionLookup.resolveMethod(-3056158918771459649L, key);
      String token;
      try {
        token = (String) meth.invoke(holder, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String stored = token;
      Object[] args2 = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-3165337542649338585L,
          key).get(null), (char) high2, (char) mid2, low2);
      Method meth2 = ReflectionLookup.resolveMethod(-3165161120399921080L, key);
      try {
        meth2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args3 = ReflectionLookup.packArgs(param);
      Method meth3 = ReflectionLookup.resolveMethod(-3165713084441145916L, key);
      String name;
      try {
        name = (String) meth3.invoke(null, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.remove(name);
      Object[] args4 = ReflectionLookup.packArgs(param2);
      Method meth4 = ReflectionLookup.resolveMethod(-3165643629802060370L, key);
      String name2;
      try {
        name2 = (String) meth4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.remove(name2);
      Object[] args5 = ReflectionLookup.pack((char) high3, (char) mid3, low3);
      Method meth5 = ReflectionLookup.resolveMethod(-3165581584090689367L, key);
      String name3;
      try {
        name3 = (String) meth5.invoke(null, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.remove(name3);
      Object target = ReflectionLookup.resolveField(-3161896958979088861L, key).get(this);
      Object[] args6 = ReflectionLookup.pack((char) high4, (char) mid4, low4, stored);
      Method meth6 = ReflectionLookup.resolveMethod(-3165489231988862828L, key);
      try {
        meth6.invoke(target, args6);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static @Nullable String getStoredEmail(long key) {
    try {
      long param = key ^ 0x6596dc91c337L;
      long param2 = key ^ 0x7876315f23e7L;
      Object[] args = ReflectionLookup.packArgs(param);
      Method meth = ReflectionLookup.resolveMethod(8558827482278143864L, key);

      String name;
      try {
        name = (String) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args2 = ReflectionLookup.packArgs(Prefs.get(name, null), param2);
      Method meth2 = ReflectionLookup.resolveMethod(8556897437487169653L, key);

      try {
        return (String) meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static @Nullable String getStoredToken(long key) {
    try {
      long param = key ^ 0x5f9da7704c2cL;
      long param2 = key ^ 0x6887955f7ebcL;
      Object[] args = ReflectionLookup.packArgs(param);
      Method meth = ReflectionLookup.resolveMethod(3142526908499341897L, key);

      String name;
      try {
        name = (String) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args2 = ReflectionLookup.packArgs(Prefs.get(name, null), param2);
      Method meth2 = ReflectionLookup.resolveMethod(3142144831877274926L, key);

      try {
        return (String) meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static @Nullable String getStoredId(long key) {
    try {
      long split = key ^ 0x6884b09224bL;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long param = key ^ 0x364d4ce0db4cL;
      Object[] args = ReflectionLookup.pack((char) high, (char) mid, low);
      Method meth = ReflectionLookup.resolveMethod(-8183997429727638828L, key);

      String name;
      try {
        name = (String) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args2 = ReflectionLookup.packArgs(Prefs.get(name, null), param);
      Method meth2 = ReflectionLookup.resolveMethod(-8184312823487104802L, key);

      try {
        return (String) meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void storeValues(String first, long key, String second, String third) {
    try {
      long param = key ^ 0x2e4051345ff3L;
      long param2 = key ^ 0x72283df7561L;
      long param3 = key ^ 0x4ba8ed58db3L;
      long split = key ^ 0x299f64f29464L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      Object[] args = ReflectionLookup.packArgs(param);
      Method meth = ReflectionLookup.resolveMethod(4054099822975754646L, key);

      String name;
      try {
        name = (String) meth.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] args2 = ReflectionLookup.packArgs(first, param2);
      Method meth2 = ReflectionLookup.resolveMethod(4054536341552974926L, key);

      String encoded;
      try {
        encoded = (String) meth2.invoke(null, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Prefs.put(name, encoded);
      int[] flagsCopy = flags;
      IllegalArgumentException failure;
      IllegalArgumentException lastFailure;
      rethrow: {
        IllegalArgumentException pendingFailure;
        wrapped: {
          String current;
          int[] currentFlags;
          afterSecond: {
            skipSecond: {
              secondDone: {
                IllegalArgumentException stepFailure;
                try {
                  current = second;
                  currentFlags = flagsCopy;
                  if (key < 0L) {
                    break afterSecond;
                  }
                  if (currentFlags != null) {
                    break skipSecond;
                  }
                  if (current == null) {
                    break secondDone;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw wrapException(e);
                  } catch (IllegalArgumentException e2) {
                    stepFailure = e2;
                    throw wrapException(stepFailure);
                  }
                }

                try {
                  Object[] args3 = ReflectionLookup.packArgs(param3);
                  Method meth3 = ReflectionLookup.resolveMethod(4054208419426363900L, key);

                  String secondName;
                  try {
                    secondName = (String) meth3.invoke(null, args3);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] args4 = ReflectionLookup.packArgs(second, param2);
                  Method meth4 = ReflectionLookup.resolveMethod(4054536341552974926L, key);

                  String secondEncoded;
                  try {
                    secondEncoded = (String) meth4.invoke(null, args4);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Prefs.put(secondName, secondEncoded);
                  break secondDone;
                } catch (IllegalArgumentException e) {
                  stepFailure = e;
                }
                throw wrapException(stepFailure);
              }
              current = third;
            }

            try {
              currentFlags = flagsCopy;
            } catch (IllegalArgumentException e) {
              pendingFailure = e;
              break wrapped;
            }
          }

          removeEntry: {
            lookupThird: {
              try {
                if (currentFlags != null) {
                  break removeEntry;
                }
                if (current == null) {
                  break lookupThird;
                }
              } catch (IllegalArgumentException e) {
                pendingFailure = e;
                break wrapped;
              }

              try {
                try {
                  Object[] args5 = ReflectionLookup.pack((char) high, (char) mid, low);
                  Method meth5 = ReflectionLookup.resolveMethod(4054284913269308667L, key);

                  String thirdName;
                  try {
                    thirdName = (String) meth5.invoke(null, args5);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] args6 = ReflectionLookup.packArgs(third, param2);
                  Method meth6 = ReflectionLookup.resolveMethod(4054536341552974926L, key);

                  String thirdEncoded;
                  try {
                    thirdEncoded = (String) meth6.invoke(null, args6);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Prefs.put(thirdName, thirdEncoded);
                  if (flagsCopy == null) {
                    return;
                  }
                } catch (IllegalArgumentException e) {
                  failure = e;
                  break rethrow;
                }
              } catch (IllegalArgumentException e) {
                lastFailure = e;
                throw wrapException(lastFailure);
              }
            }

            try {
              Object[] args7 = ReflectionLookup.pack((char) high, (char) mid, low);
              Method meth7 = ReflectionLookup.resolveMethod(4054284913269308667L, key);

              try {
                current = (String) meth7.invoke(null, args7);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              lastFailure = e;
              throw wrapException(lastFailure);
            }
          }

          Prefs.remove(current);
          return;
        }

        try {
          throw wrapException(pendingFailure);
        } catch (IllegalArgumentException e) {
          failure = e;
        }
      }

      try {
        throw wrapException(failure);
      } catch (IllegalArgumentException e) {
        lastFailure = e;
      }
      throw wrapException(lastFailure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static String lookupString(long key) {
    return resource(-782225760 - 32016, -782225760 - 21335, (int) key);
  }

  private static String lookupName(long key) {
    return resource(247329090 + 29327, 247329090 + 5128, (int) key);
  }

  private static String lookupLabel(char high, char mid, int low) {
    return resource(-459662490 + -(char) -24219, 459662490 + (char) -8149,
        (int) ((long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32));
  }

  private static String decryptText(String value, long key) {
    try {
      long split = key ^ 0x709cad39ee41L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      IllegalArgumentException failure;

      try {
        String result = value;
        if (flags != null) {
          return result;
        }
        if (result == null) {
          result = null;
          return result;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e2) {
          failure = e2;
          throw wrapException(failure);
        }
      }

      try {
        Object[] args = ReflectionLookup.packArgs();
        Method meth = ReflectionLookup.resolveMethod(5557785449212701650L, key);
        Object codec;
        try {
          codec = meth.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] args2 = ReflectionLookup.packArgs(value.getBytes((Charset) ReflectionLookup.resolveField(5560985287257280374L,
            key).get(null)), (char) high, (char) mid, low);
        Method meth2 = ReflectionLookup.resolveMethod(5561077254265051922L, key);
        byte[] mixed;
        try {
          mixed = (byte[]) meth2.invoke(null, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] args3 = ReflectionLookup.packArgs(mixed);
        Method meth3 = ReflectionLookup.resolveMethod(5557693061179302352L, key);
        byte[] converted;
        try {
          converted = (byte[]) meth3.invoke(codec, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        return new String(converted, (Charset) ReflectionLookup.resolveField(5560985287257280374L, key).get(null));
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw wrapException(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static String encryptText(String value, long key) {
    try {
      long split = key ^ 0x6ee44dfdf643L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);

      try {
        if (value != null) {
          Object[] args = ReflectionLookup.packArgs();
          Method meth = ReflectionLookup.resolveMethod(6108493702562095602L, key);
          Object codec;
          try {
            codec = meth.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] args2 = ReflectionLookup.packArgs(value.getBytes((Charset) ReflectionLookup.resolveField(6137993834197473140L,
              key).get(null)));
          Method meth2 = ReflectionLookup.resolveMethod(6297623883764025102L, key);
          byte[] converted;
          try {
            converted = (byte[]) meth2.invoke(codec, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] args3 = ReflectionLookup.packArgs(converted, (char) high, (char) mid, low);
          Method meth3 = ReflectionLookup.resolveMethod(6138111848009761552L, key);
          byte[] mixed;
          try {
            mixed = (byte[]) meth3.invoke(null, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          return new String(mixed,
              (Charset) ReflectionLookup.resolveField(6137993834197473140L, key).get(null));
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static byte[] xorWithKey(byte[] data, char high, char mid, int low) {
    try {
      byte[] keyBytes = (byte[]) ReflectionLookup.resolveField(-6673065495725577643L,
          (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32).get(null);
      int i = 0;
      byte[] result;

      try {
        for (; i < data.length; i++) {
          result = data;
          if (low <= 0) {
            return result;
          }
          result[i] ^= keyBytes[i % keyBytes.length];
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }

      result = data;
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Depending on the check, returns the given map, the stored properties or a merged copy.
  private @NotNull Map mergeProperties(long key, Map params) {
    try {
      int[] flags = FlagHolder.flags();
      Map result;
      done: {
        merge: {
          IllegalArgumentException failure;
          try {
            result = params;
            if (key <= 0L || flags != null) {
              break done;
            }
            Object[] args = ReflectionLookup.packArgs();
            Method meth = ReflectionLookup.resolveMethod(-4408645257854804025L, key);
            Map candidate = result;
            boolean acceptAny;

            try {
              acceptAny = (Boolean) meth.invoke(candidate, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (!acceptAny) {
              break merge;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrapException(e);
            } catch (IllegalArgumentException e2) {
              failure = e2;
              throw wrapException(failure);
            }
          }

          try {
            result = (Map) ReflectionLookup.resolveField(-4569206587793205834L, key).get(this);
            break done;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw wrapException(failure);
        }

        HashMap merged = new HashMap<>(params);
        try {
          Object[] args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-4569206587793205834L,
              key).get(this));
          Method meth = ReflectionLookup.resolveMethod(-4569292201130034890L, key);

          try {
            meth.invoke(merged, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] args2 = ReflectionLookup.packArgs(merged);
          Method meth2 = ReflectionLookup.resolveMethod(-4486454876809326548L, key);
          Map preferences;

          try {
            preferences = (Map) meth2.invoke(null, args2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (key >= 0L && preferences == null) {
            Object[] args3 = ReflectionLookup.packArgs(13);
            Method meth3 = ReflectionLookup.resolveMethod(-4570398474388185004L, key);

            try {
              meth3.invoke(null, args3);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          return preferences;
        } catch (IllegalArgumentException e) {
          throw wrapException(e);
        }
      }

      try {
        if (key >= 0L && result == null) {
          Object[] args = ReflectionLookup.packArgs(12);
          Method meth = ReflectionLookup.resolveMethod(-4570398474388185004L, key);

          try {
            meth.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        return result;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the message for the given check code and throws the matching exception.
  private static void throwFormatted(int code) {
    long key = 20852792911144L;
    String messageFormat;
    pickFormat: {
      try {
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 5:
          case 6:
          case 7:
          case 9:
          case 11:
          case 12:
          case 13:
            break;
          default:
            messageFormat = resource(-726652080 - 31530, -726652080 - 23273, (int) key);
            break pickFormat;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      messageFormat = resource(-726652080 - 31529, -726652080 + -(char) -24790, (int) key);
    }

    int size;
    try {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 12:
        case 13:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    } catch (IllegalArgumentException e) {
      throw wrapException(e);
    }

    Object[] set;
    firstArg: {
      commonCodes: {
        codeFour: {
          try {
            set = new Object[size];
            switch (code) {
              case 1:
              case 2:
              case 3:
              case 5:
              case 6:
              case 7:
              case 9:
              case 11:
              case 12:
              case 13:
                break commonCodes;
              case 4:
                break codeFour;
              case 8:
              case 10:
                break;
              default:
                set[0] = resource(-726652080 - 31528, 726652080 + 11099, (int) key);
                break firstArg;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          set[0] = resource(-726652080 - 31525, -726652080 - 18585, (int) key);
          break firstArg;
        }
        set[0] = resource(-726652080 - 31526, 726652080 + 19739, (int) key);
        break firstArg;
      }
      set[0] = resource(-726652080 - 31527, -726652080 + -(char) -23688, (int) key);
    }

    secondArg: {
      codeOne: {
        codeTwo: {
          codeThree: {
            codeFive: {
              codeSixOrSeven: {
                codeNine: {
                  codeEleven: {
                    try {
                      switch (code) {
                        case 1:
                          break codeOne;
                        case 2:
                          break codeTwo;
                        case 3:
                          break codeThree;
                        case 5:
                          break codeFive;
                        case 6:
                        case 7:
                          break codeSixOrSeven;
                        case 9:
                          break codeNine;
                        case 11:
                          break codeEleven;
                        case 12:
                        case 13:
                          break;
                        default:
                          set[1] = resource(-726652080 - 31524, -726652080 + -(char) -26351, (int) key);
                          break secondArg;
                      }
                    } catch (IllegalArgumentException e) {
                      throw wrapException(e);
                    }
                    set[1] = resource(-726652080 - 31516, -726652080 - 28734, (int) key);
                    break secondArg;
                  }
                  set[1] = resource(-726652080 - 31517, -726652080 + -(char) -22051, (int) key);
                  break secondArg;
                }
                set[1] = resource(-726652080 - 31518, -726652080 - 25312, (int) key);
                break secondArg;
              }
              set[1] = resource(-726652080 - 31519, -726652080 - 19002, (int) key);
              break secondArg;
            }
            set[1] = resource(-726652080 - 31520, 726652080 + 23702, (int) key);
            break secondArg;
          }
          set[1] = resource(-726652080 - 31521, 726652080 + (char) -26656, (int) key);
          break secondArg;
        }
        set[1] = resource(-726652080 - 31522, -726652080 - 17098, (int) key);
        break secondArg;
      }
      set[1] = resource(-726652080 - 31523, 726652080 + 21090, (int) key);
    }

    thirdArg: {
      thirdFour: {
        thirdEight: {
          try {
            switch (code) {
              case 1:
              case 2:
              case 3:
              case 5:
              case 6:
              case 7:
              case 9:
              case 11:
              case 12:
              case 13:
                break thirdArg;
              case 4:
                break thirdFour;
              case 8:
                break thirdEight;
              case 10:
                break;
              default:
                set[2] = resource(-726652080 - 31515, -726652080 - 18966, (int) key);
                break thirdArg;
            }
          } catch (IllegalArgumentException e) {
            throw wrapException(e);
          }
          set[2] = resource(-726652080 - 31512, 726652080 + 13460, (int) key);
          break thirdArg;
        }
        set[2] = resource(-726652080 - 31513, 726652080 + 20205, (int) key);
        break thirdArg;
      }
      set[2] = resource(-726652080 - 31514, -726652080 - 15158, (int) key);
    }

    RuntimeException failure;
    build: {
      String message;
      try {
        message = String.format(messageFormat, set);
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 5:
          case 6:
          case 7:
          case 9:
          case 11:
          case 12:
          case 13:
            break;
          default:
            failure = new IllegalArgumentException(message);
            break build;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      failure = new IllegalStateException(message);
    }
    throw failure;
  }

  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes one entry of the string table and caches it.
  private static String resource(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffd508) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 104;
          break;
        case 1:
          offset = 221;
          break;
        case 2:
          offset = 181;
          break;
        case 3:
          offset = 17;
          break;
        case 4:
          offset = 205;
          break;
        case 5:
          offset = 190;
          break;
        case 6:
          offset = 232;
          break;
        case 7:
          offset = 107;
          break;
        case 8:
          offset = 2;
          break;
        case 9:
          offset = 89;
          break;
        case 10:
          offset = 196;
          break;
        case 11:
          offset = 219;
          break;
        case 12:
          offset = 191;
          break;
        case 13:
          offset = 238;
          break;
        case 14:
          offset = 141;
          break;
        case 15:
          offset = 53;
          break;
        case 16:
          offset = 220;
          break;
        case 17:
          offset = 108;
          break;
        case 18:
          offset = 76;
          break;
        case 19:
          offset = 120;
          break;
        case 20:
          offset = 251;
          break;
        case 21:
          offset = 227;
          break;
        case 22:
          offset = 34;
          break;
        case 23:
          offset = 167;
          break;
        case 24:
          offset = 176;
          break;
        case 25:
          offset = 162;
          break;
        case 26:
          offset = 216;
          break;
        case 27:
          offset = 15;
          break;
        case 28:
          offset = 51;
          break;
        case 29:
          offset = 84;
          break;
        case 30:
          offset = 80;
          break;
        case 31:
          offset = 58;
          break;
        case 32:
          offset = 226;
          break;
        case 33:
          offset = 188;
          break;
        case 34:
          offset = 82;
          break;
        case 35:
          offset = 195;
          break;
        case 36:
          offset = 88;
          break;
        case 37:
          offset = 125;
          break;
        case 38:
          offset = 165;
          break;
        case 39:
          offset = 103;
          break;
        case 40:
          offset = 142;
          break;
        case 41:
          offset = 146;
          break;
        case 42:
          offset = 185;
          break;
        case 43:
          offset = 105;
          break;
        case 44:
          offset = 114;
          break;
        case 45:
          offset = 201;
          break;
        case 46:
          offset = 171;
          break;
        case 47:
          offset = 243;
          break;
        case 48:
          offset = 127;
          break;
        case 49:
          offset = 225;
          break;
        case 50:
          offset = 101;
          break;
        case 51:
          offset = 156;
          break;
        case 52:
          offset = 126;
          break;
        case 53:
          offset = 61;
          break;
        case 54:
          offset = 36;
          break;
        case 55:
          offset = 133;
          break;
        case 56:
          offset = 123;
          break;
        case 57:
          offset = 129;
          break;
        case 58:
          offset = 98;
          break;
        case 59:
          offset = 134;
          break;
        case 60:
          offset = 86;
          break;
        case 61:
          offset = 111;
          break;
        case 62:
          offset = 30;
          break;
        case 63:
          offset = 186;
          break;
        case 64:
          offset = 25;
          break;
        case 65:
          offset = 91;
          break;
        case 66:
          offset = 203;
          break;
        case 67:
          offset = 70;
          break;
        case 68:
          offset = 211;
          break;
        case 69:
          offset = 140;
          break;
        case 70:
          offset = 249;
          break;
        case 71:
          offset = 209;
          break;
        case 72:
          offset = 41;
          break;
        case 73:
          offset = 197;
          break;
        case 74:
          offset = 131;
          break;
        case 75:
          offset = 218;
          break;
        case 76:
          offset = 192;
          break;
        case 77:
          offset = 119;
          break;
        case 78:
          offset = 23;
          break;
        case 79:
          offset = 60;
          break;
        case 80:
          offset = 49;
          break;
        case 81:
          offset = 173;
          break;
        case 82:
          offset = 39;
          break;
        case 83:
          offset = 24;
          break;
        case 84:
          offset = 13;
          break;
        case 85:
          offset = 20;
          break;
        case 86:
          offset = 109;
          break;
        case 87:
          offset = 42;
          break;
        case 88:
          offset = 151;
          break;
        case 89:
          offset = 16;
          break;
        case 90:
          offset = 21;
          break;
        case 91:
          offset = 164;
          break;
        case 92:
          offset = 54;
          break;
        case 93:
          offset = 239;
          break;
        case 94:
          offset = 44;
          break;
        case 95:
          offset = 250;
          break;
        case 96:
          offset = 45;
          break;
        case 97:
          offset = 112;
          break;
        case 98:
          offset = 128;
          break;
        case 99:
          offset = 136;
          break;
        case 100:
          offset = 213;
          break;
        case 101:
          offset = 153;
          break;
        case 102:
          offset = 170;
          break;
        case 103:
          offset = 144;
          break;
        case 104:
          offset = 52;
          break;
        case 105:
          offset = 110;
          break;
        case 106:
          offset = 214;
          break;
        case 107:
          offset = 93;
          break;
        case 108:
          offset = 12;
          break;
        case 109:
          offset = 29;
          break;
        case 110:
          offset = 158;
          break;
        case 111:
          offset = 77;
          break;
        case 112:
          offset = 235;
          break;
        case 113:
          offset = 177;
          break;
        case 114:
          offset = 28;
          break;
        case 115:
          offset = 122;
          break;
        case 116:
          offset = 32;
          break;
        case 117:
          offset = 27;
          break;
        case 118:
          offset = 37;
          break;
        case 119:
          offset = 149;
          break;
        case 120:
          offset = 179;
          break;
        case 121:
          offset = 187;
          break;
        case 122:
          offset = 83;
          break;
        case 123:
          offset = 150;
          break;
        case 124:
          offset = 66;
          break;
        case 125:
          offset = 97;
          break;
        case 126:
          offset = 130;
          break;
        case 127:
          offset = 124;
          break;
        case 128:
          offset = 215;
          break;
        case 129:
          offset = 59;
          break;
        case 130:
          offset = 244;
          break;
        case 131:
          offset = 75;
          break;
        case 132:
          offset = 90;
          break;
        case 133:
          offset = 71;
          break;
        case 134:
          offset = 5;
          break;
        case 135:
          offset = 166;
          break;
        case 136:
          offset = 65;
          break;
        case 137:
          offset = 207;
          break;
        case 138:
          offset = 224;
          break;
        case 139:
          offset = 8;
          break;
        case 140:
          offset = 169;
          break;
        case 141:
          offset = 69;
          break;
        case 142:
          offset = 194;
          break;
        case 143:
          offset = 183;
          break;
        case 144:
          offset = 242;
          break;
        case 145:
          offset = 63;
          break;
        case 146:
          offset = 11;
          break;
        case 147:
          offset = 0;
          break;
        case 148:
          offset = 178;
          break;
        case 149:
          offset = 116;
          break;
        case 150:
          offset = 184;
          break;
        case 151:
          offset = 3;
          break;
        case 152:
          offset = 248;
          break;
        case 153:
          offset = 6;
          break;
        case 154:
          offset = 38;
          break;
        case 155:
          offset = 246;
          break;
        case 156:
          offset = 210;
          break;
        case 157:
          offset = 231;
          break;
        case 158:
          offset = 57;
          break;
        case 159:
          offset = 234;
          break;
        case 160:
          offset = 135;
          break;
        case 161:
          offset = 78;
          break;
        case 162:
          offset = 228;
          break;
        case 163:
          offset = 212;
          break;
        case 164:
          offset = 152;
          break;
        case 165:
          offset = 217;
          break;
        case 166:
          offset = 189;
          break;
        case 167:
          offset = 48;
          break;
        case 168:
          offset = 182;
          break;
        case 169:
          offset = 33;
          break;
        case 170:
          offset = 241;
          break;
        case 171:
          offset = 245;
          break;
        case 172:
          offset = 4;
          break;
        case 173:
          offset = 132;
          break;
        case 174:
          offset = 161;
          break;
        case 175:
          offset = 22;
          break;
        case 176:
          offset = 56;
          break;
        case 177:
          offset = 9;
          break;
        case 178:
          offset = 100;
          break;
        case 179:
          offset = 46;
          break;
        case 180:
          offset = 155;
          break;
        case 181:
          offset = 115;
          break;
        case 182:
          offset = 50;
          break;
        case 183:
          offset = 92;
          break;
        case 184:
          offset = 99;
          break;
        case 185:
          offset = 252;
          break;
        case 186:
          offset = 202;
          break;
        case 187:
          offset = 253;
          break;
        case 188:
          offset = 199;
          break;
        case 189:
          offset = 67;
          break;
        case 190:
          offset = 148;
          break;
        case 191:
          offset = 102;
          break;
        case 192:
          offset = 117;
          break;
        case 193:
          offset = 10;
          break;
        case 194:
          offset = 255;
          break;
        case 195:
          offset = 240;
          break;
        case 196:
          offset = 96;
          break;
        case 197:
          offset = 85;
          break;
        case 198:
          offset = 174;
          break;
        case 199:
          offset = 223;
          break;
        case 200:
          offset = 247;
          break;
        case 201:
          offset = 79;
          break;
        case 202:
          offset = 175;
          break;
        case 203:
          offset = 222;
          break;
        case 204:
          offset = 94;
          break;
        case 205:
          offset = 14;
          break;
        case 206:
          offset = 19;
          break;
        case 207:
          offset = 7;
          break;
        case 208:
          offset = 168;
          break;
        case 209:
          offset = 237;
          break;
        case 210:
          offset = 204;
          break;
        case 211:
          offset = 230;
          break;
        case 212:
          offset = 73;
          break;
        case 213:
          offset = 106;
          break;
        case 214:
          offset = 200;
          break;
        case 215:
          offset = 35;
          break;
        case 216:
          offset = 74;
          break;
        case 217:
          offset = 118;
          break;
        case 218:
          offset = 113;
          break;
        case 219:
          offset = 143;
          break;
        case 220:
          offset = 18;
          break;
        case 221:
          offset = 40;
          break;
        case 222:
          offset = 198;
          break;
        case 223:
          offset = 172;
          break;
        case 224:
          offset = 72;
          break;
        case 225:
          offset = 87;
          break;
        case 226:
          offset = 31;
          break;
        case 227:
          offset = 137;
          break;
        case 228:
          offset = 138;
          break;
        case 229:
          offset = 159;
          break;
        case 230:
          offset = 43;
          break;
        case 231:
          offset = 180;
          break;
        case 232:
          offset = 55;
          break;
        case 233:
          offset = 229;
          break;
        case 234:
          offset = 236;
          break;
        case 235:
          offset = 121;
          break;
        case 236:
          offset = 68;
          break;
        case 237:
          offset = 64;
          break;
        case 238:
          offset = 147;
          break;
        case 239:
          offset = 154;
          break;
        case 240:
          offset = 163;
          break;
        case 241:
          offset = 157;
          break;
        case 242:
          offset = 193;
          break;
        case 243:
          offset = 62;
          break;
        case 244:
          offset = 254;
          break;
        case 245:
          offset = 1;
          break;
        case 246:
          offset = 160;
          break;
        case 247:
          offset = 139;
          break;
        case 248:
          offset = 145;
          break;
        case 249:
          offset = 26;
          break;
        case 250:
          offset = 95;
          break;
        case 251:
          offset = 47;
          break;
        case 252:
          offset = 208;
          break;
        case 253:
          offset = 81;
          break;
        case 254:
          offset = 206;
          break;
        default:
          offset = 233;
          break;
      }
      int shift = offset;
      int mix;
      int evenKey = ((mix = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int current = pos;
        char original = chars[current];
        if (parity == 0) {
          chars[current] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[current] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
