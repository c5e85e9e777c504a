package com.intellij.ide.remote.model;

// How far a participant may act in a shared session.
public interface AccessLevel {
}
