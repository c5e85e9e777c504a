/*
 * Runs the client side of floating license tickets: obtaining a ticket for a license string,
 * sending a request whose reply is a ProlongTicketResponse for a held ticket, releasing and
 * re-storing tickets, pinging a server and choosing a host name. Nearly every step reaches its
 * target through ReflectionLookup, which turns a fixed 64-bit id plus a per-call key into a Method
 * or Field; pack and packArgs build the argument arrays. Helper keys come from XOR-ing one
 * caller-supplied long, or a char, char, int triple packed into one, with fixed constants. Target
 * exceptions of reflective calls are unwrapped and rethrown unchecked through rethrow$, and many
 * branches depend on whether FlagHolder.flags() returns null.
 */
package com.intellij.ide.codewithme;

import com.intellij.account.agreement.AgreementHolder;
import com.intellij.ide.agreement.ApplicationHolder;
import com.intellij.ide.licensing.AssetLoadException;
import com.intellij.ide.licensing.DialogService;
import com.intellij.ide.licensing.WidgetNode;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.NetUtils;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.digest.AgreementException;
import com.jetbrains.digest.ticket.EventField;
import com.jetbrains.digest.ticket.ObtainOutcome;
import com.jetbrains.digest.TicketNotFoundException;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Floating license ticket client. Calls go through {@link ReflectionLookup}, which resolves
 * methods and fields by id and key.
 */
public final class TicketClient extends AbstractSessionBase implements WidgetNode {

  /**
   * Set once in the constructor from a reflective call on the host, with the handler key as the
   * only argument; it is not reassigned later in this class.
   */
  private final AssetSource handler;

  /**
   * Set once in the constructor: a static reflective call turns the value read from the host, plus
   * the client-id key, into an Integer that is unboxed here.
   */
  private final int clientId;

  /**
   * Filled by the static initializer with one entry per chunk it decodes; decryptString reads
   * entries by index and never writes them.
   */
  private static final String[] encryptedStrings;

  /**
   * Cache parallel to encryptedStrings, created with 24 slots; decryptString fills a slot the
   * first time its index is asked for and returns the cached value afterwards.
   */
  private static final String[] decryptedStrings;

