/*
 * Builds JBAccountInfoService records (account data, license lists, single licenses, service
 * configuration and OAuth providers) from objects whose getters are reached through
 * ReflectionLookup.resolveMethod, called with a long id and a per-call key. Each entry point XORs
 * its long parameter with fixed constants to get argument keys that packArgs or pack hand to the
 * resolved method, then wraps the returned values in the matching record. Some entry points take
 * their 64-bit value split into two chars and an int and rebuild it first. A static int[] state,
 * nulled by the static initializer and replaceable through setState, picks the branch taken in
 * several methods. Message and prefix strings come from decryptString, which decodes entries of a
 * table built at class load and caches the results.
 */
package com.intellij.account;

import com.intellij.ide.licensing.Channel;
import com.intellij.ide.licensing.account.Array;
import com.intellij.ide.codewithme.DialogOwner;
import com.intellij.ide.licensing.model.Licensee;
import com.intellij.ide.licensing.model.Response;
import com.intellij.ide.codewithme.Verifier;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.digest.ConfigItem;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static-only helper: every member is static and all shared data lives in the three fields below,
 * so calls from different places see the same table, cache and state.
 */
public final class JbaAccountSupport {
  /**
   * Table of 23 entries filled by the static initializer; decryptString picks an entry by a 16-bit
   * index computed from its arguments and decodes it on first use.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings: a null slot means that entry has not been decoded yet, and
   * once a slot is filled, later lookups return it without decoding again.
   */
  private static final String[] decryptedStrings;
  /**
   * Shared switch read through getState; it is null after class initialization, and while it stays
   * null the methods take their null-state branches.
   */
  private static int[] state;

  /**
   * Each of the three derived keys is passed to exactly one getter call below, so the keys and the
   * resolved method ids must stay paired as written.
   */
  public static @Nullable JBAccountInfoService.JBAData loadAccountData(@Nullable long key, @Nullable Array array) {
    long nameKey = key ^ 0x1e525bb56fa8L;
    long actorsKey = key ^ 0x6e5ca0378065L;
    long organizationKey = key ^ 0x61d74f041c71L;
    // With no state set and no source object, it returns null before any reflective call is made.
    if (getState() == null && array == null) return null;

    // The user id is fetched first because a null id ends the method with null, which skips the
    // three remaining calls.
    var userId = (String)invoke(array, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-8805544438294540196L, key));
    if (userId == null) return null;

