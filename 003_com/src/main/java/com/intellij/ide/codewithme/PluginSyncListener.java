/*
 * Reacts to dynamic plugin load and unload events by passing each affected plugin's id through a
 * chain of reflective calls that ReflectionLookup resolves from numeric ids and a long key. Each
 * event handler first turns the descriptor's id into a value with one resolved static call. It
 * then hands that value, with a derived key, to a resolved method on this listener. Down the
 * chain, each step XORs its own constant into the key it receives to get the key for the next
 * call. pushPluginIds snapshots and clears a set-valued field under that set's monitor, and
 * applySyncResult gates work on the owner behind a flag it sets with true and resets with false.
 * Every reflective failure is unwrapped from InvocationTargetException and rethrown unchecked
 * through rethrow.
 */
package com.intellij.ide.codewithme;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Every member access goes through reflective handles that {@code m} resolves from numeric ids and keys.
 */
public class PluginSyncListener implements DynamicPluginListener {
  /**
   * Set to false in the constructor and not named anywhere else in the class; any later access
   * goes through ReflectionLookup.resolveField.
   */
  private final AtomicBoolean syncing;
  /**
   * Like syncing, created false in the constructor and otherwise reachable only through
   * reflectively resolved field handles.
   */
  private final AtomicBoolean flushing;
  /**
   * Final, so it is assigned exactly once: in the constructor, from the Set returned by a resolved
   * static method that is given a fresh empty HashSet.
   */
  private final Set<PluginId> pluginIds;
  /**
   * Holds the FlagHolder passed to the constructor; unlike the other fields it is package-private.
   */
  final FlagHolder keyHandler;
  /**
   * Filled by the static initializer in the order its chunks are read; decodeString uses its
   * entries as input.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null slot means that entry has not been decoded yet,
   * and decodeString fills it on first use.
   */
  private static final String[] decodedStrings;

  static {
    // The capacity of five bounds how many chunks the two blocks can contribute; count is the next
    // free slot.
    String[] strings = new String[5];
    int count = 0;
    String source = "";
    int length = source.length();
    // header holds the length of the chunk about to be read, as a char, so the first chunk of the
    // first block is preset to 62 characters ('>' is 62).
    char header = '>';
    int position = -1;
    // keyLength is XORed with the per-position mask from the seven-way switch, so the XOR value
    // applied to each character differs between the first block (60) and the second (63).
    int keyLength = 60;
    // flag stays -1 while the first block is read and becomes 0 when the loop switches to the
    // second block; the next time a block runs out, the loop ends.
    int flag = -1;
    while (true) {
      // Pre-incrementing from -1 skips the length character that precedes every chunk after the
      // first; the first chunk has no such character because its length is preset in header.
      position++;
      char[] carray = source.substring(position, position + header).toCharArray();
      // the first character is always processed, even for an empty chunk
      int i = 0;
      do {
        int mask;
        // The mask repeats with period seven over chunk positions; e.g. in the first block index 0
        // XORs with 60 ^ 3 = 63, and index 7 uses the same value again.
        switch (i % 7) {
          case 0:
            mask = 3;
            break;
          case 1:
            mask = 122;
            break;
          case 2:
            mask = 45;
            break;
          case 3:
            mask = 1;
            break;
          case 4:
            mask = 115;
            break;
          case 5:
            mask = 122;
            break;
          default:
            mask = 76;
            break;
        }
        carray[i] = (char) (carray[i] ^ (keyLength ^ mask));
        i++;
      } while (i < carray.length);
      // Interning makes equal decoded chunks share one String instance.
      String decoded = new String(carray).intern();
      strings[count++] = decoded;
      // Advancing by the chunk length lands on the next length character; while that position is
      // still inside the block, its value becomes the next chunk's length and the loop reads on.
      if ((position += header) < length) {
        header = source.charAt(position);
        continue;
      }
      // Reached only when the current block is used up: after the second block (flag 0) the loop
      // stops, otherwise the state is reloaded below for the second block.
      if (flag == 0) {
        break;
      }
      // switch to the second block of encoded strings
      source = "";
      length = source.length();
      header = '\f';
      position = -1;
      keyLength = 63;
      flag = 0;
    }
    encodedStrings = strings;
    // Same size as encodedStrings, so any slot valid for one is valid for the other; every entry
    // starts null.
    decodedStrings = new String[5];
  }

