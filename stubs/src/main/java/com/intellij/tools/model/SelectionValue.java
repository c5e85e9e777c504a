// Stand-in for the host platform: a value chosen in a selection control.
package com.intellij.tools.model;

public interface SelectionValue {
}
