package com.intellij.cwm.licensing

import com.intellij.ui.LicensingFacade
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The products whose licence lets the collaboration run, and the licensing facade that confirms them
 * (none while the IDE has no licence source).
 */
internal object ProductCatalog {
  private val codes = CopyOnWriteArrayList<String>()

  fun productCodes(): List<String> = codes

  fun guardValues(): LicensingFacade? = LicensingFacade.getInstance()
}
