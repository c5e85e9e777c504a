/*
 * Fills several keyed display slots with tq entries and boolean flags, and loads a list of items
 * asynchronously, showing the outcome in a result slot and a status slot. The constructor passes a
 * derived key to the superclass, stores the executor and a new k model, and then runs a method of
 * this object through a reflective handle. e and N derive their sub-keys from one key by XOR, and
 * use those sub-keys both as call arguments and to pick their handles. N chooses the item source
 * by a reflective flag and pushes a second flag and a fresh value. Then, while holding a lock on
 * an E read from this object, it starts a load and attaches a callback that writes either the
 * converted result or an error message. Every reflective call unwraps InvocationTargetException
 * and rethrows the cause through sneakyThrow, and every text argument comes from decodeString's
 * lazily filled cache.
 */
package com.intellij.ide.o.o.o;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.tC;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

// Fields and methods are mostly reached through handles that com.jetbrains.codeWithMe.model.m resolves by key.
public final class F extends y implements w {

  /**
   * Executor supplied at construction; the field is final, so it is assigned exactly once, before
   * the reflective call in the constructor runs.
   */
  @NotNull
  private final Executor Q;
  @NotNull
  private com.intellij.ide.o.o.k J;

  /**
   * Every key it uses comes from the caller's key XORed with a fixed constant, so one key value
   * selects the superclass key, the model key and the argument of the reflective call.
   */
  public F(
    long key,
    @NotNull final com.intellij.ide.o.v channel,
    @NotNull final com.intellij.ide.o.J actionRegistry,
    @NotNull final com.intellij.ide.consent.E agreementListener,
    @NotNull final com.intellij.ide.o.M.c commandContext,
    @NotNull final Executor executor,
    @NotNull final tC actionPresentation) {
    // The superclass gets its own derived key, not the raw one; Java requires this call first, so
    // it stays outside the try block.
    super(channel, actionRegistry, agreementListener, key ^ 0x55545a1d0b1aL, commandContext, actionPresentation);
    try {
      long modelKey = key ^ 0x701678c7455aL;
      long initKey = key ^ 0x7b80c546c91bL;

      // Set before any reflective call, so the method invoked below already runs on an object
      // whose final field holds the executor.
      Q = executor;
      // A fresh model built from the same registry, listener and context that the superclass
      // received, keyed by modelKey.
      com.intellij.ide.o.o.k model = new com.intellij.ide.o.o.k(modelKey, commandContext, agreementListener, actionRegistry);
      // Stores the model into a field of this object through a handle resolved from a constant and
      // the key. This must happen before the invoke below, which runs on the still-constructing
      // object.
      com.jetbrains.codeWithMe.model.m.c(3866526869522655172L, key).set(this, model);

      Object[] args = com.jetbrains.codeWithMe.model.m.a(initKey);
      Method method = com.jetbrains.codeWithMe.model.m.d(3868362628594088943L, key);
      try {
        // Runs a method of this object during construction, with initKey as its only argument and
        // both fields already set.
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        // Unwraps the reflection wrapper so callers see the target's own exception, not
        // InvocationTargetException.
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      // Rethrows any Throwable, checked or not, unwrapped; sneakyThrow never returns, and the
      // throw keyword is there only for the compiler.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes three tq entries, two boolean slots and one slot that stays null when a check fails.
   * Each entry is built from looked-up text, two packed chars, an int, the external link icon and
   * a trailing String.
   */
  private void e(long key) {
    try {
      // messageKey goes to every text lookup, setKey to every slot write, queryKey to both
      // queries, and checkKey only to the check.
      long messageKey = key ^ 0x67a429b6254dL;
      long packed = key ^ 0x7ac1f17b6aaeL;
      // packed splits into three parts: bits 63 to 48 and bits 47 to 32 become two chars, and the
      // low 32 bits become an int. For example, packed 0x0001000200000003 gives upperChar 1,
      // middleChar 2 and lowerBits 3.
      int upperChar = (int) (packed >>> 48);
      // Shifting left by 16 drops the top 16 bits, then the unsigned shift right by 48 keeps only
      // the next 16.
      int middleChar = (int) (packed << 16 >>> 48);
      int lowerBits = (int) (packed << 32 >>> 32);
      long setKey = key ^ 0x3b350cebddaaL;
      long queryKey = key ^ 0x354a08cce6efL;
      long checkKey = key ^ 0x27103d12f0c1L;

      // The target slot is read from a static field (null receiver); the text for the entry comes
      // from the static lookup below.
      Object firstSlot = com.jetbrains.codeWithMe.model.m.c(-238062392728875789L, key).get(null);
      // The text lookup takes a decoded string, messageKey and an empty trailing array, and its
      // String result becomes the entry's text.
      Object[] args = com.jetbrains.codeWithMe.model.m.a(decodeString(371714520 + 15943, 371714520 + 7942, (int) key),
        messageKey, new Object[0]);
      Method method = com.jetbrains.codeWithMe.model.m.d(-127111424025840068L, key);
      String firstText;
      try {
        firstText = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The first entry's last argument is another decoded string, while the second and third
      // entries carry joined query results instead.
      args = com.jetbrains.codeWithMe.model.m.a(firstSlot,
        new tq(firstText, (char) upperChar, (char) middleChar, lowerBits, AllIcons.Ide.External_link_arrow,
          decodeString(371714520 + 15942, -371714520 - 18608, (int) key)), setKey);
      // Every slot write in this method goes through this same write handle on this object, with
      // the slot, the new value and setKey.
      method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Sets a second static slot to false before the queries run.
      args = com.jetbrains.codeWithMe.model.m.a(com.jetbrains.codeWithMe.model.m.c(-237864840779766392L, key).get(null),
        Boolean.valueOf(false), setKey);
      method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Query, map every entry with D::o and join the results
      Object value = com.jetbrains.codeWithMe.model.m.c(-204686228693736932L, key).get(this);
      args = com.jetbrains.codeWithMe.model.m.a(queryKey);
      method = com.jetbrains.codeWithMe.model.m.d(-234273034267517451L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a(value);
      method = com.jetbrains.codeWithMe.model.m.d(-211814992744922067L, key);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a((Function<com.intellij.ide.consent.D, String>) com.intellij.ide.consent.D::o);
      method = com.jetbrains.codeWithMe.model.m.d(-211938185628349487L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a("");
      method = com.jetbrains.codeWithMe.model.m.d(-266956387129143762L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The joined text becomes the last argument of the second tq entry, so the query has to
      // finish before that entry is built.
      String firstJoined = (String) value;

      // guard is read once and steers the check in the toggle block; a non-null value skips the
      // check altogether.
      com.intellij.ide.o.v[] guard = tt.t();
      Object secondSlot = com.jetbrains.codeWithMe.model.m.c(-237960203257145174L, key).get(null);
      args = com.jetbrains.codeWithMe.model.m.a(decodeString(371714520 + 15941, 371714520 + 18751, (int) key),
        messageKey, new Object[0]);
      method = com.jetbrains.codeWithMe.model.m.d(-127111424025840068L, key);
      String secondText;
      try {
        secondText = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The second entry reuses the first entry's chars, int and icon, and differs only in its
      // text and in carrying firstJoined.
      args = com.jetbrains.codeWithMe.model.m.a(secondSlot,
        new tq(secondText, (char) upperChar, (char) middleChar, lowerBits, AllIcons.Ide.External_link_arrow, firstJoined),
        setKey);
      method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The block can be left early with break toggle. That path skips both the check and the
      // later write of true, but it still goes on to build the third entry.
      toggle:
      {
        // Resets the boolean slot to false and then clears the third entry's slot to null, so both
        // start from a known state before the check decides the outcome.
        args = com.jetbrains.codeWithMe.model.m.a(com.jetbrains.codeWithMe.model.m.c(-237763517376296410L, key).get(null),
          Boolean.valueOf(false), setKey);
        method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // This is the same slot that the third entry is written to after the block, so the null
        // stays in place whenever the method returns early.
        args = com.jetbrains.codeWithMe.model.m.a(com.jetbrains.codeWithMe.model.m.c(-237845874925766308L, key).get(null),
          null, setKey);
        method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object enabled = guard;
        // With a non-negative key, a non-null guard breaks out of the block; otherwise checkKey
        // goes to a static check whose Boolean result replaces enabled.
        if (key >= 0L) {
          if (enabled != null) {
            break toggle;
          }
          args = com.jetbrains.codeWithMe.model.m.a(checkKey);
          method = com.jetbrains.codeWithMe.model.m.d(-211363660722530440L, key);
          try {
            enabled = method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        boolean isEnabled = (Boolean) enabled;
        // A false check ends the method here, leaving the boolean slot false, the third slot null
        // and the third entry unbuilt.
        if (!isEnabled) {
          return;
        }
        // Only a true check reaches this write, which sets to true the boolean slot that was just
        // reset.
        args = com.jetbrains.codeWithMe.model.m.a(com.jetbrains.codeWithMe.model.m.c(-237763517376296410L, key).get(null),
          Boolean.valueOf(true), setKey);
        method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      // The third entry's slot target and text are fetched first, and its joined part comes from
      // the second query below.
      Object thirdSlot = com.jetbrains.codeWithMe.model.m.c(-237845874925766308L, key).get(null);
      args = com.jetbrains.codeWithMe.model.m.a(decodeString(371714520 + 15940, -371714520 - 16498, (int) key),
        messageKey, new Object[0]);
      method = com.jetbrains.codeWithMe.model.m.d(-127111424025840068L, key);
      String thirdText;
      try {
        thirdText = (String) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Local copies of the packed values, the same values the first two entries were built from.
      char upper = (char) upperChar;
      char middle = (char) middleChar;
      Icon icon = AllIcons.Ide.External_link_arrow;

      // Query, map every entry with D::T and join the results
      value = com.jetbrains.codeWithMe.model.m.c(-204686228693736932L, key).get(this);
      args = com.jetbrains.codeWithMe.model.m.a(queryKey);
      method = com.jetbrains.codeWithMe.model.m.d(-234273034267517451L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a(value);
      method = com.jetbrains.codeWithMe.model.m.d(-211814992744922067L, key);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a((Function<com.intellij.ide.consent.D, String>) com.intellij.ide.consent.D::T);
      method = com.jetbrains.codeWithMe.model.m.d(-211938185628349487L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a("");
      method = com.jetbrains.codeWithMe.model.m.d(-266956387129143762L, key);
      try {
        value = method.invoke(value, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The third entry joins the D::T mapping instead of D::o and fills the slot that the toggle
      // block cleared.
      args = com.jetbrains.codeWithMe.model.m.a(thirdSlot, new tq(thirdText, upper, middle, lowerBits, icon, (String) value),
        setKey);
      method = com.jetbrains.codeWithMe.model.m.d(-186883393833485352L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Refreshes the loaded list. It picks the item source by a flag, pushes a second flag and a
   * fresh value, then starts an asynchronous load under a lock and attaches its completion
   * callback.
   */
  @Override
  public void N() {
    try {
      // A fixed key, unlike e, which takes one as a parameter; every sub-key and handle in this
      // method is therefore the same on each call.
      long key = 77459025292728L;
      long flagKey = key ^ 0x381eeedf391dL;
      long applyKey = key ^ 0x71b8a3d5fafaL;
      long updateKey = key ^ 0x1cd53093cf4aL;
      long loadKey = key ^ 0x30d5d3bc573bL;

      // The flag query is a method of this object that takes flagKey and a static value. The same
      // query handle runs again below with a different static value.
      Object[] args = com.jetbrains.codeWithMe.model.m.a(flagKey,
        com.jetbrains.codeWithMe.model.m.c(-1273734947961800856L, key).get(null));
      Method method = com.jetbrains.codeWithMe.model.m.d(-1155364274045936994L, key);
      Object flag;
      try {
        flag = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      List items;
      // A true flag loads items through a static call taking one decoded string; false uses a
      // different static call instead.
      if ((Boolean) flag) {
        args = com.jetbrains.codeWithMe.model.m.a(decodeString(709875120 + 25931, 709875120 + (char) -31677, (int) key));
        method = com.jetbrains.codeWithMe.model.m.d(-1153551696511246164L, key);
        try {
          items = (List) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } else {
        args = com.jetbrains.codeWithMe.model.m.d();
        method = com.jetbrains.codeWithMe.model.m.d(-1433535571113815698L, key);
        try {
          items = (List) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      args = com.jetbrains.codeWithMe.model.m.a(flagKey,
        com.jetbrains.codeWithMe.model.m.c(-1273554736208602938L, key).get(null));
      method = com.jetbrains.codeWithMe.model.m.d(-1155364274045936994L, key);
      try {
        flag = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The second flag's value goes with applyKey to a static call whose return value is
      // discarded.
      args = com.jetbrains.codeWithMe.model.m.a(applyKey, (Boolean) flag);
      method = com.jetbrains.codeWithMe.model.m.d(-1160844340791658916L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The slot and a value from a static call are written through a method of this object with
      // updateKey, before the load starts.
      Object slot = com.jetbrains.codeWithMe.model.m.c(-1164221155540388374L, key).get(null);
      args = com.jetbrains.codeWithMe.model.m.d();
      method = com.jetbrains.codeWithMe.model.m.d(-1170892494932073377L, key);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.m.a(slot, value, updateKey);
      method = com.jetbrains.codeWithMe.model.m.d(-1186652961798182600L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Locks on an E read from this object. Starting the load and attaching its callback happen
      // inside one block, so other code synchronized on the same E cannot run between them.
      synchronized ((com.intellij.ide.consent.E) com.jetbrains.codeWithMe.model.m.c(-1168427824278425348L, key).get(this)) {
        Object loader = com.jetbrains.codeWithMe.model.m.c(-1273403981865386945L, key).get(this);
        // The chosen items and loadKey go to a method of the loader read from this object; its
        // return value is the pending object that the callback is attached to.
        args = com.jetbrains.codeWithMe.model.m.a(items, loadKey);
        method = com.jetbrains.codeWithMe.model.m.d(-1274197413755119758L, key);
        Object pending;
        try {
          pending = method.invoke(loader, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        // The callback receives a result and a Throwable. On success it writes the converted
        // result and clears the status slot. On failure it shows a converted null and then the
        // error text.
        args = com.jetbrains.codeWithMe.model.m.a((BiConsumer<com.intellij.account.M.m, Throwable>) (result, error) -> {
          try {
            // The callback has its own fixed key, independent of N's, from which all its sub-keys
            // and handles come.
            long callbackKey = 137632212753614L;
            long resetKey = callbackKey ^ 0x3cb7222c2b1dL;
            long stateKey = callbackKey ^ 0x745955fdbfd4L;
            long showKey = callbackKey ^ 0x278b1a1abe3cL;
            long clearKey = callbackKey ^ 0x144b336dd0b5L;
            long errorKey = callbackKey ^ 0x500327c9229cL;
            com.intellij.ide.o.v[] guard = tt.t();
            errorPath:
            {
              emptyPath:
              {
                // A non-null guard skips both slot updates and jumps straight to the error report,
                // even when error is null.
                if (guard != null) {
                  break errorPath;
                }
                // A non-null error skips the success steps and goes to the empty-result step,
                // which then falls through to the error report.
                if (error != null) {
                  break emptyPath;
                }
                // The success path starts with a static reset call using resetKey, then a call on
                // this object with stateKey and a static value.
                Object[] callArgs = com.jetbrains.codeWithMe.model.m.a(resetKey);
                Method callMethod = com.jetbrains.codeWithMe.model.m.d(-6978422336064032253L, callbackKey);
                try {
                  callMethod.invoke(null, callArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                callArgs = com.jetbrains.codeWithMe.model.m.a(stateKey,
                  com.jetbrains.codeWithMe.model.m.c(-7011449222256245446L, callbackKey).get(null));
                callMethod = com.jetbrains.codeWithMe.model.m.d(-7010970214356707482L, callbackKey);
                try {
                  callMethod.invoke(this, callArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The raw result is passed through a static conversion before being shown in the
                // result slot with showKey.
                Object resultSlot = com.jetbrains.codeWithMe.model.m.c(-7016080070895975268L, callbackKey).get(null);
                callArgs = com.jetbrains.codeWithMe.model.m.a(result);
                callMethod = com.jetbrains.codeWithMe.model.m.d(-7007987587082242498L, callbackKey);
                Object converted;
                try {
                  converted = callMethod.invoke(null, callArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                callArgs = com.jetbrains.codeWithMe.model.m.a(resultSlot, converted, showKey);
                callMethod = com.jetbrains.codeWithMe.model.m.d(-6990129551870011314L, callbackKey);
                try {
                  callMethod.invoke(this, callArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // Clears the status slot, the one the error report writes, to null with clearKey
                // through a separate write handle, so a success removes any earlier error text.
                callArgs = com.jetbrains.codeWithMe.model.m.a(
                  com.jetbrains.codeWithMe.model.m.c(-7009652368917045662L, callbackKey).get(null), null, clearKey);
                callMethod = com.jetbrains.codeWithMe.model.m.d(-7010822051607389108L, callbackKey);
                try {
                  callMethod.invoke(this, callArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // guard is null on this path, so this test never breaks, and the callback returns
                // after the clear.
                if (guard != null) {
                  break emptyPath;
                }
                return;
              }
              // Failed load: show an empty result first
              Object resultSlot = com.jetbrains.codeWithMe.model.m.c(-7016080070895975268L, callbackKey).get(null);
              Object[] callArgs = com.jetbrains.codeWithMe.model.m.a(null);
              Method callMethod = com.jetbrains.codeWithMe.model.m.d(-7007987587082242498L, callbackKey);
              Object converted;
              try {
                converted = callMethod.invoke(null, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              callArgs = com.jetbrains.codeWithMe.model.m.a(resultSlot, converted, showKey);
              callMethod = com.jetbrains.codeWithMe.model.m.d(-6990129551870011314L, callbackKey);
              try {
                callMethod.invoke(this, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            // Report the error
            Object statusSlot = com.jetbrains.codeWithMe.model.m.c(-7009652368917045662L, callbackKey).get(null);
            Object[] callArgs = com.jetbrains.codeWithMe.model.m.a(errorKey, error);
            Method callMethod = com.jetbrains.codeWithMe.model.m.d(-7010760493825786296L, callbackKey);
            Object message;
            try {
              message = callMethod.invoke(null, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            callArgs = com.jetbrains.codeWithMe.model.m.a(statusSlot, message, showKey);
            callMethod = com.jetbrains.codeWithMe.model.m.d(-6990129551870011314L, callbackKey);
            try {
              callMethod.invoke(this, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, com.jetbrains.codeWithMe.model.m.c(-1273500223744251316L, key).get(this));
        method = com.jetbrains.codeWithMe.model.m.d(-1170749442249103038L, key);
        try {
          method.invoke(pending, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int slot, int salt, int key) {
    // The cache index mixes slot, key and a constant, masked to 16 bits; it must land inside the
    // 14-entry tables, or the access throws ArrayIndexOutOfBoundsException.
    int idx = (slot ^ key ^ 0xffffd747) & 0xffff;
    // A null entry means the string has not been decoded yet; later calls with the same index
    // return the stored string without decoding again.
    if (decodedStrings[idx] == null) {
      char[] chars = encodedStrings[idx].toCharArray();
      // The low byte of the first encoded char selects k through the table below; the default arm
      // covers 255, the only byte value the cases leave out.
      int k = (int)chars[0] & 0xff;
      switch (k) {
          case 0: k = 125; break;
          case 1: k = 9; break;
          case 2: k = 12; break;
          case 3: k = 57; break;
          case 4: k = 252; break;
          case 5: k = 92; break;
          case 6: k = 66; break;
          case 7: k = 97; break;
          case 8: k = 69; break;
          case 9: k = 169; break;
          case 10: k = 210; break;
          case 11: k = 55; break;
          case 12: k = 243; break;
          case 13: k = 226; break;
          case 14: k = 149; break;
          case 15: k = 194; break;
          case 16: k = 112; break;
          case 17: k = 13; break;
          case 18: k = 129; break;
          case 19: k = 181; break;
          case 20: k = 250; break;
          case 21: k = 223; break;
          case 22: k = 220; break;
          case 23: k = 165; break;
          case 24: k = 164; break;
          case 25: k = 102; break;
          case 26: k = 89; break;
          case 27: k = 17; break;
          case 28: k = 15; break;
          case 29: k = 2; break;
          case 30: k = 255; break;
          case 31: k = 254; break;
          case 32: k = 98; break;
          case 33: k = 167; break;
          case 34: k = 40; break;
          case 35: k = 222; break;
          case 36: k = 14; break;
          case 37: k = 51; break;
          case 38: k = 63; break;
          case 39: k = 234; break;
          case 40: k = 209; break;
          case 41: k = 54; break;
          case 42: k = 162; break;
          case 43: k = 158; break;
          case 44: k = 94; break;
          case 45: k = 219; break;
          case 46: k = 131; break;
          case 47: k = 65; break;
          case 48: k = 26; break;
          case 49: k = 168; break;
          case 50: k = 198; break;
          case 51: k = 116; break;
          case 52: k = 93; break;
          case 53: k = 52; break;
          case 54: k = 79; break;
          case 55: k = 68; break;
          case 56: k = 126; break;
          case 57: k = 213; break;
          case 58: k = 47; break;
          case 59: k = 24; break;
          case 60: k = 130; break;
          case 61: k = 1; break;
          case 62: k = 224; break;
          case 63: k = 115; break;
          case 64: k = 236; break;
          case 65: k = 88; break;
          case 66: k = 113; break;
          case 67: k = 151; break;
          case 68: k = 122; break;
          case 69: k = 11; break;
          case 70: k = 136; break;
          case 71: k = 110; break;
          case 72: k = 19; break;
          case 73: k = 48; break;
          case 74: k = 188; break;
          case 75: k = 187; break;
          case 76: k = 123; break;
          case 77: k = 22; break;
          case 78: k = 121; break;
          case 79: k = 91; break;
          case 80: k = 212; break;
          case 81: k = 160; break;
          case 82: k = 100; break;
          case 83: k = 41; break;
          case 84: k = 159; break;
          case 85: k = 163; break;
          case 86: k = 251; break;
          case 87: k = 83; break;
          case 88: k = 235; break;
          case 89: k = 184; break;
          case 90: k = 145; break;
          case 91: k = 200; break;
          case 92: k = 147; break;
          case 93: k = 197; break;
          case 94: k = 132; break;
          case 95: k = 153; break;
          case 96: k = 64; break;
          case 97: k = 25; break;
          case 98: k = 18; break;
          case 99: k = 42; break;
          case 100: k = 155; break;
          case 101: k = 109; break;
          case 102: k = 178; break;
          case 103: k = 82; break;
          case 104: k = 191; break;
          case 105: k = 90; break;
          case 106: k = 44; break;
          case 107: k = 177; break;
          case 108: k = 8; break;
          case 109: k = 175; break;
          case 110: k = 62; break;
          case 111: k = 207; break;
          case 112: k = 237; break;
          case 113: k = 59; break;
          case 114: k = 211; break;
          case 115: k = 174; break;
          case 116: k = 244; break;
          case 117: k = 27; break;
          case 118: k = 156; break;
          case 119: k = 186; break;
          case 120: k = 133; break;
          case 121: k = 78; break;
          case 122: k = 74; break;
          case 123: k = 103; break;
          case 124: k = 87; break;
          case 125: k = 185; break;
          case 126: k = 37; break;
          case 127: k = 140; break;
          case 128: k = 192; break;
          case 129: k = 60; break;
          case 130: k = 20; break;
          case 131: k = 201; break;
          case 132: k = 245; break;
          case 133: k = 157; break;
          case 134: k = 233; break;
          case 135: k = 107; break;
          case 136: k = 141; break;
          case 137: k = 101; break;
          case 138: k = 246; break;
          case 139: k = 196; break;
          case 140: k = 36; break;
          case 141: k = 183; break;
          case 142: k = 99; break;
          case 143: k = 173; break;
          case 144: k = 193; break;
          case 145: k = 58; break;
          case 146: k = 104; break;
          case 147: k = 150; break;
          case 148: k = 172; break;
          case 149: k = 203; break;
          case 150: k = 253; break;
          case 151: k = 85; break;
          case 152: k = 0; break;
          case 153: k = 86; break;
          case 154: k = 56; break;
          case 155: k = 199; break;
          case 156: k = 249; break;
          case 157: k = 16; break;
          case 158: k = 4; break;
          case 159: k = 67; break;
          case 160: k = 148; break;
          case 161: k = 23; break;
          case 162: k = 49; break;
          case 163: k = 170; break;
          case 164: k = 75; break;
          case 165: k = 80; break;
          case 166: k = 214; break;
          case 167: k = 39; break;
          case 168: k = 105; break;
          case 169: k = 53; break;
          case 170: k = 179; break;
          case 171: k = 33; break;
          case 172: k = 117; break;
          case 173: k = 32; break;
          case 174: k = 228; break;
          case 175: k = 108; break;
          case 176: k = 50; break;
          case 177: k = 114; break;
          case 178: k = 231; break;
          case 179: k = 208; break;
          case 180: k = 81; break;
          case 181: k = 43; break;
          case 182: k = 119; break;
          case 183: k = 76; break;
          case 184: k = 154; break;
          case 185: k = 128; break;
          case 186: k = 118; break;
          case 187: k = 73; break;
          case 188: k = 161; break;
          case 189: k = 46; break;
          case 190: k = 142; break;
          case 191: k = 239; break;
          case 192: k = 137; break;
          case 193: k = 152; break;
          case 194: k = 230; break;
          case 195: k = 21; break;
          case 196: k = 215; break;
          case 197: k = 229; break;
          case 198: k = 221; break;
          case 199: k = 218; break;
          case 200: k = 70; break;
          case 201: k = 77; break;
          case 202: k = 71; break;
          case 203: k = 202; break;
          case 204: k = 3; break;
          case 205: k = 28; break;
          case 206: k = 134; break;
          case 207: k = 61; break;
          case 208: k = 138; break;
          case 209: k = 127; break;
          case 210: k = 247; break;
          case 211: k = 95; break;
          case 212: k = 225; break;
          case 213: k = 217; break;
          case 214: k = 84; break;
          case 215: k = 6; break;
          case 216: k = 29; break;
          case 217: k = 205; break;
          case 218: k = 31; break;
          case 219: k = 242; break;
          case 220: k = 144; break;
          case 221: k = 190; break;
          case 222: k = 241; break;
          case 223: k = 139; break;
          case 224: k = 166; break;
          case 225: k = 34; break;
          case 226: k = 189; break;
          case 227: k = 238; break;
          case 228: k = 182; break;
          case 229: k = 146; break;
          case 230: k = 232; break;
          case 231: k = 106; break;
          case 232: k = 204; break;
          case 233: k = 5; break;
          case 234: k = 248; break;
          case 235: k = 120; break;
          case 236: k = 45; break;
          case 237: k = 240; break;
          case 238: k = 10; break;
          case 239: k = 30; break;
          case 240: k = 124; break;
          case 241: k = 72; break;
          case 242: k = 195; break;
          case 243: k = 227; break;
          case 244: k = 206; break;
          case 245: k = 38; break;
          case 246: k = 171; break;
          case 247: k = 111; break;
          case 248: k = 35; break;
          case 249: k = 180; break;
          case 250: k = 96; break;
          case 251: k = 216; break;
          case 252: k = 143; break;
          case 253: k = 176; break;
          case 254: k = 135; break;
          default: k = 7; break;
      }
      // salt XOR key supplies two starting bytes, bits 0 to 7 and bits 8 to 15, and k is
      // subtracted from each modulo 256. For example, a low byte of 10 with k 125 gives -115, and
      // adding 256 makes h2 141.
      int hash = salt ^ key;
      int h2 = (hash & 0xff) - k;
      if (h2 < 0) {
        h2 += 256;
      }
      int h3 = ((hash & 0xffff)>>>8) - k;
      if (h3 < 0) {
        h3 += 256;
      }
      // Even positions decode with h2 and odd positions with h3. After each char, its key rotates
      // right by 3 within 8 bits and is XORed with the decoded char, so each output depends on all
      // earlier chars of the same parity. For example, h2 129 (10000001) rotates to 48 (00110000)
      // before that XOR.
      for (int i = 0; i < chars.length; ++i) {
              switch (i % 2) {
                 case 0: chars[i] = (char)((int)chars[i] ^ h2);
                         h2 = ((h2>>>3 | h2<<5) ^ chars[i]) & 0xff;
                         break;
                 case 1: chars[i] = (char)((int)chars[i] ^ h3);
                         h3 = ((h3>>>3 | h3<<5) ^ chars[i]) & 0xff;
                         break;
              }
      }
      // Interned so that equal texts share one instance, and stored at idx for later calls.
      decodedStrings[idx] = new String(chars).intern();
    }
    return decodedStrings[idx];
  }

  /**
   * Throws any Throwable without declaring it: the cast to T is unchecked and erased, so the
   * original object is rethrown as is. The RuntimeException return type lets callers write throw
   * sneakyThrow(...), which the compiler treats as ending the path; the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Fourteen entries each; decodeString reads both tables at the same idx, and the static block
   * fills encodedStrings in order from index 0.
   */
  private static final String[] encodedStrings = new String[14];
  private static final String[] decodedStrings = new String[14];
  static {
    // Splits each source string into chunks, each chunk preceded by a length char except the
    // first, whose length is the initial splitLength. Each chunk is unmasked with a seven-step key
    // combined with mask, and the results are stored in encodedStrings in order.
    int idx = 0;
    String str = "";
    int strLength = ""
      .length();
    char splitLength = '%';
    // pos starts at -1 because each read first steps past one char. With a first length L, the
    // first chunk spans 0 to L-1, the next length char sits at L and the next chunk starts at L+1.
    int pos = -1;
    outer:
    while (true) {
      // mask 31 applies to chunks of the first source string; chunks read after the switch below
      // use 15.
      int mask = 31;
      pos++;
      String str0 = str.substring(pos, pos + splitLength);
      int mode = -1;
      while (true) {
        char[] string = str0.toCharArray();
        int i = 0;
        do {
          int secret;
          // The key char cycles with period 7 by position within the chunk and is XORed with mask
          // before being applied.
          switch (i % 7) {
            case 0: secret = '%'; break;
            case 1: secret = 'D'; break;
            case 2: secret = '{'; break;
            case 3: secret = ']'; break;
            case 4: secret = 'L'; break;
            case 5: secret = '"'; break;
            default: secret = '%'; break;
          }
          string[i] = (char) ((int) string[i] ^ (mask ^ secret));
          i++;
        } while (i < string.length);
        String encodedString = new String(string).intern();
        // mode -1 marks the first source: when it runs out, a second source replaces it and mode
        // becomes 0. With mode 0, running out ends the whole loop.
        switch (mode) {
          case 0:
            encodedStrings[idx++] = encodedString;
            // Advancing by the chunk length lands on the next length char; a position at or past
            // the end means the current source is used up.
            if ((pos += splitLength) < strLength) {
              splitLength = str.charAt(pos);
              break;
            }
            break outer;
          default:
            encodedStrings[idx++] = encodedString;
            if ((pos += splitLength) < strLength) {
              splitLength = str.charAt(pos);
              continue outer;
            }
            // The second source takes over with its own text, its own length, its first chunk
            // length and pos reset to -1, before the mask-15 read below.
            str = "";
            strLength = ""
              .length();
            splitLength = '\u0018';
            pos = -1;
            break;
        }
        // Reached after a mode 0 chunk that still has data, or right after switching sources; the
        // next chunk is then read with mask 15.
        mask = 15;
        pos++;
        str0 = str.substring(pos, pos + splitLength);
        mode = 0;
      }
    }
  }
}
