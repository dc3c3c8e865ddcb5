/*
 * Writes a configuration to a light, group or zone over a BLE connection and returns the
 * configuration with its interpolations converted. Each apply method reads the target's current
 * parameters through localPipe, picks a diff processor from diffing, maps the target to a
 * destination and passes all of it to applyDiff. applyDiff converts interpolations against those
 * parameters, then builds a connection call with configurationValuesRoutine and executes it before
 * returning. Light and zone calls may carry a configuration target that overrides the one in the
 * parameters read; group calls never do.
 */
package app.commands;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.ext.GroupExtKt;
import com.rensabex.talsania.sdk.ext.LightExtKt;
import com.rensabex.talsania.sdk.ext.ZoneExtKt;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;
import com.rensabex.talsania.sdk.features.configuration.InterpolationConverter;


import app.core.model.BleLight;
import app.config.model.ConfigurationParameters;
import app.config.model.ConfigurationTarget;
import app.configuration2.Configuration2;
import app.configuration2.UpdatedConfiguration;
import app.configuration.diff.DiffProcessorFactory;
import app.extensions.BleModelMappers;
import app.model3.ApiServices;
import app.model3.ConvertibleValue;
import app.sdk.Destination;
import app.config.values.ConfigurationFactory;
import app.config.values.ConfigurationSource;

import kotlin.jvm.internal.Intrinsics;

public class ConfigurationApplier implements com.rensabex.talsania.sdk.internal.routines.configuration.applying.ConfigurationApplier {

	/**
	 * Builds the connection call that applyDiff executes to write the configuration.
	 */
	private final ConfigurationFactory configurationValuesRoutine;
	private final DiffProcessorFactory diffing;
	private final ApiServices localPipe;

	public ConfigurationApplier(ConfigurationFactory configurationValuesRoutine, DiffProcessorFactory diffing, ApiServices localPipe) {
		Intrinsics.checkNotNullParameter(configurationValuesRoutine, "configurationValuesRoutine");
		Intrinsics.checkNotNullParameter(diffing, "diffing");
		Intrinsics.checkNotNullParameter(localPipe, "localPipe");
		this.configurationValuesRoutine = configurationValuesRoutine;
		this.diffing = diffing;
		this.localPipe = localPipe;
	}

	@Override
	public ConvertibleValue applyToLight(BleLight connectTo, Light applyTo, ConfigurationTarget configurationTarget, Configuration2 configuration) {
		Intrinsics.checkNotNullParameter(connectTo, "connectTo");
		Intrinsics.checkNotNullParameter(applyTo, "applyTo");
		Intrinsics.checkNotNullParameter(configuration, "configuration");
		// With no target, the factory's defaults helper chooses the diff processor; with one, the
		// processor is made for that target. The same target also reaches withOverrides, so both
		// the diff and the parameters use it.
		DiffProcessor diffProcessor = configurationTarget == null ? DiffProcessorFactory.DiffProcessorFactoryDefaults.createLightDiffProcessorWithDefaults(this.diffing, applyTo, null, 2, null) : this.diffing.createLightDiffProcessor(applyTo, configurationTarget);
		return applyDiff(diffProcessor, configuration, connectTo, withOverrides(((ConfigurationParameters) LightExtKt.toConfiguration(applyTo, this.localPipe).execute()), configurationTarget), BleModelMappers.toLightWrapper(applyTo));
	}

	@Override
	public UpdatedConfiguration applyToGroup(BleLight connectTo, Group applyTo, Configuration2 configuration) {
		Intrinsics.checkNotNullParameter(connectTo, "connectTo");
		Intrinsics.checkNotNullParameter(applyTo, "applyTo");
		Intrinsics.checkNotNullParameter(configuration, "configuration");
		// Groups take no configuration target, so the group's parameters are used as read, without
		// withOverrides. The result pairs the configuration as passed with its converted form.
		ConvertibleValue updatedConfiguration = applyDiff(this.diffing.createGroupDiffProcessor(applyTo), configuration, connectTo, (ConfigurationParameters) GroupExtKt.toConfiguration(applyTo, this.localPipe).execute(), BleModelMappers.toGroupWrapper(applyTo));
		return new UpdatedConfiguration(configuration, updatedConfiguration);
	}

	@Override
	public ConvertibleValue applyToZone(BleLight connectTo, Zone applyTo, ConfigurationTarget configurationTarget, Configuration2 configuration) {
		Intrinsics.checkNotNullParameter(connectTo, "connectTo");
		Intrinsics.checkNotNullParameter(applyTo, "applyTo");
		Intrinsics.checkNotNullParameter(configuration, "configuration");
		DiffProcessor diffProcessor = configurationTarget == null ? DiffProcessorFactory.DiffProcessorFactoryDefaults.createZoneDiffProcessorWithDefaults(this.diffing, applyTo, null, 2, null) : this.diffing.createZoneDiffProcessor(applyTo, configurationTarget);
		return applyDiff(diffProcessor, configuration, connectTo, withOverrides(((ConfigurationParameters) ZoneExtKt.toConfiguration(applyTo, this.localPipe).execute()), configurationTarget), BleModelMappers.toZoneWrapper(applyTo));
	}

	protected ConvertibleValue applyDiff(DiffProcessor diffProcessor, Configuration2 configuration, BleLight device, ConfigurationParameters configurationParameters, Destination destination) {
		ConvertibleValue convertibleConfiguration;
		Intrinsics.checkNotNullParameter(diffProcessor, "diffProcessor");
		Intrinsics.checkNotNullParameter(configuration, "configuration");
		Intrinsics.checkNotNullParameter(device, "device");
		Intrinsics.checkNotNullParameter(configurationParameters, "configurationParameters");
		Intrinsics.checkNotNullParameter(destination, "destination");
		// Conversion runs before the write, so if it throws nothing is sent; if the write then
		// throws, the converted value is lost with it.
		convertibleConfiguration = new InterpolationConverter(configurationParameters).convertInterpolations(configuration);
		// The connection call's own result is dropped; only the conversion from the line above is
		// returned.
		this.configurationValuesRoutine.createLightConnection(device, destination, ConfigurationSource.FACTORY.create(configuration, diffProcessor), configurationParameters).execute();
		return convertibleConfiguration;
	}

	protected ConfigurationParameters withOverrides(ConfigurationParameters parameters, ConfigurationTarget configurationTarget) {
		Intrinsics.checkNotNullParameter(parameters, "<this>");
		// Example: a null configurationTarget passes the parameters' own target back in, so the
		// result carries the same target; a non-null one takes its place.
		return ConfigurationParameters.copyWithDefaults(parameters, false, null, null, false, null, null, 0, 0, false, configurationTarget == null ? parameters.getConfigurationTarget() : configurationTarget, 511, null);
	}
}
