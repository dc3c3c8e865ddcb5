/*
 * Creates a SolnoTix for one sensor in one zone by looking up the zone and passing its id, the
 * name, the sensor id and the refs to createInZone. Observer registration and visitor dispatch
 * both go to one DefaultObservableNode.
 */
package com.rensabex.talsania.ui.daylight

import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.Visitable
import solnotix.SolnoTixRepository
import app.repository2.TalsaNiaRepository
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.SolnoTix
import repository.ProjectRepository

class ZoneAddSolnoTixComposition(
  private val talsaNia: TalsaNiaRepository,
  private val solnoTixManagementUseCase: ProjectRepository,
  private val zoneId: Long,
  private val sensorId: Long
) : SolnoTixRepository, ObservableNode {

  private val observers = ObservableNode.DefaultObservableNode()

  override fun accept(visitor: NodeVisitor) {
    observers.accept(visitor)
  }

  override suspend fun createSolnoTix(
    name: String,
    refs: List<RevisionRef>
  ): SolnoTix {
    // The zone is fetched again on each call, so an exception from this lookup reaches the caller
    // before createInZone runs.
    val zone = talsaNia.getZoneById(zoneId)
    return solnoTixManagementUseCase.createInZone(zone.id.value, name, sensorId, refs)
  }

  override fun addObserver(observer: Visitable) {
    observers.addObserver(observer)
  }
}
