package com.intellij.ide.codewithme.access;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.common.model.BaseModel;
import com.intellij.ide.codewithme.ClientHandle;
import com.intellij.ide.codewithme.DialogOwner;
import com.intellij.ide.codewithme.FlagHolder;
import com.intellij.ide.licensing.AssetLoadException;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.jetbrains.annotations.NotNull;

public final class Listener extends BaseModel implements DialogOwner {
    @NotNull
    private final String content;
    @NotNull
    private final String identifier;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    private final ClientHandle handle;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the encrypted string table into encryptedStrings
    static {
        String[] table = new String[14];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0006';
        int offset = -1;
        outer: while (true) {
            int mask = 90;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int mode = pass;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int position = 0;
                int limit = length;
                char[] buffer = chars;
                int currentMask = mask;
                int pending;
                if (length <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= position) {
                            String decoded = new String(buffer).intern();
                            switch (mode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        break;
                                    }
                                    encryptedStrings = table;
                                    decryptedStrings = new String[14];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        continue outer;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;
                            }
                            mask = 4;
                            offset++;
                            chunk = source.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorMask = currentMask;
                    char[] target = buffer;
                    int slot = position;
                    while (true) {
                        char[] out = target;
                        int outSlot = slot;
                        int outMask = xorMask;
                        char current = target[slot];
                        int step;
                        switch (position % 7) {
                            case 0:
                                step = 47;
                                break;
                            case 1:
                                step = 54;
                                break;
                            case 2:
                                step = 108;
                                break;
                            case 3:
                                step = 30;
                                break;
                            case 4:
                                step = 91;
                                break;
                            case 5:
                                step = 114;
                                break;
                            default:
                                step = 69;
                                break;
                        }
                        out[outSlot] = (char) (current ^ (outMask ^ step));
                        position++;
                        if (currentMask != 0) {
                            pending = 1;
                            break;
                        }
                        xorMask = currentMask;
                        target = buffer;
                        slot = currentMask;
                    }
                }
            }
        }
    }

    public Listener(@NotNull String content, @NotNull String identifier, @NotNull Date startDate, Date endDate,
            char keyHigh, char keyMid, int keyLow) throws AssetLoadException {
        super();
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long handleKey = key ^ 0x42d26795adcL;
        long queryKey = key ^ 0x563702627aebL;
        long errorKey = key ^ 0x732e752a6c35L;
        long parseKey = key ^ 0x69199763a56eL;
        long charKey = key ^ 0x63c93c7efec2L;
        long payloadKey = key ^ 0x3aca192a57d7L;
        long verifyKey = key ^ 0x5328e254175bL;
        int verifyHigh = (int) (verifyKey >>> 48);
        int verifyMid = (int) (verifyKey << 16 >>> 48);
        int verifyLow = (int) (verifyKey << 32 >>> 32);
        int[] flags = FlagHolder.flags();
        try {
            this.content = content;
            this.identifier = identifier;
            this.startDate = startDate;
            this.endDate = endDate;
            Object[] noArgs = ReflectionLookup.packArgs();
            Method seedMethod = ReflectionLookup.resolveMethod(-4961610661788055105L, key);
            long seed;
            try {
                seed = (Long) seedMethod.invoke(null, noArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Random random = new Random(seed);
            Object[] booleanArgs = ReflectionLookup.packArgs();
            Method randomMethod = ReflectionLookup.resolveMethod(-5098659307770676820L, key);
            int randomFlag;
            try {
                randomFlag = ((Boolean) randomMethod.invoke(random, booleanArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            randomCheck: {
                int rejectFlag;
                randomResolved: {
                    AssetLoadException failure;
                    try {
                        if (false) {
                            throw (AssetLoadException) null;
                        }
                        rejectFlag = randomFlag;
                        if (keyHigh < '\0' || flags != null) {
                            break randomResolved;
                        }
                        if (rejectFlag == 0) {
                            break randomCheck;
                        }
                    } catch (AssetLoadException error) {
                        try {
                            throw passThrough(error);
                        } catch (AssetLoadException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Boolean expected = Boolean.TRUE;
                        Class functionClass = Function.class;
                        Object[] factoryArgs = ReflectionLookup.pack(null, new Class[]{},
                                ReflectionLookup.resolveField(-5099153010019613955L, key).get(null));
                        Method factoryMethod = ReflectionLookup.resolveMethod(-5140078660934218946L, key);
                        Object factoryResult;
                        try {
                            factoryResult = factoryMethod.invoke(null, factoryArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Function function = (Function) functionClass.cast(factoryResult);
                        Object[] applyArgs = ReflectionLookup.packArgs(content);
                        Method applyMethod = ReflectionLookup.resolveMethod(-4915004493795974058L, key);
                        Object applied;
                        try {
                            applied = applyMethod.invoke(function, applyArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        ClientHandle appliedHandle = new ClientHandle(applied, handleKey);
                        Object[] queryArgs = ReflectionLookup.packArgs(new ValidityQuery(), queryKey);
                        Method queryMethod = ReflectionLookup.resolveMethod(-4971046081338251331L, key);
                        Object queryResult;
                        try {
                            queryResult = queryMethod.invoke(appliedHandle, queryArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        rejectFlag = expected.equals(queryResult) ? 1 : 0;
                        break randomResolved;
                    } catch (AssetLoadException error) {
                        failure = error;
                    }
                    throw passThrough(failure);
                }
                try {
                    if (rejectFlag != 0) {
                        throw new AssetLoadException("", errorKey);
                    }
                } catch (AssetLoadException error) {
                    throw passThrough(error);
                }
            }
            ClientHandle handle = new ClientHandle(content, handleKey);
            Object typeValue;
            typeRead: {
                validated: {
                    AssetLoadException failure;
                    try {
                        Object[] validArgs = ReflectionLookup.packArgs(new ValidityQuery(), queryKey);
                        Method validMethod = ReflectionLookup.resolveMethod(-4971046081338251331L, key);
                        try {
                            typeValue = (Object) validMethod.invoke(handle, validArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (flags != null) {
                            break typeRead;
                        }
                        if (typeValue == Boolean.TRUE) {
                            break validated;
                        }
                    } catch (AssetLoadException error) {
                        try {
                            throw passThrough(error);
                        } catch (AssetLoadException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw new AssetLoadException("", errorKey);
                    } catch (AssetLoadException error) {
                        failure = error;
                    }
                    throw passThrough(failure);
                }
                Object[] typeQueryArgs = ReflectionLookup.packArgs(new ValueQuery(), queryKey);
                Method typeQueryMethod = ReflectionLookup.resolveMethod(-4971046081338251331L, key);
                try {
                    typeValue = (Object) typeQueryMethod.invoke(handle, typeQueryArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            Object[] parseArgs = ReflectionLookup.packArgs(String.valueOf(typeValue), parseKey);
            Method parseMethod = ReflectionLookup.resolveMethod(-5099097225663607901L, key);
            Object parsed;
            try {
                parsed = parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] charArgs = ReflectionLookup.packArgs(charKey, parsed);
            Method charMethod = ReflectionLookup.resolveMethod(-5098991346735572542L, key);
            char typeCode;
            try {
                typeCode = (Character) charMethod.invoke(null, charArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            done: {
                int state;
                stateResolved: {
                    AssetLoadException flagFailure;
                    AssetLoadException checkFailure;
                    failed: {
                        int[] flagsCopy;
                        flagsRead: {
                            stateRead: {
                                signatureChecked: {
                                    AssetLoadException stateFailure;
                                    AssetLoadException signatureFailure;
                                    stateFailed: {
                                        AssetLoadException prefixFailure;
                                        prefixFailed: {
                                            AssetLoadException readFailure;
                                            readFailed: {
                                                try {
                                                    if (false) {
                                                        throw (AssetLoadException) null;
                                                    }
                                                    state = "".charAt(0);
                                                    flagsCopy = flags;
                                                    if (keyMid < '\0') {
                                                        break flagsRead;
                                                    }
                                                    if (flagsCopy != null) {
                                                        break stateRead;
                                                    }
                                                    if (state == typeCode) {
                                                        break signatureChecked;
                                                    }
                                                } catch (AssetLoadException error) {
                                                    try {
                                                        throw passThrough(error);
                                                    } catch (AssetLoadException rethrown) {
                                                        readFailure = rethrown;
                                                        break readFailed;
                                                    }
                                                }
                                                AssetLoadException verifyFailure;
                                                rejected: {
                                                    Object signatureValue;
                                                    signatureRead: {
                                                        int innerState;
                                                        innerStateRead: {
                                                            try {
                                                                if (false) {
                                                                    throw (AssetLoadException) null;
                                                                }
                                                                try {
                                                                    if (false) {
                                                                        throw (AssetLoadException) null;
                                                                    }
                                                                    innerState = "".charAt(0);
                                                                    if (keyMid < '\0' || flags != null) {
                                                                        break innerStateRead;
                                                                    }
                                                                } catch (AssetLoadException error) {
                                                                    readFailure = error;
                                                                    break readFailed;
                                                                }
                                                                if (innerState != typeCode) {
                                                                    break rejected;
                                                                }
                                                            } catch (AssetLoadException error) {
                                                                prefixFailure = error;
                                                                break prefixFailed;
                                                            }
                                                            try {
                                                                try {
                                                                    if (false) {
                                                                        throw (AssetLoadException) null;
                                                                    }
                                                                    signatureValue = Boolean.TRUE;
                                                                    if (flags != null) {
                                                                        break signatureRead;
                                                                    }
                                                                } catch (AssetLoadException error) {
                                                                    stateFailure = error;
                                                                    break stateFailed;
                                                                }
                                                                Object[] flagArgs = ReflectionLookup.packArgs(new FlagQuery(),
                                                                        queryKey);
                                                                Method flagMethod = ReflectionLookup.resolveMethod(-4971046081338251331L,
                                                                        key);
                                                                Object flagValue;
                                                                try {
                                                                    flagValue = flagMethod.invoke(handle, flagArgs);
                                                                } catch (InvocationTargetException invocation) {
                                                                    throw invocation.getTargetException();
                                                                }
                                                                innerState = ((Boolean) signatureValue).equals(flagValue) ? 1 : 0;
                                                            } catch (AssetLoadException error) {
                                                                signatureFailure = error;
                                                                throw passThrough(signatureFailure);
                                                            }
                                                        }
                                                        try {
                                                            if (innerState == 0) {
                                                                break rejected;
                                                            }
                                                            Object[] signatureArgs = ReflectionLookup.packArgs(new SignatureQuery(),
                                                                    queryKey);
                                                            Method signatureMethod = ReflectionLookup.resolveMethod(-4971046081338251331L,
                                                                    key);
                                                            try {
                                                                signatureValue = (Object) signatureMethod.invoke(handle, signatureArgs);
                                                            } catch (InvocationTargetException invocation) {
                                                                throw invocation.getTargetException();
                                                            }
                                                        } catch (AssetLoadException error) {
                                                            throw passThrough(error);
                                                        }
                                                    }
                                                    String signatureText = String.valueOf(signatureValue);
                                                    int separatorIndex;
                                                    indexRead: {
                                                        prefixFound: {
                                                            AssetLoadException startFailure;
                                                            try {
                                                                if (false) {
                                                                    throw (AssetLoadException) null;
                                                                }
                                                                separatorIndex = signatureText.startsWith(decryptString(228717150 + 30837,
                                                                        -228717150 - 3969, (int) key)) ? 1 : 0;
                                                                if (flags != null) {
                                                                    break indexRead;
                                                                }
                                                                if (separatorIndex != 0) {
                                                                    break prefixFound;
                                                                }
                                                            } catch (AssetLoadException error) {
                                                                try {
                                                                    throw passThrough(error);
                                                                } catch (AssetLoadException rethrown) {
                                                                    startFailure = rethrown;
                                                                    throw passThrough(startFailure);
                                                                }
                                                            }
                                                            try {
                                                                throw new AssetLoadException("", errorKey);
                                                            } catch (AssetLoadException error) {
                                                                startFailure = error;
                                                            }
                                                            throw passThrough(startFailure);
                                                        }
                                                        separatorIndex = signatureText.indexOf(58,
                                                                decryptString(228717150 + 30836, -228717150 + -(char) -29674,
                                                                (int) key).length());
                                                    }
                                                    int endIndex = separatorIndex;
                                                    try {
                                                        if (endIndex <= decryptString(228717150 + 30836, -228717150 + -(char) -29674,
                                                                (int) key).length()) {
                                                            throw new AssetLoadException("", errorKey);
                                                        }
                                                    } catch (AssetLoadException error) {
                                                        throw passThrough(error);
                                                    }
                                                    Object[] decoderArgs = ReflectionLookup.packArgs();
                                                    Method decoderMethod = ReflectionLookup.resolveMethod(-5098967381666106890L,
                                                            key);
                                                    Object decoder;
                                                    try {
                                                        decoder = decoderMethod.invoke(null, decoderArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                    Object[] decodeArgs = ReflectionLookup.packArgs(signatureText.substring(decryptString(228717150
                                                            + 30836, -228717150 + -(char) -29674, (int) key).length(), endIndex)
                                                            .getBytes(StandardCharsets.UTF_8));
                                                    Method decodeMethod = ReflectionLookup.resolveMethod(-4965636237330764931L,
                                                            key);
                                                    byte[] signatureBytes;
                                                    try {
                                                        signatureBytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                    SignedPayload payload = new SignedPayload(payloadKey, this, signatureBytes);
                                                    Object[] dataArgs = ReflectionLookup.packArgs();
                                                    Method dataMethod = ReflectionLookup.resolveMethod(-5098333295478870691L,
                                                            key);
                                                    String signedData;
                                                    try {
                                                        signedData = (String) dataMethod.invoke(null, dataArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                    Object[] verifyArgs = ReflectionLookup.pack(payload, (char) verifyHigh,
                                                            signedData.getBytes(StandardCharsets.UTF_8), (char) verifyMid, verifyLow);
                                                    Method verifyMethod = ReflectionLookup.resolveMethod(-5098274700021648087L,
                                                            key);
                                                    boolean verified;
                                                    try {
                                                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                    try {
                                                        if (keyMid >= '\0' && !verified) {
                                                            throw new AssetLoadException("", errorKey);
                                                        }
                                                    } catch (AssetLoadException error) {
                                                        throw passThrough(error);
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (AssetLoadException) null;
                                                        }
                                                        if (flags == null) {
                                                            break signatureChecked;
                                                        }
                                                    } catch (AssetLoadException error) {
                                                        verifyFailure = error;
                                                        throw passThrough(verifyFailure);
                                                    }
                                                }
                                                try {
                                                    throw new AssetLoadException("", errorKey);
                                                } catch (AssetLoadException error) {
                                                    verifyFailure = error;
                                                }
                                                throw passThrough(verifyFailure);
                                            }
                                            try {
                                                throw passThrough(readFailure);
                                            } catch (AssetLoadException error) {
                                                prefixFailure = error;
                                            }
                                        }
                                        try {
                                            throw passThrough(prefixFailure);
                                        } catch (AssetLoadException error) {
                                            stateFailure = error;
                                        }
                                    }
                                    try {
                                        throw passThrough(stateFailure);
                                    } catch (AssetLoadException error) {
                                        signatureFailure = error;
                                    }
                                    throw passThrough(signatureFailure);
                                }
                                state = randomFlag;
                            }
                            try {
                                if (false) {
                                    throw (AssetLoadException) null;
                                }
                                if (keyMid < '\0') {
                                    break stateResolved;
                                }
                                flagsCopy = flags;
                            } catch (AssetLoadException error) {
                                flagFailure = error;
                                break failed;
                            }
                        }
                        try {
                            if (false) {
                                throw (AssetLoadException) null;
                            }
                            if (flagsCopy != null) {
                                break stateResolved;
                            }
                            if (state != 0) {
                                break done;
                            }
                        } catch (AssetLoadException error) {
                            flagFailure = error;
                            break failed;
                        }
                        try {
                            Boolean expected = Boolean.TRUE;
                            Class functionClass = Function.class;
                            Object[] factoryArgs = ReflectionLookup.pack(null, new Class[]{},
                                    ReflectionLookup.resolveField(-5099153010019613955L, key).get(null));
                            Method factoryMethod = ReflectionLookup.resolveMethod(-5140078660934218946L, key);
                            Object factoryResult;
                            try {
                                factoryResult = factoryMethod.invoke(null, factoryArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Function function = (Function) functionClass.cast(factoryResult);
                            Object[] applyArgs = ReflectionLookup.packArgs(content);
                            Method applyMethod = ReflectionLookup.resolveMethod(-4915004493795974058L, key);
                            Object applied;
                            try {
                                applied = applyMethod.invoke(function, applyArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            ClientHandle appliedHandle = new ClientHandle(applied, handleKey);
                            Object[] queryArgs = ReflectionLookup.packArgs(new ValidityQuery(), queryKey);
                            Method queryMethod = ReflectionLookup.resolveMethod(-4971046081338251331L, key);
                            Object queryResult;
                            try {
                                queryResult = queryMethod.invoke(appliedHandle, queryArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            state = expected.equals(queryResult) ? 1 : 0;
                            break stateResolved;
                        } catch (AssetLoadException error) {
                            checkFailure = error;
                            throw passThrough(checkFailure);
                        }
                    }
                    try {
                        throw passThrough(flagFailure);
                    } catch (AssetLoadException error) {
                        checkFailure = error;
                    }
                    throw passThrough(checkFailure);
                }
                try {
                    if (state != 0) {
                        throw new AssetLoadException("", errorKey);
                    }
                } catch (AssetLoadException error) {
                    throw passThrough(error);
                }
            }
            this.handle = handle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public String getContent(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            try {
                String value = (String) ReflectionLookup.resolveField(-8387029764840375420L, key).get(this);
                return value;
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public ClientHandle getHandle(long key) {
        try {
            try {
                ClientHandle value = (ClientHandle) ReflectionLookup.resolveField(-1204431920518685666L, key).get(this);
                return value;
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public String getIdentifier(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            try {
                String value = (String) ReflectionLookup.resolveField(-2162117445555849141L, key).get(this);
                return value;
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Date getStartDate(long key) {
        try {
            try {
                Date date = (Date) ReflectionLookup.resolveField(-2608280722176660464L, key).get(this);
                return date;
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean verify(long key) {
        try {
            Object[] args = ReflectionLookup.packArgs(key ^ 0x36ecd1af11baL, true);
            Method method = ReflectionLookup.resolveMethod(6736244308869495490L, key);
            try {
                return (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean verify(long key, boolean option) {
        try {
            long contentKey = key ^ 0xcb91dafad3fL;
            int contentHigh = (int) (contentKey >>> 48);
            int contentMid = (int) (contentKey << 16 >>> 48);
            int contentLow = (int) (contentKey << 32 >>> 32);
            long requestKey = key ^ 0x7f57006da273L;
            long checkKey = key ^ 0x785d64188f1bL;
            int[] flags = FlagHolder.flags();
            try {
                Boolean expected = Boolean.TRUE;
                Object target = ReflectionLookup.resolveField(5534832046209712025L, key).get(this);
                Object[] args = ReflectionLookup.pack((char) contentHigh, (char) contentMid, contentLow);
                Method method = ReflectionLookup.resolveMethod(5534416796728866922L, key);
                String value;
                try {
                    value = (String) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object[] checkArgs = ReflectionLookup.packArgs(new CheckRequest(value, requestKey,
                        (Date) ReflectionLookup.resolveField(5534911630549891858L, key).get(this),
                        (Date) ReflectionLookup.resolveField(5534468261235480360L, key).get(this), option), checkKey);
                Method checkMethod = ReflectionLookup.resolveMethod(5689002386300244557L, key);
                Object result;
                try {
                    result = checkMethod.invoke(target, checkArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                boolean accepted = expected.equals(result);
                if (flags == null) {
                    accepted = !accepted;
                }
                return accepted;
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Date requestDate(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long contentKey = key ^ 0x7772044962e2L;
            int contentHigh = (int) (contentKey >>> 48);
            int contentMid = (int) (contentKey << 16 >>> 48);
            int contentLow = (int) (contentKey << 32 >>> 32);
            long requestKey = key ^ 0x4d99064fe3adL;
            long queryKey = key ^ 0x3967dfe40c6L;
            Object target = ReflectionLookup.resolveField(-9001895619540684732L, key).get(this);
            Object[] args = ReflectionLookup.pack((char) contentHigh, (char) contentMid, contentLow);
            Method method = ReflectionLookup.resolveMethod(-9001770922379806793L, key);
            String value;
            try {
                value = (String) method.invoke(this, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] requestArgs = ReflectionLookup.packArgs(new DateRequest(requestKey, value), queryKey);
            Method requestMethod = ReflectionLookup.resolveMethod(-9138333281045946992L, key);
            Object result;
            try {
                result = requestMethod.invoke(target, requestArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            return (Date) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getLabel(long key) {
        try {
            Object[] args = ReflectionLookup.packArgs(key ^ 0x6e6aefb6be83L);
            Method method = ReflectionLookup.resolveMethod(8895498820259221020L, key);
            try {
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private char readTypeCode(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long handleKey = key ^ 0xfb436291783L;
            long queryKey = key ^ 0x240e32a13b1fL;
            long parseKey = key ^ 0x1b20a7a0e49aL;
            long charKey = key ^ 0x388d630fe349L;
            Object[] args = ReflectionLookup.packArgs(handleKey);
            Method method = ReflectionLookup.resolveMethod(-536443927149764042L, key);
            Object target;
            try {
                target = method.invoke(this, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] queryArgs = ReflectionLookup.packArgs(new ValueQuery(), queryKey);
            Method queryMethod = ReflectionLookup.resolveMethod(-362757662024194487L, key);
            Object value;
            try {
                value = queryMethod.invoke(target, queryArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] parseArgs = ReflectionLookup.packArgs(String.valueOf(value), parseKey);
            Method parseMethod = ReflectionLookup.resolveMethod(-520117172997502377L, key);
            Object parsed;
            try {
                parsed = parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] charArgs = ReflectionLookup.packArgs(parsed, charKey);
            Method charMethod = ReflectionLookup.resolveMethod(-519339169744844436L, key);
            try {
                return (Character) charMethod.invoke(null, charArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isTypeE(long key) {
        try {
            long codeKey = key ^ 0x43a6168584a2L;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            try {
                Object[] args = ReflectionLookup.pack((char) codeHigh, (char) codeMid, codeLow);
                Method method = ReflectionLookup.resolveMethod(8963946293724146334L, key);
                char code;
                try {
                    code = (Character) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (flags == null) {
                    code = code == 'E' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException error) {
                try {
                    throw passThrough(error);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isTypeF(long key) {
        try {
            long codeKey = key ^ 0x112a4cf24eeaL;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            try {
                Object[] args = ReflectionLookup.pack((char) codeHigh, (char) codeMid, codeLow);
                Method method = ReflectionLookup.resolveMethod(-5319306252681174826L, key);
                char code;
                try {
                    code = (Character) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (flags == null) {
                    code = code == 'F' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException error) {
                try {
                    throw passThrough(error);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isStateSet(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long queryKey = key ^ 0x7170c6e03222L;
            Boolean expected = Boolean.TRUE;
            Object target = ReflectionLookup.resolveField(-1011439344231152992L, key).get(this);
            Object[] args = ReflectionLookup.packArgs(new StateQuery(), queryKey);
            Method method = ReflectionLookup.resolveMethod(-879771295582113932L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            return expected.equals(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isTypeP(long key) {
        try {
            long codeKey = key ^ 0x3f71cbb7c679L;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            try {
                Object[] args = ReflectionLookup.pack((char) codeHigh, (char) codeMid, codeLow);
                Method method = ReflectionLookup.resolveMethod(4520815225886812229L, key);
                char code;
                try {
                    code = (Character) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (flags == null) {
                    code = code == 'P' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException error) {
                try {
                    throw passThrough(error);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isTypeL(long key) {
        try {
            long codeKey = key ^ 0x11e3c3f0ba25L;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            try {
                Object[] args = ReflectionLookup.pack((char) codeHigh, (char) codeMid, codeLow);
                Method method = ReflectionLookup.resolveMethod(4819141790389916697L, key);
                char code;
                try {
                    code = (Character) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (flags == null) {
                    code = code == 'L' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException error) {
                try {
                    throw passThrough(error);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isTypeO(long key) {
        try {
            long codeKey = key ^ 0x67f6c2f1f01fL;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            int[] flags = FlagHolder.flags();
            try {
                Object[] args = ReflectionLookup.pack((char) codeHigh, (char) codeMid, codeLow);
                Method method = ReflectionLookup.resolveMethod(638229090413780515L, key);
                char code;
                try {
                    code = (Character) method.invoke(this, args);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (flags == null) {
                    code = code == 'O' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException error) {
                try {
                    throw passThrough(error);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getNumber(char keyHigh, char keyMid, int keyLow) {
        return 0;
    }

    @Override
    public Date getParsedDate(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long queryKey = key ^ 0x46996165b1b9L;
            long parseKey = key ^ 0x2497d8a9e4e8L;
            int[] flags = FlagHolder.flags();
            Object target = ReflectionLookup.resolveField(8245407776604029243L, key).get(this);
            Object[] args = ReflectionLookup.packArgs(new ValueQuery(), queryKey);
            Method method = ReflectionLookup.resolveMethod(8093350350238231791L, key);
            Object value;
            try {
                value = method.invoke(target, args);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] parseArgs = ReflectionLookup.packArgs(parseKey, String.valueOf(value));
            Method parseMethod = ReflectionLookup.resolveMethod(8245214765309111904L, key);
            Date date;
            int[] flagsCopy;
            try {
                date = (Date) parseMethod.invoke(null, parseArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Date result;
            try {
                result = date;
                if (flagsCopy != null) {
                    return result;
                }
            } catch (IllegalArgumentException error) {
                throw passThrough(error);
            }
            result = result != null ? date : new Date();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Exception passThrough(Exception error) {
        return error;
    }

    // Decodes and caches the table entry selected by id and key
    private static String decryptString(int id, int salt, int key) {
        int index = (id ^ key ^ 0xffffd0aa) & 0xffff;
        if (Listener.decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 22;
                    break;
                case 1:
                    seed = 100;
                    break;
                case 2:
                    seed = 155;
                    break;
                case 3:
                    seed = 47;
                    break;
                case 4:
                    seed = 97;
                    break;
                case 5:
                    seed = 36;
                    break;
                case 6:
                    seed = 211;
                    break;
                case 7:
                    seed = 64;
                    break;
                case 8:
                    seed = 51;
                    break;
                case 9:
                    seed = 28;
                    break;
                case 10:
                    seed = 197;
                    break;
                case 11:
                    seed = 247;
                    break;
                case 12:
                    seed = 0;
                    break;
                case 13:
                    seed = 112;
                    break;
                case 14:
                    seed = 14;
                    break;
                case 15:
                    seed = 225;
                    break;
                case 16:
                    seed = 203;
                    break;
                case 17:
                    seed = 48;
                    break;
                case 18:
                    seed = 162;
                    break;
                case 19:
                    seed = 169;
                    break;
                case 20:
                    seed = 15;
                    break;
                case 21:
                    seed = 195;
                    break;
                case 22:
                    seed = 219;
                    break;
                case 23:
                    seed = 224;
                    break;
                case 24:
                    seed = 254;
                    break;
                case 25:
                    seed = 187;
                    break;
                case 26:
                    seed = 153;
                    break;
                case 27:
                    seed = 199;
                    break;
                case 28:
                    seed = 93;
                    break;
                case 29:
                    seed = 142;
                    break;
                case 30:
                    seed = 9;
                    break;
                case 31:
                    seed = 5;
                    break;
                case 32:
                    seed = 119;
                    break;
                case 33:
                    seed = 107;
                    break;
                case 34:
                    seed = 56;
                    break;
                case 35:
                    seed = 25;
                    break;
                case 36:
                    seed = 189;
                    break;
                case 37:
                    seed = 176;
                    break;
                case 38:
                    seed = 165;
                    break;
                case 39:
                    seed = 24;
                    break;
                case 40:
                    seed = 78;
                    break;
                case 41:
                    seed = 67;
                    break;
                case 42:
                    seed = 50;
                    break;
                case 43:
                    seed = 125;
                    break;
                case 44:
                    seed = 235;
                    break;
                case 45:
                    seed = 174;
                    break;
                case 46:
                    seed = 159;
                    break;
                case 47:
                    seed = 231;
                    break;
                case 48:
                    seed = 207;
                    break;
                case 49:
                    seed = 160;
                    break;
                case 50:
                    seed = 13;
                    break;
                case 51:
                    seed = 74;
                    break;
                case 52:
                    seed = 163;
                    break;
                case 53:
                    seed = 131;
                    break;
                case 54:
                    seed = 85;
                    break;
                case 55:
                    seed = 84;
                    break;
                case 56:
                    seed = 204;
                    break;
                case 57:
                    seed = 173;
                    break;
                case 58:
                    seed = 71;
                    break;
                case 59:
                    seed = 251;
                    break;
                case 60:
                    seed = 149;
                    break;
                case 61:
                    seed = 180;
                    break;
                case 62:
                    seed = 111;
                    break;
                case 63:
                    seed = 122;
                    break;
                case 64:
                    seed = 252;
                    break;
                case 65:
                    seed = 129;
                    break;
                case 66:
                    seed = 1;
                    break;
                case 67:
                    seed = 59;
                    break;
                case 68:
                    seed = 223;
                    break;
                case 69:
                    seed = 164;
                    break;
                case 70:
                    seed = 79;
                    break;
                case 71:
                    seed = 192;
                    break;
                case 72:
                    seed = 62;
                    break;
                case 73:
                    seed = 124;
                    break;
                case 74:
                    seed = 110;
                    break;
                case 75:
                    seed = 42;
                    break;
                case 76:
                    seed = 246;
                    break;
                case 77:
                    seed = 150;
                    break;
                case 78:
                    seed = 113;
                    break;
                case 79:
                    seed = 40;
                    break;
                case 80:
                    seed = 206;
                    break;
                case 81:
                    seed = 41;
                    break;
                case 82:
                    seed = 57;
                    break;
                case 83:
                    seed = 135;
                    break;
                case 84:
                    seed = 33;
                    break;
                case 85:
                    seed = 32;
                    break;
                case 86:
                    seed = 237;
                    break;
                case 87:
                    seed = 105;
                    break;
                case 88:
                    seed = 222;
                    break;
                case 89:
                    seed = 2;
                    break;
                case 90:
                    seed = 193;
                    break;
                case 91:
                    seed = 10;
                    break;
                case 92:
                    seed = 137;
                    break;
                case 93:
                    seed = 191;
                    break;
                case 94:
                    seed = 60;
                    break;
                case 95:
                    seed = 234;
                    break;
                case 96:
                    seed = 73;
                    break;
                case 97:
                    seed = 76;
                    break;
                case 98:
                    seed = 138;
                    break;
                case 99:
                    seed = 80;
                    break;
                case 100:
                    seed = 242;
                    break;
                case 101:
                    seed = 188;
                    break;
                case 102:
                    seed = 161;
                    break;
                case 103:
                    seed = 31;
                    break;
                case 104:
                    seed = 17;
                    break;
                case 105:
                    seed = 127;
                    break;
                case 106:
                    seed = 53;
                    break;
                case 107:
                    seed = 65;
                    break;
                case 108:
                    seed = 152;
                    break;
                case 109:
                    seed = 198;
                    break;
                case 110:
                    seed = 20;
                    break;
                case 111:
                    seed = 205;
                    break;
                case 112:
                    seed = 196;
                    break;
                case 113:
                    seed = 144;
                    break;
                case 114:
                    seed = 184;
                    break;
                case 115:
                    seed = 147;
                    break;
                case 116:
                    seed = 228;
                    break;
                case 117:
                    seed = 89;
                    break;
                case 118:
                    seed = 172;
                    break;
                case 119:
                    seed = 120;
                    break;
                case 120:
                    seed = 166;
                    break;
                case 121:
                    seed = 26;
                    break;
                case 122:
                    seed = 54;
                    break;
                case 123:
                    seed = 55;
                    break;
                case 124:
                    seed = 230;
                    break;
                case 125:
                    seed = 6;
                    break;
                case 126:
                    seed = 8;
                    break;
                case 127:
                    seed = 39;
                    break;
                case 128:
                    seed = 11;
                    break;
                case 129:
                    seed = 221;
                    break;
                case 130:
                    seed = 98;
                    break;
                case 131:
                    seed = 106;
                    break;
                case 132:
                    seed = 52;
                    break;
                case 133:
                    seed = 88;
                    break;
                case 134:
                    seed = 226;
                    break;
                case 135:
                    seed = 99;
                    break;
                case 136:
                    seed = 238;
                    break;
                case 137:
                    seed = 72;
                    break;
                case 138:
                    seed = 19;
                    break;
                case 139:
                    seed = 128;
                    break;
                case 140:
                    seed = 45;
                    break;
                case 141:
                    seed = 35;
                    break;
                case 142:
                    seed = 250;
                    break;
                case 143:
                    seed = 104;
                    break;
                case 144:
                    seed = 190;
                    break;
                case 145:
                    seed = 92;
                    break;
                case 146:
                    seed = 126;
                    break;
                case 147:
                    seed = 227;
                    break;
                case 148:
                    seed = 3;
                    break;
                case 149:
                    seed = 86;
                    break;
                case 150:
                    seed = 94;
                    break;
                case 151:
                    seed = 130;
                    break;
                case 152:
                    seed = 245;
                    break;
                case 153:
                    seed = 117;
                    break;
                case 154:
                    seed = 30;
                    break;
                case 155:
                    seed = 171;
                    break;
                case 156:
                    seed = 37;
                    break;
                case 157:
                    seed = 63;
                    break;
                case 158:
                    seed = 214;
                    break;
                case 159:
                    seed = 133;
                    break;
                case 160:
                    seed = 69;
                    break;
                case 161:
                    seed = 143;
                    break;
                case 162:
                    seed = 29;
                    break;
                case 163:
                    seed = 194;
                    break;
                case 164:
                    seed = 44;
                    break;
                case 165:
                    seed = 96;
                    break;
                case 166:
                    seed = 201;
                    break;
                case 167:
                    seed = 101;
                    break;
                case 168:
                    seed = 18;
                    break;
                case 169:
                    seed = 38;
                    break;
                case 170:
                    seed = 181;
                    break;
                case 171:
                    seed = 255;
                    break;
                case 172:
                    seed = 170;
                    break;
                case 173:
                    seed = 249;
                    break;
                case 174:
                    seed = 141;
                    break;
                case 175:
                    seed = 83;
                    break;
                case 176:
                    seed = 109;
                    break;
                case 177:
                    seed = 102;
                    break;
                case 178:
                    seed = 168;
                    break;
                case 179:
                    seed = 241;
                    break;
                case 180:
                    seed = 182;
                    break;
                case 181:
                    seed = 77;
                    break;
                case 182:
                    seed = 4;
                    break;
                case 183:
                    seed = 103;
                    break;
                case 184:
                    seed = 146;
                    break;
                case 185:
                    seed = 154;
                    break;
                case 186:
                    seed = 139;
                    break;
                case 187:
                    seed = 216;
                    break;
                case 188:
                    seed = 243;
                    break;
                case 189:
                    seed = 208;
                    break;
                case 190:
                    seed = 90;
                    break;
                case 191:
                    seed = 229;
                    break;
                case 192:
                    seed = 202;
                    break;
                case 193:
                    seed = 114;
                    break;
                case 194:
                    seed = 136;
                    break;
                case 195:
                    seed = 46;
                    break;
                case 196:
                    seed = 58;
                    break;
                case 197:
                    seed = 87;
                    break;
                case 198:
                    seed = 134;
                    break;
                case 199:
                    seed = 121;
                    break;
                case 200:
                    seed = 115;
                    break;
                case 201:
                    seed = 232;
                    break;
                case 202:
                    seed = 61;
                    break;
                case 203:
                    seed = 239;
                    break;
                case 204:
                    seed = 95;
                    break;
                case 205:
                    seed = 185;
                    break;
                case 206:
                    seed = 21;
                    break;
                case 207:
                    seed = 123;
                    break;
                case 208:
                    seed = 66;
                    break;
                case 209:
                    seed = 179;
                    break;
                case 210:
                    seed = 217;
                    break;
                case 211:
                    seed = 240;
                    break;
                case 212:
                    seed = 236;
                    break;
                case 213:
                    seed = 43;
                    break;
                case 214:
                    seed = 34;
                    break;
                case 215:
                    seed = 116;
                    break;
                case 216:
                    seed = 178;
                    break;
                case 217:
                    seed = 158;
                    break;
                case 218:
                    seed = 175;
                    break;
                case 219:
                    seed = 7;
                    break;
                case 220:
                    seed = 244;
                    break;
                case 221:
                    seed = 167;
                    break;
                case 222:
                    seed = 27;
                    break;
                case 223:
                    seed = 151;
                    break;
                case 224:
                    seed = 140;
                    break;
                case 225:
                    seed = 23;
                    break;
                case 226:
                    seed = 157;
                    break;
                case 227:
                    seed = 220;
                    break;
                case 228:
                    seed = 212;
                    break;
                case 229:
                    seed = 132;
                    break;
                case 230:
                    seed = 218;
                    break;
                case 231:
                    seed = 186;
                    break;
                case 232:
                    seed = 16;
                    break;
                case 233:
                    seed = 156;
                    break;
                case 234:
                    seed = 253;
                    break;
                case 235:
                    seed = 215;
                    break;
                case 236:
                    seed = 68;
                    break;
                case 237:
                    seed = 145;
                    break;
                case 238:
                    seed = 209;
                    break;
                case 239:
                    seed = 75;
                    break;
                case 240:
                    seed = 81;
                    break;
                case 241:
                    seed = 12;
                    break;
                case 242:
                    seed = 49;
                    break;
                case 243:
                    seed = 200;
                    break;
                case 244:
                    seed = 177;
                    break;
                case 245:
                    seed = 248;
                    break;
                case 246:
                    seed = 82;
                    break;
                case 247:
                    seed = 108;
                    break;
                case 248:
                    seed = 210;
                    break;
                case 249:
                    seed = 183;
                    break;
                case 250:
                    seed = 91;
                    break;
                case 251:
                    seed = 233;
                    break;
                case 252:
                    seed = 148;
                    break;
                case 253:
                    seed = 118;
                    break;
                case 254:
                    seed = 213;
                    break;
                default:
                    seed = 70;
                    break;
            }
            int shift = seed;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int slot = position;
                char current = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[slot] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            Listener.decryptedStrings[index] = new String(chars).intern();
        }
        return Listener.decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
