package org.brasabex.brasabex.enums

/**
 * Away-period status codes as the server sends them in AwayPeriod.status.
 */
enum class AwayStatus(val value: Int) {
    PLANNED(1),
    CANCELLED(4)
}
