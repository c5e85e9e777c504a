// Stand-in for the host platform: the state of the user's consents at one moment.
package com.intellij.consent.state;

public interface ConsentSnapshot {
}
