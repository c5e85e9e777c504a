/*
 * Implements L by forwarding each operation to another object chosen per call. Most methods make
 * two reflective calls through ReflectionLookup. The first invokes a lookup method on this
 * instance with the project. The second invokes the operation on the object that lookup returns. A
 * few methods skip the lookup and call on an object read from a field of this instance. A 64-bit
 * key goes with every call, either as one long or as two chars plus an int, and each step XORs it
 * with a per-method constant before packing it. resolveDelegate matches the project against ids in
 * a registry. The @NotNull String methods pass an index to a static method when a positive key
 * meets a null result. throwFormattedError builds its messages from strings that decodeString
 * derives from the table filled by the static initializer.
 */
package com.intellij.ide.o.T;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import com.intellij.ide.o.B;
import com.intellij.ide.o.I;
import com.intellij.ide.o.J;
import com.intellij.ide.o.L;
import com.intellij.ide.consent.D;
import com.intellij.ide.consent.d;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Every call is forwarded to the delegate resolved for the project; all members are reached through the reflective accessor.
class H implements L {
  /**
   * Stored as given by the constructor's second parameter and never reassigned in this class. No
   * method here names it directly, because every field read goes through
   * ReflectionLookup.resolveField with a numeric id.
   */
  final d defaultMessages;
  /**
   * Set once from the constructor's first parameter. Like the other field, it is only reachable by
   * the reflective field reads below, never by name.
   */
  final w bridge;
  /**
   * Holds the 11 strings produced by the static initializer, each still needing the second
   * decoding step. decodeString reads from it by slot index and never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: slot n stays null until decodeString first processes
   * encodedStrings[n]. After that, the stored interned string is returned directly for that slot.
   */
  private static final String[] decodedStrings;

  static {
    // Eleven slots, one per part, and count is not reset between the two blobs. The parts of both
    // blobs together must therefore number exactly 11 to fit.
    String[] strings = new String[11];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // Length of the first part of the first blob. Each later part's length is read from the single
    // character that directly follows the previous part, so lengths are stored inline with the
    // data.
    int partLength = 42;
    // Combined with the per-position value in the switch, so each character is XORed with partKey
    // ^ hideHint. The second blob switches to its own key.
    int partKey = 17;
    // Starts at -1 because the loop increments before copying. The first part therefore begins at
    // 0, and each later part begins one past its length character.
    int offset = -1;
    boolean lastBlob = false;
    while (true) {
      offset++;
      // Copies exactly partLength characters starting at offset into a fresh array, which is then
      // modified in place.
      char[] ch = blob.substring(offset, offset + partLength).toCharArray();
      int i = 0;
      do {
        int hideHint;
        // The XOR value cycles with period 7 over the position inside the current part and
        // restarts at position 0 for every part. For example, position 9 uses the case 2 value,
        // the same as position 2.
        switch (i % 7) {
          case 0:
            hideHint = 10;
            break;
          case 1:
            hideHint = 92;
            break;
          case 2:
            hideHint = 115;
            break;
          case 3:
            hideHint = 121;
            break;
          case 4:
            hideHint = 123;
            break;
          case 5:
            hideHint = 121;
            break;
          default:
            hideHint = 64;
            break;
        }
        // XOR is its own inverse, so this step removes one layer only. decodeString applies a
        // second, stateful layer later.
        ch[i] = (char) (ch[i] ^ (partKey ^ hideHint));
        i++;
      } while (i < ch.length);
      // count keeps rising across both blobs, so the second blob's parts are stored after the
      // first blob's.
      strings[count++] = new String(ch).intern();
      // After the part length is added, offset lands on the next length character. For example,
      // with a first length of 42, offset 0 becomes 42 and charAt(42) gives the next length. The
      // next pass then increments to 43 before copying.
      if ((offset += partLength) < blobLength) {
        partLength = blob.charAt(offset);
        continue;
      }
      // Reached once the current blob has no characters left. The first time, the loop switches to
      // the second blob; the second time, it stops.
      if (lastBlob) {
        break;
      }
      // the second blob has its own first part length and key
      lastBlob = true;
      blob = "";
      blobLength = blob.length();
      partLength = 20;
      partKey = 54;
      offset = -1;
    }
    // decodedStrings starts all null and is filled on demand by decodeString.
    encodedStrings = strings;
    decodedStrings = new String[11];
  }

  /**
   * Only stores both collaborators; no lookup, registry access or decoding happens until a method
   * is called.
   */
  H(w bridge, d settingsAuthenticationHandler) {
    this.bridge = bridge;
    this.defaultMessages = settingsAuthenticationHandler;
  }

