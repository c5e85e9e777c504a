/*
 * Coordinates a session object that feeds values into its superclass model, registers listeners
 * and a registry-to-sink mapping, and opens URLs in the system browser with BrowserUtil.browse.
 * Nearly every field read and call goes through ReflectionLookup, which resolves a field or Method
 * from a numeric id plus a long key. Each reflective call unwraps InvocationTargetException so the
 * callee's own exception propagates, and the method-wide catch passes it to rethrow, so checked
 * exceptions escape without being declared. Keys arrive either as one long, from which each call
 * derives its own key by XOR with a constant, or split into a char, char, int triple that the
 * receiving method joins back together. A static initializer fills a twelve-entry string table
 * once, and decodeString decodes entries on demand and caches each one. Many branches test whether
 * ListenerList.activeChannels() returned null, and that test decides which calls run.
 */
package com.intellij.ide.survey;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.remote.Channel;
import com.intellij.ide.remote.DialogService;
import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.statistics.RemoteEvent;
import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.ActionPresentation;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.remote.ui.ViewState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.tools.model.SelectionValue;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Extends RemoteModelProxy, whose constructor receives the ActionPresentation and derived key
 * passed from here, and implements the RemoteHandler callbacks notifyListeners, dispose,
 * processPendingUpdates, openBrowser and openLink. Each callback takes key material and derives
 * from it the keys for the calls it makes, so the same input key always leads to the same lookups.
 */
public class RemoteBrowserSession extends RemoteModelProxy implements RemoteHandler {
  /**
   * Assigned only at the end of the static initializer, after both string tables are in place, so
   * it stays null until class initialization has got that far.
   */
  private static final Logger LOG;

  @NotNull private final Channel host;
  /**
   * Maps each ActionRegistry to its ComponentSink. The constructor takes a raw Map and stores the
   * reference it is given without copying, so the caller's map and this field are the same object
   * and later changes to either are seen by both.
   */
  private final Map<ActionRegistry, ComponentSink> handlers;
  /**
   * Stored from the constructor argument and not reassigned, since the field is final.
   */
  private final AgreementListener connection;
  /**
   * Stored from the constructor argument and not reassigned, since the field is final.
   */
  private final CommandContext factory;

  /**
   * The application-wide pool from AppExecutorUtil, fetched when each instance is constructed;
   * work handed to it runs on pool threads, not on the calling thread.
   */
  private final Executor executor = AppExecutorUtil.getAppExecutorService();

  /**
   * Raw table entries written once by the static initializer; decodeString reads the slot it
   * computes and never writes to this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache that runs parallel to encodedStrings. A null slot means that entry has not
   * been decoded yet, and decodeString fills each slot the first time it is asked for.
   */
  private static final String[] decodedStrings;

