package com.intellij.ide.agreement;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.channel.AgreementHolder;
import com.intellij.ide.channel.Channel;
import com.intellij.ide.codewithme.AssetLicenseBase;
import com.intellij.license.model.License;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.digest.AgreementException;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreementLoader {
  private static final Logger logger;
  private static final String productKey;
  private final @NotNull String clientId;
  private final @NotNull String productCode;
  private final long buildDate;
  private final boolean eap;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  public AgreementLoader(@NotNull String clientId, @NotNull String productCode) {
    long key = 80124783844700L;
    Channel[] channels = ChannelRegistry.channels();
    this.clientId = clientId;
    this.productCode = productCode;
    @NotNull ApplicationInfoEx applicationInfo = ApplicationInfoImpl.getShadowInstance();
    try {
      buildDate = Long.parseLong(
        new SimpleDateFormat(decodeString(2126086470 - (char) -26373, -2125955400 + -(char) -299, (int) key), Locale.US).format(applicationInfo.getMajorReleaseBuildDate().getTime())
        );
    } catch (IllegalArgumentException error) {
      throw passThrough(error);
    }
    this.eap = applicationInfo.isEAP();
    if (channels == null) {
      Channel.setActive(!Channel.isActive());
    }
  }
  
  @NotNull
  private Version getAcceptedVersion() {
    try {
      @NotNull Version version = EndUserAgreement.getAcceptedVersion(this.productCode);
      return version;
    } catch (IllegalArgumentException error) {
      throw passThrough(error);
    }
  }
  
  public void updateAgreement() {
    long key = 27991425911644L;
    long channelKey = key ^ 0x49cc44eff6afL;
    long holderKey = key ^ 0x10cc33f8cfc4L;
    long licenseKeys = key ^ 0x2d7c426ebcfdL;
    int licenseKeyHigh = (int) (licenseKeys >>> 48);
    int licenseKeyMiddle = (int) (licenseKeys << 16 >>> 48);
    int licenseKeyLow = (int) (licenseKeys << 32 >>> 32);
    long providerKey = key ^ 0x58f24cc211a4L;
    long sourceKeys = key ^ 0x581e7b15e97dL;
    int sourceKeyHigh = (int) (sourceKeys >>> 48);
    int sourceKeyMiddle = (int) (sourceKeys << 16 >>> 48);
    int sourceKeyLow = (int) (sourceKeys << 32 >>> 32);
    long assetTextKey = key ^ 0x494685824dd7L;
    long assetIdKey = key ^ 0x8916862ab31L;
    Channel[] channels = ChannelRegistry.channels();
    @NotNull Version oldVersion = getAcceptedVersion();
    if (channels != null) {
      if (oldVersion.isUnknown()) {
        return;
      }
      logger.info(decodeString(-1124056320 - 1206, -1124056320 - 4754, (int) key)+this.productCode+decodeString(-1124056320 - 1207, -1124056320 - 502, (int) key));
    }
    try {
      @Nullable String licenseId = null;
      // Methods are resolved by hashed ids and called reflectively.
      Object[] channelArgs = ReflectionLookup.pack(channelKey);
      Method channelMethod = ReflectionLookup.resolveMethod(-8491257521180608574L, key);
      @NotNull Channel channel;
      try {
        channel = (Channel) channelMethod.invoke(null, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] holderArgs = ReflectionLookup.pack(holderKey);
      Method holderMethod = ReflectionLookup.resolveMethod(-8440846569981714661L, key);
      @NotNull AgreementHolder agreementHolder;
      try {
        agreementHolder = (AgreementHolder) holderMethod.invoke(channel, holderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseArgs = ReflectionLookup.pack((char) licenseKeyHigh, (char) licenseKeyMiddle, licenseKeyLow);
      Method licenseMethod = ReflectionLookup.resolveMethod(-8492137859425955386L, key);
      License license;
      try {
        license = (License) licenseMethod.invoke(agreementHolder, licenseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] providerArgs = ReflectionLookup.pack(providerKey);
      Method providerMethod = ReflectionLookup.resolveMethod(-8463120864930017055L, key);
      Object provider;
      try {
        provider = providerMethod.invoke(null, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionLookup.pack((char) sourceKeyHigh, (char) sourceKeyMiddle, sourceKeyLow);
      Method sourceMethod = ReflectionLookup.resolveMethod(-8443177564907211092L, key);
      Object source;
      try {
        source = sourceMethod.invoke(provider, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionLookup.packArgs();
      Method textMethod = ReflectionLookup.resolveMethod(-8445368636305268900L, key);
      @Nullable String text;
      try {
        text = (String) textMethod.invoke(source, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (channels == null || license instanceof AssetLicenseBase) {
        @NotNull AssetLicenseBase licence = ((AssetLicenseBase) license);
        if (channels == null) {
          licenseId = text;
        } else {
          if (text == null) {
            Object[] assetTextArgs = ReflectionLookup.pack(assetTextKey);
            Method assetTextMethod = ReflectionLookup.resolveMethod(-8461304172927403226L, key);
            try {
              text = (String) assetTextMethod.invoke(licence, assetTextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] assetIdArgs = ReflectionLookup.pack(assetIdKey);
          Method assetIdMethod = ReflectionLookup.resolveMethod(-8572214630036072824L, key);
          try {
            licenseId = (String) assetIdMethod.invoke(licence, assetIdArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      try {
        fetchAgreement(oldVersion, licenseId, text);
      } catch (Throwable err) {
        // failures of the request are ignored
      }
    } catch (Throwable err) {
      // failures while collecting the request data are ignored
    }
  }
  
  private void fetchAgreement(@NotNull Version oldVersion, @Nullable String licenseId, @Nullable String text) throws IOException, AgreementException {
    try {
      long key = 7514269204164L;
      long requestKey = key ^ 0x45e14b7f8062L;
      Channel[] channels = ChannelRegistry.channels();
      @Nullable String errorMessage = null;
      try {
        try {
          Object[] requestArgs = ReflectionLookup.pack(clientId, productCode, oldVersion.toString(), licenseId, requestKey, text, null, buildDate, eap);
          Method requestMethod = ReflectionLookup.resolveMethod(-4651667128372384587L, key);
          @NotNull ObtainAgreementResponse response;
          try {
            response = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (channels != null) {
            Object[] codeArgs = ReflectionLookup.packArgs();
            Method codeMethod = ReflectionLookup.resolveMethod(-4975677826482960507L, key);
            ResponseCode code;
            try {
              code = (ResponseCode) codeMethod.invoke(response, codeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (code == ResponseCode.OK) {
              Object[] contentArgs = ReflectionLookup.packArgs();
              Method contentMethod = ReflectionLookup.resolveMethod(-4975528343806981753L, key);
              @Nullable String content;
              try {
                content = (String) contentMethod.invoke(response, contentArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (content != null && !content.isEmpty()) {
                logger.info(decodeString(1923583320 - (char) -32376, -1923583320 - -9116, (int) key)+this.productCode+decodeString(1923583320 - (char) -32383, 1923583320 - 8760, (int) key));
                EndUserAgreement.updateContent(this.productCode, content);
              } else {
                logger.info(decodeString(1923583320 - (char) -32382, -1923583320 - -(char) -29999, (int) key)+this.productCode+decodeString(1923583320 - (char) -32381, 1923583320 - 14073, (int) key));
              }
              return;
            }
          }
          Object[] errorArgs = ReflectionLookup.packArgs();
          Method errorMethod = ReflectionLookup.resolveMethod(-4975617379666077034L, key);
          try {
            errorMessage = (String) errorMethod.invoke(response, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IOException | AgreementException err) {
          errorMessage = err.getMessage();
          throw err;
        }
      } catch (Throwable err) {
        if (errorMessage != null) {
          logger.info(decodeString(1923583320 - (char) -32386, 1923583320 - 11426, (int) key)+this.productCode+decodeString(1923583320 - (char) -32385, -1923583320 - -19262, (int) key)+errorMessage);
        }
        throw err;
      }
      if (errorMessage != null) {
        logger.info(decodeString(1923583320 - (char) -32380, -1923583320 - -10503, (int) key)+this.productCode+decodeString(1923583320 - (char) -32387, 1923583320 - 12378, (int) key)+errorMessage);
      }
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }
  
    // Decrypts the string table, which is stored in two parts.
    static {
      long key = 37252710487337L;
      String[] table = new String[23];
      int stringID = 0;
      String data = "";
      int maxLength = data.length();
      int step = 8;
      int position = -1;
      int byteMask = 9;
      boolean lastPart = false;
      while (true) {
        position++;
        String buf = data.substring(position, position + step);
        char[] chars = buf.toCharArray();
        int i = 0;
        do {
          final char baseByte;
          switch (i % 7) {
            case 1:
            baseByte = 57;
            break;
            case 2:
            baseByte = 28;
            break;
            case 3:
            baseByte = 53;
            break;
            case 4:
            baseByte = 113;
            break;
            case 5:
            baseByte = 98;
            break;
            case 6:
            baseByte = 124;
            break;
            default:
            baseByte = 2;
            break;
          }
          chars[i] = (char) (chars[i] ^ (byteMask ^ baseByte));
          i++;
        } while (i < chars.length);
        
        table[stringID++] = new String(chars).intern();
        position += step;
        if (position < maxLength) {
          step = data.charAt(position);
          continue;
        }
        if (lastPart) {
          break;
        }
        data = "";
        maxLength = data.length();
        step = 15;
        position = -1;
        byteMask = 93;
        lastPart = true;
      }
      encodedStrings = table;
      decodedStrings = new String[23];
      productKey = decodeString(1835851816, 1835839585, (int) key);
      logger = Logger.getInstance(decodeString(1835897490 - (char) -19875, -1835897490 - -(char) -4895, (int) key));
    }

      private static <T extends Throwable> T passThrough(T error) {
        return error;
      }

      // Decrypts one table entry on first use and caches it.
      private static String decodeString(int offset, int cleanOffset, int hash) {
        final int stringID = (offset ^ hash ^ 0xffffb517) & 0xffff;
        if (decodedStrings[stringID] == null) {
          char[] data = encodedStrings[stringID].toCharArray();
          final int code0 = 255 & data[0];
          final int codeOffset;
          switch (code0) {
            case 0x00:
            codeOffset = 0x0d;
            break;
            case 0x01:
            codeOffset = 0x27;
            break;
            case 0x02:
            codeOffset = 0xdc;
            break;
            case 0x03:
            codeOffset = 0x71;
            break;
            case 0x04:
            codeOffset = 0xd5;
            break;
            case 0x05:
            codeOffset = 0x06;
            break;
            case 0x06:
            codeOffset = 0x84;
            break;
            case 0x07:
            codeOffset = 0x41;
            break;
            case 0x08:
            codeOffset = 0x16;
            break;
            case 0x09:
            codeOffset = 0x3c;
            break;
            case 0x0a:
            codeOffset = 0x79;
            break;
            case 0x0b:
            codeOffset = 0x83;
            break;
            case 0x0c:
            codeOffset = 0x65;
            break;
            case 0x0d:
            codeOffset = 0x12;
            break;
            case 0x0e:
            codeOffset = 0x80;
            break;
            case 0x0f:
            codeOffset = 0x3e;
            break;
            case 0x10:
            codeOffset = 0xe1;
            break;
            case 0x11:
            codeOffset = 0xef;
            break;
            case 0x12:
            codeOffset = 0x6c;
            break;
            case 0x13:
            codeOffset = 0xe7;
            break;
            case 0x14:
            codeOffset = 0x60;
            break;
            case 0x15:
            codeOffset = 0x1a;
            break;
            case 0x16:
            codeOffset = 0xf8;
            break;
            case 0x17:
            codeOffset = 0xfa;
            break;
            case 0x18:
            codeOffset = 0x5b;
            break;
            case 0x19:
            codeOffset = 0x14;
            break;
            case 0x1a:
            codeOffset = 0xc3;
            break;
            case 0x1b:
            codeOffset = 0xb1;
            break;
            case 0x1c:
            codeOffset = 0x90;
            break;
            case 0x1d:
            codeOffset = 0x97;
            break;
            case 0x1e:
            codeOffset = 0xa1;
            break;
            case 0x1f:
            codeOffset = 0xe4;
            break;
            case 0x20:
            codeOffset = 0x64;
            break;
            case 0x21:
            codeOffset = 0xac;
            break;
            case 0x22:
            codeOffset = 0x01;
            break;
            case 0x23:
            codeOffset = 0x45;
            break;
            case 0x24:
            codeOffset = 0xe8;
            break;
            case 0x25:
            codeOffset = 0xd0;
            break;
            case 0x26:
            codeOffset = 0x48;
            break;
            case 0x27:
            codeOffset = 0x0b;
            break;
            case 0x28:
            codeOffset = 0xfb;
            break;
            case 0x29:
            codeOffset = 0x63;
            break;
            case 0x2a:
            codeOffset = 0x68;
            break;
            case 0x2b:
            codeOffset = 0x89;
            break;
            case 0x2c:
            codeOffset = 0x11;
            break;
            case 0x2d:
            codeOffset = 0x58;
            break;
            case 0x2e:
            codeOffset = 0x26;
            break;
            case 0x2f:
            codeOffset = 0x8f;
            break;
            case 0x30:
            codeOffset = 0x49;
            break;
            case 0x31:
            codeOffset = 0xa7;
            break;
            case 0x32:
            codeOffset = 0x25;
            break;
            case 0x33:
            codeOffset = 0x81;
            break;
            case 0x34:
            codeOffset = 0xf4;
            break;
            case 0x35:
            codeOffset = 0xcd;
            break;
            case 0x36:
            codeOffset = 0x35;
            break;
            case 0x37:
            codeOffset = 0x0e;
            break;
            case 0x38:
            codeOffset = 0xf2;
            break;
            case 0x39:
            codeOffset = 0xc6;
            break;
            case 0x3a:
            codeOffset = 0x10;
            break;
            case 0x3b:
            codeOffset = 0x5a;
            break;
            case 0x3c:
            codeOffset = 0x99;
            break;
            case 0x3d:
            codeOffset = 0x2e;
            break;
            case 0x3e:
            codeOffset = 0xc7;
            break;
            case 0x3f:
            codeOffset = 0xcf;
            break;
            case 0x40:
            codeOffset = 0x22;
            break;
            case 0x41:
            codeOffset = 0x57;
            break;
            case 0x42:
            codeOffset = 0x92;
            break;
            case 0x43:
            codeOffset = 0xc9;
            break;
            case 0x44:
            codeOffset = 0xcc;
            break;
            case 0x45:
            codeOffset = 0x43;
            break;
            case 0x46:
            codeOffset = 0x17;
            break;
            case 0x47:
            codeOffset = 0xa3;
            break;
            case 0x48:
            codeOffset = 0x0a;
            break;
            case 0x49:
            codeOffset = 0x4d;
            break;
            case 0x4a:
            codeOffset = 0x4e;
            break;
            case 0x4b:
            codeOffset = 0x56;
            break;
            case 0x4c:
            codeOffset = 0xeb;
            break;
            case 0x4d:
            codeOffset = 0x4a;
            break;
            case 0x4e:
            codeOffset = 0x40;
            break;
            case 0x4f:
            codeOffset = 0xf7;
            break;
            case 0x50:
            codeOffset = 0x2b;
            break;
            case 0x51:
            codeOffset = 0xb4;
            break;
            case 0x52:
            codeOffset = 0x6e;
            break;
            case 0x53:
            codeOffset = 0x4c;
            break;
            case 0x54:
            codeOffset = 0xf0;
            break;
            case 0x55:
            codeOffset = 0x24;
            break;
            case 0x56:
            codeOffset = 0x38;
            break;
            case 0x57:
            codeOffset = 0x93;
            break;
            case 0x58:
            codeOffset = 0xfd;
            break;
            case 0x59:
            codeOffset = 0xa9;
            break;
            case 0x5a:
            codeOffset = 0x59;
            break;
            case 0x5b:
            codeOffset = 0xee;
            break;
            case 0x5c:
            codeOffset = 0x88;
            break;
            case 0x5d:
            codeOffset = 0xb8;
            break;
            case 0x5e:
            codeOffset = 0x5e;
            break;
            case 0x5f:
            codeOffset = 0x82;
            break;
            case 0x60:
            codeOffset = 0x91;
            break;
            case 0x61:
            codeOffset = 0x9c;
            break;
            case 0x62:
            codeOffset = 0xb3;
            break;
            case 0x63:
            codeOffset = 0x7a;
            break;
            case 0x64:
            codeOffset = 0x0c;
            break;
            case 0x65:
            codeOffset = 0x9e;
            break;
            case 0x66:
            codeOffset = 0x4f;
            break;
            case 0x67:
            codeOffset = 0x86;
            break;
            case 0x68:
            codeOffset = 0xa2;
            break;
            case 0x69:
            codeOffset = 0xe5;
            break;
            case 0x6a:
            codeOffset = 0x1d;
            break;
            case 0x6b:
            codeOffset = 0x61;
            break;
            case 0x6c:
            codeOffset = 0x03;
            break;
            case 0x6d:
            codeOffset = 0xfc;
            break;
            case 0x6e:
            codeOffset = 0x9b;
            break;
            case 0x6f:
            codeOffset = 0xcb;
            break;
            case 0x70:
            codeOffset = 0xc8;
            break;
            case 0x71:
            codeOffset = 0xb2;
            break;
            case 0x72:
            codeOffset = 0x21;
            break;
            case 0x73:
            codeOffset = 0x8e;
            break;
            case 0x74:
            codeOffset = 0xbe;
            break;
            case 0x75:
            codeOffset = 0xc1;
            break;
            case 0x76:
            codeOffset = 0xdd;
            break;
            case 0x77:
            codeOffset = 0x42;
            break;
            case 0x78:
            codeOffset = 0x55;
            break;
            case 0x79:
            codeOffset = 0xca;
            break;
            case 0x7a:
            codeOffset = 0x2c;
            break;
            case 0x7b:
            codeOffset = 0xdb;
            break;
            case 0x7c:
            codeOffset = 0xe0;
            break;
            case 0x7d:
            codeOffset = 0x52;
            break;
            case 0x7e:
            codeOffset = 0x7f;
            break;
            case 0x7f:
            codeOffset = 0xe2;
            break;
            case 0x80:
            codeOffset = 0x37;
            break;
            case 0x81:
            codeOffset = 0x3d;
            break;
            case 0x82:
            codeOffset = 0xed;
            break;
            case 0x83:
            codeOffset = 0x2d;
            break;
            case 0x84:
            codeOffset = 0x6a;
            break;
            case 0x85:
            codeOffset = 0x3f;
            break;
            case 0x86:
            codeOffset = 0x3b;
            break;
            case 0x87:
            codeOffset = 0x50;
            break;
            case 0x88:
            codeOffset = 0x1e;
            break;
            case 0x89:
            codeOffset = 0x94;
            break;
            case 0x8a:
            codeOffset = 0x73;
            break;
            case 0x8b:
            codeOffset = 0x5c;
            break;
            case 0x8c:
            codeOffset = 0xbc;
            break;
            case 0x8d:
            codeOffset = 0x96;
            break;
            case 0x8e:
            codeOffset = 0xb0;
            break;
            case 0x8f:
            codeOffset = 0xa6;
            break;
            case 0x90:
            codeOffset = 0x18;
            break;
            case 0x91:
            codeOffset = 0x1c;
            break;
            case 0x92:
            codeOffset = 0xce;
            break;
            case 0x93:
            codeOffset = 0x31;
            break;
            case 0x94:
            codeOffset = 0x95;
            break;
            case 0x95:
            codeOffset = 0x9f;
            break;
            case 0x96:
            codeOffset = 0x34;
            break;
            case 0x97:
            codeOffset = 0xe3;
            break;
            case 0x98:
            codeOffset = 0x44;
            break;
            case 0x99:
            codeOffset = 0xb5;
            break;
            case 0x9a:
            codeOffset = 0xae;
            break;
            case 0x9b:
            codeOffset = 0xdf;
            break;
            case 0x9c:
            codeOffset = 0xc4;
            break;
            case 0x9d:
            codeOffset = 0xec;
            break;
            case 0x9e:
            codeOffset = 0x62;
            break;
            case 0x9f:
            codeOffset = 0x75;
            break;
            case 0xa0:
            codeOffset = 0x9a;
            break;
            case 0xa1:
            codeOffset = 0x2a;
            break;
            case 0xa2:
            codeOffset = 0x28;
            break;
            case 0xa3:
            codeOffset = 0x7e;
            break;
            case 0xa4:
            codeOffset = 0xd2;
            break;
            case 0xa5:
            codeOffset = 0x7d;
            break;
            case 0xa6:
            codeOffset = 0xbd;
            break;
            case 0xa7:
            codeOffset = 0x77;
            break;
            case 0xa8:
            codeOffset = 0xfe;
            break;
            case 0xa9:
            codeOffset = 0xba;
            break;
            case 0xaa:
            codeOffset = 0x66;
            break;
            case 0xab:
            codeOffset = 0x05;
            break;
            case 0xac:
            codeOffset = 0x47;
            break;
            case 0xad:
            codeOffset = 0x23;
            break;
            case 0xae:
            codeOffset = 0x02;
            break;
            case 0xaf:
            codeOffset = 0x5d;
            break;
            case 0xb0:
            codeOffset = 0x54;
            break;
            case 0xb1:
            codeOffset = 0xda;
            break;
            case 0xb2:
            codeOffset = 0xaf;
            break;
            case 0xb3:
            codeOffset = 0x85;
            break;
            case 0xb4:
            codeOffset = 0x33;
            break;
            case 0xb5:
            codeOffset = 0x7c;
            break;
            case 0xb6:
            codeOffset = 0x15;
            break;
            case 0xb7:
            codeOffset = 0x32;
            break;
            case 0xb8:
            codeOffset = 0x70;
            break;
            case 0xb9:
            codeOffset = 0x4b;
            break;
            case 0xba:
            codeOffset = 0x29;
            break;
            case 0xbb:
            codeOffset = 0xbb;
            break;
            case 0xbc:
            codeOffset = 0xea;
            break;
            case 0xbd:
            codeOffset = 0x9d;
            break;
            case 0xbe:
            codeOffset = 0x74;
            break;
            case 0xbf:
            codeOffset = 0xf9;
            break;
            case 0xc0:
            codeOffset = 0x0f;
            break;
            case 0xc1:
            codeOffset = 0x07;
            break;
            case 0xc2:
            codeOffset = 0x53;
            break;
            case 0xc3:
            codeOffset = 0x1f;
            break;
            case 0xc4:
            codeOffset = 0x98;
            break;
            case 0xc5:
            codeOffset = 0x00;
            break;
            case 0xc6:
            codeOffset = 0xb9;
            break;
            case 0xc7:
            codeOffset = 0xab;
            break;
            case 0xc8:
            codeOffset = 0xc5;
            break;
            case 0xc9:
            codeOffset = 0x7b;
            break;
            case 0xca:
            codeOffset = 0x1b;
            break;
            case 0xcb:
            codeOffset = 0xde;
            break;
            case 0xcc:
            codeOffset = 0x67;
            break;
            case 0xcd:
            codeOffset = 0xbf;
            break;
            case 0xce:
            codeOffset = 0x6b;
            break;
            case 0xcf:
            codeOffset = 0xd4;
            break;
            case 0xd0:
            codeOffset = 0x8c;
            break;
            case 0xd1:
            codeOffset = 0x51;
            break;
            case 0xd2:
            codeOffset = 0xf1;
            break;
            case 0xd3:
            codeOffset = 0x8d;
            break;
            case 0xd4:
            codeOffset = 0xa4;
            break;
            case 0xd5:
            codeOffset = 0xe6;
            break;
            case 0xd6:
            codeOffset = 0x8b;
            break;
            case 0xd7:
            codeOffset = 0xe9;
            break;
            case 0xd8:
            codeOffset = 0xa0;
            break;
            case 0xd9:
            codeOffset = 0xd6;
            break;
            case 0xda:
            codeOffset = 0x46;
            break;
            case 0xdb:
            codeOffset = 0x69;
            break;
            case 0xdc:
            codeOffset = 0x78;
            break;
            case 0xdd:
            codeOffset = 0xf5;
            break;
            case 0xde:
            codeOffset = 0x76;
            break;
            case 0xdf:
            codeOffset = 0x36;
            break;
            case 0xe0:
            codeOffset = 0xf6;
            break;
            case 0xe1:
            codeOffset = 0x8a;
            break;
            case 0xe2:
            codeOffset = 0x3a;
            break;
            case 0xe3:
            codeOffset = 0x6f;
            break;
            case 0xe4:
            codeOffset = 0x04;
            break;
            case 0xe5:
            codeOffset = 0xa5;
            break;
            case 0xe6:
            codeOffset = 0x5f;
            break;
            case 0xe7:
            codeOffset = 0x30;
            break;
            case 0xe8:
            codeOffset = 0xb7;
            break;
            case 0xe9:
            codeOffset = 0x09;
            break;
            case 0xea:
            codeOffset = 0xb6;
            break;
            case 0xeb:
            codeOffset = 0xf3;
            break;
            case 0xec:
            codeOffset = 0x87;
            break;
            case 0xed:
            codeOffset = 0xd9;
            break;
            case 0xee:
            codeOffset = 0xff;
            break;
            case 0xef:
            codeOffset = 0xd8;
            break;
            case 0xf0:
            codeOffset = 0xd1;
            break;
            case 0xf1:
            codeOffset = 0xc2;
            break;
            case 0xf2:
            codeOffset = 0xad;
            break;
            case 0xf3:
            codeOffset = 0xc0;
            break;
            case 0xf4:
            codeOffset = 0x19;
            break;
            case 0xf5:
            codeOffset = 0xd3;
            break;
            case 0xf6:
            codeOffset = 0x6d;
            break;
            case 0xf7:
            codeOffset = 0xd7;
            break;
            case 0xf8:
            codeOffset = 0xa8;
            break;
            case 0xf9:
            codeOffset = 0xaa;
            break;
            case 0xfa:
            codeOffset = 0x2f;
            break;
            case 0xfb:
            codeOffset = 0x20;
            break;
            case 0xfc:
            codeOffset = 0x72;
            break;
            case 0xfd:
            codeOffset = 0x08;
            break;
            case 0xfe:
            codeOffset = 0x13;
            break;
            default:
            codeOffset = 0x39;
            break;
          }
          final int seed = cleanOffset ^ hash;
          int loByte = (seed & 255) - codeOffset;
          if (loByte < 0) {
            loByte += 256;
          }
          int hiByte = ((seed & 65535) >>> 8) - codeOffset;
          if (hiByte < 0) {
            hiByte += 256;
          }
          for (int i = 0; i < data.length; i++) {
            if (i % 2 == 0) {
              data[i] = (char) (data[i] ^ loByte);
              loByte = (loByte >>> 3 | loByte << 5) & 255;
              loByte = (data[i] ^ loByte) & 255;
            } else {
              data[i] = (char) (data[i] ^ hiByte);
              hiByte = (hiByte >>> 3 | hiByte << 5) & 255;
              hiByte = (data[i] ^ hiByte) & 255;
            }
          }
          decodedStrings[stringID] = new String(data).intern();
        }
        return decodedStrings[stringID];
      }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
