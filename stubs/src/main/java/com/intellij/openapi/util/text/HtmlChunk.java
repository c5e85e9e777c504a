// Stand-in for the host platform: a piece of HTML that can be wrapped in elements.
package com.intellij.openapi.util.text;

public class HtmlChunk {
  private final String html;

  private HtmlChunk(String html) {
    this.html = html;
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk(html);
  }

  public static Element tag(String tag) {
    return new Element(tag, "", "");
  }

  public static Element div(String style) {
    return new Element("div", " style=\"" + style + "\"", "");
  }

  public static Element html() {
    return tag("html");
  }

  public static Element body() {
    return tag("body");
  }

  public HtmlChunk wrapWith(Element element) {
    return element.addRaw(html);
  }

  @Override
  public String toString() {
    return html;
  }

  public static class Element extends HtmlChunk {
    private final String tag;
    private final String attributes;
    private final String content;

    private Element(String tag, String attributes, String content) {
      super("<" + tag + attributes + ">" + content + "</" + tag + ">");
      this.tag = tag;
      this.attributes = attributes;
      this.content = content;
    }

    /** This element with the raw HTML added to its content. */
    public Element addRaw(String raw) {
      return new Element(tag, attributes, content + raw);
    }
  }
}
