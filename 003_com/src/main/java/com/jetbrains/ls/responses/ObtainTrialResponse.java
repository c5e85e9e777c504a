package com.jetbrains.ls.responses;

// The licence server's answer to a request for a trial.
public class ObtainTrialResponse extends AbstractResponse {
}
