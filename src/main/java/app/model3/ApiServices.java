/*
 * Declares sixteen provider methods, one per remote API client, and a generic request builder. The
 * builder takes a function that receives this same services object and produces a T, and returns
 * that work as a Call. When and how that function runs is left to the implementation, so callers
 * reach every client through one object.
 */
package app.model3;

import api.ActivityApi;
import api.DaylightApi;
import api.DeviceApi;
import api.GroupApi;
import api.LightingApi;
import api.LightZoneApi;
import api.MeasurementApi;
import api.ProfileApi;
import api.ResourceApi;
import api.ScheduleApi;
import api.SensorTypeApi;
import api.SettingsApi;
import api.TestResultApi;
import api.TimerApi;
import api.ZoneApi;
import api.ZoneSettingsApi;
import com.rensabex.talsania.core.Call;
import kotlin.jvm.functions.Function1;

/**
 * Supplies each API client plus a Call factory.
 */
public interface ApiServices {

	ProfileApi provideProfileApi();

	ScheduleApi provideScheduleApi();

	DeviceApi provideDeviceApi();

	DaylightApi provideDaylightApi();

	ResourceApi provideResourceApi();

	ActivityApi provideActivityApi();

	ZoneSettingsApi provideZoneSettingsApi();

	LightingApi provideLightingApi();

	LightZoneApi provideLightZoneApi();

	ZoneApi provideZoneApi();

	SettingsApi provideSettingsApi();

	SensorTypeApi provideSensorTypeApi();

	TimerApi provideTimerApi();

	TestResultApi provideTestResultApi();

	GroupApi provideGroupApi();

	MeasurementApi provideMeasurementApi();

	<T> Call<T> createRequest(Function1<? super ApiServices, ? extends T> task);
}
