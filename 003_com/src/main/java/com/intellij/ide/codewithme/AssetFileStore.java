package com.intellij.ide.codewithme;

import com.intellij.ide.channel.AgreementHolder;
import com.intellij.ide.codewithme.ActionRegistry;
import com.intellij.ide.licensing.AssetLoadException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Base64;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetFileStore implements AssetSource {
  // Per-string offset, selected by the first character of an encoded string.
  private static final int[] DECODE_SHIFTS = {
    157, 251, 195, 151, 255, 136, 38, 162, 39, 50,
    209, 138, 149, 185, 118, 211, 146, 79, 182, 178,
    247, 119, 26, 32, 46, 6, 235, 253, 212, 80,
    165, 166, 41, 70, 106, 74, 229, 105, 140, 177,
    158, 22, 89, 144, 250, 42, 240, 121, 174, 156,
    55, 219, 223, 85, 24, 214, 91, 175, 84, 14,
    17, 114, 64, 132, 47, 216, 54, 117, 25, 137,
    197, 113, 60, 170, 92, 152, 150, 4, 233, 202,
    71, 243, 62, 44, 231, 201, 245, 94, 159, 183,
    104, 244, 73, 111, 78, 130, 126, 93, 252, 148,
    109, 234, 90, 181, 13, 246, 76, 124, 30, 5,
    194, 163, 75, 102, 120, 19, 213, 127, 193, 217,
    36, 139, 77, 103, 67, 128, 7, 31, 161, 134,
    180, 133, 172, 57, 153, 236, 160, 63, 0, 53,
    59, 225, 169, 204, 129, 16, 122, 239, 191, 154,
    21, 33, 52, 81, 184, 192, 108, 205, 10, 45,
    131, 241, 40, 82, 168, 173, 208, 95, 190, 200,
    28, 176, 65, 83, 2, 116, 61, 69, 242, 210,
    58, 164, 43, 87, 48, 112, 218, 199, 207, 227,
    12, 34, 123, 56, 206, 203, 68, 188, 29, 98,
    187, 237, 167, 51, 171, 49, 100, 86, 88, 27,
    145, 72, 97, 3, 226, 215, 155, 221, 196, 18,
    35, 249, 1, 143, 125, 135, 248, 23, 66, 115,
    101, 20, 141, 228, 96, 238, 110, 8, 107, 189,
    230, 11, 9, 220, 198, 232, 179, 99, 222, 15,
    254, 186, 37, 142, 147, 224
  };

  private static final String[] strings;
  private static final String[] stringCache;

  // Unpacks the string pool in two passes; each chunk is prefixed by its length.
  static {
    String[] decoded = new String[20];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0004';
    int position = -1;
    int salt = 54;
    boolean secondPass = false;
    int[] masks = {65, 111, 18, 30, 52, 2, 77};
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] ^= salt ^ masks[index % 7];
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0016';
      position = -1;
      salt = 56;
      secondPass = true;
    }
    strings = decoded;
    stringCache = new String[20];
  }

  private static final Logger logger = Logger.getInstance(decodeString(1043972550 - (char) -6465, -1043841480 + -(char) -11556, (int) 138402070051703L));

  @NotNull private final ActionRegistry owner;
  private final Date timestamp;
  private final Date expiration;
  private final String name;
  private final String dataKey;
  private final String dataType;

  public AssetFileStore(@NotNull ActionRegistry classLoader,
                        Date timestamp,
                        long usedFlag,
                        @Nullable Date userResources,
                        @Nullable @NonNls String platformPrefix,
                        @NonNls String bundledPlugins,
                        @NonNls String classesRoot) {
    this.owner = classLoader;
    this.dataKey = bundledPlugins;
    this.dataType = classesRoot;
    this.timestamp = timestamp;
    this.expiration = userResources;
    this.name = platformPrefix;
  }

  @Override
  public boolean fileExists(long l) {
    try {
      return new File((String)ReflectionLookup.resolveField(-7336952788041944146L, l).get(this)).exists();
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean deleteFile(long l) {
    try {
      return FileUtil.delete(new File((String)ReflectionLookup.resolveField(-8960018301420787164L, l).get(this)));
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void writeToFile(AgreementHolder assets, char c, char c1, int c2) throws AssetException {
    try {
      long l = (long)c << 48 | (long)c1 << 48 >>> 16 | (long)c2 << 32 >>> 32;
      long policyKey = l ^ 0x399f962f5fc1L;
      long writeKey = l ^ 0x37d6fda5450bL;
      long serializeKey = l ^ 0x5a8dc3c66e29L;
      long messageKey = l ^ 0x2b79b0619db6L;
      try (OutputStream outputStream = new BufferedOutputStream(
        new FileOutputStream((String)ReflectionLookup.resolveField(1609688233390325717L, l).get(this)))) {
        // Two-byte header
        outputStream.write(255);
        outputStream.write(255);

        if (assets instanceof ModalityAware) {
          ModalityAware classLoader = (ModalityAware) assets;
          String classesRoot = classLoader.getLoadingPolicy((char)(policyKey >>> 48),
                                                            (char)(policyKey << 16 >>> 48),
                                                            (int)(policyKey << 32 >>> 32));
          String bundledPlugins = decodeString(-737924100 - -18718, -737924100 - -14509, (int)l) + classesRoot;
          writeChars(writeKey, outputStream, bundledPlugins);
        }
        else if (assets instanceof AssetLicenseBase) {
          AssetLicenseBase licenseBase = (AssetLicenseBase) assets;
          String bundledPlugins = decodeString(-737924100 - -18719, -737924100 - -20491, (int)l);
          writeChars(writeKey, outputStream, bundledPlugins);
          String classesRoot = Base64.getEncoder().encodeToString(serializeAsset(licenseBase,
                                                                                 (char)(serializeKey >>> 48),
                                                                                 (char)(serializeKey << 16 >>> 48),
                                                                                 (int)(serializeKey << 32 >>> 32)));
          writeChars(writeKey, outputStream, classesRoot);
        } else if (assets instanceof MessageHolder) {
          String bundledPlugins = decodeString(-737924100 - -18716, 737924100 - 18413, (int)l);
          writeChars(writeKey, outputStream, bundledPlugins);
          String platformPrefix = ((MessageHolder) assets).getOriginalMessage((char)(messageKey >>> 48),
                                                                              (char)(messageKey << 16 >>> 48),
                                                                              (int)(messageKey << 32 >>> 32));
          writeChars(writeKey, outputStream, platformPrefix);
        }
      }
      catch (Throwable e) {
        ((Logger)ReflectionLookup.resolveField(1608977227189019426L, l).get(null))
          .info(decodeString(-737924100 - -18717, -737924100 - -4938, (int)l) + e.getMessage());
        throw new AssetWriteException(this, e);
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static byte[] serializeAsset(AssetLicenseBase assets, char c, char c1, int c2) throws IOException {
    try {
      long l = (long)c << 48 | (long)c1 << 48 >>> 16 | (long)c2 << 32 >>> 32;
      ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();

      try (DataOutputStream out = new DataOutputStream(bytesStream)) {
        String name = assets.getFamilyKey(l ^ 0x7719d0bfbdc7L);
        out.writeUTF(name);

        String URL = assets.getName(l ^ 0x76a3b286c64aL);
        out.writeUTF(URL != null ? URL : "");

        Object exception = assets.getAssetException(l ^ 0x5419d1126550L);
        String stackTrace;
        try {
          stackTrace = (String)ReflectionLookup.resolveMethod(8680776798921369032L, l).invoke(exception, ReflectionLookup.packArgs());
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        out.writeUTF(stackTrace != null ? stackTrace : "");
      }

      return bytesStream.toByteArray();
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Nullable
  private AgreementHolder parseDescriptor(char c, char c1, String descriptor, int c2) {
    long l = (long)c << 48 | (long)c1 << 48 >>> 16 | (long)c2 << 32 >>> 32;
    long assetKey = l ^ 0xc5fbfbbacb4L;
    if (descriptor.startsWith(decodeString(-1776260640 - -(char) -25574, -1776260640 - -(char) -8912, (int)l))) {
      return readAsset((char)(assetKey >>> 48),
                       descriptor.substring(decodeString(-1776260640 - -(char) -25574, -1776260640 - -(char) -8912, (int)l).length()),
                       timestamp,
                       (char)(assetKey << 16 >>> 48),
                       (int)(assetKey << 32 >>> 32),
                       expiration);
    }
    if (descriptor.startsWith(decodeString(-1776260640 - -(char) -25573, -1776260640 - -(char) -25853, (int)l))) {
      return createRecord(descriptor.substring(decodeString(-1776260640 - -(char) -25573, -1776260640 - -(char) -25853, (int)l).length()),
                          timestamp, expiration, l ^ 0x2e1d17b603e1L);
    }
    return null;
  }

  // Writes each char as two bytes, low byte first.
  private static void writeChars(long componentRef, OutputStream outputStream, String name) throws IOException {
    for(int i = 0; i < name.length(); i++) {
      char fallback = name.charAt(i);
      byte[] assetFile = {(byte)(fallback & 0xFF), (byte)(fallback >> 8 & 0xFF)};
      outputStream.write(assetFile[0]);
      outputStream.write(assetFile[1]);
    }
  }

  @Override
  @Nullable
  public AgreementHolder loadState(long l) {
    long readKey = l ^ 0x99bc9a5553fL;
    long parseKey = l ^ 0x7e2cfc9f257fL;
    try {
      return parseDescriptor((char)(parseKey >>> 48),
                             (char)(parseKey << 16 >>> 48),
                             readString((char)(readKey >>> 48), (char)(readKey << 16 >>> 48), (int)(readKey << 32 >>> 32)),
                             (int)(parseKey << 32 >>> 32));
    }
    catch (FileNotFoundException e) {
      return null;
    }
    catch (Throwable e) {
      logger.info(e.getMessage());
      return null;
    }
  }

  @Override
  @Nullable
  public ModalityAware lookupConfig(long l) {
    try {
      long readKey = l ^ 0x5003c9e65063L;
      long parseKey = l ^ 0x16e673161e41L;
      long pathKey = l ^ 0x6d18819ee4f9L;
      long fallbackKey = l ^ 0x2d203cea6a18L;
      try {
        String content = readString((char)(readKey >>> 48), (char)(readKey << 16 >>> 48), (int)(readKey << 32 >>> 32));
        try {
          return (ModalityAware)ReflectionLookup.resolveMethod(5084632105601998802L, l).invoke(null, ReflectionLookup.packArgs(content, parseKey));
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IOException e) {
        String javaHome = normalizePath(pathKey, (String)ReflectionLookup.resolveField(5084811418042998521L, l).get(this));

        if (javaHome == null) {
          javaHome = normalizePath(pathKey, EnvironmentUtil.getValue(decodeString(1795003650 - 28455, -1795003650 - -17493, (int)l)));
          if (javaHome == null) {
            Object property;
            try {
              property = ReflectionLookup.resolveMethod(4900120812534113949L, l)
                .invoke(null, ReflectionLookup.packArgs(decodeString(1795003650 - 28456, 1795003650 - 20963, (int)l), null));
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            javaHome = normalizePath(pathKey, (String)property);
          }
        }
        try {
          return (ModalityAware)ReflectionLookup.resolveMethod(5084960406247881881L, l).invoke(null, ReflectionLookup.packArgs(javaHome, fallbackKey));
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      catch (Throwable ignored) {
        return null;
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static String normalizePath(long ownerProject, String externalPath) {
    if (externalPath == null) return null;

    String processedPath = externalPath.strip();

    if (StringUtilRt.startsWithIgnoreCase(processedPath, decodeString(-345762660 - 21360, -345762660 - 7807, (int)ownerProject))) {
      return processedPath;
    }
    else if (StringUtilRt.startsWithIgnoreCase(processedPath, decodeString(-345762660 - 21359, 345762660 + 7272, (int)ownerProject))) {
      return processedPath;
    }
    return null;
  }

  @Nullable
  private static ModalityAware parseTokens(String data, long removeInternalIndices) {
    try {
      StringTokenizer tokenizer = new StringTokenizer(data, decodeString(434890260 - (char) -21890, -434890260 - -(char) -32241, (int)removeInternalIndices));

      if (!tokenizer.hasMoreTokens()) {
        return null;
      }

      String parentUid = tokenizer.nextToken();
      if (parentUid == null) {
        return null;
      }

      if (!parentUid.startsWith(decodeString(434890260 - (char) -21891, -434890260 - -29578, (int)removeInternalIndices))) {
        return null;
      }

      try {
        return (ModalityAware)ReflectionLookup.resolveMethod(6399754064833454808L, removeInternalIndices).invoke(null, ReflectionLookup.packArgs(
          parentUid.substring(decodeString(434890260 - (char) -21891, -434890260 - -29578, (int)removeInternalIndices).length()),
          removeInternalIndices ^ 0x3bc64ffc7459L));
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private String readString(char c, char c1, int componentRef) throws IOException {
    try {
      long l = (long)c << 48 | (long)c1 << 48 >>> 16 | (long)componentRef << 32 >>> 32;
      try (InputStream inputStream = new BufferedInputStream(
        new FileInputStream((String)ReflectionLookup.resolveField(1654868801272314743L, l).get(this)))) {
        // Skip the two-byte header
        inputStream.read();
        inputStream.read();

        StringBuilder builder = new StringBuilder();

        while (true) {
          int low = inputStream.read();
          if (low == -1) break;
          int high = inputStream.read();

          if (high == -1) {
            break;
          }
          builder.append((char)((high << 8) + low));
        }

        return builder.toString();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private RemoteSession createRecord(String endpointDescriptor, Date timestamp, Date expiration, long urlBuilder) {
    try {
      long descriptionKey = urlBuilder ^ 0x52565a35af1dL;
      long sessionKey = urlBuilder ^ 0x5a7573cadc19L;
      try {
        return new RemoteSession(endpointDescriptor, owner.getDescription(
          (char)(descriptionKey >>> 48),
          (char)(descriptionKey << 16 >>> 48),
          (int)(descriptionKey << 32 >>> 32)), timestamp, expiration,
          (char)(sessionKey >>> 48),
          (char)(sessionKey << 16 >>> 48),
          (int)(sessionKey << 32 >>> 32));
      }
      catch (AssetLoadException e) {
        String stackTrace = e.getUniqueKey(urlBuilder ^ 0x4f51efd34cd7L);
        StringBuilder builder = new StringBuilder(e.getMessage());
        if (stackTrace != null) {
          builder.append(decodeString(-2120843670 - -(char) -30807, 2120843670 - (char) -4959, (int)urlBuilder)).append(stackTrace);
        }
        ((Logger)ReflectionLookup.resolveField(7300637603187396647L, urlBuilder).get(null)).info(builder.toString());
        return null;
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private AssetLicenseBase readAsset(char c, String url, Date start, char c1, int c2, Date expires) {
    try {
      long l = (long)c << 48 | (long)c1 << 48 >>> 16 | (long)c2 << 32 >>> 32;
      long factoryKey = l ^ 0x307776c3ca6fL;
      try {
        byte[] bytes = Base64.getDecoder().decode(url);
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
          String familyKey = in.readUTF();
          String name = in.readUTF();
          String stackTrace = in.readUTF();

          try {
            return (AssetLicenseBase)ReflectionLookup.resolveMethod(-3779813463702395084L, l).invoke(null, ReflectionLookup.pack(
              name, familyKey,
              (char)(factoryKey >>> 48),
              (char)(factoryKey << 16 >>> 48),
              owner,
              start, expires,
              (int)(factoryKey << 32 >>> 32), new EncodedAsset(stackTrace)));
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (AssetLoadException e) {
        String stackTrace = e.getUniqueKey(l ^ 0x6d1347dee382L);

        StringBuilder builder = new StringBuilder(e.getMessage());

        if (stackTrace != null) {
          builder.append(decodeString(697947750 + (char) -11551, 697947750 + (char) -17679, (int)l)).append(stackTrace);
        }
        ((Logger)ReflectionLookup.resolveField(-3889929775605235854L, l).get(null)).info(builder.toString());
      }
      catch (Throwable ignored) {
        ((Logger)ReflectionLookup.resolveField(-3889929775605235854L, l).get(null))
          .info(decodeString(697947750 + (char) -11554, -697947750 + -(char) -4900, (int)l));
      }

      return null;
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x607f) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift = DECODE_SHIFTS[chars[0] & 0xff];
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= evenKey;
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
