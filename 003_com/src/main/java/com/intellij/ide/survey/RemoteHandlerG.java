package com.intellij.ide.survey;

// A panel model that tracks which participants a setting includes and listens to the session.
interface RemoteHandlerG {

  void updateParticipant(long key, Participant participant, boolean included);

  void attachListener(long key);
}
