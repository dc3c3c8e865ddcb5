package com.rensabex.talsania.sdk

import app.alvobex.LightCallResubmitter
import app.configuration.GroupCallSwitch
import app.repository3.ZoneRepository
import app.factory2.RequestFactory
import app.model3.ByteString
import app.model3.LocalPipe
import app.model3.MacAddress
import com.rensabex.talsania.core.ext.valueOrNull
import app.model3.SwitchType
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.eventsFrom

/*
 * The parts of light and zone commissioning whose routines are not in the build yet: handing a new light
 * the group's sensors and switches (SensorCommissioningRoutine, SwitchCommissioningRoutine). Each
 * call fails, naming the job; commissioning runs these steps quietly. Finishing the commissioning
 * of hybrid groups (EnableHybridRoutine) fails the same way, and so do the steps of a light's
 * decommissioning that reach the group's daylight areas (SolnoTixManagementRoutine): those of the
 * removal of a group's last light or of a sensor, and the zone steps for daylight areas.
 */

private fun <T> notYet(job: String): Call<T> = callOn { throw UnsupportedOperationException("$job is not available yet") }

private fun notYetTask(job: String): CancellableTask = eventsFrom<Any> { throw UnsupportedOperationException("$job is not available yet") }

/**
 * The daylight-area steps of removing a sensor, a light, a zone or a group: nothing to do where the
 * store holds no daylight area of theirs (as in SolnoTixManagementRoutine), else they fail.
 */
internal class DaylightAreasMissing(private val localPipe: LocalPipe) : ZoneRepository {
    override fun createGroup(data: Long, key: String, keyFobs: List<*>, sensors: List<*>): Call<Unit> = notYet("createGroup")
    override fun addDevices(groupId: Long, deviceIds: ByteString): Call<Unit> = notYet("addDevices")
    override fun updateGroup(groupId: Long, name: String, lights: List<*>, keyFobs: List<*>): Call<Unit> = notYet("updateGroup")
    override fun deleteGroup(groupId: Long): Call<Unit> = notYet("deleteGroup")
    /** Takes the light out of its daylight area. */
    override fun createZone(data: ByteString): Call<Unit> = callOn {
        localPipe.daylightAreas().findByLightAddress(MacAddress(data.bytes)).valueOrNull()?.let { notYet<Unit>("createZone").execute() }
    }
    /** Takes the sensor out of its daylight area. */
    override fun deleteZone(zoneId: Long): Call<Unit> = callOn {
        localPipe.daylightAreas().findBySensor(zoneId).valueOrNull()?.let { notYet<Unit>("deleteZone").execute() }
    }
    /** Deletes the zone's daylight areas. */
    override fun updateZone(zone: Zone): Call<Unit> = if (zone.daylightAreas.isEmpty()) callOn {} else notYet("updateZone")
    /** Deletes the daylight areas of the group as stored. */
    override fun updateGroupData(group: Group): Call<Unit> = callOn {
        if (localPipe.groups().byId(group.groupId).execute().totalDaylightAreas.isNotEmpty()) notYet<Unit>("updateGroupData").execute()
    }
    override fun removeDevices(groupId: Long, deviceIds: ByteString): Call<Unit> = notYet("removeDevices")
}

internal object SensorCommissioningMissing : RequestFactory {
    override fun createGroupRequest(mac: ByteString, data: Group): Call<Unit> = notYet("createGroupRequest")
    override fun createZoneRequest(mac: ByteString, data: Zone): Call<Unit> = notYet("createZoneRequest")
    override fun createSensorRequest(id: Long, type: SensorType): CancellableTask = notYetTask("createSensorRequest")
    override fun createSensorUpdate(id: Long, newSensor: SensorType): CancellableTask = notYetTask("createSensorUpdate")
}

internal object SwitchCommissioningMissing : LightCallResubmitter {
    override fun resubmitZoneSwitchesToLightCall(address: ByteString, zone: Zone): Call<Unit> = notYet("resubmitZoneSwitchesToLightCall")
    override fun resubmitSwitchState(id: Long, switchType: SwitchType): CancellableTask = notYetTask("resubmitSwitchState")
    override fun resubmitSwitchStateAsync(id: Long, switchType: SwitchType): CancellableTask = notYetTask("resubmitSwitchStateAsync")
    override fun resubmitGroupSwitchesToLightCall(address: ByteString, group: Group, includeZoneSwitches: Boolean): Call<Unit> =
        notYet("resubmitGroupSwitchesToLightCall")
}

internal object EnableHybridMissing : GroupCallSwitch {
    override fun setGroupHybridEnabledCall(id: Long, enabled: Boolean): Call<Unit> = notYet("setGroupHybridEnabledCall")
}
