/*
 * Runs the follow-up work after a license ticket request. It reads the current session from a Ref,
 * may ask for a fresh ticket, and builds a message text that depends on the session's subtype. It
 * then hands the ticket to the owning LeafNode, posts or expires an IDE notification, or shows a
 * status through a StatusReporter. Fields and methods are reached through ReflectionLookup handles
 * named by long constants, and each call gets key arguments derived by XOR from a per-method seed.
 * Every reflective method call unwraps InvocationTargetException, and any Throwable leaves through
 * sneakyThrow without being wrapped.
 */
package com.intellij.ide.codewithme;

import com.intellij.account.core.errors.AuthException;
import com.intellij.ide.licensing.MessagePool;
import com.intellij.ide.consent.TaskCallback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.digest.model.NamedValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Implements TaskCallback with two entry points: obtainTicket, which works from a fixed seed, and
 * notifyFailure, which rebuilds its seed from a char, char, int triple passed in by the caller.
 */
class TicketRequester implements TaskCallback {
  final LeafNode owner;
  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;
  final Ref newLicenseRef;
  /**
   * Masked chunks unpacked once by the static initializer; decodeString reads from this array by
   * index and never writes to it.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazy cache parallel to ENCODED_STRINGS: a null slot means not yet decoded, and a filled slot
   * is returned as is on every later call for that index.
   */
  private static final String[] DECODED_STRINGS;

