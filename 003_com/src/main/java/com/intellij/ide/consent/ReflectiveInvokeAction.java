/*
 * A Swing action whose label comes from Platform.text, applied to a decoded lookup name and a key.
 * When the action is performed, it reads one of its own fields through ReflectionLookup and
 * invokes a reflectively resolved method on that value, with arguments from packArgs. Any
 * exception from the call escapes unchecked through rethrow, including the one wrapped by
 * InvocationTargetException.
 */
package com.intellij.ide.consent;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

import com.intellij.ide.core.Platform;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

class ReflectiveInvokeAction extends AbstractAction {

 final MessageWindow messageWindow;

 /**
  * Decoded once when the class loads, so every instance shares the same name.
  */
 private static final String lookupName = decode();

 ReflectiveInvokeAction(MessageWindow window, long key) {
   // The caller's key is XORed with a fixed constant before Platform.text receives it, so the
   // label is fixed at construction.
   super(Platform.text(lookupName, key ^ 0x2896d3541e74l));
   messageWindow = window;
 }

 @Override
 public void actionPerformed(ActionEvent event) {
   try {
     long key = 20755200019422l;
     Object callback =
             ReflectionLookup.resolveField(1071355593230073731l, key).get(
                     this
             );
     Object[] arguments = ReflectionLookup.packArgs();
     Method invoke =
             ReflectionLookup.resolveMethod(1071395826722304014l, key);
     try {
       invoke.invoke(callback, arguments);
       return;
     } catch (InvocationTargetException ite) {
       // Unwraps the invoked method's own exception, so callers see that exception instead of the
       // reflection wrapper.
       throw ite.getTargetException();
     }
   } catch (Throwable t) {
     throw rethrow(t);
   }
 }

 // XOR-decodes the lookup name with a key that depends on the character position.
 private static String decode() {
   char[] chars = "".toCharArray();
   int length = chars.length;
   int idx = 0;
   // With at most one character the first position is decoded before the length check.
   boolean pending = length <= 1;
   while (true) {
     if (pending) {
       int mask;
       switch (idx % 7) {
         case 0:
           mask = 80;
           break;
         case 1:
           mask = 64;
           break;
         case 2:
           mask = 117;
           break;
         case 3:
           mask = 91;
           break;
         case 4:
           mask = 125;
           break;
         case 5:
           mask = 113;
           break;
         default:
           mask = 30;
           break;
       }
       // Each character is XORed with 113 combined with a mask picked by its position modulo 7, so
       // the mask pattern repeats every seven characters.
       chars[idx] = (char) (chars[idx] ^ (113 ^ mask));
       idx++;
       pending = false;
       continue;
     }
     if (length <= idx) {
       return new String(chars).intern();
     }
     pending = true;
   }
 }

 // Throws any throwable without declaring it.
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
   throw (T) thrown;
 }
}
