/*
 * Builds the license-failure exception raised when a license server response is processed, and
 * attaches a product-code string when the response gives a reason for it. The static factory packs
 * three key parts into one 64-bit key. It derives per-call keys from it by XOR and asks
 * trialRejectionReason for a reason string. That helper reads a trial rejection reason, or runs a
 * reflective three-step validity check on a license response. Any reflective lookup, table index
 * or string decode in the class depends on the key values callers pass, and many keys derive from
 * one another by XOR with fixed constants.
 */
package com.intellij.ide.codewithme;

import com.intellij.ide.licensing.AssetLoadException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductLicense extends AssetLoadException {
  /**
   * Holds the reason string chosen by fromResponse (a trial rejection enum name or a decoded table
   * entry), not necessarily a product code.
   */
  private final @NotNull String productCode;
  /**
   * Filled once by the static initializer with 13 masked entries; decodeString indexes into it and
   * never changes it.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel cache of decoded entries; a null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table: two blocks of length-prefixed segments, each XOR-masked with its block key
  static {
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u001e';
    // Starts at -1 because each pass increments before reading, so the first segment begins at
    // offset 0 and later passes step past the length character.
    int position = -1;
    int key = 5;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        // The 7-entry cycle is combined with the block key, so with key 5 position 0 is XORed with
        // 5 ^ 99 = 102, and in the second block with 82 ^ 99 = 49.
        int mask = switch (index % 7) {
          case 0 -> 99;
          case 1 -> 102;
          case 2 -> 34;
          case 3 -> 48;
          case 4 -> 73;
          case 5 -> 81;
          default -> 121;
        };
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Entries are stored in the order they are unpacked across both blocks, so their positions
      // are the indexes decodeString computes.
      strings[count++] = new String(chars).intern();
      position += segmentLength;
      // The character right after a segment holds the next segment's length; the loop's increment
      // then skips over it.
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      // Once the first block is used up, the loop switches to the second block with its own
      // starting length and key; the second exhaustion ends the loop.
      if (lastBlock) break;
      lastBlock = true;
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0011';
      position = -1;
      key = 82;
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
  }

  public ProductLicense(long key,
                        @NlsContexts.DetailedDescription @NotNull String description,
                        @NlsContexts.DetailedDescription @Nullable String message,
                        @NotNull String productCode) {
    // The caller's key is XORed with a fixed constant before it reaches the superclass, so the
    // same key value gives different stored keys here and in a plain AssetLoadException.
    super(description, message, key ^ 0x7ba1db6aaf8eL);
    this.productCode = productCode;
  }

  /**
   * The three key parameters are ignored; the stored string is returned as is.
   */
  public @NotNull String getProductCode(char keyHigh, char keyMiddle, int keyLow) {
    return productCode;
  }

  public @NlsContexts.DetailedDescription @Nullable String getLicenseState(long key) {
    try {
      // The call's single argument is derived from the caller's key, while the method itself is
      // resolved from a fixed identifier plus that key.
      Object[] args = ReflectionLookup.packArgs(key ^ 0x25c2d3a99275L);
      Method getter = ReflectionLookup.resolveMethod(-5081367083894115374L, key);
      try {
        return (String)getter.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the getter's own exception rather than
        // InvocationTargetException.
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      // Rethrows anything, checked exceptions included, without declaring it on the signature.
      throw sneakyThrow(undeclared);
    }
  }

  public static @NotNull AssetLoadException fromResponse(char keyHigh, char keyMiddle, int keyLow,
                                                         @NlsContexts.DetailedDescription @NotNull String message,
                                                         @NotNull AbstractResponse response) {
    // Packs keyHigh into bits 48 to 63, keyMiddle into bits 32 to 47, and keyLow unsigned into
    // bits 0 to 31; for example 1, 2 and 3 give 0x0001000200000003.
    long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
    long reasonKey = key ^ 0x5bb4e50537d7L;
    long licenseKey = key ^ 0x2c369c500f81L;
    long errorKey = key ^ 0x5797473aa00fL;
    // A null or blank server message becomes null so the exception carries no empty detail text.
    String responseMessage = StringUtil.isEmptyOrSpaces(response.getMessage()) ? null : response.getMessage();
    String reason = trialRejectionReason(reasonKey, response);
    // A reason, when present, becomes the productCode of the more specific subclass; otherwise the
    // generic exception is built with a different derived key.
    if (reason != null) {
      return new ProductLicense(licenseKey, message, responseMessage, reason);
    }
    return new AssetLoadException(message, responseMessage, errorKey);
  }

  private static @Nullable String trialRejectionReason(long key, @NotNull AbstractResponse response) {
    try {
      long validationKey = key ^ 0x1821fabc004L;
      // Splits the validation key back into the 16/16/32-bit parts that isLicenseValid repacks,
      // the reverse of the packing in fromResponse.
      int validationHigh = (int)(validationKey >>> 48);
      int validationMiddle = (int)(validationKey << 16 >>> 48);
      int validationLow = (int)(validationKey << 32 >>> 32);
      if (response instanceof ObtainTrialResponse) {
        ObtainTrialResponse trialResponse = (ObtainTrialResponse)response;
        Object[] noArgs = ReflectionLookup.packArgs();
        Method reasonGetter = ReflectionLookup.resolveMethod(-7557338816819705364L, key);
        TrialRejectedReason trialRejectedReason;
        try {
          trialRejectedReason = (TrialRejectedReason)reasonGetter.invoke(trialResponse, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A trial response that carries no rejection reason gives no reason string, so the caller
        // falls back to the generic exception.
        if (trialRejectedReason == null) return null;
        return trialRejectedReason.name();
      }
      // Response types other than trial and license responses never give a reason.
      if (!(response instanceof ObtainLicenseResponse)) return null;
      // A license response gives a reason only when the validity check passes; a failing or
      // throwing check returns null here.
      if (!isLicenseValid((ObtainLicenseResponse)response, (char)validationHigh, (char)validationMiddle, validationLow)) return null;
      return decodeString(-1560768189, 1560751593, (int)key);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Runs a reflectively resolved three-step chain: a static factory builds a checker from a
   * decoded string, the checker is applied to the response message, and a getter on the result
   * yields the Boolean outcome.
   */
  private static boolean isLicenseValid(ObtainLicenseResponse response, char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      try {
        Object[] checkerArgs = ReflectionLookup.packArgs(decodeString(-1118613178, 1118607008, (int)key));
        Method checkerFactory = ReflectionLookup.resolveMethod(6275201031099873352L, key);
        Object checker;
        try {
          checker = checkerFactory.invoke(null, checkerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = ReflectionLookup.packArgs(response.getMessage());
        Method check = ReflectionLookup.resolveMethod(5941841998398389596L, key);
        Object checkResult;
        try {
          checkResult = check.invoke(checker, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] noArgs = ReflectionLookup.packArgs();
        Method outcome = ReflectionLookup.resolveMethod(5941892179600167181L, key);
        try {
          // A null Boolean would throw on unboxing here; the catch below then turns it into false.
          return (Boolean)outcome.invoke(checkResult, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable ex) {
        ((Logger)ReflectionLookup.resolveField(5925505931534990931L, key).get(null)).error(ex);
        return false;
      }
    }
    catch (Throwable undeclared) {
      // Reached only when the logging step itself fails.
      throw sneakyThrow(undeclared);
    }
  }

  // Lazily decodes an entry of the string table; the key stream of even and odd positions is seeded separately
  private static String decodeString(int id, int mask, int key) {
    // The id and key must XOR, together with the constant, to a position inside the 13-entry
    // table; only the low 16 bits are kept.
    int index = (id ^ key ^ 0x2c5) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The seed is chosen by the low byte of the entry's first stored character, read before that
      // character is itself decoded.
      int seed = switch (chars[0] & 0xff) {
        case 0 -> 107;
        case 1 -> 232;
        case 2 -> 201;
        case 3 -> 45;
        case 4 -> 106;
        case 5 -> 202;
        case 6 -> 108;
        case 7 -> 118;
        case 8 -> 221;
        case 9 -> 143;
        case 10 -> 131;
        case 11 -> 237;
        case 12 -> 50;
        case 13 -> 225;
        case 14 -> 117;
        case 15 -> 156;
        case 16 -> 52;
        case 17 -> 73;
        case 18 -> 200;
        case 19 -> 40;
        case 20 -> 139;
        case 21 -> 97;
        case 22 -> 33;
        case 23 -> 152;
        case 24 -> 252;
        case 25 -> 199;
        case 26 -> 104;
        case 27 -> 81;
        case 28 -> 13;
        case 29 -> 18;
        case 30 -> 58;
        case 31 -> 127;
        case 32 -> 230;
        case 33 -> 31;
        case 34 -> 123;
        case 35 -> 56;
        case 36 -> 57;
        case 37 -> 93;
        case 38 -> 222;
        case 39 -> 180;
        case 40 -> 170;
        case 41 -> 89;
        case 42 -> 129;
        case 43 -> 65;
        case 44 -> 63;
        case 45 -> 244;
        case 46 -> 140;
        case 47 -> 186;
        case 48 -> 246;
        case 49 -> 95;
        case 50 -> 99;
        case 51 -> 91;
        case 52 -> 217;
        case 53 -> 112;
        case 54 -> 194;
        case 55 -> 17;
        case 56 -> 169;
        case 57 -> 72;
        case 58 -> 30;
        case 59 -> 126;
        case 60 -> 25;
        case 61 -> 79;
        case 62 -> 171;
        case 63 -> 2;
        case 64 -> 190;
        case 65 -> 165;
        case 66 -> 161;
        case 67 -> 61;
        case 68 -> 253;
        case 69 -> 182;
        case 70 -> 164;
        case 71 -> 53;
        case 72 -> 130;
        case 73 -> 243;
        case 74 -> 220;
        case 75 -> 188;
        case 76 -> 210;
        case 77 -> 172;
        case 78 -> 37;
        case 79 -> 64;
        case 80 -> 227;
        case 81 -> 163;
        case 82 -> 134;
        case 83 -> 219;
        case 84 -> 216;
        case 85 -> 208;
        case 86 -> 15;
        case 87 -> 224;
        case 88 -> 215;
        case 89 -> 185;
        case 90 -> 149;
        case 91 -> 26;
        case 92 -> 86;
        case 93 -> 32;
        case 94 -> 23;
        case 95 -> 100;
        case 96 -> 178;
        case 97 -> 70;
        case 98 -> 133;
        case 99 -> 66;
        case 100 -> 231;
        case 101 -> 223;
        case 102 -> 7;
        case 103 -> 155;
        case 104 -> 78;
        case 105 -> 153;
        case 106 -> 14;
        case 107 -> 27;
        case 108 -> 177;
        case 109 -> 229;
        case 110 -> 11;
        case 111 -> 241;
        case 112 -> 103;
        case 113 -> 151;
        case 114 -> 249;
        case 115 -> 47;
        case 116 -> 85;
        case 117 -> 34;
        case 118 -> 198;
        case 119 -> 150;
        case 120 -> 101;
        case 121 -> 109;
        case 122 -> 167;
        case 123 -> 10;
        case 124 -> 48;
        case 125 -> 115;
        case 126 -> 12;
        case 127 -> 214;
        case 128 -> 195;
        case 129 -> 236;
        case 130 -> 136;
        case 131 -> 196;
        case 132 -> 90;
        case 133 -> 247;
        case 134 -> 233;
        case 135 -> 207;
        case 136 -> 157;
        case 137 -> 132;
        case 138 -> 141;
        case 139 -> 212;
        case 140 -> 213;
        case 141 -> 250;
        case 142 -> 218;
        case 143 -> 193;
        case 144 -> 162;
        case 145 -> 83;
        case 146 -> 160;
        case 147 -> 62;
        case 148 -> 29;
        case 149 -> 206;
        case 150 -> 187;
        case 151 -> 166;
        case 152 -> 41;
        case 153 -> 148;
        case 154 -> 175;
        case 155 -> 144;
        case 156 -> 42;
        case 157 -> 158;
        case 158 -> 235;
        case 159 -> 54;
        case 160 -> 211;
        case 161 -> 119;
        case 162 -> 184;
        case 163 -> 76;
        case 164 -> 159;
        case 165 -> 39;
        case 166 -> 77;
        case 167 -> 74;
        case 168 -> 192;
        case 169 -> 60;
        case 170 -> 59;
        case 171 -> 82;
        case 172 -> 44;
        case 173 -> 38;
        case 174 -> 9;
        case 175 -> 138;
        case 176 -> 226;
        case 177 -> 55;
        case 178 -> 75;
        case 179 -> 8;
        case 180 -> 128;
        case 181 -> 51;
        case 182 -> 113;
        case 183 -> 174;
        case 184 -> 121;
        case 185 -> 116;
        case 186 -> 69;
        case 187 -> 125;
        case 188 -> 105;
        case 189 -> 102;
        case 190 -> 19;
        case 191 -> 245;
        case 192 -> 46;
        case 193 -> 248;
        case 194 -> 251;
        case 195 -> 88;
        case 196 -> 84;
        case 197 -> 176;
        case 198 -> 189;
        case 199 -> 197;
        case 200 -> 21;
        case 201 -> 147;
        case 202 -> 239;
        case 203 -> 92;
        case 204 -> 1;
        case 205 -> 35;
        case 206 -> 240;
        case 207 -> 36;
        case 208 -> 96;
        case 209 -> 24;
        case 210 -> 68;
        case 211 -> 6;
        case 212 -> 242;
        case 213 -> 20;
        case 214 -> 173;
        case 215 -> 98;
        case 216 -> 228;
        case 217 -> 5;
        case 218 -> 28;
        case 219 -> 71;
        case 220 -> 203;
        case 221 -> 43;
        case 222 -> 145;
        case 223 -> 49;
        case 224 -> 181;
        case 225 -> 87;
        case 226 -> 255;
        case 227 -> 209;
        case 228 -> 146;
        case 229 -> 94;
        case 230 -> 111;
        case 231 -> 80;
        case 232 -> 205;
        case 233 -> 122;
        case 234 -> 0;
        case 235 -> 110;
        case 236 -> 234;
        case 237 -> 120;
        case 238 -> 142;
        case 239 -> 238;
        case 240 -> 16;
        case 241 -> 135;
        case 242 -> 124;
        case 243 -> 114;
        case 244 -> 154;
        case 245 -> 179;
        case 246 -> 183;
        case 247 -> 4;
        case 248 -> 254;
        case 249 -> 168;
        case 250 -> 22;
        case 251 -> 204;
        case 252 -> 137;
        case 253 -> 3;
        case 254 -> 67;
        default -> 191;
      };
      int combined = mask ^ key;
      // The low byte of mask ^ key, less the seed and wrapped into 0 to 255, starts the
      // even-position key; for example combined 0x1234 and seed 0x40 give 0x34 - 0x40 + 256 = 244.
      int evenKey = (combined & 0xff) - seed;
      if (evenKey < 0) evenKey += 256;
      // The second byte seeds the odd positions the same way; with the same numbers, 0x12 - 0x40 +
      // 256 = 210.
      int oddKey = ((combined & 0xffff) >>> 8) - seed;
      if (oddKey < 0) oddKey += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // After each character, its key rotates right by 3 within 8 bits and is XORed with the
          // character just decoded, so each output depends on every earlier character in its half.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Caches the result so each entry is decoded at most once per class load; concurrent first
      // calls may both decode, and they store the same result.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The erased cast lets a checked Throwable escape undeclared. The RuntimeException return type
   * exists only so callers can write throw sneakyThrow(...) and the compiler treats the path as
   * ending; it never actually returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
