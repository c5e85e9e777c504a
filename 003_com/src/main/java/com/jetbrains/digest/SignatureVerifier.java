/*
 * Defines an abstract verifier type whose five shared instances live in public static fields, plus
 * static helpers that build and check digest-based signatures. createByName turns a name into a
 * DigestAlgorithm pairing a fresh digest object with an identifier, returning null if no name
 * matches. verifySignature takes such an algorithm, hashes a message with its digest, opens the
 * signature through a BlockEncoding keyed by the given parameters, builds the expected
 * DigestRecord encoding from the hash and compares the two. Most member access goes through
 * ReflectionLookup, keyed by a fixed numeric handle plus the caller's long argument, so each
 * caller must pass on the long it received. Text comes from decodeString, which decodes slots of
 * encryptedStrings on demand and caches them in decodedStrings. The static initializer fills both
 * arrays before installing the verifiers, so it must finish before any other member runs.
 */
package com.jetbrains.digest;

import com.jetbrains.security.digest.bundled.library.crypto.Digest;
import com.jetbrains.security.digest.bundled.library.crypto.digests.BasicDigest;
import com.jetbrains.security.digest.bundled.library.crypto.digests.CompactDigest;
import com.jetbrains.security.digest.bundled.library.crypto.digests.ExtendedDigest;
import com.jetbrains.security.digest.bundled.library.crypto.digests.StandardDigest;
import com.jetbrains.security.digest.bundled.library.crypto.digests.WideDigest;
import com.jetbrains.security.digest.bundled.library.crypto.encodings.BlockEncoding;
import com.jetbrains.t.t.t.t.m.bignum.Sentinel;
import com.jetbrains.security.digest.bundled.library.crypto.params.KeyParameters;
import com.jetbrains.security.digest.bundled.library.structures.NullValue;
import com.jetbrains.security.digest.bundled.library.structures.ObjectIdentifier;
import com.jetbrains.security.digest.bundled.library.structures.records.AlgorithmDescriptor;
import com.jetbrains.security.digest.bundled.library.structures.records.DigestRecord;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses supply create; the constructor is package-private, so only types in this package can
 * extend this class and fill the static verifier fields.
 */
public abstract class SignatureVerifier {
    private static volatile String storedValue;
    /**
     * Each of these five fields is set once, in the static initializer, to a fresh instance of a
     * concrete subclass; the fields are public and not final, so later writes from elsewhere would
     * replace the shared instance for every reader.
     */
    public static SignatureVerifier challengeVerifier;
    public static SignatureVerifier nullVerifier;
    public static SignatureVerifier digestVerifier;
    public static SignatureVerifier keyVerifier;
    public static SignatureVerifier checksumVerifier;
    /**
     * Holds seven encoded entries produced in the static initializer; decodeString picks an entry
     * by a computed index and never changes this array.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache parallel to encryptedStrings: a slot stays null until decodeString decodes it for
     * the first time, and afterwards holds the interned result that every later call returns.
     */
    private static final String[] decodedStrings;