  @Override
  public B t(J project, boolean flag, boolean otherFlag, char keyHigh, char keyMid, int keyLow) {
    try {
      // Rebuilds one 64-bit key from three parts: keyHigh fills bits 63 to 48, keyMid bits 47 to
      // 32, and keyLow bits 31 to 0 with its sign bits cleared. For example, keyHigh 1, keyMid 2
      // and keyLow 3 give 0x0001000200000003, and keyLow -1 fills the low half with 0xFFFFFFFF.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each callee gets its own key variant: XOR with a per-method constant, then a split into
      // 16, 16 and 32 bits by the reverse shifts. Splitting the unchanged example key above yields
      // 1, 2 and 3 again, and a low half of 0xFFFFFFFF casts back to -1.
      long lookupKey = key ^ 0x7412ee9b37b0L;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      // XOR with 0 leaves the value unchanged, so the delegate receives the caller's own key,
      // split back into the same three parts.
      long callKey = key ^ 0L;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      // The order char, project, char, flag, int matches resolveDelegate's parameter list, and the
      // first boolean of this method is the one forwarded.
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, flag, lookupLow);
      // The method is resolved from a fixed id together with the key and invoked on this instance.
      // Its return value becomes the receiver of the second reflective call.
      Method lookup = ReflectionLookup.resolveMethod(-4009320240785846639L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target threw rather than
        // InvocationTargetException. The outer catch then rethrows that same object through
        // sneakyThrow.
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(project, flag, otherFlag, (char) callHigh, (char) callMid, callLow);
      Method call = ReflectionLookup.resolveMethod(-4025190381383564145L, key);
      try {
        // The delegate's result is cast to B. Both flags and the key, split into char, char and
        // int, are passed in this method's own parameter order.
        return (B) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves this method as the same object without wrapping,
      // because sneakyThrow's cast is erased at runtime.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean t(J project, boolean flag, long key, boolean otherFlag) {
    try {
      // The key arrives already packed as a long, so only the lookup variant is split into parts.
      // The delegate gets the unsplit key in third position, matching this method's signature.
      long lookupKey = key ^ 0x74384c322a81L;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, flag, lookupLow);
      Method lookup = ReflectionLookup.resolveMethod(-3067786626722425952L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(project, flag, callKey, otherFlag);
      Method call = ReflectionLookup.resolveMethod(-3095878683528997184L, key);
      try {
        // The delegate's Boolean is cast and then unboxed to boolean, so a null return would raise
        // NullPointerException at this point.
        return (Boolean) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void t(long key, J project, boolean flag, boolean otherFlag) {
    try {
      // Same two-step shape as the boolean variant, but here the key leads the argument list in
      // the delegate call as well.
      long lookupKey = key ^ 0x1090453843dfL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, flag, lookupLow);
      Method lookup = ReflectionLookup.resolveMethod(-4885441353752872194L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(callKey, project, flag, otherFlag);
      Method call = ReflectionLookup.resolveMethod(-4875861762245617596L, key);
      try {
        // The delegate's return value is discarded; only an exception from it affects the caller.
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void t(J project, long key) {
    try {
      // The lookup key is passed whole, as a long followed by the project, which is the parameter
      // shape of findRemoteDelegate rather than resolveDelegate.
      long lookupKey = key ^ 0x4a48495d2c64L;
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
      Method lookup = ReflectionLookup.resolveMethod(-8681927638307831988L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Project first and unchanged key second, mirroring this method's parameter order.
      Object[] callArgs = ReflectionLookup.pack(project, callKey);
      Method call = ReflectionLookup.resolveMethod(-8647916633683379065L, key);
      try {
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void t(J project, o3 value, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Mixed forms: the key arrives in three parts, the lookup receives the whole long variant,
      // and the delegate receives the unchanged key split into three parts again.
      long lookupKey = key ^ 0x21a6fe26503dL;
      long callKey = key ^ 0L;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
      Method lookup = ReflectionLookup.resolveMethod(-298659100488072427L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // value is forwarded untouched; nothing in this method inspects it.
      Object[] callArgs = ReflectionLookup.pack(project, value, (char) callHigh, (char) callMid, callLow);
      Method call = ReflectionLookup.resolveMethod(-296112372214989180L, key);
      try {
        call.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public List t(long key, J project, com.intellij.account.M.m context) {
    try {
      // The lookup uses only the key variant and the project. context is forwarded to the delegate
      // but plays no part in choosing it.
      long lookupKey = key ^ 0x6df0b53f5568L;
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
      Method lookup = ReflectionLookup.resolveMethod(-103653747822852544L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(callKey, project, context);
      Method call = ReflectionLookup.resolveMethod(-86223259809036293L, key);
      try {
        // Unchecked raw List cast: the element types are whatever the delegate put in the list.
        return (List) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String T(J project, long key, boolean flag) {
    try {
      // The key is the second parameter here and stays second in the delegate call; only the
      // lookup moves it to the front.
      long lookupKey = key ^ 0x629f2ab7dac2L;
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
      Method lookup = ReflectionLookup.resolveMethod(8153116320551471594L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(project, callKey, flag);
      Method call = ReflectionLookup.resolveMethod(8168153715995944302L, key);
      try {
        // This variant returns the delegate's String as it is, with no null check, unlike the
        // @NotNull methods further down.
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String o(J project, boolean flag, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Same five-argument lookup as the B-returning method, but the delegate call carries a
      // single flag. Because callKey equals key, keyHigh, keyMid and keyLow reach the delegate
      // unchanged.
      long lookupKey = key ^ 0x4312103f719aL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long callKey = key ^ 0L;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, flag, lookupLow);
      Method lookup = ReflectionLookup.resolveMethod(-8181281874358220613L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(project, flag, (char) callHigh, (char) callMid, callLow);
      Method call = ReflectionLookup.resolveMethod(-8209574800618499834L, key);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String m(J project, long key, boolean flag) {
    try {
      // The key arrives whole: the lookup gets its variant split into parts, while the delegate
      // gets the plain long.
      long lookupKey = key ^ 0x28418b00385L;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      long callKey = key ^ 0L;
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, flag, lookupLow);
      Method lookup = ReflectionLookup.resolveMethod(-258535945898935644L, key);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionLookup.pack(project, callKey, flag);
      Method call = ReflectionLookup.resolveMethod(-258424636743255526L, key);
      try {
        return (String) call.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String t(long key, J project, boolean flag) {
    try {
      long callKey = key ^ 0L;
      // No lookup step: the receiver is read from a field of this instance chosen by id. The same
      // object therefore serves every project passed in.
      Object target = ReflectionLookup.resolveField(-663443855905061903L, key).get(this);
      Object[] callArgs = ReflectionLookup.pack(callKey, project, flag);
      Method call = ReflectionLookup.resolveMethod(-663910829699407307L, key);
      try {
        // The project and flag only reach the field's object; any project-specific behaviour is
        // left to that object.
        return (String) call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String M(J project, boolean flag, long key) {
    try {
      long callKey = key ^ 0L;
      // Same field-read shape as the previous method, with project, flag and key kept in this
      // method's own order.
      Object target = ReflectionLookup.resolveField(1635806650957030280L, key).get(this);
      Object[] callArgs = ReflectionLookup.pack(project, flag, callKey);
      Method call = ReflectionLookup.resolveMethod(1635080013800177381L, key);
      try {
        return (String) call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public D t(char keyHigh, char keyMid, int keyLow) {
    try {
      // The key is the only input. It is rebuilt from its parts and passed to the field's object
      // split again, and because callKey equals key the parts arrive unchanged.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long callKey = key ^ 0L;
      int callHigh = (int) (callKey >>> 48);
      int callMid = (int) (callKey << 16 >>> 48);
      int callLow = (int) (callKey << 32 >>> 32);
      Object target = ReflectionLookup.resolveField(3987258220523471470L, key).get(this);
      Object[] callArgs = ReflectionLookup.pack((char) callHigh, (char) callMid, callLow);
      Method call = ReflectionLookup.resolveMethod(3987518196897632896L, key);
      try {
        // Cast to D; this method carries no @NotNull and performs no null check, so a null result
        // is returned as it is.
        return (D) call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String T(@Nullable long key, @Nullable J project) {
    try {
      long lookupKey = key ^ 0x15d5e1bb67acL;
      long callKey = key ^ 0L;
      // This inner try catches only IllegalStateException and rethrows it via passThrough, which
      // returns the same instance. The outer catch then rethrows it unchanged.
      try {
        Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
        Method lookup = ReflectionLookup.resolveMethod(-3725665109672610684L, key);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = ReflectionLookup.pack(callKey, project);
        Method call = ReflectionLookup.resolveMethod(-3726594678283143990L, key);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The null check runs only for a positive key. With a key of 0 or below, a null result is
        // returned without any report.
        if (key > 0L && result == null) {
          // Index 0 stands for this method. The six @NotNull String methods use indexes 0 to 5,
          // the same values throwFormattedError's type switch handles.
          Object[] reportArgs = ReflectionLookup.packArgs(0);
          Method report = ReflectionLookup.resolveMethod(-3726719098023941524L, key);
          try {
            // Invoked with a null receiver, so the resolved method must be static. If it throws,
            // the exception is unwrapped and result is never returned.
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String M(@Nullable J project, long key) {
    try {
      // Same null-guarded shape as the previous method, except that the project precedes the key
      // in the delegate call and the report index is 1.
      long lookupKey = key ^ 0x39cec7370f01L;
      long callKey = key ^ 0L;
      try {
        Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
        Method lookup = ReflectionLookup.resolveMethod(-6564300706480006103L, key);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = ReflectionLookup.pack(project, callKey);
        Method call = ReflectionLookup.resolveMethod(-6564565684613667146L, key);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With key 5 and a null result the static handler is invoked with index 1; with key -5 the
        // null result is returned directly.
        if (key > 0L && result == null) {
          Object[] reportArgs = ReflectionLookup.packArgs(1);
          Method report = ReflectionLookup.resolveMethod(-6564800601101565247L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String t(@Nullable long key, @Nullable J project) {
    try {
      // Same as the two-argument T above except for the lookup constant, the method ids and report
      // index 2.
      long lookupKey = key ^ 0x23ec39d3749cL;
      long callKey = key ^ 0L;
      try {
        Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
        Method lookup = ReflectionLookup.resolveMethod(-2343013736542001228L, key);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callArgs = ReflectionLookup.pack(callKey, project);
        Method call = ReflectionLookup.resolveMethod(-2343941086289701216L, key);
        String result;
        try {
          result = (String) call.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && result == null) {
          Object[] reportArgs = ReflectionLookup.packArgs(2);
          Method report = ReflectionLookup.resolveMethod(-2344054884808623780L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String t(@Nullable long key, @Nullable @NotNull J project, @NotNull String text) {
    try {
      long lookupKey = key ^ 0x6c8b7c01fe04L;
      long callKey = key ^ 0L;
      // When Q.t() returns null, text is checked, a delegate is looked up and its answer becomes
      // the result. When it returns a non-null array, all of that is skipped and text itself is
      // returned after the final check.
      int[] flags = Q.t();
      try {
        String result = text;
        if (flags == null) {
          // A null text is reported with index 3 before any lookup. In throwFormattedError, type 3
          // is the only case that throws IllegalArgumentException rather than
          // IllegalStateException.
          if (result == null) {
            Object[] reportArgs = ReflectionLookup.packArgs(3);
            Method report = ReflectionLookup.resolveMethod(6188071125715841988L, key);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] lookupArgs = ReflectionLookup.pack(lookupKey, project);
          Method lookup = ReflectionLookup.resolveMethod(6188999275517521196L, key);
          Object delegate;
          try {
            delegate = lookup.invoke(this, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The original text, not the local result, is forwarded, so the delegate sees exactly
          // what the caller passed.
          Object[] callArgs = ReflectionLookup.pack(callKey, project, text);
          Method call = ReflectionLookup.resolveMethod(6188275326792887609L, key);
          try {
            result = (String) call.invoke(delegate, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // This check uses key >= 0 where the other @NotNull methods require key > 0. A key of
        // exactly 0 therefore still reports a null result here, with index 4.
        if (key >= 0L && result == null) {
          Object[] reportArgs = ReflectionLookup.packArgs(4);
          Method report = ReflectionLookup.resolveMethod(6188071125715841988L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public String t(long key, String text) {
    try {
      long callKey = key ^ 0L;
      try {
        // The receiver comes from a field of this instance, as in the other field-based methods.
        // The call arguments are built with packArgs here instead of pack.
        Object target = ReflectionLookup.resolveField(-8062060820231789274L, key).get(this);
        Object[] callArgs = ReflectionLookup.packArgs(callKey, text);
        Method call = ReflectionLookup.resolveMethod(-8063408640799813454L, key);
        String result;
        try {
          result = (String) call.invoke(target, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Null guard with index 5, the last of the six report indexes, applied only to positive
        // keys.
        if (key > 0L && result == null) {
          Object[] reportArgs = ReflectionLookup.packArgs(5);
          Method report = ReflectionLookup.resolveMethod(-8061601155493579205L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private L findRemoteDelegate(long key, J project) {
    try {
      // The key variant is split once and the same three parts serve both the first call and the
      // retry, so both calls see identical keys.
      long lookupKey = key ^ 0x75b3a2d4540bL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 48);
      int lookupLow = (int) (lookupKey << 32 >>> 32);
      int[] flags = Q.t();
      // The first attempt passes false in the position resolveDelegate uses for matchItems.
      Object[] lookupArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, false, lookupLow);
      Method lookup = ReflectionLookup.resolveMethod(-6059863937579324118L, key);
      L delegate;
      try {
        delegate = (L) lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object fallback = flags;
        // Three outcomes. A non-negative key with a non-null flags array returns the first
        // delegate at once. A non-negative key with null flags compares it against a field of this
        // instance. A negative key compares it against the flags value itself.
        if (key >= 0L) {
          if (fallback != null) {
            return delegate;
          }
          fallback = ReflectionLookup.resolveField(-6059976494389305635L, key).get(this);
        }
        // Reference comparison, not equals: only the very same object counts as a hit and leads to
        // the retry.
        if (delegate != (d) fallback) {
          return delegate;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      // the stored handler came back, so resolve again with the flag set
      Object[] retryArgs = ReflectionLookup.pack((char) lookupHigh, project, (char) lookupMid, true, lookupLow);
      Method retry = ReflectionLookup.resolveMethod(-6059863937579324118L, key);
      try {
        return (L) retry.invoke(this, retryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Walks the registered entries and returns the handler of the first one whose id equals the project.
  private L resolveDelegate(char keyHigh, J project, char keyMid, boolean matchItems, int keyLow) {
    try {
      // Packed as in the public methods. Four key variants are then derived by XOR, one each for
      // the items call, the id call, the handler call and the owner call, so each callee receives
      // a different key.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long itemsKey = key ^ 0x10eeaa2b3ba0L;
      long idKey = key ^ 0x4a5ac1baac11L;
      int idHigh = (int) (idKey >>> 48);
      int idMid = (int) (idKey << 16 >>> 48);
      int idLow = (int) (idKey << 32 >>> 32);
      long handlerKey = key ^ 0x3f1b74e363b9L;
      long ownerKey = key ^ 0x1fc157abba95L;
      // Most branches below test whether this result is null. The walk described in the following
      // comments assumes it is null, keyLow is non-negative and keyMid is positive.
      int[] flags = Q.t();
      try {
        // A null project returns a field of this instance, cast to d, before the registry is
        // touched.
        if (project == null) {
          return (d) ReflectionLookup.resolveField(-5111836078699818L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      // Two field hops, from this instance to an object and from that object to the registry, give
      // the collection whose values are walked.
      Object outer = ReflectionLookup.resolveField(-5628608769071979L, key).get(this);
      Object registry = ReflectionLookup.resolveField(-13223117791350054L, key).get(outer);
      Object[] valuesArgs = ReflectionLookup.packArgs();
      Method valuesMethod = ReflectionLookup.resolveMethod(-13086721608071829L, key);
      Object values;
      try {
        values = valuesMethod.invoke(registry, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionLookup.packArgs();
      Method iteratorMethod = ReflectionLookup.resolveMethod(-48853743234958568L, key);
      Iterator entryIterator;
      try {
        entryIterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // One pass per registry entry; continue entries moves on to the next entry, and running out
      // of entries leads to the default handler.
      entries:
      while (true) {
        Object[] hasNextArgs = ReflectionLookup.packArgs();
        Method hasNextMethod = ReflectionLookup.resolveMethod(-47126996196007151L, key);
        boolean found;
        try {
          // hasNext is invoked reflectively on the iterator; a false result sets useDefault in the
          // next step.
          found = (Boolean) hasNextMethod.invoke(entryIterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        advance:
        while (true) {
          Object current = null;
          boolean useDefault;
          if (found) {
            Object[] nextArgs = ReflectionLookup.packArgs();
            Method nextMethod = ReflectionLookup.resolveMethod(-47066146529802920L, key);
            try {
              current = nextMethod.invoke(entryIterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            useDefault = false;
          } else {
            useDefault = true;
          }
          select:
          while (true) {
            if (useDefault) {
              // The same field read as for a null project. With a non-negative keyLow it is
              // returned at once as the result of the whole walk.
              current = (d) ReflectionLookup.resolveField(-5111836078699818L, key).get(this);
              if (keyLow >= 0) {
                return (L) current;
              }
              // With a negative keyLow the default is not returned; the loop goes on to treat it
              // as an entry and casts it to Q.
              useDefault = false;
              continue;
            }
            Q entry = (Q) current;
            // matchItems decides the strategy for this entry. True compares the project with the
            // id of each item the entry supplies; false compares it with the id of the entry's
            // owner.
            found = matchItems;
            check:
            while (true) {
              Object item = null;
              skip:
              {
                exhausted:
                {
                  compare:
                  {
                    direct:
                    {
                      // A negative keyMid or a non-null flags array skips both comparisons and
                      // reaches the found test with found still equal to matchItems.
                      if (keyMid < '\0' || flags != null) {
                        break compare;
                      }
                      // With matchItems false, the item scan is skipped and control falls through
                      // to the owner comparison.
                      if (!found) {
                        break direct;
                      }
                      Object[] itemsArgs = ReflectionLookup.packArgs(itemsKey);
                      Method itemsMethod = ReflectionLookup.resolveMethod(-32527297822260569L, key);
                      Iterable items;
                      try {
                        items = (Iterable) itemsMethod.invoke(entry, itemsArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // The entry's Iterable is walked once; an empty one goes straight to the
                      // exhausted handling.
                      Iterator itemIterator = items.iterator();
                      scan:
                      while (true) {
                        Object[] hasItemArgs = ReflectionLookup.packArgs();
                        Method hasItemMethod = ReflectionLookup.resolveMethod(-47126996196007151L, key);
                        boolean hasItem;
                        try {
                          hasItem = (Boolean) hasItemMethod.invoke(itemIterator, hasItemArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        boolean itemsDone;
                        if (hasItem) {
                          Object[] nextItemArgs = ReflectionLookup.packArgs();
                          Method nextItemMethod = ReflectionLookup.resolveMethod(-47066146529802920L, key);
                          try {
                            item = nextItemMethod.invoke(itemIterator, nextItemArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          itemsDone = false;
                        } else {
                          itemsDone = true;
                        }
                        while (true) {
                          // Once items run out with a positive keyMid, item takes flags (null in
                          // the assumed case). Control then leaves through exhausted and moves to
                          // the next entry without checking the owner.
                          if (itemsDone) {
                            item = flags;
                            if (keyMid > '\0') {
                              if (keyMid >= '\0') {
                                if (item != null) {
                                  break scan;
                                }
                                break exhausted;
                              }
                              break skip;
                            }
                            itemsDone = false;
                            continue;
                          }
                          I candidate = (I) item;
                          // The id call receives the id key variant split into three parts; the
                          // owner comparison below uses the same call and parts.
                          Object[] idArgs = ReflectionLookup.pack((char) idHigh, (char) idMid, idLow);
                          Method idMethod = ReflectionLookup.resolveMethod(-38353077187073325L, key);
                          J candidateId;
                          try {
                            candidateId = (J) idMethod.invoke(candidate, idArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // project is known to be non-null here, so a null id is handed to J's
                          // equals rather than causing an exception.
                          found = project.equals(candidateId);
                          if (flags != null) {
                            continue advance;
                          }
                          // A negative keyLow restarts the check loop for the same entry instead
                          // of acting on the comparison.
                          if (keyLow < 0) {
                            continue check;
                          }
                          // The first matching item wins: its entry's handler is fetched with the
                          // handler key variant and returned, so later items and entries are not
                          // examined.
                          if (found) {
                            Object[] handlerArgs = ReflectionLookup.packArgs(handlerKey);
                            Method handlerMethod = ReflectionLookup.resolveMethod(-33463842428236161L, key);
                            try {
                              return (L) handlerMethod.invoke(entry, handlerArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          // With null flags, a non-match leaves this innermost loop and returns to
                          // the scan for the next item.
                          if (flags == null) {
                            break;
                          }
                          itemsDone = true;
                        }
                      }
                    }
                    // Owner path: the entry supplies an owner object built with the owner key
                    // variant, and that owner's id is fetched exactly as an item's would be.
                    Object[] ownerArgs = ReflectionLookup.packArgs(ownerKey);
                    Method ownerMethod = ReflectionLookup.resolveMethod(-32341270085424566L, key);
                    Object owner;
                    try {
                      owner = ownerMethod.invoke(entry, ownerArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] ownerIdArgs = ReflectionLookup.pack((char) idHigh, (char) idMid, idLow);
                    Method ownerIdMethod = ReflectionLookup.resolveMethod(-38353077187073325L, key);
                    J ownerId;
                    try {
                      ownerId = (J) ownerIdMethod.invoke(owner, ownerIdArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    // Example: entries A and B have owners with ids p1 and p2, and matchItems is
                    // false. For project p2, A fails here and B matches, so B's handler is
                    // returned. For p3 both fail and the default field is returned.
                    found = project.equals(ownerId);
                  }
                  // Shared exit of both comparison paths; a match returns this entry's handler via
                  // the handler key variant.
                  if (found) {
                    Object[] handlerArgs = ReflectionLookup.packArgs(handlerKey);
                    Method handlerMethod = ReflectionLookup.resolveMethod(-33463842428236161L, key);
                    try {
                      return (L) handlerMethod.invoke(entry, handlerArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                }
                // No match: item takes flags. Null flags continue with the next entry, while a
                // non-null array selects the default handler.
                item = flags;
              }
              if (item != null) {
                useDefault = true;
                continue select;
              }
              continue entries;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds and throws an exception whose message and arguments are all decoded strings. Type 3
   * throws IllegalArgumentException and every other type IllegalStateException, so the method
   * never returns normally.
   */
  private static void throwFormattedError(int type) {
    // Fixed key; its low 32 bits, via the int cast, are the count argument of every decodeString
    // call here.
    long key = 25205542340522L;
    int[] flags = Q.t();
    String message;
    // Picks one of two format strings, one for type 3 and one shared by all other types.
    if (type == 3) {
      message = decodeString(-1620680550 + -(char) -31143, 1620680550 + (char) -24936, (int) key);
    } else {
      message = decodeString(-1620680550 + -(char) -31142, 1620680550 + (char) -18655, (int) key);
    }

    // With null flags, type 3 gets three format arguments and every other type two. With a
    // non-null flags array, the array length is type itself.
    int arguments;
    if (flags != null) {
      arguments = type;
    } else if (type == 3) {
      arguments = 3;
    } else {
      arguments = 2;
    }
    Object[] params = new Object[arguments];
    if (flags == null) {
      if (type == 3) {
        params[0] = decodeString(-1620680550 + -(char) -31145, -1620680550 + -(char) -21065, (int) key);
      } else {
        params[0] = decodeString(-1620680550 + -(char) -31144, -1620680550 + -(char) -23634, (int) key);
      }
    }
    // each case falls through to the next one while flags are set
    switch (type) {
      // Type 0, and any value outside 1 to 5, lands in default because there is no case 0. With
      // null flags each type writes exactly one params[1] value; for example, type 2 takes the
      // case 2 string and breaks.
      default:
        params[1] = decodeString(-1620680550 + -(char) -31146, -1620680550 + -(char) -31150, (int) key);
        if (flags == null) {
          break;
        }
      case 1:
        params[1] = decodeString(-1620680550 + -(char) -31147, 1620680550 + 27602, (int) key);
        if (flags == null) {
          break;
        }
      case 2:
        params[1] = decodeString(-1620680550 + -(char) -31148, 1620680550 + (char) -18319, (int) key);
        if (flags == null) {
          break;
        }
      case 3:
        params[1] = decodeString(-1620680550 + -(char) -31149, 1620680550 + (char) -12478, (int) key);
        if (flags == null) {
          break;
        }
      case 4:
        params[1] = decodeString(-1620680550 + -(char) -31150, 1620680550 + 31835, (int) key);
        if (flags == null) {
          break;
        }
      case 5:
        params[1] = decodeString(-1620680550 + -(char) -31151, 1620680550 + 28026, (int) key);
        break;
    }
    // With null flags only type 3 fills a third argument. Type 3 thus formats three decoded
    // strings into an IllegalArgumentException, while type 1 formats two into an
    // IllegalStateException.
    if (type == 3 || flags != null) {
      params[2] = decodeString(-1620680550 + -(char) -31152, 1620680550 + 31338, (int) key);
    }
    // String.format ignores surplus arguments and throws MissingFormatArgumentException when the
    // format asks for more than are supplied.
    String formatted = String.format(message, params);
    if (type == 3) {
      throw new IllegalArgumentException(formatted);
    }
    throw new IllegalStateException(formatted);
  }

  /**
   * Returns its argument unchanged, so a catch block can write throw passThrough(e) and keep the
   * same exception instance and stack trace.
   */
  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  /**
   * Returns the string for one slot, processing it on first use only. start and count select the
   * slot, while pivot and count seed the two rolling keys.
   */
  private static String decodeString(int start, int pivot, int count) {
    // Slot index is (start ^ count ^ 0x1dea) masked to 16 bits and must fall in 0 to 10 to fit the
    // arrays. For example, start ^ count equal to 0x1dea ^ 3 selects slot 3.
    int mode = (start ^ count ^ 0x1dea) & 0xffff;
    // Processing runs only while the slot is still null; later calls with the same slot return the
    // stored string.
    if (decodedStrings[mode] == null) {
      char[] chars = encodedStrings[mode].toCharArray();
      int code;
      // The low byte of the first stored character picks a value from a 256-entry table, with
      // default covering 255. That value is subtracted from both seed bytes.
      switch (chars[0] & 0xff) {
        case 0:
          code = 113;
          break;
        case 1:
          code = 148;
          break;
        case 2:
          code = 125;
          break;
        case 3:
          code = 59;
          break;
        case 4:
          code = 235;
          break;
        case 5:
          code = 135;
          break;
        case 6:
          code = 136;
          break;
        case 7:
          code = 103;
          break;
        case 8:
          code = 78;
          break;
        case 9:
          code = 153;
          break;
        case 10:
          code = 21;
          break;
        case 11:
          code = 215;
          break;
        case 12:
          code = 4;
          break;
        case 13:
          code = 12;
          break;
        case 14:
          code = 134;
          break;
        case 15:
          code = 232;
          break;
        case 16:
          code = 28;
          break;
        case 17:
          code = 180;
          break;
        case 18:
          code = 213;
          break;
        case 19:
          code = 36;
          break;
        case 20:
          code = 114;
          break;
        case 21:
          code = 228;
          break;
        case 22:
          code = 144;
          break;
        case 23:
          code = 50;
          break;
        case 24:
          code = 129;
          break;
        case 25:
          code = 203;
          break;
        case 26:
          code = 146;
          break;
        case 27:
          code = 163;
          break;
        case 28:
          code = 212;
          break;
        case 29:
          code = 99;
          break;
        case 30:
          code = 64;
          break;
        case 31:
          code = 7;
          break;
        case 32:
          code = 172;
          break;
        case 33:
          code = 25;
          break;
        case 34:
          code = 130;
          break;
        case 35:
          code = 75;
          break;
        case 36:
          code = 132;
          break;
        case 37:
          code = 18;
          break;
        case 38:
          code = 29;
          break;
        case 39:
          code = 63;
          break;
        case 40:
          code = 71;
          break;
        case 41:
          code = 240;
          break;
        case 42:
          code = 83;
          break;
        case 43:
          code = 93;
          break;
        case 44:
          code = 84;
          break;
        case 45:
          code = 107;
          break;
        case 46:
          code = 177;
          break;
        case 47:
          code = 110;
          break;
        case 48:
          code = 222;
          break;
        case 49:
          code = 145;
          break;
        case 50:
          code = 208;
          break;
        case 51:
          code = 161;
          break;
        case 52:
          code = 80;
          break;
        case 53:
          code = 159;
          break;
        case 54:
          code = 176;
          break;
        case 55:
          code = 141;
          break;
        case 56:
          code = 11;
          break;
        case 57:
          code = 139;
          break;
        case 58:
          code = 85;
          break;
        case 59:
          code = 221;
          break;
        case 60:
          code = 34;
          break;
        case 61:
          code = 230;
          break;
        case 62:
          code = 19;
          break;
        case 63:
          code = 205;
          break;
        case 64:
          code = 168;
          break;
        case 65:
          code = 181;
          break;
        case 66:
          code = 33;
          break;
        case 67:
          code = 182;
          break;
        case 68:
          code = 254;
          break;
        case 69:
          code = 197;
          break;
        case 70:
          code = 204;
          break;
        case 71:
          code = 199;
          break;
        case 72:
          code = 115;
          break;
        case 73:
          code = 198;
          break;
        case 74:
          code = 106;
          break;
        case 75:
          code = 8;
          break;
        case 76:
          code = 52;
          break;
        case 77:
          code = 116;
          break;
        case 78:
          code = 250;
          break;
        case 79:
          code = 40;
          break;
        case 80:
          code = 53;
          break;
        case 81:
          code = 16;
          break;
        case 82:
          code = 127;
          break;
        case 83:
          code = 219;
          break;
        case 84:
          code = 255;
          break;
        case 85:
          code = 224;
          break;
        case 86:
          code = 68;
          break;
        case 87:
          code = 245;
          break;
        case 88:
          code = 244;
          break;
        case 89:
          code = 175;
          break;
        case 90:
          code = 87;
          break;
        case 91:
          code = 42;
          break;
        case 92:
          code = 86;
          break;
        case 93:
          code = 20;
          break;
        case 94:
          code = 218;
          break;
        case 95:
          code = 5;
          break;
        case 96:
          code = 100;
          break;
        case 97:
          code = 200;
          break;
        case 98:
          code = 105;
          break;
        case 99:
          code = 236;
          break;
        case 100:
          code = 216;
          break;
        case 101:
          code = 241;
          break;
        case 102:
          code = 22;
          break;
        case 103:
          code = 167;
          break;
        case 104:
          code = 164;
          break;
        case 105:
          code = 160;
          break;
        case 106:
          code = 109;
          break;
        case 107:
          code = 104;
          break;
        case 108:
          code = 192;
          break;
        case 109:
          code = 190;
          break;
        case 110:
          code = 108;
          break;
        case 111:
          code = 142;
          break;
        case 112:
          code = 214;
          break;
        case 113:
          code = 112;
          break;
        case 114:
          code = 220;
          break;
        case 115:
          code = 173;
          break;
        case 116:
          code = 253;
          break;
        case 117:
          code = 101;
          break;
        case 118:
          code = 90;
          break;
        case 119:
          code = 46;
          break;
        case 120:
          code = 194;
          break;
        case 121:
          code = 166;
          break;
        case 122:
          code = 207;
          break;
        case 123:
          code = 117;
          break;
        case 124:
          code = 217;
          break;
        case 125:
          code = 97;
          break;
        case 126:
          code = 225;
          break;
        case 127:
          code = 51;
          break;
        case 128:
          code = 248;
          break;
        case 129:
          code = 14;
          break;
        case 130:
          code = 189;
          break;
        case 131:
          code = 122;
          break;
        case 132:
          code = 179;
          break;
        case 133:
          code = 237;
          break;
        case 134:
          code = 1;
          break;
        case 135:
          code = 73;
          break;
        case 136:
          code = 74;
          break;
        case 137:
          code = 67;
          break;
        case 138:
          code = 171;
          break;
        case 139:
          code = 89;
          break;
        case 140:
          code = 2;
          break;
        case 141:
          code = 147;
          break;
        case 142:
          code = 154;
          break;
        case 143:
          code = 17;
          break;
        case 144:
          code = 10;
          break;
        case 145:
          code = 124;
          break;
        case 146:
          code = 49;
          break;
        case 147:
          code = 55;
          break;
        case 148:
          code = 246;
          break;
        case 149:
          code = 162;
          break;
        case 150:
          code = 24;
          break;
        case 151:
          code = 242;
          break;
        case 152:
          code = 62;
          break;
        case 153:
          code = 32;
          break;
        case 154:
          code = 9;
          break;
        case 155:
          code = 66;
          break;
        case 156:
          code = 119;
          break;
        case 157:
          code = 35;
          break;
        case 158:
          code = 98;
          break;
        case 159:
          code = 185;
          break;
        case 160:
          code = 41;
          break;
        case 161:
          code = 38;
          break;
        case 162:
          code = 128;
          break;
        case 163:
          code = 238;
          break;
        case 164:
          code = 31;
          break;
        case 165:
          code = 149;
          break;
        case 166:
          code = 69;
          break;
        case 167:
          code = 81;
          break;
        case 168:
          code = 191;
          break;
        case 169:
          code = 206;
          break;
        case 170:
          code = 202;
          break;
        case 171:
          code = 65;
          break;
        case 172:
          code = 226;
          break;
        case 173:
          code = 138;
          break;
        case 174:
          code = 91;
          break;
        case 175:
          code = 26;
          break;
        case 176:
          code = 45;
          break;
        case 177:
          code = 13;
          break;
        case 178:
          code = 61;
          break;
        case 179:
          code = 229;
          break;
        case 180:
          code = 123;
          break;
        case 181:
          code = 47;
          break;
        case 182:
          code = 151;
          break;
        case 183:
          code = 72;
          break;
        case 184:
          code = 82;
          break;
        case 185:
          code = 54;
          break;
        case 186:
          code = 126;
          break;
        case 187:
          code = 165;
          break;
        case 188:
          code = 102;
          break;
        case 189:
          code = 92;
          break;
        case 190:
          code = 247;
          break;
        case 191:
          code = 188;
          break;
        case 192:
          code = 0;
          break;
        case 193:
          code = 27;
          break;
        case 194:
          code = 157;
          break;
        case 195:
          code = 201;
          break;
        case 196:
          code = 143;
          break;
        case 197:
          code = 137;
          break;
        case 198:
          code = 131;
          break;
        case 199:
          code = 3;
          break;
        case 200:
          code = 70;
          break;
        case 201:
          code = 239;
          break;
        case 202:
          code = 56;
          break;
        case 203:
          code = 30;
          break;
        case 204:
          code = 186;
          break;
        case 205:
          code = 158;
          break;
        case 206:
          code = 251;
          break;
        case 207:
          code = 48;
          break;
        case 208:
          code = 150;
          break;
        case 209:
          code = 209;
          break;
        case 210:
          code = 155;
          break;
        case 211:
          code = 210;
          break;
        case 212:
          code = 178;
          break;
        case 213:
          code = 76;
          break;
        case 214:
          code = 195;
          break;
        case 215:
          code = 44;
          break;
        case 216:
          code = 57;
          break;
        case 217:
          code = 184;
          break;
        case 218:
          code = 43;
          break;
        case 219:
          code = 174;
          break;
        case 220:
          code = 211;
          break;
        case 221:
          code = 111;
          break;
        case 222:
          code = 233;
          break;
        case 223:
          code = 6;
          break;
        case 224:
          code = 94;
          break;
        case 225:
          code = 231;
          break;
        case 226:
          code = 23;
          break;
        case 227:
          code = 95;
          break;
        case 228:
          code = 156;
          break;
        case 229:
          code = 77;
          break;
        case 230:
          code = 234;
          break;
        case 231:
          code = 60;
          break;
        case 232:
          code = 88;
          break;
        case 233:
          code = 223;
          break;
        case 234:
          code = 133;
          break;
        case 235:
          code = 15;
          break;
        case 236:
          code = 252;
          break;
        case 237:
          code = 196;
          break;
        case 238:
          code = 193;
          break;
        case 239:
          code = 96;
          break;
        case 240:
          code = 120;
          break;
        case 241:
          code = 169;
          break;
        case 242:
          code = 187;
          break;
        case 243:
          code = 249;
          break;
        case 244:
          code = 170;
          break;
        case 245:
          code = 183;
          break;
        case 246:
          code = 79;
          break;
        case 247:
          code = 140;
          break;
        case 248:
          code = 243;
          break;
        case 249:
          code = 37;
          break;
        case 250:
          code = 152;
          break;
        case 251:
          code = 58;
          break;
        case 252:
          code = 39;
          break;
        case 253:
          code = 227;
          break;
        case 254:
          code = 121;
          break;
        default:
          code = 118;
          break;
      }
      // Seeds are the low byte and the next byte of pivot ^ count, each minus the table value and
      // brought back into 0 to 255. For example, a low byte of 16 and a table value of 20 give -4,
      // corrected to 252.
      int mix = pivot ^ count;
      int firstPiece = (mix & 0xff) - code;
      if (firstPiece < 0) {
        firstPiece += 256;
      }
      int secondPiece = ((mix & 0xffff) >>> 8) - code;
      if (secondPiece < 0) {
        secondPiece += 256;
      }
      // Even positions use the first key and odd positions the second. After each character, its
      // key is rotated right by 3 within 8 bits and XORed with the new character, so each output
      // depends on every earlier character of the same parity. For example, a key of 1 rotates to
      // 32 before that XOR.
      for (int idx = 0; idx < chars.length; idx++) {
        if (idx % 2 == 0) {
          chars[idx] = (char) (chars[idx] ^ firstPiece);
          firstPiece = ((firstPiece >>> 3 | firstPiece << 5) ^ chars[idx]) & 0xff;
        } else {
          chars[idx] = (char) (chars[idx] ^ secondPiece);
          secondPiece = ((secondPiece >>> 3 | secondPiece << 5) ^ chars[idx]) & 0xff;
        }
      }
      // Interned so equal results share one instance before being cached in the slot.
      decodedStrings[mode] = new String(chars).intern();
    }
    return decodedStrings[mode];
  }

  /**
   * Throws any Throwable without declaring it: the cast to T is erased, so the compiler accepts
   * checked exceptions while the runtime throws the original object. The RuntimeException return
   * type is never produced; it only lets callers write throw sneakyThrow(e) so their method
   * visibly ends there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
