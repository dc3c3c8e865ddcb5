/*
 * Decides whether a group's energy report counts as outdated. calculate loads the group and calls
 * isOutdated only for a group with no links. isOutdated blocks on the status use case to get the
 * last report. It returns true only when the status is UNAVAILABLE and the group time's w check
 * against the report timestamp is true.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.components.models.DeviceEnergyReportStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.toApiCall
import com.rensabex.talsania.data.facades.TalsaNiaFacade
import com.rensabex.talsania.ext.groupTime
import com.rensabex.talsania.ext.timestampToDate
import com.rensabex.talsania.ext.toSingleBoolean
import io.reactivex.Single

class IsEnergyReportOutdatedUseCaseImpl(
    private val sdk: TalsaNiaFacade,
    private val calculateEnergyReportStatusUseCase: CalculateEnergyReportStatusUseCase,
) : IsEnergyReportOutdatedUseCase {

    private fun isOutdated(group: Group): Boolean {
        // blockingGet blocks the calling thread and gives null when the Maybe completes empty.
        val groupEnergyReport =
            calculateEnergyReportStatusUseCase.calculateLastByGroup(group.id).blockingGet()

        return if (groupEnergyReport != null) {
            val isUnavailable = when (groupEnergyReport.status) {
                DeviceEnergyReportStatus.AVAILABLE,
                DeviceEnergyReportStatus.AVAILABLE_OUTDATED,
                DeviceEnergyReportStatus.UNAVAILABLE_OUTDATED -> false

                DeviceEnergyReportStatus.UNAVAILABLE -> true
            }
            // Compares the group's time with the time of the report
            val groupTimeMatches = group.groupTime()?.w(
                groupEnergyReport
                    .report
                    .timestamp
                    .timestampToDate()
            ) == true
            // A null groupTime makes groupTimeMatches false, so the result is false.
            isUnavailable && groupTimeMatches
        } else {
            false
        }
    }

    override fun calculate(groupId: Long): Single<Boolean> =
        toApiCall {
            val group = sdk.getGroup(groupId).execute()
            // && short-circuits, so a group with links never triggers the report lookup.
            group.links.isEmpty() && isOutdated(group)
        }.toSingleBoolean()
}
