/*
 * Decides which agreement windows to show and in what order: an AgreementDialog, a modal
 * ConfirmationDialog2, a NoticeDialog, or none. It also holds static helpers that build and size
 * these windows, fetch messages and ask a yes/no question. Most operations run through methods
 * returned by ReflectionLookup.resolveMethod and invoked by call, each keyed by a 64-bit uid
 * packed from two chars and an int and XORed with fixed constants. Text keys come from
 * decodeString, which decodes entries of the table prepared in the static initializer on first use
 * and caches them. Every method funnels any Throwable through sneakyThrow, so checked exceptions
 * leave unchanged without a throws clause.
 */
package com.intellij.ide.consent;

import com.intellij.account.agreements.AgreementHolder;
import com.intellij.ide.agreements.AgreementInfo;
import com.intellij.ide.agreements.AgreementKind;
import com.intellij.ide.agreements.ConsentSettings;
import com.intellij.ide.agreements.events.EventAssert;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * The class has no instance fields, so process behaves the same on any instance; all shared state
 * is the two static string arrays.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class SessionDialogs implements SessionDialogHost {

  /**
   * The branch taken depends on three things: the value read from NotificationBridge.getDepth(),
   * the sign of uidInt, and the boolean results of resolved calls. Several exits finish by
   * invoking one resolved method on dialog, with the same key and argument each time.
   */
  @Override
  public void process(char uidChar0, char uidChar1, AgreementListener ctx, int uidInt) {
    try {
      // Packs the key parameters into one long: uidChar0 fills bits 48 to 63, uidChar1 bits 32 to
      // 47, and uidInt is zero-extended into bits 0 to 31. For example, chars 1 and 2 with uidInt
      // -1 give 0x00010002FFFFFFFF.
      long uid = (long)uidChar0 << 48 | (long)uidChar1 << 48 >>> 16 | (long)uidInt << 32 >>> 32;
      // flag is read once here and reused, so every zero-versus-non-zero decision below sees the
      // same value.
      int flag = NotificationBridge.getDepth();
      // A null target is used for static calls. Each argument list starts with uid XORed with its
      // own constant, so every lookup and argument depends on the packed key.
      ConsentSettings settings = (ConsentSettings)call(null, ReflectionLookup.packArgs(uid ^ 0x78546C1DECB1L),
                                                      ReflectionLookup.resolveMethod(-8055022332167033380L, uid));
      // dialog is created before any decision because both the early exit and the final steps
      // invoke a method on it.
      AgreementDialog dialog = (AgreementDialog)call(null, ReflectionLookup.packArgs(uid ^ 0x54E9825D97D6L, ctx),
                                                    ReflectionLookup.resolveMethod(-7883023222266617484L, uid));
      // Unboxing the resolved result into a boolean throws NullPointerException on null, and the
      // outer catch rethrows it.
      boolean enabled = (Boolean)call(settings, ReflectionLookup.packArgs(uid ^ 0x6FE1AE97914FL),
                                      ReflectionLookup.resolveMethod(-8013213614034499700L, uid));
      if (flag == 0) {
        // With flag zero and enabled true, only the closing call on dialog runs, and no
        // confirmation or notice is shown.
        if (enabled) {
          call(dialog, ReflectionLookup.packArgs(uid ^ 0x5890C9E67C9L), ReflectionLookup.resolveMethod(-7881853493883185555L, uid));
          return;
        }
        // With flag zero and enabled false, enabled is replaced by a static resolved call that is
        // independent of settings, so the confirmation branch can still run.
        enabled = (Boolean)call(null, ReflectionLookup.packArgs(uid ^ 0x536846B7318DL),
                                ReflectionLookup.resolveMethod(-7854360501829072119L, uid));
      }
      if (enabled) {
        // confirmation is built from ctx and then driven by a resolved call; its exit code is read
        // only after that call has run.
        ConfirmationDialog2 confirmation =
          (ConfirmationDialog2)call(null, ReflectionLookup.packArgs(uid ^ 0x7D7437D64673L, ctx),
                                    ReflectionLookup.resolveMethod(-7881760798234019995L, uid));
        call(confirmation, ReflectionLookup.packArgs(uid ^ 0x597190DD9E3L), ReflectionLookup.resolveMethod(-7881706157255170798L, uid));
        // The boolean outcome is turned into 1 or 0 so it can be compared with expected, which is
        // an int.
        int result = (Boolean)call(null, ReflectionLookup.packArgs(uid ^ 0x6C08CD03A41EL, ctx),
                                   ReflectionLookup.resolveMethod(-7881604931161417050L, uid)) ? 1 : 0;
        // expected defaults to flag. For example, with uidInt 0 and flag 1, a true outcome gives
        // result 1, which equals expected, and the method returns.
        int expected = flag;
        // When uidInt is positive, expected becomes 3. For example, with uidInt 5, flag 0 and a
        // false outcome, result takes confirmation.getExitCode(): a code of 3 returns, and any
        // other code goes on.
        if (uidInt > 0) {
          if (flag == 0) {
            // With flag zero and positive uidInt, a true outcome ends the method at once, without
            // the closing call on dialog.
            if (result != 0) {
              return;
            }
            result = confirmation.getExitCode();
          }
          expected = 3;
        }
        // A match ends the method without touching dialog or showing a notice.
        if (result == expected) {
          return;
        }
        // projectHandle is read from confirmation and used only in the panel step below; when it
        // is null, that step is skipped.
        ProjectHandle projectHandle = (ProjectHandle)call(confirmation, ReflectionLookup.packArgs(uid ^ 0x6063CFC979E1L),
                                                          ReflectionLookup.resolveMethod(-7881544048614775797L, uid));
        // Only positive uidInt with flag zero reaches the panel step. With non-zero flag, control
        // skips straight to the notice logic.
        if (uidInt > 0 && flag == 0) {
          if (projectHandle != null) {
            Object source = call(ctx, ReflectionLookup.packArgs(uid ^ 0x4932C905B1B7L),
                                 ReflectionLookup.resolveMethod(-7828700052473810367L, uid));
            // The value read from ctx goes to a static resolved call. A resolved method on that
            // result then applies the Function below, which maps each AgreementKind to an
            // AgreementPanel through dialog.
            Object stream = call(null, ReflectionLookup.packArgs(source), ReflectionLookup.resolveMethod(-7848311673800873417L, uid));
            Object panels = call(stream, ReflectionLookup.packArgs((Function<AgreementKind, AgreementPanel>)item -> {
              try {
                // lambdaUid is a fixed constant, not derived from uid, so the lookup inside the
                // lambda is the same whatever key reached process.
                long lambdaUid = 106687557897154L;
                return (AgreementPanel)call(dialog, ReflectionLookup.packArgs(item, lambdaUid ^ 0x1E9DE9FC1F00L),
                                            ReflectionLookup.resolveMethod(-8637920461255952166L, lambdaUid));
              }
              catch (Throwable throwable) {
                throw sneakyThrow(throwable);
              }
            }), ReflectionLookup.resolveMethod(-7848294034705324597L, uid));
            // Each AgreementPanel receives projectHandle plus argumentUid split back into two
            // chars and an int, the same layout process itself takes.
            call(panels, ReflectionLookup.packArgs((Consumer<AgreementPanel>)panel -> {
              try {
                long lambdaUid = 129896184628058L;
                long argumentUid = lambdaUid ^ 0x226A0154C93AL;
                // argumentUid >>> 48 yields bits 48 to 63, << 16 >>> 48 yields bits 32 to 47, and
                // << 32 >>> 32 yields the low 32 bits, which reverses the packing at the top of
                // process.
                call(panel, ReflectionLookup.packArgs(projectHandle, (char)(int)(argumentUid >>> 48),
                                                  (char)(int)(argumentUid << 16 >>> 48), (int)(argumentUid << 32 >>> 32)),
                     ReflectionLookup.resolveMethod(4649695020951846240L, lambdaUid));
              }
              catch (Throwable throwable) {
                throw sneakyThrow(throwable);
              }
            }), ReflectionLookup.resolveMethod(-7848186540933433443L, uid));
          }
          // Runs whether or not projectHandle was null, so dialog gets the same closing call as in
          // the early-exit branch.
          call(dialog, ReflectionLookup.packArgs(uid ^ 0x5890C9E67C9L), ReflectionLookup.resolveMethod(-7881853493883185555L, uid));
        }
        // With flag zero the notice step is skipped. With non-zero flag, a confirmation that did
        // not match expected still falls through to it.
        if (flag == 0) {
          return;
        }
      }
      // Reached when enabled is false, or when flag is non-zero and no earlier return fired.
      AgreementKind kind = (AgreementKind)call(ctx, ReflectionLookup.packArgs(uid ^ 0x4932C905B1B7L),
                                               ReflectionLookup.resolveMethod(-7828700052473810367L, uid));
      boolean accepted = (Boolean)call(null, ReflectionLookup.packArgs(uid ^ 0x6C08CD03A41EL, ctx),
                                       ReflectionLookup.resolveMethod(-7881604931161417050L, uid));
      // With non-zero flag, showNotice follows accepted. With flag zero, an accepted result
      // suppresses the notice, and otherwise a static call taking kind decides. For example, flag
      // 0, accepted false and a true call result show the notice.
      boolean showNotice;
      if (flag != 0) {
        showNotice = accepted;
      }
      else if (accepted) {
        showNotice = false;
      }
      else {
        showNotice = (Boolean)call(null, ReflectionLookup.packArgs(uid ^ 0x6B870D293145L, kind),
                                   ReflectionLookup.resolveMethod(-7854322629490043940L, uid));
      }
      if (showNotice) {
        String message = (String)call(ctx, ReflectionLookup.packArgs(kind), ReflectionLookup.resolveMethod(-7822733578319263208L, uid));
        // NoticeDialog gets its own key, derived from uid, and the message ctx produces for kind.
        new NoticeDialog(uid ^ 0x739C09E6365CL, message).show();
      }
      // Runs whether or not the notice was shown.
      call(dialog, ReflectionLookup.packArgs(uid ^ 0x5890C9E67C9L), ReflectionLookup.resolveMethod(-7881853493883185555L, uid));
    }
    catch (Throwable throwable) {
      // Any Throwable, checked or not, leaves through sneakyThrow unchanged even though process
      // declares no throws clause.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a chain of resolved calls. The value read from context becomes kinds; each kind is
   * mapped to an AgreementInfo through context, then to an AgreementHolder, then to a Boolean; a
   * final call turns the result into one Boolean. The three mapping steps use the same lookup key,
   * and the Functions differ.
   */
  private static boolean isEnabled(long uid, AgreementListener context) {
    try {
      Object source = call(context, ReflectionLookup.packArgs(uid ^ 0x253A040615A9L),
                           ReflectionLookup.resolveMethod(3982504572667352671L, uid));
      Object kinds = call(null, ReflectionLookup.packArgs(source), ReflectionLookup.resolveMethod(3966367343961935401L, uid));
      Object infos = call(kinds, ReflectionLookup.packArgs((Function<AgreementKind, AgreementInfo>)kind -> {
        try {
          long lambdaUid = 18380492069990L;
          return (AgreementInfo)call(context, ReflectionLookup.packArgs(lambdaUid ^ 0x5BEAC583356CL, kind),
                                     ReflectionLookup.resolveMethod(6808379090347319960L, lambdaUid));
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }), ReflectionLookup.resolveMethod(3966314614447260117L, uid));
      Object holders = call(infos, ReflectionLookup.packArgs((Function<AgreementInfo, AgreementHolder>)info -> {
        try {
          long lambdaUid = 71775677946318L;
          long argumentUid = lambdaUid ^ 0x754E9358AE6FL;
          // The AgreementHolder call gets argumentUid split into two chars and an int, using the
          // same bit layout as the packing in process.
          return (AgreementHolder)call(info, ReflectionLookup.pack((char)(int)(argumentUid >>> 48),
                                                                   (char)(int)(argumentUid << 16 >>> 48),
                                                                   (int)(argumentUid << 32 >>> 32)),
                                       ReflectionLookup.resolveMethod(-7442332873070017708L, lambdaUid));
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }), ReflectionLookup.resolveMethod(3966314614447260117L, uid));
      Object states = call(holders, ReflectionLookup.packArgs((Function<AgreementHolder, Boolean>)holder -> {
        try {
          long lambdaUid = 4826253779633L;
          long argumentUid = lambdaUid ^ 0x144CF6AC3C82L;
          // flag is read again for each holder. When it is zero the holder's boolean is inverted,
          // so the same holder maps to opposite values depending on that reading.
          int flag = NotificationBridge.getDepth();
          boolean value = (Boolean)call(holder, ReflectionLookup.packArgs(argumentUid),
                                        ReflectionLookup.resolveMethod(7191096329095836438L, lambdaUid));
          if (flag == 0) {
            value = !value;
          }
          return value;
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }), ReflectionLookup.resolveMethod(3966314614447260117L, uid));
      // The last resolved call receives Boolean false as its only argument, and its result is
      // returned as the method's boolean.
      Object result = call(states, ReflectionLookup.packArgs(Boolean.valueOf(false)),
                           ReflectionLookup.resolveMethod(3913542192953328682L, uid));
      return (Boolean)result;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a ConfirmationDialog2 for context, keyed by uid split into two chars and an int, and
   * returns it modal, non-resizable and at least 670 wide.
   */
  private static ConfirmationDialog2 createModalDialog(long uid, AgreementListener context) {
    long dialogUid = uid ^ 0x6CABC9C2E4E1L;
    ConfirmationDialog2 dialog = new ConfirmationDialog2(context, (char)(int)(dialogUid >>> 48),
                                                         (char)(int)(dialogUid << 16 >>> 48), (int)(dialogUid << 32 >>> 32));
    // pack must come first so that getSize reports the laid-out size. The width is then raised to
    // at least 670 unscaled pixels and the height is kept: a packed 520 by 300 becomes 670 by 300,
    // while 900 by 300 stays as is.
    dialog.pack();
    Dimension oldSize = dialog.getSize();
    dialog.setSize(Math.max(oldSize.width, 670), oldSize.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * Builds a modal AgreementDialog with a resolved title, then sizes it. How it is sized depends
   * on the sign of uid and on the value from NotificationBridge.getDepth().
   */
  private static @NotNull AgreementDialog createMainFrame(long uid, AgreementListener context) {
    try {
      long dialogUid = uid ^ 0x65661FF9A117L;
      AgreementDialog dialog = new AgreementDialog((char)(int)(dialogUid >>> 48), (char)(int)(dialogUid << 16 >>> 48),
                                                   (int)(dialogUid << 32 >>> 32), context);
      dialog.setModal(true);
      // The title comes from a static resolved call. It takes a string from decodeString, a value
      // derived from uid, and an empty argument array.
      String title = (String)call(null, ReflectionLookup.pack(decodeString(-397404240 - -21674, -397404240 - -22241, (int)uid),
                                                              uid ^ 0x7A322831DC81L, new Object[0]),
                                  ReflectionLookup.resolveMethod(572086084734570480L, uid));
      dialog.setTitle(title);
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
      // The floor is 800 by 540 scaled by JBUI.scale, so at scale 2 a packed 1200 by 700 becomes
      // 1600 by 1080.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      int depth = NotificationBridge.getDepth();
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      // A negative uid skips sizing and keeps the packed size. With non-zero depth, the size is
      // set and a minimum of 800 by 540 is enforced through JBDimension. With zero depth, only the
      // width is handed to a static resolved call.
      if (uid >= 0L) {
        if (depth != 0) {
          dialog.setSize(preferredSize.width, preferredSize.height);
          dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        }
        else {
          call(null, ReflectionLookup.packArgs(preferredSize.width), ReflectionLookup.resolveMethod(382767440345773343L, uid));
        }
      }
      return dialog;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Nls
  @NotNull
  static String getMessage(AgreementListener context, long uid) {
    try {
      String message = (String)call(null, ReflectionLookup.packArgs(uid ^ 0x3C6E23C6A24BL, context),
                                    ReflectionLookup.resolveMethod(-6688190540720899502L, uid));
      if (uid > 0L && message == null) {
        call(null, ReflectionLookup.packArgs(1), ReflectionLookup.resolveMethod(-6730696364080065849L, uid));
      }
      return message;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Shows a two-button message dialog over parent and returns true only when the chosen button is
   * the yes button.
   */
  private static boolean confirmWithProductName(char uidChar0, char uidChar1, int uidInt, Component parent) {
    try {
      long uid = (long)uidChar0 << 48 | (long)uidChar1 << 48 >>> 16 | (long)uidInt << 32 >>> 32;
      long messageUid = uid ^ 0xFADBF1123FCL;
      String productName = ApplicationNamesInfo.getInstance().getFullProductName();
      // All four texts come from the same resolved method with the same messageUid; they differ
      // only in the decodeString key.
      @Nls String message = (String)call(null, ReflectionLookup.pack(
        decodeString(2138144910 - (char)-4760, 2138144910 - (char)-22408, (int)uid), messageUid, new Object[0]),
                                         ReflectionLookup.resolveMethod(-536771832428318579L, uid));
      @Nls String title = (String)call(null, ReflectionLookup.pack(
        decodeString(2138144910 - (char)-4759, 2138144910 - (char)-1870, (int)uid), messageUid, new Object[]{}),
                                       ReflectionLookup.resolveMethod(-536771832428318579L, uid));
      @Nls String yesText = (String)call(null, ReflectionLookup.pack(
        decodeString(2138144910 - (char)-4758, 2138144910 - (char)-24891, (int)uid), messageUid, new Object[0]),
                                         ReflectionLookup.resolveMethod(-536771832428318579L, uid));
      @Nls String noText = (String)call(null, ReflectionLookup.pack(
        decodeString(2138144910 - (char)-4757, 2138144910 - (char)-3288, (int)uid), messageUid, new Object[0]),
                                        ReflectionLookup.resolveMethod(-536771832428318579L, uid));
      // The buttons are ordered no then yes, and the returned value is compared with yesText.
      // String.equals gives false for null, so any other outcome counts as no.
      return yesText.equals(
        new MessageDialogBuilder.Message(title, message).buttons(new String[]{noText, yesText}).show(null, parent));
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Packs the key as process does and returns the EventAssert produced by a static resolved call
   * for context.
   */
  static EventAssert createHandler(char uidChar0, char uidChar1, int uidInt, AgreementListener context) {
    try {
      long uid = (long)uidChar0 << 48 | (long)uidChar1 << 48 >>> 16 | (long)uidInt << 32 >>> 32;
      return (EventAssert)call(null, ReflectionLookup.packArgs(uid ^ 0x549744392247L, context),
                               ReflectionLookup.resolveMethod(7418011614255213932L, uid));
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Packs the key as process does and hands context to a static resolved call; nothing is
   * returned.
   */
  static void sendNotification(char uidChar0, char uidChar1, AgreementListener context, int uidInt) {
    try {
      long uid = (long)uidChar0 << 48 | (long)uidChar1 << 48 >>> 16 | (long)uidInt << 32 >>> 32;
      call(null, ReflectionLookup.packArgs(uid ^ 0x73374E715374L, context), ReflectionLookup.resolveMethod(3964487135265341433L, uid));
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Unlike its neighbours, takes an already packed uid and passes context to a static resolved
   * call.
   */
  static void reportError(AgreementListener context, long uid) {
    try {
      call(null, ReflectionLookup.packArgs(uid ^ 0x133F9C85A8CCL, context), ReflectionLookup.resolveMethod(3669499769777227366L, uid));
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Always ends by throwing IllegalStateException. The message is built with String.format from a
   * decoded pattern and two decoded arguments, and mode selects the second argument.
   */
  private static void fail(int mode) {
    // A fixed uid is used here instead of one passed in, so the decoded pattern and arguments
    // never change between calls.
    long uid = 68680271873833L;
    int flag = NotificationBridge.getDepth();
    String message = decodeString(-550100790 + -(char)-3352, -550100790 + -(char)-11013, (int)uid);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(-550100790 + -(char)-3351, -550100790 + -(char)-17712, (int)uid);
    // formatArgs[1] is set only when flag is zero; otherwise it stays null when formatted.
    if (flag == 0) {
      if (mode == 1) {
        formatArgs[1] = decodeString(-550100790 + -(char)-3365, -550100790 + -(char)-7351, (int)uid);
      }
      else {
        formatArgs[1] = decodeString(-550100790 + -(char)-3350, 550231860 - (char)-2215, (int)uid);
      }
    }
    throw new IllegalStateException(String.format(message, formatArgs));
  }

  // Invokes the method and rethrows the exception raised by it instead of the reflective wrapper.
  private static Object call(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      // Method.invoke ignores the target for static methods, so the null targets passed throughout
      // this class are accepted there.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets callers' catch blocks see the exception the invoked method actually threw.
      // Reflection failures such as IllegalAccessException pass through unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Holds the table entries after the first XOR pass. decodeString reads them by index and never
   * changes them.
   */
  private static final String @NotNull [] encodedStrings;
  /**
   * A lazy cache parallel to encodedStrings. An entry stays null until decodeString first decodes
   * that index.
   */
  private static final String @NotNull [] decodedStrings;

  static {
    // Each packed table holds length-prefixed entries; the length of the first entry is given here.
    String[] strings = new String[9];
    // count runs across both tables, so the entries of table 1 follow those of table 0 in one
    // array of nine.
    int count = 0;
    String[] tables = {"", ""};
    char[] firstLengths = {'\u0015', '\u0013'};
    int[] tableKeys = {24, 72};
    // Each table keeps its own key in tableKeys and its own first length in firstLengths, both
    // indexed by table.
    for (int table = 0; table < tables.length; table++) {
      String packed = tables[table];
      int packedLength = packed.length();
      int entryLength = firstLengths[table];
      int position = 0;
      while (true) {
        // Copies the current entry into a mutable array; position always points at the first char
        // of the entry.
        char[] chars = packed.substring(position, position + entryLength).toCharArray();
        int idx = 0;
        do {
          int salt;
          // The salt cycles with period 7 and restarts at every entry, because idx is reset to 0
          // for each one.
          switch (idx % 7) {
            case 0: salt = 52; break;
            case 1: salt = 87; break;
            case 2: salt = 12; break;
            case 3: salt = 28; break;
            case 4: salt = 91; break;
            case 5: salt = 39; break;
            default: salt = 8; break;
          }
          // Each char is XORed with tableKeys[table] ^ salt. For example, table 0 at idx 0 uses 24
          // ^ 52 = 44, and table 1 at idx 1 uses 72 ^ 87 = 31.
          chars[idx] = (char)(chars[idx] ^ (tableKeys[table] ^ salt));
          idx++;
        }
        while (idx < chars.length);
        // Interning makes equal decoded entries share one String instance.
        strings[count++] = new String(chars).intern();
        position += entryLength;
        if (position >= packedLength) {
          break;
        }
        // The char right after an entry is the next entry's length. For example, a first entry of
        // 21 chars occupies positions 0 to 20, the length sits at 21, and the next entry starts at
        // 22.
        entryLength = packed.charAt(position);
        position++;
      }
    }
    encodedStrings = strings;
    // The cache has the same size as encodedStrings, so any valid index is valid in both.
    decodedStrings = new String[9];
  }

  /**
   * The unchecked cast to T lets a checked Throwable escape undeclared. The RuntimeException
   * return type lets callers write throw sneakyThrow(t) so the compiler sees the branch end; the
   * method itself never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }

  /**
   * Returns entry realIndex, decoding it on first use with a keystream seeded from extra and uid
   * and caching the result. Callers pass the low 32 bits of their uid, so the same arguments with
   * a different uid read a different entry.
   */
  private static String decodeString(int mask, int extra, int uid) {
    // Only the low 16 bits of mask ^ uid ^ 0x6ACE select the entry; the higher bits are masked
    // away.
    int realIndex = (mask ^ uid ^ 0x6ACE) & 0xFFFF;
    String realString = decodedStrings[realIndex];
    // On a cache hit the stored string is returned without touching encodedStrings.
    if (realString == null) {
      char[] encodedChars = encodedStrings[realIndex].toCharArray();

      int offset3;
      // The low byte of the first encoded char picks offset3 from a fixed 256-way table, and
      // offset3 shifts both seeds below.
      switch ((int)encodedChars[0] & 0xFF) {
        case 0: offset3 = 113; break;
        case 1: offset3 = 51; break;
        case 2: offset3 = 58; break;
        case 3: offset3 = 99; break;
        case 4: offset3 = 153; break;
        case 5: offset3 = 101; break;
        case 6: offset3 = 214; break;
        case 7: offset3 = 9; break;
        case 8: offset3 = 0; break;
        case 9: offset3 = 59; break;
        case 10: offset3 = 136; break;
        case 11: offset3 = 108; break;
        case 12: offset3 = 175; break;
        case 13: offset3 = 158; break;
        case 14: offset3 = 125; break;
        case 15: offset3 = 29; break;
        case 16: offset3 = 144; break;
        case 17: offset3 = 72; break;
        case 18: offset3 = 107; break;
        case 19: offset3 = 110; break;
        case 20: offset3 = 131; break;
        case 21: offset3 = 203; break;
        case 22: offset3 = 208; break;
        case 23: offset3 = 27; break;
        case 24: offset3 = 170; break;
        case 25: offset3 = 159; break;
        case 26: offset3 = 95; break;
        case 27: offset3 = 65; break;
        case 28: offset3 = 138; break;
        case 29: offset3 = 85; break;
        case 30: offset3 = 24; break;
        case 31: offset3 = 160; break;
        case 32: offset3 = 185; break;
        case 33: offset3 = 236; break;
        case 34: offset3 = 194; break;
        case 35: offset3 = 127; break;
        case 36: offset3 = 164; break;
        case 37: offset3 = 71; break;
        case 38: offset3 = 82; break;
        case 39: offset3 = 221; break;
        case 40: offset3 = 248; break;
        case 41: offset3 = 90; break;
        case 42: offset3 = 146; break;
        case 43: offset3 = 38; break;
        case 44: offset3 = 219; break;
        case 45: offset3 = 55; break;
        case 46: offset3 = 135; break;
        case 47: offset3 = 17; break;
        case 48: offset3 = 178; break;
        case 49: offset3 = 22; break;
        case 50: offset3 = 132; break;
        case 51: offset3 = 133; break;
        case 52: offset3 = 129; break;
        case 53: offset3 = 241; break;
        case 54: offset3 = 182; break;
        case 55: offset3 = 57; break;
        case 56: offset3 = 74; break;
        case 57: offset3 = 63; break;
        case 58: offset3 = 154; break;
        case 59: offset3 = 30; break;
        case 60: offset3 = 49; break;
        case 61: offset3 = 76; break;
        case 62: offset3 = 62; break;
        case 63: offset3 = 210; break;
        case 64: offset3 = 242; break;
        case 65: offset3 = 165; break;
        case 66: offset3 = 91; break;
        case 67: offset3 = 179; break;
        case 68: offset3 = 249; break;
        case 69: offset3 = 192; break;
        case 70: offset3 = 67; break;
        case 71: offset3 = 212; break;
        case 72: offset3 = 116; break;
        case 73: offset3 = 78; break;
        case 74: offset3 = 167; break;
        case 75: offset3 = 35; break;
        case 76: offset3 = 207; break;
        case 77: offset3 = 224; break;
        case 78: offset3 = 37; break;
        case 79: offset3 = 174; break;
        case 80: offset3 = 209; break;
        case 81: offset3 = 253; break;
        case 82: offset3 = 126; break;
        case 83: offset3 = 145; break;
        case 84: offset3 = 143; break;
        case 85: offset3 = 196; break;
        case 86: offset3 = 140; break;
        case 87: offset3 = 198; break;
        case 88: offset3 = 195; break;
        case 89: offset3 = 93; break;
        case 90: offset3 = 233; break;
        case 91: offset3 = 21; break;
        case 92: offset3 = 44; break;
        case 93: offset3 = 235; break;
        case 94: offset3 = 69; break;
        case 95: offset3 = 25; break;
        case 96: offset3 = 64; break;
        case 97: offset3 = 238; break;
        case 98: offset3 = 161; break;
        case 99: offset3 = 111; break;
        case 100: offset3 = 152; break;
        case 101: offset3 = 4; break;
        case 102: offset3 = 171; break;
        case 103: offset3 = 204; break;
        case 104: offset3 = 157; break;
        case 105: offset3 = 102; break;
        case 106: offset3 = 234; break;
        case 107: offset3 = 48; break;
        case 108: offset3 = 227; break;
        case 109: offset3 = 45; break;
        case 110: offset3 = 193; break;
        case 111: offset3 = 121; break;
        case 112: offset3 = 46; break;
        case 113: offset3 = 117; break;
        case 114: offset3 = 40; break;
        case 115: offset3 = 6; break;
        case 116: offset3 = 141; break;
        case 117: offset3 = 105; break;
        case 118: offset3 = 16; break;
        case 119: offset3 = 190; break;
        case 120: offset3 = 177; break;
        case 121: offset3 = 202; break;
        case 122: offset3 = 56; break;
        case 123: offset3 = 254; break;
        case 124: offset3 = 87; break;
        case 125: offset3 = 86; break;
        case 126: offset3 = 89; break;
        case 127: offset3 = 147; break;
        case 128: offset3 = 104; break;
        case 129: offset3 = 124; break;
        case 130: offset3 = 12; break;
        case 131: offset3 = 47; break;
        case 132: offset3 = 34; break;
        case 133: offset3 = 18; break;
        case 134: offset3 = 220; break;
        case 135: offset3 = 50; break;
        case 136: offset3 = 70; break;
        case 137: offset3 = 118; break;
        case 138: offset3 = 5; break;
        case 139: offset3 = 97; break;
        case 140: offset3 = 173; break;
        case 141: offset3 = 150; break;
        case 142: offset3 = 223; break;
        case 143: offset3 = 225; break;
        case 144: offset3 = 205; break;
        case 145: offset3 = 155; break;
        case 146: offset3 = 106; break;
        case 147: offset3 = 66; break;
        case 148: offset3 = 199; break;
        case 149: offset3 = 211; break;
        case 150: offset3 = 42; break;
        case 151: offset3 = 239; break;
        case 152: offset3 = 180; break;
        case 153: offset3 = 7; break;
        case 154: offset3 = 188; break;
        case 155: offset3 = 163; break;
        case 156: offset3 = 231; break;
        case 157: offset3 = 100; break;
        case 158: offset3 = 232; break;
        case 159: offset3 = 197; break;
        case 160: offset3 = 168; break;
        case 161: offset3 = 13; break;
        case 162: offset3 = 11; break;
        case 163: offset3 = 112; break;
        case 164: offset3 = 151; break;
        case 165: offset3 = 148; break;
        case 166: offset3 = 216; break;
        case 167: offset3 = 191; break;
        case 168: offset3 = 39; break;
        case 169: offset3 = 84; break;
        case 170: offset3 = 68; break;
        case 171: offset3 = 8; break;
        case 172: offset3 = 53; break;
        case 173: offset3 = 26; break;
        case 174: offset3 = 10; break;
        case 175: offset3 = 162; break;
        case 176: offset3 = 213; break;
        case 177: offset3 = 83; break;
        case 178: offset3 = 186; break;
        case 179: offset3 = 245; break;
        case 180: offset3 = 246; break;
        case 181: offset3 = 79; break;
        case 182: offset3 = 183; break;
        case 183: offset3 = 1; break;
        case 184: offset3 = 172; break;
        case 185: offset3 = 255; break;
        case 186: offset3 = 3; break;
        case 187: offset3 = 230; break;
        case 188: offset3 = 120; break;
        case 189: offset3 = 33; break;
        case 190: offset3 = 215; break;
        case 191: offset3 = 77; break;
        case 192: offset3 = 103; break;
        case 193: offset3 = 73; break;
        case 194: offset3 = 156; break;
        case 195: offset3 = 54; break;
        case 196: offset3 = 41; break;
        case 197: offset3 = 23; break;
        case 198: offset3 = 181; break;
        case 199: offset3 = 217; break;
        case 200: offset3 = 128; break;
        case 201: offset3 = 244; break;
        case 202: offset3 = 61; break;
        case 203: offset3 = 92; break;
        case 204: offset3 = 250; break;
        case 205: offset3 = 139; break;
        case 206: offset3 = 222; break;
        case 207: offset3 = 109; break;
        case 208: offset3 = 114; break;
        case 209: offset3 = 60; break;
        case 210: offset3 = 28; break;
        case 211: offset3 = 237; break;
        case 212: offset3 = 184; break;
        case 213: offset3 = 243; break;
        case 214: offset3 = 31; break;
        case 215: offset3 = 122; break;
        case 216: offset3 = 130; break;
        case 217: offset3 = 201; break;
        case 218: offset3 = 96; break;
        case 219: offset3 = 2; break;
        case 220: offset3 = 19; break;
        case 221: offset3 = 20; break;
        case 222: offset3 = 123; break;
        case 223: offset3 = 119; break;
        case 224: offset3 = 36; break;
        case 225: offset3 = 176; break;
        case 226: offset3 = 137; break;
        case 227: offset3 = 166; break;
        case 228: offset3 = 94; break;
        case 229: offset3 = 228; break;
        case 230: offset3 = 200; break;
        case 231: offset3 = 218; break;
        case 232: offset3 = 226; break;
        case 233: offset3 = 206; break;
        case 234: offset3 = 229; break;
        case 235: offset3 = 149; break;
        case 236: offset3 = 32; break;
        case 237: offset3 = 14; break;
        case 238: offset3 = 169; break;
        case 239: offset3 = 98; break;
        case 240: offset3 = 75; break;
        case 241: offset3 = 187; break;
        case 242: offset3 = 251; break;
        case 243: offset3 = 134; break;
        case 244: offset3 = 52; break;
        case 245: offset3 = 142; break;
        case 246: offset3 = 88; break;
        case 247: offset3 = 240; break;
        case 248: offset3 = 252; break;
        case 249: offset3 = 189; break;
        case 250: offset3 = 115; break;
        case 251: offset3 = 80; break;
        case 252: offset3 = 247; break;
        case 253: offset3 = 81; break;
        case 254: offset3 = 15; break;
        default: offset3 = 43; break;
      }

      // Both seeds are bytes of extra ^ uid minus offset3, wrapped into 0 to 255. For example,
      // with low 16 bits 0x1234 and offset3 51, seed1 = 52 - 51 = 1 and seed2 = 18 - 51 = -33,
      // which wraps to 223.
      int seed1 = ((extra ^ uid) & 0xFF) - offset3;
      if (seed1 < 0) seed1 += 256;
      int seed2 = (((extra ^ uid) & 0xFFFF) >>> 8) - offset3;
      if (seed2 < 0) seed2 += 256;

      // Even positions use seed1 and odd positions use seed2. After each XOR the seed is rotated
      // right by 3 within a byte, mixed with the char just produced and masked to 8 bits, so each
      // output depends on the earlier outputs at the same parity.
      for (int idx = 0; idx < encodedChars.length; ++idx) {
        if (idx % 2 == 0) {
          encodedChars[idx] ^= seed1;
          // With seed1 = 1, the shifts give 0 | 32 = 32 before the decoded char is XORed in.
          seed1 = seed1 >>> 3 | seed1 << 5;
          seed1 ^= encodedChars[idx];
          seed1 &= 0xFF;
        }
        else {
          encodedChars[idx] ^= seed2;
          seed2 = seed2 >>> 3 | seed2 << 5;
          seed2 ^= encodedChars[idx];
          seed2 &= 0xFF;
        }
      }

      // The decoded string is interned and stored, so later calls with the same index return the
      // cached instance.
      realString = new String(encodedChars).intern();
      decodedStrings[realIndex] = realString;
    }

    return realString;
  }

}
