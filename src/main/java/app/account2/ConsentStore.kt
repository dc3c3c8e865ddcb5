/*
 * One suspending check, shaped by four flags, that yields a Sentinel.
 */
package app.account2

import model.Sentinel

interface ConsentStore {
    suspend fun check(
        skipNonBackedUpCheck: Boolean,
        skipContributorsCheck: Boolean,
        deviceRemovalWarningAccepted: Boolean,
        skipLightsCheck: Boolean,
    ): Sentinel
}
