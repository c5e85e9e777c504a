package com.jetbrains.digest.model;

// A value with the name it is shown under.
public record NamedValue<N, V>(N name, V value) {
}
