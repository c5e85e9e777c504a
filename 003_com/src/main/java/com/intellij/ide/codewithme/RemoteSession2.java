/*
 * Answers queries about entries (root, children, display names, AgreementService records) and
 * applies SessionAction objects for an AgreementListener session. Every field read and call target
 * is reached through ReflectionLookup, using keys made by XOR-ing a per-call token with fixed
 * constants. The constructor resolves a root entry and registers each element of a collection
 * reached from the handler. Most entry methods first compare the entry with the root and otherwise
 * pass it to a call on a field object. scheduleRefresh may end the startup deferred, then hands
 * refresh to the application executor; refreshEntry prepares every child of an entry, then updates
 * them.
 */
package com.intellij.ide.codewithme;

import com.intellij.common.status.Status;
import com.intellij.ide.codewithme.AgreementService;
import com.intellij.ide.codewithme.Entry;
import com.intellij.ide.codewithme.EventSource;
import com.intellij.ide.codewithme.SessionAction;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.consent.Config;
import com.intellij.ide.consent.ProjectHandle;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

// Fields and methods are reached through ReflectionLookup; the token argument selects the member.
public class RemoteSession2 extends BaseSession implements AgreementListener {
    @NlsSafe
    private final String displayName;
    /**
     * Entry handed to the constructor and stored unchanged.
     */
    private final Entry key;
    @NotNull
    private final ProjectHandle state;
    /**
     * Same as the state field: non-null only because the constructor parameter is annotated, not
     * because of a check here.
     */
    @NotNull
    private final Config options;
    /**
     * Stored from the constructor argument, whose parameter carries a DetailedDescription
     * annotation.
     */
    private final EventSource parent;
    /**
     * Set once in the constructor from the call made on the registry object, so it keeps the value
     * resolved at construction time.
     */
    private final Entry root;
    /**
     * Plain HashMap keyed by Entry, so matching depends on Entry's equals and hashCode; it has no
     * synchronization of its own.
     */
    private final Map<Entry, RemoteSession> cache = new HashMap<>();
    /**
     * Package-private handler: passed to the superclass, used as the target of the first registry
     * call in the constructor, and the object whose field yields the collection walked there.
     */
    final FlagHolder keyHandler;

