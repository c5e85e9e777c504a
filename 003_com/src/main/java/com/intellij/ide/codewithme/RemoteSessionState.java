/*
 * Builds a remote-session state on top of RemoteSession2 and gates its refresh on the session
 * user, an agreement and a component check. The constructor rejects a null project handle or
 * consent record and forwards the host to the superclass only when checkFlag rejects it. It also
 * stores two boolean results computed from that host. scheduleRefresh either goes straight to the
 * inherited refresh, or first resolves a SessionUser and a SessionComponent and asks that
 * component whether to go on; on a negative answer it hands runDeferred to the Application
 * instead. Fields and methods are reached through ReflectionLookup by numeric id plus the caller's
 * key, so each call must carry the same key it was given.
 */
package com.intellij.ide.codewithme;

import com.intellij.account.agreement.AgreementHolder;
import com.intellij.ide.codewithme.ActionRegistry;
import com.intellij.ide.codewithme.EventSource;
import com.intellij.ide.codewithme.SessionUser;
import com.intellij.ide.codewithme.consent.ConsentRecord;
import com.intellij.ide.consent.ProjectHandle;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import org.jetbrains.annotations.NotNull;

/**
 * Subclass whose override of scheduleRefresh can divert the inherited refresh;
 * super$completeStartup is the only route back to the superclass implementation.
 */
