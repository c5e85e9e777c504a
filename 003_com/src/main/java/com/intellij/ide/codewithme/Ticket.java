package com.intellij.ide.codewithme;

// A ticket the licence server issued for a floating licence.
class Ticket {
}
