package app.commands;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import app.configuration2.Configuration2;
import app.configuration2.Template;

import app.model3.ByteString;

/**
 * Each call is returned unexecuted, so the caller decides when it runs.
 */
public interface ConfigurationCalls {
	Call replaceDeviceConfiguration(ByteString macAddress, Configuration2 configuration);

	Call replaceConfigurationCall(List devices, Group group, boolean debounce);

	Call replaceGroupFromConfiguration(Template handle, Group group, boolean debounce);

	Call replaceGroupLightConfiguration(Group group, Light light);

	Call replaceGroupLightsConfiguration(List lightList, Group group, Light light);

	Call replaceGroupZoneConfiguration(Group group, Zone zone);

	Call replaceLightFromConfiguration(Template handle, Light light);

	Call replaceLightsConfiguration(List lightList, Light light);

	Call replaceConfigurationCall(List devices, Zone zone, boolean debounce);

	Call replaceZoneFromConfiguration(Template handle, Zone zone, boolean debounce);

	Call replaceZoneLightConfiguration(Zone zone, Light light);

	Call replaceZoneLightListConfiguration(List lightList, Zone zone, Light light);

	Call replaceZoneLightsConfiguration(List lightList, Zone zone, boolean debounce);

	Call updateConfigurationCall(List devices, Group group, boolean debounce);

	abstract class ConfigurationCallDefaults {
		/**
		 * Default-argument bridges. A non-null marker means a super call, which is rejected. Bit 4
		 * of mask marks the third argument, debounce, as omitted, and it then defaults to true.
		 */
		public static Call replaceConfigurationCall(ConfigurationCalls configurationCalls, List devices, Group group, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceConfigurationCall");
			}
			return configurationCalls.replaceConfigurationCall(devices, group, (mask & 4) != 0 ? true : debounce);
		}

		public static Call replaceConfigurationCall(ConfigurationCalls configurationCalls, List devices, Zone zone, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceConfigurationCall");
			}
			return configurationCalls.replaceConfigurationCall(devices, zone, (mask & 4) != 0 ? true : debounce);
		}

		public static Call updateConfigurationCall(ConfigurationCalls configurationCalls, List devices, Group group, boolean debounce, int mask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConfigurationCall");
			}
			return configurationCalls.updateConfigurationCall(devices, group, (mask & 4) != 0 ? true : debounce);
		}
	}

}
