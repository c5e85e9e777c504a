package com.intellij.ide.codewithme;

import java.util.concurrent.Future;

// The pending result of an account session request.
public interface AccountResult extends Future<ClientInfo> {
}
