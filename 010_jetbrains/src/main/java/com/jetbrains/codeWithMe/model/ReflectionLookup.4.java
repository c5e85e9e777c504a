package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from numeric ids on first use and caches each result in
 * values. It also offers helpers that box call arguments into Object arrays.
 */
public class ReflectionLookup {

    /**
     * One slot per id. It holds a String until the id is first resolved and then the resolved
     * Class, Field or Method, which is what the instanceof String checks in the resolvers rely on.
     */
    private static final Object[] values;
    /**
     * Per-id text: a class name for class ids, or a '\b'-separated descriptor for field and method
     * ids. The same id indexes both arrays.
     */
    private static final String[] classNames;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /**
     * Returns the class for an id. It loads the class on first use and replaces the slot with the
     * Class, so later calls skip loading.
     */
    private static Class resolveClass(long p1, long p2) {
        Class clazz = null;

        int id = decodeString(p1, p2);
        Object value = values[id];

        try {
            if (value instanceof String) {
                String cn = classNames[id];
                // Class.forName initialises the class and uses the loader of this class. Any
                // failure surfaces as a RuntimeException that carries only the exception text, not
                // the cause or its stack trace.
                clazz = Class.forName(cn);
                values[id] = clazz;
                return clazz;
            }
        }
        catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }

