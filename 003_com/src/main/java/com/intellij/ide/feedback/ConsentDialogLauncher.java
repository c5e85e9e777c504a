/*
 * Opens the feedback consent dialog and the dialogs built by DialogFactory, and wraps the
 * account-session consent request in CompletableFuture objects. Public entry points take either a
 * long key or the same key split into two chars and an int. At each hop they XOR it with a fixed
 * constant and pass it down, until createSuppliedDialog turns it into a string-table lookup for
 * the dialog title. Every dialog is built through createSuppliedDialog, which sizes, colors and
 * titles what a supplier creates. requestConsentAsync and getWithTimeout rethrow failures
 * unchecked through sneakyThrow. A static initializer fills a packed string table once, and
 * decryptString decodes entries lazily into a parallel cache.
 */
package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.codewithme.AccountResult;
import com.intellij.ide.codewithme.AccountSessionLoader;
import com.intellij.ide.codewithme.ClientInfo;
import com.intellij.ide.codewithme.RemoteInvoker;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the consent and session dialogs and chains their results.
 */
public final class ConsentDialogLauncher {
  /**
   * Filled once by the static initializer; decryptString reads entries from it by slot and turns
   * each one into readable text with a key-dependent pass.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache with the same 15 slots as encryptedStrings. A slot stays null until decryptString first
   * decodes it, and later calls for that slot return the stored value without using their own key.
   */
  private static final String[] decryptedStrings;

  /**
   * Packs the three key parts into one long, XORs it with a constant and splits it again, so
   * runDialogRequest receives its key in the same char, char, int form. The dialog uses
   * DialogParams.DEFAULT and the event text as caption.
   */
  public static void showEventDialog(final char keyHigh, final AccountSessionLoader sessionLoader, final char keyMiddle,
                                     @NotNull @NlsSafe final String eventCaption, final int keyLow) {
    // The call key arrives split into a char, a char and an int.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // Splitting reverses the packing: bits 63..48 go to the high char, bits 47..32 to the middle
    // char and bits 31..0 to the int. For example 0x0001_0002_0000_0003 splits into 1, 2 and 3,
    // and packing 1, 2 and 3 gives that same long back.
    long dialogKey = key ^ 0x2ea57df3d959L;
    int dialogKeyHigh = (int) (dialogKey >>> 48);
    int dialogKeyMiddle = (int) (dialogKey << 16 >>> 48);
    int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
    runDialogRequest((char) dialogKeyHigh, sessionLoader, DialogParams.DEFAULT, eventCaption, (char) dialogKeyMiddle,
                     dialogKeyLow);
  }

  /**
   * Uses the first consent that matches the EAP feedback condition and shows it in a dialog titled
   * with appName. When no such consent exists, the method returns without hiding the splash or
   * showing anything.
   */
  public static void showConsentWindow(final long key, @NotNull @NlsSafe final String appName) {
    long consentKey = key ^ 0xa0439106605L;
    long dialogKey = key ^ 0x1639298543c3L;
    final Consent eapConsent = ConsentDialogLauncher.findEapConsent(consentKey);
    if (eapConsent == null) {
      return;
    }
    final DialogWrapper consentDlg = ConsentDialogLauncher.createConsentDialog(dialogKey, appName, eapConsent);

    // The splash screen is hidden right before show() so it does not stay over the dialog.
    SplashManagerKt.hideSplash();
    consentDlg.show();
  }

  /**
   * Follows the same path as showEventDialog, but with caller-supplied params and the application
   * version name as caption.
   */
  public static void showVersionDialog(final AccountSessionLoader sessionLoader, final long key, final DialogParams params) {
    long dialogKey = key ^ 0x36467ed907afL;
    int dialogKeyHigh = (int) (dialogKey >>> 48);
    int dialogKeyMiddle = (int) (dialogKey << 16 >>> 48);
    int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
    runDialogRequest((char) dialogKeyHigh, sessionLoader, params, getAppVersion(), (char) dialogKeyMiddle, dialogKeyLow);
  }

