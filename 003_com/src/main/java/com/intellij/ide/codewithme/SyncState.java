package com.intellij.ide.codewithme;

// The state of the licensing session that plug-in changes are synchronised against.
enum SyncState {
}
