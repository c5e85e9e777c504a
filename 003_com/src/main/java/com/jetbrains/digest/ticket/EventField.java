package com.jetbrains.digest.ticket;

// A field of a logged ticket event.
public interface EventField {
}
