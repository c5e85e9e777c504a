package com.intellij.ide.codewithme;

import com.intellij.common.status.Status;

// A licence status that says by itself whether it is to be shown.
public interface MarkedStatus extends Status {
}