  // Builds the encrypted string table used by decryptString.
  static {
    // The table has 24 slots and count is the next free slot. Every decoded chunk is appended, so
    // the data must hold at most 24 chunks in total across both passes.
    String[] table = new String[24];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // Length of the first chunk of the first pass. Each later chunk length is read from the
    // character that sits just past the previous chunk, so the data alternates length character,
    // chunk, length character, chunk.
    char chunkLength = '\u0018';
    int offset = -1;
    outer: while (true) {
      int seed = 57;
      offset++;
      // Because offset starts at -1 and is incremented first, the first chunk starts at 0. After a
      // length character is read at offset, continuing the outer loop increments offset again, so
      // the next chunk starts just past that length character.
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int pending;
        // Alternates between the end-of-chunk test (pending set) and decoding one character
        // (pending clear). A chunk of length 0 or 1 starts with pending clear, so its first
        // character is decoded before any end test runs.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedValue = seedCopy;
            limit = limitCopy;
            if (limitCopy <= pos) {
              String decoded = new String(buffer).intern();
              int limitValue = limit;
              // mode is the stage the chunk was started in. Stage -1 is the first pass and uses
              // the default branch; stage 0 is the second pass. The first pass falls into the
              // second when its data runs out, and the second pass publishes the tables and leaves
              // the loop when its data runs out.
              switch (mode) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encryptedStrings = table;
                  decryptedStrings = new String[24];
                  break outer;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  // Switches to the second data block: the offset resets to -1, the first chunk
                  // length is 0x16, and the code after the switch sets the seed to 19 and stage 0
                  // before it cuts the first chunk of this pass.
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              seed = 19;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int seedArg = seedCopy;
          char[] target = buffer;
          int index = pos;
          while (true) {
            char[] out = target;
            int outIndex = index;
            int xorSeed = seedArg;
            char ch = target[index];
            int mask;
            // The mask depends only on the position within the chunk, cycling with period 7; for
            // example position 7 reuses the position-0 mask because 7 % 7 == 0. Positions 1 and 4
            // share the same mask.
            switch (pos % 7) {
              case 0:
                mask = 27;
                break;
              case 1:
                mask = 41;
                break;
              case 2:
                mask = 58;
                break;
              case 3:
                mask = 118;
                break;
              case 4:
                mask = 41;
                break;
              case 5:
                mask = 104;
                break;
              default:
                mask = 111;
                break;
            }
            // Each character is XOR-ed with seed ^ mask. The seed is fixed for a pass (57 in the
            // first, 19 in the second), so the key stream repeats every 7 characters within a
            // chunk, and decoding happens in place in the chunk's own char array.
            out[outIndex] = (char) (ch ^ (xorSeed ^ mask));
            pos++;
            if (seedCopy != 0) {
              pending = 1;
              break;
            }
            seedArg = seedCopy;
            target = buffer;
            index = seedCopy;
          }
        }
      }
    }
  }

  /**
   * The char, char, int triple is packed into one 48-bit key; the constant XORs below derive the
   * endpoint, superclass, host-value, client-id, handler and title keys from it. The host must be
   * non-null because it supplies the endpoint for the superclass and then the host value and
   * handler.
   */
  public TicketClient(@NotNull char keyHi, char keyMid, @NotNull Host host, int keyLo, SessionConfig config) {
    // Packs keyHi into bits 48-63, keyMid into bits 32-47 and keyLo into bits 0-31. Shifting the
    // sign-extended int left 32 and then unsigned-right 32 keeps only its low 32 bits, so a
    // negative keyLo does not smear ones upward. Example: keyHi 1, keyMid 2, keyLo 3 gives
    // 0x0001000200000003.
    long key = (long) keyHi << 48 | (long) keyMid << 48 >>> 16 | (long) keyLo << 32 >>> 32;
    long endpointKey = key ^ 0x12f82403daa0L;
    // Splits a derived key back into char, char, int: >>>48 takes bits 48-63, <<16>>>48 takes bits
    // 32-47, and <<32>>>32 keeps the low 32 bits. Every constant used with XOR here is below 2^48,
    // so the top part always equals keyHi.
    int endpointHi = (int) (endpointKey >>> 48);
    int endpointMid = (int) (endpointKey << 16 >>> 48);
    int endpointLo = (int) (endpointKey << 32 >>> 32);
    long superKey = key ^ 0x62213cbe0595L;
    long hostValueKey = key ^ 0x2868bec123adL;
    int hostValueHi = (int) (hostValueKey >>> 48);
    int hostValueMid = (int) (hostValueKey << 16 >>> 48);
    int hostValueLo = (int) (hostValueKey << 32 >>> 32);
    long clientIdKey = key ^ 0x45e2dfaead80L;
    long handlerKey = key ^ 0x47bf6ff374fcL;
    long titleKey = key ^ 0x6c4b6dc0cbd2L;
    // The null test runs before super so that failWithMessage(0) throws before host.getEndpoint
    // dereferences a null host; with id 0 the message goes into an IllegalArgumentException when
    // FlagHolder.flags() is null.
    if (host == null) {
      failWithMessage(0);
    }
    // The superclass gets its own derived key, the host, the endpoint computed from the host, and
    // the config, before any field of this class is assigned.
    super(superKey, host, host.getEndpoint((char) endpointHi, (char) endpointMid, endpointLo), config);
    try {
      // Reads a value from the host through a reflective method resolved with the packed key. That
      // value then feeds the static call that produces clientId, so the two calls must stay in
      // this order.
      Object[] hostValueArgs = ReflectionLookup.pack((char) hostValueHi, (char) hostValueMid, hostValueLo);
      Method hostValueMethod = ReflectionLookup.resolveMethod(-1911762543627033285L, key);
      Object hostValue;
      try {
        hostValue = hostValueMethod.invoke(host, hostValueArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] clientIdArgs = ReflectionLookup.packArgs(hostValue, clientIdKey);
      Method clientIdMethod = ReflectionLookup.resolveMethod(-1939240903432510792L, key);
      int intValue;
      try {
        intValue = (Integer) clientIdMethod.invoke(null, clientIdArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      clientId = intValue;
      // The handler comes from another reflective instance call on the host. Its result is cast to
      // AssetSource, so a target returning another type fails with ClassCastException, which the
      // outer catch rethrows unchanged.
      Object[] handlerArgs = ReflectionLookup.packArgs(handlerKey);
      Method handlerMethod = ReflectionLookup.resolveMethod(-1868698085450931624L, key);
      AssetSource handlerValue;
      try {
        handlerValue = (AssetSource) handlerMethod.invoke(host, handlerArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      this.handler = handlerValue;
      // Passes the application name from ApplicationHolder to a static reflective method together
      // with the title key. The return value is ignored, so only its side effects matter, and the
      // return statement ends the constructor once it succeeds.
      Object[] titleArgs = ReflectionLookup.packArgs(titleKey,
          (String) ApplicationHolder.getApplication().getApplicationName());
      Method titleMethod = ReflectionLookup.resolveMethod(-2265877643200966854L, key);
      try {
        titleMethod.invoke(null, titleArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Derives the license key from the packed triple, splits it into char, char, int, and returns
   * the String produced by a static reflective method; any failure is rethrown unchecked.
   */
  @Override
  protected String readLicenseId(char keyHi, char keyMid, int keyLo) {
    try {
      long key = (long) keyHi << 48 | (long) keyMid << 48 >>> 16 | (long) keyLo << 32 >>> 32;
      long licenseKey = key ^ 0x672c8be8418dL;
      Object[] licenseArgs = ReflectionLookup.pack((char) (int) (licenseKey >>> 48),
          (char) (int) (licenseKey << 16 >>> 48), (int) (licenseKey << 32 >>> 32));
      Method licenseMethod = ReflectionLookup.resolveMethod(6989940084515023134L, key);
      try {
        return (String) licenseMethod.invoke(null, licenseArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns a host name from up to three sources tried in order: a text form of a value taken from
   * this object, then a static property lookup if that text is null, and then a text form of a
   * value read through a field of this object. Each stage runs only if the one before it produced
   * null.
   */
  public String getHostName(char keyHi, char keyMid, int keyLo) {
    try {
      long key = (long) keyHi << 48 | (long) keyMid << 48 >>> 16 | (long) keyLo << 32 >>> 32;
      long textKey = key ^ 0x416c7c7eeab4L;
      long propertyKey = key ^ 0x1f591d64d91cL;
      long fallbackKey = key ^ 0x1ea264e759bL;
      // The flags array changes which checks run. When it is non-null, the first text is returned
      // as it stands, even if it is null, and the property and field fallbacks are skipped.
      int[] flags = FlagHolder.flags();
      Object[] sourceArgs = ReflectionLookup.packArgs();
      Method sourceMethod = ReflectionLookup.resolveMethod(3588335985148752674L, key);
      Object source;
      try {
        source = sourceMethod.invoke(this, sourceArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      // The same static text method (id 3751787001778727085) formats both the first source and the
      // final fallback, always with textKey, so changing one call's arguments affects both stages.
      Object[] textArgs = ReflectionLookup.packArgs(source, textKey);
      Method textMethod = ReflectionLookup.resolveMethod(3751787001778727085L, key);
      String hostName;
      int[] flagsCopy;
      try {
        hostName = (String) textMethod.invoke(null, textArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      String result;
      int[] currentFlags;
      IllegalArgumentException failure;
      checked: {
        fromProperty: {
          missing: {
            IllegalArgumentException error;
            try {
              result = hostName;
              currentFlags = flagsCopy;
              // A char holds values 0 to 65535, so this comparison against zero does not pass for
              // any char; control goes on to the flags test.
              if (keyHi < '\0') {
                break checked;
              }
              if (currentFlags != null) {
                break fromProperty;
              }
              // With flags null and a non-null first text, the method returns right away; a null
              // text falls through to the property lookup below.
              if (result == null) {
                break missing;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                throw passThrough(error);
              }
            }
            try {
              return hostName;
            } catch (IllegalArgumentException e) {
              error = e;
            }
            throw passThrough(error);
          }
          // Second stage: a static method with no receiver, given the property key, supplies the
          // host name; its result becomes both hostName and result for the checks that follow.
          Object[] propertyArgs = ReflectionLookup.packArgs(propertyKey);
          Method propertyMethod = ReflectionLookup.resolveMethod(3671866412962469627L, key);
          try {
            hostName = (String) propertyMethod.invoke(null, propertyArgs);
            result = hostName;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        try {
          currentFlags = flagsCopy;
        } catch (IllegalArgumentException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        // Reached with flags non-null (return whatever result holds) or after the property stage
        // with flags null (return it only if non-null, else fall through to the field-based
        // fallback).
        if (currentFlags != null) {
          return result;
        }
        if (result != null) {
          return hostName;
        }
      } catch (IllegalArgumentException e) {
        failure = e;
        throw passThrough(failure);
      }
      // Last stage: reads a field of this object, calls a method on it with the fallback key, and
      // formats the returned value with the same text method as the first stage. A null result
      // here is returned as is.
      Object fallbackSource = ReflectionLookup.resolveField(3755170825712604729L, key).get(this);
      Object[] fallbackArgs = ReflectionLookup.packArgs(fallbackKey);
      Method fallbackMethod = ReflectionLookup.resolveMethod(3755380152251942556L, key);
      Object fallback;
      try {
        fallback = fallbackMethod.invoke(fallbackSource, fallbackArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] fallbackTextArgs = ReflectionLookup.packArgs(fallback, textKey);
      Method fallbackTextMethod = ReflectionLookup.resolveMethod(3751787001778727085L, key);
      try {
        result = (String) fallbackTextMethod.invoke(null, fallbackTextArgs);
        return result;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The long argument doubles as the key for every reflective id below. The method finds the
   * current ticket handle, first from a static lookup and then from a stored source, does nothing
   * if both are null, and otherwise writes back either the same handle or a newly produced one,
   * depending on the checks and failures below.
   */
  @Override
  public void prolongTicket(long ticketTimeoutMillis) {
    try {
      // All eight keys are derived from the one argument by XOR with constants below 2^48, so
      // their top 16 bits equal those of ticketTimeoutMillis.
      long currentKey = ticketTimeoutMillis ^ 0x1a827e2f8cb1L;
      long handleKey = ticketTimeoutMillis ^ 0x291179ef4a2eL;
      long storedKey = ticketTimeoutMillis ^ 0x43145052036L;
      long enabledKey = ticketTimeoutMillis ^ 0x1cd83df62fdbL;
      long aliveKey = ticketTimeoutMillis ^ 0x1848eb626599L;
      long ticketKey = ticketTimeoutMillis ^ 0x1b7c6dd32f30L;
      int ticketHi = (int) (ticketKey >>> 48);
      int ticketMid = (int) (ticketKey << 16 >>> 48);
      int ticketLo = (int) (ticketKey << 32 >>> 32);
      long prolongKey = ticketTimeoutMillis ^ 0x33767aac4421L;
      long storeKey = ticketTimeoutMillis ^ 0x35fda9604906L;
      // Read once and then copied into flagsCopy; later branches test the copy, so each call of
      // this method sees one consistent flags value.
      int[] flags = FlagHolder.flags();
      Object[] currentArgs = ReflectionLookup.packArgs(currentKey);
      Method currentMethod = ReflectionLookup.resolveMethod(7446722699358602070L, ticketTimeoutMillis);
      Object current;
      try {
        current = currentMethod.invoke(null, currentArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      // The handle lookup runs on the value returned by the first static call, so the first call
      // must precede it; a null result here triggers the stored-source lookup below when flags is
      // null.
      Object[] handleArgs = ReflectionLookup.packArgs(current, handleKey);
      Method handleMethod = ReflectionLookup.resolveMethod(7397000472291286191L, ticketTimeoutMillis);
      ModalityAware ticketHandle;
      int[] flagsCopy;
      try {
        ticketHandle = (ModalityAware) handleMethod.invoke(null, handleArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      // Chooses the handle. With flags non-null the first result is used even if null; with flags
      // null a null first result is replaced by a call on the object held in a field of this.
      ModalityAware found;
      resolved: {
        stored: {
          try {
            if (false) {
              throw (AssetLoadException) null;
            }
            found = ticketHandle;
            if (flagsCopy != null) {
              break resolved;
            }
            if (found != null) {
              break stored;
            }
          } catch (AssetLoadException e) {
            throw passThrough(e);
          }
          // Reads the store object from a field of this and asks it for a handle with storedKey.
          // Its result overwrites ticketHandle, so later store calls write back what this lookup
          // found.
          Object store = ReflectionLookup.resolveField(7039141761113506708L, ticketTimeoutMillis).get(this);
          Object[] storedArgs = ReflectionLookup.packArgs(storedKey);
          Method storedMethod = ReflectionLookup.resolveMethod(7039354372161852209L, ticketTimeoutMillis);
          try {
            ticketHandle = (ModalityAware) storedMethod.invoke(store, storedArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        found = ticketHandle;
      }
      // No handle from either source means there is nothing to refresh or store, so the method
      // returns without further reflective calls.
      if (found == null) {
        return;
      }
      // A static boolean check picks between the refresh path below and plain re-storing of the
      // handle that was found at the end of the method.
      Object[] enabledArgs = ReflectionLookup.packArgs(enabledKey);
      Method enabledMethod = ReflectionLookup.resolveMethod(7209892827325505751L, ticketTimeoutMillis);
      boolean enabled;
      try {
        enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      AssetLoadException failure;
      if (enabled) {
        try {
          ModalityAware prolonged;
          done: {
            TicketClient self;
            Object value;
            invoke: {
              fetch: {
                fresh: {
                  AssetLoadException error;
                  try {
                    // With flags null and a non-negative argument, the code asks an object held in
                    // a field of this whether it is alive. A negative argument skips both that
                    // check and the ticket read, and goes straight to the prolong call with value
                    // still holding flagsCopy.
                    self = this;
                    value = flagsCopy;
                    if (ticketTimeoutMillis < 0L) {
                      break invoke;
                    }
                    if (value != null) {
                      break fetch;
                    }
                    try {
                      Object holder = ReflectionLookup.resolveField(7241551179976232465L, ticketTimeoutMillis)
                          .get(self);
                      Object[] aliveArgs = ReflectionLookup.packArgs(aliveKey);
                      Method aliveMethod = ReflectionLookup.resolveMethod(7213973879991284570L, ticketTimeoutMillis);
                      boolean alive;
                      try {
                        alive = (Boolean) aliveMethod.invoke(holder, aliveArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      // When the held object reports alive, the existing handle is kept as the
                      // prolonged value and stored again without any new request. Otherwise
                      // control breaks to the block that reads the ticket from the handle.
                      if (alive) {
                        prolonged = ticketHandle;
                        break done;
                      }
                      break fresh;
                    } catch (AssetLoadException e) {
                      error = e;
                    }
                  } catch (AssetLoadException e) {
                    try {
                      throw passThrough(e);
                    } catch (AssetLoadException rethrown) {
                      error = rethrown;
                    }
                  }
                  throw passThrough(error);
                }
                self = this;
              }
              ModalityAware source = ticketHandle;
              // Reads the ticket from the handle using the split ticket key; that ticket becomes
              // the middle argument of the prolong call on this.
              Object[] ticketArgs = ReflectionLookup.pack((char) ticketHi, (char) ticketMid, ticketLo);
              Method ticketMethod = ReflectionLookup.resolveMethod(7234803996643515897L, ticketTimeoutMillis);
              try {
                value = ticketMethod.invoke(source, ticketArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            // The prolong call gets prolongKey, the ticket value (or flagsCopy when the ticket
            // read was skipped) and a null third argument; its ModalityAware result replaces the
            // handle in the store call that follows.
            Object[] prolongArgs = ReflectionLookup.pack(prolongKey, value, null);
            Method prolongMethod = ReflectionLookup.resolveMethod(7233577124717225162L, ticketTimeoutMillis);
            TicketClient target = self;
            try {
              prolonged = (ModalityAware) prolongMethod.invoke(target, prolongArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          // Stores the prolonged handle through a method on this and returns; the same store
          // method (id 7219337932660329555) is used on every path that writes a handle back.
          Object[] storeArgs = ReflectionLookup.packArgs(prolonged, storeKey);
          Method storeMethod = ReflectionLookup.resolveMethod(7219337932660329555L, ticketTimeoutMillis);
          try {
            storeMethod.invoke(this, storeArgs);
            return;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (AssetLoadException e) {
          try {
            Object[] storeArgs = ReflectionLookup.packArgs(ticketHandle, storeKey);
            Method storeMethod = ReflectionLookup.resolveMethod(7219337932660329555L, ticketTimeoutMillis);
            try {
              storeMethod.invoke(this, storeArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (ticketTimeoutMillis <= 0L || flagsCopy == null) {
              return;
            }
          } catch (AssetLoadException inner) {
            failure = inner;
            throw passThrough(failure);
          }
        }
      }
      // Reached when the static check returned false, or after a handled AssetLoadException:
      // stores the handle found at the start without any refresh.
      try {
        Object[] storeArgs = ReflectionLookup.packArgs(ticketHandle, storeKey);
        Method storeMethod = ReflectionLookup.resolveMethod(7219337932660329555L, ticketTimeoutMillis);
        try {
          storeMethod.invoke(this, storeArgs);
          return;
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      } catch (AssetLoadException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Releases the current ticket: reads the ticket id and token from the handle, sends the release,
   * resets and clears state on this, and with a positive argument notifies an object held in a
   * field of this and fires an event that carries the ticket id. The argument is used only as key
   * material and in the sign tests.
   */
  @Override
  public void releaseTicket(long ticketTimeoutMillis) {
    try {
      long idKey = ticketTimeoutMillis ^ 0x3c1b99db1cafL;
      int idHi = (int) (idKey >>> 48);
      int idMid = (int) (idKey << 16 >>> 48);
      int idLo = (int) (idKey << 32 >>> 32);
      long tokenKey = ticketTimeoutMillis ^ 0x11a160432b5bL;
      long releaseKey = ticketTimeoutMillis ^ 0x6951fe91e980L;
      long resetKey = ticketTimeoutMillis ^ 0x50420918b12eL;
      long clearKey = ticketTimeoutMillis ^ 0x129a5d687a99L;
      long notifyKey = ticketTimeoutMillis ^ 0x59bcc37fd69fL;
      long listenerKey = ticketTimeoutMillis ^ 0x51aed0f270bbL;
      int listenerHi = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLo = (int) (listenerKey << 32 >>> 32);
      long eventKey = ticketTimeoutMillis ^ 0x46178df2bb25L;
      // The current handle comes from an instance method on this; it may be null, in which case
      // the id and token stay null when flags is null.
      Object[] currentArgs = ReflectionLookup.packArgs();
      Method currentMethod = ReflectionLookup.resolveMethod(6340635263291200784L, ticketTimeoutMillis);
      ModalityAware handle;
      try {
        handle = (ModalityAware) currentMethod.invoke(this, currentArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      ModalityAware currentHandle = handle;
      int[] flags = FlagHolder.flags();
      String ticketId = null;
      int[] flagsCopy = flags;
      String token = null;
      read: {
        Object value;
        InvocationTargetException failure;
        fetched: {
          try {
            value = currentHandle;
            if (ticketTimeoutMillis < 0L) {
              break fetched;
            }
            // With flags null and no handle, the id and token reads are skipped; ticketId and
            // token stay null, and they are still passed to the release call below.
            if (flagsCopy == null) {
              if (value == null) {
                break read;
              }
              value = currentHandle;
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          // Reads the ticket id with the split id key and then the token with tokenKey, both from
          // the same handle, so a handle must answer both calls.
          Object[] idArgs = ReflectionLookup.pack((char) idHi, (char) idMid, idLo);
          Method idMethod = ReflectionLookup.resolveMethod(6338825824787721830L, ticketTimeoutMillis);
          Object receiver = value;
          try {
            value = idMethod.invoke(receiver, idArgs);
          } catch (InvocationTargetException e) {
            failure = e;
            throw failure.getTargetException();
          }
        }
        String id;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          id = (String) value;
        } catch (InvocationTargetException e) {
          failure = e;
          throw failure.getTargetException();
        }
        ticketId = id;
        Object[] tokenArgs = ReflectionLookup.packArgs(tokenKey);
        Method tokenMethod = ReflectionLookup.resolveMethod(6339053274621451655L, ticketTimeoutMillis);
        try {
          token = (String) tokenMethod.invoke(currentHandle, tokenArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object listeners;
      notified: {
        listened: {
          IllegalArgumentException failure;
          try {
            // Release, reset and clear always run in this order once the reads are done, and they
            // run even when ticketId and token are null. Clear is called with a null first
            // argument.
            Object[] releaseArgs = ReflectionLookup.pack(ticketId, token, releaseKey);
            Method releaseMethod = ReflectionLookup.resolveMethod(5921285008783520674L, ticketTimeoutMillis);
            try {
              releaseMethod.invoke(this, releaseArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] resetArgs = ReflectionLookup.packArgs(resetKey);
            Method resetMethod = ReflectionLookup.resolveMethod(6333975590768567119L, ticketTimeoutMillis);
            try {
              resetMethod.invoke(this, resetArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object[] clearArgs = ReflectionLookup.packArgs(null, clearKey);
            Method clearMethod = ReflectionLookup.resolveMethod(6318298482221318092L, ticketTimeoutMillis);
            try {
              clearMethod.invoke(this, clearArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            // listeners first holds flagsCopy. A non-positive argument breaks out with that value
            // as the event receiver; otherwise a non-null flags skips straight to the listener
            // lookup, and a null ticket id ends the method right after the clear.
            listeners = flagsCopy;
            if (ticketTimeoutMillis <= 0L) {
              break notified;
            }
            if (listeners != null) {
              break listened;
            }
            if (ticketId == null) {
              return;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            // With flags null and a known ticket id, an object held in a field of this is notified
            // with notifyKey before the listener object is fetched.
            Object notifier = ReflectionLookup.resolveField(5921997411189911563L, ticketTimeoutMillis).get(this);
            Object[] notifyArgs = ReflectionLookup.packArgs(notifyKey);
            Method notifyMethod = ReflectionLookup.resolveMethod(6103651396144565017L, ticketTimeoutMillis);
            try {
              notifyMethod.invoke(notifier, notifyArgs);
              break listened;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        // The listener object comes from a method on another object held in a field of this,
        // called with the split listener key.
        Object listenerSource = ReflectionLookup.resolveField(6332077610587356558L, ticketTimeoutMillis).get(this);
        Object[] listenerArgs = ReflectionLookup.pack((char) listenerHi, (char) listenerMid, listenerLo);
        Method listenerMethod = ReflectionLookup.resolveMethod(6316189203737116642L, ticketTimeoutMillis);
        try {
          listeners = listenerMethod.invoke(listenerSource, listenerArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      // The final event goes to the listener object with eventKey and the ticket id.
      Object[] eventArgs = ReflectionLookup.packArgs(eventKey, ticketId);
      Method eventMethod = ReflectionLookup.resolveMethod(5918687752269120184L, ticketTimeoutMillis);
      Object receiver = listeners;
      try {
        eventMethod.invoke(receiver, eventArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Registers the listener by calling a method on the registry held in a field of this, passing
   * the listener and the split listener key derived from ticketTimeoutSecs. Failures are rethrown
   * unchecked, so the declared AssetException is not the only thing a caller can see.
   */
  @Override
  public void addListener(AgreementHolder listener, long ticketTimeoutSecs) throws AssetException {
    try {
      long listenerKey = ticketTimeoutSecs ^ 0x416885bc2950L;
      int listenerHi = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLo = (int) (listenerKey << 32 >>> 32);
      Object registry = ReflectionLookup.resolveField(4040130911139371573L, ticketTimeoutSecs).get(this);
      Object[] registerArgs = ReflectionLookup.packArgs(listener, (char) listenerHi, (char) listenerMid, listenerLo);
      Method registerMethod = ReflectionLookup.resolveMethod(4536563898091441817L, ticketTimeoutSecs);
      try {
        registerMethod.invoke(registry, registerArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Checks a held ticket against the server and maps the outcome to one of several TicketResult
   * constants read from static fields: one for an inactive handle or some response codes, one for
   * an accepted non-success reply, one for success, and one for TicketNotFoundException or
   * TicketRejectedException. Other exceptions are logged in some paths, and those paths return a
   * constant. A null constant triggers a report call with a numeric id before it is returned.
   */
  @Override
  @NotNull
  protected TicketResult resolveTicket(char keyHi, char keyMid, ModalityAware handle, int keyLo) {
    try {
      // Same triple packing as in the constructor; all ten derived keys keep keyHi as their top 16
      // bits because each constant is below 2^48.
      long key = (long) keyHi << 48 | (long) keyMid << 48 >>> 16 | (long) keyLo << 32 >>> 32;
      long idKey = key ^ 0x1e84c1c6a681L;
      int idHi = (int) (idKey >>> 48);
      int idMid = (int) (idKey << 16 >>> 48);
      int idLo = (int) (idKey << 32 >>> 32);
      long checkKey = key ^ 0x42d53323669dL;
      long activeKey = key ^ 0x698e58452237L;
      long callbackKey = key ^ 0x536119e39a84L;
      long serviceKey = key ^ 0x733188efca95L;
      int serviceHi = (int) (serviceKey >>> 48);
      int serviceMid = (int) (serviceKey << 16 >>> 48);
      int serviceLo = (int) (serviceKey << 32 >>> 32);
      long requestKey = key ^ 0xbdf810e6c79L;
      long messageKey = key ^ 0x5aa1d4895bdeL;
      long eventKey = key ^ 0x56ed983e3b12L;
      long updateKey = key ^ 0x5f7ca23fa260L;
      long logKey = key ^ 0x333e385e9175L;
      int[] flags = FlagHolder.flags();
      Object[] idArgs = ReflectionLookup.pack((char) idHi, (char) idMid, idLo);
      Method idMethod = ReflectionLookup.resolveMethod(-1308812326596062136L, key);
      String ticketId;
      int[] flagsCopy;
      try {
        // The ticket id is read from the handle before the try, so a failure here escapes through
        // the outer catch instead of being mapped to a result.
        ticketId = (String) idMethod.invoke(handle, idArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      TicketResult inactiveResult;
      inactive: {
        TicketResult rejectedResult;
        rejected: {
          TicketResult codeResult;
          byCode: {
            TicketResult result;
            try {
              // The static check runs on the ticket id first; an exception from it is caught by
              // the handlers below and turned into a result like any later failure.
              Object[] checkArgs = ReflectionLookup.packArgs(ticketId, checkKey);
              Method checkMethod = ReflectionLookup.resolveMethod(-1312599967435764406L, key);
              try {
                checkMethod.invoke(null, checkArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] activeArgs = ReflectionLookup.packArgs(activeKey);
              Method activeMethod = ReflectionLookup.resolveMethod(-1317665142113949399L, key);
              boolean active;
              try {
                active = (Boolean) activeMethod.invoke(handle, activeArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // An inactive handle returns the constant from field -1231227971519753870 with no
              // server request. The same constant also serves as the fallback code result below.
              if (!active) {
                inactiveResult = (TicketResult) ReflectionLookup.resolveField(-1231227971519753870L, key).get(null);
                break inactive;
              }
              Object[] filterArgs = ReflectionLookup.packArgs();
              Method filterMethod = ReflectionLookup.resolveMethod(-1727598078135619373L, key);
              ResponseFilter filterValue;
              try {
                filterValue = (ResponseFilter) filterMethod.invoke(null, filterArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              ResponseFilter filter = filterValue;
              // The call object carries this, the ticket id, callbackKey and the handle into the
              // request. Its boolean field is read after the reply, so the request can change it
              // before the code checks.
              ProlongTicketCall call = new ProlongTicketCall(this, ticketId, callbackKey, handle);
              Object serviceSource = ReflectionLookup.resolveField(-1311060315401697376L, key).get(this);
              Object[] serviceArgs = ReflectionLookup.pack((char) serviceHi, (char) serviceMid, serviceLo);
              Method serviceMethod = ReflectionLookup.resolveMethod(-1330323295237192244L, key);
              Object service;
              try {
                service = serviceMethod.invoke(serviceSource, serviceArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // The request goes to a service object produced by a method on another object held
              // in a field of this, with the ticket id, request key, call object and the filter
              // obtained just before.
              Object[] requestArgs = ReflectionLookup.packArgs(ticketId, requestKey, call, filter);
              Method requestMethod = ReflectionLookup.resolveMethod(-1727631097173959324L, key);
              Object reply;
              try {
                reply = requestMethod.invoke(service, requestArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              ProlongTicketResponse response = (ProlongTicketResponse) reply;
              Object value;
              InvocationTargetException failure;
              messageFetched: {
                fetchMessage: {
                  okCode: {
                    notAccepted: {
                      boolean accepted;
                      decided: {
                        TicketNotFoundException thrown;
                        rethrowOuter: {
                          TicketNotFoundException thrownMid;
                          rethrowMid: {
                            TicketNotFoundException thrownInner;
                            try {
                              value = response;
                              if (keyHi < '\0') {
                                break messageFetched;
                              }
                              if (flagsCopy != null) {
                                break fetchMessage;
                              }
                              try {
                                // With flags null, any code other than the one in field
                                // -1334035670394818984 goes to the rejection checks; an equal code
                                // goes to the success steps.
                                if (((ProlongTicketResponse) value).getResponseCode()
                                    != (ResponseCode) ReflectionLookup.resolveField(-1334035670394818984L,
                                    key).get(null)) {
                                  try {
                                    // The boolean comes from a field of the call object. If it is
                                    // true, the filter is asked again with the response and a null
                                    // error, and its answer decides; if it is false, control goes
                                    // to the response-code check.
                                    accepted = ReflectionLookup.resolveField(-1727421251185189519L,
                                        key).getBoolean(call);
                                    if (flagsCopy == null) {
                                      try {
                                        if (accepted) {
                                          Object[] acceptArgs = ReflectionLookup.packArgs(response,
                                              null);
                                          Method acceptMethod = ReflectionLookup.resolveMethod(-1348139360758390786L,
                                              key);
                                          try {
                                            accepted = (Boolean) acceptMethod.invoke(filter, acceptArgs);
                                            break decided;
                                          } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                          }
                                        }
                                        break notAccepted;
                                      } catch (TicketNotFoundException e) {
                                        thrown = e;
                                        break rethrowOuter;
                                      }
                                    }
                                    break decided;
                                  } catch (TicketNotFoundException e) {
                                    thrownMid = e;
                                    break rethrowMid;
                                  }
                                }
                                break okCode;
                              } catch (TicketNotFoundException e) {
                                thrownInner = e;
                              }
                            } catch (TicketNotFoundException e) {
                              try {
                                throw passThrough(e);
                              } catch (TicketNotFoundException rethrown) {
                                thrownInner = rethrown;
                              }
                            }
                            try {
                              throw passThrough(thrownInner);
                            } catch (TicketNotFoundException rethrown) {
                              thrownMid = rethrown;
                            }
                          }
                          try {
                            throw passThrough(thrownMid);
                          } catch (TicketNotFoundException rethrown) {
                            thrown = rethrown;
                          }
                        }
                        throw passThrough(thrown);
                      }
                      // An accepted non-success reply returns the constant from field
                      // -1231308904189391451; a refused one falls to the response-code check.
                      if (accepted) {
                        rejectedResult = (TicketResult) ReflectionLookup.resolveField(-1231308904189391451L, key)
                            .get(null);
                        break rejected;
                      }
                    }
                    Object responseCode;
                    codeChecked: {
                      try {
                        if (false) {
                          throw (TicketNotFoundException) null;
                        }
                        // The code check runs only when keyLo is negative. For a non-negative
                        // keyLo, or for a code different from field -1232746052618296544, the
                        // result is the same constant as for an inactive handle.
                        responseCode = response.getResponseCode();
                        if (keyLo >= 0) {
                          break codeChecked;
                        }
                        if (responseCode
                            == (ResponseCode) ReflectionLookup.resolveField(-1232746052618296544L,
                            key).get(null)) {
                          codeResult = (TicketResult) ReflectionLookup.resolveField(-1231308904189391451L,
                              key).get(null);
                          break byCode;
                        }
                      } catch (TicketNotFoundException e) {
                        throw passThrough(e);
                      }
                      responseCode = ReflectionLookup.resolveField(-1231227971519753870L, key)
                          .get(null);
                    }
                    codeResult = (TicketResult) responseCode;
                    break byCode;
                  }
                  // Success path: the response supplies a message, which becomes the empty string
                  // when null and flags is null, and a details string from a static call. Both go
                  // to a static event call with an empty EventField array.
                  value = response;
                }
                Object[] messageArgs = ReflectionLookup.packArgs();
                Method messageMethod = ReflectionLookup.resolveMethod(-1325920333647519399L, key);
                Object receiver = value;
                try {
                  value = messageMethod.invoke(receiver, messageArgs);
                } catch (InvocationTargetException e) {
                  failure = e;
                  throw failure.getTargetException();
                }
              }
              String message;
              try {
                if (false) {
                  throw (InvocationTargetException) null;
                }
                message = (String) value;
              } catch (InvocationTargetException e) {
                failure = e;
                throw failure.getTargetException();
              }
              String details;
              String messageText;
              try {
                Object[] detailsArgs = ReflectionLookup.packArgs(response, messageKey);
                Method detailsMethod = ReflectionLookup.resolveMethod(-1326013250308772036L, key);
                try {
                  details = (String) detailsMethod.invoke(null, detailsArgs);
                } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
                }
                messageText = message;
                if (flagsCopy == null) {
                  messageText = messageText == null ? "" : message;
                }
              } catch (TicketNotFoundException e) {
                throw passThrough(e);
              }
              Object[] eventArgs = ReflectionLookup.packArgs(details, messageText, eventKey,
                  new EventField[]{});
              Method eventMethod = ReflectionLookup.resolveMethod(-1324436541364833475L, key);
              try {
                eventMethod.invoke(null, eventArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // The new ticket from the response is written into the handle with updateKey. After
              // that, every listener collection from a field of this is notified with the handle,
              // so listeners see the updated handle.
              Object[] ticketArgs = ReflectionLookup.packArgs();
              Method ticketMethod = ReflectionLookup.resolveMethod(-1727491885388426041L, key);
              Object ticket;
              try {
                ticket = ticketMethod.invoke(response, ticketArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] updateArgs = ReflectionLookup.packArgs(updateKey, ticket);
              Method updateMethod = ReflectionLookup.resolveMethod(-1729001159301902330L, key);
              try {
                updateMethod.invoke(handle, updateArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object listenerSource = ReflectionLookup.resolveField(-1310996385732858421L, key).get(this);
              Object[] listenersArgs = ReflectionLookup.packArgs();
              Method listenersMethod = ReflectionLookup.resolveMethod(-1312665441366608205L, key);
              Object listeners;
              try {
                listeners = listenersMethod.invoke(listenerSource, listenersArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] notifyArgs = ReflectionLookup.packArgs(handle);
              Method notifyMethod = ReflectionLookup.resolveMethod(-1312752205699024028L, key);
              try {
                notifyMethod.invoke(listeners, notifyArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              // The success constant is read last. Any exception before this line skips it and
              // goes to one of the two handlers below.
              result = (TicketResult) ReflectionLookup.resolveField(-1231605130655273755L, key).get(null);
            } catch (TicketNotFoundException | TicketRejectedException e) {
              try {
                TicketResult failed = (TicketResult) ReflectionLookup.resolveField(-1231695535397454607L, key).get(null);
                if (keyLo < 0 && failed == null) {
                  Object[] reportArgs = ReflectionLookup.packArgs(5);
                  Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
                  try {
                    reportMethod.invoke(null, reportArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                }
                return failed;
              } catch (TicketNotFoundException inner) {
                throw passThrough(inner);
              }
            } catch (Throwable e) {
              StringBuilder builder = new StringBuilder();
              StringBuilder prefix = builder.append(decryptString(2081522670 + (char) -17074,
                  2081522670 + (char) -29596, (int) key));
              Object[] logArgs = ReflectionLookup.packArgs(logKey);
              Method logMethod = ReflectionLookup.resolveMethod(-1308588431117703255L, key);
              String handleText;
              try {
                handleText = (String) logMethod.invoke(handle, logArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              prefix.append(handleText)
                  .append(decryptString(2081522670 + (char) -17073, 2081522670 + (char) -28181, (int) key))
                  .append(ticketId)
                  .append(decryptString(2081522670 + (char) -17072, -2081522670 + -(char) -13353, (int) key));
              builder.append(e.getClass().getName());
              String message = e.getMessage();
              Object value;
              TicketNotFoundException thrown;
              logged: {
                skipLog: {
                  Object logger;
                  loggerReady: {
                    appended: {
                      TicketNotFoundException error;
                      try {
                        if (false) {
                          throw (TicketNotFoundException) null;
                        }
                        value = flagsCopy;
                        if (keyMid < '\0') {
                          break logged;
                        }
                        if (value != null) {
                          break skipLog;
                        }
                        // With flags null, a non-positive keyLo and a non-null message, a decoded
                        // separator and the message are appended. Then the logger from a static
                        // field writes the text at info level.
                        logger = message;
                        if (keyLo > 0) {
                          break loggerReady;
                        }
                        if (logger == null) {
                          break appended;
                        }
                      } catch (TicketNotFoundException inner) {
                        try {
                          throw passThrough(inner);
                        } catch (TicketNotFoundException rethrown) {
                          error = rethrown;
                          throw passThrough(error);
                        }
                      }
                      try {
                        if (false) {
                          throw (TicketNotFoundException) null;
                        }
                        builder.append(decryptString(2081522670 + (char) -17071, 2081522670 + (char) -9868,
                            (int) key)).append(message);
                        break appended;
                      } catch (TicketNotFoundException inner) {
                        error = inner;
                      }
                      throw passThrough(error);
                    }
                    logger = ReflectionLookup.resolveField(-1309285332489658922L, key).get(null);
                  }
                  ((Logger) logger).info(builder.toString());
                }
                try {
                  if (false) {
                    throw (TicketNotFoundException) null;
                  }
                  // After logging, the result is the same constant used for accepted non-success
                  // replies (field -1231308904189391451).
                  value = ReflectionLookup.resolveField(-1231308904189391451L, key).get(null);
                } catch (TicketNotFoundException inner) {
                  thrown = inner;
                  throw passThrough(thrown);
                }
              }
              try {
                TicketResult failed = (TicketResult) value;
                if (keyMid > '\0' && failed == null) {
                  Object[] reportArgs = ReflectionLookup.packArgs(6);
                  Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
                  try {
                    reportMethod.invoke(null, reportArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                }
                return failed;
              } catch (TicketNotFoundException inner) {
                thrown = inner;
              }
              throw passThrough(thrown);
            }
            // Report ids differ per exit (1 inactive, 2 accepted, 3 by code, 4 success, 5 not
            // found or rejected, 6 other error) and each depends on its own sign test of keyHi,
            // keyMid or keyLo. This lets a caller tell which exit produced a null constant.
            if (keyMid > '\0' && result == null) {
              Object[] reportArgs = ReflectionLookup.packArgs(4);
              Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
              try {
                reportMethod.invoke(null, reportArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            return result;
          }
          try {
            if (keyHi >= '\0' && codeResult == null) {
              Object[] reportArgs = ReflectionLookup.packArgs(3);
              Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
              try {
                reportMethod.invoke(null, reportArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            return codeResult;
          } catch (TicketNotFoundException e) {
            throw passThrough(e);
          }
        }
        if (keyLo <= 0 && rejectedResult == null) {
          Object[] reportArgs = ReflectionLookup.packArgs(2);
          Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        return rejectedResult;
      }
      if (keyHi >= '\0' && inactiveResult == null) {
        Object[] reportArgs = ReflectionLookup.packArgs(1);
        Method reportMethod = ReflectionLookup.resolveMethod(-1727228415564935480L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      return inactiveResult;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Sends a release for a ticket and token and returns true only when the reply code equals the
   * value in a static field. A null ticket, or with flags null a null or empty token, returns
   * false without any request; send failures are logged and also return false.
   */
  @Override
  protected boolean sendReleaseRequest(String ticket, String token, long ticketTimeoutSecs) {
    try {
      long serviceKey = ticketTimeoutSecs ^ 0x38ff2e63993bL;
      int serviceHi = (int) (serviceKey >>> 48);
      int serviceMid = (int) (serviceKey << 16 >>> 48);
      int serviceLo = (int) (serviceKey << 32 >>> 32);
      long requestKey = ticketTimeoutSecs ^ 0x401127823fd7L;
      int[] flags = FlagHolder.flags();
      Throwable failure;
      failed: {
        skipped: {
          Object value;
          try {
            value = ticket;
            // With flags null, a null ticket skips everything; value then holds the token, which
            // the later tests check for null and emptiness.
            if (flags == null) {
              if (value == null) {
                break skipped;
              }
              value = token;
            }
          } catch (Throwable e) {
            throw passThrough(e);
          }
          Throwable error;
          rethrow: {
            int[] flagsCopy;
            checked: {
              try {
                flagsCopy = flags;
                // A positive ticketTimeoutSecs repeats the null test on the token. A non-positive
                // one skips it, so a null token then reaches isEmpty, and that
                // NullPointerException is caught and rethrown rather than turned into false.
                if (ticketTimeoutSecs <= 0L) {
                  break checked;
                }
                if (flagsCopy == null) {
                  if (value == null) {
                    break skipped;
                  }
                  value = token;
                }
              } catch (Throwable e) {
                throw passThrough(e);
              }
              try {
                flagsCopy = flags;
              } catch (Throwable e) {
                error = e;
                break rethrow;
              }
            }
            Throwable requestError;
            requestFailed: {
              sent: {
                try {
                  if (flagsCopy != null) {
                    break sent;
                  }
                  try {
                    // An empty token returns false without contacting the service. This test is
                    // skipped when flags is non-null.
                    if (((String) value).isEmpty()) {
                      break skipped;
                    }
                  } catch (Throwable e) {
                    failure = e;
                    break failed;
                  }
                } catch (Throwable e) {
                  error = e;
                  break rethrow;
                }
                try {
                  Object serviceSource = ReflectionLookup.resolveField(-4728667079457991666L, ticketTimeoutSecs).get(this);
                  Object[] serviceArgs = ReflectionLookup.pack((char) serviceHi, (char) serviceMid, serviceLo);
                  Method serviceMethod = ReflectionLookup.resolveMethod(-4744553424807684510L, ticketTimeoutSecs);
                  Object service;
                  try {
                    service = serviceMethod.invoke(serviceSource, serviceArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  // The mapper builds the actual release call each time the service invokes it: it
                  // fetches a name from this and passes the ticket, release key, token, name and
                  // the map it receives to a static method. Its second parameter is not used.
                  ResponseMapper mapper = (map, flag) -> {
                    long baseKey = 110636761498395L;
                    long nameKey = baseKey ^ 0x553a3760e69cL;
                    int nameHi = (int) (nameKey >>> 48);
                    int nameMid = (int) (nameKey << 16 >>> 48);
                    int nameLo = (int) (nameKey << 32 >>> 32);
                    long releaseKey = baseKey ^ 0x14dbfbc9e476L;
                    Object[] nameArgs = ReflectionLookup.pack((char) nameHi, (char) nameMid, nameLo);
                    Method nameMethod = ReflectionLookup.resolveMethod(4819519313928358308L, baseKey);
                    Object name;
                    try {
                      name = nameMethod.invoke(this, nameArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] releaseArgs = ReflectionLookup.packArgs(ticket, releaseKey, token, name, map);
                    Method releaseMethod = ReflectionLookup.resolveMethod(5130399998459955390L, baseKey);
                    try {
                      return (ReleaseTicketResponse) releaseMethod.invoke(null, releaseArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  };
                  // Builds the timeout argument with a static call on the literal 1000L and passes
                  // it alongside the mapper to the request method on the service.
                  Object[] timeoutArgs = ReflectionLookup.packArgs(1000L);
                  Method timeoutMethod = ReflectionLookup.resolveMethod(-4923404170445483008L, ticketTimeoutSecs);
                  Object timeout;
                  try {
                    timeout = timeoutMethod.invoke(null, timeoutArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] requestArgs = ReflectionLookup.packArgs(ticket, requestKey, mapper, timeout);
                  Method requestMethod = ReflectionLookup.resolveMethod(-4924559314891616566L, ticketTimeoutSecs);
                  try {
                    value = (Object) requestMethod.invoke(service, requestArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                } catch (Throwable e) {
                  requestError = e;
                  break requestFailed;
                }
              }
              try {
                // The reply is compared with the success code inside its own try, so a null reply
                // or a failing getResponseCode call is logged and yields false instead of
                // propagating.
                ReleaseTicketResponse response = (ReleaseTicketResponse) value;
                try {
                  return response.getResponseCode()
                      == (ResponseCode) ReflectionLookup.resolveField(-4696473283180691978L,
                      ticketTimeoutSecs).get(null);
                } catch (Throwable e) {
                  throw passThrough(e);
                }
              } catch (Throwable e) {
                requestError = e;
              }
            }
            // The log line joins decoded table strings with the token, the ticket and the failure
            // message; a null message is printed as null by string concatenation.
            Logger logger = (Logger) ReflectionLookup.resolveField(-4721408328538829192L, ticketTimeoutSecs).get(null);
            String message = requestError.getMessage();
            logger.info(decryptString(-627169950 - 4812, -627169950 - -12540, (int) ticketTimeoutSecs) + token
                + decryptString(-627169950 - 4811, 627169950 - 15776, (int) ticketTimeoutSecs) + ticket
                + decryptString(-627169950 - 4817, -627169950 - 5782, (int) ticketTimeoutSecs) + message);
            return false;
          }
          try {
            throw passThrough(error);
          } catch (Throwable e) {
            failure = e;
            break failed;
          }
        }
        // Reached when the ticket or token checks fail: the method returns false without logging.
        try {
          return false;
        } catch (Throwable e) {
          failure = e;
        }
      }
      throw passThrough(failure);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns true only when the ping reply code equals the value in a static field. Any Throwable
   * in the check, lookup, request or comparison is caught by the outer handler and turned into
   * false, so callers get a boolean and no exception.
   */
  public boolean pingServer(long timeoutSecs, String hostName) {
    long checkKey = timeoutSecs ^ 0x24c54ddaa03bL;
    long serviceKey = timeoutSecs ^ 0x1521f6160c33L;
    int serviceHi = (int) (serviceKey >>> 48);
    int serviceMid = (int) (serviceKey << 16 >>> 48);
    int serviceLo = (int) (serviceKey << 32 >>> 32);
    long requestKey = timeoutSecs ^ 0x6dcffff7aadfL;
    try {
      try {
        // The static check on the host name runs before the service is fetched; if it throws, the
        // method returns false without sending anything.
        Object[] checkArgs = ReflectionLookup.packArgs(hostName, checkKey);
        Method checkMethod = ReflectionLookup.resolveMethod(3129671169304988652L, timeoutSecs);
        try {
          checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object serviceSource = ReflectionLookup.resolveField(3127832982717923590L, timeoutSecs).get(this);
        Object[] serviceArgs = ReflectionLookup.pack((char) serviceHi, (char) serviceMid, serviceLo);
        Method serviceMethod = ReflectionLookup.resolveMethod(3111943441908237162L, timeoutSecs);
        Object service;
        try {
          service = serviceMethod.invoke(serviceSource, serviceArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        // The ping mapper fetches a name from this and passes the host name, the split ping key,
        // the name and the received map to a static method. Like the release mapper, it ignores
        // its second parameter.
        ResponseMapper mapper = (map, flag) -> {
          long baseKey = 125788023352296L;
          long nameKey = baseKey ^ 0x43c2d9cc4e6fL;
          int nameHi = (int) (nameKey >>> 48);
          int nameMid = (int) (nameKey << 16 >>> 48);
          int nameLo = (int) (nameKey << 32 >>> 32);
          long pingKey = baseKey ^ 0x11c162d5d29eL;
          int pingHi = (int) (pingKey >>> 48);
          int pingMid = (int) (pingKey << 16 >>> 48);
          int pingLo = (int) (pingKey << 32 >>> 32);
          Object[] nameArgs = ReflectionLookup.pack((char) nameHi, (char) nameMid, nameLo);
          Method nameMethod = ReflectionLookup.resolveMethod(-1580400909132160681L, baseKey);
          Object name;
          try {
            name = nameMethod.invoke(this, nameArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] pingArgs = ReflectionLookup.pack(hostName, (char) pingHi, (char) pingMid, pingLo, name, map);
          Method pingMethod = ReflectionLookup.resolveMethod(-1170598266105074740L, baseKey);
          try {
            return (PingResponse) pingMethod.invoke(null, pingArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        };
        Object[] timeoutArgs = ReflectionLookup.packArgs(1000L);
        Method timeoutMethod = ReflectionLookup.resolveMethod(3360987284959527176L, timeoutSecs);
        Object timeout;
        try {
          timeout = timeoutMethod.invoke(null, timeoutArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object[] requestArgs = ReflectionLookup.packArgs(hostName, requestKey, mapper, timeout);
        Method requestMethod = ReflectionLookup.resolveMethod(3359789482910866370L, timeoutSecs);
        Object reply;
        try {
          reply = requestMethod.invoke(service, requestArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        // A null reply causes a NullPointerException here, which the outer catch turns into false.
        return ((PingResponse) reply).getResponseCode()
            == (ResponseCode) ReflectionLookup.resolveField(3160097230951770366L, timeoutSecs).get(null);
      } catch (Throwable e) {
        throw passThrough(e);
      }
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * Requests a ticket for the license string and, when the reply code equals the success code,
   * creates a handle from the reply's fields, registers it and returns it. Other outcomes become
   * exceptions: TicketException after a dialog, TicketFailedException, RemoteContext or
   * LicenseException. customLicenseFile is passed only to the dialog call in the TicketException
   * handler.
   */
  @Override
  @NotNull
  protected ModalityAware obtainTicket(char keyHi, char keyMid, String license, Consumer customLicenseFile,
                                      int keyLo) throws RemoteContext, TicketException, TicketFailedException, LicenseException {
    try {
      // Same packing as elsewhere; fourteen keys are derived from it, and ten of them are split
      // into char, char, int triples for calls that take three parts.
      long key = (long) keyHi << 48 | (long) keyMid << 48 >>> 16 | (long) keyLo << 32 >>> 32;
      long checkKey = key ^ 0x618ff3dbc3edL;
      long serviceKey = key ^ 0x506b48176fe5L;
      int serviceHi = (int) (serviceKey >>> 48);
      int serviceMid = (int) (serviceKey << 16 >>> 48);
      int serviceLo = (int) (serviceKey << 32 >>> 32);
      long requestKey = key ^ 0x288541f6c909L;
      long messageKey = key ^ 0x79fb1471feaeL;
      long eventKey = key ^ 0x75b758c69e62L;
      long createKey = key ^ 0x4b651e24c0f9L;
      long firstKey = key ^ 0x69165e202156L;
      int firstHi = (int) (firstKey >>> 48);
      int firstMid = (int) (firstKey << 16 >>> 48);
      int firstLo = (int) (firstKey << 32 >>> 32);
      long secondKey = key ^ 0x657d7b7da71aL;
      int secondHi = (int) (secondKey >>> 48);
      int secondMid = (int) (secondKey << 16 >>> 48);
      int secondLo = (int) (secondKey << 32 >>> 32);
      long thirdKey = key ^ 0x72d75bdfc27cL;
      int thirdHi = (int) (thirdKey >>> 48);
      int thirdMid = (int) (thirdKey << 16 >>> 48);
      int thirdLo = (int) (thirdKey << 32 >>> 32);
      long dialogKey = key ^ 0x2712adefa57dL;
      int dialogHi = (int) (dialogKey >>> 48);
      int dialogMid = (int) (dialogKey << 16 >>> 48);
      int dialogLo = (int) (dialogKey << 32 >>> 32);
      long resultKey = key ^ 0x1b7eebc6b84bL;
      int resultHi = (int) (resultKey >>> 48);
      int resultMid = (int) (resultKey << 16 >>> 48);
      int resultLo = (int) (resultKey << 32 >>> 32);
      long textKey = key ^ 0x1d6e132eedf2L;
      long flagKey = key ^ 0x4c270b84b7e9L;
      long dialogServiceKey = key ^ 0x5085115ad4e1L;
      long sourceKey = key ^ 0x457848be5361L;
      int sourceHi = (int) (sourceKey >>> 48);
      int sourceMid = (int) (sourceKey << 16 >>> 48);
      int sourceLo = (int) (sourceKey << 32 >>> 32);
      long describeKey = key ^ 0x2c8c7586c6c2L;
      int describeHi = (int) (describeKey >>> 48);
      int describeMid = (int) (describeKey << 16 >>> 48);
      int describeLo = (int) (describeKey << 32 >>> 32);
      long formatKey = key ^ 0x5ea75fe57bf9L;
      int[] flags = FlagHolder.flags();
      ModalityAware ticketHandle;
      obtained: {
        try {
          // The static check on the license runs first, inside the try, so its failures go through
          // the catch chain at the end and typically become TicketFailedException.
          Object[] checkArgs = ReflectionLookup.packArgs(license, checkKey);
          Method checkMethod = ReflectionLookup.resolveMethod(5240103172515948602L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object serviceSource = ReflectionLookup.resolveField(5241643286273614544L, key).get(this);
          Object[] serviceArgs = ReflectionLookup.pack((char) serviceHi, (char) serviceMid, serviceLo);
          Method serviceMethod = ReflectionLookup.resolveMethod(5258407041852858556L, key);
          Object service;
          try {
            service = serviceMethod.invoke(serviceSource, serviceArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          // The mapper sends the obtain request: it reads a name and an int count from this and an
          // int from a field of this, passes them with the license, false, the received map and
          // obtainKey, and wraps the response with whether a map was supplied.
          Object[] requestArgs = ReflectionLookup.packArgs(license, requestKey, (ResponseMapper<ObtainOutcome>) (map, flag) -> {
            long baseKey = 92000912162565L;
            long nameKey = baseKey ^ 0x6209360e9a82L;
            int nameHi = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLo = (int) (nameKey << 32 >>> 32);
            long countKey = baseKey ^ 0x34fa10156181L;
            long obtainKey = baseKey ^ 0x63e8a1f3136cL;
            ObtainTicketResponse obtainedResponse;
            boolean present;
            try {
              Object[] nameArgs = ReflectionLookup.pack((char) nameHi, (char) nameMid, nameLo);
              Method nameMethod = ReflectionLookup.resolveMethod(4538617376064402874L, baseKey);
              Object name;
              try {
                name = nameMethod.invoke(this, nameArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] countArgs = ReflectionLookup.packArgs(countKey);
              Method countMethod = ReflectionLookup.resolveMethod(4264332929560922685L, baseKey);
              int intValue;
              try {
                intValue = (Integer) countMethod.invoke(this, countArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] obtainArgs = ReflectionLookup.pack(license, name, intValue,
                  ReflectionLookup.resolveField(4264217185804820302L, baseKey).getInt(this), false,
                  map, obtainKey);
              Method obtainMethod = ReflectionLookup.resolveMethod(4263881214618179219L, baseKey);
              try {
                obtainedResponse = (ObtainTicketResponse) obtainMethod.invoke(null, obtainArgs);
                present = map != null;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (Throwable e) {
              throw passThrough(e);
            }
            return new ObtainOutcome<>(obtainedResponse, present);
          }, (ResponseFilter<ObtainOutcome>) (obtainedOutcome, error) -> {
            try {
              long baseKey = 136916207445547L;
              int[] lambdaFlags = FlagHolder.flags();
              ResponseFilter filter;
              AbstractFloatingResponse floatingResponse;
              resolved: {
                Object value;
                unwrapped: {
                  IllegalArgumentException failure;
                  try {
                    Object[] filterArgs = ReflectionLookup.packArgs();
                    Method filterMethod = ReflectionLookup.resolveMethod(-6771038303017665827L, baseKey);
                    try {
                      filter = (ResponseFilter) filterMethod.invoke(null, filterArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    value = obtainedOutcome;
                    if (lambdaFlags != null) {
                      break unwrapped;
                    }
                    if (value == null) {
                      floatingResponse = null;
                      break resolved;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw passThrough(e);
                    } catch (IllegalArgumentException rethrown) {
                      failure = rethrown;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    value = (Object) ReflectionLookup.resolveField(-6387543722431986834L, baseKey)
                        .get(obtainedOutcome);
                    break unwrapped;
                  } catch (IllegalArgumentException e) {
                    failure = e;
                  }
                  throw passThrough(failure);
                }
                floatingResponse = (AbstractFloatingResponse) value;
              }
              Object[] acceptArgs = ReflectionLookup.packArgs(floatingResponse, error);
              Method acceptMethod = ReflectionLookup.resolveMethod(-6393892807512992272L, baseKey);
              try {
                return (Boolean) acceptMethod.invoke(filter, acceptArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          });
          Method requestMethod = ReflectionLookup.resolveMethod(5581679511801411604L, key);
          Object reply;
          try {
            reply = requestMethod.invoke(service, requestArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          ObtainOutcome outcome = (ObtainOutcome) reply;
          ObtainTicketResponse response = (ObtainTicketResponse) ReflectionLookup.resolveField(5198534628961922064L,
              key).get(outcome);
          // Boolean.TRUE.equals treats a null or non-Boolean field value as false, so flagSet is
          // true only when that field holds Boolean.TRUE.
          boolean flagSet = Boolean.TRUE.equals(ReflectionLookup.resolveField(5198969651531165138L, key)
              .get(outcome));
          failedCode: {
            Object value;
            InvocationTargetException failure;
            messageFetched: {
              fetchMessage: {
                ResponseCode responseCode;
                ResponseCode code;
                compared: {
                  notOk: {
                    try {
                      if (false) {
                        throw (RemoteContext) null;
                      }
                      // With flags non-null the comparison is skipped and control goes straight to
                      // the second code check. With flags null an equal code takes the success
                      // path just below.
                      responseCode = response.getResponseCode();
                      code = (ResponseCode) ReflectionLookup.resolveField(5191716863319608104L,
                          key).get(null);
                      if (flags != null) {
                        break compared;
                      }
                      if (responseCode != code) {
                        break notOk;
                      }
                    } catch (RemoteContext e) {
                      throw passThrough(e);
                    }
                    // Success path: the message (empty string if null and flags is null) and a
                    // details string go to a static event call, and then the reply's ticket, its
                    // long value and two further values are read for handle creation.
                    Object[] successTextArgs = ReflectionLookup.packArgs();
                    Method successTextMethod = ReflectionLookup.resolveMethod(5253802052584227881L, key);
                    String successMessage;
                    try {
                      successMessage = (String) successTextMethod.invoke(response, successTextArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    String details;
                    String detailsText;
                    try {
                      Object[] detailsArgs = ReflectionLookup.packArgs(response, messageKey);
                      Method detailsMethod = ReflectionLookup.resolveMethod(5253781720856709708L, key);
                      try {
                        details = (String) detailsMethod.invoke(null, detailsArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      detailsText = successMessage;
                      if (flags == null) {
                        detailsText = detailsText == null ? "" : successMessage;
                      }
                    } catch (RemoteContext e) {
                      throw passThrough(e);
                    }
                    Object[] eventArgs = ReflectionLookup.packArgs(details, detailsText, eventKey,
                        new EventField[]{});
                    Method eventMethod = ReflectionLookup.resolveMethod(5255283643699320397L, key);
                    try {
                      eventMethod.invoke(null, eventArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] ticketArgs = ReflectionLookup.packArgs();
                    Method ticketMethod = ReflectionLookup.resolveMethod(5580045565436079650L, key);
                    Object ticketValue;
                    try {
                      ticketValue = ticketMethod.invoke(response, ticketArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] lengthArgs = ReflectionLookup.packArgs();
                    Method lengthMethod = ReflectionLookup.resolveMethod(5579988130683345978L, key);
                    long longValue;
                    try {
                      longValue = (Long) lengthMethod.invoke(response, lengthArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] detailArgs = ReflectionLookup.packArgs();
                    Method detailMethod = ReflectionLookup.resolveMethod(5581811596087603639L, key);
                    Object detailValue;
                    try {
                      detailValue = detailMethod.invoke(response, detailArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] extraArgs = ReflectionLookup.packArgs();
                    Method extraMethod = ReflectionLookup.resolveMethod(5580178429254188934L, key);
                    Object extraValue;
                    try {
                      extraValue = extraMethod.invoke(response, extraArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    // The handle is created on this from the license and the four reply values
                    // plus createKey. It is registered with the registry from a field of this
                    // before the method returns it.
                    Object[] createArgs = ReflectionLookup.packArgs(license, ticketValue, longValue, createKey, detailValue,
                        extraValue);
                    Method createMethod = ReflectionLookup.resolveMethod(5240900345290779243L, key);
                    ModalityAware created;
                    try {
                      created = (ModalityAware) createMethod.invoke(this, createArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    ticketHandle = created;
                    Object registrySource = ReflectionLookup.resolveField(5241702751316658363L, key)
                        .get(this);
                    Object[] registryArgs = ReflectionLookup.packArgs();
                    Method registryMethod = ReflectionLookup.resolveMethod(5240038113062015939L, key);
                    Object registry;
                    try {
                      registry = registryMethod.invoke(registrySource, registryArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] registerArgs = ReflectionLookup.packArgs(ticketHandle);
                    Method registerMethod = ReflectionLookup.resolveMethod(5239948647202446868L, key);
                    try {
                      registerMethod.invoke(registry, registerArgs);
                      break obtained;
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  }
                  // Non-success path. With a zero keyMid the error text is cast straight from the
                  // reply. With a nonzero keyMid and flags null, a code different from the value
                  // in field 5255270729897653653 ends in a RemoteContext that carries the reply
                  // message.
                  try {
                    if (false) {
                      throw (RemoteContext) null;
                    }
                    value = response;
                    if (keyMid <= '\0') {
                      break messageFetched;
                    }
                    if (flags != null) {
                      break fetchMessage;
                    }
                    responseCode = ((ObtainTicketResponse) value).getResponseCode();
                    code = (ResponseCode) ReflectionLookup.resolveField(5255270729897653653L,
                        key).get(null);
                  } catch (RemoteContext e) {
                    throw passThrough(e);
                  }
                }
                if (responseCode != code) {
                  break failedCode;
                }
                value = response;
              }
              Object[] errorArgs = ReflectionLookup.packArgs();
              Method errorMethod = ReflectionLookup.resolveMethod(5580131299461698183L, key);
              Object receiver = value;
              try {
                value = errorMethod.invoke(receiver, errorArgs);
              } catch (InvocationTargetException e) {
                failure = e;
                throw failure.getTargetException();
              }
            }
            String errorText;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              errorText = (String) value;
            } catch (InvocationTargetException e) {
              failure = e;
              throw failure.getTargetException();
            }
            String userMessage = errorText;
            Object[] hintArgs = ReflectionLookup.packArgs();
            Method hintMethod = ReflectionLookup.resolveMethod(5580908046421849290L, key);
            String hintText;
            try {
              hintText = (String) hintMethod.invoke(response, hintArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            String hint = hintText;
            Object[] debugArgs = ReflectionLookup.packArgs();
            Method debugMethod = ReflectionLookup.resolveMethod(5580805338627464070L, key);
            String debugText;
            try {
              debugText = (String) debugMethod.invoke(response, debugArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            // With flags null and a nonzero keyMid, the reply's error text, hint and debug text
            // are checked in that order. If any of them is null, the method ends in a
            // RemoteContext; otherwise it throws a TicketException built from all three plus
            // flagSet.
            String chosen;
            chosenSet: {
              int[] flagsCopy;
              RemoteContext error;
              firstChosen: {
                try {
                  if (false) {
                    throw (RemoteContext) null;
                  }
                  chosen = userMessage;
                  flagsCopy = flags;
                  if (keyMid <= '\0') {
                    break firstChosen;
                  }
                  if (flagsCopy == null) {
                    if (chosen == null) {
                      break failedCode;
                    }
                    chosen = hint;
                  }
                } catch (RemoteContext e) {
                  throw passThrough(e);
                }
                try {
                  if (false) {
                    throw (RemoteContext) null;
                  }
                  if (keyMid < '\0') {
                    break chosenSet;
                  }
                  flagsCopy = flags;
                } catch (RemoteContext e) {
                  error = e;
                  throw passThrough(error);
                }
              }
              try {
                if (false) {
                  throw (RemoteContext) null;
                }
                if (flagsCopy != null) {
                  break chosenSet;
                }
                if (chosen == null) {
                  break failedCode;
                }
                chosen = debugText;
                break chosenSet;
              } catch (RemoteContext e) {
                error = e;
              }
              throw passThrough(error);
            }
            try {
              if (false) {
                throw (RemoteContext) null;
              }
              if (chosen != null) {
                throw new TicketException(response.getMessage(), userMessage, debugText, hint, flagSet);
              }
            } catch (RemoteContext e) {
              throw passThrough(e);
            }
          }
          // This RemoteContext is caught by the first handler below, which rethrows a fresh
          // RemoteContext with the same message, so the cause and stack of the original are
          // dropped.
          throw new RemoteContext(response.getMessage());
        } catch (RemoteContext e) {
          throw new RemoteContext(e.getMessage());
        } catch (TicketException ticketError) {
          Object serviceSource = ReflectionLookup.resolveField(5241643286273614544L, key).get(this);
          Object[] serviceArgs = ReflectionLookup.pack((char) serviceHi, (char) serviceMid, serviceLo);
          Method serviceMethod = ReflectionLookup.resolveMethod(5258407041852858556L, key);
          Object service;
          try {
            service = serviceMethod.invoke(serviceSource, serviceArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] firstArgs = ReflectionLookup.pack((char) firstHi, (char) firstMid, firstLo);
          Method firstMethod = ReflectionLookup.resolveMethod(5234354736476225080L, key);
          Object firstValue;
          try {
            firstValue = firstMethod.invoke(ticketError, firstArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] secondArgs = ReflectionLookup.pack((char) secondHi, (char) secondMid, secondLo);
          Method secondMethod = ReflectionLookup.resolveMethod(5581037680336137980L, key);
          Object secondValue;
          try {
            secondValue = secondMethod.invoke(ticketError, secondArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] thirdArgs = ReflectionLookup.pack((char) thirdHi, (char) thirdMid, thirdLo);
          Method thirdMethod = ReflectionLookup.resolveMethod(5580963659334244417L, key);
          Object thirdValue;
          try {
            thirdValue = thirdMethod.invoke(ticketError, thirdArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          char dialogHiChar = (char) dialogHi;
          char dialogMidChar = (char) dialogMid;
          Object dialogOption = ReflectionLookup.resolveField(5198487328786317734L, key).get(null);
          Object[] contextArgs = ReflectionLookup.packArgs();
          Method contextMethod = ReflectionLookup.resolveMethod(5358879288125164390L, key);
          Object context;
          try {
            context = contextMethod.invoke(null, contextArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] dialogArgs = ReflectionLookup.pack(license, firstValue, secondValue, dialogHiChar, thirdValue, true,
              dialogMidChar, dialogLo, null, null, customLicenseFile, dialogOption, context);
          Method dialogMethod = ReflectionLookup.resolveMethod(5364836374393597331L, key);
          TicketDialogResult dialogResult;
          try {
            dialogResult = (TicketDialogResult) dialogMethod.invoke(service, dialogArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          String text;
          String chosenText;
          textRead: {
            Object value;
            InvocationTargetException failure;
            textFetched: {
              fetchText: {
                noResult: {
                  try {
                    value = dialogResult;
                    if (keyHi < '\0') {
                      break textFetched;
                    }
                    if (flags != null) {
                      break fetchText;
                    }
                    // With flags null, a dialog result that reports a result and whose result text
                    // is non-null throws TicketFailedException with that text. That exception is
                    // thrown from inside this handler, so it leaves the method and is not caught
                    // by the later handlers.
                    Object[] hasResultArgs = ReflectionLookup.packArgs();
                    Method hasResultMethod = ReflectionLookup.resolveMethod(5365453561741127744L, key);
                    Object receiver = value;
                    boolean hasResult;
                    try {
                      hasResult = (Boolean) hasResultMethod.invoke(receiver, hasResultArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    if (!hasResult) {
                      break noResult;
                    }
                  } catch (RemoteContext e) {
                    throw passThrough(e);
                  }
                  Object[] resultArgs = ReflectionLookup.pack((char) resultHi, (char) resultMid, resultLo);
                  Method resultMethod = ReflectionLookup.resolveMethod(5365919435175154391L, key);
                  Object result;
                  try {
                    result = resultMethod.invoke(dialogResult, resultArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] resultTextArgs = ReflectionLookup.packArgs();
                  Method resultTextMethod = ReflectionLookup.resolveMethod(5424193681365504399L, key);
                  try {
                    text = (String) resultTextMethod.invoke(result, resultTextArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  RemoteContext error;
                  try {
                    if (false) {
                      throw (RemoteContext) null;
                    }
                    chosenText = text;
                    if (keyHi < '\0' || flags != null) {
                      break textRead;
                    }
                    if (chosenText == null) {
                      break noResult;
                    }
                  } catch (RemoteContext e) {
                    try {
                      throw passThrough(e);
                    } catch (RemoteContext rethrown) {
                      error = rethrown;
                      throw passThrough(error);
                    }
                  }
                  try {
                    if (false) {
                      throw (RemoteContext) null;
                    }
                    throw new TicketFailedException(text);
                  } catch (RemoteContext e) {
                    error = e;
                  }
                  throw passThrough(error);
                }
                value = dialogResult;
              }
              // Without a usable result, the text comes from a fallback method on the dialog
              // result called with textKey.
              Object[] fallbackArgs = ReflectionLookup.packArgs(textKey);
              Method fallbackMethod = ReflectionLookup.resolveMethod(5580639728013658371L, key);
              Object receiver = value;
              try {
                value = fallbackMethod.invoke(receiver, fallbackArgs);
              } catch (InvocationTargetException e) {
                failure = e;
                throw failure.getTargetException();
              }
            }
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              text = (String) value;
              chosenText = text;
              break textRead;
            } catch (InvocationTargetException e) {
              failure = e;
            }
            throw failure.getTargetException();
          }
          try {
            // A non-null fallback text rethrows as TicketException with the exception's message,
            // that text, and the second and third values re-read from the exception along with its
            // flag. A null text gives TicketFailedException with the original message.
            if (chosenText != null) {
              String message = ticketError.getMessage();
              String messageText = text;
              Object[] thirdTextArgs = ReflectionLookup.pack((char) thirdHi, (char) thirdMid, thirdLo);
              Method thirdTextMethod = ReflectionLookup.resolveMethod(5580963659334244417L, key);
              String thirdText;
              try {
                thirdText = (String) thirdTextMethod.invoke(ticketError, thirdTextArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] secondTextArgs = ReflectionLookup.pack((char) secondHi, (char) secondMid, secondLo);
              Method secondTextMethod = ReflectionLookup.resolveMethod(5581037680336137980L, key);
              String secondText;
              try {
                secondText = (String) secondTextMethod.invoke(ticketError, secondTextArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] flagArgs = ReflectionLookup.packArgs(flagKey);
              Method flagMethod = ReflectionLookup.resolveMethod(5234573789868707732L, key);
              boolean primaryFlag;
              try {
                primaryFlag = (Boolean) flagMethod.invoke(ticketError, flagArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              throw new TicketException(message, messageText, thirdText, secondText, primaryFlag);
            }
          } catch (RemoteContext e) {
            throw passThrough(e);
          }
          throw new TicketFailedException(ticketError.getMessage());
        } catch (ServerResponseException serverError) {
          Object[] reasonArgs = ReflectionLookup.packArgs();
          Method reasonMethod = ReflectionLookup.resolveMethod(5580561392999186299L, key);
          String reason;
          try {
            reason = (String) reasonMethod.invoke(serverError, reasonArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          throw new TicketFailedException(reason);
        } catch (AgreementException agreementError) {
          int textId = -1125498090 - -(char) -24268;
          Object serviceSource = ReflectionLookup.resolveField(5241643286273614544L, key).get(this);
          Object[] dialogServiceArgs = ReflectionLookup.packArgs(dialogServiceKey);
          Method dialogServiceMethod = ReflectionLookup.resolveMethod(5247101821361027367L, key);
          DialogService dialogServiceValue;
          try {
            dialogServiceValue = (DialogService) dialogServiceMethod.invoke(serviceSource, dialogServiceArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          DialogService dialogService = dialogServiceValue;
          decryptString(textId, -1125498090 - -32641, (int) key);
          String description;
          described: {
            DialogService target;
            Object source;
            sourceRead: {
              try {
                if (false) {
                  throw (RemoteContext) null;
                }
                target = dialogService;
                source = flags;
                if (keyMid < '\0') {
                  break sourceRead;
                }
                if (source == null) {
                  if (target == null) {
                    description = null;
                    break described;
                  }
                  target = dialogService;
                }
              } catch (RemoteContext e) {
                throw passThrough(e);
              }
              Object registrySource = ReflectionLookup.resolveField(5241702751316658363L, key).get(this);
              Object[] sourceArgs = ReflectionLookup.pack((char) sourceHi, (char) sourceMid, sourceLo);
              Method sourceMethod = ReflectionLookup.resolveMethod(5197250663417871976L, key);
              try {
                source = sourceMethod.invoke(registrySource, sourceArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            }
            Object[] describeArgs = ReflectionLookup.packArgs(source,
                ReflectionLookup.resolveField(5241702751316658363L, key).get(this) instanceof Host,
                (char) describeHi, (char) describeMid, describeLo);
            Method describeMethod = ReflectionLookup.resolveMethod(5247704822272235460L, key);
            DialogService receiver = target;
            try {
              description = (String) describeMethod.invoke(receiver, describeArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
          String descriptionText = description;
          String failureMessage;
          messageBuilt: {
            try {
              if (false) {
                throw (RemoteContext) null;
              }
              // A null description gives one fixed decoded message. Otherwise the description plus
              // a decoded suffix and another decoded string are formatted by a static method, and
              // the result is wrapped in two more decoded strings.
              if (descriptionText == null) {
                failureMessage = decryptString(-1125498090 - -(char) -24267, -1125498090 - -18989, (int) key);
                break messageBuilt;
              }
            } catch (RemoteContext e) {
              throw passThrough(e);
            }
            Object[] formatArgs = ReflectionLookup.pack(formatKey,
                descriptionText + decryptString(-1125498090 - -(char) -24274, 1125498090 - 30840, (int) key),
                decryptString(-1125498090 - -(char) -24273, 1125498090 - 25996, (int) key));
            Method formatMethod = ReflectionLookup.resolveMethod(5580417419234106612L, key);
            String formatted;
            try {
              formatted = (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            failureMessage = decryptString(-1125498090 - -(char) -24272, 1125498090 - (char) -31137, (int) key) + formatted
                + decryptString(-1125498090 - -(char) -24271, 1125498090 - (char) -27602, (int) key);
          }
          throw new TicketFailedException(failureMessage);
        } catch (TicketNotFoundException notFound) {
          String message = notFound.getMessage();
          LicenseException licenseError;
          created: {
            try {
              if (false) {
                throw (RemoteContext) null;
              }
              if (message != null) {
                licenseError = new LicenseException(message);
                break created;
              }
            } catch (RemoteContext e) {
              throw passThrough(e);
            }
            licenseError = new LicenseException();
          }
          throw licenseError;
        } catch (IOException e) {
          String networkErrorSolutionMessage = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(e, false);
          String reason;
          reasonBuilt: {
            try {
              if (false) {
                throw (RemoteContext) null;
              }
              if (e instanceof UnknownHostException) {
                String message = e.getMessage();
                reason = decryptString(-1125498090 - -(char) -24278, -1125498090 - -(char) -24083, (int) key) + message;
                break reasonBuilt;
              }
            } catch (RemoteContext inner) {
              throw passThrough(inner);
            }
            reason = e.toString();
          }
          throw (TicketFailedException) new TicketFailedException(decryptString(-1125498090 - -(char) -24277, 1125498090 - (char) -25973, (int) key) + license
              + decryptString(-1125498090 - -(char) -24276, 1125498090 - (char) -24499, (int) key) + reason,
              networkErrorSolutionMessage).initCause(e);
        } catch (Throwable e) {
          String message = e.getMessage();
          throw new TicketFailedException(decryptString(-1125498090 - -(char) -24275, 1125498090 - (char) -24796, (int) key) + license
              + decryptString(-1125498090 - -(char) -24263, -1125498090 - -(char) -19204, (int) key) + message,
              e.getClass().getName());
        }
      }
      // Reached only from the success path. A null handle with a positive keyLo triggers report id
      // 7 before the null is returned.
      if (keyLo > 0 && ticketHandle == null) {
        Object[] reportArgs = ReflectionLookup.packArgs(7);
        Method reportMethod = ReflectionLookup.resolveMethod(5582077264925961144L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      return ticketHandle;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Builds a ResponseFilter that returns true only when the response is non-null, its code differs
   * from the one in a static field, and three getters called in turn all return non-null text
   * (with flags null). The error argument is ignored.
   */
  private static <R extends AbstractFloatingResponse> ResponseFilter<R> successPredicate() {
    return (response, error) -> {
      try {
        long key = 134733024694552L;
        int[] flags = FlagHolder.flags();
        AbstractFloatingResponse current;
        try {
          current = response;
          // A null response returns false right away when flags is null; with flags non-null, the
          // null reaches getResponseCode and the NullPointerException goes to the catch-all.
          if (flags == null) {
            if (current == null) {
              return false;
            }
            current = response;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        codeChecked: {
          IllegalArgumentException failure;
          try {
            if (flags != null) {
              break codeChecked;
            }
            // A response carrying this particular code is refused even before its texts are read.
            if (current.getResponseCode()
                == (ResponseCode) ReflectionLookup.resolveField(-8051963801998404763L, key).get(null)) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            current = response;
            break codeChecked;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        String text;
        firstRead: {
          IllegalArgumentException failure;
          try {
            // Each getter result overwrites text, and any null returns false before the next
            // getter runs. Only the third result decides the final true.
            Object[] firstArgs = ReflectionLookup.packArgs();
            Method firstMethod = ReflectionLookup.resolveMethod(-7692824682747999542L, key);
            AbstractFloatingResponse receiver = current;
            try {
              text = (String) firstMethod.invoke(receiver, firstArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (flags != null) {
              break firstRead;
            }
            if (text == null) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] secondArgs = ReflectionLookup.packArgs();
            Method secondMethod = ReflectionLookup.resolveMethod(-7692608707958330233L, key);
            try {
              text = (String) secondMethod.invoke(response, secondArgs);
              break firstRead;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        secondRead: {
          IllegalArgumentException failure;
          try {
            if (flags != null) {
              break secondRead;
            }
            if (text == null) {
              return false;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] thirdArgs = ReflectionLookup.packArgs();
            Method thirdMethod = ReflectionLookup.resolveMethod(-7692707210979671093L, key);
            try {
              text = (String) thirdMethod.invoke(response, thirdArgs);
              break secondRead;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        try {
          if (text != null) {
            return true;
          }
          return false;
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    };
  }

  /**
   * Builds a formatted message from decoded strings and throws it unchecked. With flags null, ids
   * 1 to 7 give IllegalStateException with two format arguments, where id 7 picks a different
   * second argument; any other id, such as the 0 the constructor uses, gives
   * IllegalArgumentException with three.
   */
  private static void failWithMessage(int failId) {
    try {
      long key = 69143194726228L;
      int[] flags = FlagHolder.flags();
      String format;
      formatChosen: {
        try {
          switch (failId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
              break;
            default:
              format = decryptString(1483843470 - (char) -6863, 1483843470 - (char) -2110, (int) key);
              break formatChosen;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        format = decryptString(1483843470 - (char) -6862, 1483843470 - (char) -19646, (int) key);
      }
      // With flags null, ids 1 to 7 size the argument array at 2 and every other id at 3. With
      // flags non-null the id itself becomes the size, so id 0 yields an empty array.
      int argCount;
      countChosen: {
        IllegalArgumentException failure;
        try {
          argCount = failId;
          if (flags != null) {
            break countChosen;
          }
          switch (argCount) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
              argCount = 2;
              break countChosen;
            default:
              break;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          argCount = 3;
          break countChosen;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      // For other ids the first argument comes from one decoded string and the method moves on.
      // Ids 1 to 7 take the firstFixed exit and receive a different decoded string.
      Object[] formatArgs;
      firstSet: {
        IllegalArgumentException failure;
        firstFixed: {
          IllegalArgumentException error;
          firstRethrow: {
            try {
              formatArgs = new Object[argCount];
              if (flags != null) {
                break firstSet;
              }
              switch (failId) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                  break firstFixed;
                default:
                  break;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                break firstRethrow;
              }
            }
            try {
              try {
                formatArgs[0] = decryptString(1483843470 - (char) -6865, -1483843470 - -(char) -21218, (int) key);
                if (flags != null) {
                  break firstFixed;
                }
                break firstSet;
              } catch (IllegalArgumentException e) {
                error = e;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          try {
            throw passThrough(error);
          } catch (IllegalArgumentException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          formatArgs[0] = decryptString(1483843470 - (char) -6864, 1483843470 - (char) -6194, (int) key);
          break firstSet;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      // Ids 1 to 6 share one second argument and id 7 gets another. Other ids get a third choice
      // and, in the block after this one, also fill slot 2.
      secondSet: {
        IllegalArgumentException failure;
        secondFixed: {
          IllegalArgumentException error;
          secondRethrow: {
            try {
              switch (failId) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                  break;
                case 7:
                  break secondFixed;
                default:
                  formatArgs[1] = decryptString(1483843470 - (char) -6859, 1483843470 - (char) -15834, (int) key);
                  if (flags != null) {
                    break;
                  }
                  break secondSet;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                break secondRethrow;
              }
            }
            try {
              try {
                formatArgs[1] = decryptString(1483843470 - (char) -6858, -1483843470 - -(char) -15559, (int) key);
                if (flags != null) {
                  break secondFixed;
                }
                break secondSet;
              } catch (IllegalArgumentException e) {
                error = e;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          try {
            throw passThrough(error);
          } catch (IllegalArgumentException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          formatArgs[1] = decryptString(1483843470 - (char) -6861, 1483843470 - (char) -20184, (int) key);
          break secondSet;
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      try {
        switch (failId) {
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
            break;
          default:
            formatArgs[2] = decryptString(1483843470 - (char) -6860, -1483843470 - -(char) -11054, (int) key);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException rethrown) {
          throw passThrough(rethrown);
        }
      }
      // String.format runs before the exception is chosen, so a format string that needs more
      // arguments than the array holds throws during formatting instead of producing this
      // exception.
      RuntimeException exception;
      created: {
        String message;
        try {
          message = String.format(format, formatArgs);
          switch (failId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break created;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        exception = new IllegalStateException(message);
      }
      throw exception;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) rethrows e with its original type and
   * stack trace.
   */
  private static Throwable passThrough(Throwable e) {
    return e;
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decryptString(int idPart, int maskPart, int key) {
    // The index is the low 16 bits of idPart ^ key ^ 0xffffad19. For example, if idPart ^ key had
    // low bits 0xad1b, the index would be 0xad1b ^ 0xad19 = 2. Callers must produce an index below
    // 24, the size of both tables.
    int index = (idPart ^ key ^ 0xffffad19) & 0xffff;
    // The cache is checked first, so a later call with the same index returns the first decoded
    // value whatever maskPart and key it passes.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the first encrypted character selects an offset from a fixed 256-entry
      // table; that offset is subtracted from both starting keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 58; break;
        case 1: shift = 141; break;
        case 2: shift = 223; break;
        case 3: shift = 228; break;
        case 4: shift = 104; break;
        case 5: shift = 60; break;
        case 6: shift = 138; break;
        case 7: shift = 78; break;
        case 8: shift = 9; break;
        case 9: shift = 148; break;
        case 10: shift = 161; break;
        case 11: shift = 6; break;
        case 12: shift = 232; break;
        case 13: shift = 251; break;
        case 14: shift = 45; break;
        case 15: shift = 145; break;
        case 16: shift = 73; break;
        case 17: shift = 35; break;
        case 18: shift = 160; break;
        case 19: shift = 198; break;
        case 20: shift = 173; break;
        case 21: shift = 54; break;
        case 22: shift = 15; break;
        case 23: shift = 112; break;
        case 24: shift = 241; break;
        case 25: shift = 215; break;
        case 26: shift = 209; break;
        case 27: shift = 28; break;
        case 28: shift = 115; break;
        case 29: shift = 32; break;
        case 30: shift = 187; break;
        case 31: shift = 109; break;
        case 32: shift = 136; break;
        case 33: shift = 125; break;
        case 34: shift = 220; break;
        case 35: shift = 87; break;
        case 36: shift = 71; break;
        case 37: shift = 246; break;
        case 38: shift = 36; break;
        case 39: shift = 44; break;
        case 40: shift = 155; break;
        case 41: shift = 151; break;
        case 42: shift = 70; break;
        case 43: shift = 17; break;
        case 44: shift = 185; break;
        case 45: shift = 37; break;
        case 46: shift = 217; break;
        case 47: shift = 42; break;
        case 48: shift = 135; break;
        case 49: shift = 211; break;
        case 50: shift = 80; break;
        case 51: shift = 1; break;
        case 52: shift = 186; break;
        case 53: shift = 210; break;
        case 54: shift = 254; break;
        case 55: shift = 30; break;
        case 56: shift = 53; break;
        case 57: shift = 192; break;
        case 58: shift = 124; break;
        case 59: shift = 14; break;
        case 60: shift = 118; break;
        case 61: shift = 245; break;
        case 62: shift = 72; break;
        case 63: shift = 253; break;
        case 64: shift = 34; break;
        case 65: shift = 40; break;
        case 66: shift = 208; break;
        case 67: shift = 176; break;
        case 68: shift = 19; break;
        case 69: shift = 163; break;
        case 70: shift = 212; break;
        case 71: shift = 170; break;
        case 72: shift = 130; break;
        case 73: shift = 157; break;
        case 74: shift = 244; break;
        case 75: shift = 175; break;
        case 76: shift = 59; break;
        case 77: shift = 46; break;
        case 78: shift = 213; break;
        case 79: shift = 63; break;
        case 80: shift = 31; break;
        case 81: shift = 214; break;
        case 82: shift = 102; break;
        case 83: shift = 16; break;
        case 84: shift = 121; break;
        case 85: shift = 166; break;
        case 86: shift = 243; break;
        case 87: shift = 65; break;
        case 88: shift = 62; break;
        case 89: shift = 171; break;
        case 90: shift = 111; break;
        case 91: shift = 81; break;
        case 92: shift = 2; break;
        case 93: shift = 18; break;
        case 94: shift = 193; break;
        case 95: shift = 12; break;
        case 96: shift = 48; break;
        case 97: shift = 126; break;
        case 98: shift = 164; break;
        case 99: shift = 13; break;
        case 100: shift = 184; break;
        case 101: shift = 38; break;
        case 102: shift = 128; break;
        case 103: shift = 110; break;
        case 104: shift = 101; break;
        case 105: shift = 165; break;
        case 106: shift = 83; break;
        case 107: shift = 222; break;
        case 108: shift = 167; break;
        case 109: shift = 75; break;
        case 110: shift = 183; break;
        case 111: shift = 234; break;
        case 112: shift = 158; break;
        case 113: shift = 216; break;
        case 114: shift = 21; break;
        case 115: shift = 182; break;
        case 116: shift = 96; break;
        case 117: shift = 94; break;
        case 118: shift = 90; break;
        case 119: shift = 196; break;
        case 120: shift = 255; break;
        case 121: shift = 139; break;
        case 122: shift = 224; break;
        case 123: shift = 239; break;
        case 124: shift = 133; break;
        case 125: shift = 242; break;
        case 126: shift = 51; break;
        case 127: shift = 233; break;
        case 128: shift = 76; break;
        case 129: shift = 67; break;
        case 130: shift = 92; break;
        case 131: shift = 179; break;
        case 132: shift = 49; break;
        case 133: shift = 132; break;
        case 134: shift = 82; break;
        case 135: shift = 22; break;
        case 136: shift = 57; break;
        case 137: shift = 225; break;
        case 138: shift = 123; break;
        case 139: shift = 91; break;
        case 140: shift = 197; break;
        case 141: shift = 8; break;
        case 142: shift = 231; break;
        case 143: shift = 230; break;
        case 144: shift = 252; break;
        case 145: shift = 191; break;
        case 146: shift = 195; break;
        case 147: shift = 11; break;
        case 148: shift = 188; break;
        case 149: shift = 203; break;
        case 150: shift = 194; break;
        case 151: shift = 236; break;
        case 152: shift = 43; break;
        case 153: shift = 143; break;
        case 154: shift = 10; break;
        case 155: shift = 114; break;
        case 156: shift = 103; break;
        case 157: shift = 142; break;
        case 158: shift = 127; break;
        case 159: shift = 116; break;
        case 160: shift = 117; break;
        case 161: shift = 221; break;
        case 162: shift = 237; break;
        case 163: shift = 159; break;
        case 164: shift = 250; break;
        case 165: shift = 204; break;
        case 166: shift = 247; break;
        case 167: shift = 149; break;
        case 168: shift = 150; break;
        case 169: shift = 74; break;
        case 170: shift = 120; break;
        case 171: shift = 190; break;
        case 172: shift = 56; break;
        case 173: shift = 218; break;
        case 174: shift = 229; break;
        case 175: shift = 69; break;
        case 176: shift = 61; break;
        case 177: shift = 23; break;
        case 178: shift = 64; break;
        case 179: shift = 52; break;
        case 180: shift = 238; break;
        case 181: shift = 20; break;
        case 182: shift = 134; break;
        case 183: shift = 227; break;
        case 184: shift = 122; break;
        case 185: shift = 50; break;
        case 186: shift = 144; break;
        case 187: shift = 152; break;
        case 188: shift = 181; break;
        case 189: shift = 174; break;
        case 190: shift = 24; break;
        case 191: shift = 85; break;
        case 192: shift = 77; break;
        case 193: shift = 235; break;
        case 194: shift = 207; break;
        case 195: shift = 105; break;
        case 196: shift = 55; break;
        case 197: shift = 178; break;
        case 198: shift = 202; break;
        case 199: shift = 201; break;
        case 200: shift = 7; break;
        case 201: shift = 240; break;
        case 202: shift = 172; break;
        case 203: shift = 162; break;
        case 204: shift = 3; break;
        case 205: shift = 219; break;
        case 206: shift = 200; break;
        case 207: shift = 97; break;
        case 208: shift = 147; break;
        case 209: shift = 248; break;
        case 210: shift = 93; break;
        case 211: shift = 205; break;
        case 212: shift = 107; break;
        case 213: shift = 199; break;
        case 214: shift = 113; break;
        case 215: shift = 131; break;
        case 216: shift = 86; break;
        case 217: shift = 0; break;
        case 218: shift = 66; break;
        case 219: shift = 41; break;
        case 220: shift = 89; break;
        case 221: shift = 168; break;
        case 222: shift = 249; break;
        case 223: shift = 100; break;
        case 224: shift = 108; break;
        case 225: shift = 68; break;
        case 226: shift = 27; break;
        case 227: shift = 4; break;
        case 228: shift = 226; break;
        case 229: shift = 177; break;
        case 230: shift = 88; break;
        case 231: shift = 98; break;
        case 232: shift = 95; break;
        case 233: shift = 154; break;
        case 234: shift = 79; break;
        case 235: shift = 25; break;
        case 236: shift = 84; break;
        case 237: shift = 180; break;
        case 238: shift = 33; break;
        case 239: shift = 106; break;
        case 240: shift = 189; break;
        case 241: shift = 26; break;
        case 242: shift = 39; break;
        case 243: shift = 137; break;
        case 244: shift = 156; break;
        case 245: shift = 99; break;
        case 246: shift = 140; break;
        case 247: shift = 29; break;
        case 248: shift = 119; break;
        case 249: shift = 169; break;
        case 250: shift = 206; break;
        case 251: shift = 153; break;
        case 252: shift = 5; break;
        case 253: shift = 129; break;
        case 254: shift = 47; break;
        default: shift = 146; break;
      }
      int offset = shift;
      int mask;
      // The even-position key is the low byte of maskPart ^ key minus the offset, wrapped into 0
      // to 255. For example, a low byte of 5 with an offset of 16 gives -11, which becomes 245.
      int evenKey = ((mask = maskPart ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key uses bits 8 to 15 of the same mask, minus the same offset and wrapped
      // in the same way.
      int oddKey = ((mask & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each keep their own rolling key, so a character affects only later
      // characters of the same parity.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          // The next key is the old 8-bit key rotated right by 3, XOR the character just decoded
          // (chars[pos] already holds it), kept to 8 bits. For example, 0x08 rotates to 0x01 and
          // 0x01 to 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // toCharArray made a copy, so encryptedStrings keeps its entry; the interned result is
      // stored for reuse.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Because the cast to T is erased at runtime, this throws any Throwable, checked or not, without
   * a throws clause at the call site. The RuntimeException return type lets callers write throw
   * rethrow$(e), so the compiler treats that path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
