/*
 * Three calls keyed by a light's byte address, each yielding a Group: two for the group, one as an
 * Rx Single and one suspending, and one for the zone.
 */
package repository

import app.model3.ByteString
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import io.reactivex.rxjava3.core.Single

interface DecommissioningService {
    fun removeLightFromGroup(lightAddress: ByteString, decommissioningType: DecommissioningType): Single<Group>

    suspend fun removeLightFromGroupC(lightAddress: ByteString, type: DecommissioningType): Group

    suspend fun removeLightFromZone(lightAddress: ByteString): Group
}
