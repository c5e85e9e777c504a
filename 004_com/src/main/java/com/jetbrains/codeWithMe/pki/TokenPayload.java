package com.jetbrains.codeWithMe.pki;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TokenPayload {
  private static final String EMPTY = "";

  private static final CertificatePathValidator primaryKeys;
  private static final CertificatePathValidator fallbackKeys;

  private static final Function<Map<String, JsonElement>, String> productCode;
  private static final Function<Map<String, JsonElement>, String> customerName;
  private static final Function<Map<String, JsonElement>, String> email;
  private static final Function<Map<String, JsonElement>, String> userName;
  private static final Function<Map<String, JsonElement>, String> organization;
  private static final Function<Map<String, JsonElement>, Boolean> active;
  private static final Function<Map<String, JsonElement>, String> plan;
  private static final Function<Map<String, JsonElement>, String> mode;
  private static final Function<Map<String, JsonElement>, Integer> seats;
  private static final Function<Map<String, JsonElement>, Boolean> trial;
  private static final Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> products;
  private static final Function<Map<String, JsonElement>, String> type;
  private static final Function<Map<String, JsonElement>, LocalDate> expirationDate;
  private static final Function<Map<String, JsonElement>, LocalDate> issueDate;
  private static final Function<Map<String, JsonElement>, Boolean> perpetual;
  private static final Function<Map<String, JsonElement>, Map<String, JsonElement>> licenseBody;
  private static final Function<Map<String, JsonElement>, String> uid;
  private static final Function<Map<String, JsonElement>, String> owner;
  private static final Function<Map<String, JsonElement>, String> edition;

  private final String payload;
  private final Map<String, JsonElement> root;

  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  public TokenPayload(String token) throws Exception {
    this(token, false);
  }

  public TokenPayload(String token, boolean forceUseDevKey) throws Exception {
    try {
      long seed = 110382608521112L;
      payload = token;
      var parts = token.split("");
      if (parts.length != 4)
        throw new CertificateValidationException(decodeString(1949010900 + 20497, -1949010900 - 16544, (int) seed));
      JsonElement element = Json.Default.parseToJsonElement((String) invoke(ReflectionLookup.resolveMethod(-7712801249624198173L, seed), null, ReflectionLookup.pack(parts[1], parts[2], parts[3], forceUseDevKey)));
      if (!(element instanceof JsonObject))
        throw new CertificateValidationException(decodeString(1949010900 + 20496, -1949010900 - 5132, (int) seed));
      root = (JsonObject) element;
      if (!parts[0].equals((String) invoke(ReflectionLookup.resolveMethod(-7712556002415332727L, seed), this, ReflectionLookup.packArgs())))
        throw new CertificateValidationException(decodeString(1949010900 + 20499, -1949010900 - 12229, (int) seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public static TokenPayload tryParse(String token, Iterable<String> productCodes) {
    try {
      long seed = 82986532441942L;
      try {
        if (token != null) {
          var set = (HashSet<String>) invoke(ReflectionLookup.resolveMethod(-8342606740698173650L, seed), null, ReflectionLookup.packArgs(productCodes, new HashSet<String>()));
          if (!set.isEmpty()) {
            var payload = new TokenPayload(token);
            for (var code : (Iterable<String>) invoke(ReflectionLookup.resolveMethod(-8342414713822007236L, seed), payload, ReflectionLookup.packArgs()))
              if (set.contains(code)) {
                return payload;
              }
          }
        }
      } catch (Exception e) {
        return null;
      }
      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public String getPayload() {
    try {
      return (String) ReflectionLookup.resolveField(-1092481200243553589L, 137115601925049L).get(this);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getCustomerName() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(429557906330006397L, 43587246491270L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(429637246978017127L, 43587246491270L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getProductCode() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-8330088292890853575L, 33367052947221L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(-8330153871223009548L, 33367052947221L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getEmail() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-3136762078987213603L, 11492620752647L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(-3136953835341408538L, 11492620752647L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getPlan() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(7291978535405295209L, 122238896334403L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(7292216495369660322L, 122238896334403L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getOrganization() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-22517890968894257L, 105557446687937L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(-22193188280058592L, 105557446687937L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isActive() {
    try {
      return Boolean.TRUE.equals(((Function<Map<String, JsonElement>, Boolean>) ReflectionLookup.resolveField(7638264885611031411L, 24133502396785L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(7638477271739181200L, 24133502396785L).get(this)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isTrial() {
    try {
      return Boolean.TRUE.equals(((Function<Map<String, JsonElement>, Boolean>) ReflectionLookup.resolveField(4709866293645902370L, 45181004366381L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(4710042277971067852L, 45181004366381L).get(this)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getUserName() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(3695221567706158399L, 27746001825850L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(3695870161978126811L, 27746001825850L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String getUid() {
    try {
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(4976777582810010379L, 135337142273635L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(4977388525314148226L, 135337142273635L).get(this));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public int getSeats() {
    try {
      Integer result = ((Function<Map<String, JsonElement>, Integer>) ReflectionLookup.resolveField(8412586265536879746L, 61525679110093L).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(8412003501328152108L, 61525679110093L).get(this));
      return result == null ? 0 : result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  public Iterable<String> getProducts() {
    try {
      long seed = 16191951125604L;
      Object codes = invoke(ReflectionLookup.resolveMethod(-4677180801293142572L, seed), null, ReflectionLookup.packArgs(
          ((Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>>) ReflectionLookup.resolveField(-4677319818680164728L, seed).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(-4678032949705147003L, seed).get(this)),
          ReflectionLookup.resolveField(-4677249896908155283L, seed).get(null)));
      return (Iterable<String>) invoke(ReflectionLookup.resolveMethod(-4677089281761257993L, seed), null, ReflectionLookup.packArgs(codes, (Predicate<String>) Objects::nonNull));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public LocalDate readDate(String name) {
    try {
      long seed = 104156338389710L;
      return ((Function<Map<String, JsonElement>, LocalDate>) ReflectionLookup.resolveField(125447766686945249L, seed).get(null)).apply((Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(124550626375924441L, seed), this, ReflectionLookup.packArgs(name)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public LocalDate readLocalDate(String name) {
    try {
      long seed = 135085863100990L;
      return ((Function<Map<String, JsonElement>, LocalDate>) ReflectionLookup.resolveField(7010449550880538260L, seed).get(null)).apply((Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(7010515019819325993L, seed), this, ReflectionLookup.packArgs(name)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isFlagSet(String name) {
    try {
      long seed = 15665507057930L;
      return Boolean.TRUE.equals(((Function<Map<String, JsonElement>, Boolean>) ReflectionLookup.resolveField(-4431911746671568134L, seed).get(null)).apply((Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(-4432053687941678819L, seed), this, ReflectionLookup.packArgs(name))));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public boolean isExpired(String refField) {
    try {
      long seed = 117671263378285L;
      var entry = (Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(-7486869767007509638L, seed), this, ReflectionLookup.packArgs(refField));
      // a missing entry counts as expired
      if (entry.isEmpty())
        return true;
      var expirationDate = (LocalDate) ((Function<Map<String, JsonElement>, LocalDate>) ReflectionLookup.resolveField(-7486935998836832313L, seed).get(null)).apply(entry);
      if (expirationDate == null)
        return false;

      var now = LocalDate.now();
      var result = expirationDate.isBefore(now);
      if (result) {
        var gracePeriodDays = (int) (Integer) invoke(ReflectionLookup.resolveMethod(-7486750420435538853L, seed), this, ReflectionLookup.packArgs());
        result = expirationDate.plusDays(1 + gracePeriodDays).isBefore(now);
        if (result)
          return true;
      }
      return false;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public int readInt(String name) {
    try {
      long seed = 123349814377107L;
      try {
        var value = (String) invoke(ReflectionLookup.resolveMethod(8783468257975347825L, seed), this, ReflectionLookup.packArgs(name, decodeString(-1646370270 - 11061, -1646370270 - 1689, (int) seed)));
        return value == null ? -1 : Integer.parseInt(value);
      } catch (NumberFormatException e) {
        return -1;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public Boolean readBoolean(String name) {
    try {
      long seed = 133924371873606L;
      var entry = (Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(-4885744419931568303L, seed), this, ReflectionLookup.packArgs(name));
      var body = ((Function<Map<String, JsonElement>, Map<String, JsonElement>>) ReflectionLookup.resolveField(-4885455159392868730L, seed).get(null)).apply(entry);
      var value = ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-4885509979124195702L, seed).get(null)).apply(body);
      if (value == null)
        return null;
      return Boolean.parseBoolean(value);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String readString(String name) {
    try {
      long seed = 26409185439009L;
      var entry = (Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(-1273049074477525706L, seed), this, ReflectionLookup.packArgs(name));
      var body = ((Function<Map<String, JsonElement>, Map<String, JsonElement>>) ReflectionLookup.resolveField(-1273390991310015263L, seed).get(null)).apply(entry);
      return ((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-1273212173500517221L, seed).get(null)).apply(body);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public String resolveValue(String name, String field) {
    try {
      long seed = 113335096086520L;
      Function<Map<String, JsonElement>, String> getter;
      if (decodeString(-500949540 - -(char) -23131, 500949540 - (char) -21520, (int) seed).equals(field))
        getter = (Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-8318846584255716941L, seed).get(null);
      else
        getter = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(-8318612141036901467L, seed), null, ReflectionLookup.packArgs(field));
      var body = (Function<Map<String, JsonElement>, Map<String, JsonElement>>) ReflectionLookup.resolveField(-8318853621316725192L, seed).get(null);
      var entry = (Map<String, JsonElement>) invoke(ReflectionLookup.resolveMethod(-8319195746480293905L, seed), this, ReflectionLookup.packArgs(name));
      return getter.apply(body.apply(entry));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private Map<String, JsonElement> findEntry(String key) {
    try {
      long seed = 40498162736305L;
      for (var entry : ((Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>>) ReflectionLookup.resolveField(-6934426301813440931L, seed).get(null)).apply((Map<String, JsonElement>) ReflectionLookup.resolveField(-6935152285548520112L, seed).get(this)))
        if (key.equals(((Function<Map<String, JsonElement>, String>) ReflectionLookup.resolveField(-6934914972763113800L, seed).get(null)).apply(entry)))
          return entry;
      return Collections.emptyMap();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Verifies the signature of the data against the given certificate and returns the data as text.
  private static String decryptPayload(String data, String signature, String certificate, boolean forceUseDevKey) throws Exception {
    try {
      long seed = 26812166266797L;
      SignatureVerifier verifier = new SignatureVerifier();
      CertificatePathValidator trustedKeys;
      if (forceUseDevKey)
        trustedKeys = (CertificatePathValidator) ReflectionLookup.resolveField(6683437727979306490L, seed).get(null);
      else
        trustedKeys = (CertificatePathValidator) ReflectionLookup.resolveField(6683530955766756040L, seed).get(null);
      var decodedCertificate = (byte[]) invoke(ReflectionLookup.resolveMethod(6683557076961937952L, seed), null, ReflectionLookup.packArgs(certificate));
      Object validation = invoke(ReflectionLookup.resolveMethod(6736694775529143577L, seed), trustedKeys, ReflectionLookup.pack(decodedCertificate, Collections.emptySet(), false));
      Object certificateHolder = invoke(ReflectionLookup.resolveMethod(6736759666882751284L, seed), validation, ReflectionLookup.packArgs());
      Object publicKey = invoke(ReflectionLookup.resolveMethod(6680710327971745036L, seed), certificateHolder, ReflectionLookup.packArgs());
      invoke(ReflectionLookup.resolveMethod(6684254697774661026L, seed), verifier, ReflectionLookup.packArgs(publicKey));
      var decodedData = (byte[]) invoke(ReflectionLookup.resolveMethod(6683557076961937952L, seed), null, ReflectionLookup.packArgs(data));
      invoke(ReflectionLookup.resolveMethod(6684313342386702233L, seed), verifier, ReflectionLookup.pack(decodedData, 0, decodedData.length));
      var decodedSignature = (byte[]) invoke(ReflectionLookup.resolveMethod(6683557076961937952L, seed), null, ReflectionLookup.packArgs(signature));
      boolean verified = (Boolean) invoke(ReflectionLookup.resolveMethod(6684353542864561290L, seed), verifier, ReflectionLookup.packArgs(decodedSignature));
      if (verified)
        return new String(decodedData, StandardCharsets.UTF_8);

      throw new CertificateValidationException(decodeString(-1314632100 - -(char) -14983, 1314632100 - (char) -2620, (int) seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static Function<Map<String, JsonElement>, Integer> intField(String field) {
    try {
      long seed = 30121049634652L;
      return (Function<Map<String, JsonElement>, Integer>) invoke(ReflectionLookup.resolveMethod(-5464387383362357379L, seed), null, ReflectionLookup.packArgs(field,
          (Function<JsonElement, Integer>) element -> {
            if (!(element instanceof JsonPrimitive))
              return null;
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isString())
              return null;
            try {
              return Integer.parseInt(primitive.getContent());
            }
            catch (NumberFormatException e) {
              return null;
            }
          }
      ));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static Function<Map<String, JsonElement>, String> stringField(String field) {
    try {
      long seed = 68639853132231L;
      return (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(4229370055267842534L, seed), null, ReflectionLookup.packArgs(field,
          (Function<JsonElement, String>) element -> {
            if (!(element instanceof JsonPrimitive))
              return null;
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (!primitive.isString())
              return null;
            return primitive.getContent();
          }
      ));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static Function<Map<String, JsonElement>, Boolean> booleanField(String field) {
    try {
      long seed = 131526982847586L;
      return (Function<Map<String, JsonElement>, Boolean>) invoke(ReflectionLookup.resolveMethod(5698448099185167427L, seed), null, ReflectionLookup.packArgs(field,
          (Function<JsonElement, Boolean>) element -> {
            if (!(element instanceof JsonPrimitive))
              return null;
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isString())
              return null;
            return Boolean.parseBoolean(primitive.getContent());
          }
      ));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static Function<Map<String, JsonElement>, LocalDate> dateField(String field) {
    try {
      long seed = 128996427183710L;
      return (Function<Map<String, JsonElement>, LocalDate>) invoke(ReflectionLookup.resolveMethod(3830582611810580095L, seed), null, ReflectionLookup.packArgs(field,
          (Function<JsonElement, LocalDate>) element -> {
            try {
              long innerSeed = 76118650414974L;
              if (!(element instanceof JsonPrimitive))
                return null;
              JsonPrimitive primitive = (JsonPrimitive) element;
              if (!primitive.isString())
                return null;
              return (LocalDate) invoke(ReflectionLookup.resolveMethod(7207475911896959399L, innerSeed), null, ReflectionLookup.packArgs(primitive.getContent()));
            } catch (Throwable e) {
              throw rethrow(e);
            }
          }
      ));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nullable
  public static LocalDate parseDate(@NotNull String dateString) {
    try {
      return LocalDate.parse(dateString);
    } catch (DateTimeParseException ignore) {
      return null;
    }
  }

  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> objectsField(String field) {
    try {
      long seed = 30951275306705L;
      return (Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>>) invoke(ReflectionLookup.resolveMethod(2136852346158505712L, seed), null, ReflectionLookup.packArgs(field,
          (Function<JsonElement, Iterable>) element -> {
            try {
              long innerSeed = 136133126800187L;
              if (!(element instanceof JsonArray))
                return Collections.emptyList();

              Object objects = invoke(ReflectionLookup.resolveMethod(4631993592342235787L, innerSeed), null, ReflectionLookup.packArgs(
                  (JsonArray) element,
                  (Function<JsonElement, JsonObject>) item -> {
                    if (!(item instanceof JsonObject))
                      return null;
                    return (JsonObject) item;
                  }
              ));
              return (Iterable) invoke(ReflectionLookup.resolveMethod(4632182435923208872L, innerSeed), null, ReflectionLookup.packArgs(objects, (Predicate<Map>) Objects::nonNull));
            } catch (Throwable e) {
              throw rethrow(e);
            }
          }
      ));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static <T> Function<Map<String, JsonElement>, T> mapField(String field, Function<JsonElement, T> getter) {
    return (Map<String, JsonElement> map) -> getter.apply(map.get(field));
  }

  // Invokes a reflectively resolved method and rethrows whatever the target threw.
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int id, int keyBits, int seed) {
    int index = (id ^ seed ^ 19581) & 65535;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 255) {
        case 0: {
          shift = 163;
          break;
        }
        case 1: {
          shift = 219;
          break;
        }
        case 2: {
          shift = 128;
          break;
        }
        case 3: {
          shift = 164;
          break;
        }
        case 4: {
          shift = 3;
          break;
        }
        case 5: {
          shift = 95;
          break;
        }
        case 6: {
          shift = 89;
          break;
        }
        case 7: {
          shift = 112;
          break;
        }
        case 8: {
          shift = 29;
          break;
        }
        case 9: {
          shift = 7;
          break;
        }
        case 10: {
          shift = 154;
          break;
        }
        case 11: {
          shift = 167;
          break;
        }
        case 12: {
          shift = 100;
          break;
        }
        case 13: {
          shift = 67;
          break;
        }
        case 14: {
          shift = 143;
          break;
        }
        case 15: {
          shift = 153;
          break;
        }
        case 16: {
          shift = 139;
          break;
        }
        case 17: {
          shift = 172;
          break;
        }
        case 18: {
          shift = 202;
          break;
        }
        case 19: {
          shift = 80;
          break;
        }
        case 20: {
          shift = 227;
          break;
        }
        case 21: {
          shift = 220;
          break;
        }
        case 22: {
          shift = 88;
          break;
        }
        case 23: {
          shift = 52;
          break;
        }
        case 24: {
          shift = 42;
          break;
        }
        case 25: {
          shift = 33;
          break;
        }
        case 26: {
          shift = 180;
          break;
        }
        case 27: {
          shift = 83;
          break;
        }
        case 28: {
          shift = 23;
          break;
        }
        case 29: {
          shift = 250;
          break;
        }
        case 30: {
          shift = 121;
          break;
        }
        case 31: {
          shift = 225;
          break;
        }
        case 32: {
          shift = 76;
          break;
        }
        case 33: {
          shift = 146;
          break;
        }
        case 34: {
          shift = 142;
          break;
        }
        case 35: {
          shift = 70;
          break;
        }
        case 36: {
          shift = 92;
          break;
        }
        case 37: {
          shift = 148;
          break;
        }
        case 38: {
          shift = 138;
          break;
        }
        case 39: {
          shift = 221;
          break;
        }
        case 40: {
          shift = 171;
          break;
        }
        case 41: {
          shift = 253;
          break;
        }
        case 42: {
          shift = 246;
          break;
        }
        case 43: {
          shift = 218;
          break;
        }
        case 44: {
          shift = 126;
          break;
        }
        case 45: {
          shift = 211;
          break;
        }
        case 46: {
          shift = 228;
          break;
        }
        case 47: {
          shift = 133;
          break;
        }
        case 48: {
          shift = 86;
          break;
        }
        case 49: {
          shift = 36;
          break;
        }
        case 50: {
          shift = 239;
          break;
        }
        case 51: {
          shift = 39;
          break;
        }
        case 52: {
          shift = 236;
          break;
        }
        case 53: {
          shift = 111;
          break;
        }
        case 54: {
          shift = 64;
          break;
        }
        case 55: {
          shift = 131;
          break;
        }
        case 56: {
          shift = 195;
          break;
        }
        case 57: {
          shift = 210;
          break;
        }
        case 58: {
          shift = 56;
          break;
        }
        case 59: {
          shift = 127;
          break;
        }
        case 60: {
          shift = 37;
          break;
        }
        case 61: {
          shift = 58;
          break;
        }
        case 62: {
          shift = 189;
          break;
        }
        case 63: {
          shift = 17;
          break;
        }
        case 64: {
          shift = 66;
          break;
        }
        case 65: {
          shift = 181;
          break;
        }
        case 66: {
          shift = 8;
          break;
        }
        case 67: {
          shift = 150;
          break;
        }
        case 68: {
          shift = 203;
          break;
        }
        case 69: {
          shift = 134;
          break;
        }
        case 70: {
          shift = 30;
          break;
        }
        case 71: {
          shift = 113;
          break;
        }
        case 72: {
          shift = 179;
          break;
        }
        case 73: {
          shift = 141;
          break;
        }
        case 74: {
          shift = 184;
          break;
        }
        case 75: {
          shift = 183;
          break;
        }
        case 76: {
          shift = 85;
          break;
        }
        case 77: {
          shift = 94;
          break;
        }
        case 78: {
          shift = 96;
          break;
        }
        case 79: {
          shift = 244;
          break;
        }
        case 80: {
          shift = 229;
          break;
        }
        case 81: {
          shift = 206;
          break;
        }
        case 82: {
          shift = 144;
          break;
        }
        case 83: {
          shift = 249;
          break;
        }
        case 84: {
          shift = 130;
          break;
        }
        case 85: {
          shift = 107;
          break;
        }
        case 86: {
          shift = 6;
          break;
        }
        case 87: {
          shift = 91;
          break;
        }
        case 88: {
          shift = 1;
          break;
        }
        case 89: {
          shift = 45;
          break;
        }
        case 90: {
          shift = 73;
          break;
        }
        case 91: {
          shift = 157;
          break;
        }
        case 92: {
          shift = 182;
          break;
        }
        case 93: {
          shift = 176;
          break;
        }
        case 94: {
          shift = 241;
          break;
        }
        case 95: {
          shift = 201;
          break;
        }
        case 96: {
          shift = 43;
          break;
        }
        case 97: {
          shift = 155;
          break;
        }
        case 98: {
          shift = 248;
          break;
        }
        case 99: {
          shift = 115;
          break;
        }
        case 100: {
          shift = 186;
          break;
        }
        case 101: {
          shift = 63;
          break;
        }
        case 102: {
          shift = 161;
          break;
        }
        case 103: {
          shift = 247;
          break;
        }
        case 104: {
          shift = 137;
          break;
        }
        case 105: {
          shift = 65;
          break;
        }
        case 106: {
          shift = 19;
          break;
        }
        case 107: {
          shift = 57;
          break;
        }
        case 108: {
          shift = 118;
          break;
        }
        case 109: {
          shift = 132;
          break;
        }
        case 110: {
          shift = 223;
          break;
        }
        case 111: {
          shift = 168;
          break;
        }
        case 112: {
          shift = 240;
          break;
        }
        case 113: {
          shift = 99;
          break;
        }
        case 114: {
          shift = 129;
          break;
        }
        case 115: {
          shift = 5;
          break;
        }
        case 116: {
          shift = 255;
          break;
        }
        case 117: {
          shift = 235;
          break;
        }
        case 118: {
          shift = 74;
          break;
        }
        case 119: {
          shift = 192;
          break;
        }
        case 120: {
          shift = 10;
          break;
        }
        case 121: {
          shift = 44;
          break;
        }
        case 122: {
          shift = 69;
          break;
        }
        case 123: {
          shift = 174;
          break;
        }
        case 124: {
          shift = 234;
          break;
        }
        case 125: {
          shift = 136;
          break;
        }
        case 126: {
          shift = 243;
          break;
        }
        case 127: {
          shift = 106;
          break;
        }
        case 128: {
          shift = 170;
          break;
        }
        case 129: {
          shift = 238;
          break;
        }
        case 130: {
          shift = 237;
          break;
        }
        case 131: {
          shift = 151;
          break;
        }
        case 132: {
          shift = 245;
          break;
        }
        case 133: {
          shift = 212;
          break;
        }
        case 134: {
          shift = 22;
          break;
        }
        case 135: {
          shift = 13;
          break;
        }
        case 136: {
          shift = 119;
          break;
        }
        case 137: {
          shift = 214;
          break;
        }
        case 138: {
          shift = 82;
          break;
        }
        case 139: {
          shift = 77;
          break;
        }
        case 140: {
          shift = 20;
          break;
        }
        case 141: {
          shift = 160;
          break;
        }
        case 142: {
          shift = 71;
          break;
        }
        case 143: {
          shift = 169;
          break;
        }
        case 144: {
          shift = 215;
          break;
        }
        case 145: {
          shift = 198;
          break;
        }
        case 146: {
          shift = 87;
          break;
        }
        case 147: {
          shift = 78;
          break;
        }
        case 148: {
          shift = 34;
          break;
        }
        case 149: {
          shift = 68;
          break;
        }
        case 150: {
          shift = 205;
          break;
        }
        case 151: {
          shift = 15;
          break;
        }
        case 152: {
          shift = 31;
          break;
        }
        case 153: {
          shift = 200;
          break;
        }
        case 154: {
          shift = 47;
          break;
        }
        case 155: {
          shift = 103;
          break;
        }
        case 156: {
          shift = 24;
          break;
        }
        case 157: {
          shift = 122;
          break;
        }
        case 158: {
          shift = 226;
          break;
        }
        case 159: {
          shift = 165;
          break;
        }
        case 160: {
          shift = 49;
          break;
        }
        case 161: {
          shift = 162;
          break;
        }
        case 162: {
          shift = 18;
          break;
        }
        case 163: {
          shift = 9;
          break;
        }
        case 164: {
          shift = 209;
          break;
        }
        case 165: {
          shift = 152;
          break;
        }
        case 166: {
          shift = 48;
          break;
        }
        case 167: {
          shift = 224;
          break;
        }
        case 168: {
          shift = 50;
          break;
        }
        case 169: {
          shift = 222;
          break;
        }
        case 170: {
          shift = 191;
          break;
        }
        case 171: {
          shift = 16;
          break;
        }
        case 172: {
          shift = 14;
          break;
        }
        case 173: {
          shift = 125;
          break;
        }
        case 174: {
          shift = 59;
          break;
        }
        case 175: {
          shift = 90;
          break;
        }
        case 176: {
          shift = 187;
          break;
        }
        case 177: {
          shift = 199;
          break;
        }
        case 178: {
          shift = 251;
          break;
        }
        case 179: {
          shift = 41;
          break;
        }
        case 180: {
          shift = 232;
          break;
        }
        case 181: {
          shift = 178;
          break;
        }
        case 182: {
          shift = 109;
          break;
        }
        case 183: {
          shift = 177;
          break;
        }
        case 184: {
          shift = 108;
          break;
        }
        case 185: {
          shift = 185;
          break;
        }
        case 186: {
          shift = 25;
          break;
        }
        case 187: {
          shift = 93;
          break;
        }
        case 188: {
          shift = 35;
          break;
        }
        case 189: {
          shift = 60;
          break;
        }
        case 190: {
          shift = 53;
          break;
        }
        case 191: {
          shift = 252;
          break;
        }
        case 192: {
          shift = 12;
          break;
        }
        case 193: {
          shift = 97;
          break;
        }
        case 194: {
          shift = 213;
          break;
        }
        case 195: {
          shift = 72;
          break;
        }
        case 196: {
          shift = 140;
          break;
        }
        case 197: {
          shift = 196;
          break;
        }
        case 198: {
          shift = 105;
          break;
        }
        case 199: {
          shift = 173;
          break;
        }
        case 200: {
          shift = 149;
          break;
        }
        case 201: {
          shift = 188;
          break;
        }
        case 202: {
          shift = 98;
          break;
        }
        case 203: {
          shift = 233;
          break;
        }
        case 204: {
          shift = 79;
          break;
        }
        case 205: {
          shift = 194;
          break;
        }
        case 206: {
          shift = 62;
          break;
        }
        case 207: {
          shift = 61;
          break;
        }
        case 208: {
          shift = 28;
          break;
        }
        case 209: {
          shift = 116;
          break;
        }
        case 210: {
          shift = 216;
          break;
        }
        case 211: {
          shift = 158;
          break;
        }
        case 212: {
          shift = 193;
          break;
        }
        case 213: {
          shift = 51;
          break;
        }
        case 214: {
          shift = 21;
          break;
        }
        case 215: {
          shift = 242;
          break;
        }
        case 216: {
          shift = 147;
          break;
        }
        case 217: {
          shift = 123;
          break;
        }
        case 218: {
          shift = 11;
          break;
        }
        case 219: {
          shift = 0;
          break;
        }
        case 220: {
          shift = 4;
          break;
        }
        case 221: {
          shift = 145;
          break;
        }
        case 222: {
          shift = 32;
          break;
        }
        case 223: {
          shift = 26;
          break;
        }
        case 224: {
          shift = 102;
          break;
        }
        case 225: {
          shift = 81;
          break;
        }
        case 226: {
          shift = 208;
          break;
        }
        case 227: {
          shift = 159;
          break;
        }
        case 228: {
          shift = 204;
          break;
        }
        case 229: {
          shift = 166;
          break;
        }
        case 230: {
          shift = 110;
          break;
        }
        case 231: {
          shift = 190;
          break;
        }
        case 232: {
          shift = 231;
          break;
        }
        case 233: {
          shift = 135;
          break;
        }
        case 234: {
          shift = 84;
          break;
        }
        case 235: {
          shift = 117;
          break;
        }
        case 236: {
          shift = 156;
          break;
        }
        case 237: {
          shift = 55;
          break;
        }
        case 238: {
          shift = 254;
          break;
        }
        case 239: {
          shift = 101;
          break;
        }
        case 240: {
          shift = 197;
          break;
        }
        case 241: {
          shift = 120;
          break;
        }
        case 242: {
          shift = 207;
          break;
        }
        case 243: {
          shift = 230;
          break;
        }
        case 244: {
          shift = 38;
          break;
        }
        case 245: {
          shift = 40;
          break;
        }
        case 246: {
          shift = 75;
          break;
        }
        case 247: {
          shift = 46;
          break;
        }
        case 248: {
          shift = 114;
          break;
        }
        case 249: {
          shift = 217;
          break;
        }
        case 250: {
          shift = 27;
          break;
        }
        case 251: {
          shift = 104;
          break;
        }
        case 252: {
          shift = 2;
          break;
        }
        case 253: {
          shift = 124;
          break;
        }
        case 254: {
          shift = 175;
          break;
        }
        default: {
          shift = 54;
          break;
        }
      }
      int mixed = keyBits ^ seed;
      int evenKey = (mixed & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 65535) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
          continue;
        }
        chars[i] = (char) (chars[i] ^ oddKey);
        oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Builds the encrypted string table, then creates the field readers.
  static {
    try {
      long seed = 122245886003994L;
      String[] encrypted = new String[24];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunk = '\u0015';
      int offset = -1;
      outer:
      while (true) {
        int xorKey = 125;
        String part = data.substring(++offset, offset + chunk);
        int mode = -1;
        while (true) {
          char[] chars = part.toCharArray();
          int pos = 0;
          do {
            int mask;
            switch (pos % 7) {
              case 0:
                mask = 49;
                break;
              case 1:
                mask = 101;
                break;
              case 2:
                mask = 88;
                break;
              case 3:
                mask = 69;
                break;
              case 4:
                mask = 34;
                break;
              case 5:
                mask = 76;
                break;
              default:
                mask = 85;
                break;
            }
            chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
          } while (++pos < chars.length);
          String decoded = new String(chars).intern();
          switch (mode) {
            case 0:
              encrypted[count++] = decoded;
              if ((offset += chunk) < dataLength) {
                chunk = data.charAt(offset);
                break;
              }
              break outer;
            default:
              encrypted[count++] = decoded;
              if ((offset += chunk) < dataLength) {
                chunk = data.charAt(offset);
                continue outer;
              }
              data = "";
              dataLength = "".length();
              chunk = '\u000b';
              offset = -1;
              break;
          }
          xorKey = 118;
          part = data.substring(++offset, offset + chunk);
          mode = 0;
        }
      }
      encryptedStrings = encrypted;
      decodedStrings = new String[24];
      primaryKeys = (CertificatePathValidator) invoke(ReflectionLookup.resolveMethod(5218739060265927364L, seed), null, ReflectionLookup.packArgs());
      fallbackKeys = (CertificatePathValidator) invoke(ReflectionLookup.resolveMethod(5218954862676320510L, seed), null, ReflectionLookup.packArgs());
      productCode = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25091, -1768134300 - 11978, (int) seed)));
      customerName = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25092, 1768134300 + 22162, (int) seed)));
      email = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25077, 1768134300 + 9330, (int) seed)));
      userName = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25078, -1768134300 - 4588, (int) seed)));
      organization = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25079, -1768134300 - -3768, (int) seed)));
      active = (Function<Map<String, JsonElement>, Boolean>) invoke(ReflectionLookup.resolveMethod(5218860313233020597L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25080, -1768134300 - 4514, (int) seed)));
      plan = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25081, 1768134300 + 6222, (int) seed)));
      mode = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25082, 1768134300 + 22308, (int) seed)));
      seats = (Function<Map<String, JsonElement>, Integer>) invoke(ReflectionLookup.resolveMethod(5219059617312509908L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25083, -1768134300 - 5449, (int) seed)));
      trial = (Function<Map<String, JsonElement>, Boolean>) invoke(ReflectionLookup.resolveMethod(5218860313233020597L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25084, -1768134300 - 12483, (int) seed)));
      products = (Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>>) invoke(ReflectionLookup.resolveMethod(5218980871948440525L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25069, 1768134300 + 10140, (int) seed)));
      type = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25070, 1768134300 + 10400, (int) seed)));
      expirationDate = (Function<Map<String, JsonElement>, LocalDate>) invoke(ReflectionLookup.resolveMethod(5215858961695896473L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25071, 1768134300 + 19321, (int) seed)));
      issueDate = (Function<Map<String, JsonElement>, LocalDate>) invoke(ReflectionLookup.resolveMethod(5215858961695896473L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25072, 1768134300 + 25871, (int) seed)));
      perpetual = (Function<Map<String, JsonElement>, Boolean>) invoke(ReflectionLookup.resolveMethod(5218860313233020597L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25073, 1768134300 + 1433, (int) seed)));
      licenseBody = (Function<Map<String, JsonElement>, Map<String, JsonElement>>) invoke(ReflectionLookup.resolveMethod(5218806565890788155L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25074, -1768134300 - 19890, (int) seed),
          (Function<JsonElement, Map>) element -> {
            if (element instanceof JsonObject)
              return (JsonObject) element;
            return Collections.emptyMap();
          }));
      uid = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25089, 1768134300 + 23610, (int) seed)));
      owner = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25075, -1768134300 - -629, (int) seed)));
      edition = (Function<Map<String, JsonElement>, String>) invoke(ReflectionLookup.resolveMethod(5218636681582128967L, seed), null, ReflectionLookup.packArgs(decodeString(-1768134300 - 25076, 1768134300 + 314, (int) seed)));
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
