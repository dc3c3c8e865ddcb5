/*
 * Declares deferred calls that replace or update stored configurations: a device by its MAC
 * address, a group or zone as a whole, or a light within a group or zone, from a list of
 * configuration values or a template. Every method returns a Call rather than acting, so nothing
 * happens until the caller executes it. The nested helpers fill in a left-out boolean argument
 * before forwarding to the matching interface method.
 */
package app.commands;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import app.configuration2.Configuration2;
import app.configuration2.Template;

import app.model3.MacAddress;
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;
import kotlin.Unit;

public interface ConfigurationCalls {
	/**
	 * The only call here that yields no configuration; the old configuration goes in as an
	 * argument.
	 */
	Call<Unit> replaceDeviceConfiguration(MacAddress lightAddress, Configuration2 oldConfiguration);

	Call<Configuration2> replaceGroupConfiguration(List<ConfigurationValue> values, Group group, boolean includeSensors);

	Call<Configuration2> replaceGroupConfiguration(Template template, Group group, boolean includeSensors);

	Call<Configuration2> replaceGroupLightConfiguration(Group group, Light light);

	Call<Configuration2> replaceGroupLightConfiguration(List<ConfigurationValue> values, Group group, Light light);

	Call<Configuration2> replaceGroupZoneConfiguration(Group group, Zone zone);

	Call<Configuration2> replaceLightsConfiguration(Template template, Light light);

	Call<Configuration2> replaceLightsConfiguration(List<ConfigurationValue> values, Light light);

	Call<Configuration2> replaceZoneConfiguration(List<ConfigurationValue> values, Zone zone, boolean includeSensors);

	Call<Configuration2> replaceZoneConfiguration(Template template, Zone zone, boolean includeSensors);

	Call<Configuration2> replaceZoneLightConfiguration(Zone zone, Light light);

	Call<Configuration2> replaceZoneLightListConfiguration(List<ConfigurationValue> values, Zone zone, Light light);

	Call<Configuration2> updateZoneConfiguration(List<ConfigurationValue> values, Zone zone, boolean includeSensors);

	Call<Configuration2> updateGroupConfiguration(List<ConfigurationValue> values, Group group, boolean includeSensors);

	/**
	 * Each helper throws when marker is non-null; otherwise a set bit 4 in mask means the boolean
	 * was left out and true is sent as includeSensors, so mask 4 with debounce false still passes
	 * true, while mask 0 passes debounce as given.
	 */
	abstract class ConfigurationCallDefaults {
		public static Call replaceConfigurationCall(ConfigurationCalls configurationCalls, List devices, Group group, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceConfigurationCall");
			}
			// The value named debounce is what reaches the includeSensors parameter.
			return configurationCalls.replaceGroupConfiguration(devices, group, (mask & 4) != 0 ? true : debounce);
		}

		public static Call replaceConfigurationCall(ConfigurationCalls configurationCalls, List devices, Zone zone, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceConfigurationCall");
			}
			return configurationCalls.replaceZoneConfiguration(devices, zone, (mask & 4) != 0 ? true : debounce);
		}

		public static Call updateConfigurationCall(ConfigurationCalls configurationCalls, List devices, Group group, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConfigurationCall");
			}
			return configurationCalls.updateGroupConfiguration(devices, group, (mask & 4) != 0 ? true : debounce);
		}
	}

}
