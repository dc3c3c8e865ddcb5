/*
 * Builds DiffProcessors by turning each affected light into a Configuration2 through the
 * LightingCommandCombiner and collecting the results in a DiffProcessorBuilder. The group methods
 * apply the group state to every light they cover. The zone method chooses a single or a combined
 * request for each light, and the light method adds exactly one entry. Each request's execute()
 * runs inside the loop, one light at a time, before build() is called.
 */
package app.configuration.diff;

import app.codec.util.LightFilters;
import app.config.model.ConfigurationTarget;
import app.configuration2.Configuration2;
import app.loading.LightingCommandCombiner;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class DiffProcessorFactoryImpl implements DiffProcessorFactory {
    /**
     * The only collaborator; every method turns lights into configurations through it.
     */
    private final LightingCommandCombiner loadingSubroutine;

    public DiffProcessorFactoryImpl(LightingCommandCombiner loadingSubroutine) {
        Intrinsics.checkNotNullParameter(loadingSubroutine, "loadingSubroutine");
        this.loadingSubroutine = loadingSubroutine;
    }

    @Override // app.configuration.diff.DiffProcessorFactory
    public DiffProcessor createGroupDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // Iterates getTotalLights, so a group with no lights yields a processor built from an
        // empty builder.
        for (Light light : group.getTotalLights()) {
            // The result of execute() is cast to Configuration2, and any other type throws
            // ClassCastException.
            builder.add((Configuration2) this.loadingSubroutine.lightRequestWithOptions(light, LightFilters.toGroupState(group)).execute());
        }
        return builder.build();
    }

    @Override // app.configuration.diff.DiffProcessorFactory
    public DiffProcessor createZoneDiffProcessor(Zone zone, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(target, "target");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        for (Light light : zone.getLights()) {
            // When the target equals the zone's own state, a plain request is enough; otherwise
            // combinedLightRequest receives both the target and the zone state. Passing
            // toZoneState(zone) as the target, as the default helper does, takes the first branch
            // whenever the two values compare equal.
            builder.add(Intrinsics.areEqual(target, LightFilters.toZoneState(zone))
                    ? (Configuration2) this.loadingSubroutine.lightRequestWithOptions(light, target).execute()
                    : (Configuration2) this.loadingSubroutine.combinedLightRequest(light, target, LightFilters.toZoneState(zone)).execute());
        }
        return builder.build();
    }

    @Override // app.configuration.diff.DiffProcessorFactory
    public DiffProcessor createGroupMasterLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // Only the lights from getMasterLights are used. createGroupSlaveLightsDiffProcessor
        // differs only in using getSlaveLights.
        for (Light light : LightFilters.getMasterLights(group)) {
            builder.add((Configuration2) this.loadingSubroutine.lightRequestWithOptions(light, LightFilters.toGroupState(group)).execute());
        }
        return builder.build();
    }

    @Override // app.configuration.diff.DiffProcessorFactory
    public DiffProcessor createGroupSlaveLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        for (Light light : LightFilters.getSlaveLights(group)) {
            builder.add((Configuration2) this.loadingSubroutine.lightRequestWithOptions(light, LightFilters.toGroupState(group)).execute());
        }
        return builder.build();
    }

    @Override // app.configuration.diff.DiffProcessorFactory
    public DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(target, "target");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // A single-light processor holds exactly one configuration, built for the given target
        // without any zone or group state.
        builder.add((Configuration2) this.loadingSubroutine.lightRequestWithOptions(light, target).execute());
        return builder.build();
    }
}
