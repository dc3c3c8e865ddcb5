/*
 * Loads and saves State for an id through StateDao, mapping entities with FlashlightStateMapper; a
 * missing row reads as a default State().
 */
package com.rensabex.data.db.repository

import com.rensabex.data.db.dao.StateDao
import io.reactivex.rxjava3.core.Single
import app.featuremap.FlashlightStateMapper
import app.addlight.state.State
import app.repository.ProjectSyncRepository

class RoomStateRepository(
  private val stateDao: StateDao,
) : ProjectSyncRepository {
  /**
   * Single.defer runs the DAO lookup at each subscription rather than when observeState is called.
   */
  override fun observeState(id: Long): Single<State> =
    Single.defer {
      createStateSingle(id)
    }

  private fun createStateSingle(id: Long): Single<State> =
    stateDao
      .getStateById(id)
      ?.let {
        Single.just(FlashlightStateMapper.asStateModel(it))
      } ?: Single.just(State())

  override suspend fun updateState(
    id: Long,
    state: State,
  ) {
    // Writes the whole state as one entity tagged with the id.
    stateDao
      .updateOrInsertAppStateC(FlashlightStateMapper.asStateEntity(state, id))
  }

  override suspend fun findState(id: Long): State =
    stateDao
      .findStateById(id)
      ?.let { FlashlightStateMapper.asStateModel(it) }
      ?: State()

  override suspend fun deleteState(id: Long) {
    stateDao.deleteStateById(id)
  }
}
