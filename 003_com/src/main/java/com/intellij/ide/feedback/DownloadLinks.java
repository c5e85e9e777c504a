package com.intellij.ide.feedback;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.io.IOException;

// The address the consent panel sends the user to for downloading the product.
final class DownloadLinks {
  private DownloadLinks() {
  }

  static String getUrl(long key) throws IOException {
    String url = ((ApplicationInfoEx) ApplicationInfo.getInstance()).getDownloadUrl();
    if (url == null) {
      throw new IOException("the product has no download address");
    }
    return url;
  }
}
