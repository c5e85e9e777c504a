/*
 * Builds a 5875-slot lookup table during class initialization and resolves reflective Class, Field
 * and Method objects from it by numeric key. The static block fills values with strings from the
 * int-keyed decodeString, and puts Class objects for primitive types straight into a few slots.
 * The long-keyed decodeString maps a key pair to a slot and decodes that slot's string into
 * classNames once. resolveClass, resolveField and resolveMethod parse classNames, search by
 * reflection and overwrite the slot in values with the result, so repeat calls return it at once.
 * The pack and packArgs overloads box mixed arguments into Object arrays in parameter order.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Decodes an encoded string from the values array once and caches the result in classNames.
/**
 * Boxes argument lists of various primitive and object types into Object arrays.
 */
@SuppressWarnings("all")
public class ReflectionLookup {
    /**
     * Second-stage text per slot: a class name for resolveClass, or a '\b'-separated descriptor
     * for resolveField and resolveMethod. A non-null entry tells the long-keyed decodeString that
     * the slot is done, so it returns at once. Primitive slots get their entry from
     * populateLookups, so their text never passes through that decoder.
     */
    private static final String[] classNames;
    /**
     * Per-slot state, read by its runtime type. A String means the slot is not resolved yet; it is
     * the long decoder's input. A Class, Field or Method is a cached result that is returned as
     * is. null is a slot that no fill method assigned. A resolver overwrites the String with its
     * result, after which only classNames holds the text.
     */
    private static final Object[] values;
    private static final String[] stringPool;
    private static final String[] stringCache;
    /**
     * Input of the int-keyed decodeString, indexed by the same slot number. The first char of each
     * entry selects the shift. Decoding works on a char-array copy, so the entry keeps its encoded
     * form.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of int-keyed decodeString results by slot. Once a slot is set, it is returned without
     * looking at the key again. Entries are interned, so equal texts in two slots are one
     * instance.
     */
    private static final String[] decodedStrings;

    static {
        // All six arrays have length 5875, so a slot number from either decoder must lie in 0 to
        // 5874. A larger slot throws ArrayIndexOutOfBoundsException. During the fill methods that
        // error leaves the static block as ExceptionInInitializerError; later it reaches the
        // resolver's caller directly.
        values = new Object[5875];
        classNames = new String[5875];
        stringPool = new String[5875];
        stringCache = new String[5875];
        encodedStrings = new String[5875];
        decodedStrings = new String[5875];
        // The arrays must exist before these calls: both fill methods write values, and the int
        // decoder reads encodedStrings and writes decodedStrings. The two methods write disjoint
        // slot ranges, so their order does not change the result. Any use of a static member runs
        // this block first, so the table is filled before the long decoder or a resolver reads it.
        populateLookups();
        fillValues();
    }

