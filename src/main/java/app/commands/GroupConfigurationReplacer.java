/*
 * Replaces configurations through a fallback CommandFactory, except for hybrid groups, which it
 * handles itself. For a hybrid group it reads the group's lights and each light's configuration,
 * diffs the new group values against the group's stored ones, writes the new group configuration,
 * then merges the changed values into each light's own configuration and replaces that through the
 * fallback. This work runs inside createGroupCommand itself; the returned Call only reloads the
 * group configuration. Light and zone commands, and non-hybrid groups, go straight to the
 * fallback.
 */
package app.commands;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;
import com.rensabex.talsania.sdk.internal.routines.configuration.ConfigurationFunctionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.configuration2.Configuration2;
import app.configuration2.Template;
import app.codec.util.ThrowablesKt;
import config.loading.LightingConfigurationRoutine;
import app.configuration4.ConfigurationMapper;
import app.model3.ApiServices;
import kotlin.ranges.RangesKt;
import app.util4.PairsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GroupConfigurationReplacer implements CommandFactory {
	private final ApiServices localPipe;
	private final LightingConfigurationRoutine configurationLoadingRoutine;
	private final CommandFactory defaultReplaceConfiguration;

	public GroupConfigurationReplacer(ApiServices localPipe, LightingConfigurationRoutine configurationLoadingRoutine, CommandFactory defaultReplaceConfiguration) {
		Intrinsics.checkNotNullParameter(localPipe, "localPipe");
		Intrinsics.checkNotNullParameter(configurationLoadingRoutine, "configurationLoadingRoutine");
		Intrinsics.checkNotNullParameter(defaultReplaceConfiguration, "defaultReplaceConfiguration");
		this.localPipe = localPipe;
		this.configurationLoadingRoutine = configurationLoadingRoutine;
		this.defaultReplaceConfiguration = defaultReplaceConfiguration;
	}

	// Keeps the new values whose current value differs from the old value of the same name.
	private final List diffConfigurations(List newConfiguration, List oldConfiguration) {
		Iterable newValues = (Iterable) newConfiguration;
		Collection changedValues = new ArrayList();
		// Each new value is matched to the first old value of the same name by a linear scan, so
		// the cost is new count times old count. With no match the comparison is against null, so
		// an unmatched value is kept unless its own current value is null. Example: new a=1, b=2,
		// c=5 and old a=1, b=3 keep b and c.
		for (Object element : newValues) {
			ConfigurationValue value = (ConfigurationValue) element;
			Object currentValue = value.getCurrentValue();
			Iterator it = ((Iterable) oldConfiguration).iterator();
			Object match;
			while (true) {
				if (!it.hasNext()) {
					match = null;
					break;
				}
				match = it.next();
				ConfigurationValue candidate = (ConfigurationValue) match;
				if (Intrinsics.areEqual(candidate.getName(), value.getName())) {
					break;
				}
			}
			ConfigurationValue oldValue = (ConfigurationValue) match;
			if (!Intrinsics.areEqual(currentValue, oldValue != null ? oldValue.getCurrentValue() : null)) {
				changedValues.add(element);
			}
		}
		return (List) changedValues;
	}

	private final void pushGroupConfiguration(Group group, Configuration2 newConfiguration, Template handle) {
		// Converts the configuration with the template handle into the internal form and executes
		// the group write before returning.
		this.localPipe.provideLightingApi().writeGroupConfiguration(ConfigurationMapper.INSTANCE.toInternalConfiguration(newConfiguration, handle), group).execute();
	}

	@Override
	public Call createLightCommand(Light light, Configuration2 newConfiguration, Template handle) {
		Intrinsics.checkNotNullParameter(light, "light");
		Intrinsics.checkNotNullParameter(newConfiguration, "newConfiguration");
		return this.defaultReplaceConfiguration.createLightCommand(light, newConfiguration, handle);
	}

	@Override
	public Call createGroupCommand(Group group, Configuration2 newConfiguration, Template handle) {
		Intrinsics.checkNotNullParameter(group, "group");
		Intrinsics.checkNotNullParameter(newConfiguration, "newConfiguration");
		if (group.isHybrid()) {
			List iotLights = null;
			try {
				// A null result later skips the per-light step, but the group is still written.
				iotLights = (List) this.localPipe.provideLightZoneApi().findByGroupId(group.getGroupId()).execute();
			} catch (Throwable t) {
				// A failure stops the command before the group configuration is pushed.
				ThrowablesKt.rethrowIfInterrupted(t);
				throw t;
			}
			Map lightsWithConfig = null;
			if (iotLights != null) {
				Iterable lights = (Iterable) iotLights;
				// Sized for the number of lights, at least 16; keyed by Light, so a light listed
				// twice keeps only its last loaded configuration.
				Map lightConfigurations = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(lights, 10)), 16));
				for (Light light : (Iterable<Light>) lights) {
					// Every light's configuration is loaded before the group write, so a failing
					// load throws out before anything is written.
					Pair pair = PairsKt.pairOf(light, this.configurationLoadingRoutine.loadLightConfiguration(light).execute());
					lightConfigurations.put(pair.getFirst(), pair.getSecond());
				}
				lightsWithConfig = lightConfigurations;
			}
			// The stored group values are read before pushGroupConfiguration runs, so the diff is
			// taken against the configuration being replaced.
			List diff = diffConfigurations(ConfigurationMapper.INSTANCE.getValues(newConfiguration), ConfigurationMapper.INSTANCE.getValues((Configuration2) this.configurationLoadingRoutine.loadGroupConfiguration(group).execute()));
			pushGroupConfiguration(group, newConfiguration, handle);
			if (lightsWithConfig != null) {
				for (Map.Entry entry : (Set<Map.Entry>) lightsWithConfig.entrySet()) {
					Light light = (Light) entry.getKey();
					Configuration2 configuration = (Configuration2) entry.getValue();
					Template template = configuration.getTemplate();
					String name = template != null ? template.getName() : null;
					Template template2 = configuration.getTemplate();
					// The diff is wrapped with the light's own template name and description, each
					// null when the light has no template.
					Configuration2 source = ConfigurationMapper.INSTANCE.createConfiguration(diff, name, template2 != null ? template2.getDescription() : null);
					// Each light is replaced in map order, one at a time; a failure stops the loop
					// with the group already written and earlier lights already changed.
					this.defaultReplaceConfiguration.createLightCommand(light, ConfigurationFunctionsKt.mergeConfigurations(configuration, source), configuration.getTemplate()).execute();
				}
			}
			// Not executed here; the caller runs it to get the group configuration as stored after
			// the writes.
			return this.configurationLoadingRoutine.loadGroupConfiguration(group);
		}
		return this.defaultReplaceConfiguration.createGroupCommand(group, newConfiguration, handle);
	}

	@Override
	public Call createZoneCommand(Zone zone, Configuration2 newConfiguration, Template handle) {
		Intrinsics.checkNotNullParameter(zone, "zone");
		Intrinsics.checkNotNullParameter(newConfiguration, "newConfiguration");
		return this.defaultReplaceConfiguration.createZoneCommand(zone, newConfiguration, handle);
	}
}
