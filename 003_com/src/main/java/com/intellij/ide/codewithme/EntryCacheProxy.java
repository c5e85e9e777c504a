/*
 * Keeps a HashMap from ActionRegistry to Entry and answers the overridden session queries against
 * it. The constructor fills the map by walking an iterator obtained from a field of outer. The
 * other methods read fields and call methods that ReflectionLookup resolves from a numeric id and
 * a long key; each reflected method call goes through invoke, and caught throwables are passed on
 * unchanged by rethrow. Most methods derive extra keys by XOR with constants, sometimes split into
 * two chars and an int, and read FlagHolder.flags() to choose branches. scheduleRefresh hands
 * refresh to the application executor, and failWithFormat builds error messages from a string
 * table that the static block fills and decodeString decodes once per slot.
 */
package com.intellij.ide.codewithme;

import com.intellij.account.agreement.AgreementHolder;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ide.codewithme.AgreementService;
import com.intellij.ide.codewithme.EventSource;
import com.intellij.ide.collab.Node;
import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.consent.ProjectHandle;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

final class EntryCacheProxy extends BaseSession implements AgreementListener {
  private final ActionRegistry ownerKey;
  /**
   * Never null after construction: for a null argument the constructor throws through
   * failWithFormat(0) before any field is assigned.
   */
  private final @NotNull ProjectHandle descriptor;
  private final EventSource holder;
  /**
   * Starts empty and relies on ActionRegistry's equals and hashCode for lookups; HashMap also
   * accepts a null key and null values.
   */
  private final Map<ActionRegistry, Entry> entries = new HashMap<>();
  /**
   * Package-private, and the same FlagHolder that the constructor passes to super.
   */
  final FlagHolder outer;
  /**
   * Eight slots filled once by the static block, each holding a string still in its stored form.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache with the same eight slots; decodeString fills a slot the first time it is asked for
   * it and returns the cached string afterwards.
   */
  private static final String[] decodedStrings;

  // Builds the encrypted string table read by decodeString.
  static {
    // Each chunk decoded below takes the next free slot, so more than eight chunks in total would
    // overflow this array.
    String[] strings = new String[8];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // The char code of chunkLength is the number of chars in the next chunk; after each chunk, the
    // char that follows it is read as the length of the one after.
    char chunkLength = '>';
    int position = -1;
    int xorBase = 126;
    boolean lastBlock = false;
    while (true) {
      // Moves past the length char; starting at -1 makes the first chunk begin at index 0.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period seven, so index 8 uses the same mask as index 1.
        switch (index % 7) {
          case 0:
            mask = 17;
            break;
          case 1:
            mask = 71;
            break;
          case 2:
            mask = 16;
            break;
          case 3:
            mask = 105;
            break;
          case 4:
            mask = 28;
            break;
          case 5:
            mask = 27;
            break;
          default:
            mask = 60;
            break;
        }
        // Each char is XORed with xorBase combined with the mask; XOR is its own inverse, so
        // applying the same value again gives back the stored char.
        chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal results share one String instance.
      strings[count++] = new String(chars).intern();
      // Steps position to the char after the chunk; while data continues, that char gives the next
      // chunk's length.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second block is the last one, so the loop ends once its data runs out.
      if (lastBlock) {
        break;
      }
      // Switches to the second data block with its own first length and xorBase; position again
      // starts at -1 so the first chunk begins at index 0.
      data = "";
      dataLength = data.length();
      chunkLength = '\u001a';
      position = -1;
      xorBase = 106;
      lastBlock = true;
    }
    // decodedStrings starts all null and is filled on demand by decodeString.
    encryptedStrings = strings;
    decodedStrings = new String[8];
  }

