// Stand-in for the host platform: the status of a licence as the platform reports it.
package com.intellij.common.status;

public interface Status {
}
