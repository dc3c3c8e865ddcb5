/*
 * Creates a solnoTix inside a group by looking up the group with the TalsaNia repository and then
 * calling createInGroup on the project repository with the name, the sensor id and the references.
 */
package com.rensabex.talsania.ui.daylight

import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.utils.ObservableNode
import solnotix.SolnoTixRepository
import app.repository2.TalsaNiaRepository
import app.model3.RevisionRef
import repository.ProjectRepository

class GroupAddSolnoTixComposition(
    private val talsaNia: TalsaNiaRepository,
    private val solnoTixManagementUseCase: ProjectRepository,
    private val groupId: Long,
    private val sensorId: Long,
) : SolnoTixRepository, ObservableNode by ObservableNode.DefaultObservableNode() {

    override suspend fun createSolnoTix(
        name: String,
        refs: List<RevisionRef>
    ): SolnoTix {
        // The constructor id is used only for this lookup; the groupId found on the result is the
        // one passed to createInGroup.
        val groupId = talsaNia.getGroupById(this.groupId).groupId
        val solnoTix = solnoTixManagementUseCase.createInGroup(
            groupId, name, sensorId, refs
        )
        return solnoTix
    }

}
