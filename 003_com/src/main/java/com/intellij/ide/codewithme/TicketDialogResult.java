package com.intellij.ide.codewithme;

// What the user chose in the dialog shown when no ticket could be had.
public interface TicketDialogResult {
}
