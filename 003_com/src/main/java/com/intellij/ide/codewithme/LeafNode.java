package com.intellij.ide.codewithme;

// The licence of the running product that a ticket request is made for.
class LeafNode {
}
