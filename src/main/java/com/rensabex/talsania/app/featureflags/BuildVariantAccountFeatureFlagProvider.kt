/*
 * Reports whether a per-account feature is on for the account in the current state, as an
 * Observable, a Single or a suspend call, and stores new values for that account. Each path reads
 * the current state from the lazily fetched repository, takes its account id and queries the
 * feature repository; with no account or no stored flag it falls back to the built-in default.
 */
package com.rensabex.talsania.app.featureflags

import com.rensabex.talsania.data.models.Feature
import app.repository2.TalsaNiaRepository
import app.features.PerAccountFeatureSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.addlight.state.FeatureFlag
import dagger.Lazy
import app.repository.FeatureRepository

class BuildVariantAccountFeatureFlagProvider(
    private val lazyTalsaNia: Lazy<TalsaNiaRepository>,
    private val accountFeatureFlagRepository: FeatureRepository
) : PerAccountFeatureSource {
    /**
     * Emits the stored flag and then its changes. toSingle turns an empty first lookup into an
     * error, so a missing or failing lookup resumes with the live stream alone, and that stream's
     * own errors become the default; with no account it emits the default once.
     */
    override fun observeFeatureEnabled(featureFlag: Feature.PerAccount): Observable<Boolean> {
        return lazyTalsaNia.get().currentState().flatMapObservable {
            it.account?.let { account ->
                accountFeatureFlagRepository
                    .getFeatureFlow(account.id, featureFlag).toSingle().flatMapObservable {
                        accountFeatureFlagRepository
                            .observeFeature(account.id, featureFlag).map { featureFlag ->
                                featureFlag.enabled
                            }
                    }
                    .onErrorResumeWith(
                        accountFeatureFlagRepository
                            .observeFeature(account.id, featureFlag).map { featureFlag ->
                                featureFlag.enabled
                            }.onErrorReturnItem(isFeatureSupported(featureFlag))
                    )
            } ?: Observable.just(isFeatureSupported(featureFlag))
        }
    }

    /**
     * Reads the stored flag once; an empty lookup or no account gives the default, but a lookup
     * error is passed on unchanged.
     */
    override fun isFeatureEnabled(featureFlag: Feature.PerAccount): Single<Boolean> {
        return lazyTalsaNia.get().currentState().flatMap {
            it.account?.let { account ->
                accountFeatureFlagRepository
                    .getFeatureFlow(account.id, featureFlag)
                    .map { featureFlag ->
                        featureFlag.enabled
                    }.defaultIfEmpty(isFeatureSupported(featureFlag))
            } ?: Single.just(isFeatureSupported(featureFlag))
        }
    }

    override suspend fun setFeatureEnableState(account: Feature.PerAccount, enabled: Boolean) {
        val state = lazyTalsaNia.get().currentStateC()
        // Writing needs an account: with none this throws IllegalStateException and stores
        // nothing.
        val accountId = checkNotNull(state.account?.id) {
            "Account id is null"
        }
        accountFeatureFlagRepository.updateFeature(accountId, FeatureFlag(account, enabled))
    }

    override suspend fun isFeatureEnabledC(account: Feature.PerAccount): Boolean {
        val state = lazyTalsaNia.get().currentStateC()
        val accountId = state.account?.id ?: return isFeatureSupported(account)
        return accountFeatureFlagRepository.getFeature(accountId, account)?.enabled
            ?: isFeatureSupported(account)
    }

    // Default state used when there is no account or no stored flag.
    private fun isFeatureSupported(account: Feature.PerAccount): Boolean {
        // The when has no else branch, so a new Feature.PerAccount constant must get a default
        // here before this compiles.
        return when (account) {
            Feature.PerAccount.ONLINE_BACKUP -> false
        }
    }
}
