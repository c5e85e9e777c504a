/*
 * Builds an immutable configuration record from a list of DOM nodes, and gives keyed access to its
 * values. The public parse walks the child elements and matches each tag name, case-insensitively,
 * against strings that decode builds from a packed table and a key. It hands each matching element
 * to a method that ReflectionLookup resolves from a numeric id, and stores the result by tag. It
 * then insists that four text values are present before it calls the private constructor. The
 * getters read fields back through ReflectionLookup rather than by name. decode and the static
 * initializer share two 15-slot arrays: the encoded table, and a cache of decoded results that
 * fills lazily.
 */
package com.jetbrains.digest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionLookup;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are only created by parse, which guarantees that name, path, author and source are
 * non-null; items holds whatever list the entries lookup returned.
 */
public class ConfigNode {
  private final String name;
  private final String path;
  private final String author;
  private final String source;
  /**
   * An unmodifiable view set in the constructor; callers of getItems cannot add or remove elements
   * through it.
   */
  private final List<ConfigItem> items;

  private ConfigNode(String name, String path, String author, String source, List<ConfigItem> items) {
    this.name = name;
    this.path = path;
    this.author = author;
    this.source = source;
    // unmodifiableList wraps the given list as a view rather than copying it, so later changes to
    // the original list show through. It rejects a null list with NullPointerException, so items
    // must be non-null here.
    this.items = Collections.unmodifiableList(items);
  }

  /**
   * Collects one ConfigItem for each qualifying child element, in document order. Text nodes,
   * comments and other non-element nodes are skipped. An element qualifies only if its tag matches
   * the decoded entry tag, ignoring case, and its on-flag allows it. An empty NodeList yields an
   * empty, mutable ArrayList, never null.
   */
  private static List<ConfigItem> parseEntries(long key1, NodeList nodeList) {
    List<ConfigItem> onList = new ArrayList<>();

    for (int i = 0; i < nodeList.getLength(); i++) {
      Node node = nodeList.item(i);
      if (node instanceof Element) {
        Element entry = (Element) node;
        // The numeric arguments are constant expressions. The (int) cast keeps only the low 32
        // bits of key1. Because decode mixes the key into both the table index and the xor stream,
        // the same constant pair yields a different string under a different key.
        if (decode(-1998948570 - -4375, 1998948570 - 4218, (int) key1).equalsIgnoreCase( entry.getTagName())) {
          String onAttr = entry.getAttribute(decode(-1998948570 - -4374, 1998948570 - (char) -31384, (int) key1));
          // a missing or empty flag counts as switched on
          if (onAttr == null || onAttr.isEmpty() || Boolean.parseBoolean(onAttr)) {
            // Both value and name must be non-null for the entry to be added. The two middle
            // constructor arguments are passed through without any check.
            String value = entry.getAttribute(decode(-1998948570 - -4377, -1998948570 - -3151, (int) key1));
            String name = entry.getAttribute(decode(-1998948570 - -4376, -1998948570 - -31024, (int) key1));
            if (value != null && name != null) {
              // The arguments go in this order: value, two further attributes, then name last;
              // ConfigItem's constructor must expect this order.
              onList.add(new ConfigItem(value,
                  entry.getAttribute(decode(-1998948570 - -4371, -1998948570 - -5511, (int) key1)),
                  entry.getAttribute(decode(-1998948570 - -4370, -1998948570 - -24857, (int) key1)),
                  name));
            }
          }
        }
      }
    }

    return onList;
  }

