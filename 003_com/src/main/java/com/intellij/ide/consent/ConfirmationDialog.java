/*
 * A Swing dialog built on DialogWrapper. Its title comes from one of two cached strings, its
 * center panel from a static helper, and its south panel is rebuilt around a link control, a
 * SessionPanel and the right-hand buttons, with the cancel button disabled and hidden. Nearly
 * every step is a reflective call: ReflectionLookup resolves a Method or Field from a numeric id
 * and a long key, arguments are packed, an InvocationTargetException is unwrapped, and rethrow
 * passes any Throwable on unchecked. Keys are derived by XOR with fixed constants, and some are
 * split into char, char and int parts that the receiving method reassembles. The OK, cancel and
 * link-close paths each make a reflective call with the same (char, char, int, int) shape as
 * showConfirmation, which ends by closing the dialog with its third argument.
 */
package com.intellij.ide.consent;

import com.intellij.ide.survey.RemoteHandlerC;
import com.intellij.ide.remote.ui.Button;
import com.intellij.ide.statistics.RemoteEvent;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The methods below read instance state through ReflectionLookup.resolveField(...).get(this)
 * rather than by field name, and call other members through resolved Method objects.
 */
public class ConfirmationDialog extends DialogWrapper {
  /**
   * The three final fields are assigned only in the four-argument constructor, after the title is
   * set and before the reflective call that ends construction.
   */
  private final RemoteHandlerC model;
  private final AgreementListener context;
  /**
   * Either the ReflectiveProxy built by the three-argument constructor over the same context, or
   * one supplied by the caller.
   */
  private final ActionHandler2 handler;

  /**
   * Derives two keys from the caller's key by XOR with fixed constants, one for the dialog and one
   * for the ReflectiveProxy that wraps context.
   */
  ConfirmationDialog(long key, RemoteHandlerC model, AgreementListener context) {
    this(key ^ 0x6abfb5f23afdL, model, context, new ReflectiveProxy(context, key ^ 0x7745627520c7L));
  }

