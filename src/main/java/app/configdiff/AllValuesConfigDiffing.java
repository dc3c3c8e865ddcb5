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

import yi.k_2;

/**
 * Group-light and group-target processors here carry a default configuration built from all of one
 * light's values, with no comparison against the group. Group, zone and light processors come from
 * DiffProcessorFactoryImpl.
 */
public final class AllValuesConfigDiffing implements DiffProcessorFactory {

    private final LightingCommandCombiner loadingSubroutine;
    private final DiffProcessorFactoryImpl diffing;

    public AllValuesConfigDiffing(LightingCommandCombiner loadingSubroutine) {
        k_2.g(loadingSubroutine, "loadingSubroutine");
        this.loadingSubroutine = loadingSubroutine;
        this.diffing = new DiffProcessorFactoryImpl(loadingSubroutine);
    }

    @Override
    public DiffProcessor createGroupDiffProcessor(Group group) {
        k_2.g(group, "group");
        return this.diffing.createGroupDiffProcessor(group);
    }

    @Override
    public DiffProcessor createZoneDiffProcessor(Zone zone, ConfigurationTarget target) {
        k_2.g(zone, "zone");
        k_2.g(target, "target");
        return this.diffing.createZoneDiffProcessor(zone, target);
    }

    @Override
    public DiffProcessor createGroupLightsDiffProcessor(Group group) {
        k_2.g(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // Values come from the reference light, filtered by the group's default status, and are
        // loaded synchronously through execute().
        builder.add(ConfigurationMapper.createDefaultConfiguration((List)this.loadingSubroutine.loadLightValues(group.getReferenceLight(), LightFilters.defaultStatus(group)).execute()));
        return builder.build();
    }

    @Override
    public DiffProcessor createGroupTargetsDiffProcessor(Group group) {
        k_2.g(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // Same as the group-lights case, but the values come from the target light.
        builder.add(ConfigurationMapper.createDefaultConfiguration((List)this.loadingSubroutine.loadLightValues(group.getTargetLight(), LightFilters.defaultStatus(group)).execute()));
        return builder.build();
    }

    @Override
    public DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target) {
        k_2.g(light, "light");
        k_2.g(target, "target");
        return this.diffing.createLightDiffProcessor(light, target);
    }
}
