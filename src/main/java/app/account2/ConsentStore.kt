package app.account2

import model.Sentinel

interface ConsentStore {
    suspend fun check(
        skipNonBackedUpCheck: Boolean,
        skipContributorsCheck: Boolean,
        checkEnabled: Boolean,
        skipLightsCheck: Boolean,
    ): Sentinel
}
