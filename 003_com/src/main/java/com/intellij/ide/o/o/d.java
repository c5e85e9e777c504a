/*
 * Builds the user-facing texts, dialogs and browser actions of an implementation of L. These cover
 * error dialogs, choice dialogs that may open a URL, and the list of lines shown for a notice.
 * Nearly every collaborator is reached through ReflectionLookup: resolveField and resolveMethod
 * map a numeric id plus a long key to a Field or Method, pack and packArgs build the argument
 * array for Method.invoke, and each InvocationTargetException is unwrapped so the callee's own
 * exception surfaces. Display strings come from a(int, int, int), which decodes entries of the
 * static table a, filled by the static initializer, and caches them in b. Dialog work runs through
 * EdtInvocationManager.invokeAndWaitIfNeeded, so the caller blocks until the event thread
 * finishes, and answers come back through holders such as an int array or a Ref. Branches depend
 * on the boolean arguments, the sign of the key and the ints returned by th.o() or th.t().
 */
package com.intellij.ide.o.o;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.o.T.o3;
import com.intellij.ide.o.T.oC;
import com.intellij.ide.o.T.oR;
import com.intellij.ide.o.T.oY;
import com.intellij.ide.o.T.td;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Keeps one instance field for the delegate plus two static arrays of length 48. Array a holds raw
 * table entries and b holds the decoded ones, both indexed by the slot that a(int, int, int)
 * computes.
 */
public class d implements com.intellij.ide.o.L {
    // delegate, written and read reflectively
    protected D t;
    // encrypted string table
    private static final String[] a;
    // cache of decrypted strings
    private static final String[] b;

