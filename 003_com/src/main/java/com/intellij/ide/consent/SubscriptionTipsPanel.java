/*
 * Builds a Swing consent panel with up to two check boxes, an info line with an arrow label that
 * toggles a hidden HTML description, and answers which of those choices are selected. Every
 * user-visible string starts as an entry in an 11-slot table that the static initializer unpacks;
 * decryptString decrypts an entry on demand, and the result is passed with messageKey to a
 * resolved static message method. Fields and methods are reached through ReflectionLookup by
 * numeric id plus a 64-bit key, and each method derives further keys by XOR-ing its key with
 * constants. Branches also depend on FlowFlags.mainFlag() or FlowFlags.altFlag(). addListener
 * passes a runnable to a list field, and the arrow toggle runs every Runnable in a list field
 * after it shows or hides the description.
 */
package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.privacy.ActionRegistry;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {
  /**
   * Label is a message fetched with no format arguments; the layout adds this box only when the
   * application info reports subscription tips as available.
   */
  private final JCheckBox tipsCheckBox;
  /**
   * Label is a message formatted with one argument, a String returned by a resolved method called
   * on the AgreementListener with the ActionRegistry.
   */
  private final JCheckBox mainCheckBox;
  private boolean tipsShown;
  private boolean tipsAvailable;
  private boolean checked;
  /**
   * Created empty in the constructor; an ArrayList keeps runnables in insertion order and keeps
   * duplicates, so a runnable added twice runs twice.
   */
  private final List<Runnable> listeners;
  /**
   * Holds the 11 chunks produced by the static initializer, still in their second-stage encrypted
   * form; decryptString indexes it by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, also of length 11; a null slot means that entry has not been
   * decrypted yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decrypted lazily by decryptString
  static {
    // Eleven slots, the same size as decodedStrings, so a slot index is valid in both arrays.
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk length comes from this constant (21). Each later length is read from the
    // char that directly follows the previous chunk, so a packed string is a chain of
    // length-prefixed chunks.
    char chunkLength = '\u0015';
    int offset = -1;
    outer: while (true) {
      // First pass key. The second pass reassigns it to 2, so the two packed strings are XOR-ed
      // with different chunk keys.
      int xorKey = 22;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int previousPhase = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkKey = xorKey;
        int decoding;
        // Both branches end up XOR-ing every char: with more than one char the finished check
        // fails at index 0 and resets decoding to 0 before the XOR step.
        if (charCount <= 1) {
          decoding = 0;
        }
        else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = chunkKey;
            limit = limitCopy;
            if (limitCopy <= index) {
              String value = new String(buffer).intern();
              int finalLimit = limit;
              // currentPhase is -1 during the first pass, so its end falls to the default case,
              // which loads the second packed string. Phase 0 marks the second pass, and its end
              // publishes the array and leaves the outer loop.
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  // Advances past the chunk just stored. If chars remain, the char at the new
                  // offset gives the next chunk length; otherwise the pass is over.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Assigned only after both passes, so encodedStrings is set once and
                  // decodedStrings gets its matching 11 empty slots.
                  encodedStrings = decoded;
                  decodedStrings = new String[11];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              // Starts the second pass with key 2 and phase 0. offset was reset to -1, so this
              // increment lands on index 0.
              xorKey = 2;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyCopy = chunkKey;
          char[] bufferCopy = buffer;
          int position = index;
          while (true) {
            char[] target = bufferCopy;
            int targetPosition = position;
            int currentKey = keyCopy;
            char ch = bufferCopy[position];
            int mask;
            // Each char is XOR-ed with the chunk key combined with one of seven masks chosen by
            // its position modulo 7. For example, at index 3 in the first pass the char is XOR-ed
            // with 22 ^ 118 = 96.
            switch (index % 7) {
              case 0:
                mask = 54;
                break;
              case 1:
                mask = 28;
                break;
              case 2:
                mask = 51;
                break;
              case 3:
                mask = 118;
                break;
              case 4:
                mask = 76;
                break;
              case 5:
                mask = 66;
                break;
              default:
                mask = 65;
                break;
            }
            target[targetPosition] = (char)(ch ^ (currentKey ^ mask));
            index++;
            // The chunk keys used here are 22 and 2, both nonzero, so each pass through this loop
            // XORs one char and hands control back to the finished check.
            if (chunkKey != 0) {
              decoding = 1;
              break;
            }
            keyCopy = chunkKey;
            bufferCopy = buffer;
            position = chunkKey;
          }
        }
      }
    }
  }

  @NotNull
  private static JBColor getLinkColor(long key) {
    try {
      try {
        JBColor color = JBColor.namedColor(decryptString(-1474537500 - -(char)-30456, -1474537500 - -12047, (int)key),
                                           new JBColor(new Color(2388147), DarculaColors.BLUE));
        // Runs only for a non-negative key when the lookup gave null. It invokes a resolved static
        // method with no arguments and rethrows whatever that method throws.
        if (key >= 0L && color == null) {
          Object[] errorArgs = ReflectionLookup.packArgs(0);
          Method errorMethod = ReflectionLookup.resolveMethod(-3170134809745805465L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the target method's own exception
            // rather than InvocationTargetException.
            throw e.getTargetException();
          }
        }
        return color;
      }
      catch (IllegalStateException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * keyHigh, keyMid and keyLow are packed into one 64-bit key. The constructor may return early
   * and leave the panel with no components, either when the listener neither matches nor accepts
   * the registry or when the application has no subscription form id.
   */
  SubscriptionTipsPanel(char keyHigh, char keyMid, AgreementListener listener, int keyLow, ActionRegistry registry) {
    super(new GridBagLayout());
    // Packs 16, 16 and 32 bits into one long. For example, keyHigh 1, keyMid 2 and keyLow 3 give
    // 0x0001000200000003. The shift pair on keyLow drops sign extension, so keyLow -1 fills only
    // the low 32 bits.
    long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
    // Derives one key per call site from the constructor key. Each call gets its own value, so the
    // constants are not interchangeable.
    long messageKey = key ^ 0x5d97803ed064L;
    long currentKey = key ^ 0x3a7ee3572a84L;
    long appInfoKey = key ^ 0x6ca198279a9cL;
    long acceptKey = key ^ 0x52928b7176abL;
    long paneKey = key ^ 0x5cc1d5a23bdcL;
    // Splits paneKey back into a 16-bit high part, a 16-bit middle part and a 32-bit low part.
    // Repacking them in the char, char, int order used at the top of createHtmlPane gives paneKey
    // again.
    int paneKeyHigh = (int)(paneKey >>> 48);
    int paneKeyMid = (int)(paneKey << 16 >>> 48);
    int paneKeyLow = (int)(paneKey << 32 >>> 32);
    long arrowKey = key ^ 0x6338839765e4L;
    try {
      // Clears three boolean fields before any branch can return. The early returns below
      // therefore leave every one of them false.
      ReflectionLookup.resolveField(698288893262731103L, key).setBoolean(this, false);
      int flagValue = FlowFlags.mainFlag();
      ReflectionLookup.resolveField(698225460235598325L, key).setBoolean(this, false);
      int mainFlag = flagValue;
      ReflectionLookup.resolveField(698126568724178747L, key).setBoolean(this, false);
      listeners = new ArrayList<>();
      String messageId = decryptString(1080016800 - (char)-32190, -1080016800 - -16491, (int)key);
      Object[] formatArgs = new Object[1];
      Object[] argumentArgs = ReflectionLookup.packArgs(registry);
      Method argumentMethod = ReflectionLookup.resolveMethod(595427387904102699L, key);
      String argument;
      try {
        // The listener call receives the registry and yields the single format argument for the
        // main check box message.
        argument = (String)argumentMethod.invoke(listener, argumentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = argument;
      // The message id, messageKey and format arguments are packed together. A resolved static
      // method then turns them into the final text.
      Object[] mainTextArgs = ReflectionLookup.pack(messageId, messageKey, formatArgs);
      Method mainTextMethod = ReflectionLookup.resolveMethod(798635660977324821L, key);
      String mainText;
      try {
        mainText = (String)mainTextMethod.invoke(null, mainTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.mainCheckBox = new JCheckBox(mainText);
      Object[] tipsTextArgs = ReflectionLookup.pack(decryptString(1080016800 - (char)-32189,
                                                                  -1080016800 - -(char)-32127, (int)key), messageKey, new Object[0]);
      Method tipsTextMethod = ReflectionLookup.resolveMethod(798635660977324821L, key);
      String tipsText;
      try {
        tipsText = (String)tipsTextMethod.invoke(null, tipsTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsText);
      boolean tipsSupported = true;
      consent: {
        accepted: {
          boolean matches;
          decided: {
            IllegalStateException failure;
            alternative: {
              try {
                // Asks the listener for its current ActionRegistry. Equality with the registry
                // passed in decides whether the panel can go ahead without an explicit accept
                // call.
                Object[] currentArgs = ReflectionLookup.packArgs(currentKey);
                Method currentMethod = ReflectionLookup.resolveMethod(606206441218763122L, key);
                ActionRegistry current;
                try {
                  current = (ActionRegistry)currentMethod.invoke(listener, currentArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                matches = registry.equals(current);
                // When mainFlag is zero, the equality result alone decides, and the application
                // info check is skipped.
                if (mainFlag == 0) {
                  break decided;
                }
                // A registry mismatch jumps to the accept call below, where the listener is asked
                // directly.
                if (!matches) {
                  break alternative;
                }
              }
              catch (IllegalStateException e) {
                throw passThrough(e);
              }
              // Fetched only on the matching path. It supplies the subscription form id and the
              // tips availability flag used below.
              Object[] appInfoArgs = ReflectionLookup.packArgs(appInfoKey);
              Method appInfoMethod = ReflectionLookup.resolveMethod(698989262754418221L, key);
              ApplicationInfoEx appInfo;
              try {
                appInfo = (ApplicationInfoEx)appInfoMethod.invoke(null, appInfoArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              tipsChecked: {
                ApplicationInfoEx info;
                formChecked: {
                  formPresent: {
                    IllegalStateException formFailure;
                    try {
                      if (keyHigh < '\0') {
                        break tipsChecked;
                      }
                      info = appInfo;
                      if (mainFlag == 0) {
                        break formChecked;
                      }
                      // A present form id goes on to read tips availability. A null id falls
                      // through to the early return.
                      if (info.getSubscriptionFormId() != null) {
                        break formPresent;
                      }
                    }
                    catch (IllegalStateException e) {
                      try {
                        throw passThrough(e);
                      }
                      catch (IllegalStateException inner) {
                        formFailure = inner;
                        throw passThrough(formFailure);
                      }
                    }
                    // Without a subscription form the panel stays empty
                    try {
                      // Leaves the panel with no check boxes, no description and no arrow label,
                      // and with all three reset flags still false.
                      return;
                    }
                    catch (IllegalStateException e) {
                      formFailure = e;
                    }
                    throw passThrough(formFailure);
                  }
                  info = appInfo;
                }
                // Decides whether the tips check box is added during layout. tipsSupported stays
                // true on paths that skip this line.
                tipsSupported = info.areSubscriptionTipsAvailable();
              }
              try {
                if (keyMid < '\0') {
                  break consent;
                }
                // On the matching path with a nonzero mainFlag, control goes straight to setting
                // the consent flag and skips the accept call.
                if (mainFlag != 0) {
                  break accepted;
                }
              }
              catch (IllegalStateException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              // The listener is given acceptKey and the registry, and its Boolean answer replaces
              // the equality result.
              Object[] acceptArgs = ReflectionLookup.packArgs(acceptKey, registry);
              Method acceptMethod = ReflectionLookup.resolveMethod(624037975755072149L, key);
              try {
                matches = (Boolean)acceptMethod.invoke(listener, acceptArgs);
                break decided;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalStateException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          // A refused or mismatched registry stops construction here, so no components are laid
          // out.
          if (!matches) {
            return;
          }
        }
        // Reached only on an accepted registry. It sets one of the three booleans cleared at the
        // start of the constructor.
        ReflectionLookup.resolveField(698126568724178747L, key).setBoolean(this, true);
      }
      // Anchor 18 is GridBagConstraints.NORTHWEST and fill 2 is HORIZONTAL. Each row sticks to the
      // top-left corner and stretches across, with weight 1.0.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      int descriptionId;
      layout: {
        checkBoxes: {
          tipsAdded: {
            IllegalStateException failure;
            try {
              descriptionId = mainFlag;
              // A zero keyMid skips both check boxes. The description id then takes the mainFlag
              // value instead of the constant below.
              if (keyMid <= '\0') {
                break layout;
              }
              // A zero mainFlag skips both check boxes but still uses the constant description id.
              if (descriptionId == 0) {
                break checkBoxes;
              }
              // Without tips support, only the main check box row is added.
              if (!tipsSupported) {
                break tipsAdded;
              }
            }
            catch (IllegalStateException e) {
              try {
                throw passThrough(e);
              }
              catch (IllegalStateException inner) {
                failure = inner;
                throw passThrough(failure);
              }
            }
            try {
              // The tips row comes first and has a 15-pixel bottom gap; the boolean set next
              // records that it was added.
              add((JCheckBox)ReflectionLookup.resolveField(698950759276850934L, key).get(this),
                  bag.nextLine().insetBottom(15));
              ReflectionLookup.resolveField(698288893262731103L, key).setBoolean(this, true);
              break tipsAdded;
            }
            catch (IllegalStateException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          // The second check box goes on its own row, and another boolean records that it was
          // shown.
          add((JCheckBox)ReflectionLookup.resolveField(699139892790881850L, key).get(this),
              bag.nextLine());
          ReflectionLookup.resolveField(698225460235598325L, key).setBoolean(this, true);
        }
        descriptionId = 1080016800 - (char)-32188;
      }
      // The id selects which table entry is decrypted as the description message key. Which id is
      // used depends on the path through the layout block.
      Object[] descriptionArgs = ReflectionLookup.pack(decryptString(descriptionId, -1080016800 - -(char)-19680, (int)key), messageKey,
                                                       new Object[0]);
      Method descriptionMethod = ReflectionLookup.resolveMethod(798635660977324821L, key);
      Object descriptionText;
      try {
        descriptionText = descriptionMethod.invoke(null, descriptionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The pane key is passed as three parts so the resolved factory can repack the same 64-bit
      // value.
      Object[] descriptionPaneArgs = ReflectionLookup.packArgs(descriptionText, (char)paneKeyHigh, (char)paneKeyMid, paneKeyLow);
      Method descriptionPaneMethod = ReflectionLookup.resolveMethod(699096386804714832L, key);
      JEditorPane descriptionPane;
      try {
        descriptionPane = (JEditorPane)descriptionPaneMethod.invoke(null, descriptionPaneArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane description = descriptionPane;
      // Links in the description open in the browser through the platform listener.
      description.addHyperlinkListener(new BrowserHyperlinkListener());
      // Starts collapsed; only the arrow toggle below changes its visibility.
      description.setVisible(false);
      // Shared by the link listener on the info line and the arrow toggle, so both see the same
      // expanded state.
      AtomicBoolean expanded = new AtomicBoolean(false);
      Object[] infoTextArgs = ReflectionLookup.pack(decryptString(1080016800 - (char)-32187,
                                                                  -1080016800 - -(char)-21844, (int)key), messageKey, new Object[0]);
      Method infoTextMethod = ReflectionLookup.resolveMethod(798635660977324821L, key);
      Object infoText;
      try {
        infoText = infoTextMethod.invoke(null, infoTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoPaneArgs = ReflectionLookup.packArgs(infoText, (char)paneKeyHigh, (char)paneKeyMid, paneKeyLow);
      Method infoPaneMethod = ReflectionLookup.resolveMethod(699096386804714832L, key);
      JEditorPane infoPane;
      try {
        infoPane = (JEditorPane)infoPaneMethod.invoke(null, infoPaneArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane additionalInfo = infoPane;
      // Given the panel, the expanded flag and the description pane, so clicks in the info text
      // can work on the same state the arrow changes.
      additionalInfo.addHyperlinkListener(new SubscriptionLinkListener(this, expanded, description));
      additionalInfo.setFont(JBUI.Fonts.smallFont());
      // Builds the arrow label from arrowKey, a null argument, the down-arrow icon and a toggle
      // runnable that runs on every activation.
      Object[] labelArgs = ReflectionLookup.packArgs(arrowKey, null, AllIcons.General.ArrowDown, (Runnable)() -> {
        try {
          // The lambda uses its own fixed key, not the constructor's, for its reflective lookups.
          long toggleKey = 114518375623082L;
          int toggleFlag = FlowFlags.mainFlag();
          boolean state;
          try {
            Object[] getArgs = ReflectionLookup.packArgs();
            Method getMethod = ReflectionLookup.resolveMethod(7553233906013289750L, toggleKey);
            try {
              // Reads the current expanded state through a resolved method on the AtomicBoolean.
              state = (Boolean)getMethod.invoke(expanded, getArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // With a nonzero flag the state is negated, so each run flips it, for example from
            // false to true on the first click. With a zero flag the same value is written back.
            if (toggleFlag != 0) {
              state = !state;
            }
          }
          catch (IllegalStateException e) {
            throw passThrough(e);
          }
          Object[] setArgs = ReflectionLookup.packArgs(state);
          Method setMethod = ReflectionLookup.resolveMethod(7505285913156344865L, toggleKey);
          try {
            setMethod.invoke(expanded, setArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] readArgs = ReflectionLookup.packArgs();
          Method readMethod = ReflectionLookup.resolveMethod(7553233906013289750L, toggleKey);
          boolean visible;
          try {
            // Reads the flag again after writing, so the visibility below matches what was
            // actually stored.
            visible = (Boolean)readMethod.invoke(expanded, readArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the visibility change, every Runnable in the resolved list field runs in list
          // order.
          description.setVisible(visible);
          ((List)ReflectionLookup.resolveField(7668339558797413513L, toggleKey).get(this))
            .forEach((Consumer<Runnable>)Runnable::run);
        }
        catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method labelMethod = ReflectionLookup.resolveMethod(662059492380947632L, key);
      ArrowLabel createdLabel;
      try {
        createdLabel = (ArrowLabel)labelMethod.invoke(null, labelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArrowLabel label = createdLabel;
      // Arrow label and info text share one horizontal row, so the arrow sits to the left of the
      // text.
      Box horizontalBox = JBBox.createHorizontalBox();
      horizontalBox.add(label);
      horizontalBox.add(additionalInfo);
      // Placed 15 pixels below the check box rows, or at the top when they were skipped.
      add(horizontalBox, bag.nextLine().insetTop(15));
      // The description goes last, 10 pixels below the info row, and stays hidden until toggled.
      add(description, bag.nextLine().insetTop(10));
    }
    catch (Throwable undeclared$) {
      // Any exception from construction, including ones unwrapped from reflective calls, leaves
      // through rethrow$ without a throws clause.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Reads a boolean field. When altFlag is nonzero or the key is not positive, that field alone is
   * the answer; otherwise the answer is the field AND the selection of a check box field.
   */
  boolean isTipsEnabled(long key) {
    try {
      int altFlag = FlowFlags.altFlag();
      boolean enabled;
      int flag;
      IllegalStateException failure;
      result: {
        selected: {
          IllegalStateException readFailure;
          try {
            enabled = ReflectionLookup.resolveField(3241075755030917653L, key).getBoolean(this);
            flag = altFlag;
            // A key of zero or less skips the check box read, so the result is just the stored
            // boolean.
            if (key <= 0L) {
              break result;
            }
            if (flag != 0) {
              break selected;
            }
            // With altFlag zero and the field false, the method returns false without touching the
            // check box.
            if (!enabled) {
              enabled = false;
              return enabled;
            }
          }
          catch (IllegalStateException e) {
            try {
              throw passThrough(e);
            }
            catch (IllegalStateException inner) {
              readFailure = inner;
              throw passThrough(readFailure);
            }
          }
          try {
            // Reached only when the field is true, so the value returned becomes the check box
            // selection.
            enabled = ((JCheckBox)ReflectionLookup.resolveField(3240730488286383036L, key).get(this))
              .isSelected();
            break selected;
          }
          catch (IllegalStateException e) {
            readFailure = e;
          }
          throw passThrough(readFailure);
        }
        try {
          flag = altFlag;
        }
        catch (IllegalStateException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        // On the altFlag path the stored value is returned unchanged. Otherwise false stays false
        // and true becomes true.
        if (flag != 0) {
          return enabled;
        }
        if (!enabled) {
          enabled = false;
          return enabled;
        }
        return true;
      }
      catch (IllegalStateException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Repacks the three parts into one key the same way as the constructor. With a nonzero mainFlag
   * the result is a stored boolean AND a check box selection; with a zero flag it is the stored
   * boolean alone.
   */
  boolean isRemindChecked(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      int flag = FlowFlags.mainFlag();
      boolean remind;
      result: {
        selected: {
          IllegalStateException failure;
          try {
            remind = ReflectionLookup.resolveField(-1649553611521451682L, key).getBoolean(this);
            // A zero flag skips the check box, so the stored boolean is returned directly below.
            if (flag == 0) {
              break selected;
            }
            // A false stored value goes straight to the final false, with no check box read.
            if (!remind) {
              break result;
            }
          }
          catch (IllegalStateException e) {
            try {
              throw passThrough(e);
            }
            catch (IllegalStateException inner) {
              failure = inner;
              throw passThrough(failure);
            }
          }
          try {
            // The stored value was true, so the check box state now decides the result.
            remind = ((JCheckBox)ReflectionLookup.resolveField(-1650327480140165487L, key).get(this))
              .isSelected();
            break selected;
          }
          catch (IllegalStateException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        try {
          if (flag == 0) {
            return remind;
          }
          // An unselected box falls out of the block to the false result at the end.
          if (remind) {
            return true;
          }
        }
        catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      remind = false;
      return remind;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Looks up a field of this panel by id and calls a resolved method on it with the runnable as
   * its only argument, rethrowing any exception from that call.
   */
  void addListener(long key, Runnable runnable) {
    try {
      Object listenerList = ReflectionLookup.resolveField(-7750558492317191534L, key).get(this);
      Object[] addArgs = ReflectionLookup.packArgs(runnable);
      Method addMethod = ReflectionLookup.resolveMethod(-7629648557093986435L, key);
      try {
        addMethod.invoke(listenerList, addArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns null when a boolean field is false. Otherwise it returns a list with up to two
   * decrypted entries, each added only when its matching check passes.
   */
  @Nullable
  List getTips(long key) {
    try {
      // Two derived keys: one goes to the enabled check, the other is split into char, char, int
      // parts for the remind check.
      long enabledKey = key ^ 0x12c5670f1958L;
      long remindKey = key ^ 0x5e128302dcb9L;
      int remindKeyHigh = (int)(remindKey >>> 48);
      int remindKeyMid = (int)(remindKey << 16 >>> 48);
      int remindKeyLow = (int)(remindKey << 32 >>> 32);
      int flag = FlowFlags.mainFlag();
      try {
        // A false field means the panel never offered these choices, so null is returned instead
        // of an empty list.
        if (!ReflectionLookup.resolveField(3864760940816177961L, key).getBoolean(this)) {
          return null;
        }
      }
      catch (IllegalStateException e) {
        throw passThrough(e);
      }
      ArrayList tips = new ArrayList<>();
      IllegalStateException failure;
      IllegalStateException finalFailure;
      failed: {
        boolean selected;
        int currentFlag;
        remindChecked: {
          checked: {
            firstAdded: {
              IllegalStateException addFailure;
              try {
                Object[] enabledArgs = ReflectionLookup.packArgs(enabledKey);
                Method enabledMethod = ReflectionLookup.resolveMethod(3762525660357676326L, key);
                try {
                  // Calls a resolved method on this panel with enabledKey; its Boolean answer
                  // decides whether the first entry is added.
                  selected = (Boolean)enabledMethod.invoke(this, enabledArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                currentFlag = flag;
                // A negative key skips the first entry and the remind call, and reuses the enabled
                // answer to decide on the second entry.
                if (key < 0L) {
                  break remindChecked;
                }
                // A zero flag returns the empty list, because the final check fails when
                // currentFlag is zero.
                if (currentFlag == 0) {
                  break checked;
                }
                if (!selected) {
                  break firstAdded;
                }
              }
              catch (IllegalStateException e) {
                try {
                  throw passThrough(e);
                }
                catch (IllegalStateException inner) {
                  addFailure = inner;
                  throw passThrough(addFailure);
                }
              }
              try {
                // Decrypts the first entry from the string table and adds it through a resolved
                // method on the list.
                Object[] addArgs = ReflectionLookup.packArgs(decryptString(1919520150 - (char)-29618,
                                                                       1919520150 - 16300, (int)key));
                Method addMethod = ReflectionLookup.resolveMethod(4020715372983287471L, key);
                try {
                  addMethod.invoke(tips, addArgs);
                  break firstAdded;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalStateException e) {
                addFailure = e;
              }
              throw passThrough(addFailure);
            }
            Object[] remindArgs = ReflectionLookup.pack((char)remindKeyHigh, (char)remindKeyMid, remindKeyLow);
            Method remindMethod = ReflectionLookup.resolveMethod(3762579212544751844L, key);
            try {
              // The remind answer replaces the earlier one and alone decides whether the second
              // entry is added.
              selected = (Boolean)remindMethod.invoke(this, remindArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            currentFlag = flag;
          }
          catch (IllegalStateException e) {
            failure = e;
            break failed;
          }
        }
        try {
          try {
            // A zero flag or a false answer returns the list as it stands, holding zero or one
            // entries.
            if (currentFlag == 0 || !selected) {
              return tips;
            }
          }
          catch (IllegalStateException e) {
            failure = e;
            break failed;
          }
          // Adds the second entry. The Boolean result of the add call is unboxed and ignored.
          Object[] addArgs = ReflectionLookup.packArgs(decryptString(1919520150 - (char)-29621, 1919520150 - 23186,
                                                                 (int)key));
          Method addMethod = ReflectionLookup.resolveMethod(4020715372983287471L, key);
          try {
            ((Boolean)addMethod.invoke(tips, addArgs)).booleanValue();
            return tips;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (IllegalStateException e) {
          finalFailure = e;
          throw passThrough(finalFailure);
        }
      }
      try {
        throw passThrough(failure);
      }
      catch (IllegalStateException e) {
        finalFailure = e;
      }
      throw passThrough(finalFailure);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The three key parts rebuild the 64-bit key, which selects the style tag name and derives the
   * key for the link colour lookup.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription String htmlText, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long colorKey = key ^ 0x7ee13de1e66fL;
      // Uses the platform's HTML viewer builder for the read-only pane that receives the finished
      // markup.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder html = new HtmlBuilder();
      // The element name is a decrypted table entry; the CSS font rule is appended to it as raw
      // content.
      HtmlChunk.Element element = HtmlChunk.tag(decryptString(-1778619900 - -(char)-25472, -1778619900 - -(char)-27106,
                                                              (int)key));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      Object[] colorArgs = ReflectionLookup.packArgs(colorKey);
      Method colorMethod = ReflectionLookup.resolveMethod(3633968181995845360L, key);
      JBColor linkColor;
      try {
        // The static lookup returns the link colour used in the CSS font rule.
        linkColor = (JBColor)colorMethod.invoke(null, colorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The CSS uses the small font, the disabled label foreground as text colour and the resolved
      // link colour, with no extra argument.
      html.append(element.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, linkColor, null)));
      // The caller's text is inserted as raw HTML without escaping, so it must already be valid
      // markup.
      html.append(HtmlChunk.raw(htmlText).wrapWith(HtmlChunk.body()));
      // The style element and the body are wrapped in one html element before being set on the
      // pane.
      pane.setText(html.wrapWith(HtmlChunk.html()).toString());
      return pane;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns the live application info when an application exists. Otherwise it returns the shadow
   * instance, unless altFlag is nonzero, in which case null can come back.
   */
  private static ApplicationInfoEx getApplicationInfo(long key) {
    int altFlag = FlowFlags.altFlag();
    ApplicationInfo info = null;
    int flag = altFlag;
    // Reads the instance only when the application exists, so the call is not made before the
    // application starts.
    if (ApplicationManager.getApplication() != null) info = ApplicationInfo.getInstance();
    ApplicationInfo result;
    resolved: {
      fallback: {
        try {
          result = info;
          // A nonzero altFlag returns the first result as it is, skipping the shadow fallback even
          // when it is null.
          if (flag != 0) {
            break resolved;
          }
          if (result != null) {
            break fallback;
          }
        }
        catch (IllegalStateException e) {
          throw passThrough(e);
        }
        // Used only when no application info was found and altFlag is zero.
        info = ApplicationInfoImpl.getShadowInstance();
      }
      result = info;
    }
    // The result is cast to ApplicationInfoEx, so the callers' getSubscriptionFormId and
    // areSubscriptionTipsAvailable calls work on the returned value.
    return (ApplicationInfoEx)result;
  }

  /**
   * Always throws. The message comes from three decrypted table entries: the first is a format
   * pattern and the other two fill it.
   */
  private static void throwError(int code) {
    long key = 94120145189226L;
    // All three entries use the same fixed key, so the code argument does not change the message.
    String message = String.format(decryptString(231862830 - 9186, -231862830 - -12613, (int)key),
                                   decryptString(231862830 - 9185, -231862830 - -15742, (int)key),
                                   decryptString(231862830 - 9184, -231862830 - -13300, (int)key));
    throw new IllegalStateException(message);
  }

  // Returns the exception unchanged so callers can rethrow it
  private static IllegalStateException passThrough(IllegalStateException exception) {
    return exception;
  }

  // Decrypts a table entry on first use and caches the result
  private static String decryptString(int id, int seed, int key) {
    // Folds the id and key into a slot. For example, an id ^ key of 0x3729 XOR 0x372e gives slot
    // 7.
    int slot = (id ^ key ^ 0x372e) & 0xffff;
    // Decryption runs once per slot. Later calls return the interned cached string even if they
    // pass a different seed.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char selects one of 256 offsets. The offsets feed both
      // rolling keys below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 221;
          break;
        case 1:
          shift = 103;
          break;
        case 2:
          shift = 3;
          break;
        case 3:
          shift = 174;
          break;
        case 4:
          shift = 125;
          break;
        case 5:
          shift = 159;
          break;
        case 6:
          shift = 160;
          break;
        case 7:
          shift = 17;
          break;
        case 8:
          shift = 138;
          break;
        case 9:
          shift = 105;
          break;
        case 10:
          shift = 32;
          break;
        case 11:
          shift = 229;
          break;
        case 12:
          shift = 114;
          break;
        case 13:
          shift = 234;
          break;
        case 14:
          shift = 83;
          break;
        case 15:
          shift = 119;
          break;
        case 16:
          shift = 164;
          break;
        case 17:
          shift = 4;
          break;
        case 18:
          shift = 236;
          break;
        case 19:
          shift = 14;
          break;
        case 20:
          shift = 183;
          break;
        case 21:
          shift = 95;
          break;
        case 22:
          shift = 246;
          break;
        case 23:
          shift = 172;
          break;
        case 24:
          shift = 87;
          break;
        case 25:
          shift = 106;
          break;
        case 26:
          shift = 213;
          break;
        case 27:
          shift = 149;
          break;
        case 28:
          shift = 69;
          break;
        case 29:
          shift = 171;
          break;
        case 30:
          shift = 121;
          break;
        case 31:
          shift = 165;
          break;
        case 32:
          shift = 8;
          break;
        case 33:
          shift = 52;
          break;
        case 34:
          shift = 244;
          break;
        case 35:
          shift = 252;
          break;
        case 36:
          shift = 60;
          break;
        case 37:
          shift = 40;
          break;
        case 38:
          shift = 190;
          break;
        case 39:
          shift = 56;
          break;
        case 40:
          shift = 192;
          break;
        case 41:
          shift = 205;
          break;
        case 42:
          shift = 212;
          break;
        case 43:
          shift = 89;
          break;
        case 44:
          shift = 71;
          break;
        case 45:
          shift = 153;
          break;
        case 46:
          shift = 91;
          break;
        case 47:
          shift = 123;
          break;
        case 48:
          shift = 124;
          break;
        case 49:
          shift = 203;
          break;
        case 50:
          shift = 182;
          break;
        case 51:
          shift = 88;
          break;
        case 52:
          shift = 148;
          break;
        case 53:
          shift = 215;
          break;
        case 54:
          shift = 86;
          break;
        case 55:
          shift = 154;
          break;
        case 56:
          shift = 41;
          break;
        case 57:
          shift = 2;
          break;
        case 58:
          shift = 33;
          break;
        case 59:
          shift = 201;
          break;
        case 60:
          shift = 185;
          break;
        case 61:
          shift = 110;
          break;
        case 62:
          shift = 132;
          break;
        case 63:
          shift = 143;
          break;
        case 64:
          shift = 247;
          break;
        case 65:
          shift = 186;
          break;
        case 66:
          shift = 220;
          break;
        case 67:
          shift = 16;
          break;
        case 68:
          shift = 224;
          break;
        case 69:
          shift = 198;
          break;
        case 70:
          shift = 75;
          break;
        case 71:
          shift = 207;
          break;
        case 72:
          shift = 194;
          break;
        case 73:
          shift = 184;
          break;
        case 74:
          shift = 178;
          break;
        case 75:
          shift = 232;
          break;
        case 76:
          shift = 135;
          break;
        case 77:
          shift = 193;
          break;
        case 78:
          shift = 7;
          break;
        case 79:
          shift = 10;
          break;
        case 80:
          shift = 81;
          break;
        case 81:
          shift = 99;
          break;
        case 82:
          shift = 191;
          break;
        case 83:
          shift = 102;
          break;
        case 84:
          shift = 34;
          break;
        case 85:
          shift = 122;
          break;
        case 86:
          shift = 169;
          break;
        case 87:
          shift = 217;
          break;
        case 88:
          shift = 92;
          break;
        case 89:
          shift = 120;
          break;
        case 90:
          shift = 108;
          break;
        case 91:
          shift = 0;
          break;
        case 92:
          shift = 195;
          break;
        case 93:
          shift = 163;
          break;
        case 94:
          shift = 204;
          break;
        case 95:
          shift = 188;
          break;
        case 96:
          shift = 82;
          break;
        case 97:
          shift = 199;
          break;
        case 98:
          shift = 218;
          break;
        case 99:
          shift = 59;
          break;
        case 100:
          shift = 230;
          break;
        case 101:
          shift = 111;
          break;
        case 102:
          shift = 58;
          break;
        case 103:
          shift = 240;
          break;
        case 104:
          shift = 67;
          break;
        case 105:
          shift = 65;
          break;
        case 106:
          shift = 11;
          break;
        case 107:
          shift = 25;
          break;
        case 108:
          shift = 225;
          break;
        case 109:
          shift = 235;
          break;
        case 110:
          shift = 131;
          break;
        case 111:
          shift = 77;
          break;
        case 112:
          shift = 39;
          break;
        case 113:
          shift = 211;
          break;
        case 114:
          shift = 1;
          break;
        case 115:
          shift = 255;
          break;
        case 116:
          shift = 28;
          break;
        case 117:
          shift = 181;
          break;
        case 118:
          shift = 243;
          break;
        case 119:
          shift = 133;
          break;
        case 120:
          shift = 53;
          break;
        case 121:
          shift = 97;
          break;
        case 122:
          shift = 180;
          break;
        case 123:
          shift = 48;
          break;
        case 124:
          shift = 210;
          break;
        case 125:
          shift = 156;
          break;
        case 126:
          shift = 209;
          break;
        case 127:
          shift = 64;
          break;
        case 128:
          shift = 22;
          break;
        case 129:
          shift = 54;
          break;
        case 130:
          shift = 214;
          break;
        case 131:
          shift = 35;
          break;
        case 132:
          shift = 24;
          break;
        case 133:
          shift = 141;
          break;
        case 134:
          shift = 9;
          break;
        case 135:
          shift = 5;
          break;
        case 136:
          shift = 13;
          break;
        case 137:
          shift = 136;
          break;
        case 138:
          shift = 228;
          break;
        case 139:
          shift = 15;
          break;
        case 140:
          shift = 72;
          break;
        case 141:
          shift = 30;
          break;
        case 142:
          shift = 109;
          break;
        case 143:
          shift = 166;
          break;
        case 144:
          shift = 118;
          break;
        case 145:
          shift = 44;
          break;
        case 146:
          shift = 223;
          break;
        case 147:
          shift = 177;
          break;
        case 148:
          shift = 226;
          break;
        case 149:
          shift = 117;
          break;
        case 150:
          shift = 130;
          break;
        case 151:
          shift = 37;
          break;
        case 152:
          shift = 96;
          break;
        case 153:
          shift = 19;
          break;
        case 154:
          shift = 168;
          break;
        case 155:
          shift = 68;
          break;
        case 156:
          shift = 29;
          break;
        case 157:
          shift = 222;
          break;
        case 158:
          shift = 57;
          break;
        case 159:
          shift = 73;
          break;
        case 160:
          shift = 161;
          break;
        case 161:
          shift = 253;
          break;
        case 162:
          shift = 46;
          break;
        case 163:
          shift = 66;
          break;
        case 164:
          shift = 62;
          break;
        case 165:
          shift = 242;
          break;
        case 166:
          shift = 151;
          break;
        case 167:
          shift = 84;
          break;
        case 168:
          shift = 144;
          break;
        case 169:
          shift = 26;
          break;
        case 170:
          shift = 116;
          break;
        case 171:
          shift = 197;
          break;
        case 172:
          shift = 158;
          break;
        case 173:
          shift = 249;
          break;
        case 174:
          shift = 126;
          break;
        case 175:
          shift = 47;
          break;
        case 176:
          shift = 49;
          break;
        case 177:
          shift = 237;
          break;
        case 178:
          shift = 101;
          break;
        case 179:
          shift = 27;
          break;
        case 180:
          shift = 42;
          break;
        case 181:
          shift = 251;
          break;
        case 182:
          shift = 61;
          break;
        case 183:
          shift = 175;
          break;
        case 184:
          shift = 208;
          break;
        case 185:
          shift = 216;
          break;
        case 186:
          shift = 31;
          break;
        case 187:
          shift = 142;
          break;
        case 188:
          shift = 93;
          break;
        case 189:
          shift = 36;
          break;
        case 190:
          shift = 98;
          break;
        case 191:
          shift = 100;
          break;
        case 192:
          shift = 43;
          break;
        case 193:
          shift = 206;
          break;
        case 194:
          shift = 140;
          break;
        case 195:
          shift = 51;
          break;
        case 196:
          shift = 202;
          break;
        case 197:
          shift = 176;
          break;
        case 198:
          shift = 245;
          break;
        case 199:
          shift = 189;
          break;
        case 200:
          shift = 137;
          break;
        case 201:
          shift = 112;
          break;
        case 202:
          shift = 80;
          break;
        case 203:
          shift = 90;
          break;
        case 204:
          shift = 70;
          break;
        case 205:
          shift = 219;
          break;
        case 206:
          shift = 233;
          break;
        case 207:
          shift = 248;
          break;
        case 208:
          shift = 150;
          break;
        case 209:
          shift = 170;
          break;
        case 210:
          shift = 231;
          break;
        case 211:
          shift = 104;
          break;
        case 212:
          shift = 107;
          break;
        case 213:
          shift = 18;
          break;
        case 214:
          shift = 134;
          break;
        case 215:
          shift = 129;
          break;
        case 216:
          shift = 157;
          break;
        case 217:
          shift = 196;
          break;
        case 218:
          shift = 38;
          break;
        case 219:
          shift = 50;
          break;
        case 220:
          shift = 127;
          break;
        case 221:
          shift = 115;
          break;
        case 222:
          shift = 146;
          break;
        case 223:
          shift = 113;
          break;
        case 224:
          shift = 173;
          break;
        case 225:
          shift = 128;
          break;
        case 226:
          shift = 155;
          break;
        case 227:
          shift = 63;
          break;
        case 228:
          shift = 179;
          break;
        case 229:
          shift = 23;
          break;
        case 230:
          shift = 78;
          break;
        case 231:
          shift = 187;
          break;
        case 232:
          shift = 167;
          break;
        case 233:
          shift = 6;
          break;
        case 234:
          shift = 79;
          break;
        case 235:
          shift = 139;
          break;
        case 236:
          shift = 45;
          break;
        case 237:
          shift = 239;
          break;
        case 238:
          shift = 55;
          break;
        case 239:
          shift = 20;
          break;
        case 240:
          shift = 76;
          break;
        case 241:
          shift = 12;
          break;
        case 242:
          shift = 85;
          break;
        case 243:
          shift = 227;
          break;
        case 244:
          shift = 238;
          break;
        case 245:
          shift = 162;
          break;
        case 246:
          shift = 241;
          break;
        case 247:
          shift = 254;
          break;
        case 248:
          shift = 21;
          break;
        case 249:
          shift = 147;
          break;
        case 250:
          shift = 74;
          break;
        case 251:
          shift = 250;
          break;
        case 252:
          shift = 94;
          break;
        case 253:
          shift = 145;
          break;
        case 254:
          shift = 200;
          break;
        default:
          shift = 152;
          break;
      }
      int offset = shift;
      int mixed;
      // Splits seed ^ key into two bytes and subtracts the offset from each, wrapping into 0..255.
      // For example, 0x1234 with offset 221 gives even key 52 - 221 + 256 = 87 and odd key 18 -
      // 221 + 256 = 53.
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys, so each half of the string forms its own
      // chain.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char)(ch ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the char just decrypted. For example, 87
          // rotates to 234 before the XOR, so a wrong char changes every later char at the same
          // parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[position] = (char)(ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interning makes repeated lookups of the same slot return one shared String instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so checked throwables pass through without
    // a throws clause. The RuntimeException return type lets callers write throw rethrow$(e) so
    // the compiler sees the path end.
    throw (T)thrown;
  }
}
