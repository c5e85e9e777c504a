// Stand-in for the host platform: the licensing facade; the licence server's stand-in always refuses, so there is none.
package com.intellij.ui

class LicensingFacade private constructor() {
  /** The stamp confirming a licence of [productCode]: none, the licence server refuses. */
  fun getConfirmationStamp(productCode: String): String? = null

  companion object {
    @JvmStatic
    fun getInstance(): LicensingFacade? = null
  }
}