    var name = (String)invoke(array, ReflectionLookup.packArgs(nameKey), ReflectionLookup.resolveMethod(-8797586405729938861L, key));
    var actors = (String)invoke(array, ReflectionLookup.packArgs(actorsKey), ReflectionLookup.resolveMethod(-8768079880632744517L, key));
    var organization = (String)invoke(array, ReflectionLookup.packArgs(organizationKey), ReflectionLookup.resolveMethod(-8792943280950535952L, key));
    // The constructor receives the four values positionally as user id, name, actors and
    // organization, so swapping two calls above would silently swap fields.
    return new JBAccountInfoService.JBAData(userId, name, actors, organization);
  }

  /**
   * The rebuild puts c1 in bits 63 to 48, c2 in bits 47 to 32 and c3 in bits 31 to 0. For example,
   * c1 = 0x0001, c2 = 0x0002 and c3 = 3 give 0x0001000200000003. The final shift pair clears sign
   * extension, so c3 = -1 contributes only 0x00000000FFFFFFFF.
   */
  public static @NotNull JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull Response response, char c1, char c2, int c3) {
    var p = ((long)c1 << 48) | ((long)c2 << 48) >>> 16 | (long)c3 << 32 >>> 32;
    var licenses = (List<Licensee>)invoke(response, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-5277951414273132383L, p));
    // ContainerUtil.map builds a new list in the same order as the source. Each Licensee is turned
    // into a JbaLicense by a static method (null target) that receives the licensee and a key
    // derived from the fixed value below, not from p.
    var eligible = ContainerUtil.map(licenses, license -> {
      long key = 84794304935082L;
      return (JBAccountInfoService.JbaLicense)invoke(null, ReflectionLookup.packArgs(license, key ^ 0x516818168efcL),
                                                      ReflectionLookup.resolveMethod(-5259087050162791651L, key));
    });
    return new JBAccountInfoService.LicenseListResult.LicenseList(eligible);
  }

  /**
   * Seven argument keys are derived up front, one per getter. Only the date key is split
   * afterwards, because its getter is called through pack(char, char, int) instead of
   * packArgs(long).
   */
  public static @NotNull JBAccountInfoService.JbaLicense loadLicense(@NotNull Licensee licensee, long parameters) {
    long nameKey = parameters ^ 0xd9284e71a3bL;
    long descriptionKey = parameters ^ 0x4c456907fcddL;
    long kindKey = parameters ^ 0x21d91976e568L;
    long typeKey = parameters ^ 0x616fc1bc2f71L;
    long packKey = parameters ^ 0x2879396ae745L;
    long urlKey = parameters ^ 0x16cca022426cL;
    long dateKey = parameters ^ 0x417e23bbba02L;
    // The split is the inverse of the rebuild in loadLicenseList: bits 63 to 48, bits 47 to 32 and
    // the low 32 bits, so pack receives the same 64-bit value in three parts.
    int dateHigh = (int)(dateKey >>> 48);
    int dateMiddle = (int)(dateKey << 16 >>> 48);
    int dateLow = (int)(dateKey << 32 >>> 32);
    int[] scheme = getState();

    var name = (String)invoke(licensee, ReflectionLookup.packArgs(nameKey), ReflectionLookup.resolveMethod(4036180972764309378L, parameters));
    var description = (String)invoke(licensee, ReflectionLookup.packArgs(descriptionKey), ReflectionLookup.resolveMethod(4294584308005603884L, parameters));
    // Kind, type and pack come from static methods that get the key and the licensee in a
    // different order for each call. That order has to match the parameter order of whatever
    // method the id resolves to.
    var kind = (JBAccountInfoService.LicenseKind)invoke(null, ReflectionLookup.packArgs(kindKey, licensee),
                                                        ReflectionLookup.resolveMethod(4174949597938376928L, parameters));
    var type = (JBAccountInfoService.LicenseeType)invoke(null, ReflectionLookup.packArgs(licensee, typeKey),
                                                         ReflectionLookup.resolveMethod(4175043757108761953L, parameters));
    var pack = (JBAccountInfoService.LicensePack)invoke(null, ReflectionLookup.packArgs(packKey, licensee),
                                                        ReflectionLookup.resolveMethod(4175058717073667261L, parameters));
    var url = (String)invoke(licensee, ReflectionLookup.packArgs(urlKey), ReflectionLookup.resolveMethod(4308058094881321250L, parameters));
    var expired = (Date)invoke(licensee, ReflectionLookup.pack((char)dateHigh, (char)dateMiddle, dateLow),
                               ReflectionLookup.resolveMethod(4060826258323480484L, parameters));
    Instant instant;
    // While no state is set, a null expiry date becomes a null instant. In every other case the
    // returned Date is converted with toInstant.
    if (scheme == null && expired == null) {
      instant = null;
    } else {
      instant = expired.toInstant();
    }
    var license = new JBAccountInfoService.JbaLicense(name, description, kind, type, pack, url, instant);
    // While state is set, each license built here also flips the Channel enabled flag. With null
    // state there is no side effect.
    if (scheme != null) {
      Channel.setEnabled(!Channel.isEnabled());
    }
    return license;
  }

  /**
   * The first boolean is always fetched. While state is set, the result is STUDENT only when
   * parameters is at most zero and that boolean is true, and NONE otherwise.
   */
  private static @NotNull JBAccountInfoService.LicensePack loadLicensePack(@NotNull long parameters, @NotNull Licensee licensee) {
    long allProductsKey = parameters ^ 0x3b9323183635L;
    long dotUltimateKey = parameters ^ 0x52e4d7728735L;
    long studentKey = parameters ^ 0x3108db527666L;
    int[] scheme = getState();
    boolean b = (Boolean)invoke(licensee, ReflectionLookup.packArgs(allProductsKey), ReflectionLookup.resolveMethod(-2399177166071617469L, parameters));
    if (scheme != null) {
      return parameters <= 0L && b ? JBAccountInfoService.LicensePack.STUDENT : JBAccountInfoService.LicensePack.NONE;
    }
    // For positive parameters, a true first answer means ALL_PRODUCTS_PACK and a false one is
    // replaced by the second getter. For example, parameters = 5 with answers false then true
    // gives DOTULTIMATE. For parameters at or below zero, the first answer decides DOTULTIMATE
    // directly.
    if (parameters > 0L) {
      if (b) {
        return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
      }
      b = (Boolean)invoke(licensee, ReflectionLookup.packArgs(dotUltimateKey), ReflectionLookup.resolveMethod(-2399106163507862822L, parameters));
    }
    if (b) {
      return JBAccountInfoService.LicensePack.DOTULTIMATE;
    }
    // This is reached only when no earlier check returned, and the third getter alone then picks
    // STUDENT or NONE.
    b = (Boolean)invoke(licensee, ReflectionLookup.packArgs(studentKey), ReflectionLookup.resolveMethod(-2399067499703243418L, parameters));
    return b ? JBAccountInfoService.LicensePack.STUDENT : JBAccountInfoService.LicensePack.NONE;
  }

  /**
   * The first getter is always queried. Later getters are queried only on the branches that need
   * them, so the set of reflective calls made depends on both parameters and state.
   */
  private static @NotNull JBAccountInfoService.LicenseeType loadLicenseeType(@NotNull Licensee licensee, long parameters) {
    long companyKey = parameters ^ 0x6469cd5c9d66L;
    long individualKey = parameters ^ 0x38f866ef28d3L;
    long secondaryKey = parameters ^ 0x16a3e1aaa040L;
    long studentKey = parameters ^ 0x442fbbdd6a08L;
    long classroomKey = parameters ^ 0x166a6ea8548fL;
    var state = getState();
    boolean company = (Boolean)invoke(licensee, ReflectionLookup.packArgs(companyKey), ReflectionLookup.resolveMethod(1625632374811837877L, parameters));
    // While state is set, the result is CLASSROOM for parameters at or below zero with a true
    // first answer, and UNKNOWN otherwise.
    if (state != null) {
      return parameters <= 0L && company ? JBAccountInfoService.LicenseeType.CLASSROOM : JBAccountInfoService.LicenseeType.UNKNOWN;
    }
    // For negative parameters, a true first answer gives STUDENT and a false one falls through to
    // the classroom check at the end.
    if (parameters < 0L) {
      if (company) {
        return JBAccountInfoService.LicenseeType.STUDENT;
      }
    } else {
      if (company) {
        return JBAccountInfoService.LicenseeType.COMPANY;
      }
      if ((Boolean)invoke(licensee, ReflectionLookup.packArgs(individualKey), ReflectionLookup.resolveMethod(1625551263462489555L, parameters))) {
        return JBAccountInfoService.LicenseeType.INDIVIDUAL;
      }
      // The secondary flag means different things depending on the sign of parameters. With
      // company and individual both false and secondary true, parameters = 7 gives INDIVIDUAL and
      // parameters = 0 gives STUDENT.
      boolean secondary = (Boolean)invoke(licensee, ReflectionLookup.packArgs(secondaryKey), ReflectionLookup.resolveMethod(1625746319316590401L, parameters));
      if (parameters > 0L) {
        if (secondary) {
          return JBAccountInfoService.LicenseeType.INDIVIDUAL;
        }
        if ((Boolean)invoke(licensee, ReflectionLookup.packArgs(studentKey), ReflectionLookup.resolveMethod(1625669993592732634L, parameters))) {
          return JBAccountInfoService.LicenseeType.STUDENT;
        }
      } else if (secondary) {
        return JBAccountInfoService.LicenseeType.STUDENT;
      }
    }
    // This is the common fallback for every path that did not return: a true classroom flag gives
    // CLASSROOM and anything else gives UNKNOWN.
    boolean classroom = (Boolean)invoke(licensee, ReflectionLookup.packArgs(classroomKey), ReflectionLookup.resolveMethod(1625354095827961963L, parameters));
    return classroom ? JBAccountInfoService.LicenseeType.CLASSROOM : JBAccountInfoService.LicenseeType.UNKNOWN;
  }

  /**
   * The kind text comes from a two-step lookup, first from the owner to a details object and then
   * from the details (given a new Verifier and a key) to a value. String.valueOf turns a null
   * value into the text "null" rather than failing.
   */
  private static @NotNull JBAccountInfoService.LicenseKind loadLicenseKind(@NotNull long parameters, @NotNull Licensee licensee) {
    long ownerKey = parameters ^ 0x488b43bb3330L;
    long kindKey = parameters ^ 0x633147331facL;
    int[] scheme = getState();
    String licenseKind;
    // The reflective lookup is skipped only when no state is set and the licensee is not a
    // DialogOwner. Every other case casts the licensee to DialogOwner.
    if (scheme == null && !(licensee instanceof DialogOwner)) {
      licenseKind = "";
    } else {
      var owner = (DialogOwner)licensee;
      Object details = invoke(owner, ReflectionLookup.packArgs(ownerKey), ReflectionLookup.resolveMethod(-2430816855362850521L, parameters));
      Object kind = invoke(details, ReflectionLookup.packArgs(new Verifier(), kindKey), ReflectionLookup.resolveMethod(-2430678349028457734L, parameters));
      licenseKind = String.valueOf(kind);
    }

    // The low 32 bits of parameters both select and key the decoded prefix, so the same id with a
    // different parameters value reaches a different table slot.
    boolean matches = licenseKind.startsWith(decryptString(1223891935, 1223894073, (int)parameters));
    // Only with non-negative parameters and no state does a first-prefix match mean TRIAL and a
    // second prefix get tried. Otherwise a first-prefix match already means FREE.
    if (parameters >= 0L && scheme == null) {
      if (matches) {
        return JBAccountInfoService.LicenseKind.TRIAL;
      }
      matches = licenseKind.startsWith(decryptString(1223891934, 1223913163, (int)parameters));
    }
    return matches ? JBAccountInfoService.LicenseKind.FREE : JBAccountInfoService.LicenseKind.STANDARD;
  }

  /**
   * The three settings and the provider source come from static methods (null target). Because
   * invoke rethrows the target's own exception unwrapped, an IOException raised there reaches the
   * caller through the declared throws clause.
   */
  public static @NotNull JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(char c1, char c2, int c3) throws IOException {
    var p = ((long)c1 << 48) | ((long)c2 << 48) >>> 16 | (long)c3 << 32 >>> 32;
    long firstSettingKey = p ^ 0x4a343dfb75fdL;
    long secondSettingKey = p ^ 0x47ded86f31ccL;
    long thirdSettingKey = p ^ 0x44a092f3c177L;
    long sourceKey = p ^ 0x25cadcde1d7fL;
    long providersKey = p ^ 0xfa2915e8d44L;
    String firstSetting = (String)invoke(null, ReflectionLookup.packArgs(firstSettingKey), ReflectionLookup.resolveMethod(3285816327637746073L, p));
    String secondSetting = (String)invoke(null, ReflectionLookup.packArgs(secondSettingKey), ReflectionLookup.resolveMethod(3194452621646898414L, p));
    String thirdSetting = (String)invoke(null, ReflectionLookup.packArgs(thirdSettingKey), ReflectionLookup.resolveMethod(3289044048892725800L, p));
    Object providerSource = invoke(null, ReflectionLookup.packArgs(sourceKey), ReflectionLookup.resolveMethod(3220027876111343839L, p));
    // The provider list is read from the source object returned by the previous call, so these two
    // calls must stay in this order.
    List<ConfigItem> providers = (List<ConfigItem>)invoke(providerSource, ReflectionLookup.packArgs(providersKey), ReflectionLookup.resolveMethod(3253612247183729847L, p));
    // Each ConfigItem is converted by loadOAuthProvider in list order, and the converted list is
    // the last constructor argument.
    var converted = ContainerUtil.map(providers, JbaAccountSupport::loadOAuthProvider);
    return new JBAccountInfoService.JbaServiceConfiguration(firstSetting, secondSetting, thirdSetting, converted);
  }

  private static @NotNull JBAccountInfoService.JbaOAuthProvider loadOAuthProvider(@NotNull ConfigItem configItem) {
    // The key base is fixed here instead of being passed in, so every provider is read with the
    // same four keys.
    long p = 77624669774162L;
    long nameKey = p ^ 0x3ef6050eca22L;
    long purposeKey = p ^ 0x1cea26a272ccL;
    long descriptionKey = p ^ 0x3a30f72cc434L;
    long urlKey = p ^ 0x56d5a0527b1aL;
    // The URL key is split into its high 16, middle 16 and low 32 bits for the pack(char, char,
    // int) call, the same layout used for the expiry date in loadLicense.
    int urlHigh = (int)(urlKey >>> 48);
    int urlMiddle = (int)(urlKey << 16 >>> 48);
    int urlLow = (int)(urlKey << 32 >>> 32);
    var name = (String)invoke(configItem, ReflectionLookup.packArgs(nameKey), ReflectionLookup.resolveMethod(2476886602036276218L, p));
    var purpose = (String)invoke(configItem, ReflectionLookup.packArgs(purposeKey), ReflectionLookup.resolveMethod(2507158470743521292L, p));
    var description = (String)invoke(configItem, ReflectionLookup.packArgs(descriptionKey), ReflectionLookup.resolveMethod(2507247738654480378L, p));
    var url = (String)invoke(configItem, ReflectionLookup.pack((char)urlHigh, (char)urlMiddle, urlLow),
                             ReflectionLookup.resolveMethod(2507340658006308455L, p));
    return new JBAccountInfoService.JbaOAuthProvider(name, purpose, description, url);
  }

  @Nullable
  private static String readConfigValue(long p) {
    long valueKey = p ^ 0x4b01ee42ed4eL;
    try {
      var args = ReflectionLookup.packArgs(valueKey);
      var method = ReflectionLookup.resolveMethod(-1379157161742045454L, p);
      return (String)method.invoke(null, args);
    } catch (InvocationTargetException e) {
      if (e.getTargetException() instanceof IOException) {
        return null;
      }
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The first char and the trailing char and int rebuild the 64-bit key with the same bit layout
   * as loadLicenseList. With no state set and no running application, the method returns without
   * notifying anyone.
   */
  public static void publishAuthStateChange(@Nullable char c1, @Nullable JBAccountInfoService.JBAData info, char c2, int c3) {
    var p = ((long)c1 << 48) | ((long)c2 << 48) >>> 16 | (long)c3 << 32 >>> 32;
    int[] scheme = getState();
    Application app = ApplicationManager.getApplication();
    Object listener = app;
    if (scheme == null) {
      if (app == null) {
        return;
      }
      // The message bus is obtained reflectively from the application, and its synchronous
      // publisher for the auth-state topic delivers authStateChanged(info) to the subscribers
      // before this method returns.
      MessageBus mb = (MessageBus)invoke(app, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(3666941188394038717L, p));
      listener = mb.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener)listener).authStateChanged(info);
  }

  /**
   * The reflective check runs first, and a false answer throws IllegalStateException with a
   * decoded message before the license getter is ever called.
   */
  public static @NotNull Channel getLicenseOrFail(long p) {
    long enabledKey = p ^ 0x10205b4affadL;
    long licenseKey = p ^ 0x59ecaa833dd0L;
    boolean enabled = (Boolean)invoke(null, ReflectionLookup.packArgs(enabledKey), ReflectionLookup.resolveMethod(4755033703175537934L, p));
    if (!enabled) {
      throw new IllegalStateException(decryptString(1399620800, 1399651619, (int)p));
    }
    var license = (Channel)invoke(null, ReflectionLookup.packArgs(licenseKey), ReflectionLookup.resolveMethod(4708494053128715453L, p));
    return license;
  }

  /**
   * With positive p and no state, each character must be an underscore or satisfy
   * Character.isLetterOrDigit, which accepts Unicode letters as well as ASCII. For example, "a_b1"
   * passes, while "a-b" throws at the dash, and the message ends with the full value. An empty
   * value skips the loop entirely.
   */
  public static void validateIdentifier(@NotNull long p, @NotNull String value) {
    int[] scheme = getState();
    char[] chars = value.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      char c = chars[index];
      if (p > 0L && scheme == null) {
        if (c != '_' && !Character.isLetterOrDigit(c)) {
          throw new IllegalArgumentException(decryptString(631548717, 631545721, (int)p) + value);
        }
        index++;
      }
      // While state is set, the loop stops after its first pass without checking any character.
      if (scheme != null) {
        break;
      }
    }
  }

  /**
   * This replaces the shared array seen by every later getState call. The static initializer calls
   * it with null, which is why the null-state branches are the default.
   */
  public static void setState(int[] state) {
    JbaAccountSupport.state = state;
  }

  public static int[] getState() {
    return state;
  }

  // Calls the method reflectively and lets the target's own exceptions through unwrapped.
  private static Object invoke(Object target, Object[] args, Method method) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping lets callers see the target's own exception type, including checked ones such
      // as IOException, instead of InvocationTargetException.
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Generic erasure turns the cast to T into a no-op, so a checked Throwable can be thrown without
   * being declared. The RuntimeException return type only exists so that callers can write throw
   * sneakyThrow(...) and the compiler treats that path as ending. The method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  private static String decryptString(int id, int salt, int key) {
    // The XOR of id and key, trimmed to 16 bits, is the slot number. Only 23 slots exist, so each
    // id must be paired with a key that lands in 0 to 22.
    var index = (id ^ key ^ 0xffffc4e1) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The shift is chosen from the low byte of the still-encoded first character, before any
      // decoding happens.
      switch (chars[0] & 255) {
        case 0:
          shift = 180;
          break;
        case 1:
          shift = 116;
          break;
        case 2:
          shift = 121;
          break;
        case 3:
          shift = 120;
          break;
        case 4:
          shift = 197;
          break;
        case 5:
          shift = 45;
          break;
        case 6:
          shift = 97;
          break;
        case 7:
          shift = 17;
          break;
        case 8:
          shift = 35;
          break;
        case 9:
          shift = 244;
          break;
        case 10:
          shift = 51;
          break;
        case 11:
          shift = 43;
          break;
        case 12:
          shift = 105;
          break;
        case 13:
          shift = 42;
          break;
        case 14:
          shift = 125;
          break;
        case 15:
          shift = 107;
          break;
        case 16:
          shift = 205;
          break;
        case 17:
          shift = 163;
          break;
        case 18:
          shift = 134;
          break;
        case 19:
          shift = 186;
          break;
        case 20:
          shift = 182;
          break;
        case 21:
          shift = 165;
          break;
        case 22:
          shift = 114;
          break;
        case 23:
          shift = 167;
          break;
        case 24:
          shift = 90;
          break;
        case 25:
          shift = 223;
          break;
        case 26:
          shift = 16;
          break;
        case 27:
          shift = 54;
          break;
        case 28:
          shift = 151;
          break;
        case 29:
          shift = 115;
          break;
        case 30:
          shift = 117;
          break;
        case 31:
          shift = 153;
          break;
        case 32:
          shift = 28;
          break;
        case 33:
          shift = 59;
          break;
        case 34:
          shift = 225;
          break;
        case 35:
          shift = 187;
          break;
        case 36:
          shift = 158;
          break;
        case 37:
          shift = 226;
          break;
        case 38:
          shift = 255;
          break;
        case 39:
          shift = 6;
          break;
        case 40:
          shift = 104;
          break;
        case 41:
          shift = 111;
          break;
        case 42:
          shift = 136;
          break;
        case 43:
          shift = 195;
          break;
        case 44:
          shift = 119;
          break;
        case 45:
          shift = 64;
          break;
        case 46:
          shift = 233;
          break;
        case 47:
          shift = 166;
          break;
        case 48:
          shift = 44;
          break;
        case 49:
          shift = 13;
          break;
        case 50:
          shift = 62;
          break;
        case 51:
          shift = 34;
          break;
        case 52:
          shift = 159;
          break;
        case 53:
          shift = 95;
          break;
        case 54:
          shift = 201;
          break;
        case 55:
          shift = 106;
          break;
        case 56:
          shift = 220;
          break;
        case 57:
          shift = 211;
          break;
        case 58:
          shift = 74;
          break;
        case 59:
          shift = 14;
          break;
        case 60:
          shift = 128;
          break;
        case 61:
          shift = 122;
          break;
        case 62:
          shift = 140;
          break;
        case 63:
          shift = 10;
          break;
        case 64:
          shift = 247;
          break;
        case 65:
          shift = 127;
          break;
        case 66:
          shift = 229;
          break;
        case 67:
          shift = 40;
          break;
        case 68:
          shift = 96;
          break;
        case 69:
          shift = 75;
          break;
        case 70:
          shift = 191;
          break;
        case 71:
          shift = 123;
          break;
        case 72:
          shift = 141;
          break;
        case 73:
          shift = 184;
          break;
        case 74:
          shift = 221;
          break;
        case 75:
          shift = 82;
          break;
        case 76:
          shift = 9;
          break;
        case 77:
          shift = 143;
          break;
        case 78:
          shift = 146;
          break;
        case 79:
          shift = 152;
          break;
        case 80:
          shift = 32;
          break;
        case 81:
          shift = 91;
          break;
        case 82:
          shift = 76;
          break;
        case 83:
          shift = 200;
          break;
        case 84:
          shift = 129;
          break;
        case 85:
          shift = 203;
          break;
        case 86:
          shift = 12;
          break;
        case 87:
          shift = 135;
          break;
        case 88:
          shift = 1;
          break;
        case 89:
          shift = 70;
          break;
        case 90:
          shift = 19;
          break;
        case 91:
          shift = 243;
          break;
        case 92:
          shift = 58;
          break;
        case 93:
          shift = 138;
          break;
        case 94:
          shift = 52;
          break;
        case 95:
          shift = 66;
          break;
        case 96:
          shift = 69;
          break;
        case 97:
          shift = 174;
          break;
        case 98:
          shift = 25;
          break;
        case 99:
          shift = 190;
          break;
        case 100:
          shift = 215;
          break;
        case 101:
          shift = 56;
          break;
        case 102:
          shift = 250;
          break;
        case 103:
          shift = 173;
          break;
        case 104:
          shift = 86;
          break;
        case 105:
          shift = 8;
          break;
        case 106:
          shift = 157;
          break;
        case 107:
          shift = 231;
          break;
        case 108:
          shift = 142;
          break;
        case 109:
          shift = 23;
          break;
        case 110:
          shift = 112;
          break;
        case 111:
          shift = 235;
          break;
        case 112:
          shift = 171;
          break;
        case 113:
          shift = 26;
          break;
        case 114:
          shift = 46;
          break;
        case 115:
          shift = 87;
          break;
        case 116:
          shift = 199;
          break;
        case 117:
          shift = 39;
          break;
        case 118:
          shift = 55;
          break;
        case 119:
          shift = 196;
          break;
        case 120:
          shift = 252;
          break;
        case 121:
          shift = 222;
          break;
        case 122:
          shift = 181;
          break;
        case 123:
          shift = 183;
          break;
        case 124:
          shift = 248;
          break;
        case 125:
          shift = 254;
          break;
        case 126:
          shift = 176;
          break;
        case 127:
          shift = 31;
          break;
        case 128:
          shift = 237;
          break;
        case 129:
          shift = 33;
          break;
        case 130:
          shift = 49;
          break;
        case 131:
          shift = 11;
          break;
        case 132:
          shift = 194;
          break;
        case 133:
          shift = 118;
          break;
        case 134:
          shift = 41;
          break;
        case 135:
          shift = 27;
          break;
        case 136:
          shift = 84;
          break;
        case 137:
          shift = 214;
          break;
        case 138:
          shift = 124;
          break;
        case 139:
          shift = 162;
          break;
        case 140:
          shift = 50;
          break;
        case 141:
          shift = 22;
          break;
        case 142:
          shift = 61;
          break;
        case 143:
          shift = 224;
          break;
        case 144:
          shift = 94;
          break;
        case 145:
          shift = 234;
          break;
        case 146:
          shift = 189;
          break;
        case 147:
          shift = 110;
          break;
        case 148:
          shift = 192;
          break;
        case 149:
          shift = 48;
          break;
        case 150:
          shift = 217;
          break;
        case 151:
          shift = 144;
          break;
        case 152:
          shift = 137;
          break;
        case 153:
          shift = 60;
          break;
        case 154:
          shift = 227;
          break;
        case 155:
          shift = 242;
          break;
        case 156:
          shift = 245;
          break;
        case 157:
          shift = 149;
          break;
        case 158:
          shift = 230;
          break;
        case 159:
          shift = 210;
          break;
        case 160:
          shift = 109;
          break;
        case 161:
          shift = 193;
          break;
        case 162:
          shift = 3;
          break;
        case 163:
          shift = 130;
          break;
        case 164:
          shift = 4;
          break;
        case 165:
          shift = 93;
          break;
        case 166:
          shift = 253;
          break;
        case 167:
          shift = 238;
          break;
        case 168:
          shift = 80;
          break;
        case 169:
          shift = 79;
          break;
        case 170:
          shift = 164;
          break;
        case 171:
          shift = 209;
          break;
        case 172:
          shift = 206;
          break;
        case 173:
          shift = 77;
          break;
        case 174:
          shift = 98;
          break;
        case 175:
          shift = 73;
          break;
        case 176:
          shift = 47;
          break;
        case 177:
          shift = 24;
          break;
        case 178:
          shift = 71;
          break;
        case 179:
          shift = 0;
          break;
        case 180:
          shift = 133;
          break;
        case 181:
          shift = 103;
          break;
        case 182:
          shift = 185;
          break;
        case 183:
          shift = 131;
          break;
        case 184:
          shift = 37;
          break;
        case 185:
          shift = 126;
          break;
        case 186:
          shift = 218;
          break;
        case 187:
          shift = 20;
          break;
        case 188:
          shift = 7;
          break;
        case 189:
          shift = 160;
          break;
        case 190:
          shift = 81;
          break;
        case 191:
          shift = 65;
          break;
        case 192:
          shift = 132;
          break;
        case 193:
          shift = 63;
          break;
        case 194:
          shift = 178;
          break;
        case 195:
          shift = 213;
          break;
        case 196:
          shift = 240;
          break;
        case 197:
          shift = 169;
          break;
        case 198:
          shift = 68;
          break;
        case 199:
          shift = 232;
          break;
        case 200:
          shift = 188;
          break;
        case 201:
          shift = 208;
          break;
        case 202:
          shift = 239;
          break;
        case 203:
          shift = 161;
          break;
        case 204:
          shift = 100;
          break;
        case 205:
          shift = 177;
          break;
        case 206:
          shift = 198;
          break;
        case 207:
          shift = 21;
          break;
        case 208:
          shift = 212;
          break;
        case 209:
          shift = 170;
          break;
        case 210:
          shift = 102;
          break;
        case 211:
          shift = 251;
          break;
        case 212:
          shift = 30;
          break;
        case 213:
          shift = 219;
          break;
        case 214:
          shift = 83;
          break;
        case 215:
          shift = 15;
          break;
        case 216:
          shift = 36;
          break;
        case 217:
          shift = 236;
          break;
        case 218:
          shift = 147;
          break;
        case 219:
          shift = 2;
          break;
        case 220:
          shift = 202;
          break;
        case 221:
          shift = 155;
          break;
        case 222:
          shift = 29;
          break;
        case 223:
          shift = 72;
          break;
        case 224:
          shift = 228;
          break;
        case 225:
          shift = 78;
          break;
        case 226:
          shift = 85;
          break;
        case 227:
          shift = 154;
          break;
        case 228:
          shift = 67;
          break;
        case 229:
          shift = 207;
          break;
        case 230:
          shift = 249;
          break;
        case 231:
          shift = 216;
          break;
        case 232:
          shift = 108;
          break;
        case 233:
          shift = 150;
          break;
        case 234:
          shift = 92;
          break;
        case 235:
          shift = 148;
          break;
        case 236:
          shift = 99;
          break;
        case 237:
          shift = 101;
          break;
        case 238:
          shift = 38;
          break;
        case 239:
          shift = 145;
          break;
        case 240:
          shift = 89;
          break;
        case 241:
          shift = 57;
          break;
        case 242:
          shift = 5;
          break;
        case 243:
          shift = 168;
          break;
        case 244:
          shift = 156;
          break;
        case 245:
          shift = 246;
          break;
        case 246:
          shift = 241;
          break;
        case 247:
          shift = 175;
          break;
        case 248:
          shift = 179;
          break;
        case 249:
          shift = 18;
          break;
        case 250:
          shift = 139;
          break;
        case 251:
          shift = 113;
          break;
        case 252:
          shift = 53;
          break;
        case 253:
          shift = 172;
          break;
        case 254:
          shift = 88;
          break;
        default:
          shift = 204;
      }

      // Both starting keys come from salt XOR key: the low byte feeds positions 0, 2, 4 and so on,
      // and the second byte feeds positions 1, 3, 5 and so on, each reduced by the shift modulo
      // 256. For example, seed 0x1234 with shift 0x40 gives evenKey 0x34 - 0x40 = -12, wrapped to
      // 244, and oddKey 0x12 - 0x40 = -46, wrapped to 210.
      int seed = salt ^ key;
      int evenKey = (seed & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions each use their own rolling key, fed by the decoded character.
      for (int i = 0; i < chars.length; ++i) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char)(c ^ evenKey);
          // Each step rotates the 8-bit key right by three and XORs in the just-decoded character.
          // For example, key 0x01 rotates to 0x20 and, after decoding 'A' (0x41), becomes 0x61. As
          // a result, each output character depends on all earlier characters at the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char)(c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      // Interning makes repeated results share one String instance, and storing it in the cache
      // keeps this decoding from running again for that slot.
      decryptedStrings[index] = (new String(chars)).intern();
    }

    return decryptedStrings[index];
  }

  static {
    // Two packed strings are unpacked into the 23-slot table, one after the other, with a loop
    // that alternates between reading a segment and reading the next segment's length.
    var strings = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // State is reset to null before any other method of the class can run.
    setState(null);
    char segmentLength = 6;
    // The offset starts at -1 because the loop increments it before each segment read. The first
    // read therefore covers characters 0 to 5, after which the character at index 6 gives the next
    // length and reading resumes at index 7.
    int offset = -1;
    int salt = 43;
    boolean lastTable = false;

    // Each table holds length-prefixed segments; the first segment's length is known up front.
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The seven masks repeat by position within the segment, so index 9 uses the mask for 9 %
        // 7 = 2. Each one is combined with the current table's salt before the XOR.
        switch (index % 7) {
          case 0:
            mask = 121;
            break;
          case 1:
            mask = 36;
            break;
          case 2:
            mask = 75;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 111;
            break;
          case 5:
            mask = 71;
            break;
          default:
            mask = 120;
        }
        chars[index] = (char)(chars[index] ^ (salt ^ mask));
        index++;
      } while (index < chars.length);

      // Each decoded segment fills the next slot, so the two packed strings together must not hold
      // more than 23 segments.
      strings[count++] = (new String(chars)).intern();
      offset += segmentLength;
      // When characters remain after the segment, the next one is read as the following segment's
      // length. The increment at the top of the loop then steps past it.
      if (offset < packedLength) {
        segmentLength = packed.charAt(offset);
        continue;
      }

      if (lastTable) {
        break;
      }
      // After the first table runs out, the loop restarts on the second packed string with its own
      // first length of 30 and salt 23. After the second table runs out, the loop ends.
      lastTable = true;
      packed = "";
      packedLength = "".length();
      segmentLength = 30;
      offset = -1;
      salt = 23;
    }

    // The filled table is published and an empty cache of the same size is created, so
    // decryptString can index both arrays with the same slot.
    encryptedStrings = strings;
    decryptedStrings = new String[23];
  }
}