  /**
   * Packs the key parts the same way as showEventDialog, builds the dialog through
   * createDialogWithAdapter and shows it.
   */
  public static void runDialogRequest(final char keyHigh, final AccountSessionLoader sessionLoader,
                                      @NotNull final DialogParams params, @NotNull @NlsSafe final String caption,
                                      final char keyMiddle, final int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long dialogKey = key ^ 0x26060c2dc2eL;
    // The dialog is fully built, with size, title and listener, before the splash is hidden, so an
    // exception while building leaves the splash in place.
    final DialogWrapper dlg = ConsentDialogLauncher.createDialogWithAdapter(dialogKey, sessionLoader, params, caption);
    SplashManagerKt.hideSplash();
    dlg.show();
  }

  /**
   * Derives two separate keys from one by XOR with different constants. One builds the dialog and
   * the other goes to commandContext.scheduleUpdate together with retry and the optional text.
   */
  public static void applyDialogOptionsWithText(final CommandContext commandContext, final boolean retry, final long key,
                                                @Nullable final String text, @NotNull @NlsSafe final String caption) {
    long dialogKey = key ^ 0x318bd8fdb65aL;
    int dialogKeyHigh = (int) (dialogKey >>> 48);
    int dialogKeyMiddle = (int) (dialogKey << 16 >>> 48);
    int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
    long optionsKey = key ^ 0x2036bcb453cL;
    int optionsKeyHigh = (int) (optionsKey >>> 48);
    int optionsKeyMiddle = (int) (optionsKey << 16 >>> 48);
    int optionsKeyLow = (int) (optionsKey << 32 >>> 32);
    final DialogWrapper factoryDialog = ConsentDialogLauncher.createFactoryDialog(commandContext, DialogParams.DEFAULT,
                                                                                  (char) dialogKeyHigh, caption,
                                                                                  (char) dialogKeyMiddle, dialogKeyLow);
    // The update is scheduled before show(). For a modal DialogWrapper, show() does not return
    // until the dialog is closed, so scheduling afterwards would only happen once the user had
    // dismissed it.
    commandContext.scheduleUpdate((char) optionsKeyHigh, retry, (char) optionsKeyMiddle, optionsKeyLow, text);
    factoryDialog.show();
  }

  /**
   * Uses the application version name as caption; the key is XORed once here and again inside
   * applyDialogOptionsWithText.
   */
  public static void applyDialogOptions(final CommandContext commandContext, final boolean retry, final long key,
                                        @Nullable final String text) {
    long optionsKey = key ^ 0x21e853f1feceL;
    applyDialogOptionsWithText(commandContext, retry, optionsKey, text, getAppVersion());
  }

  /**
   * Starts the consent flow in join mode, with joinMode true, no project title and eventName as
   * project name. The returned future is still incomplete when this method returns.
   */
  public static CompletableFuture requestConsentFuture(final AccountSessionLoader sessionLoader, final RemoteInvoker remoteInvoker,
                                                       @NlsSafe @NotNull final String eventName, final long key,
                                                       final Map eventParams) {
    long startKey = key ^ 0x64387d4acd13L;
    return startConsentFuture(sessionLoader, remoteInvoker, true, null, eventName, eventParams, startKey);
  }

  public static CompletableFuture requestConsentAsync(@Nullable final String eventName, final AccountSessionLoader sessionLoader,
                                                      final long key, final RemoteInvoker remoteInvoker, final Map eventParams) {
    final AccountResult result = sessionLoader.requestCodeWithMeConsent(eventName, remoteInvoker, eventParams, key ^ 0x1ab79ee2bbe1L);
    // requestCodeWithMeConsent has already run on the caller's thread, so its own exceptions reach
    // the caller directly. Only the wait for its result moves to the application executor.
    return CompletableFuture.supplyAsync((Supplier<ClientInfo>) () -> {
      try {
        // A failure from get() is rethrown unchanged. supplyAsync then completes the returned
        // future exceptionally, wrapped in a CompletionException.
        return result.get();
      }
      catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }, AppExecutorUtil.getAppExecutorService());
  }

