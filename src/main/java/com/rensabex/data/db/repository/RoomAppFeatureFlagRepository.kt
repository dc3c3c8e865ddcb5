/*
 * Looks up an app-wide feature flag by mapping the feature to its stored value and converting any
 * matching row; it yields null when the DAO finds none.
 */
package com.rensabex.data.db.repository

import com.rensabex.talsania.data.models.Feature
import app.feature.db.AppFeatureFlagDao
import app.featuremap.AppFeatureMapper
import app.addlight.state.FeatureFlag
import app.repository.PerAppFeatureRepository

class RoomAppFeatureFlagRepository(
  private val appAccountFeatureFlagDao: AppFeatureFlagDao,
) : PerAppFeatureRepository {
  override suspend fun getAppFeature(app: Feature.PerApp): FeatureFlag? =
    appAccountFeatureFlagDao.findByFeature(AppFeatureMapper.toAppFeatureValue(app))?.let {
      AppFeatureMapper.asDomainFlag(it)
    }
}
