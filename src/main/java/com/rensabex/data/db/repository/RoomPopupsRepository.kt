/*
 * Keeps popups inside the per-id State of the sync repository: updateLocation reads that state,
 * replaces only its popups field with copy, and writes the whole state back.
 */
package com.rensabex.data.db.repository

import app.addlight.state.Popups
import app.repository.ProjectRepository
import app.repository.ProjectSyncRepository

class RoomPopupsRepository(
  private val stateRepository: ProjectSyncRepository,
) : ProjectRepository {
  override suspend fun updateLocation(
    id: Long,
    popups: Popups,
  ) {
    val state =
      stateRepository.findState(id).let {
        it.copy(popups = popups)
      }
    stateRepository.updateState(id, state)
  }

  override suspend fun deleteProject(id: Long): Popups = stateRepository.findState(id).popups
}
