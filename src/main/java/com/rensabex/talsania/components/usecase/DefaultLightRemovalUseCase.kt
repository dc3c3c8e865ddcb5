/*
 * Removes a light from its group or zone through the repository, then deletes any zone left with
 * no lights and reloads the group so callers get its updated state. The Rx variant chains these
 * steps as a single stream, while the suspend variants run them one after another.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.data.DecommissioningType
import repository.DecommissioningService
import app.model3.ByteString
import com.rensabex.talsania.core.data.Group
import io.reactivex.rxjava3.core.Completable
import app.repository2.TalsaNiaRepository

internal class DefaultLightRemovalUseCase(
    private val talsaNia: TalsaNiaRepository
) : DecommissioningService {
    override fun removeLightFromGroup(
        lightAddress: ByteString,
        decommissioningType: DecommissioningType
    ) = (
        if (decommissioningType.isLocal())
            talsaNia.decommissionDevice(lightAddress, decommissioningType)
        else
            talsaNia.decommissionDevice(lightAddress, decommissioningType)
        ).flatMap { group ->
            val flows = group.zones
                .filter { it.lightsCount < 1 }
                .map { talsaNia.removeZone(it) }
            // Zone removals run concurrently via merge, and the group status loads only after all
            // of them complete; if any removal fails, the status load is skipped and the error
            // propagates.
            Completable.merge(flows)
                .andThen(talsaNia.loadGroupStatus(group.groupId))
        }

    override suspend fun removeLightFromGroupC(
        lightAddress: ByteString,
        type: DecommissioningType
    ): Group {
        val group =
            if (!type.isLocal()) talsaNia.decommissionDeviceC(lightAddress, type)
            else talsaNia.decommissionDeviceC(lightAddress, type)
        // Zones are removed one at a time, so a thrown failure leaves later empty zones in place.
        group.zones
            .filter { it.lightsCount < 1 }
            .forEach {
                talsaNia.removeZoneC(it)
            }
        return talsaNia.loadGroupById(group.groupId)
    }

    override suspend fun removeLightFromZone(lightAddress: ByteString): Group {
        // fetch zone details
        val zone = talsaNia.removeLightFromZone(
            lightAddress
        )
        // fetch group details
        val group = talsaNia.loadGroupByZone(
            zone.id.value
        )
        // zone is left without lights
        if (zone.lightsCount < 1) {
            talsaNia.removeZoneC(zone)
        }
        // Reloads the group by id after the possible zone deletion instead of returning the
        // earlier snapshot.
        return talsaNia.loadGroupById(group.groupId)
    }
}