        // An id already resolved to a Field or Method fails this cast with ClassCastException, so
        // each id must only ever be passed to one kind of resolver.
        clazz = (Class)value;
        return clazz;
    }

    /**
     * Matches only fields declared directly on clazz, at any access level, with an equal name and
     * the identical Class object as type. A field whose type is a subtype or supertype does not
     * match.
     */
    private static Field findDeclaredField(Class clazz,String name, Class ftype) {
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            String fname = field.getName();

            if (fname.equals(name)) {
                Class ft = field.getType();

                if (ft == ftype) {
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Searches clazz, then each of its interfaces depth-first in declaration order. Superclasses
     * are not visited here, so the caller walks them.
     */
    private static Field findField(Class clazz,String name, Class ftype) {
        Field field = findDeclaredField(clazz,name,ftype);

        if (field != null) {
            return field;
        }

        Class[] intfs = clazz.getInterfaces();

        if (intfs != null) {
            for (int c = 0; c < intfs.length; c++) {
                clazz = intfs[c];

                field = findField(clazz,name,ftype);

                if (field != null) {
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Returns the field for an id and caches it in values. For each class in the chain the order
     * is declared fields, then fields reachable through its interfaces, then the superclass.
     */
    public static Field resolveField(long p1, long p2) {
        int id = decodeString(p1, p2);
        Object o = values[id];

        if (o instanceof String) {
            Field fd;
            Field writeField;
            // Entry holds the declaring class id, the field name and the field type id, separated by '\b'
            String cn = classNames[id];

            int x = 0;
            int pos = cn.indexOf('\b', x);
            String classNameFromPos0 = cn.substring(x, pos);
            // Ids in a descriptor are base-36 text, so "1z" parses to 1*36+35 = 71. A descriptor
            // without the expected '\b' separators makes indexOf return -1 and substring throw.
            long l1 = Long.parseLong(classNameFromPos0,36);
            long l2 = 0;

            // Class ids taken from a descriptor are always passed with 0 as the second argument.
            Class declaringClass = resolveClass(l1, l2);

            x = pos;
            ++x;
            pos = cn.indexOf('\b', x);
            classNameFromPos0 = cn.substring(x, pos);
            x = pos;
            ++x;
            String fieldName = classNameFromPos0;
            classNameFromPos0 = cn.substring(x);
            l1 = Long.parseLong(classNameFromPos0,36);
            long l3 = 0;
            Class classOfField = resolveClass(l1, l3);

            Class clazz = declaringClass;
            // The first match wins, so a field declared in the class hides one with the same name
            // and type in its interfaces or superclasses.
            while ((fd = findDeclaredField(clazz, fieldName,classOfField)) == null) {
                Class[] intfs = clazz.getInterfaces();

                if (intfs != null) {
                    for (int c = 0; c < intfs.length; ++c) {
                        if ((writeField = findField(intfs[c], fieldName,classOfField)) != null) {
                            values[id] = writeField;
                            return writeField;
                        }
                    }
                }

                // Reaching java.lang.Object without a match ends the search with an exception
                // naming class, field type and field name.
                if (clazz.getName().equals("java.lang.Object")) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("NoSuchFieldException in ").append(declaringClass.getName()).append(' ').append(classOfField.getName()).append(' ').append(fieldName);
                    throw new RuntimeException(buff.toString());
                }
                if ((clazz = clazz.getSuperclass()) != null) continue;
                clazz = resolveClass(118088891112005L, 0L);
            }
            // Caching the Field means later calls skip both descriptor parsing and the search.
            values[id] = fd;
            return fd;
        }
        return (Field)o;
    }

    /**
     * Matches a method declared directly on clazz by equal name, identical return type and
     * identical parameter types in order, so overloads that differ in any parameter Class are told
     * apart.
     */
    private static Method findDeclaredMethod(Class clazz, String name, Class rtype, int paramLen, Class[] params) {
        Method[] methods = clazz.getDeclaredMethods();

        for (Method method : methods) {
            String mname = method.getName();

            if (!mname.equals(name)) continue;

            Class returnType = method.getReturnType();

            if (returnType != rtype) continue;

            Class[] mparams = method.getParameterTypes();

            if (mparams.length == paramLen) {
                int cc = 0;
                while (true) {
                    // All paramLen parameters matched. With paramLen 0 this returns on the first
                    // check.
                    if (cc >= paramLen) {
                        return method;
                    }
                    if (mparams[cc] != params[cc]) break;
                    ++cc;
                }
            }
        }

        return null;
    }

    /**
     * Searches clazz, then its interfaces depth-first in declaration order, without visiting
     * superclasses.
     */
    private static Method findMethod(Class clazz, String name, Class rtype, int paramLen, Class[] params) {
        Method method = findDeclaredMethod(clazz,name,rtype,paramLen,params);

        if (method != null) {
            return method;
        }

        Class[] intfs = clazz.getInterfaces();

        if (intfs != null) {
            for (int c = 0; c < intfs.length; c++) {
                clazz = intfs[c];

                method = findMethod(clazz,name,rtype,paramLen,params);

                if (method != null) {
                    return method;
                }
            }
        }

        return null;
    }

    /**
     * Returns the method for an id and caches it in values. Parsing and both search passes run
     * only on the first call for an id.
     */
    public static Method resolveMethod(long p1, long p2) {
        int id = decodeString(p1, p2);
        Object o = values[id];

        if (o instanceof String) {
            // Entry holds the declaring class id, the method name, the parameter type ids and
            // finally the return type id, each followed by '\b'
            String cn = classNames[id];

            int x = 0;
            int pos = cn.indexOf('\b', x);
            String classNameFromPos0 = cn.substring(x, pos);
            long l1 = Long.parseLong(classNameFromPos0,36);
            long l2 = 0;

            Class declaringClass = resolveClass(l1, l2);

            x = pos;
            ++x;
            pos = cn.indexOf('\b', x);
            classNameFromPos0 = cn.substring(x, pos);
            x = pos;
            ++x;
            String methodName = classNameFromPos0;
            int c = -1;

            // Counts the '\b' separators after the one that ends the name, since every token after
            // the name ends with one. For "a\bfoo\bb\bc\bd\b" the loop ends with c = 3, which
            // gives two parameters and the return type d.
            do {
                ++c;
                ++pos;
            } while ((pos = cn.indexOf('\b', pos)) > -1);

            // The last token is the return type, so at least one token must follow the name. With
            // none, paramLen is -1 and the array allocation throws.
            int paramLen = c - 1;
            Class[] params = new Class[paramLen];
            Class rtype = null;

            int x2 = x;
            for (int n = 0; n < c; ++n) {
                pos = cn.indexOf('\b', x2);
                classNameFromPos0 = cn.substring(x2, pos);
                l1 = Long.parseLong(classNameFromPos0, 36);
                long l3 = 0;
                // rtype is overwritten on every pass, so after the loop it holds the class of the
                // last token, the return type.
                rtype = resolveClass(l1, l3);

                if (n < paramLen) {
                    params[n] = rtype;
                }
                x2 = pos;
                ++x2;
            }

            Class clazz = declaringClass;
            Method mm = null;

            // First pass: methods declared on the class itself, walking superclasses up to
            // java.lang.Object. A method declared in the class chain therefore always wins over
            // one reachable only through an interface.
            while ((mm = findDeclaredMethod(clazz, methodName,rtype,params.length,params)) == null) {
                if (clazz.getName().equals("java.lang.Object")) break;
                if ((clazz = clazz.getSuperclass()) == null) {
                    resolveClass(118088891112005L, 0L);
                    break;
                }
            }

            if (mm != null) {
                values[id] = mm;
                return mm;
            }
            clazz = declaringClass;
            mm = null;

            // Second pass: interfaces of each class in the chain, from the declaring class upward.
            // It is reached only when no class in the chain declares a match.
            do {
                Class[] intfs;

                if ((intfs = clazz.getInterfaces()) != null) {
                    for (c = 0; c < intfs.length; ++c) {
                        if ((mm = findMethod(intfs[c], methodName,rtype,params.length,params)) == null) continue;
                        values[id] = mm;
                        return mm;
                    }
                }

                if (clazz.getName().equals("java.lang.Object")) break;
                if ((clazz = clazz.getSuperclass()) != null) continue;
                clazz = resolveClass(118088891112005L, 0L);
            } while (true);

            StringBuffer buff = new StringBuffer();
            // The message lists declaring class, return type, name and comma-separated parameter
            // types, e.g. "... int foo(java.lang.String, long)".
            buff.append("NoSuchMethodException in ").append(declaringClass.getName()).append(' ').append(rtype.getName()).append(' ').append(methodName).append('(');
            c = 0;

            while (c < params.length) {
                buff.append(params[c].getName());
                if (++c >= params.length) continue;
                buff.append(", ");
            }

            buff.append(')');
            throw new RuntimeException(buff.toString());
        }
        // An id already resolved to a Class or Field fails this cast, for the same reason as in
        // resolveClass.
        return (Method)o;
    }

    /**
     * Boxes the arguments into an Object[] in parameter order. The overloads differ only by
     * parameter type sequence, and Java picks one from the static types at the call site, so
     * adding, removing or reordering overloads can rebind existing calls.
     */
    public static Object[] packArgs(Object arg) {
        Object[] array = new Object[1];
        array[0] = arg;
        return array;
    }

    public static Object[] packArgs(long l1, Object o) {
        Object[] array = new Object[2];
        // Primitives are autoboxed, so a long is stored as a Long and a char as a Character.
        // Method.invoke unboxes them again for primitive parameters.
        array[0] = l1;
        array[1] = o;
        return array;
    }

    public static Object[] packArgs(Object o, long l1) {
        Object[] array = new Object[2];
        array[0] = o;
        array[1] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1) {
        Object[] array = new Object[3];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        return array;
    }

    /**
     * Returns a new zero-length array on every call.
     */
    public static Object[] packArgs() {
        return new Object[0];
    }

    public static Object[] packArgs(Object o1, Object o2) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = o2;
        return array;
    }

    public static Object[] packArgs(int i1) {
        Object[] array = new Object[1];
        array[0] = i1;
        return array;
    }

    public static Object[] packArgs(boolean b1) {
        Object[] array = new Object[1];
        array[0] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    /**
     * This is named pack, not packArgs, so it is no overload of packArgs and callers must use this
     * name.
     */
    public static Object[] pack(long l1, Object o1, Object o2, Object o3, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, Object o2, char ch2, Object o3, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = ch1;
        array[2] = o2;
        array[3] = ch2;
        array[4] = o3;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(long l1) {
        Object[] array = new Object[1];
        array[0] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(long l1, long l2) {
        Object[] array = new Object[2];
        array[0] = l1;
        array[1] = l2;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, Object o2) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, Object o3, long l1) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = l1;
        return array;
    }

    public static Object[] packArgs(boolean b1, long l1) {
        Object[] array = new Object[2];
        array[0] = b1;
        array[1] = l1;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1, Object o2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = i1;
        array[2] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, int i1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = i1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, char ch1, char ch2, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = ch2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, Object o2, Object o3) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(Object o1, char ch1, char ch2, int i1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        array[4] = o2;
        array[5] = o3;
        array[6] = o4;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, char ch1, Object o3, char ch2, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = o3;
        array[4] = ch2;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, long l2) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = l2;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(long l1, boolean b1) {
        Object[] array = new Object[2];
        array[0] = l1;
        array[1] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, long l1, boolean b2) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = b1;
        array[2] = l1;
        array[3] = b2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3, Object o4) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        array[4] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, char ch1, char ch2, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = b1;
        array[2] = ch1;
        array[3] = ch2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, boolean b1, boolean b2) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = b1;
        array[3] = b2;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = b1;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(boolean b1, char ch1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = b1;
        array[1] = ch1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, int i1, Object o2) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = i1;
        array[4] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] packArgs(boolean b1, Object o1, long l1) {
        Object[] array = new Object[3];
        array[0] = b1;
        array[1] = o1;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(int i1, int i2) {
        Object[] array = new Object[2];
        array[0] = i1;
        array[1] = i2;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, boolean b1) {
        Object[] array = new Object[3];
        array[0] = l1;
        array[1] = o1;
        array[2] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, boolean b1, boolean b2, char ch1, char ch2, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = b1;
        array[2] = b2;
        array[3] = ch1;
        array[4] = ch2;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, boolean b1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = b1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, boolean b1, char ch2, int i1) {
        Object[] array = new Object[4];
        array[0] = ch1;
        array[1] = b1;
        array[2] = ch2;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, Object o2, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = o2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        return array;
    }

    public static Object[] packArgs(long l1, Object o1, int i1, Object o2, long l2) {
        Object[] array = new Object[5];
        array[0] = l1;
        array[1] = o1;
        array[2] = i1;
        array[3] = o2;
        array[4] = l2;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, Object o3, Object o4, long l1, Object o5, Object o6, long l2, boolean b1) {
        Object[] array = new Object[9];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = l1;
        array[5] = o5;
        array[6] = o6;
        array[7] = l2;
        array[8] = b1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, int i1, Object o3, long l2, Object o4) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = i1;
        array[4] = o3;
        array[5] = l2;
        array[6] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, char ch1, int i1, Object o3, char ch2, int i2, long l1, Object o4, Object o5) {
        Object[] array = new Object[10];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = i1;
        array[4] = o3;
        array[5] = ch2;
        array[6] = i2;
        array[7] = l1;
        array[8] = o4;
        array[9] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, Object o3, int i1) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = o3;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, boolean b1, Object o3) {
        Object[] array = new Object[5];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = b1;
        array[4] = o3;
        return array;
    }

    public static Object[] pack(char ch1, Object o1, Object o2, Object o3, Object o4, char ch2, int i1, Object o5, Object o6) {
        Object[] array = new Object[9];
        array[0] = ch1;
        array[1] = o1;
        array[2] = o2;
        array[3] = o3;
        array[4] = o4;
        array[5] = ch2;
        array[6] = i1;
        array[7] = o5;
        array[8] = o6;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, int i1, Object o1, Object o2, Object o3) {
        Object[] array = new Object[6];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = i1;
        array[3] = o1;
        array[4] = o2;
        array[5] = o3;
        return array;
    }

    public static Object[] pack(long l1, Object o1, Object o2, int i1) {
        Object[] array = new Object[4];
        array[0] = l1;
        array[1] = o1;
        array[2] = o2;
        array[3] = i1;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, long l1, int i1) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = l1;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1, long l1) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = i1;
        array[2] = l1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, int i1, Object o3, long l2, int i2) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = i1;
        array[4] = o3;
        array[5] = l2;
        array[6] = i2;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, Object o2, int i1, Object o3, long l1, int i2, Object o4) {
        Object[] array = new Object[9];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = o2;
        array[4] = i1;
        array[5] = o3;
        array[6] = l1;
        array[7] = i2;
        array[8] = o4;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, long l1, Object o4, Object o5) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = l1;
        array[4] = o4;
        array[5] = o5;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, long l1) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        array[4] = o5;
        array[5] = o6;
        array[6] = l1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, Object o2, Object o3, int i1) {
        Object[] array = new Object[6];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = o2;
        array[4] = o3;
        array[5] = i1;
        return array;
    }

    public static Object[] packArgs(boolean b1, boolean b2, boolean b3, int i1) {
        Object[] array = new Object[4];
        array[0] = b1;
        array[1] = b2;
        array[2] = b3;
        array[3] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, Object o3, Object o4) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = o2;
        array[2] = o3;
        array[3] = o4;
        return array;
    }

    public static Object[] packArgs(char ch1, Object o1, char ch2, boolean b1, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = o1;
        array[2] = ch2;
        array[3] = b1;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(char ch1, char ch2, Object o1, Object o2, int i1) {
        Object[] array = new Object[5];
        array[0] = ch1;
        array[1] = ch2;
        array[2] = o1;
        array[3] = o2;
        array[4] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, long l1, long l2, Object o3, Object o4) {
        Object[] array = new Object[6];
        array[0] = o1;
        array[1] = o2;
        array[2] = l1;
        array[3] = l2;
        array[4] = o3;
        array[5] = o4;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, long l2, long l3, Object o3, Object o4, Object o5) {
        Object[] array = new Object[8];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = l2;
        array[4] = l3;
        array[5] = o3;
        array[6] = o4;
        array[7] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, Object o2, Object o3, int i1, Object o4, long l2, Object o5, Object o6) {
        Object[] array = new Object[9];
        array[0] = o1;
        array[1] = l1;
        array[2] = o2;
        array[3] = o3;
        array[4] = i1;
        array[5] = o4;
        array[6] = l2;
        array[7] = o5;
        array[8] = o6;
        return array;
    }

    public static Object[] packArgs(Object o1, int i1) {
        Object[] array = new Object[2];
        array[0] = o1;
        array[1] = i1;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, long l2, Object o2) {
        Object[] array = new Object[4];
        array[0] = o1;
        array[1] = l1;
        array[2] = l2;
        array[3] = o2;
        return array;
    }

    public static Object[] packArgs(Object o1, long l1, long l2) {
        Object[] array = new Object[3];
        array[0] = o1;
        array[1] = l1;
        array[2] = l2;
        return array;
    }

    public static Object[] pack(Object o1, Object o2, char ch1, Object o3, Object o4, char ch2, int i1, Object o5) {
        Object[] array = new Object[8];
        array[0] = o1;
        array[1] = o2;
        array[2] = ch1;
        array[3] = o3;
        array[4] = o4;
        array[5] = ch2;
        array[6] = i1;
        array[7] = o5;
        return array;
    }

    public static Object[] packArgs(Object o1, Object o2, boolean b1, Object o3, Object o4, Object o5, long l1) {
        Object[] array = new Object[7];
        array[0] = o1;
        array[1] = o2;
        array[2] = b1;
        array[3] = o3;
        array[4] = o4;
        array[5] = o5;
        array[6] = l1;
        return array;
    }

}