  /**
   * Fills the map before returning: after super and the null check, each Entry from the iterator
   * is stored under a key that a method of the entry computes from the split entry key. Any
   * throwable from the reflected lookups or calls is passed through rethrow unchanged.
   */
  EntryCacheProxy(FlagHolder outer,
                  long key,
                  @NotNull ActionRegistry ownerKey,
                  @NlsContexts.DetailedDescription @NotNull ProjectHandle descriptor,
                  @NlsContexts.DetailedDescription EventSource holder,
                  String invokerClassName) {
    super(outer, invokerClassName);
    // entryKey is split into its top 16 bits, the next 16 bits and the low 32 bits; for
    // 0x0001000200000003L these are 1, 2 and 3. The first two go out as chars, the last as an int.
    long entryKey = key ^ 0x52f90a174e0aL;
    int entryKeyHigh = (int) (entryKey >>> 48);
    int entryKeyMiddle = (int) (entryKey << 16 >>> 48);
    int entryKeyLow = (int) (entryKey << 32 >>> 32);
    int[] flags = FlagHolder.flags();
    // Code 0 takes the default branch of failWithFormat and throws IllegalArgumentException, so
    // construction stops here.
    if (descriptor == null) {
      failWithFormat(0);
    }
    this.outer = outer;
    this.ownerKey = ownerKey;
    this.descriptor = descriptor;
    this.holder = holder;
    try {
      // Reads a field of outer found by ReflectionLookup and calls a method on it whose result
      // must be an Iterator, or the cast throws ClassCastException.
      Object source = ReflectionLookup.resolveField(-99671382945589084L, key).get(outer);
      Iterator iterator = (Iterator) invoke(source, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-120649985710671555L, key));
      // Each pass asks the iterator for its next element; the do-while repeats only while flags is
      // null, otherwise the body runs once.
      do {
        // The result is unboxed, so a null return from the reflected method throws
        // NullPointerException, which rethrow passes on.
        boolean hasNext = (Boolean) invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-121399960796667367L, key));
        // An exhausted iterator ends construction normally, so an empty source leaves the map
        // empty.
        if (!hasNext) {
          return;
        }
        Entry entry = (Entry) invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-121341239555193776L, key));
        // The field is read again for each entry, so each put goes to whatever map the field holds
        // at that moment.
        Object map = ReflectionLookup.resolveField(-83761090150071454L, key).get(this);
        Object mapKey = invoke(entry,
                               ReflectionLookup.pack((char) entryKeyHigh, (char) entryKeyMiddle, entryKeyLow),
                               ReflectionLookup.resolveMethod(-103226967769733608L, key));
        // Passes the computed key and the entry to a method of the map read above, after which the
        // loop asks the iterator again.
        invoke(map, ReflectionLookup.packArgs(mapKey, entry), ReflectionLookup.resolveMethod(-120584047466558815L, key));
      } while (flags == null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the field found by ReflectionLookup when flags is non-null or the field is set; only
   * when flags is null and the field is null does it fall back to a method of this, called with
   * confini XOR a constant.
   */
  @Override
  public ActionRegistry getOwner(long confini) {
    try {
      long fallbackKey = confini ^ 0x7941302ad521L;
      int[] flags = FlagHolder.flags();
      ActionRegistry k = (ActionRegistry) ReflectionLookup.resolveField(-864368673874004806L, confini).get(this);
      if (flags != null || k != null) {
        return k;
      }
      return (ActionRegistry) invoke(this, ReflectionLookup.packArgs(fallbackKey), ReflectionLookup.resolveMethod(-864302001762451857L, confini));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reads the descriptor field; for a positive limes and a null field it first makes a call with
   * argument 1 on a null target, which Method.invoke accepts only for a static method. The field
   * value is then returned as read.
   */
  @Override
  public @NotNull ProjectHandle getDescriptor(long limes) {
    try {
      ProjectHandle descriptor = (ProjectHandle) ReflectionLookup.resolveField(-7313647222234889091L, limes).get(this);
      if (limes > 0L && descriptor == null) {
        invoke(null, ReflectionLookup.packArgs(1), ReflectionLookup.resolveMethod(-7313467053639862226L, limes));
      }
      return descriptor;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns null for any argument, so callers get no fallback owner from this class.
   */
  @Override
  public ActionRegistry findFallback(long sublime) {
    return null;
  }

  /**
   * Calls a no-argument method on the map field and passes its result to a static method whose
   * result must be a Collection; dimidium only serves to resolve the field and methods.
   */
  @Override
  public Collection getEntries(long dimidium) {
    try {
      Object map = ReflectionLookup.resolveField(2929336617765819667L, dimidium).get(this);
      Object values = invoke(map, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(2943197236456696835L, dimidium));
      return (Collection) invoke(null, ReflectionLookup.packArgs(values), ReflectionLookup.resolveMethod(2943102440874095211L, dimidium));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns null when the map lookup for id finds nothing. Otherwise reads the entry's root Node,
   * then a state object from the entry, then a boolean from that state, and wraps id, serviceKey,
   * the root, true and that boolean in a new AgreementService. A null boolean result throws
   * NullPointerException on unboxing.
   */
  @Override
  public AgreementService createEntry(long aut, ActionRegistry id) {
    try {
      // Each derived key is aut XOR its own constant; rootKey and flagKey are also split into two
      // 16-bit chars and a 32-bit int, as in the constructor.
      long rootKey = aut ^ 0x7e7dbd56e494L;
      int rootKeyHigh = (int) (rootKey >>> 48);
      int rootKeyMiddle = (int) (rootKey << 16 >>> 48);
      int rootKeyLow = (int) (rootKey << 32 >>> 32);
      long stateKey = aut ^ 0x53a84c3bcab9L;
      long flagKey = aut ^ 0x1cf57606fbf6L;
      int flagKeyHigh = (int) (flagKey >>> 48);
      int flagKeyMiddle = (int) (flagKey << 16 >>> 48);
      int flagKeyLow = (int) (flagKey << 32 >>> 32);
      long serviceKey = aut ^ 0x52b4046b72a8L;
      Object map = ReflectionLookup.resolveField(7555095970918667629L, aut).get(this);
      Entry entry = (Entry) invoke(map, ReflectionLookup.packArgs(id), ReflectionLookup.resolveMethod(7523672507681441782L, aut));
      if (entry == null) {
        return null;
      }
      Node root = (Node) invoke(entry,
                                ReflectionLookup.pack((char) rootKeyHigh, (char) rootKeyMiddle, rootKeyLow),
                                ReflectionLookup.resolveMethod(7541282001147078029L, aut));
      Object state = invoke(entry, ReflectionLookup.packArgs(stateKey), ReflectionLookup.resolveMethod(7539037785956382522L, aut));
      boolean flag = (Boolean) invoke(state,
                                      ReflectionLookup.pack((char) flagKeyHigh, (char) flagKeyMiddle, flagKeyLow),
                                      ReflectionLookup.resolveMethod(7540049689601448309L, aut));
      return new AgreementService(id, serviceKey, root, true, flag);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * For a non-negative msec with flags null, a missing entry gives false without any further call;
   * otherwise a method of the entry, called with checkKey, decides the answer, and its result is
   * unboxed from Boolean.
   */
  @Override
  public boolean hasEntry(long msec, ActionRegistry id) {
    try {
      long checkKey = msec ^ 0x2a77954deb7dL;
      int[] flags = FlagHolder.flags();
      Object map = ReflectionLookup.resolveField(9009826740755333309L, msec).get(this);
      Entry entry = (Entry) invoke(map, ReflectionLookup.packArgs(id), ReflectionLookup.resolveMethod(9059331662783418918L, msec));
      Object result = entry;
      if (msec >= 0L) {
        if (flags == null && entry == null) {
          return false;
        }
        result = invoke(entry, ReflectionLookup.packArgs(checkKey), ReflectionLookup.resolveMethod(9038894819482827896L, msec));
      }
      return (Boolean) result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Looks up a RemoteSession for ripeness. When huac is non-negative, flags is null and no session
   * is found, the result is a List from a static no-argument method; otherwise a method of the
   * session, given the split sessionKey, supplies the collection.
   */
  @Override
  public @NotNull Collection listEntries(ActionRegistry ripeness, long huac) {
    try {
      long sessionKey = huac ^ 0x388b43fbb344L;
      int sessionKeyHigh = (int) (sessionKey >>> 48);
      int sessionKeyMiddle = (int) (sessionKey << 16 >>> 48);
      int sessionKeyLow = (int) (sessionKey << 32 >>> 32);
      int[] flags = FlagHolder.flags();
      Object map = ReflectionLookup.resolveField(-4225476383848449816L, huac).get(this);
      RemoteSession session = (RemoteSession) invoke(map, ReflectionLookup.packArgs(ripeness), ReflectionLookup.resolveMethod(-4184842322040116621L, huac));
      Collection collection;
      if (huac >= 0L && flags == null && session == null) {
        collection = (List) invoke(null, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-4239009241525979047L, huac));
      }
      else {
        Object result = session;
        if (huac >= 0L) {
          result = invoke(session,
                          ReflectionLookup.pack((char) sessionKeyHigh, (char) sessionKeyMiddle, sessionKeyLow),
                          ReflectionLookup.resolveMethod(-4250896100087417105L, huac));
        }
        collection = (Collection) result;
      }
      // A null collection with a non-negative huac triggers a static call with argument 2 before
      // the return, which is declared NotNull.
      if (huac >= 0L && collection == null) {
        invoke(null, ReflectionLookup.packArgs(2), ReflectionLookup.resolveMethod(-4225749678938216460L, huac));
      }
      return collection;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Uses the fixed key 72175641699388L rather than a parameter, so every lookup in this method
   * resolves with that same key.
   */
  @Override
  public String describe(ActionRegistry param) {
    try {
      long key = 72175641699388L;
      long rootKey = key ^ 0x5951b077878fL;
      long nameKey = key ^ 0x7fe000768f0fL;
      long fallbackKey = key ^ 0x79c85afcbbc2L;
      int[] flags = FlagHolder.flags();
      String name = null;
      Object map = ReflectionLookup.resolveField(2733435626180040795L, key).get(this);
      Entry entry = (Entry) invoke(map, ReflectionLookup.packArgs(param), ReflectionLookup.resolveMethod(2693010402592541376L, key));
      // With flags null, a found entry yields the name held by its root; a missing entry or a null
      // name both fall through to asking param itself with fallbackKey.
      if (flags != null || entry != null) {
        Object root = invoke(entry, ReflectionLookup.packArgs(rootKey), ReflectionLookup.resolveMethod(2708352319331842572L, key));
        name = (String) invoke(root, ReflectionLookup.packArgs(nameKey), ReflectionLookup.resolveMethod(2708908827205995576L, key));
      }
      if (flags != null || name != null) {
        return name;
      }
      return (String) invoke(param, ReflectionLookup.packArgs(fallbackKey), ReflectionLookup.resolveMethod(2720096174779410045L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Looks up the entry for id and, when one exists, remote is positive and flags is null, asks a
   * component built from the entry and root whether anything changed. On a change it updates the
   * entry with root, then notifies and flushes the component holder, in that order. Every path
   * that reaches the end returns the result of a method of this called with resultKey and id.
   */
  @Override
  public AgreementService resolveEntry(ActionRegistry id, Node root, long remote) {
    try {
      long componentKey = remote ^ 0x70c801fbb8eL;
      long changeKey = remote ^ 0x2c707dc397eeL;
      long applyKey = remote ^ 0x22b67f5e99caL;
      long notifyKey = remote ^ 0x59243963069L;
      long flushKey = remote ^ 0x69161750b4bdL;
      long resultKey = remote ^ 0x6d903a13b10aL;
      int[] flags = FlagHolder.flags();
      Object map = ReflectionLookup.resolveField(-2750720454845782937L, remote).get(this);
      Entry entry = (Entry) invoke(map, ReflectionLookup.packArgs(id), ReflectionLookup.resolveMethod(-2782351726585694468L, remote));
      if (entry != null) {
        Object self = this;
        if (remote <= 0L) {
          return (AgreementService) self;
        }
        if (flags == null) {
          // The components field is read afresh for each of the three calls, so each uses the
          // value the field holds at that moment.
          Object components = ReflectionLookup.resolveField(-2750695748546628741L, remote).get(this);
          SessionComponent guestComponent = (SessionComponent) invoke(components,
                                                                      ReflectionLookup.packArgs(entry, root, componentKey, null),
                                                                      ReflectionLookup.resolveMethod(-2762109285725331420L, remote));
          boolean isChanged = (Boolean) invoke(guestComponent, ReflectionLookup.packArgs(changeKey), ReflectionLookup.resolveMethod(-2771297861078537572L, remote));
          if (isChanged) {
            // The entry is updated with root and true before the two component calls, keeping the
            // order apply, notify, flush.
            invoke(entry, ReflectionLookup.packArgs(root, true, applyKey), ReflectionLookup.resolveMethod(-2755156747215541714L, remote));
            invoke(ReflectionLookup.resolveField(-2750695748546628741L, remote).get(this),
                   ReflectionLookup.pack(true, null, notifyKey),
                   ReflectionLookup.resolveMethod(-2766900946816850930L, remote));
            invoke(ReflectionLookup.resolveField(-2750695748546628741L, remote).get(this),
                   ReflectionLookup.packArgs(flushKey),
                   ReflectionLookup.resolveMethod(-2762781189360537704L, remote));
          }
        }
      }
      return (AgreementService) invoke(this, ReflectionLookup.packArgs(resultKey, id), ReflectionLookup.resolveMethod(-2750390391934123789L, remote));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Processes the nodes of a collection obtained from a method of this for id in two passes, then
   * makes a release call on a field of this. The same release call also runs, before rethrowing,
   * when either pass throws.
   */
  @Override
  public void removeEntry(long cultro, ActionRegistry id) {
    try {
      long nodesKey = cultro ^ 0x3ba14e03a9c1L;
      long resetKey = cultro ^ 0x883d1bd3b45L;
      long prepareKey = cultro ^ 0x2fe425b508daL;
      long acceptKey = cultro ^ 0x608f4fc5337dL;
      long rejectKey = cultro ^ 0x566d7f6eb54eL;
      long releaseKey = cultro ^ 0x3f7b683e01f3L;
      int[] flags = FlagHolder.flags();
      Collection nodes = (Collection) invoke(this, ReflectionLookup.packArgs(id, nodesKey), ReflectionLookup.resolveMethod(7826578193180337098L, cultro));
      try {
        // The iterator call needs a non-null nodes; a null target for an instance method makes
        // Method.invoke throw NullPointerException.
        Object iterator = (Iterator) invoke(nodes, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7787015262274431067L, cultro));
        Object hasNextResult;
        boolean nextChecked;
        // First pass: resets every node, ignoring failures.
        firstPass:
        while (true) {
          // When hasNext is false, the inner loop below fetches a fresh iterator from nodes, so
          // the second pass starts again from the first node.
          boolean hasNext = (Boolean) invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7790089253585055826L, cultro));
          Object current = null;
          boolean exhausted;
          if (hasNext) {
            current = invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7790012733831026203L, cultro));
            exhausted = false;
          }
          else {
            exhausted = true;
          }
          while (true) {
            hasNextResult = null;
            if (!exhausted) {
              Node node = (Node) current;
              boolean completed;
              // Any throwable from the reset call, including an Error, only sets completed to
              // false; the loop then moves on to the next node.
              try {
                invoke(node, ReflectionLookup.packArgs(resetKey), ReflectionLookup.resolveMethod(7847292136013598440L, cultro));
                completed = true;
              }
              catch (Throwable ignored) {
                completed = false;
              }
              // With flags null and a non-negative cultro neither break applies, and control
              // returns to fetch the next node.
              if (completed) {
                hasNextResult = flags;
                if (cultro < 0L) {
                  nextChecked = true;
                  break firstPass;
                }
                if (hasNextResult != null) {
                  nextChecked = false;
                  break firstPass;
                }
              }
              if (flags != null) {
                exhausted = true;
                continue;
              }
              continue firstPass;
            }
            // The same method that produced the first iterator is called again, so nodes must
            // support being iterated more than once.
            current = (Iterator) invoke(nodes, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7787015262274431067L, cultro));
            if (cultro < 0L) {
              exhausted = false;
              continue;
            }
            // The second pass uses this new iterator and must ask it for hasNext first, hence
            // nextChecked is false.
            iterator = current;
            nextChecked = false;
            break firstPass;
          }
        }
        // Second pass: stops at the first node whose holder does not accept it.
        while (true) {
          // nextChecked records whether hasNextResult already holds the answer for the current
          // position, so hasNext is called once per node.
          if (!nextChecked) {
            hasNextResult = invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7790089253585055826L, cultro));
            nextChecked = true;
            continue;
          }
          if (!(Boolean) hasNextResult) {
            break;
          }
          Node node = (Node) invoke(iterator, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7790012733831026203L, cultro));
          // Each node is prepared before its holder is read, so preparation happens even for nodes
          // whose holder turns out null.
          invoke(node, ReflectionLookup.packArgs(prepareKey), ReflectionLookup.resolveMethod(7836447850562646339L, cultro));
          AgreementHolder agreementHolder = (AgreementHolder) invoke(node, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(7836923929061556630L, cultro));
          if (flags != null) {
            return;
          }
          Object accepted = agreementHolder;
          if (cultro >= 0L) {
            // A node without an AgreementHolder is skipped with neither the accept check nor the
            // reject call.
            if (agreementHolder == null) {
              nextChecked = false;
              continue;
            }
            accepted = invoke(agreementHolder, ReflectionLookup.packArgs(acceptKey), ReflectionLookup.resolveMethod(7797029209107758313L, cultro));
          }
          // A refused node is passed with id to a method of this using rejectKey; with a positive
          // cultro the loop ends there and the release call below runs.
          if (!(Boolean) accepted) {
            invoke(this, ReflectionLookup.pack(id, node, rejectKey), ReflectionLookup.resolveMethod(7825697959353615855L, cultro));
            if (cultro > 0L) {
              break;
            }
            return;
          }
          nextChecked = false;
        }
      }
      catch (Throwable e) {
        // Runs the same release call as after the loops and then rethrows, so a failure in either
        // pass still releases.
        invoke(ReflectionLookup.resolveField(7826630148569810485L, cultro).get(this),
               ReflectionLookup.packArgs(releaseKey),
               ReflectionLookup.resolveMethod(7847231289741941462L, cultro));
        throw e;
      }
      invoke(ReflectionLookup.resolveField(7826630148569810485L, cultro).get(this),
             ReflectionLookup.packArgs(releaseKey),
             ReflectionLookup.resolveMethod(7847231289741941462L, cultro));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Hands a Runnable that calls refresh(plus) to a method of the application ExecutorService
   * resolved by ReflectionLookup; relief only serves that lookup.
   */
  @Override
  public void scheduleRefresh(long relief, boolean plus) {
    try {
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      invoke(appExecutorService,
             ReflectionLookup.packArgs((Runnable) () -> refresh(plus)),
             ReflectionLookup.resolveMethod(-391761514573234063L, relief));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reloads a source obtained from a FlagHolder field, then either forces an update when curVup is
   * true and flags is null, or filters AgreementHolder candidates through isSupported, applies
   * them through the owner and resets when the outcome is false. After the filtering path, a
   * release call on the same field runs both on success and before any throwable is rethrown.
   */
  private void refresh(boolean curVup) {
    try {
      // The fixed key is used for every lookup here, and each derived key is that key XOR its own
      // constant.
      long key = 116581452406828L;
      long sourceKey = key ^ 0x438ab70cc69cL;
      int sourceKeyHigh = (int) (sourceKey >>> 48);
      int sourceKeyMiddle = (int) (sourceKey << 16 >>> 48);
      int sourceKeyLow = (int) (sourceKey << 32 >>> 32);
      long reloadKey = key ^ 0x29e796197f3aL;
      int reloadKeyHigh = (int) (reloadKey >>> 48);
      int reloadKeyMiddle = (int) (reloadKey << 16 >>> 48);
      int reloadKeyLow = (int) (reloadKey << 32 >>> 32);
      long forceKey = key ^ 0x391172afe621L;
      long filterKey = key ^ 0x49588abb0845L;
      long applyKey = key ^ 0x273c62d4c549L;
      long resetKey = key ^ 0x69dff5759744L;
      long releaseKey = key ^ 0x73f710bd637cL;
      int[] flags = FlagHolder.flags();
      Object source = invoke(ReflectionLookup.resolveField(-2161767401012704425L, key).get(this),
                             ReflectionLookup.pack((char) sourceKeyHigh, (char) sourceKeyMiddle, sourceKeyLow),
                             ReflectionLookup.resolveMethod(-2197599689294558779L, key));
      invoke(source,
             ReflectionLookup.pack((char) reloadKeyHigh, (char) reloadKeyMiddle, reloadKeyLow),
             ReflectionLookup.resolveMethod(-2197372462358787663L, key));
      // accepted starts as curVup; when flags is non-null the filter step is skipped and curVup
      // alone decides whether the reset runs.
      boolean accepted = curVup;
      if (flags == null && accepted) {
        invoke(ReflectionLookup.resolveField(-2161767401012704425L, key).get(this),
               ReflectionLookup.packArgs(forceKey),
               ReflectionLookup.resolveMethod(-2210489573902093106L, key));
        return;
      }
      try {
        if (flags == null) {
          // The field is cast to FlagHolder, so it must hold one or a ClassCastException reaches
          // rethrow.
          FlagHolder owner = (FlagHolder) ReflectionLookup.resolveField(-2161767401012704425L, key).get(this);
          // false, the isSupported predicate and filterKey go to a method of the field; the
          // resulting candidates are then handed to the owner with applyKey.
          Object candidates = invoke(ReflectionLookup.resolveField(-2161767401012704425L, key).get(this),
                                     ReflectionLookup.pack(false, (Predicate<AgreementHolder>) EntryCacheProxy::isSupported, filterKey),
                                     ReflectionLookup.resolveMethod(-2182641677286040542L, key));
          Object outcome = invoke(owner, ReflectionLookup.packArgs(candidates, applyKey), ReflectionLookup.resolveMethod(-2194199077733161354L, key));
          // The outcome must return a non-null Boolean from its no-argument method, since the
          // value is unboxed.
          accepted = (Boolean) invoke(outcome, ReflectionLookup.packArgs(), ReflectionLookup.resolveMethod(-2210607415110182819L, key));
        }
        if (!accepted) {
          invoke(ReflectionLookup.resolveField(-2161767401012704425L, key).get(this),
                 ReflectionLookup.packArgs(resetKey),
                 ReflectionLookup.resolveMethod(-2197204472416013321L, key));
        }
      }
      catch (Throwable e) {
        // Passes a second field of this with releaseKey, the same call as after the try block, and
        // then rethrows.
        invoke(ReflectionLookup.resolveField(-2161767401012704425L, key).get(this),
               ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2163781957480096497L, key).get(this), releaseKey),
               ReflectionLookup.resolveMethod(-2169358120465820293L, key));
        throw e;
      }
      FlagHolder owner = (FlagHolder) ReflectionLookup.resolveField(-2161767401012704425L, key).get(this);
      invoke(owner,
             ReflectionLookup.packArgs(ReflectionLookup.resolveField(-2163781957480096497L, key).get(this), releaseKey),
             ReflectionLookup.resolveMethod(-2169358120465820293L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Serves as the filter predicate in refresh. With flags null, holders that are not
   * ModalityAware, including null, pass, and a ModalityAware holder passes only if its reflected
   * method, given supportKey, returns true; with flags non-null the result is just whether holder
   * is ModalityAware.
   */
  private static boolean isSupported(AgreementHolder holder) {
    try {
      long key = 82210668961847L;
      long supportKey = key ^ 0x79f7f210ae25L;
      int[] flags = FlagHolder.flags();
      boolean modal = holder instanceof ModalityAware;
      if (flags != null) {
        return modal;
      }
      if (!modal) {
        return true;
      }
      ModalityAware modalityAware = (ModalityAware) holder;
      return (Boolean) invoke(modalityAware, ReflectionLookup.packArgs(supportKey), ReflectionLookup.resolveMethod(7035932073977685307L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Code 0 reports a null argument, codes 1 and 2 a null result.
  private static void failWithFormat(int code) {
    // (int) key keeps the low 32 bits of this constant, which decodeString mixes into each slot
    // index and seed.
    long key = 139677160784882L;
    int[] flags = FlagHolder.flags();
    String template;
    switch (code) {
      case 1:
      case 2:
        // (char) of a negative int wraps modulo 65536, so (char) -13146 is 52390 and the index
        // argument is 529391730 minus that. Codes 1 and 2 share one template, any other code gets
        // the second one.
        template = decodeString(529391730 - (char) -13146, -529391730 - -25856, (int) key);
        break;
      default:
        template = decodeString(529391730 - (char) -13147, -529391730 - -(char) -22939, (int) key);
        break;
    }
    // With flags null, size becomes 2 for codes 1 and 2 and 3 otherwise, matching how many
    // arguments are filled below.
    int size = code;
    if (flags == null) {
      switch (code) {
        case 1:
        case 2:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] programs = new Object[size];
    if (flags == null) {
      switch (code) {
        case 1:
        case 2:
          // The first argument again depends only on whether code is 1 or 2.
          programs[0] = decodeString(529391730 - (char) -13148, 529391730 - (char) -22918, (int) key);
          break;
        default:
          programs[0] = decodeString(529391730 - (char) -13149, 529391730 - (char) -21246, (int) key);
          break;
      }
    }
    // Codes 1, 2 and all others each pick their own second argument.
    switch (code) {
      case 1:
        programs[1] = decodeString(529391730 - (char) -13142, 529391730 - (char) -9334, (int) key);
        if (flags != null) {
          programs[1] = decodeString(529391730 - (char) -13145, -529391730 - -(char) -16321, (int) key);
        }
        break;
      case 2:
        programs[1] = decodeString(529391730 - (char) -13145, -529391730 - -(char) -16321, (int) key);
        break;
      default:
        programs[1] = decodeString(529391730 - (char) -13143, -529391730 - -(char) -14977, (int) key);
        if (flags != null) {
          programs[1] = decodeString(529391730 - (char) -13142, 529391730 - (char) -9334, (int) key);
          programs[1] = decodeString(529391730 - (char) -13145, -529391730 - -(char) -16321, (int) key);
        }
        break;
    }
    switch (code) {
      case 1:
      case 2:
        break;
      default:
        // Only codes other than 1 and 2 get a third argument, which fits the array of three made
        // for them.
        programs[2] = decodeString(529391730 - (char) -13144, 529391730 - (char) -23599, (int) key);
        break;
    }
    // Passing programs as the Object[] spreads its elements over the template's format specifiers
    // in order.
    String message = String.format(template, programs);
    RuntimeException e;
    // Codes 1 and 2 raise IllegalStateException and every other code IllegalArgumentException; the
    // method never returns normally.
    switch (code) {
      case 1:
      case 2:
        e = new IllegalStateException(message);
        break;
      default:
        e = new IllegalArgumentException(message);
        break;
    }
    throw e;
  }

  // Decodes and caches an entry of the encrypted string table.
  private static String decodeString(int index, int seed, int key) {
    // The three inputs are XORed and cut to 16 bits to pick a slot, which must be below eight, the
    // size of both tables.
    int slot = (index ^ key ^ 0x503f) & 0xffff;
    // A slot is decoded once; later calls return the cached string and ignore seed.
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int base;
      // The low 8 bits of the first stored char select a base from this 256-entry table; that
      // first char is then decoded with the rest.
      switch (chars[0] & 0xff) {
        case 0: base = 226; break;
        case 1: base = 105; break;
        case 2: base = 61; break;
        case 3: base = 248; break;
        case 4: base = 222; break;
        case 5: base = 225; break;
        case 6: base = 244; break;
        case 7: base = 197; break;
        case 8: base = 109; break;
        case 9: base = 252; break;
        case 10: base = 182; break;
        case 11: base = 250; break;
        case 12: base = 151; break;
        case 13: base = 199; break;
        case 14: base = 107; break;
        case 15: base = 215; break;
        case 16: base = 42; break;
        case 17: base = 54; break;
        case 18: base = 46; break;
        case 19: base = 166; break;
        case 20: base = 20; break;
        case 21: base = 140; break;
        case 22: base = 33; break;
        case 23: base = 194; break;
        case 24: base = 101; break;
        case 25: base = 96; break;
        case 26: base = 159; break;
        case 27: base = 169; break;
        case 28: base = 253; break;
        case 29: base = 152; break;
        case 30: base = 202; break;
        case 31: base = 87; break;
        case 32: base = 147; break;
        case 33: base = 106; break;
        case 34: base = 25; break;
        case 35: base = 112; break;
        case 36: base = 27; break;
        case 37: base = 5; break;
        case 38: base = 227; break;
        case 39: base = 205; break;
        case 40: base = 11; break;
        case 41: base = 207; break;
        case 42: base = 18; break;
        case 43: base = 17; break;
        case 44: base = 37; break;
        case 45: base = 224; break;
        case 46: base = 14; break;
        case 47: base = 243; break;
        case 48: base = 13; break;
        case 49: base = 128; break;
        case 50: base = 93; break;
        case 51: base = 247; break;
        case 52: base = 103; break;
        case 53: base = 164; break;
        case 54: base = 82; break;
        case 55: base = 32; break;
        case 56: base = 1; break;
        case 57: base = 254; break;
        case 58: base = 120; break;
        case 59: base = 45; break;
        case 60: base = 209; break;
        case 61: base = 50; break;
        case 62: base = 81; break;
        case 63: base = 148; break;
        case 64: base = 255; break;
        case 65: base = 39; break;
        case 66: base = 10; break;
        case 67: base = 214; break;
        case 68: base = 146; break;
        case 69: base = 245; break;
        case 70: base = 217; break;
        case 71: base = 161; break;
        case 72: base = 70; break;
        case 73: base = 218; break;
        case 74: base = 235; break;
        case 75: base = 142; break;
        case 76: base = 52; break;
        case 77: base = 119; break;
        case 78: base = 88; break;
        case 79: base = 173; break;
        case 80: base = 44; break;
        case 81: base = 43; break;
        case 82: base = 94; break;
        case 83: base = 110; break;
        case 84: base = 184; break;
        case 85: base = 210; break;
        case 86: base = 59; break;
        case 87: base = 135; break;
        case 88: base = 178; break;
        case 89: base = 175; break;
        case 90: base = 189; break;
        case 91: base = 204; break;
        case 92: base = 246; break;
        case 93: base = 77; break;
        case 94: base = 216; break;
        case 95: base = 144; break;
        case 96: base = 28; break;
        case 97: base = 73; break;
        case 98: base = 136; break;
        case 99: base = 122; break;
        case 100: base = 201; break;
        case 101: base = 98; break;
        case 102: base = 249; break;
        case 103: base = 231; break;
        case 104: base = 192; break;
        case 105: base = 40; break;
        case 106: base = 154; break;
        case 107: base = 99; break;
        case 108: base = 132; break;
        case 109: base = 138; break;
        case 110: base = 208; break;
        case 111: base = 89; break;
        case 112: base = 186; break;
        case 113: base = 31; break;
        case 114: base = 220; break;
        case 115: base = 67; break;
        case 116: base = 239; break;
        case 117: base = 29; break;
        case 118: base = 86; break;
        case 119: base = 121; break;
        case 120: base = 145; break;
        case 121: base = 23; break;
        case 122: base = 79; break;
        case 123: base = 200; break;
        case 124: base = 180; break;
        case 125: base = 143; break;
        case 126: base = 171; break;
        case 127: base = 55; break;
        case 128: base = 95; break;
        case 129: base = 97; break;
        case 130: base = 116; break;
        case 131: base = 176; break;
        case 132: base = 0; break;
        case 133: base = 251; break;
        case 134: base = 57; break;
        case 135: base = 16; break;
        case 136: base = 219; break;
        case 137: base = 183; break;
        case 138: base = 83; break;
        case 139: base = 51; break;
        case 140: base = 58; break;
        case 141: base = 228; break;
        case 142: base = 155; break;
        case 143: base = 7; break;
        case 144: base = 123; break;
        case 145: base = 212; break;
        case 146: base = 75; break;
        case 147: base = 149; break;
        case 148: base = 41; break;
        case 149: base = 185; break;
        case 150: base = 21; break;
        case 151: base = 157; break;
        case 152: base = 74; break;
        case 153: base = 139; break;
        case 154: base = 150; break;
        case 155: base = 111; break;
        case 156: base = 240; break;
        case 157: base = 232; break;
        case 158: base = 188; break;
        case 159: base = 129; break;
        case 160: base = 3; break;
        case 161: base = 104; break;
        case 162: base = 236; break;
        case 163: base = 241; break;
        case 164: base = 137; break;
        case 165: base = 84; break;
        case 166: base = 47; break;
        case 167: base = 85; break;
        case 168: base = 91; break;
        case 169: base = 2; break;
        case 170: base = 117; break;
        case 171: base = 48; break;
        case 172: base = 60; break;
        case 173: base = 22; break;
        case 174: base = 118; break;
        case 175: base = 191; break;
        case 176: base = 12; break;
        case 177: base = 72; break;
        case 178: base = 92; break;
        case 179: base = 34; break;
        case 180: base = 156; break;
        case 181: base = 69; break;
        case 182: base = 76; break;
        case 183: base = 113; break;
        case 184: base = 190; break;
        case 185: base = 170; break;
        case 186: base = 71; break;
        case 187: base = 6; break;
        case 188: base = 80; break;
        case 189: base = 124; break;
        case 190: base = 211; break;
        case 191: base = 141; break;
        case 192: base = 174; break;
        case 193: base = 206; break;
        case 194: base = 66; break;
        case 195: base = 165; break;
        case 196: base = 100; break;
        case 197: base = 223; break;
        case 198: base = 90; break;
        case 199: base = 15; break;
        case 200: base = 30; break;
        case 201: base = 53; break;
        case 202: base = 68; break;
        case 203: base = 181; break;
        case 204: base = 234; break;
        case 205: base = 168; break;
        case 206: base = 115; break;
        case 207: base = 102; break;
        case 208: base = 158; break;
        case 209: base = 163; break;
        case 210: base = 36; break;
        case 211: base = 131; break;
        case 212: base = 8; break;
        case 213: base = 195; break;
        case 214: base = 153; break;
        case 215: base = 35; break;
        case 216: base = 196; break;
        case 217: base = 56; break;
        case 218: base = 134; break;
        case 219: base = 24; break;
        case 220: base = 203; break;
        case 221: base = 198; break;
        case 222: base = 64; break;
        case 223: base = 187; break;
        case 224: base = 108; break;
        case 225: base = 4; break;
        case 226: base = 38; break;
        case 227: base = 62; break;
        case 228: base = 237; break;
        case 229: base = 167; break;
        case 230: base = 238; break;
        case 231: base = 193; break;
        case 232: base = 9; break;
        case 233: base = 26; break;
        case 234: base = 160; break;
        case 235: base = 162; break;
        case 236: base = 213; break;
        case 237: base = 133; break;
        case 238: base = 65; break;
        case 239: base = 127; break;
        case 240: base = 172; break;
        case 241: base = 221; break;
        case 242: base = 19; break;
        case 243: base = 242; break;
        case 244: base = 177; break;
        case 245: base = 49; break;
        case 246: base = 114; break;
        case 247: base = 229; break;
        case 248: base = 233; break;
        case 249: base = 78; break;
        case 250: base = 130; break;
        case 251: base = 179; break;
        case 252: base = 63; break;
        case 253: base = 126; break;
        case 254: base = 125; break;
        default: base = 230; break;
      }
      // Both starting masks come from seed XOR key: mask0 from bits 0 to 7 and mask1 from bits 8
      // to 15, each minus base and wrapped into 0 to 255; for a low byte of 10 and a base of 20,
      // mask0 is 10 - 20 + 256 = 246.
      int mixed = seed ^ key;
      int mask0 = (mixed & 0xff) - base;
      if (mask0 < 0) {
        mask0 += 256;
      }
      int mask1 = ((mixed & 0xffff) >>> 8) - base;
      if (mask1 < 0) {
        mask1 += 256;
      }
      // Even positions use mask0 and odd ones mask1. After each char its mask is rotated right by
      // three bits within a byte and XORed with the decoded char, so every char depends on all
      // earlier chars of the same parity; a mask of 1 rotates to 32 before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ mask0);
          mask0 = ((mask0 >>> 3 | mask0 << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ mask1);
          mask1 = ((mask1 >>> 3 | mask1 << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded text is interned before being cached, so equal results share one instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Invokes a looked-up method, rethrowing the exception thrown by the method itself.
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      // Method.invoke checks and unboxes the arguments against the method's parameters; a wrong
      // count or type throws IllegalArgumentException here, which is not unwrapped.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets callers and rethrow see the throwable the called method raised rather than
      // the reflection wrapper.
      throw e.getTargetException();
    }
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original throwable, checked or
    // not, is thrown as is; the declared return type only lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
