package com.jetbrains.codeWithMe.model;

/**
 * Boxes argument lists of various primitive and object types into Object arrays.
 */
public class ReflectionLookup {

  /**
   * The boxed element type follows the declared parameter type, not the caller's value. Here
   * positions 0 and 4 hold Character, position 5 Integer, and the Object slots hold the caller's
   * references as they are, null included.
   */
  public static Object[] pack(char ch0, Object arg0, Object arg1, Object arg2, char ch1, int num0) {
    return new Object[]{ch0, arg0, arg1, arg2, ch1, num0};
  }

  public static Object[] pack(char ch0, boolean flag0, char ch1, int num0, Object arg0) {
    return new Object[]{ch0, flag0, ch1, num0, arg0};
  }

  public static Object[] pack(Object arg0, boolean flag0, long lng0, Object arg1, Object arg2) {
    return new Object[]{arg0, flag0, lng0, arg1, arg2};
  }

  /**
   * There is no pack overload with a long first parameter followed by an int, so a (long, int)
   * pair has to go through this name. The result is {Long, Integer}, e.g. packArgs(7L, 3) gives
   * {7L, 3}.
   */
  public static Object[] packArgs(long lng0, int num0) {
    return new Object[]{lng0, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, char ch0, boolean flag0, boolean flag1, char ch1, int num1) {
    return new Object[]{arg0, arg1, num0, ch0, flag0, flag1, ch1, num1};
  }

  public static Object[] pack(long lng0, char ch0, char ch1, Object arg0, int num0) {
    return new Object[]{lng0, ch0, ch1, arg0, num0};
  }

  /**
   * No overload takes (char, Object), so a char argument widens to int here before boxing. For
   * example, pack('a', s) returns {Integer 97, s}, not a Character.
   */
  public static Object[] pack(int num0, Object arg0) {
    return new Object[]{num0, arg0};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, char ch1, int num0, boolean flag0) {
    return new Object[]{arg0, ch0, arg1, ch1, num0, flag0};
  }

  public static Object[] pack(boolean flag0, boolean flag1) {
    return new Object[]{flag0, flag1};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, Object arg1, int num0) {
    return new Object[]{arg0, ch0, ch1, arg1, num0};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, char ch1, int num0) {
    return new Object[]{ch0, arg0, arg1, ch1, num0};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, char ch1, int num0) {
    return new Object[]{arg0, ch0, arg1, ch1, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long lng0, Object arg3) {
    return new Object[]{arg0, arg1, arg2, lng0, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long lng0, boolean flag0, long lng1) {
    return new Object[]{arg0, arg1, arg2, lng0, flag0, lng1};
  }

  public static Object[] pack(Object arg0, char ch0, Object arg1, Object arg2, char ch1, int num0, Object arg3) {
    return new Object[]{arg0, ch0, arg1, arg2, ch1, num0, arg3};
  }

  public static Object[] pack(boolean flag0, boolean flag1, long lng0) {
    return new Object[]{flag0, flag1, lng0};
  }

  public static Object[] pack(boolean flag0, long lng0, boolean flag1) {
    return new Object[]{flag0, lng0, flag1};
  }

  public static Object[] pack(Object arg0, boolean flag0, long lng0, Object arg1) {
    return new Object[]{arg0, flag0, lng0, arg1};
  }

  public static Object[] pack(char ch0, char ch1, int num0, int num1) {
    return new Object[]{ch0, ch1, num0, num1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, Object arg2, boolean flag0) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, arg2, flag0};
  }

  /**
   * Overloads with primitive parameters win before any boxing is tried. pack(obj, 1, 2) therefore
   * binds to pack(Object, int, int) rather than this one, though both give {obj, 1, 2} with
   * Integer elements.
   */
  public static Object[] pack(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, Object arg2) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, arg2};
  }

