package com.jetbrains.codeWithMe.model;

// Decodes an encoded string from the values array once and caches the result in classNames.
@SuppressWarnings("all")
public class ReflectionLookup {
    private static final String[] classNames;
    private static final Object[] values;

    // Returns the slot index derived from the two keys; the decoded string is cached at that index.
    private static int decodeString(final long pos, final long pos1) {
        // pos1 is placed both in bits 48 and up and in the low bits before the XOR, so it affects
        // the slot index as well as the masks.
        final long mixed = pos ^ (pos1 << 48 | pos1);
        // The top 18 bits pick the slot, which must lie inside both arrays.
        final int index = (int)(mixed >>> 46);
        // A filled slot returns at once, so later calls skip decoding.
        if (classNames[index] != null) {
            return index;
        }
        Object encoded = values[index];
        // Non-string entries are never decoded and their slot stays null.
        if (!(encoded instanceof String)) {
            return index;
        }
        final int shift;
        // Bits 42 to 47 pick the offset, and 63 takes the default branch.
        switch ((int)(mixed >>> 42 & 63L)) { case 0: shift = 15; break;case 1: shift = 12; break;case 2: shift = 62; break;case 3: shift = 7; break;case 4: shift = 9; break;case 5: shift = 22; break;case 6: shift = 44; break;case 7: shift = 2; break;case 8: shift = 55; break;case 9: shift = 4; break;case 10: shift = 35; break;case 11: shift = 34; break;case 12: shift = 1; break;case 13: shift = 42; break;case 14: shift = 50; break;case 15: shift = 52; break;case 16: shift = 25; break;case 17: shift = 61; break;case 18: shift = 19; break;case 19: shift = 40; break;case 20: shift = 45; break;case 21: shift = 26; break;case 22: shift = 23; break;case 23: shift = 53; break;case 24: shift = 29; break;case 25: shift = 39; break;case 26: shift = 0; break;case 27: shift = 18; break;case 28: shift = 58; break;case 29: shift = 46; break;case 30: shift = 20; break;case 31: shift = 8; break;case 32: shift = 17; break;case 33: shift = 37; break;case 34: shift = 49; break;case 35: shift = 36; break;case 36: shift = 63; break;case 37: shift = 54; break;case 38: shift = 28; break;case 39: shift = 32; break;case 40: shift = 60; break;case 41: shift = 11; break;case 42: shift = 24; break;case 43: shift = 51; break;case 44: shift = 3; break;case 45: shift = 14; break;case 46: shift = 27; break;case 47: shift = 31; break;case 48: shift = 48; break;case 49: shift = 57; break;case 50: shift = 10; break;case 51: shift = 13; break;case 52: shift = 21; break;case 53: shift = 59; break;case 54: shift = 16; break;case 55: shift = 43; break;case 56: shift = 33; break;case 57: shift = 6; break;case 58: shift = 47; break;case 59: shift = 5; break;case 60: shift = 30; break;case 61: shift = 56; break;case 62: shift = 38; break;default: shift = 41; break; }
        final int offset = shift;
        // Six 7-bit XOR masks taken from the mixed key, each lowered by the offset modulo 128
        final int[] masks = new int[6];
        for (int i = 0; i < 6; ++i) {
            // With offset 15, bits 112 give 97 and bits 3 give -12 + 128 = 116, so every mask
            // stays in 0 to 127.
            masks[i] = ((int)(mixed >>> 7 * (5 - i) & 127L) - offset);
            masks[i] += (masks[i] < 0) ? 128 : 0;
        }
        char[] chars = ((String)encoded).toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask = masks[i % masks.length];
            // A zero mask ends decoding, so every character from here on is left unchanged.
            if (mask == 0) {
                break;
            }
            chars[i] ^= mask;
        }
        classNames[index] = new String(chars);
        return index;
    }
}
