/*
 * Wraps a DefaultConfigurationLoadingRoutine and forwards every load call to it, except the two
 * group-level loads. Those send groups whose isHybrid() is true to the HybridGroupLoading instead.
 * Each method null-checks its arguments before forwarding. Because the inherited
 * loadConfiguration(group) calls loadConfigurationForGroup, it also takes the hybrid branch.
 */
package config.loading;

import app.configuration.SchemaConfigurationLoader;
import app.config.model.ConfigurationTarget;
import app.model3.ApiServices;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultConfigurationLoadingRoutine;

import kotlin.jvm.internal.Intrinsics;

public final class HybridConfigurationLoadingRoutine implements ConfigurationLoadingRoutine {
    /**
     * Handles everything that is not a hybrid group. The public constructor fills it with a
     * DefaultConfigurationLoadingRoutine.
     */
    private final ConfigurationLoadingRoutine loader;

    /**
     * Used only for groups whose isHybrid() is true, by the two group methods below.
     */
    private final HybridGroupLoading hybridLoading;

    /**
     * This constructor is private, so outside code builds the routine only through the public
     * constructor from the local pipe and the schema loader.
     */
    private HybridConfigurationLoadingRoutine(ConfigurationLoadingRoutine configurationLoadingRoutine, HybridGroupLoading hybridGroupLoading) {
        this.loader = configurationLoadingRoutine;
        this.hybridLoading = hybridGroupLoading;
    }

    @Override
    public Call loadDefaultConfiguration(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // Only loadDefaultConfigurationForGroup and loadConfigurationForGroup branch on the group.
        // Light, zone and template loads, including templates for a group, always go to the
        // wrapped routine.
        return this.loader.loadDefaultConfiguration(light);
    }

    @Override
    public Call loadTemplatesForGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        return this.loader.loadTemplatesForGroup(group);
    }

    @Override
    public Call loadConfiguration(Light light, ConfigurationTarget parentConfigurationTarget, ConfigurationTarget zoneConfigurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(parentConfigurationTarget, "parentConfigurationTarget");
        Intrinsics.checkNotNullParameter(zoneConfigurationTarget, "zoneConfigurationTarget");
        return this.loader.loadConfiguration(light, parentConfigurationTarget, zoneConfigurationTarget);
    }

    @Override
    public Call loadDefaultConfigurationForZoneTarget(Zone zone, ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        return this.loader.loadDefaultConfigurationForZoneTarget(zone, configurationTarget);
    }

    @Override
    public Call loadTemplatesForZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.loadTemplatesForZone(zone);
    }

    @Override
    public Call loadConfigurationForTarget(Light light, ConfigurationTarget parentConfigurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(parentConfigurationTarget, "parentConfigurationTarget");
        return this.loader.loadConfigurationForTarget(light, parentConfigurationTarget);
    }

    @Override
    public Call loadDefaultConfigurationForTarget(Light light, ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        return this.loader.loadDefaultConfigurationForTarget(light, configurationTarget);
    }

    @Override
    public Call loadTemplatesForLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.loader.loadTemplatesForLight(light);
    }

    @Override
    public Call loadDefaultConfigurationForGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Hybrid groups get their default values from loadGroupHybrid, which wraps
        // loadHybridDefaultConfigurationCall. All other groups use the wrapped routine's defaults.
        return group.isHybrid() ? this.hybridLoading.loadGroupHybrid(group) : this.loader.loadDefaultConfigurationForGroup(group);
    }

    @Override
    public Call loadConfigurationForZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.loadConfigurationForZone(zone);
    }

    @Override
    public Call loadConfigurationForGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Hybrid groups take their configuration from loadGroup, which wraps
        // loadHybridConfigurationCall. This is also the path that the inherited
        // loadConfiguration(group) takes.
        return group.isHybrid() ? this.hybridLoading.loadGroup(group) : this.loader.loadConfigurationForGroup(group);
    }

    @Override
    public Call loadConfigurationForLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.loader.loadConfigurationForLight(light);
    }

    @Override
    public Call loadDefaultConfigurationForZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.loadDefaultConfigurationForZone(zone);
    }

    public HybridConfigurationLoadingRoutine(ApiServices localPipe, SchemaConfigurationLoader schemaConfigurationLoader, HybridGroupLoading hybridLoading) {
        // Java requires this(...) to come first, so the default routine is built from localPipe
        // and the schema loader before the null checks below run.
        this(new DefaultConfigurationLoadingRoutine(localPipe, schemaConfigurationLoader), hybridLoading);
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(schemaConfigurationLoader, "schemaConfigurationLoader");
        Intrinsics.checkNotNullParameter(hybridLoading, "hybridLoading");
    }
}
