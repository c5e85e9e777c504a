package com.jetbrains.codeWithMe.license

/** A licence key as it stands after its stamp's prefix. */
class LicenseKey(val text: String)
