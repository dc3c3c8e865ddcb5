package com.rensabex.talsania.ui.daylight

import com.rensabex.talsania.utils.createRefreshAware
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.Visitable
import solnotix.SolnoTixRepository
import app.repository2.TalsaNiaRepository
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.SolnoTix
import repository.ProjectRepository

class SensorSolnoTixComposition(
  private val talsaNia: TalsaNiaRepository,
  private val solnoTixManagementUseCase: ProjectRepository,
  private val sensorId: Long
) : SolnoTixRepository, ObservableNode {

  private val observers = ObservableNode.DefaultObservableNode()

  // Resolves the zone first and falls back to the group when the zone lookup fails.
  private val asyncDelegate: Cached<SolnoTixRepository> =
    createRefreshAware(this) {
      // runCatching sends any failure of the zone lookup to the group branch. A failure in
      // getGroupBySensor is not caught and reaches the caller.
      runCatching {
        val zone = talsaNia.getZoneBySensor(sensorId)
        // sensorId is passed on to both kinds of delegate.
        ZoneAddSolnoTixComposition(talsaNia, solnoTixManagementUseCase, zone.id.value, sensorId)
      }.getOrElse {
        val group = talsaNia.getGroupBySensor(sensorId)
        GroupAddSolnoTixComposition(talsaNia, solnoTixManagementUseCase, group.groupId, sensorId)
      }
    }

  override fun accept(visitor: NodeVisitor) {
    observers.accept(visitor)
  }

  override suspend fun createSolnoTix(
    name: String,
    refs: List<RevisionRef>
  ): SolnoTix {
    // Waits for the cached delegate to resolve before creating the area.
    return asyncDelegate.await()
      .createSolnoTix(name, refs)
  }

  override fun addObserver(observer: Visitable) {
    observers.addObserver(observer)
  }

}
