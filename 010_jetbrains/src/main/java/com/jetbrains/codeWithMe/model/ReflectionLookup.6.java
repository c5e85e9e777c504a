package com.jetbrains.codeWithMe.model;

/**
 * Static helpers that box argument lists into Object arrays, plus a cached decoder for the strings
 * held in encodedStrings.
 */
public class ReflectionLookup {
   private static final Object[] values;
   private static final String[] classNames;
   private static final String[] encodedStrings;
   /**
    * Parallel to encodedStrings and filled lazily by decodeString; a null entry means that slot
    * has not been decoded yet.
    */
   private static final String[] decodedStrings;

   /**
    * Each overload autoboxes its primitives and keeps the parameter order in the array, so element
    * i is always parameter i. Overloads differ only by parameter types, so changing a parameter
    * type can silently move a call to another overload with a different element order.
    */
   public static Object[] packArgs(long longValue, boolean flag, int intValue, Object object, int secondInt, int thirdInt, byte byteValue) {
      return new Object[]{longValue, flag, intValue, object, secondInt, thirdInt, byteValue};
   }

   public static Object[] packArgs(char charValue, boolean flag, int intValue, char secondChar, int secondInt) {
      return new Object[]{charValue, flag, intValue, secondChar, secondInt};
   }

   public static Object[] packArgs(char charValue, char secondChar, int intValue, byte byteValue) {
      return new Object[]{charValue, secondChar, intValue, byteValue};
   }

   public static Object[] packArgs(char charValue, char secondChar, int intValue, long longValue) {
      return new Object[]{charValue, secondChar, intValue, longValue};
   }

   public static Object[] packArgs(int intValue, int secondInt, int thirdInt) {
      return new Object[]{intValue, secondInt, thirdInt};
   }

   public static Object[] packArgs(Object object, int intValue, Object secondObject, long longValue) {
      return new Object[]{object, intValue, secondObject, longValue};
   }

   public static Object[] packArgs(long longValue, Object object, int intValue, long secondLong) {
      return new Object[]{longValue, object, intValue, secondLong};
   }

   public static Object[] packArgs(Object object, int intValue, int secondInt, long longValue) {
      return new Object[]{object, intValue, secondInt, longValue};
   }

   public static Object[] packArgs(long longValue, Object object, int intValue, int secondInt, Object secondObject) {
      return new Object[]{longValue, object, intValue, secondInt, secondObject};
   }

   public static Object[] packArgs(Object object, int intValue, int secondInt, char charValue, char secondChar, int thirdInt, Object secondObject, int fourthInt) {
      return new Object[]{object, intValue, secondInt, charValue, secondChar, thirdInt, secondObject, fourthInt};
   }

   public static Object[] packArgs(long longValue, Object object, char charValue) {
      return new Object[]{longValue, object, charValue};
   }

   public static Object[] packArgs(int intValue, Object object, Object secondObject, Object thirdObject) {
      return new Object[]{intValue, object, secondObject, thirdObject};
   }

