/*
 * Reads a JSON document as a stream of Jackson tokens and reports what it finds to a Handler, one
 * object, array or scalar at a time. Each step goes through a method fetched from ReflectionLookup
 * by a long key: the arguments are packed first, and any InvocationTargetException is unwrapped so
 * the callee's own exception reaches the caller. The packed arguments follow the member
 * signatures. The public entry points pass their data on in parse's order, and parse starts with
 * handleObject's shape; handleObject and handleArray ask the handler whether to enter, walk
 * children in handleTokens' or handleScalar's shape, and ask again at the closing token. A false
 * answer from the handler raises StopParsing, which parse absorbs before returning the handler;
 * most callee keys are the caller's key XORed with a fixed constant.
 */
package com.intellij.ide.codewithme;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.jetbrains.annotations.ApiStatus;

// Calls between the members below go through keyed reflective lookups in ReflectionLookup.
@ApiStatus.Internal
public final class JsonDispatcher {
  /**
   * Packs the key XORed with a constant, the document, the argument and a null name, in the order
   * parseValue takes them, and invokes the method resolved for this key with a null receiver, so
   * the target is static. Its return value is passed back unchanged.
   */
  public static Object parseDocument(long key, byte[] json, Argument argument) throws Throwable {
    Object[] args = ReflectionLookup.packArgs(key ^ 0x2d3bc7df6dd4L, json, argument, null);
    Method method = ReflectionLookup.resolveMethod(6862410279283974315L, key);
    try {
      return method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping keeps the callee's own exception type, so callers that catch by type, such as
      // StopParsing, still see it instead of a reflection wrapper.
      throw e.getTargetException();
    }
  }

