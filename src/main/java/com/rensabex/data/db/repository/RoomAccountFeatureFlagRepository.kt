/*
 * Reads and writes per-account feature flags through a DAO, translating between domain features
 * and stored values with AccountFeatureMapper. Each read path maps the feature to its stored key,
 * queries by id and key, and converts the row back to a FeatureFlag. Writes turn the flag into an
 * entity tagged with the id.
 */
package com.rensabex.data.db.repository

import com.rensabex.data.db.dao.AccountFeatureFlagDao
import com.rensabex.talsania.data.models.Feature
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable
import app.featuremap.AccountFeatureMapper
import app.addlight.state.FeatureFlag
import app.repository.FeatureRepository

class RoomAccountFeatureFlagRepository(
  private val accountFeatureFlagDao: AccountFeatureFlagDao,
) : FeatureRepository {
  /**
   * Maybe.defer delays the DAO query until subscription, so each subscriber runs a fresh lookup
   * instead of one made at call time.
   */
  override fun getFeatureFlow(
    id: Long,
    feature: Feature.PerAccount,
  ): Maybe<FeatureFlag> =
    Maybe.defer {
      createFlagSingle(id, feature)
    }

  private fun createFlagSingle(
    id: Long,
    feature: Feature.PerAccount,
  ): Maybe<FeatureFlag> =
    accountFeatureFlagDao
      .findAccountFeatureFlag(id, AccountFeatureMapper.toAccountFeatureValue(feature))
      ?.let { AccountFeatureMapper.asDomainFlag(it) }
      ?.let { Maybe.just(it) }
      ?: Maybe.empty()

  override fun observeFeature(
    id: Long,
    feature: Feature.PerAccount,
  ): Observable<FeatureFlag> =
    accountFeatureFlagDao
      .observeAccountFeatureFlag(id, AccountFeatureMapper.toAccountFeatureValue(feature))
      .map {
        // RxJava 3 rejects null items, so a null mapping is wrapped here and then dropped by the
        // filter below.
        NullWrapper(AccountFeatureMapper.asDomainFlag(it))
      }.asObservable().filter {
        it.value != null
      }.map {
        requireNotNull(it.value) as FeatureFlag
      }.distinctUntilChanged()

  override suspend fun getFeature(
    id: Long,
    account: Feature.PerAccount,
  ): FeatureFlag? =
    accountFeatureFlagDao
      .fetchAccountFeatureFlag(id, AccountFeatureMapper.toAccountFeatureValue(account))
      ?.let {
        AccountFeatureMapper.asDomainFlag(it)
      }

  override suspend fun updateFeature(
    id: Long,
    feature: FeatureFlag,
  ) {
    // Writes one entity built from the flag and the id.
    accountFeatureFlagDao
      .updateOrInsertAccountFeatureFlag(AccountFeatureMapper.asEntityFlag(feature, id))
  }

  // Carries a possibly null mapped value through the stream until nulls are filtered out.
  @JvmInline
  private value class NullWrapper(
    val value: Any?,
  )
}
