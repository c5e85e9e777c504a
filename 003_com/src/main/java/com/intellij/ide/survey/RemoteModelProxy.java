package com.intellij.ide.survey;

import com.intellij.ide.consent.ActionPresentation;

// Base of the survey's panel models: the presentation they were opened with.
abstract class RemoteModelProxy {

  final ActionPresentation presentation;

  RemoteModelProxy(ActionPresentation presentation, long key) {
    this.presentation = presentation;
  }
}
