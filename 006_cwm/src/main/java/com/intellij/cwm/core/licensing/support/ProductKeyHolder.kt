package com.intellij.cwm.core.licensing.support

/** Holds the keys that a product's licence stamps are checked with. */
class ProductKeyHolder
