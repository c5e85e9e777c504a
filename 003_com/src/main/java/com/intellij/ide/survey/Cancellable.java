/*
 * Declares an empty interface that other types may implement as a marker.
 */
package com.intellij.ide.survey;

public interface Cancellable {
}
