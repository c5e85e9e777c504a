package com.intellij.ide.o.T;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class w extends com.intellij.ide.o.v {
    public static final Key<String> C;
    private com.intellij.ide.o.I a;
    private com.intellij.ide.o.P B;
    private com.intellij.ide.o.o.d M;
    private final ConcurrentMap<String, Q> m_2;
    private static final String[] c;
    private static final String[] e;

    // Unpacks the encrypted string table that b() decodes from.
    static {
        long seed = 95523173094571L;
        String[] decoded = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int position = -1;
        chunks:
        while (true) {
            int mask = 16;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] buffer = chunk.toCharArray();
                int limit = buffer.length;
                int index = 0;
                int currentMask = mask;
                int ready;
                if (limit <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    c = decoded;
                                    e = new String[16];
                                    C = Key.create(b(1194571980 - (char) -27849, -1194571980 - -17171, (int) seed));
                                    break chunks;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\u001c';
                                    position = -1;
                                    break;
                            }
                            mask = 84;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int stepMask = currentMask;
                    int at = index;
                    while (true) {
                        char ch = buffer[at];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 63;
                                break;
                            case 1:
                                salt = 87;
                                break;
                            case 2:
                                salt = 84;
                                break;
                            case 3:
                                salt = 12;
                                break;
                            case 4:
                                salt = 59;
                                break;
                            case 5:
                                salt = 96;
                                break;
                            default:
                                salt = 53;
                                break;
                        }
                        buffer[at] = (char) (ch ^ (stepMask ^ salt));
                        index++;
                        if (currentMask != 0) {
                            ready = 1;
                            break;
                        }
                        stepMask = currentMask;
                        at = currentMask;
                    }
                }
            }
        }
    }

    public w() {
        long key = 91238637581859L;
        long productNameKey = key ^ 0x163c8134b063L;
        long providerKey = key ^ 0x516f62823ff5L;
        long registryKey = key ^ 0x54f81b236edcL;
        long versionKey = key ^ 0x6a97cf15a9ddL;
        long sourceKey = key ^ 0x58914560f64L;
        long loaderKey = key ^ 0x769951b6745fL;
        int[] flags = Q.t();
        try {
            m_2 = new ConcurrentHashMap<>();
            Tj sharedInstance = new Tj();
            ReflectionLookup.resolveField(4001082273014026989L, key).set(null, sharedInstance);
            Object[] lookupArgs = ReflectionLookup.pack(productNameKey,
                    ApplicationNamesInfo.getInstance().getLowercaseProductName());
            Method lookup = ReflectionLookup.resolveMethod(4034908674621077370L, key);
            com.intellij.ide.o.J source;
            try {
                source = (com.intellij.ide.o.J) lookup.invoke(null, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            resolved:
            {
                if (flags != null) {
                    return;
                }
                if (source != null) {
                    break resolved;
                }
                source = (com.intellij.ide.o.J) ReflectionLookup.resolveField(4034844368202872130L, key).get(null);
            }
            B = new oZ(providerKey, source);
            a = new com.intellij.ide.o.I(registryKey, source);
            Object[] versionArgs = ReflectionLookup.packArgs(versionKey);
            Method versionGetter = ReflectionLookup.resolveMethod(4008390932042429538L, key);
            String version;
            try {
                version = (String) versionGetter.invoke(source, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            M = new com.intellij.ide.o.o.d(new com.intellij.ide.o.C.m(sourceKey, version), loaderKey);
            ReflectionLookup.resolveField(4015572425088315885L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static synchronized w t_6(long key) {
        try {
            long checkKey = key ^ 0x14a1cd59bef6L;
            long existingKey = key ^ 0x5d6d3c907c8bL;
            long registerKey = key ^ 0x46c376f01769L;
            int[] flags = Q.t();
            com.intellij.ide.o.v instance;
            resolved:
            {
                Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
                Method check = ReflectionLookup.resolveMethod(46796813190726741L, key);
                boolean present;
                try {
                    present = (Boolean) check.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (present) {
                    Object[] existingArgs = ReflectionLookup.packArgs(existingKey);
                    Method existingGetter = ReflectionLookup.resolveMethod(3635967140691430L, key);
                    try {
                        instance = (com.intellij.ide.o.v) existingGetter.invoke(null, existingArgs);
                        break resolved;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] registerArgs = ReflectionLookup.packArgs(registerKey, new w());
                Method register = ReflectionLookup.resolveMethod(46743116945791365L, key);
                try {
                    instance = (com.intellij.ide.o.v) register.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (flags == null && !(instance instanceof w)) {
                return null;
            }
            return (w) instance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Q t(String name, Function function, long key) {
        try {
            Object entries = ReflectionLookup.resolveField(-8830060808351692674L, key).get(this);
            Object[] computeArgs = ReflectionLookup.packArgs(name, function);
            Method compute = ReflectionLookup.resolveMethod(-8829737443384216041L, key);
            Object result;
            try {
                result = compute.invoke(entries, computeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Q) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Q o(String name, long key) {
        try {
            Object entries = ReflectionLookup.resolveField(-4230428887878072255L, key).get(this);
            Object[] getArgs = ReflectionLookup.packArgs(name);
            Method getter = ReflectionLookup.resolveMethod(-4230824051650695974L, key);
            Object result;
            try {
                result = getter.invoke(entries, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Q) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Q t(long key, String name) {
        try {
            long refreshKey = key ^ 0x6aba7bdc99aaL;
            int refreshHigh = (int) (refreshKey >>> 48);
            int refreshMiddle = (int) (refreshKey << 16 >>> 48);
            int refreshLow = (int) (refreshKey << 32 >>> 32);
            int[] flags = Q.t();
            Object entries = ReflectionLookup.resolveField(-2231691368052282356L, key).get(this);
            Object[] getArgs = ReflectionLookup.packArgs(name);
            Method getter = ReflectionLookup.resolveMethod(-2232441563363644633L, key);
            Object found;
            try {
                found = getter.invoke(entries, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Q entry = (Q) found;
            if (flags != null) {
                return entry;
            }
            if (entry == null) {
                return entry;
            }
            Object[] refreshArgs = ReflectionLookup.pack((char) refreshHigh, (char) refreshMiddle, refreshLow);
            Method refresh = ReflectionLookup.resolveMethod(-2232470795105770821L, key);
            try {
                refresh.invoke(entry, refreshArgs);
                return entry;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public Iterable t_5(long key) {
        try {
            Object[] listArgs = ReflectionLookup.packArgs();
            Method lister = ReflectionLookup.resolveMethod(-4319429118489265797L, key);
            List list;
            try {
                list = (List) lister.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key >= 0L && list == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(0);
                Method report = ReflectionLookup.resolveMethod(-4291569011132873489L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean B(long key) {
        try {
            int[] flags = Q.t();
            Object target = ReflectionLookup.resolveField(4427699089699827833L, key).get(this);
            Object[] checkArgs = ReflectionLookup.packArgs();
            Method check = ReflectionLookup.resolveMethod(4417540363960033220L, key);
            boolean enabled;
            try {
                enabled = (Boolean) check.invoke(target, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                enabled = !enabled;
            }
            return enabled;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void t(@Nullable long key, @Nullable String name, @Nullable String details, com.intellij.ide.o.z listener) {}

    @Override
    public void t(@NotNull com.intellij.ide.o.q target, long key) {
        try {
            if (key >= 0L && target == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(1);
                Method report = ReflectionLookup.resolveMethod(7381412234992772846L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public com.intellij.ide.o.L t_4(long key) {
        try {
            Object[] factoryArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-7182027596202073750L, key).get(this));
            Method factory = ReflectionLookup.resolveMethod(-7181950244272538213L, key);
            try {
                return (com.intellij.ide.o.L) factory.invoke(this, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private com.intellij.ide.o.L t(com.intellij.ide.o.o.d loader) {
        return new H(this, loader);
    }

    @Override
    @NotNull
    public com.intellij.ide.o.I t_8(long key) {
        try {
            long entryKey = key ^ 0L;
            int[] flags = Q.t();
            Object entries = ReflectionLookup.resolveField(4991143311056209999L, key).get(this);
            Object[] valuesArgs = ReflectionLookup.packArgs();
            Method valuesGetter = ReflectionLookup.resolveMethod(4991288505820610558L, key);
            Object values;
            try {
                values = valuesGetter.invoke(entries, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionLookup.packArgs();
            Method iteratorGetter = ReflectionLookup.resolveMethod(5028110683596882317L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorGetter.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            firstEntry:
            {
                current = iterator;
                if (key >= 0L) {
                    if (flags != null) {
                        break firstEntry;
                    }
                    Object[] hasNextArgs = ReflectionLookup.packArgs();
                    Method hasNext = ReflectionLookup.resolveMethod(5029832482846693764L, key);
                    try {
                        current = hasNext.invoke(current, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean hasEntry = (Boolean) current;
                if (hasEntry) {
                    Object[] nextArgs = ReflectionLookup.packArgs();
                    Method next = ReflectionLookup.resolveMethod(5029912030552702925L, key);
                    try {
                        current = next.invoke(iterator, nextArgs);
                        break firstEntry;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                com.intellij.ide.o.I fallback = (com.intellij.ide.o.I) ReflectionLookup.resolveField(4991382712955540597L, key).get(this);
                if (key > 0L && fallback == null) {
                    Object[] reportArgs = ReflectionLookup.packArgs(3);
                    Method report = ReflectionLookup.resolveMethod(4991193001567536602L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return fallback;
            }
            Q entry = (Q) current;
            Object[] resultArgs = ReflectionLookup.packArgs(entryKey);
            Method resultGetter = ReflectionLookup.resolveMethod(4978736019811766495L, key);
            com.intellij.ide.o.I result;
            try {
                result = (com.intellij.ide.o.I) resultGetter.invoke(entry, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key >= 0L && result == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(2);
                Method report = ReflectionLookup.resolveMethod(4991193001567536602L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String t(char keyHigh, char keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long providerKey = key ^ 0xc34b7468f80L;
            long entryKey = key ^ 0x430832d1dddaL;
            int entryHigh = (int) (entryKey >>> 48);
            int entryMiddle = (int) (entryKey << 16 >>> 48);
            int entryLow = (int) (entryKey << 32 >>> 32);
            long nameKey = key ^ 0x47fad0fa5810L;
            Object[] providerArgs = ReflectionLookup.packArgs(providerKey);
            Method providerGetter = ReflectionLookup.resolveMethod(-4165626838586311137L, key);
            Object provider;
            try {
                provider = providerGetter.invoke(this, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] entryArgs = ReflectionLookup.pack((char) entryHigh, (char) entryMiddle, entryLow);
            Method entryGetter = ReflectionLookup.resolveMethod(-4135622217046101805L, key);
            Object entry;
            try {
                entry = entryGetter.invoke(provider, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ReflectionLookup.packArgs(nameKey);
            Method nameGetter = ReflectionLookup.resolveMethod(-4148510982879656529L, key);
            String name;
            try {
                name = (String) nameGetter.invoke(entry, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return name + b(-964413060 - -(char) -683, -964413060 - -(char) -12808, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.o.P t_16(long key) {
        try {
            long entryKey = key ^ 0L;
            int[] flags = Q.t();
            Object entries = ReflectionLookup.resolveField(5310413006275445945L, key).get(this);
            Object[] valuesArgs = ReflectionLookup.packArgs();
            Method valuesGetter = ReflectionLookup.resolveMethod(5310558048229946120L, key);
            Object values;
            try {
                values = valuesGetter.invoke(entries, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionLookup.packArgs();
            Method iteratorGetter = ReflectionLookup.resolveMethod(5274007759037697403L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorGetter.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            firstEntry:
            {
                current = iterator;
                if (key >= 0L) {
                    if (flags != null) {
                        break firstEntry;
                    }
                    Object[] hasNextArgs = ReflectionLookup.packArgs();
                    Method hasNext = ReflectionLookup.resolveMethod(5277083953679258994L, key);
                    try {
                        current = hasNext.invoke(current, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean hasEntry = (Boolean) current;
                if (hasEntry) {
                    Object[] nextArgs = ReflectionLookup.packArgs();
                    Method next = ReflectionLookup.resolveMethod(5277000832552121147L, key);
                    try {
                        current = next.invoke(iterator, nextArgs);
                        break firstEntry;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                com.intellij.ide.o.P fallback = (com.intellij.ide.o.P) ReflectionLookup.resolveField(5310716689409891098L, key).get(this);
                if (key >= 0L && fallback == null) {
                    Object[] reportArgs = ReflectionLookup.packArgs(5);
                    Method report = ReflectionLookup.resolveMethod(5310374585766660396L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return fallback;
            }
            Q entry = (Q) current;
            Object[] resultArgs = ReflectionLookup.packArgs(entryKey);
            Method resultGetter = ReflectionLookup.resolveMethod(5267757026428473463L, key);
            com.intellij.ide.o.P result;
            try {
                result = (com.intellij.ide.o.P) resultGetter.invoke(entry, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0L && result == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(4);
                Method report = ReflectionLookup.resolveMethod(5310374585766660396L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public Deferred t_17(long key) {
        try {
            long scopeKey = key ^ 0x3a64217295abL;
            Object[] launchArgs = ReflectionLookup.pack(GlobalScope.INSTANCE, scopeKey, (Supplier<List>) () -> {
                try {
                    long seed = 59532767639233L;
                    long loadKey = seed ^ 0x79fe6f04da7cL;
                    long joinKey = seed ^ 0x31b933b046feL;
                    int[] flags = Q.t();
                    SmartList collected = new SmartList();
                    Object entries = ReflectionLookup.resolveField(-5251999835528988138L, seed).get(this);
                    Object[] valuesArgs = ReflectionLookup.packArgs();
                    Method valuesGetter = ReflectionLookup.resolveMethod(-5251863542497440345L, seed);
                    Object values;
                    try {
                        values = valuesGetter.invoke(entries, valuesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] iteratorArgs = ReflectionLookup.packArgs();
                    Method iteratorGetter = ReflectionLookup.resolveMethod(-5215643792663415852L, seed);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorGetter.invoke(values, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    while (true) {
                        Object[] hasNextArgs = ReflectionLookup.packArgs();
                        Method hasNext = ReflectionLookup.resolveMethod(-5218349933975000099L, seed);
                        boolean hasMore;
                        try {
                            hasMore = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasMore) {
                            break;
                        }
                        Object[] nextArgs = ReflectionLookup.packArgs();
                        Method next = ReflectionLookup.resolveMethod(-5218289006286058092L, seed);
                        Object nextEntry;
                        try {
                            nextEntry = next.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Q entry = (Q) nextEntry;
                        Object[] loadArgs = ReflectionLookup.packArgs(loadKey);
                        Method load = ReflectionLookup.resolveMethod(-5230453997913194151L, seed);
                        Deferred pending;
                        try {
                            pending = (Deferred) load.invoke(entry, loadArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] joinArgs = ReflectionLookup.packArgs(joinKey, pending);
                        Method join = ReflectionLookup.resolveMethod(-5258647362266292419L, seed);
                        try {
                            join.invoke(null, joinArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flags != null) {
                            return collected;
                        }
                        Object[] addArgs = ReflectionLookup.packArgs(pending.getCompleted());
                        Method add = ReflectionLookup.resolveMethod(-5229168298611933683L, seed);
                        try {
                            add.invoke(collected, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return collected;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method launch = ReflectionLookup.resolveMethod(7882394351744648164L, key);
            Deferred deferred;
            try {
                deferred = (Deferred) launch.invoke(null, launchArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0L && deferred == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(6);
                Method report = ReflectionLookup.resolveMethod(7881582975537475071L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return deferred;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void t(Future future, @NotNull long key, @NotNull com.intellij.ide.o.o.r callback) {
        try {
            if (key <= 0L) {
                return;
            }
            if (callback == null) {
                Object[] reportArgs = ReflectionLookup.packArgs(7);
                Method report = ReflectionLookup.resolveMethod(8676489508264179959L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            SwingUtilities.invokeLater(new oB(future, callback));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    static Iterator t(@NotNull char keyHigh, char keyMiddle, @NotNull Collection providers, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            int[] flags = Q.t();
            Object loaded;
            resolved:
            {
                loaded = providers;
                if (flags != null) {
                    break resolved;
                }
                if (loaded == null) {
                    Object[] reportArgs = ReflectionLookup.packArgs(8);
                    Method report = ReflectionLookup.resolveMethod(759769910874933781L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
                Object[] joinArgs = ReflectionLookup.packArgs();
                Method join = ReflectionLookup.resolveMethod(758842512550570434L, key);
                try {
                    loaded = join.invoke(enabledPluginRawList, joinArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            List plugins = (List) loaded;
            Object[] streamArgs = ReflectionLookup.packArgs();
            Method stream = ReflectionLookup.resolveMethod(756943306822312800L, key);
            Object providerStream;
            try {
                providerStream = stream.invoke(providers, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionLookup.pack((Function<com.intellij.ide.o.C.o, PluginId>) provider -> {
                try {
                    long seed = 79592264657239L;
                    long idKey = seed ^ 0x38f7bd4a6658L;
                    Object[] idArgs = ReflectionLookup.pack((char) (int) (idKey >>> 48),
                            (char) (int) (idKey << 16 >>> 48), (int) (idKey << 32 >>> 32));
                    Method idGetter = ReflectionLookup.resolveMethod(7535702360274863161L, seed);
                    try {
                        return (PluginId) idGetter.invoke(provider, idArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method map = ReflectionLookup.resolveMethod(761350391609102643L, key);
            Object providerIds;
            try {
                providerIds = map.invoke(providerStream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectorArgs = ReflectionLookup.packArgs();
            Method collectorFactory = ReflectionLookup.resolveMethod(759464137070830683L, key);
            Object collector;
            try {
                collector = collectorFactory.invoke(null, collectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectArgs = ReflectionLookup.packArgs(collector);
            Method collect = ReflectionLookup.resolveMethod(765440096498143604L, key);
            Object collected;
            try {
                collected = collect.invoke(providerIds, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Set knownIds = (Set) collected;
            ArrayList merged = new ArrayList<>(providers);
            Object[] iteratorArgs = ReflectionLookup.packArgs();
            Method iteratorGetter = ReflectionLookup.resolveMethod(720886856884342127L, key);
            Iterator pluginIterator;
            try {
                pluginIterator = (Iterator) iteratorGetter.invoke(plugins, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ReflectionLookup.packArgs();
                Method hasNext = ReflectionLookup.resolveMethod(721408116946507339L, key);
                boolean hasMore;
                try {
                    hasMore = (Boolean) hasNext.invoke(pluginIterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Iterator result = null;
                int exhausted;
                if (hasMore) {
                    result = pluginIterator;
                    exhausted = 0;
                } else {
                    exhausted = 1;
                }
                while (true) {
                    if (exhausted != 0) {
                        Object[] mergedArgs = ReflectionLookup.packArgs();
                        Method mergedIterator = ReflectionLookup.resolveMethod(720886856884342127L, key);
                        try {
                            result = (Iterator) mergedIterator.invoke(merged, mergedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (keyHigh < '\0') {
                            exhausted = 0;
                            continue;
                        }
                    } else if (keyHigh >= '\0' && flags == null) {
                        Object[] nextArgs = ReflectionLookup.packArgs();
                        Method next = ReflectionLookup.resolveMethod(721331811135582210L, key);
                        Object nextPlugin;
                        try {
                            nextPlugin = next.invoke(result, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) nextPlugin;
                        Object[] containsArgs = ReflectionLookup.packArgs(descriptor.getPluginId());
                        Method contains = ReflectionLookup.resolveMethod(762675754038809568L, key);
                        boolean known;
                        try {
                            known = (Boolean) contains.invoke(knownIds, containsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!known) {
                            String productCode = descriptor.getProductCode();
                            if (productCode != null) {
                                Object[] convertArgs = ReflectionLookup.packArgs(descriptor);
                                Method convert = ReflectionLookup.resolveMethod(764767913518028248L, key);
                                Object converted;
                                try {
                                    converted = convert.invoke(null, convertArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] addArgs = ReflectionLookup.packArgs(converted);
                                Method add = ReflectionLookup.resolveMethod(790387908511187867L, key);
                                try {
                                    add.invoke(merged, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        if (flags != null) {
                            exhausted = 1;
                            continue;
                        }
                        break;
                    }
                    if (keyMiddle > '\0' && result == null) {
                        Object[] reportArgs = ReflectionLookup.packArgs(9);
                        Method report = ReflectionLookup.resolveMethod(759769910874933781L, key);
                        try {
                            report.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds and throws the failure for a null value found at the given check site.
    private static void o(int site) {
        long seed = 44394403487650L;
        int[] flags = Q.t();
        String format;
        switch (site) {
            case 1:
            case 7:
            case 8:
                format = b(-1621466970 + -(char) -19960, 1621466970 + (char) -32107, (int) seed);
                break;
            default:
                format = b(-1621466970 + -(char) -19961, 1621466970 + (char) -30944, (int) seed);
                break;
        }
        int size;
        if (flags != null) {
            size = site;
        } else {
            switch (site) {
                case 1:
                case 7:
                case 8:
                    size = 3;
                    break;
                default:
                    size = 2;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (flags == null) {
            switch (site) {
                case 1:
                case 7:
                    args[0] = b(-1621466970 + -(char) -19954, -1621466970 + -(char) -19131, (int) seed);
                    break;
                case 8:
                    args[0] = b(-1621466970 + -(char) -19957, 1621466970 + (char) -13022, (int) seed);
                    break;
                default:
                    args[0] = b(-1621466970 + -(char) -19955, -1621466970 + -(char) -17893, (int) seed);
                    break;
            }
        }
        switch (site) {
            default:
                args[1] = b(-1621466970 + -(char) -19956, -1621466970 + -(char) -9039, (int) seed);
                if (flags == null) {
                    break;
                }
            case 1:
            case 7:
            case 8:
                args[1] = b(-1621466970 + -(char) -19951, -1621466970 + -(char) -30417, (int) seed);
                if (flags == null) {
                    break;
                }
            case 2:
            case 3:
                args[1] = b(-1621466970 + -(char) -19950, 1621466970 + (char) -31046, (int) seed);
                if (flags == null) {
                    break;
                }
            case 4:
            case 5:
                args[1] = b(-1621466970 + -(char) -19953, -1621466970 + -(char) -14636, (int) seed);
                if (flags == null) {
                    break;
                }
            case 6:
                args[1] = b(-1621466970 + -(char) -19952, 1621466970 + (char) -10342, (int) seed);
                if (flags == null) {
                    break;
                }
            case 9:
                args[1] = b(-1621466970 + -(char) -19947, 1621466970 + (char) -21691, (int) seed);
                break;
        }
        switch (site) {
            default:
                if (flags == null) {
                    break;
                }
            case 1:
                args[2] = b(-1621466970 + -(char) -19946, -1621466970 + -(char) -16552, (int) seed);
                if (flags == null) {
                    break;
                }
            case 7:
                args[2] = b(-1621466970 + -(char) -19949, 1621466970 + (char) -17561, (int) seed);
                if (flags == null) {
                    break;
                }
            case 8:
                args[2] = b(-1621466970 + -(char) -19948, 1621466970 + 29758, (int) seed);
                break;
        }
        String message = String.format(format, args);
        RuntimeException failure;
        switch (site) {
            case 1:
            case 7:
            case 8:
                failure = new IllegalArgumentException(message);
                break;
            default:
                failure = new IllegalStateException(message);
                break;
        }
        throw failure;
    }

    // Decrypts the string in the selected slot once and caches it.
    private static String b(int slot, int keyBits, int seed) {
        int index = (slot ^ seed ^ 0xfffff13f) & 0xffff;
        if (e[index] == null) {
            char[] chars = w.c[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 46; break;
                case 1: shift = 32; break;
                case 2: shift = 210; break;
                case 3: shift = 246; break;
                case 4: shift = 132; break;
                case 5: shift = 45; break;
                case 6: shift = 115; break;
                case 7: shift = 158; break;
                case 8: shift = 204; break;
                case 9: shift = 134; break;
                case 10: shift = 178; break;
                case 11: shift = 3; break;
                case 12: shift = 187; break;
                case 13: shift = 234; break;
                case 14: shift = 243; break;
                case 15: shift = 19; break;
                case 16: shift = 254; break;
                case 17: shift = 123; break;
                case 18: shift = 227; break;
                case 19: shift = 185; break;
                case 20: shift = 96; break;
                case 21: shift = 137; break;
                case 22: shift = 241; break;
                case 23: shift = 108; break;
                case 24: shift = 35; break;
                case 25: shift = 248; break;
                case 26: shift = 196; break;
                case 27: shift = 221; break;
                case 28: shift = 39; break;
                case 29: shift = 114; break;
                case 30: shift = 13; break;
                case 31: shift = 218; break;
                case 32: shift = 88; break;
                case 33: shift = 207; break;
                case 34: shift = 30; break;
                case 35: shift = 25; break;
                case 36: shift = 118; break;
                case 37: shift = 183; break;
                case 38: shift = 52; break;
                case 39: shift = 100; break;
                case 40: shift = 146; break;
                case 41: shift = 244; break;
                case 42: shift = 43; break;
                case 43: shift = 206; break;
                case 44: shift = 173; break;
                case 45: shift = 138; break;
                case 46: shift = 27; break;
                case 47: shift = 201; break;
                case 48: shift = 167; break;
                case 49: shift = 42; break;
                case 50: shift = 159; break;
                case 51: shift = 175; break;
                case 52: shift = 235; break;
                case 53: shift = 145; break;
                case 54: shift = 148; break;
                case 55: shift = 231; break;
                case 56: shift = 71; break;
                case 57: shift = 216; break;
                case 58: shift = 48; break;
                case 59: shift = 7; break;
                case 60: shift = 29; break;
                case 61: shift = 136; break;
                case 62: shift = 61; break;
                case 63: shift = 75; break;
                case 64: shift = 80; break;
                case 65: shift = 144; break;
                case 66: shift = 174; break;
                case 67: shift = 129; break;
                case 68: shift = 238; break;
                case 69: shift = 171; break;
                case 70: shift = 116; break;
                case 71: shift = 177; break;
                case 72: shift = 92; break;
                case 73: shift = 180; break;
                case 74: shift = 211; break;
                case 75: shift = 198; break;
                case 76: shift = 179; break;
                case 77: shift = 223; break;
                case 78: shift = 143; break;
                case 79: shift = 162; break;
                case 80: shift = 98; break;
                case 81: shift = 186; break;
                case 82: shift = 233; break;
                case 83: shift = 152; break;
                case 84: shift = 225; break;
                case 85: shift = 6; break;
                case 86: shift = 203; break;
                case 87: shift = 87; break;
                case 88: shift = 105; break;
                case 89: shift = 141; break;
                case 90: shift = 72; break;
                case 91: shift = 215; break;
                case 92: shift = 147; break;
                case 93: shift = 200; break;
                case 94: shift = 70; break;
                case 95: shift = 11; break;
                case 96: shift = 82; break;
                case 97: shift = 112; break;
                case 98: shift = 31; break;
                case 99: shift = 195; break;
                case 100: shift = 81; break;
                case 101: shift = 36; break;
                case 102: shift = 127; break;
                case 103: shift = 51; break;
                case 104: shift = 50; break;
                case 105: shift = 47; break;
                case 106: shift = 166; break;
                case 107: shift = 85; break;
                case 108: shift = 214; break;
                case 109: shift = 126; break;
                case 110: shift = 219; break;
                case 111: shift = 181; break;
                case 112: shift = 78; break;
                case 113: shift = 23; break;
                case 114: shift = 156; break;
                case 115: shift = 5; break;
                case 116: shift = 95; break;
                case 117: shift = 161; break;
                case 118: shift = 150; break;
                case 119: shift = 21; break;
                case 120: shift = 121; break;
                case 121: shift = 104; break;
                case 122: shift = 90; break;
                case 123: shift = 213; break;
                case 124: shift = 67; break;
                case 125: shift = 242; break;
                case 126: shift = 66; break;
                case 127: shift = 194; break;
                case 128: shift = 89; break;
                case 129: shift = 0; break;
                case 130: shift = 15; break;
                case 131: shift = 190; break;
                case 132: shift = 222; break;
                case 133: shift = 191; break;
                case 134: shift = 237; break;
                case 135: shift = 79; break;
                case 136: shift = 133; break;
                case 137: shift = 170; break;
                case 138: shift = 239; break;
                case 139: shift = 151; break;
                case 140: shift = 58; break;
                case 141: shift = 228; break;
                case 142: shift = 182; break;
                case 143: shift = 63; break;
                case 144: shift = 34; break;
                case 145: shift = 28; break;
                case 146: shift = 40; break;
                case 147: shift = 120; break;
                case 148: shift = 111; break;
                case 149: shift = 101; break;
                case 150: shift = 9; break;
                case 151: shift = 240; break;
                case 152: shift = 131; break;
                case 153: shift = 103; break;
                case 154: shift = 232; break;
                case 155: shift = 107; break;
                case 156: shift = 102; break;
                case 157: shift = 94; break;
                case 158: shift = 64; break;
                case 159: shift = 20; break;
                case 160: shift = 164; break;
                case 161: shift = 130; break;
                case 162: shift = 124; break;
                case 163: shift = 184; break;
                case 164: shift = 53; break;
                case 165: shift = 197; break;
                case 166: shift = 245; break;
                case 167: shift = 125; break;
                case 168: shift = 193; break;
                case 169: shift = 236; break;
                case 170: shift = 18; break;
                case 171: shift = 37; break;
                case 172: shift = 247; break;
                case 173: shift = 253; break;
                case 174: shift = 209; break;
                case 175: shift = 168; break;
                case 176: shift = 74; break;
                case 177: shift = 14; break;
                case 178: shift = 199; break;
                case 179: shift = 252; break;
                case 180: shift = 230; break;
                case 181: shift = 192; break;
                case 182: shift = 251; break;
                case 183: shift = 77; break;
                case 184: shift = 4; break;
                case 185: shift = 250; break;
                case 186: shift = 154; break;
                case 187: shift = 83; break;
                case 188: shift = 226; break;
                case 189: shift = 153; break;
                case 190: shift = 54; break;
                case 191: shift = 140; break;
                case 192: shift = 60; break;
                case 193: shift = 217; break;
                case 194: shift = 86; break;
                case 195: shift = 56; break;
                case 196: shift = 149; break;
                case 197: shift = 163; break;
                case 198: shift = 176; break;
                case 199: shift = 10; break;
                case 200: shift = 22; break;
                case 201: shift = 84; break;
                case 202: shift = 68; break;
                case 203: shift = 97; break;
                case 204: shift = 139; break;
                case 205: shift = 119; break;
                case 206: shift = 189; break;
                case 207: shift = 2; break;
                case 208: shift = 117; break;
                case 209: shift = 157; break;
                case 210: shift = 165; break;
                case 211: shift = 202; break;
                case 212: shift = 12; break;
                case 213: shift = 220; break;
                case 214: shift = 208; break;
                case 215: shift = 205; break;
                case 216: shift = 49; break;
                case 217: shift = 99; break;
                case 218: shift = 135; break;
                case 219: shift = 62; break;
                case 220: shift = 128; break;
                case 221: shift = 172; break;
                case 222: shift = 93; break;
                case 223: shift = 76; break;
                case 224: shift = 212; break;
                case 225: shift = 229; break;
                case 226: shift = 91; break;
                case 227: shift = 1; break;
                case 228: shift = 41; break;
                case 229: shift = 142; break;
                case 230: shift = 17; break;
                case 231: shift = 169; break;
                case 232: shift = 224; break;
                case 233: shift = 24; break;
                case 234: shift = 8; break;
                case 235: shift = 109; break;
                case 236: shift = 57; break;
                case 237: shift = 44; break;
                case 238: shift = 188; break;
                case 239: shift = 122; break;
                case 240: shift = 73; break;
                case 241: shift = 160; break;
                case 242: shift = 59; break;
                case 243: shift = 249; break;
                case 244: shift = 33; break;
                case 245: shift = 55; break;
                case 246: shift = 16; break;
                case 247: shift = 38; break;
                case 248: shift = 26; break;
                case 249: shift = 106; break;
                case 250: shift = 65; break;
                case 251: shift = 110; break;
                case 252: shift = 113; break;
                case 253: shift = 155; break;
                case 254: shift = 255; break;
                default: shift = 69; break;
            }
            int mixed = keyBits ^ seed;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            e[index] = new String(chars).intern();
        }
        return e[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
