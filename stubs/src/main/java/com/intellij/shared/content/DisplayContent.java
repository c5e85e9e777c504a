// Stand-in for the host platform: content a settings row displays.
package com.intellij.shared.content;

public interface DisplayContent {
}
