package com.intellij.ide.o.T;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class o {
    @NotNull
    private final com.intellij.ide.o.P t;
    @NotNull
    private final Collection<com.intellij.ide.o.w<?>> T;
    @Nullable
    private volatile com.intellij.ide.o.w<?> o;

    final Q holder;

    private static final String[] decodedStrings;
    private static final String[] decodeCache;

    static {
        // Decodes the string table read by decode(int, int, int).
        String[] table = new String[15];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0003';
        int offset = -1;
        tables: while (true) {
            int salt = 14;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                int previousPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSalt = salt;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitSnapshot = limit;
                        char[] bufferSnapshot = buffer;
                        int saltSnapshot = currentSalt;
                        limit = limitSnapshot;
                        if (limitSnapshot <= position) {
                            String value = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentPass) {
                                case 0:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        break;
                                    }
                                    decodedStrings = table;
                                    decodeCache = new String[15];
                                    break tables;
                                default:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        continue tables;
                                    }
                                    encoded = "";
                                    encodedLength = "".length();
                                    chunkLength = '\n';
                                    offset = -1;
                                    break;
                            }
                            salt = 37;
                            offset++;
                            chunk = encoded.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorSalt = currentSalt;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int saltValue = xorSalt;
                        char original = target[targetIndex];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 75;
                                break;
                            case 1:
                                mask = 63;
                                break;
                            case 2:
                                mask = 122;
                                break;
                            case 3:
                                mask = 71;
                                break;
                            case 4:
                                mask = 122;
                                break;
                            case 5:
                                mask = 50;
                                break;
                            default:
                                mask = 74;
                                break;
                        }
                        output[outputIndex] = (char) (original ^ (saltValue ^ mask));
                        position++;
                        if (currentSalt != 0) {
                            pending = 1;
                            break;
                        }
                        xorSalt = currentSalt;
                        target = buffer;
                        targetIndex = currentSalt;
                    }
                }
            }
        }
    }

    o(@NotNull Q q, long key, com.intellij.ide.o.P p) {
        this((char) ((key ^ 0x28f983e50942L) >>> 48), q, checkHost(p), (char) ((key ^ 0x28f983e50942L) << 16 >>> 48),
                List.of(new t8((char) ((key ^ 0x6169beb0b5f4L) >>> 48), (char) ((key ^ 0x6169beb0b5f4L) << 16 >>> 48), p,
                                (int) ((key ^ 0x6169beb0b5f4L) << 32 >>> 32), q),
                        new tA(q, (char) ((key ^ 0x5518012cac6cL) >>> 48), p,
                                (char) ((key ^ 0x5518012cac6cL) << 16 >>> 48), (int) ((key ^ 0x5518012cac6cL) << 32 >>> 32)),
                        new tK(p, key ^ 0xb45b989451bL, q),
                        new tP(p, key ^ 0x5b74f409d104L)),
                (int) ((key ^ 0x28f983e50942L) << 32 >>> 32));
    }

    // Reports a null host before any component is created.
    private static com.intellij.ide.o.P checkHost(com.intellij.ide.o.P p) {
        if (p == null) {
            t(0);
        }
        return p;
    }

    protected o(@NotNull char keyHigh, @NotNull Q q, @NotNull com.intellij.ide.o.P host, char keyMid, Collection collection,
            int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long key1 = key ^ 0x37b5bcb9422dL;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            long key2 = key ^ 0x5120c773733cL;
            int key2High = (int) (key2 >>> 48);
            int key2Mid = (int) (key2 << 16 >>> 48);
            int key2Low = (int) (key2 << 32 >>> 32);
            long key3 = key ^ 0x5847a04739c7L;
            int key3High = (int) (key3 >>> 48);
            int key3Mid = (int) (key3 << 16 >>> 48);
            int key3Low = (int) (key3 << 32 >>> 32);
            long key4 = key ^ 0x3c1a8a84a9c1L;
            int key4High = (int) (key4 >>> 48);
            int key4Mid = (int) (key4 << 16 >>> 48);
            int key4Low = (int) (key4 << 32 >>> 32);
            int[] flags = Q.t();
            if (host == null) {
                t(1);
            }
            if (collection == null) {
                t(2);
            }
            holder = q;
            this.t = host;
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
            Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6443566109804752676L, key);
            Object hostState;
            try {
                hostState = method.invoke(host, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key2High, (char) key2Mid, key2Low);
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471411623503509332L, key);
            boolean enabled;
            try {
                enabled = (Boolean) method1.invoke(hostState, args1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                if (!enabled) {
                    Collection source = collection;
                    Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471470757434601518L, key);
                    Object stream;
                    try {
                        stream = method2.invoke(source, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(
                            (Predicate<com.intellij.ide.o.w>) com.intellij.ide.o.T.o::isRootNode);
                    Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6470815047263823798L, key);
                    Object filtered;
                    try {
                        filtered = method3.invoke(stream, args3);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] args4 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                    Method method4 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471581130051004954L, key);
                    try {
                        collection = (List) method4.invoke(filtered, args4);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
                Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6443566109804752676L, key);
                Object state;
                try {
                    state = method2.invoke(host, args2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key3High, (char) key3Mid, key3Low);
                Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471621998587025489L, key);
                try {
                    enabled = (Boolean) method3.invoke(state, args3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!enabled) {
                Collection source = collection;
                Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471470757434601518L, key);
                Object stream;
                try {
                    stream = method2.invoke(source, args2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(
                        (Predicate<com.intellij.ide.o.w>) com.intellij.ide.o.T.o::isTabNode);
                Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6470815047263823798L, key);
                Object filtered;
                try {
                    filtered = method3.invoke(stream, args3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args4 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method4 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471581130051004954L, key);
                try {
                    collection = (List) method4.invoke(filtered, args4);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Collection components;
            try {
                Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
                Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6443566109804752676L, key);
                Object state;
                try {
                    state = method2.invoke(host, args2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(state, (char) key4High, (char) key4Mid, key4Low);
                Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6471161805464463762L, key);
                boolean replace;
                try {
                    replace = (Boolean) method3.invoke(null, args3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (replace) {
                    Object[] args4 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                    Method method4 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(6465554600192795855L, key);
                    try {
                        components = (List) method4.invoke(null, args4);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    components = collection;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            T = components;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public com.intellij.ide.o.J t(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long key1 = key ^ 0x5940ff80ab3bL;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            try {
                Object entries = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-5704241189145604902L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5730184246957341134L, key);
                com.intellij.ide.o.J entry;
                try {
                    entry = (com.intellij.ide.o.J) method.invoke(entries, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (keyMid > '\0' && entry == null) {
                    Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(3);
                    Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-5703545313990340831L, key);
                    try {
                        method1.invoke(null, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return entry;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public String o(long key) {
        try {
            long key1 = key ^ 0x7dcb0ecbaeedL;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            long key2 = key ^ 0x20791360801cL;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(2195061357098092287L, key);
                Object source;
                try {
                    source = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(key2);
                Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(2189278002225618339L, key);
                String value;
                try {
                    value = (String) method1.invoke(source, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && value == null) {
                    Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(4);
                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(2176806568187175372L, key);
                    try {
                        method2.invoke(null, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public String t() {
        try {
            long key = 71369783557966L;
            long key1 = key ^ 0x2537e6b30e41L;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            long key2 = key ^ 0x4063c93a7633L;
            int key2High = (int) (key2 >>> 48);
            int key2Mid = (int) (key2 << 16 >>> 48);
            int key2Low = (int) (key2 << 32 >>> 32);
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4694382142128626093L, key);
                Object source;
                try {
                    source = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key2High, (char) key2Mid, key2Low);
                Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4739441642424034394L, key);
                String value;
                try {
                    value = (String) method1.invoke(source, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (value == null) {
                    Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(5);
                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-4712512374841540256L, key);
                    try {
                        method2.invoke(null, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public Date t(long key) {
        try {
            long key1 = key ^ 0x74e9e877a1d1L;
            long key2 = key ^ 0x24ad82fbfc52L;
            int key2High = (int) (key2 >>> 48);
            int key2Mid = (int) (key2 << 16 >>> 48);
            int key2Low = (int) (key2 << 32 >>> 32);
            try {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(key1);
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4248516096630251090L, key);
                Object source;
                try {
                    source = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key2High, (char) key2Mid, key2Low);
                Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4217342725475564228L, key);
                Date date;
                try {
                    date = (Date) method1.invoke(source, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && date == null) {
                    Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(6);
                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4217555497703015806L, key);
                    try {
                        method2.invoke(null, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return date;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public com.intellij.ide.o.P t_3(long key) {
        try {
            try {
                com.intellij.ide.o.P host = (com.intellij.ide.o.P) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-7253001475827030188L,
                        key).get(this);
                if (key > 0L && host == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(7);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-7253416048360020817L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return host;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    public com.intellij.account.M.m t_4(long key) {
        try {
            long key1 = key ^ 0x38985a1c6d03L;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            int[] flags = Q.t();
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
            Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2215978946063651814L, key);
            com.intellij.ide.o.w node;
            try {
                node = (com.intellij.ide.o.w) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value;
            resolve: {
                try {
                    value = node;
                    if (key <= 0L) {
                        break resolve;
                    }
                    if (flags == null) {
                        if (value == null) {
                            return null;
                        }
                        value = node;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(-2228958756542182331L, key);
                Object target = value;
                try {
                    value = method1.invoke(target, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (com.intellij.account.M.m) value;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    public com.intellij.ide.o.w t_5(char keyHigh, char keyMid, int keyLow) {
        try {
            return (com.intellij.ide.o.w) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(-8337889150113936072L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void t(@Nullable com.intellij.ide.o.w node, boolean propagate, long key) {
        try {
            long key1 = key ^ 0x38b45bc57dffL;
            long key2 = key ^ 0x2d185832dc7eL;
            long key3 = key ^ 0x61a5fe56f0c5L;
            int key3High = (int) (key3 >>> 48);
            int key3Mid = (int) (key3 << 16 >>> 48);
            int key3Low = (int) (key3 << 32 >>> 32);
            long key4 = key ^ 0x46167023bbf1L;
            int key4High = (int) (key4 >>> 48);
            int key4Mid = (int) (key4 << 16 >>> 48);
            int key4Low = (int) (key4 << 32 >>> 32);
            long key5 = key ^ 0x6b1454bfa9ceL;
            long key6 = key ^ 0x6ec28ce56d58L;
            long key7 = key ^ 0x6ec28ce56d58L;
            int[] flags = Q.t();
            com.intellij.ide.o.w previous = (com.intellij.ide.o.w) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4620108988564619628L, key)
                    .get(this);
            com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4620108988564619628L, key).set(this, node);
            boolean apply = propagate;
            if (flags == null && apply) {
                if (key <= 0L) {
                    return;
                }
                apply = node instanceof com.intellij.ide.o.s;
            }
            if (apply) {
                Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4631437721196899602L, key);
                com.intellij.account.M.m handle;
                try {
                    handle = (com.intellij.account.M.m) method.invoke(node, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    com.intellij.ide.o.s listener = (com.intellij.ide.o.s) node;
                    Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(handle, key1);
                    Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4616758896399778899L, key);
                    try {
                        method1.invoke(listener, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (o3 failure) {
                    Logger logger = (Logger) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4636676679397043717L, key).get(null);
                    String message = failure.getMessage();
                    if (flags == null) {
                        if (message == null) {
                            message = decode(176027010 - (char) -18467, 176027010 - (char) -6191, (int) key);
                        } else {
                            message = failure.getMessage();
                        }
                    }
                    logger.error(decode(176027010 - (char) -18466, -176027010 - -(char) -11678, (int) key) + message,
                            failure);
                    Object errors = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(4616823626363614684L, key).get(this);
                    Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(key2);
                    Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4633657366748819896L, key);
                    Object reporter;
                    try {
                        reporter = method1.invoke(errors, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key3High, (char) key3Mid, key3Low);
                    Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4638268646149953751L, key);
                    Object source;
                    try {
                        source = method2.invoke(this, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.pack(source, failure, (char) key4High, (char) key4Mid,
                            key4Low);
                    Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4616956302879704437L, key);
                    try {
                        method3.invoke(reporter, args3);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (key > 0L && flags == null && previous == node) {
                return;
            }
            boolean match = previous instanceof tM;
            if (key >= 0L && flags == null) {
                if (match) {
                    tM current = (tM) previous;
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(key5);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4616974400451144308L, key);
                    try {
                        method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                match = previous instanceof tK;
            }
            if (key >= 0L && flags == null) {
                if (match) {
                    tK current = (tK) previous;
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(null, key6);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4613095852552943848L, key);
                    try {
                        method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                match = previous instanceof tA;
            }
            if (flags == null) {
                if (match) {
                    tA current = (tA) previous;
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(null, key7);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4642761132107229197L, key);
                    try {
                        method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                if (key <= 0L) {
                    return;
                }
                match = previous instanceof tP;
            }
            if (!match) {
                return;
            }
            tP current = (tP) previous;
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(null, key7);
            Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(4642761132107229197L, key);
            try {
                method.invoke(current, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public Collection t_6(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            try {
                Collection components = (Collection) com.jetbrains.codeWithMe.model.ReflectionLookup.resolveField(8507910372492286582L, key)
                        .get(this);
                if (components == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs(8);
                    Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8510951816800618981L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return components;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public com.intellij.ide.o.w t(Class type, long key) {
        try {
            long key1 = key ^ 0x2490ba0b043eL;
            int key1High = (int) (key1 >>> 48);
            int key1Mid = (int) (key1 << 16 >>> 48);
            int key1Low = (int) (key1 << 32 >>> 32);
            int[] flags = Q.t();
            Object[] args = com.jetbrains.codeWithMe.model.ReflectionLookup.pack((char) key1High, (char) key1Mid, key1Low);
            Method method = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8249420922105266581L, key);
            Object components;
            try {
                components = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args1 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
            Method method1 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8262467753099310816L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) method1.invoke(components, args1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object found;
            while (true) {
                Object[] args2 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method2 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8259834116195053289L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) method2.invoke(iterator, args2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] args3 = com.jetbrains.codeWithMe.model.ReflectionLookup.packArgs();
                Method method3 = com.jetbrains.codeWithMe.model.ReflectionLookup.resolveMethod(8259752299563813024L, key);
                Object next;
                try {
                    next = method3.invoke(iterator, args3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                com.intellij.ide.o.w candidate = (com.intellij.ide.o.w) next;
                found = type;
                if (key < 0L) {
                    break;
                }
                if (flags != null || type.isAssignableFrom(candidate.getClass())) {
                    found = type.cast(candidate);
                    break;
                }
            }
            return (com.intellij.ide.o.w) found;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static boolean isTabNode(com.intellij.ide.o.w node) {
        try {
            long key = 53640269489222L;
            int[] flags = Q.t();
            try {
                boolean matches = node instanceof tA;
                if (flags == null) {
                    matches = !matches;
                }
                return matches;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static boolean isRootNode(com.intellij.ide.o.w node) {
        try {
            long key = 68125962687032L;
            int[] flags = Q.t();
            try {
                boolean matches = node instanceof t8;
                if (flags == null) {
                    matches = !matches;
                }
                return matches;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the exception reporting a null argument (0-2) or a null result (3-8).
    private static void t(int index) {
        try {
            long key = 51426965412566L;
            int[] flags = Q.t();
            String format;
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    format = decode(-973063680 - -(char) -4934, 973063680 - (char) -550, (int) key);
                    break;
                default:
                    format = decode(-973063680 - -(char) -4933, 972932610 + (char) -16773, (int) key);
                    break;
            }
            int size;
            if (flags != null) {
                size = index;
            } else {
                switch (index) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }
            Object[] args = new Object[size];
            if (flags == null) {
                switch (index) {
                    case 2:
                        args[0] = decode(-973063680 - -(char) -4932, 973063680 - (char) -8906, (int) key);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        args[0] = decode(-973063680 - -(char) -4929, 972932610 + (char) -14422, (int) key);
                        break;
                    default:
                        args[0] = decode(-973063680 - -(char) -4931, 973063680 - (char) -14725, (int) key);
                        break;
                }
            }
            switch (index) {
                default:
                    args[1] = decode(-973063680 - -(char) -4930, 972932610 + (char) -3555, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 3:
                    args[1] = decode(-973063680 - -(char) -4943, -973063680 - -(char) -7011, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 4:
                    args[1] = decode(-973063680 - -(char) -4944, -972932610 + -(char) -1928, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 5:
                    args[1] = decode(-973063680 - -(char) -4941, 973063680 - (char) -4246, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 6:
                    args[1] = decode(-973063680 - -(char) -4942, 973063680 - (char) -2224, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 7:
                    args[1] = decode(-973063680 - -(char) -4939, -972932610 + -(char) -217, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 8:
                    args[1] = decode(-973063680 - -(char) -4940, 972932610 + (char) -14567, (int) key);
                    break;
            }
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    args[2] = decode(-973063680 - -(char) -4937, 972932610 + (char) -16899, (int) key);
                    break;
            }
            String message = String.format(format, args);
            RuntimeException failure;
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    failure = new IllegalStateException(message);
                    break;
                default:
                    failure = new IllegalArgumentException(message);
                    break;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes one entry of the string table and caches it.
    private static String decode(int encodedIndex, int encodedKey, int key) {
        int index = (encodedIndex ^ key ^ 0x7c6f) & 0xffff;
        if (decodeCache[index] == null) {
            char[] chars = decodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 94;
                    break;
                case 1:
                    shift = 115;
                    break;
                case 2:
                    shift = 25;
                    break;
                case 3:
                    shift = 70;
                    break;
                case 4:
                    shift = 165;
                    break;
                case 5:
                    shift = 244;
                    break;
                case 6:
                    shift = 1;
                    break;
                case 7:
                    shift = 163;
                    break;
                case 8:
                    shift = 9;
                    break;
                case 9:
                    shift = 13;
                    break;
                case 10:
                    shift = 122;
                    break;
                case 11:
                    shift = 242;
                    break;
                case 12:
                    shift = 235;
                    break;
                case 13:
                    shift = 86;
                    break;
                case 14:
                    shift = 12;
                    break;
                case 15:
                    shift = 37;
                    break;
                case 16:
                    shift = 77;
                    break;
                case 17:
                    shift = 132;
                    break;
                case 18:
                    shift = 182;
                    break;
                case 19:
                    shift = 225;
                    break;
                case 20:
                    shift = 141;
                    break;
                case 21:
                    shift = 73;
                    break;
                case 22:
                    shift = 216;
                    break;
                case 23:
                    shift = 113;
                    break;
                case 24:
                    shift = 239;
                    break;
                case 25:
                    shift = 114;
                    break;
                case 26:
                    shift = 32;
                    break;
                case 27:
                    shift = 126;
                    break;
                case 28:
                    shift = 243;
                    break;
                case 29:
                    shift = 214;
                    break;
                case 30:
                    shift = 53;
                    break;
                case 31:
                    shift = 154;
                    break;
                case 32:
                    shift = 230;
                    break;
                case 33:
                    shift = 89;
                    break;
                case 34:
                    shift = 72;
                    break;
                case 35:
                    shift = 213;
                    break;
                case 36:
                    shift = 83;
                    break;
                case 37:
                    shift = 150;
                    break;
                case 38:
                    shift = 192;
                    break;
                case 39:
                    shift = 16;
                    break;
                case 40:
                    shift = 19;
                    break;
                case 41:
                    shift = 85;
                    break;
                case 42:
                    shift = 0;
                    break;
                case 43:
                    shift = 211;
                    break;
                case 44:
                    shift = 91;
                    break;
                case 45:
                    shift = 156;
                    break;
                case 46:
                    shift = 31;
                    break;
                case 47:
                    shift = 236;
                    break;
                case 48:
                    shift = 207;
                    break;
                case 49:
                    shift = 253;
                    break;
                case 50:
                    shift = 87;
                    break;
                case 51:
                    shift = 184;
                    break;
                case 52:
                    shift = 54;
                    break;
                case 53:
                    shift = 5;
                    break;
                case 54:
                    shift = 179;
                    break;
                case 55:
                    shift = 125;
                    break;
                case 56:
                    shift = 245;
                    break;
                case 57:
                    shift = 27;
                    break;
                case 58:
                    shift = 97;
                    break;
                case 59:
                    shift = 52;
                    break;
                case 60:
                    shift = 157;
                    break;
                case 61:
                    shift = 127;
                    break;
                case 62:
                    shift = 166;
                    break;
                case 63:
                    shift = 49;
                    break;
                case 64:
                    shift = 63;
                    break;
                case 65:
                    shift = 58;
                    break;
                case 66:
                    shift = 130;
                    break;
                case 67:
                    shift = 137;
                    break;
                case 68:
                    shift = 40;
                    break;
                case 69:
                    shift = 169;
                    break;
                case 70:
                    shift = 209;
                    break;
                case 71:
                    shift = 153;
                    break;
                case 72:
                    shift = 254;
                    break;
                case 73:
                    shift = 59;
                    break;
                case 74:
                    shift = 104;
                    break;
                case 75:
                    shift = 238;
                    break;
                case 76:
                    shift = 106;
                    break;
                case 77:
                    shift = 43;
                    break;
                case 78:
                    shift = 95;
                    break;
                case 79:
                    shift = 218;
                    break;
                case 80:
                    shift = 98;
                    break;
                case 81:
                    shift = 223;
                    break;
                case 82:
                    shift = 7;
                    break;
                case 83:
                    shift = 75;
                    break;
                case 84:
                    shift = 203;
                    break;
                case 85:
                    shift = 210;
                    break;
                case 86:
                    shift = 148;
                    break;
                case 87:
                    shift = 249;
                    break;
                case 88:
                    shift = 162;
                    break;
                case 89:
                    shift = 2;
                    break;
                case 90:
                    shift = 65;
                    break;
                case 91:
                    shift = 111;
                    break;
                case 92:
                    shift = 78;
                    break;
                case 93:
                    shift = 177;
                    break;
                case 94:
                    shift = 194;
                    break;
                case 95:
                    shift = 231;
                    break;
                case 96:
                    shift = 124;
                    break;
                case 97:
                    shift = 219;
                    break;
                case 98:
                    shift = 187;
                    break;
                case 99:
                    shift = 228;
                    break;
                case 100:
                    shift = 190;
                    break;
                case 101:
                    shift = 147;
                    break;
                case 102:
                    shift = 200;
                    break;
                case 103:
                    shift = 74;
                    break;
                case 104:
                    shift = 64;
                    break;
                case 105:
                    shift = 45;
                    break;
                case 106:
                    shift = 185;
                    break;
                case 107:
                    shift = 195;
                    break;
                case 108:
                    shift = 93;
                    break;
                case 109:
                    shift = 133;
                    break;
                case 110:
                    shift = 191;
                    break;
                case 111:
                    shift = 168;
                    break;
                case 112:
                    shift = 61;
                    break;
                case 113:
                    shift = 88;
                    break;
                case 114:
                    shift = 227;
                    break;
                case 115:
                    shift = 60;
                    break;
                case 116:
                    shift = 152;
                    break;
                case 117:
                    shift = 208;
                    break;
                case 118:
                    shift = 24;
                    break;
                case 119:
                    shift = 29;
                    break;
                case 120:
                    shift = 112;
                    break;
                case 121:
                    shift = 99;
                    break;
                case 122:
                    shift = 151;
                    break;
                case 123:
                    shift = 226;
                    break;
                case 124:
                    shift = 36;
                    break;
                case 125:
                    shift = 222;
                    break;
                case 126:
                    shift = 82;
                    break;
                case 127:
                    shift = 176;
                    break;
                case 128:
                    shift = 217;
                    break;
                case 129:
                    shift = 143;
                    break;
                case 130:
                    shift = 107;
                    break;
                case 131:
                    shift = 145;
                    break;
                case 132:
                    shift = 48;
                    break;
                case 133:
                    shift = 119;
                    break;
                case 134:
                    shift = 174;
                    break;
                case 135:
                    shift = 50;
                    break;
                case 136:
                    shift = 234;
                    break;
                case 137:
                    shift = 160;
                    break;
                case 138:
                    shift = 15;
                    break;
                case 139:
                    shift = 136;
                    break;
                case 140:
                    shift = 110;
                    break;
                case 141:
                    shift = 135;
                    break;
                case 142:
                    shift = 62;
                    break;
                case 143:
                    shift = 11;
                    break;
                case 144:
                    shift = 183;
                    break;
                case 145:
                    shift = 17;
                    break;
                case 146:
                    shift = 164;
                    break;
                case 147:
                    shift = 123;
                    break;
                case 148:
                    shift = 171;
                    break;
                case 149:
                    shift = 33;
                    break;
                case 150:
                    shift = 90;
                    break;
                case 151:
                    shift = 81;
                    break;
                case 152:
                    shift = 39;
                    break;
                case 153:
                    shift = 120;
                    break;
                case 154:
                    shift = 186;
                    break;
                case 155:
                    shift = 30;
                    break;
                case 156:
                    shift = 51;
                    break;
                case 157:
                    shift = 142;
                    break;
                case 158:
                    shift = 178;
                    break;
                case 159:
                    shift = 28;
                    break;
                case 160:
                    shift = 146;
                    break;
                case 161:
                    shift = 255;
                    break;
                case 162:
                    shift = 212;
                    break;
                case 163:
                    shift = 14;
                    break;
                case 164:
                    shift = 180;
                    break;
                case 165:
                    shift = 248;
                    break;
                case 166:
                    shift = 56;
                    break;
                case 167:
                    shift = 161;
                    break;
                case 168:
                    shift = 23;
                    break;
                case 169:
                    shift = 117;
                    break;
                case 170:
                    shift = 173;
                    break;
                case 171:
                    shift = 198;
                    break;
                case 172:
                    shift = 71;
                    break;
                case 173:
                    shift = 46;
                    break;
                case 174:
                    shift = 4;
                    break;
                case 175:
                    shift = 206;
                    break;
                case 176:
                    shift = 55;
                    break;
                case 177:
                    shift = 26;
                    break;
                case 178:
                    shift = 100;
                    break;
                case 179:
                    shift = 96;
                    break;
                case 180:
                    shift = 8;
                    break;
                case 181:
                    shift = 199;
                    break;
                case 182:
                    shift = 118;
                    break;
                case 183:
                    shift = 66;
                    break;
                case 184:
                    shift = 129;
                    break;
                case 185:
                    shift = 57;
                    break;
                case 186:
                    shift = 196;
                    break;
                case 187:
                    shift = 241;
                    break;
                case 188:
                    shift = 204;
                    break;
                case 189:
                    shift = 233;
                    break;
                case 190:
                    shift = 121;
                    break;
                case 191:
                    shift = 128;
                    break;
                case 192:
                    shift = 41;
                    break;
                case 193:
                    shift = 229;
                    break;
                case 194:
                    shift = 44;
                    break;
                case 195:
                    shift = 250;
                    break;
                case 196:
                    shift = 155;
                    break;
                case 197:
                    shift = 237;
                    break;
                case 198:
                    shift = 202;
                    break;
                case 199:
                    shift = 84;
                    break;
                case 200:
                    shift = 20;
                    break;
                case 201:
                    shift = 197;
                    break;
                case 202:
                    shift = 140;
                    break;
                case 203:
                    shift = 232;
                    break;
                case 204:
                    shift = 10;
                    break;
                case 205:
                    shift = 215;
                    break;
                case 206:
                    shift = 220;
                    break;
                case 207:
                    shift = 3;
                    break;
                case 208:
                    shift = 221;
                    break;
                case 209:
                    shift = 247;
                    break;
                case 210:
                    shift = 201;
                    break;
                case 211:
                    shift = 175;
                    break;
                case 212:
                    shift = 67;
                    break;
                case 213:
                    shift = 35;
                    break;
                case 214:
                    shift = 101;
                    break;
                case 215:
                    shift = 109;
                    break;
                case 216:
                    shift = 139;
                    break;
                case 217:
                    shift = 149;
                    break;
                case 218:
                    shift = 105;
                    break;
                case 219:
                    shift = 172;
                    break;
                case 220:
                    shift = 38;
                    break;
                case 221:
                    shift = 246;
                    break;
                case 222:
                    shift = 21;
                    break;
                case 223:
                    shift = 68;
                    break;
                case 224:
                    shift = 42;
                    break;
                case 225:
                    shift = 158;
                    break;
                case 226:
                    shift = 252;
                    break;
                case 227:
                    shift = 22;
                    break;
                case 228:
                    shift = 205;
                    break;
                case 229:
                    shift = 159;
                    break;
                case 230:
                    shift = 76;
                    break;
                case 231:
                    shift = 69;
                    break;
                case 232:
                    shift = 92;
                    break;
                case 233:
                    shift = 170;
                    break;
                case 234:
                    shift = 80;
                    break;
                case 235:
                    shift = 138;
                    break;
                case 236:
                    shift = 144;
                    break;
                case 237:
                    shift = 193;
                    break;
                case 238:
                    shift = 108;
                    break;
                case 239:
                    shift = 189;
                    break;
                case 240:
                    shift = 34;
                    break;
                case 241:
                    shift = 79;
                    break;
                case 242:
                    shift = 167;
                    break;
                case 243:
                    shift = 116;
                    break;
                case 244:
                    shift = 6;
                    break;
                case 245:
                    shift = 188;
                    break;
                case 246:
                    shift = 131;
                    break;
                case 247:
                    shift = 181;
                    break;
                case 248:
                    shift = 134;
                    break;
                case 249:
                    shift = 240;
                    break;
                case 250:
                    shift = 18;
                    break;
                case 251:
                    shift = 102;
                    break;
                case 252:
                    shift = 251;
                    break;
                case 253:
                    shift = 47;
                    break;
                case 254:
                    shift = 103;
                    break;
                default:
                    shift = 224;
                    break;
            }

            int offset = shift;
            int mix = encodedKey ^ key;
            int evenKey = (mix & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mix & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            decodeCache[index] = new String(chars).intern();
        }

        return decodeCache[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
