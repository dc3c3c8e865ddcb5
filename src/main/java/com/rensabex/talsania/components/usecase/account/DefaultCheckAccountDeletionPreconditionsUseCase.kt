/*
 * Decides which sentinel an account-deletion precondition check returns, based on a per-account
 * online backup feature flag and caller flags that skip single checks. check picks the branch:
 * with backup on it uses the repository's recalculated project states and per-project account
 * lists, otherwise it loads project groups and reads their light counts. All data comes from
 * TalsaNiaRepository per call, and no state is kept between calls.
 */
package com.rensabex.talsania.components.usecase.account

import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.Feature
import app.model3.asLocalIdOrNull
import app.features.PerAccountFeatureSource
import model.DoneSentinel
import model.EmptySentinel
import model.IdleSentinel
import model.LoadedSentinel
import model.Sentinel
import app.repository2.TalsaNiaRepository
import app.account2.ConsentStore

class DefaultCheckAccountDeletionPreconditionsUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val accountFeatureFlagProvider: PerAccountFeatureSource,
) : ConsentStore {

    override suspend fun check(
        skipNonBackedUpCheck: Boolean,
        skipContributorsCheck: Boolean,
        deviceRemovalWarningAccepted: Boolean,
        skipLightsCheck: Boolean,
    ): Sentinel {
        // The flag picks the branch, so with online backup on, deviceRemovalWarningAccepted and skipLightsCheck
        // are ignored.
        return if (
            accountFeatureFlagProvider.isFeatureEnabledC(
                Feature.PerAccount.ONLINE_BACKUP,
            )
        ) {
            // online backup feature enabled
            checkPreconditionForEnabledOnlineBackup(skipNonBackedUpCheck, skipContributorsCheck)
        } else {
            // online backup feature disabled
            if (deviceRemovalWarningAccepted) {
                if (skipLightsCheck) {
                    Sentinel.SentinelInstance
                } else {
                    // IdleSentinel is returned only when the warning was accepted, lights are not
                    // skipped and some group has a positive totalLightsCount.
                    if (hasAnyProjectWithAtLeastOneLight()) {
                        IdleSentinel.INSTANCE
                    } else {
                        Sentinel.SentinelInstance
                    }
                }
            } else {
                // With deviceRemovalWarningAccepted false, no projects or lights are loaded.
                LoadedSentinel.INSTANCE
            }
        }
    }

    @Suppress("ReturnCount")
    private suspend fun checkPreconditionForEnabledOnlineBackup(
        skipNonBackedUpCheck: Boolean,
        skipContributorsCheck: Boolean,
    ): Sentinel {
        // This check runs first, so EmptySentinel takes precedence over any contributor result,
        // and skipNonBackedUpCheck true moves straight on to the contributor step.
        if (!skipNonBackedUpCheck && hasCurrentAccountNonBackedUpProjects()) {
            return EmptySentinel.INSTANCE
        }
        if (skipContributorsCheck) {
            return Sentinel.SentinelInstance
        }
        return if (hasCurrentAccountProjectsWithoutOtherContributors()) {
            DoneSentinel.INSTANCE
        } else {
            Sentinel.SentinelInstance
        }
    }

    private suspend fun hasAnyProjectWithAtLeastOneLight(): Boolean {
        return talsaNia.loadProjects()
            .mapNotNull { project ->
                project.id.asLocalIdOrNull()?.let {
                    talsaNia.loadProjectGroupsC(it)
                }
            }.flatten()
            .any { it.totalLightsCount > 0 }
    }

    private suspend fun hasCurrentAccountNonBackedUpProjects(): Boolean {
        return runCatching {
            // If the IF_NEEDED recalculation throws, it is retried once with NEVER, and a failure
            // there propagates to the caller.
            talsaNia.recalculateProjectsStateC(policy = RemotePolicy.IF_NEEDED)
        }.getOrElse {
            talsaNia.recalculateProjectsStateC(policy = RemotePolicy.NEVER)
        }
            .any { it.hasRemote }
    }

    private suspend fun hasCurrentAccountProjectsWithoutOtherContributors(): Boolean {
        // The returned states are not used, and this call is made before the projects are loaded.
        talsaNia.recalculateProjectsStateC(policy = RemotePolicy.ALWAYS)
        val accounts = talsaNia.loadProjects()
            .map {
                talsaNia.loadProjectAccountsC(it.id)
            }
        return accounts.any {
            // A project with zero or one account matches, so account counts [3, 1] give true and
            // [2, 2] give false.
            it.size <= 1
        }
    }
}
