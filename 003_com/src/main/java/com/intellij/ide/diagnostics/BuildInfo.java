/*
 * Reads build details from a cached plugin description, keeps them in final fields, and exposes
 * them through the SurveyQuestion interface together with a validator for records. The constructor
 * calls reflectively resolved methods on the cached object to get two parts, a build time, an
 * upload flag, a vendor string and a count. It then builds an ActionRegistry and an AssetFileStore
 * under the save directory. Getters read fields back through ReflectionLookup, keyed by a constant
 * and the caller's 64-bit call-site value, and rethrow any failure unchecked. Format text and
 * file-name pieces come from a small string table built once at class load and decoded per entry
 * on first use.
 */
package com.intellij.ide.diagnostics;

import com.intellij.ide.channel.AgreementHolder;
import com.intellij.ide.codewithme.ActionRegistry;
import com.intellij.ide.survey.SurveyQuestion;
import com.intellij.ide.codewithme.Validator;
import com.intellij.ide.codewithme.TokenParser;
import com.intellij.ide.codewithme.AssetFileStore;
import com.intellij.ide.codewithme.AssetSource;
import com.intellij.ide.codewithme.CommandMarker;
import com.intellij.ide.codewithme.DialogOwner;
import com.intellij.ide.codewithme.GuardDateException;
import com.intellij.ide.codewithme.ModalityAware;
import com.intellij.ide.codewithme.Probe;
import com.intellij.ide.codewithme.RemoteSession;
import com.intellij.ide.codewithme.GuardRejectedException;
import com.intellij.ide.codewithme.NamedCondition;
import com.intellij.ide.codewithme.GuardFailedException;
import com.intellij.ide.plugins.PluginManagerCore;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every instance field is final and set once in the constructor, so an instance does not change
 * after construction; the two static arrays are filled by the static initializer below.
 */
public final class BuildInfo implements SurveyQuestion {
    /**
     * Built in the constructor by a resolved static method from two values read off the cached
     * object.
     */
    private final ActionRegistry registry;
    /**
     * The cached object's build time, or the time of construction when the cached object reports
     * none.
     */
    private final Date buildDate;
    /**
     * The count read from the cached object, or a computed fallback when that count is zero; it
     * stays 0 if the fallback fails.
     */
    private final int count;
    /**
     * File-backed store created last in the constructor, after the name used in its path has been
     * read.
     */
    private final AssetSource storage;
    /**
     * The build time formatted with a pattern from the string table, or no text at all when the
     * cached object has no build time.
     */
    private final String uploadDate;
    /**
     * Flag taken straight from the cached object; the constructor unboxes it, so a null result
     * would fail construction.
     */
    private final boolean toBeUploaded;
    /**
     * Result of PluginManagerCore.isDevelopedByJetBrains applied to the vendor string read from
     * the cached object.
     */
    private final boolean developedByJetBrains;
    /**
     * Encoded string table of 14 entries, filled by the static initializer and read only by
     * decrypt.
     */
    private static final String[] STRINGS;
    /**
     * Decoded strings indexed like STRINGS; an entry stays null until decrypt first decodes it.
     */
    private static final String[] STRING_CACHE;

