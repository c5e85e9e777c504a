package com.intellij.ide.codewithme;

// How a ticket fared when it was checked with the licence server; its values are read by reflection.
public enum TicketResult {
}
