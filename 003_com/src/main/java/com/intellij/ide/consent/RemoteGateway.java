package com.intellij.ide.consent;

import com.intellij.account.model.AgreementHolder;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.licensing.AssetLoadException;
import com.intellij.ide.remote.HandlerResponse;
import com.intellij.ide.licensing.WidgetNode;
import com.jetbrains.digest.AgreementException;
import com.intellij.ide.remote.UnavailableException;
import com.intellij.ide.remote.ValidationException;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.remote.connection.ConnectionStatus;
import com.intellij.ide.codewithme.AssetLicenseBase;
import com.intellij.ide.codewithme.AssetRefresher;
import com.intellij.ide.codewithme.AssetRequest;
import com.intellij.ide.codewithme.Credentials;
import com.intellij.ide.codewithme.DetailNode;
import com.intellij.ide.codewithme.DialogOwner;
import com.intellij.ide.codewithme.ModalityAware;
import com.intellij.ide.codewithme.Probe;
import com.intellij.ide.codewithme.RequestState;
import com.intellij.ide.codewithme.TabNode;
import com.intellij.ide.codewithme.TicketClient;
import com.intellij.ide.remote.model.TicketRequest;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved at run time through ReflectionCache from numeric ids and keys.
public class RemoteGateway {
  private static final Logger LOG;
  @NotNull
  private final ExecutorService executor;
  @NotNull
  private final CommandContext connection;
  @NotNull
  private final AgreementListener target;
  @NotNull
  private final ActionRegistry context;
  @Nullable
  private final AssetRefresher fileHandler;
  @Nullable
  private final TabNode windowHandler;
  @Nullable
  private final TicketClient linkHandler;
  @Nullable
  private final DetailNode projectHandler;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decode()
  static {
    String[] values = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '0';
    int position = -1;
    int seed = 105;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 52;
            break;
          case 1:
            mask = 11;
            break;
          case 2:
            mask = 98;
            break;
          case 3:
            mask = 100;
            break;
          case 4:
            mask = 127;
            break;
          case 5:
            mask = 99;
            break;
          default:
            mask = 114;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      values[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0010';
      position = -1;
      seed = 92;
      lastBlock = true;
    }
    encodedStrings = values;
    decodedStrings = new String[18];
    LOG = Logger.getInstance(RemoteGateway.class);
  }