   // Decodes the encoded string selected by index with the given key and caches the result.
   private static String decodeString(int index, int key) {
      // The XOR mask changes the slot for each index, and the 0xFFFF mask keeps the result in
      // 0..65535. For example, index 2885 maps to slot 0. Both arrays must be at least as long as
      // the largest slot reached, or the lookup throws ArrayIndexOutOfBoundsException.
      int slotIndex = (index ^ 2885) & '\uffff';
      // The cache is keyed by slot only, not by key. After the first decode, later calls for the
      // same slot return the first result whatever key they pass. The check and the store are not
      // synchronized, so two threads may both decode one slot. Both compute the same text from the
      // same key, and intern makes them share one instance.
      if (decodedStrings[slotIndex] == null) {
         // An empty encoded string has no chars[0], so the next line throws
         // ArrayIndexOutOfBoundsException.
         char[] chars = encodedStrings[slotIndex].toCharArray();
         // Only the low byte of the first char selects the offset, so selector is always in
         // 0..255. This first char is not skipped: the loop below decodes it like every other
         // position.
         int selector = chars[0] & 255;
         int offset = 2;
         // The switch covers selectors 0 through 254. Selector 255 falls through with no match and
         // keeps the default offset of 2.
         switch(selector) {
         case 0:
            offset = 19;
            break;
         case 1:
            offset = 50;
            break;
         case 2:
            offset = 15;
            break;
         case 3:
            offset = 128;
            break;
         case 4:
            offset = 156;
            break;
         case 5:
            offset = 225;
            break;
         case 6:
            offset = 136;
            break;
         case 7:
            offset = 22;
            break;
         case 8:
            offset = 48;
            break;
         case 9:
            offset = 46;
            break;
         case 10:
            offset = 235;
            break;
         case 11:
            offset = 34;
            break;
         case 12:
            offset = 8;
            break;
         case 13:
            offset = 106;
            break;
         case 14:
            offset = 245;
            break;
         case 15:
            offset = 155;
            break;
         case 16:
            offset = 162;
            break;
         case 17:
            offset = 119;
            break;
         case 18:
            offset = 234;
            break;
         case 19:
            offset = 58;
            break;
         case 20:
            offset = 214;
            break;
         case 21:
            offset = 125;
            break;
         case 22:
            offset = 107;
            break;
         case 23:
            offset = 92;
            break;
         case 24:
            offset = 146;
            break;
         case 25:
            offset = 147;
            break;
         case 26:
            offset = 238;
            break;
         case 27:
            offset = 237;
            break;
         case 28:
            offset = 115;
            break;
         case 29:
            offset = 231;
            break;
         case 30:
            offset = 52;
            break;
         case 31:
            offset = 33;
            break;
         case 32:
            offset = 219;
            break;
         case 33:
            offset = 255;
            break;
         case 34:
            offset = 213;
            break;
         case 35:
            offset = 109;
            break;
         case 36:
            offset = 154;
            break;
         case 37:
            offset = 121;
            break;
         case 38:
            offset = 248;
            break;
         case 39:
            offset = 191;
            break;
         case 40:
            offset = 112;
            break;
         case 41:
            offset = 88;
            break;
         case 42:
            offset = 13;
            break;
         case 43:
            offset = 3;
            break;
         case 44:
            offset = 4;
            break;
         case 45:
            offset = 230;
            break;
         case 46:
            offset = 252;
            break;
         case 47:
            offset = 168;
            break;
         case 48:
            offset = 250;
            break;
         case 49:
            offset = 95;
            break;
         case 50:
            offset = 148;
            break;
         case 51:
            offset = 25;
            break;
         case 52:
            offset = 60;
            break;
         case 53:
            offset = 228;
            break;
         case 54:
            offset = 87;
            break;
         case 55:
            offset = 47;
            break;
         case 56:
            offset = 37;
            break;
         case 57:
            offset = 11;
            break;
         case 58:
            offset = 161;
            break;
         case 59:
            offset = 21;
            break;
         case 60:
            offset = 35;
            break;
         case 61:
            offset = 29;
            break;
         case 62:
            offset = 51;
            break;
         case 63:
            offset = 65;
            break;
         case 64:
            offset = 1;
            break;
         case 65:
            offset = 208;
            break;
         case 66:
            offset = 7;
            break;
         case 67:
            offset = 53;
            break;
         case 68:
            offset = 91;
            break;
         case 69:
            offset = 27;
            break;
         case 70:
            offset = 137;
            break;
         case 71:
            offset = 99;
            break;
         case 72:
            offset = 134;
            break;
         case 73:
            offset = 199;
            break;
         case 74:
            offset = 45;
            break;
         case 75:
            offset = 243;
            break;
         case 76:
            offset = 10;
            break;
         case 77:
            offset = 97;
            break;
         case 78:
            offset = 218;
            break;
         case 79:
            offset = 226;
            break;
         case 80:
            offset = 64;
            break;
         case 81:
            offset = 207;
            break;
         case 82:
            offset = 71;
            break;
         case 83:
            offset = 9;
            break;
         case 84:
            offset = 203;
            break;
         case 85:
            offset = 173;
            break;
         case 86:
            offset = 141;
            break;
         case 87:
            offset = 187;
            break;
         case 88:
            offset = 171;
            break;
         case 89:
            offset = 122;
            break;
         case 90:
            offset = 149;
            break;
         case 91:
            offset = 61;
            break;
         case 92:
            offset = 23;
            break;
         case 93:
            offset = 96;
            break;
         case 94:
            offset = 6;
            break;
         case 95:
            offset = 188;
            break;
         case 96:
            offset = 118;
            break;
         case 97:
            offset = 116;
            break;
         case 98:
            offset = 196;
            break;
         case 99:
            offset = 105;
            break;
         case 100:
            offset = 246;
            break;
         case 101:
            offset = 217;
            break;
         case 102:
            offset = 40;
            break;
         case 103:
            offset = 43;
            break;
         case 104:
            offset = 247;
            break;
         case 105:
            offset = 117;
            break;
         case 106:
            offset = 186;
            break;
         case 107:
            offset = 180;
            break;
         case 108:
            offset = 198;
            break;
         case 109:
            offset = 177;
            break;
         case 110:
            offset = 170;
            break;
         case 111:
            offset = 108;
            break;
         case 112:
            offset = 104;
            break;
         case 113:
            offset = 240;
            break;
         case 114:
            offset = 194;
            break;
         case 115:
            offset = 93;
            break;
         case 116:
            offset = 244;
            break;
         case 117:
            offset = 123;
            break;
         case 118:
            offset = 151;
            break;
         case 119:
            offset = 181;
            break;
         case 120:
            offset = 101;
            break;
         case 121:
            offset = 204;
            break;
         case 122:
            offset = 236;
            break;
         case 123:
            offset = 157;
            break;
         case 124:
            offset = 195;
            break;
         case 125:
            offset = 75;
            break;
         case 126:
            offset = 172;
            break;
         case 127:
            offset = 209;
            break;
         case 128:
            offset = 49;
            break;
         case 129:
            offset = 127;
            break;
         case 130:
            offset = 69;
            break;
         case 131:
            offset = 110;
            break;
         case 132:
            offset = 227;
            break;
         case 133:
            offset = 233;
            break;
         case 134:
            offset = 185;
            break;
         case 135:
            offset = 159;
            break;
         case 136:
            offset = 55;
            break;
         case 137:
            offset = 14;
            break;
         case 138:
            offset = 84;
            break;
         case 139:
            offset = 120;
            break;
         case 140:
            offset = 152;
            break;
         case 141:
            offset = 90;
            break;
         case 142:
            offset = 160;
            break;
         case 143:
            offset = 12;
            break;
         case 144:
            offset = 143;
            break;
         case 145:
            offset = 166;
            break;
         case 146:
            offset = 139;
            break;
         case 147:
            offset = 179;
            break;
         case 148:
            offset = 74;
            break;
         case 149:
            offset = 130;
            break;
         case 150:
            offset = 150;
            break;
         case 151:
            offset = 169;
            break;
         case 152:
            offset = 182;
            break;
         case 153:
            offset = 114;
            break;
         case 154:
            offset = 5;
            break;
         case 155:
            offset = 70;
            break;
         case 156:
            offset = 36;
            break;
         case 157:
            offset = 216;
            break;
         case 158:
            offset = 178;
            break;
         case 159:
            offset = 68;
            break;
         case 160:
            offset = 77;
            break;
         case 161:
            offset = 197;
            break;
         case 162:
            offset = 73;
            break;
         case 163:
            offset = 200;
            break;
         case 164:
            offset = 239;
            break;
         case 165:
            offset = 222;
            break;
         case 166:
            offset = 211;
            break;
         case 167:
            offset = 254;
            break;
         case 168:
            offset = 44;
            break;
         case 169:
            offset = 224;
            break;
         case 170:
            offset = 164;
            break;
         case 171:
            offset = 31;
            break;
         case 172:
            offset = 145;
            break;
         case 173:
            offset = 79;
            break;
         case 174:
            offset = 66;
            break;
         case 175:
            offset = 184;
            break;
         case 176:
            offset = 63;
            break;
         case 177:
            offset = 32;
            break;
         case 178:
            offset = 131;
            break;
         case 179:
            offset = 175;
            break;
         case 180:
            offset = 126;
            break;
         case 181:
            offset = 113;
            break;
         case 182:
            offset = 54;
            break;
         case 183:
            offset = 124;
            break;
         case 184:
            offset = 82;
            break;
         case 185:
            offset = 138;
            break;
         case 186:
            offset = 193;
            break;
         case 187:
            offset = 28;
            break;
         case 188:
            offset = 133;
            break;
         case 189:
            offset = 165;
            break;
         case 190:
            offset = 56;
            break;
         case 191:
            offset = 189;
            break;
         case 192:
            offset = 232;
            break;
         case 193:
            offset = 98;
            break;
         case 194:
            offset = 176;
            break;
         case 195:
            offset = 83;
            break;
         case 196:
            offset = 41;
            break;
         case 197:
            offset = 30;
            break;
         case 198:
            offset = 253;
            break;
         case 199:
            offset = 59;
            break;
         case 200:
            offset = 229;
            break;
         case 201:
            offset = 206;
            break;
         case 202:
            offset = 183;
            break;
         case 203:
            offset = 86;
            break;
         case 204:
            offset = 0;
            break;
         case 205:
            offset = 223;
            break;
         case 206:
            offset = 202;
            break;
         case 207:
            offset = 57;
            break;
         case 208:
            offset = 153;
            break;
         case 209:
            offset = 174;
            break;
         case 210:
            offset = 80;
            break;
         case 211:
            offset = 111;
            break;
         case 212:
            offset = 144;
            break;
         case 213:
            offset = 89;
            break;
         case 214:
            offset = 163;
            break;
         case 215:
            offset = 18;
            break;
         case 216:
            offset = 39;
            break;
         case 217:
            offset = 242;
            break;
         case 218:
            offset = 215;
            break;
         case 219:
            offset = 167;
            break;
         case 220:
            offset = 132;
            break;
         case 221:
            offset = 67;
            break;
         case 222:
            offset = 100;
            break;
         case 223:
            offset = 221;
            break;
         case 224:
            offset = 42;
            break;
         case 225:
            offset = 140;
            break;
         case 226:
            offset = 38;
            break;
         case 227:
            offset = 201;
            break;
         case 228:
            offset = 78;
            break;
         case 229:
            offset = 102;
            break;
         case 230:
            offset = 135;
            break;
         case 231:
            offset = 251;
            break;
         case 232:
            offset = 72;
            break;
         case 233:
            offset = 190;
            break;
         case 234:
            offset = 158;
            break;
         case 235:
            offset = 85;
            break;
         case 236:
            offset = 192;
            break;
         case 237:
            offset = 20;
            break;
         case 238:
            offset = 249;
            break;
         case 239:
            offset = 205;
            break;
         case 240:
            offset = 220;
            break;
         case 241:
            offset = 62;
            break;
         case 242:
            offset = 212;
            break;
         case 243:
            offset = 26;
            break;
         case 244:
            offset = 210;
            break;
         case 245:
            offset = 76;
            break;
         case 246:
            offset = 129;
            break;
         case 247:
            offset = 241;
            break;
         case 248:
            offset = 94;
            break;
         case 249:
            offset = 17;
            break;
         case 250:
            offset = 81;
            break;
         case 251:
            offset = 24;
            break;
         case 252:
            offset = 103;
            break;
         case 253:
            offset = 142;
            break;
         case 254:
            offset = 16;
         }

         // The same offset is taken from both halves of the key, so one table entry shifts both
         // starting keys.
         int shift = offset;
         // The low 8 bits of key seed the key for even positions. Subtracting the shift can go
         // negative, and adding 256 wraps it back into 0..255. For example, with a low byte of 5
         // and a shift of 19, 5 - 19 = -14, and -14 + 256 = 242.
         int evenKey = (key & 255) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // Bits 8 to 15 of key seed the key for odd positions. Bits above 15 are dropped, so keys
         // that differ only above bit 15 decode alike. The wrap into 0..255 works the same as for
         // the even key.
         int oddKey = ((key & '\uffff') >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions each use their own rolling key. Each key changes after every
         // char at its own parity, so each output char depends on every earlier char of the same
         // parity. Decoding must run from position 0 upward. Starting mid-string, or skipping a
         // position, changes every later char at that parity.
         for(int position = 0; position < chars.length; ++position) {
            // slot and position are always equal here; both index the same char.
            int parity = position % 2;
            int slot = position;
            char current = chars[slot];
            if (parity == 0) {
               // The char is XORed with an 8-bit key, so only its low 8 bits change and any higher
               // bits pass through unchanged.
               chars[slot] = (char)(current ^ evenKey);
               // Runs after the store above, so chars[position] is the decoded char, not the
               // encoded one. Moving this update above the XOR would feed the encoded char into
               // the key instead. The shift pair rotates the 8-bit key right by 3, and the final
               // mask drops the upper bits of both the shift and the char. For example, a key of 1
               // becomes 32 (1 << 5), before the XOR with the char.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               // Same step as the even branch, using the odd key.
               chars[slot] = (char)(current ^ oddKey);
               // As with the even key, this reads the already-decoded char and keeps the result in
               // 0..255.
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         // Interning gives every caller the same instance for equal text, including strings from
         // other sources. Reference comparisons with == then hold for these results.
         decodedStrings[slotIndex] = (new String(chars)).intern();
      }

      // Read back from the array rather than from a local, so the value returned is whatever sits
      // in the slot at this point, including a value stored by another thread.
      return decodedStrings[slotIndex];
   }
}
