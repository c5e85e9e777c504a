package com.intellij.ide.codewithme;

// The licence server's answer could not be read.
public class ServerResponseException extends Exception {
}
