/*
 * Supplies the add-devices flow with the non-SolnoTix lights of one group, fetching that group by
 * its id on each load; observation is delegated to a default observable node.
 */
package com.rensabex.talsania.ui.daylight.setup

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.utils.ObservableNode
import app.daylight2.AddSolnoTixDevicesComposition
import app.repository2.TalsaNiaRepository

class GroupAddSolnoTixDevicesComposition(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long
) : AddSolnoTixDevicesComposition,
    ObservableNode by ObservableNode.DefaultObservableNode() {

    override suspend fun loadNonSolnoTixLights(): List<Light> =
        talsaNia.getGroupById(groupId).nonSolnoTixLights
}
