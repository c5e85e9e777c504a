package com.intellij.ide.codewithme;

// The two properties of the machine's product record that the WMI query reads.
enum WmiProperty {
  UUID,
  IdentifyingNumber
}
