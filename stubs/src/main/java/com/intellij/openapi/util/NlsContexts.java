// Stand-in for the host platform: the annotations that mark the kind of a user-visible text.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NlsContexts {
  @Retention(RetentionPolicy.CLASS)
  @interface DialogTitle {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface DialogMessage {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface Button {
  }

  @Retention(RetentionPolicy.CLASS)
  @java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE_USE, java.lang.annotation.ElementType.METHOD})
  @interface ConfigurableName {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface DetailedDescription {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface NotificationTitle {
  }

  @Retention(RetentionPolicy.CLASS)
  @interface NotificationContent {
  }
}
