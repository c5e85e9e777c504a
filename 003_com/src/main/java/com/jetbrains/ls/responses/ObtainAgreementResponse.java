package com.jetbrains.ls.responses;

// The licence server's answer to an agreement request: its code, the agreement text or the error message.
public class ObtainAgreementResponse {
}