final class RemoteSessionState
extends RemoteSession2 {
   /**
    * Set once in the constructor from the first static check invoked with the host; never
    * reassigned.
    */
   private final boolean enabledFlag;
   /**
    * Set once in the constructor from the second static check on the host, computed only after
    * enabledFlag succeeds.
    */
   private final boolean activeFlag;
   /**
    * The handler passed to the constructor, kept alongside the copy the superclass receives.
    */
   final FlagHolder owner;
   /**
    * Seven still-encoded entries, filled by the static initializer; decodeString reads the entry
    * chosen by its slot computation.
    */
   private static final String[] encodedStrings;
   /**
    * Lazily filled cache, index for index parallel to encodedStrings; a null slot means that entry
    * has not been decoded yet.
    */
   private static final String[] decodedStrings;

   // Unpacks the encoded string table used by decodeString.
   static {
      // Fixed at seven slots; count advances once per decoded chunk across both packed strings, so
      // the two strings together must hold exactly seven chunks.
      String[] table = new String[7];
      int count = 0;
      // Each chunk is preceded by one character whose code is the length of the chunk that follows
      // it.
      String packed = "";
      int packedLength = ""
            .length();
      // Length of the first chunk, given here because the first packed string does not start with
      // a length character.
      char chunkLength = ')';
      int position = -1;
      // Chunks of the first packed string are decoded with key 34; the mode -1 path below switches
      // to a second packed string decoded with key 115.
      outer:
      while (true) {
         int key = 34;
         // Moves past the length character; on the first pass this takes position from -1 to 0.
         position++;
         String chunk = packed.substring(position, position + chunkLength);
         int mode = -1;
         while (true) {
            int currentMode = mode;
            int modeCopy = mode;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            char[] buffer = chars;
            int chunkKey = key;
            int checkLimit;
            // A chunk of length two or more starts by checking the end condition; a single
            // character goes straight to the decode step.
            if (charCount <= 1) {
               checkLimit = 0;
            } else {
               checkLimit = 1;
            }
            // Alternates one decode step with one end check until index reaches the chunk length,
            // then stores the finished chunk.
            while (true) {
               if (checkLimit != 0) {
                  int limitCopy = limit;
                  char[] bufferCopy = buffer;
                  int keyCopy = chunkKey;
                  limit = limitCopy;
                  if (limitCopy <= index) {
                     // Interned so that repeated lookups of equal strings share one instance.
                     String decoded = new String(buffer).intern();
                     int decodedLimit = limit;
                     // Mode 0 covers the second packed string: it stores the chunk, and once that
                     // string runs out it publishes the table and allocates the cache, ending the
                     // initializer.
                     switch (currentMode) {
                        case 0:
                           table[count++] = decoded;
                           // Jumps over the chunk just read; the character found there is the
                           // length of the next chunk.
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              break;
                           }
                           encodedStrings = table;
                           decodedStrings = new String[7];
                           break outer;
                        // Mode -1 covers the first packed string: more chunks restart the outer
                        // loop with key 34, and its end falls through to load the second string.
                        default:
                           table[count++] = decoded;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              continue outer;
                           }
                           // Second packed string, starting with a chunk of length 23 and no
                           // leading length character, hence position -1 below.
                           packed = "";
                           packedLength = ""
                                 .length();
                           chunkLength = '\u0017';
                           position = -1;
                           break;
                     }
                     // Both modes arrive here to fetch the next chunk of the second string;
                     // setting mode to 0 keeps every later chunk on the mode 0 path.
                     key = 115;
                     position++;
                     chunk = packed.substring(position, position + chunkLength);
                     mode = 0;
                     break;
                  }
                  checkLimit = 0;
                  continue;
               }
               int stepKey = chunkKey;
               char[] target = buffer;
               int slot = index;
               while (true) {
                  char[] targetChars = target;
                  int targetIndex = slot;
                  int targetKey = stepKey;
                  char original = target[slot];
                  int salt;
                  // The salt cycles with period seven over the character index, so each position
                  // in a chunk gets its own mask.
                  switch (index % 7) {
                     case 0:
                        salt = 92;
                        break;
                     case 1:
                        salt = 65;
                        break;
                     case 2:
                        salt = 86;
                        break;
                     case 3:
                        salt = 17;
                        break;
                     case 4:
                        salt = 45;
                        break;
                     case 5:
                        salt = 87;
                        break;
                     default:
                        salt = 67;
                        break;
                  }
                  // XOR with key ^ salt; for example, with key 34 the first character is XORed
                  // with 34 ^ 92 = 126 and the second with 34 ^ 65 = 99.
                  targetChars[targetIndex] = (char) (original ^ (targetKey ^ salt));
                  index++;
                  // The key is 34 or 115, so this always holds and each character is followed by
                  // an end check.
                  if (chunkKey != 0) {
                     checkLimit = 1;
                     break;
                  }
                  stepKey = chunkKey;
                  target = buffer;
                  slot = chunkKey;
               }
            }
         }
      }
   }

   RemoteSessionState(FlagHolder handler, String userId, @NotNull ActionRegistry relay, @NotNull ProjectHandle projectHandle, ConsentRecord consentRecord, @NlsContexts.DetailedDescription EventSource eventSource, long key, String host) {
      // Each derived key is the caller's key XORed with its own constant, so one key passed in
      // yields four distinct values for the calls below.
      long hostCheckKey = key ^ 0xb549202b1L;
      long superKey = key ^ 0x4c4a67c8076fL;
      long enabledKey = key ^ 0x71ec2a9bf9daL;
      long activeKey = key ^ 0x4b6b5aaa2ba3L;
      // Both null checks throw IllegalArgumentException through fail before any field is set or
      // the superclass is built; index 0 and 1 choose different message arguments.
      if (projectHandle == null) {
         fail(0);
      }

      if (consentRecord == null) {
         fail(1);
      }

      // Stored before the superclass constructor runs, so it is already set while that constructor
      // executes.
      this.owner = handler;
      // The host reaches the superclass only when checkFlag returns false; when either check in
      // checkFlag accepts it, null is passed instead.
      super(handler, userId, superKey, relay, projectHandle, consentRecord, eventSource, checkFlag(host, hostCheckKey) ? null : host);
      try {
         // The first argument is the derived key, followed by the host; resolveMethod looks up a
         // static target by id, which is why invoke gets a null receiver.
         Object[] enabledArgs = ReflectionLookup.packArgs(enabledKey, host);
         Method enabledCheck = ReflectionLookup.resolveMethod(-4549625920499263504L, key);
         boolean enabled;
         try {
            enabled = (Boolean) enabledCheck.invoke(null, enabledArgs);
         } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so that the invoked method's own exception
            // propagates, not InvocationTargetException.
            throw e.getTargetException();
         }
         // Unboxes the returned Boolean; a null result would throw NullPointerException here and
         // leave construction unfinished.
         this.enabledFlag = enabled;
         Object[] activeArgs = ReflectionLookup.packArgs(activeKey, host);
         Method activeCheck = ReflectionLookup.resolveMethod(-4549724365799174626L, key);
         boolean active;
         try {
            active = (Boolean) activeCheck.invoke(null, activeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.activeFlag = active;
      } catch (Throwable undeclared$) {
         // Passes every Throwable, checked or not, through rethrow$ so that the constructor needs
         // no throws clause.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * skipChecks true jumps straight to the inherited refresh; false runs the user, agreement and
    * component checks first, which may replace that refresh with a deferred task.
    */
   @Override
   public void scheduleRefresh(long key, boolean skipChecks) {
      try {
         // Packs a three-part lookup name into one long; for instance 0x0001000200000003 splits
         // into high 1, mid 2 and low 3.
         long packedName = key ^ 0x314b50e376cbL;
         int nameHigh = (int) (packedName >>> 48);
         // Shifting left 16 then right 48 keeps bits 32 through 47; the shift below keeps the low
         // 32 bits.
         int nameMid = (int) (packedName << 16 >>> 48);
         int nameLow = (int) (packedName << 32 >>> 32);
         long lookupKey = key ^ 0x3efcfc8f61d4L;
         long factoryKey = key ^ 0x13abd6504683L;
         long checkKey = key ^ 0xed6aa65b4bbL;
         // XOR with zero, so the superclass refresh receives the caller's key unchanged.
         long superKey = key ^ 0L;
         int[] flags = FlagHolder.flags();
         // A non-null result from FlagHolder.flags ends the call at once, with no checks and no
         // inherited refresh.
         if (flags != null) {
            return;
         }
         if (!skipChecks) {
            Object target = this;
            // With a negative key, every reflective lookup in this block is skipped and target
            // stays this.
            if (key >= 0L) {
               if (flags == null && key > 0L) {
                  // Reads two boolean fields resolved by id; if both are false, the inherited
                  // refresh runs at once and the user and component steps are skipped.
                  if (!ReflectionLookup.resolveField(-455631538765717185L, key).getBoolean(this)) {
                     if (key <= 0L) {
                        return;
                     }
                     if (flags != null) {
                        super$completeStartup(superKey, skipChecks);
                        return;
                     }
                     if (!ReflectionLookup.resolveField(-455513001379344233L, key).getBoolean(this)) {
                        super$completeStartup(superKey, skipChecks);
                        return;
                     }
                  }
                  target = this;
               }
               // Goes from this to a session object and then to its service container, where the
               // packed name is looked up.
               Object session = ReflectionLookup.resolveField(-455479453106517146L, key).get(target);
               Object services = ReflectionLookup.resolveField(-370266499179318129L, key).get(session);
               // The two 16-bit parts go in as chars and the low 32 bits as an int, matching the
               // split above.
               Object[] lookupArgs = ReflectionLookup.pack((char) nameHigh, (char) nameMid, nameLow);
               Method lookup = ReflectionLookup.resolveMethod(-362738572750571566L, key);
               try {
                  // The looked-up object becomes target and is cast to SessionUser below, so the
                  // lookup must return a SessionUser or null.
                  target = lookup.invoke(services, lookupArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            SessionUser user = (SessionUser) target;
            SessionComponent component;
            Object agreement = user;
            // A null user means there is nothing to ask for an agreement, so the default component
            // comes from a static field.
            if (key > 0L && flags == null && agreement == null) {
               component = (SessionComponent) ReflectionLookup.resolveField(-370661444842202245L, key).get(null);
            } else {
               if (key > 0L) {
                  // Calls a no-argument getter on the user; its result replaces agreement and must
                  // be an AgreementHolder or null.
                  Object[] agreementArgs = ReflectionLookup.packArgs();
                  Method agreementGetter = ReflectionLookup.resolveMethod(-371217111412795507L, key);
                  try {
                     agreement = agreementGetter.invoke(agreement, agreementArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
               AgreementHolder agreementHolder = (AgreementHolder) agreement;
               if (agreementHolder != null) {
                  // Resolves the same field id as the session lookup above, so factory and
                  // ownerSession are one object, read twice.
                  Object factory = ReflectionLookup.resolveField(-455479453106517146L, key).get(this);
                  Object ownerSession = ReflectionLookup.resolveField(-455479453106517146L, key).get(this);
                  Object ownerServices = ReflectionLookup.resolveField(-370266499179318129L, key).get(ownerSession);
                  // Fetches one service from the session's container, keyed by lookupKey, and
                  // passes it to the component factory.
                  Object[] serviceArgs = ReflectionLookup.packArgs(lookupKey);
                  Method serviceLookup = ReflectionLookup.resolveMethod(-364640986941088169L, key);
                  Object service;
                  try {
                     service = serviceLookup.invoke(ownerServices, serviceArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  // The factory receives the service, factoryKey and the user, in that order, and
                  // must return a SessionComponent.
                  Object[] createArgs = ReflectionLookup.pack(service, factoryKey, user);
                  Method create = ReflectionLookup.resolveMethod(-370981548639536185L, key);
                  try {
                     component = (SessionComponent) create.invoke(factory, createArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } else {
                  // A null agreement falls back to the same static component used when there is no
                  // user.
                  component = (SessionComponent) ReflectionLookup.resolveField(-370661444842202245L, key).get(null);
               }
            }
            SessionComponent sessionComponent = component;
            // Starts from flags, which is null here, so a non-negative key always replaces it with
            // the component's answer before the unboxing below.
            Object accepted = flags;
            if (key >= 0L) {
               if (accepted != null) {
                  return;
               }
               // The component is asked with checkKey; its Boolean result decides whether the
               // inherited refresh runs now.
               Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
               Method check = ReflectionLookup.resolveMethod(-369438235203794487L, key);
               try {
                  accepted = check.invoke(sessionComponent, checkArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            // Unboxes the answer; a null would throw NullPointerException, which rethrow$ passes
            // on.
            boolean acceptedValue = (Boolean) accepted;
            // On a negative answer, runDeferred is handed to an Application method and the call
            // returns, so the inherited refresh is not run on this path.
            if (!acceptedValue) {
               Application application = ApplicationManager.getApplication();
               // A method reference bound to this, so runDeferred later reads this instance's
               // fields.
               Object[] runArgs = ReflectionLookup.packArgs((Runnable) this::runDeferred);
               Method run = ReflectionLookup.resolveMethod(-382317256450889331L, key);
               try {
                  run.invoke(application, runArgs);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         }
         // Reached when skipChecks is true or the component accepted; passes the caller's key on
         // unchanged.
         super$completeStartup(superKey, skipChecks);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Returns true when either of two reflectively resolved static checks accepts value; the second
    * check runs only if the first returns false.
    */
   private static boolean checkFlag(String value, long key) {
      try {
         // Each check gets its own key derived from the caller's key by XOR.
         long firstKey = key ^ 0x71e77e09fb6bL;
         long secondKey = key ^ 0x4b600e382912L;
         int[] flags = FlagHolder.flags();
         boolean result;
         Object[] firstArgs = ReflectionLookup.packArgs(firstKey, value);
         Method firstCheck = ReflectionLookup.resolveMethod(-4436754406193932991L, key);
         try {
            result = (Boolean) firstCheck.invoke(null, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // If flags is non-null, the first check's answer is returned as is and the second check
         // is skipped.
         if (flags != null) {
            return result;
         }
         if (result) {
            return true;
         }
         Object[] secondArgs = ReflectionLookup.packArgs(secondKey, value);
         Method secondCheck = ReflectionLookup.resolveMethod(-4436852948801434449L, key);
         try {
            result = (Boolean) secondCheck.invoke(null, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (flags != null) {
            return result;
         }
         if (result) {
            return true;
         }
         // Both checks rejected the value; this false makes the constructor forward the host to
         // the superclass.
         return false;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Sends one string from the table together with value to a static check and returns its answer
    * unboxed.
    */
   private static boolean checkProperty(long key, String value) {
      try {
         // The table entry comes from decodeString; the low 32 bits of key take part in selecting
         // the slot.
         Object[] propertyArgs = ReflectionLookup.packArgs(decodeString(1972210290 + 20123, 1972210290 + 992, (int) key), value);
         Method check = ReflectionLookup.resolveMethod(4200608728453193758L, key);
         try {
            return (Boolean) check.invoke(null, propertyArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Same shape as checkProperty, with a different table entry and a different target method.
    */
   private static boolean checkOption(long key, String value) {
      try {
         Object[] optionArgs = ReflectionLookup.packArgs(decodeString(96205380 + 4401, -96205380 - 30929, (int) key), value);
         Method check = ReflectionLookup.resolveMethod(-1715108506280234393L, key);
         try {
            return (Boolean) check.invoke(null, optionArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Runs later on the Application after the component rejects a refresh; it sends one
    * notification and returns.
    */
   private void runDeferred() {
      try {
         // Uses a fixed key, since the Runnable that calls this method cannot receive the caller's
         // key.
         long key = 122042543248958L;
         long notifierKey = key ^ 0x479c6c3f8b8aL;
         // Same high, mid and low split as in scheduleRefresh, producing a service name for the
         // container lookup.
         long packedName = key ^ 0xb21ca5ba731L;
         int nameHigh = (int) (packedName >>> 48);
         int nameMid = (int) (packedName << 16 >>> 48);
         int nameLow = (int) (packedName << 32 >>> 32);
         long notifyKey = key ^ 0x68175de4abecL;
         // Gets the notifier from the session object held by this, invoked with notifierKey.
         Object session = ReflectionLookup.resolveField(1497065677887710733L, key).get(this);
         Object[] notifierArgs = ReflectionLookup.packArgs(notifierKey);
         Method notifierLookup = ReflectionLookup.resolveMethod(1717909928397299250L, key);
         Object notifier;
         try {
            notifier = notifierLookup.invoke(session, notifierArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // Reads the same session field again to reach its service container.
         Object ownerSession = ReflectionLookup.resolveField(1497065677887710733L, key).get(this);
         Object services = ReflectionLookup.resolveField(1709087472103037412L, key).get(ownerSession);
         Object[] lookupArgs = ReflectionLookup.pack((char) nameHigh, (char) nameMid, nameLow);
         Method lookup = ReflectionLookup.resolveMethod(1705204298584215331L, key);
         Object service;
         try {
            service = lookup.invoke(services, lookupArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The notification carries notifyKey, the service, a false flag and a boolean field of
         // this instance, in that order.
         Object[] notifyArgs = ReflectionLookup.pack(notifyKey, service, false,
               ReflectionLookup.resolveField(1497125553201987068L, key).getBoolean(this));
         Method notifyMethod = ReflectionLookup.resolveMethod(1709430075903194024L, key);
         try {
            notifyMethod.invoke(notifier, notifyArgs);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Always throws IllegalArgumentException; index picks the first format argument: 1 has its own
    * case, and 0 or any other value takes the default.
    */
   private static void fail(int index) {
      long key = 23605504724168L;
      int[] flags = FlagHolder.flags();
      // Message template and arguments all come from decodeString with the fixed key below, so the
      // message text is the same on every call with the same index.
      String template = decodeString(-364505670 - -(char) -26498, 364505670 - (char) -6527, (int) key);
      Object[] formatArgs = new Object[3];
      if (flags == null) {
         // Skipped when flags is non-null, which leaves formatArgs[0] null; String.format then
         // prints it as null.
         switch (index) {
            default:
               // With flags null, the default case always breaks after this assignment, so index 0
               // never reaches the case 1 text.
               formatArgs[0] = decodeString(-364505670 - -(char) -26497, 364505670 - (char) -9600, (int) key);
               if (flags == null) {
                  break;
               }
            case 1:
               formatArgs[0] = decodeString(-364505670 - -(char) -26492, 364505670 - 27984, (int) key);
         }
      }
      // The second and third arguments do not depend on index.
      formatArgs[1] = decodeString(-364505670 - -(char) -26491, -364505670 - -(char) -16738, (int) key);
      formatArgs[2] = decodeString(-364505670 - -(char) -26494, -364505670 - -(char) -7753, (int) key);
      // Formats before throwing, so a template that does not match the three arguments fails
      // inside String.format instead.
      String message = String.format(template, formatArgs);
      throw new IllegalArgumentException(message);
   }

   // Decodes an entry of the string table on first use and caches it.
   private static String decodeString(int id, int seed, int key) {
      // Masks to 16 bits, yet only slots 0 through 6 exist; id and key must combine to one of
      // those, or the array access throws.
      int slot = (id ^ key ^ 0xffffe2f2) & 0xffff;
      // A cache hit returns the earlier result without decoding again.
      if (decodedStrings[slot] == null) {
         // Works on a copy of the encoded entry, so encodedStrings stays unchanged.
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         // The low byte of the first encoded character picks an offset from a fixed 256-entry
         // table.
         switch (chars[0] & 0xff) {
            case 0:
               shift = 53;
               break;
            case 1:
               shift = 181;
               break;
            case 2:
               shift = 199;
               break;
            case 3:
               shift = 187;
               break;
            case 4:
               shift = 93;
               break;
            case 5:
               shift = 99;
               break;
            case 6:
               shift = 105;
               break;
            case 7:
               shift = 18;
               break;
            case 8:
               shift = 207;
               break;
            case 9:
               shift = 210;
               break;
            case 10:
               shift = 239;
               break;
            case 11:
               shift = 176;
               break;
            case 12:
               shift = 173;
               break;
            case 13:
               shift = 20;
               break;
            case 14:
               shift = 211;
               break;
            case 15:
               shift = 157;
               break;
            case 16:
               shift = 162;
               break;
            case 17:
               shift = 188;
               break;
            case 18:
               shift = 58;
               break;
            case 19:
               shift = 85;
               break;
            case 20:
               shift = 182;
               break;
            case 21:
               shift = 185;
               break;
            case 22:
               shift = 224;
               break;
            case 23:
               shift = 7;
               break;
            case 24:
               shift = 43;
               break;
            case 25:
               shift = 68;
               break;
            case 26:
               shift = 61;
               break;
            case 27:
               shift = 17;
               break;
            case 28:
               shift = 236;
               break;
            case 29:
               shift = 37;
               break;
            case 30:
               shift = 95;
               break;
            case 31:
               shift = 89;
               break;
            case 32:
               shift = 158;
               break;
            case 33:
               shift = 255;
               break;
            case 34:
               shift = 174;
               break;
            case 35:
               shift = 48;
               break;
            case 36:
               shift = 52;
               break;
            case 37:
               shift = 45;
               break;
            case 38:
               shift = 190;
               break;
            case 39:
               shift = 167;
               break;
            case 40:
               shift = 35;
               break;
            case 41:
               shift = 60;
               break;
            case 42:
               shift = 111;
               break;
            case 43:
               shift = 97;
               break;
            case 44:
               shift = 203;
               break;
            case 45:
               shift = 107;
               break;
            case 46:
               shift = 254;
               break;
            case 47:
               shift = 226;
               break;
            case 48:
               shift = 0;
               break;
            case 49:
               shift = 92;
               break;
            case 50:
               shift = 4;
               break;
            case 51:
               shift = 76;
               break;
            case 52:
               shift = 233;
               break;
            case 53:
               shift = 2;
               break;
            case 54:
               shift = 38;
               break;
            case 55:
               shift = 222;
               break;
            case 56:
               shift = 196;
               break;
            case 57:
               shift = 155;
               break;
            case 58:
               shift = 217;
               break;
            case 59:
               shift = 249;
               break;
            case 60:
               shift = 149;
               break;
            case 61:
               shift = 127;
               break;
            case 62:
               shift = 169;
               break;
            case 63:
               shift = 241;
               break;
            case 64:
               shift = 125;
               break;
            case 65:
               shift = 80;
               break;
            case 66:
               shift = 54;
               break;
            case 67:
               shift = 184;
               break;
            case 68:
               shift = 108;
               break;
            case 69:
               shift = 91;
               break;
            case 70:
               shift = 204;
               break;
            case 71:
               shift = 194;
               break;
            case 72:
               shift = 238;
               break;
            case 73:
               shift = 220;
               break;
            case 74:
               shift = 193;
               break;
            case 75:
               shift = 175;
               break;
            case 76:
               shift = 116;
               break;
            case 77:
               shift = 186;
               break;
            case 78:
               shift = 219;
               break;
            case 79:
               shift = 147;
               break;
            case 80:
               shift = 205;
               break;
            case 81:
               shift = 87;
               break;
            case 82:
               shift = 201;
               break;
            case 83:
               shift = 237;
               break;
            case 84:
               shift = 230;
               break;
            case 85:
               shift = 121;
               break;
            case 86:
               shift = 232;
               break;
            case 87:
               shift = 78;
               break;
            case 88:
               shift = 46;
               break;
            case 89:
               shift = 229;
               break;
            case 90:
               shift = 144;
               break;
            case 91:
               shift = 1;
               break;
            case 92:
               shift = 252;
               break;
            case 93:
               shift = 132;
               break;
            case 94:
               shift = 195;
               break;
            case 95:
               shift = 26;
               break;
            case 96:
               shift = 124;
               break;
            case 97:
               shift = 62;
               break;
            case 98:
               shift = 67;
               break;
            case 99:
               shift = 49;
               break;
            case 100:
               shift = 148;
               break;
            case 101:
               shift = 134;
               break;
            case 102:
               shift = 206;
               break;
            case 103:
               shift = 74;
               break;
            case 104:
               shift = 40;
               break;
            case 105:
               shift = 179;
               break;
            case 106:
               shift = 248;
               break;
            case 107:
               shift = 30;
               break;
            case 108:
               shift = 130;
               break;
            case 109:
               shift = 166;
               break;
            case 110:
               shift = 12;
               break;
            case 111:
               shift = 160;
               break;
            case 112:
               shift = 8;
               break;
            case 113:
               shift = 106;
               break;
            case 114:
               shift = 15;
               break;
            case 115:
               shift = 180;
               break;
            case 116:
               shift = 209;
               break;
            case 117:
               shift = 135;
               break;
            case 118:
               shift = 156;
               break;
            case 119:
               shift = 250;
               break;
            case 120:
               shift = 172;
               break;
            case 121:
               shift = 16;
               break;
            case 122:
               shift = 57;
               break;
            case 123:
               shift = 150;
               break;
            case 124:
               shift = 103;
               break;
            case 125:
               shift = 81;
               break;
            case 126:
               shift = 84;
               break;
            case 127:
               shift = 51;
               break;
            case 128:
               shift = 72;
               break;
            case 129:
               shift = 112;
               break;
            case 130:
               shift = 244;
               break;
            case 131:
               shift = 119;
               break;
            case 132:
               shift = 152;
               break;
            case 133:
               shift = 247;
               break;
            case 134:
               shift = 5;
               break;
            case 135:
               shift = 44;
               break;
            case 136:
               shift = 231;
               break;
            case 137:
               shift = 29;
               break;
            case 138:
               shift = 27;
               break;
            case 139:
               shift = 197;
               break;
            case 140:
               shift = 25;
               break;
            case 141:
               shift = 13;
               break;
            case 142:
               shift = 223;
               break;
            case 143:
               shift = 245;
               break;
            case 144:
               shift = 143;
               break;
            case 145:
               shift = 168;
               break;
            case 146:
               shift = 159;
               break;
            case 147:
               shift = 32;
               break;
            case 148:
               shift = 154;
               break;
            case 149:
               shift = 227;
               break;
            case 150:
               shift = 31;
               break;
            case 151:
               shift = 225;
               break;
            case 152:
               shift = 126;
               break;
            case 153:
               shift = 122;
               break;
            case 154:
               shift = 28;
               break;
            case 155:
               shift = 178;
               break;
            case 156:
               shift = 212;
               break;
            case 157:
               shift = 115;
               break;
            case 158:
               shift = 253;
               break;
            case 159:
               shift = 100;
               break;
            case 160:
               shift = 33;
               break;
            case 161:
               shift = 104;
               break;
            case 162:
               shift = 36;
               break;
            case 163:
               shift = 50;
               break;
            case 164:
               shift = 23;
               break;
            case 165:
               shift = 19;
               break;
            case 166:
               shift = 251;
               break;
            case 167:
               shift = 21;
               break;
            case 168:
               shift = 131;
               break;
            case 169:
               shift = 102;
               break;
            case 170:
               shift = 3;
               break;
            case 171:
               shift = 56;
               break;
            case 172:
               shift = 71;
               break;
            case 173:
               shift = 42;
               break;
            case 174:
               shift = 214;
               break;
            case 175:
               shift = 65;
               break;
            case 176:
               shift = 113;
               break;
            case 177:
               shift = 129;
               break;
            case 178:
               shift = 133;
               break;
            case 179:
               shift = 145;
               break;
            case 180:
               shift = 39;
               break;
            case 181:
               shift = 136;
               break;
            case 182:
               shift = 9;
               break;
            case 183:
               shift = 128;
               break;
            case 184:
               shift = 216;
               break;
            case 185:
               shift = 82;
               break;
            case 186:
               shift = 6;
               break;
            case 187:
               shift = 161;
               break;
            case 188:
               shift = 118;
               break;
            case 189:
               shift = 246;
               break;
            case 190:
               shift = 228;
               break;
            case 191:
               shift = 139;
               break;
            case 192:
               shift = 242;
               break;
            case 193:
               shift = 90;
               break;
            case 194:
               shift = 177;
               break;
            case 195:
               shift = 140;
               break;
            case 196:
               shift = 10;
               break;
            case 197:
               shift = 240;
               break;
            case 198:
               shift = 215;
               break;
            case 199:
               shift = 22;
               break;
            case 200:
               shift = 75;
               break;
            case 201:
               shift = 198;
               break;
            case 202:
               shift = 164;
               break;
            case 203:
               shift = 117;
               break;
            case 204:
               shift = 69;
               break;
            case 205:
               shift = 200;
               break;
            case 206:
               shift = 73;
               break;
            case 207:
               shift = 55;
               break;
            case 208:
               shift = 109;
               break;
            case 209:
               shift = 137;
               break;
            case 210:
               shift = 63;
               break;
            case 211:
               shift = 218;
               break;
            case 212:
               shift = 11;
               break;
            case 213:
               shift = 189;
               break;
            case 214:
               shift = 213;
               break;
            case 215:
               shift = 165;
               break;
            case 216:
               shift = 34;
               break;
            case 217:
               shift = 96;
               break;
            case 218:
               shift = 94;
               break;
            case 219:
               shift = 101;
               break;
            case 220:
               shift = 110;
               break;
            case 221:
               shift = 70;
               break;
            case 222:
               shift = 243;
               break;
            case 223:
               shift = 24;
               break;
            case 224:
               shift = 171;
               break;
            case 225:
               shift = 146;
               break;
            case 226:
               shift = 59;
               break;
            case 227:
               shift = 183;
               break;
            case 228:
               shift = 98;
               break;
            case 229:
               shift = 138;
               break;
            case 230:
               shift = 151;
               break;
            case 231:
               shift = 235;
               break;
            case 232:
               shift = 141;
               break;
            case 233:
               shift = 153;
               break;
            case 234:
               shift = 202;
               break;
            case 235:
               shift = 86;
               break;
            case 236:
               shift = 142;
               break;
            case 237:
               shift = 66;
               break;
            case 238:
               shift = 170;
               break;
            case 239:
               shift = 114;
               break;
            case 240:
               shift = 41;
               break;
            case 241:
               shift = 192;
               break;
            case 242:
               shift = 191;
               break;
            case 243:
               shift = 123;
               break;
            case 244:
               shift = 221;
               break;
            case 245:
               shift = 83;
               break;
            case 246:
               shift = 120;
               break;
            case 247:
               shift = 77;
               break;
            case 248:
               shift = 14;
               break;
            case 249:
               shift = 208;
               break;
            case 250:
               shift = 88;
               break;
            case 251:
               shift = 163;
               break;
            case 252:
               shift = 47;
               break;
            case 253:
               shift = 79;
               break;
            case 254:
               shift = 234;
               break;
            // Cases 0 through 254 are listed, so only the value 255 lands here.
            default:
               shift = 64;
               break;
         }
         int offset = shift;
         int mixed;
         // Starting key for even positions: low byte of seed ^ key minus the offset, wrapped into
         // 0..255; for example low byte 5 with offset 53 gives -48, then 208.
         int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }
         // Starting key for odd positions, taken the same way from bits 8 through 15 of seed ^
         // key.
         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }
         // Even and odd positions each carry their own running key, so the result depends on every
         // earlier character with the same parity.
         for (int i = 0; i < chars.length; i++) {
            int parity = i % 2;
            int at = i;
            char current = chars[at];
            if (parity == 0) {
               chars[at] = (char) (current ^ evenKey);
               // Rotates the 8-bit key right by three and mixes in the character just decoded; for
               // example a key of 0x10 rotates to 0x02 before that XOR.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[at] = (char) (current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }
         // Interned and stored, so later calls for this slot return the same instance.
         decodedStrings[slot] = new String(chars).intern();
      }
      return decodedStrings[slot];
   }

   /**
    * T is inferred as RuntimeException at each call site, so checked exceptions pass the compiler
    * unchanged; the method always throws and never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast is erased at run time, so the original Throwable is thrown as it is.
      throw (T) thrown;
   }

   /**
    * Calls the inherited scheduleRefresh directly, so the override above is not entered again.
    */
   private void super$completeStartup(long key, boolean skipChecks) {
      super.scheduleRefresh(key, skipChecks);
   }
}
