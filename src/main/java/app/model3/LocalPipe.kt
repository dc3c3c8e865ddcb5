package app.model3

import api.ActivityApi
import api.DaylightApi
import api.DeviceApi
import api.GroupApi
import api.LightZoneApi
import api.LightingApi
import api.MeasurementApi
import api.ProfileApi
import api.ResourceApi
import api.ScheduleApi
import api.SensorTypeApi
import api.SettingsApi
import api.TestResultApi
import api.TimerApi
import api.ZoneApi
import api.ZoneSettingsApi

/**
 * The local project store as the SDK routines read it: each store under the name of what it
 * holds, over the same repositories as the ApiServices accessors.
 */
interface LocalPipe : ApiServices {
    fun projects(): DeviceApi = provideUserApi()

    fun accounts(): ResourceApi = provideZoneApi()

    fun states(): MeasurementApi = provideAlarmApi()

    fun groups(): GroupApi = provideCertificateApi()

    fun zones(): ZoneSettingsApi = provideSchemeApi()

    fun lights(): LightZoneApi = provideGroupApi()

    fun daylightAreas(): DaylightApi = provideLightApi()

    fun sensors(): SensorTypeApi = provideRoomApi()

    fun switches(): SettingsApi = provideNetworkApi()

    fun gateways(): ZoneApi = provideGatewayApi()

    fun configurations(): LightingApi = provideBridgeApi()

    fun energyReports(): ActivityApi = provideRuleApi()

    fun emergencyTests(): ScheduleApi = provideTimerApi()

    fun testResults(): ProfileApi = provideMasterApi()

    fun zgpPairings(): TimerApi = provideZgpPairingsApi()

    fun backupMetadata(): TestResultApi = provideSensorApi()

    /** The backup metadata under the name the upload's node definition providers use. */
    fun nodeDefinitions(): TestResultApi = provideSensorApi()
}
