package com.intellij.ide.codewithme;

// The licence server turned a ticket down.
public class TicketRejectedException extends Exception {
}
