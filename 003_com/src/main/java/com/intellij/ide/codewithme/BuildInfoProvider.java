/*
 * Supplies build details taken from the application info object and builds a Validator that
 * inspects a credential-like holder, returning true or false or throwing one of several guard
 * exceptions. Most steps in the checker call methods and fields that ReflectionLookup resolves
 * from numeric identifiers, passing extra long or (char, char, int) arguments derived from one
 * seed. Message texts come from a small encoded string table: the static initializer unpacks it
 * once into stringTable, and decodeString decodes single entries on demand and keeps them in
 * internCache. Any Throwable raised inside the checker leaves through rethrow unchanged.
 */
package com.intellij.ide.codewithme;

import com.intellij.account.model.UnsupportedCredential;
import com.intellij.ide.codewithme.Host;
import com.intellij.ide.codewithme.Validator;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Declared abstract, so it is used only through a subclass; it supplies the Host methods shown
 * here and the shared string-decoding helpers.
 */
public abstract class BuildInfoProvider implements Host {

  /**
   * Seven entries produced by the static initializer; each is still encoded and becomes readable
   * only after decodeString's second pass.
   */
  private static final String[] stringTable;
  /**
   * Same length as stringTable; a slot stays null until decodeString first decodes that index,
   * after which the decoded string is reused.
   */
  private static final String[] internCache;

