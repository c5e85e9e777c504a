package com.intellij.ide.codewithme;

// A named part of a document that JsonDispatcher is asked to read.
class Argument {
}
