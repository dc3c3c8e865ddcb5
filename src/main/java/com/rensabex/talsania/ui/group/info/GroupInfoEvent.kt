/*
 * Events the group info view model posts to its screen, each naming an action or dialog and
 * carrying the group, group id or missing-report count it needs.
 */
package com.rensabex.talsania.ui.group.info

import model.GroupId
import app.model2.Group2

sealed class GroupInfoEvent {
    class EditGroup(val group: Group2) : GroupInfoEvent()
    class RefreshGroup(val group: Group2) : GroupInfoEvent()
    class MissingReports(val missingCount: Int) : GroupInfoEvent()
    object ShowReportUnavailable : GroupInfoEvent()
    object ShowReportPending : GroupInfoEvent()
    object ShowConfirmDialog : GroupInfoEvent()
    class ToHistoricalReport(val groupId: GroupId) : GroupInfoEvent()
}
