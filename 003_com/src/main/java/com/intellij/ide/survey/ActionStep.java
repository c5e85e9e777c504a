package com.intellij.ide.survey;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

// A survey action: its id, its text and what it runs.
final class ActionStep implements ParticipantItem {

  final Supplier<CompletionStage<Void>> action;
  final String id;
  final String text;

  ActionStep(Supplier<CompletionStage<Void>> action, String id, String text) {
    this.action = action;
    this.id = id;
    this.text = text;
  }
}