    /**
     * Each derived key below comes from the token, so the same token always gives the same keys
     * and every call site gets its own key. Any throwable, checked or not, leaves the constructor
     * unchanged through sneakyThrow.
     */
    RemoteSession2(FlagHolder keyHandler, String displayName, long token, Entry key, @NotNull ProjectHandle state,
            @NotNull @NlsContexts.DetailedDescription Config options,
            @NlsContexts.DetailedDescription EventSource parent, String name) {
        // The constants fit in 48 bits, so the XOR changes only the low 48 bits; the top 16 bits
        // of every derived key equal those of the token.
        long registryKey = token ^ 0x2070b62681d2L;
        long rootKey = token ^ 0x75eb20379756L;
        // A key is split into a 16-bit high part, a 16-bit middle part and a 32-bit low part. For
        // the key 0x0001000200000003L: high = 1, mid = 2 (the left shift by 16 drops the top bits
        // first) and low = 3. A low part at or above 0x80000000 turns negative when cast to int.
        int rootHigh = (int) (rootKey >>> 48);
        int rootMid = (int) (rootKey << 16 >>> 48);
        int rootLow = (int) (rootKey << 32 >>> 32);
        // Split the same way; the parts are passed as (char, char, int) to the call made on each
        // session in the loop.
        long sessionIdKey = token ^ 0x4c17330a7445L;
        int sessionIdHigh = (int) (sessionIdKey >>> 48);
        int sessionIdMid = (int) (sessionIdKey << 16 >>> 48);
        int sessionIdLow = (int) (sessionIdKey << 32 >>> 32);
        // Read once and kept for the whole constructor; it is also the loop condition below.
        int[] flags = FlagHolder.flags();
        // Assigned before the superclass constructor, so this field is already set while
        // super(...) runs; the other fields are only set after super returns.
        this.keyHandler = keyHandler;
        super(keyHandler, name);
        // The try covers the whole body, so reflection failures and exceptions thrown by invoked
        // methods all reach sneakyThrow.
        try {
            this.displayName = displayName;
            this.key = key;
            this.state = state;
            this.options = options;
            this.parent = parent;
            // Packs registryKey, resolves the method for this call site from its key and the
            // token, and invokes it on keyHandler; the result becomes the receiver of the next
            // call.
            Object[] args = ReflectionLookup.packArgs(registryKey);
            Method method = ReflectionLookup.resolveMethod(-4257096358744667522L, token);
            Object registry;
            try {
                registry = method.invoke(keyHandler, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the caller sees the exception the invoked
                // method actually threw. Every later catch of InvocationTargetException does the
                // same.
                throw e.getTargetException();
            }
            // Passes the split rootKey as two chars and an int; the cast to char keeps exactly the
            // 16 bits each part holds.
            args = ReflectionLookup.pack((char) rootHigh, (char) rootMid, rootLow);
            method = ReflectionLookup.resolveMethod(-4309802294574739052L, token);
            Entry rootEntry;
            try {
                rootEntry = (Entry) method.invoke(registry, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Assigned before the loop because the loop ends the constructor with a return, and
            // Java needs every final field to be definitely assigned at each return.
            this.root = rootEntry;
            // The field is read from keyHandler, not from this; an iterator is then obtained from
            // it through a call with no arguments.
            Object sessions = ReflectionLookup.resolveField(-4264069327170526485L, token).get(keyHandler);
            args = ReflectionLookup.packArgs();
            method = ReflectionLookup.resolveMethod(-4315500039681997966L, token);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(sessions, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers every known session in the cache under its id.
            do {
                args = ReflectionLookup.packArgs();
                method = ReflectionLookup.resolveMethod(-4314539089280182186L, token);
                boolean hasNext;
                try {
                    // The result is unboxed from Boolean; false ends construction right away
                    // through the return below. An empty collection therefore registers nothing
                    // and returns on the first check.
                    hasNext = (Boolean) method.invoke(iterator, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return;
                }
                args = ReflectionLookup.packArgs();
                method = ReflectionLookup.resolveMethod(-4314459269850710497L, token);
                Object next;
                try {
                    next = method.invoke(iterator, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Each element must be a RemoteSession; any other type fails with
                // ClassCastException, which leaves through sneakyThrow.
                RemoteSession session = (RemoteSession) next;
                // The map object is read again by field from this on every pass instead of being
                // kept in a local.
                Object cacheMap = ReflectionLookup.resolveField(-4259743442363574085L, token).get(this);
                // The session's id comes from a call on the session itself, with the split
                // sessionIdKey as arguments.
                args = ReflectionLookup.pack((char) sessionIdHigh, (char) sessionIdMid, sessionIdLow);
                method = ReflectionLookup.resolveMethod(-4260865459147695017L, token);
                Object sessionId;
                try {
                    sessionId = method.invoke(session, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The id and the session go together to a single call on the map object read
                // above.
                args = ReflectionLookup.packArgs(sessionId, session);
                method = ReflectionLookup.resolveMethod(-4315425236088491794L, token);
                try {
                    method.invoke(cacheMap, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (flags == null);
        } catch (Throwable undeclared) {
            // Writing throw in front of the call tells the compiler this path ends here, even
            // though sneakyThrow itself throws.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the value of a field read from this. With non-null flags that value is returned even
     * when null.
     */
    @Override
    public Entry getRoot(long token) {
        try {
            // Passed to the fallback call, which runs only when the field is null.
            long resolveKey = token ^ 0x7941302ad521L;
            int[] flags = FlagHolder.flags();
            Entry cached = (Entry) ReflectionLookup.resolveField(-830345575558397879L, token).get(this);
            if (flags != null) {
                return cached;
            }
            // A non-null field value is returned without any further call.
            if (cached != null) {
                return cached;
            }
            // The fallback result is returned but not written back to the field, so every call
            // made while the field is still null repeats the invocation.
            Object[] args = ReflectionLookup.packArgs(resolveKey);
            Method method = ReflectionLookup.resolveMethod(-829208055969128174L, token);
            try {
                return (Entry) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the field resolved from its key and the token on this and casts it to ProjectHandle. A
     * field of another type fails with ClassCastException, rethrown unchecked.
     */
    @Override
    @NotNull
    public ProjectHandle getState(long token) {
        try {
            return (ProjectHandle) ReflectionLookup.resolveField(-7279110207590126428L, token).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @NotNull
    public Config getOptions(long token) {
        try {
            return (Config) ReflectionLookup.resolveField(-6281773956412669144L, token).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads one field of this through ReflectionLookup and returns it as an Entry, null included.
     */
    @Override
    public Entry getKey(long token) {
        try {
            return (Entry) ReflectionLookup.resolveField(2403709142715811883L, token).get(this);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads a field of this, calls a no-argument method on it, and passes that result to a static
     * method whose return value is returned as a Collection.
     */
    @Override
    public Collection getItems(long token) {
        try {
            Object sessions = ReflectionLookup.resolveField(2944286118132151429L, token).get(this);
            Object[] args = ReflectionLookup.packArgs();
            Method method = ReflectionLookup.resolveMethod(2943197236456696835L, token);
            Object values;
            try {
                values = method.invoke(sessions, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionLookup.packArgs(values);
            method = ReflectionLookup.resolveMethod(2943102440874095211L, token);
            try {
                // A null receiver works only because the resolved method is static; Method.invoke
                // throws NullPointerException for an instance method called with a null target.
                return (Collection) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null for an entry that matches neither the root nor the lookup, so callers must
     * handle null rather than expect an empty record.
     */
    @Override
    public AgreementService createEntry(long token, Entry entry) {
        try {
            // Six keys come from the token. actionKey and enabledKey are split because their calls
            // take (char, char, int); the others are passed whole.
            long rootKey = token ^ 0x2a82ec3849ffL;
            long currentKey = token ^ 0x42e43e372d92L;
            long actionKey = token ^ 0x7e7dbd56e494L;
            int actionHigh = (int) (actionKey >>> 48);
            int actionMid = (int) (actionKey << 16 >>> 48);
            int actionLow = (int) (actionKey << 32 >>> 32);
            long stateKey = token ^ 0x53a84c3bcab9L;
            long enabledKey = token ^ 0x1cf57606fbf6L;
            int enabledHigh = (int) (enabledKey >>> 48);
            int enabledMid = (int) (enabledKey << 16 >>> 48);
            int enabledLow = (int) (enabledKey << 32 >>> 32);
            long serviceKey = token ^ 0x52b4046b72a8L;
            int[] flags = FlagHolder.flags();
            Object found;
            // With non-null flags the entry itself is taken as the found object and the root check
            // and lookup are skipped.
            if (flags != null) {
                found = entry;
            } else {
                // The root entry is fetched by a call on this with rootKey on each invocation, not
                // from a stored value.
                Object[] args = ReflectionLookup.packArgs(rootKey);
                Method method = ReflectionLookup.resolveMethod(7539127383450975692L, token);
                Entry rootEntry;
                try {
                    rootEntry = (Entry) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null entry throws NullPointerException here when flags is null. The root entry
                // gets its result from a call on the owner field with currentKey and returns
                // early, so it never reaches the constructor call below.
                if (entry.equals(rootEntry)) {
                    Object owner = ReflectionLookup.resolveField(7539775688644410590L, token).get(this);
                    args = ReflectionLookup.packArgs(currentKey);
                    method = ReflectionLookup.resolveMethod(7542302313260246590L, token);
                    try {
                        return (AgreementService) method.invoke(owner, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // For any other entry the field object is asked with the entry as the only
                // argument.
                Object sessions = ReflectionLookup.resolveField(7539654130127549691L, token).get(this);
                args = ReflectionLookup.packArgs(entry);
                method = ReflectionLookup.resolveMethod(7523672507681441782L, token);
                try {
                    found = method.invoke(sessions, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            RemoteSession session = (RemoteSession) found;
            if (session != null) {
                // Three calls in sequence: action from the session, a state object from the
                // session, then the enabled flag from that state object. The third depends on the
                // second's result.
                Object[] args = ReflectionLookup.pack((char) actionHigh, (char) actionMid, actionLow);
                Method method = ReflectionLookup.resolveMethod(7541282001147078029L, token);
                SessionAction action;
                try {
                    action = (SessionAction) method.invoke(session, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.packArgs(stateKey);
                method = ReflectionLookup.resolveMethod(7539037785956382522L, token);
                Object sessionState;
                try {
                    sessionState = method.invoke(session, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.pack((char) enabledHigh, (char) enabledMid, enabledLow);
                method = ReflectionLookup.resolveMethod(7540049689601448309L, token);
                boolean enabled;
                try {
                    enabled = (Boolean) method.invoke(sessionState, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The fourth argument is always true here; serviceKey is passed whole, not split.
                return new AgreementService(entry, serviceKey, action, true, enabled);
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Gives false for an entry the lookup does not find when the token is positive and flags is
     * null.
     */
    @Override
    public boolean hasEntry(long token, Entry entry) {
        try {
            long checkKey = token ^ 0x2a77954deb7dL;
            int[] flags = FlagHolder.flags();
            // The entry is passed as the only argument to a call on a field object of this. The
            // result is cast to RemoteSession, so a result of another type fails here.
            Object sessions = ReflectionLookup.resolveField(9039420522711032107L, token).get(this);
            Object[] args = ReflectionLookup.packArgs(entry);
            Method method = ReflectionLookup.resolveMethod(9059331662783418918L, token);
            Object found;
            try {
                found = method.invoke(sessions, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            RemoteSession session = (RemoteSession) found;
            Object result = session;
            // With a positive token, a found session is asked through a call with checkKey, and
            // that Boolean is the answer. Example: token 5, entry not found, flags null, so the
            // result is false without a second call.
            if (token > 0L) {
                if (flags == null && session == null) {
                    return false;
                }
                args = ReflectionLookup.packArgs(checkKey);
                method = ReflectionLookup.resolveMethod(9038894819482827896L, token);
                try {
                    result = method.invoke(session, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Boolean) result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @NotNull
    public Collection listChildren(Entry entry, long token) {
        try {
            long rootKey = token ^ 0x2adee746e47aL;
            long childrenKey = token ^ 0x388b43fbb344L;
            int childrenHigh = (int) (childrenKey >>> 48);
            int childrenMid = (int) (childrenKey << 16 >>> 48);
            int childrenLow = (int) (childrenKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            // Starts as the entry itself and is replaced only when flags is null.
            Object found = entry;
            if (flags == null) {
                Object[] args = ReflectionLookup.packArgs(rootKey);
                Method method = ReflectionLookup.resolveMethod(-4240882090113150903L, token);
                Entry rootEntry;
                try {
                    rootEntry = (Entry) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // For the root, the data comes straight from a field of the owner object, with no
                // call. Other entries are passed to a call on the sessions field.
                if (entry.equals(rootEntry)) {
                    Object owner = ReflectionLookup.resolveField(-4240233235172814501L, token).get(this);
                    found = ReflectionLookup.resolveField(-4249493701430391979L, token).get(owner);
                } else {
                    Object sessions = ReflectionLookup.resolveField(-4240355515505206914L, token).get(this);
                    args = ReflectionLookup.packArgs(entry);
                    method = ReflectionLookup.resolveMethod(-4184842322040116621L, token);
                    try {
                        found = method.invoke(sessions, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            SessionData data = (SessionData) found;
            Collection children;
            // With a non-negative token, null flags and no data, the result of a static
            // no-argument call, cast to List, is returned. This is what keeps the @NotNull result
            // non-null for unknown entries.
            if (token >= 0L && flags == null && data == null) {
                Object[] args = ReflectionLookup.packArgs();
                Method method = ReflectionLookup.resolveMethod(-4239009241525979047L, token);
                try {
                    children = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object result = data;
                // With a non-negative token the children come from a call on the data object,
                // using the split childrenKey.
                if (token >= 0L) {
                    Object[] args = ReflectionLookup.pack((char) childrenHigh, (char) childrenMid, childrenLow);
                    Method method = ReflectionLookup.resolveMethod(-4250896100087417105L, token);
                    try {
                        result = method.invoke(data, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                children = (Collection) result;
            }
            return children;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public AgreementService applyAction(Entry entry, SessionAction action, long token) {
        try {
            // Thirteen keys come from the token. entryIdKey, buildCheckKey and recordKey are split
            // into (char, char, int) parts; the rest are passed whole.
            long rootKey = token ^ 0x4712d62bf8f5L;
            long checkKey = token ^ 0x61c1b1b9d80dL;
            long entryIdKey = token ^ 0x2647ae81117dL;
            int entryIdHigh = (int) (entryIdKey >>> 48);
            int entryIdMid = (int) (entryIdKey << 16 >>> 48);
            int entryIdLow = (int) (entryIdKey << 32 >>> 32);
            long buildCheckKey = token ^ 0x17ce3935444eL;
            int buildCheckHigh = (int) (buildCheckKey >>> 48);
            int buildCheckMid = (int) (buildCheckKey << 16 >>> 48);
            int buildCheckLow = (int) (buildCheckKey << 32 >>> 32);
            long commitKey = token ^ 0x69161750b4bdL;
            long sessionUpdateKey = token ^ 0x70c801fbb8eL;
            long convertKey = token ^ 0x1c5a2b294281L;
            long dataUpdateKey = token ^ 0x310d01f665d6L;
            long changedKey = token ^ 0x2c707dc397eeL;
            long recordKey = token ^ 0x159e44964ec1L;
            int recordHigh = (int) (recordKey >>> 48);
            int recordMid = (int) (recordKey << 16 >>> 48);
            int recordLow = (int) (recordKey << 32 >>> 32);
            long applyKey = token ^ 0x22b67f5e99caL;
            long notifyKey = token ^ 0x59243963069L;
            long resultKey = token ^ 0x6d903a13b10aL;
            int[] flags = FlagHolder.flags();
            // The root is fetched once, and isRoot is reused both to choose the data source and
            // later for the recording condition.
            Object[] args = ReflectionLookup.packArgs(rootKey);
            Method method = ReflectionLookup.resolveMethod(-2762340473823540026L, token);
            Entry rootEntry;
            try {
                rootEntry = (Entry) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean isRoot = entry.equals(rootEntry);
            SessionData data;
            // The root's data is a field of the owner object; other entries get theirs from a call
            // on the sessions field with the entry.
            if (isRoot) {
                Object owner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                data = (SessionData) ReflectionLookup.resolveField(-2771492563824781350L, token).get(owner);
            } else {
                Object sessions = ReflectionLookup.resolveField(-2762862798947187215L, token).get(this);
                args = ReflectionLookup.packArgs(entry);
                method = ReflectionLookup.resolveMethod(-2782351726585694468L, token);
                Object found;
                try {
                    found = method.invoke(sessions, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                data = (SessionData) found;
            }
            // Every break out of this block leads to the final call below, so every path that does
            // not throw returns a freshly built record for the entry, whether or not anything was
            // applied.
            process: {
                // A positive token with no data skips all checks and updates, but a record is
                // still returned.
                if (token > 0L && data == null) {
                    break process;
                }
                // A SpecialAction takes the check-and-commit path below instead of the update
                // path.
                boolean useSession = action instanceof SpecialAction;
                if (token > 0L && flags == null) {
                    if (useSession) {
                        // Three gates run in order: allowed, known (non-root entries only) and
                        // accepted. A false result at any gate skips the commit. The owner field
                        // is read again before each call instead of being kept in a local.
                        Object checkOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                        args = ReflectionLookup.packArgs(checkKey);
                        method = ReflectionLookup.resolveMethod(-2771588933739868466L, token);
                        boolean allowed;
                        try {
                            allowed = (Boolean) method.invoke(checkOwner, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!allowed) {
                            break process;
                        }
                        // The root entry skips the known check; for others the entry's id, from a
                        // call on the entry, is checked against the owner.
                        if (!isRoot) {
                            Object knownOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                            args = ReflectionLookup.pack((char) entryIdHigh, (char) entryIdMid, entryIdLow);
                            method = ReflectionLookup.resolveMethod(-2777462253918323480L, token);
                            Object entryId;
                            try {
                                entryId = method.invoke(entry, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionLookup.packArgs(entryId);
                            method = ReflectionLookup.resolveMethod(-2771102210054478388L, token);
                            boolean known;
                            try {
                                known = (Boolean) method.invoke(knownOwner, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!known) {
                                break process;
                            }
                        }
                        Object buildOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                        // getShadowInstance().getBuildTime() gives a Calendar, which is turned
                        // into epoch milliseconds and wrapped in a java.util.Date. The arguments
                        // interleave the two char parts, the data, the int part and that date.
                        args = ReflectionLookup.packArgs((char) buildCheckHigh, (char) buildCheckMid, data, buildCheckLow,
                                new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant()
                                        .toEpochMilli()));
                        method = ReflectionLookup.resolveMethod(-2768794319046062672L, token);
                        boolean accepted;
                        try {
                            accepted = (Boolean) method.invoke(buildOwner, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!accepted) {
                            break process;
                        }
                        // After all three gates pass, the owner commits and the block ends. With a
                        // positive token and null flags, a SpecialAction never reaches the update
                        // calls.
                        Object commitOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                        args = ReflectionLookup.packArgs(commitKey);
                        method = ReflectionLookup.resolveMethod(-2762781189360537704L, token);
                        try {
                            method.invoke(commitOwner, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        break process;
                    }
                    // For other actions, the session-specific update is chosen only when the data
                    // is a RemoteSession.
                    useSession = data instanceof RemoteSession;
                }
                UpdateResult outcome;
                // RemoteSession data goes to the owner as (session, action, key, null). Other data
                // is first converted by a call on the data, then passed as (converted, key,
                // action); the argument order differs between the two calls.
                if (useSession) {
                    Object updateOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                    args = ReflectionLookup.packArgs((RemoteSession) data, action, sessionUpdateKey, null);
                    method = ReflectionLookup.resolveMethod(-2762109285725331420L, token);
                    try {
                        outcome = (UpdateResult) method.invoke(updateOwner, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object updateOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                    args = ReflectionLookup.packArgs(convertKey);
                    method = ReflectionLookup.resolveMethod(-2763615524583490302L, token);
                    Object converted;
                    try {
                        converted = method.invoke(data, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectionLookup.pack(converted, dataUpdateKey, action);
                    method = ReflectionLookup.resolveMethod(-2769959400402872174L, token);
                    try {
                        outcome = (UpdateResult) method.invoke(updateOwner, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The outcome's changed flag decides whether anything more runs. If nothing
                // changed, apply, notify and commit are all skipped.
                args = ReflectionLookup.packArgs(changedKey);
                method = ReflectionLookup.resolveMethod(-2771297861078537572L, token);
                boolean changed;
                try {
                    changed = (Boolean) method.invoke(outcome, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (changed) {
                    // The action's status is read before the token check, so it is fetched even
                    // when the token then ends the block.
                    args = ReflectionLookup.packArgs();
                    method = ReflectionLookup.resolveMethod(-2770823556759046952L, token);
                    Status status;
                    try {
                        status = (Status) method.invoke(action, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A non-positive token stops here, before recording, apply and commit.
                    if (token <= 0L) {
                        break process;
                    }
                    if (flags == null) {
                        // Recording happens only for the root, only when the outcome is the same
                        // object (reference ==) as the value of a static field, read with a null
                        // receiver, and only when the action gave a status.
                        if (isRoot
                                && outcome == (UpdateResult) ReflectionLookup.resolveField(-2766313645118524315L, token).get(null)
                                && status != null) {
                            Object recordOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                            Object recorder = ReflectionLookup.resolveField(-2766857217555771802L, token).get(recordOwner);
                            args = ReflectionLookup.pack((char) entryIdHigh, (char) entryIdMid, entryIdLow);
                            method = ReflectionLookup.resolveMethod(-2777462253918323480L, token);
                            Object entryId;
                            try {
                                entryId = method.invoke(entry, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The record gets the entry's id, the status, the current time from
                            // new Date(), and the split recordKey parts interleaved among them.
                            args = ReflectionLookup.packArgs(entryId, status, (char) recordHigh, new Date(),
                                    (char) recordMid, recordLow);
                            method = ReflectionLookup.resolveMethod(-2774519653151004624L, token);
                            try {
                                method.invoke(recorder, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // The data is told about the action with true, then the owner is notified
                        // with (true, null, notifyKey). Both happen only when flags is null.
                        args = ReflectionLookup.packArgs(action, true, applyKey);
                        method = ReflectionLookup.resolveMethod(-2769905581406427112L, token);
                        try {
                            method.invoke(data, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object notifyOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                        args = ReflectionLookup.pack(true, null, notifyKey);
                        method = ReflectionLookup.resolveMethod(-2766900946816850930L, token);
                        try {
                            method.invoke(notifyOwner, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Every changed outcome with a positive token reaches this commit, even when
                    // flags is non-null and apply and notify were skipped.
                    Object commitOwner = ReflectionLookup.resolveField(-2762738904236487212L, token).get(this);
                    args = ReflectionLookup.packArgs(commitKey);
                    method = ReflectionLookup.resolveMethod(-2762781189360537704L, token);
                    try {
                        method.invoke(commitOwner, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // The record is built by a call on this with (resultKey, entry), in that order, so it
            // reflects whatever state the steps above left.
            args = ReflectionLookup.packArgs(resultKey, entry);
            method = ReflectionLookup.resolveMethod(-2762014314663467804L, token);
            try {
                return (AgreementService) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The root's name comes from a field of this. For other entries it comes from the session's
     * info object, and the entry itself is asked when no name is found.
     */
    @Override
    public String getDisplayName(Entry entry) {
        try {
            // There is no token parameter here, so a fixed token drives every key and lookup in
            // this method.
            long token = 72175641699388L;
            long rootKey = token ^ 0x207b107404c9L;
            long infoKey = token ^ 0x5951b077878fL;
            long nameKey = token ^ 0x7fe000768f0fL;
            long fallbackKey = token ^ 0x79c85afcbbc2L;
            int[] flags = FlagHolder.flags();
            String name = null;
            lookup: {
                Object found = entry;
                if (flags == null) {
                    Object[] args = ReflectionLookup.packArgs(rootKey);
                    Method method = ReflectionLookup.resolveMethod(2708447405527773434L, token);
                    Entry rootEntry;
                    try {
                        rootEntry = (Entry) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The root entry gets its name straight from a field of this, with no session
                    // involved; a null value there still reaches the fallback below.
                    if (entry.equals(rootEntry)) {
                        name = (String) ReflectionLookup.resolveField(2708834674909792280L, token).get(this);
                        break lookup;
                    }
                    Object sessions = ReflectionLookup.resolveField(2707843727413705165L, token).get(this);
                    args = ReflectionLookup.packArgs(entry);
                    method = ReflectionLookup.resolveMethod(2693010402592541376L, token);
                    try {
                        found = method.invoke(sessions, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                RemoteSession session = (RemoteSession) found;
                // An entry the lookup does not find leaves the name null, so the fallback below
                // supplies it.
                if (flags == null && session == null) {
                    break lookup;
                }
                // The name takes two calls: an info object from the session, then the name from
                // that object.
                Object[] args = ReflectionLookup.packArgs(infoKey);
                Method method = ReflectionLookup.resolveMethod(2708352319331842572L, token);
                Object info;
                try {
                    info = method.invoke(session, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectionLookup.packArgs(nameKey);
                method = ReflectionLookup.resolveMethod(2708908827205995576L, token);
                try {
                    name = (String) method.invoke(info, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With non-null flags the name is returned as it is, even null, without the fallback.
            if (flags != null) {
                return name;
            }
            if (name != null) {
                return name;
            }
            // The fallback asks the entry itself through a call with fallbackKey, so a non-root
            // entry missing from the lookup still gets a string from the entry.
            Object[] args = ReflectionLookup.packArgs(fallbackKey);
            Method method = ReflectionLookup.resolveMethod(2720096174779410045L, token);
            try {
                return (String) method.invoke(entry, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Example with children A (valid status), B (invalid) and C: the first pass prepares A, B and
     * C; the second updates A, then updates B, finds it invalid, hands B to a call on this and
     * stops, so C is prepared but never updated.
     */
    @Override
    public void refreshEntry(long token, Entry entry) {
        try {
            long childrenKey = token ^ 0x3ba14e03a9c1L;
            long prepareKey = token ^ 0x883d1bd3b45L;
            long updateKey = token ^ 0x2fe425b508daL;
            long statusKey = token ^ 0x608f4fc5337dL;
            long handleKey = token ^ 0x566d7f6eb54eL;
            long releaseKey = token ^ 0x3f7b683e01f3L;
            int[] flags = FlagHolder.flags();
            process: {
                try {
                    // The children are fetched through a call on this with (entry, childrenKey);
                    // any failure here is also caught below, which triggers the release before
                    // rethrowing.
                    Object[] args = ReflectionLookup.packArgs(entry, childrenKey);
                    Method method = ReflectionLookup.resolveMethod(7847344098126879515L, token);
                    Collection children;
                    try {
                        children = (Collection) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectionLookup.packArgs();
                    method = ReflectionLookup.resolveMethod(7787015262274431067L, token);
                    Object iterator;
                    try {
                        iterator = (Iterator) method.invoke(children, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // First pass prepares every child, ignoring failures; second pass updates them.
                    while (true) {
                        // Each outer pass tries to read one element. phase 0 means an element was
                        // read. phase 1 means the check returned false, and the update pass
                        // begins.
                        args = ReflectionLookup.packArgs();
                        method = ReflectionLookup.resolveMethod(7790089253585055826L, token);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) method.invoke(iterator, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object current = null;
                        int phase;
                        if (hasNext) {
                            args = ReflectionLookup.packArgs();
                            method = ReflectionLookup.resolveMethod(7790012733831026203L, token);
                            try {
                                current = method.invoke(iterator, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            phase = 0;
                        } else {
                            phase = 1;
                        }
                        while (true) {
                            Object probe = null;
                            int step;
                            select: {
                                if (phase == 0) {
                                    SessionAction action = (SessionAction) current;
                                    prepared: {
                                        // A throw from the prepare call is swallowed. With a
                                        // non-negative token and null flags, both outcomes reach
                                        // the plain break below and move on to the next element.
                                        try {
                                            Object[] prepareArgs = ReflectionLookup.packArgs(prepareKey);
                                            Method prepareMethod = ReflectionLookup.resolveMethod(7847292136013598440L, token);
                                            try {
                                                prepareMethod.invoke(action, prepareArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (Throwable ignored) {
                                            break prepared;
                                        }
                                        probe = flags;
                                        if (token < 0L) {
                                            step = 1;
                                            break select;
                                        }
                                        if (probe != null) {
                                            step = 0;
                                            break select;
                                        }
                                    }
                                    if (flags != null) {
                                        phase = 1;
                                        continue;
                                    }
                                    // This unlabeled break leaves the inner while loop, not the
                                    // select block, so control goes back to read the next element.
                                    break;
                                }
                                // The update pass gets a new iterator from the same call on the
                                // children, so it walks the collection again from its start.
                                args = ReflectionLookup.packArgs();
                                method = ReflectionLookup.resolveMethod(7787015262274431067L, token);
                                try {
                                    current = (Iterator) method.invoke(children, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (token < 0L) {
                                    phase = 0;
                                    continue;
                                }
                                // The new iterator replaces the old one. step 0 makes the loop
                                // below check for another element before consuming one.
                                iterator = current;
                                step = 0;
                            }
                            // Alternates two steps: with step 0 it checks for another element into
                            // probe; with step 1 it consumes and updates that element.
                            while (true) {
                                if (step != 0) {
                                    boolean more = (Boolean) probe;
                                    if (more) {
                                        args = ReflectionLookup.packArgs();
                                        method = ReflectionLookup.resolveMethod(7790012733831026203L, token);
                                        Object next;
                                        try {
                                            next = method.invoke(iterator, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // Each child is cast to SessionAction, updated with
                                        // updateKey, then asked for its status.
                                        SessionAction child = (SessionAction) next;
                                        args = ReflectionLookup.packArgs(updateKey);
                                        method = ReflectionLookup.resolveMethod(7836447850562646339L, token);
                                        try {
                                            method.invoke(child, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        args = ReflectionLookup.packArgs();
                                        method = ReflectionLookup.resolveMethod(7836923929061556630L, token);
                                        Status status;
                                        try {
                                            status = (Status) method.invoke(child, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flags != null) {
                                            return;
                                        }
                                        Object statusValue = status;
                                        if (token >= 0L) {
                                            // A child without a status is taken as fine, and the
                                            // loop moves to the next child.
                                            if (statusValue == null) {
                                                step = 0;
                                                continue;
                                            }
                                            args = ReflectionLookup.packArgs(statusKey);
                                            method = ReflectionLookup.resolveMethod(7797029209107758313L, token);
                                            try {
                                                statusValue = method.invoke(status, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        // An invalid status hands (entry, child) to a call on
                                        // this. With a non-negative token the break then ends the
                                        // whole pass, so only the first invalid child is handled
                                        // and later children are not updated.
                                        boolean valid = (Boolean) statusValue;
                                        if (!valid) {
                                            args = ReflectionLookup.pack(entry, child, handleKey);
                                            method = ReflectionLookup.resolveMethod(7847516115937694805L, token);
                                            try {
                                                method.invoke(this, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (token >= 0L) {
                                                break;
                                            }
                                            return;
                                        }
                                        step = 0;
                                        continue;
                                    }
                                    // No more elements: leave the loop, then the labeled block, to
                                    // reach the release call.
                                    break;
                                }
                                args = ReflectionLookup.packArgs();
                                method = ReflectionLookup.resolveMethod(7790089253585055826L, token);
                                try {
                                    probe = method.invoke(iterator, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                step = 1;
                            }
                            break process;
                        }
                    }
                } catch (Throwable e) {
                    Object owner = ReflectionLookup.resolveField(7847119894318135450L, token).get(this);
                    Object[] args = ReflectionLookup.packArgs(releaseKey);
                    Method method = ReflectionLookup.resolveMethod(7847231289741941462L, token);
                    try {
                        method.invoke(owner, args);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    throw e;
                }
            }
            // On the normal path the release runs after the update pass ends.
            Object owner = ReflectionLookup.resolveField(7847119894318135450L, token).get(this);
            Object[] args = ReflectionLookup.packArgs(releaseKey);
            Method method = ReflectionLookup.resolveMethod(7847231289741941462L, token);
            try {
                method.invoke(owner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns before the refresh runs: the work is queued on the application executor, so callers
     * cannot assume it is done when this returns.
     */
    @Override
    public void scheduleRefresh(long token, boolean force) {
        try {
            int[] flags = FlagHolder.flags();
            // The startup deferred is read before the flags check, though it is only used when
            // force is set.
            CompletableDeferred initialStart = StartupUtil.isInitialStart;
            if (flags != null) {
                return;
            }
            // A forced refresh ends a pending initial start with false.
            if (force) {
                CompletableDeferred deferred = initialStart;
                // The isCompleted check leaves an already completed deferred untouched. With a
                // non-negative token a null deferred skips this step.
                if (token < 0L || deferred != null) {
                    if (!deferred.isCompleted()) {
                        initialStart.complete(false);
                    }
                }
            }
            // The runnable captures force and calls refresh on an executor thread. It is passed to
            // a call resolved on the executor service.
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] args = ReflectionLookup.packArgs((Runnable) () -> refresh(force));
            Method method = ReflectionLookup.resolveMethod(-361915396941956771L, token);
            try {
                method.invoke(appExecutorService, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs on the application executor. Forced refreshes only reset; otherwise the current status
     * decides between a reset and a query followed by a release.
     */
    private void refresh(boolean force) {
        try {
            // refresh has no token parameter, so a fixed token feeds every key here.
            long token = 34206901097924L;
            long stepKey = token ^ 0x369161327374L;
            int stepHigh = (int) (stepKey >>> 48);
            int stepMid = (int) (stepKey << 16 >>> 48);
            int stepLow = (int) (stepKey << 32 >>> 32);
            long startKey = token ^ 0x5cfc4027cad2L;
            int startHigh = (int) (startKey >>> 48);
            int startMid = (int) (startKey << 16 >>> 48);
            int startLow = (int) (startKey << 32 >>> 32);
            long resetKey = token ^ 0x4c0aa49153c9L;
            long currentKey = token ^ 0x16a51b37115cL;
            long statusKey = token ^ 0x2b156aa16265L;
            int statusHigh = (int) (statusKey >>> 48);
            int statusMid = (int) (statusKey << 16 >>> 48);
            int statusLow = (int) (statusKey << 32 >>> 32);
            long flaggedKey = token ^ 0xf332fb80bf7L;
            long detailsKey = token ^ 0x433e8d2607d8L;
            int detailsHigh = (int) (detailsKey >>> 48);
            int detailsMid = (int) (detailsKey << 16 >>> 48);
            int detailsLow = (int) (detailsKey << 32 >>> 32);
            long idKey = token ^ 0x1f96b1929cb9L;
            int idHigh = (int) (idKey >>> 48);
            int idMid = (int) (idKey << 16 >>> 48);
            int idLow = (int) (idKey << 32 >>> 32);
            long validKey = token ^ 0x6ce223397a63L;
            long queryKey = token ^ 0x3c435c85bdadL;
            long findKey = token ^ 0x5227b4ea70a1L;
            long clearKey = token ^ 0x1cc4234b22acL;
            long releaseKey = token ^ 0x6ecc683d694L;
            int[] flags = FlagHolder.flags();
            // Two calls in sequence: one on the object in this field gives a step object, and a
            // second call is made on that step.
            Object starter = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
            Object[] args = ReflectionLookup.pack((char) stepHigh, (char) stepMid, stepLow);
            Method method = ReflectionLookup.resolveMethod(6082387970221440045L, token);
            Object step;
            try {
                step = method.invoke(starter, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionLookup.pack((char) startHigh, (char) startMid, startLow);
            method = ReflectionLookup.resolveMethod(6082437271559060569L, token);
            try {
                method.invoke(step, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With null flags a forced refresh resets the owner right after those two calls and
            // returns without checking any status.
            if (flags == null && force) {
                Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                args = ReflectionLookup.packArgs(resetKey);
                method = ReflectionLookup.resolveMethod(6105392812879167782L, token);
                try {
                    method.invoke(owner, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            // isRelevant is wrapped as a Predicate so it can be invoked reflectively and also
            // passed into the query below.
            Predicate predicate = (Predicate<Status>) RemoteSession2::isRelevant;
            // The current AgreementService comes from the owner object, and its status from a call
            // on that record.
            Object current = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
            args = ReflectionLookup.packArgs(currentKey);
            method = ReflectionLookup.resolveMethod(6081539272072747760L, token);
            AgreementService info;
            try {
                info = (AgreementService) method.invoke(current, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectionLookup.pack((char) statusHigh, (char) statusMid, statusLow);
            method = ReflectionLookup.resolveMethod(6106278515526258526L, token);
            Status status;
            try {
                status = (Status) method.invoke(info, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                // Decision example: a null status leaves proceed false, so the owner is reset. A
                // status that is not a MarkedStatus passes the predicate, and if it is not
                // flagged, proceed becomes true.
                boolean proceed = false;
                if (status != null) {
                    args = ReflectionLookup.packArgs(status);
                    method = ReflectionLookup.resolveMethod(6082307134930534243L, token);
                    boolean matches;
                    try {
                        // The predicate is invoked through a resolved method with the status as
                        // its only argument, and the result is unboxed.
                        matches = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (matches) {
                        args = ReflectionLookup.packArgs(flaggedKey);
                        method = ReflectionLookup.resolveMethod(6106585863901889635L, token);
                        boolean flagged;
                        try {
                            flagged = (Boolean) method.invoke(status, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // For a flagged status, the validity check goes to a registry field of the
                        // owner with (validKey, id, status). The id comes from the record's
                        // details, so the record, the details and the status must all be present.
                        if (flagged) {
                            Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                            Object registry = ReflectionLookup.resolveField(6079331543402103714L, token).get(owner);
                            args = ReflectionLookup.pack((char) detailsHigh, (char) detailsMid, detailsLow);
                            method = ReflectionLookup.resolveMethod(6106519836805038362L, token);
                            Object details;
                            try {
                                details = method.invoke(info, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionLookup.pack((char) idHigh, (char) idMid, idLow);
                            method = ReflectionLookup.resolveMethod(6102449077918101804L, token);
                            Object id;
                            try {
                                id = method.invoke(details, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            args = ReflectionLookup.pack(validKey, id, status);
                            method = ReflectionLookup.resolveMethod(6082489251208588643L, token);
                            try {
                                proceed = (Boolean) method.invoke(registry, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } else {
                            proceed = true;
                        }
                    }
                }
                // Without a reason to proceed, the owner is reset and refresh ends before the
                // query and release steps.
                if (!proceed) {
                    Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                    args = ReflectionLookup.packArgs(resetKey);
                    method = ReflectionLookup.resolveMethod(6105392812879167782L, token);
                    try {
                        method.invoke(owner, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
            }
            // The labeled blocks act as a try/finally: the release call runs after the query on
            // the normal path, and before the rethrow when the query or clear step fails.
            FlagHolder releaseTarget;
            release: {
                Throwable failure;
                guarded: {
                    boolean present;
                    try {
                        releaseTarget = (FlagHolder) ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                        if (flags != null) {
                            break release;
                        }
                        Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                        // The query is built from false, the predicate and queryKey, then passed
                        // to the target read from the field, and the presence check is made on the
                        // result.
                        args = ReflectionLookup.pack(false, predicate, queryKey);
                        method = ReflectionLookup.resolveMethod(6079234900246505930L, token);
                        Object query;
                        try {
                            query = method.invoke(owner, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionLookup.packArgs(query, findKey);
                        method = ReflectionLookup.resolveMethod(6081221292483613598L, token);
                        Object found;
                        try {
                            found = method.invoke(releaseTarget, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectionLookup.packArgs();
                        method = ReflectionLookup.resolveMethod(6105242132958539189L, token);
                        try {
                            present = (Boolean) method.invoke(found, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break guarded;
                    }
                    try {
                        // If nothing is present, the owner's clear call runs; a failure here also
                        // reaches the failure release path.
                        if (!present) {
                            Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                            args = ReflectionLookup.packArgs(clearKey);
                            method = ReflectionLookup.resolveMethod(6082537046746908191L, token);
                            try {
                                method.invoke(owner, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break guarded;
                    }
                    // The field is read again so the release below uses its current value.
                    releaseTarget = (FlagHolder) ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                    break release;
                }
                // Failure path: release on the field value with another field of this and
                // releaseKey, then rethrow the captured failure unchanged.
                Object owner = ReflectionLookup.resolveField(6083516797746053136L, token).get(this);
                args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(6082624255854640321L, token).get(this), releaseKey);
                method = ReflectionLookup.resolveMethod(6075563194199942696L, token);
                try {
                    method.invoke(owner, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            // Normal path: the same release call, made on the target read just before.
            args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(6082624255854640321L, token).get(this), releaseKey);
            method = ReflectionLookup.resolveMethod(6075563194199942696L, token);
            try {
                method.invoke(releaseTarget, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A null status is not a MarkedStatus, so it counts as relevant when flags is null. Example: a
     * plain Status gives true, and a MarkedStatus gives the result of its own check.
     */
    private static boolean isRelevant(Status status) {
        try {
            long token = 77050464473418L;
            long checkKey = token ^ 0x75216e385f58L;
            int[] flags = FlagHolder.flags();
            boolean marked = status instanceof MarkedStatus;
            if (flags != null) {
                return marked;
            }
            // Only MarkedStatus instances are checked further; every other status is accepted as
            // is.
            if (!marked) {
                return true;
            }
            MarkedStatus markedStatus = (MarkedStatus) status;
            Object[] args = ReflectionLookup.packArgs(checkKey);
            Method method = ReflectionLookup.resolveMethod(-8009183374044343226L, token);
            try {
                return (Boolean) method.invoke(markedStatus, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates, checked or not. Callers write throw sneakyThrow(...) so the compiler sees
        // the path end, though no value is ever returned.
        throw (T) thrown;
    }
}
