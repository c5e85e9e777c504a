package com.intellij.ide.survey;

// A panel model that shows a notification banner with its actions.
interface NotificationModel {
}
