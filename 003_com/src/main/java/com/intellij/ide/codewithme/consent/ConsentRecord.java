package com.intellij.ide.codewithme.consent;

import com.intellij.ide.consent.Config;

// The user's recorded consent a session is made with.
public interface ConsentRecord extends Config {
}
