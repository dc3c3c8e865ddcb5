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
    fun projects(): DeviceApi = provideDeviceApi()

    fun accounts(): ResourceApi = provideResourceApi()

    fun states(): MeasurementApi = provideMeasurementApi()

    fun groups(): GroupApi = provideGroupApi()

    fun zones(): ZoneSettingsApi = provideZoneSettingsApi()

    fun lights(): LightZoneApi = provideLightZoneApi()

    fun daylightAreas(): DaylightApi = provideDaylightApi()

    fun sensors(): SensorTypeApi = provideSensorTypeApi()

    fun switches(): SettingsApi = provideSettingsApi()

    fun gateways(): ZoneApi = provideZoneApi()

    fun configurations(): LightingApi = provideLightingApi()

    fun energyReports(): ActivityApi = provideActivityApi()

    fun emergencyTests(): ScheduleApi = provideScheduleApi()

    fun testResults(): ProfileApi = provideProfileApi()

    fun zgpPairings(): TimerApi = provideTimerApi()

    fun backupMetadata(): TestResultApi = provideTestResultApi()

    /** The backup metadata under the name the upload's node definition providers use. */
    fun nodeDefinitions(): TestResultApi = provideTestResultApi()
}
