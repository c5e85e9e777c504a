package com.intellij.ide.consent;

import com.intellij.account.model.AgreementHolder;

import org.jetbrains.annotations.NotNull;

// Looks up the texts a consent dialog and the user list show: an entry's name, an agreement's text and description.
public interface ActionHandler2 {
  String describe(char high, @NotNull ActionRegistry registry, char middle, int low);

  String formatMessage(char high, char middle, int low, @NotNull AgreementHolder holder);

  String formatDateRange(long key, @NotNull AgreementHolder holder);

  String getLabel(long key, @NotNull AgreementHolder holder);

  String buildTitle(char high, char middle, @NotNull AgreementHolder holder, int low);

  String lookupName(@NotNull ActionRegistry registry, long key);

  String findText(long key, @NotNull AgreementHolder holder);

  String findDescription(@NotNull AgreementHolder holder, long key, @NotNull ActionRegistry registry);
}
