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
 * Supplies each API client plus a Call factory. Provider names do not match their return types, so
 * pick a provider by the type it returns.
 */
public interface ApiServices {

	ProfileApi provideMasterApi();

	ScheduleApi provideTimerApi();

	DeviceApi provideUserApi();

	DaylightApi provideLightApi();

	ResourceApi provideZoneApi();

	ActivityApi provideRuleApi();

	ZoneSettingsApi provideSchemeApi();

	LightingApi provideBridgeApi();

	LightZoneApi provideGroupApi();

	ZoneApi provideGatewayApi();

	SettingsApi provideNetworkApi();

	SensorTypeApi provideRoomApi();

	TimerApi provideZgpPairingsApi();

	TestResultApi provideSensorApi();

	GroupApi provideCertificateApi();

	MeasurementApi provideAlarmApi();

	/**
	 * Builds a Call from the given function.
	 */
	<T> Call<T> createRequest(Function1<? super ApiServices, ? extends T> task);
}
