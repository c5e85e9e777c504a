package com.intellij.ide.survey;

// A session that a panel listens to.
interface Listener {
}
