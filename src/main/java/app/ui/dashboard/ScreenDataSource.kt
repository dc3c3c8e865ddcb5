/*
 * Removes a local project, either suspending or as an Rx Completable.
 */
package app.ui.dashboard

import app.model3.ResourceId
import io.reactivex.rxjava3.core.Completable

interface ScreenDataSource {
    suspend fun removeProjectLocallyC(id: ResourceId.LocalId)

    fun removeProjectLocally(id: ResourceId.LocalId): Completable
}
