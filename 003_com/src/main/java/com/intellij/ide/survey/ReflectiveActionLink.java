/*
 * Builds a remote action that shows external-link items and reloads its content. Every
 * collaborator call goes through a java.lang.reflect.Method from ReflectionLookup, and every
 * literal string comes from decode. The constructor checks its reference parameters, hands a
 * derived key to BaseRemoteAction and gets a RemoteGateway from the factory. It then makes one
 * more reflective call on this, with three values split from another derived key.
 * configureLinkItem writes title, details and link items. reload picks a description list, updates
 * visibility and state, and starts a load whose completion callback records a result or an error.
 */
package com.intellij.ide.survey;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.Protocol;
import com.intellij.ide.consent.RemoteSession;
import com.intellij.ide.consent.sync.ConsentSettings;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.ui.ContentDescription;
import com.intellij.ide.consent.ui.ProtocolSynchronizerEventsListener;
import com.intellij.ide.consent.RemoteGateway;
import com.intellij.ide.consent.ui.RemoteGatewayFactory;
import com.intellij.transport.model.LoadResult;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

// Members are reached through ReflectionSupport, which resolves them from encoded ids and keys.
final class ReflectiveActionLink extends BaseRemoteAction implements RefreshableContent {
    /**
     * Assigned first inside the constructor's try block, from the already null-checked executor
     * parameter. It is final, so the only write is that one. The shown methods read instance
     * fields only through reflective lookups, never by this name.
     */
    @NotNull
    private final Executor executor;
    /**
     * Holds whatever the factory's reflective call returned, cast to RemoteGateway. A null return
     * would be stored as is, because nothing here checks it. If the factory call throws,
     * construction fails and no instance is ever published.
     */
    @NotNull
    private final RemoteGateway connection;
    /**
     * Receives the raw Consumer parameter without any element-type check. It is assigned after
     * connection and before the constructor's last reflective call, so that call already finds it
     * set.
     */
    @NotNull
    private final Consumer<Boolean> resultCallback;
    /**
     * Filled exactly once by the static initializer with the chunks it produces, in table order.
     * decode reads entry slot from here and inspects its first char, so every entry decode can
     * reach must be non-empty.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings, allocated with the same length of 16 when the
     * initializer finishes. A null entry means that slot was never decoded. A filled entry is
     * returned directly on every later request for that slot.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table used by decode().
    static {
        // The table has room for 16 chunks. index grows by one for each finished chunk across both
        // passes, so the two passes together may yield at most 16 chunks before a store would
        // overrun the array.
        String[] table = new String[16];
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // chunkLength is a char used as a number. The first length is this literal, and each later
        // length is the char found at the offset right after the previous chunk. offset++ then
        // steps past that length char before the next substring is taken.
        char chunkLength = '2';
        int offset = -1;
        decoding: while (true) {
            // seed is the XOR base for the first pass. The default branch below switches to the
            // second input, and the code after it sets seed to 54 for that pass.
            int seed = 69;
            offset++;
            // Each chunk spans chunkLength chars starting just after its length char. The
            // transform below rewrites this chunk's chars in place.
            String chunk = packed.substring(offset, offset + chunkLength);
            // phase -1 marks the first pass and is copied into currentPhase for the switch. The
            // second pass sets phase to 0, which makes the switch take the finishing branch at its
            // end.
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                int phaseCopy = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mixKey = seed;
                int pending;
                // pending chooses whether the end-of-chunk check runs before the next char is
                // transformed. With more than one char the check runs first; at pos 0 it just
                // clears pending, so the first char is transformed next either way.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int mixKeyCopy = mixKey;
                        limit = limitCopy;
                        // A chunk counts as finished once pos has reached its length. buffer is
                        // the same array as chars, so the String built here contains every
                        // in-place change made below.
                        if (limitCopy <= pos) {
                            String decoded = new String(buffer).intern();
                            int limitAtEnd = limit;
                            switch (currentPhase) {
                                // Second-pass branch: store the chunk and read the next length
                                // when input remains. Once the input is used up, publish table as
                                // encodedStrings, allocate the matching 16-slot cache and leave
                                // the whole initializer through the decoding label.
                                case 0:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[16];
                                    break decoding;
                                // First-pass branch: store the chunk and continue the outer loop
                                // with the next chunk while input remains. When the first input
                                // ends, load the second input and its first length, and reset
                                // offset to -1 so the shared offset++ below lands on index 0.
                                default:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue decoding;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0018';
                                    offset = -1;
                                    break;
                            }
                            // Reached only when the first pass has just ended. It reads the second
                            // pass's first chunk with the new seed and phase 0, then breaks to the
                            // loop that restarts the per-chunk state.
                            seed = 54;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            phase = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int mix = mixKey;
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char[] target = work;
                        int slot = at;
                        int mixValue = mix;
                        char current = work[at];
                        int salt;
                        // The salt cycles through seven values by pos % 7, so chars 0 and 7 of a
                        // chunk get the same salt, as do chars 1 and 8, and so on. Each char is
                        // XORed with the current key combined with that salt.
                        switch (pos % 7) {
                            case 0:
                                salt = 123;
                                break;
                            case 1:
                                salt = 41;
                                break;
                            case 2:
                                salt = 64;
                                break;
                            case 3:
                                salt = 25;
                                break;
                            case 4:
                                salt = 55;
                                break;
                            case 5:
                                salt = 4;
                                break;
                            default:
                                salt = 114;
                                break;
                        }
                        // Only the char at pos is rewritten, and pos then advances by one, so each
                        // char of the chunk is transformed exactly once.
                        target[slot] = (char) (current ^ (mixValue ^ salt));
                        pos++;
                        // mixKey holds the pass seed, 69 or 54, both nonzero. So after each char,
                        // control always returns to the end-of-chunk check instead of staying in
                        // this inner loop.
                        if (mixKey != 0) {
                            pending = 1;
                            break;
                        }
                        mix = mixKey;
                        work = buffer;
                        at = mixKey;
                    }
                }
            }
        }
    }

    /**
     * keyHigh, keyMiddle and keyLow are primitives, so the null checks below cannot apply to them.
     * The eight reference parameters are checked in declaration order, and the three key parts
     * only feed the derived keys.
     */
    ReflectiveActionLink(@NotNull char keyHigh, @NotNull Protocol protocol, @NotNull RemoteSession session,
            @NotNull ProtocolSynchronizerEventsListener listener, @NotNull ConsentSettings settings,
            @NotNull char keyMiddle, @NotNull int keyLow,
            @NotNull Executor executor, @NotNull RemoteGatewayFactory factory, @NotNull Consumer consumer,
            @NotNull ActionPresentation presentation) {
        // Packs the three parts into one long. keyHigh fills bits 48 to 63. keyMiddle is shifted
        // up to bit 48 and then down into bits 32 to 47. keyLow is shifted up and back with >>> so
        // it fills bits 0 to 31 without sign extension. Example: keyHigh 1, keyMiddle 2 and keyLow
        // -1 give 0x0001_0002_FFFF_FFFF.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // Each derived key is the packed key XORed with its own constant. Every constant fits in
        // 48 bits, so bits 48 to 63, the keyHigh part, pass through all of these XORs unchanged.
        long superKey = key ^ 0x1c6c30a0e2aeL;
        long factoryKey = key ^ 0x10af9f01afecL;
        long setupKey = key ^ 0x2aa4d1c03d02L;
        // Splits setupKey back into three parts, the exact reverse of the packing above: the top
        // 16 bits, the next 16 bits and the low 32 bits. Because the constant leaves the top bits
        // alone, setupHigh always equals keyHigh.
        int setupHigh = (int) (setupKey >>> 48);
        int setupMiddle = (int) (setupKey << 16 >>> 48);
        int setupLow = (int) (setupKey << 32 >>> 32);
        // reportNull never returns normally, so the first null reference found ends construction
        // and at most one index is ever reported. Indices 0 to 7 follow protocol, session,
        // listener, settings, executor, factory, consumer and presentation, and all checks run
        // before super.
        if (protocol == null) {
            reportNull(0);
        }
        if (session == null) {
            reportNull(1);
        }
        if (listener == null) {
            reportNull(2);
        }
        if (settings == null) {
            reportNull(3);
        }
        if (executor == null) {
            reportNull(4);
        }
        if (factory == null) {
            reportNull(5);
        }
        if (consumer == null) {
            reportNull(6);
        }
        if (presentation == null) {
            reportNull(7);
        }
        // BaseRemoteAction receives superKey rather than the packed key. Every final field of this
        // class is assigned after this call, so the superclass constructor runs while they are
        // still unset.
        super(protocol, session, listener, superKey, settings, presentation);
        // Everything after super sits in one try. Any Throwable, including a checked one unwrapped
        // from a reflective call, leaves through sneakyThrow as the same object.
        try {
            this.executor = executor;
            // The factory call receives settings, listener, a derived long and session, in that
            // order. The returned Object[] is handed to Method.invoke as the argument list, so its
            // order must match the target's parameters.
            Object[] createArgs = ReflectionLookup.pack(settings, listener, factoryKey, session);
            Method create = ReflectionLookup.resolveMethod(-2484361781512041719L, key);
            RemoteGateway gateway;
            try {
                // Method.invoke wraps anything the target throws in InvocationTargetException. The
                // catch unwraps it, so callers see the factory's own exception rather than the
                // reflection wrapper.
                gateway = (RemoteGateway) create.invoke(factory, createArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // connection, resultCallback and executor are all assigned before the final reflective
            // call on this, so that call runs with every final field of this class already set.
            connection = gateway;
            resultCallback = consumer;
            // The three setup values are boxed as char, char and int, the same shapes as
            // configureLinkItem's parameters. The lookup id, not these types, decides which method
            // is invoked.
            Object[] setupArgs = ReflectionLookup.pack((char) setupHigh, (char) setupMiddle, setupLow);
            Method setup = ReflectionLookup.resolveMethod(-2585808185778949026L, key);
            try {
                // The return right after a normal invoke ends the constructor. The catch blocks
                // below therefore run only when the call fails.
                setup.invoke(this, setupArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws. The throw keyword here only tells the compiler that this
            // path ends, so the final fields need no assignment on it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the 64-bit key from its parts exactly as the constructor packs it and derives one
     * key per purpose by XOR. It then writes, in order, the title item, a false flag, the details
     * item, the enable state and the link item.
     */
    private void configureLinkItem(char keyHigh, char keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            // The item key is split into char, char and int to build every ExternalLinkItem below.
            // Its high part equals keyHigh, because the constant fits in 48 bits. bundleKey feeds
            // the three text lookups, putKey every property write, descriptionsKey both
            // description fetches, and checkKey the static check.
            long bundleKey = key ^ 0x7fb8578d38e0L;
            long itemKey = key ^ 0x62dd8f407703L;
            int itemHigh = (int) (itemKey >>> 48);
            int itemMiddle = (int) (itemKey << 16 >>> 48);
            int itemLow = (int) (itemKey << 32 >>> 32);
            long putKey = key ^ 0x232972d0c007L;
            long descriptionsKey = key ^ 0x2d5676f7fb42L;
            long checkKey = key ^ 0x3f0c4329ed6cL;
            // A static field, hence get(null). Its value becomes the first argument of the write
            // that stores the title item.
            Object titleProperty = ReflectionLookup.resolveField(-2228688025965690174L, key).get(null);
            // Title text: a decoded string, bundleKey and an empty Object[] go to a static method,
            // and the result is cast to String. (int) key keeps only the low 32 bits, so decode
            // receives keyLow. The details and link texts below use the same lookup id.
            Object[] titleMessageArgs = ReflectionLookup.pack(decode(-1746114540 - -32354, -1746114540 - -7810,
                    (int) key), bundleKey, new Object[0]);
            Method titleMessage = ReflectionLookup.resolveMethod(-2048732346178294895L, key);
            String title;
            try {
                title = (String) titleMessage.invoke(null, titleMessageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The title item carries the external-link arrow icon and a second decoded string as
            // its last argument. It is written through an instance method of this with putKey, and
            // every property write in this method uses that same lookup id and putKey.
            Object[] titleArgs = ReflectionLookup.pack(titleProperty,
                    new ExternalLinkItem(title, (char) itemHigh, (char) itemMiddle, itemLow, AllIcons.Ide.External_link_arrow,
                    decode(-1746114540 - -32355, 1746114540 - 14273, (int) key)), putKey);
            Method putTitle = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
            try {
                putTitle.invoke(this, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Writes Boolean false under a second static field's value. This happens before any
            // details are built.
            Object[] flagArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2228505607640891583L,
                    key).get(null), Boolean.valueOf(false), putKey);
            Method putFlag = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
            try {
                putFlag.invoke(this, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An instance field of this, hence get(this). The call on it with descriptionsKey
            // returns the collection of descriptions that feeds the details text.
            Object descriptionsHolder = ReflectionLookup.resolveField(-2268170537363521615L, key).get(this);
            Object[] descriptionsArgs = ReflectionLookup.packArgs(descriptionsKey);
            Method getDescriptions = ReflectionLookup.resolveMethod(-2228531987907149736L, key);
            Object descriptions;
            try {
                descriptions = getDescriptions.invoke(descriptionsHolder, descriptionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Three chained calls turn the descriptions into one String. First a static call takes
            // the collection, then a call on its result takes ContentDescription::getText, then a
            // call on that result takes an empty string. The final cast needs the last call to
            // return a String; an empty collection goes through the same chain.
            Object[] streamArgs = ReflectionLookup.packArgs(descriptions);
            Method stream = ReflectionLookup.resolveMethod(-2260134667595458176L, key);
            Object descriptionStream;
            try {
                descriptionStream = stream.invoke(null, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionLookup.pack((Function<ContentDescription, String>) ContentDescription::getText);
            Method mapTexts = ReflectionLookup.resolveMethod(-2260222847233091972L, key);
            Object texts;
            try {
                texts = mapTexts.invoke(descriptionStream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs = ReflectionLookup.packArgs("");
            Method joinTexts = ReflectionLookup.resolveMethod(-2168891650751966333L, key);
            Object joined;
            try {
                joined = joinTexts.invoke(texts, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String joinedTexts = (String) joined;
            // FlowState.state() is read once here and kept as state. The configured block below
            // tests this saved value instead of reading it again.
            Protocol[] flowState = FlowState.state();
            Object detailsProperty = ReflectionLookup.resolveField(-2225506417635048697L, key).get(null);
            Object[] detailsMessageArgs = ReflectionLookup.pack(decode(-1746114540 - -32352, 1746114540 - 8912,
                    (int) key), bundleKey, new Object[0]);
            Method detailsMessage = ReflectionLookup.resolveMethod(-2048732346178294895L, key);
            String details;
            try {
                details = (String) detailsMessage.invoke(null, detailsMessageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The details item is built like the title item, but with the joined description texts
            // as its last argument, and it goes under a third static field's value.
            Object[] detailsArgs = ReflectionLookup.pack(detailsProperty,
                    new ExternalLinkItem(details, (char) itemHigh, (char) itemMiddle, itemLow, AllIcons.Ide.External_link_arrow,
                    joinedTexts), putKey);
            Method putDetails = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
            Protocol[] state;
            try {
                putDetails.invoke(this, detailsArgs);
                // state is assigned only after the details write succeeds. On failure the catch
                // rethrows before the configured block is reached.
                state = flowState;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Before anything is decided, the block writes false under one static field's value,
            // the same one later set to true, and null under another, the one that receives the
            // link item after the block. A check that fails therefore leaves the link cleared and
            // the flag false.
            configured: {
                IllegalArgumentException failure;
                try {
                    Object[] disableArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2225596433232385877L,
                            key).get(null), Boolean.valueOf(false), putKey);
                    Method putEnabled = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
                    try {
                        putEnabled.invoke(this, disableArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] clearLinkArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(-2225363818215314636L,
                            key).get(null), null, putKey);
                    Method clearLink = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
                    try {
                        clearLink.invoke(this, clearLinkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object available = state;
                    InvocationTargetException invocationFailure;
                    // With keyMiddle above zero, a non-null saved state skips straight to the link
                    // step. A null state asks the static check with checkKey instead, and its
                    // result replaces available.
                    if (keyMiddle > '\0') {
                        if (available != null) {
                            break configured;
                        }
                        Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
                        Method check = ReflectionLookup.resolveMethod(-2252910583864227115L, key);
                        try {
                            available = check.invoke(null, checkArgs);
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            throw invocationFailure.getTargetException();
                        }
                    }
                    boolean enabled;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        // The value in available must be a Boolean here. false returns at once,
                        // keeping the false flag and null link written above. true falls through
                        // to the write that sets the flag to true.
                        enabled = (Boolean) available;
                    } catch (InvocationTargetException e) {
                        invocationFailure = e;
                        throw invocationFailure.getTargetException();
                    }
                    if (!enabled) {
                        return;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    Object[] enableArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2225596433232385877L,
                            key).get(null), Boolean.valueOf(true), putKey);
                    Method enable = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
                    try {
                        enable.invoke(this, enableArgs);
                        // After the true write, break configured moves on to the link step.
                        // failure is assigned only if that write throws IllegalArgumentException,
                        // which the following throw rethrows.
                        break configured;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            // The link item is built like the details item but from
            // ContentDescription::getDetails. The description collection is fetched again through
            // the same instance field and lookup id rather than reused from the details step.
            Object linkProperty = ReflectionLookup.resolveField(-2225363818215314636L, key).get(null);
            Object[] linkMessageArgs = ReflectionLookup.pack(decode(-1746114540 - -32353, -1746114540 - -25317,
                    (int) key), bundleKey, new Object[0]);
            Method linkMessage = ReflectionLookup.resolveMethod(-2048732346178294895L, key);
            String linkText;
            try {
                linkText = (String) linkMessage.invoke(null, linkMessageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // linkHigh, linkMiddle and icon copy the values used for the earlier items, so all
            // three items share the same key parts and icon.
            char linkHigh = (char) itemHigh;
            char linkMiddle = (char) itemMiddle;
            Icon icon = AllIcons.Ide.External_link_arrow;
            Object linkHolder = ReflectionLookup.resolveField(-2268170537363521615L, key).get(this);
            Object[] linkDescriptionsArgs = ReflectionLookup.packArgs(descriptionsKey);
            Method getLinkDescriptions = ReflectionLookup.resolveMethod(-2228531987907149736L, key);
            Object linkDescriptions;
            try {
                linkDescriptions = getLinkDescriptions.invoke(linkHolder, linkDescriptionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkStreamArgs = ReflectionLookup.packArgs(linkDescriptions);
            Method linkStream = ReflectionLookup.resolveMethod(-2260134667595458176L, key);
            Object linkDescriptionStream;
            try {
                linkDescriptionStream = linkStream.invoke(null, linkStreamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkMapArgs = ReflectionLookup.pack((Function<ContentDescription, String>) ContentDescription::getDetails);
            Method mapLinks = ReflectionLookup.resolveMethod(-2260222847233091972L, key);
            Object links;
            try {
                links = mapLinks.invoke(linkDescriptionStream, linkMapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkJoinArgs = ReflectionLookup.packArgs("");
            Method joinLinks = ReflectionLookup.resolveMethod(-2168891650751966333L, key);
            Object joinedLinks;
            try {
                joinedLinks = joinLinks.invoke(links, linkJoinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The link item goes under the same static field's value that the configured block set
            // to null, replacing that null with the new item.
            Object[] linkArgs = ReflectionLookup.pack(linkProperty,
                    new ExternalLinkItem(linkText, linkHigh, linkMiddle, itemLow, icon, (String) joinedLinks), putKey);
            Method putLink = ReflectionLookup.resolveMethod(-2250367599427082635L, key);
            try {
                putLink.invoke(this, linkArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The key is a fixed constant, not a parameter, so every call derives the same flagKey, putKey
     * and loadKey. The steps run in order: choose a list, set visibility, write state, then start
     * the load under the listener's lock.
     */
    @Override
    public void reload() {
        try {
            long key = 36153636904781L;
            long flagKey = key ^ 0x5e8d97df8be8L;
            long putKey = key ^ 0x7a4649937dbfL;
            long loadKey = key ^ 0x5646aabce5ceL;
            List descriptions;
            resolved: {
                try {
                    // The flag check passes flagKey and a static field's value to an instance
                    // method of this. A true Boolean selects a list built from a decoded string;
                    // false falls through to the no-argument static list below.
                    Object[] flagArgs = ReflectionLookup.packArgs(flagKey,
                            ReflectionLookup.resolveField(6677317192370520825L, key).get(null));
                    Method checkFlag = ReflectionLookup.resolveMethod(6701977207911229547L, key);
                    Object enabled;
                    try {
                        enabled = checkFlag.invoke(this, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if ((Boolean) enabled) {
                        // (int) key truncates the fixed key to its low 32 bits for decode, just as
                        // configureLinkItem does with its packed key.
                        Object[] parseArgs = ReflectionLookup.packArgs(decode(-1397730480 + -(char) -2170,
                                -1397730480 + -(char) -11287, (int) key));
                        Method parse = ReflectionLookup.resolveMethod(6703788689423946329L, key);
                        try {
                            descriptions = (List) parse.invoke(null, parseArgs);
                            // break resolved skips the default-list call, so exactly one of the
                            // two sources sets descriptions.
                            break resolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                // The fallback list comes from a static call with no arguments, used whenever the
                // flag check returned false.
                Object[] noArgs = ReflectionLookup.packArgs();
                Method defaults = ReflectionLookup.resolveMethod(6840519702454690715L, key);
                try {
                    descriptions = (List) defaults.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // loaded is whichever list was chosen above. It is only handed to the load call inside
            // the synchronized block.
            List loaded = descriptions;
            Object component = ReflectionLookup.resolveField(6675995463575200942L, key).get(this);
            // The same check method runs again with flagKey and a different static field's value.
            // Its Boolean result is passed to a method invoked on the component held in an
            // instance field of this.
            Object[] visibleArgs = ReflectionLookup.packArgs(flagKey,
                    ReflectionLookup.resolveField(6675828586983527699L, key).get(null));
            Method checkFlag = ReflectionLookup.resolveMethod(6701977207911229547L, key);
            Object visible;
            try {
                visible = checkFlag.invoke(this, visibleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setVisibleArgs = ReflectionLookup.packArgs((Boolean) visible);
            Method setVisible = ReflectionLookup.resolveMethod(6789491934843012886L, key);
            try {
                setVisible.invoke(component, setVisibleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A static no-argument call supplies a value that is written under stateProperty with
            // putKey. This happens before the load starts, so it does not depend on how the load
            // ends.
            Object stateProperty = ReflectionLookup.resolveField(6711134840118675231L, key).get(null);
            Object[] stateArgs = ReflectionLookup.packArgs();
            Method currentState = ReflectionLookup.resolveMethod(6716346891369944746L, key);
            Object state;
            try {
                state = currentState.invoke(null, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] putStateArgs = ReflectionLookup.pack(stateProperty, state, putKey);
            Method putState = ReflectionLookup.resolveMethod(6736628545887017933L, key);
            try {
                putState.invoke(this, putStateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The lock is the listener object held in an instance field of this. It covers
            // starting the load and attaching the completion callback as one step for anyone else
            // synchronizing on that object. The callback body itself acquires no lock.
            synchronized ((ProtocolSynchronizerEventsListener) ReflectionLookup.resolveField(6718684028640363017L, key).get(this)) {
                Object loader = ReflectionLookup.resolveField(6675529455767615568L, key).get(this);
                // The load call runs on the object from another instance field and receives the
                // chosen list and loadKey. Its return value is the object the completion callback
                // is attached to.
                Object[] loadArgs = ReflectionLookup.packArgs(loaded, loadKey);
                Method load = ReflectionLookup.resolveMethod(6675533834750469511L, key);
                Object future;
                try {
                    future = load.invoke(loader, loadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The BiConsumer receives the load result and a Throwable. A null error leads to
                // the success path, and a non-null error to the error path.
                Object[] completionArgs = ReflectionLookup.pack((BiConsumer<LoadResult, Throwable>) (result, error) -> {
                    try {
                        // The callback uses its own fixed key and derived keys, independent of the
                        // ones reload derived above.
                        long callbackKey = 78528397299230L;
                        long startKey = callbackKey ^ 0x6f00c3379cdL;
                        long readyFlagKey = callbackKey ^ 0x4e1e7be2ed04L;
                        long resultKey = callbackKey ^ 0x1dcc3405ececL;
                        long clearKey = callbackKey ^ 0x2e0c1d728265L;
                        long errorKey = callbackKey ^ 0x6a4409d6704cL;
                        // FlowState.state() is read each time the callback runs. When it is
                        // non-null, the callback jumps straight to the error write at the end.
                        Protocol[] callbackState = FlowState.state();
                        reportError: {
                            IllegalArgumentException failure;
                            clearResult: {
                                IllegalArgumentException innerFailure;
                                wrapFailure: {
                                    try {
                                        if (callbackState != null) {
                                            break reportError;
                                        }
                                        // A non-null error leaves through the clearResult label,
                                        // which writes a converted null result and then the error
                                        // text.
                                        if (error != null) {
                                            break clearResult;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        try {
                                            throw passThrough(ex);
                                        } catch (IllegalArgumentException cause) {
                                            innerFailure = cause;
                                            break wrapFailure;
                                        }
                                    }
                                    // Success path: a static call with startKey, a flag update
                                    // through an instance method of this, then the converted
                                    // result written under one static field's value. Next comes
                                    // null under the field that holds the error text on failure,
                                    // and finally true under a third field.
                                    try {
                                        try {
                                            Object[] startArgs = ReflectionLookup.packArgs(startKey);
                                            Method start = ReflectionLookup.resolveMethod(-3605250674698280749L,
                                                    callbackKey);
                                            try {
                                                start.invoke(null, startArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] flagUpdateArgs = ReflectionLookup.packArgs(readyFlagKey,
                                                    ReflectionLookup.resolveField(-3719289037133637654L, callbackKey)
                                                    .get(null));
                                            Method updateFlag = ReflectionLookup.resolveMethod(-3718779242101357130L,
                                                    callbackKey);
                                            try {
                                                updateFlag.invoke(this, flagUpdateArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object resultProperty = ReflectionLookup.resolveField(-3714948395143326132L,
                                                    callbackKey).get(null);
                                            // The load result passes through a static conversion
                                            // call. Whatever it returns is written as is.
                                            Object[] convertArgs = ReflectionLookup.pack(result);
                                            Method convert = ReflectionLookup.resolveMethod(-3715863127430863634L,
                                                    callbackKey);
                                            Object converted;
                                            try {
                                                converted = convert.invoke(null, convertArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] putResultArgs = ReflectionLookup.pack(resultProperty, converted,
                                                    resultKey);
                                            Method putResult = ReflectionLookup.resolveMethod(-3734002570536121698L,
                                                    callbackKey);
                                            try {
                                                putResult.invoke(this, putResultArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            // Writes null under the same static field's value that
                                            // the error path fills with error text, so a success
                                            // after an earlier failure leaves no stale error
                                            // there.
                                            Object[] clearErrorArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(-3717567526244840270L,
                                                    callbackKey).get(null), null, clearKey);
                                            Method clearError = ReflectionLookup.resolveMethod(-3718649231093264740L,
                                                    callbackKey);
                                            try {
                                                clearError.invoke(this, clearErrorArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            // The last success write stores true using resultKey,
                                            // and the return below ends the callback.
                                            Object[] readyArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-3719686561677366814L,
                                                    callbackKey).get(null), Boolean.valueOf(true), resultKey);
                                            Method putReady = ReflectionLookup.resolveMethod(-3734002570536121698L,
                                                    callbackKey);
                                            try {
                                                putReady.invoke(this, readyArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            if (callbackState != null) {
                                                break clearResult;
                                            }
                                            return;
                                        } catch (IllegalArgumentException ex) {
                                            innerFailure = ex;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        failure = ex;
                                        throw passThrough(failure);
                                    }
                                }
                                try {
                                    throw passThrough(innerFailure);
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                    throw passThrough(failure);
                                }
                            }
                            // Error path: the same conversion call receives null, and its output
                            // is written under the result field. break reportError then moves on
                            // to record the error text.
                            try {
                                Object resultProperty = ReflectionLookup.resolveField(-3714948395143326132L, callbackKey).get(null);
                                Object[] convertArgs = ReflectionLookup.packArgs(null);
                                Method convert = ReflectionLookup.resolveMethod(-3715863127430863634L, callbackKey);
                                Object converted;
                                try {
                                    converted = convert.invoke(null, convertArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] putResultArgs = ReflectionLookup.pack(resultProperty, converted, resultKey);
                                Method putResult = ReflectionLookup.resolveMethod(-3734002570536121698L, callbackKey);
                                try {
                                    putResult.invoke(this, putResultArgs);
                                    break reportError;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        // errorText comes from a static call given errorKey and the Throwable. It
                        // is written under the same static field's value that the success path
                        // clears.
                        Object errorProperty = ReflectionLookup.resolveField(-3717567526244840270L, callbackKey).get(null);
                        Object[] errorArgs = ReflectionLookup.pack(errorKey, error);
                        Method describeError = ReflectionLookup.resolveMethod(-3718570046562980712L, callbackKey);
                        Object errorText;
                        try {
                            errorText = describeError.invoke(null, errorArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] putErrorArgs = ReflectionLookup.pack(errorProperty, errorText, resultKey);
                        Method putError = ReflectionLookup.resolveMethod(-3734002570536121698L, callbackKey);
                        try {
                            putError.invoke(this, putErrorArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        // BiConsumer.accept cannot declare checked exceptions. sneakyThrow lets a
                        // checked Throwable from a reflective target leave the callback unchanged.
                        throw sneakyThrow(thrown);
                    }
                }, ReflectionLookup.resolveField(6675628379952703044L, key).get(this));
                Method attachCallback = ReflectionLookup.resolveMethod(6716502047002319799L, key);
                try {
                    // The attach method runs on the object returned by the load call and receives
                    // the callback and that field value.
                    attachCallback.invoke(future, completionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            // Any failure in reload, including a checked exception unwrapped from a reflective
            // call, leaves through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Throws IllegalArgumentException for a null value passed to a @NotNull parameter.
    private static void reportNull(int index) {
        // The fixed key only supplies its low 32 bits to each decode call below.
        long key = 16523940459863L;
        Protocol[] flowState = FlowState.state();
        String format;
        Object[] formatArgs;
        // The nested labeled blocks act as a switch. Index k from 1 to 7 breaks out of block
        // paramk and lands on the statement that stores the k-th per-parameter string in
        // formatArgs[0]. 0 or any other value falls through to the first such store, and each
        // store then leaves through break formatted.
        formatted: {
            IllegalArgumentException failure7;
            param7: {
                IllegalArgumentException failure6;
                wrap6: {
                    param6: {
                        IllegalArgumentException failure5;
                        wrap5: {
                            param5: {
                                IllegalArgumentException failure4;
                                wrap4: {
                                    param4: {
                                        IllegalArgumentException failure3;
                                        wrap3: {
                                            param3: {
                                                IllegalArgumentException failure2;
                                                wrap2: {
                                                    param2: {
                                                        IllegalArgumentException failure1;
                                                        wrap1: {
                                                            param1: {
                                                                IllegalArgumentException failure0;
                                                                wrap0: {
                                                                    try {
                                                                        // The format string is decoded first, and formatArgs
                                                                        // always has three slots whichever index is given.
                                                                        format = decode(1201256550 + 14699, 1201256550 - 4770,
                                                                                (int) key);
                                                                        formatArgs = new Object[3];
                                                                        // When FlowState.state() is non-null, no per-index
                                                                        // string is stored and formatArgs[0] stays null for
                                                                        // formatting.
                                                                        if (flowState != null) {
                                                                            break formatted;
                                                                        }
                                                                        switch (index) {
                                                                            case 1:
                                                                                break param1;
                                                                            case 2:
                                                                                break param2;
                                                                            case 3:
                                                                                break param3;
                                                                            case 4:
                                                                                break param4;
                                                                            case 5:
                                                                                break param5;
                                                                            case 6:
                                                                                break param6;
                                                                            case 7:
                                                                                break param7;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    } catch (IllegalArgumentException caught) {
                                                                        try {
                                                                            throw passThrough(caught);
                                                                        } catch (IllegalArgumentException rethrown) {
                                                                            failure0 = rethrown;
                                                                            break wrap0;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            // Index 0 (protocol) and any index outside 1 to 7
                                                                            // store their string here.
                                                                            formatArgs[0] = decode(1201256550 + 14700,
                                                                                    -1201256550 - 11035, (int) key);
                                                                            if (flowState != null) {
                                                                                break param1;
                                                                            }
                                                                            break formatted;
                                                                        } catch (IllegalArgumentException caught) {
                                                                            failure0 = caught;
                                                                        }
                                                                    } catch (IllegalArgumentException caught) {
                                                                        failure1 = caught;
                                                                        break wrap1;
                                                                    }
                                                                }
                                                                try {
                                                                    throw passThrough(failure0);
                                                                } catch (IllegalArgumentException caught) {
                                                                    failure1 = caught;
                                                                    break wrap1;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    // Index 1 (session) lands here.
                                                                    formatArgs[0] = decode(1201256550 + 14701, 1201256550 - 11403,
                                                                            (int) key);
                                                                    if (flowState != null) {
                                                                        break param2;
                                                                    }
                                                                    break formatted;
                                                                } catch (IllegalArgumentException caught) {
                                                                    failure1 = caught;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                failure2 = caught;
                                                                break wrap2;
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(failure1);
                                                        } catch (IllegalArgumentException caught) {
                                                            failure2 = caught;
                                                            break wrap2;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            // Index 2 (listener) lands here.
                                                            formatArgs[0] = decode(1201256550 + 14710, 1201256550 - 14269, (int) key);
                                                            if (flowState != null) {
                                                                break param3;
                                                            }
                                                            break formatted;
                                                        } catch (IllegalArgumentException caught) {
                                                            failure2 = caught;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        failure3 = caught;
                                                        break wrap3;
                                                    }
                                                }
                                                try {
                                                    throw passThrough(failure2);
                                                } catch (IllegalArgumentException caught) {
                                                    failure3 = caught;
                                                    break wrap3;
                                                }
                                            }
                                            try {
                                                try {
                                                    // Index 3 (settings) lands here.
                                                    formatArgs[0] = decode(1201256550 + 14711, -1201256550 - 9186, (int) key);
                                                    if (flowState != null) {
                                                        break param4;
                                                    }
                                                    break formatted;
                                                } catch (IllegalArgumentException caught) {
                                                    failure3 = caught;
                                                }
                                            } catch (IllegalArgumentException caught) {
                                                failure4 = caught;
                                                break wrap4;
                                            }
                                        }
                                        try {
                                            throw passThrough(failure3);
                                        } catch (IllegalArgumentException caught) {
                                            failure4 = caught;
                                            break wrap4;
                                        }
                                    }
                                    try {
                                        try {
                                            // Index 4 (executor) lands here.
                                            formatArgs[0] = decode(1201256550 + 14712, 1201256550 + 3460, (int) key);
                                            if (flowState != null) {
                                                break param5;
                                            }
                                            break formatted;
                                        } catch (IllegalArgumentException caught) {
                                            failure4 = caught;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        failure5 = caught;
                                        break wrap5;
                                    }
                                }
                                try {
                                    throw passThrough(failure4);
                                } catch (IllegalArgumentException caught) {
                                    failure5 = caught;
                                    break wrap5;
                                }
                            }
                            try {
                                try {
                                    // Index 5 (factory) lands here.
                                    formatArgs[0] = decode(1201256550 + 14713, -1201256550 - 3643, (int) key);
                                    if (flowState != null) {
                                        break param6;
                                    }
                                    break formatted;
                                } catch (IllegalArgumentException caught) {
                                    failure5 = caught;
                                }
                            } catch (IllegalArgumentException caught) {
                                failure6 = caught;
                                break wrap6;
                            }
                        }
                        try {
                            throw passThrough(failure5);
                        } catch (IllegalArgumentException caught) {
                            failure6 = caught;
                            break wrap6;
                        }
                    }
                    try {
                        try {
                            // Index 6 (consumer) lands here.
                            formatArgs[0] = decode(1201256550 + 14706, -1201256550 - 18280, (int) key);
                            if (flowState != null) {
                                break param7;
                            }
                            break formatted;
                        } catch (IllegalArgumentException caught) {
                            failure6 = caught;
                        }
                    } catch (IllegalArgumentException caught) {
                        failure7 = caught;
                        throw passThrough(failure7);
                    }
                }
                try {
                    throw passThrough(failure6);
                } catch (IllegalArgumentException caught) {
                    failure7 = caught;
                    throw passThrough(failure7);
                }
            }
            try {
                // Index 7 (presentation) lands here.
                formatArgs[0] = decode(1201256550 + 14707, 1201256550 - 4068, (int) key);
                break formatted;
            } catch (IllegalArgumentException caught) {
                failure7 = caught;
            }
            throw passThrough(failure7);
        }
        // formatArgs[1] and formatArgs[2] are the same for every index. Only formatArgs[0] varies
        // with the parameter.
        formatArgs[1] = decode(1201256550 + 14708, -1201256550 - -5494, (int) key);
        formatArgs[2] = decode(1201256550 + 14709, 1201256550 + 15181, (int) key);
        // String.format fills the decoded format with the three arguments. A mismatch between the
        // format and the arguments would throw from here instead of the IllegalArgumentException
        // below.
        String message = String.format(format, formatArgs);
        // The method never returns normally. Every path ends in this throw or in rethrowing an
        // IllegalArgumentException from decode.
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged, so throw passThrough(e) rethrows the same instance with the
     * stack trace recorded when it was created.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decode(int id, int seed, int key) {
        // Only the low 16 bits of id ^ key ^ 0x483 select the slot, and the result must be below
        // 16, the length of both tables. Example: id 0x483 with key 5 gives slot 5. The same id
        // gives a different slot under a different key.
        int slot = (id ^ key ^ 0x483) & 0xffff;
        // A slot is decoded only on its first request. Later calls that map to the same slot
        // return the cached string, even with a different seed.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            // The low byte of the first encoded char, 0 to 255, selects the shift. Cases cover 0
            // to 254, and 255 takes the default. An empty entry would fail on chars[0].
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 188;
                    break;
                case 1:
                    offset = 107;
                    break;
                case 2:
                    offset = 185;
                    break;
                case 3:
                    offset = 71;
                    break;
                case 4:
                    offset = 182;
                    break;
                case 5:
                    offset = 65;
                    break;
                case 6:
                    offset = 50;
                    break;
                case 7:
                    offset = 149;
                    break;
                case 8:
                    offset = 1;
                    break;
                case 9:
                    offset = 94;
                    break;
                case 10:
                    offset = 119;
                    break;
                case 11:
                    offset = 176;
                    break;
                case 12:
                    offset = 114;
                    break;
                case 13:
                    offset = 222;
                    break;
                case 14:
                    offset = 24;
                    break;
                case 15:
                    offset = 61;
                    break;
                case 16:
                    offset = 43;
                    break;
                case 17:
                    offset = 11;
                    break;
                case 18:
                    offset = 98;
                    break;
                case 19:
                    offset = 32;
                    break;
                case 20:
                    offset = 135;
                    break;
                case 21:
                    offset = 137;
                    break;
                case 22:
                    offset = 92;
                    break;
                case 23:
                    offset = 8;
                    break;
                case 24:
                    offset = 234;
                    break;
                case 25:
                    offset = 37;
                    break;
                case 26:
                    offset = 120;
                    break;
                case 27:
                    offset = 131;
                    break;
                case 28:
                    offset = 251;
                    break;
                case 29:
                    offset = 224;
                    break;
                case 30:
                    offset = 151;
                    break;
                case 31:
                    offset = 33;
                    break;
                case 32:
                    offset = 84;
                    break;
                case 33:
                    offset = 42;
                    break;
                case 34:
                    offset = 186;
                    break;
                case 35:
                    offset = 87;
                    break;
                case 36:
                    offset = 76;
                    break;
                case 37:
                    offset = 198;
                    break;
                case 38:
                    offset = 160;
                    break;
                case 39:
                    offset = 82;
                    break;
                case 40:
                    offset = 128;
                    break;
                case 41:
                    offset = 133;
                    break;
                case 42:
                    offset = 138;
                    break;
                case 43:
                    offset = 89;
                    break;
                case 44:
                    offset = 141;
                    break;
                case 45:
                    offset = 45;
                    break;
                case 46:
                    offset = 113;
                    break;
                case 47:
                    offset = 134;
                    break;
                case 48:
                    offset = 238;
                    break;
                case 49:
                    offset = 124;
                    break;
                case 50:
                    offset = 223;
                    break;
                case 51:
                    offset = 148;
                    break;
                case 52:
                    offset = 177;
                    break;
                case 53:
                    offset = 64;
                    break;
                case 54:
                    offset = 67;
                    break;
                case 55:
                    offset = 15;
                    break;
                case 56:
                    offset = 53;
                    break;
                case 57:
                    offset = 172;
                    break;
                case 58:
                    offset = 247;
                    break;
                case 59:
                    offset = 179;
                    break;
                case 60:
                    offset = 117;
                    break;
                case 61:
                    offset = 4;
                    break;
                case 62:
                    offset = 155;
                    break;
                case 63:
                    offset = 253;
                    break;
                case 64:
                    offset = 12;
                    break;
                case 65:
                    offset = 206;
                    break;
                case 66:
                    offset = 72;
                    break;
                case 67:
                    offset = 96;
                    break;
                case 68:
                    offset = 20;
                    break;
                case 69:
                    offset = 232;
                    break;
                case 70:
                    offset = 62;
                    break;
                case 71:
                    offset = 187;
                    break;
                case 72:
                    offset = 173;
                    break;
                case 73:
                    offset = 26;
                    break;
                case 74:
                    offset = 152;
                    break;
                case 75:
                    offset = 220;
                    break;
                case 76:
                    offset = 136;
                    break;
                case 77:
                    offset = 200;
                    break;
                case 78:
                    offset = 169;
                    break;
                case 79:
                    offset = 162;
                    break;
                case 80:
                    offset = 139;
                    break;
                case 81:
                    offset = 2;
                    break;
                case 82:
                    offset = 175;
                    break;
                case 83:
                    offset = 85;
                    break;
                case 84:
                    offset = 229;
                    break;
                case 85:
                    offset = 0;
                    break;
                case 86:
                    offset = 78;
                    break;
                case 87:
                    offset = 31;
                    break;
                case 88:
                    offset = 104;
                    break;
                case 89:
                    offset = 111;
                    break;
                case 90:
                    offset = 233;
                    break;
                case 91:
                    offset = 167;
                    break;
                case 92:
                    offset = 132;
                    break;
                case 93:
                    offset = 211;
                    break;
                case 94:
                    offset = 70;
                    break;
                case 95:
                    offset = 213;
                    break;
                case 96:
                    offset = 48;
                    break;
                case 97:
                    offset = 180;
                    break;
                case 98:
                    offset = 201;
                    break;
                case 99:
                    offset = 41;
                    break;
                case 100:
                    offset = 146;
                    break;
                case 101:
                    offset = 118;
                    break;
                case 102:
                    offset = 16;
                    break;
                case 103:
                    offset = 240;
                    break;
                case 104:
                    offset = 215;
                    break;
                case 105:
                    offset = 204;
                    break;
                case 106:
                    offset = 14;
                    break;
                case 107:
                    offset = 6;
                    break;
                case 108:
                    offset = 166;
                    break;
                case 109:
                    offset = 202;
                    break;
                case 110:
                    offset = 230;
                    break;
                case 111:
                    offset = 93;
                    break;
                case 112:
                    offset = 129;
                    break;
                case 113:
                    offset = 34;
                    break;
                case 114:
                    offset = 102;
                    break;
                case 115:
                    offset = 105;
                    break;
                case 116:
                    offset = 19;
                    break;
                case 117:
                    offset = 46;
                    break;
                case 118:
                    offset = 115;
                    break;
                case 119:
                    offset = 196;
                    break;
                case 120:
                    offset = 209;
                    break;
                case 121:
                    offset = 35;
                    break;
                case 122:
                    offset = 130;
                    break;
                case 123:
                    offset = 226;
                    break;
                case 124:
                    offset = 3;
                    break;
                case 125:
                    offset = 77;
                    break;
                case 126:
                    offset = 68;
                    break;
                case 127:
                    offset = 216;
                    break;
                case 128:
                    offset = 147;
                    break;
                case 129:
                    offset = 13;
                    break;
                case 130:
                    offset = 10;
                    break;
                case 131:
                    offset = 181;
                    break;
                case 132:
                    offset = 17;
                    break;
                case 133:
                    offset = 51;
                    break;
                case 134:
                    offset = 154;
                    break;
                case 135:
                    offset = 44;
                    break;
                case 136:
                    offset = 193;
                    break;
                case 137:
                    offset = 23;
                    break;
                case 138:
                    offset = 56;
                    break;
                case 139:
                    offset = 143;
                    break;
                case 140:
                    offset = 245;
                    break;
                case 141:
                    offset = 86;
                    break;
                case 142:
                    offset = 116;
                    break;
                case 143:
                    offset = 22;
                    break;
                case 144:
                    offset = 7;
                    break;
                case 145:
                    offset = 221;
                    break;
                case 146:
                    offset = 228;
                    break;
                case 147:
                    offset = 250;
                    break;
                case 148:
                    offset = 25;
                    break;
                case 149:
                    offset = 164;
                    break;
                case 150:
                    offset = 231;
                    break;
                case 151:
                    offset = 91;
                    break;
                case 152:
                    offset = 246;
                    break;
                case 153:
                    offset = 178;
                    break;
                case 154:
                    offset = 235;
                    break;
                case 155:
                    offset = 248;
                    break;
                case 156:
                    offset = 156;
                    break;
                case 157:
                    offset = 214;
                    break;
                case 158:
                    offset = 157;
                    break;
                case 159:
                    offset = 126;
                    break;
                case 160:
                    offset = 161;
                    break;
                case 161:
                    offset = 49;
                    break;
                case 162:
                    offset = 170;
                    break;
                case 163:
                    offset = 217;
                    break;
                case 164:
                    offset = 57;
                    break;
                case 165:
                    offset = 38;
                    break;
                case 166:
                    offset = 225;
                    break;
                case 167:
                    offset = 90;
                    break;
                case 168:
                    offset = 254;
                    break;
                case 169:
                    offset = 140;
                    break;
                case 170:
                    offset = 144;
                    break;
                case 171:
                    offset = 60;
                    break;
                case 172:
                    offset = 74;
                    break;
                case 173:
                    offset = 79;
                    break;
                case 174:
                    offset = 54;
                    break;
                case 175:
                    offset = 199;
                    break;
                case 176:
                    offset = 208;
                    break;
                case 177:
                    offset = 207;
                    break;
                case 178:
                    offset = 163;
                    break;
                case 179:
                    offset = 190;
                    break;
                case 180:
                    offset = 5;
                    break;
                case 181:
                    offset = 73;
                    break;
                case 182:
                    offset = 81;
                    break;
                case 183:
                    offset = 95;
                    break;
                case 184:
                    offset = 171;
                    break;
                case 185:
                    offset = 100;
                    break;
                case 186:
                    offset = 109;
                    break;
                case 187:
                    offset = 18;
                    break;
                case 188:
                    offset = 197;
                    break;
                case 189:
                    offset = 212;
                    break;
                case 190:
                    offset = 80;
                    break;
                case 191:
                    offset = 106;
                    break;
                case 192:
                    offset = 75;
                    break;
                case 193:
                    offset = 9;
                    break;
                case 194:
                    offset = 218;
                    break;
                case 195:
                    offset = 203;
                    break;
                case 196:
                    offset = 28;
                    break;
                case 197:
                    offset = 159;
                    break;
                case 198:
                    offset = 191;
                    break;
                case 199:
                    offset = 195;
                    break;
                case 200:
                    offset = 110;
                    break;
                case 201:
                    offset = 99;
                    break;
                case 202:
                    offset = 36;
                    break;
                case 203:
                    offset = 125;
                    break;
                case 204:
                    offset = 97;
                    break;
                case 205:
                    offset = 150;
                    break;
                case 206:
                    offset = 237;
                    break;
                case 207:
                    offset = 142;
                    break;
                case 208:
                    offset = 252;
                    break;
                case 209:
                    offset = 27;
                    break;
                case 210:
                    offset = 158;
                    break;
                case 211:
                    offset = 58;
                    break;
                case 212:
                    offset = 242;
                    break;
                case 213:
                    offset = 127;
                    break;
                case 214:
                    offset = 122;
                    break;
                case 215:
                    offset = 108;
                    break;
                case 216:
                    offset = 29;
                    break;
                case 217:
                    offset = 255;
                    break;
                case 218:
                    offset = 88;
                    break;
                case 219:
                    offset = 189;
                    break;
                case 220:
                    offset = 244;
                    break;
                case 221:
                    offset = 249;
                    break;
                case 222:
                    offset = 194;
                    break;
                case 223:
                    offset = 47;
                    break;
                case 224:
                    offset = 123;
                    break;
                case 225:
                    offset = 243;
                    break;
                case 226:
                    offset = 210;
                    break;
                case 227:
                    offset = 168;
                    break;
                case 228:
                    offset = 192;
                    break;
                case 229:
                    offset = 236;
                    break;
                case 230:
                    offset = 30;
                    break;
                case 231:
                    offset = 241;
                    break;
                case 232:
                    offset = 69;
                    break;
                case 233:
                    offset = 52;
                    break;
                case 234:
                    offset = 145;
                    break;
                case 235:
                    offset = 205;
                    break;
                case 236:
                    offset = 63;
                    break;
                case 237:
                    offset = 40;
                    break;
                case 238:
                    offset = 83;
                    break;
                case 239:
                    offset = 101;
                    break;
                case 240:
                    offset = 219;
                    break;
                case 241:
                    offset = 59;
                    break;
                case 242:
                    offset = 153;
                    break;
                case 243:
                    offset = 66;
                    break;
                case 244:
                    offset = 227;
                    break;
                case 245:
                    offset = 39;
                    break;
                case 246:
                    offset = 183;
                    break;
                case 247:
                    offset = 55;
                    break;
                case 248:
                    offset = 184;
                    break;
                case 249:
                    offset = 165;
                    break;
                case 250:
                    offset = 112;
                    break;
                case 251:
                    offset = 21;
                    break;
                case 252:
                    offset = 121;
                    break;
                case 253:
                    offset = 174;
                    break;
                case 254:
                    offset = 103;
                    break;
                default:
                    offset = 239;
                    break;
            }
            int shift = offset;
            int mixed;
            // The shift is subtracted from the low byte of seed ^ key and wrapped into 0 to 255.
            // For example a low byte of 16 with shift 20 gives -4, which becomes 252.
            int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same for the second byte: (mixed & 0xffff) >>> 8 keeps bits 8 to 15. A mixed
            // value of 0x1234 gives 0x12, which is 18, before the shift is subtracted and wrapped.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions use oddKey, so two independent key
            // streams interleave. Each key stays within 0 to 255, so only the low 8 bits of any
            // char change.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    // After each char the key is rotated right by 3 within 8 bits, then XORed with
                    // the char just produced. For example evenKey 0x01 rotates to 0x20, and with a
                    // produced char 0x41 the next evenKey is 0x61.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interning makes equal decoded strings share one instance. The cached value is
            // returned by this call and by every later call for the slot.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * At each call site T is inferred as RuntimeException, and the unchecked cast to T is erased,
     * so the Throwable is rethrown as is, checked or not. The return type never yields a value; it
     * only lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
