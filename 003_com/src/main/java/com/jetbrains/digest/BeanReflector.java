package com.jetbrains.digest;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import org.jetbrains.annotations.Nullable;

public class BeanReflector {

    private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> forbiddenNames;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table and the initial set of names
    static {
        try {
            long seed = 77442611706569L;
            String[] decoded = new String[10];
            int count = 0;
            String data = "";
            int length = "".length();
            char chunkLength = '\u0016';
            int position = -1;
            outer:
            while (true) {
                int key = 104;
                position++;
                String chunk = data.substring(position, position + chunkLength);
                int stage = -1;
                while (true) {
                    char[] chars = chunk.toCharArray();
                    int index = 0;
                    do {
                        int mix;
                        switch (index % 7) {
                            case 0:
                                mix = 25;
                                break;
                            case 1:
                                mix = 127;
                                break;
                            case 2:
                                mix = 48;
                                break;
                            case 3:
                                mix = 62;
                                break;
                            case 4:
                                mix = 118;
                                break;
                            case 5:
                                mix = 42;
                                break;
                            default:
                                mix = 93;
                                break;
                        }
                        chars[index] = (char) (chars[index] ^ (key ^ mix));
                        index++;
                    } while (index < chars.length);
                    String value = new String(chars).intern();
                    decoded[count++] = value;
                    position += chunkLength;
                    if (position < length) {
                        chunkLength = data.charAt(position);
                        if (stage != 0) {
                            continue outer;
                        }
                    } else {
                        if (stage == 0) {
                            break outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u0007';
                        position = -1;
                    }
                    key = 26;
                    position++;
                    chunk = data.substring(position, position + chunkLength);
                    stage = 0;
                }
            }
            encodedStrings = decoded;
            decodedStrings = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet<String> initialNames = new HashSet<>(Arrays.asList(new String[]{
                    decodeString(-56360100 - 7376, 56360100 + 23887, (int) seed),
                    decodeString(-56360100 - 7375, -56360100 - 1452, (int) seed),
                    decodeString(-56360100 - 7374, 56360100 + 14255, (int) seed),
                    decodeString(-56360100 - 7373, 56360100 + 9695, (int) seed),
                    decodeString(-56360100 - 7388, 56360100 + 6046, (int) seed),
                    decodeString(-56360100 - 7387, -56360100 - 3326, (int) seed)}));
            ReflectionLookup.resolveField(8723175698244619175L, seed).set(null, initialNames);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static boolean containsName(long seed, String name) {
        try {
            return ((Set) ReflectionLookup.resolveField(1930571683864881251L, seed).get(null)).contains(name);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static List getProperties(Class type, long seed) {
        try {
            long loadKey = seed ^ 0x711fd3a314e5L;
            String[] keys = AgreementException.keys();
            List cached = (List) ((ConcurrentHashMap) ReflectionLookup.resolveField(4289631918135582172L, seed)
                    .get(null)).get(type);
            if (keys == null || cached != null) {
                return cached;
            }
            Object[] arguments = ReflectionLookup.packArgs(type, loadKey);
            Method method = ReflectionLookup.resolveMethod(4289722053897473920L, seed);
            List loaded;
            try {
                loaded = (List) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((ConcurrentHashMap) ReflectionLookup.resolveField(4289631918135582172L, seed).get(null)).put(type, loaded);
            return loaded;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static List loadProperties(Class type, long seed) {
        try {
            long excludeKey = seed ^ 0x2c0f141f35a8L;
            long propertyKey = seed ^ 0x184c8a11c041L;
            String[] keys = AgreementException.keys();
            try {
                ArrayList<PropertyInfo> list = new ArrayList<>();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int index = 0;
                do {
                    if (index >= descriptors.length) {
                        return list;
                    }
                    PropertyDescriptor descriptor = descriptors[index];
                    String name = descriptor.getName();
                    Object[] arguments = ReflectionLookup.packArgs(excludeKey, name);
                    Method method = ReflectionLookup.resolveMethod(3417447503026277684L, seed);
                    boolean excluded;
                    try {
                        excluded = (Boolean) method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (keys != null) {
                        if (!excluded) {
                            list.add(new PropertyInfo(name, descriptor.getPropertyType(),
                                    descriptor.getReadMethod(), descriptor.getWriteMethod(), propertyKey));
                        } else if (seed < 0L) {
                            continue;
                        }
                    }
                    index++;
                } while (keys != null);
                return list;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    private static MethodHandle findMethodHandle(char high, char middle, Class type, int low)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
            String[] keys = AgreementException.keys();
            try {
                ConcurrentHashMap cache = (ConcurrentHashMap) ReflectionLookup.resolveField(-664911134222611205L, key)
                        .get(null);
                if (keys == null) {
                    return (MethodHandle) cache.get(type);
                }
                if (cache.containsKey(type)) {
                    cache = (ConcurrentHashMap) ReflectionLookup.resolveField(-664911134222611205L, key).get(null);
                    return (MethodHandle) cache.get(type);
                }
            } catch (ReflectiveOperationException e) {
                throw passThrough(e);
            }
            Object[] lookupArguments = ReflectionLookup.packArgs();
            Method lookupMethod = ReflectionLookup.resolveMethod(-668404332408459738L, key);
            MethodHandles.Lookup lookup;
            try {
                lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                String methodName = decodeString(1558815510 + (char) -14805, -1558815510 + -(char) -23801, (int) key);
                Object[] typeArguments = ReflectionLookup.pack(String.class, String.class, new Class[]{});
                Method typeMethod = ReflectionLookup.resolveMethod(-664773817942225861L, key);
                Object methodType;
                try {
                    methodType = typeMethod.invoke(null, typeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] findArguments = ReflectionLookup.pack(type, methodName, methodType);
                Method findMethod = ReflectionLookup.resolveMethod(-664710353243079942L, key);
                MethodHandle handle;
                try {
                    handle = (MethodHandle) findMethod.invoke(lookup, findArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ((ConcurrentHashMap) ReflectionLookup.resolveField(-664911134222611205L, key).get(null)).put(type, handle);
                return handle;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String describe(Object object, long seed) {
        try {
            long propertiesKey = seed ^ 0x7d67a12bbd47L;
            long nameKey = seed ^ 0x1bb244dec4L;
            long getterKey = seed ^ 0x18429d814a69L;
            int getterHigh = (int) (getterKey >>> 48);
            int getterMiddle = (int) (getterKey << 16 >>> 48);
            int getterLow = (int) (getterKey << 32 >>> 32);
            long handleKey = seed ^ 0x7af887df7007L;
            int handleHigh = (int) (handleKey >>> 48);
            int handleMiddle = (int) (handleKey << 16 >>> 48);
            int handleLow = (int) (handleKey << 32 >>> 32);
            StringBuilder builder = new StringBuilder();
            Class type = object.getClass();
            builder.append(type.getSimpleName());
            builder.append("");
            String[] keys = AgreementException.keys();
            boolean first = true;
            Object[] propertiesArguments = ReflectionLookup.packArgs(type, propertiesKey);
            Method propertiesMethod = ReflectionLookup.resolveMethod(-8658090502275206791L, seed);
            List properties;
            try {
                properties = (List) propertiesMethod.invoke(null, propertiesArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = properties.iterator();
            while (iterator.hasNext()) {
                PropertyInfo property = (PropertyInfo) iterator.next();
                try {
                    Object[] nameArguments = ReflectionLookup.packArgs(nameKey);
                    Method nameMethod = ReflectionLookup.resolveMethod(-8658141654169335831L, seed);
                    String name;
                    try {
                        name = (String) nameMethod.invoke(property, nameArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] getterArguments = ReflectionLookup.pack((char) getterHigh, (char) getterMiddle,
                            getterLow);
                    Method getterMethod = ReflectionLookup.resolveMethod(-8657900833874487504L, seed);
                    Method getter;
                    try {
                        getter = (Method) getterMethod.invoke(property, getterArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] valueArguments = ReflectionLookup.packArgs(object, new Object[0]);
                    Method invokeMethod = ReflectionLookup.resolveMethod(-8716051214391858902L, seed);
                    Object value;
                    try {
                        value = invokeMethod.invoke(getter, valueArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object annotation = keys;
                    if (seed > 0L) {
                        if (keys == null) {
                            return builder.toString();
                        }
                        Object[] annotationArguments = ReflectionLookup.packArgs(MaskedProperty.class);
                        Method annotationMethod = ReflectionLookup.resolveMethod(-8736469739193235225L, seed);
                        try {
                            annotation = annotationMethod.invoke(getter, annotationArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Annotation marker = (Annotation) annotation;

                    // Marked getters show a fixed replacement; the rest go through the class's formatter
                    String text = null;
                    boolean useFormatter;
                    if (seed >= 0L && keys != null && marker == null) {
                        useFormatter = true;
                    } else {
                        if (keys != null && (marker == null || seed > 0L && value == null)) {
                            text = "";
                        } else {
                            text = (keys != null ? value : marker).toString();
                            if (keys != null && !text.isEmpty()) {
                                text = decodeString(-617339700 - -(char) -2949, -617208630 + -(char) -18827,
                                        (int) seed);
                            }
                        }
                        useFormatter = seed >= 0L && keys == null;
                    }
                    if (useFormatter) {
                        Object[] handleArguments = ReflectionLookup.packArgs((char) handleHigh, (char) handleMiddle,
                                type, handleLow);
                        Method handleMethod = ReflectionLookup.resolveMethod(-8736529560379426868L, seed);
                        MethodHandle handle;
                        try {
                            handle = (MethodHandle) handleMethod.invoke(null, handleArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (keys == null) {
                            text = handle.toString();
                        } else if (handle != null) {
                            Object[] bindArguments = ReflectionLookup.packArgs(object);
                            Method bindMethod = ReflectionLookup.resolveMethod(-8736882214211283434L, seed);
                            Object formatter;
                            try {
                                formatter = bindMethod.invoke(handle, bindArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] formatArguments = ReflectionLookup.packArgs(Arrays.asList(name, value));
                            Method formatMethod = ReflectionLookup.resolveMethod(-8736947736164701140L, seed);
                            Object formatted;
                            try {
                                formatted = formatMethod.invoke(formatter, formatArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            text = (String) formatted;
                        } else {
                            text = object.toString();
                        }
                    }

                    if (seed >= 0L && keys != null) {
                        if (!first) {
                            builder.append(decodeString(-617339700 - -(char) -2952, -617208630 + -(char) -12986,
                                    (int) seed));
                        }
                        first = false;
                    }
                    builder.append(name)
                            .append(decodeString(-617339700 - -(char) -2951, 617208630 + (char) -2492, (int) seed))
                            .append(text).append("");
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
                if (keys == null) {
                    break;
                }
            }
            builder.append("");
            return builder.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    private static String decodeString(int key1, int key2, int key3) {
        int index = (key1 ^ key3 ^ 0xffff9c41) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int mask;
            switch (chars[0] & 0xff) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 237;
                    break;
                case 3:
                    mask = 114;
                    break;
                case 4:
                    mask = 27;
                    break;
                case 5:
                    mask = 94;
                    break;
                case 6:
                    mask = 228;
                    break;
                case 7:
                    mask = 15;
                    break;
                case 8:
                    mask = 244;
                    break;
                case 9:
                    mask = 197;
                    break;
                case 10:
                    mask = 226;
                    break;
                case 11:
                    mask = 239;
                    break;
                case 12:
                    mask = 59;
                    break;
                case 13:
                    mask = 127;
                    break;
                case 14:
                    mask = 117;
                    break;
                case 15:
                    mask = 128;
                    break;
                case 16:
                    mask = 142;
                    break;
                case 17:
                    mask = 161;
                    break;
                case 18:
                    mask = 29;
                    break;
                case 19:
                    mask = 49;
                    break;
                case 20:
                    mask = 172;
                    break;
                case 21:
                    mask = 217;
                    break;
                case 22:
                    mask = 26;
                    break;
                case 23:
                    mask = 13;
                    break;
                case 24:
                    mask = 19;
                    break;
                case 25:
                    mask = 245;
                    break;
                case 26:
                    mask = 120;
                    break;
                case 27:
                    mask = 42;
                    break;
                case 28:
                    mask = 80;
                    break;
                case 29:
                    mask = 45;
                    break;
                case 30:
                    mask = 53;
                    break;
                case 31:
                    mask = 180;
                    break;
                case 32:
                    mask = 165;
                    break;
                case 33:
                    mask = 48;
                    break;
                case 34:
                    mask = 121;
                    break;
                case 35:
                    mask = 84;
                    break;
                case 36:
                    mask = 153;
                    break;
                case 37:
                    mask = 250;
                    break;
                case 38:
                    mask = 88;
                    break;
                case 39:
                    mask = 159;
                    break;
                case 40:
                    mask = 0;
                    break;
                case 41:
                    mask = 133;
                    break;
                case 42:
                    mask = 73;
                    break;
                case 43:
                    mask = 65;
                    break;
                case 44:
                    mask = 136;
                    break;
                case 45:
                    mask = 115;
                    break;
                case 46:
                    mask = 86;
                    break;
                case 47:
                    mask = 242;
                    break;
                case 48:
                    mask = 158;
                    break;
                case 49:
                    mask = 190;
                    break;
                case 50:
                    mask = 106;
                    break;
                case 51:
                    mask = 255;
                    break;
                case 52:
                    mask = 98;
                    break;
                case 53:
                    mask = 75;
                    break;
                case 54:
                    mask = 90;
                    break;
                case 55:
                    mask = 96;
                    break;
                case 56:
                    mask = 144;
                    break;
                case 57:
                    mask = 93;
                    break;
                case 58:
                    mask = 203;
                    break;
                case 59:
                    mask = 164;
                    break;
                case 60:
                    mask = 124;
                    break;
                case 61:
                    mask = 169;
                    break;
                case 62:
                    mask = 71;
                    break;
                case 63:
                    mask = 155;
                    break;
                case 64:
                    mask = 231;
                    break;
                case 65:
                    mask = 35;
                    break;
                case 66:
                    mask = 135;
                    break;
                case 67:
                    mask = 122;
                    break;
                case 68:
                    mask = 14;
                    break;
                case 69:
                    mask = 196;
                    break;
                case 70:
                    mask = 74;
                    break;
                case 71:
                    mask = 85;
                    break;
                case 72:
                    mask = 168;
                    break;
                case 73:
                    mask = 34;
                    break;
                case 74:
                    mask = 246;
                    break;
                case 75:
                    mask = 218;
                    break;
                case 76:
                    mask = 1;
                    break;
                case 77:
                    mask = 179;
                    break;
                case 78:
                    mask = 195;
                    break;
                case 79:
                    mask = 219;
                    break;
                case 80:
                    mask = 31;
                    break;
                case 81:
                    mask = 215;
                    break;
                case 82:
                    mask = 174;
                    break;
                case 83:
                    mask = 64;
                    break;
                case 84:
                    mask = 89;
                    break;
                case 85:
                    mask = 5;
                    break;
                case 86:
                    mask = 225;
                    break;
                case 87:
                    mask = 143;
                    break;
                case 88:
                    mask = 146;
                    break;
                case 89:
                    mask = 222;
                    break;
                case 90:
                    mask = 236;
                    break;
                case 91:
                    mask = 102;
                    break;
                case 92:
                    mask = 189;
                    break;
                case 93:
                    mask = 223;
                    break;
                case 94:
                    mask = 4;
                    break;
                case 95:
                    mask = 10;
                    break;
                case 96:
                    mask = 110;
                    break;
                case 97:
                    mask = 6;
                    break;
                case 98:
                    mask = 233;
                    break;
                case 99:
                    mask = 134;
                    break;
                case 100:
                    mask = 243;
                    break;
                case 101:
                    mask = 185;
                    break;
                case 102:
                    mask = 62;
                    break;
                case 103:
                    mask = 76;
                    break;
                case 104:
                    mask = 82;
                    break;
                case 105:
                    mask = 235;
                    break;
                case 106:
                    mask = 130;
                    break;
                case 107:
                    mask = 47;
                    break;
                case 108:
                    mask = 149;
                    break;
                case 109:
                    mask = 141;
                    break;
                case 110:
                    mask = 109;
                    break;
                case 111:
                    mask = 37;
                    break;
                case 112:
                    mask = 108;
                    break;
                case 113:
                    mask = 41;
                    break;
                case 114:
                    mask = 25;
                    break;
                case 115:
                    mask = 147;
                    break;
                case 116:
                    mask = 209;
                    break;
                case 117:
                    mask = 39;
                    break;
                case 118:
                    mask = 216;
                    break;
                case 119:
                    mask = 229;
                    break;
                case 120:
                    mask = 253;
                    break;
                case 121:
                    mask = 54;
                    break;
                case 122:
                    mask = 8;
                    break;
                case 123:
                    mask = 11;
                    break;
                case 124:
                    mask = 249;
                    break;
                case 125:
                    mask = 23;
                    break;
                case 126:
                    mask = 113;
                    break;
                case 127:
                    mask = 12;
                    break;
                case 128:
                    mask = 199;
                    break;
                case 129:
                    mask = 194;
                    break;
                case 130:
                    mask = 46;
                    break;
                case 131:
                    mask = 43;
                    break;
                case 132:
                    mask = 252;
                    break;
                case 133:
                    mask = 66;
                    break;
                case 134:
                    mask = 207;
                    break;
                case 135:
                    mask = 150;
                    break;
                case 136:
                    mask = 254;
                    break;
                case 137:
                    mask = 177;
                    break;
                case 138:
                    mask = 154;
                    break;
                case 139:
                    mask = 33;
                    break;
                case 140:
                    mask = 58;
                    break;
                case 141:
                    mask = 204;
                    break;
                case 142:
                    mask = 238;
                    break;
                case 143:
                    mask = 170;
                    break;
                case 144:
                    mask = 181;
                    break;
                case 145:
                    mask = 152;
                    break;
                case 146:
                    mask = 38;
                    break;
                case 147:
                    mask = 160;
                    break;
                case 148:
                    mask = 104;
                    break;
                case 149:
                    mask = 103;
                    break;
                case 150:
                    mask = 210;
                    break;
                case 151:
                    mask = 69;
                    break;
                case 152:
                    mask = 162;
                    break;
                case 153:
                    mask = 166;
                    break;
                case 154:
                    mask = 202;
                    break;
                case 155:
                    mask = 205;
                    break;
                case 156:
                    mask = 220;
                    break;
                case 157:
                    mask = 119;
                    break;
                case 158:
                    mask = 70;
                    break;
                case 159:
                    mask = 57;
                    break;
                case 160:
                    mask = 208;
                    break;
                case 161:
                    mask = 232;
                    break;
                case 162:
                    mask = 139;
                    break;
                case 163:
                    mask = 163;
                    break;
                case 164:
                    mask = 230;
                    break;
                case 165:
                    mask = 175;
                    break;
                case 166:
                    mask = 16;
                    break;
                case 167:
                    mask = 2;
                    break;
                case 168:
                    mask = 83;
                    break;
                case 169:
                    mask = 145;
                    break;
                case 170:
                    mask = 186;
                    break;
                case 171:
                    mask = 140;
                    break;
                case 172:
                    mask = 129;
                    break;
                case 173:
                    mask = 7;
                    break;
                case 174:
                    mask = 227;
                    break;
                case 175:
                    mask = 251;
                    break;
                case 176:
                    mask = 67;
                    break;
                case 177:
                    mask = 178;
                    break;
                case 178:
                    mask = 92;
                    break;
                case 179:
                    mask = 61;
                    break;
                case 180:
                    mask = 78;
                    break;
                case 181:
                    mask = 191;
                    break;
                case 182:
                    mask = 55;
                    break;
                case 183:
                    mask = 192;
                    break;
                case 184:
                    mask = 60;
                    break;
                case 185:
                    mask = 32;
                    break;
                case 186:
                    mask = 63;
                    break;
                case 187:
                    mask = 184;
                    break;
                case 188:
                    mask = 99;
                    break;
                case 189:
                    mask = 182;
                    break;
                case 190:
                    mask = 18;
                    break;
                case 191:
                    mask = 157;
                    break;
                case 192:
                    mask = 44;
                    break;
                case 193:
                    mask = 72;
                    break;
                case 194:
                    mask = 123;
                    break;
                case 195:
                    mask = 224;
                    break;
                case 196:
                    mask = 248;
                    break;
                case 197:
                    mask = 211;
                    break;
                case 198:
                    mask = 21;
                    break;
                case 199:
                    mask = 193;
                    break;
                case 200:
                    mask = 107;
                    break;
                case 201:
                    mask = 198;
                    break;
                case 202:
                    mask = 137;
                    break;
                case 203:
                    mask = 100;
                    break;
                case 204:
                    mask = 214;
                    break;
                case 205:
                    mask = 91;
                    break;
                case 206:
                    mask = 221;
                    break;
                case 207:
                    mask = 97;
                    break;
                case 208:
                    mask = 247;
                    break;
                case 209:
                    mask = 213;
                    break;
                case 210:
                    mask = 212;
                    break;
                case 211:
                    mask = 240;
                    break;
                case 212:
                    mask = 9;
                    break;
                case 213:
                    mask = 188;
                    break;
                case 214:
                    mask = 148;
                    break;
                case 215:
                    mask = 183;
                    break;
                case 216:
                    mask = 30;
                    break;
                case 217:
                    mask = 50;
                    break;
                case 218:
                    mask = 77;
                    break;
                case 219:
                    mask = 68;
                    break;
                case 220:
                    mask = 125;
                    break;
                case 221:
                    mask = 36;
                    break;
                case 222:
                    mask = 206;
                    break;
                case 223:
                    mask = 56;
                    break;
                case 224:
                    mask = 20;
                    break;
                case 225:
                    mask = 24;
                    break;
                case 226:
                    mask = 105;
                    break;
                case 227:
                    mask = 138;
                    break;
                case 228:
                    mask = 126;
                    break;
                case 229:
                    mask = 112;
                    break;
                case 230:
                    mask = 176;
                    break;
                case 231:
                    mask = 3;
                    break;
                case 232:
                    mask = 200;
                    break;
                case 233:
                    mask = 156;
                    break;
                case 234:
                    mask = 52;
                    break;
                case 235:
                    mask = 187;
                    break;
                case 236:
                    mask = 40;
                    break;
                case 237:
                    mask = 22;
                    break;
                case 238:
                    mask = 132;
                    break;
                case 239:
                    mask = 17;
                    break;
                case 240:
                    mask = 173;
                    break;
                case 241:
                    mask = 131;
                    break;
                case 242:
                    mask = 167;
                    break;
                case 243:
                    mask = 81;
                    break;
                case 244:
                    mask = 201;
                    break;
                case 245:
                    mask = 101;
                    break;
                case 246:
                    mask = 95;
                    break;
                case 247:
                    mask = 171;
                    break;
                case 248:
                    mask = 116;
                    break;
                case 249:
                    mask = 234;
                    break;
                case 250:
                    mask = 151;
                    break;
                case 251:
                    mask = 111;
                    break;
                case 252:
                    mask = 241;
                    break;
                case 253:
                    mask = 28;
                    break;
                case 254:
                    mask = 51;
                    break;
                default:
                    mask = 118;
                    break;
            }

            int combined = key2 ^ key3;
            int evenKey = (combined & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
