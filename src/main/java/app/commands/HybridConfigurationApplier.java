/*
 * Changes how group configurations are applied: a group that maps to a specific destination goes
 * to hybridApplying, and any other group takes the parent's diff-based path. The hybrid path reads
 * the group's parameters, executes applyHybrid's call and returns its result cast to
 * UpdatedConfiguration; no diff processor is made for it.
 */
package app.commands;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.sdk.ext.GroupExtKt;

import app.config.model.ConfigurationParameters;
import app.configuration2.Configuration2;
import app.configuration2.UpdatedConfiguration;
import app.core.model.BleLight;
import app.configuration.diff.DiffProcessorFactory;
import app.extensions.BleModelMappers;
import app.model3.ApiServices;
import app.sdk.Destination;
import app.config.values.ConfigurationFactory;

import kotlin.jvm.internal.Intrinsics;

public final class HybridConfigurationApplier extends ConfigurationApplier {
	private final ApiServices localPipe2;
	private final HybridApplying hybridApplying;

	public HybridConfigurationApplier(ConfigurationFactory configurationValuesRoutine, DiffProcessorFactory diffing, ApiServices localPipe, HybridApplying hybridApplying) {
		super(configurationValuesRoutine, diffing, localPipe);
		Intrinsics.checkNotNullParameter(configurationValuesRoutine, "configurationValuesRoutine");
		Intrinsics.checkNotNullParameter(diffing, "diffing");
		Intrinsics.checkNotNullParameter(localPipe, "localPipe");
		Intrinsics.checkNotNullParameter(hybridApplying, "hybridApplying");
		// The parent keeps its ApiServices private, so the same instance is held again here for
		// reading group parameters.
		this.localPipe2 = localPipe;
		this.hybridApplying = hybridApplying;
	}

	@Override
	public UpdatedConfiguration applyToGroup(BleLight connectTo, Group applyTo, Configuration2 configuration) {
		Intrinsics.checkNotNullParameter(connectTo, "connectTo");
		Intrinsics.checkNotNullParameter(applyTo, "applyTo");
		Intrinsics.checkNotNullParameter(configuration, "configuration");
		Destination.DestinationVariant groupWrapper = BleModelMappers.toGroupWrapper(applyTo);
		// A call result of any other type fails the cast at run time with ClassCastException.
		return groupWrapper instanceof Destination.DestinationVariant.SpecificDestination ? (UpdatedConfiguration) this.hybridApplying.applyHybrid(configuration, connectTo, (ConfigurationParameters) GroupExtKt.toConfiguration(applyTo, this.localPipe2).execute(), (Destination.DestinationVariant.SpecificDestination) groupWrapper).execute() : super.applyToGroup(connectTo, applyTo, configuration);
	}
}
