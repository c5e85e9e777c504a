package com.intellij.ide.survey;

import com.intellij.ide.consent.ActionHandler;

import java.util.function.Consumer;

// An action offered in a notification banner: its label and what it does with the panel's action handler.
public record ActionItem(String label, Consumer<ActionHandler> effect) {
}