  /**
   * Returns an incomplete future at once and does the dialog work later on the Swing event thread.
   * This method never completes the future itself; it is handed only to the FutureCallback
   * registered on the proxy, so any result arrives through that callback.
   */
  private static CompletableFuture startConsentFuture(final AccountSessionLoader sessionLoader, final RemoteInvoker remoteInvoker,
                                                      final boolean joinMode, @Nullable final String projectTitle,
                                                      @NotNull @NlsSafe final String projectName, final Map eventParams,
                                                      final long key) {
    final CompletableFuture future = new CompletableFuture<>();
    SwingUtilities.invokeLater(() -> {
      // The keys used inside the event-thread task come from this fixed base, each XORed with its
      // own constant, rather than from the key parameter.
      long baseKey = 10111268364592L;
      long callbackKey = baseKey ^ 0x6d9cce28a131L;
      long handlerKey = baseKey ^ 0x4be654e7632cL;
      long optionsKey = baseKey ^ 0x105b5826e4feL;
      RemoteSessionProxy proxy = new RemoteSessionProxy(sessionLoader, remoteInvoker);
      // The callback is registered before applyDialogOptionsWithText runs, so it is already
      // attached when the dialog is built and the update is scheduled.
      proxy.setCallback(handlerKey, new FutureCallback(future, callbackKey));
      applyDialogOptionsWithText(proxy, joinMode, optionsKey, projectTitle, projectName);
    });
    return future;
  }