    /**
     * Writes s into a static field found through ReflectionLookup from a fixed handle and the
     * caller's l; any failure, checked or not, leaves through rethrow$ unchanged and unwrapped.
     */
    public static void storeStaticString(long l, String s) {
        try {
            // The null receiver given to Field.set works only because the resolved field is
            // static; an instance field would make set throw.
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(3100782441759475195L, l).set(null, s);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The constructor takes no arguments and does nothing, so subclasses carry no state from this
     * base type.
     */
    SignatureVerifier() {}

    /**
     * Each subclass turns two strings and a long into a DigestAlgorithm, and may reject its input
     * by throwing AgreementException.
     */
    public abstract DigestAlgorithm create(String string, String string2, long l) throws AgreementException;

    /**
     * Turns a string of hex digit pairs into bytes, the first digit of each pair giving the high
     * four bits. The output length is string.length() / 2 with integer division, so a trailing
     * unpaired character is ignored; an empty string yields an empty array. Digit values come from
     * a method resolved by handle that takes one character and a key derived from l.
     */
    private static byte[] decodeHex(String string, long l) throws AgreementException {
        try {
            // The derived key l2 goes with every character passed to the digit method, while the
            // plain l is used only to resolve that method.
            long l2 = l ^ 0x2abed348d170L;
            byte[] byArray = new byte[string.length() / 2];
            int n = 0;
            int n2 = 0;
            while (n2 < byArray.length) {
                // n advances once per character, so each pass through the loop uses two
                // characters: indices 2*n2 for the high digit and 2*n2+1 for the low digit.
                Object[] objectArray = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(string.charAt(n++), l2);
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-341140866115177529L, l);
                int high;
                try {
                    high = (Integer) method.invoke(null, objectArray);
                } catch (InvocationTargetException invocationTargetException) {
                    // Reflective calls wrap whatever the target throws in
                    // InvocationTargetException; rethrowing the target lets the callee's own
                    // exception, such as a bad-digit AgreementException, reach the caller
                    // unwrapped.
                    throw invocationTargetException.getTargetException();
                }
                Object[] objectArray2 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(string.charAt(n++), l2);
                Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-341140866115177529L, l);
                int low;
                try {
                    low = (Integer) method2.invoke(null, objectArray2);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // Worked example: the pair "3F" gives high 3 and low 15, so (3 << 4) + 15 = 63;
                // the pair "FF" gives 255, which the byte cast stores as -1.
                byArray[n2] = (byte) ((high << 4) + low);
                ++n2;
            }
            return byArray;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Maps one hex digit to its value: '0'-'9' to 0-9, and 'A'-'F' or 'a'-'f' to 10-15. For
     * example 'c' is 99, so 99 - 97 + 10 = 12. Any other character throws AgreementException whose
     * message comes from decodeString.
     */
    private static int hexDigitValue(char c, long l) throws AgreementException {
        try {
            try {
                // The bounds mix numeric codes and character literals; 48 is '0', 65 is 'A', 97 is
                // 'a' and 102 is 'f', so each test is a closed character range.
                if (48 <= c && c <= '9') {
                    return c - 48;
                }
                if (65 <= c && c <= 'F') {
                    return c - 65 + 10;
                }
                if (97 <= c && c <= 102) {
                    return c - 97 + 10;
                }
                // The string index is computed from fixed constants together with the low 32 bits
                // of l, so the message only decodes as intended when the caller passes the
                // expected l.
                throw new AgreementException(SignatureVerifier.decodeString(-1018413900 - 15934, 1018413900 + (char) -25112, (int) l));
            } catch (AgreementException agreementException) {
                // identity returns its argument unchanged, so this catch rethrows the same
                // AgreementException object; the outer catch then sends every Throwable through
                // rethrow$.
                throw SignatureVerifier.identity(agreementException);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns true only when the signature in byArray2, opened with keyParameters, matches the
     * encoding that algorithm builds for its own hash of byArray. Any exception, whether in
     * opening the signature, encoding, comparing or a reflective lookup, turns into false instead
     * of propagating. The long l is both the base for resolving every reflective member and the
     * source of the per-call keys.
     */
    public static boolean verifySignature(DigestAlgorithm algorithm, KeyParameters keyParameters, byte[] byArray, byte[] byArray2, long l) {
        // Each of the ten values l2 to l11 is l XORed with its own constant, and each goes to
        // exactly one call below, so changing one constant affects only that call.
        long l2 = l ^ 0xBD0D478C2F6L;
        long l3 = l ^ 0x753E4826AC88L;
        long l4 = l ^ 0x74B47C88D627L;
        long l5 = l ^ 0x56DD545A3C9AL;
        long l6 = l ^ 0x5A7FF3D5934AL;
        long l7 = l ^ 0x4CA2E9692231L;
        long l8 = l ^ 0x627AD6B2B495L;
        long l9 = l ^ 0x503FD8D49228L;
        long l10 = l ^ 0x6CCCB3C69079L;
        long l11 = l ^ 0x46038A44F060L;
        // l11 is split into three parts: n is its top 16 bits, n2 the next 16 bits, and n3 the low
        // 32 bits. Example: l11 = 0x0001000200000003 gives n = 1, n2 = 2 and n3 = 3. These three
        // values are passed to the final comparison method.
        int n = (int)(l11 >>> 48);
        int n2 = (int)(l11 << 16 >>> 48);
        int n3 = (int)(l11 << 32 >>> 32);
        try {
            // The digest object is read from a field of algorithm, so the hash state used here is
            // the one stored inside that DigestAlgorithm.
            Digest digest = (Digest)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4873694078424885142L, l).get(algorithm);
            Object[] objectArray2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(l2);
            // This call on the digest takes only a derived key and comes before any message bytes
            // are given to the digest; it must stay first in the sequence.
            Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089577579843258603L, l);
            try {
                method.invoke(digest, objectArray2);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // Passes all of byArray to the digest, from offset 0 through its full length.
            Object[] objectArray3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(l3, byArray, 0, byArray.length);
            Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089526888911309190L, l);
            try {
                method2.invoke(digest, objectArray3);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // The BlockEncoding instance is created fresh for each call, so no state from one
            // verification carries into the next.
            BlockEncoding blockEncoding = new BlockEncoding(l4, new Sentinel());
            // The BlockEncoding is set up with the flag false and keyParameters before it
            // processes any bytes; the signature step below depends on this setup having happened.
            Object[] objectArray4 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(false, keyParameters, l5);
            Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089165544362972186L, l);
            try {
                method3.invoke(blockEncoding, objectArray4);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // Asks the digest for an int with no arguments and uses it as the output buffer size,
            // so byArray3 is exactly that many bytes long.
            Object[] objectArray5 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
            Method method4 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089137493058006668L, l);
            int n4 = 0;
            try {
                n4 = (Integer)method4.invoke(digest, objectArray5);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            byte[] byArray3 = new byte[n4];
            // Writes the finished hash of byArray into byArray3 starting at offset 0.
            Object[] objectArray6 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(byArray3, l6, 0);
            Method method5 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089285255724946557L, l);
            try {
                method5.invoke(digest, objectArray6);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            byte[] byArray4;
            byte[] byArray5;
            // This inner try returns false for any Exception raised while opening the signature or
            // building the expected encoding, before any comparison takes place.
            try {
                // Runs the whole signature through the BlockEncoding set up above; the resulting
                // bytes in byArray4 are what the signer produced.
                Object[] objectArray7 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(byArray2, 0, l7, byArray2.length);
                Method method6 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5089234159059567015L, l);
                try {
                    byArray4 = (byte[])method6.invoke(blockEncoding, objectArray7);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // The expected record pairs an AlgorithmDescriptor with the hash just computed.
                // The descriptor holds the identifier stored in algorithm and a NullValue read
                // from a static field. byArray5 is then taken from this record.
                DigestRecord digestRecord = new DigestRecord(l9, new AlgorithmDescriptor((ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4872967470784849492L, l).get(algorithm), (NullValue)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(5091171063541776413L, l).get(null), l8), byArray3);
                // Encodes the record into bytes; the string argument comes from decodeString with
                // an index tied to l.
                Object[] objectArray8 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(l10, SignatureVerifier.decodeString(1263383730 - 8653, -1263383730 - -9671, (int)l));
                Method method7 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5091091595665858716L, l);
                try {
                    byArray5 = (byte[])method7.invoke(digestRecord, objectArray8);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            } catch (Exception exception) {
                return false;
            }
            // When both encodings have the same length, the result comes from a static method
            // resolved by handle that receives both arrays and the three parts split from l11.
            if (byArray4.length == byArray5.length) {
                Object[] objectArray9 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs((char)n, byArray4, (char)n2, byArray5, n3);
                Method method8 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(5091293806163486311L, l);
                try {
                    return (Boolean)method8.invoke(null, objectArray9);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            // The only other accepted shape is a recovered encoding exactly two bytes shorter than
            // the expected one; any other length mismatch ends in false.
            if (byArray4.length == byArray5.length - 2) {
                // The expected encoding is two bytes longer: shrink its length prefixes and compare around the extra bytes
                byArray5[1] -= 2;
                // byArray5 is a local array built above, so reducing its two length bytes in place
                // changes nothing outside this call.
                byArray5[3] -= 2;
                // Worked example: byArray5 has 35 bytes and byArray4 has 33, and byArray5[3] drops
                // from 11 to 9. Then n5 = 13 and n6 = 15. The first loop compares byArray4[13..32]
                // with byArray5[15..34], and byArray5[13] and byArray5[14] are skipped.
                int n5 = 4 + byArray5[3];
                int n6 = n5 + 2;
                int n7 = 0;
                // Each mismatch sets bits in n7 through OR of the byte XORs, and the loops never
                // exit early. n7 stays zero only if every compared pair is equal.
                for (int i = 0; i < byArray5.length - n6; i++) {
                    n7 |= byArray4[n5 + i] ^ byArray5[n6 + i];
                }
                // This loop covers the leading n5 bytes, which include the two length bytes
                // already reduced by 2, so those bytes must equal the shorter encoding's own
                // length bytes.
                for (int i = 0; i < n5; i++) {
                    n7 |= byArray4[i] ^ byArray5[i];
                }
                return n7 == 0;
            }
            return false;
        } catch (Throwable throwable) {
            // Any Throwable from the outer steps, including an Error, is reported as a failed
            // verification rather than thrown.
            return false;
        }
    }

    /**
     * Checks string against five decoded names in a fixed order and returns, on the first match, a
     * DigestAlgorithm built from a new digest of the matching type and an identifier read from a
     * static field. No match returns null. A null string also yields null, because
     * String.equals(null) is false and each decoded name is a non-null String. Each call creates a
     * new digest object, so callers never share hash state.
     */
    public static DigestAlgorithm createByName(String string, long l) {
        try {
            // The decoded string is the receiver of equals, so a null argument never causes a
            // NullPointerException here.
            if (SignatureVerifier.decodeString(976864710 - (char) -4686, -976864710 - -(char) -5804, (int)l).equals(string)) {
                try {
                    return new DigestAlgorithm(new BasicDigest(), (ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(888484185549544829L, l).get(null));
                } catch (com.intellij.account.T.t.m exception) {
                    // An exception of the caught type passes through identity unchanged; the outer
                    // catch then sends it on through rethrow$.
                    throw SignatureVerifier.identity(exception);
                }
            }
            if (SignatureVerifier.decodeString(976864710 - (char) -4687, -976864710 - -(char) -8486, (int)l).equals(string)) {
                try {
                    return new DigestAlgorithm(new CompactDigest(), (ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(888573001400706862L, l).get(null));
                } catch (com.intellij.account.T.t.m exception) {
                    throw SignatureVerifier.identity(exception);
                }
            }
            if (SignatureVerifier.decodeString(976864710 - (char) -4684, -976733640 + -(char) -17288, (int)l).equals(string)) {
                try {
                    return new DigestAlgorithm(new StandardDigest(), (ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(889182441954043198L, l).get(null));
                } catch (com.intellij.account.T.t.m exception) {
                    throw SignatureVerifier.identity(exception);
                }
            }
            if (SignatureVerifier.decodeString(976864710 - (char) -4685, 976864710 - (char) -13467, (int)l).equals(string)) {
                try {
                    return new DigestAlgorithm(new ExtendedDigest(), (ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(889304982536530881L, l).get(null));
                } catch (com.intellij.account.T.t.m exception) {
                    throw SignatureVerifier.identity(exception);
                }
            }
            if (SignatureVerifier.decodeString(976864710 - (char) -4682, 976733640 + (char) -1651, (int)l).equals(string)) {
                try {
                    return new DigestAlgorithm(new WideDigest(), (ObjectIdentifier)com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(889372480038491865L, l).get(null));
                } catch (com.intellij.account.T.t.m exception) {
                    throw SignatureVerifier.identity(exception);
                }
            }
            // Reached only when none of the five names equals string.
            return null;
        } catch (Throwable throwable) {
            // Any failure, including a field lookup that fails, propagates to the caller unchanged
            // through rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns its argument unchanged, so a catch block can write throw identity(e) with the same
     * exception object.
     */
    private static Exception identity(Exception exception) {
        return exception;
    }

    /**
     * Returns the string in slot c, where c is the low 16 bits of n ^ n3 ^ 0xFFFFD037. The slot
     * must be 0-6, or the array access throws. The first call for a slot decodes it: the table
     * below gives a byte offset n4, the two low bytes of n2 ^ n3 minus n4 become two starting
     * keys, and each character is XORed with a key that rolls forward. The result is interned and
     * cached, so later calls skip the work.
     */
    private static String decodeString(int n, int n2, int n3) {
        char c = (char)(n ^ n3 ^ 0xFFFFD037);
        // Two threads that reach this check at once may both decode the slot; each stores a String
        // with equal content, and later calls read whichever was written.
        if (decodedStrings[c] == null) {
            char[] cArray = encryptedStrings[c].toCharArray();
            int n4 = 0;
            // The selector is the low byte of the still-encoded first character; & 0xFF keeps it
            // in 0-255, so the default branch is taken only for 255.
            switch (cArray[0] & 0xFF) {
                case 0: {
                    n4 = 232;
                    break;
                }
                case 1: {
                    n4 = 32;
                    break;
                }
                case 2: {
                    n4 = 88;
                    break;
                }
                case 3: {
                    n4 = 137;
                    break;
                }
                case 4: {
                    n4 = 236;
                    break;
                }
                case 5: {
                    n4 = 156;
                    break;
                }
                case 6: {
                    n4 = 190;
                    break;
                }
                case 7: {
                    n4 = 145;
                    break;
                }
                case 8: {
                    n4 = 39;
                    break;
                }
                case 9: {
                    n4 = 176;
                    break;
                }
                case 10: {
                    n4 = 27;
                    break;
                }
                case 11: {
                    n4 = 71;
                    break;
                }
                case 12: {
                    n4 = 186;
                    break;
                }
                case 13: {
                    n4 = 76;
                    break;
                }
                case 14: {
                    n4 = 122;
                    break;
                }
                case 15: {
                    n4 = 63;
                    break;
                }
                case 16: {
                    n4 = 170;
                    break;
                }
                case 17: {
                    n4 = 245;
                    break;
                }
                case 18: {
                    n4 = 169;
                    break;
                }
                case 19: {
                    n4 = 166;
                    break;
                }
                case 20: {
                    n4 = 154;
                    break;
                }
                case 21: {
                    n4 = 201;
                    break;
                }
                case 22: {
                    n4 = 20;
                    break;
                }
                case 23: {
                    n4 = 177;
                    break;
                }
                case 24: {
                    n4 = 65;
                    break;
                }
                case 25: {
                    n4 = 213;
                    break;
                }
                case 26: {
                    n4 = 216;
                    break;
                }
                case 27: {
                    n4 = 251;
                    break;
                }
                case 28: {
                    n4 = 108;
                    break;
                }
                case 29: {
                    n4 = 139;
                    break;
                }
                case 30: {
                    n4 = 11;
                    break;
                }
                case 31: {
                    n4 = 130;
                    break;
                }
                case 32: {
                    n4 = 40;
                    break;
                }
                case 33: {
                    n4 = 35;
                    break;
                }
                case 34: {
                    n4 = 207;
                    break;
                }
                case 35: {
                    n4 = 117;
                    break;
                }
                case 36: {
                    n4 = 61;
                    break;
                }
                case 37: {
                    n4 = 0;
                    break;
                }
                case 38: {
                    n4 = 227;
                    break;
                }
                case 39: {
                    n4 = 160;
                    break;
                }
                case 40: {
                    n4 = 45;
                    break;
                }
                case 41: {
                    n4 = 101;
                    break;
                }
                case 42: {
                    n4 = 22;
                    break;
                }
                case 43: {
                    n4 = 167;
                    break;
                }
                case 44: {
                    n4 = 173;
                    break;
                }
                case 45: {
                    n4 = 41;
                    break;
                }
                case 46: {
                    n4 = 50;
                    break;
                }
                case 47: {
                    n4 = 133;
                    break;
                }
                case 48: {
                    n4 = 183;
                    break;
                }
                case 49: {
                    n4 = 198;
                    break;
                }
                case 50: {
                    n4 = 69;
                    break;
                }
                case 51: {
                    n4 = 16;
                    break;
                }
                case 52: {
                    n4 = 230;
                    break;
                }
                case 53: {
                    n4 = 75;
                    break;
                }
                case 54: {
                    n4 = 85;
                    break;
                }
                case 55: {
                    n4 = 114;
                    break;
                }
                case 56: {
                    n4 = 86;
                    break;
                }
                case 57: {
                    n4 = 28;
                    break;
                }
                case 58: {
                    n4 = 255;
                    break;
                }
                case 59: {
                    n4 = 38;
                    break;
                }
                case 60: {
                    n4 = 1;
                    break;
                }
                case 61: {
                    n4 = 96;
                    break;
                }
                case 62: {
                    n4 = 37;
                    break;
                }
                case 63: {
                    n4 = 73;
                    break;
                }
                case 64: {
                    n4 = 95;
                    break;
                }
                case 65: {
                    n4 = 242;
                    break;
                }
                case 66: {
                    n4 = 243;
                    break;
                }
                case 67: {
                    n4 = 212;
                    break;
                }
                case 68: {
                    n4 = 10;
                    break;
                }
                case 69: {
                    n4 = 234;
                    break;
                }
                case 70: {
                    n4 = 49;
                    break;
                }
                case 71: {
                    n4 = 99;
                    break;
                }
                case 72: {
                    n4 = 8;
                    break;
                }
                case 73: {
                    n4 = 225;
                    break;
                }
                case 74: {
                    n4 = 194;
                    break;
                }
                case 75: {
                    n4 = 163;
                    break;
                }
                case 76: {
                    n4 = 188;
                    break;
                }
                case 77: {
                    n4 = 126;
                    break;
                }
                case 78: {
                    n4 = 84;
                    break;
                }
                case 79: {
                    n4 = 224;
                    break;
                }
                case 80: {
                    n4 = 115;
                    break;
                }
                case 81: {
                    n4 = 228;
                    break;
                }
                case 82: {
                    n4 = 231;
                    break;
                }
                case 83: {
                    n4 = 14;
                    break;
                }
                case 84: {
                    n4 = 164;
                    break;
                }
                case 85: {
                    n4 = 47;
                    break;
                }
                case 86: {
                    n4 = 82;
                    break;
                }
                case 87: {
                    n4 = 7;
                    break;
                }
                case 88: {
                    n4 = 203;
                    break;
                }
                case 89: {
                    n4 = 168;
                    break;
                }
                case 90: {
                    n4 = 128;
                    break;
                }
                case 91: {
                    n4 = 52;
                    break;
                }
                case 92: {
                    n4 = 97;
                    break;
                }
                case 93: {
                    n4 = 125;
                    break;
                }
                case 94: {
                    n4 = 215;
                    break;
                }
                case 95: {
                    n4 = 219;
                    break;
                }
                case 96: {
                    n4 = 4;
                    break;
                }
                case 97: {
                    n4 = 67;
                    break;
                }
                case 98: {
                    n4 = 59;
                    break;
                }
                case 99: {
                    n4 = 36;
                    break;
                }
                case 100: {
                    n4 = 239;
                    break;
                }
                case 101: {
                    n4 = 107;
                    break;
                }
                case 102: {
                    n4 = 204;
                    break;
                }
                case 103: {
                    n4 = 19;
                    break;
                }
                case 104: {
                    n4 = 172;
                    break;
                }
                case 105: {
                    n4 = 235;
                    break;
                }
                case 106: {
                    n4 = 200;
                    break;
                }
                case 107: {
                    n4 = 68;
                    break;
                }
                case 108: {
                    n4 = 246;
                    break;
                }
                case 109: {
                    n4 = 132;
                    break;
                }
                case 110: {
                    n4 = 123;
                    break;
                }
                case 111: {
                    n4 = 210;
                    break;
                }
                case 112: {
                    n4 = 223;
                    break;
                }
                case 113: {
                    n4 = 113;
                    break;
                }
                case 114: {
                    n4 = 55;
                    break;
                }
                case 115: {
                    n4 = 180;
                    break;
                }
                case 116: {
                    n4 = 181;
                    break;
                }
                case 117: {
                    n4 = 70;
                    break;
                }
                case 118: {
                    n4 = 91;
                    break;
                }
                case 119: {
                    n4 = 12;
                    break;
                }
                case 120: {
                    n4 = 111;
                    break;
                }
                case 121: {
                    n4 = 151;
                    break;
                }
                case 122: {
                    n4 = 56;
                    break;
                }
                case 123: {
                    n4 = 53;
                    break;
                }
                case 124: {
                    n4 = 136;
                    break;
                }
                case 125: {
                    n4 = 18;
                    break;
                }
                case 126: {
                    n4 = 140;
                    break;
                }
                case 127: {
                    n4 = 64;
                    break;
                }
                case 128: {
                    n4 = 5;
                    break;
                }
                case 129: {
                    n4 = 175;
                    break;
                }
                case 130: {
                    n4 = 141;
                    break;
                }
                case 131: {
                    n4 = 78;
                    break;
                }
                case 132: {
                    n4 = 153;
                    break;
                }
                case 133: {
                    n4 = 189;
                    break;
                }
                case 134: {
                    n4 = 80;
                    break;
                }
                case 135: {
                    n4 = 149;
                    break;
                }
                case 136: {
                    n4 = 209;
                    break;
                }
                case 137: {
                    n4 = 195;
                    break;
                }
                case 138: {
                    n4 = 221;
                    break;
                }
                case 139: {
                    n4 = 142;
                    break;
                }
                case 140: {
                    n4 = 252;
                    break;
                }
                case 141: {
                    n4 = 208;
                    break;
                }
                case 142: {
                    n4 = 150;
                    break;
                }
                case 143: {
                    n4 = 238;
                    break;
                }
                case 144: {
                    n4 = 118;
                    break;
                }
                case 145: {
                    n4 = 134;
                    break;
                }
                case 146: {
                    n4 = 42;
                    break;
                }
                case 147: {
                    n4 = 184;
                    break;
                }
                case 148: {
                    n4 = 196;
                    break;
                }
                case 149: {
                    n4 = 229;
                    break;
                }
                case 150: {
                    n4 = 2;
                    break;
                }
                case 151: {
                    n4 = 124;
                    break;
                }
                case 152: {
                    n4 = 248;
                    break;
                }
                case 153: {
                    n4 = 121;
                    break;
                }
                case 154: {
                    n4 = 146;
                    break;
                }
                case 155: {
                    n4 = 250;
                    break;
                }
                case 156: {
                    n4 = 165;
                    break;
                }
                case 157: {
                    n4 = 138;
                    break;
                }
                case 158: {
                    n4 = 90;
                    break;
                }
                case 159: {
                    n4 = 15;
                    break;
                }
                case 160: {
                    n4 = 148;
                    break;
                }
                case 161: {
                    n4 = 29;
                    break;
                }
                case 162: {
                    n4 = 25;
                    break;
                }
                case 163: {
                    n4 = 93;
                    break;
                }
                case 164: {
                    n4 = 77;
                    break;
                }
                case 165: {
                    n4 = 100;
                    break;
                }
                case 166: {
                    n4 = 62;
                    break;
                }
                case 167: {
                    n4 = 237;
                    break;
                }
                case 168: {
                    n4 = 104;
                    break;
                }
                case 169: {
                    n4 = 162;
                    break;
                }
                case 170: {
                    n4 = 30;
                    break;
                }
                case 171: {
                    n4 = 119;
                    break;
                }
                case 172: {
                    n4 = 222;
                    break;
                }
                case 173: {
                    n4 = 106;
                    break;
                }
                case 174: {
                    n4 = 131;
                    break;
                }
                case 175: {
                    n4 = 214;
                    break;
                }
                case 176: {
                    n4 = 13;
                    break;
                }
                case 177: {
                    n4 = 199;
                    break;
                }
                case 178: {
                    n4 = 48;
                    break;
                }
                case 179: {
                    n4 = 182;
                    break;
                }
                case 180: {
                    n4 = 98;
                    break;
                }
                case 181: {
                    n4 = 9;
                    break;
                }
                case 182: {
                    n4 = 46;
                    break;
                }
                case 183: {
                    n4 = 240;
                    break;
                }
                case 184: {
                    n4 = 129;
                    break;
                }
                case 185: {
                    n4 = 3;
                    break;
                }
                case 186: {
                    n4 = 34;
                    break;
                }
                case 187: {
                    n4 = 174;
                    break;
                }
                case 188: {
                    n4 = 244;
                    break;
                }
                case 189: {
                    n4 = 220;
                    break;
                }
                case 190: {
                    n4 = 26;
                    break;
                }
                case 191: {
                    n4 = 54;
                    break;
                }
                case 192: {
                    n4 = 197;
                    break;
                }
                case 193: {
                    n4 = 211;
                    break;
                }
                case 194: {
                    n4 = 155;
                    break;
                }
                case 195: {
                    n4 = 144;
                    break;
                }
                case 196: {
                    n4 = 44;
                    break;
                }
                case 197: {
                    n4 = 147;
                    break;
                }
                case 198: {
                    n4 = 116;
                    break;
                }
                case 199: {
                    n4 = 241;
                    break;
                }
                case 200: {
                    n4 = 158;
                    break;
                }
                case 201: {
                    n4 = 193;
                    break;
                }
                case 202: {
                    n4 = 187;
                    break;
                }
                case 203: {
                    n4 = 253;
                    break;
                }
                case 204: {
                    n4 = 205;
                    break;
                }
                case 205: {
                    n4 = 179;
                    break;
                }
                case 206: {
                    n4 = 143;
                    break;
                }
                case 207: {
                    n4 = 105;
                    break;
                }
                case 208: {
                    n4 = 79;
                    break;
                }
                case 209: {
                    n4 = 66;
                    break;
                }
                case 210: {
                    n4 = 127;
                    break;
                }
                case 211: {
                    n4 = 226;
                    break;
                }
                case 212: {
                    n4 = 152;
                    break;
                }
                case 213: {
                    n4 = 109;
                    break;
                }
                case 214: {
                    n4 = 92;
                    break;
                }
                case 215: {
                    n4 = 233;
                    break;
                }
                case 216: {
                    n4 = 103;
                    break;
                }
                case 217: {
                    n4 = 72;
                    break;
                }
                case 218: {
                    n4 = 43;
                    break;
                }
                case 219: {
                    n4 = 83;
                    break;
                }
                case 220: {
                    n4 = 206;
                    break;
                }
                case 221: {
                    n4 = 74;
                    break;
                }
                case 222: {
                    n4 = 218;
                    break;
                }
                case 223: {
                    n4 = 159;
                    break;
                }
                case 224: {
                    n4 = 24;
                    break;
                }
                case 225: {
                    n4 = 6;
                    break;
                }
                case 226: {
                    n4 = 94;
                    break;
                }
                case 227: {
                    n4 = 112;
                    break;
                }
                case 228: {
                    n4 = 57;
                    break;
                }
                case 229: {
                    n4 = 110;
                    break;
                }
                case 230: {
                    n4 = 135;
                    break;
                }
                case 231: {
                    n4 = 192;
                    break;
                }
                case 232: {
                    n4 = 217;
                    break;
                }
                case 233: {
                    n4 = 202;
                    break;
                }
                case 234: {
                    n4 = 87;
                    break;
                }
                case 235: {
                    n4 = 120;
                    break;
                }
                case 236: {
                    n4 = 185;
                    break;
                }
                case 237: {
                    n4 = 89;
                    break;
                }
                case 238: {
                    n4 = 51;
                    break;
                }
                case 239: {
                    n4 = 21;
                    break;
                }
                case 240: {
                    n4 = 178;
                    break;
                }
                case 241: {
                    n4 = 33;
                    break;
                }
                case 242: {
                    n4 = 171;
                    break;
                }
                case 243: {
                    n4 = 17;
                    break;
                }
                case 244: {
                    n4 = 102;
                    break;
                }
                case 245: {
                    n4 = 81;
                    break;
                }
                case 246: {
                    n4 = 157;
                    break;
                }
                case 247: {
                    n4 = 191;
                    break;
                }
                case 248: {
                    n4 = 31;
                    break;
                }
                case 249: {
                    n4 = 249;
                    break;
                }
                case 250: {
                    n4 = 23;
                    break;
                }
                case 251: {
                    n4 = 58;
                    break;
                }
                case 252: {
                    n4 = 161;
                    break;
                }
                case 253: {
                    n4 = 254;
                    break;
                }
                case 254: {
                    n4 = 60;
                    break;
                }
                default: {
                    n4 = 247;
                }
            }
            // The low two bytes of n6 seed the two keys. Example: n6 = 0x1234 and n4 = 0x40 give
            // 0x34 - 0x40 = -12, which the correction turns into 244, and 0x12 - 0x40 = -46, which
            // becomes 210.
            int n6 = n2 ^ n3;
            int n7 = (n6 & 0xFF) - n4;
            // Adding 256 once is enough, because both n6 parts and n4 lie in 0-255 and the
            // difference is therefore above -256.
            if (n7 < 0) {
                n7 += 256;
            }
            int n8 = ((n6 & 0xFFFF) >>> 8) - n4;
            if (n8 < 0) {
                n8 += 256;
            }
            // Even and odd positions each use their own rolling key, updated from the decoded character
            for (int i = 0; i < cArray.length; i++) {
                if (i % 2 == 0) {
                    cArray[i] = (char)(cArray[i] ^ n7);
                    // The key is rotated right by 3 within its low eight bits and then XORed with
                    // the character just decoded, so each later character depends on every earlier
                    // one in the same parity. Example: a key of 1 rotates to 32 before the XOR.
                    n7 = ((n7 >>> 3 | n7 << 5) ^ cArray[i]) & 0xFF;
                } else {
                    cArray[i] = (char)(cArray[i] ^ n8);
                    n8 = ((n8 >>> 3 | n8 << 5) ^ cArray[i]) & 0xFF;
                }
            }
            // The char array is decoded in place and then copied into a new interned String; the
            // entry in encryptedStrings is left unchanged for later reads.
            decodedStrings[c] = new String(cArray).intern();
        }
        return decodedStrings[c];
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that does not
     * declare it. The declared RuntimeException return type only lets callers write throw
     * rethrow$(t); the method itself never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Decodes the string table and installs the shared verifier instances
    static {
        try {
            // l is the key for resolving the five verifier fields at the end of the block, and is
            // used nowhere else here.
            long l = 35295261752684L;
            // Seven slots, matching decodedStrings and the index range that decodeString accepts.
            String[] sArray = new String[7];
            int n = 0;
            String string = "";
            // n2 is the length of the current encoded block, and c is the length of its first
            // chunk. Each later chunk is preceded in the block by its own length character.
            int n2 = "".length();
            char c = '!';
            int n3 = -1;
            int key = 78;
            boolean lastBlock = false;
            while (true) {
                // Moves n3 forward past the length position; on the first pass it goes from -1 to
                // 0, because the first chunk's length comes from c, not from the string.
                n3++;
                char[] cArray = string.substring(n3, n3 + c).toCharArray();
                int n6 = 0;
                do {
                    int n7;
                    // Each character's mask is key XOR one of seven constants picked by its
                    // position mod 7. Example: position 8 gives 8 % 7 = 1, so with key 78 the mask
                    // is 78 ^ 31 = 81.
                    switch (n6 % 7) {
                        case 0: {
                            n7 = 75;
                            break;
                        }
                        case 1: {
                            n7 = 31;
                            break;
                        }
                        case 2: {
                            n7 = 106;
                            break;
                        }
                        case 3: {
                            n7 = 89;
                            break;
                        }
                        case 4: {
                            n7 = 101;
                            break;
                        }
                        case 5: {
                            n7 = 115;
                            break;
                        }
                        default: {
                            n7 = 107;
                        }
                    }
                    cArray[n6] = (char)(cArray[n6] ^ (key ^ n7));
                    n6++;
                } while (n6 < cArray.length);
                // Chunks fill sArray in order; more than seven chunks across both blocks would
                // overflow it.
                sArray[n++] = new String(cArray).intern();
                // Skips past the chunk just decoded. If the block still has characters, the next
                // one is the length of the following chunk.
                if ((n3 += c) < n2) {
                    c = string.charAt(n3);
                    continue;
                }
                // lastBlock ends the loop after the second block, so the outer loop runs over
                // exactly two blocks.
                if (lastBlock) {
                    break;
                }
                // The second block uses its own first chunk length and key
                string = "";
                // The second block restarts its position at -1 and uses first-chunk length 13 and
                // key 40, while keeping the slot counter n so its strings follow the first
                // block's.
                n2 = "".length();
                c = '\r';
                n3 = -1;
                key = 40;
                lastBlock = true;
            }
            // Both tables are set before any verifier is created, so decodeString can be used from
            // this point on.
            encryptedStrings = sArray;
            decodedStrings = new String[7];
            // Each of the five verifier subclasses is created once and stored in a static field
            // found through ReflectionLookup from a fixed handle and l.
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-78228336615170604L, l).set(null, new ChallengeVerifier());
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-22153567812385748L, l).set(null, new NullVerifier());
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-229474708077542892L, l).set(null, new DigestVerifier());
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-32287642257582426L, l).set(null, new KeyVerifier());
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-497371155409266348L, l).set(null, new ChecksumVerifier());
        } catch (Throwable throwable) {
            // A failure here ends class initialization. The JVM reports a non-Error throwable from
            // a static initializer as ExceptionInInitializerError, and later uses of the class
            // then fail with NoClassDefFoundError.
            throw rethrow$(throwable);
        }
    }
}
