package com.rensabex.talsania.sdk

import app.alvobex.LightCallResubmitter
import app.configuration.GroupCallSwitch
import app.emergency.EmergencySyncFactory
import app.model3.EmergencyTestSchedule
import app.model3.EmergencyTestType2
import app.factory2.RequestFactory
import app.model3.ByteString
import app.model3.SwitchType
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.eventsFrom
import com.rensabex.talsania.sdk.internal.routines.decomissioning.light.LightDecommissioner
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode

/*
 * The parts of light commissioning whose routines are not in the build yet: taking a light back
 * out of its group when commissioning fails (LightDecommissioningRoutine), and handing a new light
 * the group's sensors and switches (SensorCommissioningRoutine, SwitchCommissioningRoutine). Each
 * call fails, naming the job; commissioning runs these steps quietly. Finishing the commissioning
 * of hybrid groups (EnableHybridRoutine) and of emergency lights (EmergencyTestSchedulingRoutine)
 * fails the same way.
 */

private fun <T> notYet(job: String): Call<T> = callOn { throw UnsupportedOperationException("$job is not available yet") }

private fun notYetTask(job: String): CancellableTask = eventsFrom<Any> { throw UnsupportedOperationException("$job is not available yet") }

internal object LightDecommissioningMissing : LightDecommissioner {
    override fun decommissionDevice(lightUid: ByteString): Call<Unit> = notYet("decommissionDevice")
    override fun removeDeviceFromGroup(bleLightUID: ByteString, decommissioningType: DecommissioningType): Call<Unit> =
        notYet("removeDeviceFromGroup")
    override fun resetDevice(bleLightUID: ByteString): Call<Unit> = notYet("resetDevice")
    override fun unlinkDevice(bleLightUID: ByteString): Call<Unit> = notYet("unlinkDevice")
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

internal object EmergencyTestSchedulingMissing : EmergencySyncFactory {
    override fun createLocalRoutine(localId: Long, testType: EmergencyTestType2): Call<*> = notYet<Unit>("createLocalRoutine")
    override fun createBleRoutine(gatewayId: Long, schedule: EmergencyTestSchedule, mode: EmergencySynchronizeTimeMode): Call<*> =
        notYet<Unit>("createBleRoutine")
    override fun createLightRoutine(target: Light, schedule: EmergencyTestSchedule, mode: EmergencySynchronizeTimeMode): Call<*> =
        notYet<Unit>("createLightRoutine")
    override fun createRemoteRoutine(localId: Long, testType: EmergencyTestType2): Call<*> = notYet<Unit>("createRemoteRoutine")
    override fun createGroupRoutine(groupId: Long, lights: List<*>): Call<*> = notYet<Unit>("createGroupRoutine")
}
