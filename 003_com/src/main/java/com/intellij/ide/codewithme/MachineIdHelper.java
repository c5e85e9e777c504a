/*
 * Builds a machine identifier string from an anonymized user id and a platform check, reading
 * hardware ids from WMI on one branch, IOKit on another and two files in a directory on a third.
 * getMachineId is the entry point: it anonymizes the uid, transforms and formats it through
 * members that ReflectionLookup resolves from numeric ids, then asks a (char, char, int) check
 * whether the machine's id pair matches known values and picks one of two prefixes. Every literal
 * string comes from a masked table that the static initializer fills and decrypt decodes lazily
 * into a cache. Reflective call failures are unwrapped and rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.codewithme;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Only static members; all lookups and callee keys are derived from the long passed down from the
 * caller, so the same session value must reach every step.
 */
final class MachineIdHelper {
  private static final Logger logger;
  /**
   * Still-masked table entries filled once by the static initializer; decrypt reads them by slot
   * and never changes them.
   */
  private static final String[] maskedStrings;
  /**
   * Lazy cache parallel to maskedStrings: a null slot means not decoded yet, so the two arrays
   * must keep the same length.
   */
  private static final String[] decodedStrings;

  // Unpacks the masked string table: each chunk is prefixed by its length.
  static {
    // Slots from both tables land in this one array through the shared count, so together they
    // must fit in 27 entries.
    String[] strings = new String[27];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk's length is fixed here; later lengths come from the char just after each
    // chunk.
    int chunkLength = 25;
    int position = -1;
    while (true) {
      // Steps over the length char that precedes every chunk but the first; starting at -1 makes
      // the first chunk begin at 0.
      position++;
      strings[count++] = unmask(packed.substring(position, position + chunkLength), 50);
      // Moves past the chunk and stops once the packed text is used up, so the last chunk needs no
      // trailing length char.
      if ((position += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(position);
    }
    packed = "";
    packedLength = packed.length();
    // Second table uses its own first-chunk length and seed 18, while count carries on so its
    // entries follow the first table's.
    chunkLength = 10;
    position = -1;
    while (true) {
      position++;
      strings[count++] = unmask(packed.substring(position, position + chunkLength), 18);
      if ((position += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(position);
    }
    maskedStrings = strings;
    decodedStrings = new String[27];
    // Set last, after the tables are ready.
    logger = Logger.getInstance(MachineIdHelper.class);
  }

  /**
   * Reverses the per-character XOR used for table chunks: the mask cycles with period 7 and is
   * combined with the seed, e.g. seed 50 gives 50^97 = 83 at index 0 and 50^96 = 82 at index 1,
   * then repeats at index 7.
   */
  private static String unmask(String chunk, int seed) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    // A do-while touches index 0 before any length check, so the chunk must hold at least one
    // char.
    do {
      int mask;
      switch (index % 7) {
      case 0:
        mask = 97;
        break;
      case 1:
        mask = 96;
        break;
      case 2:
        mask = 64;
        break;
      case 3:
        mask = 6;
        break;
      case 4:
        mask = 22;
        break;
      case 5:
        mask = 27;
        break;
      default:
        mask = 78;
        break;
      }
      chars[index] = (char)(chars[index] ^ (seed ^ mask));
      index++;
    } while (index < chars.length);
    // Interned, so equal decoded chunks share one String instance.
    return new String(chars).intern();
  }

  /**
   * Returns prefix + formatted id; the uid must be non-empty when flags is null, otherwise an
   * IllegalArgumentException with a decoded message is thrown.
   */
  static String getMachineId(long sessionId, String uid) {
    try {
      // Spreads the session value over a (char, char, int) triple for the callee: bits 63..48,
      // 47..32 and 31..0 of sessionId XOR a constant; e.g. sessionId 0 gives 0x0000, 0x67a5 and
      // 0x2a20c483.
      long calleeKey = sessionId ^ 0x67a52a20c483L;
      int calleeHigh = (int)(calleeKey >>> 48);
      int calleeMid = (int)(calleeKey << 16 >>> 48);
      int calleeLow = (int)(calleeKey << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      String anonymizedId = uid;
      if (flags == null) {
        if (uid.isEmpty()) {
          throw new IllegalArgumentException(decrypt(217445130 - (char) -12685, 217445130 - (char) -9684, (int)sessionId));
        }
        // A null from the anonymizer is not an error; it falls back to a decoded placeholder
        // below.
        anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(uid);
      }
      String formattedId = anonymizedId;
      if (flags == null) {
        if (anonymizedId == null) {
          formattedId = decrypt(217445130 - (char) -12684, 217445130 - 30880, (int)sessionId);
        } else {
          // Transforms the anonymized id bytes and formats the result as a string.
          Object[] transformArgs = ReflectionLookup.packArgs(anonymizedId.getBytes(StandardCharsets.UTF_8));
          // Both the static transform and the instance format call are resolved by id and session
          // key, so the session value must match the one the lookup expects.
          Method transformMethod = ReflectionLookup.resolveMethod(-6722393119563283819L, sessionId);
          Object transformed;
          try {
            transformed = transformMethod.invoke(null, transformArgs);
          } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the target method's own exception,
            // which the outer catch then rethrows unchecked.
            throw e.getTargetException();
          }
          Object[] noArgs = ReflectionLookup.packArgs();
          Method formatMethod = ReflectionLookup.resolveMethod(-6850478919410108296L, sessionId);
          try {
            formattedId = (String)formatMethod.invoke(transformed, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Passes the triple built above; the callee rebuilds a 64-bit key from it with the same bit
      // layout.
      Object[] platformArgs = ReflectionLookup.pack((char)calleeHigh, (char)calleeMid, calleeLow);
      Method matchesMethod = ReflectionLookup.resolveMethod(-6722403073354320991L, sessionId);
      boolean matches;
      try {
        matches = (Boolean)matchesMethod.invoke(null, platformArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Chooses between two decoded prefixes, so the result always starts with one of them,
      // followed by the formatted id or the placeholder.
      String prefix = matches
                      ? decrypt(217445130 - (char) -12683, 217445130 - (char) -8779, (int)sessionId)
                      : decrypt(217445130 - (char) -12682, 217445130 - 30318, (int)sessionId);
      return prefix + formattedId;
    } catch (Throwable thrown) {
      // Every failure, checked or not, leaves the method unchanged and undeclared; the return type
      // lets this line end the method.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Answers whether the machine's id pair matches known values: null ids give false, then
   * membership in two sets of decoded values is checked, then a chain of decoded prefix and
   * substring tests ends the search.
   */
  private static boolean matchesPlatformId(char high, char mid, int low) {
    try {
      // Rebuilds the 64-bit key: high in bits 63..48, mid in 47..32 (the <<48>>>16 drops sign
      // bits), low unsigned in 31..0; e.g. high 1, mid 2, low -1 gives 0x00010002FFFFFFFF.
      long key = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
      long calleeKey = key ^ 0x2bcf5e914f10L;
      int calleeHigh = (int)(calleeKey >>> 48);
      int calleeMid = (int)(calleeKey << 16 >>> 48);
      int calleeLow = (int)(calleeKey << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      Object[] idsArgs = ReflectionLookup.pack((char)calleeHigh, (char)calleeMid, calleeLow);
      // The returned Pair holds the first id in first and the second id in second, read back as
      // Strings below.
      Method idsMethod = ReflectionLookup.resolveMethod(7365492035791925169L, key);
      Pair ids;
      try {
        ids = (Pair)idsMethod.invoke(null, idsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object firstValue = ids;
      if (flags == null) {
        if (ids == null) {
          // No ids means no match, which is also what getPlatformIds yields after any failure or
          // on an unhandled OS.
          return false;
        }
        firstValue = ids.first;
      }
      String first = (String)firstValue;
      String second = (String)ids.second;

      // Known values of the first id.
      Object[] firstSetArgs = ReflectionLookup.pack(decrypt(651548970 + 1766, 651548970 - 15094, (int)key),
                                                    decrypt(651548970 + 1767, -651548970 - -19567, (int)key),
                                                    decrypt(651548970 + 1768, 651548970 + 8470, (int)key),
                                                    decrypt(651548970 + 1769, 651548970 - 22166, (int)key),
                                                    decrypt(651548970 + 1778, -651548970 - -19900, (int)key),
                                                    decrypt(651548970 + 1779, -651548970 - 9700, (int)key));
      // A set-building factory resolved by id receives the six decoded values; the contains call
      // below tests the first id against them.
      Method firstSetMethod = ReflectionLookup.resolveMethod(7365534436073501101L, key);
      Object firstSet;
      try {
        firstSet = firstSetMethod.invoke(null, firstSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstLookupArgs = ReflectionLookup.packArgs(first);
      Method containsMethod = ReflectionLookup.resolveMethod(7464597154525445401L, key);
      boolean matches;
      try {
        matches = (Boolean)containsMethod.invoke(firstSet, firstLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When flags is non-null the first test alone decides; otherwise a hit returns at once and a
      // miss falls through to the next test.
      if (flags != null) {
        return matches;
      }
      if (matches) {
        return true;
      }

      // Known values of the second id.
      Object[] secondSetArgs = ReflectionLookup.packArgs(decrypt(651548970 + 1780, 651548970 + 66, (int)key),
                                                     decrypt(651548970 + 1781, -651548970 - -4389, (int)key),
                                                     decrypt(651548970 + 1774, -651548970 - 7784, (int)key),
                                                     decrypt(651548970 + 1775, 651548970 - 5316, (int)key));
      Method secondSetMethod = ReflectionLookup.resolveMethod(7365614173354169784L, key);
      Object secondSet;
      try {
        secondSet = secondSetMethod.invoke(null, secondSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLookupArgs = ReflectionLookup.packArgs(second);
      // Same numeric id as the earlier contains lookup, so the same member is resolved, now
      // applied to the second set and the second id.
      Method secondContainsMethod = ReflectionLookup.resolveMethod(7464597154525445401L, key);
      try {
        matches = (Boolean)secondContainsMethod.invoke(secondSet, secondLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        return matches;
      }
      if (matches) {
        return true;
      }

      // From here on prefix tests decide: this result stands when low is non-negative, except that
      // it is refined below when flags is null.
      matches = first.startsWith(decrypt(651548970 + 1776, 651548970 + 8929, (int)key));
      if (high >= '\0') {
        // Only a negative low adds an extra pair: first and second both starting with their
        // decoded prefixes returns true; then first is retested against another prefix.
        if (flags == null && low < 0) {
          if (matches) {
            matches = second.startsWith(decrypt(651548970 + 1777, 651548970 + 4377, (int)key));
            if (flags != null) {
              return matches;
            }
            if (matches) {
              return true;
            }
          }
          matches = first.startsWith(decrypt(651548970 + 1754, 651548970 + 7507, (int)key));
        }
        if (flags == null) {
          if (matches) {
            // When first matched, second is tested with startsWith and then contains, each hit
            // returning true.
            matches = second.startsWith(decrypt(651548970 + 1755, 651548970 - 21595, (int)key));
            if (flags != null) {
              return matches;
            }
            if (matches) {
              return true;
            }
            matches = second.contains(decrypt(651548970 + 1756, -651548970 - 6716, (int)key));
            if (flags != null) {
              return matches;
            }
            if (matches) {
              return true;
            }
          }
          // Final fallback: with flags null the answer reduces to whether second starts with this
          // decoded prefix.
          matches = second.startsWith(decrypt(651548970 + 1757, 651548970 - 17180, (int)key));
        }
      }
      return matches;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Picks a platform reader by indexing an int table, read from a field that ReflectionLookup
   * resolves, with the ordinal of OS.CURRENT; codes 1, 2 and 3 each call a resolved reader and
   * other codes return null.
   */
  private static Pair getPlatformIds(char high, char mid, int low) {
    try {
      long key = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
      long calleeKey = key ^ 0x7ae022c2a2a0L;
      int calleeHigh = (int)(calleeKey >>> 48);
      int calleeMid = (int)(calleeKey << 16 >>> 48);
      int calleeLow = (int)(calleeKey << 32 >>> 32);
      // Two long keys for the long-taking readers, each the rebuilt key XOR its own constant, so
      // each reader decodes its strings with a different key.
      long macKey = key ^ 0x41cf3beffd6aL;
      long linuxKey = key ^ 0x778726582471L;
      try {
        // The table maps OS ordinals to branch codes; an ordinal outside the table throws and is
        // caught below, giving null.
        switch (((int[])ReflectionLookup.resolveField(2965202938569989590L, key).get(null))[OS.CURRENT.ordinal()]) {
        case 1: {
          // Code 1 passes a (char, char, int) triple split the same way as in getMachineId, from
          // key XOR a third constant.
          Object[] wmiArgs = ReflectionLookup.pack((char)calleeHigh, (char)calleeMid, calleeLow);
          Method wmiMethod = ReflectionLookup.resolveMethod(2965275080937950777L, key);
          try {
            return (Pair)wmiMethod.invoke(null, wmiArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        case 2: {
          // Codes 2 and 3 pass a single long key instead of a triple.
          Object[] macArgs = ReflectionLookup.packArgs(macKey);
          Method macMethod = ReflectionLookup.resolveMethod(2963686662243871393L, key);
          try {
            return (Pair)macMethod.invoke(null, macArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        case 3: {
          Object[] linuxArgs = ReflectionLookup.packArgs(linuxKey);
          Method linuxMethod = ReflectionLookup.resolveMethod(2963787995955768006L, key);
          try {
            return (Pair)linuxMethod.invoke(null, linuxArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        default:
          return null;
        }
      } catch (Throwable e) {
        ((Logger)ReflectionLookup.resolveField(2963807758926216877L, key).get(null)).debug(e);
        // Any reader failure is logged at debug level through a Logger read from a resolved field
        // and turned into null, which matchesPlatformId treats as no match.
        return null;
      }
    } catch (Throwable thrown) {
      // Reached only for failures outside the inner try, such as key construction; rethrown
      // unchecked.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Queries WMI once and takes two properties from the first row; with flags null, zero rows or a
   * non-String value give null.
   */
  private static Pair readWmiIds(char high, char mid, int low) throws Exception {
    long key = (long)high << 48 | (long)mid << 48 >>> 16 | (long)low << 32 >>> 32;
    int[] flags = FlagHolder.flags();
    // COM must be initialized on this thread before the query; 2 requests an apartment-threaded
    // apartment.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    WbemcliUtil.WmiResult<WmiProperty> result =
      new WbemcliUtil.WmiQuery<>(decrypt(1518708090 + 26678, 1518708090 + (char) -29843, (int)key), WmiProperty.class).execute(2000);
    Object firstValue = result;
    if (flags == null) {
      if (result.getResultCount() <= 0) {
        return null;
      }
      // Only row 0 is used; further rows are ignored.
      firstValue = result.getValue((WmiProperty)ReflectionLookup.resolveField(-8394219121543394601L, key).get(null), 0);
    }
    Object secondValue = result.getValue((WmiProperty)ReflectionLookup.resolveField(-8394611384241594411L, key).get(null), 0);
    if (flags == null && !(firstValue instanceof String)) {
      return null;
    }
    String first = (String)firstValue;
    if (flags == null && !(secondValue instanceof String)) {
      return null;
    }
    String second = (String)secondValue;
    return new Pair(first, second);
  }

  /**
   * Reads two byte-array properties from the first IOKit service matching a decoded name, turns
   * them into Strings and releases the service handle.
   */
  private static Pair readMacIds(long key) {
    int[] flags = FlagHolder.flags();
    IOKit.IOService service = IOKitUtil.getMatchingService(decrypt(1135328340 - 27097, 1135328340 - 32075, (int)key));
    if (flags == null && service == null) {
      return null;
    }
    byte[] firstBytes = service.getByteArrayProperty(decrypt(1135328340 - 27100, 1135328340 - 20882, (int)key));
    // Native.toString stops at the first NUL byte and decodes as UTF-8; a missing property stays
    // null when flags is null.
    String first = flags == null && firstBytes == null ? null : Native.toString(firstBytes, StandardCharsets.UTF_8);
    byte[] secondBytes = service.getByteArrayProperty(decrypt(1135328340 - 27099, -1135328340 - -(char) -24734, (int)key));
    String second = flags == null && secondBytes == null ? null : Native.toString(secondBytes, StandardCharsets.UTF_8);
    // Released after both properties are read, so later code must not touch the service.
    service.release();
    String checked = first;
    // A non-negative key requires both ids, e.g. key 5 with a null second gives null; a negative
    // key checks only first, so second may be null in the returned pair.
    if (key >= 0L && flags == null) {
      if (checked == null) {
        return null;
      }
      checked = second;
    }
    return checked != null ? new Pair(first, second) : null;
  }

  /**
   * Reads two files from one decoded directory and trims both; an unreadable file throws, and
   * getPlatformIds turns that into null.
   */
  private static Pair readLinuxIds(long key) throws Exception {
    Path directory = Path.of(decrypt(1578869220 + (char) -5751, 1579000290 - (char) -6543, (int)key));
    // Files.readString decodes as UTF-8 and fails on malformed input rather than replacing it.
    String first = Files.readString(directory.resolve(decrypt(1578869220 + (char) -5752, 1578869220 + (char) -1249, (int)key))).trim();
    String second = Files.readString(directory.resolve(decrypt(1578869220 + (char) -5749, 1579000290 - (char) -13665, (int)key))).trim();
    return new Pair(first, second);
  }

  // Decodes an entry of the masked string table once and caches the result.
  private static String decrypt(int index, int seed, int key) {
    // Only the low 16 bits select the slot, so index ^ key ^ the constant must land in 0..26 or
    // the array access fails; e.g. an XOR result of 0x00010003 picks slot 3.
    int slot = (index ^ key ^ 0xffff8589) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = maskedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char picks a shift from a fixed 256-entry table; the
      // default covers 255.
      switch (chars[0] & 0xff) {
      case 0:
        shift = 184;
        break;
      case 1:
        shift = 59;
        break;
      case 2:
        shift = 216;
        break;
      case 3:
        shift = 193;
        break;
      case 4:
        shift = 229;
        break;
      case 5:
        shift = 235;
        break;
      case 6:
        shift = 73;
        break;
      case 7:
        shift = 246;
        break;
      case 8:
        shift = 187;
        break;
      case 9:
        shift = 154;
        break;
      case 10:
        shift = 123;
        break;
      case 11:
        shift = 249;
        break;
      case 12:
        shift = 196;
        break;
      case 13:
        shift = 126;
        break;
      case 14:
        shift = 133;
        break;
      case 15:
        shift = 239;
        break;
      case 16:
        shift = 32;
        break;
      case 17:
        shift = 128;
        break;
      case 18:
        shift = 98;
        break;
      case 19:
        shift = 17;
        break;
      case 20:
        shift = 209;
        break;
      case 21:
        shift = 78;
        break;
      case 22:
        shift = 87;
        break;
      case 23:
        shift = 77;
        break;
      case 24:
        shift = 144;
        break;
      case 25:
        shift = 208;
        break;
      case 26:
        shift = 122;
        break;
      case 27:
        shift = 149;
        break;
      case 28:
        shift = 168;
        break;
      case 29:
        shift = 46;
        break;
      case 30:
        shift = 181;
        break;
      case 31:
        shift = 102;
        break;
      case 32:
        shift = 169;
        break;
      case 33:
        shift = 90;
        break;
      case 34:
        shift = 14;
        break;
      case 35:
        shift = 40;
        break;
      case 36:
        shift = 206;
        break;
      case 37:
        shift = 84;
        break;
      case 38:
        shift = 26;
        break;
      case 39:
        shift = 37;
        break;
      case 40:
        shift = 44;
        break;
      case 41:
        shift = 233;
        break;
      case 42:
        shift = 158;
        break;
      case 43:
        shift = 31;
        break;
      case 44:
        shift = 212;
        break;
      case 45:
        shift = 205;
        break;
      case 46:
        shift = 237;
        break;
      case 47:
        shift = 219;
        break;
      case 48:
        shift = 12;
        break;
      case 49:
        shift = 185;
        break;
      case 50:
        shift = 72;
        break;
      case 51:
        shift = 200;
        break;
      case 52:
        shift = 155;
        break;
      case 53:
        shift = 140;
        break;
      case 54:
        shift = 89;
        break;
      case 55:
        shift = 234;
        break;
      case 56:
        shift = 161;
        break;
      case 57:
        shift = 228;
        break;
      case 58:
        shift = 160;
        break;
      case 59:
        shift = 125;
        break;
      case 60:
        shift = 130;
        break;
      case 61:
        shift = 101;
        break;
      case 62:
        shift = 39;
        break;
      case 63:
        shift = 198;
        break;
      case 64:
        shift = 1;
        break;
      case 65:
        shift = 99;
        break;
      case 66:
        shift = 63;
        break;
      case 67:
        shift = 71;
        break;
      case 68:
        shift = 178;
        break;
      case 69:
        shift = 204;
        break;
      case 70:
        shift = 159;
        break;
      case 71:
        shift = 23;
        break;
      case 72:
        shift = 50;
        break;
      case 73:
        shift = 110;
        break;
      case 74:
        shift = 201;
        break;
      case 75:
        shift = 10;
        break;
      case 76:
        shift = 170;
        break;
      case 77:
        shift = 66;
        break;
      case 78:
        shift = 20;
        break;
      case 79:
        shift = 95;
        break;
      case 80:
        shift = 217;
        break;
      case 81:
        shift = 152;
        break;
      case 82:
        shift = 118;
        break;
      case 83:
        shift = 242;
        break;
      case 84:
        shift = 69;
        break;
      case 85:
        shift = 65;
        break;
      case 86:
        shift = 15;
        break;
      case 87:
        shift = 13;
        break;
      case 88:
        shift = 103;
        break;
      case 89:
        shift = 236;
        break;
      case 90:
        shift = 5;
        break;
      case 91:
        shift = 57;
        break;
      case 92:
        shift = 38;
        break;
      case 93:
        shift = 207;
        break;
      case 94:
        shift = 115;
        break;
      case 95:
        shift = 131;
        break;
      case 96:
        shift = 100;
        break;
      case 97:
        shift = 179;
        break;
      case 98:
        shift = 221;
        break;
      case 99:
        shift = 148;
        break;
      case 100:
        shift = 166;
        break;
      case 101:
        shift = 45;
        break;
      case 102:
        shift = 222;
        break;
      case 103:
        shift = 138;
        break;
      case 104:
        shift = 136;
        break;
      case 105:
        shift = 106;
        break;
      case 106:
        shift = 225;
        break;
      case 107:
        shift = 127;
        break;
      case 108:
        shift = 105;
        break;
      case 109:
        shift = 191;
        break;
      case 110:
        shift = 248;
        break;
      case 111:
        shift = 145;
        break;
      case 112:
        shift = 213;
        break;
      case 113:
        shift = 27;
        break;
      case 114:
        shift = 108;
        break;
      case 115:
        shift = 250;
        break;
      case 116:
        shift = 81;
        break;
      case 117:
        shift = 64;
        break;
      case 118:
        shift = 56;
        break;
      case 119:
        shift = 202;
        break;
      case 120:
        shift = 252;
        break;
      case 121:
        shift = 226;
        break;
      case 122:
        shift = 188;
        break;
      case 123:
        shift = 11;
        break;
      case 124:
        shift = 107;
        break;
      case 125:
        shift = 173;
        break;
      case 126:
        shift = 112;
        break;
      case 127:
        shift = 30;
        break;
      case 128:
        shift = 254;
        break;
      case 129:
        shift = 214;
        break;
      case 130:
        shift = 19;
        break;
      case 131:
        shift = 29;
        break;
      case 132:
        shift = 218;
        break;
      case 133:
        shift = 85;
        break;
      case 134:
        shift = 70;
        break;
      case 135:
        shift = 6;
        break;
      case 136:
        shift = 109;
        break;
      case 137:
        shift = 180;
        break;
      case 138:
        shift = 176;
        break;
      case 139:
        shift = 238;
        break;
      case 140:
        shift = 165;
        break;
      case 141:
        shift = 215;
        break;
      case 142:
        shift = 86;
        break;
      case 143:
        shift = 192;
        break;
      case 144:
        shift = 151;
        break;
      case 145:
        shift = 167;
        break;
      case 146:
        shift = 2;
        break;
      case 147:
        shift = 92;
        break;
      case 148:
        shift = 97;
        break;
      case 149:
        shift = 194;
        break;
      case 150:
        shift = 60;
        break;
      case 151:
        shift = 36;
        break;
      case 152:
        shift = 93;
        break;
      case 153:
        shift = 79;
        break;
      case 154:
        shift = 116;
        break;
      case 155:
        shift = 24;
        break;
      case 156:
        shift = 42;
        break;
      case 157:
        shift = 142;
        break;
      case 158:
        shift = 18;
        break;
      case 159:
        shift = 210;
        break;
      case 160:
        shift = 223;
        break;
      case 161:
        shift = 61;
        break;
      case 162:
        shift = 117;
        break;
      case 163:
        shift = 244;
        break;
      case 164:
        shift = 58;
        break;
      case 165:
        shift = 241;
        break;
      case 166:
        shift = 121;
        break;
      case 167:
        shift = 3;
        break;
      case 168:
        shift = 25;
        break;
      case 169:
        shift = 177;
        break;
      case 170:
        shift = 197;
        break;
      case 171:
        shift = 172;
        break;
      case 172:
        shift = 135;
        break;
      case 173:
        shift = 175;
        break;
      case 174:
        shift = 199;
        break;
      case 175:
        shift = 82;
        break;
      case 176:
        shift = 124;
        break;
      case 177:
        shift = 9;
        break;
      case 178:
        shift = 91;
        break;
      case 179:
        shift = 232;
        break;
      case 180:
        shift = 182;
        break;
      case 181:
        shift = 153;
        break;
      case 182:
        shift = 186;
        break;
      case 183:
        shift = 41;
        break;
      case 184:
        shift = 230;
        break;
      case 185:
        shift = 7;
        break;
      case 186:
        shift = 171;
        break;
      case 187:
        shift = 139;
        break;
      case 188:
        shift = 68;
        break;
      case 189:
        shift = 111;
        break;
      case 190:
        shift = 243;
        break;
      case 191:
        shift = 33;
        break;
      case 192:
        shift = 113;
        break;
      case 193:
        shift = 220;
        break;
      case 194:
        shift = 76;
        break;
      case 195:
        shift = 104;
        break;
      case 196:
        shift = 137;
        break;
      case 197:
        shift = 163;
        break;
      case 198:
        shift = 231;
        break;
      case 199:
        shift = 203;
        break;
      case 200:
        shift = 52;
        break;
      case 201:
        shift = 162;
        break;
      case 202:
        shift = 49;
        break;
      case 203:
        shift = 88;
        break;
      case 204:
        shift = 43;
        break;
      case 205:
        shift = 35;
        break;
      case 206:
        shift = 47;
        break;
      case 207:
        shift = 51;
        break;
      case 208:
        shift = 255;
        break;
      case 209:
        shift = 96;
        break;
      case 210:
        shift = 119;
        break;
      case 211:
        shift = 164;
        break;
      case 212:
        shift = 22;
        break;
      case 213:
        shift = 67;
        break;
      case 214:
        shift = 16;
        break;
      case 215:
        shift = 134;
        break;
      case 216:
        shift = 211;
        break;
      case 217:
        shift = 62;
        break;
      case 218:
        shift = 94;
        break;
      case 219:
        shift = 189;
        break;
      case 220:
        shift = 114;
        break;
      case 221:
        shift = 132;
        break;
      case 222:
        shift = 146;
        break;
      case 223:
        shift = 240;
        break;
      case 224:
        shift = 247;
        break;
      case 225:
        shift = 129;
        break;
      case 226:
        shift = 8;
        break;
      case 227:
        shift = 143;
        break;
      case 228:
        shift = 253;
        break;
      case 229:
        shift = 195;
        break;
      case 230:
        shift = 150;
        break;
      case 231:
        shift = 74;
        break;
      case 232:
        shift = 0;
        break;
      case 233:
        shift = 83;
        break;
      case 234:
        shift = 4;
        break;
      case 235:
        shift = 157;
        break;
      case 236:
        shift = 21;
        break;
      case 237:
        shift = 227;
        break;
      case 238:
        shift = 75;
        break;
      case 239:
        shift = 80;
        break;
      case 240:
        shift = 120;
        break;
      case 241:
        shift = 224;
        break;
      case 242:
        shift = 174;
        break;
      case 243:
        shift = 34;
        break;
      case 244:
        shift = 190;
        break;
      case 245:
        shift = 251;
        break;
      case 246:
        shift = 156;
        break;
      case 247:
        shift = 141;
        break;
      case 248:
        shift = 147;
        break;
      case 249:
        shift = 53;
        break;
      case 250:
        shift = 48;
        break;
      case 251:
        shift = 28;
        break;
      case 252:
        shift = 54;
        break;
      case 253:
        shift = 245;
        break;
      case 254:
        shift = 55;
        break;
      default:
        shift = 183;
        break;
      }

      // The seed and key together give two starting bytes: bits 0..7 drive even positions and bits
      // 8..15 odd positions, each minus the shift and wrapped into 0..255; e.g. low byte 16 with
      // shift 32 gives 16-32+256 = 240.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // A running key per parity: each char is XORed with it, then the key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so every output depends on all earlier
      // chars of the same parity.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char)(current ^ evenKey);
          // e.g. key 0xF0 rotates to 0x1E before the XOR, and the final & 0xff keeps it in one
          // byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      // Stored interned so later calls with the same slot return the cached value without decoding
      // again.
      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites, so checked throwables pass through
    // without a throws clause; the method never returns normally.
    throw (T)thrown;
  }
}