  /**
   * Scans the direct children once, filling a local slot for each recognised tag; unrecognised
   * elements are ignored. If a tag occurs more than once, the later element overwrites the earlier
   * value, so the last occurrence wins. Any exception raised inside a reflected call is unwrapped
   * and rethrown unchanged. Missing required values turn into a plain Exception after the scan, so
   * input order among the tags does not matter.
   */
  public static ConfigNode parse(long key1, NodeList nodeList) throws Exception {
    // The two derived keys differ from key1 only by fixed xor masks. readKey goes to every text
    // lookup and entriesKey to the entry-list lookup, while the raw key1 is still used for tag
    // decoding and method resolution.
    long readKey = key1 ^ 0xc4c6a934941L;
    long entriesKey = key1 ^ 0x5c6f13f1065aL;
    String name = null;
    String path = null;
    String author = null;
    String source = null;
    // Stays null if no entries element is present, and is passed to the constructor as is.
    List<ConfigItem> onList = null;

    for (int i = 0; i < nodeList.getLength(); i++) {
      Node node = nodeList.item(i);
      if (node instanceof Element) {
        Element configItem = (Element) node;
        String tag = configItem.getTagName();

        // Each branch decodes its tag string on demand. After the first call, decode returns the
        // cached interned string, so repeated scans do not decode again.
        if (decode(-1691589420 + -(char) -10637, -1691589420 + -(char) -8194, (int) key1).equalsIgnoreCase( tag)) {
          // packArgs builds the Object[] for Method.invoke. The order, element then key, must
          // match the parameter list of the resolved method, or invoke fails with
          // IllegalArgumentException.
          Object[] args = ReflectionLookup.packArgs(configItem, readKey);
          // All four text branches use the same method id and key, so they run the same lookup and
          // differ only in which local receives the result.
          Method method = ReflectionLookup.resolveMethod(3387956696524983707L, key1);
          try {
            // A null receiver means the resolved method must be static. The cast to String fails
            // with ClassCastException if it returns anything else.
            name = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // InvocationTargetException only wraps what the target threw. Unwrapping it lets the
            // caller see the real exception type, including checked ones, without parse having to
            // declare each one.
            throw rethrow(e.getTargetException());
          }
        }
        else if (decode(-1691589420 + -(char) -10636, -1691589420 - 31634, (int) key1).equalsIgnoreCase( tag)) {
          Object[] args = ReflectionLookup.packArgs(configItem, readKey);
          Method method = ReflectionLookup.resolveMethod(3387956696524983707L, key1);
          try {
            path = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
          }
        }
        else if (decode(-1691589420 + -(char) -10651, 1691589420 + 31705, (int) key1).equalsIgnoreCase( tag)) {
          Object[] args = ReflectionLookup.packArgs(configItem, readKey);
          Method method = ReflectionLookup.resolveMethod(3387956696524983707L, key1);
          try {
            author = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
          }
        }
        else if (decode(-1691589420 + -(char) -10650, -1691589420 + -(char) -11890, (int) key1).equalsIgnoreCase( tag)) {
          Object[] args = ReflectionLookup.packArgs(configItem, readKey);
          Method method = ReflectionLookup.resolveMethod(3387956696524983707L, key1);
          try {
            source = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
          }
        }
        else if (decode(-1691589420 + -(char) -10649, 1691589420 + (char) -9714, (int) key1).equalsIgnoreCase( tag)) {
          // Here the arguments are the key first, then the element's children. This is the reverse
          // of the text branches, and it matches a method shaped like parseEntries.
          Object[] args = ReflectionLookup.packArgs(entriesKey, configItem.getChildNodes());
          Method method = ReflectionLookup.resolveMethod(3387976398681794847L, key1);
          try {
            // This is an unchecked cast: the list's element type is not verified here. A wrong
            // element type would only fail later, when an item is read as a ConfigItem.
            onList = (List<ConfigItem>) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
          }
        }
      }
    }

    // These checks run in a fixed order, so when several values are missing, the reported error is
    // for the first of name, path, author, source.
    if (name == null) {
      throw new Exception(decode(-1691589420 + -(char) -10648, 1691589420 + (char) -19966, (int) key1));
    }
    if (path == null) {
      throw new Exception(decode(-1691589420 + -(char) -10647, -1691589420 + -(char) -23184, (int) key1));
    }
    if (author == null) {
      throw new Exception(decode(-1691589420 + -(char) -10646, 1691589420 + (char) -31218, (int) key1));
    }
    if (source == null) {
      throw new Exception(decode(-1691589420 + -(char) -10645, 1691589420 + (char) -15237, (int) key1));
    }

    // The list of items is not validated here, so absent entries reach the constructor as null.
    return new ConfigNode(name, path, author, source, onList);
  }

