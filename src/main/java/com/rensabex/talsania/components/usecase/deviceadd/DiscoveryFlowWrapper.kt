/*
 * Turns each emitted batch of advertisements into a sorted list of commissionable lights. For
 * every emission it reloads the group by id and filters the batch. It drops advertisements that
 * are claimed and not auto-commissioned, already added or commissioned, incompatible with the
 * group's light types, or listed as removed. It maps the rest to items whose status comes from the
 * job tracker, then sorts them by signal strength, strongest first. The constructor lists are read
 * fresh on each emission, and isInProgress feeds both the filter and the claimed flag.
 */
package com.rensabex.talsania.components.usecase.deviceadd

import app.core.model.Advertisement
import app.core.model.BleDevice
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.sdk.ext.toAdvertisementState
import com.rensabex.talsania.ui.deviceadd.lightsnew.JobState
import com.rensabex.talsania.ui.deviceadd.lightsnew.JobStateTrackingListener
import com.rensabex.talsania.ui.models.Status
import app.model2.CommissionableLight
import app.model2.Light2
import app.model2.RemoteDevice
import app.model3.RevisionRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.extensions.AdvertisementRanges
import app.repository2.TalsaNiaRepository
import app.deviceadd.lights.SignalStrengthResolver

internal class DiscoveryFlowWrapper(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long,
    private val statusTracker: JobStateTrackingListener,
    private val addedLights: List<Light2>,
    private val successfullyCommissionedLights: List<Light2>,
    private val removedLights: List<RevisionRef>,
) {

    fun process(source: Flow<List<Advertisement>>): Flow<List<CommissionableLight>> = source.map { received ->
        val group = talsaNia.loadGroupById(groupId)
        val filtered = filterCandidates(received, group)
        val mapped = buildDiscoveryItems(filtered, group)
        mapped.sortByPriority()
    }

    /**
     * Priority comparator of [CommissionableLight]s.
     *
     * Items are sorted by device signal strength in descending order.
     */
    class PriorityComparator : Comparator<CommissionableLight> {
        /**
         * The arguments are swapped to sort in descending order: with o1 at 3 and o2 at 5,
         * compareValues(5, 3) is positive, so o1 sorts after o2.
         */
        override fun compare(
            o1: CommissionableLight,
            o2: CommissionableLight
        ): Int =
            compareValues(o2.device.signalStrength, o1.device.signalStrength)
    }

    private fun determineStatus(
        advertisement: Advertisement,
        state: JobState,
        claimed: Boolean
    ): Status = when {
        // Branch order matters: auto-commissioned advertisements are tested first, so a claimed
        // auto-commissioned light in Idle gets DETACHED, not ATTACHED. Started and Failed are
        // reached only for states other than Idle and Succeeded, and any other state throws
        // IllegalStateException.
        advertisement.isAutoCommissioned && state == JobState.Idle.INSTANCE -> Status.DETACHED
        advertisement.isAutoCommissioned && state == JobState.Succeeded.INSTANCE -> Status.ATTACHING
        claimed && state == JobState.Idle.INSTANCE -> Status.ATTACHED
        claimed && state == JobState.Succeeded.INSTANCE -> Status.REMOVING
        !claimed && state == JobState.Idle.INSTANCE -> Status.DETACHED
        !claimed && state == JobState.Succeeded.INSTANCE -> Status.ATTACHING
        state is JobState.Started -> Status.WAITING
        state is JobState.Failed -> {
            if (state.cause == JobState.Failed.FailureCause.CorruptUuidCause.INSTANCE) {
                Status.FAULTY
            } else {
                Status.ERROR
            }
        }
        else -> error("Can't determine status for claimed: $claimed and queue status: $state.")
    }

    private fun filterCandidates(
        advertisements: List<Advertisement>,
        group: Group,
    ): List<Advertisement> =
        advertisements.filter { advertisement ->
            val filters = group.totalLights.map { it.type }.all { it.isCompatibleWith(advertisement.type) }

            isAvailable(advertisement)
                    && !isInProgress(advertisement)
                    && filters
                    && !isRemoved(advertisement)
        }

    /**
     * A claimed advertisement stays a candidate only when it is auto-commissioned.
     */
    private fun isAvailable(advertisement: Advertisement): Boolean =
        !advertisement.isClaimed || advertisement.isAutoCommissioned

    private fun isInProgress(advertisement: Advertisement): Boolean {
        val macAddress = advertisement.macAddress

        // Matches the advertisement's raw MAC string against the wrapped value of each light's
        // macAddress.
        val added = addedLights.any { macAddress == it.macAddress.value }

        if (added) {
            return true
        }

        return successfullyCommissionedLights.any { macAddress == it.macAddress.value }
    }

    private fun isRemoved(advertisement: Advertisement): Boolean =
        RevisionRef(advertisement.macAddress) in removedLights

    private fun buildDiscoveryItems(
        candidates: List<Advertisement>,
        group: Group,
    ): List<CommissionableLight> {
        val hasSensors = group.totalSensors.isNotEmpty()

        return candidates.mapIndexed { index, advertisement ->
            val address = advertisement.macAddress
            val signalStrength = SignalStrengthResolver.strengthFor(address, advertisement.rssi)
            // Lights added or commissioned in this session count as claimed even when the
            // advertisement itself is not claimed.
            val claimed = advertisement.isClaimed || isInProgress(advertisement)

            val statusQueue = statusTracker.getJobState(BleDevice(address))
            val remote = RemoteDevice(
                address,
                advertisement.deviceName.orEmpty(),
                signalStrength,
            )

            val advertisementState = group.toAdvertisementState(
                advertisement,
                hasSensors,
                talsaNia.getConfiguration().isGroupMixingAllowed
            )

            // Each item merges ranges with itself and every later candidate. With three
            // candidates, the first gets up to three ranges and the last gets one. The set drops
            // duplicate ranges, and the result depends on the incoming order.
            val commissionableAdvertisements = candidates.subList(index, candidates.size)
            val ranges = commissionableAdvertisements.map { candidate ->
                AdvertisementRanges.mergeRanges(candidate, advertisement)
            }.toSet()

            return@mapIndexed CommissionableLight(
                remote,
                determineStatus(
                    advertisement,
                    statusQueue,
                    claimed
                ),
                advertisementState,
                ranges,
            )
        }
    }

    /**
     * sortedWith is stable, so items with equal signal strength keep their discovery order.
     */
    private fun List<CommissionableLight>.sortByPriority(): List<CommissionableLight> =
        sortedWith(PriorityComparator())
}