  /**
   * Resolves a source object and asks it a yes/no question that picks the title, sets the fields,
   * disables cancel and ends with a reflective call on this.
   */
  ConfirmationDialog(long key, RemoteHandlerC model, AgreementListener context, ActionHandler2 handler) {
    super(true);
    // Both keys are the constructor key XOR a fixed constant: argsKey feeds the first lookup, and
    // messageKey feeds both title lookups.
    long argsKey = key ^ 0x364b2a3df32fL;
    long messageKey = key ^ 0x60c4ec4c54c9L;
    try {
      // The null receiver passed to invoke means the resolved method is static; its result becomes
      // the receiver of the boolean check.
      Object[] sourceArgs = ReflectionLookup.packArgs(argsKey);
      Method sourceMethod = ReflectionLookup.resolveMethod(-8095077657702010302L, key);
      Object source;
      try {
        source = sourceMethod.invoke(null, sourceArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping rethrows the invoked method's own exception, so the outer catch and rethrow
        // pass it on as if the call had been direct. The same pattern follows every reflective
        // call in this class.
        throw e.getTargetException();
      }
      Object[] checkArgs = ReflectionLookup.packArgs();
      Method checkMethod = ReflectionLookup.resolveMethod(-8305066722727001907L, key);
      boolean alternateTitle;
      try {
        // The cast unboxes the result, so a null return throws NullPointerException here. The
        // boolean only picks which cached string becomes the title.
        alternateTitle = (Boolean) checkMethod.invoke(source, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      // Both branches call the same resolved static method with messageKey and an empty argument
      // array, and differ only in the decodeString slot. Their first arguments fold to -741192881
      // and -741192882, which differ only in bit 0, so the two slots are neighbors.
      if (alternateTitle) {
        Object[] titleArgs = ReflectionLookup.pack(decodeString(-741200850 - -7969, -741200850 - -11058, (int) key),
                                                   messageKey, new Object[0]);
        Method titleMethod = ReflectionLookup.resolveMethod(-8090593904942790728L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] titleArgs = ReflectionLookup.pack(decodeString(-741200850 - -7968, -741200850 - -18036, (int) key),
                                                   messageKey, new Object[0]);
        Method titleMethod = ReflectionLookup.resolveMethod(-8090593904942790728L, key);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setTitle(title);
      // The fields are set before the reflective call that follows, so anything that call reads
      // from them is already in place.
      this.model = model;
      this.context = context;
      this.handler = handler;
      // The cancel action is disabled here and its button is hidden in init(), so no cancel button
      // is offered. doCancelAction still has its own override.
      getCancelAction().setEnabled(false);
      // The last step of construction runs a resolved instance method on this with no arguments.
      // An exception from it aborts construction through rethrow.
      Object[] initArgs = ReflectionLookup.packArgs();
      Method initMethod = ReflectionLookup.resolveMethod(-8305152501606455520L, key);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the standard DialogWrapper UI first, then hands updateOkText as a Consumer<Boolean> to
   * an object held by this, and hides the cancel button.
   */
  @Override
  protected void init() {
    try {
      // The key is fixed inside the method rather than passed in. argsKey is derived from it by
      // XOR.
      long key = 130648679914544L;
      long argsKey = key ^ 0x1a848d64625L;
      // super.init() must come first: it creates the panels and buttons, through createCenterPanel
      // and createSouthPanel below, and getButton looks up buttons created there.
      super.init();
      Object target = ReflectionLookup.resolveField(2184585218400599647L, key).get(this);
      // The bound method reference lets the target call back into updateOkText with a Boolean. A
      // static field value and argsKey are passed alongside it.
      Object[] args = ReflectionLookup.pack(ReflectionLookup.resolveField(2185768098623816953L, key).get(null),
                                            (Consumer<Boolean>) this::updateOkText, argsKey);
      Method method = ReflectionLookup.resolveMethod(2186346910115689386L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JButton cancelButton = getButton(getCancelAction());
      cancelButton.setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Makes one static reflective call with a derived key and a field of this before super.show(),
   * so that call finishes before the dialog is displayed.
   */
  @Override
  public void show() {
    try {
      long key = 130916820461437L;
      Object[] args = ReflectionLookup.packArgs(key ^ 0x20fd239e4168L,
                                            ReflectionLookup.resolveField(2674706484030498809L, key).get(this));
      Method method = ReflectionLookup.resolveMethod(2673136797381799397L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Answers from an object held by this: the resolved method is called on it with argsKey and a
   * static field value. The Boolean result is unboxed, so a null result throws
   * NullPointerException. The lookups are repeated on each call; nothing is cached here.
   */
  public boolean isApproved(long key) {
    try {
      long argsKey = key ^ 0x7a2bafb300cdL;
      Object target = ReflectionLookup.resolveField(-3023808459532536313L, key).get(this);
      Object[] args = ReflectionLookup.packArgs(argsKey, ReflectionLookup.resolveField(-3022731093788767071L, key).get(null));
      Method method = ReflectionLookup.resolveMethod(-3022859334173592119L, key);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returning null leaves the content pane without a border. createSouthPanel sets
   * createDefaultBorder() on the south panel when it rebuilds it.
   */
  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    return null;
  }

  /**
   * Cancel goes through a reflective instance call rather than DialogWrapper's default. The
   * derived key is split into its top 16 bits, next 16 bits and low 32 bits and passed with the
   * literal 1. This matches showConfirmation's (char, char, int, int) shape, whose third argument
   * reaches close(), and 1 is DialogWrapper's cancel exit code.
   */
  @Override
  public void doCancelAction() {
    try {
      long key = 33996472237364L;
      long confirmKey = key ^ 0x750f09d8b56eL;
      // For confirmKey 0x0001_0002_0000_0003 the parts are (char) 1, (char) 2 and 3. The << 16 >>>
      // 48 pair drops the top 16 bits before taking the next 16.
      Object[] args = ReflectionLookup.pack((char) (int) (confirmKey >>> 48), (char) (int) (confirmKey << 16 >>> 48), 1,
                                            (int) (confirmKey << 32 >>> 32));
      Method method = ReflectionLookup.resolveMethod(-4660157181709909387L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same routing as doCancelAction, with 0 (DialogWrapper's OK exit code) in the third position
   * and its own fixed key.
   */
  @Override
  protected void doOKAction() {
    try {
      long key = 110087101455522L;
      long confirmKey = key ^ 0xffbc4ed94f8L;
      Object[] args = ReflectionLookup.pack((char) (int) (confirmKey >>> 48), (char) (int) (confirmKey << 16 >>> 48), 0,
                                            (int) (confirmKey << 32 >>> 32));
      Method method = ReflectionLookup.resolveMethod(-7005998692049673245L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Takes the default south panel from super, then collects a link control, a 20-pixel gap and
   * each right-hand button into one horizontal box. Once every right-hand button is added, it
   * clears the panel and refills it with a SessionPanel and that box. leftButtons and value reach
   * only the super call.
   */
  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
                                    @NotNull List<? extends JButton> rightButtons,
                                    boolean value) {
    try {
      long key = 126800384245671L;
      // linkKey is split into 16, 16 and 32 bits for a call with createLinkPanel's (char, char,
      // int) shape, which reassembles the long.
      long linkKey = key ^ 0x49bf85aff452L;
      char keyHigh = (char) (int) (linkKey >>> 48);
      char keyMiddle = (char) (int) (linkKey << 16 >>> 48);
      int keyLow = (int) (linkKey << 32 >>> 32);
      long sessionKey = key ^ 0x3acdf2975cfdL;
      // Read once, before the loop. After the first button it decides whether the panel is rebuilt
      // at all.
      int flag = ControlFlags.primary();

      // Built first so the buttons already exist. Adding a Swing component to the box removes it
      // from its previous parent, so each button moved into the box leaves its old place.
      JPanel southPanel = super.createSouthPanel(leftButtons, rightButtons, value);
      Box buttonsBox = JBBox.createHorizontalBox();
      Object[] linkArgs = ReflectionLookup.pack(keyHigh, keyMiddle, keyLow);
      Method linkMethod = ReflectionLookup.resolveMethod(4451427746940211929L, key);
      JComponent additionalControls;
      try {
        // The resolved instance method returns the control placed first in the box, left of the
        // buttons.
        additionalControls = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      buttonsBox.add(additionalControls);
      buttonsBox.add(Box.createHorizontalStrut(20));
      Object[] iteratorArgs = ReflectionLookup.packArgs();
      Method iteratorMethod = ReflectionLookup.resolveMethod(4535433851256699295L, key);
      Iterator<?> iterator;
      try {
        // The iterator, hasNext and next calls go through resolved methods, but their results are
        // used as an Iterator, a boolean and a JButton, visiting the buttons in list order.
        iterator = (Iterator<?>) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The loop pairs iteration with the final rebuild: continue goes back to the hasNext check,
      // the rebuild runs once hasNext is false, and break then leaves. An empty right-hand list
      // goes straight to the rebuild.
      while (true) {
        Object[] hasNextArgs = ReflectionLookup.packArgs();
        Method hasNextMethod = ReflectionLookup.resolveMethod(4535959440005210811L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = ReflectionLookup.packArgs();
          Method nextMethod = ReflectionLookup.resolveMethod(4535877706395796722L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // An element that is not a JButton throws ClassCastException here, which rethrow passes
          // on.
          JButton button = (JButton) next;
          buttonsBox.add(button);
          // with the flag set, the panel keeps its default layout
          if (flag != 0) {
            break;
          }
          continue;
        }

        // removeAll drops everything super laid out before the two parts are added with decoded
        // layout constraints.
        southPanel.removeAll();
        // The SessionPanel gets a RemoteHandlerC read from this through a resolved field, plus
        // sessionKey derived from this method's fixed key.
        southPanel.add(new SessionPanel((RemoteHandlerC) ReflectionLookup.resolveField(4451299357549010376L, key).get(this),
                                        sessionKey),
                       decodeString(-64748580 - 2470, -64748580 - 12946, (int) key));

        // The constraint strings for the two adds come from neighboring decodeString slots:
        // -64751050 and -64751049 differ only in bit 0.
        southPanel.add(buttonsBox, decodeString(-64748580 - 2469, -64748580 - 31695, (int) key));
        // Set only on the rebuilt panel. When the loop breaks early, this line is skipped and the
        // panel keeps whatever border super gave it.
        southPanel.setBorder(createDefaultBorder());
        break;
      }

      return southPanel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Delegates the center to a static resolved method given three fields of this and a derived key.
   * The result is cast to JPanel, so any other return type throws ClassCastException.
   */
  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long key = 74428209170156L;
      Object[] args = ReflectionLookup.packArgs(ReflectionLookup.resolveField(327920326413788291L, key).get(this),
                                            ReflectionLookup.resolveField(328555790195377768L, key).get(this),
                                            key ^ 0x4ba447a0c22fL,
                                            ReflectionLookup.resolveField(327370764308311371L, key).get(this));
      Method method = ReflectionLookup.resolveMethod(327585536127664575L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the long key from its parts and gets an ActionHandler from an object held by this. It
   * registers the lazily supplied close action on that handler, builds a Button from it, and has
   * the button take configureLabel under labelKey. Every later key is derived from the reassembled
   * one.
   */
  private JComponent createLinkPanel(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // keyHigh fills bits 48–63, keyMiddle bits 32–47 and keyLow bits 0–31. The << 32 >>> 32 pair
      // clears the sign extension of a negative int, so parts 1, 2 and 3 give
      // 0x0001_0002_0000_0003.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long handlerKey = key ^ 0x4480bd031f50L;
      long closeKey = key ^ 0xbe6dc1c8942L;
      long buttonKey = key ^ 0x5219649e5fdL;
      // buttonKey is split the same way so the Button factory can reassemble it.
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMiddle = (int) (buttonKey << 16 >>> 48);
      int buttonLow = (int) (buttonKey << 32 >>> 32);
      long labelKey = key ^ 0x3a0a3ba3e53aL;
      Object source = ReflectionLookup.resolveField(-3921376811265693286L, key).get(this);
      Object[] handlerArgs = ReflectionLookup.packArgs(handlerKey,
                                                   ReflectionLookup.resolveField(-3922406371808394544L, key).get(null));
      Method handlerMethod = ReflectionLookup.resolveMethod(-3922182445794071980L, key);
      Object handlerValue;
      try {
        handlerValue = handlerMethod.invoke(source, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionHandler actionHandler = (ActionHandler) handlerValue;
      // The Supplier defers createCloseAction until the handler asks for it. A static field value
      // and closeKey are passed with it.
      Object[] closeArgs = ReflectionLookup.pack(ReflectionLookup.resolveField(-3921781057684828587L, key).get(null), closeKey,
                                                 (Supplier<Runnable>) this::createCloseAction);
      Method closeMethod = ReflectionLookup.resolveMethod(-3921701935255360576L, key);
      try {
        closeMethod.invoke(actionHandler, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The handler goes first, followed by the split buttonKey as char, char and int.
      Object[] buttonArgs = ReflectionLookup.packArgs(actionHandler, (char) buttonHigh, (char) buttonMiddle, buttonLow);
      Method buttonMethod = ReflectionLookup.resolveMethod(-3921605647729631654L, key);
      Button button;
      try {
        button = (Button) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // configureLabel is passed as a Runnable, so it runs when the button calls it, not here.
      Object[] labelArgs = ReflectionLookup.packArgs(labelKey, (Runnable) this::configureLabel);
      Method labelMethod = ReflectionLookup.resolveMethod(-3921512884539758263L, key);
      try {
        labelMethod.invoke(button, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return button;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Decides whether to record a result, asks for confirmation when needed, runs a final step and
   * closes with exitCode. A false confirmation result returns before close, and an exception from
   * any reflective call also skips close.
   */
  private void showConfirmation(char keyHigh, char keyMiddle, int exitCode, int keyLow) {
    try {
      // Reassembles the key the same way createLinkPanel does; each step key is that key XOR its
      // own constant.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long stateKey = key ^ 0x1588590edcffL;
      long confirmKey = key ^ 0x1b15729c07d6L;
      long acceptKey = key ^ 0x7514e20a529fL;
      long recordKey = key ^ 0x438a688891acL;
      long declineKey = key ^ 0x5b9c19b735f5L;
      long finishKey = key ^ 0x23f55c1c9019L;
      // A non-zero flag sets record at once, skipping both the state query and the confirmation.
      int flag = ControlFlags.primary();
      boolean record = flag != 0;
      if (!record) {
        // Otherwise the state object answers whether to record, given stateKey and a static field
        // value. A true answer also skips the confirmation.
        Object state = ReflectionLookup.resolveField(737228704903604789L, key).get(this);
        Object[] stateArgs = ReflectionLookup.packArgs(stateKey,
                                                   ReflectionLookup.resolveField(738438289019408531L, key).get(null));
        Method stateMethod = ReflectionLookup.resolveMethod(738250385686669819L, key);
        Object stateValue;
        try {
          stateValue = stateMethod.invoke(state, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        record = (Boolean) stateValue;
      }
      if (!record) {
        // The static confirmation call gets the field that is cast to AgreementListener below,
        // together with the root pane, and returns a boolean.
        Object[] confirmArgs = ReflectionLookup.pack(confirmKey,
                                                     ReflectionLookup.resolveField(736738303154866398L, key).get(this),
                                                     getRootPane());
        Method confirmMethod = ReflectionLookup.resolveMethod(738225336466059256L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirmMethod.invoke(null, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Returning here leaves the dialog open, with nothing recorded and no final step.
        if (!confirmed) {
          return;
        }
        AgreementListener listener = (AgreementListener) ReflectionLookup.resolveField(736738303154866398L, key).get(this);
        // The accept check runs only when bits 32–47 of the key are non-zero. With them zero,
        // record stays false and control goes straight to the final step and close.
        if (keyMiddle > '\0') {
          Object[] acceptArgs = ReflectionLookup.packArgs(acceptKey);
          Method acceptMethod = ReflectionLookup.resolveMethod(736549637858447874L, key);
          boolean accepted;
          try {
            accepted = (Boolean) acceptMethod.invoke(listener, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Acceptance leads to recording. Otherwise the decline call gets the listener, read
          // afresh, and the same static field value that recording passes as its constant.
          if (accepted) {
            record = true;
          } else {
            listener = (AgreementListener) ReflectionLookup.resolveField(736738303154866398L, key).get(this);
            Object[] declineArgs = ReflectionLookup.pack(declineKey, listener,
                                                         ReflectionLookup.resolveField(723069911479653996L, key).get(null));
            Method declineMethod = ReflectionLookup.resolveMethod(738029232087352332L, key);
            try {
              declineMethod.invoke(null, declineArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      // Calls the same resolved method as the state query, but with a different static field, and
      // this time casts the result to RemoteEvent instead of Boolean.
      if (record) {
        Object listenerValue = ReflectionLookup.resolveField(736738303154866398L, key).get(this);
        Object constant = ReflectionLookup.resolveField(723069911479653996L, key).get(null);
        Object state = ReflectionLookup.resolveField(737228704903604789L, key).get(this);
        Object[] eventArgs = ReflectionLookup.packArgs(stateKey,
                                                   ReflectionLookup.resolveField(738376280557280617L, key).get(null));
        Method eventMethod = ReflectionLookup.resolveMethod(738250385686669819L, key);
        Object event;
        try {
          event = eventMethod.invoke(state, eventArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The recording call gets the listener, the constant, recordKey and that event, in that
        // order.
        Object[] recordArgs = ReflectionLookup.packArgs(listenerValue, constant, recordKey, (RemoteEvent) event);
        Method recordMethod = ReflectionLookup.resolveMethod(738136959399695331L, key);
        try {
          recordMethod.invoke(null, recordArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The final step runs on every path that gets this far, recorded or not, and takes only
      // finishKey and the listener.
      Object[] finishArgs = ReflectionLookup.packArgs(finishKey, ReflectionLookup.resolveField(736738303154866398L, key).get(this));
      Method finishMethod = ReflectionLookup.resolveMethod(736794095659925171L, key);
      try {
        finishMethod.invoke(null, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // close comes last, so if the final step throws, the dialog stays open.
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Gets a provider from one static call and text from another static call over a field of this.
   * It then applies a static constant, the split styleKey and that text to the provider. It takes
   * no arguments because it runs as the Runnable that createLinkPanel hands to the button.
   */
  private void configureLabel() {
    try {
      long key = 87430033445688L;
      long providerKey = key ^ 0x2b9b89a84cc5L;
      long textKey = key ^ 0x38a01ec7a3f7L;
      long styleKey = key ^ 0xd620d5cf50cL;
      int styleHigh = (int) (styleKey >>> 48);
      int styleMiddle = (int) (styleKey << 16 >>> 48);
      int styleLow = (int) (styleKey << 32 >>> 32);
      Object[] providerArgs = ReflectionLookup.packArgs(providerKey);
      Method providerMethod = ReflectionLookup.resolveMethod(1341778233298141234L, key);
      Object provider;
      try {
        provider = providerMethod.invoke(null, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first two 16-bit parts go as chars and the low 32 bits as an int, placed around the
      // constant in the argument list.
      char high = (char) styleHigh;
      Object constant = ReflectionLookup.resolveField(1255088266322677006L, key).get(null);
      Object[] textArgs = ReflectionLookup.packArgs(textKey, ReflectionLookup.resolveField(1250045738502074711L, key).get(this));
      Method textMethod = ReflectionLookup.resolveMethod(1250641211654963783L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = ReflectionLookup.packArgs(high, constant, (char) styleMiddle, styleLow, text);
      Method applyMethod = ReflectionLookup.resolveMethod(1250840376021614803L, key);
      try {
        applyMethod.invoke(provider, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Wraps performClose so the Supplier passed in createLinkPanel can produce the close Runnable on
   * demand.
   */
  private Runnable createCloseAction() {
    return this::performClose;
  }

  /**
   * Same (char, char, int, int) routing as doOKAction with 0 in the third position, but with its
   * own fixed key and resolved method id.
   */
  private void performClose() {
    try {
      long key = 128349679500377L;
      long confirmKey = key ^ 0x1f5fdf73b403L;
      Object[] args = ReflectionLookup.pack((char) (int) (confirmKey >>> 48), (char) (int) (confirmKey << 16 >>> 48), 0,
                                            (int) (confirmKey << 32 >>> 32));
      Method method = ReflectionLookup.resolveMethod(-4738171727054830824L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Picks the OK button's text from the Boolean it receives; it never enables or disables the
   * button. status is unboxed, so a null argument throws NullPointerException.
   */
  private void updateOkText(Boolean status) {
    try {
      long key = 29413650463272L;
      long checkKey = key ^ 0x430e65ba0edL;
      long messageKey = key ^ 0x1cf6a64e203dL;
      long textKey = key ^ 0x450e6322f92fL;
      // Read on every call. Only a non-zero flag lets a false status get a second check.
      int flag = ControlFlags.secondary();

      boolean enabled = status;
      // With the flag non-zero and status false, the listener's answer under checkKey replaces
      // status. With the flag zero, status stands as given.
      if (flag != 0 && !enabled) {
        AgreementListener listener = (AgreementListener) ReflectionLookup.resolveField(-555320780067849556L, key).get(this);
        Object[] checkArgs = ReflectionLookup.packArgs(checkKey);
        Method checkMethod = ReflectionLookup.resolveMethod(-555404167125983120L, key);
        try {
          enabled = (Boolean) checkMethod.invoke(listener, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text;
      // The true case takes its text from a decodeString slot through the same messageKey and
      // empty-array pattern as the title. The false case takes it from a static call given textKey
      // and the listener.
      if (enabled) {
        Object[] textArgs = ReflectionLookup.pack(decodeString(-1714395600 - 9841, 1714395600 + 4883, (int) key),
                                                  messageKey, new Object[0]);
        Method textMethod = ReflectionLookup.resolveMethod(-338874397727935668L, key);
        try {
          text = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        AgreementListener listener = (AgreementListener) ReflectionLookup.resolveField(-555320780067849556L, key).get(this);
        Object[] textArgs = ReflectionLookup.packArgs(textKey, listener);
        Method textMethod = ReflectionLookup.resolveMethod(-555421306207100618L, key);
        try {
          text = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the cached string for a slot, decoding it on first use. The slot is the low 16 bits of
   * mask XOR partB XOR a fixed constant, and it must fall within the 13-entry table; partA only
   * affects the keys. Results are interned and stored, so later calls return the same instance.
   */
  private static String decodeString(int mask, int partA, int partB) {
    int slot = (mask ^ partB ^ 0xffffc593) & 0xffff;
    if (decodedStrings[slot] == null) {
      String encoded = encodedStrings[slot];
      char[] chars = encoded.toCharArray();
      int baseKey;
      // The low 8 bits of the encoded string's first character pick a base key. The explicit cases
      // cover 0 to 254, and the default covers 255.
      switch (chars[0] & 0xff) {
        case 0:
          baseKey = 220;
          break;
        case 1:
          baseKey = 47;
          break;
        case 2:
          baseKey = 92;
          break;
        case 3:
          baseKey = 6;
          break;
        case 4:
          baseKey = 241;
          break;
        case 5:
          baseKey = 110;
          break;
        case 6:
          baseKey = 175;
          break;
        case 7:
          baseKey = 43;
          break;
        case 8:
          baseKey = 62;
          break;
        case 9:
          baseKey = 78;
          break;
        case 10:
          baseKey = 11;
          break;
        case 11:
          baseKey = 224;
          break;
        case 12:
          baseKey = 10;
          break;
        case 13:
          baseKey = 178;
          break;
        case 14:
          baseKey = 125;
          break;
        case 15:
          baseKey = 66;
          break;
        case 16:
          baseKey = 85;
          break;
        case 17:
          baseKey = 126;
          break;
        case 18:
          baseKey = 8;
          break;
        case 19:
          baseKey = 124;
          break;
        case 20:
          baseKey = 154;
          break;
        case 21:
          baseKey = 14;
          break;
        case 22:
          baseKey = 24;
          break;
        case 23:
          baseKey = 158;
          break;
        case 24:
          baseKey = 216;
          break;
        case 25:
          baseKey = 29;
          break;
        case 26:
          baseKey = 116;
          break;
        case 27:
          baseKey = 103;
          break;
        case 28:
          baseKey = 250;
          break;
        case 29:
          baseKey = 76;
          break;
        case 30:
          baseKey = 77;
          break;
        case 31:
          baseKey = 95;
          break;
        case 32:
          baseKey = 129;
          break;
        case 33:
          baseKey = 33;
          break;
        case 34:
          baseKey = 4;
          break;
        case 35:
          baseKey = 81;
          break;
        case 36:
          baseKey = 144;
          break;
        case 37:
          baseKey = 52;
          break;
        case 38:
          baseKey = 56;
          break;
        case 39:
          baseKey = 206;
          break;
        case 40:
          baseKey = 191;
          break;
        case 41:
          baseKey = 252;
          break;
        case 42:
          baseKey = 111;
          break;
        case 43:
          baseKey = 53;
          break;
        case 44:
          baseKey = 30;
          break;
        case 45:
          baseKey = 145;
          break;
        case 46:
          baseKey = 51;
          break;
        case 47:
          baseKey = 136;
          break;
        case 48:
          baseKey = 251;
          break;
        case 49:
          baseKey = 57;
          break;
        case 50:
          baseKey = 7;
          break;
        case 51:
          baseKey = 174;
          break;
        case 52:
          baseKey = 150;
          break;
        case 53:
          baseKey = 134;
          break;
        case 54:
          baseKey = 59;
          break;
        case 55:
          baseKey = 89;
          break;
        case 56:
          baseKey = 223;
          break;
        case 57:
          baseKey = 55;
          break;
        case 58:
          baseKey = 97;
          break;
        case 59:
          baseKey = 172;
          break;
        case 60:
          baseKey = 32;
          break;
        case 61:
          baseKey = 228;
          break;
        case 62:
          baseKey = 194;
          break;
        case 63:
          baseKey = 46;
          break;
        case 64:
          baseKey = 179;
          break;
        case 65:
          baseKey = 132;
          break;
        case 66:
          baseKey = 64;
          break;
        case 67:
          baseKey = 185;
          break;
        case 68:
          baseKey = 218;
          break;
        case 69:
          baseKey = 155;
          break;
        case 70:
          baseKey = 39;
          break;
        case 71:
          baseKey = 157;
          break;
        case 72:
          baseKey = 229;
          break;
        case 73:
          baseKey = 123;
          break;
        case 74:
          baseKey = 58;
          break;
        case 75:
          baseKey = 96;
          break;
        case 76:
          baseKey = 173;
          break;
        case 77:
          baseKey = 16;
          break;
        case 78:
          baseKey = 205;
          break;
        case 79:
          baseKey = 181;
          break;
        case 80:
          baseKey = 115;
          break;
        case 81:
          baseKey = 40;
          break;
        case 82:
          baseKey = 232;
          break;
        case 83:
          baseKey = 117;
          break;
        case 84:
          baseKey = 112;
          break;
        case 85:
          baseKey = 237;
          break;
        case 86:
          baseKey = 25;
          break;
        case 87:
          baseKey = 169;
          break;
        case 88:
          baseKey = 98;
          break;
        case 89:
          baseKey = 238;
          break;
        case 90:
          baseKey = 147;
          break;
        case 91:
          baseKey = 131;
          break;
        case 92:
          baseKey = 243;
          break;
        case 93:
          baseKey = 234;
          break;
        case 94:
          baseKey = 235;
          break;
        case 95:
          baseKey = 207;
          break;
        case 96:
          baseKey = 236;
          break;
        case 97:
          baseKey = 105;
          break;
        case 98:
          baseKey = 163;
          break;
        case 99:
          baseKey = 199;
          break;
        case 100:
          baseKey = 118;
          break;
        case 101:
          baseKey = 71;
          break;
        case 102:
          baseKey = 140;
          break;
        case 103:
          baseKey = 5;
          break;
        case 104:
          baseKey = 15;
          break;
        case 105:
          baseKey = 210;
          break;
        case 106:
          baseKey = 156;
          break;
        case 107:
          baseKey = 0;
          break;
        case 108:
          baseKey = 68;
          break;
        case 109:
          baseKey = 34;
          break;
        case 110:
          baseKey = 108;
          break;
        case 111:
          baseKey = 27;
          break;
        case 112:
          baseKey = 213;
          break;
        case 113:
          baseKey = 239;
          break;
        case 114:
          baseKey = 38;
          break;
        case 115:
          baseKey = 245;
          break;
        case 116:
          baseKey = 106;
          break;
        case 117:
          baseKey = 93;
          break;
        case 118:
          baseKey = 90;
          break;
        case 119:
          baseKey = 221;
          break;
        case 120:
          baseKey = 193;
          break;
        case 121:
          baseKey = 204;
          break;
        case 122:
          baseKey = 253;
          break;
        case 123:
          baseKey = 1;
          break;
        case 124:
          baseKey = 69;
          break;
        case 125:
          baseKey = 135;
          break;
        case 126:
          baseKey = 70;
          break;
        case 127:
          baseKey = 184;
          break;
        case 128:
          baseKey = 65;
          break;
        case 129:
          baseKey = 182;
          break;
        case 130:
          baseKey = 114;
          break;
        case 131:
          baseKey = 139;
          break;
        case 132:
          baseKey = 183;
          break;
        case 133:
          baseKey = 73;
          break;
        case 134:
          baseKey = 127;
          break;
        case 135:
          baseKey = 231;
          break;
        case 136:
          baseKey = 20;
          break;
        case 137:
          baseKey = 50;
          break;
        case 138:
          baseKey = 130;
          break;
        case 139:
          baseKey = 41;
          break;
        case 140:
          baseKey = 109;
          break;
        case 141:
          baseKey = 198;
          break;
        case 142:
          baseKey = 177;
          break;
        case 143:
          baseKey = 137;
          break;
        case 144:
          baseKey = 165;
          break;
        case 145:
          baseKey = 37;
          break;
        case 146:
          baseKey = 99;
          break;
        case 147:
          baseKey = 26;
          break;
        case 148:
          baseKey = 168;
          break;
        case 149:
          baseKey = 122;
          break;
        case 150:
          baseKey = 247;
          break;
        case 151:
          baseKey = 254;
          break;
        case 152:
          baseKey = 248;
          break;
        case 153:
          baseKey = 187;
          break;
        case 154:
          baseKey = 190;
          break;
        case 155:
          baseKey = 74;
          break;
        case 156:
          baseKey = 217;
          break;
        case 157:
          baseKey = 104;
          break;
        case 158:
          baseKey = 133;
          break;
        case 159:
          baseKey = 240;
          break;
        case 160:
          baseKey = 196;
          break;
        case 161:
          baseKey = 102;
          break;
        case 162:
          baseKey = 91;
          break;
        case 163:
          baseKey = 161;
          break;
        case 164:
          baseKey = 149;
          break;
        case 165:
          baseKey = 244;
          break;
        case 166:
          baseKey = 82;
          break;
        case 167:
          baseKey = 49;
          break;
        case 168:
          baseKey = 209;
          break;
        case 169:
          baseKey = 153;
          break;
        case 170:
          baseKey = 230;
          break;
        case 171:
          baseKey = 195;
          break;
        case 172:
          baseKey = 249;
          break;
        case 173:
          baseKey = 222;
          break;
        case 174:
          baseKey = 180;
          break;
        case 175:
          baseKey = 246;
          break;
        case 176:
          baseKey = 18;
          break;
        case 177:
          baseKey = 151;
          break;
        case 178:
          baseKey = 211;
          break;
        case 179:
          baseKey = 226;
          break;
        case 180:
          baseKey = 80;
          break;
        case 181:
          baseKey = 215;
          break;
        case 182:
          baseKey = 60;
          break;
        case 183:
          baseKey = 167;
          break;
        case 184:
          baseKey = 75;
          break;
        case 185:
          baseKey = 143;
          break;
        case 186:
          baseKey = 79;
          break;
        case 187:
          baseKey = 63;
          break;
        case 188:
          baseKey = 31;
          break;
        case 189:
          baseKey = 160;
          break;
        case 190:
          baseKey = 83;
          break;
        case 191:
          baseKey = 48;
          break;
        case 192:
          baseKey = 186;
          break;
        case 193:
          baseKey = 28;
          break;
        case 194:
          baseKey = 36;
          break;
        case 195:
          baseKey = 197;
          break;
        case 196:
          baseKey = 142;
          break;
        case 197:
          baseKey = 100;
          break;
        case 198:
          baseKey = 170;
          break;
        case 199:
          baseKey = 88;
          break;
        case 200:
          baseKey = 101;
          break;
        case 201:
          baseKey = 84;
          break;
        case 202:
          baseKey = 19;
          break;
        case 203:
          baseKey = 208;
          break;
        case 204:
          baseKey = 2;
          break;
        case 205:
          baseKey = 22;
          break;
        case 206:
          baseKey = 3;
          break;
        case 207:
          baseKey = 54;
          break;
        case 208:
          baseKey = 166;
          break;
        case 209:
          baseKey = 255;
          break;
        case 210:
          baseKey = 21;
          break;
        case 211:
          baseKey = 233;
          break;
        case 212:
          baseKey = 141;
          break;
        case 213:
          baseKey = 162;
          break;
        case 214:
          baseKey = 119;
          break;
        case 215:
          baseKey = 67;
          break;
        case 216:
          baseKey = 12;
          break;
        case 217:
          baseKey = 128;
          break;
        case 218:
          baseKey = 192;
          break;
        case 219:
          baseKey = 164;
          break;
        case 220:
          baseKey = 35;
          break;
        case 221:
          baseKey = 113;
          break;
        case 222:
          baseKey = 188;
          break;
        case 223:
          baseKey = 203;
          break;
        case 224:
          baseKey = 214;
          break;
        case 225:
          baseKey = 138;
          break;
        case 226:
          baseKey = 189;
          break;
        case 227:
          baseKey = 171;
          break;
        case 228:
          baseKey = 159;
          break;
        case 229:
          baseKey = 87;
          break;
        case 230:
          baseKey = 13;
          break;
        case 231:
          baseKey = 225;
          break;
        case 232:
          baseKey = 152;
          break;
        case 233:
          baseKey = 120;
          break;
        case 234:
          baseKey = 146;
          break;
        case 235:
          baseKey = 86;
          break;
        case 236:
          baseKey = 45;
          break;
        case 237:
          baseKey = 176;
          break;
        case 238:
          baseKey = 212;
          break;
        case 239:
          baseKey = 61;
          break;
        case 240:
          baseKey = 17;
          break;
        case 241:
          baseKey = 219;
          break;
        case 242:
          baseKey = 107;
          break;
        case 243:
          baseKey = 9;
          break;
        case 244:
          baseKey = 148;
          break;
        case 245:
          baseKey = 200;
          break;
        case 246:
          baseKey = 121;
          break;
        case 247:
          baseKey = 201;
          break;
        case 248:
          baseKey = 42;
          break;
        case 249:
          baseKey = 94;
          break;
        case 250:
          baseKey = 227;
          break;
        case 251:
          baseKey = 242;
          break;
        case 252:
          baseKey = 44;
          break;
        case 253:
          baseKey = 202;
          break;
        case 254:
          baseKey = 23;
          break;
        default:
          baseKey = 72;
          break;

      }
      // keyA is the low byte and keyB the second byte of partB XOR partA.
      int keyA = (partB ^ partA) & 0xff;
      int keyB = ((partB ^ partA) & 0xffff) >>> 8;
      // Both keys are reduced by baseKey modulo 256: keyA 10 with baseKey 20 gives -10, corrected
      // to 246.
      int k1 = keyA - baseKey;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = keyB - baseKey;
      if (k2 < 0) {
        k2 += 256;
      }

      // Even positions use k1 and odd positions use k2. After each XOR, that key is rotated right
      // by 3 within 8 bits and XORed with the decoded character, so each output depends on all
      // earlier characters of the same parity. For example, k1 of 1 rotates to 32 before that XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = (((k1 >>> 3) | (k1 << (8 - 3))) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = (((k2 >>> 3) | (k2 << (8 - 3))) ^ chars[i]) & 0xff;
        }
      }
      // Storing the result replaces null in the cache, so the key arithmetic runs once per slot.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Filled by the static initializer with 13 entries indexed by slot. decodedStrings is a parallel
   * cache of the same size that starts all null.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // Builds 13 encoded strings from length-prefixed chunks. Each chunk's length is the character
    // just before it, and the first length is set up front. Two passes run, each with its own salt
    // and starting length.
    String[] strings = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '!';
    int pos = -1;
    int salt = 100;
    boolean lastPart = false;
    while (true) {
      // pos starts at -1 so the increment lands on the first chunk. Afterwards pos points at a
      // length character, and the increment steps past it.
      pos++;
      // substring takes chunkLength characters starting at pos. The do-while below runs its body
      // before testing, so each chunk needs at least one character.
      char[] encodedChars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      // every character is XOR-ed with the salt and a mask that repeats every seven characters
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 15;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 84;
            break;
          case 3:
            mask = 48;
            break;
          case 4:
            mask = 22;
            break;
          case 5:
            mask = 67;
            break;
          default:
            mask = 2;
            break;
        }
        // At index 9, 9 % 7 is 2, giving mask 84, so with salt 100 the character is XORed with 100
        // ^ 84 = 48. In the second pass, index 0 with salt 125 gives 125 ^ 15 = 114.
        encodedChars[index] = (char) (encodedChars[index] ^ (salt ^ mask));
        index++;
      } while (index < encodedChars.length);
      // count is the slot that decodeString later uses, so chunk order fixes each string's slot.
      strings[count++] = new String(encodedChars).intern();
      pos += chunkLength;
      // If data remains, the character at pos is the next chunk's length.
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // After the second pass the loop ends. After the first, the state resets for a second data
      // string with starting length 16, salt 125 and lastPart set.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0010';
      pos = -1;
      salt = 125;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
  }

  /**
   * Throws t unchanged while the compiler sees only a RuntimeException: T is inferred as
   * RuntimeException at each call and the cast is erased, so checked exceptions pass without a
   * throws clause. The return type lets callers write throw rethrow(...), but the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
