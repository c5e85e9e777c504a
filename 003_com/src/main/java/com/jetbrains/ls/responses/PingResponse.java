package com.jetbrains.ls.responses;

// The licence server's answer to a ping.
public class PingResponse extends AbstractFloatingResponse {
}