    /**
     * The field read here is chosen by ReflectionLookup from both the constant and callSite, so
     * the result depends on the call-site value the caller passes in.
     */
    @Override
    public boolean isSigned(long callSite) {
        try {
            // The resolved Field is read as a boolean on this instance; a non-boolean field or a
            // lookup failure ends in the catch below.
            return ReflectionLookup.resolveField(8118266659250214128L, callSite).getBoolean(this);
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler,
            // and the original throwable reaches the caller unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean isDevelopedByJetBrains(long callSite) {
        try {
            // Same pattern as isSigned, with a different constant selecting the field.
            return ReflectionLookup.resolveField(4020505585982612008L, callSite).getBoolean(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Unlike the other methods, this one swallows every failure and returns null instead of
     * throwing.
     */
    @Override
    public AgreementHolder createEntry(long callSite, String surveyName) {
        // Each key is split into a high 16 bits, a middle 16 bits and a low 32 bits, so it can
        // travel as (char, char, int). For a key of 0x0001000200000003 the parts are high 1, mid 2
        // and low 3.
        long nameKey = callSite ^ 0x77f8071de95cL;
        int nameHigh = (int) (nameKey >>> 48);
        int nameMid = (int) (nameKey << 16 >>> 48);
        int nameLow = (int) (nameKey << 32 >>> 32);
        long entryKey = callSite ^ 0x7fdb2ee29a58L;
        int entryHigh = (int) (entryKey >>> 48);
        int entryMid = (int) (entryKey << 16 >>> 48);
        int entryLow = (int) (entryKey << 32 >>> 32);
        try {
            // Reads an object-valued field of this instance, then calls a resolved method on it
            // with the packed name key to get the name string.
            Object source = ReflectionLookup.resolveField(2598726625235071392L, callSite).get(this);
            String name = (String) invoke(source, ReflectionLookup.pack((char) nameHigh, (char) nameMid, nameLow),
                    ReflectionLookup.resolveMethod(2401871554930050249L, callSite));
            // The same Date field is resolved twice with the same constant, so both date arguments
            // receive the same value. The entry key travels as its three split parts.
            return new RemoteSession(surveyName, name,
                    (Date) ReflectionLookup.resolveField(2599230327821313707L, callSite).get(this),
                    (Date) ReflectionLookup.resolveField(2599230327821313707L, callSite).get(this),
                    (char) entryHigh, (char) entryMid, entryLow);
        } catch (Throwable ex) {
            // Covers reflective lookup errors, a failed cast of the name, and anything thrown by
            // RemoteSession's constructor.
            return null;
        }
    }

    @Override
    public ModalityAware createRecord(String surveyName, long userId, String submitDate, String submitTime, int systemSubmitTime, String uploadUrl, long uploaderId, String detail, String note) {
        // Only uploaderId is altered, by XOR with a fixed constant; because XOR undoes itself,
        // applying the same constant again yields the original id. The remaining arguments are
        // passed through unchanged.
        return new ModalityAware(surveyName, userId, uploaderId ^ 0x2c7de0f4c452L, submitDate, submitTime, systemSubmitTime, uploadUrl, detail, note);
    }

    @Override
    public Validator createValidator() {
        // The returned validator dispatches on the record's type. CommandMarker and DialogOwner
        // records either yield true or end in a guard exception. ModalityAware records yield false
        // or a GuardFailedException. Any other record yields false.
        return record -> {
            try {
                // The call site is fixed inside the lambda, so every key derived below is the same
                // on each call and needs no input from the caller.
                long callSite = 81954480636762L;
                long activeKey = callSite ^ 0x5aa6c63c9d69L;
                long checkerKey = callSite ^ 0x3fad77032f54L;
                long idKey = callSite ^ 0x4a0358160a27L;
                int idHigh = (int) (idKey >>> 48);
                int idMid = (int) (idKey << 16 >>> 48);
                int idLow = (int) (idKey << 32 >>> 32);
                long matchKey = callSite ^ 0x1417738b03c8L;
                long dateKey = callSite ^ 0x17810e75430eL;
                int dateHigh = (int) (dateKey >>> 48);
                int dateMid = (int) (dateKey << 16 >>> 48);
                int dateLow = (int) (dateKey << 32 >>> 32);
                long expiredKey = callSite ^ 0x151e27ec661cL;
                long validKey = callSite ^ 0x79bb581c0d48L;
                long tokenKey = callSite ^ 0x1cc8873a587cL;
                long uniqueIdKey = callSite ^ 0x2b84d92109d1L;
                long ownerKey = callSite ^ 0x7617881fd96eL;
                int ownerHigh = (int) (ownerKey >>> 48);
                int ownerMid = (int) (ownerKey << 16 >>> 48);
                int ownerLow = (int) (ownerKey << 32 >>> 32);
                long lookupKey = callSite ^ 0x19806fa69362L;
                // An inactive CommandMarker passes with true; an active one is always rejected.
                if (record instanceof CommandMarker) {
                    boolean active = (Boolean) invoke(record, ReflectionLookup.packArgs(activeKey),
                            ReflectionLookup.resolveMethod(-4458380112214109443L, callSite));
                    if (!active) {
                        return true;
                    }
                    throw new GuardRejectedException();
                } else if (record instanceof DialogOwner) {
                    DialogOwner owner = (DialogOwner) record;
                    Object checker = invoke(owner, ReflectionLookup.packArgs(checkerKey),
                            ReflectionLookup.resolveMethod(-4458431875414184637L, callSite));
                    Object source = ReflectionLookup.resolveField(-4076965048768556325L, callSite).get(this);
                    String id = (String) invoke(source, ReflectionLookup.pack((char) idHigh, (char) idMid, idLow),
                            ReflectionLookup.resolveMethod(-4454600375857354830L, callSite));
                    Object matched = invoke(checker, ReflectionLookup.packArgs(new NamedCondition(id), matchKey),
                            ReflectionLookup.resolveMethod(-4458552853709644130L, callSite));
                    // Boolean.TRUE.equals also treats a null or non-Boolean result as a failed
                    // match.
                    if (!Boolean.TRUE.equals(matched)) {
                        throw new GuardFailedException(decrypt(2085323700 - 17211, -2085323700 - -26774, (int) callSite));
                    }
                    boolean active = (Boolean) invoke(record, ReflectionLookup.packArgs(activeKey),
                            ReflectionLookup.resolveMethod(-4458380112214109443L, callSite));
                    // An inactive owner passes once the id check above has succeeded; the probe
                    // and date checks run only for active owners.
                    if (!active) {
                        return true;
                    }
                    // The checker is fetched again rather than reused, so the probe is asked of
                    // whatever the owner returns now.
                    Object recheck = invoke(owner, ReflectionLookup.packArgs(checkerKey),
                            ReflectionLookup.resolveMethod(-4458431875414184637L, callSite));
                    Object probed = invoke(recheck, ReflectionLookup.packArgs(new Probe(), matchKey),
                            ReflectionLookup.resolveMethod(-4458552853709644130L, callSite));
                    if (Boolean.TRUE.equals(probed)) {
                        throw new GuardRejectedException();
                    }
                    // Reaching this point means the owner is active and the probe did not match;
                    // the record's date is carried in the thrown GuardDateException together with
                    // a key.
                    Date date = (Date) invoke(record, ReflectionLookup.pack((char) dateHigh, (char) dateMid, dateLow),
                            ReflectionLookup.resolveMethod(-4515240121267788120L, callSite));
                    throw new GuardDateException(expiredKey, date);
                } else if (record instanceof ModalityAware) {
                    ModalityAware handle = (ModalityAware) record;
                    // An invalid handle yields false without parsing its token.
                    boolean valid = (Boolean) invoke(handle, ReflectionLookup.packArgs(validKey),
                            ReflectionLookup.resolveMethod(-4410811025742690730L, callSite));
                    if (!valid) {
                        return false;
                    }
                    String tokenText = (String) invoke(handle, ReflectionLookup.packArgs(tokenKey),
                            ReflectionLookup.resolveMethod(-4419919265424686538L, callSite));
                    // The token text is parsed and its unique id extracted; a null unique id skips
                    // the comparison and goes straight to the failure below.
                    TokenParser token = new TokenParser(tokenText);
                    String uniqueId = (String) invoke(token, ReflectionLookup.packArgs(uniqueIdKey),
                            ReflectionLookup.resolveMethod(-4571664050637019344L, callSite));
                    if (uniqueId != null) {
                        // Here the owner object comes from a method called on this instance, not
                        // from a field read as in the DialogOwner branch; the id method key is the
                        // same in both places.
                        Object source = invoke(this, ReflectionLookup.pack((char) ownerHigh, (char) ownerMid, ownerLow),
                                ReflectionLookup.resolveMethod(-4077898116605712365L, callSite));
                        Object id = invoke(source, ReflectionLookup.pack((char) idHigh, (char) idMid, idLow),
                                ReflectionLookup.resolveMethod(-4454600375857354830L, callSite));
                        // A null target means the resolved method is static; it derives the
                        // expected id from the lookup key and the owner's id.
                        String expectedId = (String) invoke(null, ReflectionLookup.packArgs(lookupKey, id),
                                ReflectionLookup.resolveMethod(-4518459741401205492L, callSite));
                        // A matching unique id yields false; a mismatch falls through to the
                        // exception below.
                        if (uniqueId.equals(expectedId)) {
                            return false;
                        }
                    }
                    throw new GuardFailedException(decrypt(2085323700 - 17206, -2085323700 - -17385, (int) callSite));
                } else {
                    return false;
                }
            } catch (Throwable undeclared) {
                // The guard exceptions thrown inside the try are caught here too, and sneakyThrow
                // passes them on unchanged, so callers see the original exception type.
                throw sneakyThrow(undeclared);
            }
        };
    }

    @Override
    public AssetSource getStorage(long callSite) {
        try {
            // Returns the field as stored, with no null check, unlike getLogger and getDate.
            return (AssetSource) ReflectionLookup.resolveField(-7753208821590155748L, callSite).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int getCount(char callSite_high, char callSite_mid, int callSite_low) {
        try {
            // The three parts are put back into one 64-bit value: high into bits 63 to 48, mid
            // into bits 47 to 32, and low into bits 31 to 0. The final shifts clear the sign
            // extension of a negative low, so low -1 contributes 0x00000000FFFFFFFF.
            return ReflectionLookup.resolveField(4195959295312116083L,
                    (long) callSite_high << 48 | (long) callSite_mid << 48 >>> 16 | (long) callSite_low << 32 >>> 32).getInt(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public BuildInfo(@NotNull char callSite_high, @Nullable char callSite_mid, @NotNull int callSite_low, @NotNull PluginInfo cached, @Nullable String workPath, @NotNull File savePath) {
        try {
            // the three parts carry one 64-bit call-site key
            long callSite = (long) callSite_high << 48 | (long) callSite_mid << 48 >>> 16 | (long) callSite_low << 32 >>> 32;
            // Every key is the call site XORed with its own constant; keys that are passed as
            // three parts are split the same way as in createEntry.
            long partOneKey = callSite ^ 0x264f366e7285L;
            long partTwoKey = callSite ^ 0x34865810cc8bL;
            int partTwoHigh = (int) (partTwoKey >>> 48);
            int partTwoMid = (int) (partTwoKey << 16 >>> 48);
            int partTwoLow = (int) (partTwoKey << 32 >>> 32);
            long registryKey = callSite ^ 0x635ee9e973caL;
            long dateKey = callSite ^ 0x6d1bc6107542L;
            long flagKey = callSite ^ 0x4fa3bc524b4aL;
            int flagHigh = (int) (flagKey >>> 48);
            int flagMid = (int) (flagKey << 16 >>> 48);
            int flagLow = (int) (flagKey << 32 >>> 32);
            long vendorKey = callSite ^ 0x29267af750b2L;
            long countKey = callSite ^ 0x6e300ff0dc88L;
            long fallbackCountKey = callSite ^ 0x1f52d08d9099L;
            long nameKey = callSite ^ 0x18815ec610cbL;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long storageKey = callSite ^ 0x36221c4180aeL;
            // reportNull always throws, and index 0 selects its IllegalArgumentException path, so
            // a null cached object ends construction here.
            if (cached == null) {
                reportNull(0);
            }
            // Index 1 also selects the IllegalArgumentException path, with its own first format
            // argument.
            if (savePath == null) {
                reportNull(1);
            }
            // The two parts are read in this order and handed together to the static factory that
            // creates the registry.
            Object partOne = invoke(cached, ReflectionLookup.packArgs(partOneKey),
                    ReflectionLookup.resolveMethod(-2873961118784523854L, callSite));
            Object partTwo = invoke(cached, ReflectionLookup.pack((char) partTwoHigh, (char) partTwoMid, partTwoLow),
                    ReflectionLookup.resolveMethod(-2484775377011189347L, callSite));
            this.registry = (ActionRegistry) invoke(null, ReflectionLookup.pack(registryKey, partOne, partTwo),
                    ReflectionLookup.resolveMethod(-2638608369021360520L, callSite));

            // A null build time is allowed: buildDate falls back to the current time and
            // uploadDate gets no text.
            Date buildTime = (Date) invoke(cached, ReflectionLookup.packArgs(dateKey),
                    ReflectionLookup.resolveMethod(-2484693452967876492L, callSite));
            this.buildDate = buildTime != null ? buildTime : new Date();
            // Locale.US fixes the month and day names in the output, so the text does not change
            // with the default locale.
            String uploadTimeLimit = buildTime != null
                    ? new SimpleDateFormat(decrypt(2057012580 - 10958, -2057012580 - -11704, (int) callSite), Locale.US)
                    .format(buildTime) : "";

            this.uploadDate = uploadTimeLimit;
            this.toBeUploaded = (Boolean) invoke(cached, ReflectionLookup.pack((char) flagHigh, (char) flagMid, flagLow),
                    ReflectionLookup.resolveMethod(-2873313705034405431L, callSite));
            String distribution = (String) invoke(cached, ReflectionLookup.packArgs(vendorKey),
                    ReflectionLookup.resolveMethod(-2478097227509566832L, callSite));
            // The vendor string is passed as read; its handling of null is left to
            // PluginManagerCore.
            this.developedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(distribution);
            int value = (Integer) invoke(cached, ReflectionLookup.packArgs(countKey),
                    ReflectionLookup.resolveMethod(-2484627897288263339L, callSite));
            // Only a count of exactly zero triggers the fallback. At this point the fields
            // assigned above already hold their values, and the rest still hold their defaults.
            if (value == 0) {
                try {
                    Object[] arguments = ReflectionLookup.packArgs(
                            ReflectionLookup.resolveField(-2484512208253493444L, callSite).get(this), fallbackCountKey);
                    // The fallback receives the field value read above plus its key; any failure
                    // keeps value at 0.
                    value = (Integer) invoke(null, arguments, ReflectionLookup.resolveMethod(-2878024340662886495L, callSite));
                } catch (Throwable ex) {
                    // the count stays 0 when it cannot be computed
                }
            }
            this.count = value;

            // Reads an object field of this instance; the same constant is used again when the
            // store is built below.
            Object source = ReflectionLookup.resolveField(-2483762263313905609L, callSite).get(this);
            String name = (String) invoke(source, ReflectionLookup.pack((char) nameHigh, (char) nameMid, nameLow),
                    ReflectionLookup.resolveMethod(-2827620593272914594L, callSite));

            // The file name is a prefix from the string table, then the name, then a suffix from
            // the table, placed under savePath and made absolute. The same path is passed twice to
            // the store.
            String path = new File(savePath,
                    decrypt(2057012580 - 10957, 2057012580 - 3046, (int) callSite) + name
                    + decrypt(2057012580 - 10960, -2057012580 - -27592, (int) callSite)).getAbsolutePath();
            // workPath is passed through and may be null; the registry and the Date field are read
            // back from this instance rather than taken from local variables.
            this.storage = new AssetFileStore((ActionRegistry) ReflectionLookup.resolveField(-2483762263313905609L, callSite).get(this),
                    (Date) ReflectionLookup.resolveField(-2484512208253493444L, callSite).get(this), storageKey,
                    (Date) ReflectionLookup.resolveField(-2484512208253493444L, callSite).get(this), workPath, path, path);
        } catch (Throwable undeclared) {
            // Failures from reportNull, from the reflective calls and from the casts all leave the
            // constructor unchecked and unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @NotNull
    public ActionRegistry getLogger(char callSite_high, char callSite_mid, int callSite_low) {
        try {
            // Rebuilds the 64-bit call site from its three parts, as in getCount.
            long callSite = (long) callSite_high << 48 | (long) callSite_mid << 48 >>> 16 | (long) callSite_low << 32 >>> 32;
            ActionRegistry logger = (ActionRegistry) ReflectionLookup.resolveField(2163350648801217461L, callSite).get(this);
            if (logger == null) {
                // The argument 2 matches the cases that reportNull handles by throwing
                // IllegalStateException; if the resolved call returns normally, the null field
                // value is returned.
                invoke(null, ReflectionLookup.packArgs(2), ReflectionLookup.resolveMethod(2163809409795858605L, callSite));
            }
            return logger;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @NotNull
    public Date getDate(char callSite_high, char callSite_mid, int callSite_low) {
        try {
            long callSite = (long) callSite_high << 48 | (long) callSite_mid << 48 >>> 16 | (long) callSite_low << 32 >>> 32;
            Date buildTime = (Date) ReflectionLookup.resolveField(-4381633448955100792L, callSite).get(this);
            if (buildTime == null) {
                // Uses argument 3, the second of the two IllegalStateException cases in
                // reportNull, for a null Date field.
                invoke(null, ReflectionLookup.packArgs(3), ReflectionLookup.resolveMethod(-4381664352107070053L, callSite));
            }
            return buildTime;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Always ends by throwing. Indexes 2 and 3 give an IllegalStateException built from two format
     * arguments; every other index, including 0 and 1, gives an IllegalArgumentException built
     * from three.
     */
    private static void reportNull(int index) {
        try {
            long callSite = 117809609638024L;
            String format;
            // Indexes 2 and 3 share one format string; every other index uses the second one.
            switch (index) {
                case 2:
                case 3:
                    format = decrypt(1343205360 + (char) -11330, 1343205360 + (char) -1682, (int) callSite);
                    break;
                default:
                    format = decrypt(1343205360 + (char) -11331, -1343336430 - -(char) -17714, (int) callSite);
                    break;
            }
            // The array size matches the number of arguments the chosen format consumes: two for
            // indexes 2 and 3, three otherwise.
            int size;
            switch (index) {
                case 2:
                case 3:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }

            Object[] arguments = new Object[size];
            // The first argument is specific to index 1, shared by indexes 2 and 3, and shared by
            // every other index, 0 included.
            switch (index) {
                case 1:
                    arguments[0] = decrypt(1343205360 + (char) -11344, 1343336430 - (char) -17119, (int) callSite);
                    break;
                case 2:
                case 3:
                    arguments[0] = decrypt(1343205360 + (char) -11343, 1343205360 + (char) -9100, (int) callSite);
                    break;
                default:
                    arguments[0] = decrypt(1343205360 + (char) -11329, 1343336430 - (char) -11956, (int) callSite);
                    break;
            }

            // The second argument differs for index 2, index 3, and all other indexes.
            switch (index) {
                case 2:
                    arguments[1] = decrypt(1343205360 + (char) -11341, 1343336430 - (char) -1591, (int) callSite);
                    break;
                case 3:
                    arguments[1] = decrypt(1343205360 + (char) -11340, 1343205360 + (char) -10515, (int) callSite);
                    break;
                default:
                    arguments[1] = decrypt(1343205360 + (char) -11342, 1343205360 + (char) -7060, (int) callSite);
                    break;
            }

            // Only the three-slot arrays get a third argument, so the write never goes out of
            // bounds.
            switch (index) {
                case 2:
                case 3:
                    break;
                default:
                    arguments[2] = decrypt(1343205360 + (char) -11339, 1343205360 + (char) -11763, (int) callSite);
                    break;
            }

            // String.format receives exactly as many arguments as the chosen format uses.
            String message = String.format(format, arguments);
            RuntimeException exception;
            switch (index) {
                case 2:
                case 3:
                    exception = new IllegalStateException(message);
                    break;
                default:
                    exception = new IllegalArgumentException(message);
                    break;
            }

            // The exception is caught by the catch below and rethrown unchanged, so callers see
            // the plain IllegalStateException or IllegalArgumentException.
            throw exception;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decrypt(int id, int seed, int callSite) {
        // The table index is the low 16 bits of id XOR callSite XOR a constant. It must land
        // between 0 and 13, the size of both tables, or the array access throws.
        int index = (id ^ callSite ^ 0xffff8320) & 0xffff;
        // An entry is decoded only once; later calls return the cached string.
        if (STRING_CACHE[index] == null) {
            char[] chars = STRINGS[index].toCharArray();
            int offset;
            // The low byte of the entry's first stored character picks an offset from the table
            // below; every offset lies between 0 and 255.
            switch (chars[0] & 0xff) {
                case 0: offset = 15; break;
                case 1: offset = 167; break;
                case 2: offset = 202; break;
                case 3: offset = 216; break;
                case 4: offset = 96; break;
                case 5: offset = 74; break;
                case 6: offset = 219; break;
                case 7: offset = 183; break;
                case 8: offset = 72; break;
                case 9: offset = 79; break;
                case 10: offset = 189; break;
                case 11: offset = 42; break;
                case 12: offset = 139; break;
                case 13: offset = 7; break;
                case 14: offset = 111; break;
                case 15: offset = 89; break;
                case 16: offset = 148; break;
                case 17: offset = 99; break;
                case 18: offset = 60; break;
                case 19: offset = 177; break;
                case 20: offset = 82; break;
                case 21: offset = 57; break;
                case 22: offset = 85; break;
                case 23: offset = 80; break;
                case 24: offset = 62; break;
                case 25: offset = 234; break;
                case 26: offset = 190; break;
                case 27: offset = 240; break;
                case 28: offset = 118; break;
                case 29: offset = 143; break;
                case 30: offset = 16; break;
                case 31: offset = 252; break;
                case 32: offset = 184; break;
                case 33: offset = 44; break;
                case 34: offset = 51; break;
                case 35: offset = 124; break;
                case 36: offset = 100; break;
                case 37: offset = 192; break;
                case 38: offset = 121; break;
                case 39: offset = 19; break;
                case 40: offset = 76; break;
                case 41: offset = 203; break;
                case 42: offset = 120; break;
                case 43: offset = 228; break;
                case 44: offset = 131; break;
                case 45: offset = 246; break;
                case 46: offset = 204; break;
                case 47: offset = 8; break;
                case 48: offset = 241; break;
                case 49: offset = 178; break;
                case 50: offset = 209; break;
                case 51: offset = 50; break;
                case 52: offset = 37; break;
                case 53: offset = 67; break;
                case 54: offset = 22; break;
                case 55: offset = 55; break;
                case 56: offset = 87; break;
                case 57: offset = 52; break;
                case 58: offset = 161; break;
                case 59: offset = 70; break;
                case 60: offset = 237; break;
                case 61: offset = 201; break;
                case 62: offset = 135; break;
                case 63: offset = 6; break;
                case 64: offset = 142; break;
                case 65: offset = 83; break;
                case 66: offset = 108; break;
                case 67: offset = 232; break;
                case 68: offset = 34; break;
                case 69: offset = 104; break;
                case 70: offset = 61; break;
                case 71: offset = 138; break;
                case 72: offset = 110; break;
                case 73: offset = 244; break;
                case 74: offset = 170; break;
                case 75: offset = 10; break;
                case 76: offset = 162; break;
                case 77: offset = 91; break;
                case 78: offset = 165; break;
                case 79: offset = 54; break;
                case 80: offset = 9; break;
                case 81: offset = 186; break;
                case 82: offset = 173; break;
                case 83: offset = 174; break;
                case 84: offset = 102; break;
                case 85: offset = 238; break;
                case 86: offset = 179; break;
                case 87: offset = 230; break;
                case 88: offset = 153; break;
                case 89: offset = 2; break;
                case 90: offset = 133; break;
                case 91: offset = 0; break;
                case 92: offset = 123; break;
                case 93: offset = 243; break;
                case 94: offset = 175; break;
                case 95: offset = 213; break;
                case 96: offset = 254; break;
                case 97: offset = 229; break;
                case 98: offset = 32; break;
                case 99: offset = 154; break;
                case 100: offset = 227; break;
                case 101: offset = 217; break;
                case 102: offset = 218; break;
                case 103: offset = 152; break;
                case 104: offset = 33; break;
                case 105: offset = 64; break;
                case 106: offset = 26; break;
                case 107: offset = 73; break;
                case 108: offset = 41; break;
                case 109: offset = 3; break;
                case 110: offset = 157; break;
                case 111: offset = 59; break;
                case 112: offset = 90; break;
                case 113: offset = 196; break;
                case 114: offset = 160; break;
                case 115: offset = 171; break;
                case 116: offset = 235; break;
                case 117: offset = 221; break;
                case 118: offset = 1; break;
                case 119: offset = 150; break;
                case 120: offset = 207; break;
                case 121: offset = 105; break;
                case 122: offset = 18; break;
                case 123: offset = 193; break;
                case 124: offset = 215; break;
                case 125: offset = 223; break;
                case 126: offset = 113; break;
                case 127: offset = 31; break;
                case 128: offset = 81; break;
                case 129: offset = 25; break;
                case 130: offset = 56; break;
                case 131: offset = 38; break;
                case 132: offset = 5; break;
                case 133: offset = 117; break;
                case 134: offset = 210; break;
                case 135: offset = 146; break;
                case 136: offset = 251; break;
                case 137: offset = 17; break;
                case 138: offset = 194; break;
                case 139: offset = 12; break;
                case 140: offset = 24; break;
                case 141: offset = 211; break;
                case 142: offset = 63; break;
                case 143: offset = 36; break;
                case 144: offset = 122; break;
                case 145: offset = 155; break;
                case 146: offset = 169; break;
                case 147: offset = 222; break;
                case 148: offset = 129; break;
                case 149: offset = 181; break;
                case 150: offset = 163; break;
                case 151: offset = 107; break;
                case 152: offset = 128; break;
                case 153: offset = 156; break;
                case 154: offset = 253; break;
                case 155: offset = 68; break;
                case 156: offset = 191; break;
                case 157: offset = 231; break;
                case 158: offset = 49; break;
                case 159: offset = 166; break;
                case 160: offset = 14; break;
                case 161: offset = 20; break;
                case 162: offset = 249; break;
                case 163: offset = 176; break;
                case 164: offset = 195; break;
                case 165: offset = 172; break;
                case 166: offset = 130; break;
                case 167: offset = 239; break;
                case 168: offset = 65; break;
                case 169: offset = 88; break;
                case 170: offset = 93; break;
                case 171: offset = 97; break;
                case 172: offset = 23; break;
                case 173: offset = 98; break;
                case 174: offset = 226; break;
                case 175: offset = 27; break;
                case 176: offset = 43; break;
                case 177: offset = 214; break;
                case 178: offset = 126; break;
                case 179: offset = 75; break;
                case 180: offset = 168; break;
                case 181: offset = 236; break;
                case 182: offset = 247; break;
                case 183: offset = 208; break;
                case 184: offset = 180; break;
                case 185: offset = 158; break;
                case 186: offset = 220; break;
                case 187: offset = 144; break;
                case 188: offset = 255; break;
                case 189: offset = 149; break;
                case 190: offset = 86; break;
                case 191: offset = 187; break;
                case 192: offset = 140; break;
                case 193: offset = 136; break;
                case 194: offset = 114; break;
                case 195: offset = 242; break;
                case 196: offset = 206; break;
                case 197: offset = 141; break;
                case 198: offset = 199; break;
                case 199: offset = 66; break;
                case 200: offset = 198; break;
                case 201: offset = 115; break;
                case 202: offset = 127; break;
                case 203: offset = 250; break;
                case 204: offset = 137; break;
                case 205: offset = 47; break;
                case 206: offset = 119; break;
                case 207: offset = 13; break;
                case 208: offset = 40; break;
                case 209: offset = 69; break;
                case 210: offset = 28; break;
                case 211: offset = 46; break;
                case 212: offset = 106; break;
                case 213: offset = 212; break;
                case 214: offset = 84; break;
                case 215: offset = 112; break;
                case 216: offset = 134; break;
                case 217: offset = 145; break;
                case 218: offset = 4; break;
                case 219: offset = 182; break;
                case 220: offset = 188; break;
                case 221: offset = 21; break;
                case 222: offset = 147; break;
                case 223: offset = 125; break;
                case 224: offset = 78; break;
                case 225: offset = 205; break;
                case 226: offset = 58; break;
                case 227: offset = 48; break;
                case 228: offset = 151; break;
                case 229: offset = 245; break;
                case 230: offset = 30; break;
                case 231: offset = 45; break;
                case 232: offset = 132; break;
                case 233: offset = 109; break;
                case 234: offset = 29; break;
                case 235: offset = 224; break;
                case 236: offset = 200; break;
                case 237: offset = 35; break;
                case 238: offset = 248; break;
                case 239: offset = 39; break;
                case 240: offset = 101; break;
                case 241: offset = 92; break;
                case 242: offset = 53; break;
                case 243: offset = 11; break;
                case 244: offset = 116; break;
                case 245: offset = 77; break;
                case 246: offset = 159; break;
                case 247: offset = 197; break;
                case 248: offset = 94; break;
                case 249: offset = 225; break;
                case 250: offset = 103; break;
                case 251: offset = 185; break;
                case 252: offset = 95; break;
                case 253: offset = 164; break;
                case 254: offset = 71; break;
                default: offset = 233; break;
            }
            // Two byte-sized keys come from the seed mixed with the call site: bits 0 to 7 for
            // even positions and bits 8 to 15 for odd positions.
            int mixed = seed ^ callSite;
            // Subtracting the offset can go negative, so 256 is added to keep the key in 0 to 255.
            // For example, a low byte of 10 with offset 15 gives minus 5, which becomes 251.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each character is XORed with its parity's key. That key is then rotated right by 3
            // within 8 bits and XORed with the character just produced, so every character depends
            // on the ones before it. For example, key 1 rotates to 32 before that XOR.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning lets equal decoded strings share one instance, and storing the result in
            // the cache is what skips the work on later calls.
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    // Calls a reflectively resolved method and rethrows what the callee threw.
    private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
        try {
            // A null target invokes a static method, which is how several callers above use it.
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets callers see the callee's own exception;
            // other reflective errors such as IllegalAccessException pass through as they are.
            throw e.getTargetException();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is rethrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which keeps
        // the compiler's flow checks satisfied.
        throw (T) thrown;
    }

    static {
        // Decodes the two string blobs into the encoded string table.
        String[] decoded = new String[14];
        // Counts decoded entries across both blobs; together the two blobs must yield exactly 14
        // entries to fit the array.
        int index = 0;
        String blob = "";
        int blobLength = blob.length();
        // Length of the first chunk; each later chunk's length is the character stored right after
        // the previous chunk.
        char chunkLength = '\b';
        // The loop increments position before reading, so starting at minus 1 makes the first
        // chunk begin at 0, and each later increment steps past the length character.
        int position = -1;
        int key = 91;
        boolean lastBlob = false;

        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int q = 0;
            do {
                int mask;
                // The mask cycles with a period of 7 through the characters of a chunk, restarting
                // at the beginning of each chunk.
                switch (q % 7) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 120;
                        break;
                }

                // Each character is XORed with key XOR mask. With key 91, position 0 uses 91 XOR
                // 85, which is 14, and position 1 uses 91 XOR 89, which is 2.
                chars[q] = (char) (chars[q] ^ (key ^ mask));
                ++q;
            } while (q < chars.length);
            decoded[index++] = new String(chars).intern();
            // After the chunk, position points at the next length character; if it lies inside the
            // blob, that character sets the next chunk's length.
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // The arrays are published only after the second blob is done, so the table and the
            // cache have the same length.
            if (lastBlob) {
                STRINGS = decoded;
                STRING_CACHE = new String[14];
                break;
            }
            // The second blob restarts the scan with its own first chunk length of 21 and key 38.
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0015';
            position = -1;
            key = 38;
            lastBlob = true;
        }
    }
}
