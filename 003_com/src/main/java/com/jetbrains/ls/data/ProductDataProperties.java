package com.jetbrains.ls.data;

public class ProductDataProperties {
  public static final String TRIAL;
  @Deprecated
  public static final String USERS;
  public static final String ASSET_DATA_ID;
  public static final String CURRENT_USERS;
  public static final String UPCOMING_USERS;
  public static final String UPCOMING_USERS_DATE;
  public static final String QODANA_PLAN;
  public static final String QODANA_CUSTOMER_CODE;
  public static final String QODANA_CUSTOMER_COUNTRY;
  public static final String QODANA_LICENSEE_EMAIL;
  private static int[] controlFlags;

  // Decodes the constants from two packed tables of length-prefixed segments.
  static {
    String[] strArr = new String[10];
    int count = 0;
    String str = "";
    int length = "".length();
    char c = '\u0005';
    int i = -1;
    int key = 99;
    boolean lastTable = false;
    setControlFlags(null);
    while (true) {
      i++;
      char[] charArray = str.substring(i, i + c).toCharArray();
      // segments of at most one char are decoded before the length is checked
      boolean checkFirst = charArray.length > 1;
      int j = 0;
      while (true) {
        if (checkFirst && charArray.length <= j) {
          break;
        }
        checkFirst = true;
        int mask = j % 7 == 0 ? 125 : j % 7 == 1 ? 6 : j % 7 == 2 ? 72 : j % 7 == 3 ? 25 : j % 7 == 4 ? 3 : j % 7 == 5 ? 31 : 17;
        charArray[j] = (char) (charArray[j] ^ (key ^ mask));
        j++;
      }
      strArr[count++] = new String(charArray).intern();
      i += c;
      if (i < length) {
        c = str.charAt(i);
        continue;
      }
      if (lastTable) {
        break;
      }
      str = "";
      length = "".length();
      c = '\u0013';
      i = -1;
      key = 44;
      lastTable = true;
    }
    TRIAL = strArr[0];
    USERS = strArr[1];
    ASSET_DATA_ID = strArr[2];
    CURRENT_USERS = strArr[3];
    UPCOMING_USERS = strArr[4];
    UPCOMING_USERS_DATE = strArr[5];
    QODANA_PLAN = strArr[6];
    QODANA_CUSTOMER_CODE = strArr[7];
    QODANA_CUSTOMER_COUNTRY = strArr[8];
    QODANA_LICENSEE_EMAIL = strArr[9];
  }

  public static void setControlFlags(int[] controlFlags) {
    ProductDataProperties.controlFlags = controlFlags;
  }

  public static int[] getControlFlags() {
    return controlFlags;
  }
}