    // fills the encrypted string table
    static {
        // Both arrays have 48 slots, so the two data sources together must yield at most 48
        // chunks, or the store into decoded fails with ArrayIndexOutOfBoundsException.
        String[] decoded = new String[48];
        int count = 0;
        // Phase-one source text. Every chunk after the first is preceded by one char that gives
        // its length.
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk's length is not read from the data: the char '<' supplies 60. Every
        // later length comes from data.charAt(offset).
        char chunkLength = '<';
        // Starts at -1 because the loop increments before it reads, so the first chunk begins at
        // index 0. For later chunks the same increment steps over the length char.
        int offset = -1;
        chunks: while (true) {
            // Salt 24 applies to phase-one chunks and is reset here on every continue chunks.
            // Phase two sets 113 further down.
            int salt = 24;
            offset++;
            // The chunk is cut at the current offset with the current length and transformed in
            // place in its own char array.
            String chunk = data.substring(offset, offset + chunkLength);
            // Pass -1 routes a finished chunk to the default branch, which is phase one. Pass 0,
            // set for phase two, routes it to case 0.
            int pass = -1;
            while (true) {
                int passSwitch = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] target = chars;
                int mixer = salt;
                int pending;
                // pending chooses between checking whether the chunk is finished (1) and
                // transforming the char at position (0). A one-char chunk starts by transforming
                // its only char, so it is never stored untransformed.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] targetCopy = target;
                        int mixerCopy = mixer;
                        limit = limitCopy;
                        // The chunk is complete once position reaches its length. The transformed
                        // chars are then interned and stored in the next free decoded slot.
                        if (limitCopy <= position) {
                            String value = new String(target).intern();
                            int limitValue = limit;
                            switch (passSwitch) {
                                // Phase two stores the value and moves offset past the chunk. If
                                // data remains, it reads the next length char and breaks out of
                                // the switch to cut the next chunk with salt 113. Otherwise it
                                // publishes decoded as a, allocates the empty cache b and leaves
                                // the outer loop, which ends the initializer.
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    a = decoded;
                                    b = new String[48];
                                    break chunks;
                                // Phase one stores the value and continues with the next length
                                // char. Once the first data is used up, it switches to the second
                                // data source, with chunk length 28 and offset -1 so the next
                                // increment lands on index 0.
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue chunks;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u001c';
                                    offset = -1;
                                    break;
                            }
                            // Reached only when phase-two work remains: set salt 113, step past
                            // the length char, cut the next chunk and mark pass 0 so its
                            // completion takes case 0.
                            salt = 113;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            pass = 0;
                            // This break leaves only the per-chunk loop. The enclosing while(true)
                            // then re-reads pass and recomputes the char array for the new chunk.
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    // Transform step: it rewrites target[position] and advances position by one
                    // before control returns to the completion check.
                    int mixerValue = mixer;
                    char[] buffer = target;
                    int current = position;
                    while (true) {
                        char[] out = buffer;
                        int slot = current;
                        int factor = mixerValue;
                        char original = buffer[current];
                        int xorKey;
                        // The per-position constant repeats every 7 positions. Positions 5 and 6
                        // both use 7.
                        switch (position % 7) {
                            case 0:
                                xorKey = 116;
                                break;
                            case 1:
                                xorKey = 98;
                                break;
                            case 2:
                                xorKey = 46;
                                break;
                            case 3:
                                xorKey = 118;
                                break;
                            case 4:
                                xorKey = 38;
                                break;
                            case 5:
                                xorKey = 7;
                                break;
                            default:
                                xorKey = 7;
                                break;
                        }
                        // Each char is XORed with salt ^ constant. In phase one at position 0 that
                        // is 24 ^ 116 = 108. Because XOR is its own inverse, applying the same
                        // value again restores the input.
                        out[slot] = (char) (original ^ (factor ^ xorKey));
                        position++;
                        // With a nonzero salt, which both phases set, one char is transformed per
                        // pass before control goes back to the completion check.
                        if (mixer != 0) {
                            pending = 1;
                            break;
                        }
                        mixerValue = mixer;
                        buffer = target;
                        current = mixer;
                    }
                }
            }
        }
    }

    /**
     * Stores the supplied delegate on the new instance. Later methods read a field through
     * resolveField(...).get(this) to get the receiver for URL and link building.
     */
    public d(D delegate, long key) {
        try {
            // resolveField maps the numeric id and key to a Field, and set writes the delegate
            // into it on this instance.
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4751824955279987934L, key).set(this, delegate);
        } catch (Throwable unchecked) {
            // Any failure, including reflective access errors, is rethrown unchanged through
            // rethrow$, so the constructor does not declare checked exceptions.
            throw rethrow$(unchecked);
        }
    }

    /**
     * Shows a modal error message dialog whose message and title both come from the string table
     * through a resource lookup. It returns nothing and never reports a failure to the caller.
     */
    @Override
    public void t(com.intellij.ide.o.J context, long key) {
        // The outer catch swallows every Throwable from the event-thread work, so a failed lookup
        // or display leaves the caller unaffected.
        try {
            // invokeAndWaitIfNeeded runs the lambda directly when already on the event thread, or
            // hands it to that thread and waits. Either way, the dialog has closed before this
            // method returns.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    // The lambda uses its own constant key. bundleKey is derived from it by XOR
                    // and passed with every lookup, and (int) localKey keeps only the low 32 bits
                    // for a(int, int, int).
                    long localKey = 87666813773767L;
                    long bundleKey = localKey ^ 0x498d452afdd2L;
                    Frame rootFrame = JOptionPane.getRootFrame();
                    // pack bundles the decoded id, bundleKey and an empty argument array. The
                    // static method resolved below, invoked with a null receiver, turns them into
                    // the display text.
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(2058716490 - (char) -16361,
                            2058716490 - (char) -12775, (int) localKey), bundleKey, new Object[0]);
                    Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(2784147043740249763L, localKey);
                    String message;
                    try {
                        // Unwrapping InvocationTargetException rethrows the callee's own exception
                        // instead of the reflective wrapper. Every invoke in this class follows
                        // the same pattern.
                        message = (String) messageLookup.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The title uses the adjacent table id and the same resolved lookup method as
                    // the message.
                    Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(2058716490 - (char) -16360,
                            2058716490 - (char) -24203, (int) localKey), bundleKey, new Object[0]);
                    Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(2784147043740249763L, localKey);
                    String title;
                    try {
                        title = (String) titleLookup.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The dialog is parented to JOptionPane's shared root frame and shown with the
                    // error icon. It blocks until closed.
                    Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
                } catch (Throwable unchecked) {
                    // rethrow$ lets checked Throwables leave the Runnable lambda without being
                    // declared or wrapped.
                    throw rethrow$(unchecked);
                }
            });
        } catch (Throwable e) {
            // a failing dialog is ignored
        }
    }

    /**
     * Shows a modal error dialog for a failure object after choosing a detail text from it. Unlike
     * the overload above, exceptions raised inside the event-thread work are not caught here, so
     * they reach the caller.
     */
    @Override
    public void t(com.intellij.ide.o.J context, o3 failure, char keyHigh, char keyMid, int keyLow) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            try {
                long localKey = 25209723738692L;
                long bundleKey = localKey ^ 0x10db58c10051L;
                // The value of th.o() decides how the detail text is picked below.
                int mode = th.o();
                Throwable cause = failure.getCause();
                int modeFlag = mode;
                String errorText;
                // The labeled blocks pick the detail text. With a nonzero mode and a non-null
                // cause, it is the cause's message. With a nonzero mode and no cause, it is
                // failure.getMessage(). With mode 0, it is cause.getMessage() without a null
                // check.
                resolved: {
                    Throwable source;
                    fromCause: {
                        checkCause: {
                            com.intellij.account.T.t.m pending;
                            try {
                                source = cause;
                                if (modeFlag == 0) {
                                    break fromCause;
                                }
                                if (source != null) {
                                    break checkCause;
                                }
                            } catch (com.intellij.account.T.t.m caught) {
                                try {
                                    throw a(caught);
                                } catch (com.intellij.account.T.t.m again) {
                                    pending = again;
                                    throw a(pending);
                                }
                            }
                            try {
                                errorText = failure.getMessage();
                                break resolved;
                            } catch (com.intellij.account.T.t.m caught) {
                                pending = caught;
                            }
                            throw a(pending);
                        }
                        source = cause;
                    }
                    errorText = source.getMessage();
                }
                String detail = errorText;
                Frame rootFrame = JOptionPane.getRootFrame();
                // Message and title come from adjacent table ids, each resolved through the same
                // static lookup method with an empty argument array.
                Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1734318240 - 24558, 1734318240 - 11764,
                        (int) localKey), bundleKey, new Object[]{});
                Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2657088964514770144L, localKey);
                String dialogMessage;
                try {
                    dialogMessage = (String) messageLookup.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1734318240 - 24557,
                        -1734318240 - -(char) -30120, (int) localKey), bundleKey, new Object[0]);
                Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2657088964514770144L, localKey);
                String dialogTitle;
                try {
                    dialogTitle = (String) titleLookup.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Shown modally on the root frame with the error icon, on the event thread.
                Messages.showMessageDialog(rootFrame, dialogMessage, dialogTitle, Messages.getErrorIcon());
            } catch (Throwable unchecked) {
                throw rethrow$(unchecked);
            }
        });
    }

    /**
     * Returns the list of lines describing a notice. A td notice is checked against its
     * agreement's checker and produces status lines. Any other notice produces one combined string
     * from optional flag lines, a formatted deadline and the notice text.
     */
    @Override
    public List t(long key, com.intellij.ide.o.J context, com.intellij.account.M.m notice) {
        try {
            // Each derived key is the argument XORed with its own constant. Where a callee takes
            // three parts, the long is split into the high 16 bits (>>> 48), the middle 16 bits
            // (<< 16 >>> 48) and the low 32 bits (<< 32 >>> 32). For 0x0001000200000003 the parts
            // are 1, 2 and 3.
            long checkerKey = key ^ 0x7b1fc5f01360L;
            long nameKey = key ^ 0xeb1eae53613L;
            int nameKeyHigh = (int) (nameKey >>> 48);
            int nameKeyMid = (int) (nameKey << 16 >>> 48);
            int nameKeyLow = (int) (nameKey << 32 >>> 32);
            long issuedKey = key ^ 0x5ab5875327e5L;
            long recordKey = key ^ 0xd3f182a0fafL;
            long queryKey = key ^ 0x50a5c1783ffcL;
            long bundleKey = key ^ 0x80df126257bL;
            long deadlineKey = key ^ 0x5333bc867f3aL;
            int deadlineKeyHigh = (int) (deadlineKey >>> 48);
            int deadlineKeyMid = (int) (deadlineKey << 16 >>> 48);
            int deadlineKeyLow = (int) (deadlineKey << 32 >>> 32);
            long lookupKey = key ^ 0x190237094361L;
            long textKey = key ^ 0x57ed9bf695faL;
            long firstFlagKey = key ^ 0x65483029bec6L;
            long secondFlagKey = key ^ 0x135d3128f4fcL;
            long thirdFlagKey = key ^ 0x4bda386ec29aL;
            // th.o() is read once. Its value, together with the sign of key, steers most branches
            // below.
            int mode = th.o();
            // lines collects entries on the agreement path. The generic path builds a single
            // StringBuilder instead.
            ArrayList lines = new ArrayList<>();
            int modeFlag = mode;
            com.intellij.account.M.m current;
            // With a nonzero mode, a td notice takes the agreement path after the generic block,
            // and any other notice takes the generic path. With mode 0, control always goes to the
            // agreement path, where notice is cast to td.
            agreementPath: {
                genericPath: {
                    com.intellij.account.T.t.m fault;
                    try {
                        current = notice;
                        if (modeFlag == 0) {
                            break agreementPath;
                        }
                        if (!(current instanceof td)) {
                            break genericPath;
                        }
                    } catch (com.intellij.account.T.t.m raised) {
                        try {
                            throw a(raised);
                        } catch (com.intellij.account.T.t.m rethrown) {
                            fault = rethrown;
                            throw a(fault);
                        }
                    }
                    try {
                        current = notice;
                        break agreementPath;
                    } catch (com.intellij.account.T.t.m raised) {
                        fault = raised;
                    }
                    throw a(fault);
                }
                // Generic path: it builds one string from optional lines, an optional deadline
                // line and the notice text, then hands it to a static method whose result is cast
                // to List.
                StringBuilder builder = new StringBuilder();
                Object[] deadlineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) deadlineKeyHigh,
                        (char) deadlineKeyMid, deadlineKeyLow);
                // The deadline Date is read from notice through a getter resolved by id, with the
                // three parts of deadlineKey as arguments.
                Method deadlineGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-188340041610765668L, key);
                Date deadline;
                try {
                    deadline = (Date) deadlineGetter.invoke(notice, deadlineArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object textSource;
                InvocationTargetException failedCall;
                textReady: {
                    invokeText: {
                        loadText: {
                            com.intellij.account.T.t.m fault;
                            com.intellij.account.T.t.m raised;
                            rethrowOuter: {
                                com.intellij.account.T.t.m rethrown;
                                rethrowInner: {
                                    deadlineDone: {
                                        int kindFlag;
                                        kindResolved: {
                                            com.intellij.account.T.t.m pending;
                                            try {
                                                // A non-positive key or a missing deadline skips all
                                                // deadline and flag lines. Control then goes
                                                // straight to the third-flag and text step that
                                                // starts with textSource = notice.
                                                if (key <= 0L || deadline == null) {
                                                    break deadlineDone;
                                                }
                                                // With mode 0, kind is 1 for a tj notice and 0
                                                // otherwise. With a nonzero mode the next try
                                                // inverts it, so a non-tj notice gives kind 1.
                                                kindFlag = notice instanceof com.intellij.ide.o.T.tj ? 1 : 0;
                                                if (modeFlag == 0) {
                                                    break kindResolved;
                                                }
                                            } catch (com.intellij.account.T.t.m caught) {
                                                try {
                                                    throw a(caught);
                                                } catch (com.intellij.account.T.t.m again) {
                                                    pending = again;
                                                    throw a(pending);
                                                }
                                            }
                                            try {
                                                kindFlag = kindFlag == 0 ? 1 : 0;
                                                break kindResolved;
                                            } catch (com.intellij.account.T.t.m caught) {
                                                pending = caught;
                                            }
                                            throw a(pending);
                                        }
                                        int kind = kindFlag;
                                        // pattern is a table string whose single argument is the
                                        // formatted deadline. The resource lookup turns it into
                                        // deadlineLine, which is appended only on some branches
                                        // below.
                                        String pattern = a(-826789560 - 5009, -826789560 - 10174, (int) key);
                                        Object[] patternArgs = new Object[1];
                                        // The formatter is a static method resolved by id and
                                        // invoked with the Date as its only argument. Its String
                                        // result fills patternArgs[0].
                                        Object[] dateArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(deadline);
                                        Method dateFormatter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-224139807943952704L, key);
                                        String formattedDate;
                                        try {
                                            formattedDate = (String) dateFormatter.invoke(null, dateArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        patternArgs[0] = formattedDate;
                                        Object[] deadlineLineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(pattern, bundleKey,
                                                patternArgs);
                                        Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L, key);
                                        String deadlineLine;
                                        try {
                                            deadlineLine = (String) bundleLookup.invoke(null, deadlineLineArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        // The nested labels decide which lines go into builder.
                                        // With key > 0 and a nonzero mode: a true first flag
                                        // appends one kind-specific line and skips deadlineLine.
                                        // Otherwise a true second flag appends another
                                        // kind-specific line and also skips deadlineLine. If
                                        // neither flag is set, deadlineLine is appended only when
                                        // kind is 1.
                                        int flag;
                                        linesDone: {
                                            appendDeadline: {
                                                checkDeadline: {
                                                    com.intellij.account.T.t.m pending;
                                                    com.intellij.account.T.t.m caught;
                                                    rethrowFlag: {
                                                        com.intellij.account.T.t.m again;
                                                        secondBranch: {
                                                            int branchFlag;
                                                            secondReady: {
                                                                readSecond: {
                                                                    com.intellij.account.T.t.m held;
                                                                    querySecond: {
                                                                        com.intellij.account.T.t.m stored;
                                                                        com.intellij.account.T.t.m kept;
                                                                        rethrowFirst: {
                                                                            try {
                                                                                // The first flag is read from notice through a
                                                                                // getter resolved by id. Its boolean becomes 1 or 0
                                                                                // in flag.
                                                                                Object[] firstFlagArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(firstFlagKey);
                                                                                Method firstFlagGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-181081550616488348L,
                                                                                        key);
                                                                                try {
                                                                                    flag = ((Boolean) firstFlagGetter.invoke(notice,
                                                                                            firstFlagArgs)).booleanValue() ? 1 : 0;
                                                                                } catch (InvocationTargetException ex) {
                                                                                    throw ex.getTargetException();
                                                                                }
                                                                                // With key > 0 and mode 0, the second flag is never
                                                                                // read. Control leaves readSecond and reaches
                                                                                // checkDeadline with flag still holding the first
                                                                                // flag, so deadlineLine is appended exactly when
                                                                                // that flag is true.
                                                                                branchFlag = modeFlag;
                                                                                if (key <= 0L) {
                                                                                    break secondReady;
                                                                                }
                                                                                if (branchFlag == 0) {
                                                                                    break readSecond;
                                                                                }
                                                                                if (flag == 0) {
                                                                                    break querySecond;
                                                                                }
                                                                            } catch (com.intellij.account.T.t.m seen) {
                                                                                try {
                                                                                    throw a(seen);
                                                                                } catch (com.intellij.account.T.t.m latest) {
                                                                                    stored = latest;
                                                                                    break rethrowFirst;
                                                                                }
                                                                            }
                                                                            // Line choice for a true first flag: kind 1 uses the
                                                                            // table id ending -5016, kind 0 the id ending -5015.
                                                                            // Both go through the same resource lookup with an
                                                                            // empty argument array.
                                                                            String line;
                                                                            lineReady: {
                                                                                int stringId;
                                                                                pickLine: {
                                                                                    otherLine: {
                                                                                        try {
                                                                                            try {
                                                                                                stringId = kind;
                                                                                                if (key < 0L) {
                                                                                                break pickLine;
                                                                                                }
                                                                                                if (stringId == 0) {
                                                                                                break otherLine;
                                                                                                }
                                                                                            } catch (com.intellij.account.T.t.m seen) {
                                                                                                stored = seen;
                                                                                                break rethrowFirst;
                                                                                            }
                                                                                            Object[] lineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560
                                                                                                    - 5016, -826789560 - -10839, (int) key),
                                                                                                    bundleKey, new Object[]{});
                                                                                            Method lineLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L,
                                                                                                    key);
                                                                                            try {
                                                                                                line = (String) lineLookup.invoke(null, lineArgs);
                                                                                                break lineReady;
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                        } catch (com.intellij.account.T.t.m seen) {
                                                                                            kept = seen;
                                                                                            throw a(kept);
                                                                                        }
                                                                                    }
                                                                                    stringId = -826789560 - 5015;
                                                                                }
                                                                                Object[] lineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(stringId,
                                                                                        826789560 + 11112, (int) key), bundleKey,
                                                                                        new Object[0]);
                                                                                Method lineLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L,
                                                                                        key);
                                                                                try {
                                                                                    line = (String) lineLookup.invoke(null, lineArgs);
                                                                                } catch (InvocationTargetException ex) {
                                                                                    throw ex.getTargetException();
                                                                                }
                                                                            }
                                                                            // This point is reached only with key > 0, a nonzero
                                                                            // mode and a true first flag. flag = modeFlag is
                                                                            // therefore nonzero, and control jumps past the
                                                                            // deadline append.
                                                                            try {
                                                                                builder.append(line);
                                                                                flag = modeFlag;
                                                                                if (key >= 0L) {
                                                                                    if (flag == 0) {
                                                                                        break querySecond;
                                                                                    }
                                                                                    break appendDeadline;
                                                                                }
                                                                                break linesDone;
                                                                            } catch (com.intellij.account.T.t.m seen) {
                                                                                held = seen;
                                                                                throw a(held);
                                                                            }
                                                                        }
                                                                        // Blocks like this rethrow an m saved by a break
                                                                        // from an earlier catch, after passing it through
                                                                        // a(Throwable).
                                                                        try {
                                                                            throw a(stored);
                                                                        } catch (com.intellij.account.T.t.m seen) {
                                                                            kept = seen;
                                                                        }
                                                                        throw a(kept);
                                                                    }
                                                                    // The second flag is read from notice. With a
                                                                    // nonzero mode this is reached only when the first
                                                                    // flag is false.
                                                                    try {
                                                                        Object[] secondFlagArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(secondFlagKey);
                                                                        Method secondFlagGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-181002542720493043L,
                                                                                key);
                                                                        try {
                                                                            flag = ((Boolean) secondFlagGetter.invoke(notice,
                                                                                    secondFlagArgs)).booleanValue() ? 1 : 0;
                                                                            break readSecond;
                                                                        } catch (InvocationTargetException ex) {
                                                                            throw ex.getTargetException();
                                                                        }
                                                                    } catch (com.intellij.account.T.t.m stored) {
                                                                        held = stored;
                                                                    }
                                                                    throw a(held);
                                                                }
                                                                // A negative key goes straight to the deadline
                                                                // check. Otherwise branchFlag takes the mode again
                                                                // for the decision that follows.
                                                                try {
                                                                    if (key < 0L) {
                                                                        break checkDeadline;
                                                                    }
                                                                    branchFlag = modeFlag;
                                                                } catch (com.intellij.account.T.t.m held) {
                                                                    again = held;
                                                                    break secondBranch;
                                                                }
                                                            }
                                                            // skipSecond: a zero branchFlag goes directly to the
                                                            // deadline check. A false second flag falls to flag
                                                            // = kind, so deadlineLine then depends on kind. A
                                                            // true second flag appends the second kind-specific
                                                            // line.
                                                            com.intellij.account.T.t.m held;
                                                            skipSecond: {
                                                                try {
                                                                    if (branchFlag == 0) {
                                                                        break checkDeadline;
                                                                    }
                                                                    if (flag == 0) {
                                                                        break skipSecond;
                                                                    }
                                                                } catch (com.intellij.account.T.t.m stored) {
                                                                    again = stored;
                                                                    break secondBranch;
                                                                }
                                                                // Line choice for a true second flag: kind 1 uses
                                                                // the id ending -5014, kind 0 the id ending -5013.
                                                                String line;
                                                                secondLineReady: {
                                                                    int stringId;
                                                                    pickSecondLine: {
                                                                        otherSecondLine: {
                                                                            try {
                                                                                try {
                                                                                    stringId = kind;
                                                                                    if (key <= 0L) {
                                                                                        break pickSecondLine;
                                                                                    }
                                                                                    if (stringId == 0) {
                                                                                        break otherSecondLine;
                                                                                    }
                                                                                } catch (com.intellij.account.T.t.m stored) {
                                                                                    pending = stored;
                                                                                    break rethrowFlag;
                                                                                }
                                                                                Object[] lineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560
                                                                                        - 5014, -826789560 - -906, (int) key), bundleKey,
                                                                                        new Object[]{});
                                                                                Method lineLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L,
                                                                                        key);
                                                                                try {
                                                                                    line = (String) lineLookup.invoke(null, lineArgs);
                                                                                    break secondLineReady;
                                                                                } catch (InvocationTargetException ex) {
                                                                                    throw ex.getTargetException();
                                                                                }
                                                                            } catch (com.intellij.account.T.t.m stored) {
                                                                                caught = stored;
                                                                                throw a(caught);
                                                                            }
                                                                        }
                                                                        stringId = -826789560 - 5013;
                                                                    }
                                                                    Object[] lineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(stringId,
                                                                            -826789560 - 11779, (int) key), bundleKey,
                                                                            new Object[0]);
                                                                    Method lineLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L,
                                                                            key);
                                                                    try {
                                                                        line = (String) lineLookup.invoke(null, lineArgs);
                                                                    } catch (InvocationTargetException ex) {
                                                                        throw ex.getTargetException();
                                                                    }
                                                                }
                                                                // After the second-flag line, a nonzero mode skips
                                                                // deadlineLine. Mode 0 falls through to flag = kind.
                                                                try {
                                                                    builder.append(line);
                                                                    flag = modeFlag;
                                                                    if (key < 0L) {
                                                                        break linesDone;
                                                                    }
                                                                    if (flag != 0) {
                                                                        break appendDeadline;
                                                                    }
                                                                } catch (com.intellij.account.T.t.m stored) {
                                                                    held = stored;
                                                                    throw a(held);
                                                                }
                                                            }
                                                            try {
                                                                // flag takes kind, so the check that follows appends
                                                                // deadlineLine only for kind 1.
                                                                flag = kind;
                                                                break checkDeadline;
                                                            } catch (com.intellij.account.T.t.m stored) {
                                                                held = stored;
                                                            }
                                                            throw a(held);
                                                        }
                                                        try {
                                                            throw a(again);
                                                        } catch (com.intellij.account.T.t.m held) {
                                                            pending = held;
                                                        }
                                                    }
                                                    try {
                                                        throw a(pending);
                                                    } catch (com.intellij.account.T.t.m again) {
                                                        caught = again;
                                                    }
                                                    throw a(caught);
                                                }
                                                // Exit of checkDeadline: deadlineLine is appended
                                                // when flag is nonzero. A negative key skips the
                                                // append.
                                                try {
                                                    if (key < 0L) {
                                                        break linesDone;
                                                    }
                                                    if (flag != 0) {
                                                        builder.append(deadlineLine);
                                                    }
                                                } catch (com.intellij.account.T.t.m pending) {
                                                    throw a(pending);
                                                }
                                            }
                                            // A negative key leaves here without consulting the
                                            // third flag. Otherwise flag takes the mode value for
                                            // the step below.
                                            try {
                                                if (key < 0L) {
                                                    break deadlineDone;
                                                }
                                                flag = modeFlag;
                                            } catch (com.intellij.account.T.t.m pending) {
                                                rethrown = pending;
                                                break rethrowInner;
                                            }
                                        }
                                        // After deadline handling the third flag is not consulted.
                                        // A nonzero flag breaks to the end of loadText, and mode 0
                                        // reaches invokeText. Both routes read the notice text.
                                        try {
                                            if (flag != 0) {
                                                break loadText;
                                            }
                                        } catch (com.intellij.account.T.t.m pending) {
                                            rethrown = pending;
                                            break rethrowInner;
                                        }
                                    }
                                    // Reached directly when key is non-positive or there is no
                                    // deadline. With key > 0 and a nonzero mode, the third flag on
                                    // notice decides whether one extra table line is appended
                                    // before the text is read.
                                    try {
                                        try {
                                            textSource = notice;
                                            if (key <= 0L) {
                                                break textReady;
                                            }
                                            if (modeFlag == 0) {
                                                break invokeText;
                                            }
                                        } catch (com.intellij.account.T.t.m pending) {
                                            rethrown = pending;
                                            break rethrowInner;
                                        }
                                        Object[] thirdFlagArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(thirdFlagKey);
                                        Method thirdFlagGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-180480186569102086L, key);
                                        Object receiver = textSource;
                                        boolean enabled;
                                        try {
                                            enabled = (Boolean) thirdFlagGetter.invoke(receiver, thirdFlagArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (!enabled) {
                                            break loadText;
                                        }
                                    } catch (com.intellij.account.T.t.m pending) {
                                        fault = pending;
                                        break rethrowOuter;
                                    }
                                    try {
                                        // The extra line is a fixed table message appended to
                                        // builder with no separator.
                                        Object[] extraArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560 - 5004,
                                                826789560 + 8406, (int) key), bundleKey, new Object[0]);
                                        Method extraLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L, key);
                                        String extra;
                                        try {
                                            extra = (String) extraLookup.invoke(null, extraArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        builder.append(extra);
                                        break loadText;
                                    } catch (com.intellij.account.T.t.m pending) {
                                        raised = pending;
                                        throw a(raised);
                                    }
                                }
                                try {
                                    throw a(rethrown);
                                } catch (com.intellij.account.T.t.m pending) {
                                    fault = pending;
                                }
                            }
                            try {
                                throw a(fault);
                            } catch (com.intellij.account.T.t.m rethrown) {
                                raised = rethrown;
                            }
                            throw a(raised);
                        }
                        // textSource starts as notice, which is the receiver of the text getter
                        // below.
                        textSource = notice;
                    }
                    // The notice text is read through a getter resolved by id with textKey.
                    Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(textKey);
                    Method textGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-190203165840233896L, key);
                    Object receiver = textSource;
                    try {
                        textSource = textGetter.invoke(receiver, textArgs);
                    } catch (InvocationTargetException ex) {
                        failedCall = ex;
                        throw failedCall.getTargetException();
                    }
                }
                String text;
                try {
                    // This unreachable throw keeps the following catch legal: Java rejects a catch
                    // of a checked exception that the try block cannot throw. The same construct
                    // appears before each cast of a reflective result.
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    text = (String) textSource;
                } catch (InvocationTargetException ex) {
                    failedCall = ex;
                    throw failedCall.getTargetException();
                }
                // Result assembly. Mode 0 passes the raw text on. Otherwise a null or empty text
                // leaves only the builder contents, and a non-empty text is appended to the
                // builder, preceded by a table separator when the builder already holds lines.
                Object result;
                InvocationTargetException failedResult;
                resultReady: {
                    buildResult: {
                        StringBuilder combined;
                        combinedReady: {
                            useBuilder: {
                                com.intellij.account.T.t.m fault;
                                com.intellij.account.T.t.m raised;
                                rethrowTextOuter: {
                                    com.intellij.account.T.t.m rethrown;
                                    rethrowTextMiddle: {
                                        com.intellij.account.T.t.m pending;
                                        rethrowTextInner: {
                                            try {
                                                result = text;
                                                if (modeFlag == 0) {
                                                    break buildResult;
                                                }
                                                if (result == null) {
                                                    break useBuilder;
                                                }
                                            } catch (com.intellij.account.T.t.m caught) {
                                                try {
                                                    throw a(caught);
                                                } catch (com.intellij.account.T.t.m again) {
                                                    pending = again;
                                                    break rethrowTextInner;
                                                }
                                            }
                                            try {
                                                try {
                                                    result = text;
                                                    if (modeFlag == 0) {
                                                        break buildResult;
                                                    }
                                                } catch (com.intellij.account.T.t.m caught) {
                                                    pending = caught;
                                                    break rethrowTextInner;
                                                }
                                                if (((String) result).isEmpty()) {
                                                    break useBuilder;
                                                }
                                            } catch (com.intellij.account.T.t.m caught) {
                                                rethrown = caught;
                                                break rethrowTextMiddle;
                                            }
                                            boolean empty;
                                            try {
                                                try {
                                                    // isEmpty is inverted under a nonzero mode, so
                                                    // hasLines is true exactly when the builder already
                                                    // has content.
                                                    empty = builder.isEmpty();
                                                    if (modeFlag != 0) {
                                                        empty = !empty;
                                                    }
                                                } catch (com.intellij.account.T.t.m caught) {
                                                    fault = caught;
                                                    break rethrowTextOuter;
                                                }
                                            } catch (com.intellij.account.T.t.m caught) {
                                                raised = caught;
                                                throw a(raised);
                                            }
                                            boolean hasLines = empty;
                                            boolean separate;
                                            separatorDone: {
                                                appendText: {
                                                    com.intellij.account.T.t.m caught;
                                                    try {
                                                        separate = hasLines;
                                                        if (key < 0L || modeFlag == 0) {
                                                            break separatorDone;
                                                        }
                                                        if (!separate) {
                                                            break appendText;
                                                        }
                                                    } catch (com.intellij.account.T.t.m again) {
                                                        try {
                                                            throw a(again);
                                                        } catch (com.intellij.account.T.t.m held) {
                                                            caught = held;
                                                            throw a(caught);
                                                        }
                                                    }
                                                    try {
                                                        // The separator comes from the string table and is
                                                        // added only between existing lines and the text.
                                                        builder.append(a(-826789560 - 5003, -826789560 - 10285, (int) key));
                                                        break appendText;
                                                    } catch (com.intellij.account.T.t.m again) {
                                                        caught = again;
                                                    }
                                                    throw a(caught);
                                                }
                                                try {
                                                    if (key >= 0L) {
                                                        // The text goes after any flag, deadline or
                                                        // separator content already in builder.
                                                        combined = builder.append(text);
                                                        if (modeFlag == 0) {
                                                            break combinedReady;
                                                        }
                                                    }
                                                    separate = hasLines;
                                                } catch (com.intellij.account.T.t.m caught) {
                                                    throw a(caught);
                                                }
                                            }
                                            com.intellij.account.T.t.m caught;
                                            com.intellij.account.T.t.m again;
                                            rethrowSuffix: {
                                                try {
                                                    if (!separate) {
                                                        break useBuilder;
                                                    }
                                                    result = text;
                                                    if (key <= 0L) {
                                                        break resultReady;
                                                    }
                                                    if (modeFlag == 0) {
                                                        break buildResult;
                                                    }
                                                } catch (com.intellij.account.T.t.m held) {
                                                    try {
                                                        throw a(held);
                                                    } catch (com.intellij.account.T.t.m stored) {
                                                        caught = stored;
                                                        break rethrowSuffix;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (((String) result).endsWith("")) {
                                                            break useBuilder;
                                                        }
                                                    } catch (com.intellij.account.T.t.m held) {
                                                        caught = held;
                                                        break rethrowSuffix;
                                                    }
                                                    builder.append("");
                                                    break useBuilder;
                                                } catch (com.intellij.account.T.t.m held) {
                                                    again = held;
                                                    throw a(again);
                                                }
                                            }
                                            try {
                                                throw a(caught);
                                            } catch (com.intellij.account.T.t.m held) {
                                                again = held;
                                            }
                                            throw a(again);
                                        }
                                        try {
                                            throw a(pending);
                                        } catch (com.intellij.account.T.t.m caught) {
                                            rethrown = caught;
                                        }
                                    }
                                    try {
                                        throw a(rethrown);
                                    } catch (com.intellij.account.T.t.m pending) {
                                        fault = pending;
                                    }
                                }
                                try {
                                    throw a(fault);
                                } catch (com.intellij.account.T.t.m rethrown) {
                                    raised = rethrown;
                                }
                                throw a(raised);
                            }
                            combined = builder;
                        }
                        // The builder's contents become the single string passed to the static
                        // method below.
                        result = combined.toString();
                    }
                    // A static method resolved by id converts the string into the returned object,
                    // which is cast to List. For example, a second-flag line "A" and text "B"
                    // become "A", the separator and "B" in one string before this call.
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(result);
                    Method resultBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-203916998855495046L, key);
                    try {
                        result = resultBuilder.invoke(null, resultArgs);
                    } catch (InvocationTargetException thrown) {
                        failedResult = thrown;
                        throw failedResult.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    return (List) result;
                } catch (InvocationTargetException thrown) {
                    failedResult = thrown;
                }
                throw failedResult.getTargetException();
            }
            // Agreement path: the notice is treated as a td, and its checker answers two queries
            // that decide which entries go into lines.
            td agreement = (td) current;
            Object[] checkerArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(checkerKey);
            // The checker, of type oC, is read from the agreement through a getter resolved by id
            // with checkerKey.
            Method checkerGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-138429173476912777L, key);
            oC checker;
            try {
                checker = (oC) checkerGetter.invoke(agreement, checkerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            accepted: {
                com.intellij.account.T.t.m fault;
                try {
                    Boolean expected = Boolean.TRUE;
                    // name is read from context and issued from the agreement. Both go, together
                    // with recordKey, into an oY passed to the checker's query method.
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) nameKeyHigh, (char) nameKeyMid,
                            nameKeyLow);
                    Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-136708611626738810L, key);
                    String name;
                    try {
                        name = (String) nameGetter.invoke(context, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] issuedArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(issuedKey);
                    Method issuedGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-139213164365968869L, key);
                    Date issued;
                    try {
                        issued = (Date) issuedGetter.invoke(agreement, issuedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] queryArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(new oY(recordKey, name, issued), queryKey);
                    Method query = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-138400476446711126L, key);
                    Object answer;
                    try {
                        answer = query.invoke(checker, queryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only a result equal to Boolean.TRUE counts. A null or any other result
                    // leaves the first entry out, and so does mode 0.
                    boolean equals = expected.equals(answer);
                    if (modeFlag == 0 || !equals) {
                        break accepted;
                    }
                } catch (com.intellij.account.T.t.m raised) {
                    try {
                        throw a(raised);
                    } catch (com.intellij.account.T.t.m rethrown) {
                        fault = rethrown;
                        throw a(fault);
                    }
                }
                try {
                    // One fixed table line is looked up and added to lines through a method
                    // resolved by id and invoked on the ArrayList. Its Boolean result is
                    // discarded.
                    Object[] lineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560 - 5012, -826789560 - -18344,
                            (int) key), bundleKey, new Object[0]);
                    Method lineLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L, key);
                    Object line;
                    try {
                        line = lineLookup.invoke(null, lineArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(line);
                    Method add = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-89655013521999966L, key);
                    try {
                        ((Boolean) add.invoke(lines, addArgs)).booleanValue();
                        break accepted;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (com.intellij.account.T.t.m raised) {
                    fault = raised;
                }
                throw a(fault);
            }
            // The deadline is read from the notice again for this path, with the same getter id
            // and key parts as on the generic path.
            Object[] deadlineArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) deadlineKeyHigh, (char) deadlineKeyMid,
                    deadlineKeyLow);
            Method deadlineGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-188340041610765668L, key);
            Date deadline;
            try {
                deadline = (Date) deadlineGetter.invoke(notice, deadlineArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date noticeDeadline = deadline;
            Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) nameKeyHigh, (char) nameKeyMid, nameKeyLow);
            Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-136708611626738810L, key);
            String name;
            try {
                name = (String) nameGetter.invoke(context, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A second query, an oR built from name and lookupKey, asks the same checker for a
            // Date.
            Object[] queryArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(new oR(name, lookupKey), queryKey);
            Method query = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-138400476446711126L, key);
            Object answer;
            try {
                answer = query.invoke(checker, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date recorded = (Date) answer;
            Object textSource;
            InvocationTargetException failedCall;
            // Status entry. With key >= 0 and a nonzero mode, a missing recorded date skips
            // straight to reading the text; otherwise the notice deadline must also be present.
            // With mode 0, only the recorded date must be present. If the check passes, one status
            // string is chosen.
            textReady: {
                readText: {
                    try {
                        textSource = recorded;
                        if (key >= 0L && modeFlag != 0) {
                            if (textSource == null) {
                                break readText;
                            }
                            textSource = noticeDeadline;
                        }
                    } catch (com.intellij.account.T.t.m fault) {
                        throw a(fault);
                    }
                    String status;
                    statusReady: {
                        pastStatus: {
                            com.intellij.account.T.t.m fault;
                            try {
                                if (key < 0L) {
                                    break textReady;
                                }
                                if (textSource == null) {
                                    break readText;
                                }
                                // now is taken once and is the receiver of a comparison method
                                // resolved by id, with the recorded date as its only argument. A
                                // true result selects the string ending -5011, a false one the
                                // string ending -5010.
                                Date now = new Date();
                                Object[] compareArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(recorded);
                                Method compare = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-189179446905560301L, key);
                                boolean later;
                                try {
                                    later = (Boolean) compare.invoke(now, compareArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (!later) {
                                    break pastStatus;
                                }
                            } catch (com.intellij.account.T.t.m raised) {
                                try {
                                    throw a(raised);
                                } catch (com.intellij.account.T.t.m rethrown) {
                                    fault = rethrown;
                                    throw a(fault);
                                }
                            }
                            try {
                                Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560 - 5011,
                                        826789560 + 1520, (int) key), bundleKey, new Object[]{});
                                Method statusLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L, key);
                                try {
                                    status = (String) statusLookup.invoke(null, statusArgs);
                                    break statusReady;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            } catch (com.intellij.account.T.t.m raised) {
                                fault = raised;
                            }
                            throw a(fault);
                        }
                        Object[] statusArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-826789560 - 5010, 826789560 - 19544,
                                (int) key), bundleKey, new Object[]{});
                        Method statusLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141292206792395254L, key);
                        try {
                            status = (String) statusLookup.invoke(null, statusArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    // When this point is reached, exactly one status string is added to lines.
                    Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(status);
                    Method add = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-89655013521999966L, key);
                    try {
                        add.invoke(lines, addArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                // The notice text is read whether or not a status entry was added.
                Object[] textArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(textKey);
                Method textGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-190203165840233896L, key);
                try {
                    textSource = textGetter.invoke(notice, textArgs);
                } catch (InvocationTargetException ex) {
                    failedCall = ex;
                    throw failedCall.getTargetException();
                }
            }
            String text;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                text = (String) textSource;
            } catch (InvocationTargetException ex) {
                failedCall = ex;
                throw failedCall.getTargetException();
            }
            Object result;
            InvocationTargetException failedResult;
            resultReady: {
                listReady: {
                    String entry;
                    entryReady: {
                        String base;
                        appendSuffix: {
                            com.intellij.account.T.t.m fault;
                            com.intellij.account.T.t.m raised;
                            rethrowEntry: {
                                try {
                                    // A non-empty text is added as the last entry. A null or empty
                                    // text, checked with StringUtil.isEmpty, adds nothing.
                                    result = text;
                                    if (key <= 0L) {
                                        break resultReady;
                                    }
                                    if (StringUtil.isEmpty((String) result)) {
                                        break listReady;
                                    }
                                    base = text;
                                    if (modeFlag == 0) {
                                        break appendSuffix;
                                    }
                                } catch (com.intellij.account.T.t.m rethrown) {
                                    try {
                                        throw a(rethrown);
                                    } catch (com.intellij.account.T.t.m pending) {
                                        fault = pending;
                                        break rethrowEntry;
                                    }
                                }
                                try {
                                    try {
                                        if (base.endsWith("")) {
                                            entry = text;
                                            break entryReady;
                                        }
                                        base = text;
                                        break appendSuffix;
                                    } catch (com.intellij.account.T.t.m rethrown) {
                                        fault = rethrown;
                                    }
                                } catch (com.intellij.account.T.t.m rethrown) {
                                    raised = rethrown;
                                    throw a(raised);
                                }
                            }
                            try {
                                throw a(fault);
                            } catch (com.intellij.account.T.t.m rethrown) {
                                raised = rethrown;
                            }
                            throw a(raised);
                        }
                        entry = base + "";
                    }
                    Object[] addArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(entry);
                    Method add = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-89655013521999966L, key);
                    try {
                        add.invoke(lines, addArgs);
                    } catch (InvocationTargetException thrown) {
                        throw thrown.getTargetException();
                    }
                }
                // lines is handed to a static method resolved by id, and its return value, cast to
                // List, is the result. For example, with a nonzero mode, an accepted agreement,
                // both dates present and non-empty text, the list holds three entries: the
                // accepted line, a status line and the text.
                Object[] resultArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(lines);
                Method resultBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-156362051399689751L, key);
                try {
                    result = resultBuilder.invoke(null, resultArgs);
                } catch (InvocationTargetException thrown) {
                    failedResult = thrown;
                    throw failedResult.getTargetException();
                }
            }
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return (List) result;
            } catch (InvocationTargetException thrown) {
                failedResult = thrown;
            }
            throw failedResult.getTargetException();
        } catch (Throwable unchecked) {
            // Any checked or unchecked Throwable from the reflective calls leaves unchanged
            // through rethrow$.
            throw rethrow$(unchecked);
        }
    }

    /**
     * Computes a URL, shows a two-button error dialog on the event thread, may open the URL in a
     * browser, and returns a B read from a static field.
     */
    @Override
    public com.intellij.ide.o.B t(com.intellij.ide.o.J context, boolean contextual, boolean alternate, char keyHigh,
            char keyMid, int keyLow) {
        try {
            // Reassembles the key from its parts: keyHigh into bits 48 to 63, keyMid into bits 32
            // to 47 (shifted left 48, then unsigned right 16), and keyLow zero-extended into bits
            // 0 to 31. Parts 1, 2 and 3 give 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long contextKey = key ^ 0x62e0139500c0L;
            int contextKeyHigh = (int) (contextKey >>> 48);
            int contextKeyMid = (int) (contextKey << 16 >>> 48);
            int contextKeyLow = (int) (contextKey << 32 >>> 32);
            long urlKey = key ^ 0x617382fe7717L;
            int urlKeyHigh = (int) (urlKey >>> 48);
            int urlKeyMid = (int) (urlKey << 16 >>> 48);
            int urlKeyLow = (int) (urlKey << 32 >>> 32);
            long defaultUrlKey = key ^ 0x68c0d0b75deeL;
            // A one-element array lets the event-thread lambda report the pressed button. It stays
            // -1 if the dialog fails or never sets it.
            int[] exitCode = {-1};
            String url;
            urlReady: {
                try {
                    // A contextual call builds the URL from a value read from context. Otherwise
                    // the delegate's default URL method is called with defaultUrlKey.
                    if (contextual) {
                        // The delegate is read from a field resolved by id on this instance and is
                        // the receiver of the URL builder.
                        Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-3877430408008671457L, key).get(this);
                        Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) contextKeyHigh,
                                (char) contextKeyMid, contextKeyLow);
                        Method valueGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-3978582360996156075L, key);
                        Object value;
                        try {
                            value = valueGetter.invoke(context, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(value, (char) urlKeyHigh, (char) urlKeyMid,
                                urlKeyLow);
                        Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-3876650296924909440L, key);
                        try {
                            url = (String) urlBuilder.invoke(delegate, urlArgs);
                            break urlReady;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable e) {
                    throw a(e);
                }
                Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-3877430408008671457L, key).get(this);
                Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(defaultUrlKey);
                Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-3876711504503509830L, key);
                try {
                    url = (String) urlBuilder.invoke(delegate, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Effectively final copy captured for use after the dialog. The URL is computed before
            // the dialog appears.
            String target = url;
            try {
                // Dialog failures are swallowed below, so exitCode keeps -1 and no browser opens.
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long localKey = 51087732119397L;
                        long nameKey = localKey ^ 0x11268b770183L;
                        int nameKeyHigh = (int) (nameKey >>> 48);
                        int nameKeyMid = (int) (nameKey << 16 >>> 48);
                        int nameKeyLow = (int) (nameKey << 32 >>> 32);
                        long bundleKey = localKey ^ 0x28400a41cd70L;
                        long dialogKey = localKey ^ 0x29d8bad656a1L;
                        // th.t() steers the title and message choices inside the lambda.
                        int mode = th.t();
                        // The product name arguments follow the parameter order of C: context,
                        // three key parts, then contextual.
                        Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(context, (char) nameKeyHigh,
                                (char) nameKeyMid, nameKeyLow, contextual);
                        Method nameLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1507492116451289244L, localKey);
                        String productName;
                        int modeFlag;
                        try {
                            productName = (String) nameLookup.invoke(null, nameArgs);
                            modeFlag = mode;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String titleText;
                        // Title id. With a nonzero mode, contextual alone picks the id ending
                        // +11135 (true) or +11134 (false). With mode 0, a contextual call uses
                        // +11137 or +11136 and a non-contextual call uses +11135 or +11134, with
                        // alternate choosing the first of each pair.
                        titleReady: {
                            boolean choice;
                            chooseBySecond: {
                                secondOnly: {
                                    com.intellij.account.T.t.m fault;
                                    com.intellij.account.T.t.m raised;
                                    rethrowChoice: {
                                        try {
                                            choice = contextual;
                                            if (modeFlag != 0) {
                                                break chooseBySecond;
                                            }
                                            if (!choice) {
                                                break secondOnly;
                                            }
                                        } catch (com.intellij.account.T.t.m caught) {
                                            try {
                                                throw a(caught);
                                            } catch (com.intellij.account.T.t.m again) {
                                                fault = again;
                                                break rethrowChoice;
                                            }
                                        }
                                        String titleId;
                                        idReady: {
                                            otherId: {
                                                try {
                                                    try {
                                                        if (!alternate) {
                                                            break otherId;
                                                        }
                                                    } catch (com.intellij.account.T.t.m caught) {
                                                        fault = caught;
                                                        break rethrowChoice;
                                                    }
                                                    titleId = a(903858720 + 11137, -903858720 - -1886, (int) localKey);
                                                    break idReady;
                                                } catch (com.intellij.account.T.t.m caught) {
                                                    raised = caught;
                                                    throw a(raised);
                                                }
                                            }
                                            titleId = a(903858720 + 11136, 903858720 - 15956, (int) localKey);
                                        }
                                        Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey,
                                                new Object[]{});
                                        Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L,
                                                localKey);
                                        try {
                                            titleText = (String) titleLookup.invoke(null, titleArgs);
                                            break titleReady;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        throw a(fault);
                                    } catch (com.intellij.account.T.t.m caught) {
                                        raised = caught;
                                    }
                                    throw a(raised);
                                }
                                choice = alternate;
                            }
                            String titleId;
                            fallbackIdReady: {
                                try {
                                    if (choice) {
                                        titleId = a(903858720 + 11135, 903858720 + 10621, (int) localKey);
                                        break fallbackIdReady;
                                    }
                                } catch (com.intellij.account.T.t.m fault) {
                                    throw a(fault);
                                }
                                titleId = a(903858720 + 11134, 903858720 - 6821, (int) localKey);
                            }
                            Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey, new Object[]{});
                            Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L, localKey);
                            try {
                                titleText = (String) titleLookup.invoke(null, titleArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String dialogTitle = titleText;
                        String dialogMessage;
                        // Message. With alternate and mode 0, it is the id ending +11126. In every
                        // other case the lookup below supplies the +11125 message and replaces any
                        // value fetched just before.
                        messageReady: {
                            if (alternate) {
                                Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(903858720 + 11126,
                                        -903858720 - -15729, (int) localKey), bundleKey, new Object[]{});
                                Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L,
                                        localKey);
                                String messageText;
                                try {
                                    messageText = (String) messageLookup.invoke(null, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                dialogMessage = messageText;
                                if (modeFlag == 0) {
                                    break messageReady;
                                }
                            }
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(903858720 + 11125,
                                    -903858720 - -4219, (int) localKey), bundleKey, new Object[]{});
                            Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L, localKey);
                            try {
                                dialogMessage = (String) messageLookup.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Two button labels come from the ids ending +11124 and +11130. Index 0 is
                        // the default.
                        String[] options = new String[2];
                        Object[] firstOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(903858720 + 11124,
                                -903858720 - -1791, (int) localKey), bundleKey, new Object[0]);
                        Method firstOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L, localKey);
                        String firstOption;
                        try {
                            firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[0] = firstOption;
                        Object[] secondOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(903858720 + 11130,
                                -903858720 - -7285, (int) localKey), bundleKey, new Object[0]);
                        Method secondOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1585591637231033857L, localKey);
                        String secondOption;
                        try {
                            secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[1] = secondOption;
                        // tl receives the root frame, message, title, both options, default index
                        // 0, dialogKey and the error icon.
                        tl dialog = new tl(JOptionPane.getRootFrame(), dialogMessage, dialogTitle, options, 0, dialogKey,
                                Messages.getErrorIcon());
                        ((EventId2) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(1507041770562795374L, localKey).get(null))
                                .log(contextual, alternate);
                        // Before the show, the static EventId2 field resolved by id logs
                        // contextual and alternate. The show method is then resolved by id and
                        // invoked with no arguments, and exitCode takes getExitCode afterwards.
                        Object[] showArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                        Method show = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1507092968381977809L, localKey);
                        try {
                            show.invoke(dialog, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exitCode[0] = dialog.getExitCode();
                    } catch (Throwable unchecked) {
                        throw rethrow$(unchecked);
                    }
                });
            } catch (Throwable e) {
                // a failing dialog is ignored
            }
            // The browser opens only when keyLow is negative and the pressed code is 1. With -1
            // after a failed dialog, nothing opens.
            int pressed = exitCode[0];
            try {
                if (keyLow < 0 && pressed == 1) {
                    BrowserUtil.browse(target);
                }
            } catch (Throwable e) {
                throw a(e);
            }
            // The returned B is read from a static field resolved by id (get(null)), whichever
            // button was pressed.
            return (com.intellij.ide.o.B) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-3876793171166948785L, key).get(null);
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Shows a two- or three-button error dialog on the event thread, may open a context URL, and
     * turns the stored button index into a boolean.
     */
    @Override
    public boolean t(com.intellij.ide.o.J context, boolean contextual, long key, boolean alternate) {
        try {
            // The outer mode inverts the stored answer when it is 0; see the end of the method.
            int mode = th.t();
            // The Ref carries the button index out of the lambda. If no dialog stores one, it
            // stays null.
            Ref ref = new Ref();
            int modeFlag = mode;
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long localKey = 11114629748871L;
                        long nameKey = localKey ^ 0x354b92d9ce61L;
                        int nameKeyHigh = (int) (nameKey >>> 48);
                        int nameKeyMid = (int) (nameKey << 16 >>> 48);
                        int nameKeyLow = (int) (nameKey << 32 >>> 32);
                        long bundleKey = localKey ^ 0xc2d13ef0292L;
                        long valueKey = localKey ^ 0xa91082c11faL;
                        int valueKeyHigh = (int) (valueKey >>> 48);
                        int valueKeyMid = (int) (valueKey << 16 >>> 48);
                        int valueKeyLow = (int) (valueKey << 32 >>> 32);
                        long urlKey = localKey ^ 0x683a676d3994L;
                        int urlKeyHigh = (int) (urlKey >>> 48);
                        int urlKeyMid = (int) (urlKey << 16 >>> 48);
                        int urlKeyLow = (int) (urlKey << 32 >>> 32);
                        // innerMode is a separate th.t() call made inside the lambda. It steers
                        // the title and dialog choices independently of the outer mode.
                        int innerMode = th.t();
                        Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(context, (char) nameKeyHigh,
                                (char) nameKeyMid, nameKeyLow, contextual);
                        Method nameLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2663434449157806210L, localKey);
                        String productName;
                        int innerFlag;
                        try {
                            productName = (String) nameLookup.invoke(null, nameArgs);
                            innerFlag = innerMode;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String titleText;
                        // Title id follows the same rule as the previous method with other table
                        // ids. A nonzero innerMode picks by contextual alone; mode 0 picks a pair
                        // by contextual and the entry by alternate.
                        titleReady: {
                            int choice;
                            chooseBySecond: {
                                secondOnly: {
                                    com.intellij.account.T.t.m fault;
                                    com.intellij.account.T.t.m raised;
                                    rethrowChoice: {
                                        try {
                                            choice = contextual ? 1 : 0;
                                            if (innerFlag != 0) {
                                                break chooseBySecond;
                                            }
                                            if (choice == 0) {
                                                break secondOnly;
                                            }
                                        } catch (com.intellij.account.T.t.m caught) {
                                            try {
                                                throw a(caught);
                                            } catch (com.intellij.account.T.t.m again) {
                                                fault = again;
                                                break rethrowChoice;
                                            }
                                        }
                                        String titleId;
                                        idReady: {
                                            otherId: {
                                                try {
                                                    try {
                                                        if (!alternate) {
                                                            break otherId;
                                                        }
                                                    } catch (com.intellij.account.T.t.m caught) {
                                                        fault = caught;
                                                        break rethrowChoice;
                                                    }
                                                    titleId = a(745657230 - (char) -26293, -745657230 - -(char) -14742,
                                                            (int) localKey);
                                                    break idReady;
                                                } catch (com.intellij.account.T.t.m caught) {
                                                    raised = caught;
                                                    throw a(raised);
                                                }
                                            }
                                            titleId = a(745657230 - (char) -26292, 745657230 - (char) -28832,
                                                    (int) localKey);
                                        }
                                        Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey,
                                                new Object[]{});
                                        Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L,
                                                localKey);
                                        try {
                                            titleText = (String) titleLookup.invoke(null, titleArgs);
                                            break titleReady;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        throw a(fault);
                                    } catch (com.intellij.account.T.t.m caught) {
                                        raised = caught;
                                    }
                                    throw a(raised);
                                }
                                choice = alternate ? 1 : 0;
                            }
                            String titleId;
                            fallbackIdReady: {
                                try {
                                    if (choice != 0) {
                                        titleId = a(745657230 - (char) -26351, 745657230 - (char) -26865,
                                                (int) localKey);
                                        break fallbackIdReady;
                                    }
                                } catch (com.intellij.account.T.t.m fault) {
                                    throw a(fault);
                                }
                                titleId = a(745657230 - (char) -26350, 745657230 - 29429, (int) localKey);
                            }
                            Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey, new Object[]{});
                            Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L, localKey);
                            try {
                                titleText = (String) titleLookup.invoke(null, titleArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        String dialogTitle = titleText;
                        // The message id depends only on alternate.
                        String messageId;
                        messageIdReady: {
                            try {
                                if (alternate) {
                                    messageId = a(745657230 - (char) -26353, 745657230 - (char) -25588,
                                            (int) localKey);
                                    break messageIdReady;
                                }
                            } catch (com.intellij.account.T.t.m fault) {
                                throw a(fault);
                            }
                            messageId = a(745657230 - (char) -26352, -745657230 - -(char) -18171, (int) localKey);
                        }
                        Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(messageId, bundleKey, new Object[]{});
                        Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L, localKey);
                        String dialogMessage;
                        try {
                            dialogMessage = (String) messageLookup.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        com.intellij.account.T.t.m fault;
                        // Dialog choice. With a nonzero innerMode, a contextual call opens the
                        // context URL at once and then shows the two-option dialog, while a
                        // non-contextual call returns with no dialog. With innerMode 0, a
                        // contextual call shows a three-option dialog and opens the context URL
                        // when index 1 is pressed, while a non-contextual call shows the
                        // two-option dialog.
                        twoOptions: {
                            afterThreeOptions: {
                                int choice;
                                handleChoice: {
                                    com.intellij.account.T.t.m raised;
                                    com.intellij.account.T.t.m caught;
                                    rethrowDialog: {
                                        try {
                                            choice = contextual ? 1 : 0;
                                            if (innerFlag != 0) {
                                                break handleChoice;
                                            }
                                            if (choice == 0) {
                                                break twoOptions;
                                            }
                                        } catch (com.intellij.account.T.t.m again) {
                                            try {
                                                throw a(again);
                                            } catch (com.intellij.account.T.t.m held) {
                                                raised = held;
                                                break rethrowDialog;
                                            }
                                        }
                                        try {
                                            try {
                                                Frame rootFrame = JOptionPane.getRootFrame();
                                                String[] options = new String[3];
                                                Object[] firstOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(745657230
                                                        - (char) -26347, -745657230 - -(char) -30612, (int) localKey),
                                                        bundleKey, new Object[0]);
                                                Method firstOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L,
                                                        localKey);
                                                String firstOption;
                                                try {
                                                    firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[0] = firstOption;
                                                Object[] secondOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(745657230
                                                        - (char) -26346, -745657230 - -28997, (int) localKey),
                                                        bundleKey, new Object[0]);
                                                Method secondOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L,
                                                        localKey);
                                                String secondOption;
                                                try {
                                                    secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[1] = secondOption;
                                                Object[] thirdOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(745657230
                                                        - (char) -26349, -745657230 - -28812, (int) localKey),
                                                        bundleKey, new Object[0]);
                                                Method thirdOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L,
                                                        localKey);
                                                String thirdOption;
                                                try {
                                                    thirdOption = (String) thirdOptionLookup.invoke(null, thirdOptionArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                options[2] = thirdOption;
                                                // Messages.showDialog returns the pressed button
                                                // index, which is stored in ref before any URL
                                                // handling.
                                                ref.set(Messages.showDialog(rootFrame, dialogMessage, dialogTitle, options, 0,
                                                        Messages.getErrorIcon()));
                                                if (innerFlag != 0) {
                                                    break afterThreeOptions;
                                                }
                                            } catch (com.intellij.account.T.t.m again) {
                                                raised = again;
                                                break rethrowDialog;
                                            }
                                            // With innerMode 0, choice takes the stored answer, so
                                            // only index 1 goes on to the URL.
                                            choice = (Integer) ref.get();
                                            break handleChoice;
                                        } catch (com.intellij.account.T.t.m again) {
                                            caught = again;
                                            throw a(caught);
                                        }
                                    }
                                    try {
                                        throw a(raised);
                                    } catch (com.intellij.account.T.t.m again) {
                                        caught = again;
                                    }
                                    throw a(caught);
                                }
                                try {
                                    // Any choice other than 1 ends the lambda here and leaves ref
                                    // as already set.
                                    if (choice != 1) {
                                        return;
                                    }
                                    // The URL is built through the delegate field and a value read
                                    // from context. The packed order here is three key parts, then
                                    // the value.
                                    Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-2663050253134901723L, localKey)
                                            .get(this);
                                    Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) valueKeyHigh,
                                            (char) valueKeyMid, valueKeyLow);
                                    Method valueGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2741755264263160721L, localKey);
                                    Object value;
                                    try {
                                        value = valueGetter.invoke(context, valueArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) urlKeyHigh,
                                            (char) urlKeyMid, urlKeyLow, value);
                                    Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2663379379587541253L, localKey);
                                    String url;
                                    try {
                                        url = (String) urlBuilder.invoke(delegate, urlArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    BrowserUtil.browse(url);
                                } catch (com.intellij.account.T.t.m raised) {
                                    throw a(raised);
                                }
                            }
                            try {
                                if (innerFlag == 0) {
                                    return;
                                }
                            } catch (com.intellij.account.T.t.m raised) {
                                fault = raised;
                                throw a(fault);
                            }
                        }
                        // Two-option dialog. The lambda returns right after storing the answer.
                        try {
                            Frame rootFrame = JOptionPane.getRootFrame();
                            String[] options = new String[2];
                            Object[] firstOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(745657230 - (char) -26348,
                                    745657230 - 28142, (int) localKey), bundleKey, new Object[0]);
                            Method firstOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L, localKey);
                            String firstOption;
                            try {
                                firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            options[0] = firstOption;
                            Object[] secondOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(745657230 - (char) -26343,
                                    -745657230 - -(char) -19732, (int) localKey), bundleKey, new Object[0]);
                            Method secondOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2746347652243090973L, localKey);
                            String secondOption;
                            try {
                                secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            options[1] = secondOption;
                            ref.set(Messages.showDialog(rootFrame, dialogMessage, dialogTitle, options, 0,
                                    Messages.getErrorIcon()));
                            return;
                        } catch (com.intellij.account.T.t.m raised) {
                            fault = raised;
                        }
                        throw a(fault);
                    } catch (Throwable unchecked) {
                        throw rethrow$(unchecked);
                    }
                });
            } catch (Throwable e) {
                // a failing dialog is ignored
            }
            // Unboxing a null ref value throws NullPointerException, which is rethrown. Otherwise
            // mode 0 maps 0 to 1 and everything else to 0, and the low bit decides. With a nonzero
            // mode, answer 1 gives true and 2 gives false. With mode 0, answer 0 gives true and 1
            // gives false.
            try {
                int answer = (Integer) ref.get();
                if (modeFlag == 0) {
                    answer = answer == 0 ? 1 : 0;
                }
                return (answer & 1) != 0;
            } catch (Throwable e) {
                throw a(e);
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Shows a two-button error dialog on the calling thread and then opens either the context URL
     * or the delegate's default URL in a browser, unless the answer says to stop.
     */
    @Override
    public void t(long key, com.intellij.ide.o.J context, boolean contextual, boolean alternate) {
        try {
            // Derived keys are split into three parts where the callee takes parts. bundleKey and
            // defaultUrlKey are passed whole.
            long nameKey = key ^ 0x39b822c3ab34L;
            int nameKeyHigh = (int) (nameKey >>> 48);
            int nameKeyMid = (int) (nameKey << 16 >>> 48);
            int nameKeyLow = (int) (nameKey << 32 >>> 32);
            long bundleKey = key ^ 0xdea3f567c7L;
            long valueKey = key ^ 0x662b83674afL;
            int valueKeyHigh = (int) (valueKey >>> 48);
            int valueKeyMid = (int) (valueKey << 16 >>> 48);
            int valueKeyLow = (int) (valueKey << 32 >>> 32);
            long urlKey = key ^ 0x5f1295d0378L;
            int urlKeyHigh = (int) (urlKey >>> 48);
            int urlKeyMid = (int) (urlKey << 16 >>> 48);
            int urlKeyLow = (int) (urlKey << 32 >>> 32);
            long defaultUrlKey = key ^ 0xc427b142981L;
            int mode = th.t();
            Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(context, (char) nameKeyHigh, (char) nameKeyMid,
                    nameKeyLow, contextual);
            Method nameLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4729737792598097365L, key);
            String productName;
            int modeFlag;
            try {
                productName = (String) nameLookup.invoke(null, nameArgs);
                modeFlag = mode;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String titleText;
            // Title id. With key > 0 and mode 0, a contextual call uses the ids ending -1172 or
            // -1171 and a non-contextual call uses -1170 or -1169, with alternate choosing the
            // first of each pair. With a nonzero mode and key > 0, contextual alone picks -1170 or
            // -1169.
            titleReady: {
                int choice;
                chooseBySecond: {
                    secondOnly: {
                        String titleId;
                        idReady: {
                            int idValue;
                            idSelected: {
                                otherId: {
                                    Throwable failure;
                                    rethrowInner: {
                                        Throwable pending;
                                        try {
                                            choice = contextual ? 1 : 0;
                                            if (key <= 0L || modeFlag != 0) {
                                                break chooseBySecond;
                                            }
                                            try {
                                                if (choice != 0) {
                                                    try {
                                                        idValue = alternate ? 1 : 0;
                                                        if (key > 0L) {
                                                            if (idValue != 0) {
                                                                titleId = a(-1670749290 - -(char) -1172,
                                                                        -1670749290 - -(char) -10463, (int) key);
                                                                break idReady;
                                                            }
                                                            break otherId;
                                                        }
                                                        break idSelected;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowInner;
                                                    }
                                                }
                                                break secondOnly;
                                            } catch (Throwable caught) {
                                                pending = caught;
                                            }
                                        } catch (Throwable caught) {
                                            try {
                                                throw a(caught);
                                            } catch (Throwable again) {
                                                pending = again;
                                            }
                                        }
                                        try {
                                            throw a(pending);
                                        } catch (Throwable caught) {
                                            failure = caught;
                                        }
                                    }
                                    throw a(failure);
                                }
                                idValue = -1670749290 - -(char) -1171;
                            }
                            titleId = a(idValue, -1670749290 - -(char) -18620, (int) key);
                        }
                        Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey, new Object[]{});
                        Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                        try {
                            titleText = (String) titleLookup.invoke(null, titleArgs);
                            break titleReady;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    choice = alternate ? 1 : 0;
                }
                String titleId;
                fallbackIdReady: {
                    try {
                        if (key > 0L) {
                            if (choice != 0) {
                                titleId = a(-1670749290 - -(char) -1170, 1670749290 - (char) -114, (int) key);
                                break fallbackIdReady;
                            }
                            choice = -1670749290 - -(char) -1169;
                        }
                    } catch (Throwable failure) {
                        throw a(failure);
                    }
                    titleId = a(choice, -1670749290 - -(char) -24382, (int) key);
                }
                Object[] titleArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(titleId, bundleKey, new Object[]{});
                Method titleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                try {
                    titleText = (String) titleLookup.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String dialogTitle = titleText;
            String messageText;
            // The message id follows the title rule. Contextual calls use the ids ending -1168 or
            // -1167 and other calls use -1150 or -1149, again chosen by alternate or, under a
            // nonzero mode, by contextual.
            messageReady: {
                int choice;
                chooseMessageBySecond: {
                    secondMessageOnly: {
                        String messageId;
                        messageIdReady: {
                            int idValue;
                            messageIdSelected: {
                                otherMessageId: {
                                    Throwable failure;
                                    rethrowMessage: {
                                        Throwable pending;
                                        try {
                                            choice = contextual ? 1 : 0;
                                            if (key <= 0L || modeFlag != 0) {
                                                break chooseMessageBySecond;
                                            }
                                            try {
                                                if (choice != 0) {
                                                    try {
                                                        idValue = alternate ? 1 : 0;
                                                        if (key >= 0L) {
                                                            if (idValue != 0) {
                                                                messageId = a(-1670749290 - -(char) -1168,
                                                                        -1670749290 - -(char) -8020, (int) key);
                                                                break messageIdReady;
                                                            }
                                                            break otherMessageId;
                                                        }
                                                        break messageIdSelected;
                                                    } catch (Throwable caught) {
                                                        failure = caught;
                                                        break rethrowMessage;
                                                    }
                                                }
                                                break secondMessageOnly;
                                            } catch (Throwable caught) {
                                                pending = caught;
                                            }
                                        } catch (Throwable caught) {
                                            try {
                                                throw a(caught);
                                            } catch (Throwable again) {
                                                pending = again;
                                            }
                                        }
                                        try {
                                            throw a(pending);
                                        } catch (Throwable caught) {
                                            failure = caught;
                                        }
                                    }
                                    throw a(failure);
                                }
                                idValue = -1670749290 - -(char) -1167;
                            }
                            messageId = a(idValue, -1670749290 - -(char) -10588, (int) key);
                        }
                        Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(messageId, bundleKey, new Object[]{});
                        Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                        try {
                            messageText = (String) messageLookup.invoke(null, messageArgs);
                            break messageReady;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    choice = alternate ? 1 : 0;
                }
                String messageId;
                fallbackMessageIdReady: {
                    try {
                        if (key >= 0L) {
                            if (choice != 0) {
                                messageId = a(-1670749290 - -(char) -1150, -1670749290 - -(char) -16543, (int) key);
                                break fallbackMessageIdReady;
                            }
                            choice = -1670749290 - -(char) -1149;
                        }
                    } catch (Throwable failure) {
                        throw a(failure);
                    }
                    messageId = a(choice, 1670749290 - (char) -16947, (int) key);
                }
                Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(messageId, bundleKey, new Object[]{});
                Method messageLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                try {
                    messageText = (String) messageLookup.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String dialogMessage = messageText;
            // pressed starts at 1, so a failed dialog behaves as if index 1 had been chosen.
            int pressed = 1;
            try {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[2];
                Object[] firstOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-1670749290 - -(char) -1148,
                        -1670749290 - -(char) -8436, (int) key), bundleKey, new Object[0]);
                Method firstOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                String firstOption;
                try {
                    firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[0] = firstOption;
                Object[] secondOptionArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-1670749290 - -(char) -1147,
                        1670749290 - (char) -16161, (int) key), bundleKey, new Object[0]);
                Method secondOptionLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4848670700794743626L, key);
                String secondOption;
                try {
                    secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[1] = secondOption;
                // This blocking call runs on the calling thread, unlike the other dialogs in this
                // class, which go through invokeAndWaitIfNeeded.
                pressed = Messages.showDialog(rootFrame, dialogMessage, dialogTitle, options, 0,
                        Messages.getErrorIcon());
            } catch (Throwable ignored) {
                // a failing dialog keeps the default answer
            }
            // With key > 0 and mode 0, any index other than 0 returns with no browser, and index 0
            // picks the URL by contextual. Otherwise the pressed index picks it directly, with
            // nonzero meaning the context URL. Example: key > 0, mode 0, contextual, index 0 gives
            // the context URL.
            int decision;
            try {
                decision = pressed;
                if (key > 0L && modeFlag == 0) {
                    if (decision != 0) {
                        return;
                    }
                    decision = contextual ? 1 : 0;
                }
            } catch (Throwable failure) {
                throw a(failure);
            }
            String url;
            urlReady: {
                try {
                    if (decision != 0) {
                        // The context URL comes from a delegate method taking a value read from
                        // context plus three key parts.
                        Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-4728782817969099920L, key).get(this);
                        Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) valueKeyHigh, (char) valueKeyMid,
                                valueKeyLow);
                        Method valueGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4853093766458566342L, key);
                        Object value;
                        try {
                            value = valueGetter.invoke(context, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(value, (char) urlKeyHigh, (char) urlKeyMid,
                                urlKeyLow);
                        Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4729839973639674641L, key);
                        try {
                            url = (String) urlBuilder.invoke(delegate, urlArgs);
                            break urlReady;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable failure) {
                    throw a(failure);
                }
                Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-4728782817969099920L, key).get(this);
                Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(defaultUrlKey);
                Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4729830812474238763L, key);
                try {
                    url = (String) urlBuilder.invoke(delegate, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The browser opens on every path that reaches this line.
            BrowserUtil.browse(url);
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Returns a message text. A contextual call fills a table pattern with the product name, and
     * any other call returns a fixed table message.
     */
    @Override
    public String T(com.intellij.ide.o.J context, long key, boolean contextual) {
        try {
            long nameKey = key ^ 0x3e04ef986622L;
            int nameKeyHigh = (int) (nameKey >>> 48);
            int nameKeyMid = (int) (nameKey << 16 >>> 48);
            int nameKeyLow = (int) (nameKey << 32 >>> 32);
            long bundleKey = key ^ 0x7626eaeaad1L;
            try {
                if (contextual) {
                    String pattern = a(1362079440 + (char) -7366, 1362210510 - (char) -15414, (int) key);
                    Object[] patternArgs = new Object[1];
                    // The product name arguments follow C's parameter order, with contextual fixed
                    // to false.
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(context, (char) nameKeyHigh,
                            (char) nameKeyMid, nameKeyLow, false);
                    Method nameLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8307627515340951357L, key);
                    String productName;
                    try {
                        productName = (String) nameLookup.invoke(null, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    patternArgs[0] = productName;
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(pattern, bundleKey, patternArgs);
                    Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8187553000576989600L, key);
                    try {
                        return (String) bundleLookup.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (com.intellij.account.T.t.m fault) {
                throw a(fault);
            }
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1362079440 + (char) -7365,
                    -1362210510 - -(char) -19716, (int) key), bundleKey, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8187553000576989600L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * DateFormat style 1 is LONG, formatted in English whatever the default locale is. A new
     * formatter is created on each call, so no DateFormat instance is shared between threads.
     */
    private static String t(Date date) {
        return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
    }

    /**
     * Returns a URL. A contextual call builds it through the delegate from a value read from
     * context; otherwise the delegate's default URL method is called with defaultUrlKey.
     */
    @Override
    public String o(com.intellij.ide.o.J context, boolean contextual, char keyHigh, char keyMid, int keyLow) {
        try {
            // Same three-part reassembly as in the dialog method: keyHigh in the top 16 bits,
            // keyMid in the next 16 and keyLow in the low 32.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long valueKey = key ^ 0x55e0ed3146eaL;
            int valueKeyHigh = (int) (valueKey >>> 48);
            int valueKeyMid = (int) (valueKey << 16 >>> 48);
            int valueKeyLow = (int) (valueKey << 32 >>> 32);
            long urlKey = key ^ 0x56737c5a313dL;
            int urlKeyHigh = (int) (urlKey >>> 48);
            int urlKeyMid = (int) (urlKey << 16 >>> 48);
            int urlKeyLow = (int) (urlKey << 32 >>> 32);
            long defaultUrlKey = key ^ 0x5fc02e131bc4L;
            try {
                if (contextual) {
                    Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-8351170597052737227L, key).get(this);
                    Object[] valueArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) valueKeyHigh, (char) valueKeyMid,
                            valueKeyLow);
                    Method valueGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-8150658338073072769L, key);
                    Object value;
                    try {
                        value = valueGetter.invoke(context, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(value, (char) urlKeyHigh, (char) urlKeyMid,
                            urlKeyLow);
                    Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-8351529578006276438L, key);
                    try {
                        return (String) urlBuilder.invoke(delegate, urlArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (com.intellij.account.T.t.m fault) {
                throw a(fault);
            }
            Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-8351170597052737227L, key).get(this);
            Object[] urlArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(defaultUrlKey);
            Method urlBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-8351625969957492080L, key);
            try {
                return (String) urlBuilder.invoke(delegate, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Returns null for a contextual call. Otherwise a method resolved by id is invoked on this
     * instance to get an id, which is passed with linkKey to a delegate method, and that method's
     * String is returned.
     */
    @Override
    public String m(com.intellij.ide.o.J context, long key, boolean contextual) {
        try {
            long idKey = key ^ 0x675ad75569eaL;
            int idKeyHigh = (int) (idKey >>> 48);
            int idKeyMid = (int) (idKey << 16 >>> 48);
            int idKeyLow = (int) (idKey << 32 >>> 32);
            long linkKey = key ^ 0x7adb32d46028L;
            try {
                if (contextual) {
                    return null;
                }
            } catch (com.intellij.account.T.t.m fault) {
                throw a(fault);
            }
            Object delegate = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-142445027372340438L, key).get(this);
            Object[] idArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) idKeyHigh, (char) idKeyMid, idKeyLow);
            Method idGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-141885412598990357L, key);
            Object id;
            try {
                id = idGetter.invoke(this, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(linkKey, id);
            Method linkBuilder = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-137346401795757578L, key);
            try {
                return (String) linkBuilder.invoke(delegate, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * (int) of the assembled key keeps only its low 32 bits, which equal keyLow, so keyHigh and
     * keyMid have no effect on the returned table string.
     */
    protected String t_3(char keyHigh, char keyMid, int keyLow) {
        return a(381020490 + (char) -29340, 381020490 + 20588,
                (int) ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32));
    }

    /**
     * Returns a fixed table message. Only key affects it, through the decoded id, the bundle key
     * key ^ constant and the resolved lookup method.
     */
    @Override
    public String t(long key, com.intellij.ide.o.J context, boolean contextual) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(862964880 - (char) -18775, 862964880 - 31951,
                    (int) key), key ^ 0x3fd50cf12d3fL, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-698567409362223538L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Same shape as the previous message getter with a different table id, XOR constant and lookup
     * method id.
     */
    @Override
    public String M(com.intellij.ide.o.J context, boolean contextual, long key) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1555145550 + 21059, 1555145550 - 4411,
                    (int) key), key ^ 0x4bfa632fcd46L, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1600823556857552439L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Reads the field resolved by id with the reassembled key from this instance and casts it to
     * D.
     */
    @Override
    public D t(char keyHigh, char keyMid, int keyLow) {
        try {
            return (D) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(3835005790052982807L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Returns a display name. A contextual call reads it from context through a getter resolved by
     * id; otherwise it is ApplicationNamesInfo's full product name. With a nonzero th.t() the name
     * is returned as is, even when null; with 0, a null name falls back to the context getter.
     */
    private static String C(com.intellij.ide.o.J context, char keyHigh, char keyMid, int keyLow, boolean contextual) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long nameKey = key ^ 0x73ca8d78918L;
            int mode = th.t();
            String name;
            nameReady: {
                try {
                    if (contextual) {
                        Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(nameKey);
                        Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1685973520104494247L, key);
                        try {
                            name = (String) nameGetter.invoke(context, nameArgs);
                            break nameReady;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (com.intellij.account.T.t.m fault) {
                    throw a(fault);
                }
                name = ApplicationNamesInfo.getInstance().getFullProductName();
            }
            String resolved = name;
            String result;
            try {
                result = resolved;
                if (mode != 0) {
                    return result;
                }
                if (result != null) {
                    return resolved;
                }
            } catch (com.intellij.account.T.t.m fault) {
                throw a(fault);
            }
            Object[] nameArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(nameKey);
            Method nameGetter = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(1685973520104494247L, key);
            try {
                result = (String) nameGetter.invoke(context, nameArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Fixed table message: decoded id, key ^ constant as bundle key, and a static lookup method
     * resolved by id.
     */
    @Override
    public String T(long key, com.intellij.ide.o.J context) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-1707317820 - 13915, -1707317820 - 8383,
                    (int) key), key ^ 0x7028a5a217bfL, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-3688871020915096370L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Same pattern as the getter above with its own id, constant and lookup method.
     */
    @Override
    public String M(com.intellij.ide.o.J context, long key) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(-1129299120 - -1143, -1129299120 - 5868,
                    (int) key), key ^ 0x5c33832e7f12L, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-6601341081590961053L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Another fixed-message getter: the text depends only on key and the constants in this body.
     */
    @Override
    public String t(long key, com.intellij.ide.o.J context) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1112784300 + 32431,
                    -1112784300 + -(char) -16825, (int) key), key ^ 0x46117dca048fL, new Object[0]);
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2306325282493589506L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Fixed table message looked up with an empty argument array, like the neighbouring getters.
     */
    @Override
    public String t(long key, com.intellij.ide.o.J context, String text) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(126220410 + (char) -16822,
                    -126220410 + -(char) -21242, (int) key), key ^ 0x97638188e17L, new Object[]{});
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6153612569151348070L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Fixed table message: decoded id, bundle key key ^ constant, and a static lookup resolved by
     * id.
     */
    @Override
    public String t(long key, String text) {
        try {
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(a(1062191280 - 19830, -1062191280 - -20275,
                    (int) key), key ^ 0x8e700d14be8L, new Object[]{});
            Method bundleLookup = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-8027376517880424295L, key);
            try {
                return (String) bundleLookup.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable unchecked) {
            throw rethrow$(unchecked);
        }
    }

    /**
     * Identity: returns its argument unchanged, so every throw a(x) rethrows the same object x.
     */
    private static Throwable a(Throwable e) {
        return e;
    }

    // decrypts a string table entry on first use and caches it
    private static String a(int id, int mix, int key) {
        // slot keeps the low 16 bits of id ^ key ^ 0xffffe2da; higher bits never matter. If the
        // low 16 bits of id ^ key are 0xE2DB, slot is 1. Each entry is decoded at most once per
        // cache fill and then served from b.
        int slot = (id ^ key ^ 0xffffe2da) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int seed;
            // The low byte of the first stored char picks a seed from this fixed table of 256
            // values. Byte 255 falls to the default case.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 124;
                    break;
                case 1:
                    seed = 246;
                    break;
                case 2:
                    seed = 73;
                    break;
                case 3:
                    seed = 53;
                    break;
                case 4:
                    seed = 71;
                    break;
                case 5:
                    seed = 84;
                    break;
                case 6:
                    seed = 255;
                    break;
                case 7:
                    seed = 128;
                    break;
                case 8:
                    seed = 111;
                    break;
                case 9:
                    seed = 94;
                    break;
                case 10:
                    seed = 122;
                    break;
                case 11:
                    seed = 189;
                    break;
                case 12:
                    seed = 205;
                    break;
                case 13:
                    seed = 183;
                    break;
                case 14:
                    seed = 223;
                    break;
                case 15:
                    seed = 231;
                    break;
                case 16:
                    seed = 198;
                    break;
                case 17:
                    seed = 44;
                    break;
                case 18:
                    seed = 59;
                    break;
                case 19:
                    seed = 39;
                    break;
                case 20:
                    seed = 172;
                    break;
                case 21:
                    seed = 201;
                    break;
                case 22:
                    seed = 168;
                    break;
                case 23:
                    seed = 166;
                    break;
                case 24:
                    seed = 83;
                    break;
                case 25:
                    seed = 13;
                    break;
                case 26:
                    seed = 229;
                    break;
                case 27:
                    seed = 233;
                    break;
                case 28:
                    seed = 17;
                    break;
                case 29:
                    seed = 90;
                    break;
                case 30:
                    seed = 93;
                    break;
                case 31:
                    seed = 69;
                    break;
                case 32:
                    seed = 15;
                    break;
                case 33:
                    seed = 61;
                    break;
                case 34:
                    seed = 161;
                    break;
                case 35:
                    seed = 121;
                    break;
                case 36:
                    seed = 48;
                    break;
                case 37:
                    seed = 159;
                    break;
                case 38:
                    seed = 222;
                    break;
                case 39:
                    seed = 199;
                    break;
                case 40:
                    seed = 165;
                    break;
                case 41:
                    seed = 8;
                    break;
                case 42:
                    seed = 112;
                    break;
                case 43:
                    seed = 9;
                    break;
                case 44:
                    seed = 34;
                    break;
                case 45:
                    seed = 2;
                    break;
                case 46:
                    seed = 18;
                    break;
                case 47:
                    seed = 12;
                    break;
                case 48:
                    seed = 238;
                    break;
                case 49:
                    seed = 107;
                    break;
                case 50:
                    seed = 52;
                    break;
                case 51:
                    seed = 138;
                    break;
                case 52:
                    seed = 169;
                    break;
                case 53:
                    seed = 245;
                    break;
                case 54:
                    seed = 163;
                    break;
                case 55:
                    seed = 27;
                    break;
                case 56:
                    seed = 149;
                    break;
                case 57:
                    seed = 206;
                    break;
                case 58:
                    seed = 88;
                    break;
                case 59:
                    seed = 89;
                    break;
                case 60:
                    seed = 143;
                    break;
                case 61:
                    seed = 225;
                    break;
                case 62:
                    seed = 224;
                    break;
                case 63:
                    seed = 210;
                    break;
                case 64:
                    seed = 10;
                    break;
                case 65:
                    seed = 232;
                    break;
                case 66:
                    seed = 141;
                    break;
                case 67:
                    seed = 85;
                    break;
                case 68:
                    seed = 67;
                    break;
                case 69:
                    seed = 37;
                    break;
                case 70:
                    seed = 58;
                    break;
                case 71:
                    seed = 162;
                    break;
                case 72:
                    seed = 209;
                    break;
                case 73:
                    seed = 203;
                    break;
                case 74:
                    seed = 155;
                    break;
                case 75:
                    seed = 207;
                    break;
                case 76:
                    seed = 179;
                    break;
                case 77:
                    seed = 150;
                    break;
                case 78:
                    seed = 154;
                    break;
                case 79:
                    seed = 227;
                    break;
                case 80:
                    seed = 187;
                    break;
                case 81:
                    seed = 77;
                    break;
                case 82:
                    seed = 65;
                    break;
                case 83:
                    seed = 193;
                    break;
                case 84:
                    seed = 36;
                    break;
                case 85:
                    seed = 237;
                    break;
                case 86:
                    seed = 133;
                    break;
                case 87:
                    seed = 130;
                    break;
                case 88:
                    seed = 171;
                    break;
                case 89:
                    seed = 188;
                    break;
                case 90:
                    seed = 97;
                    break;
                case 91:
                    seed = 3;
                    break;
                case 92:
                    seed = 142;
                    break;
                case 93:
                    seed = 247;
                    break;
                case 94:
                    seed = 113;
                    break;
                case 95:
                    seed = 80;
                    break;
                case 96:
                    seed = 119;
                    break;
                case 97:
                    seed = 139;
                    break;
                case 98:
                    seed = 116;
                    break;
                case 99:
                    seed = 164;
                    break;
                case 100:
                    seed = 228;
                    break;
                case 101:
                    seed = 248;
                    break;
                case 102:
                    seed = 135;
                    break;
                case 103:
                    seed = 215;
                    break;
                case 104:
                    seed = 47;
                    break;
                case 105:
                    seed = 45;
                    break;
                case 106:
                    seed = 115;
                    break;
                case 107:
                    seed = 30;
                    break;
                case 108:
                    seed = 242;
                    break;
                case 109:
                    seed = 208;
                    break;
                case 110:
                    seed = 241;
                    break;
                case 111:
                    seed = 104;
                    break;
                case 112:
                    seed = 160;
                    break;
                case 113:
                    seed = 72;
                    break;
                case 114:
                    seed = 21;
                    break;
                case 115:
                    seed = 114;
                    break;
                case 116:
                    seed = 99;
                    break;
                case 117:
                    seed = 46;
                    break;
                case 118:
                    seed = 33;
                    break;
                case 119:
                    seed = 100;
                    break;
                case 120:
                    seed = 236;
                    break;
                case 121:
                    seed = 23;
                    break;
                case 122:
                    seed = 175;
                    break;
                case 123:
                    seed = 129;
                    break;
                case 124:
                    seed = 212;
                    break;
                case 125:
                    seed = 64;
                    break;
                case 126:
                    seed = 234;
                    break;
                case 127:
                    seed = 146;
                    break;
                case 128:
                    seed = 214;
                    break;
                case 129:
                    seed = 5;
                    break;
                case 130:
                    seed = 249;
                    break;
                case 131:
                    seed = 178;
                    break;
                case 132:
                    seed = 81;
                    break;
                case 133:
                    seed = 86;
                    break;
                case 134:
                    seed = 132;
                    break;
                case 135:
                    seed = 219;
                    break;
                case 136:
                    seed = 50;
                    break;
                case 137:
                    seed = 134;
                    break;
                case 138:
                    seed = 41;
                    break;
                case 139:
                    seed = 185;
                    break;
                case 140:
                    seed = 127;
                    break;
                case 141:
                    seed = 4;
                    break;
                case 142:
                    seed = 117;
                    break;
                case 143:
                    seed = 11;
                    break;
                case 144:
                    seed = 78;
                    break;
                case 145:
                    seed = 35;
                    break;
                case 146:
                    seed = 20;
                    break;
                case 147:
                    seed = 22;
                    break;
                case 148:
                    seed = 51;
                    break;
                case 149:
                    seed = 197;
                    break;
                case 150:
                    seed = 147;
                    break;
                case 151:
                    seed = 98;
                    break;
                case 152:
                    seed = 118;
                    break;
                case 153:
                    seed = 216;
                    break;
                case 154:
                    seed = 91;
                    break;
                case 155:
                    seed = 211;
                    break;
                case 156:
                    seed = 174;
                    break;
                case 157:
                    seed = 68;
                    break;
                case 158:
                    seed = 239;
                    break;
                case 159:
                    seed = 217;
                    break;
                case 160:
                    seed = 125;
                    break;
                case 161:
                    seed = 213;
                    break;
                case 162:
                    seed = 240;
                    break;
                case 163:
                    seed = 74;
                    break;
                case 164:
                    seed = 167;
                    break;
                case 165:
                    seed = 254;
                    break;
                case 166:
                    seed = 92;
                    break;
                case 167:
                    seed = 38;
                    break;
                case 168:
                    seed = 102;
                    break;
                case 169:
                    seed = 137;
                    break;
                case 170:
                    seed = 42;
                    break;
                case 171:
                    seed = 157;
                    break;
                case 172:
                    seed = 57;
                    break;
                case 173:
                    seed = 49;
                    break;
                case 174:
                    seed = 170;
                    break;
                case 175:
                    seed = 19;
                    break;
                case 176:
                    seed = 123;
                    break;
                case 177:
                    seed = 55;
                    break;
                case 178:
                    seed = 76;
                    break;
                case 179:
                    seed = 221;
                    break;
                case 180:
                    seed = 103;
                    break;
                case 181:
                    seed = 191;
                    break;
                case 182:
                    seed = 156;
                    break;
                case 183:
                    seed = 196;
                    break;
                case 184:
                    seed = 31;
                    break;
                case 185:
                    seed = 40;
                    break;
                case 186:
                    seed = 1;
                    break;
                case 187:
                    seed = 235;
                    break;
                case 188:
                    seed = 158;
                    break;
                case 189:
                    seed = 105;
                    break;
                case 190:
                    seed = 82;
                    break;
                case 191:
                    seed = 108;
                    break;
                case 192:
                    seed = 110;
                    break;
                case 193:
                    seed = 43;
                    break;
                case 194:
                    seed = 96;
                    break;
                case 195:
                    seed = 251;
                    break;
                case 196:
                    seed = 151;
                    break;
                case 197:
                    seed = 140;
                    break;
                case 198:
                    seed = 184;
                    break;
                case 199:
                    seed = 75;
                    break;
                case 200:
                    seed = 186;
                    break;
                case 201:
                    seed = 148;
                    break;
                case 202:
                    seed = 204;
                    break;
                case 203:
                    seed = 253;
                    break;
                case 204:
                    seed = 126;
                    break;
                case 205:
                    seed = 120;
                    break;
                case 206:
                    seed = 182;
                    break;
                case 207:
                    seed = 26;
                    break;
                case 208:
                    seed = 180;
                    break;
                case 209:
                    seed = 252;
                    break;
                case 210:
                    seed = 66;
                    break;
                case 211:
                    seed = 176;
                    break;
                case 212:
                    seed = 194;
                    break;
                case 213:
                    seed = 54;
                    break;
                case 214:
                    seed = 195;
                    break;
                case 215:
                    seed = 144;
                    break;
                case 216:
                    seed = 6;
                    break;
                case 217:
                    seed = 190;
                    break;
                case 218:
                    seed = 63;
                    break;
                case 219:
                    seed = 192;
                    break;
                case 220:
                    seed = 0;
                    break;
                case 221:
                    seed = 153;
                    break;
                case 222:
                    seed = 250;
                    break;
                case 223:
                    seed = 220;
                    break;
                case 224:
                    seed = 202;
                    break;
                case 225:
                    seed = 243;
                    break;
                case 226:
                    seed = 218;
                    break;
                case 227:
                    seed = 60;
                    break;
                case 228:
                    seed = 173;
                    break;
                case 229:
                    seed = 62;
                    break;
                case 230:
                    seed = 16;
                    break;
                case 231:
                    seed = 226;
                    break;
                case 232:
                    seed = 145;
                    break;
                case 233:
                    seed = 244;
                    break;
                case 234:
                    seed = 101;
                    break;
                case 235:
                    seed = 181;
                    break;
                case 236:
                    seed = 70;
                    break;
                case 237:
                    seed = 7;
                    break;
                case 238:
                    seed = 87;
                    break;
                case 239:
                    seed = 14;
                    break;
                case 240:
                    seed = 28;
                    break;
                case 241:
                    seed = 230;
                    break;
                case 242:
                    seed = 131;
                    break;
                case 243:
                    seed = 177;
                    break;
                case 244:
                    seed = 25;
                    break;
                case 245:
                    seed = 200;
                    break;
                case 246:
                    seed = 106;
                    break;
                case 247:
                    seed = 79;
                    break;
                case 248:
                    seed = 136;
                    break;
                case 249:
                    seed = 56;
                    break;
                case 250:
                    seed = 24;
                    break;
                case 251:
                    seed = 95;
                    break;
                case 252:
                    seed = 29;
                    break;
                case 253:
                    seed = 152;
                    break;
                case 254:
                    seed = 32;
                    break;
                default:
                    seed = 109;
                    break;
            }
            int base = seed;
            int mixed;
            // Two running keys, one for even and one for odd positions, start from the low byte
            // and the second byte of mix ^ key minus the seed, wrapped into 0 to 255. With mix ^
            // key = 0x1234 and seed 124, the even key starts at 52 - 124 + 256 = 184 and the odd
            // key at 18 - 124 + 256 = 150.
            int evenKey = ((mixed = mix ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each char is XORed with the key for its parity. That key is then rotated right by 3
            // within 8 bits and XORed with the decoded char; for example, 184 rotates to 23 before
            // that XOR. Each output char therefore depends on all earlier chars of the same
            // parity.
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // The result is interned and cached. Later calls that land on this slot get the cached
            // value whatever their mix argument is.
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    /**
     * The type parameter T in the throws clause is inferred as RuntimeException at call sites, so
     * checked Throwables pass through without being declared or wrapped. The method never returns
     * normally; its RuntimeException return type lets callers write throw rethrow$(x), so the
     * compiler treats the branch as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
