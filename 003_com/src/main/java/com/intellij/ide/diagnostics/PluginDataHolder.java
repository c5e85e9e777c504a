package com.intellij.ide.diagnostics;

import com.intellij.ide.channel.AgreementHolder;
import com.intellij.account.internal.flow.ReflectionException;
import com.intellij.ide.codewithme.AssetException;
import com.intellij.ide.codewithme.AssetSource;
import com.intellij.ide.codewithme.ModalityAware;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public class PluginDataHolder implements AssetSource {
    private AgreementHolder data;

    // Access key used by the no-argument constructor, split into high char, middle char and low int
    private static final long DEFAULT_KEY = 0x7b7e63654557L ^ 0x78fa094db798L;

    public PluginDataHolder() {
        this((char) (int) (DEFAULT_KEY >>> 48), null, (char) (int) (DEFAULT_KEY << 16 >>> 48),
                (int) (DEFAULT_KEY << 32 >>> 32));
    }

    public PluginDataHolder(@Nullable char keyHigh, @Nullable AgreementHolder value, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            ReflectionLookup.resolveField(-678275735317780122L, key).set(this, value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean fileExists(long key) {
        try {
            try {
                return (AgreementHolder) ReflectionLookup.resolveField(-7113695882857905481L, key).get(this) != null;
            } catch (ReflectionException e) {
                throw passThrough(e);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean deleteFile(long key) {
        try {
            Object[] args = ReflectionLookup.packArgs(key ^ 0x769c5c22198aL);
            Method method = ReflectionLookup.resolveMethod(-8877290765729512428L, key);
            boolean booleanValue;
            try {
                booleanValue = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean result = booleanValue;
            ReflectionLookup.resolveField(-8877327326950810819L, key).set(this, null);
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void writeToFile(AgreementHolder value, char keyHigh, char keyMid, int keyLow) throws AssetException {
        try {
            ReflectionLookup.resolveField(1241931284208488140L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).set(this, value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @Nullable
    public AgreementHolder loadState(long key) {
        try {
            return (AgreementHolder) ReflectionLookup.resolveField(4947000398629788503L, key).get(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @Nullable
    public ModalityAware lookupConfig(long key) {
        try {
            String[] names = ClassHandle.getNames();
            AgreementHolder value = (AgreementHolder) ReflectionLookup.resolveField(4754428186933616139L, key)
                    .get(this);
            // Without names the value is only returned when it has the expected type
            if (names == null && !(value instanceof ModalityAware)) {
                return null;
            }
            return (ModalityAware) value;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static ReflectionException passThrough(ReflectionException exception) {
        return exception;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
