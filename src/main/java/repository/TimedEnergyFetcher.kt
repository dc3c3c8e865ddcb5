/*
 * A suspending check keyed by a group id, yielding an ActionState.
 */
package repository

import com.rensabex.talsania.components.usecase.ActionState

interface TimedEnergyFetcher {
    suspend fun check(groupId: Long): ActionState
}