  /**
   * Wraps the name and argument in a fresh ResultHolder and passes it, with the document and a
   * derived key, in parse's parameter order to a statically resolved method. The result is cast
   * back to ResultHolder, and the String read from one of its fields is what the caller gets.
   */
  public static Object parseValue(long key, byte[] json, Argument argument, String name) throws Throwable {
    Object[] args = ReflectionLookup.pack(json, key ^ 0x71f8e7b50f69L, new ResultHolder(key ^ 0x875e8bffe3bL, name, argument));
    Method method = ReflectionLookup.resolveMethod(3834747963870235622L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    ResultHolder holder = (ResultHolder) result;
    // The field is found by its own fixed id plus the caller's key; a value there that is not a
    // String makes the cast throw ClassCastException.
    return (String) ReflectionLookup.resolveField(3834867930335845722L, key).get(holder);
  }

  /**
   * Builds a 64-bit key from three parts, runs the document through a statically resolved method
   * with an ArgumentHolder carrying the varargs and the single argument, then invokes a second
   * resolved method on the returned holder to produce the result.
   */
  public static Object parseWithArguments(byte[] json, Argument argument, char keyHigh, char keyMiddle, int keyLow, Argument... arguments) throws Throwable {
    // keyHigh fills bits 48 to 63, keyMiddle bits 32 to 47 and keyLow bits 0 to 31; for keyHigh
    // 0x1, keyMiddle 0x2 and keyLow 0x3 the key is 0x0001000200000003. A negative keyLow is
    // sign-extended by the cast, but the left shift and unsigned right shift clear those upper
    // bits again.
    long key = ((long)keyHigh << 48) | (((long)keyMiddle << 48) >>> 16) | (((long)keyLow << 32) >>> 32);
    long holderKey = key ^ 0xfd57d78dd3bL;
    long parseKey = key ^ 0x76060852518eL;
    long resultKey = key ^ 0x4b3af74825b0L;
    Object[] args = ReflectionLookup.pack(json, parseKey, new ArgumentHolder(arguments, argument, holderKey));
    Method method = ReflectionLookup.resolveMethod(7768926005066208513L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    ArgumentHolder holder = (ArgumentHolder) result;
    // The result method is invoked on the holder itself, with only the derived result key as its
    // argument.
    Object[] resultArgs = ReflectionLookup.packArgs(resultKey);
    Method resultMethod = ReflectionLookup.resolveMethod(7773031558712958405L, key);
    try {
      return resultMethod.invoke(holder, resultArgs);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Opens a Jackson parser over the bytes, moves to the first token and, if there is one, hands a
   * null name, the parser, a derived key and the handler, in handleObject's order, to a static
   * method. When FlagHolder.flags() is non-null, the token read and the dispatch are skipped and
   * the parser is only closed. The handler is returned after a normal finish and after
   * StopParsing; any other exception propagates.
   */
  private static Handler parse(byte[] json, long key, Handler handler) throws Throwable {
    long valueKey = key ^ 0x5796f1313aL;
    int[] flags = FlagHolder.flags();
    try {
      // Creating the parser over bytes rather than text lets Jackson detect the character encoding
      // from the leading bytes.
      JsonParser parser = new JsonFactory().createParser(json);
      if (flags == null) {
        try {
          // A null first token means the input holds no tokens at all, so no handler call is made.
          if (parser.nextToken() != null) {
            Object[] args = ReflectionLookup.packArgs(null, parser, valueKey, handler);
            Method method = ReflectionLookup.resolveMethod(4202419743117830611L, key);
            try {
              method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (Throwable e) {
          // the parser is closed on failure only for a positive key
          if (key > 0L && parser != null) {
            try {
              parser.close();
            }
            catch (Throwable closeError) {
              e.addSuppressed(closeError);
            }
          }
          // Every failure, StopParsing included, leaves the inner block here; StopParsing is then
          // caught by the outer clause below, so the method still returns the handler.
          throw passThrough(e);
        }
        if (parser == null) {
          return handler;
        }
      }
      // Closing after a normal pass releases the parser; an IOException from close propagates to
      // the caller.
      parser.close();
    }
    catch (StopParsing e) {
      // the handler asked to stop reading
    }
    return handler;
  }

  /**
   * Returns its argument unchanged so the catch block can write a throw with the original
   * throwable.
   */
  private static Throwable passThrough(Throwable e) {
    return e;
  }

  /**
   * Always throws ParseError with the given message and never returns normally.
   */
  private static void throwError(String message) throws IOException {
    throw new ParseError(message);
  }

  /**
   * Builds a message from a decodeString result followed by the token's enum name and passes it to
   * a static method resolved by key. Whatever that call throws, checked or not, is rethrown
   * unchanged by sneakyThrow. A null token fails at name() with a NullPointerException, which is
   * rethrown the same way.
   */
  private static void reportToken(long key, JsonToken token) throws IOException {
    try {
      String name = token.name();
      // The first two decodeString arguments are fixed sums and the third is the low 32 bits of
      // the key, so the slot chosen depends on the key.
      Object[] args = ReflectionLookup.packArgs(decodeString(-214299450 - 28909, 214299450 + 12686, (int)key) + name);
      Method method = ReflectionLookup.resolveMethod(1659369319395249480L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles an array whose start is the current token. A boolean method on the handler decides
   * whether to enter: if true, each element is dispatched in handleScalar's order with a null name
   * until END_ARRAY, otherwise skipChildren jumps over the contents. At END_ARRAY a second handler
   * call decides between moving past the bracket and StopParsing. Any other token is passed to a
   * static report method with a derived key.
   */
  private static void handleArray(char x, String name, char y, JsonParser parser, int z, Handler handler) throws IOException {
    try {
      // Rebuilds the key the same way as parseWithArguments; handleScalar splits its array key
      // into exactly these three parts, so the round trip restores the full 64-bit value.
      long key = ((long)x << 48) | (((long)y << 48) >>> 16) | (((long)z << 32) >>> 32);
      long beginKey = key ^ 0x56f46dd15289L;
      // This constant equals the one handleScalar XORs into its array key, so when the key came
      // from there, elementKey is the key handleScalar itself received, because XOR with the same
      // value twice cancels out.
      long elementKey = key ^ 0x58b945db1c3aL;
      long endKey = key ^ 0x6f9f9bb01760L;
      long reportKey = key ^ 0x36f9de369e78L;
      int[] flags = FlagHolder.flags();
      JsonToken nameToken = parser.currentToken();
      if (flags == null && nameToken == JsonToken.START_ARRAY) {
        Object[] args = ReflectionLookup.packArgs(beginKey, name);
        Method method = ReflectionLookup.resolveMethod(-8539707444277519397L, key);
        boolean canEmit;
        try {
          canEmit = (boolean)method.invoke(handler, args);
        } catch (InvocationTargetException e){
          throw e.getTargetException();
        }
        if (canEmit) {
          parser.nextToken();
          // The loop relies on each element dispatch leaving the parser on the token after that
          // element; the loop itself never advances the parser.
          while (parser.currentToken() != JsonToken.END_ARRAY) {
            Object[] args1 = ReflectionLookup.packArgs(null, elementKey, parser, handler);
            Method method1 = ReflectionLookup.resolveMethod(-8539786738876393549L, key);
            try {
              method1.invoke(null, args1);
            }
            catch (InvocationTargetException e){
              throw e.getTargetException();
            }
          }
        }
        else {
          // skipChildren moves from START_ARRAY to its matching END_ARRAY without reporting the
          // contents, so the END_ARRAY branch below still runs.
          parser.skipChildren();
        }
        JsonToken t = parser.currentToken();
        if (t == JsonToken.END_ARRAY) {
          Object[] args1 = ReflectionLookup.packArgs(name, endKey);
          Method method1 = ReflectionLookup.resolveMethod(-8539604718662396326L, key);
          boolean canEmit1;
          try {
            canEmit1 = (boolean)method1.invoke(handler, args1);
          } catch (InvocationTargetException e){
            throw e.getTargetException();
          }
          if (canEmit1) {
            parser.nextToken();
            return;
          }
          throw new StopParsing();
        }
        // When the parser is not on END_ARRAY after the elements, that token replaces the start
        // token for the report below.
        nameToken = t;
      }
      // Reached when the start token is not START_ARRAY, when flags is non-null, or when the
      // elements ended on a token other than END_ARRAY.
      Object[] args = ReflectionLookup.packArgs(reportKey, nameToken);
      Method method = ReflectionLookup.resolveMethod(-8539872509476572692L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e){
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Dispatches one value by its current token. A scalar goes to a boolean handler method with the
   * name and the text, an object goes to a static method in handleObject's order, and an array
   * goes to one in handleArray's order; anything else is reported with the token name. Which
   * branch a token takes also depends on the sign of ts and on whether flags is null.
   */
  private static void handleScalar(String name, long ts, JsonParser parser, Handler handler) throws IOException {
    try {
      long scalarKey = ts ^ 0x1ce2749b2b40L;
      long objectKey = ts ^ 0xa2411999e2fL;
      long arrayKey = ts ^ 0x58b945db1c3aL;
      // Splits arrayKey into the char, char and int parts handleArray expects, taking bits 48 to
      // 63, bits 32 to 47 and bits 0 to 31; for arrayKey 0x0001000200000003 they are 1, 2 and 3.
      int arrayKeyHigh = (int) (arrayKey >>> 48);
      int arrayKeyMiddle = (int) (arrayKey << 16 >>> 48);
      int arrayKeyLow = (int) (arrayKey << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      JsonToken token = parser.currentToken();
      // isScalarValue covers string, number, true, false and null tokens, so the handler receives
      // getText() of each, for example the text null for a JSON null.
      if (flags == null && token.isScalarValue()) {
        Object[] args = ReflectionLookup.pack(name, parser.getText(), scalarKey);
        Method method = ReflectionLookup.resolveMethod(-7690819977591960413L, ts);
        boolean canEmitScalar;
        try {
          canEmitScalar = (boolean)method.invoke(handler, args);
        }
        catch (InvocationTargetException e){
          throw e.getTargetException();
        }
        // True moves the parser past the value, so the caller's loop sees the next field or
        // element; false ends the whole parse through StopParsing.
        if (canEmitScalar) {
          parser.nextToken();
          return;
        }
        throw new StopParsing();
      }
      if (ts >= 0 && flags == null && token == JsonToken.START_OBJECT) {
        Object[] args = ReflectionLookup.packArgs(name, parser, objectKey, handler);
        Method method = ReflectionLookup.resolveMethod(-7690753921756117306L, ts);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e){
          throw e.getTargetException();
        }
        return;
      }
      // with a negative key or flags set, a START_OBJECT token goes to the array handler
      JsonToken arrayStart = ts < 0 || flags != null ? JsonToken.START_OBJECT : JsonToken.START_ARRAY;
      if (token == arrayStart) {
        // The char casts keep the low 16 bits of each part, and the high and middle parts already
        // fit there because they come from 16-bit fields.
        Object[] args = ReflectionLookup.pack((char) arrayKeyHigh, name, (char) arrayKeyMiddle, parser, arrayKeyLow, handler);
        Method method = ReflectionLookup.resolveMethod(-7690632707043814897L, ts);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e){
          throw e.getTargetException();
        }
        // With flags set, control goes on past the array call to the report below.
        if (flags == null) {
          return;
        }
      }
      // Any token that matched no branch, for example an END_OBJECT met where a value should
      // start, is reported by its enum name.
      String tokenName = token.name();
      Object[] args = ReflectionLookup.packArgs(decodeString(1758697260 + (char) -32146, -1758697260 + -(char) -17330, (int)ts) + tokenName);
      Method method = ReflectionLookup.resolveMethod(-7690690373629128950L, ts);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e){
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Walks the members of an object. For each FIELD_NAME it reads the name, steps to the value and
   * dispatches the name, a derived key, the parser and the handler in handleScalar's order. It
   * returns at END_OBJECT and, for a positive key, also at END_ARRAY. Other tokens go to a static
   * report method with another derived key.
   */
  private static void handleTokens(JsonParser parser, Handler handler, long key) throws IOException {
    try {
      long memberKey = key ^ 0x4cc13fdc93d2L;
      long reportKey = key ^ 0x2281a4311190L;
      int[] flags = FlagHolder.flags();
      do {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.FIELD_NAME) {
          String name = parser.currentName();
          // The value dispatch expects the parser on the value's first token, not on the field
          // name.
          parser.nextToken();

          Object[] args = ReflectionLookup.packArgs(name, memberKey, parser, handler);
          Method method = ReflectionLookup.resolveMethod(474146026642069595L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e){
            throw e.getTargetException();
          }
          // A continue in a do-while jumps to the loop condition, so with flags set the loop ends
          // after one member whatever the key's sign; with flags null it goes on at the token the
          // value dispatch left.
          if (key > 0 && flags != null) {
            return;
          }
          continue;
        }
        // END_OBJECT is left as the current token for the caller, which asks the handler about the
        // object's end.
        if (token == JsonToken.END_OBJECT && flags == null) {
          return;
        }
        if (key > 0 && token == JsonToken.END_ARRAY && flags == null) {
          return;
        }
        Object[] args = ReflectionLookup.packArgs(reportKey, token);
        Method method = ReflectionLookup.resolveMethod(474095440749526532L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e){
          throw e.getTargetException();
        }
      } while (flags == null);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles an object whose start is the current token. A boolean handler call decides whether to
   * walk its members in handleTokens' order or to skip them with skipChildren; both normally leave
   * the parser on the closing END_OBJECT. There a second handler call decides between moving past
   * it and StopParsing. For a negative key it returns right after the members, with no closing
   * call and without moving past END_OBJECT.
   */
  private static void handleObject(String name, JsonParser parser, long key, Handler handler) throws IOException {
    try {
      long beginKey = key ^ 0x26c1125ee732L;
      long tokensKey = key ^ 0x46e52e450dfdL;
      long endKey = key ^ 0x1cf78b4bd162L;
      long reportKey = key ^ 0x64648a741c6dL;
      int[] flags = FlagHolder.flags();
      JsonToken token = parser.currentToken();
      if (flags == null && token == JsonToken.START_OBJECT) {
        Object[] args = ReflectionLookup.packArgs(beginKey, name);
        Method method = ReflectionLookup.resolveMethod(822684585923212612L, key);
        boolean canEmitObject;
        try {
          canEmitObject = (boolean)method.invoke(handler, args);
        }
        catch (InvocationTargetException e){
          throw e.getTargetException();
        }
        if (canEmitObject) {
          parser.nextToken();

          Object[] args1 = ReflectionLookup.pack(parser, handler, tokensKey);
          Method method1 = ReflectionLookup.resolveMethod(822673955843850230L, key);
          try {
            method1.invoke(null, args1);
          }
          catch (InvocationTargetException e){
            throw e.getTargetException();
          }
        }
        else {
          parser.skipChildren();
        }
        token = parser.currentToken();
        if (key < 0) {
          return;
        }
        if (token == JsonToken.END_OBJECT) {

          Object[] args1 = ReflectionLookup.packArgs(endKey, name);
          Method method1 = ReflectionLookup.resolveMethod(822286354428724504L, key);
          boolean canEmit;
          try {
            canEmit = (boolean)method1.invoke(handler, args1);
          }
          catch (InvocationTargetException e){
            throw e.getTargetException();
          }
          if (canEmit) {
            parser.nextToken();
            return;
          } else {
            throw new StopParsing();
          }
        }
      }

      // Reached when the start token is not START_OBJECT, when flags is non-null, or when the
      // members ended on a token other than END_OBJECT.
      Object[] args1 = ReflectionLookup.packArgs(reportKey, token);
      Method method1 = ReflectionLookup.resolveMethod(822212251317761017L, key);
      try {
        method1.invoke(null, args1);
      }
      catch (InvocationTargetException e){
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Holds two entries built once in the static block; decodeString transforms one of them on first
   * use and caches the result in stringCache.
   */
  private static final String[] stringTable;
  static {
    String[] table = new String[2];
    int index = 0;
    String encoded = "";
    int length = "".length();
    char count = '\u0011';
    int num = -1;
    // Each round takes count chars starting at num, unmasks them, and stores the interned result;
    // the first segment length is the fixed count set above.
    while (true) {
      num++;
      char[] chars = encoded.substring(num, num + count).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the position within the segment, and each char is
        // XORed with 118 XOR that mask.
        switch (pos % 7) {
          case 0:
            mask = 81;
            break;
          case 1:
            mask = 79;
            break;
          case 2:
            mask = 123;
            break;
          case 3:
            mask = 99;
            break;
          case 4:
            mask = 88;
            break;
          case 5:
            mask = 42;
            break;
          default:
            mask = 38;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (118 ^ mask));
        pos++;
      } while (pos < chars.length);
      table[index++] = new String(chars).intern();
      // num moves past the segment; reaching length ends the loop, otherwise the char at the new
      // num gives the next segment length, and the increment at the top of the loop steps over
      // that char.
      if ((num += count) >= length) {
        break;
      }
      count = encoded.charAt(num);
    }
    stringTable = table;
    stringCache = new String[2];
  }
  /**
   * Assigned in the static block above; this later declaration has no initializer, so the value
   * set there stands.
   */
  private static final String[] stringCache;

  /**
   * Returns the string for one table slot, decoding it once and caching the interned result. The
   * slot is the low 16 bits of mData XOR uc XOR a constant, so it must come out as 0 or 1 or the
   * array access throws. Two running keys start from the low byte and the second byte of poxy XOR
   * uc, each lowered by a seed that keySeed picks from the first char's low byte. Even positions
   * use the first key and odd positions use the second.
   */
  private static String decodeString(int mData, int poxy, int uc) {
    int index = (mData ^ uc ^ 0xffff8856) & 0xFFFF;
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int seed = keySeed(chars[0] & 0xFF);
      int mixed = poxy ^ uc;
      int k0 = (mixed & 0xFF) - seed;
      // Subtracting the seed can go below zero; adding 256 keeps the key in 0 to 255, so 10 minus
      // 30 becomes 236.
      if(k0 < 0) k0+=256;
      int k1 = ((mixed & 0xFFFF) >>> 8) - seed;
      if(k1 < 0) k1+=256;
      for(int i=0; i < chars.length; ++i){
        if(i % 2 == 0){
          chars[i] = (char)(chars[i] ^ k0);
          // The key is rotated right by 3 within 8 bits and then XORed with the char just
          // produced; for k0 of 0x10 the rotation alone gives 0x02.
          k0 = ((k0 >>> 3 | k0 << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char)(chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Only the first call for a slot decodes; later calls return the cached string whatever poxy
      // and uc they pass.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }
  /**
   * Maps each value from 0 to 254 to a fixed byte, and any other value, 255 included, to the
   * default; decodeString passes a low byte, so its argument always lies in 0 to 255.
   */
  private static int keySeed(int dec){
    switch (dec){
      case 0:
        return 195;
      case 1:
        return 87;
      case 2:
        return 58;
      case 3:
        return 7;
      case 4:
        return 230;
      case 5:
        return 4;
      case 6:
        return 162;
      case 7:
        return 97;
      case 8:
        return 217;
      case 9:
        return 18;
      case 10:
        return 51;
      case 11:
        return 29;
      case 12:
        return 128;
      case 13:
        return 153;
      case 14:
        return 75;
      case 15:
        return 193;
      case 16:
        return 255;
      case 17:
        return 234;
      case 18:
        return 139;
      case 19:
        return 119;
      case 20:
        return 66;
      case 21:
        return 22;
      case 22:
        return 246;
      case 23:
        return 224;
      case 24:
        return 175;
      case 25:
        return 166;
      case 26:
        return 149;
      case 27:
        return 229;
      case 28:
        return 68;
      case 29:
        return 235;
      case 30:
        return 171;
      case 31:
        return 30;
      case 32:
        return 37;
      case 33:
        return 216;
      case 34:
        return 215;
      case 35:
        return 118;
      case 36:
        return 252;
      case 37:
        return 232;
      case 38:
        return 105;
      case 39:
        return 179;
      case 40:
        return 214;
      case 41:
        return 116;
      case 42:
        return 221;
      case 43:
        return 111;
      case 44:
        return 89;
      case 45:
        return 174;
      case 46:
        return 113;
      case 47:
        return 83;
      case 48:
        return 147;
      case 49:
        return 69;
      case 50:
        return 197;
      case 51:
        return 8;
      case 52:
        return 21;
      case 53:
        return 44;
      case 54:
        return 86;
      case 55:
        return 13;
      case 56:
        return 60;
      case 57:
        return 194;
      case 58:
        return 102;
      case 59:
        return 54;
      case 60:
        return 120;
      case 61:
        return 24;
      case 62:
        return 189;
      case 63:
        return 140;
      case 64:
        return 79;
      case 65:
        return 77;
      case 66:
        return 236;
      case 67:
        return 96;
      case 68:
        return 226;
      case 69:
        return 131;
      case 70:
        return 36;
      case 71:
        return 59;
      case 72:
        return 244;
      case 73:
        return 99;
      case 74:
        return 207;
      case 75:
        return 126;
      case 76:
        return 204;
      case 77:
        return 170;
      case 78:
        return 11;
      case 79:
        return 158;
      case 80:
        return 223;
      case 81:
        return 176;
      case 82:
        return 31;
      case 83:
        return 90;
      case 84:
        return 238;
      case 85:
        return 250;
      case 86:
        return 240;
      case 87:
        return 81;
      case 88:
        return 125;
      case 89:
        return 251;
      case 90:
        return 122;
      case 91:
        return 124;
      case 92:
        return 168;
      case 93:
        return 93;
      case 94:
        return 209;
      case 95:
        return 211;
      case 96:
        return 182;
      case 97:
        return 254;
      case 98:
        return 14;
      case 99:
        return 98;
      case 100:
        return 3;
      case 101:
        return 42;
      case 102:
        return 247;
      case 103:
        return 159;
      case 104:
        return 165;
      case 105:
        return 187;
      case 106:
        return 208;
      case 107:
        return 17;
      case 108:
        return 47;
      case 109:
        return 205;
      case 110:
        return 150;
      case 111:
        return 203;
      case 112:
        return 92;
      case 113:
        return 201;
      case 114:
        return 145;
      case 115:
        return 243;
      case 116:
        return 161;
      case 117:
        return 239;
      case 118:
        return 115;
      case 119:
        return 82;
      case 120:
        return 129;
      case 121:
        return 134;
      case 122:
        return 132;
      case 123:
        return 185;
      case 124:
        return 227;
      case 125:
        return 109;
      case 126:
        return 70;
      case 127:
        return 67;
      case 128:
        return 200;
      case 129:
        return 184;
      case 130:
        return 76;
      case 131:
        return 103;
      case 132:
        return 45;
      case 133:
        return 157;
      case 134:
        return 34;
      case 135:
        return 164;
      case 136:
        return 10;
      case 137:
        return 190;
      case 138:
        return 228;
      case 139:
        return 12;
      case 140:
        return 56;
      case 141:
        return 0;
      case 142:
        return 78;
      case 143:
        return 110;
      case 144:
        return 101;
      case 145:
        return 55;
      case 146:
        return 5;
      case 147:
        return 71;
      case 148:
        return 73;
      case 149:
        return 95;
      case 150:
        return 210;
      case 151:
        return 142;
      case 152:
        return 219;
      case 153:
        return 112;
      case 154:
        return 91;
      case 155:
        return 151;
      case 156:
        return 137;
      case 157:
        return 181;
      case 158:
        return 72;
      case 159:
        return 222;
      case 160:
        return 127;
      case 161:
        return 192;
      case 162:
        return 245;
      case 163:
        return 121;
      case 164:
        return 241;
      case 165:
        return 199;
      case 166:
        return 167;
      case 167:
        return 25;
      case 168:
        return 186;
      case 169:
        return 104;
      case 170:
        return 15;
      case 171:
        return 62;
      case 172:
        return 88;
      case 173:
        return 218;
      case 174:
        return 1;
      case 175:
        return 225;
      case 176:
        return 48;
      case 177:
        return 154;
      case 178:
        return 248;
      case 179:
        return 155;
      case 180:
        return 53;
      case 181:
        return 212;
      case 182:
        return 180;
      case 183:
        return 231;
      case 184:
        return 146;
      case 185:
        return 43;
      case 186:
        return 49;
      case 187:
        return 143;
      case 188:
        return 84;
      case 189:
        return 64;
      case 190:
        return 130;
      case 191:
        return 144;
      case 192:
        return 26;
      case 193:
        return 123;
      case 194:
        return 188;
      case 195:
        return 80;
      case 196:
        return 107;
      case 197:
        return 16;
      case 198:
        return 237;
      case 199:
        return 40;
      case 200:
        return 220;
      case 201:
        return 28;
      case 202:
        return 136;
      case 203:
        return 148;
      case 204:
        return 213;
      case 205:
        return 172;
      case 206:
        return 27;
      case 207:
        return 177;
      case 208:
        return 198;
      case 209:
        return 52;
      case 210:
        return 178;
      case 211:
        return 74;
      case 212:
        return 156;
      case 213:
        return 160;
      case 214:
        return 106;
      case 215:
        return 196;
      case 216:
        return 206;
      case 217:
        return 133;
      case 218:
        return 249;
      case 219:
        return 41;
      case 220:
        return 50;
      case 221:
        return 57;
      case 222:
        return 138;
      case 223:
        return 63;
      case 224:
        return 117;
      case 225:
        return 114;
      case 226:
        return 242;
      case 227:
        return 135;
      case 228:
        return 2;
      case 229:
        return 100;
      case 230:
        return 6;
      case 231:
        return 253;
      case 232:
        return 33;
      case 233:
        return 152;
      case 234:
        return 19;
      case 235:
        return 46;
      case 236:
        return 183;
      case 237:
        return 38;
      case 238:
        return 35;
      case 239:
        return 39;
      case 240:
        return 141;
      case 241:
        return 191;
      case 242:
        return 169;
      case 243:
        return 108;
      case 244:
        return 61;
      case 245:
        return 23;
      case 246:
        return 20;
      case 247:
        return 94;
      case 248:
        return 202;
      case 249:
        return 85;
      case 250:
        return 233;
      case 251:
        return 173;
      case 252:
        return 65;
      case 253:
        return 32;
      case 254:
        return 9;
      default:
        return 163;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so this throws the original throwable unchanged;
    // callers write throw sneakyThrow(x), which lets the compiler treat the catch block as ending
    // there.
    throw (T) thrown;
  }
}
