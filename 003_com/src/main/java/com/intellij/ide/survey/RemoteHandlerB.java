package com.intellij.ide.survey;

// The panel model that shows the trial survey's notifications.
interface RemoteHandlerB {
}