  /**
   * Stores the five arguments as given, with no null checks and no copies of the Ref objects.
   */
  TicketRequester(LeafNode owner, Ref ref, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.owner = owner;
    this.errorRef = ref;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  @Override
  public void obtainTicket(Application application) {
    try {
      // Members are reached reflectively; each target takes a trailing key derived from the seed.
      long seed = 124458943459942L;
      // Each key is the seed XORed with its own constant, so changing the seed changes every
      // derived key at once.
      long requestKey = seed ^ 0x72331909ccfL;
      long describeKey = seed ^ 0x551c573bd87L;
      long messageKey = seed ^ 0x77071b7ce873L;
      long detailsKey = seed ^ 0x61c1c6285a65L;
      // Splits a 64-bit key into a triple: the top 16 bits, bits 32 to 47, and the low 32 bits.
      // For 0x0001000200000003 this gives 1, 2 and 3, and notifyFailure rebuilds a long from such
      // a triple the same way.
      int detailsKeyHigh = (int) (detailsKey >>> 48);
      int detailsKeyMiddle = (int) (detailsKey << 16 >>> 48);
      int detailsKeyLow = (int) (detailsKey << 32 >>> 32);
      long formatKey = seed ^ 0x18d491478c57L;
      long checkKey = seed ^ 0x319d393646beL;
      long applyKey = seed ^ 0x1b885d851ef4L;
      long resetKey = seed ^ 0x3eeab96e5edbL;
      long storeKey = seed ^ 0x5946477f7711L;
      long notifyKey = seed ^ 0x3ce2c96da363L;
      long expireKey = seed ^ 0x254a96440332L;
      int expireKeyHigh = (int) (expireKey >>> 48);
      int expireKeyMiddle = (int) (expireKey << 16 >>> 48);
      int expireKeyLow = (int) (expireKey << 32 >>> 32);
      long suppressKey = seed ^ 0x291eb38e46fcL;
      long messagesKey = seed ^ 0x4dafd0b62852L;
      int messagesKeyHigh = (int) (messagesKey >>> 48);
      int messagesKeyMiddle = (int) (messagesKey << 16 >>> 48);
      int messagesKeyLow = (int) (messagesKey << 32 >>> 32);
      long showKey = seed ^ 0x23c8a2fbe0afL;
      int showKeyHigh = (int) (showKey >>> 48);
      int showKeyMiddle = (int) (showKey << 16 >>> 48);
      int showKeyLow = (int) (showKey << 32 >>> 32);
      long firstValueKey = seed ^ 0x3509993678c2L;
      int firstValueKeyHigh = (int) (firstValueKey >>> 48);
      int firstValueKeyMiddle = (int) (firstValueKey << 16 >>> 48);
      int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
      long secondValueKey = seed ^ 0x18b360ae4f36L;
      long updateKey = seed ^ 0x6043fe7c8dedL;

      // Reads an object from this instance, then a state object from that object, and calls a
      // method on the state with false before any session work. The first handle is the same one
      // later cast to LeafNode.
      Object ownerObject = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
      Object ownerState = ReflectionLookup.resolveField(3713957531214734041L, seed).get(ownerObject);
      Object[] stateArgs = ReflectionLookup.packArgs(false);
      Method stateMethod = ReflectionLookup.resolveMethod(3739176070845892589L, seed);
      try {
        stateMethod.invoke(ownerState, stateArgs);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception keeps the real cause instead of the reflection wrapper.
        // The same pattern follows every invoke in this class.
        throw e.getTargetException();
      }

      // The session is whatever the Ref currently holds and may be null. A null session matches
      // none of the instanceof branches below, so its text stays null.
      Session session = (Session)((Ref)ReflectionLookup.resolveField(3584487913190925532L, seed).get(this)).get();
      String text = null;
      boolean allowReuse = ReflectionLookup.resolveField(3584688241667208253L, seed).getBoolean(this);
      // A fresh ticket is requested only when the boolean field is true and the session is
      // Licensed or FailedSession. PendingSession, DeniedSession and null go straight to building
      // text.
      if (allowReuse && (session instanceof Licensed || session instanceof FailedSession)) {
        Ticket newTicket = null;
        String reason = null;
        try {
          Object requester = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
          Object[] requestArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(3584595608970168675L, seed).get(this), requestKey);
          Method requestMethod = ReflectionLookup.resolveMethod(3716599868406648517L, seed);
          try {
            newTicket = (Ticket)requestMethod.invoke(requester, requestArgs);
          } catch (InvocationTargetException e) {
            // Unwrapping here is what lets the ProxyException and TicketException handlers below
            // match the exception thrown by the request method itself.
            throw e.getTargetException();
          }
        } catch (ProxyException proxyException) {
          // A proxy failure supplies its reason through a no-argument reflective method, while a
          // TicketException supplies its message. In both cases newTicket stays null.
          Object[] reasonArgs = ReflectionLookup.packArgs();
          Method reasonMethod = ReflectionLookup.resolveMethod(3584844845485872521L, seed);
          try {
            reason = (String)reasonMethod.invoke(proxyException, reasonArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (TicketException ticketException) {
          reason = ticketException.getMessage();
        }

        ((Ref)ReflectionLookup.resolveField(3584761263024616398L, seed).get(this)).set(newTicket);
        // The Ref has just been set to the request result, so a failed request clears any ticket
        // stored there before. For a Licensed session the failure reason goes into the text, while
        // a FailedSession falls through to its own branch below.
        if (newTicket == null && session instanceof Licensed) {
          Object[] describeArgs = ReflectionLookup.pack(describeKey, session, reason);
          Method describeMethod = ReflectionLookup.resolveMethod(3716871108226245890L, seed);
          try {
            text = (String)describeMethod.invoke(null, describeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Text is still null when no request ran, when a ticket was obtained, when the session was
      // FailedSession, or when describe returned null. The session subtype then picks how the text
      // is built.
      if (text == null) {
        if (session instanceof Licensed) {
          // The same static describe call as in the request step, but with a null reason because
          // no request failure is known on this path.
          Object[] describeArgs = ReflectionLookup.pack(describeKey, session, null);
          Method describeMethod = ReflectionLookup.resolveMethod(3716871108226245890L, seed);
          try {
            text = (String)describeMethod.invoke(null, describeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (session instanceof PendingSession) {
          // Fetches a message object for a decoded key through a static method, then passes it as
          // the reason to the same describe call used for Licensed sessions.
          Object[] messageArgs = ReflectionLookup.pack(decodeString(618781470 + (char) -17269,
                                                                    618781470 + (char) -4326, (int) seed), messageKey, new Object[0]);
          Method messageMethod = ReflectionLookup.resolveMethod(3675632695813176066L, seed);
          Object message;
          try {
            message = messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] describeArgs = ReflectionLookup.pack(describeKey, session, message);
          Method describeMethod = ReflectionLookup.resolveMethod(3716871108226245890L, seed);
          try {
            text = (String)describeMethod.invoke(null, describeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (session instanceof DeniedSession) {
          // The same two steps as the PendingSession branch, with a different decoded key.
          Object[] messageArgs = ReflectionLookup.pack(decodeString(618781470 + (char) -17270,
                                                                    -618912540 - -(char) -1039, (int) seed), messageKey, new Object[0]);
          Method messageMethod = ReflectionLookup.resolveMethod(3675632695813176066L, seed);
          Object message;
          try {
            message = messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] describeArgs = ReflectionLookup.pack(describeKey, session, message);
          Method describeMethod = ReflectionLookup.resolveMethod(3716871108226245890L, seed);
          try {
            text = (String)describeMethod.invoke(null, describeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (session instanceof FailedSession) {
          // A FailedSession combines its own message with a details value read from it. Both go to
          // a static formatting method, so this branch does not use the describe call.
          FailedSession ws = (FailedSession)session;
          String message = ws.getMessage();
          Object[] detailsArgs = ReflectionLookup.pack((char) detailsKeyHigh, (char) detailsKeyMiddle, detailsKeyLow);
          Method detailsMethod = ReflectionLookup.resolveMethod(3717476515781543179L, seed);
          Object details;
          try {
            details = detailsMethod.invoke(ws, detailsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ReflectionLookup.pack(formatKey, message, details);
          Method formatMethod = ReflectionLookup.resolveMethod(3583842821747995322L, seed);
          try {
            text = (String)formatMethod.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Reads back the Ref written during the request step. It holds the fresh ticket, null after
      // a failed request, or whatever it held before when no request ran.
      Ticket ticket = (Ticket)((Ref)ReflectionLookup.resolveField(3584761263024616398L, seed).get(this)).get();

      // The active check on the LeafNode picks between two paths: an inactive owner gets only the
      // update step, while an active owner gets the full apply and report sequence.
      LeafNode node = (LeafNode)ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
      Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
      Method checkMethod = ReflectionLookup.resolveMethod(3583802443530381424L, seed);
      boolean active;
      try {
        active = (Boolean)checkMethod.invoke(node, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!active) {
        // With no ticket there is nothing to forward, so an inactive owner returns without any
        // notification or status display.
        if (ticket == null) {
          return;
        }

        // Two values read from the ticket are passed together to an update method on the owner.
        // notifyFailure runs the same three calls.
        Object updateTarget = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
        Object[] firstValueArgs = ReflectionLookup.pack((char) firstValueKeyHigh, (char) firstValueKeyMiddle, firstValueKeyLow);
        Method firstValueMethod = ReflectionLookup.resolveMethod(3716878797453527563L, seed);
        Object firstValue;
        try {
          firstValue = firstValueMethod.invoke(ticket, firstValueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondValueArgs = ReflectionLookup.packArgs(secondValueKey);
        Method secondValueMethod = ReflectionLookup.resolveMethod(3717121485848705514L, seed);
        Object secondValue;
        try {
          secondValue = secondValueMethod.invoke(ticket, secondValueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] updateArgs = ReflectionLookup.pack(firstValue, secondValue, updateKey);
        Method updateMethod = ReflectionLookup.resolveMethod(3719571915368531615L, seed);
        try {
          updateMethod.invoke(updateTarget, updateArgs);
          // Returning inside the try ends the inactive path once the update succeeds, so nothing
          // below runs for it.
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The ticket is applied to the owner even when it is null, before the reporter is reset and
      // the title is fetched.
      Object applyTarget = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
      Object[] applyArgs = ReflectionLookup.packArgs(ticket, applyKey);
      Method applyMethod = ReflectionLookup.resolveMethod(3729565347517143969L, seed);
      try {
        applyMethod.invoke(applyTarget, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Re-reads the owner through the handle instead of reusing the earlier local, so the
      // reporter comes from whatever the field holds after apply ran.
      node = (LeafNode)ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);

      Object reporter = ReflectionLookup.resolveField(3714631983866714595L, seed).get(node);
      // Resets the reporter held by the owner before either the notification step or the status
      // display runs.
      Object[] resetArgs = ReflectionLookup.packArgs(resetKey);
      Method resetMethod = ReflectionLookup.resolveMethod(3733192556330501630L, seed);
      try {
        resetMethod.invoke(reporter, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The title comes from the same static message method and messageKey as the session
      // messages. It is used both for posting and for matching notifications to expire.
      Object[] titleArgs = ReflectionLookup.pack(decodeString(618781470 + (char) -17267,
                                                              -618781470 + -(char) -17705, (int) seed), messageKey, new Object[0]);
      Method titleMethod = ReflectionLookup.resolveMethod(3675632695813176066L, seed);
      String title;
      try {
        title = (String)titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a ticket, the result is stored on the owner and reported through notifications.
      // Without one, control falls through to the status display below.
      if (ticket != null) {
        Object storeTarget = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
        Object[] storeArgs = ReflectionLookup.packArgs(ticket, storeKey);
        Method storeMethod = ReflectionLookup.resolveMethod(3715510507617746549L, seed);
        try {
          storeMethod.invoke(storeTarget, storeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The posted notification and the expire filter both use ERROR, so expiry only matches
        // notifications of the same type this code posts.
        NotificationType notificationType = NotificationType.ERROR;
        // A FailedSession's text is not posted here, and a null session instead clears earlier
        // notifications whose type and title match. Other combinations, such as a non-null session
        // with no text, post nothing.
        if (text != null && !(session instanceof FailedSession)) {
          Object[] notifyArgs = ReflectionLookup.packArgs(notifyKey, title, text, notificationType);
          Method notifyMethod = ReflectionLookup.resolveMethod(3505182207949976545L, seed);
          try {
            notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (session == null) {
          // The lambda captures the type and title, so each candidate notification is tested
          // against them by matchesNotification.
          Object[] expireArgs = ReflectionLookup.packArgs((char) expireKeyHigh,
                                                      (Predicate<Notification>)(notification -> matchesNotification(notificationType, title, notification)),
                                                      (char) expireKeyMiddle, expireKeyLow);
          Method expireMethod = ReflectionLookup.resolveMethod(3477584027368414668L, seed);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Returning here means the status display below is reached only when there is no ticket.
        return;
      }

      LeafNode current = (LeafNode)ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
      // If the field read through this handle holds a Host, a true result from its check stops
      // here with nothing shown. Any other value of that field goes straight on to the display.
      if (ReflectionLookup.resolveField(3714709066596135816L, seed).get(current) instanceof Host) {
        current = (LeafNode)ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
        Host question = (Host)ReflectionLookup.resolveField(3714709066596135816L, seed).get(current);
        Object[] suppressArgs = ReflectionLookup.packArgs(suppressKey);
        Method suppressMethod = ReflectionLookup.resolveMethod(3584012635818816630L, seed);
        boolean suppressed;
        try {
          suppressed = (Boolean)suppressMethod.invoke(question, suppressArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (suppressed) {
          return;
        }
      }
      current = (LeafNode)ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);

      // Collects the status reporter, a MessagePool taken from the same field checked above, and
      // an optional notice before showing them together.
      StatusReporter statusReporter = (StatusReporter)ReflectionLookup.resolveField(3714631983866714595L, seed).get(current);
      Object questionOwner = ReflectionLookup.resolveField(3584544789307479335L, seed).get(this);
      Object questionHolder = ReflectionLookup.resolveField(3714709066596135816L, seed).get(questionOwner);
      Object[] messagesArgs = ReflectionLookup.pack((char) messagesKeyHigh, (char) messagesKeyMiddle, messagesKeyLow);
      Method messagesMethod = ReflectionLookup.resolveMethod(3680389940151518555L, seed);
      MessagePool messagePool;
      try {
        messagePool = (MessagePool)messagesMethod.invoke(questionHolder, messagesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The notice pairs the title with the text. It is null when no text was built, for example
      // for a null session.
      NamedValue notice = text != null ? new NamedValue<>(title, text) : null;

      // The Application passed to obtainTicket is forwarded here, between the two char parts and
      // the int part of the show key.
      Object[] showArgs = ReflectionLookup.packArgs((char) showKeyHigh, (char) showKeyMiddle,
                                                application, messagePool, notice, showKeyLow);
      Method showMethod = ReflectionLookup.resolveMethod(3726586843302792306L, seed);
      try {
        showMethod.invoke(statusReporter, showArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any Throwable, checked ones included, leaves unchanged through sneakyThrow, so callers see
      // the original exception type although the method declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds its seed from the triple and calls the owner's state method with false, as
   * obtainTicket does. It then forwards two values from the current ticket to an update method,
   * with the target chosen by the middle key part.
   */
  @Override
  public void notifyFailure(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // Inverse of the split in obtainTicket: the high char fills bits 48 to 63 and the middle
      // char bits 32 to 47. The shift left then right by 32 clears the sign extension of keyLow,
      // so a keyLow of -1 contributes 0xFFFFFFFF and not all ones.
      long seed = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long firstValueKey = seed ^ 0x3cd738b69374L;
      int firstValueKeyHigh = (int) (firstValueKey >>> 48);
      int firstValueKeyMiddle = (int) (firstValueKey << 16 >>> 48);
      int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
      long secondValueKey = seed ^ 0x116dc12ea480L;
      long updateKey = seed ^ 0x699d5ffc665bL;

      Object ownerObject = ReflectionLookup.resolveField(-2735701889891516783L, seed).get(this);
      Object ownerState = ReflectionLookup.resolveField(-2865228977844254353L, seed).get(ownerObject);
      Object[] stateArgs = ReflectionLookup.packArgs(false);
      Method stateMethod = ReflectionLookup.resolveMethod(-2859168877514199973L, seed);
      try {
        stateMethod.invoke(ownerState, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The ticket is whatever the Ref holds at the time of this callback and may be null.
      Ticket ticket = (Ticket)((Ref)ReflectionLookup.resolveField(-2735469762125932424L, seed).get(this)).get();
      try {
        Object updateTarget = ticket;
        // A nonzero middle key part makes the owner the update target, and returns early when
        // there is no ticket. A zero middle part keeps the ticket itself as the target.
        if (keyMiddle > '\0') {
          if (updateTarget == null) {
            return;
          }
          updateTarget = ReflectionLookup.resolveField(-2735701889891516783L, seed).get(this);
        }

        // The two values are read from the ticket in both cases; only the object that receives the
        // update changes.
        Object[] firstValueArgs = ReflectionLookup.pack((char) firstValueKeyHigh, (char) firstValueKeyMiddle, firstValueKeyLow);
        Method firstValueMethod = ReflectionLookup.resolveMethod(-2872443013028191811L, seed);
        Object firstValue;
        try {
          firstValue = firstValueMethod.invoke(ticket, firstValueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondValueArgs = ReflectionLookup.packArgs(secondValueKey);
        Method secondValueMethod = ReflectionLookup.resolveMethod(-2872215112188751268L, seed);
        Object secondValue;
        try {
          secondValue = secondValueMethod.invoke(ticket, secondValueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] updateArgs = ReflectionLookup.pack(firstValue, secondValue, updateKey);
        Method updateMethod = ReflectionLookup.resolveMethod(-2870874142497870551L, seed);
        try {
          updateMethod.invoke(updateTarget, updateArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (AuthException e) {
        // An AuthException goes through unwrapException, which returns it unchanged, and is then
        // rethrown by the outer handler.
        throw unwrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Filter used when expiring notifications. A type mismatch rejects at once; otherwise a static
   * two-argument method compares the expected title with the notification's title, and its Boolean
   * result decides.
   */
  private static boolean matchesNotification(NotificationType notificationType, String title, Notification notification) {
    try {
      // Fixed seed used only for this method's handle lookup.
      long seed = 53247000077863L;
      if (notificationType != notification.getType()) {
        return false;
      }
      Object[] titleArgs = ReflectionLookup.packArgs(title, notification.getTitle());
      Method titleMethod = ReflectionLookup.resolveMethod(7463497453353827782L, seed);
      boolean matches;
      try {
        matches = (Boolean)titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return matches;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the same Exception it receives, so the type that gets thrown is not changed.
   */
  private static Exception unwrapException(Exception e) {
    return e;
  }

  // Decodes the packed string at the slot selected by the arguments and caches the result.
  private static String decodeString(int slot, int salt, int seed) {
    // Folds slot and seed into a 16-bit index. The salt does not affect which slot is read, only
    // the keys used to decode it.
    int index = (slot ^ seed ^ 0xffffa5cf) & 0xffff;
    // Decoding happens once per index; later calls return the cached interned string.
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int key;
      // The low byte of the first encoded char picks the base key from a fixed table. Values 0 to
      // 254 have their own cases, and 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0:
          key = 157;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 16;
          break;
        case 3:
          key = 163;
          break;
        case 4:
          key = 174;
          break;
        case 5:
          key = 67;
          break;
        case 6:
          key = 78;
          break;
        case 7:
          key = 97;
          break;
        case 8:
          key = 137;
          break;
        case 9:
          key = 253;
          break;
        case 10:
          key = 155;
          break;
        case 11:
          key = 89;
          break;
        case 12:
          key = 135;
          break;
        case 13:
          key = 6;
          break;
        case 14:
          key = 254;
          break;
        case 15:
          key = 167;
          break;
        case 16:
          key = 145;
          break;
        case 17:
          key = 229;
          break;
        case 18:
          key = 250;
          break;
        case 19:
          key = 102;
          break;
        case 20:
          key = 22;
          break;
        case 21:
          key = 142;
          break;
        case 22:
          key = 213;
          break;
        case 23:
          key = 73;
          break;
        case 24:
          key = 131;
          break;
        case 25:
          key = 247;
          break;
        case 26:
          key = 98;
          break;
        case 27:
          key = 10;
          break;
        case 28:
          key = 7;
          break;
        case 29:
          key = 76;
          break;
        case 30:
          key = 72;
          break;
        case 31:
          key = 80;
          break;
        case 32:
          key = 9;
          break;
        case 33:
          key = 209;
          break;
        case 34:
          key = 23;
          break;
        case 35:
          key = 203;
          break;
        case 36:
          key = 146;
          break;
        case 37:
          key = 188;
          break;
        case 38:
          key = 29;
          break;
        case 39:
          key = 114;
          break;
        case 40:
          key = 166;
          break;
        case 41:
          key = 123;
          break;
        case 42:
          key = 168;
          break;
        case 43:
          key = 60;
          break;
        case 44:
          key = 61;
          break;
        case 45:
          key = 18;
          break;
        case 46:
          key = 41;
          break;
        case 47:
          key = 15;
          break;
        case 48:
          key = 90;
          break;
        case 49:
          key = 49;
          break;
        case 50:
          key = 4;
          break;
        case 51:
          key = 194;
          break;
        case 52:
          key = 243;
          break;
        case 53:
          key = 118;
          break;
        case 54:
          key = 47;
          break;
        case 55:
          key = 248;
          break;
        case 56:
          key = 30;
          break;
        case 57:
          key = 52;
          break;
        case 58:
          key = 212;
          break;
        case 59:
          key = 25;
          break;
        case 60:
          key = 206;
          break;
        case 61:
          key = 164;
          break;
        case 62:
          key = 130;
          break;
        case 63:
          key = 249;
          break;
        case 64:
          key = 235;
          break;
        case 65:
          key = 244;
          break;
        case 66:
          key = 191;
          break;
        case 67:
          key = 81;
          break;
        case 68:
          key = 198;
          break;
        case 69:
          key = 57;
          break;
        case 70:
          key = 175;
          break;
        case 71:
          key = 8;
          break;
        case 72:
          key = 3;
          break;
        case 73:
          key = 230;
          break;
        case 74:
          key = 144;
          break;
        case 75:
          key = 48;
          break;
        case 76:
          key = 115;
          break;
        case 77:
          key = 33;
          break;
        case 78:
          key = 179;
          break;
        case 79:
          key = 176;
          break;
        case 80:
          key = 154;
          break;
        case 81:
          key = 65;
          break;
        case 82:
          key = 92;
          break;
        case 83:
          key = 150;
          break;
        case 84:
          key = 83;
          break;
        case 85:
          key = 103;
          break;
        case 86:
          key = 252;
          break;
        case 87:
          key = 70;
          break;
        case 88:
          key = 170;
          break;
        case 89:
          key = 77;
          break;
        case 90:
          key = 165;
          break;
        case 91:
          key = 113;
          break;
        case 92:
          key = 109;
          break;
        case 93:
          key = 178;
          break;
        case 94:
          key = 156;
          break;
        case 95:
          key = 129;
          break;
        case 96:
          key = 31;
          break;
        case 97:
          key = 180;
          break;
        case 98:
          key = 117;
          break;
        case 99:
          key = 26;
          break;
        case 100:
          key = 110;
          break;
        case 101:
          key = 34;
          break;
        case 102:
          key = 101;
          break;
        case 103:
          key = 136;
          break;
        case 104:
          key = 141;
          break;
        case 105:
          key = 185;
          break;
        case 106:
          key = 190;
          break;
        case 107:
          key = 140;
          break;
        case 108:
          key = 111;
          break;
        case 109:
          key = 106;
          break;
        case 110:
          key = 79;
          break;
        case 111:
          key = 238;
          break;
        case 112:
          key = 35;
          break;
        case 113:
          key = 216;
          break;
        case 114:
          key = 162;
          break;
        case 115:
          key = 91;
          break;
        case 116:
          key = 182;
          break;
        case 117:
          key = 82;
          break;
        case 118:
          key = 125;
          break;
        case 119:
          key = 220;
          break;
        case 120:
          key = 219;
          break;
        case 121:
          key = 177;
          break;
        case 122:
          key = 116;
          break;
        case 123:
          key = 88;
          break;
        case 124:
          key = 240;
          break;
        case 125:
          key = 149;
          break;
        case 126:
          key = 53;
          break;
        case 127:
          key = 28;
          break;
        case 128:
          key = 195;
          break;
        case 129:
          key = 20;
          break;
        case 130:
          key = 59;
          break;
        case 131:
          key = 122;
          break;
        case 132:
          key = 5;
          break;
        case 133:
          key = 120;
          break;
        case 134:
          key = 242;
          break;
        case 135:
          key = 207;
          break;
        case 136:
          key = 227;
          break;
        case 137:
          key = 139;
          break;
        case 138:
          key = 2;
          break;
        case 139:
          key = 11;
          break;
        case 140:
          key = 181;
          break;
        case 141:
          key = 225;
          break;
        case 142:
          key = 56;
          break;
        case 143:
          key = 184;
          break;
        case 144:
          key = 50;
          break;
        case 145:
          key = 234;
          break;
        case 146:
          key = 158;
          break;
        case 147:
          key = 38;
          break;
        case 148:
          key = 127;
          break;
        case 149:
          key = 221;
          break;
        case 150:
          key = 138;
          break;
        case 151:
          key = 224;
          break;
        case 152:
          key = 204;
          break;
        case 153:
          key = 46;
          break;
        case 154:
          key = 64;
          break;
        case 155:
          key = 251;
          break;
        case 156:
          key = 241;
          break;
        case 157:
          key = 119;
          break;
        case 158:
          key = 148;
          break;
        case 159:
          key = 151;
          break;
        case 160:
          key = 36;
          break;
        case 161:
          key = 192;
          break;
        case 162:
          key = 43;
          break;
        case 163:
          key = 236;
          break;
        case 164:
          key = 169;
          break;
        case 165:
          key = 45;
          break;
        case 166:
          key = 132;
          break;
        case 167:
          key = 112;
          break;
        case 168:
          key = 75;
          break;
        case 169:
          key = 217;
          break;
        case 170:
          key = 211;
          break;
        case 171:
          key = 32;
          break;
        case 172:
          key = 84;
          break;
        case 173:
          key = 17;
          break;
        case 174:
          key = 68;
          break;
        case 175:
          key = 232;
          break;
        case 176:
          key = 85;
          break;
        case 177:
          key = 197;
          break;
        case 178:
          key = 99;
          break;
        case 179:
          key = 187;
          break;
        case 180:
          key = 40;
          break;
        case 181:
          key = 100;
          break;
        case 182:
          key = 55;
          break;
        case 183:
          key = 124;
          break;
        case 184:
          key = 214;
          break;
        case 185:
          key = 24;
          break;
        case 186:
          key = 173;
          break;
        case 187:
          key = 134;
          break;
        case 188:
          key = 108;
          break;
        case 189:
          key = 13;
          break;
        case 190:
          key = 196;
          break;
        case 191:
          key = 42;
          break;
        case 192:
          key = 87;
          break;
        case 193:
          key = 222;
          break;
        case 194:
          key = 226;
          break;
        case 195:
          key = 54;
          break;
        case 196:
          key = 93;
          break;
        case 197:
          key = 1;
          break;
        case 198:
          key = 239;
          break;
        case 199:
          key = 94;
          break;
        case 200:
          key = 237;
          break;
        case 201:
          key = 143;
          break;
        case 202:
          key = 63;
          break;
        case 203:
          key = 246;
          break;
        case 204:
          key = 27;
          break;
        case 205:
          key = 215;
          break;
        case 206:
          key = 208;
          break;
        case 207:
          key = 233;
          break;
        case 208:
          key = 245;
          break;
        case 209:
          key = 62;
          break;
        case 210:
          key = 86;
          break;
        case 211:
          key = 172;
          break;
        case 212:
          key = 171;
          break;
        case 213:
          key = 74;
          break;
        case 214:
          key = 107;
          break;
        case 215:
          key = 160;
          break;
        case 216:
          key = 205;
          break;
        case 217:
          key = 44;
          break;
        case 218:
          key = 14;
          break;
        case 219:
          key = 183;
          break;
        case 220:
          key = 39;
          break;
        case 221:
          key = 153;
          break;
        case 222:
          key = 199;
          break;
        case 223:
          key = 186;
          break;
        case 224:
          key = 189;
          break;
        case 225:
          key = 96;
          break;
        case 226:
          key = 161;
          break;
        case 227:
          key = 21;
          break;
        case 228:
          key = 152;
          break;
        case 229:
          key = 218;
          break;
        case 230:
          key = 202;
          break;
        case 231:
          key = 255;
          break;
        case 232:
          key = 147;
          break;
        case 233:
          key = 105;
          break;
        case 234:
          key = 58;
          break;
        case 235:
          key = 159;
          break;
        case 236:
          key = 66;
          break;
        case 237:
          key = 193;
          break;
        case 238:
          key = 69;
          break;
        case 239:
          key = 121;
          break;
        case 240:
          key = 223;
          break;
        case 241:
          key = 210;
          break;
        case 242:
          key = 19;
          break;
        case 243:
          key = 228;
          break;
        case 244:
          key = 126;
          break;
        case 245:
          key = 51;
          break;
        case 246:
          key = 104;
          break;
        case 247:
          key = 133;
          break;
        case 248:
          key = 128;
          break;
        case 249:
          key = 12;
          break;
        case 250:
          key = 95;
          break;
        case 251:
          key = 37;
          break;
        case 252:
          key = 200;
          break;
        case 253:
          key = 0;
          break;
        case 254:
          key = 201;
          break;
        default:
          key = 231;
          break;
      }

      // Salt and seed together give two starting keys. The low byte of their XOR minus the base
      // key is used for even positions, and the second byte minus the base key for odd positions.
      int mix = salt ^ seed;
      int evenKey = (mix & 0xff) - key;
      // Adding 256 keeps the key within 0 to 255. For example, a byte of 16 and a base of 20 give
      // -4, which becomes 252.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions run two separate key streams. The first char is decoded like any
      // other, even though it also chose the base key.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          // The next key rotates the current one right by 3 within 8 bits and XORs in the char
          // just decoded, so each key depends on every earlier decoded char of its parity. Before
          // the XOR, rotating 1 gives 32, and the final mask drops bits above 8.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }

      // Interning makes equal decoded strings share one instance, and the cache keeps that
      // instance for later calls.
      DECODED_STRINGS[index] = new String(chars).intern();
    }

    return DECODED_STRINGS[index];
  }

  /**
   * The cast to the type variable is unchecked and erased, so any Throwable, checked or not, is
   * thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(...) to
   * end a path, though the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the length-prefixed chunks of the packed string; each chunk is XOR-masked per position.
  static {
    // Three slots, filled in chunk order; decodeString reads the same positions by index.
    String[] encoded = new String[3];
    int counter = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk length is fixed, and each later length is the char stored right after the
    // previous chunk.
    char chunkLength = 'P';
    int pos = -1;

    while (true) {
      // Incrementing pos first skips the length char before each later chunk, and moves the first
      // chunk's start from -1 to offset 0.
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the positions within a chunk, starting again at 0 for
        // each chunk.
        switch (index % 7) {
          case 0:
            mask = 18;
            break;
          case 1:
            mask = 100;
            break;
          case 2:
            mask = 56;
            break;
          case 3:
            mask = 105;
            break;
          case 4:
            mask = 78;
            break;
          case 5:
            mask = 105;
            break;
          default:
            mask = 105;
            break;
        }

        // Each char is XORed with 122 XOR the position's mask, and the result replaces the char in
        // place.
        chars[index] = (char) (chars[index] ^ (122 ^ mask));
        index++;
      } while (index < chars.length);

      encoded[counter++] = new String(chars).intern();
      // pos moves onto the length char of the next chunk. The loop stops once pos reaches the end
      // of the packed string.
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      break;
    }

    // The decoded cache gets the same length as the encoded array, so each index has a slot in
    // both.
    ENCODED_STRINGS = encoded;
    DECODED_STRINGS = new String[3];
  }
}