  // Unpacks the encoded string table
  static {
    // Room for exactly seven entries; more chunks than that would overflow the array.
    String[] decoded = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u001f';
    // Starts at -1 because each pass increments position before reading, so the first chunk begins
    // at offset 0 and later chunks skip their one-character length prefix.
    int position = -1;
    int key = 25;
    boolean lastTable = false;
    while (true) {
      position++;
      // Takes chunkLength characters starting at position; the first length is the constant 31,
      // later lengths are read from the table itself.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // the first char is always decoded
      do {
        int mask;
        // The mask cycles through seven constants by index modulo 7 and is combined with the table
        // key; for example index 8 gives 8 % 7 = 1, mask 39, and with key 25 the character is
        // XORed with 25 ^ 39 = 62.
        switch (index % 7) {
        case 0: mask = 122; break;
        case 1: mask = 39; break;
        case 2: mask = 118; break;
        case 3: mask = 111; break;
        case 4: mask = 112; break;
        case 5: mask = 45; break;
        default: mask = 7; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so equal decoded texts share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk; the character found there, if any, is the length of the next chunk.
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
      } else if (lastTable) {
        break;
      } else {
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0017';
        position = -1;
        key = 101;
        lastTable = true;
      }
    }
    stringTable = decoded;
    internCache = new String[7];
  }

  /**
   * Linear mapping: 2,000,000 plus 100 per minor step, so minor 3 gives 2,000,300; a negative
   * minor gives values below 2,000,000, and minor above 21,454,836 overflows int and wraps.
   */
  public static int toBuildNumber(int minor) {
    return 2_000_000 + minor*100;
  }

  @Override
  public ModalityAware newBuildInfo(String productCode, long annualLevel, String level, String year, int ordinal, String type,
                                   long buildIndex, String version, String timestamp) {
    // XOR with a fixed constant is its own inverse, so applying the same constant to build2 gives
    // back buildIndex.
    long build2 = buildIndex ^ 0x2C7DE0F4C452L;
    return new ModalityAware(productCode, annualLevel, build2, level, year, ordinal, type, version, timestamp);
  }

  /**
   * Fetched again on each call; nothing is cached in this class.
   */
  protected static ApplicationInfoEx getApplicationInfo()  { return ApplicationInfoImpl.getShadowInstance(); }

  @Override
  public @NotNull Date getMajorReleaseDate(char major, char minor, int patch) {
    Date date = getApplicationInfo().getMajorReleaseBuildDate().getTime();
    if (date != null) {
      return date;
    }

    int majorVersion = 0;
    // throwStateError always throws, so the return below is reached only when date is non-null.
    throwStateError(majorVersion);
    return date;
  }

  @Override
  public Date getBuildTime(char major, char minor, int patch) {
    // Converts the Calendar build time to a Date through its Instant; the arguments are not used.
    return Date.from(getApplicationInfo().getBuildTime().toInstant());
  }

  @Override
  public Validator createChecker() {return holder -> {
    try {
      // Every long below is this seed XORed with a constant; none is interpreted here, each is
      // only handed on as an extra argument to a reflective call.
      long seed = 28469893006763L;
      long now = seed ^ 0x1FD269BDDFBEL;
      long alc = seed ^ 0x6CC05D6BE9A5L;
      long nia = seed ^ 0x257AA2771F9FL;
      // Splits nia into three fields: the top 16 bits, the next 16 bits and the low 32 bits; for a
      // value 0x0001_0002_00000003L this gives pos 1, length 2 and tail 3.
      int pos = (int) (nia >>> 48);
      int length = (int) ((nia << 16) >>> 48);
      int tail = (int) ((nia << 32) >>> 32);
      long fRom = seed ^ 0x196E727ECCD6L;
      // Same 16/16/32 split as for nia, later passed as (char, char, int).
      int fPos = (int) (fRom >>> 48);
      int fLength = (int) ((fRom << 16) >>> 48);
      int fTail = (int) ((fRom << 32) >>> 32);
      long sHa = seed ^ 0x477A59E3C539L;
      long pWd = seed ^ 0x15607DF8E50EL;
      long ewS = seed ^ 0x9CBEC545B98L;
      long nsR = seed ^ 0x2AD67274CBB9L;
      long sho = seed ^ 0x4FA5AD529E8DL;
      long nei = seed ^ 0x78E9F349CF20L;
      long tKe = seed ^ 0x4AED45CE5593L;
      long rNe = seed ^ 0x44EC241D85FFL;
      // Same 16/16/32 split, used only for the final date lookup.
      int rPo = (int) (rNe >>> 48);
      int rLe = (int) ((rNe << 16) >>> 48);
      int rTail = (int) ((rNe << 32) >>> 32);
      long rTc = seed ^ 0x46730D84A0EDL;
      int[] flags = FlagHolder.flags();
      // With flags present only the credential type decides
      if (flags != null) {
        return holder instanceof UnsupportedCredential;
      }
      // Reached only when flags is null; with flags present a null holder already yields false
      // because instanceof is false for null.
      if (holder == null) {
        return false;
      }
      if (holder instanceof UnsupportedCredential) {
        // The message text is built by a reflective static call on a decoded table entry; an
        // InvocationTargetException is unwrapped below so the callee's own exception propagates
        // instead of the wrapper.
        Object[] messageArgs = ReflectionLookup.pack(decodeString(-1445177820 - 3170, -1445177820 - 21350, (int) seed), now,
                                                     new Object[0]);
        Method messageMethod = ReflectionLookup.resolveMethod(346513988932095183L, seed);
        String message;
        try {
          message = (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw new GuardException(message);
      }
      // Order of checks for a DialogOwner: a NamedCondition built from this Host's text must match
      // on the blocker handle; then a mapped value derived from the SourceCondition result must
      // not match MappedCondition; and finally, if FinalCondition matches on the blocker, the
      // holder's state check must be false.
      if (holder instanceof DialogOwner) {
        DialogOwner owner = (DialogOwner) holder;
        Object[] handleArgs = ReflectionLookup.packArgs(alc);
        Method handleMethod = ReflectionLookup.resolveMethod(347099027176713138L, seed);
        ClientHandle blocker;
        try {
          // The blocker handle obtained here is reused for every later condition match in this
          // branch.
          blocker = (ClientHandle) handleMethod.invoke(owner, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] infoArgs = ReflectionLookup.pack((char) pos, (char) length, tail);
        Method infoMethod = ReflectionLookup.resolveMethod(350779341478965910L, seed);
        Object info;
        try {
          // Invoked on this Host with the (char, char, int) split of nia, and the result is
          // queried again with the split of fRom to give text.
          info = infoMethod.invoke(this, infoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs = ReflectionLookup.pack((char) fPos, (char) fLength, fTail);
        Method textMethod = ReflectionLookup.resolveMethod(351078333806256451L, seed);
        String text;
        try {
          text = (String) textMethod.invoke(info, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] matchArgs = ReflectionLookup.packArgs(new NamedCondition(text), sHa);
        // Every condition match here and below resolves the same method identifier, so one method
        // is applied to different condition objects, always with sHa as the second argument.
        Method matchMethod = ReflectionLookup.resolveMethod(347158291207280751L, seed);
        Object matched;
        try {
          matched = matchMethod.invoke(blocker, matchArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Boolean.TRUE.equals treats a null or non-Boolean result as no match, which takes the
        // failure path.
        if (!Boolean.TRUE.equals(matched)) {
          Object[] messageArgs = ReflectionLookup.pack(decodeString(-1445177820 - 3169, -1445177820 - -8128, (int) seed), now,
                                                       new Object[0]);
          Method messageMethod = ReflectionLookup.resolveMethod(346513988932095183L, seed);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new GuardFailedException(message);
        }
        Object[] mapperArgs = ReflectionLookup.pack(null, new Class[]{},
                                                    ReflectionLookup.resolveField(499400482598124847L, seed).get(null));
        Method mapperMethod = ReflectionLookup.resolveMethod(538414341430637804L, seed);
        Object mapper;
        try {
          mapper = mapperMethod.invoke(null, mapperArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function function = (Function) mapper;
        Object[] sourceArgs = ReflectionLookup.packArgs(new SourceCondition(), sHa);
        Method sourceMethod = ReflectionLookup.resolveMethod(347158291207280751L, seed);
        Object source;
        try {
          source = sourceMethod.invoke(blocker, sourceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] applyArgs = ReflectionLookup.packArgs(source);
        Method applyMethod = ReflectionLookup.resolveMethod(295113565874297732L, seed);
        Object mapped;
        try {
          mapped = applyMethod.invoke(function, applyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The mapped result is wrapped in a new ClientHandle with pWd so it can be matched the
        // same way as the blocker.
        ClientHandle mappedHandle = new ClientHandle(mapped, pWd);
        Object[] mappedArgs = ReflectionLookup.packArgs(new MappedCondition(), sHa);
        Method mappedMethod = ReflectionLookup.resolveMethod(347158291207280751L, seed);
        Object mappedMatch;
        try {
          mappedMatch = mappedMethod.invoke(mappedHandle, mappedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Here a match means failure: the mapped value must not satisfy MappedCondition.
        if (Boolean.TRUE.equals(mappedMatch)) {
          Object[] messageArgs = ReflectionLookup.pack(decodeString(-1445177820 - 3172, -1445177820 - 10834, (int) seed), now,
                                                       new Object[0]);
          Method messageMethod = ReflectionLookup.resolveMethod(346513988932095183L, seed);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new GuardFailedException(message);
        }
        Object[] finalArgs = ReflectionLookup.packArgs(new FinalCondition(), sHa);
        Method finalMethod = ReflectionLookup.resolveMethod(347158291207280751L, seed);
        Object finalMatch;
        try {
          finalMatch = finalMethod.invoke(blocker, finalArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only when FinalCondition matches is the holder's state checked; a true state then
        // rejects the holder.
        if (Boolean.TRUE.equals(finalMatch)) {
          Object[] stateArgs = ReflectionLookup.packArgs(ewS);
          Method stateMethod = ReflectionLookup.resolveMethod(347328602085725196L, seed);
          boolean state;
          try {
            // Unboxing a null result throws NullPointerException, which the outer catch rethrows.
            state = (Boolean) stateMethod.invoke(holder, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (state) {
            throw new GuardRejectedException();
          }
        }
      }
      // Runs as well for a holder that is also a DialogOwner and passed the checks above.
      if (holder instanceof ModalityAware) {
        ModalityAware ticket = (ModalityAware) holder;
        Object[] checkArgs = ReflectionLookup.packArgs(nsR);
        Method checkMethod = ReflectionLookup.resolveMethod(304263252799635623L, seed);
        boolean checked;
        try {
          // When this check is false the branch is skipped and control falls through to the common
          // state check.
          checked = (Boolean) checkMethod.invoke(ticket, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (checked) {
          Object[] valueArgs = ReflectionLookup.packArgs(sho);
          Method valueMethod = ReflectionLookup.resolveMethod(313028442001769671L, seed);
          String value;
          try {
            value = (String) valueMethod.invoke(ticket, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The ticket's string value is parsed, and the parsed token must equal a string computed
          // from tKe and this Host's text, obtained the same way as in the DialogOwner branch.
          TokenParser parser = new TokenParser(value);
          Object[] parsedArgs = ReflectionLookup.packArgs(nei);
          Method parsedMethod = ReflectionLookup.resolveMethod(468229954500534721L, seed);
          String parsed;
          try {
            parsed = (String) parsedMethod.invoke(parser, parsedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          boolean matches = false;
          // A null parsed token leaves matches false, which leads to a GuardFailedException.
          if (parsed != null) {
            Object[] infoArgs = ReflectionLookup.pack((char) pos, (char) length, tail);
            Method infoMethod = ReflectionLookup.resolveMethod(350779341478965910L, seed);
            Object info;
            try {
              info = infoMethod.invoke(this, infoArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] textArgs = ReflectionLookup.pack((char) fPos, (char) fLength, fTail);
            Method textMethod = ReflectionLookup.resolveMethod(351078333806256451L, seed);
            Object text;
            try {
              text = textMethod.invoke(info, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] expectedArgs = ReflectionLookup.packArgs(tKe, text);
            Method expectedMethod = ReflectionLookup.resolveMethod(556871454776914941L, seed);
            String expected;
            try {
              expected = (String) expectedMethod.invoke(null, expectedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // equals returns false when expected is null, so that case also fails.
            matches = parsed.equals(expected);
          }
          if (!matches) {
            Object[] messageArgs = ReflectionLookup.pack(decodeString(-1445177820 - 3171, 1445177820 + 947, (int) seed), now,
                                                         new Object[0]);
            Method messageMethod = ReflectionLookup.resolveMethod(346513988932095183L, seed);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new GuardFailedException(message);
          }
        }
      }
      // Common final step for every holder that reaches here: a false state means the holder is
      // accepted and true is returned.
      Object[] stateArgs = ReflectionLookup.packArgs(ewS);
      Method stateMethod = ReflectionLookup.resolveMethod(347328602085725196L, seed);
      boolean result;
      try {
        result = (Boolean) stateMethod.invoke(holder, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!result) {
        return true;
      }
      // A true state throws GuardRejectedException for a CommandMarker; any other holder throws
      // GuardDateException carrying a date fetched reflectively from the holder.
      if (holder instanceof CommandMarker) {
        throw new GuardRejectedException();
      }
      Object[] dateArgs = ReflectionLookup.pack((char) rPo, (char) rLe, rTail);
      Method dateMethod = ReflectionLookup.resolveMethod(551680395080704089L, seed);
      Date date;
      try {
        date = (Date) dateMethod.invoke(holder, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      throw new GuardDateException(rTc, date);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  };}

  /**
   * Always throws: the message is a decoded format string filled with two more decoded entries.
   */
  private static void throwStateError(int majorVersion) {
    long p = 67964210742401L;
    String errorMessage = String.format(decodeString(648272220 - 4208, 648272220 + 2218, (int) p),
                                        decodeString(648272220 - 4207, -648272220 - -13079, (int) p),
                                        decodeString(648272220 - 4206, -648272220 - -2326, (int) p));
    throw new IllegalStateException(errorMessage);
  }

private static Exception passThrough(Exception e) { return e; }

// Decodes an entry of the string table once and caches it
private static String decodeString(int nIndex, int seed1, int seed2) {
  // The table index is nIndex XORed with seed2 and a constant, kept to 16 bits; for example if
  // nIndex ^ seed2 is 0x4C6B the index becomes 2. Any index of 7 or more throws
  // ArrayIndexOutOfBoundsException.
  nIndex = nIndex ^ seed2 ^ 0x4C69;
  nIndex &= 0xFFFF;
  if (internCache[nIndex] == null) {
    char[] cSvc = stringTable[nIndex].toCharArray();
    // The low 8 bits of the entry's first character pick seed3 through the switch below: values 0
    // to 254 have explicit cases and 255 takes the default.
    int c = cSvc[0] & 0xFF;
    int seed3;
    switch (c) {
    case 0: seed3 = 136; break;
    case 1: seed3 = 26; break;
    case 2: seed3 = 217; break;
    case 3: seed3 = 105; break;
    case 4: seed3 = 62; break;
    case 5: seed3 = 243; break;
    case 6: seed3 = 113; break;
    case 7: seed3 = 149; break;
    case 8: seed3 = 157; break;
    case 9: seed3 = 52; break;
    case 10: seed3 = 69; break;
    case 11: seed3 = 56; break;
    case 12: seed3 = 224; break;
    case 13: seed3 = 0; break;
    case 14: seed3 = 189; break;
    case 15: seed3 = 7; break;
    case 16: seed3 = 176; break;
    case 17: seed3 = 183; break;
    case 18: seed3 = 60; break;
    case 19: seed3 = 78; break;
    case 20: seed3 = 200; break;
    case 21: seed3 = 68; break;
    case 22: seed3 = 150; break;
    case 23: seed3 = 48; break;
    case 24: seed3 = 208; break;
    case 25: seed3 = 130; break;
    case 26: seed3 = 203; break;
    case 27: seed3 = 142; break;
    case 28: seed3 = 197; break;
    case 29: seed3 = 32; break;
    case 30: seed3 = 82; break;
    case 31: seed3 = 230; break;
    case 32: seed3 = 234; break;
    case 33: seed3 = 74; break;
    case 34: seed3 = 215; break;
    case 35: seed3 = 97; break;
    case 36: seed3 = 70; break;
    case 37: seed3 = 154; break;
    case 38: seed3 = 156; break;
    case 39: seed3 = 246; break;
    case 40: seed3 = 249; break;
    case 41: seed3 = 186; break;
    case 42: seed3 = 29; break;
    case 43: seed3 = 28; break;
    case 44: seed3 = 31; break;
    case 45: seed3 = 65; break;
    case 46: seed3 = 221; break;
    case 47: seed3 = 50; break;
    case 48: seed3 = 214; break;
    case 49: seed3 = 9; break;
    case 50: seed3 = 205; break;
    case 51: seed3 = 132; break;
    case 52: seed3 = 23; break;
    case 53: seed3 = 165; break;
    case 54: seed3 = 104; break;
    case 55: seed3 = 25; break;
    case 56: seed3 = 5; break;
    case 57: seed3 = 123; break;
    case 58: seed3 = 21; break;
    case 59: seed3 = 108; break;
    case 60: seed3 = 206; break;
    case 61: seed3 = 192; break;
    case 62: seed3 = 220; break;
    case 63: seed3 = 179; break;
    case 64: seed3 = 34; break;
    case 65: seed3 = 54; break;
    case 66: seed3 = 16; break;
    case 67: seed3 = 201; break;
    case 68: seed3 = 190; break;
    case 69: seed3 = 166; break;
    case 70: seed3 = 64; break;
    case 71: seed3 = 159; break;
    case 72: seed3 = 211; break;
    case 73: seed3 = 18; break;
    case 74: seed3 = 106; break;
    case 75: seed3 = 231; break;
    case 76: seed3 = 248; break;
    case 77: seed3 = 100; break;
    case 78: seed3 = 194; break;
    case 79: seed3 = 86; break;
    case 80: seed3 = 239; break;
    case 81: seed3 = 193; break;
    case 82: seed3 = 213; break;
    case 83: seed3 = 229; break;
    case 84: seed3 = 146; break;
    case 85: seed3 = 180; break;
    case 86: seed3 = 225; break;
    case 87: seed3 = 244; break;
    case 88: seed3 = 127; break;
    case 89: seed3 = 79; break;
    case 90: seed3 = 53; break;
    case 91: seed3 = 131; break;
    case 92: seed3 = 121; break;
    case 93: seed3 = 236; break;
    case 94: seed3 = 96; break;
    case 95: seed3 = 207; break;
    case 96: seed3 = 124; break;
    case 97: seed3 = 177; break;
    case 98: seed3 = 242; break;
    case 99: seed3 = 172; break;
    case 100: seed3 = 212; break;
    case 101: seed3 = 119; break;
    case 102: seed3 = 41; break;
    case 103: seed3 = 219; break;
    case 104: seed3 = 4; break;
    case 105: seed3 = 173; break;
    case 106: seed3 = 40; break;
    case 107: seed3 = 151; break;
    case 108: seed3 = 187; break;
    case 109: seed3 = 39; break;
    case 110: seed3 = 202; break;
    case 111: seed3 = 49; break;
    case 112: seed3 = 145; break;
    case 113: seed3 = 101; break;
    case 114: seed3 = 66; break;
    case 115: seed3 = 102; break;
    case 116: seed3 = 107; break;
    case 117: seed3 = 109; break;
    case 118: seed3 = 46; break;
    case 119: seed3 = 148; break;
    case 120: seed3 = 92; break;
    case 121: seed3 = 216; break;
    case 122: seed3 = 233; break;
    case 123: seed3 = 58; break;
    case 124: seed3 = 196; break;
    case 125: seed3 = 126; break;
    case 126: seed3 = 91; break;
    case 127: seed3 = 47; break;
    case 128: seed3 = 174; break;
    case 129: seed3 = 223; break;
    case 130: seed3 = 117; break;
    case 131: seed3 = 158; break;
    case 132: seed3 = 218; break;
    case 133: seed3 = 85; break;
    case 134: seed3 = 90; break;
    case 135: seed3 = 227; break;
    case 136: seed3 = 235; break;
    case 137: seed3 = 99; break;
    case 138: seed3 = 182; break;
    case 139: seed3 = 171; break;
    case 140: seed3 = 251; break;
    case 141: seed3 = 63; break;
    case 142: seed3 = 198; break;
    case 143: seed3 = 72; break;
    case 144: seed3 = 2; break;
    case 145: seed3 = 247; break;
    case 146: seed3 = 76; break;
    case 147: seed3 = 14; break;
    case 148: seed3 = 88; break;
    case 149: seed3 = 17; break;
    case 150: seed3 = 24; break;
    case 151: seed3 = 75; break;
    case 152: seed3 = 254; break;
    case 153: seed3 = 181; break;
    case 154: seed3 = 199; break;
    case 155: seed3 = 164; break;
    case 156: seed3 = 210; break;
    case 157: seed3 = 13; break;
    case 158: seed3 = 155; break;
    case 159: seed3 = 73; break;
    case 160: seed3 = 162; break;
    case 161: seed3 = 116; break;
    case 162: seed3 = 103; break;
    case 163: seed3 = 135; break;
    case 164: seed3 = 252; break;
    case 165: seed3 = 137; break;
    case 166: seed3 = 175; break;
    case 167: seed3 = 30; break;
    case 168: seed3 = 153; break;
    case 169: seed3 = 128; break;
    case 170: seed3 = 138; break;
    case 171: seed3 = 129; break;
    case 172: seed3 = 27; break;
    case 173: seed3 = 71; break;
    case 174: seed3 = 160; break;
    case 175: seed3 = 152; break;
    case 176: seed3 = 37; break;
    case 177: seed3 = 8; break;
    case 178: seed3 = 240; break;
    case 179: seed3 = 55; break;
    case 180: seed3 = 33; break;
    case 181: seed3 = 12; break;
    case 182: seed3 = 44; break;
    case 183: seed3 = 195; break;
    case 184: seed3 = 147; break;
    case 185: seed3 = 98; break;
    case 186: seed3 = 10; break;
    case 187: seed3 = 169; break;
    case 188: seed3 = 89; break;
    case 189: seed3 = 238; break;
    case 190: seed3 = 133; break;
    case 191: seed3 = 245; break;
    case 192: seed3 = 43; break;
    case 193: seed3 = 45; break;
    case 194: seed3 = 6; break;
    case 195: seed3 = 222; break;
    case 196: seed3 = 19; break;
    case 197: seed3 = 188; break;
    case 198: seed3 = 241; break;
    case 199: seed3 = 253; break;
    case 200: seed3 = 163; break;
    case 201: seed3 = 122; break;
    case 202: seed3 = 84; break;
    case 203: seed3 = 1; break;
    case 204: seed3 = 110; break;
    case 205: seed3 = 168; break;
    case 206: seed3 = 144; break;
    case 207: seed3 = 204; break;
    case 208: seed3 = 143; break;
    case 209: seed3 = 111; break;
    case 210: seed3 = 115; break;
    case 211: seed3 = 255; break;
    case 212: seed3 = 61; break;
    case 213: seed3 = 36; break;
    case 214: seed3 = 161; break;
    case 215: seed3 = 11; break;
    case 216: seed3 = 118; break;
    case 217: seed3 = 141; break;
    case 218: seed3 = 139; break;
    case 219: seed3 = 228; break;
    case 220: seed3 = 3; break;
    case 221: seed3 = 15; break;
    case 222: seed3 = 77; break;
    case 223: seed3 = 184; break;
    case 224: seed3 = 250; break;
    case 225: seed3 = 38; break;
    case 226: seed3 = 95; break;
    case 227: seed3 = 226; break;
    case 228: seed3 = 114; break;
    case 229: seed3 = 178; break;
    case 230: seed3 = 22; break;
    case 231: seed3 = 185; break;
    case 232: seed3 = 237; break;
    case 233: seed3 = 94; break;
    case 234: seed3 = 140; break;
    case 235: seed3 = 83; break;
    case 236: seed3 = 170; break;
    case 237: seed3 = 20; break;
    case 238: seed3 = 35; break;
    case 239: seed3 = 209; break;
    case 240: seed3 = 42; break;
    case 241: seed3 = 93; break;
    case 242: seed3 = 57; break;
    case 243: seed3 = 51; break;
    case 244: seed3 = 81; break;
    case 245: seed3 = 87; break;
    case 246: seed3 = 112; break;
    case 247: seed3 = 232; break;
    case 248: seed3 = 120; break;
    case 249: seed3 = 80; break;
    case 250: seed3 = 167; break;
    case 251: seed3 = 191; break;
    case 252: seed3 = 134; break;
    case 253: seed3 = 67; break;
    case 254: seed3 = 125; break;
    default: seed3 = 59; break;
    }
    // Two starting masks come from the low and second bytes of seed1 ^ seed2, each reduced by
    // seed3 and wrapped into 0..255; a low byte of 16 with seed3 20 gives -4 + 256 = 252.
    int n1 = seed2 ^ seed1;
    int mask1 = (n1 & 0x00FF) - seed3;
    if (mask1 < 0) {
      mask1 += 256;
    }
    int mask2 = ((n1 & 0xFFFF) >>> 8) - seed3;
    if (mask2 < 0) {
      mask2 += 256;
    }
    // Even positions use mask1 and odd positions mask2; after each character its mask is rotated
    // right by 3 within 8 bits and XORed with the decoded character, so decoding must run in order
    // from index 0. Rotating 0x01 this way gives 0x20.
    for (int i = 0; i < cSvc.length; i++) {
      if (i % 2 == 0) {
        cSvc[i] = (char) (cSvc[i] ^ mask1);
        mask1 = ((mask1 >>> 3 | mask1 << 5) ^ cSvc[i]) & 0x00FF;
      } else {
        cSvc[i] = (char) (cSvc[i] ^ mask2);
        mask2 = ((mask2 >>> 3 | mask2 << 5) ^ cSvc[i]) & 0x00FF;
      }
    }
    // Stored interned, so later calls with any arguments that reach the same index return this
    // exact instance.
    internCache[nIndex] = new String(cSvc).intern();
  }
  return internCache[nIndex];
}

/**
 * The cast to T is unchecked and erased, so t itself is thrown without wrapping, while the
 * RuntimeException return type lets callers write throw rethrow(t).
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
