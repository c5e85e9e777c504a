// Stand-in for the host platform: builds HTML from chunks.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
    return this;
  }

  public HtmlChunk wrapWith(HtmlChunk.Element element) {
    return HtmlChunk.raw(html.toString()).wrapWith(element);
  }

  @Override
  public String toString() {
    return html.toString();
  }
}
