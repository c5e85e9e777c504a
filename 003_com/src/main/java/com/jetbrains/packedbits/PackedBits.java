/*
 * Holds a bit sequence as a byte array whose first byte counts the unused pad bits of the last
 * byte, followed by the data bytes. The first constructor checks raw data and a pad count, then
 * builds the contents through a method resolved by ReflectionLookup. The second adopts a ready
 * contents array, with optional checks. Hex output, text output, hashing, equality and conversion
 * into reader or writer handles get their bytes or helpers through ReflectionLookup with a long
 * key. Each method passes any throwable through rethrow, and error messages come from a table that
 * decrypt decodes lazily.
 */
package com.jetbrains.packedbits;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PackedBits extends KeyHandler
        implements BitCodec, BitComparable {
  // Per-position masks used when unpacking the string table.
  private static final int[] SEGMENT_MASKS = {16, 31, 10, 28, 63, 98, 96};

  // Maps the first character of an encrypted string to its key offset.
  private static final int[] SUBSTITUTION = {
      70, 186, 209, 135, 51, 230, 193, 29, 125, 223,
      164, 168, 249, 94, 25, 248, 144, 250, 145, 189,
      119, 152, 81, 166, 97, 74, 238, 4, 58, 171,
      6, 78, 27, 104, 33, 151, 232, 172, 128, 211,
      237, 207, 108, 181, 122, 23, 210, 175, 72, 13,
      131, 9, 139, 142, 149, 98, 183, 229, 36, 235,
      26, 65, 158, 8, 200, 86, 204, 91, 35, 208,
      157, 10, 42, 252, 196, 96, 169, 127, 107, 11,
      46, 54, 85, 3, 69, 66, 202, 75, 243, 2,
      245, 191, 61, 67, 49, 187, 218, 32, 192, 241,
      188, 110, 12, 83, 236, 59, 221, 201, 153, 160,
      92, 117, 176, 234, 64, 62, 39, 233, 199, 53,
      102, 225, 206, 93, 50, 56, 244, 214, 87, 43,
      231, 21, 146, 120, 170, 219, 132, 251, 154, 79,
      240, 37, 73, 148, 194, 20, 155, 224, 31, 254,
      198, 197, 137, 180, 133, 115, 103, 30, 100, 185,
      161, 55, 57, 19, 17, 156, 228, 71, 52, 182,
      45, 44, 84, 99, 60, 40, 77, 1, 101, 82,
      112, 123, 143, 22, 34, 220, 63, 215, 213, 150,
      247, 105, 226, 5, 159, 177, 216, 255, 113, 163,
      47, 76, 15, 203, 95, 114, 126, 222, 24, 253,
      18, 130, 227, 111, 165, 212, 38, 124, 138, 41,
      116, 16, 178, 195, 167, 140, 242, 134, 0, 173,
      179, 184, 118, 162, 190, 89, 90, 109, 239, 246,
      217, 121, 48, 147, 80, 28, 88, 106, 7, 174,
      141, 136, 129, 68, 14, 205
  };

  static final BitHandleType lookup;

  /**
   * Sixteen hex digit characters, indexed by a nibble value from 0 to 15.
   */
  private static final char[] hexChars;

  /**
   * Filled once by the two unpack calls in the static block; decrypt reads entries from it by
   * index.
   */
  private static final String[] encryptedStrings;

  /**
   * Cache parallel to encryptedStrings: an entry stays null until decrypt first computes it, and
   * later calls return the cached interned string.
   */
  private static final String[] decryptedStrings;

  static {
    // The combined key is split into three parts: keys >>> 48 takes bits 48-63, << 16 >>> 48
    // isolates bits 32-47, and << 32 >>> 32 keeps bits 0-31.
    long keys = 0x64174b1ccf97L ^ 0x6aecf96444d1L;
    int keyHigh = (int) (keys >>> 48);
    int keyMid = (int) (keys << 16 >>> 48);
    int keyLow = (int) (keys << 32 >>> 32);
    String[] table = new String[8];
    int count = unpack("", '\u0015', 63, table, 0);
    // Starts at the index the first call returned, so both segment strings fill one table without
    // overwriting each other.
    unpack("", '0', 11, table, count);
    encryptedStrings = table;
    decryptedStrings = new String[8];
    // The three key parts are passed as char, char and int, the same layout the first constructor
    // reassembles.
    lookup = new KeyedHandleType((char) keyHigh, PackedBits.class, (char) keyMid, 3, keyLow);
    hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  }

  byte[] bits;

  /**
   * Checks run in order: null data, then empty data with a nonzero pad, then a pad outside 0..7;
   * an empty array with padBits 0 passes, while padBits 3 with it is rejected.
   */
  PackedBits(char keyHigh, byte[] data, char keyMid, int padBits, int keyLow) {
    // keyHigh fills bits 48-63, keyMid bits 32-47 and keyLow bits 0-31; the << 48 >>> 16 step
    // drops any higher bits of keyMid before placing it.
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long copyKey = key ^ 0x1c3ffbad469dL;
    try {
      if (data == null) {
        throw new NullPointerException(decrypt(1881903060 - 23910, -1881903060 - -(char) -29356, (int) key));
      }
      if (data.length == 0 && padBits != 0) {
        throw new IllegalArgumentException(decrypt(1881903060 - 23909, -1881903060 - -(char) -29467, (int) key));
      }
      if (padBits > 7 || padBits < 0) {
        throw new IllegalArgumentException(decrypt(1881903060 - 23912, 1881903060 - 30927, (int) key));
      }
      // Builds the stored contents from the data and the pad bit count.
      Object[] args = ReflectionLookup.pack(data, (byte) padBits, copyKey);
      Method method = ReflectionLookup.resolveMethod(-3728073336785360378L, key);
      try {
        // Static call with a null receiver; its result becomes the stored contents.
        bits = (byte[]) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target threw.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // rethrow lets checked throwables leave without a throws clause.
      throw rethrow(t);
    }
  }

  /**
   * With check false the array is stored as given with no checks. With check true it needs at
   * least one byte, and a nonzero pad count also needs a data byte and must be at most 7: {0}
   * passes, {3} and {8, 1} are rejected.
   */
  PackedBits(byte[] contents, long key, boolean check) {
    if (check) {
      if (contents == null) {
        throw new NullPointerException(decrypt(-1366535820 - -18080, -1366535820 - -(char) -32132, (int) key));
      }
      if (contents.length < 1) {
        throw new IllegalArgumentException(decrypt(-1366535820 - -18079, -1366535820 - -18127, (int) key));
      }
      int padBits = contents[0] & 0xFF;
      if (padBits > 0) {
        if (contents.length < 2) {
          throw new IllegalArgumentException(decrypt(-1366535820 - -18078, 1366535820 - 32356, (int) key));
        }
        if (padBits > 7) {
          throw new IllegalArgumentException(decrypt(-1366535820 - -18077, -1366535820 - -28037, (int) key));
        }
      }
    }
    // The array itself is stored, not a copy.
    this.bits = contents;
  }

  @Override
  public String toHexString(long key) throws IllegalAccessException {
    try {
      long encodeKey = key ^ 0x372746a5ef7L;
      long errorKey = key ^ 0x3b2eee3dfa26L;
      byte[] b;
      try {
        Object[] args = ReflectionLookup.packArgs(encodeKey);
        Method method = ReflectionLookup.resolveMethod(-1590604415010652461L, key);
        try {
          b = (byte[]) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // An IOException from the encoder becomes a BitException whose message ends with the
        // cause's message.
        throw new BitException(errorKey, decrypt(-2016511950 - 24683, 2016511950 + 14970, (int) key) + e.getMessage(), e);
      }
      // Capacity is exact: one for '#' plus two characters per byte.
      StringBuffer s = new StringBuffer(1 + b.length * 2);
      s.append('#');
      for (int i = 0; i != b.length; ++i) {
        byte bt = b[i];
        // bt >>> 4 & 0x0f picks the high nibble and bt & 0x0f the low one; the mask undoes sign
        // extension, so byte 0x3A indexes entries 3 and 10 and byte -1 indexes 15 twice.
        s.append(((char[]) ReflectionLookup.resolveField(-1590403521423820516L, key).get(null))[bt >>> 4 & 0x0f]);
        s.append(((char[]) ReflectionLookup.resolveField(-1590403521423820516L, key).get(null))[bt & 0x0f]);
      }
      return s.toString();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String toString() {
    try {
      // The result comes wholly from a resolved method called with a fixed key.
      long key = 118925919016126L;
      Object[] args = ReflectionLookup.packArgs(key ^ 0x3a37e119b829L);
      Method method = ReflectionLookup.resolveMethod(5892019921792148245L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public int hashCode() {
    try {
      long key = 44666888652545L;
      long hashKey = key ^ 0x1ca79eefac31L;
      byte[] b = (byte[]) ReflectionLookup.resolveField(178476864307749347L, key).get(this);
      // Contents with no data bytes, only the pad byte, all hash to 1.
      if (b.length < 2) {
        return 1;
      }
      int padBits = b[0] & 0xff;
      int last = b.length - 1;
      // Unused pad bits of the last byte do not take part in the hash.
      byte lastByte = (byte) (b[last] & 255 << padBits);
      // Bytes 0 to last-1, pad byte included, are hashed by a resolved static method; the masked
      // last byte is then mixed in as hash * 257 ^ lastByte.
      Object[] args = ReflectionLookup.pack(hashKey, b, 0, last);
      Method method = ReflectionLookup.resolveMethod(178575986657037760L, key);
      int hash;
      try {
        hash = (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return hash * 257 ^ lastByte;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  boolean sameBits(long key, KeyHandler o2) {
    try {
      if (!(o2 instanceof PackedBits)) {
        return false;
      }
      PackedBits other = (PackedBits) o2;
      byte[] b1 = (byte[]) ReflectionLookup.resolveField(-3540541957414802108L, key).get(this);
      byte[] b2 = (byte[]) ReflectionLookup.resolveField(-3540541957414802108L, key).get(other);
      int length = b1.length;
      if (b2.length != length) {
        return false;
      }
      if (length == 1) {
        return true;
      }
      int last = length - 1;
      // Index 0 is compared here too, so both arrays share the pad count read below.
      for (int i = 0; i < last; i++) {
        if (b1[i] != b2[i]) {
          return false;
        }
      }
      // The last bytes are compared without their unused pad bits.
      int padBits = b1[0] & 0xff;
      byte lastByte1 = (byte) (b1[last] & 255 << padBits);
      byte lastByte2 = (byte) (b2[last] & 255 << padBits);
      return lastByte1 == lastByte2;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  KeyHandler toHandle(long key) {
    try {
      // Wraps the array read from this object in a BitReader with a key derived from the caller's.
      return new BitReader((byte[]) ReflectionLookup.resolveField(-7066029918112514455L, key).get(this), false,
          key ^ 0x3bae69334691L);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  KeyHandler toStream(long key) {
    try {
      // Same as toHandle but builds a BitWriter.
      return new BitWriter((byte[]) ReflectionLookup.resolveField(-6407490570523982707L, key).get(this),
          key ^ 0x1d4fedf7893cL, false);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Splits a string of length-prefixed segments, unmasks each one and stores it in the table.
  private static int unpack(String packed, char firstLength, int mask, String[] table, int next) {
    // Each segment after the first is prefixed by one character giving its length. Character j is
    // XORed with mask ^ SEGMENT_MASKS[j % 7], so j 8 uses the second mask. The return value is the
    // next free table index.
    int length = firstLength;
    int offset = 0;
    while (true) {
      char[] chars = packed.substring(offset, offset + length).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        chars[j] = (char) (chars[j] ^ (mask ^ SEGMENT_MASKS[j % 7]));
      }
      table[next++] = new String(chars).intern();
      offset += length;
      if (offset >= packed.length()) {
        return next;
      }
      length = packed.charAt(offset);
      offset++;
    }
  }

  private static String decrypt(int id, int salt, int key) {
    // The low 16 bits of id ^ key ^ the constant select the table entry.
    int index = (id ^ key ^ 0xfffffb57) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The first character selects an offset. The low byte and the second byte of salt ^ key,
      // minus that offset and wrapped into 0..255, seed the even and odd keys: a low byte of 10
      // and an offset of 20 give 246.
      int offset = SUBSTITUTION[chars[0] & 0xff];
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the decoded character, so evenKey 1
          // becomes 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