  // Decodes the encoded string table chunk by chunk.
  static {
    // Results are stored in the order they are produced, and count is the next free slot, so more
    // than twelve chunks across both sources would overrun this array.
    String[] decoded = new String[12];
    int count = 0;
    // source is read as a run of length-prefixed chunks: the char at offset gives the next chunk's
    // length, and the chunk starts right after that char.
    String source = "";
    int sourceLength = "".length();
    // The length of the first chunk comes from this char constant, not from source, so offset
    // starts at -1 and the increment on entry moves it to 0.
    char chunkLength = '+';
    int offset = -1;
    outer:
    while (true) {
      // Salt 104 applies to every chunk of the first source. After the switch to the second source
      // the salt becomes 125 for the rest of the run.
      int salt = 104;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      // mode -1 marks the first source and mode 0 the second; once a chunk is finished it picks
      // the branch of the switch below.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltCopy = salt;
        // pending chooses the next action: 1 means test whether the chunk is finished, 0 means
        // transform the char at pos and advance.
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int bound = limit;
            char[] view = buffer;
            int viewSalt = saltCopy;
            limit = bound;
            // Once pos reaches the chunk length, every char has been transformed in place and the
            // buffer becomes an interned string.
            if (bound <= pos) {
              String value = new String(buffer).intern();
              int boundCopy = limit;
              switch (currentMode) {
                // In the second source, the next length char is read if any input remains. When
                // that source is used up, both tables are published and LOG is created, which ends
                // initialization.
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[12];
                  LOG = Logger.getInstance(RemoteBrowserSession.class);
                  break outer;
                // In the first source, a further chunk restarts the outer loop with salt 104.
                // Otherwise the state moves to the second source with a fixed first length of 16
                // and offset -1, so the increment below lands on 0.
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue outer;
                  }
                  source = "";
                  sourceLength = "".length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Starts the first chunk of the second source directly, with its own salt and mode
              // 0, then leaves the transform loop so it begins again on the new chunk.
              salt = 125;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorSalt = saltCopy;
          char[] target = buffer;
          int index = pos;
          while (true) {
            char[] out = target;
            int at = index;
            int currentSalt = xorSalt;
            char ch = target[index];
            int mask;
            // The mask cycles through seven values by position, and each char is XORed with salt ^
            // mask. With salt 104, position 0 uses 104 ^ 83 = 59 and position 1 uses 104 ^ 84 =
            // 60; position 7 goes back to mask 83.
            switch (pos % 7) {
              case 0:
                mask = 83;
                break;
              case 1:
                mask = 84;
                break;
              case 2:
                mask = 120;
                break;
              case 3:
                mask = 101;
                break;
              case 4:
                mask = 52;
                break;
              case 5:
                mask = 116;
                break;
              default:
                mask = 109;
                break;
            }
            out[at] = (char) (ch ^ (currentSalt ^ mask));
            pos++;
            // The salt here is always 104 or 125, never zero, so after each char control goes back
            // to the end-of-chunk test.
            if (saltCopy != 0) {
              pending = 1;
              break;
            }
            xorSalt = saltCopy;
            target = buffer;
            index = saltCopy;
          }
        }
      }
    }
  }

  /**
   * Stores the four collaborators, then makes two reflective calls on this: the first with key2
   * split into a char, char, int triple, the second with key3 as a long. Every key comes from
   * $clientID XOR a constant, so a given $clientID always yields the same derived keys. Any
   * throwable, checked or not, leaves through rethrow as it is.
   */
  RemoteBrowserSession(@NotNull Channel host,
                       @NotNull CommandContext factory,
                       @NotNull long $clientID,
                       @NotNull AgreementListener connection,
                       @NotNull Map handlers) throws IllegalAccessException {
    // The superclass receives a static ActionPresentation, resolved from $clientID, together with
    // its own key derived by XOR.
    super((ActionPresentation) ReflectionLookup.resolveField(-8044888884656243214L, $clientID).get(null),
          $clientID ^ 0x2fb502b6d708L);
    long key2 = $clientID ^ 0x598f544b5eb0L;
    // Splits key2 into its top 16 bits, the next 16 bits and the low 32 bits. For
    // 0x0001000200000003 this gives 1, 2 and 3, which the receiver joins back with the
    // shift-and-or expression seen in openBrowser.
    int high2 = (int) (key2 >>> 48);
    int mid2 = (int) (key2 << 16 >>> 48);
    int low2 = (int) (key2 << 32 >>> 32);
    long key3 = $clientID ^ 0x1cd4dcd3e774L;
    try {
      // The fields are assigned before the reflective calls on this, so those calls see them set.
      this.host = host;
      this.handlers = handlers;
      this.connection = connection;
      this.factory = factory;
      Object[] args = ReflectionLookup.pack((char) high2, (char) mid2, low2);
      Method method = ReflectionLookup.resolveMethod(-7933602049967379526L, $clientID);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so the invoked method's own exception reaches the caller;
        // every invoke in this class follows the same pattern.
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionLookup.packArgs(key3);
      Method method1 = ReflectionLookup.resolveMethod(-7933556019809442166L, $clientID);
      try {
        method1.invoke(this, args1);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Catches everything, including the unwrapped target exceptions, and throws it again
      // unchanged but unchecked.
      throw rethrow(thrown);
    }
  }

  /**
   * Reads a field of this and calls one method on it, passing null and key ^ 0x50b041ae32bc.
   * Nothing is returned, and any exception from that call propagates unchecked.
   */
  @Override
  public void notifyListeners(long key) {
    try {
      long key1 = key ^ 0x50b041ae32bcL;
      Object value1 = ReflectionLookup.resolveField(3840086100672104530L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(null, key1);
      Method method = ReflectionLookup.resolveMethod(3760041768352183887L, key);
      try {
        method.invoke(value1, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Calls a static method with this instance's field value, true, a derived key and null. Nothing
   * is stored or returned, so any effect lies entirely in that call.
   */
  @Override
  public void dispose(long key) {
    try {
      Object[] args = ReflectionLookup.pack(ReflectionLookup.resolveField(-8402907475812583814L, key).get(this), true,
                                            key ^ 0x7d7f564bb355L, null);
      Method method = ReflectionLookup.resolveMethod(-8502706351328466618L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * When activeChannels() returns null, it asks the listener field for a boolean and returns
   * without doing anything more if the answer is false. Otherwise it calls a method of another
   * field and reads the listener field again. When activeChannels() is non-null, both the check
   * and that call are skipped. Either way the listener ends up in a final call with key3.
   */
  @Override
  public void processPendingUpdates(long key) {
    try {
      long key1 = key ^ 0x16e89abf4d9cL;
      long key2 = key ^ 0x607035e5d2b7L;
      long key3 = key ^ 0x468d611fcb04L;
      Channel[] channels = ListenerList.activeChannels();
      AgreementListener listener;
      step1: {
        IllegalStateException e1;
        try {
          listener = (AgreementListener) ReflectionLookup.resolveField(2939068449623038068L, key).get(this);
          // A non-null channel array jumps straight to the final call, using the listener read
          // just above.
          if (channels != null) {
            break step1;
          }
          Object[] args = ReflectionLookup.packArgs(key1);
          Method method = ReflectionLookup.resolveMethod(2937992340779352685L, key);
          AgreementListener listener2 = listener;
          boolean booleanValue;
          try {
            booleanValue = (Boolean) method.invoke(listener2, args);
          } catch (InvocationTargetException e3) {
            throw e3.getTargetException();
          }
          // False ends the method early, so neither the middle call nor the final call runs.
          if (!booleanValue) {
            return;
          }
        } catch (IllegalStateException e2) {
          try {
            // passThrough returns the same exception, so this throws the original instance again.
            throw passThrough(e2);
          } catch (IllegalStateException e3) {
            e1 = e3;
            throw passThrough(e1);
          }
        }
        try {
          Object value1 = ReflectionLookup.resolveField(2939160603675842001L, key).get(this);
          Object[] args = ReflectionLookup.packArgs(key2);
          Method method = ReflectionLookup.resolveMethod(3002817944969420047L, key);
          try {
            method.invoke(value1, args);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
          // Reads the field again after the middle call, so the final call uses the value the
          // field holds now rather than the copy read before.
          listener = (AgreementListener) ReflectionLookup.resolveField(2939068449623038068L, key).get(this);
          break step1;
        } catch (IllegalStateException e2) {
          e1 = e2;
        }
        throw passThrough(e1);
      }
      Object[] args = ReflectionLookup.packArgs(key3);
      Method method = ReflectionLookup.resolveMethod(2937957195368403281L, key);
      AgreementListener listener1 = listener;
      try {
        method.invoke(listener1, args);
        return;
      } catch (InvocationTargetException e2) {
        throw e2.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins the key back from its three parts and hands a Runnable to a method of a field of this.
   * Whenever that method runs the Runnable, it fetches a URL from a static method and opens it
   * with BrowserUtil.browse; this method itself does not open anything.
   */
  @Override
  public void openBrowser(char keyHigh, char keyMid, int keyLow) {
    try {
      // keyHigh fills bits 48-63, and keyMid fills bits 32-47 through a left shift by 48 followed
      // by an unsigned right shift by 16. The <<32 >>>32 on keyLow clears the sign extension a
      // negative int would spread into the top half. Parts 1, 2, 3 give 0x0001000200000003.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object value1 = ReflectionLookup.resolveField(-7842971001755710682L, key).get(this);
      Object[] args = ReflectionLookup.packArgs((Runnable) () -> {
        try {
          // The lambda uses a fixed key, not the method's key, so every run resolves the same URL
          // method and the same logger field.
          long key1 = 130387335119446L;
          long key2 = key1 ^ 0x1c2fc10a1d98L;
          try {
            Object[] args1 = ReflectionLookup.packArgs(key2);
            Method method1 = ReflectionLookup.resolveMethod(178452073351354L, key1);
            String url;
            try {
              url = (String) method1.invoke(null, args1);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            // Opens the URL in the system browser. An Exception here or while fetching the URL is
            // caught and logged through a static Logger field, so it does not escape the Runnable;
            // only other throwables reach rethrow.
            BrowserUtil.browse(url);
          } catch (Exception e1) {
            ((Logger) ReflectionLookup.resolveField(102692862726149924L, key1).get(null)).error(e1);
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method = ReflectionLookup.resolveMethod(-7896300063276851301L, key);
      try {
        method.invoke(value1, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up an ActionRegistry from a field of this with key1. When keyLow is negative, a null
   * registry returns at once, and a non-null one is passed to a boolean check on another field; a
   * true result returns. A path that reaches the end throws IllegalStateException with a message
   * decoded from the string table.
   */
  private void checkSession(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long key1 = key ^ 0x13215489ec98L;
      Object value1 = ReflectionLookup.resolveField(-3505345346704752665L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(key1);
      Method method = ReflectionLookup.resolveMethod(-3569801082165317778L, key);
      ActionRegistry registry;
      try {
        registry = (ActionRegistry) method.invoke(value1, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      IllegalStateException e;
      try {
        Object value2 = registry;
        InvocationTargetException e1;
        // The sign of keyLow is bit 31 of the joined key, so the low part alone decides whether
        // the registry is checked.
        if (keyLow < 0) {
          if (value2 == null) {
            return;
          }
          Object value3 = ReflectionLookup.resolveField(-3506816413698146437L, key).get(this);
          Object[] args1 = ReflectionLookup.packArgs(registry);
          Method method1 = ReflectionLookup.resolveMethod(-3607713804566608952L, key);
          try {
            value2 = method1.invoke(value3, args1);
          } catch (InvocationTargetException e2) {
            e1 = e2;
            throw e1.getTargetException();
          }
        }
        boolean booleanValue = (Boolean) value2;
        if (booleanValue) {
          return;
        }
      } catch (IllegalStateException e1) {
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        // The message comes from decodeString. Its index and seed are sums of constants, and its
        // key is the low 32 bits of the joined long, so the slot it reads depends on the caller's
        // key.
        throw new IllegalStateException(decodeString(142473090 + 30009, 142473090 + 8061, (int) key));
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sends a series of values through one method of this, resolved each time from the same id and
   * given key2, each time paired with a static field. The values are two results computed from a
   * field of this, a list, and a chosen ActionRegistry. In between it registers a registry-to-sink
   * function, two callbacks on a Refreshable and an ActionHandler consumer, then ends with a
   * static call. Non-null activeChannels() and key <= 0 both reroute control and can skip steps.
   */
  private void refreshTabs(long key) {
    try {
      // Every keyN is key XOR a constant. key12 uses the same constant as key2 and key13 the same
      // as key7, so each of those pairs holds equal values.
      long key1 = key ^ 0x9b211983bc9L;
      int high1 = (int) (key1 >>> 48);
      int mid1 = (int) (key1 << 16 >>> 48);
      int low1 = (int) (key1 << 32 >>> 32);
      long key2 = key ^ 0x6d029a25575bL;
      long key3 = key ^ 0x4be213c02ae0L;
      int high3 = (int) (key3 >>> 48);
      int mid3 = (int) (key3 << 16 >>> 48);
      int low3 = (int) (key3 << 32 >>> 32);
      long key4 = key ^ 0x15a5d8af25c6L;
      long key5 = key ^ 0x567adc11555cL;
      long key6 = key ^ 0x2396857a96e5L;
      int high6 = (int) (key6 >>> 48);
      int mid6 = (int) (key6 << 16 >>> 48);
      int low6 = (int) (key6 << 32 >>> 32);
      long key7 = key ^ 0x40de33e72fbcL;
      long key8 = key ^ 0x2f3bec3b807dL;
      long key9 = key ^ 0x6b62376e4937L;
      long key10 = key ^ 0x3bdce138eefcL;
      long key11 = key ^ 0x49c94469a10cL;
      long key12 = key ^ 0x6d029a25575bL;
      long key13 = key ^ 0x40de33e72fbcL;
      long key14 = key ^ 0x28993c85e419L;
      // Read once here; the null test on this array steers most branches below, while each lambda
      // reads the array again for itself.
      Channel[] channels = ListenerList.activeChannels();
      Object value1 = ReflectionLookup.resolveField(8634797576706067418L, key).get(null);
      Object value2 = ReflectionLookup.resolveField(8547430155813751686L, key).get(this);
      // The first value comes from a method of a field of this, given key1 in three parts. A
      // static method converts the result, and the converted result is sent with key2.
      Object[] args = ReflectionLookup.pack((char) high1, (char) mid1, low1);
      Method method = ReflectionLookup.resolveMethod(8639733685057172707L, key);
      Object value3;
      try {
        value3 = method.invoke(value2, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionLookup.packArgs(value3);
      Method method1 = ReflectionLookup.resolveMethod(8636192020628660057L, key);
      Object value4;
      try {
        value4 = method1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Sent through the shared method with a static field. The block below repeats the same shape
      // with key3 in parts, another static field and the same converter.
      Object[] args2 = ReflectionLookup.pack(value1, value4, key2);
      Method method2 = ReflectionLookup.resolveMethod(8618016929496183081L, key);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Channel[] channels1 = channels;
      Object value5 = ReflectionLookup.resolveField(8636000800996600302L, key).get(null);
      Object value6 = ReflectionLookup.resolveField(8547430155813751686L, key).get(this);
      Object[] args3 = ReflectionLookup.pack((char) high3, (char) mid3, low3);
      Method method3 = ReflectionLookup.resolveMethod(8612728285858501327L, key);
      Object value7;
      try {
        value7 = method3.invoke(value6, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionLookup.packArgs(value7);
      Method method4 = ReflectionLookup.resolveMethod(8636192020628660057L, key);
      Object value8;
      try {
        value8 = method4.invoke(null, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionLookup.pack(value5, value8, key2);
      Method method5 = ReflectionLookup.resolveMethod(8618016929496183081L, key);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Registers a function from ActionRegistry to ComponentSink together with two static fields
      // and key4. The function uses its own fixed key, so what it does does not depend on this
      // call's key.
      Object[] args6 = ReflectionLookup.packArgs(ReflectionLookup.resolveField(8543709879074362149L, key).get(null),
                                             ReflectionLookup.resolveField(8543790058288412245L, key).get(null), key4,
                                             (Function<ActionRegistry, ComponentSink>) registry3 -> {
        try {
          long key15 = 72076101979943L;
          long key16 = key15 ^ 0x361081f330ecL;
          Channel[] channels3 = ListenerList.activeChannels();
          Object value15 = ReflectionLookup.resolveField(-8349820501313029071L, key15).get(this);
          Object[] args14 = ReflectionLookup.packArgs(registry3);
          Method method14 = ReflectionLookup.resolveMethod(-8195286229198216741L, key15);
          Object value16;
          try {
            value16 = method14.invoke(value15, args14);
          } catch (InvocationTargetException e9) {
            throw e9.getTargetException();
          }
          ComponentSink sink2 = (ComponentSink) value16;
          Channel[] channels4 = channels3;
          ComponentSink sink3;
          step21: {
            try {
              sink3 = sink2;
              // With non-null channels the sink is returned as looked up. Otherwise a Refreshable
              // sink first receives one call with key16, and a sink of any other type, or null, is
              // returned unchanged.
              if (channels4 != null) {
                return sink3;
              }
              if (!(sink3 instanceof Refreshable)) {
                break step21;
              }
            } catch (IllegalStateException e9) {
              throw passThrough(e9);
            }
            Refreshable refreshable1 = (Refreshable) sink2;
            Object[] args15 = ReflectionLookup.packArgs(key16);
            Method method15 = ReflectionLookup.resolveMethod(-8350043569475254349L, key15);
            try {
              method15.invoke(refreshable1, args15);
            } catch (InvocationTargetException e9) {
              throw e9.getTargetException();
            }
          }
          sink3 = sink2;
          return sink3;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method6 = ReflectionLookup.resolveMethod(8591376860397038067L, key);
      try {
        method6.invoke(this, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value9 = ReflectionLookup.resolveField(8547488638072555043L, key).get(this);
      Object[] args7 = ReflectionLookup.packArgs(key5);
      Method method7 = ReflectionLookup.resolveMethod(8624887584975460010L, key);
      ActionRegistry registry;
      try {
        registry = (ActionRegistry) method7.invoke(value9, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value10;
      step1: {
        step2: {
          IllegalStateException e;
          step3: {
            Object value11;
            step4: {
              IllegalStateException e1;
              try {
                value11 = registry;
                // A non-null channel array skips the conversion and casts the registry itself to
                // Refreshable. A null registry skips both callbacks and goes to the fallback that
                // sends true with key2 and then fetches value10 from a field.
                if (channels1 != null) {
                  break step4;
                }
                if (value11 == null) {
                  break step3;
                }
              } catch (IllegalStateException e2) {
                try {
                  throw passThrough(e2);
                } catch (IllegalStateException e3) {
                  e1 = e3;
                  throw passThrough(e1);
                }
              }
              try {
                // Otherwise the registry is turned into the Refreshable by a method of another
                // field of this.
                Object value12 = ReflectionLookup.resolveField(8543623534585022143L, key).get(this);
                Object[] args8 = ReflectionLookup.packArgs(registry);
                Method method8 = ReflectionLookup.resolveMethod(8415548408564063061L, key);
                try {
                  value11 = (Object) method8.invoke(value12, args8);
                  break step4;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalStateException e2) {
                e1 = e2;
              }
              throw passThrough(e1);
            }
            Refreshable refreshable = (Refreshable) value11;
            try {
              // Registers a Pair consumer with key6 in three parts and two static fields. The
              // consumer works out a present flag from the pair and passes it on with a static
              // CloseHandler.
              Object[] args8 = ReflectionLookup.packArgs((char) high6, (char) mid6, low6,
                                                     ReflectionLookup.resolveField(8630773549095955963L, key).get(null),
                                                     ReflectionLookup.resolveField(8634277736639758152L, key).get(null),
                                                     (Consumer<Pair>) pair -> {
                try {
                  long key15 = 51885587692569L;
                  long key16 = key15 ^ 0x31c9bc055f3eL;
                  long key17 = key15 ^ 0x70270044d897L;
                  long key18 = key15 ^ 0x75976b39deebL;
                  // present is true when a value taken from first is non-null, and otherwise when
                  // second is non-null. With non-null channels that value is first itself.
                  // Otherwise a true boolean check on first goes straight to the test on second,
                  // and a false one replaces the value with the result of another call on first.
                  SelectionItem first = (SelectionItem) pair.first;
                  Channel[] channels3 = ListenerList.activeChannels();
                  SelectionValue second = (SelectionValue) pair.second;
                  Channel[] channels4 = channels3;
                  CloseHandler closeHandler;
                  boolean present;
                  step21: {
                    IllegalStateException e9;
                    step22: {
                      IllegalStateException e10;
                      step23: {
                        step24: {
                          Object value15;
                          step25: {
                            IllegalStateException e11;
                            try {
                              closeHandler = (CloseHandler) ReflectionLookup.resolveField(-109157990531636016L, key15).get(null);
                              value15 = first;
                              if (channels4 != null) {
                                break step25;
                              }
                              Object[] args14 = ReflectionLookup.packArgs(key16);
                              Method method14 = ReflectionLookup.resolveMethod(-114634433987450704L, key15);
                              Object value16 = value15;
                              boolean booleanValue1;
                              try {
                                booleanValue1 = (Boolean) method14.invoke(value16, args14);
                              } catch (InvocationTargetException e12) {
                                throw e12.getTargetException();
                              }
                              if (booleanValue1) {
                                break step24;
                              }
                            } catch (IllegalStateException e12) {
                              try {
                                throw passThrough(e12);
                              } catch (IllegalStateException e13) {
                                e11 = e13;
                                throw passThrough(e11);
                              }
                            }
                            try {
                              Object[] args14 = ReflectionLookup.packArgs(key17);
                              Method method14 = ReflectionLookup.resolveMethod(-110646115173345932L, key15);
                              try {
                                value15 = (Object) method14.invoke(first, args14);
                                break step25;
                              } catch (InvocationTargetException e12) {
                                throw e12.getTargetException();
                              }
                            } catch (IllegalStateException e12) {
                              e11 = e12;
                            }
                            throw passThrough(e11);
                          }
                          try {
                            if (value15 != null) {
                              break step22;
                            }
                          } catch (IllegalStateException e11) {
                            e10 = e11;
                            break step23;
                          }
                        }
                        try {
                          try {
                            if (second != null) {
                              break step22;
                            }
                            present = false;
                            break step21;
                          } catch (IllegalStateException e11) {
                            e10 = e11;
                          }
                        } catch (IllegalStateException e11) {
                          e9 = e11;
                          throw passThrough(e9);
                        }
                      }
                      try {
                        throw passThrough(e10);
                      } catch (IllegalStateException e11) {
                        e9 = e11;
                        throw passThrough(e9);
                      }
                    }
                    try {
                      present = true;
                      break step21;
                    } catch (IllegalStateException e10) {
                      e9 = e10;
                    }
                    throw passThrough(e9);
                  }
                  // The CloseHandler, the present flag and key18 go to one method of this; the
                  // consumer returns nothing.
                  Object[] args14 = ReflectionLookup.packArgs(closeHandler, Boolean.valueOf(present), key18);
                  Method method14 = ReflectionLookup.resolveMethod(-132504167985923943L, key15);
                  try {
                    method14.invoke(this, args14);
                    return;
                  } catch (InvocationTargetException e9) {
                    throw e9.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
              Method method8 = ReflectionLookup.resolveMethod(8588627702209588826L, key);
              try {
                method8.invoke(refreshable, args8);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              // Forwards each RemoteEvent to a method of this, together with a static field and a
              // key fixed inside the lambda; the callback is registered with key7.
              Object[] args9 = ReflectionLookup.pack(ReflectionLookup.resolveField(8632381314430378138L, key).get(null),
                                                     (Consumer<RemoteEvent>) event -> {
                try {
                  long key15 = 65851909097252L;
                  Object[] args14 = ReflectionLookup.pack(ReflectionLookup.resolveField(4990390055100518935L, key15).get(null),
                                                          event, key15 ^ 0x6143b29a65d6L);
                  Method method14 = ReflectionLookup.resolveMethod(4977696936410940324L, key15);
                  try {
                    method14.invoke(this, args14);
                    return;
                  } catch (InvocationTargetException e9) {
                    throw e9.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              }, key7);
              Method method9 = ReflectionLookup.resolveMethod(8632898662462560819L, key);
              try {
                method9.invoke(refreshable, args9);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              // value10 starts as the channel array. A key of zero or less keeps it as that array.
              // A null array with a positive key fetches a fresh value from a field. A non-null
              // array with a positive key first sends true with key2 and then fetches the fresh
              // value as well.
              value10 = channels1;
              if (key <= 0L) {
                break step1;
              }
              if (value10 == null) {
                break step2;
              }
            } catch (IllegalStateException e1) {
              e = e1;
              throw passThrough(e);
            }
          }
          try {
            Object[] args8 = ReflectionLookup.packArgs(ReflectionLookup.resolveField(8632320727618153824L, key).get(null),
                                                   Boolean.valueOf(true), key2);
            Method method8 = ReflectionLookup.resolveMethod(8618016929496183081L, key);
            try {
              method8.invoke(this, args8);
              break step2;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        Object value11 = ReflectionLookup.resolveField(8543623534585022143L, key).get(this);
        Object[] args8 = ReflectionLookup.packArgs();
        Method method8 = ReflectionLookup.resolveMethod(8360129313930932446L, key);
        try {
          value10 = method8.invoke(value11, args8);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The chosen value is turned into a List by a static method, and that list is then sent with
      // key2.
      Object[] args8 = ReflectionLookup.packArgs(value10);
      Method method8 = ReflectionLookup.resolveMethod(8543872973842438489L, key);
      List list;
      try {
        list = (List) method8.invoke(null, args8);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List list1 = list;
      Object[] args9 = ReflectionLookup.pack(ReflectionLookup.resolveField(8543398813900716771L, key).get(null), list1, key2);
      Method method9 = ReflectionLookup.resolveMethod(8618016929496183081L, key);
      try {
        method9.invoke(this, args9);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // registry1 is read from the same field of this as registry, but through another method and
      // with key8.
      Object value11 = ReflectionLookup.resolveField(8547488638072555043L, key).get(this);
      Object[] args10 = ReflectionLookup.packArgs(key8);
      Method method10 = ReflectionLookup.resolveMethod(8626538488858435989L, key);
      ActionRegistry registry1;
      try {
        registry1 = (ActionRegistry) method10.invoke(value11, args10);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Picks the registry that is sent with key2 below. With null channels and a positive key, a
      // non-null registry1 is kept when a boolean check of list1 against it is true. When that
      // check is false, a static check with key9 decides whether a static field value replaces it.
      // A null registry1 falls back to registry. If registry is null too, a no-argument boolean on
      // list1 either sends it as null or has registry1 take the result of a call on list1 with 0.
      // A negative key always skips the send.
      step5: {
        step6: {
          IllegalStateException e;
          IllegalStateException e1;
          step7: {
            IllegalStateException e2;
            step8: {
              IllegalStateException e3;
              step9: {
                step10: {
                  ActionRegistry registry2;
                  Channel[] channels2;
                  IllegalStateException e4;
                  step11: {
                    try {
                      registry2 = registry1;
                      channels2 = channels1;
                      if (key <= 0L) {
                        break step11;
                      }
                      if (channels2 == null) {
                        if (registry2 != null) {
                          break step10;
                        }
                        registry2 = registry;
                      }
                    } catch (IllegalStateException e5) {
                      throw passThrough(e5);
                    }
                    try {
                      channels2 = channels1;
                    } catch (IllegalStateException e5) {
                      e4 = e5;
                      throw passThrough(e4);
                    }
                  }
                  IllegalStateException e5;
                  IllegalStateException e6;
                  step12: {
                    IllegalStateException e7;
                    step13: {
                      step14: {
                        try {
                          if (channels2 == null) {
                            if (registry2 == null) {
                              break step14;
                            }
                            registry2 = registry;
                          }
                        } catch (IllegalStateException e8) {
                          e4 = e8;
                          throw passThrough(e4);
                        }
                        registry1 = registry2;
                        try {
                          if (key <= 0L) {
                            break step5;
                          }
                          if (channels1 == null) {
                            break step6;
                          }
                        } catch (IllegalStateException e8) {
                          e7 = e8;
                          break step13;
                        }
                      }
                      step15: {
                        Object value12;
                        step16: {
                          try {
                            try {
                              if (key <= 0L) {
                                break step15;
                              }
                              value12 = list1;
                              if (channels1 != null) {
                                break step16;
                              }
                            } catch (IllegalStateException e8) {
                              e7 = e8;
                              break step13;
                            }
                            Object[] args11 = ReflectionLookup.packArgs();
                            Method method11 = ReflectionLookup.resolveMethod(8373771378356858656L, key);
                            Object value13 = value12;
                            boolean booleanValue;
                            try {
                              booleanValue = (Boolean) method11.invoke(value13, args11);
                            } catch (InvocationTargetException e8) {
                              throw e8.getTargetException();
                            }
                            if (booleanValue) {
                              break step6;
                            }
                          } catch (IllegalStateException e8) {
                            e5 = e8;
                            break step12;
                          }
                          try {
                            Object[] args11 = ReflectionLookup.packArgs(0);
                            Method method11 = ReflectionLookup.resolveMethod(8614493650593484963L, key);
                            try {
                              value12 = (Object) method11.invoke(list1, args11);
                            } catch (InvocationTargetException e8) {
                              throw e8.getTargetException();
                            }
                          } catch (IllegalStateException e8) {
                            e6 = e8;
                            throw passThrough(e6);
                          }
                        }
                        registry1 = (ActionRegistry) value12;
                      }
                      try {
                        if (key >= 0L) {
                          if (channels1 != null) {
                            break step10;
                          }
                          break step6;
                        }
                        break step5;
                      } catch (IllegalStateException e8) {
                        e3 = e8;
                        break step9;
                      }
                    }
                    try {
                      throw passThrough(e7);
                    } catch (IllegalStateException e8) {
                      e5 = e8;
                    }
                  }
                  try {
                    throw passThrough(e5);
                  } catch (IllegalStateException e7) {
                    e6 = e7;
                  }
                  throw passThrough(e6);
                }
                ActionRegistry registry2;
                step17: {
                  boolean booleanValue;
                  step18: {
                    try {
                      try {
                        Object[] args11 = ReflectionLookup.packArgs(registry1);
                        Method method11 = ReflectionLookup.resolveMethod(8620883897574649133L, key);
                        try {
                          booleanValue = (Boolean) method11.invoke(list1, args11);
                        } catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                        if (channels1 != null) {
                          break step18;
                        }
                      } catch (IllegalStateException e4) {
                        e3 = e4;
                        break step9;
                      }
                      if (booleanValue) {
                        break step6;
                      }
                    } catch (IllegalStateException e4) {
                      e2 = e4;
                      break step8;
                    }
                    try {
                      try {
                        registry2 = registry1;
                        if (channels1 != null) {
                          break step17;
                        }
                      } catch (IllegalStateException e4) {
                        e = e4;
                        break step7;
                      }
                      Object[] args11 = ReflectionLookup.packArgs(registry2, key9);
                      Method method11 = ReflectionLookup.resolveMethod(8543452308801385134L, key);
                      try {
                        booleanValue = (Boolean) method11.invoke(null, args11);
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                    } catch (IllegalStateException e4) {
                      e1 = e4;
                      throw passThrough(e1);
                    }
                  }
                  if (!booleanValue) {
                    break step6;
                  }
                  registry2 = (ActionRegistry) ReflectionLookup.resolveField(8625571902594603366L, key).get(null);
                }
                registry1 = registry2;
                break step6;
              }
              try {
                throw passThrough(e3);
              } catch (IllegalStateException e4) {
                e2 = e4;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e = e3;
            }
          }
          try {
            throw passThrough(e);
          } catch (IllegalStateException e2) {
            e1 = e2;
          }
          throw passThrough(e1);
        }
        Object[] args11 = ReflectionLookup.pack(ReflectionLookup.resolveField(8543790058288412245L, key).get(null), registry1,
                                                key2);
        Method method11 = ReflectionLookup.resolveMethod(8618016929496183081L, key);
        try {
          method11.invoke(this, args11);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // viewState comes from the same registry field with key10, and sink1 from a method of this
      // given key11 and a static field.
      Object value12 = ReflectionLookup.resolveField(8547488638072555043L, key).get(this);
      Object[] args11 = ReflectionLookup.packArgs(key10);
      Method method11 = ReflectionLookup.resolveMethod(8543506916183688123L, key);
      ViewState viewState;
      try {
        viewState = (ViewState) method11.invoke(value12, args11);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ViewState viewState1 = viewState;
      Object[] args12 = ReflectionLookup.packArgs(key11, ReflectionLookup.resolveField(8543709879074362149L, key).get(null));
      Method method12 = ReflectionLookup.resolveMethod(8639632001137509007L, key);
      Object value13;
      try {
        value13 = method12.invoke(this, args12);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ComponentSink sink1 = (ComponentSink) value13;
      step19: {
        step20: {
          try {
            // A non-null channel array ends the method here, so none of the later calls run, the
            // final static call included.
            if (channels1 != null) {
              return;
            }
            // A key of zero or less skips both the Refreshable update and the ActionHandler
            // registration but still reaches the final static call.
            if (key <= 0L) {
              break step19;
            }
            // Only a Refreshable sink receives the view state, sent with a static field and key12.
            // Any other sink, or null, goes straight to the registration.
            if (!(sink1 instanceof Refreshable)) {
              break step20;
            }
          } catch (IllegalStateException e) {
            throw passThrough(e);
          }
          Refreshable refreshable = (Refreshable) sink1;
          Object[] args13 = ReflectionLookup.pack(ReflectionLookup.resolveField(8592634378539701288L, key).get(null),
                                                  viewState1, key12);
          Method method13 = ReflectionLookup.resolveMethod(8629334576340709942L, key);
          try {
            method13.invoke(refreshable, args13);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Registers an ActionHandler consumer with key13. Each handler first gets a Supplier of a
        // static ActionPresentation and is then passed to every ComponentSink in the collection a
        // field's method returns at that moment.
        Object[] args13 = ReflectionLookup.pack(ReflectionLookup.resolveField(8632518016972323980L, key).get(null),
                                                (Consumer<ActionHandler>) actionHandler -> {
          try {
            long key15 = 112644938787100L;
            Object[] args14 = ReflectionLookup.pack(ReflectionLookup.resolveField(-1469861526000213857L, key15).get(null),
                                                    key15 ^ 0x57796be0ababL, (Supplier<ActionPresentation>) () -> {
              try {
                // The Supplier resolves the static field on every get instead of holding one value
                // captured when it was made.
                return (ActionPresentation) ReflectionLookup.resolveField(-6954822547136089389L, 135113854328316L)
                  .get(null);
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
            Method method14 = ReflectionLookup.resolveMethod(-1478856052079834839L, key15);
            try {
              method14.invoke(actionHandler, args14);
            } catch (InvocationTargetException e9) {
              throw e9.getTargetException();
            }
            Object value15 = ReflectionLookup.resolveField(-1575031161056585206L, key15).get(this);
            Object[] args15 = ReflectionLookup.packArgs();
            Method method15 = ReflectionLookup.resolveMethod(-1710364016119661920L, key15);
            Collection collection;
            try {
              collection = (Collection) method15.invoke(value15, args15);
            } catch (InvocationTargetException e9) {
              throw e9.getTargetException();
            }
            // forEach passes the same actionHandler to each sink. An exception from one sink stops
            // the remaining ones, because rethrow lets it leave forEach.
            collection.forEach((Consumer<ComponentSink>) sink2 -> {
              try {
                long key16 = 94519197362753L;
                Object[] args16 = ReflectionLookup.pack(ReflectionLookup.resolveField(-1719038920324488348L, key16).get(null),
                                                        actionHandler, key16 ^ 0xf511212c8b3L);
                Method method16 = ReflectionLookup.resolveMethod(-1717582022186160674L, key16);
                try {
                  method16.invoke(sink2, args16);
                  return;
                } catch (InvocationTargetException e10) {
                  throw e10.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, key13);
        Method method13 = ReflectionLookup.resolveMethod(8638366147687702927L, key);
        try {
          method13.invoke(this, args13);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Ends with a static call given this, key14 and the same field of this that the first two
      // lookups used.
      Object[] args13 = ReflectionLookup.pack(this, key14,
                                              ReflectionLookup.resolveField(8547430155813751686L, key).get(this));
      Method method13 = ReflectionLookup.resolveMethod(8547368731822766930L, key);
      try {
        method13.invoke(null, args13);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Fetches a list of descriptors from a static method with key1 and returns true at the first one
   * whose product code hasProductCode accepts for registry. An empty list gives false.
   */
  private static boolean isProductInstalled(@NotNull ActionRegistry registry, long key) {
    try {
      long key1 = key ^ 0x7976c553d59cL;
      Object[] args = ReflectionLookup.packArgs(key1);
      Method method = ReflectionLookup.resolveMethod(4504332677596535370L, key);
      List list;
      try {
        list = (List) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ContainerUtil.exists stops at the first match; the cast expects every element to be an
      // IdeaPluginDescriptor.
      return ContainerUtil.exists(list, descriptor -> hasProductCode(registry, (IdeaPluginDescriptor) descriptor));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a URL and opens it with BrowserUtil.browse. A DialogService comes from a field of this
   * with key1, an ActionRegistry from a method of this given key2 and a static field, and a
   * boolean from a method of this given key3 in parts and that registry. The DialogService then
   * turns the registry, the boolean and key4 in parts into the URL.
   */
  @Override
  public void openLink(long key) {
    try {
      long key1 = key ^ 0x13057a5f5d81L;
      long key2 = key ^ 0x440a13601490L;
      long key3 = key ^ 0x66c0825cd055L;
      int high3 = (int) (key3 >>> 48);
      int mid3 = (int) (key3 << 16 >>> 48);
      int low3 = (int) (key3 << 32 >>> 32);
      long key4 = key ^ 0x6f0c1e834fa2L;
      int high4 = (int) (key4 >>> 48);
      int mid4 = (int) (key4 << 16 >>> 48);
      int low4 = (int) (key4 << 32 >>> 32);
      Channel[] channels = ListenerList.activeChannels();
      Object value1 = ReflectionLookup.resolveField(-4391283149371976235L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(key1);
      Method method = ReflectionLookup.resolveMethod(-4489753692030701497L, key);
      DialogService dialogs;
      try {
        dialogs = (DialogService) method.invoke(value1, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      DialogService dialogs1 = dialogs;
      Object[] args1 = ReflectionLookup.packArgs(key2, ReflectionLookup.resolveField(-4391662704368892983L, key).get(null));
      Method method1 = ReflectionLookup.resolveMethod(-4433180011067885805L, key);
      Object value2;
      try {
        value2 = method1.invoke(this, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionRegistry registry = (ActionRegistry) value2;
      Channel[] channels1 = channels;
      boolean booleanValue;
      try {
        Object[] args2 = ReflectionLookup.pack((char) high3, (char) mid3, low3, registry);
        Method method2 = ReflectionLookup.resolveMethod(-4391196862846782550L, key);
        try {
          booleanValue = (Boolean) method2.invoke(this, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The flag is inverted only when activeChannels() returned null. A true result becomes
        // false when there are no active channels and stays true when there are.
        if (channels1 == null) {
          booleanValue = !booleanValue;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      // The DialogService receives the registry, the possibly inverted flag and key4 split into
      // parts, and returns the URL that is opened next.
      Object[] args2 = ReflectionLookup.packArgs(registry, booleanValue, (char) high4, (char) mid4, low4);
      Method method2 = ReflectionLookup.resolveMethod(-4489011053377511772L, key);
      String url;
      try {
        url = (String) method2.invoke(dialogs1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unlike the Runnable in openBrowser, an exception while opening is not logged here; it
      // propagates to the catch below.
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Joins the key back from its parts, fetches an ActionRegistry from a field of this with key1,
   * and reports whether the given registry equals it. The result depends on how registry's equals
   * is defined.
   */
  private boolean matchesProduct(@NotNull char keyHigh, char keyMid, int keyLow, @NotNull ActionRegistry registry) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long key1 = key ^ 0x3d7909443095L;
      Object value1 = ReflectionLookup.resolveField(1393772425494520810L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(key1);
      Method method = ReflectionLookup.resolveMethod(1331001208419578723L, key);
      ActionRegistry registry1;
      try {
        registry1 = (ActionRegistry) method.invoke(value1, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lookup result is the argument of equals, not its receiver, so only a null registry
      // would raise a NullPointerException here.
      return registry.equals(registry1);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Asks registry for a value, passing key1 in parts, and lets a static method compare that value
   * with the descriptor's product code. The key is a fixed constant, so the derived parts are the
   * same on every call.
   */
  private static boolean hasProductCode(ActionRegistry registry, IdeaPluginDescriptor descriptor) {
    try {
      long key = 78737489112357L;
      long key1 = key ^ 0x47165bb36458L;
      int high1 = (int) (key1 >>> 48);
      int mid1 = (int) (key1 << 16 >>> 48);
      int low1 = (int) (key1 << 32 >>> 32);
      // The product code is passed on to the comparison exactly as returned, with no null check
      // here.
      String productCode = descriptor.getProductCode();
      Object[] args = ReflectionLookup.pack((char) high1, (char) mid1, low1);
      Method method = ReflectionLookup.resolveMethod(-6030010275664098867L, key);
      Object value1;
      try {
        value1 = method.invoke(registry, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionLookup.packArgs(productCode, value1);
      Method method1 = ReflectionLookup.resolveMethod(-6011781503884183868L, key);
      try {
        return (Boolean) method1.invoke(null, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns the given exception unchanged.
  private static IllegalStateException passThrough(IllegalStateException e) {
    // Callers write throw passThrough(e), so the same instance, with its original stack trace, is
    // thrown again.
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ 0xffffa0d6 are kept, and the result must fall inside
    // the twelve-entry tables or the array access throws.
    int slot = (index ^ key ^ 0xffffa0d6) & 0xffff;
    // A null slot means it has not been decoded yet. The first call fills it, and later calls
    // return the cached string without decoding again.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks base from a 256-entry table. Because of the &
      // 0xff mask, only 255 reaches the default branch.
      switch (chars[0] & 0xff) {
        case 0: shift = 133; break;
        case 1: shift = 181; break;
        case 2: shift = 168; break;
        case 3: shift = 139; break;
        case 4: shift = 94; break;
        case 5: shift = 240; break;
        case 6: shift = 144; break;
        case 7: shift = 152; break;
        case 8: shift = 48; break;
        case 9: shift = 33; break;
        case 10: shift = 180; break;
        case 11: shift = 141; break;
        case 12: shift = 49; break;
        case 13: shift = 218; break;
        case 14: shift = 120; break;
        case 15: shift = 51; break;
        case 16: shift = 4; break;
        case 17: shift = 234; break;
        case 18: shift = 119; break;
        case 19: shift = 71; break;
        case 20: shift = 135; break;
        case 21: shift = 149; break;
        case 22: shift = 213; break;
        case 23: shift = 236; break;
        case 24: shift = 97; break;
        case 25: shift = 70; break;
        case 26: shift = 81; break;
        case 27: shift = 16; break;
        case 28: shift = 199; break;
        case 29: shift = 35; break;
        case 30: shift = 247; break;
        case 31: shift = 223; break;
        case 32: shift = 215; break;
        case 33: shift = 25; break;
        case 34: shift = 36; break;
        case 35: shift = 143; break;
        case 36: shift = 96; break;
        case 37: shift = 130; break;
        case 38: shift = 126; break;
        case 39: shift = 237; break;
        case 40: shift = 229; break;
        case 41: shift = 66; break;
        case 42: shift = 42; break;
        case 43: shift = 190; break;
        case 44: shift = 146; break;
        case 45: shift = 123; break;
        case 46: shift = 20; break;
        case 47: shift = 187; break;
        case 48: shift = 63; break;
        case 49: shift = 184; break;
        case 50: shift = 191; break;
        case 51: shift = 7; break;
        case 52: shift = 28; break;
        case 53: shift = 201; break;
        case 54: shift = 84; break;
        case 55: shift = 160; break;
        case 56: shift = 0; break;
        case 57: shift = 208; break;
        case 58: shift = 145; break;
        case 59: shift = 216; break;
        case 60: shift = 19; break;
        case 61: shift = 252; break;
        case 62: shift = 251; break;
        case 63: shift = 8; break;
        case 64: shift = 209; break;
        case 65: shift = 148; break;
        case 66: shift = 178; break;
        case 67: shift = 88; break;
        case 68: shift = 100; break;
        case 69: shift = 108; break;
        case 70: shift = 77; break;
        case 71: shift = 173; break;
        case 72: shift = 155; break;
        case 73: shift = 9; break;
        case 74: shift = 241; break;
        case 75: shift = 30; break;
        case 76: shift = 27; break;
        case 77: shift = 41; break;
        case 78: shift = 182; break;
        case 79: shift = 147; break;
        case 80: shift = 58; break;
        case 81: shift = 175; break;
        case 82: shift = 214; break;
        case 83: shift = 44; break;
        case 84: shift = 253; break;
        case 85: shift = 217; break;
        case 86: shift = 57; break;
        case 87: shift = 26; break;
        case 88: shift = 193; break;
        case 89: shift = 128; break;
        case 90: shift = 101; break;
        case 91: shift = 21; break;
        case 92: shift = 1; break;
        case 93: shift = 99; break;
        case 94: shift = 65; break;
        case 95: shift = 46; break;
        case 96: shift = 134; break;
        case 97: shift = 98; break;
        case 98: shift = 52; break;
        case 99: shift = 242; break;
        case 100: shift = 203; break;
        case 101: shift = 118; break;
        case 102: shift = 6; break;
        case 103: shift = 211; break;
        case 104: shift = 157; break;
        case 105: shift = 246; break;
        case 106: shift = 11; break;
        case 107: shift = 204; break;
        case 108: shift = 39; break;
        case 109: shift = 219; break;
        case 110: shift = 113; break;
        case 111: shift = 196; break;
        case 112: shift = 13; break;
        case 113: shift = 255; break;
        case 114: shift = 250; break;
        case 115: shift = 82; break;
        case 116: shift = 166; break;
        case 117: shift = 207; break;
        case 118: shift = 150; break;
        case 119: shift = 43; break;
        case 120: shift = 75; break;
        case 121: shift = 105; break;
        case 122: shift = 243; break;
        case 123: shift = 104; break;
        case 124: shift = 31; break;
        case 125: shift = 131; break;
        case 126: shift = 62; break;
        case 127: shift = 194; break;
        case 128: shift = 177; break;
        case 129: shift = 54; break;
        case 130: shift = 76; break;
        case 131: shift = 156; break;
        case 132: shift = 106; break;
        case 133: shift = 40; break;
        case 134: shift = 159; break;
        case 135: shift = 34; break;
        case 136: shift = 18; break;
        case 137: shift = 212; break;
        case 138: shift = 189; break;
        case 139: shift = 79; break;
        case 140: shift = 228; break;
        case 141: shift = 186; break;
        case 142: shift = 29; break;
        case 143: shift = 111; break;
        case 144: shift = 59; break;
        case 145: shift = 205; break;
        case 146: shift = 56; break;
        case 147: shift = 142; break;
        case 148: shift = 127; break;
        case 149: shift = 239; break;
        case 150: shift = 107; break;
        case 151: shift = 17; break;
        case 152: shift = 158; break;
        case 153: shift = 23; break;
        case 154: shift = 195; break;
        case 155: shift = 115; break;
        case 156: shift = 210; break;
        case 157: shift = 129; break;
        case 158: shift = 162; break;
        case 159: shift = 69; break;
        case 160: shift = 50; break;
        case 161: shift = 221; break;
        case 162: shift = 10; break;
        case 163: shift = 225; break;
        case 164: shift = 222; break;
        case 165: shift = 5; break;
        case 166: shift = 85; break;
        case 167: shift = 176; break;
        case 168: shift = 90; break;
        case 169: shift = 87; break;
        case 170: shift = 47; break;
        case 171: shift = 192; break;
        case 172: shift = 206; break;
        case 173: shift = 86; break;
        case 174: shift = 14; break;
        case 175: shift = 153; break;
        case 176: shift = 254; break;
        case 177: shift = 165; break;
        case 178: shift = 125; break;
        case 179: shift = 91; break;
        case 180: shift = 197; break;
        case 181: shift = 110; break;
        case 182: shift = 103; break;
        case 183: shift = 72; break;
        case 184: shift = 138; break;
        case 185: shift = 92; break;
        case 186: shift = 137; break;
        case 187: shift = 198; break;
        case 188: shift = 68; break;
        case 189: shift = 227; break;
        case 190: shift = 170; break;
        case 191: shift = 183; break;
        case 192: shift = 80; break;
        case 193: shift = 55; break;
        case 194: shift = 121; break;
        case 195: shift = 140; break;
        case 196: shift = 95; break;
        case 197: shift = 202; break;
        case 198: shift = 112; break;
        case 199: shift = 151; break;
        case 200: shift = 53; break;
        case 201: shift = 109; break;
        case 202: shift = 102; break;
        case 203: shift = 238; break;
        case 204: shift = 233; break;
        case 205: shift = 200; break;
        case 206: shift = 154; break;
        case 207: shift = 122; break;
        case 208: shift = 38; break;
        case 209: shift = 231; break;
        case 210: shift = 114; break;
        case 211: shift = 248; break;
        case 212: shift = 3; break;
        case 213: shift = 117; break;
        case 214: shift = 15; break;
        case 215: shift = 164; break;
        case 216: shift = 2; break;
        case 217: shift = 24; break;
        case 218: shift = 64; break;
        case 219: shift = 136; break;
        case 220: shift = 45; break;
        case 221: shift = 116; break;
        case 222: shift = 78; break;
        case 223: shift = 61; break;
        case 224: shift = 12; break;
        case 225: shift = 171; break;
        case 226: shift = 232; break;
        case 227: shift = 132; break;
        case 228: shift = 230; break;
        case 229: shift = 163; break;
        case 230: shift = 83; break;
        case 231: shift = 172; break;
        case 232: shift = 22; break;
        case 233: shift = 167; break;
        case 234: shift = 226; break;
        case 235: shift = 224; break;
        case 236: shift = 169; break;
        case 237: shift = 245; break;
        case 238: shift = 67; break;
        case 239: shift = 188; break;
        case 240: shift = 93; break;
        case 241: shift = 161; break;
        case 242: shift = 244; break;
        case 243: shift = 235; break;
        case 244: shift = 89; break;
        case 245: shift = 60; break;
        case 246: shift = 185; break;
        case 247: shift = 73; break;
        case 248: shift = 74; break;
        case 249: shift = 249; break;
        case 250: shift = 32; break;
        case 251: shift = 37; break;
        case 252: shift = 174; break;
        case 253: shift = 124; break;
        case 254: shift = 220; break;
        default: shift = 179; break;
      }
      int base = shift;
      int mixed;
      // mixed is seed ^ key. evenKey starts as its low byte minus base and oddKey as its second
      // byte minus base, both wrapped into 0-255. With a low byte of 10 and a base of 133, 10 -
      // 133 = -123, and adding 256 gives 133.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions oddKey. After each char the key is rotated
      // right by 3 within 8 bits and XORed with the char just produced, so each output depends on
      // all earlier outputs of the same parity. For example, a key of 1 rotates to 32.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned, so equal decoded strings share one instance, and the result is stored in the
      // slot for later calls.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites, so the compiler accepts throwing a
    // checked exception here. Erasure makes the cast do nothing at run time, and the original
    // throwable leaves unchanged. The RuntimeException return type only lets callers write throw
    // rethrow(x); the method never returns.
    throw (T) thrown;
  }
}