  /**
   * This returns 11 elements. Positions 3, 5 and 9 are Boolean, 6 and 7 Character, 10 Integer, and
   * the rest are caller references stored without copying.
   */
  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean flag0, Object arg3, boolean flag1, char ch0, char ch1, Object arg4, boolean flag2, int num0) {
    return new Object[]{arg0, arg1, arg2, flag0, arg3, flag1, ch0, ch1, arg4, flag2, num0};
  }

  public static Object[] pack(long lng0, Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{lng0, arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long lng0, long lng1, long lng2) {
    return new Object[]{lng0, lng1, lng2};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, char ch1, Object arg2, Object arg3, Object arg4, int num0, Object arg5) {
    return new Object[]{arg0, arg1, ch0, ch1, arg2, arg3, arg4, num0, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int num0, Object arg4, long lng0, long lng1) {
    return new Object[]{arg0, arg1, arg2, arg3, num0, arg4, lng0, lng1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, boolean flag0, boolean flag1, int num0) {
    return new Object[]{ch0, ch1, arg0, flag0, flag1, num0};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0) {
    return new Object[]{arg0, arg1, flag0};
  }

  public static Object[] pack(long lng0, Object arg0, Object arg1, boolean flag0, Object arg2) {
    return new Object[]{lng0, arg0, arg1, flag0, arg2};
  }

  public static Object[] pack(Object arg0, long lng0, Object arg1, boolean flag0, Object arg2) {
    return new Object[]{arg0, lng0, arg1, flag0, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0, Object arg2, Object arg3, long lng0) {
    return new Object[]{arg0, arg1, flag0, arg2, arg3, lng0};
  }

  public static Object[] pack(char ch0, Object arg0, boolean flag0, char ch1, Object arg1, boolean flag1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, flag0, ch1, arg1, flag1, num0, arg2};
  }

  public static Object[] pack(Object arg0, long lng0, boolean flag0, Object arg1) {
    return new Object[]{arg0, lng0, flag0, arg1};
  }

  public static Object[] pack(Object arg0, long lng0, boolean flag0, Object arg1, Object arg2, boolean flag1, Object arg3) {
    return new Object[]{arg0, lng0, flag0, arg1, arg2, flag1, arg3};
  }

  public static Object[] pack(boolean flag0, long lng0, boolean flag1, Object arg0) {
    return new Object[]{flag0, lng0, flag1, arg0};
  }

  public static Object[] pack(boolean flag0, boolean flag1, long lng0, boolean flag2) {
    return new Object[]{flag0, flag1, lng0, flag2};
  }

  /**
   * As with packArgs(long, int), this shape is named differently from pack. Its result is {Long,
   * Boolean, Object}.
   */
  public static Object[] packArgs(long lng0, boolean flag0, Object arg0) {
    return new Object[]{lng0, flag0, arg0};
  }

  public static Object[] pack(boolean flag0, Object arg0, long lng0, Object arg1, Object arg2) {
    return new Object[]{flag0, arg0, lng0, arg1, arg2};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, Object arg1, Object arg2, int num0, Object arg3, boolean flag0) {
    return new Object[]{ch0, arg0, ch1, arg1, arg2, num0, arg3, flag0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, Object arg0, boolean flag0) {
    return new Object[]{ch0, ch1, num0, arg0, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, Object arg2, char ch1, int num0, Object arg3, long lng0, int num1) {
    return new Object[]{arg0, arg1, ch0, arg2, ch1, num0, arg3, lng0, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, int num0, Object arg1, Object arg2) {
    return new Object[]{ch0, arg0, ch1, num0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, boolean flag0, Object arg1) {
    return new Object[]{arg0, flag0, arg1};
  }

  public static Object[] pack(long lng0, long lng1, Object arg0) {
    return new Object[]{lng0, lng1, arg0};
  }

  /**
   * This returns 13 elements in the order given. Only positions 3 and 6 (Character), 5 (Boolean)
   * and 7 (Integer) are boxed primitives; the other nine are stored references.
   */
  public static Object[] pack(Object arg0, Object arg1, Object arg2, char ch0, Object arg3, boolean flag0, char ch1, int num0, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    return new Object[]{arg0, arg1, arg2, ch0, arg3, flag0, ch1, num0, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, char ch1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, arg1, ch1, num0, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, long lng0, boolean flag0) {
    return new Object[]{arg0, arg1, lng0, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean flag0, long lng0) {
    return new Object[]{arg0, arg1, flag0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long lng0) {
    return new Object[]{arg0, arg1, arg2, arg3, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, char ch0, char ch1, int num0, Object arg2) {
    return new Object[]{arg0, arg1, ch0, ch1, num0, arg2};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, int num1) {
    return new Object[]{arg0, ch0, ch1, num0, num1};
  }

  /**
   * Passing a boxed Integer that is null for either int parameter throws NullPointerException
   * during unboxing, before the array exists. Only the Object parameter accepts null.
   */
  public static Object[] pack(Object arg0, int num0, int num1) {
    return new Object[]{arg0, num0, num1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean flag0) {
    return new Object[]{arg0, arg1, arg2, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, boolean flag0) {
    return new Object[]{arg0, ch0, ch1, num0, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, Object arg1) {
    return new Object[]{arg0, ch0, ch1, num0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long lng0, boolean flag0, Object arg0, Object arg1) {
    return new Object[]{lng0, flag0, arg0, arg1};
  }

  public static Object[] pack(char ch0, char ch1, int num0, boolean flag0) {
    return new Object[]{ch0, ch1, num0, flag0};
  }

  public static Object[] pack(Object arg0, long lng0, Object arg1, boolean flag0) {
    return new Object[]{arg0, lng0, arg1, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, boolean flag0, long lng0) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, flag0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, long lng0, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, lng0, arg2, arg3, arg4};
  }

  public static Object[] pack(char ch0, char ch1, int num0, Object arg0, Object arg1, Object arg2, Object arg3, boolean flag0) {
    return new Object[]{ch0, ch1, num0, arg0, arg1, arg2, arg3, flag0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, int num1, boolean flag0, Object arg2, long lng0) {
    return new Object[]{arg0, arg1, num0, num1, flag0, arg2, lng0};
  }

  public static Object[] pack(Object arg0, char ch0, char ch1, int num0, Object arg1, Object arg2) {
    return new Object[]{arg0, ch0, ch1, num0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int num0, boolean flag0, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, num0, flag0, arg4};
  }

  public static Object[] pack(char ch0, Object arg0, Object arg1, Object arg2, char ch1, Object arg3, Object arg4, int num0) {
    return new Object[]{ch0, arg0, arg1, arg2, ch1, arg3, arg4, num0};
  }

  public static Object[] pack(Object arg0, long lng0, char ch0) {
    return new Object[]{arg0, lng0, ch0};
  }

  public static Object[] pack(char ch0, char ch1, boolean flag0, int num0) {
    return new Object[]{ch0, ch1, flag0, num0};
  }

  public static Object[] pack(long lng0, Object arg0, int num0, int num1) {
    return new Object[]{lng0, arg0, num0, num1};
  }

  public static Object[] pack(Object arg0, long lng0, int num0) {
    return new Object[]{arg0, lng0, num0};
  }

  public static Object[] pack(Object arg0, int num0, long lng0, int num1) {
    return new Object[]{arg0, num0, lng0, num1};
  }

  /**
   * A char argument binds here and stays a Character. Because pack(int, long) also exists, passing
   * an int instead selects that overload and yields {Integer, Long}.
   */
  public static Object[] pack(char ch0, long lng0) {
    return new Object[]{ch0, lng0};
  }

  public static Object[] pack(Object arg0, Object arg1, int num0, int num1, int num2, int num3) {
    return new Object[]{arg0, arg1, num0, num1, num2, num3};
  }

  public static Object[] pack(Object arg0, int num0, Object arg1, int num1, int num2) {
    return new Object[]{arg0, num0, arg1, num1, num2};
  }

  /**
   * A byte parameter accepts only a byte-typed expression, since an int variable or int literal
   * does not narrow in a method call. Pass (byte) x; the element is then a Byte.
   */
  public static Object[] pack(Object arg0, byte b0) {
    return new Object[]{arg0, b0};
  }

  public static Object[] pack(Object arg0, int num0, int num1, byte b0) {
    return new Object[]{arg0, num0, num1, b0};
  }

  public static Object[] pack(Object arg0, long lng0, int num0, int num1) {
    return new Object[]{arg0, lng0, num0, num1};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, boolean flag0) {
    return new Object[]{ch0, ch1, arg0, num0, flag0};
  }

  public static Object[] pack(Object arg0, char ch0, int num0, char ch1, int num1, int num2) {
    return new Object[]{arg0, ch0, num0, ch1, num1, num2};
  }

  public static Object[] pack(int num0, Object arg0, long lng0) {
    return new Object[]{num0, arg0, lng0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0) {
    return new Object[]{num0, lng0, arg0};
  }

  public static Object[] pack(int num0, Object arg0, char ch0, char ch1, int num1) {
    return new Object[]{num0, arg0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, Object arg1, int num0, Object arg2) {
    return new Object[]{ch0, arg0, ch1, arg1, num0, arg2};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1) {
    return new Object[]{num0, arg0, arg1};
  }

  public static Object[] pack(Object arg0, int num0, char ch0, char ch1, int num1) {
    return new Object[]{arg0, num0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, Object arg0, char ch1, int num0, int num1, int num2) {
    return new Object[]{ch0, arg0, ch1, num0, num1, num2};
  }

  public static Object[] pack(Object arg0, int num0, char ch0, int num1, char ch1, int num2) {
    return new Object[]{arg0, num0, ch0, num1, ch1, num2};
  }

  public static Object[] pack(long lng0, boolean flag0, boolean flag1) {
    return new Object[]{lng0, flag0, flag1};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1, long lng0) {
    return new Object[]{num0, arg0, arg1, lng0};
  }

  public static Object[] pack(int num0, int num1, int num2, long lng0, Object arg0) {
    return new Object[]{num0, num1, num2, lng0, arg0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0, Object arg1, Object arg2, int num1, Object arg3) {
    return new Object[]{num0, lng0, arg0, arg1, arg2, num1, arg3};
  }

  public static Object[] pack(int num0, Object arg0, Object arg1, long lng0, Object arg2) {
    return new Object[]{num0, arg0, arg1, lng0, arg2};
  }

  public static Object[] pack(int num0, int num1, Object arg0, long lng0) {
    return new Object[]{num0, num1, arg0, lng0};
  }

  public static Object[] pack(int num0, char ch0, int num1, Object arg0, char ch1, Object arg1, int num2) {
    return new Object[]{num0, ch0, num1, arg0, ch1, arg1, num2};
  }

  public static Object[] pack(long lng0, int num0, Object arg0, Object arg1) {
    return new Object[]{lng0, num0, arg0, arg1};
  }

  public static Object[] pack(long lng0, int num0, Object arg0, int num1) {
    return new Object[]{lng0, num0, arg0, num1};
  }

  public static Object[] pack(int num0, Object arg0, long lng0, int num1) {
    return new Object[]{num0, arg0, lng0, num1};
  }

  public static Object[] pack(int num0, int num1, int num2, Object arg0, long lng0) {
    return new Object[]{num0, num1, num2, arg0, lng0};
  }

  public static Object[] pack(int num0, long lng0, Object arg0, Object arg1) {
    return new Object[]{num0, lng0, arg0, arg1};
  }

  public static Object[] pack(long lng0, int num0, Object arg0) {
    return new Object[]{lng0, num0, arg0};
  }

  public static Object[] pack(int num0, long lng0, int num1, int num2) {
    return new Object[]{num0, lng0, num1, num2};
  }

  public static Object[] pack(int num0, int num1, int num2, Object arg0) {
    return new Object[]{num0, num1, num2, arg0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, char ch2) {
    return new Object[]{ch0, ch1, num0, ch2};
  }

  public static Object[] pack(boolean flag0, long lng0, int num0) {
    return new Object[]{flag0, lng0, num0};
  }

  public static Object[] pack(boolean flag0, int num0, long lng0, Object arg0) {
    return new Object[]{flag0, num0, lng0, arg0};
  }

  public static Object[] pack(char ch0, Object arg0, int num0, char ch1, int num1) {
    return new Object[]{ch0, arg0, num0, ch1, num1};
  }

  public static Object[] pack(char ch0, char ch1, boolean flag0, Object arg0, int num0) {
    return new Object[]{ch0, ch1, flag0, arg0, num0};
  }

  public static Object[] pack(char ch0, char ch1, int num0, boolean flag0, Object arg0) {
    return new Object[]{ch0, ch1, num0, flag0, arg0};
  }

  /**
   * An int passed to the long parameter widens before boxing. pack(1, 2, 3) yields {Integer 1,
   * Integer 2, Long 3L}, and Long.valueOf(3).equals(Integer.valueOf(3)) is false.
   */
  public static Object[] pack(int num0, int num1, long lng0) {
    return new Object[]{num0, num1, lng0};
  }

  public static Object[] pack(int num0, Object arg0, int num1) {
    return new Object[]{num0, arg0, num1};
  }

  public static Object[] pack(char ch0, int num0, char ch1, int num1) {
    return new Object[]{ch0, num0, ch1, num1};
  }

  /**
   * The order of parameter types selects the overload. (int, long) binds here, and (long, int)
   * must use packArgs, so swapping the arguments changes which method is called.
   */
  public static Object[] pack(int num0, long lng0) {
    return new Object[]{num0, lng0};
  }

  public static Object[] pack(long lng0, Object arg0, int num0) {
    return new Object[]{lng0, arg0, num0};
  }

  public static Object[] pack(char ch0, char ch1, Object arg0, int num0, Object arg1, int num1) {
    return new Object[]{ch0, ch1, arg0, num0, arg1, num1};
  }

  public static Object[] pack(int num0, char ch0, char ch1, int num1) {
    return new Object[]{num0, ch0, ch1, num1};
  }

  public static Object[] pack(char ch0, int num0, Object arg0, char ch1, int num1) {
    return new Object[]{ch0, num0, arg0, ch1, num1};
  }

  /**
   * This gives {arg0, Byte, Long}. An int third argument widens to long, but the middle argument
   * must already be byte-typed.
   */
  public static Object[] pack(Object arg0, byte b0, long lng0) {
    return new Object[]{arg0, b0, lng0};
  }

  private static final Object[] values;
}
