package org.brasabex.brasabex.ui.dashboard

import kotlinx.coroutines.delay

// Allows another zone lookup once the pause has passed
internal suspend fun DashboardFragment.resetZoneForPosApiCalled() {
    // Six seconds must pass before the flag clears and another lookup is allowed.
    delay(6000)
    isZoneForPosApiCalled = false
}
