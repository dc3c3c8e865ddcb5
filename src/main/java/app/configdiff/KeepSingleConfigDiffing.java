/*
 * Builds diff processors for a group's master or slave lights. When the reference light already
 * holds the group's default value for every group key, only the group configuration's values that
 * differ from those defaults are added. Otherwise the whole request goes to the fallback factory.
 * Group, zone and light requests go to a DiffProcessorFactoryImpl. matchesLight and changedValues
 * each reload the group defaults. A matching master-light call therefore loads the group defaults
 * twice, plus the light defaults and the group configuration.
 */
package app.configdiff;

import app.codec.util.LightFilters;
import app.config.model.ConfigurationTarget;
import app.configuration.diff.DiffProcessorFactory;
import app.configuration.diff.DiffProcessorFactoryImpl;
import app.configuration2.Configuration2;
import app.configuration4.ConfigurationMapper;
import app.loading.LightingCommandCombiner;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KeepSingleConfigDiffing implements DiffProcessorFactory {

    private final LightingCommandCombiner loadingSubroutine;
    /**
     * Fallback that handles a group whose reference light does not match the group defaults.
     * SwitchingConfigDiffing passes an AllValuesConfigDiffing here.
     */
    private final DiffProcessorFactory defaultRoutine;
    private final DiffProcessorFactoryImpl diffing;

    public KeepSingleConfigDiffing(LightingCommandCombiner loadingSubroutine, DiffProcessorFactory defaultKeepSingleConfigDiffingRoutine) {
        Intrinsics.checkNotNullParameter(loadingSubroutine, "loadingSubroutine");
        Intrinsics.checkNotNullParameter(defaultKeepSingleConfigDiffingRoutine, "defaultKeepSingleConfigDiffingRoutine");
        this.loadingSubroutine = loadingSubroutine;
        this.defaultRoutine = defaultKeepSingleConfigDiffingRoutine;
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
        // The reference light is tested first. The filtered values are built only when it matches.
        // createConfiguration gets the two trailing arguments as null.
        if (this.matchesLight(group, group.getMasterReferenceLight())) {
            builder.add(ConfigurationMapper.INSTANCE.createConfiguration(this.changedValues(group), null, null));
        } else {
            // On a mismatch the fallback's processor is returned as is, and the builder made above
            // is dropped unused.
            return this.defaultRoutine.createGroupMasterLightsDiffProcessor(group);
        }

        return builder.build();
    }

    @Override
    public DiffProcessor createGroupSlaveLightsDiffProcessor(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        DiffProcessor.DiffProcessorBuilder builder = new DiffProcessor.DiffProcessorBuilder();
        // The same decision as for master lights, tested against the slave reference light.
        if (this.matchesLight(group, group.getSlaveReferenceLight())) {
            builder.add(ConfigurationMapper.INSTANCE.createConfiguration(this.changedValues(group), null, null));
        } else {
            // A slave light that does not match goes to the fallback, just as a master light does.
            return this.defaultRoutine.createGroupSlaveLightsDiffProcessor(group);
        }

        return builder.build();
    }

    @Override
    public DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(target, "target");
        return this.diffing.createLightDiffProcessor(light, target);
    }

    // Configuration values whose value differs from the group's value with the same key
    // (a key missing on the group counts as a null value).
    private List changedValues(Group group) {
        // Reloaded on every call, so a change made since matchesLight ran is seen here.
        List groupValues = (List)this.loadingSubroutine.loadDefaultConfigurationForGroup(group).execute();
        Iterable configurationValues = (Iterable)ConfigurationMapper.INSTANCE.getValues((Configuration2)this.loadingSubroutine.loadConfiguration(group).execute());
        ArrayList changed = new ArrayList();

        // Configuration order is kept. Example: group defaults {a=1, b=2} and configuration {a=1,
        // b=3, c=5}. Here a is equal and dropped, b differs and is kept, and c has no group key,
        // so it is compared with null and kept. The result is [b, c].
        for (Object element : configurationValues) {
            ConfigurationValue configurationValue = (ConfigurationValue)element;
            Object configuredValue = configurationValue.getCurrentValue();

            ConfigurationValue match = null;
            // Linear search, so the cost is configuration size times group size. If two group
            // values share a name, the first one wins.
            for (Object candidate : groupValues) {
                if (Intrinsics.areEqual(((ConfigurationValue)candidate).getName(), configurationValue.getName())) {
                    match = (ConfigurationValue)candidate;
                    break;
                }
            }

            // A configured value of null whose key is missing on the group equals this null, so it
            // is dropped.
            Object groupValue = match != null ? match.getCurrentValue() : null;
            if (!Intrinsics.areEqual(configuredValue, groupValue)) {
                changed.add(element);
            }
        }

        return changed;
    }

    // True when the light holds the same value as the group for every group key
    // (a key missing on the light counts as a null value).
    private boolean matchesLight(Group group, Light light) {
        // Both lists are loaded fresh. The light's list is filtered by the group's state, as in
        // AllValuesConfigDiffing.
        List groupValues = (List)this.loadingSubroutine.loadDefaultConfigurationForGroup(group).execute();
        List lightValues = (List)this.loadingSubroutine.loadDefaultConfigurationForTarget(light, LightFilters.toGroupState(group)).execute();

        // Only group keys are checked, so extra keys on the light are ignored. Empty group
        // defaults give true. Example: group {a=1} and light {a=1, x=9} give true. A light holding
        // a=2 gives false.
        for (Object element : groupValues) {
            ConfigurationValue groupValue = (ConfigurationValue)element;

            ConfigurationValue match = null;
            for (Object candidate : lightValues) {
                if (Intrinsics.areEqual(((ConfigurationValue)candidate).getName(), groupValue.getName())) {
                    match = (ConfigurationValue)candidate;
                    break;
                }
            }

            Object lightValue = match != null ? match.getCurrentValue() : null;
            if (!Intrinsics.areEqual(lightValue, groupValue.getCurrentValue())) {
                // Stops at the first key whose value differs. The remaining keys are not checked.
                return false;
            }
        }

        return true;
    }
}
