package com.intellij.ide.survey;

// Binds a panel to the session that it listens to.
interface SessionBinding {
}