  protected PluginSyncListener(FlagHolder owner, long key) {
    // All steps sit in one try, so any Throwable, checked or not, leaves through rethrow
    // unwrapped; since that catch never completes normally, the final fields still count as
    // definitely assigned.
    try {
      keyHandler = owner;
      syncing = new AtomicBoolean(false);
      flushing = new AtomicBoolean(false);
      // packArgs bundles the fresh empty HashSet into the argument array for the reflective call
      // below.
      Object[] args = ReflectionLookup.packArgs(new HashSet<PluginId>());
      Method method = ReflectionLookup.resolveMethod(7603057528156001210L, key);
      Set ids;
      try {
        // The null receiver requires the resolved method to be static, because Method.invoke only
        // ignores the receiver for static methods.
        ids = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Method.invoke wraps anything the target throws in InvocationTargetException; rethrowing
        // the target exception restores the original type, and the outer catch passes it on
        // unchanged. Every reflective call below repeats this pattern.
        throw e.getTargetException();
      }
      pluginIds = ids;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      // Fixed per-method key: every resolveMethod call in this handler uses it, and syncKey, the
      // key handed to the next method in the chain, is derived from it by XOR with a second
      // constant.
      long key = 7890744845501L;
      long syncKey = key ^ 0x64f6a5ff874aL;
      try {
        // A null descriptor triggers a resolved static call with the argument 0, where
        // pluginUnloaded passes 1 at the same point.
        if (pluginDescriptor == null) {
          Object[] failArgs = ReflectionLookup.packArgs(0);
          Method failMethod = ReflectionLookup.resolveMethod(2770969878633817672L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      // The descriptor's plugin id is the only argument of a resolved static call; its result is
      // kept as a plain Object and forwarded without inspection.
      Object[] idArgs = ReflectionLookup.packArgs(pluginDescriptor.getPluginId());
      Method idMethod = ReflectionLookup.resolveMethod(2791951633959789332L, key);
      Object ids;
      try {
        ids = idMethod.invoke(null, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result travels with syncKey (key XOR 0x64f6a5ff874a), not with key itself, to the next
      // step, which runs as an instance method on this listener.
      Object[] syncArgs = ReflectionLookup.packArgs(ids, syncKey);
      Method syncMethod = ReflectionLookup.resolveMethod(2772706906609325927L, key);
      try {
        syncMethod.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      // Same three-step chain as pluginLoaded, with its own key and resolver ids; the derived key
      // is key XOR 0x7a4025ae987f.
      long key = 28156553214856L;
      long syncKey = key ^ 0x7a4025ae987fL;
      try {
        if (pluginDescriptor == null) {
          // Passes 1 here, where pluginLoaded passes 0.
          Object[] failArgs = ReflectionLookup.packArgs(1);
          Method failMethod = ReflectionLookup.resolveMethod(4125694022970227069L, key);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      // As in pluginLoaded, the plugin id feeds a resolved static call, and the result goes with
      // the derived key to a method on this listener.
      Object[] idArgs = ReflectionLookup.packArgs(pluginDescriptor.getPluginId());
      Method idMethod = ReflectionLookup.resolveMethod(4146161047946902561L, key);
      Object ids;
      try {
        ids = idMethod.invoke(null, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] syncArgs = ReflectionLookup.packArgs(ids, syncKey);
      Method syncMethod = ReflectionLookup.resolveMethod(4129726689496893522L, key);
      try {
        syncMethod.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  void syncPluginIds(Set backendSet, long gen) {
    try {
      // gen is both the resolver key for this method and the base of scheduleKey, the key passed
      // on to the next step.
      long scheduleKey = gen ^ 0xf4aafe3a5dL;
      // Reads a field of this listener through a resolved Field handle and uses its value as the
      // receiver of the next call.
      Object target = ReflectionLookup.resolveField(-6831756871501941650L, gen).get(this);
      Object[] args = ReflectionLookup.packArgs(backendSet);
      Method method = ReflectionLookup.resolveMethod(-6827768950358692688L, gen);
      long generation;
      try {
        // The resolved call must return a Long; the unboxing cast throws NullPointerException on
        // null and ClassCastException on any other type.
        generation = (Long) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Forwards the set, the computed long and scheduleKey in the order in which scheduleSync
      // declares its parameters (Set, long, long).
      Object[] scheduleArgs = ReflectionLookup.pack(backendSet, generation, scheduleKey);
      Method scheduleMethod = ReflectionLookup.resolveMethod(-6776450782435755752L, gen);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Hands {@link #pushPluginIds()} to a scheduler unless the flag checks report that a run is already pending.
   */
  void scheduleSync(Set backendSet, long generation, long token) {
    try {
      // Derives the key whose 64 bits are split below into three parts that travel as separate
      // scheduler arguments.
      long scheduleKey = token ^ 0x427fbfef845L;
      // Splits scheduleKey into its top 16 bits, the next 16 bits and the low 32 bits; e.g.
      // 0x0001000200000003 gives highBits 1, middleBits 2 and lowBits 3.
      int highBits = (int) (scheduleKey >>> 48);
      int middleBits = (int) (scheduleKey << 16 >>> 48);
      // The int cast keeps the low 32 bits, so lowBits is negative whenever bit 31 of scheduleKey
      // is set.
      int lowBits = (int) (scheduleKey << 32 >>> 32);
      // Only whether flags is null matters here: null enables the early return and the second
      // check below.
      int[] flags = FlagHolder.flags();
      boolean result;
      // First boolean check: a resolved method is called on a field value of this, with the set as
      // its argument.
      Object target = ReflectionLookup.resolveField(-7247181562920109014L, token).get(this);
      Object[] args = ReflectionLookup.packArgs(backendSet);
      Method method = ReflectionLookup.resolveMethod(-7247262512083320836L, token);
      try {
        result = (Boolean) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With flags null, scheduling needs the first check true and the second false; with flags
      // non-null, the second check is skipped and scheduling happens exactly when the first check
      // is false.
      if (flags == null) {
        if (!result) {
          return;
        }
        // The second check calls a resolved method with true on another field value, and its
        // boolean result replaces the first.
        Object flag = ReflectionLookup.resolveField(-7247044317551377233L, token).get(this);
        Object[] flagArgs = ReflectionLookup.packArgs(true);
        Method flagMethod = ReflectionLookup.resolveMethod(-7439733689798804834L, token);
        try {
          result = (Boolean) flagMethod.invoke(flag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!result) {
        // The method reference captures this, so the scheduled run calls pushPluginIds on this
        // listener; highBits and middleBits are narrowed to char, which holds all 16 of their bits
        // unchanged.
        Object[] scheduleArgs = ReflectionLookup.pack(generation, (char) highBits, (char) middleBits, (Runnable) this::pushPluginIds, lowBits);
        Method scheduleMethod = ReflectionLookup.resolveMethod(-7237430540611994478L, token);
        try {
          // The null receiver means the scheduling method must be static.
          scheduleMethod.invoke(null, scheduleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Applies the collected ids through the owner while a flag is held, and asks for another run when needed.
   */
  private void applySyncResult(long gen, Set backendSet) {
    try {
      // Three keys derived from gen: one each for the check call, the apply call on the owner and
      // the retry call.
      long checkKey = gen ^ 0x6837bdfd96d2L;
      long applyKey = gen ^ 0x6fee227ce18L;
      long retryKey = gen ^ 0x2381b9a0fc98L;
      // flags picks the path: null means a full check-and-apply run, while non-null only sets the
      // flag and copies the result of that call into retry.
      int[] flags = FlagHolder.flags();
      boolean empty;
      Object[] emptyArgs = ReflectionLookup.packArgs();
      Method emptyMethod = ReflectionLookup.resolveMethod(6778324366839637790L, gen);
      try {
        // Calls a resolved no-argument method on the set itself and expects a boolean back.
        empty = (Boolean) emptyMethod.invoke(backendSet, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean retry = empty;
      // With flags null and a true result from that call, the method returns before the try, so
      // neither the flag call nor the retry in finally happens.
      if (flags == null) {
        if (empty) {
          return;
        }
        retry = false;
      }
      try {
        boolean wasSet;
        Object flag = ReflectionLookup.resolveField(6748502528611416690L, gen).get(this);
        Object[] flagArgs = ReflectionLookup.packArgs(true);
        Method flagMethod = ReflectionLookup.resolveMethod(6775070620906945627L, gen);
        try {
          // wasSet is the boolean returned when the flag is called with true; on the flags-null
          // path a true result goes straight to retry without applying anything.
          wasSet = (Boolean) flagMethod.invoke(flag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null) {
          retry = wasSet;
        } else if (wasSet) {
          retry = true;
        } else {
          // the flag is reset afterwards, except on the negative key path
          boolean release = true;
          // If the check or apply fails, the catch below resets the flag with false and rethrows,
          // leaving the flag cleared; the finally block still runs afterwards and may retry.
          try {
            boolean proceed;
            Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
            Method checkMethod = ReflectionLookup.resolveMethod(6748674637773265155L, gen);
            try {
              // Static check with checkKey; a false result skips the apply and requests a retry
              // instead.
              proceed = (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!proceed) {
              retry = true;
            } else {
              FlagHolder owner = (FlagHolder) ReflectionLookup.resolveField(6748814276601448694L, gen).get(this);
              // Only a positive gen reaches the state check and apply; a negative gen skips them
              // and keeps the flag set, while a zero gen skips them but still resets the flag.
              if (gen > 0L) {
                Object stateSource = ReflectionLookup.resolveField(6819851119522798923L, gen).get(owner);
                Object[] stateArgs = ReflectionLookup.packArgs();
                Method stateMethod = ReflectionLookup.resolveMethod(6774704489611918481L, gen);
                Object state;
                try {
                  state = stateMethod.invoke(stateSource, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Identity comparison against a static SyncState field: any other state, including
                // null, requests a retry instead of applying.
                if (state != (SyncState) ReflectionLookup.resolveField(6819628844734553750L, gen).get(null)) {
                  retry = true;
                } else {
                  owner = (FlagHolder) ReflectionLookup.resolveField(6748814276601448694L, gen).get(this);
                  // The owner, read again from its field, receives backendSet and applyKey through
                  // a resolved method.
                  Object[] applyArgs = ReflectionLookup.packArgs(backendSet, applyKey);
                  Method applyMethod = ReflectionLookup.resolveMethod(6748415584367839540L, gen);
                  try {
                    applyMethod.invoke(owner, applyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } else if (gen < 0L) {
                release = false;
              }
            }
          } catch (Throwable failure) {
            Object releaseFlag = ReflectionLookup.resolveField(6748502528611416690L, gen).get(this);
            Object[] releaseArgs = ReflectionLookup.packArgs(false);
            Method releaseMethod = ReflectionLookup.resolveMethod(6840134098097302244L, gen);
            try {
              releaseMethod.invoke(releaseFlag, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Rethrows the original failure after the reset; the outer catch then passes it on
            // through rethrow.
            throw failure;
          }
          // release is false only for a negative gen after a passed check; every other branch here
          // that does not throw resets the flag with false.
          if (release) {
            Object releaseFlag = ReflectionLookup.resolveField(6748502528611416690L, gen).get(this);
            Object[] releaseArgs = ReflectionLookup.packArgs(false);
            Method releaseMethod = ReflectionLookup.resolveMethod(6840134098097302244L, gen);
            try {
              releaseMethod.invoke(releaseFlag, releaseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } finally {
        // Runs on normal and exceptional exit alike; only a positive gen with retry set re-invokes
        // a method on this with the same set and retryKey. E.g. flags null, a false result from
        // the first call and a true wasSet make retry true, so a positive gen triggers the retry.
        if (gen > 0L && retry) {
          Object[] retryArgs = ReflectionLookup.packArgs(backendSet, retryKey);
          Method retryMethod = ReflectionLookup.resolveMethod(6748896150405246133L, gen);
          try {
            retryMethod.invoke(this, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void pushPluginIds() {
    try {
      // Fixed key; applyKey = key XOR 0x18d902512cce goes along with the snapshot to the next
      // step.
      long key = 97320385737633L;
      long applyKey = key ^ 0x18d902512cceL;
      // The flag call with false happens before the snapshot and outside the lock.
      Object flag = ReflectionLookup.resolveField(8171333176083984036L, key).get(this);
      Object[] flagArgs = ReflectionLookup.packArgs(false);
      Method flagMethod = ReflectionLookup.resolveMethod(8224436456030029354L, key);
      try {
        flagMethod.invoke(flag, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet newPluginIds;
      // The lock and the data are the same set-valued field, resolved three times by the same id;
      // the copy and the clear both run under that set's monitor, so code synchronizing on it
      // cannot interleave between them.
      synchronized ((Set) ReflectionLookup.resolveField(8171761080195683873L, key).get(this)) {
        // The snapshot is a new HashSet, so clearing the field's set afterwards leaves it intact.
        newPluginIds = new HashSet<>((Set) ReflectionLookup.resolveField(8171761080195683873L, key).get(this));
        Object ids = ReflectionLookup.resolveField(8171761080195683873L, key).get(this);
        Object[] clearArgs = ReflectionLookup.packArgs();
        Method clearMethod = ReflectionLookup.resolveMethod(8172283376092321581L, key);
        try {
          clearMethod.invoke(ids, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs outside the lock with the arguments (applyKey, snapshot), in the long-then-Set order
      // that applySyncResult declares.
      Object[] applyArgs = ReflectionLookup.packArgs(applyKey, newPluginIds);
      Method applyMethod = ReflectionLookup.resolveMethod(8172261747640072126L, key);
      try {
        applyMethod.invoke(this, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static void failWithMessage(int boundary) {
    // key is narrowed to int for every decodeString call; together with each index argument it
    // selects the cache slot that is read.
    long key = 60754737075431L;
    // tail[2] is filled only when flags is null; otherwise it stays null.
    int[] flags = FlagHolder.flags();
    String head = decodeString(1870237830 + (char) -6248, -1870237830 + -(char) -21720, (int) key);
    Object[] tail = new Object[3];
    tail[0] = decodeString(1870237830 + (char) -6247, 1870237830 + 32472, (int) key);
    tail[1] = decodeString(1870237830 + (char) -6250, -1870237830 + -(char) -9307, (int) key);
    if (flags == null) {
      // boundary chooses between two decoded strings for the third format argument: 1 selects one,
      // and any other value selects the other.
      if (boundary == 1) {
        tail[2] = decodeString(1870237830 + (char) -6252, 1870237830 + (char) -9460, (int) key);
      } else {
        tail[2] = decodeString(1870237830 + (char) -6249, -1870237830 + -(char) -22947, (int) key);
      }
    }
    // Always throws; the format string and the first two arguments are decoded the same way
    // whatever boundary is.
    throw new IllegalArgumentException(String.format(head, tail));
  }

  /**
   * Identity function: it returns the same exception object, so throw unwrap(e) behaves exactly
   * like throw e.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException inputException) {
    return inputException;
  }

  /**
   * Decodes encodedStrings entries on demand and caches them in decodedStrings, returning the
   * cached instance on later calls for the same slot.
   */
  private static String decodeString(int index, int seed, int key) {
    // Only the low 16 bits survive the mask, so slot lies in 0..65535; callers must choose index
    // and key so that it falls within 0..4, the length of both arrays.
    int slot = (index ^ key ^ 0xffffecf9) & 0xffff;
    // A null cache entry means the slot is not decoded yet; decoding writes its result back before
    // returning.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks one of 256 fixed shift values; the mask
      // limits that byte to 0..255, so the default branch covers 255.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 52;
          break;
        case 1:
          shift = 94;
          break;
        case 2:
          shift = 211;
          break;
        case 3:
          shift = 19;
          break;
        case 4:
          shift = 58;
          break;
        case 5:
          shift = 49;
          break;
        case 6:
          shift = 23;
          break;
        case 7:
          shift = 200;
          break;
        case 8:
          shift = 166;
          break;
        case 9:
          shift = 51;
          break;
        case 10:
          shift = 42;
          break;
        case 11:
          shift = 201;
          break;
        case 12:
          shift = 74;
          break;
        case 13:
          shift = 105;
          break;
        case 14:
          shift = 63;
          break;
        case 15:
          shift = 225;
          break;
        case 16:
          shift = 20;
          break;
        case 17:
          shift = 151;
          break;
        case 18:
          shift = 152;
          break;
        case 19:
          shift = 108;
          break;
        case 20:
          shift = 6;
          break;
        case 21:
          shift = 35;
          break;
        case 22:
          shift = 177;
          break;
        case 23:
          shift = 192;
          break;
        case 24:
          shift = 55;
          break;
        case 25:
          shift = 130;
          break;
        case 26:
          shift = 46;
          break;
        case 27:
          shift = 112;
          break;
        case 28:
          shift = 25;
          break;
        case 29:
          shift = 125;
          break;
        case 30:
          shift = 68;
          break;
        case 31:
          shift = 163;
          break;
        case 32:
          shift = 237;
          break;
        case 33:
          shift = 233;
          break;
        case 34:
          shift = 246;
          break;
        case 35:
          shift = 106;
          break;
        case 36:
          shift = 22;
          break;
        case 37:
          shift = 27;
          break;
        case 38:
          shift = 82;
          break;
        case 39:
          shift = 174;
          break;
        case 40:
          shift = 14;
          break;
        case 41:
          shift = 104;
          break;
        case 42:
          shift = 210;
          break;
        case 43:
          shift = 143;
          break;
        case 44:
          shift = 50;
          break;
        case 45:
          shift = 43;
          break;
        case 46:
          shift = 224;
          break;
        case 47:
          shift = 113;
          break;
        case 48:
          shift = 92;
          break;
        case 49:
          shift = 86;
          break;
        case 50:
          shift = 85;
          break;
        case 51:
          shift = 26;
          break;
        case 52:
          shift = 160;
          break;
        case 53:
          shift = 89;
          break;
        case 54:
          shift = 238;
          break;
        case 55:
          shift = 72;
          break;
        case 56:
          shift = 3;
          break;
        case 57:
          shift = 39;
          break;
        case 58:
          shift = 139;
          break;
        case 59:
          shift = 144;
          break;
        case 60:
          shift = 60;
          break;
        case 61:
          shift = 24;
          break;
        case 62:
          shift = 123;
          break;
        case 63:
          shift = 182;
          break;
        case 64:
          shift = 183;
          break;
        case 65:
          shift = 244;
          break;
        case 66:
          shift = 21;
          break;
        case 67:
          shift = 79;
          break;
        case 68:
          shift = 190;
          break;
        case 69:
          shift = 205;
          break;
        case 70:
          shift = 193;
          break;
        case 71:
          shift = 107;
          break;
        case 72:
          shift = 132;
          break;
        case 73:
          shift = 188;
          break;
        case 74:
          shift = 37;
          break;
        case 75:
          shift = 194;
          break;
        case 76:
          shift = 207;
          break;
        case 77:
          shift = 78;
          break;
        case 78:
          shift = 131;
          break;
        case 79:
          shift = 12;
          break;
        case 80:
          shift = 9;
          break;
        case 81:
          shift = 176;
          break;
        case 82:
          shift = 127;
          break;
        case 83:
          shift = 138;
          break;
        case 84:
          shift = 8;
          break;
        case 85:
          shift = 48;
          break;
        case 86:
          shift = 1;
          break;
        case 87:
          shift = 102;
          break;
        case 88:
          shift = 34;
          break;
        case 89:
          shift = 198;
          break;
        case 90:
          shift = 5;
          break;
        case 91:
          shift = 116;
          break;
        case 92:
          shift = 121;
          break;
        case 93:
          shift = 80;
          break;
        case 94:
          shift = 170;
          break;
        case 95:
          shift = 87;
          break;
        case 96:
          shift = 235;
          break;
        case 97:
          shift = 226;
          break;
        case 98:
          shift = 150;
          break;
        case 99:
          shift = 61;
          break;
        case 100:
          shift = 172;
          break;
        case 101:
          shift = 17;
          break;
        case 102:
          shift = 231;
          break;
        case 103:
          shift = 75;
          break;
        case 104:
          shift = 101;
          break;
        case 105:
          shift = 65;
          break;
        case 106:
          shift = 0;
          break;
        case 107:
          shift = 70;
          break;
        case 108:
          shift = 120;
          break;
        case 109:
          shift = 137;
          break;
        case 110:
          shift = 110;
          break;
        case 111:
          shift = 7;
          break;
        case 112:
          shift = 229;
          break;
        case 113:
          shift = 157;
          break;
        case 114:
          shift = 18;
          break;
        case 115:
          shift = 208;
          break;
        case 116:
          shift = 254;
          break;
        case 117:
          shift = 73;
          break;
        case 118:
          shift = 251;
          break;
        case 119:
          shift = 243;
          break;
        case 120:
          shift = 118;
          break;
        case 121:
          shift = 241;
          break;
        case 122:
          shift = 178;
          break;
        case 123:
          shift = 212;
          break;
        case 124:
          shift = 167;
          break;
        case 125:
          shift = 227;
          break;
        case 126:
          shift = 223;
          break;
        case 127:
          shift = 248;
          break;
        case 128:
          shift = 221;
          break;
        case 129:
          shift = 40;
          break;
        case 130:
          shift = 81;
          break;
        case 131:
          shift = 155;
          break;
        case 132:
          shift = 232;
          break;
        case 133:
          shift = 31;
          break;
        case 134:
          shift = 95;
          break;
        case 135:
          shift = 62;
          break;
        case 136:
          shift = 38;
          break;
        case 137:
          shift = 154;
          break;
        case 138:
          shift = 41;
          break;
        case 139:
          shift = 149;
          break;
        case 140:
          shift = 195;
          break;
        case 141:
          shift = 10;
          break;
        case 142:
          shift = 124;
          break;
        case 143:
          shift = 214;
          break;
        case 144:
          shift = 219;
          break;
        case 145:
          shift = 187;
          break;
        case 146:
          shift = 189;
          break;
        case 147:
          shift = 222;
          break;
        case 148:
          shift = 99;
          break;
        case 149:
          shift = 180;
          break;
        case 150:
          shift = 45;
          break;
        case 151:
          shift = 115;
          break;
        case 152:
          shift = 57;
          break;
        case 153:
          shift = 53;
          break;
        case 154:
          shift = 11;
          break;
        case 155:
          shift = 59;
          break;
        case 156:
          shift = 156;
          break;
        case 157:
          shift = 158;
          break;
        case 158:
          shift = 253;
          break;
        case 159:
          shift = 84;
          break;
        case 160:
          shift = 126;
          break;
        case 161:
          shift = 228;
          break;
        case 162:
          shift = 186;
          break;
        case 163:
          shift = 83;
          break;
        case 164:
          shift = 98;
          break;
        case 165:
          shift = 88;
          break;
        case 166:
          shift = 197;
          break;
        case 167:
          shift = 161;
          break;
        case 168:
          shift = 247;
          break;
        case 169:
          shift = 119;
          break;
        case 170:
          shift = 29;
          break;
        case 171:
          shift = 159;
          break;
        case 172:
          shift = 28;
          break;
        case 173:
          shift = 91;
          break;
        case 174:
          shift = 206;
          break;
        case 175:
          shift = 181;
          break;
        case 176:
          shift = 179;
          break;
        case 177:
          shift = 196;
          break;
        case 178:
          shift = 216;
          break;
        case 179:
          shift = 220;
          break;
        case 180:
          shift = 4;
          break;
        case 181:
          shift = 117;
          break;
        case 182:
          shift = 255;
          break;
        case 183:
          shift = 245;
          break;
        case 184:
          shift = 191;
          break;
        case 185:
          shift = 134;
          break;
        case 186:
          shift = 175;
          break;
        case 187:
          shift = 240;
          break;
        case 188:
          shift = 141;
          break;
        case 189:
          shift = 236;
          break;
        case 190:
          shift = 77;
          break;
        case 191:
          shift = 185;
          break;
        case 192:
          shift = 171;
          break;
        case 193:
          shift = 96;
          break;
        case 194:
          shift = 202;
          break;
        case 195:
          shift = 36;
          break;
        case 196:
          shift = 204;
          break;
        case 197:
          shift = 217;
          break;
        case 198:
          shift = 135;
          break;
        case 199:
          shift = 16;
          break;
        case 200:
          shift = 239;
          break;
        case 201:
          shift = 242;
          break;
        case 202:
          shift = 153;
          break;
        case 203:
          shift = 33;
          break;
        case 204:
          shift = 147;
          break;
        case 205:
          shift = 2;
          break;
        case 206:
          shift = 44;
          break;
        case 207:
          shift = 15;
          break;
        case 208:
          shift = 67;
          break;
        case 209:
          shift = 168;
          break;
        case 210:
          shift = 250;
          break;
        case 211:
          shift = 114;
          break;
        case 212:
          shift = 66;
          break;
        case 213:
          shift = 56;
          break;
        case 214:
          shift = 249;
          break;
        case 215:
          shift = 90;
          break;
        case 216:
          shift = 76;
          break;
        case 217:
          shift = 142;
          break;
        case 218:
          shift = 148;
          break;
        case 219:
          shift = 199;
          break;
        case 220:
          shift = 30;
          break;
        case 221:
          shift = 145;
          break;
        case 222:
          shift = 13;
          break;
        case 223:
          shift = 103;
          break;
        case 224:
          shift = 218;
          break;
        case 225:
          shift = 203;
          break;
        case 226:
          shift = 47;
          break;
        case 227:
          shift = 146;
          break;
        case 228:
          shift = 64;
          break;
        case 229:
          shift = 69;
          break;
        case 230:
          shift = 54;
          break;
        case 231:
          shift = 169;
          break;
        case 232:
          shift = 71;
          break;
        case 233:
          shift = 109;
          break;
        case 234:
          shift = 97;
          break;
        case 235:
          shift = 136;
          break;
        case 236:
          shift = 173;
          break;
        case 237:
          shift = 164;
          break;
        case 238:
          shift = 215;
          break;
        case 239:
          shift = 129;
          break;
        case 240:
          shift = 162;
          break;
        case 241:
          shift = 234;
          break;
        case 242:
          shift = 128;
          break;
        case 243:
          shift = 209;
          break;
        case 244:
          shift = 32;
          break;
        case 245:
          shift = 165;
          break;
        case 246:
          shift = 100;
          break;
        case 247:
          shift = 213;
          break;
        case 248:
          shift = 230;
          break;
        case 249:
          shift = 184;
          break;
        case 250:
          shift = 133;
          break;
        case 251:
          shift = 111;
          break;
        case 252:
          shift = 252;
          break;
        case 253:
          shift = 93;
          break;
        case 254:
          shift = 140;
          break;
        default:
          shift = 122;
          break;
      }
      int mixed;
      // The low byte of seed ^ key minus shift, wrapped into 0..255; e.g. a low byte of 10 with
      // shift 52 gives -42, corrected to 214.
      int evenMask = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      // The second byte of seed ^ key, reduced and wrapped the same way, gives the starting mask
      // for odd positions.
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        // Even and odd positions each keep their own running mask; after the XOR, that mask is
        // rotated right by 3 within 8 bits and XORed with the char just produced, so each output
        // depends on every earlier char of the same parity. E.g. 214 (11010110) rotates to 218
        // (11011010).
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned before caching, so equal text shares one instance with other interned strings.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws clause;
   * the method never returns, and the RuntimeException return type only lets callers write throw
   * rethrow(e) so the compiler sees that branch end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