  @NlsSafe
  private static String getAppVersion() {
    // Reads the version name from the shadow ApplicationInfo instance; showVersionDialog and
    // applyDialogOptions show it as the dialog caption.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Treats a result as empty when it is null, has no account, has an account with a null name, or
   * reports itself incomplete for the derived key. The || chain short-circuits, so getAccount()
   * and getName() are only called after the earlier checks have passed.
   */
  private static boolean isConsentResultEmpty(final ClientInfo result, final long key) {
    long checkKey = key ^ 0x64fba3282c44L;
    return result == null || result.getAccount() == null || result.getAccount().getName() == null
           || result.isIncomplete(checkKey);
  }

  /**
   * Asks ConsentOptions for the consents matching the EAP feedback condition and returns the first
   * element, or null when the list is empty.
   */
  @Nullable
  static Consent findEapConsent(final long key) {
    // getConsents returns a pair; only its first component, the list of consents, is read.
    final List<Consent> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
    final Iterator<Consent> iterator = consents.iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    return iterator.next();
  }

  /**
   * Wraps the session loader in a RemoteSessionProxy that uses RemoteInvoker.DEFAULT, then builds
   * the dialog through createFactoryDialog with the derived key split into char, char and int.
   */
  private static DialogWrapper createDialogWithAdapter(final long key, final AccountSessionLoader sessionLoader,
                                                       @NotNull final DialogParams dialogParams,
                                                       @NotNull @NlsSafe final String caption) {
    long dialogKey = key ^ 0x36d992cd297aL;
    int dialogKeyHigh = (int) (dialogKey >>> 48);
    int dialogKeyMiddle = (int) (dialogKey << 16 >>> 48);
    int dialogKeyLow = (int) (dialogKey << 32 >>> 32);
    final RemoteSessionProxy remoteSessionProxy = new RemoteSessionProxy(sessionLoader, RemoteInvoker.DEFAULT);
    return createFactoryDialog(remoteSessionProxy, dialogParams, (char) dialogKeyHigh, caption, (char) dialogKeyMiddle,
                               dialogKeyLow);
  }

  /**
   * Rebuilds the long key from its parts, XORs it, and hands createSuppliedDialog a supplier for
   * the DialogFactory. The DialogFactory is constructed only when that supplier is called.
   */
  private static DialogWrapper createFactoryDialog(final CommandContext commandContext, final DialogParams dialogParams,
                                                   final char keyHigh, @NlsSafe @NotNull final String caption,
                                                   final char keyMiddle, final int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long dialogKey = key ^ 0x694c5e12a1eaL;
    return createSuppliedDialog(caption, dialogKey,
                                (Supplier<DialogWrapper>) () -> new DialogFactory(commandContext, dialogParams, caption,
                                                                                  0x402d2d834a8cL ^ 0x7fdb68f527e9L));
  }

  /**
   * Follows the same pattern as createFactoryDialog. The ConsentDialog is created inside the
   * supplier with appName and consent, and appName also fills the title.
   */
  private static DialogWrapper createConsentDialog(final long key, @NlsSafe @NotNull final String appName, final Consent consent) {
    long dialogKey = key ^ 0x25aacbaedcebL;
    return createSuppliedDialog(appName, dialogKey,
                                (Supplier<DialogWrapper>) () -> new ConsentDialog(0x498b2262e8b4L ^ 0x68a90c96d37aL, appName,
                                                                                  consent));
  }

  /**
   * Shared setup for the dialogs created here. It calls the supplier, fixes the size at 600 by 500
   * and disables resizing, paints both the content panel and the root pane with the theme
   * background, sets the title and attaches a WindowCloseListener. The supplier's result is cast
   * to DialogWrapper without a check.
   */
  private static DialogWrapper createSuppliedDialog(@NlsSafe @NotNull final String caption, final long key,
                                                    @NotNull final Supplier supplier) {
    // The supplier is called once per call of this method, so every call builds a new dialog
    // instance.
    final DialogWrapper dialog = (DialogWrapper) supplier.get();
    dialog.setSize(600, 500);
    dialog.getContentPanel().setBackground(JBColor.background());
    dialog.getRootPane().setBackground(JBColor.background());
    dialog.setResizable(false);
    // The title is a bundle message whose key comes from the string table. The low 32 bits of key
    // select the slot and the decoding key, and caption is the message's single argument.
    dialog.setTitle(IdeBundle.message(decryptString(398059590 - (char) -23770, -398059590 - -(char) -14333, (int) key),
                                      new Object[] { caption }));
    dialog.getWindow().addWindowListener(new WindowCloseListener(dialog));
    return dialog;
  }

  /**
   * Blocks for at most 30000 ms, that is 30 seconds. A timeout, interruption or execution failure
   * is rethrown as is through sneakyThrow.
   */
  private static ClientInfo getWithTimeout(final AccountResult result) {
    try {
      return result.get(30000L, TimeUnit.MILLISECONDS);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Continues a consent chain. A usable ClientInfo is returned as an already completed stage; an
   * empty one starts a new consent future in non-join mode, with the result's session id as
   * project title.
   */
  private static CompletionStage chainConsentResult(final AccountSessionLoader sessionLoader, final RemoteInvoker remoteInvoker,
                                                    final String eventName, final Map eventParams, final ClientInfo info) {
    // Fixed base key; the check key and retry key are derived from it by XOR, not from any
    // argument.
    long baseKey = 103814146352030L;
    long checkKey = baseKey ^ 0x4cae51a32b6dL;
    long retryKey = baseKey ^ 0x159ff26d9084L;
    if (isConsentResultEmpty(info, checkKey)) {
      return startConsentFuture(sessionLoader, remoteInvoker, false, info.getSessionId(), eventName, eventParams, retryKey);
    }
    return CompletableFuture.completedFuture(info);
  }

  // Decrypts a string of the table on first use and caches it.
  private static String decryptString(final int index, final int seed, final int key) {
    // The three ints are XORed and only the low 16 bits are kept. The arguments must make the
    // result land in 0..14, the size of both tables.
    final int slot = (index ^ key ^ 0xffff975e) & 0xffff;
    if (decryptedStrings[slot] == null) {
      final char[] charArray = encryptedStrings[slot].toCharArray();
      int shift;
      // The low 8 bits of the first stored char pick a shift from this table. Values 0..254 have
      // explicit cases and 255 falls to the default.
      switch (charArray[0] & 0xff) {
        case 0: {
          shift = 85;
          break;
        }
        case 1: {
          shift = 74;
          break;
        }
        case 2: {
          shift = 188;
          break;
        }
        case 3: {
          shift = 117;
          break;
        }
        case 4: {
          shift = 109;
          break;
        }
        case 5: {
          shift = 54;
          break;
        }
        case 6: {
          shift = 148;
          break;
        }
        case 7: {
          shift = 97;
          break;
        }
        case 8: {
          shift = 89;
          break;
        }
        case 9: {
          shift = 90;
          break;
        }
        case 10: {
          shift = 99;
          break;
        }
        case 11: {
          shift = 132;
          break;
        }
        case 12: {
          shift = 71;
          break;
        }
        case 13: {
          shift = 125;
          break;
        }
        case 14: {
          shift = 234;
          break;
        }
        case 15: {
          shift = 176;
          break;
        }
        case 16: {
          shift = 239;
          break;
        }
        case 17: {
          shift = 221;
          break;
        }
        case 18: {
          shift = 220;
          break;
        }
        case 19: {
          shift = 166;
          break;
        }
        case 20: {
          shift = 150;
          break;
        }
        case 21: {
          shift = 200;
          break;
        }
        case 22: {
          shift = 101;
          break;
        }
        case 23: {
          shift = 86;
          break;
        }
        case 24: {
          shift = 140;
          break;
        }
        case 25: {
          shift = 251;
          break;
        }
        case 26: {
          shift = 153;
          break;
        }
        case 27: {
          shift = 29;
          break;
        }
        case 28: {
          shift = 248;
          break;
        }
        case 29: {
          shift = 7;
          break;
        }
        case 30: {
          shift = 81;
          break;
        }
        case 31: {
          shift = 232;
          break;
        }
        case 32: {
          shift = 9;
          break;
        }
        case 33: {
          shift = 87;
          break;
        }
        case 34: {
          shift = 219;
          break;
        }
        case 35: {
          shift = 60;
          break;
        }
        case 36: {
          shift = 204;
          break;
        }
        case 37: {
          shift = 69;
          break;
        }
        case 38: {
          shift = 236;
          break;
        }
        case 39: {
          shift = 208;
          break;
        }
        case 40: {
          shift = 17;
          break;
        }
        case 41: {
          shift = 129;
          break;
        }
        case 42: {
          shift = 47;
          break;
        }
        case 43: {
          shift = 201;
          break;
        }
        case 44: {
          shift = 180;
          break;
        }
        case 45: {
          shift = 93;
          break;
        }
        case 46: {
          shift = 137;
          break;
        }
        case 47: {
          shift = 151;
          break;
        }
        case 48: {
          shift = 59;
          break;
        }
        case 49: {
          shift = 13;
          break;
        }
        case 50: {
          shift = 197;
          break;
        }
        case 51: {
          shift = 18;
          break;
        }
        case 52: {
          shift = 5;
          break;
        }
        case 53: {
          shift = 235;
          break;
        }
        case 54: {
          shift = 243;
          break;
        }
        case 55: {
          shift = 190;
          break;
        }
        case 56: {
          shift = 95;
          break;
        }
        case 57: {
          shift = 252;
          break;
        }
        case 58: {
          shift = 181;
          break;
        }
        case 59: {
          shift = 223;
          break;
        }
        case 60: {
          shift = 147;
          break;
        }
        case 61: {
          shift = 253;
          break;
        }
        case 62: {
          shift = 98;
          break;
        }
        case 63: {
          shift = 92;
          break;
        }
        case 64: {
          shift = 11;
          break;
        }
        case 65: {
          shift = 113;
          break;
        }
        case 66: {
          shift = 238;
          break;
        }
        case 67: {
          shift = 22;
          break;
        }
        case 68: {
          shift = 222;
          break;
        }
        case 69: {
          shift = 155;
          break;
        }
        case 70: {
          shift = 194;
          break;
        }
        case 71: {
          shift = 4;
          break;
        }
        case 72: {
          shift = 139;
          break;
        }
        case 73: {
          shift = 171;
          break;
        }
        case 74: {
          shift = 61;
          break;
        }
        case 75: {
          shift = 56;
          break;
        }
        case 76: {
          shift = 44;
          break;
        }
        case 77: {
          shift = 122;
          break;
        }
        case 78: {
          shift = 46;
          break;
        }
        case 79: {
          shift = 110;
          break;
        }
        case 80: {
          shift = 162;
          break;
        }
        case 81: {
          shift = 1;
          break;
        }
        case 82: {
          shift = 42;
          break;
        }
        case 83: {
          shift = 134;
          break;
        }
        case 84: {
          shift = 229;
          break;
        }
        case 85: {
          shift = 228;
          break;
        }
        case 86: {
          shift = 10;
          break;
        }
        case 87: {
          shift = 161;
          break;
        }
        case 88: {
          shift = 35;
          break;
        }
        case 89: {
          shift = 152;
          break;
        }
        case 90: {
          shift = 237;
          break;
        }
        case 91: {
          shift = 3;
          break;
        }
        case 92: {
          shift = 159;
          break;
        }
        case 93: {
          shift = 231;
          break;
        }
        case 94: {
          shift = 149;
          break;
        }
        case 95: {
          shift = 88;
          break;
        }
        case 96: {
          shift = 94;
          break;
        }
        case 97: {
          shift = 227;
          break;
        }
        case 98: {
          shift = 142;
          break;
        }
        case 99: {
          shift = 38;
          break;
        }
        case 100: {
          shift = 77;
          break;
        }
        case 101: {
          shift = 186;
          break;
        }
        case 102: {
          shift = 154;
          break;
        }
        case 103: {
          shift = 114;
          break;
        }
        case 104: {
          shift = 30;
          break;
        }
        case 105: {
          shift = 212;
          break;
        }
        case 106: {
          shift = 34;
          break;
        }
        case 107: {
          shift = 12;
          break;
        }
        case 108: {
          shift = 121;
          break;
        }
        case 109: {
          shift = 202;
          break;
        }
        case 110: {
          shift = 160;
          break;
        }
        case 111: {
          shift = 173;
          break;
        }
        case 112: {
          shift = 6;
          break;
        }
        case 113: {
          shift = 226;
          break;
        }
        case 114: {
          shift = 16;
          break;
        }
        case 115: {
          shift = 133;
          break;
        }
        case 116: {
          shift = 28;
          break;
        }
        case 117: {
          shift = 135;
          break;
        }
        case 118: {
          shift = 37;
          break;
        }
        case 119: {
          shift = 48;
          break;
        }
        case 120: {
          shift = 246;
          break;
        }
        case 121: {
          shift = 136;
          break;
        }
        case 122: {
          shift = 53;
          break;
        }
        case 123: {
          shift = 102;
          break;
        }
        case 124: {
          shift = 182;
          break;
        }
        case 125: {
          shift = 195;
          break;
        }
        case 126: {
          shift = 103;
          break;
        }
        case 127: {
          shift = 146;
          break;
        }
        case 128: {
          shift = 105;
          break;
        }
        case 129: {
          shift = 58;
          break;
        }
        case 130: {
          shift = 250;
          break;
        }
        case 131: {
          shift = 21;
          break;
        }
        case 132: {
          shift = 245;
          break;
        }
        case 133: {
          shift = 163;
          break;
        }
        case 134: {
          shift = 50;
          break;
        }
        case 135: {
          shift = 175;
          break;
        }
        case 136: {
          shift = 157;
          break;
        }
        case 137: {
          shift = 189;
          break;
        }
        case 138: {
          shift = 115;
          break;
        }
        case 139: {
          shift = 214;
          break;
        }
        case 140: {
          shift = 78;
          break;
        }
        case 141: {
          shift = 2;
          break;
        }
        case 142: {
          shift = 27;
          break;
        }
        case 143: {
          shift = 116;
          break;
        }
        case 144: {
          shift = 106;
          break;
        }
        case 145: {
          shift = 203;
          break;
        }
        case 146: {
          shift = 14;
          break;
        }
        case 147: {
          shift = 165;
          break;
        }
        case 148: {
          shift = 118;
          break;
        }
        case 149: {
          shift = 215;
          break;
        }
        case 150: {
          shift = 128;
          break;
        }
        case 151: {
          shift = 213;
          break;
        }
        case 152: {
          shift = 217;
          break;
        }
        case 153: {
          shift = 36;
          break;
        }
        case 154: {
          shift = 15;
          break;
        }
        case 155: {
          shift = 39;
          break;
        }
        case 156: {
          shift = 191;
          break;
        }
        case 157: {
          shift = 210;
          break;
        }
        case 158: {
          shift = 169;
          break;
        }
        case 159: {
          shift = 91;
          break;
        }
        case 160: {
          shift = 124;
          break;
        }
        case 161: {
          shift = 40;
          break;
        }
        case 162: {
          shift = 156;
          break;
        }
        case 163: {
          shift = 62;
          break;
        }
        case 164: {
          shift = 206;
          break;
        }
        case 165: {
          shift = 254;
          break;
        }
        case 166: {
          shift = 193;
          break;
        }
        case 167: {
          shift = 111;
          break;
        }
        case 168: {
          shift = 25;
          break;
        }
        case 169: {
          shift = 49;
          break;
        }
        case 170: {
          shift = 84;
          break;
        }
        case 171: {
          shift = 70;
          break;
        }
        case 172: {
          shift = 119;
          break;
        }
        case 173: {
          shift = 211;
          break;
        }
        case 174: {
          shift = 66;
          break;
        }
        case 175: {
          shift = 51;
          break;
        }
        case 176: {
          shift = 52;
          break;
        }
        case 177: {
          shift = 127;
          break;
        }
        case 178: {
          shift = 255;
          break;
        }
        case 179: {
          shift = 241;
          break;
        }
        case 180: {
          shift = 196;
          break;
        }
        case 181: {
          shift = 104;
          break;
        }
        case 182: {
          shift = 205;
          break;
        }
        case 183: {
          shift = 143;
          break;
        }
        case 184: {
          shift = 230;
          break;
        }
        case 185: {
          shift = 73;
          break;
        }
        case 186: {
          shift = 80;
          break;
        }
        case 187: {
          shift = 199;
          break;
        }
        case 188: {
          shift = 168;
          break;
        }
        case 189: {
          shift = 82;
          break;
        }
        case 190: {
          shift = 167;
          break;
        }
        case 191: {
          shift = 141;
          break;
        }
        case 192: {
          shift = 225;
          break;
        }
        case 193: {
          shift = 209;
          break;
        }
        case 194: {
          shift = 183;
          break;
        }
        case 195: {
          shift = 224;
          break;
        }
        case 196: {
          shift = 32;
          break;
        }
        case 197: {
          shift = 8;
          break;
        }
        case 198: {
          shift = 33;
          break;
        }
        case 199: {
          shift = 112;
          break;
        }
        case 200: {
          shift = 240;
          break;
        }
        case 201: {
          shift = 192;
          break;
        }
        case 202: {
          shift = 64;
          break;
        }
        case 203: {
          shift = 218;
          break;
        }
        case 204: {
          shift = 177;
          break;
        }
        case 205: {
          shift = 107;
          break;
        }
        case 206: {
          shift = 65;
          break;
        }
        case 207: {
          shift = 126;
          break;
        }
        case 208: {
          shift = 207;
          break;
        }
        case 209: {
          shift = 96;
          break;
        }
        case 210: {
          shift = 120;
          break;
        }
        case 211: {
          shift = 123;
          break;
        }
        case 212: {
          shift = 19;
          break;
        }
        case 213: {
          shift = 68;
          break;
        }
        case 214: {
          shift = 0;
          break;
        }
        case 215: {
          shift = 174;
          break;
        }
        case 216: {
          shift = 233;
          break;
        }
        case 217: {
          shift = 131;
          break;
        }
        case 218: {
          shift = 247;
          break;
        }
        case 219: {
          shift = 83;
          break;
        }
        case 220: {
          shift = 63;
          break;
        }
        case 221: {
          shift = 75;
          break;
        }
        case 222: {
          shift = 216;
          break;
        }
        case 223: {
          shift = 185;
          break;
        }
        case 224: {
          shift = 164;
          break;
        }
        case 225: {
          shift = 67;
          break;
        }
        case 226: {
          shift = 198;
          break;
        }
        case 227: {
          shift = 41;
          break;
        }
        case 228: {
          shift = 108;
          break;
        }
        case 229: {
          shift = 24;
          break;
        }
        case 230: {
          shift = 57;
          break;
        }
        case 231: {
          shift = 187;
          break;
        }
        case 232: {
          shift = 26;
          break;
        }
        case 233: {
          shift = 43;
          break;
        }
        case 234: {
          shift = 244;
          break;
        }
        case 235: {
          shift = 144;
          break;
        }
        case 236: {
          shift = 249;
          break;
        }
        case 237: {
          shift = 130;
          break;
        }
        case 238: {
          shift = 184;
          break;
        }
        case 239: {
          shift = 242;
          break;
        }
        case 240: {
          shift = 100;
          break;
        }
        case 241: {
          shift = 138;
          break;
        }
        case 242: {
          shift = 178;
          break;
        }
        case 243: {
          shift = 55;
          break;
        }
        case 244: {
          shift = 76;
          break;
        }
        case 245: {
          shift = 79;
          break;
        }
        case 246: {
          shift = 158;
          break;
        }
        case 247: {
          shift = 20;
          break;
        }
        case 248: {
          shift = 145;
          break;
        }
        case 249: {
          shift = 23;
          break;
        }
        case 250: {
          shift = 72;
          break;
        }
        case 251: {
          shift = 170;
          break;
        }
        case 252: {
          shift = 45;
          break;
        }
        case 253: {
          shift = 31;
          break;
        }
        case 254: {
          shift = 179;
          break;
        }
        default: {
          shift = 172;
          break;
        }
      }
      // Both starting keys come from seed ^ key: the even-position key from its low byte, the
      // odd-position key from its second byte. Each is reduced by shift and wrapped back into
      // 0..255; for example, a low byte of 10 with shift 85 gives -75, which becomes 181.
      final int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions form two separate streams. After each char is XORed, its stream key
      // is rotated right by 3 within 8 bits and mixed with the decoded char, so each char depends
      // on all earlier chars of the same parity. For example, a key of 0x01 rotates to 0x20 before
      // that mix.
      for (int i = 0; i < charArray.length; ++i) {
        if (i % 2 == 0) {
          // The first char is decoded as well, even though its stored value already chose the
          // shift.
          charArray[i] = (char) (charArray[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
        }
        else {
          charArray[i] = (char) (charArray[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
        }
      }
      // Interned and stored in the slot. Because a filled slot skips decoding, the first key used
      // for a slot decides the text returned for it from then on.
      decryptedStrings[slot] = new String(charArray).intern();
    }
    return decryptedStrings[slot];
  }

  // Unpacks the string table in two passes with different seeds.
  static {
    // Room for 15 strings shared by both passes. count keeps growing across the passes, so the two
    // passes together may yield at most 15 chunks.
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0012';
    // The first chunk's length is chunkLength's starting value, and each later chunk is preceded
    // by a char holding its length. offset starts at -1 so the increment at the top of the loop
    // lands on index 0; after offset moves onto a length char, the same increment steps past it to
    // the chunk's first char.
    int offset = -1;
    int seed = 65;
    boolean lastPass = false;
    while (true) {
      offset++;
      // The chunk is copied out and decoded in place; the do-while touches index 0 before testing,
      // so a chunk needs at least one char.
      final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // Each char is XORed with seed ^ mask, where mask cycles with the position modulo 7, and
        // positions 4 and 6 of each cycle share the mask 34. Position 9 gives 9 % 7 = 2 and mask
        // 4, so with the first pass's seed of 65 that char is XORed with 65 ^ 4 = 69.
        switch (position % 7) {
          case 0: {
            mask = 7;
            break;
          }
          case 1: {
            mask = 41;
            break;
          }
          case 2: {
            mask = 4;
            break;
          }
          case 3: {
            mask = 68;
            break;
          }
          case 4: {
            mask = 34;
            break;
          }
          case 5: {
            mask = 119;
            break;
          }
          default: {
            mask = 34;
            break;
          }
        }
        chars[position] = (char) (chars[position] ^ (seed ^ mask));
        position++;
      } while (position < chars.length);
      // Decoded chunks are interned and appended in order, so each one's table index is its
      // position across both passes.
      strings[count++] = new String(chars).intern();
      // If the next offset is still inside the packed text, the char there becomes the next chunk
      // length and the loop goes on; otherwise the current pass has ended.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // Two passes run in total. The second resets offset and chunk length and switches the seed
      // from 65 to 118, and lastPass ends the loop after it.
      if (lastPass) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0014';
      offset = -1;
      seed = 118;
      lastPass = true;
    }
    // The tables are assigned only after both passes finish, and the cache starts with 15 null
    // slots matching the table.
    encryptedStrings = strings;
    decryptedStrings = new String[15];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // T is inferred as an unchecked exception at each call, and the cast is erased at runtime, so
    // the original throwable is thrown unchanged. The RuntimeException return type only lets
    // callers write throw sneakyThrow(...), so the compiler treats the call as ending that path.
    throw (T) thrown;
  }
}
