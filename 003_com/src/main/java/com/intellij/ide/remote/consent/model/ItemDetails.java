package com.intellij.ide.remote.consent.model;

// The details of the entry selected in the user list.
public interface ItemDetails {
}
