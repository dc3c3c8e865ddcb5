/*
 * Builds a status map for every device in a group from the group's latest energy report. If a
 * report exists, it loads the group, indexes the report's measures by address and derives a status
 * for each light and each link. The work runs in toApiCall and is turned into a Maybe by toSingle.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.components.models.GroupEnergyReport
import com.rensabex.talsania.core.toApiCall
import com.rensabex.talsania.data.facades.TalsaNiaFacade
import com.rensabex.talsania.ext.toSingle
import io.reactivex.Maybe

class CalculateEnergyReportStatusUseCaseImpl(
    private val sdk: TalsaNiaFacade
) : CalculateEnergyReportStatusUseCase {

    override fun calculateLastByGroup(
        groupId: Long
    ): Maybe<GroupEnergyReport> = toApiCall {
        val report = sdk.getLastEnergyReport(groupId).execute()
        // With no report, this block is skipped and the group is never fetched.
        report?.let {
            val group = sdk.getGroup(groupId).execute()
            // If two measures share an address, toMap keeps the later one.
            val reportPerDevice = it.measures.map { measure -> measure.address to measure }.toMap()
            val lightsWithStatus = group
                .lights
                .map { light ->
                    light.address to light.toEnergyReportStatus(
                        it,
                        reportPerDevice[light.address]
                    )
                }
                .toMap()
            val groupsWithStatus = group
                .links
                .map { link ->
                    link.address to toEnergyReportStatus(
                        reportPerDevice[link.address]
                    )
                }
                .toMap()

            // On an address shared by a light and a link, the link's status wins because the
            // right-hand map of plus overrides.
            val groupEnergyReports = lightsWithStatus + groupsWithStatus

            GroupEnergyReport(
                report = it,
                devices = groupEnergyReports.keys.toList(),
                statuses = groupEnergyReports
            )
        }
    }.toSingle()
}
