// Stand-in for the host platform: a licence the IDE holds.
package com.intellij.license.model;

public interface License {
}
