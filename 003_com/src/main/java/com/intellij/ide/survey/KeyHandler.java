/*
 * Pairs a handler that takes two chars and an int with a name lookup by a long.
 */
package com.intellij.ide.survey;

interface KeyHandler {

  void handle(char key_q_one, char key_q_two, int key_q_three);

  String getName(long key_l_two);
}