  /**
   * Returns the trimmed text of the element's first child. For example, a first text node of two
   * spaces, x, and a newline gives x. It gives null when the element has no children or when the
   * first child has no node value, as an element child does. Only the first child is read, so text
   * after a nested element is ignored. The key parameter is not read.
   */
  private static String readText(Element element,long key) {
    Node textNode = element.getFirstChild();

    String value = textNode == null ? null : textNode.getNodeValue();

    return value != null ? value.trim() : null;
  }

  /**
   * Reads a field of this instance that ReflectionLookup picks from a fixed id and the given key;
   * the name field is never referenced directly. A reflective access failure is rethrown
   * unchecked, and the String cast fails if the resolved field holds another type.
   */
  public String getName(long key) {
    try {
      return (String) ReflectionLookup.resolveField(-2775922079510129660L, key).get(this);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  /**
   * Works like getName with a different field id: the key selects the field and the value is read
   * reflectively from this instance.
   */
  public String getPath(long key) {
    try {
      return (String) ReflectionLookup.resolveField(-8405575760310053548L, key).get(this);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  /**
   * Builds the 64-bit key from three parts and then reads the field reflectively, like the other
   * getters.
   */
  public String getSource(char key1,char key2,int key3) {
    try {
      // key1 fills bits 48 to 63. key2 is shifted up 48 and back down 16, so it lands in bits 32
      // to 47. key3 is shifted up 32 and then logically down 32, which keeps its 32 bits without
      // sign extension. For example, key1 = 1, key2 = 2 and key3 = -1 give 0x00010002FFFFFFFF.
      return (String) ReflectionLookup.resolveField(-1523336248097643582L,
          (long) key1 << 48 | (long) key2 << 48 >>> 16 | (long) key3 << 32 >>> 32).get(this);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  /**
   * Same reflective pattern as getName, keyed to the author field id.
   */
  public String getAuthor(long key) {
    try {
      return (String) ReflectionLookup.resolveField(-674473563265878340L, key).get(this);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  /**
   * The result is cast unchecked, so the element type is assumed rather than verified. When the
   * resolved field is items, the list returned is the unmodifiable view built in the constructor.
   */
  public List<ConfigItem> getItems(long key) {
    try {
      return (List<ConfigItem>) ReflectionLookup.resolveField(-6473646907955310948L, key).get(this);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  /**
   * Maps the pair len and key to one of the 15 table slots and decodes that slot once, caching the
   * interned result for later calls. h is the low 16 bits of len ^ key ^ 0xffffa40e, and it must
   * fall within 0 to 14 or the array access throws. hash and key together seed the two byte-wide
   * keystreams.
   */
  private static String decode(int len, int hash, int key) {
      int h = (len ^ key ^ 0xffffa40e) & 0xffff;
      if (decodedStrings[h] == null) {
          char[] cs = encryptedStrings[h].toCharArray();
          int vector;
          // The low byte of the encoded first char, read before any decoding, selects the starting
          // offset from this table. Values 0 to 254 have their own cases and 255 falls to the
          // default.
          switch (cs[0] & 0xff) {
              case 0:
                  vector = 190;
                  break;
              case 1:
                  vector = 27;
                  break;
              case 2:
                  vector = 233;
                  break;
              case 3:
                  vector = 214;
                  break;
              case 4:
                  vector = 109;
                  break;
              case 5:
                  vector = 47;
                  break;
              case 6:
                  vector = 254;
                  break;
              case 7:
                  vector = 112;
                  break;
              case 8:
                  vector = 2;
                  break;
              case 9:
                  vector = 162;
                  break;
              case 10:
                  vector = 12;
                  break;
              case 11:
                  vector = 182;
                  break;
              case 12:
                  vector = 227;
                  break;
              case 13:
                  vector = 124;
                  break;
              case 14:
                  vector = 141;
                  break;
              case 15:
                  vector = 8;
                  break;
              case 16:
                  vector = 247;
                  break;
              case 17:
                  vector = 62;
                  break;
              case 18:
                  vector = 146;
                  break;
              case 19:
                  vector = 13;
                  break;
              case 20:
                  vector = 166;
                  break;
              case 21:
                  vector = 238;
                  break;
              case 22:
                  vector = 43;
                  break;
              case 23:
                  vector = 103;
                  break;
              case 24:
                  vector = 179;
                  break;
              case 25:
                  vector = 181;
                  break;
              case 26:
                  vector = 125;
                  break;
              case 27:
                  vector = 183;
                  break;
              case 28:
                  vector = 194;
                  break;
              case 29:
                  vector = 197;
                  break;
              case 30:
                  vector = 135;
                  break;
              case 31:
                  vector = 255;
                  break;
              case 32:
                  vector = 90;
                  break;
              case 33:
                  vector = 193;
                  break;
              case 34:
                  vector = 101;
                  break;
              case 35:
                  vector = 0;
                  break;
              case 36:
                  vector = 192;
                  break;
              case 37:
                  vector = 200;
                  break;
              case 38:
                  vector = 209;
                  break;
              case 39:
                  vector = 102;
                  break;
              case 40:
                  vector = 65;
                  break;
              case 41:
                  vector = 157;
                  break;
              case 42:
                  vector = 59;
                  break;
              case 43:
                  vector = 149;
                  break;
              case 44:
                  vector = 42;
                  break;
              case 45:
                  vector = 219;
                  break;
              case 46:
                  vector = 61;
                  break;
              case 47:
                  vector = 122;
                  break;
              case 48:
                  vector = 167;
                  break;
              case 49:
                  vector = 221;
                  break;
              case 50:
                  vector = 53;
                  break;
              case 51:
                  vector = 154;
                  break;
              case 52:
                  vector = 229;
                  break;
              case 53:
                  vector = 231;
                  break;
              case 54:
                  vector = 159;
                  break;
              case 55:
                  vector = 236;
                  break;
              case 56:
                  vector = 74;
                  break;
              case 57:
                  vector = 198;
                  break;
              case 58:
                  vector = 205;
                  break;
              case 59:
                  vector = 87;
                  break;
              case 60:
                  vector = 111;
                  break;
              case 61:
                  vector = 4;
                  break;
              case 62:
                  vector = 211;
                  break;
              case 63:
                  vector = 51;
                  break;
              case 64:
                  vector = 36;
                  break;
              case 65:
                  vector = 16;
                  break;
              case 66:
                  vector = 66;
                  break;
              case 67:
                  vector = 45;
                  break;
              case 68:
                  vector = 60;
                  break;
              case 69:
                  vector = 57;
                  break;
              case 70:
                  vector = 93;
                  break;
              case 71:
                  vector = 108;
                  break;
              case 72:
                  vector = 158;
                  break;
              case 73:
                  vector = 3;
                  break;
              case 74:
                  vector = 145;
                  break;
              case 75:
                  vector = 189;
                  break;
              case 76:
                  vector = 143;
                  break;
              case 77:
                  vector = 147;
                  break;
              case 78:
                  vector = 224;
                  break;
              case 79:
                  vector = 107;
                  break;
              case 80:
                  vector = 56;
                  break;
              case 81:
                  vector = 71;
                  break;
              case 82:
                  vector = 76;
                  break;
              case 83:
                  vector = 68;
                  break;
              case 84:
                  vector = 239;
                  break;
              case 85:
                  vector = 165;
                  break;
              case 86:
                  vector = 44;
                  break;
              case 87:
                  vector = 75;
                  break;
              case 88:
                  vector = 174;
                  break;
              case 89:
                  vector = 17;
                  break;
              case 90:
                  vector = 150;
                  break;
              case 91:
                  vector = 223;
                  break;
              case 92:
                  vector = 114;
                  break;
              case 93:
                  vector = 82;
                  break;
              case 94:
                  vector = 228;
                  break;
              case 95:
                  vector = 55;
                  break;
              case 96:
                  vector = 97;
                  break;
              case 97:
                  vector = 160;
                  break;
              case 98:
                  vector = 5;
                  break;
              case 99:
                  vector = 106;
                  break;
              case 100:
                  vector = 164;
                  break;
              case 101:
                  vector = 95;
                  break;
              case 102:
                  vector = 72;
                  break;
              case 103:
                  vector = 185;
                  break;
              case 104:
                  vector = 128;
                  break;
              case 105:
                  vector = 225;
                  break;
              case 106:
                  vector = 184;
                  break;
              case 107:
                  vector = 49;
                  break;
              case 108:
                  vector = 144;
                  break;
              case 109:
                  vector = 242;
                  break;
              case 110:
                  vector = 73;
                  break;
              case 111:
                  vector = 173;
                  break;
              case 112:
                  vector = 240;
                  break;
              case 113:
                  vector = 34;
                  break;
              case 114:
                  vector = 117;
                  break;
              case 115:
                  vector = 32;
                  break;
              case 116:
                  vector = 35;
                  break;
              case 117:
                  vector = 6;
                  break;
              case 118:
                  vector = 212;
                  break;
              case 119:
                  vector = 153;
                  break;
              case 120:
                  vector = 129;
                  break;
              case 121:
                  vector = 138;
                  break;
              case 122:
                  vector = 40;
                  break;
              case 123:
                  vector = 24;
                  break;
              case 124:
                  vector = 140;
                  break;
              case 125:
                  vector = 31;
                  break;
              case 126:
                  vector = 206;
                  break;
              case 127:
                  vector = 137;
                  break;
              case 128:
                  vector = 161;
                  break;
              case 129:
                  vector = 204;
                  break;
              case 130:
                  vector = 163;
                  break;
              case 131:
                  vector = 222;
                  break;
              case 132:
                  vector = 92;
                  break;
              case 133:
                  vector = 9;
                  break;
              case 134:
                  vector = 220;
                  break;
              case 135:
                  vector = 78;
                  break;
              case 136:
                  vector = 38;
                  break;
              case 137:
                  vector = 178;
                  break;
              case 138:
                  vector = 152;
                  break;
              case 139:
                  vector = 69;
                  break;
              case 140:
                  vector = 85;
                  break;
              case 141:
                  vector = 142;
                  break;
              case 142:
                  vector = 18;
                  break;
              case 143:
                  vector = 180;
                  break;
              case 144:
                  vector = 46;
                  break;
              case 145:
                  vector = 246;
                  break;
              case 146:
                  vector = 37;
                  break;
              case 147:
                  vector = 15;
                  break;
              case 148:
                  vector = 41;
                  break;
              case 149:
                  vector = 63;
                  break;
              case 150:
                  vector = 84;
                  break;
              case 151:
                  vector = 172;
                  break;
              case 152:
                  vector = 70;
                  break;
              case 153:
                  vector = 33;
                  break;
              case 154:
                  vector = 252;
                  break;
              case 155:
                  vector = 130;
                  break;
              case 156:
                  vector = 121;
                  break;
              case 157:
                  vector = 215;
                  break;
              case 158:
                  vector = 96;
                  break;
              case 159:
                  vector = 86;
                  break;
              case 160:
                  vector = 10;
                  break;
              case 161:
                  vector = 253;
                  break;
              case 162:
                  vector = 126;
                  break;
              case 163:
                  vector = 11;
                  break;
              case 164:
                  vector = 94;
                  break;
              case 165:
                  vector = 127;
                  break;
              case 166:
                  vector = 77;
                  break;
              case 167:
                  vector = 99;
                  break;
              case 168:
                  vector = 175;
                  break;
              case 169:
                  vector = 139;
                  break;
              case 170:
                  vector = 188;
                  break;
              case 171:
                  vector = 136;
                  break;
              case 172:
                  vector = 67;
                  break;
              case 173:
                  vector = 156;
                  break;
              case 174:
                  vector = 177;
                  break;
              case 175:
                  vector = 119;
                  break;
              case 176:
                  vector = 195;
                  break;
              case 177:
                  vector = 105;
                  break;
              case 178:
                  vector = 251;
                  break;
              case 179:
                  vector = 88;
                  break;
              case 180:
                  vector = 116;
                  break;
              case 181:
                  vector = 202;
                  break;
              case 182:
                  vector = 232;
                  break;
              case 183:
                  vector = 133;
                  break;
              case 184:
                  vector = 134;
                  break;
              case 185:
                  vector = 237;
                  break;
              case 186:
                  vector = 245;
                  break;
              case 187:
                  vector = 241;
                  break;
              case 188:
                  vector = 201;
                  break;
              case 189:
                  vector = 243;
                  break;
              case 190:
                  vector = 191;
                  break;
              case 191:
                  vector = 213;
                  break;
              case 192:
                  vector = 25;
                  break;
              case 193:
                  vector = 171;
                  break;
              case 194:
                  vector = 113;
                  break;
              case 195:
                  vector = 110;
                  break;
              case 196:
                  vector = 250;
                  break;
              case 197:
                  vector = 244;
                  break;
              case 198:
                  vector = 218;
                  break;
              case 199:
                  vector = 29;
                  break;
              case 200:
                  vector = 203;
                  break;
              case 201:
                  vector = 148;
                  break;
              case 202:
                  vector = 151;
                  break;
              case 203:
                  vector = 54;
                  break;
              case 204:
                  vector = 120;
                  break;
              case 205:
                  vector = 234;
                  break;
              case 206:
                  vector = 21;
                  break;
              case 207:
                  vector = 91;
                  break;
              case 208:
                  vector = 22;
                  break;
              case 209:
                  vector = 131;
                  break;
              case 210:
                  vector = 14;
                  break;
              case 211:
                  vector = 123;
                  break;
              case 212:
                  vector = 132;
                  break;
              case 213:
                  vector = 104;
                  break;
              case 214:
                  vector = 100;
                  break;
              case 215:
                  vector = 83;
                  break;
              case 216:
                  vector = 79;
                  break;
              case 217:
                  vector = 230;
                  break;
              case 218:
                  vector = 115;
                  break;
              case 219:
                  vector = 170;
                  break;
              case 220:
                  vector = 226;
                  break;
              case 221:
                  vector = 28;
                  break;
              case 222:
                  vector = 89;
                  break;
              case 223:
                  vector = 64;
                  break;
              case 224:
                  vector = 210;
                  break;
              case 225:
                  vector = 50;
                  break;
              case 226:
                  vector = 235;
                  break;
              case 227:
                  vector = 168;
                  break;
              case 228:
                  vector = 19;
                  break;
              case 229:
                  vector = 48;
                  break;
              case 230:
                  vector = 196;
                  break;
              case 231:
                  vector = 217;
                  break;
              case 232:
                  vector = 216;
                  break;
              case 233:
                  vector = 169;
                  break;
              case 234:
                  vector = 249;
                  break;
              case 235:
                  vector = 23;
                  break;
              case 236:
                  vector = 52;
                  break;
              case 237:
                  vector = 207;
                  break;
              case 238:
                  vector = 30;
                  break;
              case 239:
                  vector = 187;
                  break;
              case 240:
                  vector = 81;
                  break;
              case 241:
                  vector = 98;
                  break;
              case 242:
                  vector = 199;
                  break;
              case 243:
                  vector = 80;
                  break;
              case 244:
                  vector = 118;
                  break;
              case 245:
                  vector = 155;
                  break;
              case 246:
                  vector = 248;
                  break;
              case 247:
                  vector = 208;
                  break;
              case 248:
                  vector = 58;
                  break;
              case 249:
                  vector = 7;
                  break;
              case 250:
                  vector = 186;
                  break;
              case 251:
                  vector = 176;
                  break;
              case 252:
                  vector = 26;
                  break;
              case 253:
                  vector = 39;
                  break;
              case 254:
                  vector = 20;
                  break;
              default:
                  vector = 1;
                  break;
          }
          int j = vector;
          // The low byte of vi seeds k1 and the next byte seeds k2, each reduced by the offset
          // modulo 256. For example, a low byte of 16 with an offset of 190 gives 16 - 190 = -174,
          // plus 256 = 82.
          int vi = hash ^ key;
          int k1 = (vi & 0xff) - j;
          if (k1 < 0) {
              k1 += 256;
          }
          int k2 = ((vi & 0xffff) >>> 8) - j;
          if (k2 < 0) {
              k2 += 256;
          }
          // Even positions use the k1 stream and odd positions the k2 stream. Each key is then
          // replaced by the decoded char xored with the key rotated left 5 bits within a byte. So
          // every output char depends on all earlier chars in its own stream, and the chars must
          // be processed in order.
          for (int i = 0; i < cs.length; ++i) {
              if (i % 2 == 0) {
                  cs[i] = (char) (cs[i] ^ k1);
                  k1 = (cs[i] ^ ((k1 << 5) | (k1 >>> 3))) & 0xff;
              } else {
                  cs[i] = (char) (cs[i] ^ k2);
                  k2 = (cs[i] ^ ((k2 << 5) | (k2 >>> 3))) & 0xff;
              }
          }
          // The result is interned, so equal decoded strings share one instance, and it is stored
          // under h so later calls skip the work.
          decodedStrings[h] = new String(cs).intern();
      }
      return decodedStrings[h];
  }

  /**
   * The unchecked cast to a type variable lets any Throwable, checked or not, leave a method that
   * declares no checked exceptions. The method never returns normally. Its RuntimeException return
   * type only lets callers write throw rethrow(e), so the compiler sees that the branch ends.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

/**
 * Each slot holds one encoded segment and is filled once by the static initializer.
 */
private static final String encryptedStrings[];
/**
 * Starts all null; decode fills slots lazily, keyed by the same index.
 */
private static final String decodedStrings[];
static {
    // The string table is packed in two blocks of length-prefixed segments, each block with its own xor key
    String[] strings = new String[15];
    // Counts stored segments, and must not pass 15, the array size.
    int count = 0;
    String encryptedString = "";
    int f = encryptedString.length();
    // The first block's opening segment length comes from this literal, and each later length from
    // the prefix char read from the data.
    char c = '\b';
    int i = -1;
    int xorKey = 14;
    boolean firstBlock = true;
    while (true) {
        // Java evaluates ++i before i + c, so the substring covers the c chars just after the
        // current prefix position. For example, with i = -1 and c = 8 it takes indexes 0 to 7, and
        // the next prefix is read at index 8.
        char[] chars = encryptedString.substring(++i, i + c).toCharArray();
        int j = 0;
        do {
            int mask;
            // The mask cycles through seven values by position and is xored with the block key.
            // For the first block, position 0 uses 14 ^ 49 = 63.
            switch (j % 7) {
                case 0: mask = 49; break;
                case 1: mask = 86; break;
                case 2: mask = 43; break;
                case 3: mask = 69; break;
                case 4: mask = 57; break;
                case 5: mask = 74; break;
                default: mask = 39; break;
            }
            // The do-while body runs at least once, so a segment of length zero would fail on
            // chars[0].
            chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
            j++;
        } while (j < chars.length);
        strings[count++] = new String(chars).intern();
        // Moves i past the segment. If more data remains, the char there gives the next segment's
        // length and the loop continues within the same block.
        if ((i += c) < f) {
            c = encryptedString.charAt(i);
            continue;
        }
        // After the second block is used up the loop ends. After the first it falls through once
        // to load the second block.
        if (!firstBlock) {
            break;
        }
        firstBlock = false;
        encryptedString = "";
        f = encryptedString.length();
        c = '%';
        i = -1;
        // The second block restarts at index -1 with its own initial length and key. For example,
        // position 0 now uses 119 ^ 49 = 70.
        xorKey = 119;
    }
    encryptedStrings = strings;
    // Same size as the encoded table, so every index that decode accepts has a cache slot.
    decodedStrings = new String[15];
}
}
