/*
 * Events the view model posts for the fragment to act on: going back, a chosen zone, or navigating
 * onward.
 */
package com.rensabex.talsania.ui.deviceadd.switches.destination

import model.GroupId
import model.ZoneId

sealed class SynoTroEvent {
    object Back : SynoTroEvent()
    class ZoneSelected(val typeId: Long, val zoneId: ZoneId) : SynoTroEvent()
    class NavigateToAddSwitch(val switchTypeId: Long, val groupId: Long) : SynoTroEvent()
    class NavigateToZoneSelection(val groupId: Long) : SynoTroEvent()
}
