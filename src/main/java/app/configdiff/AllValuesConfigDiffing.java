/*
 * Hands out diff processors for groups, zones and lights. Group, zone and light requests go
 * unchanged to a DiffProcessorFactoryImpl built over the same LightingCommandCombiner. The
 * master-light and slave-light requests are built here instead: each loads the default
 * configuration of the group's reference light under the group's state and adds every loaded
 * value, with no filtering. Each such call runs its load through execute(), so nothing is cached
 * between calls.
 */
package app.configdiff;

import app.codec.util.LightFilters;
import app.config.model.ConfigurationTarget;
import app.configuration.diff.DiffProcessorFactory;
import app.configuration.diff.DiffProcessorFactoryImpl;
import app.configuration4.ConfigurationMapper;
import app.loading.LightingCommandCombiner;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllValuesConfigDiffing implements DiffProcessorFactory {

    /**
     * Used only by the master-light and slave-light builders. The delegate gets the same instance
     * in the constructor.
     */
    private final LightingCommandCombiner loadingSubroutine;
    private final DiffProcessorFactoryImpl diffing;

    public AllValuesConfigDiffing(LightingCommandCombiner loadingSubroutine) {
        Intrinsics.checkNotNullParameter(loadingSubroutine, "loadingSubroutine");
        this.loadingSubroutine = loadingSubroutine;
        // Built over the same combiner, so delegated processors and the ones built here load from
        // one source.
        this.diffing = new DiffProcessorFactoryImpl(loadingSubroutine);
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
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // The light's default values, filtered by the group's state, are mapped into one
        // configuration whole. Every value is added, even one that equals the group default.
        builder.add(ConfigurationMapper.INSTANCE.createDefaultConfiguration((List)this.loadingSubroutine.loadDefaultConfigurationForTarget(group.getMasterReferenceLight(), LightFilters.toGroupState(group)).execute()));
        return builder.build();
    }

    @Override
    public DiffProcessor createGroupSlaveLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // Same as the master-lights case, but the values come from the slave reference light.
        builder.add(ConfigurationMapper.INSTANCE.createDefaultConfiguration((List)this.loadingSubroutine.loadDefaultConfigurationForTarget(group.getSlaveReferenceLight(), LightFilters.toGroupState(group)).execute()));
        return builder.build();
    }

    @Override
    public DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(target, "target");
        return this.diffing.createLightDiffProcessor(light, target);
    }
}
