/*
 * Picks a strategy for each master-light or slave-light request, based on the group's stored
 * configuration. A default configuration gets AllValuesConfigDiffing, which adds every
 * reference-light value. Any other configuration gets KeepSingleConfigDiffing, with
 * AllValuesConfigDiffing as its fallback. New strategy objects are made and dropped on every call,
 * so nothing is kept between requests. Group, zone and light requests go to a
 * DiffProcessorFactoryImpl built over the same combiner.
 */
package app.configdiff;

import app.config.model.ConfigurationTarget;
import app.configuration.diff.DiffProcessorFactory;
import app.configuration.diff.DiffProcessorFactoryImpl;
import app.configuration2.Configuration2;
import app.loading.LightingCommandCombiner;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingConfigDiffing implements DiffProcessorFactory {

    private final LightingCommandCombiner loadingSubroutine;
    private final DiffProcessorFactoryImpl diffing;

    public SwitchingConfigDiffing(LightingCommandCombiner loadingSubroutine) {
        Intrinsics.checkNotNullParameter(loadingSubroutine, "loadingSubroutine");
        this.loadingSubroutine = loadingSubroutine;
        this.diffing = new DiffProcessorFactoryImpl(loadingSubroutine);
    }

    // A default configuration takes all light values; otherwise only the changed values are kept.
    private final DiffProcessorFactory selectRoutine(Group group) {
        // Loaded on each selection. KeepSingleConfigDiffing loads the same configuration again
        // when it filters values.
        Configuration2 config = (Configuration2)this.loadingSubroutine.loadConfiguration(group).execute();
        // Both branches share this combiner. In the non-default branch a reference light that does
        // not match still ends up with all of its default values.
        return config.isDefault() ? (DiffProcessorFactory)(new AllValuesConfigDiffing(this.loadingSubroutine)) : (DiffProcessorFactory)(new KeepSingleConfigDiffing(
                this.loadingSubroutine, (DiffProcessorFactory)(new AllValuesConfigDiffing(this.loadingSubroutine))));
    }

    @Override
    public DiffProcessor createGroupDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        return this.diffing.createGroupDiffProcessor(group);
    }

    @Override
    public DiffProcessor createZoneDiffProcessor(Zone zone, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(target, "target");
        return this.diffing.createZoneDiffProcessor(zone, target);
    }

    @Override
    public DiffProcessor createGroupMasterLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // The choice is made again for every call, so a configuration that became default since
        // the last call is picked up.
        return this.selectRoutine(group).createGroupMasterLightsDiffProcessor(group);
    }

    @Override
    public DiffProcessor createGroupSlaveLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Slave lights go through the same selection as master lights.
        return this.selectRoutine(group).createGroupSlaveLightsDiffProcessor(group);
    }

    @Override
    public DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(target, "target");
        return this.diffing.createLightDiffProcessor(light, target);
    }
}