    // Returns the slot index derived from the two keys; the decoded string is cached at that index.
    private static int decodeString(final long pos, final long pos1) {
        // Folds the second key into the first: pos1 is copied into bits 48 to 63 and 0 to 15, then
        // XORed with pos. With pos1 = 0, as the resolvers pass for nested lookups, mixed is just
        // pos. With pos1 = 1, bits 0 and 48 of pos flip, which moves the slot by plus or minus 4
        // and changes the last mask. For a negative pos1 in the short range the high bits are
        // already set, so the shifted copy adds nothing and mixed is pos ^ pos1.
        final long mixed = pos ^ (pos1 << 48 | pos1);
        // The slot is the top 18 bits of mixed, in the range 0 to 262143, so only keys whose top
        // bits give a value below 5875 are usable. A negative mixed gives a slot of 131072 or more
        // and throws. For example, pos = 3L << 46 with pos1 = 0 gives slot 3.
        final int index = (int)(mixed >>> 46);
        // A set classNames entry means the slot was already decoded, or is a primitive slot filled
        // by populateLookups. Either way nothing is recomputed and the same index comes back. The
        // slot-3 example stops here, because populateLookups set classNames[3].
        if (classNames[index] != null) {
            return index;
        }
        Object encoded = values[index];
        // Only a String still held in values is decoded. If a resolver has already replaced it
        // with a Class, Field or Method, or the slot is null, the index is returned and classNames
        // is left as it is.
        if (!(encoded instanceof String)) {
            return index;
        }
        final int shift;
        // The shift selector is bits 42 to 47 of mixed. Bits 46 and 47 are also the two low bits
        // of the slot, so the slot number modulo 4 feeds into the choice. For slot 3 with bits 42
        // to 45 clear, the selector is 48, which the table maps to 48. For slot 5 the selector is
        // 16, which maps to 25. Every selector from 0 to 63 is covered; 63 falls to the default,
        // 41.
        switch ((int)(mixed >>> 42 & 63L)) { case 0: shift = 15; break;case 1: shift = 12; break;case 2: shift = 62; break;case 3: shift = 7; break;case 4: shift = 9; break;case 5: shift = 22; break;case 6: shift = 44; break;case 7: shift = 2; break;case 8: shift = 55; break;case 9: shift = 4; break;case 10: shift = 35; break;case 11: shift = 34; break;case 12: shift = 1; break;case 13: shift = 42; break;case 14: shift = 50; break;case 15: shift = 52; break;case 16: shift = 25; break;case 17: shift = 61; break;case 18: shift = 19; break;case 19: shift = 40; break;case 20: shift = 45; break;case 21: shift = 26; break;case 22: shift = 23; break;case 23: shift = 53; break;case 24: shift = 29; break;case 25: shift = 39; break;case 26: shift = 0; break;case 27: shift = 18; break;case 28: shift = 58; break;case 29: shift = 46; break;case 30: shift = 20; break;case 31: shift = 8; break;case 32: shift = 17; break;case 33: shift = 37; break;case 34: shift = 49; break;case 35: shift = 36; break;case 36: shift = 63; break;case 37: shift = 54; break;case 38: shift = 28; break;case 39: shift = 32; break;case 40: shift = 60; break;case 41: shift = 11; break;case 42: shift = 24; break;case 43: shift = 51; break;case 44: shift = 3; break;case 45: shift = 14; break;case 46: shift = 27; break;case 47: shift = 31; break;case 48: shift = 48; break;case 49: shift = 57; break;case 50: shift = 10; break;case 51: shift = 13; break;case 52: shift = 21; break;case 53: shift = 59; break;case 54: shift = 16; break;case 55: shift = 43; break;case 56: shift = 33; break;case 57: shift = 6; break;case 58: shift = 47; break;case 59: shift = 5; break;case 60: shift = 30; break;case 61: shift = 56; break;case 62: shift = 38; break;default: shift = 41; break; }
        // The offset is between 0 and 63, always below 128, so a single +128 in the mask loop is
        // enough to bring any difference back into 0 to 127.
        final int offset = shift;
        // Six 7-bit XOR masks taken from the mixed key, each lowered by the offset modulo 128
        final int[] masks = new int[6];
        // Mask i takes the 7 bits that start at bit 7*(5-i). Mask 0 uses bits 35 to 41 and mask 5
        // uses bits 0 to 6, so bits 42 and up only choose the slot and the offset.
        for (int i = 0; i < 6; ++i) {
            // Each 7-bit group is 0 to 127, so the group minus the offset gives -63 to 127. With
            // all groups zero and offset 25, every mask is -25 + 128 = 103.
            masks[i] = ((int)(mixed >>> 7 * (5 - i) & 127L) - offset);
            // Adding 128 to a negative difference is subtraction modulo 128 and keeps each mask in
            // 0 to 127. A negative difference becomes at least 65, so a mask is 0 only when its
            // group equals the offset.
            masks[i] += (masks[i] < 0) ? 128 : 0;
        }
        // toCharArray gives a private copy, so the String stored in values is not altered by the
        // XOR below.
        char[] chars = ((String)encoded).toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            // The masks repeat every six characters; char 7, for example, uses masks[1].
            final int mask = masks[i % masks.length];
            // A zero mask ends decoding at its first use and leaves that char and all later ones
            // as stored. With masks[2] = 0, only chars 0 and 1 are XORed, however long the string
            // is. A zero masks[0] leaves the whole string unchanged.
            if (mask == 0) {
                break;
            }
            // A mask below 128 changes only the low 7 bits of a char; higher bits pass through.
            chars[i] ^= mask;
        }
        // Storing the text here makes the next call for this slot return at the classNames check
        // without decoding again.
        classNames[index] = new String(chars);
        // Only the slot number is returned. Callers read classNames for the text and values for
        // any cached object, so the same index serves both.
        return index;
    }

  // Fills values with decoded entries; slots holding a primitive class also get an entry in classNames.
  private static void populateLookups() {
    // The literals are int, so Java picks decodeString(int, int), which returns a String, not the
    // long overload that returns a slot. The first argument selects the slot as index ^ 2885, here
    // 2885 ^ 2885 = 0, matching values[0]. The key 7861 has low byte 181 and high byte 30, which
    // seed the even and odd characters.
    values[0] = decodeString(2885, 7861);
    // 2884 ^ 2885 = 1, so this text comes from encodedStrings[1] and is cached in
    // decodedStrings[1], the same index it is stored under in values. The lines checked here all
    // keep that pairing.
    values[1] = decodeString(2884, 18742);
    // 2887 ^ 2885 = 2. Across these first eight lines the low bits of the first argument run 5, 4,
    // 7, 6, 1, 0, 3, 2, so the XOR with 2885 yields slots 0 to 7 in order.
    values[2] = decodeString(2887, 25095);
    // Class.forName cannot load a primitive type by name, so this slot gets long.class directly
    // and resolveClass returns it without a lookup. Setting classNames[3] also makes the long
    // decoder return at its first check, so this text never goes through the 7-bit masks; 2886 ^
    // 2885 = 3.
    values[3] = long.class;classNames[3] = decodeString(2886, -4595);
    // The strings written here are the long decoder's input. It reads values[4] as a String only
    // when a resolver first asks for slot 4, and only then fills classNames[4].
    values[4] = decodeString(2881, 26336);
    values[5] = decodeString(2880, 8802);
    values[6] = decodeString(2883, 24161);
    // boolean.class for slot 7 (2882 ^ 2885 = 7). findDeclaredField and findDeclaredMethod compare
    // types with ==, and a boolean field or parameter reports exactly boolean.class, so this entry
    // matches it.
    values[7] = boolean.class;classNames[7] = decodeString(2882, -21629);
    // char.class in slot 8 follows the same rule. A Character-typed member would not match it,
    // because the searches test identity, not boxing.
    values[8] = char.class;classNames[8] = decodeString(2893, 21057);
    // int.class in slot 9 (2892 ^ 2885 = 9). A descriptor naming this slot matches int fields, int
    // parameters and int return types.
    values[9] = int.class;classNames[9] = decodeString(2892, 17838);
    // void.class sits in slot 10 (2895 ^ 2885 = 10). Method.getReturnType gives void.class for a
    // method with no result, so resolveMethod needs this slot as the last id in such a method's
    // descriptor.
    values[10] = void.class;classNames[10] = decodeString(2895, -30284);
    // Key 12662 splits into low byte 118 and high byte 49 before the offset is taken off each.
    // Keys only matter through these two bytes.
    values[11] = decodeString(2894, 12662);
    values[12] = decodeString(2889, 12090);
    values[13] = decodeString(2888, 3597);
    values[14] = decodeString(2891, 13458);
    values[15] = decodeString(2890, -32165);
    // 2901 ^ 2885 = 16. From here the first argument has bit 4 set, and higher slot bits likewise
    // show up as flipped bits of 2885.
    values[16] = decodeString(2901, 16153);
    values[17] = decodeString(2900, -25190);
    values[18] = decodeString(2903, 30448);
    values[19] = decodeString(2902, -12527);
    values[20] = decodeString(2897, 27882);
    values[21] = decodeString(2896, -20353);
    values[22] = decodeString(2899, 26412);
    values[23] = decodeString(2898, 3237);
    values[24] = decodeString(2909, -15524);
    values[25] = decodeString(2908, -8215);
    values[26] = decodeString(2911, 15028);
    values[27] = decodeString(2910, 22474);
    values[28] = decodeString(2905, -14600);
    values[29] = decodeString(2904, 28707);
    values[30] = decodeString(2907, -15198);
    values[31] = decodeString(2906, 18137);
    // 2917 ^ 2885 = 32. Changing a first argument without changing the values index would cache
    // this text under another slot and leave values[32] holding text decoded from that other
    // slot's entry.
    values[32] = decodeString(2917, -25481);
    values[33] = decodeString(2916, -14535);
    // Negative keys work: only key & 0xffff is used, so -63 becomes 65473, giving low byte 193 and
    // high byte 255. Keys that differ by a multiple of 65536 decode the same way.
    values[34] = decodeString(2919, -63);
    values[35] = decodeString(2918, 31207);
    values[36] = decodeString(2913, -17532);
    values[37] = decodeString(2912, -30592);
    values[38] = decodeString(2915, -15830);
    values[39] = decodeString(2914, 4037);
    values[40] = decodeString(2925, -22268);
    values[41] = decodeString(2924, 2955);
    values[42] = decodeString(2927, -20110);
    values[43] = decodeString(2926, 30243);
    values[44] = decodeString(2921, -1077);
    values[45] = decodeString(2920, 28914);
    values[46] = decodeString(2923, 17535);
    values[47] = decodeString(2922, -5501);
    values[48] = decodeString(2933, 467);
    values[49] = decodeString(2932, 22250);
    values[50] = decodeString(2935, -26148);
    values[51] = decodeString(2934, 1595);
    values[52] = decodeString(2929, -32569);
    values[53] = decodeString(2928, -29830);
    values[54] = decodeString(2931, -30968);
    values[55] = decodeString(2930, -30121);
    values[56] = decodeString(2941, -21424);
    values[57] = decodeString(2940, 6412);
    values[58] = decodeString(2943, 919);
    values[59] = decodeString(2942, 18715);
    values[60] = decodeString(2937, -19730);
    values[61] = decodeString(2936, 23719);
    values[62] = decodeString(2939, -9565);
    values[63] = decodeString(2938, -6082);
    // 2821 ^ 2885 = 64. Bit 6 is cleared in this first argument rather than set, because 2885
    // already has bit 6 set.
    values[64] = decodeString(2821, -477);
    values[65] = decodeString(2820, -1593);
    values[66] = decodeString(2823, 21015);
    values[67] = decodeString(2822, 19892);
    values[68] = decodeString(2817, 6050);
    values[69] = decodeString(2816, 15711);
    values[70] = decodeString(2819, 16487);
    values[71] = decodeString(2818, 23736);
    values[72] = decodeString(2829, 3832);
    values[73] = decodeString(2828, 23384);
    values[74] = decodeString(2831, -1733);
    values[75] = decodeString(2830, -7539);
    values[76] = decodeString(2825, -6174);
    values[77] = decodeString(2824, 13006);
    values[78] = decodeString(2827, 18209);
    values[79] = decodeString(2826, 12609);
    values[80] = decodeString(2837, 17472);
    values[81] = decodeString(2836, -3463);
    values[82] = decodeString(2839, 8342);
    values[83] = decodeString(2838, -5351);
    values[84] = decodeString(2833, 1239);
    values[85] = decodeString(2832, -28137);
    values[86] = decodeString(2835, -20843);
    values[87] = decodeString(2834, 13032);
    values[88] = decodeString(2845, -19968);
    values[89] = decodeString(2844, 5738);
    values[90] = decodeString(2847, -12493);
    values[91] = decodeString(2846, 1239);
    values[92] = decodeString(2841, 10797);
    values[93] = decodeString(2840, -19541);
    values[94] = decodeString(2843, -780);
    values[95] = decodeString(2842, -7957);
    values[96] = decodeString(2853, 29919);
    values[97] = decodeString(2852, 2881);
    values[98] = decodeString(2855, 23681);
    values[99] = decodeString(2854, -14278);
    values[100] = decodeString(2849, 5424);
    values[101] = decodeString(2848, 31197);
    values[102] = decodeString(2851, 16432);
    values[103] = decodeString(2850, -14701);
    values[104] = decodeString(2861, -11903);
    values[105] = decodeString(2860, -3939);
    values[106] = decodeString(2863, 26260);
    values[107] = decodeString(2862, -30030);
    values[108] = decodeString(2857, 18783);
    values[109] = decodeString(2856, 32333);
    values[110] = decodeString(2859, 22239);
    values[111] = decodeString(2858, 32019);
    values[112] = decodeString(2869, 10799);
    values[113] = decodeString(2868, -11944);
    values[114] = decodeString(2871, 11359);
    values[115] = decodeString(2870, -12927);
    values[116] = decodeString(2865, -17169);
    values[117] = decodeString(2864, 1270);
    values[118] = decodeString(2867, -4747);
    values[119] = decodeString(2866, -12337);
    values[120] = decodeString(2877, -22777);
    values[121] = decodeString(2876, 8408);
    values[122] = decodeString(2879, 25590);
    values[123] = decodeString(2878, -10651);
    values[124] = decodeString(2873, 4117);
    values[125] = decodeString(2872, -24397);
    values[126] = decodeString(2875, -21682);
    values[127] = decodeString(2874, -30072);
    // 3013 ^ 2885 = 128. The int decoder's result depends only on this slot's encoded entry and
    // the key, so reordering these lines would not change any stored value.
    values[128] = decodeString(3013, 6698);
    values[129] = decodeString(3012, 13275);
    values[130] = decodeString(3015, -18427);
    values[131] = decodeString(3014, 13421);
    values[132] = decodeString(3009, 28985);
    values[133] = decodeString(3008, -2470);
    values[134] = decodeString(3011, 22572);
    values[135] = decodeString(3010, 16622);
    values[136] = decodeString(3021, -25388);
    values[137] = decodeString(3020, 18816);
    values[138] = decodeString(3023, 31380);
    values[139] = decodeString(3022, 29837);
    values[140] = decodeString(3017, 26248);
    values[141] = decodeString(3016, -2196);
    values[142] = decodeString(3019, -13836);
    values[143] = decodeString(3018, -27928);
    values[144] = decodeString(3029, -9985);
    values[145] = decodeString(3028, 17413);
    values[146] = decodeString(3031, -15180);
    values[147] = decodeString(3030, 30509);
    values[148] = decodeString(3025, 18392);
    values[149] = decodeString(3024, 17943);
    values[150] = decodeString(3027, 12280);
    values[151] = decodeString(3026, -28329);
    values[152] = decodeString(3037, -31789);
    values[153] = decodeString(3036, 18075);
    values[154] = decodeString(3039, 12201);
    values[155] = decodeString(3038, 7082);
    values[156] = decodeString(3033, 11954);
    values[157] = decodeString(3032, 10339);
    values[158] = decodeString(3035, -23338);
    values[159] = decodeString(3034, 6730);
    values[160] = decodeString(3045, -25602);
    values[161] = decodeString(3044, -12713);
    values[162] = decodeString(3047, -7802);
    values[163] = decodeString(3046, 16003);
    values[164] = decodeString(3041, 21170);
    values[165] = decodeString(3040, -30959);
    values[166] = decodeString(3043, -7330);
    values[167] = decodeString(3042, 6725);
    values[168] = decodeString(3053, 25492);
    values[169] = decodeString(3052, -1031);
    values[170] = decodeString(3055, 16968);
    values[171] = decodeString(3054, 17585);
    values[172] = decodeString(3049, 18114);
    values[173] = decodeString(3048, 28467);
    values[174] = decodeString(3051, 28692);
    values[175] = decodeString(3050, 11122);
    values[176] = decodeString(3061, 30351);
    values[177] = decodeString(3060, -22105);
    values[178] = decodeString(3063, 13887);
    values[179] = decodeString(3062, 971);
    values[180] = decodeString(3057, 9328);
    values[181] = decodeString(3056, -16125);
    values[182] = decodeString(3059, -20149);
    values[183] = decodeString(3058, 25178);
    values[184] = decodeString(3069, -30459);
    values[185] = decodeString(3068, -11966);
    values[186] = decodeString(3071, -15981);
    values[187] = decodeString(3070, 1069);
    values[188] = decodeString(3065, 12309);
    values[189] = decodeString(3064, 11234);
    values[190] = decodeString(3067, -9216);
    values[191] = decodeString(3066, -16987);
    // 2949 ^ 2885 = 192. A key repeated on another line would not tie two slots together, because
    // each slot decodes its own encoded entry.
    values[192] = decodeString(2949, -19528);
    values[193] = decodeString(2948, 26546);
    values[194] = decodeString(2951, 24571);
    values[195] = decodeString(2950, 20489);
    values[196] = decodeString(2945, -301);
    values[197] = decodeString(2944, -8036);
    values[198] = decodeString(2947, -6614);
    values[199] = decodeString(2946, 5331);
    values[200] = decodeString(2957, 6475);
    values[201] = decodeString(2956, -26738);
    values[202] = decodeString(2959, 417);
    values[203] = decodeString(2958, 29297);
    values[204] = decodeString(2953, -8061);
    values[205] = decodeString(2952, 11246);
    values[206] = decodeString(2955, 840);
    values[207] = decodeString(2954, -30233);
    values[208] = decodeString(2965, -27231);
    values[209] = decodeString(2964, 8160);
    values[210] = decodeString(2967, -16121);
    values[211] = decodeString(2966, -11230);
    values[212] = decodeString(2961, -16695);
    values[213] = decodeString(2960, 2864);
    values[214] = decodeString(2963, 531);
    values[215] = decodeString(2962, -4993);
    values[216] = decodeString(2973, -8896);
    values[217] = decodeString(2972, -28861);
    values[218] = decodeString(2975, -17847);
    values[219] = decodeString(2974, -18507);
    values[220] = decodeString(2969, -20559);
    values[221] = decodeString(2968, 4642);
    values[222] = decodeString(2971, -15175);
    values[223] = decodeString(2970, -15100);
    values[224] = decodeString(2981, 4742);
    values[225] = decodeString(2980, -22093);
    values[226] = decodeString(2983, 17908);
    values[227] = decodeString(2982, 17742);
    values[228] = decodeString(2977, 2512);
    values[229] = decodeString(2976, 28558);
    values[230] = decodeString(2979, -10428);
    values[231] = decodeString(2978, 27508);
    values[232] = decodeString(2989, -5797);
    values[233] = decodeString(2988, -12693);
    values[234] = decodeString(2991, 15050);
    values[235] = decodeString(2990, 20960);
    values[236] = decodeString(2985, -13070);
    values[237] = decodeString(2984, 5740);
    values[238] = decodeString(2987, -25905);
    values[239] = decodeString(2986, -7573);
    values[240] = decodeString(2997, 28181);
    values[241] = decodeString(2996, -7862);
    values[242] = decodeString(2999, 1630);
    values[243] = decodeString(2998, 2231);
    values[244] = decodeString(2993, -14945);
    values[245] = decodeString(2992, -9417);
    values[246] = decodeString(2995, 34);
    values[247] = decodeString(2994, 21852);
    values[248] = decodeString(3005, -28052);
    values[249] = decodeString(3004, -20149);
    values[250] = decodeString(3007, -27082);
    values[251] = decodeString(3006, -31775);
    values[252] = decodeString(3001, -15539);
    values[253] = decodeString(3000, 27382);
    values[254] = decodeString(3003, -10525);
    values[255] = decodeString(3002, 27943);
    // 2629 ^ 2885 = 256; bit 8, which is set in 2885, is cleared in this argument.
    values[256] = decodeString(2629, 1923);
    values[257] = decodeString(2628, -8175);
    values[258] = decodeString(2631, 14759);
    values[259] = decodeString(2630, 8639);
    values[260] = decodeString(2625, 1599);
    values[261] = decodeString(2624, 17446);
    values[262] = decodeString(2627, -12014);
    values[263] = decodeString(2626, 7348);
    values[264] = decodeString(2637, -1425);
    values[265] = decodeString(2636, -28075);
    values[266] = decodeString(2639, -3919);
    values[267] = decodeString(2638, 1706);
    values[268] = decodeString(2633, -11711);
    values[269] = decodeString(2632, -32060);
    values[270] = decodeString(2635, -29601);
    values[271] = decodeString(2634, -30646);
    values[272] = decodeString(2645, -29045);
    values[273] = decodeString(2644, -2488);
    values[274] = decodeString(2647, 7313);
    values[275] = decodeString(2646, -21712);
    values[276] = decodeString(2641, -18437);
    values[277] = decodeString(2640, 29307);
    values[278] = decodeString(2643, -5339);
    values[279] = decodeString(2642, 15030);
    values[280] = decodeString(2653, -9177);
    values[281] = decodeString(2652, 3542);
    values[282] = decodeString(2655, 17406);
    values[283] = decodeString(2654, -14189);
    values[284] = decodeString(2649, 14739);
    values[285] = decodeString(2648, -31191);
    values[286] = decodeString(2651, -2409);
    values[287] = decodeString(2650, 31822);
    values[288] = decodeString(2661, -10612);
    values[289] = decodeString(2660, -20539);
    values[290] = decodeString(2663, -6018);
    values[291] = decodeString(2662, 4765);
    values[292] = decodeString(2657, 21078);
    values[293] = decodeString(2656, 27485);
    values[294] = decodeString(2659, 13171);
    values[295] = decodeString(2658, 31549);
    values[296] = decodeString(2669, 26433);
    values[297] = decodeString(2668, 22224);
    values[298] = decodeString(2671, -2408);
    values[299] = decodeString(2670, 12216);
    values[300] = decodeString(2665, -25029);
    values[301] = decodeString(2664, -10767);
    values[302] = decodeString(2667, -31571);
    values[303] = decodeString(2666, 15456);
    values[304] = decodeString(2677, -27110);
    values[305] = decodeString(2676, 22349);
    values[306] = decodeString(2679, -5954);
    values[307] = decodeString(2678, 31560);
    values[308] = decodeString(2673, 10382);
    values[309] = decodeString(2672, -29856);
    values[310] = decodeString(2675, 13607);
    values[311] = decodeString(2674, -20521);
    values[312] = decodeString(2685, -12613);
    values[313] = decodeString(2684, -17361);
    values[314] = decodeString(2687, -6903);
    values[315] = decodeString(2686, -15077);
    values[316] = decodeString(2681, 4578);
    values[317] = decodeString(2680, -13473);
    values[318] = decodeString(2683, -2917);
    values[319] = decodeString(2682, -22992);
    // 2565 ^ 2885 = 320. Any exception thrown by a call in this method escapes the static
    // initializer as ExceptionInInitializerError, and later uses of the class then fail with
    // NoClassDefFoundError.
    values[320] = decodeString(2565, 32113);
    values[321] = decodeString(2564, 32026);
    values[322] = decodeString(2567, 3338);
    values[323] = decodeString(2566, 14978);
    values[324] = decodeString(2561, -3456);
    values[325] = decodeString(2560, 23582);
    values[326] = decodeString(2563, 25254);
    values[327] = decodeString(2562, 12707);
    values[328] = decodeString(2573, -6688);
    values[329] = decodeString(2572, -4642);
    values[330] = decodeString(2575, -22486);
    values[331] = decodeString(2574, -5335);
    values[332] = decodeString(2569, -6067);
    values[333] = decodeString(2568, 22457);
    values[334] = decodeString(2571, -8664);
    values[335] = decodeString(2570, -12595);
    values[336] = decodeString(2581, 30600);
    values[337] = decodeString(2580, -28259);
    values[338] = decodeString(2583, -1734);
    values[339] = decodeString(2582, 11853);
    values[340] = decodeString(2577, 29315);
    values[341] = decodeString(2576, 13667);
    values[342] = decodeString(2579, -9590);
    values[343] = decodeString(2578, 30227);
    values[344] = decodeString(2589, 7959);
    values[345] = decodeString(2588, -31163);
    values[346] = decodeString(2591, 2434);
    values[347] = decodeString(2590, 24448);
    values[348] = decodeString(2585, -24888);
    values[349] = decodeString(2584, 23084);
    values[350] = decodeString(2587, -29637);
    values[351] = decodeString(2586, 25444);
    values[352] = decodeString(2597, -5709);
    values[353] = decodeString(2596, 26436);
    values[354] = decodeString(2599, 1985);
    values[355] = decodeString(2598, -8654);
    values[356] = decodeString(2593, 24758);
    values[357] = decodeString(2592, -16953);
    values[358] = decodeString(2595, 24588);
    values[359] = decodeString(2594, 28518);
    values[360] = decodeString(2605, 30001);
    values[361] = decodeString(2604, -19958);
    values[362] = decodeString(2607, -575);
    values[363] = decodeString(2606, -23039);
    values[364] = decodeString(2601, -19563);
    values[365] = decodeString(2600, -14292);
    values[366] = decodeString(2603, -314);
    values[367] = decodeString(2602, 23360);
    values[368] = decodeString(2613, 14342);
    values[369] = decodeString(2612, 29988);
    values[370] = decodeString(2615, -11929);
    values[371] = decodeString(2614, -14696);
    values[372] = decodeString(2609, 27205);
    values[373] = decodeString(2608, 25580);
    values[374] = decodeString(2611, -21499);
    values[375] = decodeString(2610, -8196);
    values[376] = decodeString(2621, -9283);
    values[377] = decodeString(2620, -29269);
    values[378] = decodeString(2623, -8873);
    values[379] = decodeString(2622, 4823);
    values[380] = decodeString(2617, 29773);
    values[381] = decodeString(2616, 20454);
    values[382] = decodeString(2619, 27981);
    values[383] = decodeString(2618, 12078);
    // 2757 ^ 2885 = 384. The stored strings are interned, so two slots whose decoded texts are
    // equal hold one shared instance in values until a resolver replaces either entry.
    values[384] = decodeString(2757, 14900);
    values[385] = decodeString(2756, 19461);
    values[386] = decodeString(2759, -2547);
    values[387] = decodeString(2758, -11326);
    values[388] = decodeString(2753, 31760);
    values[389] = decodeString(2752, -22734);
    values[390] = decodeString(2755, 32522);
    values[391] = decodeString(2754, -5437);
    values[392] = decodeString(2765, -9969);
    values[393] = decodeString(2764, 24609);
    values[394] = decodeString(2767, -31562);
    values[395] = decodeString(2766, -21307);
    values[396] = decodeString(2761, -20701);
    values[397] = decodeString(2760, -6588);
    values[398] = decodeString(2763, -29026);
    values[399] = decodeString(2762, 12776);
    values[400] = decodeString(2773, -26415);
    values[401] = decodeString(2772, 8343);
    values[402] = decodeString(2775, -20480);
    values[403] = decodeString(2774, 28073);
    values[404] = decodeString(2769, 13681);
    values[405] = decodeString(2768, -10890);
    values[406] = decodeString(2771, 20807);
    values[407] = decodeString(2770, 24908);
    values[408] = decodeString(2781, -16297);
    values[409] = decodeString(2780, 13035);
    values[410] = decodeString(2783, 30281);
    values[411] = decodeString(2782, -8537);
    values[412] = decodeString(2777, -25220);
    values[413] = decodeString(2776, 11134);
    values[414] = decodeString(2779, -1337);
    values[415] = decodeString(2778, -15802);
    values[416] = decodeString(2789, -25196);
    values[417] = decodeString(2788, -6804);
    values[418] = decodeString(2791, 32549);
    values[419] = decodeString(2790, 3030);
    values[420] = decodeString(2785, 26413);
    values[421] = decodeString(2784, -10594);
    values[422] = decodeString(2787, -4173);
    values[423] = decodeString(2786, 22529);
    values[424] = decodeString(2797, 12711);
    values[425] = decodeString(2796, -16455);
    values[426] = decodeString(2799, 9065);
    values[427] = decodeString(2798, -28999);
    values[428] = decodeString(2793, 16858);
    values[429] = decodeString(2792, 28880);
    values[430] = decodeString(2795, -29591);
    values[431] = decodeString(2794, -1607);
    values[432] = decodeString(2805, -16685);
    values[433] = decodeString(2804, -23742);
    values[434] = decodeString(2807, 3108);
    values[435] = decodeString(2806, 32081);
    values[436] = decodeString(2801, 5049);
    values[437] = decodeString(2800, 1725);
    values[438] = decodeString(2803, 4454);
    values[439] = decodeString(2802, -11415);
    values[440] = decodeString(2813, 1467);
    values[441] = decodeString(2812, 7904);
    values[442] = decodeString(2815, 21294);
    values[443] = decodeString(2814, 272);
    values[444] = decodeString(2809, -26432);
    values[445] = decodeString(2808, -2510);
    values[446] = decodeString(2811, 31982);
    values[447] = decodeString(2810, 17063);
    // 2693 ^ 2885 = 448. The key chosen here fixes the string the long decoder will later find in
    // values[448]; that decoder only XORs it further with masks from its own key pair.
    values[448] = decodeString(2693, 25019);
    values[449] = decodeString(2692, 26908);
    values[450] = decodeString(2695, -3786);
    values[451] = decodeString(2694, -3156);
    values[452] = decodeString(2689, -18930);
    values[453] = decodeString(2688, -10838);
    values[454] = decodeString(2691, -2759);
    values[455] = decodeString(2690, 23079);
    values[456] = decodeString(2701, 15732);
    values[457] = decodeString(2700, -23520);
    values[458] = decodeString(2703, -1684);
    values[459] = decodeString(2702, -2896);
    values[460] = decodeString(2697, -15230);
    values[461] = decodeString(2696, -2470);
    values[462] = decodeString(2699, -6782);
    values[463] = decodeString(2698, -8293);
    values[464] = decodeString(2709, 21696);
    values[465] = decodeString(2708, 8779);
    values[466] = decodeString(2711, -1987);
    values[467] = decodeString(2710, -32014);
    values[468] = decodeString(2705, 8131);
    values[469] = decodeString(2704, -26510);
    values[470] = decodeString(2707, 32575);
    values[471] = decodeString(2706, 12678);
    values[472] = decodeString(2717, 30520);
    values[473] = decodeString(2716, 7428);
    values[474] = decodeString(2719, 22471);
    values[475] = decodeString(2718, 20374);
    values[476] = decodeString(2713, 22327);
    values[477] = decodeString(2712, 4573);
    values[478] = decodeString(2715, 1291);
    values[479] = decodeString(2714, -24720);
    values[480] = decodeString(2725, 14991);
    values[481] = decodeString(2724, 23987);
    values[482] = decodeString(2727, 17520);
    values[483] = decodeString(2726, 5487);
    values[484] = decodeString(2721, -21799);
    values[485] = decodeString(2720, -20294);
    values[486] = decodeString(2723, -22849);
    values[487] = decodeString(2722, -27924);
    values[488] = decodeString(2733, 2460);
    values[489] = decodeString(2732, -9189);
    values[490] = decodeString(2735, 12185);
    values[491] = decodeString(2734, -20980);
    values[492] = decodeString(2729, -224);
    values[493] = decodeString(2728, 4428);
    values[494] = decodeString(2731, 1759);
    values[495] = decodeString(2730, 25940);
    values[496] = decodeString(2741, 9634);
    values[497] = decodeString(2740, -21342);
    values[498] = decodeString(2743, -28418);
    values[499] = decodeString(2742, -24046);
    values[500] = decodeString(2737, 16929);
    values[501] = decodeString(2736, -998);
    values[502] = decodeString(2739, -30685);
    values[503] = decodeString(2738, 31687);
    values[504] = decodeString(2749, 8320);
    values[505] = decodeString(2748, -28617);
    values[506] = decodeString(2751, 23562);
    values[507] = decodeString(2750, -24318);
    values[508] = decodeString(2745, -14184);
    values[509] = decodeString(2744, 1341);
    values[510] = decodeString(2747, -16195);
    values[511] = decodeString(2746, 26441);
    // 2373 ^ 2885 = 512; bit 9, set in 2885, is cleared here.
    values[512] = decodeString(2373, -5602);
    values[513] = decodeString(2372, -23674);
    values[514] = decodeString(2375, -8500);
    values[515] = decodeString(2374, 7412);
    values[516] = decodeString(2369, 21926);
    values[517] = decodeString(2368, -12906);
    values[518] = decodeString(2371, 31782);
    values[519] = decodeString(2370, 24382);
    values[520] = decodeString(2381, -564);
    values[521] = decodeString(2380, -29910);
    values[522] = decodeString(2383, -1180);
    values[523] = decodeString(2382, 19525);
    values[524] = decodeString(2377, -29640);
    values[525] = decodeString(2376, 1448);
    values[526] = decodeString(2379, 413);
    values[527] = decodeString(2378, 24212);
    values[528] = decodeString(2389, 10215);
    values[529] = decodeString(2388, -31119);
    values[530] = decodeString(2391, -18787);
    values[531] = decodeString(2390, 1523);
    values[532] = decodeString(2385, 14218);
    values[533] = decodeString(2384, -4655);
    values[534] = decodeString(2387, -19509);
    values[535] = decodeString(2386, -3623);
    values[536] = decodeString(2397, 401);
    values[537] = decodeString(2396, -15241);
    values[538] = decodeString(2399, -24737);
    values[539] = decodeString(2398, 18757);
    values[540] = decodeString(2393, -14735);
    values[541] = decodeString(2392, -14138);
    values[542] = decodeString(2395, 1761);
    values[543] = decodeString(2394, 20363);
    values[544] = decodeString(2405, 32089);
    values[545] = decodeString(2404, -17540);
    values[546] = decodeString(2407, -10400);
    values[547] = decodeString(2406, -17076);
    values[548] = decodeString(2401, -1177);
    values[549] = decodeString(2400, -30776);
    values[550] = decodeString(2403, 21031);
    values[551] = decodeString(2402, 32432);
    values[552] = decodeString(2413, 20547);
    values[553] = decodeString(2412, 1092);
    values[554] = decodeString(2415, -19404);
    values[555] = decodeString(2414, 22810);
    values[556] = decodeString(2409, -837);
    values[557] = decodeString(2408, -10733);
    values[558] = decodeString(2411, -6198);
    values[559] = decodeString(2410, 13641);
    values[560] = decodeString(2421, -11863);
    values[561] = decodeString(2420, -16681);
    values[562] = decodeString(2423, 11914);
    values[563] = decodeString(2422, 16686);
    values[564] = decodeString(2417, -9166);
    values[565] = decodeString(2416, 5423);
    values[566] = decodeString(2419, -12129);
    values[567] = decodeString(2418, -23094);
    values[568] = decodeString(2429, 22592);
    values[569] = decodeString(2428, -4280);
    values[570] = decodeString(2431, -1624);
    values[571] = decodeString(2430, -7496);
    values[572] = decodeString(2425, -15033);
    values[573] = decodeString(2424, -17638);
    values[574] = decodeString(2427, -8439);
    values[575] = decodeString(2426, 10674);
    // 2309 ^ 2885 = 576. Because this call sets decodedStrings[576], a later call with the same
    // first argument and any key would get this text back unchanged.
    values[576] = decodeString(2309, -7152);
    values[577] = decodeString(2308, 23624);
    values[578] = decodeString(2311, 1395);
    values[579] = decodeString(2310, 14321);
    values[580] = decodeString(2305, 31228);
    values[581] = decodeString(2304, 16237);
    values[582] = decodeString(2307, 6457);
    values[583] = decodeString(2306, 7790);
    values[584] = decodeString(2317, -32472);
    values[585] = decodeString(2316, -1309);
    values[586] = decodeString(2319, -26770);
    values[587] = decodeString(2318, 4913);
    values[588] = decodeString(2313, -21306);
    values[589] = decodeString(2312, 19927);
    values[590] = decodeString(2315, -22875);
    values[591] = decodeString(2314, -26014);
    values[592] = decodeString(2325, -14249);
    values[593] = decodeString(2324, -22919);
    values[594] = decodeString(2327, 27824);
    values[595] = decodeString(2326, 926);
    values[596] = decodeString(2321, -10617);
    values[597] = decodeString(2320, -11442);
    values[598] = decodeString(2323, -15553);
    values[599] = decodeString(2322, 28761);
    values[600] = decodeString(2333, 21530);
    values[601] = decodeString(2332, -9034);
    values[602] = decodeString(2335, 19559);
    values[603] = decodeString(2334, 30136);
    values[604] = decodeString(2329, -26221);
    values[605] = decodeString(2328, 24641);
    values[606] = decodeString(2331, -7871);
    values[607] = decodeString(2330, -6659);
    values[608] = decodeString(2341, -31723);
    values[609] = decodeString(2340, -29147);
    values[610] = decodeString(2343, 5531);
    values[611] = decodeString(2342, 3389);
    values[612] = decodeString(2337, 28899);
    values[613] = decodeString(2336, -615);
    values[614] = decodeString(2339, -29844);
    values[615] = decodeString(2338, -7168);
    values[616] = decodeString(2349, -6726);
    values[617] = decodeString(2348, -4258);
    values[618] = decodeString(2351, 16193);
    values[619] = decodeString(2350, -14227);
    values[620] = decodeString(2345, -7278);
    values[621] = decodeString(2344, -3357);
    values[622] = decodeString(2347, -16956);
    values[623] = decodeString(2346, 21934);
    values[624] = decodeString(2357, 10484);
    values[625] = decodeString(2356, -23173);
    values[626] = decodeString(2359, -27633);
    values[627] = decodeString(2358, 20142);
    values[628] = decodeString(2353, -1348);
    values[629] = decodeString(2352, 9973);
    values[630] = decodeString(2355, 22251);
    values[631] = decodeString(2354, -6861);
    values[632] = decodeString(2365, 7597);
    values[633] = decodeString(2364, -4165);
    values[634] = decodeString(2367, -1006);
    values[635] = decodeString(2366, -3962);
    values[636] = decodeString(2361, 30262);
    values[637] = decodeString(2360, -28064);
    values[638] = decodeString(2363, 32326);
    values[639] = decodeString(2362, -12738);
    // 2501 ^ 2885 = 640; bits 8 and 9 of 2885 are cleared in this argument, and bit 7 is set.
    values[640] = decodeString(2501, 628);
    values[641] = decodeString(2500, 23084);
    values[642] = decodeString(2503, -21781);
    values[643] = decodeString(2502, -24400);
    values[644] = decodeString(2497, 19430);
    values[645] = decodeString(2496, -7808);
    values[646] = decodeString(2499, 30676);
    values[647] = decodeString(2498, 3913);
    values[648] = decodeString(2509, -28161);
    values[649] = decodeString(2508, 15815);
    values[650] = decodeString(2511, 20364);
    values[651] = decodeString(2510, -25950);
    values[652] = decodeString(2505, 31732);
    values[653] = decodeString(2504, -23963);
    values[654] = decodeString(2507, 6474);
    values[655] = decodeString(2506, -25018);
    values[656] = decodeString(2517, 25843);
    values[657] = decodeString(2516, -8636);
    values[658] = decodeString(2519, 11249);
    values[659] = decodeString(2518, -7398);
    values[660] = decodeString(2513, 12478);
    values[661] = decodeString(2512, -26683);
    values[662] = decodeString(2515, -11311);
    values[663] = decodeString(2514, 17468);
    values[664] = decodeString(2525, 22076);
    values[665] = decodeString(2524, -27366);
    values[666] = decodeString(2527, -28563);
    values[667] = decodeString(2526, -15781);
    values[668] = decodeString(2521, -27803);
    values[669] = decodeString(2520, -22943);
    values[670] = decodeString(2523, -6320);
    values[671] = decodeString(2522, -15204);
    values[672] = decodeString(2533, -27076);
    values[673] = decodeString(2532, -17958);
    values[674] = decodeString(2535, 6316);
    values[675] = decodeString(2534, -25336);
    values[676] = decodeString(2529, -15309);
    values[677] = decodeString(2528, 9800);
    values[678] = decodeString(2531, -10796);
    values[679] = decodeString(2530, -16737);
    values[680] = decodeString(2541, 13639);
    values[681] = decodeString(2540, -21139);
    values[682] = decodeString(2543, 19722);
    values[683] = decodeString(2542, -8737);
    values[684] = decodeString(2537, 31437);
    values[685] = decodeString(2536, -26672);
    values[686] = decodeString(2539, 2135);
    values[687] = decodeString(2538, -122);
    values[688] = decodeString(2549, 18227);
    values[689] = decodeString(2548, 26845);
    values[690] = decodeString(2551, 2398);
    values[691] = decodeString(2550, -30135);
    values[692] = decodeString(2545, -24961);
    values[693] = decodeString(2544, 19338);
    values[694] = decodeString(2547, -15243);
    values[695] = decodeString(2546, 17316);
    values[696] = decodeString(2557, -9278);
    values[697] = decodeString(2556, 25042);
    values[698] = decodeString(2559, 14823);
    values[699] = decodeString(2558, -22113);
    values[700] = decodeString(2553, -3879);
    values[701] = decodeString(2552, -26981);
    values[702] = decodeString(2555, -14408);
    values[703] = decodeString(2554, 19253);
    // 2437 ^ 2885 = 704, the next 64-slot group, with bits 8 and 9 cleared and bit 6 and bit 7
    // both differing from 2885.
    values[704] = decodeString(2437, -5664);
    values[705] = decodeString(2436, 19054);
    values[706] = decodeString(2439, -17712);
    values[707] = decodeString(2438, -31608);
    values[708] = decodeString(2433, -5894);
    values[709] = decodeString(2432, 27399);
    values[710] = decodeString(2435, -28919);
    values[711] = decodeString(2434, 15843);
    values[712] = decodeString(2445, -15449);
    values[713] = decodeString(2444, 23190);
    values[714] = decodeString(2447, 7959);
    values[715] = decodeString(2446, -28195);
    values[716] = decodeString(2441, 31834);
    values[717] = decodeString(2440, -13763);
    values[718] = decodeString(2443, 42);
    values[719] = decodeString(2442, 2765);
    values[720] = decodeString(2453, -13111);
    values[721] = decodeString(2452, 24605);
    values[722] = decodeString(2455, 26048);
    values[723] = decodeString(2454, 12461);
    values[724] = decodeString(2449, 18081);
    values[725] = decodeString(2448, 897);
    values[726] = decodeString(2451, -13780);
    values[727] = decodeString(2450, 28060);
    values[728] = decodeString(2461, -28694);
    values[729] = decodeString(2460, 9888);
    values[730] = decodeString(2463, 30722);
    values[731] = decodeString(2462, -7019);
    values[732] = decodeString(2457, -15232);
    values[733] = decodeString(2456, 8818);
    values[734] = decodeString(2459, -3696);
    values[735] = decodeString(2458, 19575);
    values[736] = decodeString(2469, 29957);
    values[737] = decodeString(2468, 17535);
    values[738] = decodeString(2471, -22889);
    values[739] = decodeString(2470, 4608);
    values[740] = decodeString(2465, 11546);
    values[741] = decodeString(2464, -28569);
    values[742] = decodeString(2467, 10779);
    values[743] = decodeString(2466, 13959);
    values[744] = decodeString(2477, -19492);
    values[745] = decodeString(2476, 9184);
    values[746] = decodeString(2479, 24395);
    values[747] = decodeString(2478, 25846);
    values[748] = decodeString(2473, 19604);
    values[749] = decodeString(2472, -31234);
    values[750] = decodeString(2475, 18998);
    values[751] = decodeString(2474, -11253);
    values[752] = decodeString(2485, -8514);
    values[753] = decodeString(2484, 15389);
    values[754] = decodeString(2487, 2704);
    values[755] = decodeString(2486, 17487);
    values[756] = decodeString(2481, 25587);
    values[757] = decodeString(2480, 30438);
    values[758] = decodeString(2483, -31819);
    values[759] = decodeString(2482, 30715);
    values[760] = decodeString(2493, -26478);
    values[761] = decodeString(2492, -21490);
    values[762] = decodeString(2495, 26725);
    values[763] = decodeString(2494, 24306);
    values[764] = decodeString(2489, -4006);
    values[765] = decodeString(2488, -16951);
    values[766] = decodeString(2491, -30289);
    values[767] = decodeString(2490, 18133);
    // 2117 ^ 2885 = 768. Bits 8 and 9 are both cleared in the first argument, while bit 11 stays
    // set as in 2885.
    values[768] = decodeString(2117, 23516);
    values[769] = decodeString(2116, -5368);
    values[770] = decodeString(2119, 25182);
    values[771] = decodeString(2118, 22181);
    values[772] = decodeString(2113, 4960);
    values[773] = decodeString(2112, -28866);
    values[774] = decodeString(2115, 17254);
    values[775] = decodeString(2114, -26040);
    values[776] = decodeString(2125, -1269);
    values[777] = decodeString(2124, -1441);
    values[778] = decodeString(2127, -22256);
    values[779] = decodeString(2126, -13534);
    values[780] = decodeString(2121, 1852);
    values[781] = decodeString(2120, -27946);
    values[782] = decodeString(2123, -24527);
    values[783] = decodeString(2122, -30362);
    values[784] = decodeString(2133, 14827);
    values[785] = decodeString(2132, -20663);
    values[786] = decodeString(2135, -21184);
    values[787] = decodeString(2134, 19082);
    values[788] = decodeString(2129, 24459);
    values[789] = decodeString(2128, 4620);
    values[790] = decodeString(2131, -9951);
    values[791] = decodeString(2130, -25889);
    values[792] = decodeString(2141, 11200);
    values[793] = decodeString(2140, 14181);
    values[794] = decodeString(2143, 14113);
    values[795] = decodeString(2142, 27403);
    values[796] = decodeString(2137, -15726);
    values[797] = decodeString(2136, -31366);
    values[798] = decodeString(2139, -24255);
    values[799] = decodeString(2138, 24959);
    values[800] = decodeString(2149, -18715);
    values[801] = decodeString(2148, 127);
    values[802] = decodeString(2151, 6873);
    values[803] = decodeString(2150, -26982);
    values[804] = decodeString(2145, -3097);
    values[805] = decodeString(2144, 25140);
    values[806] = decodeString(2147, 16592);
    values[807] = decodeString(2146, 10371);
    values[808] = decodeString(2157, 102);
    values[809] = decodeString(2156, 11735);
    values[810] = decodeString(2159, 21672);
    values[811] = decodeString(2158, -4640);
    values[812] = decodeString(2153, 9904);
    values[813] = decodeString(2152, -20380);
    values[814] = decodeString(2155, 6752);
    values[815] = decodeString(2154, 32611);
    values[816] = decodeString(2165, -28398);
    values[817] = decodeString(2164, 13560);
    values[818] = decodeString(2167, 471);
    values[819] = decodeString(2166, -22507);
    values[820] = decodeString(2161, 17720);
    values[821] = decodeString(2160, 25066);
    values[822] = decodeString(2163, 23266);
    values[823] = decodeString(2162, 8353);
    values[824] = decodeString(2173, -5812);
    values[825] = decodeString(2172, 14772);
    values[826] = decodeString(2175, -17647);
    values[827] = decodeString(2174, -25060);
    values[828] = decodeString(2169, -10322);
    values[829] = decodeString(2168, -23756);
    values[830] = decodeString(2171, -14537);
    values[831] = decodeString(2170, 32493);
    // 2053 ^ 2885 = 832. This group contains the byte.class slot at 835.
    values[832] = decodeString(2053, -31656);
    values[833] = decodeString(2052, 28453);
    values[834] = decodeString(2055, -29434);
    // byte.class in slot 835 (2054 ^ 2885 = 835), stored directly for the same reason as the other
    // primitive slots, because Class.forName cannot resolve it by name.
    values[835] = byte.class;classNames[835] = decodeString(2054, -1708);
    values[836] = decodeString(2049, 18177);
    values[837] = decodeString(2048, -1662);
    values[838] = decodeString(2051, 10197);
    values[839] = decodeString(2050, 13009);
    values[840] = decodeString(2061, 14474);
    values[841] = decodeString(2060, 566);
    values[842] = decodeString(2063, -6425);
    values[843] = decodeString(2062, 17346);
    values[844] = decodeString(2057, 19874);
    values[845] = decodeString(2056, -4221);
    values[846] = decodeString(2059, -12374);
    values[847] = decodeString(2058, -30403);
    values[848] = decodeString(2069, 19865);
    values[849] = decodeString(2068, -22470);
    values[850] = decodeString(2071, 32319);
    values[851] = decodeString(2070, 7331);
    values[852] = decodeString(2065, -28801);
    values[853] = decodeString(2064, -7608);
    values[854] = decodeString(2067, -15880);
    values[855] = decodeString(2066, 16103);
    values[856] = decodeString(2077, -28485);
    values[857] = decodeString(2076, 14626);
    values[858] = decodeString(2079, -14352);
    values[859] = decodeString(2078, -29310);
    values[860] = decodeString(2073, -15713);
    values[861] = decodeString(2072, 12259);
    values[862] = decodeString(2075, 20601);
    values[863] = decodeString(2074, -31289);
    values[864] = decodeString(2085, 2808);
    values[865] = decodeString(2084, -9422);
    values[866] = decodeString(2087, -10233);
    values[867] = decodeString(2086, 26401);
    values[868] = decodeString(2081, 4402);
    values[869] = decodeString(2080, 7562);
    values[870] = decodeString(2083, -8230);
    values[871] = decodeString(2082, -28219);
    values[872] = decodeString(2093, -17214);
    values[873] = decodeString(2092, 5833);
    values[874] = decodeString(2095, 4989);
    values[875] = decodeString(2094, -8281);
    values[876] = decodeString(2089, -18869);
    values[877] = decodeString(2088, -2924);
    values[878] = decodeString(2091, 3124);
    values[879] = decodeString(2090, 6181);
    values[880] = decodeString(2101, 4359);
    values[881] = decodeString(2100, -2149);
    values[882] = decodeString(2103, -17628);
    values[883] = decodeString(2102, -18929);
    values[884] = decodeString(2097, 6562);
    values[885] = decodeString(2096, 18743);
    values[886] = decodeString(2099, -13970);
    values[887] = decodeString(2098, 11038);
    values[888] = decodeString(2109, 14257);
    values[889] = decodeString(2108, 32245);
    values[890] = decodeString(2111, -31864);
    values[891] = decodeString(2110, 22440);
    values[892] = decodeString(2105, 15425);
    values[893] = decodeString(2104, 14654);
    values[894] = decodeString(2107, -7070);
    values[895] = decodeString(2106, 10564);
    // 2245 ^ 2885 = 896. These calls store only decoded text; no Class object is loaded until
    // resolveClass reaches the slot.
    values[896] = decodeString(2245, -30129);
    values[897] = decodeString(2244, 24118);
    values[898] = decodeString(2247, 27932);
    values[899] = decodeString(2246, 3693);
    values[900] = decodeString(2241, 21831);
    values[901] = decodeString(2240, 18033);
    values[902] = decodeString(2243, 23960);
    values[903] = decodeString(2242, 798);
    values[904] = decodeString(2253, -12975);
    values[905] = decodeString(2252, -7510);
    values[906] = decodeString(2255, -22229);
    values[907] = decodeString(2254, -2766);
    values[908] = decodeString(2249, -31574);
    values[909] = decodeString(2248, 9902);
    values[910] = decodeString(2251, 15536);
    values[911] = decodeString(2250, 13898);
    values[912] = decodeString(2261, 11635);
    values[913] = decodeString(2260, -31824);
    values[914] = decodeString(2263, 12874);
    values[915] = decodeString(2262, -7015);
    values[916] = decodeString(2257, -13736);
    values[917] = decodeString(2256, -18288);
    values[918] = decodeString(2259, -32169);
    values[919] = decodeString(2258, -9602);
    values[920] = decodeString(2269, 25428);
    values[921] = decodeString(2268, 27989);
    values[922] = decodeString(2271, 9767);
    values[923] = decodeString(2270, 18328);
    values[924] = decodeString(2265, 13589);
    values[925] = decodeString(2264, -23721);
    values[926] = decodeString(2267, 25251);
    values[927] = decodeString(2266, -8368);
    values[928] = decodeString(2277, -25151);
    values[929] = decodeString(2276, 26626);
    values[930] = decodeString(2279, 13269);
    values[931] = decodeString(2278, 32630);
    values[932] = decodeString(2273, -29369);
    values[933] = decodeString(2272, -22784);
    values[934] = decodeString(2275, -8388);
    values[935] = decodeString(2274, 17796);
    values[936] = decodeString(2285, -24336);
    values[937] = decodeString(2284, 14897);
    values[938] = decodeString(2287, -22615);
    values[939] = decodeString(2286, -3054);
    values[940] = decodeString(2281, -2602);
    values[941] = decodeString(2280, 4107);
    values[942] = decodeString(2283, -12890);
    values[943] = decodeString(2282, -3166);
    values[944] = decodeString(2293, -20694);
    values[945] = decodeString(2292, -1151);
    values[946] = decodeString(2295, 3004);
    values[947] = decodeString(2294, 31671);
    values[948] = decodeString(2289, -28307);
    values[949] = decodeString(2288, -14189);
    values[950] = decodeString(2291, 14560);
    values[951] = decodeString(2290, 32643);
    values[952] = decodeString(2301, 10212);
    values[953] = decodeString(2300, -16215);
    values[954] = decodeString(2303, -197);
    values[955] = decodeString(2302, -21502);
    values[956] = decodeString(2297, 1961);
    values[957] = decodeString(2296, -28982);
    values[958] = decodeString(2299, -13624);
    values[959] = decodeString(2298, 20808);
    // 2181 ^ 2885 = 960, the last 64-slot group below 1024.
    values[960] = decodeString(2181, -25757);
    values[961] = decodeString(2180, 18756);
    values[962] = decodeString(2183, 7606);
    values[963] = decodeString(2182, -32508);
    values[964] = decodeString(2177, -23678);
    values[965] = decodeString(2176, 16761);
    values[966] = decodeString(2179, 26183);
    values[967] = decodeString(2178, -11451);
    values[968] = decodeString(2189, -12241);
    values[969] = decodeString(2188, 30615);
    values[970] = decodeString(2191, 23502);
    values[971] = decodeString(2190, 14726);
    values[972] = decodeString(2185, 3495);
    values[973] = decodeString(2184, 31162);
    values[974] = decodeString(2187, 6384);
    values[975] = decodeString(2186, 29746);
    values[976] = decodeString(2197, -14432);
    values[977] = decodeString(2196, 3707);
    values[978] = decodeString(2199, -30157);
    values[979] = decodeString(2198, -8374);
    values[980] = decodeString(2193, 2769);
    values[981] = decodeString(2192, 12271);
    values[982] = decodeString(2195, -31503);
    values[983] = decodeString(2194, 29549);
    values[984] = decodeString(2205, 11964);
    values[985] = decodeString(2204, -28816);
    values[986] = decodeString(2207, -6834);
    values[987] = decodeString(2206, -17501);
    values[988] = decodeString(2201, 18292);
    values[989] = decodeString(2200, 32726);
    values[990] = decodeString(2203, 20071);
    values[991] = decodeString(2202, -5739);
    values[992] = decodeString(2213, -15590);
    values[993] = decodeString(2212, 23578);
    values[994] = decodeString(2215, -11069);
    values[995] = decodeString(2214, 1107);
    values[996] = decodeString(2209, -26188);
    values[997] = decodeString(2208, -23442);
    values[998] = decodeString(2211, 13474);
    values[999] = decodeString(2210, 22695);
    values[1000] = decodeString(2221, 8442);
    values[1001] = decodeString(2220, 9514);
    values[1002] = decodeString(2223, 23959);
    values[1003] = decodeString(2222, -11556);
    values[1004] = decodeString(2217, -17140);
    values[1005] = decodeString(2216, 11007);
    values[1006] = decodeString(2219, -25671);
    values[1007] = decodeString(2218, -26843);
    values[1008] = decodeString(2229, 12770);
    values[1009] = decodeString(2228, 5450);
    values[1010] = decodeString(2231, 28491);
    values[1011] = decodeString(2230, -7638);
    values[1012] = decodeString(2225, 23816);
    values[1013] = decodeString(2224, 2532);
    values[1014] = decodeString(2227, -22211);
    values[1015] = decodeString(2226, 19585);
    values[1016] = decodeString(2237, -5803);
    values[1017] = decodeString(2236, 11156);
    values[1018] = decodeString(2239, 18779);
    values[1019] = decodeString(2238, 16911);
    values[1020] = decodeString(2233, 31850);
    values[1021] = decodeString(2232, 26912);
    values[1022] = decodeString(2235, 27747);
    values[1023] = decodeString(2234, 5513);
    // 3909 ^ 2885 = 1024. Bit 10, which is clear in 2885, is set in this first argument.
    values[1024] = decodeString(3909, -27173);
    values[1025] = decodeString(3908, -13412);
    values[1026] = decodeString(3911, 8086);
    values[1027] = decodeString(3910, 28517);
    values[1028] = decodeString(3905, 7495);
    values[1029] = decodeString(3904, -26365);
    values[1030] = decodeString(3907, 517);
    values[1031] = decodeString(3906, -29432);
    values[1032] = decodeString(3917, 1696);
    values[1033] = decodeString(3916, 15352);
    values[1034] = decodeString(3919, -25346);
    values[1035] = decodeString(3918, -13284);
    values[1036] = decodeString(3913, -10993);
    values[1037] = decodeString(3912, 16236);
    values[1038] = decodeString(3915, 17399);
    values[1039] = decodeString(3914, 13127);
    values[1040] = decodeString(3925, -15941);
    values[1041] = decodeString(3924, -6645);
    values[1042] = decodeString(3927, -470);
    values[1043] = decodeString(3926, -13630);
    values[1044] = decodeString(3921, -8057);
    values[1045] = decodeString(3920, 23021);
    values[1046] = decodeString(3923, -6599);
    values[1047] = decodeString(3922, -2517);
    values[1048] = decodeString(3933, 30813);
    values[1049] = decodeString(3932, -32412);
    values[1050] = decodeString(3935, -10614);
    values[1051] = decodeString(3934, -17912);
    values[1052] = decodeString(3929, -2638);
    values[1053] = decodeString(3928, 23405);
    values[1054] = decodeString(3931, 26369);
    values[1055] = decodeString(3930, -12256);
    values[1056] = decodeString(3941, -754);
    values[1057] = decodeString(3940, 20720);
    values[1058] = decodeString(3943, 11335);
    values[1059] = decodeString(3942, -31337);
    values[1060] = decodeString(3937, 10732);
    values[1061] = decodeString(3936, -28304);
    values[1062] = decodeString(3939, 23558);
    values[1063] = decodeString(3938, 5177);
    values[1064] = decodeString(3949, -19478);
    values[1065] = decodeString(3948, -27597);
    values[1066] = decodeString(3951, 13134);
    values[1067] = decodeString(3950, -153);
    values[1068] = decodeString(3945, -20222);
    values[1069] = decodeString(3944, 88);
    values[1070] = decodeString(3947, -25823);
    values[1071] = decodeString(3946, -24925);
    values[1072] = decodeString(3957, 1890);
    values[1073] = decodeString(3956, -11746);
    values[1074] = decodeString(3959, 13131);
    values[1075] = decodeString(3958, 5671);
    values[1076] = decodeString(3953, -10586);
    values[1077] = decodeString(3952, -30363);
    values[1078] = decodeString(3955, -13154);
    values[1079] = decodeString(3954, -25879);
    values[1080] = decodeString(3965, -21198);
    values[1081] = decodeString(3964, 17185);
    values[1082] = decodeString(3967, 19311);
    values[1083] = decodeString(3966, 14671);
    values[1084] = decodeString(3961, -6983);
    values[1085] = decodeString(3960, -24306);
    values[1086] = decodeString(3963, -6586);
    values[1087] = decodeString(3962, 13348);
    values[1088] = decodeString(3845, -10848);
    values[1089] = decodeString(3844, 15409);
    values[1090] = decodeString(3847, -22322);
    values[1091] = decodeString(3846, 16796);
    values[1092] = decodeString(3841, 23573);
    values[1093] = decodeString(3840, -16244);
    values[1094] = decodeString(3843, -7582);
    values[1095] = decodeString(3842, 26168);
    values[1096] = decodeString(3853, -10598);
    values[1097] = decodeString(3852, 6766);
    values[1098] = decodeString(3855, 7298);
    values[1099] = decodeString(3854, -10965);
    values[1100] = decodeString(3849, 22566);
    values[1101] = decodeString(3848, -32484);
    values[1102] = decodeString(3851, -17073);
    values[1103] = decodeString(3850, -21357);
    values[1104] = decodeString(3861, 32697);
    values[1105] = decodeString(3860, -24969);
    values[1106] = decodeString(3863, 3751);
    values[1107] = decodeString(3862, -24612);
    values[1108] = decodeString(3857, 25904);
    values[1109] = decodeString(3856, 14943);
    values[1110] = decodeString(3859, 32029);
    values[1111] = decodeString(3858, 8712);
    values[1112] = decodeString(3869, -3566);
    values[1113] = decodeString(3868, -24505);
    values[1114] = decodeString(3871, -8305);
    values[1115] = decodeString(3870, 1562);
    values[1116] = decodeString(3865, -18050);
    values[1117] = decodeString(3864, -16122);
    values[1118] = decodeString(3867, 6607);
    values[1119] = decodeString(3866, 5446);
    values[1120] = decodeString(3877, -26813);
    values[1121] = decodeString(3876, -20626);
    values[1122] = decodeString(3879, 5063);
    values[1123] = decodeString(3878, -31136);
    values[1124] = decodeString(3873, 25755);
    values[1125] = decodeString(3872, 16227);
    values[1126] = decodeString(3875, -19610);
    values[1127] = decodeString(3874, -10770);
    values[1128] = decodeString(3885, 23295);
    values[1129] = decodeString(3884, 2302);
    values[1130] = decodeString(3887, -21416);
    values[1131] = decodeString(3886, -6373);
    values[1132] = decodeString(3881, -29161);
    values[1133] = decodeString(3880, -22819);
    values[1134] = decodeString(3883, -20775);
    values[1135] = decodeString(3882, -9493);
    values[1136] = decodeString(3893, -1088);
    values[1137] = decodeString(3892, -16840);
    values[1138] = decodeString(3895, 19270);
    values[1139] = decodeString(3894, -4655);
    values[1140] = decodeString(3889, -20935);
    values[1141] = decodeString(3888, 19340);
    values[1142] = decodeString(3891, 5976);
    values[1143] = decodeString(3890, 4810);
    values[1144] = decodeString(3901, 3888);
    values[1145] = decodeString(3900, 21046);
    values[1146] = decodeString(3903, -8934);
    values[1147] = decodeString(3902, -14290);
    values[1148] = decodeString(3897, -18689);
    values[1149] = decodeString(3896, -312);
    values[1150] = decodeString(3899, -22900);
    values[1151] = decodeString(3898, 25599);
    values[1152] = decodeString(4037, -2151);
    values[1153] = decodeString(4036, -17230);
    values[1154] = decodeString(4039, -32643);
    values[1155] = decodeString(4038, 21585);
    values[1156] = decodeString(4033, -4661);
    values[1157] = decodeString(4032, 28687);
    values[1158] = decodeString(4035, 12195);
    values[1159] = decodeString(4034, -20190);
    values[1160] = decodeString(4045, 26826);
    values[1161] = decodeString(4044, -17454);
    values[1162] = decodeString(4047, 30924);
    values[1163] = decodeString(4046, -13980);
    values[1164] = decodeString(4041, -12230);
    values[1165] = decodeString(4040, -17198);
    values[1166] = decodeString(4043, 23443);
    values[1167] = decodeString(4042, 21242);
    values[1168] = decodeString(4053, 9512);
    values[1169] = decodeString(4052, -32734);
    values[1170] = decodeString(4055, 28465);
    values[1171] = decodeString(4054, 4059);
    values[1172] = decodeString(4049, -5159);
    values[1173] = decodeString(4048, -16597);
    values[1174] = decodeString(4051, 31771);
    values[1175] = decodeString(4050, -20524);
    values[1176] = decodeString(4061, 7922);
    values[1177] = decodeString(4060, 20334);
    values[1178] = decodeString(4063, -31769);
    values[1179] = decodeString(4062, -10481);
    values[1180] = decodeString(4057, -26908);
    values[1181] = decodeString(4056, -28772);
    values[1182] = decodeString(4059, 2508);
    values[1183] = decodeString(4058, -3604);
    values[1184] = decodeString(4069, -13155);
    values[1185] = decodeString(4068, -4270);
    values[1186] = decodeString(4071, -12397);
    values[1187] = decodeString(4070, -29867);
    values[1188] = decodeString(4065, 18501);
    values[1189] = decodeString(4064, -22822);
    values[1190] = decodeString(4067, 17737);
    values[1191] = decodeString(4066, -4127);
    values[1192] = decodeString(4077, 7296);
    values[1193] = decodeString(4076, -15456);
    values[1194] = decodeString(4079, 29918);
    values[1195] = decodeString(4078, 31873);
    values[1196] = decodeString(4073, -7754);
    values[1197] = decodeString(4072, -15544);
    values[1198] = decodeString(4075, 10902);
    values[1199] = decodeString(4074, -22182);
    values[1200] = decodeString(4085, -30356);
    values[1201] = decodeString(4084, -9535);
    values[1202] = decodeString(4087, 16833);
    values[1203] = decodeString(4086, -11631);
    values[1204] = decodeString(4081, -24803);
    values[1205] = decodeString(4080, -12799);
    values[1206] = decodeString(4083, -18882);
    values[1207] = decodeString(4082, 31977);
    values[1208] = decodeString(4093, -7525);
    values[1209] = decodeString(4092, -28948);
    values[1210] = decodeString(4095, 21468);
    values[1211] = decodeString(4094, 13027);
    values[1212] = decodeString(4089, 6889);
    values[1213] = decodeString(4088, 3406);
    values[1214] = decodeString(4091, 4224);
    values[1215] = decodeString(4090, 11773);
    values[1216] = decodeString(3973, -18201);
    values[1217] = decodeString(3972, -6042);
    values[1218] = decodeString(3975, -18342);
    values[1219] = decodeString(3974, -15425);
    values[1220] = decodeString(3969, -31684);
    values[1221] = decodeString(3968, -30446);
    values[1222] = decodeString(3971, -22970);
    values[1223] = decodeString(3970, -30819);
    values[1224] = decodeString(3981, -23695);
    values[1225] = decodeString(3980, 7996);
    values[1226] = decodeString(3983, 18303);
    values[1227] = decodeString(3982, 31410);
    values[1228] = decodeString(3977, 10567);
    values[1229] = decodeString(3976, -5166);
    values[1230] = decodeString(3979, -16056);
    values[1231] = decodeString(3978, -4866);
    values[1232] = decodeString(3989, -13298);
    values[1233] = decodeString(3988, -29471);
    values[1234] = decodeString(3991, -15497);
    // float.class for slot 1235 (3990 ^ 2885 = 1235). As in the other primitive slots, its
    // classNames text is stored straight from the int decoder.
    values[1235] = float.class;classNames[1235] = decodeString(3990, 20870);
    values[1236] = decodeString(3985, 9519);
    values[1237] = decodeString(3984, -918);
    values[1238] = decodeString(3987, -2262);
    values[1239] = decodeString(3986, 31347);
    values[1240] = decodeString(3997, 17166);
    values[1241] = decodeString(3996, 27952);
    values[1242] = decodeString(3999, 17994);
    values[1243] = decodeString(3998, 18969);
    values[1244] = decodeString(3993, 10740);
    values[1245] = decodeString(3992, 31843);
    values[1246] = decodeString(3995, 2853);
    values[1247] = decodeString(3994, -10572);
    values[1248] = decodeString(4005, 26997);
    values[1249] = decodeString(4004, 17023);
    values[1250] = decodeString(4007, -17876);
    values[1251] = decodeString(4006, -24374);
    values[1252] = decodeString(4001, -26673);
    values[1253] = decodeString(4000, 27855);
    values[1254] = decodeString(4003, -24525);
    values[1255] = decodeString(4002, 6816);
    values[1256] = decodeString(4013, -11236);
    values[1257] = decodeString(4012, 13718);
    values[1258] = decodeString(4015, -18018);
    values[1259] = decodeString(4014, -17823);
    values[1260] = decodeString(4009, 5627);
    values[1261] = decodeString(4008, -156);
    values[1262] = decodeString(4011, 2202);
    values[1263] = decodeString(4010, 22755);
    values[1264] = decodeString(4021, 5140);
    values[1265] = decodeString(4020, 6881);
    values[1266] = decodeString(4023, -860);
    values[1267] = decodeString(4022, 30308);
    values[1268] = decodeString(4017, 9863);
    values[1269] = decodeString(4016, 8794);
    values[1270] = decodeString(4019, -1628);
    values[1271] = decodeString(4018, 7356);
    values[1272] = decodeString(4029, 30278);
    values[1273] = decodeString(4028, 2073);
    values[1274] = decodeString(4031, 13410);
    values[1275] = decodeString(4030, -13028);
    values[1276] = decodeString(4025, 817);
    values[1277] = decodeString(4024, 29300);
    values[1278] = decodeString(4027, -6758);
    values[1279] = decodeString(4026, -1620);
    // 3653 ^ 2885 = 1280. The 256-slot blocks continue with bits 8 to 10 of the first argument
    // differing from 2885.
    values[1280] = decodeString(3653, 2463);
    values[1281] = decodeString(3652, -6187);
    values[1282] = decodeString(3655, 18415);
    values[1283] = decodeString(3654, 11032);
    values[1284] = decodeString(3649, -1321);
    values[1285] = decodeString(3648, 22145);
    values[1286] = decodeString(3651, -2292);
    values[1287] = decodeString(3650, -27538);
    values[1288] = decodeString(3661, 31556);
    values[1289] = decodeString(3660, -11551);
    values[1290] = decodeString(3663, -14898);
    values[1291] = decodeString(3662, 3298);
    values[1292] = decodeString(3657, 24830);
    values[1293] = decodeString(3656, 4539);
    values[1294] = decodeString(3659, 2597);
    values[1295] = decodeString(3658, 10749);
    values[1296] = decodeString(3669, 25448);
    values[1297] = decodeString(3668, 30630);
    values[1298] = decodeString(3671, 20895);
    values[1299] = decodeString(3670, 20980);
    values[1300] = decodeString(3665, 29799);
    values[1301] = decodeString(3664, -10574);
    values[1302] = decodeString(3667, -28173);
    values[1303] = decodeString(3666, 6920);
    values[1304] = decodeString(3677, -29647);
    values[1305] = decodeString(3676, -9946);
    values[1306] = decodeString(3679, 31236);
    values[1307] = decodeString(3678, 22769);
    values[1308] = decodeString(3673, 4049);
    values[1309] = decodeString(3672, -1718);
    values[1310] = decodeString(3675, 9951);
    values[1311] = decodeString(3674, 20851);
    values[1312] = decodeString(3685, -20188);
    values[1313] = decodeString(3684, -28004);
    values[1314] = decodeString(3687, 28954);
    values[1315] = decodeString(3686, 13881);
    values[1316] = decodeString(3681, -27153);
    values[1317] = decodeString(3680, -27419);
    values[1318] = decodeString(3683, 15781);
    values[1319] = decodeString(3682, 19369);
    values[1320] = decodeString(3693, -26370);
    values[1321] = decodeString(3692, -27646);
    values[1322] = decodeString(3695, 19877);
    values[1323] = decodeString(3694, -20363);
    values[1324] = decodeString(3689, 13849);
    values[1325] = decodeString(3688, -31202);
    values[1326] = decodeString(3691, -31238);
    values[1327] = decodeString(3690, 6047);
    values[1328] = decodeString(3701, -23045);
    values[1329] = decodeString(3700, -20821);
    values[1330] = decodeString(3703, -17449);
    values[1331] = decodeString(3702, 31004);
    values[1332] = decodeString(3697, 17616);
    values[1333] = decodeString(3696, -25747);
    values[1334] = decodeString(3699, 15841);
    values[1335] = decodeString(3698, -1191);
    values[1336] = decodeString(3709, -28390);
    values[1337] = decodeString(3708, 17291);
    values[1338] = decodeString(3711, 10507);
    values[1339] = decodeString(3710, -15009);
    values[1340] = decodeString(3705, 16722);
    values[1341] = decodeString(3704, -12207);
    values[1342] = decodeString(3707, 23610);
    values[1343] = decodeString(3706, -6726);
    values[1344] = decodeString(3589, 14978);
    values[1345] = decodeString(3588, -13362);
    values[1346] = decodeString(3591, -30536);
    values[1347] = decodeString(3590, 10403);
    values[1348] = decodeString(3585, 25947);
    values[1349] = decodeString(3584, -29863);
    values[1350] = decodeString(3587, 21009);
    values[1351] = decodeString(3586, -13149);
    values[1352] = decodeString(3597, -21041);
    values[1353] = decodeString(3596, 1223);
    values[1354] = decodeString(3599, 12903);
    values[1355] = decodeString(3598, 11383);
    values[1356] = decodeString(3593, 29023);
    values[1357] = decodeString(3592, 21835);
    values[1358] = decodeString(3595, 18487);
    values[1359] = decodeString(3594, 22930);
    values[1360] = decodeString(3605, -30045);
    values[1361] = decodeString(3604, 21692);
    values[1362] = decodeString(3607, -3367);
    values[1363] = decodeString(3606, -30969);
    values[1364] = decodeString(3601, -22629);
    values[1365] = decodeString(3600, 10454);
    values[1366] = decodeString(3603, 10553);
    values[1367] = decodeString(3602, -26806);
    values[1368] = decodeString(3613, 14248);
    values[1369] = decodeString(3612, -4561);
    values[1370] = decodeString(3615, -18926);
    values[1371] = decodeString(3614, -21929);
    values[1372] = decodeString(3609, -5041);
    values[1373] = decodeString(3608, 22200);
    values[1374] = decodeString(3611, -5432);
    values[1375] = decodeString(3610, 26931);
    values[1376] = decodeString(3621, 18314);
    values[1377] = decodeString(3620, 10834);
    values[1378] = decodeString(3623, 7620);
    values[1379] = decodeString(3622, -29091);
    values[1380] = decodeString(3617, 31527);
    values[1381] = decodeString(3616, 9658);
    values[1382] = decodeString(3619, -22033);
    values[1383] = decodeString(3618, -2492);
    values[1384] = decodeString(3629, -30920);
    values[1385] = decodeString(3628, 877);
    values[1386] = decodeString(3631, -4285);
    values[1387] = decodeString(3630, 29943);
    values[1388] = decodeString(3625, -3331);
    values[1389] = decodeString(3624, 6211);
    values[1390] = decodeString(3627, -20539);
    values[1391] = decodeString(3626, 22472);
    values[1392] = decodeString(3637, 7882);
    values[1393] = decodeString(3636, 9961);
    values[1394] = decodeString(3639, -11626);
    values[1395] = decodeString(3638, 28182);
    values[1396] = decodeString(3633, -21935);
    values[1397] = decodeString(3632, -8455);
    values[1398] = decodeString(3635, 22128);
    values[1399] = decodeString(3634, 5954);
    values[1400] = decodeString(3645, 2389);
    values[1401] = decodeString(3644, 17333);
    values[1402] = decodeString(3647, -19374);
    values[1403] = decodeString(3646, 3733);
    values[1404] = decodeString(3641, -8326);
    values[1405] = decodeString(3640, -31578);
    values[1406] = decodeString(3643, -5610);
    values[1407] = decodeString(3642, 13325);
    values[1408] = decodeString(3781, -17295);
    values[1409] = decodeString(3780, -8628);
    values[1410] = decodeString(3783, -4748);
    values[1411] = decodeString(3782, -13097);
    values[1412] = decodeString(3777, 23479);
    values[1413] = decodeString(3776, -1542);
    values[1414] = decodeString(3779, -10770);
    values[1415] = decodeString(3778, 10998);
    values[1416] = decodeString(3789, 9337);
    values[1417] = decodeString(3788, -16228);
    values[1418] = decodeString(3791, -9938);
    values[1419] = decodeString(3790, -4066);
    values[1420] = decodeString(3785, -28796);
    values[1421] = decodeString(3784, 1270);
    values[1422] = decodeString(3787, 12839);
    values[1423] = decodeString(3786, 23828);
    values[1424] = decodeString(3797, 17903);
    values[1425] = decodeString(3796, -18030);
    values[1426] = decodeString(3799, 16935);
    values[1427] = decodeString(3798, 16726);
    values[1428] = decodeString(3793, 23249);
    values[1429] = decodeString(3792, -21128);
    values[1430] = decodeString(3795, -15028);
    values[1431] = decodeString(3794, 716);
    values[1432] = decodeString(3805, -7108);
    values[1433] = decodeString(3804, -13459);
    values[1434] = decodeString(3807, -13134);
    values[1435] = decodeString(3806, -1008);
    values[1436] = decodeString(3801, 15722);
    values[1437] = decodeString(3800, 21707);
    values[1438] = decodeString(3803, -12673);
    values[1439] = decodeString(3802, 22157);
    values[1440] = decodeString(3813, -31476);
    values[1441] = decodeString(3812, 6496);
    values[1442] = decodeString(3815, 27161);
    values[1443] = decodeString(3814, -30585);
    values[1444] = decodeString(3809, 26210);
    values[1445] = decodeString(3808, -21758);
    values[1446] = decodeString(3811, 20375);
    values[1447] = decodeString(3810, 1830);
    values[1448] = decodeString(3821, -2935);
    values[1449] = decodeString(3820, -16232);
    values[1450] = decodeString(3823, 11658);
    values[1451] = decodeString(3822, -743);
    values[1452] = decodeString(3817, -10969);
    values[1453] = decodeString(3816, -4869);
    values[1454] = decodeString(3819, 20629);
    values[1455] = decodeString(3818, -26578);
    values[1456] = decodeString(3829, 26469);
    values[1457] = decodeString(3828, -21785);
    values[1458] = decodeString(3831, -7083);
    values[1459] = decodeString(3830, -20);
    values[1460] = decodeString(3825, 14201);
    values[1461] = decodeString(3824, 25293);
    values[1462] = decodeString(3827, -3878);
    values[1463] = decodeString(3826, -5235);
    values[1464] = decodeString(3837, -10688);
    values[1465] = decodeString(3836, 1481);
    values[1466] = decodeString(3839, 17522);
    values[1467] = decodeString(3838, -18416);
    values[1468] = decodeString(3833, -27743);
    values[1469] = decodeString(3832, -1834);
    values[1470] = decodeString(3835, -11424);
    values[1471] = decodeString(3834, -28782);
    values[1472] = decodeString(3717, -6198);
    values[1473] = decodeString(3716, 29166);
    values[1474] = decodeString(3719, 28472);
    values[1475] = decodeString(3718, 11905);
    values[1476] = decodeString(3713, 13810);
    values[1477] = decodeString(3712, -15116);
    values[1478] = decodeString(3715, 8937);
    values[1479] = decodeString(3714, -8308);
    values[1480] = decodeString(3725, 7232);
    values[1481] = decodeString(3724, -22512);
    values[1482] = decodeString(3727, 24090);
    values[1483] = decodeString(3726, 8104);
    values[1484] = decodeString(3721, 17504);
    values[1485] = decodeString(3720, -25183);
    values[1486] = decodeString(3723, -19860);
    values[1487] = decodeString(3722, -6780);
    values[1488] = decodeString(3733, -9791);
    values[1489] = decodeString(3732, 2727);
    values[1490] = decodeString(3735, -5549);
    values[1491] = decodeString(3734, 28567);
    values[1492] = decodeString(3729, 22259);
    values[1493] = decodeString(3728, -16544);
    values[1494] = decodeString(3731, 36);
    values[1495] = decodeString(3730, -14890);
    values[1496] = decodeString(3741, 10849);
    values[1497] = decodeString(3740, 21717);
    values[1498] = decodeString(3743, 3921);
    values[1499] = decodeString(3742, -25602);
    values[1500] = decodeString(3737, 7856);
    values[1501] = decodeString(3736, 8682);
    values[1502] = decodeString(3739, -15724);
    values[1503] = decodeString(3738, -29361);
    values[1504] = decodeString(3749, 18160);
    values[1505] = decodeString(3748, 15159);
    values[1506] = decodeString(3751, 25090);
    values[1507] = decodeString(3750, 9435);
    values[1508] = decodeString(3745, 31158);
    values[1509] = decodeString(3744, 30057);
    values[1510] = decodeString(3747, 1921);
    values[1511] = decodeString(3746, 9292);
    values[1512] = decodeString(3757, 20716);
    values[1513] = decodeString(3756, 4621);
    values[1514] = decodeString(3759, 4242);
    values[1515] = decodeString(3758, -18882);
    values[1516] = decodeString(3753, -4622);
    values[1517] = decodeString(3752, -11631);
    values[1518] = decodeString(3755, 29352);
    values[1519] = decodeString(3754, 24781);
    values[1520] = decodeString(3765, 14928);
    values[1521] = decodeString(3764, -21039);
    values[1522] = decodeString(3767, -31230);
    values[1523] = decodeString(3766, 15986);
    values[1524] = decodeString(3761, -24294);
    values[1525] = decodeString(3760, -13634);
    values[1526] = decodeString(3763, 24114);
    values[1527] = decodeString(3762, 278);
    values[1528] = decodeString(3773, 26390);
    values[1529] = decodeString(3772, -32681);
    values[1530] = decodeString(3775, 5621);
    values[1531] = decodeString(3774, -32344);
    values[1532] = decodeString(3769, -30218);
    values[1533] = decodeString(3768, -2612);
    values[1534] = decodeString(3771, 25257);
    values[1535] = decodeString(3770, 23880);
    // 3397 ^ 2885 = 1536.
    values[1536] = decodeString(3397, -10775);
    values[1537] = decodeString(3396, -27577);
    values[1538] = decodeString(3399, 20687);
    values[1539] = decodeString(3398, -9509);
    values[1540] = decodeString(3393, -24746);
    values[1541] = decodeString(3392, -28966);
    values[1542] = decodeString(3395, 14436);
    values[1543] = decodeString(3394, -14048);
    values[1544] = decodeString(3405, 74);
    values[1545] = decodeString(3404, 8865);
    values[1546] = decodeString(3407, 31646);
    values[1547] = decodeString(3406, 29915);
    values[1548] = decodeString(3401, 19263);
    values[1549] = decodeString(3400, 32735);
    values[1550] = decodeString(3403, -8470);
    values[1551] = decodeString(3402, 28447);
    values[1552] = decodeString(3413, -12431);
    values[1553] = decodeString(3412, 13289);
    values[1554] = decodeString(3415, 30303);
    values[1555] = decodeString(3414, 671);
    values[1556] = decodeString(3409, 6391);
    values[1557] = decodeString(3408, -22926);
    values[1558] = decodeString(3411, 20285);
    values[1559] = decodeString(3410, 8345);
    values[1560] = decodeString(3421, 11368);
    values[1561] = decodeString(3420, 18413);
    values[1562] = decodeString(3423, 18714);
    values[1563] = decodeString(3422, 5245);
    values[1564] = decodeString(3417, 25842);
    values[1565] = decodeString(3416, 269);
    values[1566] = decodeString(3419, -27996);
    values[1567] = decodeString(3418, 16549);
    values[1568] = decodeString(3429, 2867);
    values[1569] = decodeString(3428, 18088);
    values[1570] = decodeString(3431, 6057);
    values[1571] = decodeString(3430, 9340);
    values[1572] = decodeString(3425, 10316);
    values[1573] = decodeString(3424, -13211);
    values[1574] = decodeString(3427, 908);
    values[1575] = decodeString(3426, -25466);
    values[1576] = decodeString(3437, 24168);
    values[1577] = decodeString(3436, -26356);
    values[1578] = decodeString(3439, 3094);
    values[1579] = decodeString(3438, 31631);
    values[1580] = decodeString(3433, 18603);
    values[1581] = decodeString(3432, 22836);
    values[1582] = decodeString(3435, -27706);
    values[1583] = decodeString(3434, 11095);
    values[1584] = decodeString(3445, 19576);
    values[1585] = decodeString(3444, 16543);
    values[1586] = decodeString(3447, 8060);
    values[1587] = decodeString(3446, 28703);
    values[1588] = decodeString(3441, -17074);
    values[1589] = decodeString(3440, 4207);
    values[1590] = decodeString(3443, -29275);
    values[1591] = decodeString(3442, 26517);
    values[1592] = decodeString(3453, -1780);
    values[1593] = decodeString(3452, -12263);
    values[1594] = decodeString(3455, 20060);
    values[1595] = decodeString(3454, -21953);
    values[1596] = decodeString(3449, 24695);
    values[1597] = decodeString(3448, 29813);
    values[1598] = decodeString(3451, 28155);
    values[1599] = decodeString(3450, 25203);
    values[1600] = decodeString(3333, 23224);
    values[1601] = decodeString(3332, -29959);
    values[1602] = decodeString(3335, 14967);
    values[1603] = decodeString(3334, 860);
    values[1604] = decodeString(3329, -27379);
    values[1605] = decodeString(3328, 26318);
    values[1606] = decodeString(3331, -229);
    values[1607] = decodeString(3330, 12889);
    values[1608] = decodeString(3341, -10278);
    values[1609] = decodeString(3340, -27002);
    values[1610] = decodeString(3343, 323);
    values[1611] = decodeString(3342, -3982);
    values[1612] = decodeString(3337, -27026);
    values[1613] = decodeString(3336, -7782);
    values[1614] = decodeString(3339, -26585);
    values[1615] = decodeString(3338, 6615);
    values[1616] = decodeString(3349, 20533);
    values[1617] = decodeString(3348, -8582);
    values[1618] = decodeString(3351, -7503);
    values[1619] = decodeString(3350, 5676);
    values[1620] = decodeString(3345, -7269);
    values[1621] = decodeString(3344, -10360);
    values[1622] = decodeString(3347, 22425);
    values[1623] = decodeString(3346, -25044);
    values[1624] = decodeString(3357, 28664);
    values[1625] = decodeString(3356, -727);
    values[1626] = decodeString(3359, 14611);
    values[1627] = decodeString(3358, 25377);
    values[1628] = decodeString(3353, -30766);
    values[1629] = decodeString(3352, -11285);
    values[1630] = decodeString(3355, -31104);
    values[1631] = decodeString(3354, 17299);
    values[1632] = decodeString(3365, -10511);
    values[1633] = decodeString(3364, 21526);
    values[1634] = decodeString(3367, 8609);
    values[1635] = decodeString(3366, -7147);
    values[1636] = decodeString(3361, 32066);
    values[1637] = decodeString(3360, 747);
    values[1638] = decodeString(3363, 11645);
    values[1639] = decodeString(3362, -2637);
    values[1640] = decodeString(3373, -18118);
    values[1641] = decodeString(3372, 11265);
    values[1642] = decodeString(3375, -32630);
    values[1643] = decodeString(3374, 32397);
    values[1644] = decodeString(3369, -25374);
    values[1645] = decodeString(3368, -313);
    values[1646] = decodeString(3371, -4587);
    values[1647] = decodeString(3370, -21995);
    values[1648] = decodeString(3381, 6569);
    values[1649] = decodeString(3380, -13194);
    values[1650] = decodeString(3383, -3767);
    values[1651] = decodeString(3382, 29705);
    values[1652] = decodeString(3377, -15782);
    values[1653] = decodeString(3376, 7830);
    values[1654] = decodeString(3379, 31630);
    values[1655] = decodeString(3378, 147);
    values[1656] = decodeString(3389, -13795);
    values[1657] = decodeString(3388, -26379);
    values[1658] = decodeString(3391, -16232);
    values[1659] = decodeString(3390, 872);
    values[1660] = decodeString(3385, 28636);
    values[1661] = decodeString(3384, 32312);
    values[1662] = decodeString(3387, -30790);
    values[1663] = decodeString(3386, -11175);
    values[1664] = decodeString(3525, 30918);
    values[1665] = decodeString(3524, -24534);
    values[1666] = decodeString(3527, 7526);
    values[1667] = decodeString(3526, 29508);
    values[1668] = decodeString(3521, -17374);
    values[1669] = decodeString(3520, -16355);
    values[1670] = decodeString(3523, 29403);
    values[1671] = decodeString(3522, -4996);
    values[1672] = decodeString(3533, 31542);
    values[1673] = decodeString(3532, 27446);
    values[1674] = decodeString(3535, -7078);
    values[1675] = decodeString(3534, -6458);
    values[1676] = decodeString(3529, 1932);
    values[1677] = decodeString(3528, 21543);
    values[1678] = decodeString(3531, -20975);
    values[1679] = decodeString(3530, -16363);
    values[1680] = decodeString(3541, -27341);
    values[1681] = decodeString(3540, 12831);
    values[1682] = decodeString(3543, -22335);
    values[1683] = decodeString(3542, -15529);
    values[1684] = decodeString(3537, 17274);
    values[1685] = decodeString(3536, 16993);
    values[1686] = decodeString(3539, 26319);
    values[1687] = decodeString(3538, 7498);
    values[1688] = decodeString(3549, 6386);
    values[1689] = decodeString(3548, -26691);
    values[1690] = decodeString(3551, 20097);
    values[1691] = decodeString(3550, -10163);
    values[1692] = decodeString(3545, -22681);
    values[1693] = decodeString(3544, -14262);
    values[1694] = decodeString(3547, -3729);
    values[1695] = decodeString(3546, 30992);
    values[1696] = decodeString(3557, -7985);
    values[1697] = decodeString(3556, -29001);
    values[1698] = decodeString(3559, -4404);
    values[1699] = decodeString(3558, 3609);
    values[1700] = decodeString(3553, 56);
    values[1701] = decodeString(3552, 9402);
    values[1702] = decodeString(3555, -21650);
    values[1703] = decodeString(3554, 22961);
    values[1704] = decodeString(3565, 20847);
    values[1705] = decodeString(3564, 29713);
    values[1706] = decodeString(3567, -21081);
    values[1707] = decodeString(3566, 17766);
    values[1708] = decodeString(3561, -1985);
    values[1709] = decodeString(3560, -31213);
    values[1710] = decodeString(3563, 8329);
    values[1711] = decodeString(3562, -1823);
    values[1712] = decodeString(3573, -24402);
    values[1713] = decodeString(3572, 18583);
    values[1714] = decodeString(3575, -541);
    values[1715] = decodeString(3574, 32518);
    values[1716] = decodeString(3569, -29501);
    values[1717] = decodeString(3568, -8741);
    values[1718] = decodeString(3571, -2440);
    values[1719] = decodeString(3570, -11299);
    values[1720] = decodeString(3581, -3063);
    values[1721] = decodeString(3580, 20022);
    values[1722] = decodeString(3583, -28074);
    values[1723] = decodeString(3582, 3804);
    values[1724] = decodeString(3577, 31085);
    values[1725] = decodeString(3576, 24776);
    values[1726] = decodeString(3579, 8342);
    values[1727] = decodeString(3578, 5420);
    values[1728] = decodeString(3461, 4580);
    values[1729] = decodeString(3460, -29059);
    values[1730] = decodeString(3463, -7408);
    values[1731] = decodeString(3462, -14236);
    values[1732] = decodeString(3457, -18498);
    values[1733] = decodeString(3456, 5728);
    values[1734] = decodeString(3459, -28644);
    values[1735] = decodeString(3458, -31663);
    values[1736] = decodeString(3469, -10759);
    values[1737] = decodeString(3468, -5787);
    values[1738] = decodeString(3471, -13613);
    values[1739] = decodeString(3470, 7549);
    values[1740] = decodeString(3465, 28660);
    values[1741] = decodeString(3464, 15591);
    values[1742] = decodeString(3467, -29492);
    values[1743] = decodeString(3466, -5562);
    values[1744] = decodeString(3477, -14081);
    values[1745] = decodeString(3476, 20811);
    values[1746] = decodeString(3479, 8242);
    values[1747] = decodeString(3478, 30804);
    values[1748] = decodeString(3473, -23152);
    values[1749] = decodeString(3472, 14754);
    values[1750] = decodeString(3475, 10037);
    values[1751] = decodeString(3474, -1400);
    values[1752] = decodeString(3485, -8104);
    values[1753] = decodeString(3484, 29752);
    values[1754] = decodeString(3487, 12394);
    values[1755] = decodeString(3486, 31940);
    values[1756] = decodeString(3481, -27374);
    values[1757] = decodeString(3480, -6200);
    values[1758] = decodeString(3483, 26945);
    values[1759] = decodeString(3482, 32171);
    values[1760] = decodeString(3493, -26255);
    values[1761] = decodeString(3492, 5332);
    values[1762] = decodeString(3495, -11415);
    values[1763] = decodeString(3494, 7289);
    values[1764] = decodeString(3489, -13860);
    values[1765] = decodeString(3488, -19394);
    values[1766] = decodeString(3491, -3038);
    values[1767] = decodeString(3490, 24515);
    values[1768] = decodeString(3501, 32373);
    values[1769] = decodeString(3500, -7430);
    values[1770] = decodeString(3503, -24447);
    values[1771] = decodeString(3502, 1477);
    values[1772] = decodeString(3497, 13238);
    values[1773] = decodeString(3496, 6718);
    values[1774] = decodeString(3499, 1753);
    values[1775] = decodeString(3498, 29544);
    values[1776] = decodeString(3509, -10620);
    values[1777] = decodeString(3508, -176);
    values[1778] = decodeString(3511, 6178);
    values[1779] = decodeString(3510, -25165);
    values[1780] = decodeString(3505, -24808);
    values[1781] = decodeString(3504, -27728);
    values[1782] = decodeString(3507, 20208);
    values[1783] = decodeString(3506, 24240);
    values[1784] = decodeString(3517, -24269);
    values[1785] = decodeString(3516, -29126);
    values[1786] = decodeString(3519, -22413);
    values[1787] = decodeString(3518, -10464);
    values[1788] = decodeString(3513, 12833);
    values[1789] = decodeString(3512, -4145);
    values[1790] = decodeString(3515, 53);
    values[1791] = decodeString(3514, 5234);
    // 3141 ^ 2885 = 1792, the last 256-slot block before bit 11 changes.
    values[1792] = decodeString(3141, 28482);
    values[1793] = decodeString(3140, -12536);
    values[1794] = decodeString(3143, -24189);
    values[1795] = decodeString(3142, -31809);
    values[1796] = decodeString(3137, -5102);
    values[1797] = decodeString(3136, -16039);
    values[1798] = decodeString(3139, -20954);
    values[1799] = decodeString(3138, 19202);
    values[1800] = decodeString(3149, 4394);
    values[1801] = decodeString(3148, -10147);
    values[1802] = decodeString(3151, -19821);
    values[1803] = decodeString(3150, -4262);
    values[1804] = decodeString(3145, -7652);
    values[1805] = decodeString(3144, -28236);
    values[1806] = decodeString(3147, -15287);
    values[1807] = decodeString(3146, -31480);
    values[1808] = decodeString(3157, 23082);
    values[1809] = decodeString(3156, -7403);
    values[1810] = decodeString(3159, -23875);
    values[1811] = decodeString(3158, 11013);
    values[1812] = decodeString(3153, 11132);
    values[1813] = decodeString(3152, -15217);
    values[1814] = decodeString(3155, -3093);
    values[1815] = decodeString(3154, 31762);
    values[1816] = decodeString(3165, 21438);
    values[1817] = decodeString(3164, 21967);
    values[1818] = decodeString(3167, 31272);
    values[1819] = decodeString(3166, 25614);
    values[1820] = decodeString(3161, -22787);
    values[1821] = decodeString(3160, 12958);
    values[1822] = decodeString(3163, -30321);
    values[1823] = decodeString(3162, -13931);
    values[1824] = decodeString(3173, -1235);
    values[1825] = decodeString(3172, 11795);
    values[1826] = decodeString(3175, -26142);
    values[1827] = decodeString(3174, 10473);
    values[1828] = decodeString(3169, -7599);
    values[1829] = decodeString(3168, -8309);
    values[1830] = decodeString(3171, 25869);
    values[1831] = decodeString(3170, 26367);
    values[1832] = decodeString(3181, -6942);
    values[1833] = decodeString(3180, -15369);
    values[1834] = decodeString(3183, -2707);
    values[1835] = decodeString(3182, 9219);
    values[1836] = decodeString(3177, 1525);
    values[1837] = decodeString(3176, 18489);
    values[1838] = decodeString(3179, 30848);
    values[1839] = decodeString(3178, 27642);
    values[1840] = decodeString(3189, 27129);
    values[1841] = decodeString(3188, 21775);
    values[1842] = decodeString(3191, 31687);
    values[1843] = decodeString(3190, 20466);
    values[1844] = decodeString(3185, 16992);
    values[1845] = decodeString(3184, 8903);
    values[1846] = decodeString(3187, 4245);
    values[1847] = decodeString(3186, 10240);
    values[1848] = decodeString(3197, -31649);
    values[1849] = decodeString(3196, 10080);
    values[1850] = decodeString(3199, 32134);
    values[1851] = decodeString(3198, -7022);
    values[1852] = decodeString(3193, -10669);
    values[1853] = decodeString(3192, -7839);
    values[1854] = decodeString(3195, -9901);
    values[1855] = decodeString(3194, -25313);
    values[1856] = decodeString(3077, 2811);
    values[1857] = decodeString(3076, -18370);
    values[1858] = decodeString(3079, -15759);
    values[1859] = decodeString(3078, -26338);
    values[1860] = decodeString(3073, 13600);
    values[1861] = decodeString(3072, -29182);
    values[1862] = decodeString(3075, -30515);
    values[1863] = decodeString(3074, -28938);
    values[1864] = decodeString(3085, -31880);
    values[1865] = decodeString(3084, -1830);
    values[1866] = decodeString(3087, 10565);
    values[1867] = decodeString(3086, 864);
    values[1868] = decodeString(3081, 18072);
    values[1869] = decodeString(3080, 8181);
    values[1870] = decodeString(3083, -23264);
    values[1871] = decodeString(3082, -25221);
    values[1872] = decodeString(3093, -5494);
    values[1873] = decodeString(3092, -32276);
    values[1874] = decodeString(3095, 28423);
    values[1875] = decodeString(3094, 6020);
    values[1876] = decodeString(3089, 19045);
    values[1877] = decodeString(3088, -25826);
    values[1878] = decodeString(3091, 6903);
    values[1879] = decodeString(3090, -3175);
    values[1880] = decodeString(3101, -20325);
    values[1881] = decodeString(3100, 19405);
    values[1882] = decodeString(3103, 4732);
    values[1883] = decodeString(3102, 6402);
    values[1884] = decodeString(3097, -10422);
    values[1885] = decodeString(3096, 24541);
    values[1886] = decodeString(3099, 24714);
    values[1887] = decodeString(3098, 3695);
    values[1888] = decodeString(3109, 6244);
    values[1889] = decodeString(3108, 6584);
    values[1890] = decodeString(3111, 29411);
    values[1891] = decodeString(3110, -16621);
    values[1892] = decodeString(3105, -13320);
    values[1893] = decodeString(3104, -3650);
    values[1894] = decodeString(3107, -7956);
    values[1895] = decodeString(3106, -28196);
    values[1896] = decodeString(3117, -27466);
    values[1897] = decodeString(3116, -23549);
    values[1898] = decodeString(3119, 21675);
    values[1899] = decodeString(3118, -4805);
    values[1900] = decodeString(3113, -136);
    values[1901] = decodeString(3112, -23599);
    values[1902] = decodeString(3115, 141);
    values[1903] = decodeString(3114, -1805);
    values[1904] = decodeString(3125, 13538);
    values[1905] = decodeString(3124, -1224);
    values[1906] = decodeString(3127, 6470);
    values[1907] = decodeString(3126, -16352);
    values[1908] = decodeString(3121, -14035);
    values[1909] = decodeString(3120, -716);
    values[1910] = decodeString(3123, 25729);
    values[1911] = decodeString(3122, -24077);
    values[1912] = decodeString(3133, 23213);
    values[1913] = decodeString(3132, 14606);
    values[1914] = decodeString(3135, 12928);
    values[1915] = decodeString(3134, -29510);
    values[1916] = decodeString(3129, 17769);
    values[1917] = decodeString(3128, 2232);
    values[1918] = decodeString(3131, 10704);
    values[1919] = decodeString(3130, 6235);
    values[1920] = decodeString(3269, -25846);
    values[1921] = decodeString(3268, -13077);
    values[1922] = decodeString(3271, 22654);
    values[1923] = decodeString(3270, 14483);
    values[1924] = decodeString(3265, -15126);
    values[1925] = decodeString(3264, -32250);
    values[1926] = decodeString(3267, 31041);
    values[1927] = decodeString(3266, -32513);
    values[1928] = decodeString(3277, 2167);
    values[1929] = decodeString(3276, 23498);
    values[1930] = decodeString(3279, -582);
    values[1931] = decodeString(3278, 14044);
    values[1932] = decodeString(3273, 13111);
    values[1933] = decodeString(3272, 25006);
    values[1934] = decodeString(3275, -31710);
    values[1935] = decodeString(3274, -15226);
    values[1936] = decodeString(3285, 20959);
    values[1937] = decodeString(3284, 1214);
    values[1938] = decodeString(3287, -31174);
    values[1939] = decodeString(3286, -6562);
    values[1940] = decodeString(3281, 18568);
    values[1941] = decodeString(3280, 5066);
    values[1942] = decodeString(3283, 23187);
    values[1943] = decodeString(3282, -16495);
    values[1944] = decodeString(3293, 25933);
    values[1945] = decodeString(3292, -22112);
    values[1946] = decodeString(3295, 10960);
    values[1947] = decodeString(3294, -9394);
    values[1948] = decodeString(3289, -2084);
    values[1949] = decodeString(3288, -11124);
    values[1950] = decodeString(3291, -8188);
    values[1951] = decodeString(3290, -12100);
    values[1952] = decodeString(3301, -26182);
    values[1953] = decodeString(3300, 21061);
    values[1954] = decodeString(3303, 6000);
    values[1955] = decodeString(3302, -11745);
    values[1956] = decodeString(3297, 28023);
    values[1957] = decodeString(3296, -10018);
    values[1958] = decodeString(3299, 32434);
    values[1959] = decodeString(3298, -18602);
    values[1960] = decodeString(3309, -21215);
    values[1961] = decodeString(3308, 32032);
    values[1962] = decodeString(3311, 28513);
    values[1963] = decodeString(3310, 25788);
    values[1964] = decodeString(3305, -26943);
    values[1965] = decodeString(3304, 10667);
    values[1966] = decodeString(3307, -23933);
    values[1967] = decodeString(3306, 27219);
    values[1968] = decodeString(3317, -15311);
    values[1969] = decodeString(3316, 19038);
    values[1970] = decodeString(3319, 14022);
    values[1971] = decodeString(3318, 4667);
    values[1972] = decodeString(3313, -9130);
    values[1973] = decodeString(3312, -21249);
    values[1974] = decodeString(3315, 8589);
    values[1975] = decodeString(3314, -18893);
    values[1976] = decodeString(3325, 14402);
    values[1977] = decodeString(3324, -4826);
    values[1978] = decodeString(3327, 23206);
    values[1979] = decodeString(3326, 3277);
    values[1980] = decodeString(3321, 24943);
    values[1981] = decodeString(3320, -17199);
    values[1982] = decodeString(3323, 24187);
    values[1983] = decodeString(3322, 32671);
    values[1984] = decodeString(3205, -17607);
    values[1985] = decodeString(3204, -3440);
    values[1986] = decodeString(3207, -29996);
    values[1987] = decodeString(3206, 8110);
    values[1988] = decodeString(3201, -17718);
    values[1989] = decodeString(3200, 3623);
    values[1990] = decodeString(3203, 2539);
    values[1991] = decodeString(3202, 15148);
    values[1992] = decodeString(3213, 15021);
    values[1993] = decodeString(3212, -14858);
    values[1994] = decodeString(3215, 16879);
    values[1995] = decodeString(3214, -15235);
    values[1996] = decodeString(3209, -11625);
    values[1997] = decodeString(3208, -1005);
    values[1998] = decodeString(3211, -21207);
    values[1999] = decodeString(3210, -20683);
    values[2000] = decodeString(3221, 27502);
    values[2001] = decodeString(3220, 14717);
    values[2002] = decodeString(3223, 14925);
    values[2003] = decodeString(3222, -5896);
    values[2004] = decodeString(3217, 19962);
    values[2005] = decodeString(3216, -10);
    values[2006] = decodeString(3219, -22985);
    values[2007] = decodeString(3218, -27284);
    values[2008] = decodeString(3229, 21356);
    values[2009] = decodeString(3228, 231);
    values[2010] = decodeString(3231, -114);
    values[2011] = decodeString(3230, -20029);
    values[2012] = decodeString(3225, 5269);
    values[2013] = decodeString(3224, 10418);
    values[2014] = decodeString(3227, -23667);
    values[2015] = decodeString(3226, 5569);
    values[2016] = decodeString(3237, 165);
    values[2017] = decodeString(3236, 6119);
    values[2018] = decodeString(3239, -26024);
    values[2019] = decodeString(3238, -28434);
    values[2020] = decodeString(3233, -25627);
    values[2021] = decodeString(3232, -20147);
    values[2022] = decodeString(3235, -19771);
    values[2023] = decodeString(3234, 24839);
    values[2024] = decodeString(3245, -19463);
    values[2025] = decodeString(3244, 6887);
    values[2026] = decodeString(3247, 26914);
    values[2027] = decodeString(3246, 26962);
    values[2028] = decodeString(3241, -19947);
    values[2029] = decodeString(3240, -12545);
    values[2030] = decodeString(3243, 18157);
    values[2031] = decodeString(3242, -9352);
    values[2032] = decodeString(3253, -23198);
    values[2033] = decodeString(3252, 21870);
    values[2034] = decodeString(3255, 24887);
    values[2035] = decodeString(3254, -24776);
    values[2036] = decodeString(3249, -27861);
    values[2037] = decodeString(3248, 3694);
    values[2038] = decodeString(3251, 27380);
    values[2039] = decodeString(3250, -17901);
    values[2040] = decodeString(3261, 22067);
    values[2041] = decodeString(3260, -8846);
    values[2042] = decodeString(3263, 7634);
    values[2043] = decodeString(3262, -19714);
    values[2044] = decodeString(3257, 21652);
    values[2045] = decodeString(3256, 16104);
    values[2046] = decodeString(3259, 20154);
    values[2047] = decodeString(3258, 29151);
    // 837 ^ 2885 = 2048. Bit 11 of 2885 is cleared here, so from this line the first arguments
    // drop below 1024.
    values[2048] = decodeString(837, -15575);
    values[2049] = decodeString(836, 14136);
    values[2050] = decodeString(839, 7874);
    values[2051] = decodeString(838, 14900);
    values[2052] = decodeString(833, -32521);
    values[2053] = decodeString(832, -28726);
    values[2054] = decodeString(835, -11406);
    values[2055] = decodeString(834, -24367);
    values[2056] = decodeString(845, 4443);
    values[2057] = decodeString(844, -2443);
    values[2058] = decodeString(847, 16689);
    values[2059] = decodeString(846, -10474);
    values[2060] = decodeString(841, 31187);
    values[2061] = decodeString(840, -23157);
    values[2062] = decodeString(843, -19326);
    values[2063] = decodeString(842, 27664);
    values[2064] = decodeString(853, 31090);
    values[2065] = decodeString(852, 9862);
    values[2066] = decodeString(855, 7938);
    values[2067] = decodeString(854, 8645);
    values[2068] = decodeString(849, 5759);
    values[2069] = decodeString(848, -11218);
    values[2070] = decodeString(851, 32031);
    values[2071] = decodeString(850, 22671);
    values[2072] = decodeString(861, 31874);
    values[2073] = decodeString(860, 9634);
    values[2074] = decodeString(863, -10425);
    values[2075] = decodeString(862, 5152);
    values[2076] = decodeString(857, -2321);
    values[2077] = decodeString(856, -30257);
    values[2078] = decodeString(859, 4024);
    values[2079] = decodeString(858, -20731);
    values[2080] = decodeString(869, -26486);
    values[2081] = decodeString(868, -239);
    values[2082] = decodeString(871, 6418);
    values[2083] = decodeString(870, -28833);
    values[2084] = decodeString(865, 5092);
    values[2085] = decodeString(864, 26509);
    values[2086] = decodeString(867, -26257);
    values[2087] = decodeString(866, -3468);
    values[2088] = decodeString(877, 13451);
    values[2089] = decodeString(876, -12718);
    values[2090] = decodeString(879, 31418);
    values[2091] = decodeString(878, 7630);
    values[2092] = decodeString(873, -3634);
    values[2093] = decodeString(872, 5689);
    values[2094] = decodeString(875, 19719);
    values[2095] = decodeString(874, -28771);
    values[2096] = decodeString(885, -19230);
    values[2097] = decodeString(884, 30051);
    values[2098] = decodeString(887, -10530);
    values[2099] = decodeString(886, -12028);
    values[2100] = decodeString(881, -7169);
    values[2101] = decodeString(880, 30815);
    values[2102] = decodeString(883, 739);
    values[2103] = decodeString(882, 25238);
    values[2104] = decodeString(893, 3486);
    values[2105] = decodeString(892, 4575);
    values[2106] = decodeString(895, 26832);
    values[2107] = decodeString(894, 20226);
    values[2108] = decodeString(889, -31449);
    values[2109] = decodeString(888, 23621);
    values[2110] = decodeString(891, -24309);
    values[2111] = decodeString(890, 11432);
    values[2112] = decodeString(773, 17883);
    values[2113] = decodeString(772, -21116);
    values[2114] = decodeString(775, 4217);
    values[2115] = decodeString(774, 2476);
    values[2116] = decodeString(769, 4076);
    values[2117] = decodeString(768, 31561);
    values[2118] = decodeString(771, 18595);
    values[2119] = decodeString(770, -30755);
    values[2120] = decodeString(781, 31270);
    values[2121] = decodeString(780, -6651);
    values[2122] = decodeString(783, 21758);
    values[2123] = decodeString(782, -10227);
    values[2124] = decodeString(777, -19530);
    values[2125] = decodeString(776, 13793);
    values[2126] = decodeString(779, -16027);
    values[2127] = decodeString(778, -8522);
    values[2128] = decodeString(789, 20597);
    values[2129] = decodeString(788, 16639);
    values[2130] = decodeString(791, 32388);
    values[2131] = decodeString(790, 5413);
    values[2132] = decodeString(785, -4955);
    values[2133] = decodeString(784, 17368);
    values[2134] = decodeString(787, -11440);
    values[2135] = decodeString(786, 3949);
    values[2136] = decodeString(797, -20497);
    values[2137] = decodeString(796, -31079);
    values[2138] = decodeString(799, 23834);
    values[2139] = decodeString(798, -7911);
    values[2140] = decodeString(793, -9513);
    values[2141] = decodeString(792, -5577);
    values[2142] = decodeString(795, 18477);
    values[2143] = decodeString(794, -7679);
    values[2144] = decodeString(805, 19112);
    values[2145] = decodeString(804, 10982);
    values[2146] = decodeString(807, 2860);
    values[2147] = decodeString(806, 20480);
    values[2148] = decodeString(801, -6100);
    values[2149] = decodeString(800, -4724);
    values[2150] = decodeString(803, 12600);
    values[2151] = decodeString(802, -4498);
    values[2152] = decodeString(813, -32154);
    values[2153] = decodeString(812, -30725);
    values[2154] = decodeString(815, 27578);
    values[2155] = decodeString(814, 12907);
    values[2156] = decodeString(809, 21813);
    values[2157] = decodeString(808, 11329);
    values[2158] = decodeString(811, 18858);
    values[2159] = decodeString(810, 4119);
    values[2160] = decodeString(821, -2537);
    values[2161] = decodeString(820, -18487);
    values[2162] = decodeString(823, -4137);
    values[2163] = decodeString(822, 21966);
    values[2164] = decodeString(817, 20743);
    values[2165] = decodeString(816, 7610);
    values[2166] = decodeString(819, -3805);
    values[2167] = decodeString(818, -2867);
    values[2168] = decodeString(829, -22618);
    values[2169] = decodeString(828, -15542);
    values[2170] = decodeString(831, -27365);
    values[2171] = decodeString(830, -30311);
    values[2172] = decodeString(825, -15113);
    values[2173] = decodeString(824, -3891);
    values[2174] = decodeString(827, 29640);
    values[2175] = decodeString(826, -2391);
    values[2176] = decodeString(965, -12991);
    values[2177] = decodeString(964, 9637);
    values[2178] = decodeString(967, -27502);
    values[2179] = decodeString(966, 1912);
    values[2180] = decodeString(961, -11563);
    values[2181] = decodeString(960, -13559);
    values[2182] = decodeString(963, -3707);
    values[2183] = decodeString(962, -20108);
    values[2184] = decodeString(973, 6827);
    values[2185] = decodeString(972, -2669);
    values[2186] = decodeString(975, 13164);
    values[2187] = decodeString(974, -15695);
    values[2188] = decodeString(969, 25735);
    values[2189] = decodeString(968, -24015);
    values[2190] = decodeString(971, -8991);
    values[2191] = decodeString(970, -6736);
    values[2192] = decodeString(981, -1376);
    values[2193] = decodeString(980, 8816);
    values[2194] = decodeString(983, 2145);
    values[2195] = decodeString(982, 25537);
    values[2196] = decodeString(977, -18293);
    values[2197] = decodeString(976, -14845);
    values[2198] = decodeString(979, -19066);
    values[2199] = decodeString(978, -20786);
    values[2200] = decodeString(989, -24871);
    values[2201] = decodeString(988, 25038);
    values[2202] = decodeString(991, -23190);
    values[2203] = decodeString(990, -9483);
    values[2204] = decodeString(985, -6537);
    values[2205] = decodeString(984, 16202);
    values[2206] = decodeString(987, -1448);
    values[2207] = decodeString(986, 1644);
    values[2208] = decodeString(997, -381);
    values[2209] = decodeString(996, 8206);
    values[2210] = decodeString(999, -27296);
    values[2211] = decodeString(998, 25968);
    values[2212] = decodeString(993, 4854);
    values[2213] = decodeString(992, 16640);
    values[2214] = decodeString(995, -8769);
    values[2215] = decodeString(994, 7673);
    values[2216] = decodeString(1005, 15192);
    values[2217] = decodeString(1004, -6598);
    values[2218] = decodeString(1007, -13863);
    values[2219] = decodeString(1006, -24894);
    values[2220] = decodeString(1001, -774);
    values[2221] = decodeString(1000, -23050);
    values[2222] = decodeString(1003, -18327);
    values[2223] = decodeString(1002, 24694);
    values[2224] = decodeString(1013, 30367);
    values[2225] = decodeString(1012, 2249);
    values[2226] = decodeString(1015, 15851);
    values[2227] = decodeString(1014, -21223);
    values[2228] = decodeString(1009, -27059);
    values[2229] = decodeString(1008, 9172);
    values[2230] = decodeString(1011, 21252);
    values[2231] = decodeString(1010, 14368);
    values[2232] = decodeString(1021, -25122);
    values[2233] = decodeString(1020, 24936);
    values[2234] = decodeString(1023, 26297);
    values[2235] = decodeString(1022, -26173);
    values[2236] = decodeString(1017, 17727);
    values[2237] = decodeString(1016, 16772);
    values[2238] = decodeString(1019, -10500);
    values[2239] = decodeString(1018, -10075);
    values[2240] = decodeString(901, 22218);
    values[2241] = decodeString(900, 16769);
    values[2242] = decodeString(903, 26259);
    values[2243] = decodeString(902, -12351);
    values[2244] = decodeString(897, 20359);
    values[2245] = decodeString(896, 29784);
    values[2246] = decodeString(899, -6479);
    values[2247] = decodeString(898, -27044);
    values[2248] = decodeString(909, -8555);
    values[2249] = decodeString(908, 10853);
    values[2250] = decodeString(911, -31339);
    values[2251] = decodeString(910, 8037);
    values[2252] = decodeString(905, 18721);
    values[2253] = decodeString(904, 5005);
    values[2254] = decodeString(907, -30474);
    values[2255] = decodeString(906, -27465);
    values[2256] = decodeString(917, -3853);
    values[2257] = decodeString(916, -28676);
    values[2258] = decodeString(919, -25581);
    values[2259] = decodeString(918, -25570);
    values[2260] = decodeString(913, 14248);
    values[2261] = decodeString(912, -7714);
    // 915 ^ 2885 = 2262, the last slot this method fills. These slots and the ones fillValues
    // fills from 4518 upward are disjoint, so the two methods never overwrite each other.
    values[2262] = decodeString(915, 1039);
  }

    // Fills one range of the value table with decoded strings.
    private static void fillValues() {
        // 6883 ^ 2885 = 4518. Bit 12 is set in these first arguments and carries over into the
        // slot, and the lines then run without a gap up to the last array index.
        values[4518] = decodeString(6883, 32136);
        values[4519] = decodeString(6882, 26457);
        values[4520] = decodeString(6893, 24947);
        values[4521] = decodeString(6892, 25668);
        values[4522] = decodeString(6895, 9234);
        values[4523] = decodeString(6894, 8145);
        values[4524] = decodeString(6889, -21634);
        values[4525] = decodeString(6888, 360);
        values[4526] = decodeString(6891, -29646);
        values[4527] = decodeString(6890, -11682);
        values[4528] = decodeString(6901, -4866);
        values[4529] = decodeString(6900, -27031);
        values[4530] = decodeString(6903, -11711);
        values[4531] = decodeString(6902, -23317);
        values[4532] = decodeString(6897, -348);
        values[4533] = decodeString(6896, 10742);
        values[4534] = decodeString(6899, -30355);
        values[4535] = decodeString(6898, -12194);
        values[4536] = decodeString(6909, 30431);
        values[4537] = decodeString(6908, 21242);
        values[4538] = decodeString(6911, -19815);
        values[4539] = decodeString(6910, 6371);
        values[4540] = decodeString(6905, -10294);
        values[4541] = decodeString(6904, 15877);
        values[4542] = decodeString(6907, 22361);
        values[4543] = decodeString(6906, 3912);
        // 6789 ^ 2885 = 4544. Same int overload and same pairing of values index with
        // decodedStrings slot as in populateLookups.
        values[4544] = decodeString(6789, 4170);
        values[4545] = decodeString(6788, 8697);
        values[4546] = decodeString(6791, -2777);
        values[4547] = decodeString(6790, 2542);
        values[4548] = decodeString(6785, -20279);
        values[4549] = decodeString(6784, -4736);
        values[4550] = decodeString(6787, -28164);
        values[4551] = decodeString(6786, -8880);
        values[4552] = decodeString(6797, -3051);
        values[4553] = decodeString(6796, 28747);
        values[4554] = decodeString(6799, -6887);
        values[4555] = decodeString(6798, -8156);
        values[4556] = decodeString(6793, -364);
        values[4557] = decodeString(6792, -21704);
        values[4558] = decodeString(6795, -31835);
        values[4559] = decodeString(6794, -18235);
        values[4560] = decodeString(6805, 9019);
        values[4561] = decodeString(6804, 32566);
        values[4562] = decodeString(6807, 17868);
        values[4563] = decodeString(6806, -7500);
        values[4564] = decodeString(6801, 11455);
        values[4565] = decodeString(6800, 4690);
        values[4566] = decodeString(6803, 15991);
        values[4567] = decodeString(6802, -25955);
        values[4568] = decodeString(6813, -15557);
        values[4569] = decodeString(6812, 12694);
        values[4570] = decodeString(6815, 4370);
        values[4571] = decodeString(6814, 22795);
        values[4572] = decodeString(6809, -5166);
        values[4573] = decodeString(6808, 6553);
        values[4574] = decodeString(6811, -7121);
        values[4575] = decodeString(6810, -19638);
        values[4576] = decodeString(6821, -13334);
        values[4577] = decodeString(6820, 3601);
        values[4578] = decodeString(6823, -9637);
        values[4579] = decodeString(6822, 30191);
        values[4580] = decodeString(6817, -13073);
        values[4581] = decodeString(6816, -30437);
        values[4582] = decodeString(6819, 22531);
        values[4583] = decodeString(6818, -5327);
        values[4584] = decodeString(6829, 28233);
        values[4585] = decodeString(6828, -32599);
        values[4586] = decodeString(6831, -29750);
        values[4587] = decodeString(6830, 13408);
        values[4588] = decodeString(6825, -3236);
        values[4589] = decodeString(6824, 30279);
        values[4590] = decodeString(6827, -18710);
        values[4591] = decodeString(6826, 1687);
        values[4592] = decodeString(6837, -7387);
        values[4593] = decodeString(6836, 25095);
        values[4594] = decodeString(6839, -9486);
        values[4595] = decodeString(6838, -9699);
        values[4596] = decodeString(6833, -14288);
        values[4597] = decodeString(6832, -1369);
        values[4598] = decodeString(6835, 8359);
        values[4599] = decodeString(6834, 29433);
        values[4600] = decodeString(6845, -20359);
        values[4601] = decodeString(6844, 17897);
        values[4602] = decodeString(6847, -14415);
        values[4603] = decodeString(6846, -13257);
        values[4604] = decodeString(6841, 18308);
        values[4605] = decodeString(6840, 27659);
        values[4606] = decodeString(6843, 28147);
        values[4607] = decodeString(6842, 16447);
        // 6469 ^ 2885 = 4608.
        values[4608] = decodeString(6469, -20698);
        values[4609] = decodeString(6468, 25861);
        values[4610] = decodeString(6471, 27401);
        values[4611] = decodeString(6470, 16009);
        values[4612] = decodeString(6465, -32724);
        values[4613] = decodeString(6464, -32677);
        values[4614] = decodeString(6467, -29846);
        values[4615] = decodeString(6466, -11958);
        values[4616] = decodeString(6477, -10504);
        values[4617] = decodeString(6476, 2377);
        values[4618] = decodeString(6479, -13625);
        values[4619] = decodeString(6478, -10349);
        values[4620] = decodeString(6473, -31255);
        values[4621] = decodeString(6472, 28630);
        values[4622] = decodeString(6475, 6053);
        values[4623] = decodeString(6474, -5743);
        values[4624] = decodeString(6485, 32217);
        values[4625] = decodeString(6484, 24756);
        values[4626] = decodeString(6487, 1733);
        values[4627] = decodeString(6486, -12065);
        values[4628] = decodeString(6481, 21795);
        values[4629] = decodeString(6480, -2240);
        values[4630] = decodeString(6483, -31083);
        values[4631] = decodeString(6482, -28651);
        values[4632] = decodeString(6493, 7451);
        values[4633] = decodeString(6492, -21031);
        values[4634] = decodeString(6495, 20847);
        values[4635] = decodeString(6494, 24599);
        values[4636] = decodeString(6489, 12328);
        values[4637] = decodeString(6488, 15566);
        values[4638] = decodeString(6491, -22319);
        values[4639] = decodeString(6490, 24639);
        values[4640] = decodeString(6501, -28884);
        values[4641] = decodeString(6500, -8877);
        values[4642] = decodeString(6503, -20489);
        values[4643] = decodeString(6502, -23184);
        values[4644] = decodeString(6497, 27565);
        values[4645] = decodeString(6496, 31581);
        values[4646] = decodeString(6499, -25684);
        values[4647] = decodeString(6498, 19916);
        values[4648] = decodeString(6509, 11524);
        values[4649] = decodeString(6508, -17518);
        values[4650] = decodeString(6511, 25696);
        values[4651] = decodeString(6510, -285);
        values[4652] = decodeString(6505, -19963);
        values[4653] = decodeString(6504, -3045);
        values[4654] = decodeString(6507, 31833);
        values[4655] = decodeString(6506, -17580);
        values[4656] = decodeString(6517, -8594);
        values[4657] = decodeString(6516, 2441);
        values[4658] = decodeString(6519, 7879);
        values[4659] = decodeString(6518, 23324);
        values[4660] = decodeString(6513, -4652);
        values[4661] = decodeString(6512, -11234);
        values[4662] = decodeString(6515, 27475);
        values[4663] = decodeString(6514, -5218);
        values[4664] = decodeString(6525, -5070);
        values[4665] = decodeString(6524, -4397);
        values[4666] = decodeString(6527, 2673);
        values[4667] = decodeString(6526, 4145);
        values[4668] = decodeString(6521, 31137);
        values[4669] = decodeString(6520, -2188);
        values[4670] = decodeString(6523, -10749);
        values[4671] = decodeString(6522, -24449);
        values[4672] = decodeString(6405, 2170);
        values[4673] = decodeString(6404, 25643);
        values[4674] = decodeString(6407, 5165);
        values[4675] = decodeString(6406, 5992);
        values[4676] = decodeString(6401, 18223);
        values[4677] = decodeString(6400, 4843);
        values[4678] = decodeString(6403, -23827);
        values[4679] = decodeString(6402, 5194);
        values[4680] = decodeString(6413, -25921);
        values[4681] = decodeString(6412, 9466);
        values[4682] = decodeString(6415, 24946);
        values[4683] = decodeString(6414, -23420);
        values[4684] = decodeString(6409, -11920);
        values[4685] = decodeString(6408, 8492);
        values[4686] = decodeString(6411, -3061);
        values[4687] = decodeString(6410, 16089);
        values[4688] = decodeString(6421, 9240);
        values[4689] = decodeString(6420, 4904);
        values[4690] = decodeString(6423, -2444);
        values[4691] = decodeString(6422, 26695);
        values[4692] = decodeString(6417, -21974);
        values[4693] = decodeString(6416, -14469);
        values[4694] = decodeString(6419, -17596);
        values[4695] = decodeString(6418, 1701);
        values[4696] = decodeString(6429, -3302);
        values[4697] = decodeString(6428, -22060);
        values[4698] = decodeString(6431, 23142);
        values[4699] = decodeString(6430, -17677);
        values[4700] = decodeString(6425, 21932);
        values[4701] = decodeString(6424, -22801);
        values[4702] = decodeString(6427, 28997);
        values[4703] = decodeString(6426, -12174);
        values[4704] = decodeString(6437, 27858);
        values[4705] = decodeString(6436, -24696);
        values[4706] = decodeString(6439, -26222);
        values[4707] = decodeString(6438, 32009);
        values[4708] = decodeString(6433, 16646);
        values[4709] = decodeString(6432, 10535);
        values[4710] = decodeString(6435, 3486);
        values[4711] = decodeString(6434, -17996);
        values[4712] = decodeString(6445, 4085);
        values[4713] = decodeString(6444, -30029);
        values[4714] = decodeString(6447, -10287);
        values[4715] = decodeString(6446, -23166);
        values[4716] = decodeString(6441, 23992);
        values[4717] = decodeString(6440, 8135);
        values[4718] = decodeString(6443, 23573);
        values[4719] = decodeString(6442, -5866);
        values[4720] = decodeString(6453, -24123);
        values[4721] = decodeString(6452, -2507);
        values[4722] = decodeString(6455, -23586);
        values[4723] = decodeString(6454, 32595);
        values[4724] = decodeString(6449, -1210);
        values[4725] = decodeString(6448, -2555);
        values[4726] = decodeString(6451, 1615);
        values[4727] = decodeString(6450, -17426);
        values[4728] = decodeString(6461, -11727);
        values[4729] = decodeString(6460, 561);
        values[4730] = decodeString(6463, -17497);
        values[4731] = decodeString(6462, -30136);
        values[4732] = decodeString(6457, 27002);
        values[4733] = decodeString(6456, -31204);
        values[4734] = decodeString(6459, 18607);
        values[4735] = decodeString(6458, -9357);
        // 6597 ^ 2885 = 4736.
        values[4736] = decodeString(6597, 28949);
        values[4737] = decodeString(6596, -21613);
        values[4738] = decodeString(6599, 21712);
        values[4739] = decodeString(6598, 21563);
        values[4740] = decodeString(6593, 12812);
        values[4741] = decodeString(6592, -15986);
        values[4742] = decodeString(6595, -24688);
        values[4743] = decodeString(6594, -32468);
        values[4744] = decodeString(6605, 20540);
        values[4745] = decodeString(6604, 8126);
        values[4746] = decodeString(6607, 16966);
        values[4747] = decodeString(6606, 17137);
        values[4748] = decodeString(6601, 3629);
        values[4749] = decodeString(6600, 22524);
        values[4750] = decodeString(6603, 24689);
        values[4751] = decodeString(6602, -31764);
        values[4752] = decodeString(6613, 18464);
        values[4753] = decodeString(6612, -1916);
        values[4754] = decodeString(6615, 18287);
        values[4755] = decodeString(6614, 26960);
        values[4756] = decodeString(6609, 18769);
        values[4757] = decodeString(6608, 8505);
        values[4758] = decodeString(6611, -23412);
        values[4759] = decodeString(6610, -28970);
        values[4760] = decodeString(6621, -4713);
        values[4761] = decodeString(6620, 9851);
        values[4762] = decodeString(6623, 10200);
        values[4763] = decodeString(6622, 23068);
        values[4764] = decodeString(6617, 26534);
        values[4765] = decodeString(6616, 16893);
        values[4766] = decodeString(6619, 17999);
        values[4767] = decodeString(6618, 30786);
        values[4768] = decodeString(6629, 9274);
        values[4769] = decodeString(6628, 23163);
        values[4770] = decodeString(6631, 10356);
        values[4771] = decodeString(6630, 19526);
        values[4772] = decodeString(6625, -11631);
        values[4773] = decodeString(6624, -23067);
        values[4774] = decodeString(6627, -22999);
        values[4775] = decodeString(6626, -30647);
        values[4776] = decodeString(6637, -16874);
        values[4777] = decodeString(6636, -8541);
        values[4778] = decodeString(6639, -20120);
        values[4779] = decodeString(6638, 1408);
        values[4780] = decodeString(6633, 3868);
        values[4781] = decodeString(6632, 10357);
        values[4782] = decodeString(6635, -10411);
        values[4783] = decodeString(6634, 12656);
        values[4784] = decodeString(6645, -2458);
        values[4785] = decodeString(6644, -13606);
        values[4786] = decodeString(6647, -32213);
        values[4787] = decodeString(6646, -14359);
        values[4788] = decodeString(6641, -25244);
        values[4789] = decodeString(6640, -32490);
        values[4790] = decodeString(6643, -8457);
        values[4791] = decodeString(6642, 12909);
        values[4792] = decodeString(6653, -8058);
        values[4793] = decodeString(6652, 2200);
        values[4794] = decodeString(6655, 27468);
        values[4795] = decodeString(6654, -20331);
        values[4796] = decodeString(6649, -16520);
        values[4797] = decodeString(6648, 28469);
        values[4798] = decodeString(6651, 29916);
        values[4799] = decodeString(6650, -26810);
        values[4800] = decodeString(6533, 13488);
        values[4801] = decodeString(6532, 25924);
        values[4802] = decodeString(6535, -25049);
        values[4803] = decodeString(6534, -31359);
        values[4804] = decodeString(6529, -30256);
        values[4805] = decodeString(6528, -19003);
        values[4806] = decodeString(6531, -13519);
        values[4807] = decodeString(6530, 13447);
        values[4808] = decodeString(6541, -24678);
        values[4809] = decodeString(6540, -17017);
        values[4810] = decodeString(6543, -9658);
        values[4811] = decodeString(6542, -15064);
        values[4812] = decodeString(6537, -13682);
        values[4813] = decodeString(6536, -32399);
        values[4814] = decodeString(6539, 31794);
        values[4815] = decodeString(6538, -15981);
        values[4816] = decodeString(6549, 18396);
        values[4817] = decodeString(6548, -31751);
        values[4818] = decodeString(6551, -21535);
        values[4819] = decodeString(6550, 14199);
        values[4820] = decodeString(6545, 3369);
        values[4821] = decodeString(6544, -1541);
        values[4822] = decodeString(6547, 11553);
        values[4823] = decodeString(6546, 7811);
        values[4824] = decodeString(6557, 17444);
        values[4825] = decodeString(6556, 23427);
        values[4826] = decodeString(6559, -6622);
        values[4827] = decodeString(6558, 11346);
        values[4828] = decodeString(6553, 21378);
        values[4829] = decodeString(6552, 9781);
        values[4830] = decodeString(6555, 26695);
        values[4831] = decodeString(6554, -25876);
        values[4832] = decodeString(6565, 32016);
        values[4833] = decodeString(6564, 30867);
        values[4834] = decodeString(6567, 24146);
        values[4835] = decodeString(6566, 6225);
        values[4836] = decodeString(6561, -26586);
        values[4837] = decodeString(6560, 23315);
        values[4838] = decodeString(6563, 24938);
        values[4839] = decodeString(6562, -30762);
        values[4840] = decodeString(6573, -17260);
        values[4841] = decodeString(6572, -29732);
        values[4842] = decodeString(6575, 31516);
        values[4843] = decodeString(6574, 6893);
        values[4844] = decodeString(6569, 16419);
        values[4845] = decodeString(6568, -1559);
        values[4846] = decodeString(6571, -19917);
        values[4847] = decodeString(6570, -30684);
        values[4848] = decodeString(6581, -27176);
        values[4849] = decodeString(6580, -2287);
        values[4850] = decodeString(6583, 25464);
        values[4851] = decodeString(6582, 1833);
        values[4852] = decodeString(6577, -26972);
        values[4853] = decodeString(6576, -32416);
        values[4854] = decodeString(6579, -12554);
        values[4855] = decodeString(6578, -14916);
        values[4856] = decodeString(6589, -3855);
        values[4857] = decodeString(6588, 25370);
        values[4858] = decodeString(6591, 21633);
        values[4859] = decodeString(6590, -27590);
        values[4860] = decodeString(6585, -21510);
        values[4861] = decodeString(6584, 1440);
        values[4862] = decodeString(6587, -13823);
        values[4863] = decodeString(6586, 15180);
        // 6213 ^ 2885 = 4864.
        values[4864] = decodeString(6213, 10467);
        values[4865] = decodeString(6212, 14897);
        values[4866] = decodeString(6215, 29306);
        values[4867] = decodeString(6214, 27792);
        values[4868] = decodeString(6209, -6586);
        values[4869] = decodeString(6208, 13572);
        values[4870] = decodeString(6211, 18666);
        values[4871] = decodeString(6210, 23948);
        values[4872] = decodeString(6221, -24885);
        values[4873] = decodeString(6220, 23140);
        values[4874] = decodeString(6223, -376);
        values[4875] = decodeString(6222, 2606);
        values[4876] = decodeString(6217, 8789);
        values[4877] = decodeString(6216, 16938);
        values[4878] = decodeString(6219, -29598);
        values[4879] = decodeString(6218, -30382);
        values[4880] = decodeString(6229, 12550);
        values[4881] = decodeString(6228, 32725);
        values[4882] = decodeString(6231, 32266);
        values[4883] = decodeString(6230, 19033);
        values[4884] = decodeString(6225, 578);
        values[4885] = decodeString(6224, -15655);
        values[4886] = decodeString(6227, -27838);
        values[4887] = decodeString(6226, 26392);
        values[4888] = decodeString(6237, 10459);
        values[4889] = decodeString(6236, -12055);
        values[4890] = decodeString(6239, 20844);
        values[4891] = decodeString(6238, 10779);
        values[4892] = decodeString(6233, -13415);
        values[4893] = decodeString(6232, -20250);
        values[4894] = decodeString(6235, -12187);
        values[4895] = decodeString(6234, -3565);
        values[4896] = decodeString(6245, -8142);
        values[4897] = decodeString(6244, -32748);
        values[4898] = decodeString(6247, -16409);
        values[4899] = decodeString(6246, -5961);
        values[4900] = decodeString(6241, -32131);
        values[4901] = decodeString(6240, 24451);
        values[4902] = decodeString(6243, -28615);
        values[4903] = decodeString(6242, 6789);
        values[4904] = decodeString(6253, 3138);
        values[4905] = decodeString(6252, -25566);
        values[4906] = decodeString(6255, 32155);
        values[4907] = decodeString(6254, 16380);
        values[4908] = decodeString(6249, 10061);
        values[4909] = decodeString(6248, -1393);
        values[4910] = decodeString(6251, 8682);
        values[4911] = decodeString(6250, -29386);
        values[4912] = decodeString(6261, 9217);
        values[4913] = decodeString(6260, -7544);
        // Slots 4913 and 4914 share the key -7544, yet each decodes its own encoded entry, so
        // equal keys do not mean equal strings.
        values[4914] = decodeString(6263, -7544);
        values[4915] = decodeString(6262, -22480);
        values[4916] = decodeString(6257, 31425);
        values[4917] = decodeString(6256, 13296);
        values[4918] = decodeString(6259, 23770);
        values[4919] = decodeString(6258, -23929);
        values[4920] = decodeString(6269, -1954);
        values[4921] = decodeString(6268, 20591);
        values[4922] = decodeString(6271, 8245);
        values[4923] = decodeString(6270, 23672);
        values[4924] = decodeString(6265, -15947);
        values[4925] = decodeString(6264, 30358);
        values[4926] = decodeString(6267, 2179);
        values[4927] = decodeString(6266, 23514);
        values[4928] = decodeString(6149, -1775);
        values[4929] = decodeString(6148, 31465);
        values[4930] = decodeString(6151, -30867);
        values[4931] = decodeString(6150, -12185);
        values[4932] = decodeString(6145, -609);
        values[4933] = decodeString(6144, 22524);
        values[4934] = decodeString(6147, -9547);
        values[4935] = decodeString(6146, -23385);
        values[4936] = decodeString(6157, 22829);
        values[4937] = decodeString(6156, 16150);
        values[4938] = decodeString(6159, -25057);
        values[4939] = decodeString(6158, -22319);
        values[4940] = decodeString(6153, 13341);
        values[4941] = decodeString(6152, 16814);
        values[4942] = decodeString(6155, -591);
        values[4943] = decodeString(6154, -20275);
        values[4944] = decodeString(6165, 19959);
        values[4945] = decodeString(6164, -21380);
        values[4946] = decodeString(6167, -24427);
        values[4947] = decodeString(6166, -24798);
        values[4948] = decodeString(6161, -26169);
        values[4949] = decodeString(6160, -6069);
        values[4950] = decodeString(6163, -12814);
        values[4951] = decodeString(6162, 1093);
        values[4952] = decodeString(6173, 4037);
        values[4953] = decodeString(6172, 17585);
        values[4954] = decodeString(6175, -1088);
        values[4955] = decodeString(6174, 14703);
        values[4956] = decodeString(6169, -25538);
        values[4957] = decodeString(6168, -14354);
        values[4958] = decodeString(6171, 21221);
        values[4959] = decodeString(6170, 13972);
        values[4960] = decodeString(6181, 22433);
        values[4961] = decodeString(6180, -18141);
        values[4962] = decodeString(6183, 12939);
        values[4963] = decodeString(6182, -30401);
        values[4964] = decodeString(6177, 30335);
        values[4965] = decodeString(6176, 4929);
        values[4966] = decodeString(6179, -26951);
        values[4967] = decodeString(6178, 26793);
        values[4968] = decodeString(6189, 6616);
        values[4969] = decodeString(6188, -20649);
        values[4970] = decodeString(6191, -12748);
        values[4971] = decodeString(6190, -31561);
        values[4972] = decodeString(6185, -17482);
        values[4973] = decodeString(6184, 3802);
        values[4974] = decodeString(6187, 32418);
        values[4975] = decodeString(6186, 2085);
        values[4976] = decodeString(6197, -11348);
        values[4977] = decodeString(6196, 28238);
        values[4978] = decodeString(6199, 30501);
        values[4979] = decodeString(6198, 4168);
        values[4980] = decodeString(6193, -4304);
        values[4981] = decodeString(6192, -31618);
        values[4982] = decodeString(6195, 6814);
        values[4983] = decodeString(6194, 15104);
        values[4984] = decodeString(6205, 30324);
        values[4985] = decodeString(6204, 21144);
        values[4986] = decodeString(6207, 23268);
        values[4987] = decodeString(6206, -7944);
        values[4988] = decodeString(6201, -31355);
        values[4989] = decodeString(6200, -18622);
        values[4990] = decodeString(6203, -3344);
        values[4991] = decodeString(6202, 13122);
        // 6341 ^ 2885 = 4992.
        values[4992] = decodeString(6341, 32758);
        values[4993] = decodeString(6340, 21814);
        values[4994] = decodeString(6343, 14272);
        values[4995] = decodeString(6342, -12534);
        values[4996] = decodeString(6337, 31410);
        values[4997] = decodeString(6336, 30501);
        values[4998] = decodeString(6339, -1005);
        values[4999] = decodeString(6338, -26214);
        values[5000] = decodeString(6349, 938);
        values[5001] = decodeString(6348, -18124);
        values[5002] = decodeString(6351, -20128);
        values[5003] = decodeString(6350, 4158);
        values[5004] = decodeString(6345, -25609);
        values[5005] = decodeString(6344, -32046);
        values[5006] = decodeString(6347, 7872);
        values[5007] = decodeString(6346, -5374);
        values[5008] = decodeString(6357, 14556);
        values[5009] = decodeString(6356, 30767);
        values[5010] = decodeString(6359, -19905);
        values[5011] = decodeString(6358, -10378);
        values[5012] = decodeString(6353, 30211);
        values[5013] = decodeString(6352, -7078);
        values[5014] = decodeString(6355, -30633);
        values[5015] = decodeString(6354, 7303);
        values[5016] = decodeString(6365, 8483);
        values[5017] = decodeString(6364, 26269);
        values[5018] = decodeString(6367, 10200);
        values[5019] = decodeString(6366, -12033);
        values[5020] = decodeString(6361, 20874);
        values[5021] = decodeString(6360, 997);
        values[5022] = decodeString(6363, -10379);
        values[5023] = decodeString(6362, -23395);
        values[5024] = decodeString(6373, 6771);
        values[5025] = decodeString(6372, 25338);
        values[5026] = decodeString(6375, 26174);
        values[5027] = decodeString(6374, 30124);
        values[5028] = decodeString(6369, -26577);
        values[5029] = decodeString(6368, 3151);
        values[5030] = decodeString(6371, -31214);
        values[5031] = decodeString(6370, 26935);
        values[5032] = decodeString(6381, -28205);
        values[5033] = decodeString(6380, 16939);
        values[5034] = decodeString(6383, 22899);
        values[5035] = decodeString(6382, 18851);
        values[5036] = decodeString(6377, 32074);
        values[5037] = decodeString(6376, -15622);
        values[5038] = decodeString(6379, -2963);
        values[5039] = decodeString(6378, -15830);
        values[5040] = decodeString(6389, -32582);
        values[5041] = decodeString(6388, 8611);
        values[5042] = decodeString(6391, 25366);
        values[5043] = decodeString(6390, -6143);
        values[5044] = decodeString(6385, 32721);
        values[5045] = decodeString(6384, -29964);
        values[5046] = decodeString(6387, -12695);
        values[5047] = decodeString(6386, -8256);
        values[5048] = decodeString(6397, 22217);
        values[5049] = decodeString(6396, 30830);
        values[5050] = decodeString(6399, -4985);
        values[5051] = decodeString(6398, -16618);
        values[5052] = decodeString(6393, -26675);
        values[5053] = decodeString(6392, 13601);
        values[5054] = decodeString(6395, 30674);
        values[5055] = decodeString(6394, 23781);
        values[5056] = decodeString(6277, 7116);
        values[5057] = decodeString(6276, -10335);
        values[5058] = decodeString(6279, 31719);
        values[5059] = decodeString(6278, -14978);
        values[5060] = decodeString(6273, 13075);
        values[5061] = decodeString(6272, -19948);
        values[5062] = decodeString(6275, 6445);
        values[5063] = decodeString(6274, 31393);
        values[5064] = decodeString(6285, -29197);
        values[5065] = decodeString(6284, 22330);
        values[5066] = decodeString(6287, 15143);
        values[5067] = decodeString(6286, -31069);
        values[5068] = decodeString(6281, 8748);
        values[5069] = decodeString(6280, -21900);
        values[5070] = decodeString(6283, 16063);
        values[5071] = decodeString(6282, 12536);
        values[5072] = decodeString(6293, -18212);
        values[5073] = decodeString(6292, 840);
        values[5074] = decodeString(6295, 19946);
        values[5075] = decodeString(6294, -30343);
        values[5076] = decodeString(6289, 4496);
        values[5077] = decodeString(6288, 23306);
        values[5078] = decodeString(6291, -27277);
        values[5079] = decodeString(6290, 29873);
        values[5080] = decodeString(6301, -20408);
        values[5081] = decodeString(6300, 30846);
        values[5082] = decodeString(6303, 9468);
        values[5083] = decodeString(6302, 4011);
        values[5084] = decodeString(6297, 19610);
        values[5085] = decodeString(6296, 27892);
        values[5086] = decodeString(6299, -4258);
        values[5087] = decodeString(6298, 24703);
        values[5088] = decodeString(6309, 11594);
        values[5089] = decodeString(6308, -5110);
        values[5090] = decodeString(6311, 7859);
        values[5091] = decodeString(6310, 8714);
        values[5092] = decodeString(6305, 23151);
        values[5093] = decodeString(6304, 6663);
        values[5094] = decodeString(6307, 8367);
        values[5095] = decodeString(6306, -8069);
        values[5096] = decodeString(6317, -25660);
        values[5097] = decodeString(6316, -29311);
        values[5098] = decodeString(6319, -21180);
        values[5099] = decodeString(6318, 3956);
        values[5100] = decodeString(6313, -29816);
        values[5101] = decodeString(6312, -10369);
        values[5102] = decodeString(6315, -32665);
        values[5103] = decodeString(6314, 14069);
        values[5104] = decodeString(6325, 18901);
        values[5105] = decodeString(6324, 1877);
        values[5106] = decodeString(6327, -31596);
        values[5107] = decodeString(6326, -6961);
        values[5108] = decodeString(6321, -13066);
        values[5109] = decodeString(6320, 7712);
        values[5110] = decodeString(6323, 26726);
        values[5111] = decodeString(6322, -12177);
        values[5112] = decodeString(6333, 1758);
        values[5113] = decodeString(6332, 24808);
        values[5114] = decodeString(6335, -1956);
        values[5115] = decodeString(6334, 18021);
        values[5116] = decodeString(6329, 13122);
        values[5117] = decodeString(6328, 7064);
        values[5118] = decodeString(6331, 24074);
        values[5119] = decodeString(6330, -7445);
        // 8005 ^ 2885 = 5120. Bits 10 and 11 are now set in the first argument alongside bit 12.
        values[5120] = decodeString(8005, -28028);
        values[5121] = decodeString(8004, -10102);
        values[5122] = decodeString(8007, 3657);
        values[5123] = decodeString(8006, -15145);
        values[5124] = decodeString(8001, 28397);
        values[5125] = decodeString(8000, -6067);
        values[5126] = decodeString(8003, -15506);
        values[5127] = decodeString(8002, 3612);
        values[5128] = decodeString(8013, 26976);
        values[5129] = decodeString(8012, -24536);
        values[5130] = decodeString(8015, -5554);
        values[5131] = decodeString(8014, -17744);
        values[5132] = decodeString(8009, 1283);
        values[5133] = decodeString(8008, 18571);
        values[5134] = decodeString(8011, -6949);
        values[5135] = decodeString(8010, -10260);
        values[5136] = decodeString(8021, 4279);
        values[5137] = decodeString(8020, -14449);
        values[5138] = decodeString(8023, 3324);
        values[5139] = decodeString(8022, 4339);
        values[5140] = decodeString(8017, -7957);
        values[5141] = decodeString(8016, -32216);
        values[5142] = decodeString(8019, 26950);
        values[5143] = decodeString(8018, 1525);
        values[5144] = decodeString(8029, -11204);
        values[5145] = decodeString(8028, -16198);
        values[5146] = decodeString(8031, -1345);
        values[5147] = decodeString(8030, 29258);
        values[5148] = decodeString(8025, -8508);
        values[5149] = decodeString(8024, -25587);
        values[5150] = decodeString(8027, 5340);
        values[5151] = decodeString(8026, 3446);
        values[5152] = decodeString(8037, 20580);
        values[5153] = decodeString(8036, 25465);
        values[5154] = decodeString(8039, -22553);
        values[5155] = decodeString(8038, 12530);
        values[5156] = decodeString(8033, -31964);
        values[5157] = decodeString(8032, 8216);
        values[5158] = decodeString(8035, 17862);
        values[5159] = decodeString(8034, 2271);
        values[5160] = decodeString(8045, -27588);
        values[5161] = decodeString(8044, 29070);
        values[5162] = decodeString(8047, 5431);
        values[5163] = decodeString(8046, -24237);
        values[5164] = decodeString(8041, -9248);
        values[5165] = decodeString(8040, -27717);
        values[5166] = decodeString(8043, -4914);
        values[5167] = decodeString(8042, 6234);
        values[5168] = decodeString(8053, 8995);
        values[5169] = decodeString(8052, 6984);
        values[5170] = decodeString(8055, 26527);
        values[5171] = decodeString(8054, 23984);
        values[5172] = decodeString(8049, -28028);
        values[5173] = decodeString(8048, 9768);
        values[5174] = decodeString(8051, 15128);
        values[5175] = decodeString(8050, -29161);
        values[5176] = decodeString(8061, 463);
        values[5177] = decodeString(8060, 22607);
        values[5178] = decodeString(8063, 14186);
        values[5179] = decodeString(8062, -14024);
        values[5180] = decodeString(8057, -23930);
        values[5181] = decodeString(8056, -24740);
        values[5182] = decodeString(8059, 32291);
        values[5183] = decodeString(8058, 24969);
        values[5184] = decodeString(7941, 13575);
        values[5185] = decodeString(7940, 22180);
        values[5186] = decodeString(7943, 25170);
        values[5187] = decodeString(7942, -17794);
        values[5188] = decodeString(7937, -32586);
        values[5189] = decodeString(7936, 9686);
        values[5190] = decodeString(7939, 19788);
        values[5191] = decodeString(7938, -13360);
        values[5192] = decodeString(7949, -23231);
        values[5193] = decodeString(7948, 15828);
        values[5194] = decodeString(7951, -7776);
        values[5195] = decodeString(7950, 22095);
        values[5196] = decodeString(7945, -6195);
        values[5197] = decodeString(7944, -18387);
        values[5198] = decodeString(7947, 17361);
        values[5199] = decodeString(7946, 11282);
        values[5200] = decodeString(7957, -24964);
        values[5201] = decodeString(7956, 5854);
        values[5202] = decodeString(7959, 9733);
        values[5203] = decodeString(7958, 23618);
        values[5204] = decodeString(7953, -25632);
        values[5205] = decodeString(7952, 12667);
        values[5206] = decodeString(7955, -18269);
        values[5207] = decodeString(7954, -16462);
        values[5208] = decodeString(7965, -23252);
        values[5209] = decodeString(7964, -7209);
        values[5210] = decodeString(7967, 24871);
        values[5211] = decodeString(7966, -11301);
        values[5212] = decodeString(7961, -9140);
        values[5213] = decodeString(7960, 13705);
        values[5214] = decodeString(7963, 25597);
        values[5215] = decodeString(7962, -14154);
        values[5216] = decodeString(7973, -13178);
        values[5217] = decodeString(7972, -8266);
        values[5218] = decodeString(7975, 15781);
        values[5219] = decodeString(7974, -11753);
        values[5220] = decodeString(7969, -28997);
        values[5221] = decodeString(7968, 5542);
        values[5222] = decodeString(7971, 14791);
        values[5223] = decodeString(7970, 12460);
        values[5224] = decodeString(7981, -16240);
        values[5225] = decodeString(7980, 887);
        values[5226] = decodeString(7983, -26470);
        values[5227] = decodeString(7982, -3621);
        values[5228] = decodeString(7977, 29440);
        values[5229] = decodeString(7976, 20599);
        values[5230] = decodeString(7979, 12163);
        values[5231] = decodeString(7978, 9548);
        values[5232] = decodeString(7989, -24014);
        values[5233] = decodeString(7988, -23320);
        values[5234] = decodeString(7991, -17028);
        values[5235] = decodeString(7990, 2322);
        values[5236] = decodeString(7985, -3746);
        values[5237] = decodeString(7984, 12357);
        values[5238] = decodeString(7987, -24024);
        values[5239] = decodeString(7986, -31738);
        values[5240] = decodeString(7997, -26827);
        values[5241] = decodeString(7996, -11299);
        values[5242] = decodeString(7999, -25287);
        values[5243] = decodeString(7998, 25209);
        values[5244] = decodeString(7993, 1295);
        values[5245] = decodeString(7992, 16861);
        values[5246] = decodeString(7995, 9952);
        values[5247] = decodeString(7994, -13610);
        // 8133 ^ 2885 = 5248.
        values[5248] = decodeString(8133, 1148);
        values[5249] = decodeString(8132, -3693);
        values[5250] = decodeString(8135, -18511);
        values[5251] = decodeString(8134, 10754);
        values[5252] = decodeString(8129, -1397);
        values[5253] = decodeString(8128, 28444);
        values[5254] = decodeString(8131, 15305);
        values[5255] = decodeString(8130, -16395);
        values[5256] = decodeString(8141, -1795);
        values[5257] = decodeString(8140, 8239);
        values[5258] = decodeString(8143, -16146);
        values[5259] = decodeString(8142, 30002);
        values[5260] = decodeString(8137, 3648);
        values[5261] = decodeString(8136, 2196);
        values[5262] = decodeString(8139, 25659);
        values[5263] = decodeString(8138, 26274);
        values[5264] = decodeString(8149, 25655);
        values[5265] = decodeString(8148, 16737);
        values[5266] = decodeString(8151, -23001);
        values[5267] = decodeString(8150, 21458);
        values[5268] = decodeString(8145, 5239);
        values[5269] = decodeString(8144, 11570);
        values[5270] = decodeString(8147, -2364);
        values[5271] = decodeString(8146, -14365);
        values[5272] = decodeString(8157, 15741);
        values[5273] = decodeString(8156, -26300);
        values[5274] = decodeString(8159, -17216);
        values[5275] = decodeString(8158, 5699);
        values[5276] = decodeString(8153, 24146);
        values[5277] = decodeString(8152, 7805);
        values[5278] = decodeString(8155, 31905);
        values[5279] = decodeString(8154, 2424);
        values[5280] = decodeString(8165, -20645);
        values[5281] = decodeString(8164, 10046);
        values[5282] = decodeString(8167, 1701);
        values[5283] = decodeString(8166, 9143);
        values[5284] = decodeString(8161, -1133);
        values[5285] = decodeString(8160, 16542);
        values[5286] = decodeString(8163, -28309);
        values[5287] = decodeString(8162, -11201);
        values[5288] = decodeString(8173, -11886);
        values[5289] = decodeString(8172, 17712);
        values[5290] = decodeString(8175, -19879);
        values[5291] = decodeString(8174, -31330);
        values[5292] = decodeString(8169, -13214);
        values[5293] = decodeString(8168, -11923);
        values[5294] = decodeString(8171, -17802);
        values[5295] = decodeString(8170, -5968);
        values[5296] = decodeString(8181, -18477);
        values[5297] = decodeString(8180, 11097);
        values[5298] = decodeString(8183, -17090);
        values[5299] = decodeString(8182, 12578);
        values[5300] = decodeString(8177, 6446);
        values[5301] = decodeString(8176, -1438);
        values[5302] = decodeString(8179, 10411);
        values[5303] = decodeString(8178, 20779);
        values[5304] = decodeString(8189, 1634);
        values[5305] = decodeString(8188, -6311);
        values[5306] = decodeString(8191, -12944);
        values[5307] = decodeString(8190, -20862);
        values[5308] = decodeString(8185, -13890);
        values[5309] = decodeString(8184, 2978);
        values[5310] = decodeString(8187, 25251);
        values[5311] = decodeString(8186, 11966);
        values[5312] = decodeString(8069, -26797);
        values[5313] = decodeString(8068, -18219);
        values[5314] = decodeString(8071, 22187);
        values[5315] = decodeString(8070, 15189);
        values[5316] = decodeString(8065, -18358);
        values[5317] = decodeString(8064, 23980);
        values[5318] = decodeString(8067, -27924);
        values[5319] = decodeString(8066, -27561);
        values[5320] = decodeString(8077, 13228);
        values[5321] = decodeString(8076, -4400);
        values[5322] = decodeString(8079, -13978);
        values[5323] = decodeString(8078, 10626);
        values[5324] = decodeString(8073, 20873);
        values[5325] = decodeString(8072, -31532);
        values[5326] = decodeString(8075, 19154);
        values[5327] = decodeString(8074, -14049);
        values[5328] = decodeString(8085, 28016);
        values[5329] = decodeString(8084, -23100);
        values[5330] = decodeString(8087, -9316);
        values[5331] = decodeString(8086, -7844);
        values[5332] = decodeString(8081, 5891);
        values[5333] = decodeString(8080, 27971);
        values[5334] = decodeString(8083, -9233);
        values[5335] = decodeString(8082, -31934);
        values[5336] = decodeString(8093, 20617);
        values[5337] = decodeString(8092, 15120);
        values[5338] = decodeString(8095, -12174);
        values[5339] = decodeString(8094, 27838);
        values[5340] = decodeString(8089, 10303);
        values[5341] = decodeString(8088, -7612);
        values[5342] = decodeString(8091, -19768);
        values[5343] = decodeString(8090, -5033);
        values[5344] = decodeString(8101, -15228);
        values[5345] = decodeString(8100, -14639);
        values[5346] = decodeString(8103, -25297);
        values[5347] = decodeString(8102, -9602);
        values[5348] = decodeString(8097, -25224);
        values[5349] = decodeString(8096, 29473);
        values[5350] = decodeString(8099, 399);
        values[5351] = decodeString(8098, -4227);
        values[5352] = decodeString(8109, 25873);
        values[5353] = decodeString(8108, -14785);
        values[5354] = decodeString(8111, -22684);
        values[5355] = decodeString(8110, 18732);
        values[5356] = decodeString(8105, -23753);
        values[5357] = decodeString(8104, -12822);
        values[5358] = decodeString(8107, 13448);
        values[5359] = decodeString(8106, 16652);
        values[5360] = decodeString(8117, -29159);
        values[5361] = decodeString(8116, -15937);
        values[5362] = decodeString(8119, -2117);
        values[5363] = decodeString(8118, -22294);
        values[5364] = decodeString(8113, 25762);
        values[5365] = decodeString(8112, 15120);
        values[5366] = decodeString(8115, 25106);
        values[5367] = decodeString(8114, 13988);
        values[5368] = decodeString(8125, 7464);
        values[5369] = decodeString(8124, -3106);
        values[5370] = decodeString(8127, -19833);
        values[5371] = decodeString(8126, -1672);
        values[5372] = decodeString(8121, 22956);
        values[5373] = decodeString(8120, 22828);
        values[5374] = decodeString(8123, 24294);
        values[5375] = decodeString(8122, 3959);
        // 7749 ^ 2885 = 5376.
        values[5376] = decodeString(7749, -5327);
        values[5377] = decodeString(7748, 3529);
        values[5378] = decodeString(7751, -9852);
        values[5379] = decodeString(7750, -5877);
        values[5380] = decodeString(7745, -14166);
        values[5381] = decodeString(7744, 26788);
        values[5382] = decodeString(7747, -3845);
        values[5383] = decodeString(7746, -2339);
        values[5384] = decodeString(7757, -25716);
        values[5385] = decodeString(7756, 31628);
        values[5386] = decodeString(7759, 27962);
        values[5387] = decodeString(7758, -8617);
        values[5388] = decodeString(7753, -6338);
        values[5389] = decodeString(7752, -4829);
        values[5390] = decodeString(7755, 14553);
        values[5391] = decodeString(7754, 18458);
        values[5392] = decodeString(7765, -30961);
        values[5393] = decodeString(7764, 15595);
        values[5394] = decodeString(7767, 3988);
        values[5395] = decodeString(7766, -14649);
        values[5396] = decodeString(7761, -19070);
        values[5397] = decodeString(7760, -15045);
        values[5398] = decodeString(7763, 22675);
        values[5399] = decodeString(7762, 11005);
        values[5400] = decodeString(7773, -12187);
        values[5401] = decodeString(7772, -27703);
        values[5402] = decodeString(7775, -21361);
        values[5403] = decodeString(7774, 9406);
        values[5404] = decodeString(7769, -1969);
        values[5405] = decodeString(7768, -29558);
        values[5406] = decodeString(7771, -6073);
        values[5407] = decodeString(7770, 27190);
        values[5408] = decodeString(7781, 7613);
        values[5409] = decodeString(7780, -2255);
        values[5410] = decodeString(7783, -12770);
        values[5411] = decodeString(7782, -32254);
        values[5412] = decodeString(7777, -12334);
        values[5413] = decodeString(7776, -4440);
        values[5414] = decodeString(7779, 10486);
        values[5415] = decodeString(7778, -25089);
        values[5416] = decodeString(7789, -23388);
        values[5417] = decodeString(7788, -11865);
        values[5418] = decodeString(7791, 1625);
        values[5419] = decodeString(7790, -26376);
        values[5420] = decodeString(7785, 2768);
        values[5421] = decodeString(7784, -22109);
        values[5422] = decodeString(7787, 9868);
        values[5423] = decodeString(7786, -18417);
        values[5424] = decodeString(7797, -13079);
        values[5425] = decodeString(7796, -74);
        values[5426] = decodeString(7799, -13422);
        values[5427] = decodeString(7798, -16684);
        values[5428] = decodeString(7793, 12284);
        values[5429] = decodeString(7792, -23627);
        values[5430] = decodeString(7795, -4656);
        values[5431] = decodeString(7794, 3906);
        values[5432] = decodeString(7805, -24602);
        values[5433] = decodeString(7804, -14661);
        values[5434] = decodeString(7807, -8144);
        values[5435] = decodeString(7806, -26629);
        values[5436] = decodeString(7801, 2639);
        values[5437] = decodeString(7800, 19460);
        values[5438] = decodeString(7803, -21200);
        values[5439] = decodeString(7802, -3498);
        values[5440] = decodeString(7685, 5205);
        values[5441] = decodeString(7684, 11837);
        values[5442] = decodeString(7687, 3026);
        values[5443] = decodeString(7686, -28655);
        values[5444] = decodeString(7681, -443);
        values[5445] = decodeString(7680, -5112);
        values[5446] = decodeString(7683, 8146);
        values[5447] = decodeString(7682, 17245);
        values[5448] = decodeString(7693, -21115);
        values[5449] = decodeString(7692, -14908);
        values[5450] = decodeString(7695, -5466);
        values[5451] = decodeString(7694, 2995);
        values[5452] = decodeString(7689, 20914);
        values[5453] = decodeString(7688, -23470);
        values[5454] = decodeString(7691, -3838);
        values[5455] = decodeString(7690, 28170);
        values[5456] = decodeString(7701, -16513);
        values[5457] = decodeString(7700, -24660);
        values[5458] = decodeString(7703, 7762);
        values[5459] = decodeString(7702, -22198);
        values[5460] = decodeString(7697, 23058);
        values[5461] = decodeString(7696, -57);
        values[5462] = decodeString(7699, -29325);
        values[5463] = decodeString(7698, -25671);
        values[5464] = decodeString(7709, 12039);
        values[5465] = decodeString(7708, 30278);
        values[5466] = decodeString(7711, -1701);
        values[5467] = decodeString(7710, 22326);
        values[5468] = decodeString(7705, -30362);
        values[5469] = decodeString(7704, -11751);
        values[5470] = decodeString(7707, 16256);
        values[5471] = decodeString(7706, 6612);
        values[5472] = decodeString(7717, -26864);
        values[5473] = decodeString(7716, -16674);
        values[5474] = decodeString(7719, -2826);
        values[5475] = decodeString(7718, -7132);
        values[5476] = decodeString(7713, -31297);
        values[5477] = decodeString(7712, -26696);
        values[5478] = decodeString(7715, 24405);
        values[5479] = decodeString(7714, 7084);
        values[5480] = decodeString(7725, 5464);
        values[5481] = decodeString(7724, -9928);
        values[5482] = decodeString(7727, 7969);
        values[5483] = decodeString(7726, -31604);
        values[5484] = decodeString(7721, 8486);
        values[5485] = decodeString(7720, -26442);
        values[5486] = decodeString(7723, -27067);
        values[5487] = decodeString(7722, -11397);
        values[5488] = decodeString(7733, -19084);
        values[5489] = decodeString(7732, 31820);
        values[5490] = decodeString(7735, 22165);
        values[5491] = decodeString(7734, 20334);
        values[5492] = decodeString(7729, 4055);
        values[5493] = decodeString(7728, -16544);
        values[5494] = decodeString(7731, -4303);
        values[5495] = decodeString(7730, 22276);
        values[5496] = decodeString(7741, 31458);
        values[5497] = decodeString(7740, -25586);
        values[5498] = decodeString(7743, 14);
        values[5499] = decodeString(7742, -12008);
        values[5500] = decodeString(7737, 22933);
        values[5501] = decodeString(7736, 22563);
        values[5502] = decodeString(7739, -10152);
        values[5503] = decodeString(7738, -20529);
        // 7877 ^ 2885 = 5504.
        values[5504] = decodeString(7877, 30708);
        values[5505] = decodeString(7876, -17445);
        values[5506] = decodeString(7879, 6716);
        values[5507] = decodeString(7878, -15380);
        values[5508] = decodeString(7873, -12926);
        values[5509] = decodeString(7872, -3894);
        values[5510] = decodeString(7875, -26290);
        values[5511] = decodeString(7874, -7984);
        values[5512] = decodeString(7885, 16235);
        values[5513] = decodeString(7884, 8289);
        values[5514] = decodeString(7887, -8060);
        values[5515] = decodeString(7886, 19792);
        values[5516] = decodeString(7881, 14085);
        values[5517] = decodeString(7880, -17223);
        values[5518] = decodeString(7883, 31624);
        values[5519] = decodeString(7882, 2880);
        values[5520] = decodeString(7893, -26152);
        values[5521] = decodeString(7892, -4129);
        values[5522] = decodeString(7895, 14182);
        values[5523] = decodeString(7894, 10768);
        values[5524] = decodeString(7889, -22509);
        values[5525] = decodeString(7888, -7039);
        values[5526] = decodeString(7891, -27753);
        values[5527] = decodeString(7890, -19504);
        values[5528] = decodeString(7901, 31927);
        values[5529] = decodeString(7900, 764);
        values[5530] = decodeString(7903, -18668);
        values[5531] = decodeString(7902, 11865);
        values[5532] = decodeString(7897, -23628);
        values[5533] = decodeString(7896, 23686);
        values[5534] = decodeString(7899, -22823);
        values[5535] = decodeString(7898, -22507);
        values[5536] = decodeString(7909, 4343);
        values[5537] = decodeString(7908, -32055);
        values[5538] = decodeString(7911, -22748);
        values[5539] = decodeString(7910, -24898);
        values[5540] = decodeString(7905, 5247);
        values[5541] = decodeString(7904, 5554);
        values[5542] = decodeString(7907, 901);
        values[5543] = decodeString(7906, -23637);
        values[5544] = decodeString(7917, -10284);
        values[5545] = decodeString(7916, 20661);
        values[5546] = decodeString(7919, 1140);
        values[5547] = decodeString(7918, 32296);
        values[5548] = decodeString(7913, -19034);
        values[5549] = decodeString(7912, -6009);
        values[5550] = decodeString(7915, -28228);
        values[5551] = decodeString(7914, -25799);
        values[5552] = decodeString(7925, -23031);
        values[5553] = decodeString(7924, -12177);
        values[5554] = decodeString(7927, 17731);
        values[5555] = decodeString(7926, 26135);
        values[5556] = decodeString(7921, 3800);
        values[5557] = decodeString(7920, -28911);
        values[5558] = decodeString(7923, 3983);
        values[5559] = decodeString(7922, -19016);
        values[5560] = decodeString(7933, -27923);
        values[5561] = decodeString(7932, 17301);
        values[5562] = decodeString(7935, 29233);
        values[5563] = decodeString(7934, 1583);
        values[5564] = decodeString(7929, 18163);
        values[5565] = decodeString(7928, 11584);
        values[5566] = decodeString(7931, -2071);
        values[5567] = decodeString(7930, 24786);
        values[5568] = decodeString(7813, -3056);
        values[5569] = decodeString(7812, -10780);
        values[5570] = decodeString(7815, -11079);
        values[5571] = decodeString(7814, 18397);
        values[5572] = decodeString(7809, 3047);
        values[5573] = decodeString(7808, -14806);
        values[5574] = decodeString(7811, 29370);
        values[5575] = decodeString(7810, -11821);
        values[5576] = decodeString(7821, -672);
        values[5577] = decodeString(7820, -7186);
        values[5578] = decodeString(7823, 13879);
        values[5579] = decodeString(7822, 27977);
        values[5580] = decodeString(7817, 11836);
        values[5581] = decodeString(7816, 26884);
        values[5582] = decodeString(7819, -11217);
        values[5583] = decodeString(7818, 16632);
        values[5584] = decodeString(7829, 18821);
        values[5585] = decodeString(7828, 32516);
        values[5586] = decodeString(7831, -745);
        values[5587] = decodeString(7830, -3818);
        values[5588] = decodeString(7825, 8558);
        values[5589] = decodeString(7824, 16397);
        values[5590] = decodeString(7827, -24246);
        values[5591] = decodeString(7826, 12205);
        values[5592] = decodeString(7837, 9949);
        values[5593] = decodeString(7836, 23833);
        values[5594] = decodeString(7839, -1525);
        values[5595] = decodeString(7838, 8145);
        values[5596] = decodeString(7833, 3802);
        values[5597] = decodeString(7832, -5366);
        values[5598] = decodeString(7835, -24517);
        values[5599] = decodeString(7834, -31277);
        values[5600] = decodeString(7845, 26673);
        values[5601] = decodeString(7844, -9544);
        values[5602] = decodeString(7847, 24113);
        values[5603] = decodeString(7846, -28651);
        values[5604] = decodeString(7841, -3992);
        values[5605] = decodeString(7840, -15652);
        values[5606] = decodeString(7843, -4083);
        values[5607] = decodeString(7842, -7201);
        values[5608] = decodeString(7853, 12560);
        values[5609] = decodeString(7852, 23593);
        values[5610] = decodeString(7855, -31301);
        values[5611] = decodeString(7854, 30728);
        values[5612] = decodeString(7849, 15787);
        values[5613] = decodeString(7848, -27167);
        values[5614] = decodeString(7851, 17842);
        values[5615] = decodeString(7850, -23442);
        values[5616] = decodeString(7861, -8831);
        values[5617] = decodeString(7860, -1034);
        values[5618] = decodeString(7863, -5623);
        values[5619] = decodeString(7862, 6510);
        values[5620] = decodeString(7857, -15124);
        values[5621] = decodeString(7856, -19167);
        values[5622] = decodeString(7859, 18111);
        values[5623] = decodeString(7858, -31015);
        values[5624] = decodeString(7869, -15847);
        values[5625] = decodeString(7868, -4060);
        values[5626] = decodeString(7871, 26881);
        values[5627] = decodeString(7870, -18293);
        values[5628] = decodeString(7865, -12754);
        values[5629] = decodeString(7864, 3308);
        values[5630] = decodeString(7867, 3573);
        values[5631] = decodeString(7866, -16225);
        // 7493 ^ 2885 = 5632.
        values[5632] = decodeString(7493, -27437);
        values[5633] = decodeString(7492, 22559);
        values[5634] = decodeString(7495, 4289);
        values[5635] = decodeString(7494, -8870);
        values[5636] = decodeString(7489, 5554);
        values[5637] = decodeString(7488, 13604);
        values[5638] = decodeString(7491, 29604);
        values[5639] = decodeString(7490, -25273);
        values[5640] = decodeString(7501, -28388);
        values[5641] = decodeString(7500, -28868);
        values[5642] = decodeString(7503, -22177);
        values[5643] = decodeString(7502, 28801);
        values[5644] = decodeString(7497, 11922);
        values[5645] = decodeString(7496, -14779);
        values[5646] = decodeString(7499, 22799);
        values[5647] = decodeString(7498, -8638);
        values[5648] = decodeString(7509, -12012);
        values[5649] = decodeString(7508, -3027);
        values[5650] = decodeString(7511, 2975);
        values[5651] = decodeString(7510, 30910);
        values[5652] = decodeString(7505, 29278);
        values[5653] = decodeString(7504, 23039);
        values[5654] = decodeString(7507, -6874);
        values[5655] = decodeString(7506, 32665);
        values[5656] = decodeString(7517, -21445);
        values[5657] = decodeString(7516, 11812);
        values[5658] = decodeString(7519, 15414);
        values[5659] = decodeString(7518, 4869);
        values[5660] = decodeString(7513, 27086);
        values[5661] = decodeString(7512, -29307);
        values[5662] = decodeString(7515, -2039);
        values[5663] = decodeString(7514, -29525);
        values[5664] = decodeString(7525, -19291);
        values[5665] = decodeString(7524, -32070);
        values[5666] = decodeString(7527, 8245);
        values[5667] = decodeString(7526, 29713);
        values[5668] = decodeString(7521, 3002);
        values[5669] = decodeString(7520, -12671);
        values[5670] = decodeString(7523, -9616);
        values[5671] = decodeString(7522, 1039);
        values[5672] = decodeString(7533, -21912);
        values[5673] = decodeString(7532, -31107);
        values[5674] = decodeString(7535, -2726);
        values[5675] = decodeString(7534, 19102);
        values[5676] = decodeString(7529, -23764);
        values[5677] = decodeString(7528, 12324);
        values[5678] = decodeString(7531, -23848);
        values[5679] = decodeString(7530, 31678);
        values[5680] = decodeString(7541, 20671);
        values[5681] = decodeString(7540, -5514);
        values[5682] = decodeString(7543, 940);
        values[5683] = decodeString(7542, 31222);
        // Key 15 has low byte 15 and high byte 0. With offset 19, the even seed is 15 - 19 + 256 =
        // 252 and the odd seed is 0 - 19 + 256 = 237, which shows the wrap-around in the decoder.
        values[5684] = decodeString(7537, 15);
        values[5685] = decodeString(7536, 8463);
        values[5686] = decodeString(7539, -27992);
        values[5687] = decodeString(7538, -8137);
        values[5688] = decodeString(7549, 29331);
        values[5689] = decodeString(7548, -23417);
        values[5690] = decodeString(7551, 27563);
        values[5691] = decodeString(7550, -18095);
        values[5692] = decodeString(7545, 24068);
        values[5693] = decodeString(7544, 3901);
        values[5694] = decodeString(7547, -9659);
        values[5695] = decodeString(7546, 13767);
        values[5696] = decodeString(7429, -21633);
        values[5697] = decodeString(7428, 29988);
        values[5698] = decodeString(7431, 11560);
        values[5699] = decodeString(7430, -17823);
        values[5700] = decodeString(7425, -7426);
        values[5701] = decodeString(7424, 21113);
        values[5702] = decodeString(7427, -11773);
        values[5703] = decodeString(7426, -19791);
        values[5704] = decodeString(7437, -4190);
        values[5705] = decodeString(7436, -18182);
        values[5706] = decodeString(7439, 5121);
        values[5707] = decodeString(7438, 28310);
        values[5708] = decodeString(7433, -26973);
        values[5709] = decodeString(7432, 18503);
        values[5710] = decodeString(7435, -13953);
        values[5711] = decodeString(7434, 3668);
        values[5712] = decodeString(7445, -2803);
        values[5713] = decodeString(7444, -26325);
        values[5714] = decodeString(7447, 23637);
        values[5715] = decodeString(7446, 7312);
        values[5716] = decodeString(7441, -29688);
        values[5717] = decodeString(7440, -22447);
        values[5718] = decodeString(7443, 16990);
        values[5719] = decodeString(7442, -20644);
        values[5720] = decodeString(7453, -3484);
        values[5721] = decodeString(7452, 2313);
        values[5722] = decodeString(7455, -31149);
        values[5723] = decodeString(7454, -8430);
        values[5724] = decodeString(7449, 16852);
        values[5725] = decodeString(7448, -3468);
        values[5726] = decodeString(7451, 20817);
        values[5727] = decodeString(7450, -15516);
        values[5728] = decodeString(7461, -7505);
        values[5729] = decodeString(7460, -6312);
        values[5730] = decodeString(7463, -1793);
        values[5731] = decodeString(7462, -7465);
        values[5732] = decodeString(7457, -16337);
        values[5733] = decodeString(7456, 22958);
        values[5734] = decodeString(7459, -29420);
        values[5735] = decodeString(7458, 26965);
        values[5736] = decodeString(7469, 7261);
        values[5737] = decodeString(7468, 5492);
        values[5738] = decodeString(7471, -32336);
        values[5739] = decodeString(7470, -113);
        values[5740] = decodeString(7465, 782);
        values[5741] = decodeString(7464, -3581);
        values[5742] = decodeString(7467, 7175);
        values[5743] = decodeString(7466, 23962);
        values[5744] = decodeString(7477, -15749);
        values[5745] = decodeString(7476, 7814);
        values[5746] = decodeString(7479, 18567);
        values[5747] = decodeString(7478, -15376);
        values[5748] = decodeString(7473, -15646);
        values[5749] = decodeString(7472, 2592);
        values[5750] = decodeString(7475, -6954);
        values[5751] = decodeString(7474, -13112);
        values[5752] = decodeString(7485, -21155);
        values[5753] = decodeString(7484, 22078);
        values[5754] = decodeString(7487, 15002);
        values[5755] = decodeString(7486, -32413);
        values[5756] = decodeString(7481, 28272);
        values[5757] = decodeString(7480, 325);
        values[5758] = decodeString(7483, 24717);
        values[5759] = decodeString(7482, 16966);
        // 7621 ^ 2885 = 5760.
        values[5760] = decodeString(7621, -22575);
        values[5761] = decodeString(7620, -25127);
        values[5762] = decodeString(7623, 23062);
        values[5763] = decodeString(7622, 26872);
        values[5764] = decodeString(7617, -13275);
        values[5765] = decodeString(7616, 11791);
        values[5766] = decodeString(7619, -24001);
        values[5767] = decodeString(7618, -28928);
        values[5768] = decodeString(7629, -19405);
        values[5769] = decodeString(7628, -30249);
        values[5770] = decodeString(7631, -315);
        values[5771] = decodeString(7630, 11038);
        values[5772] = decodeString(7625, -5703);
        values[5773] = decodeString(7624, 12428);
        values[5774] = decodeString(7627, 29946);
        values[5775] = decodeString(7626, 1511);
        values[5776] = decodeString(7637, 12149);
        values[5777] = decodeString(7636, 19499);
        values[5778] = decodeString(7639, 21862);
        values[5779] = decodeString(7638, 20735);
        values[5780] = decodeString(7633, 6546);
        values[5781] = decodeString(7632, 16469);
        values[5782] = decodeString(7635, -6939);
        values[5783] = decodeString(7634, 9382);
        values[5784] = decodeString(7645, 23395);
        values[5785] = decodeString(7644, -19982);
        values[5786] = decodeString(7647, 29574);
        values[5787] = decodeString(7646, 3903);
        values[5788] = decodeString(7641, -6419);
        values[5789] = decodeString(7640, -22834);
        values[5790] = decodeString(7643, -8158);
        values[5791] = decodeString(7642, -8439);
        values[5792] = decodeString(7653, 31354);
        values[5793] = decodeString(7652, -20812);
        values[5794] = decodeString(7655, 25374);
        values[5795] = decodeString(7654, 5946);
        values[5796] = decodeString(7649, -3658);
        values[5797] = decodeString(7648, -22778);
        values[5798] = decodeString(7651, -5172);
        values[5799] = decodeString(7650, 12846);
        values[5800] = decodeString(7661, -4511);
        values[5801] = decodeString(7660, 19588);
        values[5802] = decodeString(7663, 15554);
        values[5803] = decodeString(7662, -5539);
        values[5804] = decodeString(7657, 28312);
        values[5805] = decodeString(7656, -32291);
        values[5806] = decodeString(7659, 15509);
        values[5807] = decodeString(7658, -28866);
        values[5808] = decodeString(7669, -23113);
        values[5809] = decodeString(7668, 1205);
        values[5810] = decodeString(7671, 31530);
        values[5811] = decodeString(7670, -29407);
        values[5812] = decodeString(7665, 29838);
        values[5813] = decodeString(7664, 31102);
        values[5814] = decodeString(7667, 23881);
        values[5815] = decodeString(7666, 1033);
        values[5816] = decodeString(7677, 23591);
        values[5817] = decodeString(7676, -24625);
        values[5818] = decodeString(7679, 20380);
        values[5819] = decodeString(7678, 19759);
        values[5820] = decodeString(7673, 15611);
        values[5821] = decodeString(7672, -1709);
        values[5822] = decodeString(7675, -27215);
        values[5823] = decodeString(7674, -3704);
        values[5824] = decodeString(7557, 22519);
        values[5825] = decodeString(7556, 2734);
        values[5826] = decodeString(7559, 23647);
        values[5827] = decodeString(7558, -21321);
        values[5828] = decodeString(7553, 16925);
        values[5829] = decodeString(7552, -31437);
        values[5830] = decodeString(7555, 5390);
        values[5831] = decodeString(7554, 31983);
        values[5832] = decodeString(7565, 16138);
        values[5833] = decodeString(7564, 12174);
        values[5834] = decodeString(7567, 26198);
        values[5835] = decodeString(7566, 25223);
        values[5836] = decodeString(7561, 29476);
        values[5837] = decodeString(7560, -16846);
        values[5838] = decodeString(7563, -30467);
        values[5839] = decodeString(7562, -9817);
        values[5840] = decodeString(7573, -20103);
        values[5841] = decodeString(7572, -23964);
        values[5842] = decodeString(7575, 5821);
        values[5843] = decodeString(7574, -30977);
        values[5844] = decodeString(7569, 16774);
        values[5845] = decodeString(7568, 20453);
        values[5846] = decodeString(7571, -29596);
        values[5847] = decodeString(7570, 5134);
        values[5848] = decodeString(7581, 1445);
        values[5849] = decodeString(7580, -1330);
        values[5850] = decodeString(7583, -28065);
        values[5851] = decodeString(7582, 27166);
        values[5852] = decodeString(7577, -13860);
        values[5853] = decodeString(7576, -13728);
        values[5854] = decodeString(7579, -13427);
        values[5855] = decodeString(7578, -26653);
        values[5856] = decodeString(7589, 1542);
        values[5857] = decodeString(7588, 26604);
        values[5858] = decodeString(7591, -22318);
        values[5859] = decodeString(7590, -21242);
        values[5860] = decodeString(7585, 9272);
        values[5861] = decodeString(7584, 24740);
        values[5862] = decodeString(7587, -11653);
        values[5863] = decodeString(7586, 12566);
        values[5864] = decodeString(7597, 27870);
        values[5865] = decodeString(7596, 24436);
        values[5866] = decodeString(7599, -27058);
        values[5867] = decodeString(7598, 22714);
        values[5868] = decodeString(7593, 29582);
        values[5869] = decodeString(7592, 18881);
        values[5870] = decodeString(7595, 21652);
        values[5871] = decodeString(7594, -11835);
        values[5872] = decodeString(7605, -30510);
        values[5873] = decodeString(7604, 22678);
        // 7607 ^ 2885 = 5874, the final index of the 5875-slot arrays.
        values[5874] = decodeString(7607, 6330);
    }

    /**
     * Returns the Class for a key pair. The long decoder gives the slot. A String still in values
     * means the class is not loaded yet, so the name in classNames is loaded with Class.forName
     * and the Class replaces the String in values. On later calls the slot holds the Class and is
     * returned at once. An empty slot makes this method return null.
     */
    private static Class resolveClass(long p1, long p2) {
        Class clazz = null;

        // This call also decodes classNames[id] on first use, which makes the name readable below.
        // It runs outside the try, so its exceptions are not wrapped.
        int id = decodeString(p1, p2);
        Object value = values[id];

        try {
            if (value instanceof String) {
                // classNames, not values, holds the loadable name; values still holds the
                // first-stage text.
                String cn = classNames[id];
                // Class.forName with one argument uses this class's own loader and runs the
                // target's static initialization.
                clazz = Class.forName(cn);
                // Replacing the String with the Class is the cache: the next call sees a
                // non-String value and skips loading. A failed load leaves the String in place, so
                // every later call tries Class.forName again.
                values[id] = clazz;
                return clazz;
            }
        }
        catch (Exception ex) {
            // Only Exceptions are caught, and only their toString text is kept, with no cause
            // attached. Errors from loading or linking, such as NoClassDefFoundError, pass through
            // unchanged.
            throw new RuntimeException(ex.toString());
        }

        // Primitive slots and already loaded slots end here; the non-String object in the slot is
        // cast to Class.
        clazz = (Class)value;
        return clazz;
    }

    /**
     * Returns the field declared directly in clazz with this name and exactly this type, or null.
     * getDeclaredFields includes private fields but not inherited ones, so callers walk
     * superclasses and interfaces themselves.
     */
    private static Field findDeclaredField(Class clazz,String name, Class ftype) {
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            String fname = field.getName();

            if (fname.equals(name)) {
                Class ft = field.getType();

                // Types are compared by identity, so a field of type Integer never matches
                // int.class and a subclass type never matches its superclass. Java source allows
                // only one field of a given name per class, so a type mismatch here leads to null.
                if (ft == ftype) {
                    return field;
                }
            }
        }

        // No field in this class passed both the name test and the type test.
        return null;
    }

    /**
     * Searches clazz, then its superinterfaces depth-first, for the field; the first hit wins.
     * resolveField calls it only with interfaces, so superclasses are not visited here.
     */
    private static Field findField(Class clazz,String name, Class ftype) {
        Field field = findDeclaredField(clazz,name,ftype);

        if (field != null) {
            return field;
        }

        // Each superinterface is searched together with its own superinterfaces before the next
        // sibling. For A extending B and C, the order is A, B, B's parents, then C.
        Class[] intfs = clazz.getInterfaces();

        if (intfs != null) {
            for (int c = 0; c < intfs.length; c++) {
                clazz = intfs[c];

                // The parameter clazz is reused as the loop variable. The recursion ends because
                // interface hierarchies cannot form cycles.
                field = findField(clazz,name,ftype);

                if (field != null) {
                    return field;
                }
            }
        }

        // Null here means neither clazz nor any of its superinterfaces declares the field.
        return null;
    }

    /**
     * Returns the Field for a key pair. On the first call, the slot's descriptor is parsed and the
     * field is searched in the declaring class, the interfaces of each class, and then up the
     * superclasses. The result replaces the String in values, so later calls return it directly.
     * If nothing matches, a RuntimeException is thrown.
     */
    public static Field resolveField(long p1, long p2) {
        // After this call, classNames[id] holds the decoded descriptor if values[id] was still a
        // String.
        int id = decodeString(p1, p2);
        Object o = values[id];

        // A cached Field skips all parsing; a null or other non-String slot goes to the cast at
        // the end.
        if (o instanceof String) {
            Field fd;
            Field writeField;
            // Entry holds the declaring class id, the field name and the field type id, separated by '\b'
            String cn = classNames[id];

            int x = 0;
            // The first '\b' ends the declaring class key. A descriptor without one makes indexOf
            // return -1, and substring then throws StringIndexOutOfBoundsException.
            int pos = cn.indexOf('\b', x);
            String classNameFromPos0 = cn.substring(x, pos);
            // The key is written in base 36 and may carry a leading sign. A value outside the long
            // range throws NumberFormatException.
            long l1 = Long.parseLong(classNameFromPos0,36);
            // With a second key of 0, the long decoder's mixed value is the parsed number itself,
            // so its top 18 bits are the slot. Slot 3, for example, needs a number from 3·2^46 up
            // to 4·2^46 - 1.
            long l2 = 0;

            // The declaring class is resolved, and cached in its own slot, before the field name
            // is read.
            Class declaringClass = resolveClass(l1, l2);

            x = pos;
            ++x;
            // The second '\b' ends the field name. The text between the two separators is used
            // exactly, with no trimming.
            pos = cn.indexOf('\b', x);
            classNameFromPos0 = cn.substring(x, pos);
            x = pos;
            ++x;
            String fieldName = classNameFromPos0;
            // Everything after the second separator is the type key, so the descriptor has exactly
            // two '\b' characters. A third one would end up inside the base-36 text and fail to
            // parse.
            classNameFromPos0 = cn.substring(x);
            l1 = Long.parseLong(classNameFromPos0,36);
            long l3 = 0;
            // The field type comes from its own slot, which may be a primitive slot such as
            // int.class in slot 9.
            Class classOfField = resolveClass(l1, l3);

            Class clazz = declaringClass;
            // Walks up from the declaring class. Each class is checked for a directly declared
            // field, then its interfaces are checked, then the loop moves to its superclass.
            while ((fd = findDeclaredField(clazz, fieldName,classOfField)) == null) {
                Class[] intfs = clazz.getInterfaces();

                if (intfs != null) {
                    for (int c = 0; c < intfs.length; ++c) {
                        // A match in an interface wins over anything in superclasses further up,
                        // and it is cached in values like a direct match.
                        if ((writeField = findField(intfs[c], fieldName,classOfField)) != null) {
                            values[id] = writeField;
                            return writeField;
                        }
                    }
                }

                // Once Object's own fields and interfaces have been checked, no class is left, so
                // the search fails.
                if (clazz.getName().equals("java.lang.Object")) {
                    StringBuffer buff = new StringBuffer();
                    // The message lists the declaring class, the field type and the field name, in
                    // that order, separated by spaces.
                    buff.append("NoSuchFieldException in ").append(declaringClass.getName()).append(' ').append(classOfField.getName()).append(' ').append(fieldName);
                    throw new RuntimeException(buff.toString());
                }
                // Apart from Object, handled above, getSuperclass returns null only for
                // interfaces, primitive types and void; only then does the fallback below run.
                if ((clazz = clazz.getSuperclass()) != null) continue;
                // With no superclass, the walk continues at the class resolved from this fixed
                // key, the same key resolveMethod uses in the same position.
                clazz = resolveClass(118088891112005L, 0L);
            }
            // Caching the Field in values makes the next call for this slot return it right after
            // the instanceof check.
            values[id] = fd;
            return fd;
        }
        // Returns the cached Field, or the slot's non-String content cast to Field; a null slot
        // returns null.
        return (Field)o;
    }

    /**
     * Returns a method declared directly in clazz whose name, return type and parameter types all
     * match exactly, or null. getDeclaredMethods includes private and static methods but not
     * inherited ones.
     */
    private static Method findDeclaredMethod(Class clazz, String name, Class rtype, int paramLen, Class[] params) {
        Method[] methods = clazz.getDeclaredMethods();

        for (Method method : methods) {
            String mname = method.getName();

            // Overloads share a name, so the name test only narrows the list.
            if (!mname.equals(name)) continue;

            Class returnType = method.getReturnType();

            // Identity test: a method declared to return Object does not match a descriptor naming
            // String, and a method with no result matches only void.class.
            if (returnType != rtype) continue;

            Class[] mparams = method.getParameterTypes();

            // The count is compared before the element loop, so params must hold at least paramLen
            // entries; resolveMethod passes params.length.
            if (mparams.length == paramLen) {
                int cc = 0;
                // Walks the parameters in order. Reaching cc == paramLen with no mismatch means
                // every type matched; with zero parameters this happens at once.
                while (true) {
                    if (cc >= paramLen) {
                        return method;
                    }
                    // Any one differing parameter type drops this candidate, and the outer loop
                    // tries the next method.
                    if (mparams[cc] != params[cc]) break;
                    ++cc;
                }
            }
        }

        return null;
    }

    /**
     * Checks clazz, then its superinterfaces depth-first, and returns the first match.
     * Superclasses are not searched here.
     */
    private static Method findMethod(Class clazz, String name, Class rtype, int paramLen, Class[] params) {
        Method method = findDeclaredMethod(clazz,name,rtype,paramLen,params);

        if (method != null) {
            return method;
        }

        Class[] intfs = clazz.getInterfaces();

        if (intfs != null) {
            for (int c = 0; c < intfs.length; c++) {
                clazz = intfs[c];

                // The recursion covers interfaces of interfaces, so a method declared two levels
                // up an interface chain is still found.
                method = findMethod(clazz,name,rtype,paramLen,params);

                if (method != null) {
                    return method;
                }
            }
        }

        return null;
    }

    /**
     * Returns the Method for a key pair. Phase one searches the declaring class and its
     * superclasses for a declared match; phase two searches the interfaces found along the same
     * chain. The match replaces the String in values. If nothing matches, a RuntimeException
     * listing the signature is thrown.
     */
    public static Method resolveMethod(long p1, long p2) {
        int id = decodeString(p1, p2);
        Object o = values[id];

        // Only the first call for a slot parses; a cached Method returns through the cast at the
        // end.
        if (o instanceof String) {
            // Entry holds the declaring class id, the method name, the parameter type ids and
            // finally the return type id, each followed by '\b'
            String cn = classNames[id];

            int x = 0;
            int pos = cn.indexOf('\b', x);
            String classNameFromPos0 = cn.substring(x, pos);
            // Same base-36 class key as in resolveField, resolved with a second key of 0.
            long l1 = Long.parseLong(classNameFromPos0,36);
            long l2 = 0;

            Class declaringClass = resolveClass(l1, l2);

            x = pos;
            ++x;
            // The second '\b' ends the method name, and pos stays on it as the starting point for
            // counting the type keys.
            pos = cn.indexOf('\b', x);
            classNameFromPos0 = cn.substring(x, pos);
            x = pos;
            ++x;
            String methodName = classNameFromPos0;
            // c counts the '\b' characters after the name, one per type key. For K\bm\bA\bB\bR\b,
            // the loop steps over the separators after A, B and R, then exits on -1 with c = 3.
            int c = -1;

            // Each pass moves one past the current separator before searching, so the same
            // separator is never counted twice.
            do {
                ++c;
                ++pos;
            } while ((pos = cn.indexOf('\b', pos)) > -1);

            // The last key is the return type, so there are c - 1 parameters. A descriptor with no
            // key after the name leaves c at 0 and the array size negative, which throws
            // NegativeArraySizeException.
            int paramLen = c - 1;
            Class[] params = new Class[paramLen];
            // rtype ends up holding the class of the last key, which is the return type.
            Class rtype = null;

            // x2 starts at the first type key; each pass resolves one key and jumps past its
            // separator. Every key needs a '\b' after it; without a final separator, indexOf
            // returns -1 and substring throws.
            int x2 = x;
            for (int n = 0; n < c; ++n) {
                pos = cn.indexOf('\b', x2);
                classNameFromPos0 = cn.substring(x2, pos);
                l1 = Long.parseLong(classNameFromPos0, 36);
                long l3 = 0;
                // Every key is resolved and cached in its own slot, including the return type,
                // before any search starts.
                rtype = resolveClass(l1, l3);

                // Only the first c - 1 classes are parameters; the last pass leaves the return
                // type in rtype.
                if (n < paramLen) {
                    params[n] = rtype;
                }
                x2 = pos;
                ++x2;
            }

            Class clazz = declaringClass;
            Method mm = null;

            // Phase one looks for a declared method on the declaring class and on each superclass,
            // stopping at the first match.
            while ((mm = findDeclaredMethod(clazz, methodName,rtype,params.length,params)) == null) {
                // The walk ends at java.lang.Object. Object's own methods are still checked,
                // because the search call in the loop condition runs before this test.
                if (clazz.getName().equals("java.lang.Object")) break;
                // A null superclass, which happens for an interface or primitive declaring class,
                // resolves the fixed fallback key and then ends phase one; the fallback class is
                // not searched in this phase.
                if ((clazz = clazz.getSuperclass()) == null) {
                    resolveClass(118088891112005L, 0L);
                    break;
                }
            }

            // A phase-one match is cached and returned, so interface methods are considered only
            // when no class in the chain declares the method.
            if (mm != null) {
                values[id] = mm;
                return mm;
            }
            // Phase two restarts at the declaring class and looks through each class's interfaces,
            // including their superinterfaces.
            clazz = declaringClass;
            mm = null;

            do {
                Class[] intfs;

                if ((intfs = clazz.getInterfaces()) != null) {
                    for (c = 0; c < intfs.length; ++c) {
                        // The first interface match is cached like a class match. c is reused as
                        // the loop index, since its count is no longer needed.
                        if ((mm = findMethod(intfs[c], methodName,rtype,params.length,params)) == null) continue;
                        values[id] = mm;
                        return mm;
                    }
                }

                // The walk stops after Object, which has no interfaces.
                if (clazz.getName().equals("java.lang.Object")) break;
                if ((clazz = clazz.getSuperclass()) != null) continue;
                // Unlike phase one, the fallback class becomes the next class examined here, so
                // its interfaces and superclasses are searched too.
                clazz = resolveClass(118088891112005L, 0L);
            } while (true);

            StringBuffer buff = new StringBuffer();
            // The message names the declaring class, the return type and the method name, then the
            // parameter types in parentheses.
            buff.append("NoSuchMethodException in ").append(declaringClass.getName()).append(' ').append(rtype.getName()).append(' ').append(methodName).append('(');
            c = 0;

            // Appends the parameter names joined by a comma and space, so int and long give int,
            // long. With no parameters the parentheses stay empty.
            while (c < params.length) {
                buff.append(params[c].getName());
                if (++c >= params.length) continue;
                buff.append(", ");
            }

            buff.append(')');
            // No class or interface on either walk matched. Nothing is cached, so the next call
            // parses and searches again.
            throw new RuntimeException(buff.toString());
        }
        // Returns the cached Method, or the slot's non-String content cast to Method.
        return (Method)o;
    }

    /**
     * Wraps one reference without spreading it: an Object[] argument becomes the single element,
     * and null gives a one-element array holding null.
     */
    public static Object[] packArgs(Object arg) {
        Object[] array = new Object[1];
        array[0] = arg;
        return array;
    }

    /**
     * The long is boxed with Long.valueOf, which shares instances for -128 to 127. Callers must
     * read element 0 as a Long, not an Integer.
     */
    public static Object[] packArgs(long l1, Object o) {
        Object[] array = new Object[2];
        array[0] = l1;
        array[1] = o;
        return array;
    }

    /**
     * Elements follow parameter order, so this overload and the (long, Object) one give
     * mirror-image arrays for the same two values.
     */
    public static Object[] packArgs(Object o, long l1) {
        Object[] array = new Object[2];
        array[0] = o;
        array[1] = l1;
        return array;
    }

    /**
     * Both chars box to Character and the int to Integer. Passing an int where a char parameter
     * stands needs a cast, since method invocation does not narrow.
     */
    public static Object[] packArgs(char ch1, char ch2, int i1) {
        Object[] array = new Object[3];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        return array;
    }

    /**
     * Returns a new zero-length array on every call, so callers should test its length, not its
     * identity.
     */
    public static Object[] packArgs() {
        return new Object[0];
    }

    /**
     * Stores the two references as given; the objects themselves are shared with the caller.
     */
    public static Object[] packArgs(Object o1, Object o2) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = o2;
        return array;
    }

    /**
     * A char, short or byte argument also lands here, widened to int before boxing, so element 0
     * is an Integer rather than a Character.
     */
    public static Object[] packArgs(int i1) {
        Object[] array = new Object[1];
        array[0] = i1;
        return array;
    }

    /**
     * Boolean.valueOf yields one of two shared instances, so element 0 is Boolean.TRUE or
     * Boolean.FALSE.
     */
    public static Object[] packArgs(boolean b1) {
        Object[] array = new Object[1];
        array[0] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    /**
     * Named pack rather than packArgs. A call chooses only among methods with the name it uses, so
     * this does not compete with packArgs overloads of the same shape.
     */
    public static Object[] pack(long l1, Object o1, Object o2, Object o3, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, Object o2, char ch2, Object o3, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = ch1;
        array[2] = o2;
        array[3] = ch2;
        array[4] = o3;
        array[5] = i1;
        return array;
    }

    /**
     * Reached only with a long argument; an int argument prefers packArgs(int).
     */
    public static Object[] packArgs(long l1) {
        Object[] array = new Object[1];
        array[0] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(long l1, long l2) {
        Object[] array = new Object[2];
        array[0] = l1;
        array[1] = l2;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, Object o2) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, Object o3, long l1) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = l1;
        return array;
    }

    public static Object[] packArgs(boolean b1, long l1) {
        Object[] array = new Object[2];
        array[0] = b1;
        array[1] = l1;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1, Object o2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = i1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, int i1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = i1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, char ch1, char ch2, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = ch2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, Object o2, Object o3) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, char ch2, int i1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        array[4] = o2;
        array[5] = o3;
        array[6] = o4;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, char ch1, Object o3, char ch2, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = o3;
        array[4] = ch2;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, long l2) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = l2;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(long l1, boolean b1) {
        Object[] array = new Object[2];
        array[0] = l1;
        array[1] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, long l1, boolean b2) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = b1;
        array[2] = l1;
        array[3] = b2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3, Object o4) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        array[4] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, char ch1, char ch2, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = b1;
        array[2] = ch1;
        array[3] = ch2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, boolean b1, boolean b2) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = b1;
        array[3] = b2;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = b1;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(boolean b1, char ch1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = b1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, int i1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = i1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] packArgs(boolean b1, Object o1, long l1) {
        Object[] array = new Object[3];
        array[0] = b1;
        array[1] = o1;
        array[2] = l1;
        return array;
    }

    /**
     * Two ints box to Integer. packArgs(long, int) and packArgs(long, long) also accept two ints,
     * but this exact match is the most specific and is the one chosen.
     */
    public static Object[] packArgs(int i1, int i2) {
        Object[] array = new Object[2];
        array[0] = i1;
        array[1] = i2;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, boolean b1) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, boolean b2, char ch1, char ch2, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = b1;
        array[2] = b2;
        array[3] = ch1;
        array[4] = ch2;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, boolean b1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = b1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, boolean b1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = b1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, Object o2, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = o2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, int i1, Object o2, long l2) {
        Object[] array = new Object[5];
        array[0] = l1;
        array[1] = o1;
        array[2] = i1;
        array[3] = o2;
        array[4] = l2;
        return array;
    }

    /**
     * Nine elements: the longs at positions 4 and 7 become Long and the boolean at position 8
     * becomes Boolean.
     */
    public static Object[] packArgs(Object o1, Object o2, Object o3, Object o4, long l1, Object o5, Object o6, long l2, boolean b1) {
        Object[] array = new Object[9];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = l1;
        array[5] = o5;
        array[6] = o6;
        array[7] = l2;
        array[8] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, int i1, Object o3, long l2, Object o4) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = i1;
        array[4] = o3;
        array[5] = l2;
        array[6] = o4;
        return array;
    }

    /**
     * Ten elements, the longest packArgs: the chars box at positions 2 and 5, the ints at 3 and 6,
     * and the long at 7.
     */
    public static Object[] packArgs(Object o1, Object o2, char ch1, int i1, Object o3, char ch2, int i2, long l1, Object o4, Object o5) {
        Object[] array = new Object[10];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = i1;
        array[4] = o3;
        array[5] = ch2;
        array[6] = i2;
        array[7] = l1;
        array[8] = o4;
        array[9] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, boolean b1, Object o3) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = b1;
        array[4] = o3;
        return array;
    }

    /**
     * Nine elements, with Character at positions 0 and 5 and Integer at position 6.
     */
    public static Object[] pack(char ch1, Object o1, Object o2, Object o3, Object o4, char ch2, int i1, Object o5, Object o6) {
        Object[] array = new Object[9];
        array[0] = ch1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = ch2;
        array[6] = i1;
        array[7] = o5;
        array[8] = o6;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1, Object o2, Object o3) {
        Object[] array = new Object[6];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        array[4] = o2;
        array[5] = o3;
        return array;
    }

    public static Object[] pack(long l1, Object o1, Object o2, int i1) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = i1;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = l1;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = i1;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, int i1, Object o3, long l2, int i2) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = i1;
        array[4] = o3;
        array[5] = l2;
        array[6] = i2;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, Object o2, int i1, Object o3, long l1, int i2, Object o4) {
        Object[] array = new Object[9];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = o2;
        array[4] = i1;
        array[5] = o3;
        array[6] = l1;
        array[7] = i2;
        array[8] = o4;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = l1;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, long l1) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = o5;
        array[5] = o6;
        array[6] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, Object o2, Object o3, int i1) {
        Object[] array = new Object[6];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = o2;
        array[4] = o3;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(boolean b1, boolean b2, boolean b3, int i1) {
        Object[] array = new Object[4];
        array[0] = b1;
        array[1] = b2;
        array[2] = b3;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, boolean b1, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = b1;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, Object o2, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = o2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, long l2, Object o3, Object o4) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = l2;
        array[4] = o3;
        array[5] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, long l2, long l3, Object o3, Object o4, Object o5) {
        Object[] array = new Object[8];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = l2;
        array[4] = l3;
        array[5] = o3;
        array[6] = o4;
        array[7] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, int i1, Object o4, long l2, Object o5, Object o6) {
        Object[] array = new Object[9];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = i1;
        array[5] = o4;
        array[6] = l2;
        array[7] = o5;
        array[8] = o6;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, long l2, Object o2) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = l1;
        array[2] = l2;
        array[3] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, long l2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = l2;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, char ch1, Object o3, Object o4, char ch2, int i1, Object o5) {
        Object[] array = new Object[8];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = o3;
        array[4] = o4;
        array[5] = ch2;
        array[6] = i1;
        array[7] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, boolean b1, Object o3, Object o4, Object o5, long l1) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = b1;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        array[6] = l1;
        return array;
    }

  /**
   * The array initializer gives the same result as the element-by-element form above: a new array
   * of the listed size with the primitives boxed.
   */
  public static Object[] pack(char ch0, Object arg0, Object arg1, Object arg2, char ch1, int num0) {
    return new Object[]{ch0, arg0, arg1, arg2, ch1, num0};
  }

  public static Object[] pack(char ch0, boolean flag0, char ch1, int num0, Object arg0) {
    return new Object[]{ch0, flag0, ch1, num0, arg0};
  }

  public static Object[] pack(Object arg0, boolean flag0, long lng0, Object arg1, Object arg2) {
    return new Object[]{arg0, flag0, lng0, arg1, arg2};
  }

  public static Object[] packArgs(long lng0, int num0) {
    return new Object[]{lng0, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, char ch0, boolean flag0, boolean flag1, char ch1, int num1) {
    return new Object[]{arg0, arg1, num0, ch0, flag0, flag1, ch1, num1};
  }

  public static Object[] pack(long lng0, char ch0, char ch1, Object arg0, int num0) {
    return new Object[]{lng0, ch0, ch1, arg0, num0};
  }

  /**
   * pack(5, x) picks this overload. A long first argument does not fit it, because method
   * invocation never narrows long to int.
   */
  public static Object[] pack(int num0, Object arg0) {
    return new Object[]{num0, arg0};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, char ch1, int num0, boolean flag0) {
    return new Object[]{arg0, ch0, arg1, ch1, num0, flag0};
  }

  /**
   * Two Boolean elements, each one of the two shared Boolean instances.
   */
  public static Object[] pack(boolean flag0, boolean flag1) {
    return new Object[]{flag0, flag1};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, Object arg1, int num0) {
    return new Object[]{arg0, ch0, ch1, arg1, num0};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, char ch1, int num0) {
    return new Object[]{ch0, arg0, arg1, ch1, num0};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, char ch1, int num0) {
    return new Object[]{arg0, ch0, arg1, ch1, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long lng0, Object arg3) {
    return new Object[]{arg0, arg1, arg2, lng0, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long lng0, boolean flag0, long lng1) {
    return new Object[]{arg0, arg1, arg2, lng0, flag0, lng1};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, Object arg2, char ch1, int num0, Object arg3) {
    return new Object[]{arg0, ch0, arg1, arg2, ch1, num0, arg3};
  }

  public static Object[] pack(boolean flag0, boolean flag1, long lng0) {
    return new Object[]{flag0, flag1, lng0};
  }

  public static Object[] pack(boolean flag0, long lng0, boolean flag1) {
    return new Object[]{flag0, lng0, flag1};
  }

  public static Object[] pack(Object arg0, boolean flag0, long lng0, Object arg1) {
    return new Object[]{arg0, flag0, lng0, arg1};
  }

  public static Object[] pack(char ch0, char ch1, int num0, int num1) {
    return new Object[]{ch0, ch1, num0, num1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, Object arg2, boolean flag0) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, arg2, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, Object arg2) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, arg2};
  }

  /**
   * Eleven elements, with the booleans at positions 3, 5 and 9 boxed to Boolean and the chars at 6
   * and 7 boxed to Character.
   */
  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean flag0, Object arg3, boolean flag1, char ch0, char ch1, Object arg4, boolean flag2, int num0) {
    return new Object[]{arg0, arg1, arg2, flag0, arg3, flag1, ch0, ch1, arg4, flag2, num0};
  }

  public static Object[] pack(long lng0, Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{lng0, arg0, arg1, arg2, arg3};
  }

  /**
   * Three longs give three Long elements in order.
   */
  public static Object[] pack(long lng0, long lng1, long lng2) {
    return new Object[]{lng0, lng1, lng2};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, char ch1, Object arg2, Object arg3, Object arg4, int num0, Object arg5) {
    return new Object[]{arg0, arg1, ch0, ch1, arg2, arg3, arg4, num0, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int num0, Object arg4, long lng0, long lng1) {
    return new Object[]{arg0, arg1, arg2, arg3, num0, arg4, lng0, lng1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, boolean flag0, boolean flag1, int num0) {
    return new Object[]{ch0, ch1, arg0, flag0, flag1, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0) {
    return new Object[]{arg0, arg1, flag0};
  }

  public static Object[] pack(long lng0, Object arg0, Object arg1, boolean flag0, Object arg2) {
    return new Object[]{lng0, arg0, arg1, flag0, arg2};
  }

  public static Object[] pack(Object arg0, long lng0, Object arg1, boolean flag0, Object arg2) {
    return new Object[]{arg0, lng0, arg1, flag0, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0, Object arg2, Object arg3, long lng0) {
    return new Object[]{arg0, arg1, flag0, arg2, arg3, lng0};
  }

  public static Object[] pack(char ch0, Object arg0, boolean flag0, char ch1, Object arg1, boolean flag1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, flag0, ch1, arg1, flag1, num0, arg2};
  }

  public static Object[] pack(Object arg0, long lng0, boolean flag0, Object arg1) {
    return new Object[]{arg0, lng0, flag0, arg1};
  }

  public static Object[] pack(Object arg0, long lng0, boolean flag0, Object arg1, Object arg2, boolean flag1, Object arg3) {
    return new Object[]{arg0, lng0, flag0, arg1, arg2, flag1, arg3};
  }

  public static Object[] pack(boolean flag0, long lng0, boolean flag1, Object arg0) {
    return new Object[]{flag0, lng0, flag1, arg0};
  }

  public static Object[] pack(boolean flag0, boolean flag1, long lng0, boolean flag2) {
    return new Object[]{flag0, flag1, lng0, flag2};
  }

  public static Object[] packArgs(long lng0, boolean flag0, Object arg0) {
    return new Object[]{lng0, flag0, arg0};
  }

  public static Object[] pack(boolean flag0, Object arg0, long lng0, Object arg1, Object arg2) {
    return new Object[]{flag0, arg0, lng0, arg1, arg2};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, Object arg1, Object arg2, int num0, Object arg3, boolean flag0) {
    return new Object[]{ch0, arg0, ch1, arg1, arg2, num0, arg3, flag0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, Object arg0, boolean flag0) {
    return new Object[]{ch0, ch1, num0, arg0, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, Object arg2, char ch1, int num0, Object arg3, long lng0, int num1) {
    return new Object[]{arg0, arg1, ch0, arg2, ch1, num0, arg3, lng0, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, int num0, Object arg1, Object arg2) {
    return new Object[]{ch0, arg0, ch1, num0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, boolean flag0, Object arg1) {
    return new Object[]{arg0, flag0, arg1};
  }

  public static Object[] pack(long lng0, long lng1, Object arg0) {
    return new Object[]{lng0, lng1, arg0};
  }

  /**
   * Thirteen elements, the largest overload here; the char, boolean and int values in the middle
   * are boxed in place.
   */
  public static Object[] pack(Object arg0, Object arg1, Object arg2, char ch0, Object arg3, boolean flag0, char ch1, int num0, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg0, arg1, arg2, ch0, arg3, flag0, ch1, num0, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, char ch1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, arg1, ch1, num0, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, long lng0, boolean flag0) {
    return new Object[]{arg0, arg1, lng0, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0, long lng0) {
    return new Object[]{arg0, arg1, flag0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long lng0) {
    return new Object[]{arg0, arg1, arg2, arg3, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, char ch1, int num0, Object arg2) {
    return new Object[]{arg0, arg1, ch0, ch1, num0, arg2};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, int num1) {
    return new Object[]{arg0, ch0, ch1, num0, num1};
  }

  public static Object[] pack(Object arg0, int num0, int num1) {
    return new Object[]{arg0, num0, num1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean flag0) {
    return new Object[]{arg0, arg1, arg2, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, boolean flag0) {
    return new Object[]{arg0, ch0, ch1, num0, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, Object arg1) {
    return new Object[]{arg0, ch0, ch1, num0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long lng0, boolean flag0, Object arg0, Object arg1) {
    return new Object[]{lng0, flag0, arg0, arg1};
  }

  public static Object[] pack(char ch0, char ch1, int num0, boolean flag0) {
    return new Object[]{ch0, ch1, num0, flag0};
  }

  public static Object[] pack(Object arg0, long lng0, Object arg1, boolean flag0) {
    return new Object[]{arg0, lng0, arg1, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean flag0, long lng0) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, flag0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, long lng0, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, lng0, arg2, arg3, arg4};
  }

  public static Object[] pack(char ch0, char ch1, int num0, Object arg0, Object arg1, Object arg2, Object arg3, boolean flag0) {
    return new Object[]{ch0, ch1, num0, arg0, arg1, arg2, arg3, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, int num1, boolean flag0, Object arg2, long lng0) {
    return new Object[]{arg0, arg1, num0, num1, flag0, arg2, lng0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, Object arg1, Object arg2) {
    return new Object[]{arg0, ch0, ch1, num0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int num0, boolean flag0, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, num0, flag0, arg4};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, Object arg2, char ch1, Object arg3, Object arg4, int num0) {
    return new Object[]{ch0, arg0, arg1, arg2, ch1, arg3, arg4, num0};
  }

  public static Object[] pack(Object arg0, long lng0, char ch0) {
    return new Object[]{arg0, lng0, ch0};
  }

  public static Object[] pack(char ch0, char ch1, boolean flag0, int num0) {
    return new Object[]{ch0, ch1, flag0, num0};
  }

  public static Object[] pack(long lng0, Object arg0, int num0, int num1) {
    return new Object[]{lng0, arg0, num0, num1};
  }

  public static Object[] pack(Object arg0, long lng0, int num0) {
    return new Object[]{arg0, lng0, num0};
  }

  public static Object[] pack(Object arg0, int num0, long lng0, int num1) {
    return new Object[]{arg0, num0, lng0, num1};
  }

  /**
   * Character first, then Long.
   */
  public static Object[] pack(char ch0, long lng0) {
    return new Object[]{ch0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, int num1, int num2, int num3) {
    return new Object[]{arg0, arg1, num0, num1, num2, num3};
  }

  public static Object[] pack(Object arg0, int num0, Object arg1, int num1, int num2) {
    return new Object[]{arg0, num0, arg1, num1, num2};
  }

  /**
   * A byte parameter: an int literal such as 5 does not fit without a cast, because method
   * invocation never narrows constants. Callers write (byte) 5, and element 1 is a Byte.
   */
  public static Object[] pack(Object arg0, byte b0) {
    return new Object[]{arg0, b0};
  }

  public static Object[] pack(Object arg0, int num0, int num1, byte b0) {
    return new Object[]{arg0, num0, num1, b0};
  }

  public static Object[] pack(Object arg0, long lng0, int num0, int num1) {
    return new Object[]{arg0, lng0, num0, num1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, boolean flag0) {
    return new Object[]{ch0, ch1, arg0, num0, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, int num0, char ch1, int num1, int num2) {
    return new Object[]{arg0, ch0, num0, ch1, num1, num2};
  }

  public static Object[] pack(int num0, Object arg0, long lng0) {
    return new Object[]{num0, arg0, lng0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0) {
    return new Object[]{num0, lng0, arg0};
  }

  public static Object[] pack(int num0, Object arg0, char ch0, char ch1, int num1) {
    return new Object[]{num0, arg0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, Object arg1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, ch1, arg1, num0, arg2};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1) {
    return new Object[]{num0, arg0, arg1};
  }

  public static Object[] pack(Object arg0, int num0, char ch0, char ch1, int num1) {
    return new Object[]{arg0, num0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, int num0, int num1, int num2) {
    return new Object[]{ch0, arg0, ch1, num0, num1, num2};
  }

  public static Object[] pack(Object arg0, int num0, char ch0, int num1, char ch1, int num2) {
    return new Object[]{arg0, num0, ch0, num1, ch1, num2};
  }

  public static Object[] pack(long lng0, boolean flag0, boolean flag1) {
    return new Object[]{lng0, flag0, flag1};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1, long lng0) {
    return new Object[]{num0, arg0, arg1, lng0};
  }

  public static Object[] pack(int num0, int num1, int num2, long lng0, Object arg0) {
    return new Object[]{num0, num1, num2, lng0, arg0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0, Object arg1, Object arg2, int num1, Object arg3) {
    return new Object[]{num0, lng0, arg0, arg1, arg2, num1, arg3};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1, long lng0, Object arg2) {
    return new Object[]{num0, arg0, arg1, lng0, arg2};
  }

  public static Object[] pack(int num0, int num1, Object arg0, long lng0) {
    return new Object[]{num0, num1, arg0, lng0};
  }

  public static Object[] pack(int num0, char ch0, int num1, Object arg0, char ch1, Object arg1, int num2) {
    return new Object[]{num0, ch0, num1, arg0, ch1, arg1, num2};
  }

  public static Object[] pack(long lng0, int num0, Object arg0, Object arg1) {
    return new Object[]{lng0, num0, arg0, arg1};
  }

  public static Object[] pack(long lng0, int num0, Object arg0, int num1) {
    return new Object[]{lng0, num0, arg0, num1};
  }

  public static Object[] pack(int num0, Object arg0, long lng0, int num1) {
    return new Object[]{num0, arg0, lng0, num1};
  }

  public static Object[] pack(int num0, int num1, int num2, Object arg0, long lng0) {
    return new Object[]{num0, num1, num2, arg0, lng0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0, Object arg1) {
    return new Object[]{num0, lng0, arg0, arg1};
  }

  public static Object[] pack(long lng0, int num0, Object arg0) {
    return new Object[]{lng0, num0, arg0};
  }

  public static Object[] pack(int num0, long lng0, int num1, int num2) {
    return new Object[]{num0, lng0, num1, num2};
  }

  public static Object[] pack(int num0, int num1, int num2, Object arg0) {
    return new Object[]{num0, num1, num2, arg0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, char ch2) {
    return new Object[]{ch0, ch1, num0, ch2};
  }

  public static Object[] pack(boolean flag0, long lng0, int num0) {
    return new Object[]{flag0, lng0, num0};
  }

  public static Object[] pack(boolean flag0, int num0, long lng0, Object arg0) {
    return new Object[]{flag0, num0, lng0, arg0};
  }

  public static Object[] pack(char ch0, Object arg0, int num0, char ch1, int num1) {
    return new Object[]{ch0, arg0, num0, ch1, num1};
  }

  public static Object[] pack(char ch0, char ch1, boolean flag0, Object arg0, int num0) {
    return new Object[]{ch0, ch1, flag0, arg0, num0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, boolean flag0, Object arg0) {
    return new Object[]{ch0, ch1, num0, flag0, arg0};
  }

  public static Object[] pack(int num0, int num1, long lng0) {
    return new Object[]{num0, num1, lng0};
  }

  public static Object[] pack(int num0, Object arg0, int num1) {
    return new Object[]{num0, arg0, num1};
  }

  public static Object[] pack(char ch0, int num0, char ch1, int num1) {
    return new Object[]{ch0, num0, ch1, num1};
  }

  public static Object[] pack(int num0, long lng0) {
    return new Object[]{num0, lng0};
  }

  public static Object[] pack(long lng0, Object arg0, int num0) {
    return new Object[]{lng0, arg0, num0};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, int num1) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, num1};
  }

  public static Object[] pack(int num0, char ch0, char ch1, int num1) {
    return new Object[]{num0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, int num0, Object arg0, char ch1, int num1) {
    return new Object[]{ch0, num0, arg0, ch1, num1};
  }

  /**
   * Byte at position 1 and Long at position 2.
   */
  public static Object[] pack(Object arg0, byte b0, long lng0) {
    return new Object[]{arg0, b0, lng0};
  }

   /**
    * Seven elements mixing Long, Boolean, Integer and Byte in parameter order.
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
      // Integer first, then three references as given.
      return new Object[]{intValue, object, secondObject, thirdObject};
   }

   // Decodes the encoded string selected by index with the given key and caches the result.
   private static String decodeString(int index, int key) {
      // The slot is index ^ 2885 kept to 16 bits: 2885 gives 0 and 6883 gives 4518. The result
      // must be below 5875 for the arrays.
      int slotIndex = (index ^ 2885) & '\uffff';
      // Only the first call for a slot decodes. Later calls return the cached text whatever key
      // they pass, so the key given on the first call is the one that counts.
      if (decodedStrings[slotIndex] == null) {
         // Works on a char-array copy. The encoded entry must be non-null and non-empty, since
         // chars[0] is read next.
         char[] chars = encodedStrings[slotIndex].toCharArray();
         // The low byte of the first encoded char picks the offset; that char is still decoded
         // along with the rest at position 0.
         int selector = chars[0] & 255;
         // 2 is kept only for selector 255, the one byte value with no case below.
         int offset = 2;
         // Maps the selector byte to an offset from 0 to 255, which is taken off both key bytes.
         switch(selector) {
         case 0:
            // Selector 0 gives offset 19, so key 7861, with bytes 181 and 30, yields seeds 162 and
            // 11.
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
            // Selector 204 gives offset 0, so the two key bytes become the seeds unchanged.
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

         int shift = offset;
         // The even seed is the key's low byte minus the offset, modulo 256. With selector 1's
         // offset of 50, key 34 gives 34 - 50 + 256 = 240.
         int evenKey = (key & 255) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The odd seed is the high byte of the key's low 16 bits minus the offset, modulo 256.
         // Key -63 has high byte 255, so offset 50 gives 205.
         int oddKey = ((key & '\uffff') >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys that never mix: chars 0, 2 and 4
         // follow evenKey, and chars 1, 3 and 5 follow oddKey.
         for(int position = 0; position < chars.length; ++position) {
            int parity = position % 2;
            int slot = position;
            char current = chars[slot];
            if (parity == 0) {
               // XOR with a value up to 255 changes only the low 8 bits of the char.
               chars[slot] = (char)(current ^ evenKey);
               // The next even key is the current one rotated right by 3 within 8 bits, then XORed
               // with the char just decoded. For example, 162 (10100010) rotates to 84 (01010100)
               // before the decoded char's low byte is XORed in. Because decoded text feeds back,
               // a wrong seed changes every later even char.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               chars[slot] = (char)(current ^ oddKey);
               // The same rotate-and-feedback step for odd positions, using only the odd stream's
               // own decoded chars.
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         // intern() makes equal decoded texts one shared String, so the same instance is stored
         // wherever that text appears in values.
         decodedStrings[slotIndex] = (new String(chars)).intern();
      }

      // Returns the cached text, so repeated calls for one slot give the same instance.
      return decodedStrings[slotIndex];
   }
}
