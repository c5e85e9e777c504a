/*
 * Holds a table of DES-encrypted strings and returns them decrypted on demand, caching each
 * result. The static initializer builds a key from cipherSeed and decrypts length-prefixed chunks
 * into encryptedStrings. lookup combines a caller's base with cipherSeed into a per-entry key.
 * decryptString derives a slot from that key, decrypts the slot's entry once with a per-thread
 * Cipher, and caches it. decodeBytes turns the decrypted bytes into characters.
 */
package com.intellij.core.strings;

import com.intellij.ide.keys.seed.SeedSource;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class NodeStack {
  /**
   * Shared seed that is XORed into the initializer's key and into every lookup key.
   */
  private final static long cipherSeed = SeedSource.create(4667572026706817110L, -8430438278939994283L, null).derive(196003967936412L);
  private final static String[] encryptedStrings;
  /**
   * One decrypted String per slot, filled lazily by decryptString.
   */
  private final static String[] decryptedCache = new String[9];
  /**
   * Maps a thread id to {Cipher, SecretKeyFactory, IvParameterSpec}, so each thread reinitialises
   * only its own Cipher.
   */
  private final static Map threadCiphers = new HashMap(13);

  static {
    Cipher decryptCipher;
    try {
      decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
      byte[] keyBytes = new byte[8];
      long key = cipherSeed ^ 0x31f7c9fa1c8dL;
      keyBytes[0] = (byte)(key>>>56);
      // Shifting left by 8*i and then right by 56 isolates the i-th byte from the top, so
      // 0x0102030405060708 gives {1,2,3,4,5,6,7,8}.
      for (int i = 1; i < 8; i++) keyBytes[i] = (byte)(key << (8 * i) >>> 56);
      IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
      decryptCipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(keyBytes)), ivSpec);

      String[] strings = new String[9];
      int i = 0;
      String encrypted = "";
      int n = encrypted.length();
      char c = 24;
      // start begins at -1 so the first ++start is 0. After each chunk, start lands on the next
      // chunk's length char, which the next ++start skips.
      for (int start = -1; ; ) {
        String current = decodeBytes(decryptCipher.doFinal(encrypted.substring(++start, start + c).getBytes("ISO-8859-1"))).intern();
        strings[i++] = current;
        if ((start += c) >= n) break;
        c = encrypted.charAt(start);
      }

      encrypted = "";
      n = encrypted.length();
      c = 32;
      for (int start = -1;; ) {
        String current = decodeBytes(decryptCipher.doFinal(encrypted.substring(++start, start + c).getBytes("ISO-8859-1"))).intern();
        strings[i++] = current;
        if ((start += c) >= n) break;
        c = encrypted.charAt(start);
      }

      // Assigned only after both loops finish, holding the first-layer results that decryptString
      // decrypts again.
      encryptedStrings = strings;
    } catch (Throwable e) {
      // Rethrows the failure unchanged, so class initialisation fails.
      throw sneakyThrow(e);
    }
  }

  // Returns the decrypted string stored under the given index.
  public static String lookup(long base, int i) {
    // Each case XORs its own constant into this key, which fixes both the slot and the DES key
    // used.
    long key = cipherSeed ^ base;
    switch (i) {
      case 0:
        return decryptString(15511, 0x5ac94378dca5a7dL ^ key);
      case 1:
        return decryptString(787, 0x6af792d0095d65faL ^ key);
      case 2:
        return decryptString(27673, 0x2dff13289f920af7L ^ key);
      case 3:
        return decryptString(31712, 0x16f7e3080841d0bL ^ key);
      case 4:
        return decryptString(30660, 0x3e3cfe3b47f4912bL ^ key);
      case 5:
        return decryptString(8966, 0x569b3e992992c5eeL ^ key);
      case 6:
        return decryptString(30571, 0x6e5794fb30ff1187L ^ key);
      case 7:
        return decryptString(28760, 0x1f641c35744816b5L ^ key);
      default:
        throw new IllegalArgumentException(decryptString(5642, 0x7e4a83f6e784f0e8L ^ key) + i);
    }
  }

  private static String decodeBytes(byte[] buf) {
    int pos = 0;
    char[] charBuf = new char[buf.length];
    for (int i = 0, n = buf.length; i < n; i++) {
      int b = buf[i] & 0xFF;
      // Bytes below 0xC0 map straight to one char; 0xC0–0xDF join the next byte; higher bytes take
      // three bytes only if two more remain, otherwise they are dropped.
      if (b < 0xC0) {
        charBuf[pos++] = (char)b;
      } else if (b < 0xE0) {
        // Example: 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9.
        charBuf[pos++] = (char)(((char)(b & 0x1F))<<6|(char)(buf[++i] & 0x3F));
      } else if (i < n - 2) {
        charBuf[pos++] = (char)(((char)(b & 0xF)) << 12 | ((char)(buf[++i] & 0x3F)) << 6 | ((char)(buf[++i] & 0x3F)));
      }
    }
    // Multi-byte forms leave pos below buf.length, so only the filled prefix is used.
    return new String(charBuf, 0, pos);
  }

  private static String decryptString(int index, long key) {
    try {
      // The result must fall in 0..8 to index both nine-slot arrays.
      int i = index ^ (int)(key & 0x7fff) ^ 0x45fe;
      if (decryptedCache[i] == null) {
        Object[] fields;
        try {
          Long threadId = Thread.currentThread().getId();
          fields = (Object[])threadCiphers.get(threadId);
          if (fields == null) {
            fields = new Object[3];
            fields[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
            fields[1] = SecretKeyFactory.getInstance("DES");
            fields[2] = new IvParameterSpec(new byte[8]);
            threadCiphers.put(threadId, fields);
          }
        } catch (Exception e) {
          throw new RuntimeException("", e);
        }
        // Same byte split as the static initializer, applied to the per-entry key.
        byte[] keyBytes = new byte[8];
        keyBytes[0] = (byte)(key>>>56);
        for (int j = 1; j < 8; j++) keyBytes[j] = (byte)(key << (8 * j) >>> 56);
        DESKeySpec dks = new DESKeySpec(keyBytes);
        SecretKey keyFactory = ((SecretKeyFactory)fields[1]).generateSecret(dks);
        ((Cipher)fields[0]).init(Cipher.DECRYPT_MODE, keyFactory, (IvParameterSpec)fields[2]);
        // ISO-8859-1 maps chars 0–255 one-to-one back to the stored ciphertext bytes.
        byte[] strings = encryptedStrings[i].getBytes("ISO-8859-1");
        decryptedCache[i] = decodeBytes(((Cipher)fields[0]).doFinal(strings));
      }
      return decryptedCache[i];
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is.
    throw (T) thrown;
  }
}
