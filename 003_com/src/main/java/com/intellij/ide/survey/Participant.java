package com.intellij.ide.survey;

// A participant of a shared session.
interface Participant {
}
