package com.intellij.cwm.plugin.common

import com.intellij.cwm.licensing.LicenseChecker

/** Whether the collaboration can be used here: only with a valid licence. */
object CodeWithMeAvailabilityService {
  fun isAvailable(): Boolean = LicenseChecker.isLicenseValid
}
