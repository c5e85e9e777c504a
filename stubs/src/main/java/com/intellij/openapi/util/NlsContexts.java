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
}