  public RemoteGateway(@NotNull long key,
                       @NotNull CommandContext connection,
                       @NotNull AgreementListener target,
                       @NotNull ActionRegistry context) {
    try {
      long handlersKey = key ^ 0x21051018b796L;
      if (connection == null) {
        reportNull(0);
      }
      if (target == null) {
        reportNull(1);
      }
      if (context == null) {
        reportNull(2);
      }
      this.executor = AppExecutorUtil.getAppExecutorService();
      this.connection = connection;
      this.target = target;
      this.context = context;
      Object[] arguments = ReflectionLookup.packArgs(context, handlersKey);
      Method method = ReflectionLookup.resolveMethod(8156046273512884925L, key);
      Collection<WidgetNode> widgets;
      try {
        widgets = (Collection<WidgetNode>) method.invoke(target, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.windowHandler = (TabNode) ContainerUtil.find(widgets, w -> w instanceof TabNode);
      this.fileHandler = (AssetRefresher) ContainerUtil.find(widgets, w -> w instanceof AssetRefresher);
      this.linkHandler = (TicketClient) ContainerUtil.find(widgets, w -> w instanceof TicketClient);
      this.projectHandler = (DetailNode) ContainerUtil.find(widgets, w -> w instanceof DetailNode);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture dispatch(List ownPrintedCertificates, long key) {
    try {
      long formatKey = key ^ 0x7091c6726096L;
      long statusKey = key ^ 0x48b06892f4e3L;
      int statusHigh = (int) (statusKey >>> 48);
      int statusMid = (int) (statusKey << 16 >>> 48);
      int statusLow = (int) (statusKey << 32 >>> 32);
      long sourceKey = key ^ 0xae06acae5caL;
      int sourceHigh = (int) (sourceKey >>> 48);
      int sourceMid = (int) (sourceKey << 16 >>> 48);
      int sourceLow = (int) (sourceKey << 32 >>> 32);
      long requestKey = key ^ 0xd875bd9bc90L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 48);
      int requestLow = (int) (requestKey << 32 >>> 32);
      long remoteKey = key ^ 0x779a909ac151L;
      int flag = FlowFlags.checkFlag();
      if (flag == 0) {
        Object value = (AssetRefresher) ReflectionLookup.resolveField(-5174388672318669513L, key).get(this);
        if (key >= 0L && value == null) {
          ((Logger) ReflectionLookup.resolveField(-5174488965186476493L, key).get(null))
            .error(new IllegalStateException(decode(-101972460 - -9001, -101972460 - -1779, (int) key)));
        }
        else {
          if (key >= 0L) {
            Object[] arguments = ReflectionLookup.packArgs(decode(-101972460 - -9000, 101972460 - 25584, (int) key));
            Method method = ReflectionLookup.resolveMethod(-5149363453246791161L, key);
            try {
              value = method.invoke(ownPrintedCertificates, arguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (!(Boolean) value) {
            Object[] messageArguments = ReflectionLookup.pack(decode(-101972460 - -9003, -101972460 - -29172, (int) key),
                                                             formatKey, new Object[0]);
            Method messageMethod = ReflectionLookup.resolveMethod(-4906812665796496409L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failureArguments = ReflectionLookup.packArgs(new IllegalStateException(message));
            Method failureMethod = ReflectionLookup.resolveMethod(-5183206016147242794L, key);
            try {
              return (CompletableFuture) failureMethod.invoke(null, failureArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object connectionValue = ReflectionLookup.resolveField(-5174249051163133107L, key).get(this);
          Object[] statusArguments = ReflectionLookup.pack((char) statusHigh, (char) statusMid, statusLow);
          Method statusMethod = ReflectionLookup.resolveMethod(-5130513667141010487L, key);
          ConnectionStatus status;
          try {
            status = (ConnectionStatus) statusMethod.invoke(connectionValue, statusArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (status != (ConnectionStatus) ReflectionLookup.resolveField(-5131931702532287921L, key).get(null)) {
            Object[] messageArguments = ReflectionLookup.pack(decode(-101972460 - -9002, 101972460 - 11478, (int) key),
                                                             formatKey, new Object[0]);
            Method messageMethod = ReflectionLookup.resolveMethod(-4906812665796496409L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] failureArguments = ReflectionLookup.packArgs(new IllegalStateException(message));
            Method failureMethod = ReflectionLookup.resolveMethod(-5183206016147242794L, key);
            try {
              return (CompletableFuture) failureMethod.invoke(null, failureArguments);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object sourceOwner = ReflectionLookup.resolveField(-5174249051163133107L, key).get(this);
          Object[] sourceArguments = ReflectionLookup.pack((char) sourceHigh, (char) sourceMid, sourceLow);
          Method sourceMethod = ReflectionLookup.resolveMethod(-5139504668098634267L, key);
          RequestSource source;
          try {
            source = (RequestSource) sourceMethod.invoke(sourceOwner, sourceArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          AssetRequest request = new AssetRequest(source,
                                                  (RequestState) ReflectionLookup.resolveField(-5130290100800648604L, key).get(null),
                                                  (char) requestHigh, ownPrintedCertificates, (char) requestMid, requestLow);
          Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
            long innerKey = 39201160057133L;
            long storeKey = innerKey ^ 0x43699be545b3L;
            long findKey = innerKey ^ 0x671af9dc4925L;
            Object store = ReflectionLookup.resolveField(6025453371677742745L, innerKey).get(this);
            Object[] storeArguments = ReflectionLookup.packArgs(request, storeKey);
            Method storeMethod = ReflectionLookup.resolveMethod(5817593960577999903L, innerKey);
            try {
              storeMethod.invoke(store, storeArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(6025453371677742745L, innerKey).get(this), findKey);
            Method findMethod = ReflectionLookup.resolveMethod(6025265460201840179L, innerKey);
            try {
              return (AgreementHolder) findMethod.invoke(this, findArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          });
          Method remoteMethod = ReflectionLookup.resolveMethod(-5174127583623477364L, key);
          try {
            return (CompletableFuture) remoteMethod.invoke(this, remoteArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
      Method method = ReflectionLookup.resolveMethod(-5183206016147242794L, key);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture connect(long key) {
    try {
      long remoteKey = key ^ 0x55286f21e564L;
      int flag = FlowFlags.branchFlag();
      if (flag != 0 && (TabNode) ReflectionLookup.resolveField(-7204436008080540219L, key).get(this) == null) {
        ((Logger) ReflectionLookup.resolveField(-7204168404690107898L, key).get(null))
          .error(new IllegalStateException(decode(106428840 - (char) -4964, 106428840 - (char) -22806, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(-7195433727183592221L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 39547740293013L;
        long readKey = innerKey ^ 0x6301c8141ca4L;
        int readHigh = (int) (readKey >>> 48);
        int readMid = (int) (readKey << 16 >>> 48);
        int readLow = (int) (readKey << 32 >>> 32);
        long writeKey = innerKey ^ 0x46b2e2b12c41L;
        long findKey = innerKey ^ 0x674a2fe71f9dL;
        long browseKey = innerKey ^ 0x531ea0e34ce2L;
        int browseHigh = (int) (browseKey >>> 48);
        int browseMid = (int) (browseKey << 16 >>> 48);
        int browseLow = (int) (browseKey << 32 >>> 32);
        Object store = ReflectionLookup.resolveField(371481535565063398L, innerKey).get(this);
        Object source = ReflectionLookup.resolveField(371481535565063398L, innerKey).get(this);
        Object[] readArguments = ReflectionLookup.pack((char) readHigh, (char) readMid, readLow);
        Method readMethod = ReflectionLookup.resolveMethod(439583773444692490L, innerKey);
        Object state;
        try {
          state = readMethod.invoke(source, readArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        Object[] writeArguments = ReflectionLookup.packArgs(writeKey, state);
        Method writeMethod = ReflectionLookup.resolveMethod(439610359048384818L, innerKey);
        try {
          writeMethod.invoke(store, writeArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(371481535565063398L, innerKey).get(this), findKey);
        Method findMethod = ReflectionLookup.resolveMethod(370996473081989259L, innerKey);
        AgreementHolder holder;
        try {
          holder = (AgreementHolder) findMethod.invoke(this, findArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        Object[] browseArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(371481535565063398L, innerKey).get(this),
                                                        (char) browseHigh, (char) browseMid, browseLow);
        Method browseMethod = ReflectionLookup.resolveMethod(369727115599784721L, innerKey);
        try {
          browseMethod.invoke(this, browseArguments);
          return holder;
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(-7204373114444471367L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(this, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Opens in the browser the address built for every matching dialog owner of the handler
  private void browseAgreements(TabNode handler, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] sourceArguments = ReflectionLookup.packArgs(handler);
      Method sourceMethod = ReflectionLookup.resolveMethod(5269328220760698882L, key);
      Object items;
      try {
        items = sourceMethod.invoke(null, sourceArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArguments = ReflectionLookup.packArgs((Function<TabNode, AgreementHolder>) item -> {
        try {
          long innerKey = 7047700620221L;
          Object[] holderArguments = ReflectionLookup.packArgs();
          Method holderMethod = ReflectionLookup.resolveMethod(2463853616090367370L, innerKey);
          try {
            return (AgreementHolder) holderMethod.invoke(item, holderArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
        }
        catch (Throwable innerThrown) {
          throw sneakyThrow(innerThrown);
        }
      });
      Method mapMethod = ReflectionLookup.resolveMethod(5269240342309224446L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(items, mapArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArguments = ReflectionLookup.packArgs((Predicate<AgreementHolder>) holder -> {
        try {
          long innerKey = 41142226906950L;
          long optionsKey = innerKey ^ 0x504fdf660348L;
          long probeKey = innerKey ^ 0x7bf5dbee2fd4L;
          int innerFlag = FlowFlags.branchFlag();
          if (innerFlag != 0 && !(holder instanceof DialogOwner)) {
            return false;
          }
          DialogOwner owner = (DialogOwner) holder;
          Boolean expected = Boolean.TRUE;
          Object[] optionsArguments = ReflectionLookup.packArgs(optionsKey);
          Method optionsMethod = ReflectionLookup.resolveMethod(-1280121572080909985L, innerKey);
          Object options;
          try {
            options = optionsMethod.invoke(owner, optionsArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] probeArguments = ReflectionLookup.packArgs(new Probe(), probeKey);
          Method probeMethod = ReflectionLookup.resolveMethod(-1280035838168649086L, innerKey);
          Object answer;
          try {
            answer = probeMethod.invoke(options, probeArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          return expected.equals(answer);
        }
        catch (Throwable innerThrown) {
          throw sneakyThrow(innerThrown);
        }
      });
      Method filterMethod = ReflectionLookup.resolveMethod(5269377638442863799L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(mapped, filterArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] actionArguments = ReflectionLookup.packArgs((Consumer<AgreementHolder>) holder -> {
        try {
          long innerKey = 30001294095358L;
          long numberKey = innerKey ^ 0x6138880323f4L;
          long valueKey = innerKey ^ 0x4b0a963e0df1L;
          int valueHigh = (int) (valueKey >>> 48);
          int valueMid = (int) (valueKey << 16 >>> 48);
          int valueLow = (int) (valueKey << 32 >>> 32);
          long nameKey = innerKey ^ 0x1bc3e3d8fa83L;
          int nameHigh = (int) (nameKey >>> 48);
          int nameMid = (int) (nameKey << 16 >>> 48);
          int nameLow = (int) (nameKey << 32 >>> 32);
          long providerKey = innerKey ^ 0x4bf03e6a4e0dL;
          long serviceKey = innerKey ^ 0x322a6a35ae4aL;
          long builderKey = innerKey ^ 0x4dc712b9054bL;
          int builderHigh = (int) (builderKey >>> 48);
          int builderMid = (int) (builderKey << 16 >>> 48);
          int builderLow = (int) (builderKey << 32 >>> 32);
          long addressKey = innerKey ^ 0x4782134da891L;
          Object[] numberArguments = ReflectionLookup.packArgs(numberKey);
          Method numberMethod = ReflectionLookup.resolveMethod(3579882818731324312L, innerKey);
          Object numberSource;
          try {
            numberSource = numberMethod.invoke(handler, numberArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] valueArguments = ReflectionLookup.pack((char) valueHigh, (char) valueMid, valueLow);
          Method valueMethod = ReflectionLookup.resolveMethod(3628375693197226214L, innerKey);
          int number;
          try {
            number = (Integer) valueMethod.invoke(numberSource, valueArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          String numberText = Integer.toString(number);
          int innerFlag = FlowFlags.branchFlag();
          Object nameOwner = ReflectionLookup.resolveField(3551754950556578530L, innerKey).get(this);
          Object[] nameArguments = ReflectionLookup.pack((char) nameHigh, (char) nameMid, nameLow);
          Method nameMethod = ReflectionLookup.resolveMethod(3641799458573621014L, innerKey);
          String name;
          try {
            name = (String) nameMethod.invoke(nameOwner, nameArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] providerArguments = ReflectionLookup.packArgs(providerKey);
          Method providerMethod = ReflectionLookup.resolveMethod(3642000847773093728L, innerKey);
          Object provider;
          try {
            provider = providerMethod.invoke(null, providerArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] serviceArguments = ReflectionLookup.packArgs(serviceKey);
          Method serviceMethod = ReflectionLookup.resolveMethod(3637239307555046284L, innerKey);
          Object service;
          try {
            service = serviceMethod.invoke(provider, serviceArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] builderArguments = ReflectionLookup.pack((char) builderHigh, (char) builderMid, builderLow);
          Method builderMethod = ReflectionLookup.resolveMethod(3586107219237184590L, innerKey);
          Object builder;
          try {
            builder = builderMethod.invoke(service, builderArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] addressArguments = ReflectionLookup.packArgs(name, numberText, addressKey, null);
          Method addressMethod = ReflectionLookup.resolveMethod(3579956209037968697L, innerKey);
          String address;
          try {
            address = (String) addressMethod.invoke(builder, addressArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          if (innerFlag != 0 && address == null) {
            return;
          }
          BrowserUtil.browse(address);
        }
        catch (Throwable innerThrown) {
          throw sneakyThrow(innerThrown);
        }
      });
      Method actionMethod = ReflectionLookup.resolveMethod(5269488538130640296L, key);
      try {
        actionMethod.invoke(filtered, actionArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture submitRequest(List ownPrintedCertificates, long key) {
    try {
      long sourceKey = key ^ 0x4aa00c6e546bL;
      int sourceHigh = (int) (sourceKey >>> 48);
      int sourceMid = (int) (sourceKey << 16 >>> 48);
      int sourceLow = (int) (sourceKey << 32 >>> 32);
      long requestKey = key ^ 0x4dc73d7d0d31L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 48);
      int requestLow = (int) (requestKey << 32 >>> 32);
      long remoteKey = key ^ 0x37daf63e70f0L;
      int flag = FlowFlags.checkFlag();
      if (flag == 0) {
        if ((AssetRefresher) ReflectionLookup.resolveField(689508872352124054L, key).get(this) == null) {
          ((Logger) ReflectionLookup.resolveField(689549868674652050L, key).get(null))
            .error(new IllegalStateException(decode(-1622646600 - -14304, -1622646600 - -26226, (int) key)));
        }
        else {
          Object sourceOwner = ReflectionLookup.resolveField(689085543373359852L, key).get(this);
          Object[] sourceArguments = ReflectionLookup.pack((char) sourceHigh, (char) sourceMid, sourceLow);
          Method sourceMethod = ReflectionLookup.resolveMethod(652335835514956868L, key);
          RequestSource source;
          try {
            source = (RequestSource) sourceMethod.invoke(sourceOwner, sourceArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          AssetRequest request = new AssetRequest(source,
                                                  (RequestState) ReflectionLookup.resolveField(770823418773579343L, key).get(null),
                                                  (char) requestHigh, ownPrintedCertificates, (char) requestMid, requestLow);
          Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
            long innerKey = 91673318318585L;
            long storeKey = innerKey ^ 0x33aefb4ff567L;
            long findKey = innerKey ^ 0x17dd9976f9f1L;
            Object store = ReflectionLookup.resolveField(-2068624278720174515L, innerKey).get(this);
            Object[] storeArguments = ReflectionLookup.packArgs(request, storeKey);
            Method storeMethod = ReflectionLookup.resolveMethod(-2276483689823136565L, innerKey);
            try {
              storeMethod.invoke(store, storeArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2068624278720174515L, innerKey).get(this), findKey);
            Method findMethod = ReflectionLookup.resolveMethod(-2068704996401582361L, innerKey);
            try {
              return (AgreementHolder) findMethod.invoke(this, findArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          });
          Method remoteMethod = ReflectionLookup.resolveMethod(689207012104746541L, key);
          try {
            return (CompletableFuture) remoteMethod.invoke(this, remoteArguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
      Method method = ReflectionLookup.resolveMethod(698284267545096567L, key);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture update(@NotNull long key, @NotNull AssetLicenseBase notification) {
    try {
      long remoteKey = key ^ 0x1bd3d45c8815L;
      int flag = FlowFlags.branchFlag();
      if (notification == null) {
        Object[] nullArguments = ReflectionLookup.packArgs(3);
        Method nullMethod = ReflectionLookup.resolveMethod(-1048731594597929258L, key);
        try {
          nullMethod.invoke(null, nullArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object self = this;
      if (key < 0L) {
        return (CompletableFuture) self;
      }
      if (flag != 0 && (AssetRefresher) ReflectionLookup.resolveField(-1048058178670578573L, key).get(self) == null) {
        ((Logger) ReflectionLookup.resolveField(-1047955549508341897L, key).get(null))
          .error(new IllegalStateException(decode(-1121303850 - -7591, -1121303850 - 775, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(-1056690192520967790L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 18701220588811L;
        long storeKey = innerKey ^ 0x7bbbb1040199L;
        long findKey = innerKey ^ 0x55bff5783503L;
        Object store = ReflectionLookup.resolveField(3438647092513106623L, innerKey).get(this);
        Object[] storeArguments = ReflectionLookup.packArgs(notification, storeKey);
        Method storeMethod = ReflectionLookup.resolveMethod(3225728821107856425L, innerKey);
        try {
          storeMethod.invoke(store, storeArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(3438647092513106623L, innerKey).get(this), findKey);
        Method findMethod = ReflectionLookup.resolveMethod(3438561701772304917L, innerKey);
        Object found;
        try {
          found = findMethod.invoke(this, findArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        return (AssetLicenseBase) found;
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(-1047753040790761784L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(self, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture request(@NotNull String notification, long key) {
    try {
      long remoteKey = key ^ 0x1d3ed420da5dL;
      int flag = FlowFlags.checkFlag();
      if (notification == null) {
        Object[] nullArguments = ReflectionLookup.packArgs(4);
        Method nullMethod = ReflectionLookup.resolveMethod(-6684979265462682466L, key);
        try {
          nullMethod.invoke(null, nullArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object self = this;
      if (key <= 0L) {
        return (CompletableFuture) self;
      }
      if (flag == 0 && (TabNode) ReflectionLookup.resolveField(-6683909703294893316L, key).get(self) == null) {
        ((Logger) ReflectionLookup.resolveField(-6684204861046932161L, key).get(null))
          .error(new IllegalStateException(decode(-1118420310 - 4213, -1118420310 - -10973, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(-6692939263541355558L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 12311313137673L;
        long submitKey = innerKey ^ 0x6e777cc06bddL;
        long optionsKey = innerKey ^ 0x7e1687c5ac07L;
        long probeKey = innerKey ^ 0x55ac834d809bL;
        long loadKey = innerKey ^ 0xa0fe5fb3bdbL;
        long findKey = innerKey ^ 0x4f8fb1965801L;
        Object client = ReflectionLookup.resolveField(4808697304742208378L, innerKey).get(this);
        Object[] submitArguments = ReflectionLookup.packArgs(submitKey, notification.trim());
        Method submitMethod = ReflectionLookup.resolveMethod(4721434386889209518L, innerKey);
        try {
          submitMethod.invoke(client, submitArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        int innerFlag = FlowFlags.branchFlag();
        AssetLoadException loadError = null;
        // Failures while loading local assets are ignored here
        try {
          Object localClient = ReflectionLookup.resolveField(4808697304742208378L, innerKey).get(this);
          Object[] localArguments = ReflectionLookup.packArgs();
          Method localMethod = ReflectionLookup.resolveMethod(4721268388828259902L, innerKey);
          AgreementHolder holder;
          try {
            holder = (AgreementHolder) localMethod.invoke(localClient, localArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object outcome = holder;
          boolean confirmed = false;
          if (innerFlag != 0 && outcome instanceof DialogOwner) {
            DialogOwner owner = (DialogOwner) holder;
            Object[] optionsArguments = ReflectionLookup.packArgs(optionsKey);
            Method optionsMethod = ReflectionLookup.resolveMethod(4716173086002392592L, innerKey);
            Object options;
            try {
              options = optionsMethod.invoke(owner, optionsArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object[] probeArguments = ReflectionLookup.packArgs(new Probe(), probeKey);
            Method probeMethod = ReflectionLookup.resolveMethod(4716192909627727309L, innerKey);
            Object answer;
            try {
              answer = probeMethod.invoke(options, probeArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            confirmed = Boolean.TRUE.equals(answer);
          }
          if (!confirmed) {
            if (innerFlag != 0) {
              Object[] loadArguments = ReflectionLookup.packArgs(loadKey, (ThrowableComputable) () -> {
                long loadInnerKey = 71414302557095L;
                long refreshKey = loadInnerKey ^ 0x14c13c066ab2L;
                try {
                  Object refresher = ReflectionLookup.resolveField(-4533533309147733804L, loadInnerKey).get(this);
                  Object[] refreshArguments = ReflectionLookup.packArgs(refreshKey);
                  Method refreshMethod = ReflectionLookup.resolveMethod(-4534314190846438342L, loadInnerKey);
                  try {
                    refreshMethod.invoke(refresher, refreshArguments);
                    return null;
                  }
                  catch (InvocationTargetException refreshFailure) {
                    throw refreshFailure.getTargetException();
                  }
                }
                catch (AssetLoadException loadFailure) {
                  return loadFailure;
                }
              });
              Method loadMethod = ReflectionLookup.resolveMethod(4808634892784205062L, innerKey);
              Object pending;
              try {
                pending = loadMethod.invoke(this, loadArguments);
              }
              catch (InvocationTargetException innerFailure) {
                throw innerFailure.getTargetException();
              }
              Object[] waitArguments = ReflectionLookup.packArgs(5000L, TimeUnit.MILLISECONDS);
              Method waitMethod = ReflectionLookup.resolveMethod(4808541666718860769L, innerKey);
              try {
                outcome = waitMethod.invoke(pending, waitArguments);
              }
              catch (InvocationTargetException innerFailure) {
                throw innerFailure.getTargetException();
              }
            }
            loadError = (AssetLoadException) outcome;
          }
        }
        catch (Throwable ignored) {
        }
        if (innerFlag == 0 || loadError != null) {
          throw loadError;
        }
        Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(4808697304742208378L, innerKey).get(this), findKey);
        Method findMethod = ReflectionLookup.resolveMethod(4808194679332458263L, innerKey);
        try {
          return (AgreementHolder) findMethod.invoke(this, findArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(-6684005109704647552L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(self, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture load(long key) {
    try {
      long remoteKey = key ^ 0x1e16904a497aL;
      int flag = FlowFlags.checkFlag();
      if (flag == 0 && (AssetRefresher) ReflectionLookup.resolveField(3466515413271278876L, key).get(this) == null) {
        ((Logger) ReflectionLookup.resolveField(3466624096323841560L, key).get(null))
          .error(new IllegalStateException(decode(-113506620 - -(char) -26034, -113506620 - -(char) -2084, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(3475340867373418749L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 107945742172936L;
        long backupKey = innerKey ^ 0x1fe9fa13e5fL;
        int backupHigh = (int) (backupKey >>> 48);
        int backupMid = (int) (backupKey << 16 >>> 48);
        int backupLow = (int) (backupKey << 32 >>> 32);
        long sourceKey = innerKey ^ 0x1e6a7f475c41L;
        int sourceHigh = (int) (sourceKey >>> 48);
        int sourceMid = (int) (sourceKey << 16 >>> 48);
        int sourceLow = (int) (sourceKey << 32 >>> 32);
        long requestKey = innerKey ^ 0x310a4365642L;
        long submitKey = innerKey ^ 0x2e3b3431796L;
        long listKey = innerKey ^ 0x3a80771aa068L;
        long restoreKey = innerKey ^ 0x89495062f9aL;
        Object refresher = ReflectionLookup.resolveField(124962112084526268L, innerKey).get(this);
        Object[] backupArguments = ReflectionLookup.pack((char) backupHigh, (char) backupMid, backupLow);
        Method backupMethod = ReflectionLookup.resolveMethod(187222937790149653L, innerKey);
        AssetLicenseBase saved;
        try {
          saved = (AssetLicenseBase) backupMethod.invoke(refresher, backupArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
        List assets;
        try {
          try {
            Object submitTarget = ReflectionLookup.resolveField(124962112084526268L, innerKey).get(this);
            Object sourceOwner = ReflectionLookup.resolveField(124494870886302406L, innerKey).get(this);
            Object[] sourceArguments = ReflectionLookup.pack((char) sourceHigh, (char) sourceMid, sourceLow);
            Method sourceMethod = ReflectionLookup.resolveMethod(83276143188862062L, innerKey);
            RequestSource source;
            try {
              source = (RequestSource) sourceMethod.invoke(sourceOwner, sourceArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object[] submitArguments = ReflectionLookup.packArgs(new AssetRequest(requestKey, source), submitKey);
            Method submitMethod = ReflectionLookup.resolveMethod(187320946096600634L, innerKey);
            try {
              submitMethod.invoke(submitTarget, submitArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object listTarget = ReflectionLookup.resolveField(124962112084526268L, innerKey).get(this);
            Object[] listArguments = ReflectionLookup.packArgs(listKey);
            Method listMethod = ReflectionLookup.resolveMethod(81693688459229512L, innerKey);
            try {
              assets = (List) listMethod.invoke(listTarget, listArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          }
          catch (UnavailableException unavailable) {
            Object[] emptyArguments = ReflectionLookup.packArgs();
            Method emptyMethod = ReflectionLookup.resolveMethod(192294282234576862L, innerKey);
            try {
              assets = (List) emptyMethod.invoke(null, emptyArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          }
        }
        finally {
          Object restoreTarget = ReflectionLookup.resolveField(124962112084526268L, innerKey).get(this);
          Object[] restoreArguments = ReflectionLookup.packArgs(saved, restoreKey);
          Method restoreMethod = ReflectionLookup.resolveMethod(200239117284260394L, innerKey);
          try {
            restoreMethod.invoke(restoreTarget, restoreArguments);
          }
          catch (InvocationTargetException restoreFailure) {
            throw restoreFailure.getTargetException();
          }
        }
        return assets;
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(3466267496800194471L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(this, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture runAsync(@NotNull String ownPrintedCertificates, @Nullable Runnable runnable, long key) {
    try {
      long remoteKey = key ^ 0xa9e032f6546L;
      int flag = FlowFlags.branchFlag();
      if (ownPrintedCertificates == null) {
        Object[] nullArguments = ReflectionLookup.packArgs(5);
        Method nullMethod = ReflectionLookup.resolveMethod(2026964417948746629L, key);
        try {
          nullMethod.invoke(null, nullArguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object self = this;
      if (key < 0L) {
        return (CompletableFuture) self;
      }
      if (flag != 0 && (TicketClient) ReflectionLookup.resolveField(2026851412272460971L, key).get(self) == null) {
        ((Logger) ReflectionLookup.resolveField(2028863622894322212L, key).get(null))
          .error(new IllegalStateException(decode(1784255910 - 2168, 1784255910 + 15606, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(2019565999259772097L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 117118690038185L;
        long resetKey = innerKey ^ 0x5eb8f2879adL;
        long ticketKey = innerKey ^ 0x69fea3d6e9a8L;
        int ticketHigh = (int) (ticketKey >>> 48);
        int ticketMid = (int) (ticketKey << 16 >>> 48);
        int ticketLow = (int) (ticketKey << 32 >>> 32);
        long sendKey = innerKey ^ 0x3fcad7311cf4L;
        long findKey = innerKey ^ 0x2e39130e89a1L;
        long checkKey = innerKey ^ 0x79cace002004L;
        int checkHigh = (int) (checkKey >>> 48);
        int checkMid = (int) (checkKey << 16 >>> 48);
        int checkLow = (int) (checkKey << 32 >>> 32);
        long detailKey = innerKey ^ 0x1d4bb3e3653bL;
        long cleanupKey = innerKey ^ 0x35c0fe12f43dL;
        int innerFlag = FlowFlags.checkFlag();
        try {
          Object client = ReflectionLookup.resolveField(-7845917365761786986L, innerKey).get(this);
          Object[] resetArguments = ReflectionLookup.packArgs(resetKey);
          Method resetMethod = ReflectionLookup.resolveMethod(-8038459972056401385L, innerKey);
          try {
            resetMethod.invoke(client, resetArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object sendClient = ReflectionLookup.resolveField(-7845917365761786986L, innerKey).get(this);
          Object[] sendArguments = ReflectionLookup.packArgs(new TicketRequest(ownPrintedCertificates, (char) ticketHigh,
                                                                          (char) ticketMid, ticketLow,
                                                                          (Consumer<Credentials>) credentials -> {
            try {
              int callbackFlag = FlowFlags.checkFlag();
              if (credentials == null) {
                return;
              }
              if (callbackFlag == 0 && runnable == null) {
                return;
              }
              runnable.run();
            }
            catch (Throwable callbackFailure) {
              throw sneakyThrow(callbackFailure);
            }
          }), sendKey);
          Method sendMethod = ReflectionLookup.resolveMethod(-8046813238115238856L, innerKey);
          try {
            sendMethod.invoke(sendClient, sendArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-7845917365761786986L, innerKey).get(this), findKey);
          Method findMethod = ReflectionLookup.resolveMethod(-7846886692814315849L, innerKey);
          Object found;
          try {
            found = findMethod.invoke(this, findArguments);
          }
          catch (InvocationTargetException innerFailure) {
            throw innerFailure.getTargetException();
          }
          return (ModalityAware) found;
        }
        catch (ValidationException rejection) {
          if (innerFlag == 0) {
            Object[] checkArguments = ReflectionLookup.pack((char) checkHigh, (char) checkMid, checkLow);
            Method checkMethod = ReflectionLookup.resolveMethod(-7789540938320252788L, innerKey);
            boolean cleanUp;
            try {
              cleanUp = (Boolean) checkMethod.invoke(rejection, checkArguments);
            }
            catch (InvocationTargetException checkFailure) {
              throw checkFailure.getTargetException();
            }
            if (!cleanUp) {
              Object[] detailArguments = ReflectionLookup.packArgs(detailKey);
              Method detailMethod = ReflectionLookup.resolveMethod(-7789614044435595568L, innerKey);
              String detail;
              try {
                detail = (String) detailMethod.invoke(rejection, detailArguments);
              }
              catch (InvocationTargetException checkFailure) {
                throw checkFailure.getTargetException();
              }
              cleanUp = detail == null;
            }
            if (cleanUp) {
              Object cleanupClient = ReflectionLookup.resolveField(-7845917365761786986L, innerKey).get(this);
              Object[] cleanupArguments = ReflectionLookup.packArgs(cleanupKey);
              Method cleanupMethod = ReflectionLookup.resolveMethod(-7790030915106740517L, innerKey);
              try {
                cleanupMethod.invoke(cleanupClient, cleanupArguments);
              }
              catch (InvocationTargetException checkFailure) {
                throw checkFailure.getTargetException();
              }
            }
          }
          throw rejection;
        }
        catch (Throwable failure) {
          Object cleanupClient = ReflectionLookup.resolveField(-7845917365761786986L, innerKey).get(this);
          Object[] cleanupArguments = ReflectionLookup.packArgs(cleanupKey);
          Method cleanupMethod = ReflectionLookup.resolveMethod(-7790030915106740517L, innerKey);
          try {
            cleanupMethod.invoke(cleanupClient, cleanupArguments);
          }
          catch (InvocationTargetException cleanupFailure) {
            throw cleanupFailure.getTargetException();
          }
          throw failure;
        }
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(2028505927613096859L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(self, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public CompletableFuture lookup(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long remoteKey = key ^ 0x530e3aaa497bL;
      int flag = FlowFlags.checkFlag();
      if (flag == 0 && (DetailNode) ReflectionLookup.resolveField(3466646910654703490L, key).get(this) == null) {
        ((Logger) ReflectionLookup.resolveField(3466260052322627097L, key).get(null))
          .error(new IllegalStateException(decode(1406905380 + (char) -2834, 1406905380 + (char) -4524, (int) key)));
        Object[] arguments = ReflectionLookup.packArgs(new MissingHandlerException());
        Method method = ReflectionLookup.resolveMethod(3475557370947487996L, key);
        try {
          return (CompletableFuture) method.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] remoteArguments = ReflectionLookup.packArgs(remoteKey, (ThrowableComputable) () -> {
        long innerKey = 112507253280724L;
        Object[] findArguments = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-3647576365525787905L, innerKey).get(this),
                                                      innerKey ^ 0x22eee039d7dcL);
        Method findMethod = ReflectionLookup.resolveMethod(-3645858549207711542L, innerKey);
        try {
          return (AgreementHolder) findMethod.invoke(this, findArguments);
        }
        catch (InvocationTargetException innerFailure) {
          throw innerFailure.getTargetException();
        }
      });
      Method remoteMethod = ReflectionLookup.resolveMethod(3466622675938578342L, key);
      try {
        return (CompletableFuture) remoteMethod.invoke(this, remoteArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  private AgreementHolder findHandler(WidgetNode handler, long key) throws Exception {
    try {
      long registerKey = key ^ 0x6270b7c7c008L;
      long responseKey = key ^ 0xfe08dd47102L;
      long resultKey = key ^ 0x70b4c2752fa9L;
      int resultHigh = (int) (resultKey >>> 48);
      int resultMid = (int) (resultKey << 16 >>> 48);
      int resultLow = (int) (resultKey << 32 >>> 32);
      int flag = FlowFlags.checkFlag();
      Object registry = ReflectionLookup.resolveField(1926487735764171111L, key).get(this);
      Object[] registerArguments = ReflectionLookup.pack(ReflectionLookup.resolveField(1926416646628890900L, key).get(this),
                                                        handler, registerKey);
      Method registerMethod = ReflectionLookup.resolveMethod(1857287000812819121L, key);
      try {
        registerMethod.invoke(registry, registerArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object responseRegistry = ReflectionLookup.resolveField(1926487735764171111L, key).get(this);
      Object[] responseArguments = ReflectionLookup.packArgs(responseKey,
                                                        ReflectionLookup.resolveField(1926416646628890900L, key).get(this));
      Method responseMethod = ReflectionLookup.resolveMethod(1878683564578318070L, key);
      HandlerResponse response;
      try {
        response = (HandlerResponse) responseMethod.invoke(responseRegistry, responseArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && flag == 0 && response == null) {
        return null;
      }
      Object[] resultArguments = ReflectionLookup.pack((char) resultHigh, (char) resultMid, resultLow);
      Method resultMethod = ReflectionLookup.resolveMethod(1833387624557871762L, key);
      try {
        return (AgreementHolder) resultMethod.invoke(response, resultArguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Runs the computation on the executor and completes the returned future with its result or failure
  private CompletableFuture runRemote(long key, ThrowableComputable computable) {
    try {
      CompletableFuture promise = new CompletableFuture<>();
      Object executorValue = ReflectionLookup.resolveField(8746373327572692423L, key).get(this);
      Object[] taskArguments = ReflectionLookup.packArgs((Runnable) () -> {
        try {
          long innerKey = 122100962287437L;
          long surveyKey = innerKey ^ 0x545676d12604L;
          try {
            Object[] completeArguments = ReflectionLookup.packArgs(computable.compute());
            Method completeMethod = ReflectionLookup.resolveMethod(-2442269807631293479L, innerKey);
            try {
              completeMethod.invoke(promise, completeArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          }
          catch (AgreementException agreementException) {
            Object surveyTarget = ReflectionLookup.resolveField(-2450162375195844989L, innerKey).get(this);
            Object[] surveyArguments = ReflectionLookup.packArgs(surveyKey);
            Method surveyMethod = ReflectionLookup.resolveMethod(-2513269018955683396L, innerKey);
            try {
              surveyMethod.invoke(surveyTarget, surveyArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
            Object[] failArguments = ReflectionLookup.packArgs(agreementException);
            Method failMethod = ReflectionLookup.resolveMethod(-2450987698720783259L, innerKey);
            try {
              failMethod.invoke(promise, failArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          }
          catch (Throwable failure) {
            Object[] failArguments = ReflectionLookup.packArgs(failure);
            Method failMethod = ReflectionLookup.resolveMethod(-2450987698720783259L, innerKey);
            try {
              failMethod.invoke(promise, failArguments);
            }
            catch (InvocationTargetException innerFailure) {
              throw innerFailure.getTargetException();
            }
          }
        }
        catch (Throwable innerThrown) {
          throw sneakyThrow(innerThrown);
        }
      });
      Method executeMethod = ReflectionLookup.resolveMethod(8797548416222429430L, key);
      try {
        executeMethod.invoke(executorValue, taskArguments);
        return promise;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the exception reported when a @NotNull argument is null
  private static void reportNull(int index) {
    try {
      long key = 44868999751415L;
      int flag = FlowFlags.checkFlag();
      String format = decode(523624650 - (char) -21637, -523624650 - -(char) -22256, (int) key);
      Object[] arguments = new Object[3];
      if (flag == 0) {
        switch (index) {
          case 1:
            arguments[0] = decode(523624650 - (char) -21623, 523624650 - (char) -16473, (int) key);
            break;
          case 2:
            arguments[0] = decode(523624650 - (char) -21622, -523624650 - -29308, (int) key);
            break;
          case 3:
            arguments[0] = decode(523624650 - (char) -21625, -523624650 - -(char) -13268, (int) key);
            break;
          case 4:
            arguments[0] = decode(523624650 - (char) -21624, 523624650 - (char) -20554, (int) key);
            break;
          case 5:
            arguments[0] = decode(523624650 - (char) -21627, -523624650 - -(char) -26754, (int) key);
            break;
          default:
            arguments[0] = decode(523624650 - (char) -21636, 523624650 - (char) -13577, (int) key);
            break;
        }
      }
      arguments[1] = decode(523624650 - (char) -21626, 523624650 - (char) -26375, (int) key);
      if (flag == 0) {
        switch (index) {
          case 3:
            arguments[2] = decode(523624650 - (char) -21628, 523624650 - (char) -25244, (int) key);
            break;
          case 4:
            arguments[2] = decode(523624650 - (char) -21647, -523624650 - -(char) -10053, (int) key);
            break;
          case 5:
            arguments[2] = decode(523624650 - (char) -21646, -523624650 - -28944, (int) key);
            break;
          default:
            arguments[2] = decode(523624650 - (char) -21629, -523624650 - -25024, (int) key);
            break;
        }
      }
      String message = String.format(format, arguments);
      throw new IllegalArgumentException(message);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static String decode(int first, int second, int salt) {
    int index = (first ^ salt ^ 0xffff93be) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 146; break;
        case 1: offset = 147; break;
        case 2: offset = 221; break;
        case 3: offset = 195; break;
        case 4: offset = 249; break;
        case 5: offset = 135; break;
        case 6: offset = 58; break;
        case 7: offset = 198; break;
        case 8: offset = 223; break;
        case 9: offset = 189; break;
        case 10: offset = 203; break;
        case 11: offset = 225; break;
        case 12: offset = 21; break;
        case 13: offset = 20; break;
        case 14: offset = 32; break;
        case 15: offset = 169; break;
        case 16: offset = 38; break;
        case 17: offset = 92; break;
        case 18: offset = 162; break;
        case 19: offset = 218; break;
        case 20: offset = 145; break;
        case 21: offset = 50; break;
        case 22: offset = 126; break;
        case 23: offset = 80; break;
        case 24: offset = 228; break;
        case 25: offset = 114; break;
        case 26: offset = 42; break;
        case 27: offset = 84; break;
        case 28: offset = 76; break;
        case 29: offset = 100; break;
        case 30: offset = 39; break;
        case 31: offset = 61; break;
        case 32: offset = 111; break;
        case 33: offset = 165; break;
        case 34: offset = 60; break;
        case 35: offset = 106; break;
        case 36: offset = 37; break;
        case 37: offset = 16; break;
        case 38: offset = 123; break;
        case 39: offset = 69; break;
        case 40: offset = 47; break;
        case 41: offset = 91; break;
        case 42: offset = 86; break;
        case 43: offset = 13; break;
        case 44: offset = 143; break;
        case 45: offset = 173; break;
        case 46: offset = 222; break;
        case 47: offset = 112; break;
        case 48: offset = 153; break;
        case 49: offset = 99; break;
        case 50: offset = 205; break;
        case 51: offset = 180; break;
        case 52: offset = 168; break;
        case 53: offset = 196; break;
        case 54: offset = 207; break;
        case 55: offset = 129; break;
        case 56: offset = 136; break;
        case 57: offset = 247; break;
        case 58: offset = 105; break;
        case 59: offset = 172; break;
        case 60: offset = 154; break;
        case 61: offset = 115; break;
        case 62: offset = 148; break;
        case 63: offset = 183; break;
        case 64: offset = 66; break;
        case 65: offset = 220; break;
        case 66: offset = 44; break;
        case 67: offset = 138; break;
        case 68: offset = 161; break;
        case 69: offset = 152; break;
        case 70: offset = 133; break;
        case 71: offset = 85; break;
        case 72: offset = 25; break;
        case 73: offset = 248; break;
        case 74: offset = 149; break;
        case 75: offset = 251; break;
        case 76: offset = 179; break;
        case 77: offset = 59; break;
        case 78: offset = 45; break;
        case 79: offset = 171; break;
        case 80: offset = 186; break;
        case 81: offset = 244; break;
        case 82: offset = 206; break;
        case 83: offset = 116; break;
        case 84: offset = 178; break;
        case 85: offset = 33; break;
        case 86: offset = 9; break;
        case 87: offset = 155; break;
        case 88: offset = 35; break;
        case 89: offset = 243; break;
        case 90: offset = 238; break;
        case 91: offset = 208; break;
        case 92: offset = 70; break;
        case 93: offset = 239; break;
        case 94: offset = 36; break;
        case 95: offset = 212; break;
        case 96: offset = 254; break;
        case 97: offset = 4; break;
        case 98: offset = 142; break;
        case 99: offset = 204; break;
        case 100: offset = 94; break;
        case 101: offset = 68; break;
        case 102: offset = 131; break;
        case 103: offset = 15; break;
        case 104: offset = 52; break;
        case 105: offset = 227; break;
        case 106: offset = 65; break;
        case 107: offset = 24; break;
        case 108: offset = 82; break;
        case 109: offset = 215; break;
        case 110: offset = 83; break;
        case 111: offset = 19; break;
        case 112: offset = 1; break;
        case 113: offset = 17; break;
        case 114: offset = 108; break;
        case 115: offset = 31; break;
        case 116: offset = 101; break;
        case 117: offset = 79; break;
        case 118: offset = 157; break;
        case 119: offset = 232; break;
        case 120: offset = 97; break;
        case 121: offset = 46; break;
        case 122: offset = 107; break;
        case 123: offset = 166; break;
        case 124: offset = 56; break;
        case 125: offset = 210; break;
        case 126: offset = 242; break;
        case 127: offset = 67; break;
        case 128: offset = 119; break;
        case 129: offset = 233; break;
        case 130: offset = 12; break;
        case 131: offset = 139; break;
        case 132: offset = 202; break;
        case 133: offset = 237; break;
        case 134: offset = 8; break;
        case 135: offset = 164; break;
        case 136: offset = 144; break;
        case 137: offset = 151; break;
        case 138: offset = 55; break;
        case 139: offset = 98; break;
        case 140: offset = 250; break;
        case 141: offset = 190; break;
        case 142: offset = 246; break;
        case 143: offset = 53; break;
        case 144: offset = 231; break;
        case 145: offset = 234; break;
        case 146: offset = 184; break;
        case 147: offset = 187; break;
        case 148: offset = 194; break;
        case 149: offset = 51; break;
        case 150: offset = 253; break;
        case 151: offset = 117; break;
        case 152: offset = 71; break;
        case 153: offset = 124; break;
        case 154: offset = 200; break;
        case 155: offset = 140; break;
        case 156: offset = 95; break;
        case 157: offset = 192; break;
        case 158: offset = 224; break;
        case 159: offset = 104; break;
        case 160: offset = 216; break;
        case 161: offset = 3; break;
        case 162: offset = 158; break;
        case 163: offset = 93; break;
        case 164: offset = 156; break;
        case 165: offset = 81; break;
        case 166: offset = 240; break;
        case 167: offset = 235; break;
        case 168: offset = 23; break;
        case 169: offset = 88; break;
        case 170: offset = 40; break;
        case 171: offset = 11; break;
        case 172: offset = 30; break;
        case 173: offset = 118; break;
        case 174: offset = 125; break;
        case 175: offset = 188; break;
        case 176: offset = 41; break;
        case 177: offset = 193; break;
        case 178: offset = 113; break;
        case 179: offset = 130; break;
        case 180: offset = 213; break;
        case 181: offset = 103; break;
        case 182: offset = 245; break;
        case 183: offset = 22; break;
        case 184: offset = 127; break;
        case 185: offset = 174; break;
        case 186: offset = 7; break;
        case 187: offset = 102; break;
        case 188: offset = 28; break;
        case 189: offset = 217; break;
        case 190: offset = 197; break;
        case 191: offset = 132; break;
        case 192: offset = 255; break;
        case 193: offset = 137; break;
        case 194: offset = 182; break;
        case 195: offset = 209; break;
        case 196: offset = 110; break;
        case 197: offset = 141; break;
        case 198: offset = 185; break;
        case 199: offset = 219; break;
        case 200: offset = 122; break;
        case 201: offset = 191; break;
        case 202: offset = 2; break;
        case 203: offset = 214; break;
        case 204: offset = 43; break;
        case 205: offset = 18; break;
        case 206: offset = 230; break;
        case 207: offset = 181; break;
        case 208: offset = 72; break;
        case 209: offset = 6; break;
        case 210: offset = 199; break;
        case 211: offset = 64; break;
        case 212: offset = 62; break;
        case 213: offset = 159; break;
        case 214: offset = 29; break;
        case 215: offset = 236; break;
        case 216: offset = 226; break;
        case 217: offset = 0; break;
        case 218: offset = 229; break;
        case 219: offset = 160; break;
        case 220: offset = 201; break;
        case 221: offset = 163; break;
        case 222: offset = 109; break;
        case 223: offset = 96; break;
        case 224: offset = 54; break;
        case 225: offset = 26; break;
        case 226: offset = 177; break;
        case 227: offset = 27; break;
        case 228: offset = 120; break;
        case 229: offset = 211; break;
        case 230: offset = 121; break;
        case 231: offset = 128; break;
        case 232: offset = 57; break;
        case 233: offset = 63; break;
        case 234: offset = 167; break;
        case 235: offset = 78; break;
        case 236: offset = 241; break;
        case 237: offset = 73; break;
        case 238: offset = 175; break;
        case 239: offset = 75; break;
        case 240: offset = 14; break;
        case 241: offset = 176; break;
        case 242: offset = 74; break;
        case 243: offset = 134; break;
        case 244: offset = 49; break;
        case 245: offset = 10; break;
        case 246: offset = 89; break;
        case 247: offset = 150; break;
        case 248: offset = 170; break;
        case 249: offset = 252; break;
        case 250: offset = 77; break;
        case 251: offset = 90; break;
        case 252: offset = 5; break;
        case 253: offset = 87; break;
        case 254: offset = 48; break;
        default: offset = 34; break;
      }
      int mixed;
      int evenKey = ((mixed = second ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
