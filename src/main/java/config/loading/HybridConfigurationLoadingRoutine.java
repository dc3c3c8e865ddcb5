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

/**
 * Forwards every call to a default routine, except group requests and group commands for hybrid
 * groups, which go to hybridLoading.
 */
public final class HybridConfigurationLoadingRoutine implements ConfigurationLoadingRoutine {
    private final ConfigurationLoadingRoutine loader;

    private final HybridGroupLoading hybridLoading;

    /**
     * Private, so within this class the delegate is always the default routine built by the public
     * constructor.
     */
    private HybridConfigurationLoadingRoutine(ConfigurationLoadingRoutine configurationLoadingRoutine, HybridGroupLoading hybridGroupLoading) {
        this.loader = configurationLoadingRoutine;
        this.hybridLoading = hybridGroupLoading;
    }

    @Override
    public Call lightRequest(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.loader.lightRequest(light);
    }

    @Override
    public Call stateForGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        return this.loader.stateForGroup(group);
    }

    @Override
    public Call combinedLightRequest(Light light, ConfigurationTarget parentConfigurationTarget, ConfigurationTarget zoneConfigurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(parentConfigurationTarget, "parentConfigurationTarget");
        Intrinsics.checkNotNullParameter(zoneConfigurationTarget, "zoneConfigurationTarget");
        return this.loader.combinedLightRequest(light, parentConfigurationTarget, zoneConfigurationTarget);
    }

    @Override
    public Call zoneRequestWith(Zone zone, ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        return this.loader.zoneRequestWith(zone, configurationTarget);
    }

    @Override
    public Call stateForZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.stateForZone(zone);
    }

    @Override
    public Call lightRequestWithOptions(Light light, ConfigurationTarget parentConfigurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(parentConfigurationTarget, "parentConfigurationTarget");
        return this.loader.lightRequestWithOptions(light, parentConfigurationTarget);
    }

    @Override
    public Call lightRequestWith(Light light, ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        return this.loader.lightRequestWith(light, configurationTarget);
    }

    @Override
    public Call stateForLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.loader.stateForLight(light);
    }

    @Override
    public Call groupRequest(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Requests for hybrid groups use loadGroupHybrid; other groups fall through to the default
        // routine.
        return group.isHybrid() ? this.hybridLoading.loadGroupHybrid(group) : this.loader.groupRequest(group);
    }

    @Override
    public Call commandForZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.commandForZone(zone);
    }

    @Override
    public Call commandForGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Commands for hybrid groups use loadGroup, a different method from the one groupRequest
        // uses.
        return group.isHybrid() ? this.hybridLoading.loadGroup(group) : this.loader.commandForGroup(group);
    }

    @Override
    public Call commandForLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        return this.loader.commandForLight(light);
    }

    @Override
    public Call zoneRequest(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.loader.zoneRequest(zone);
    }

    public HybridConfigurationLoadingRoutine(ApiServices localPipe, SchemaConfigurationLoader schemaConfigurationLoader, HybridGroupLoading hybridLoading) {
        // this() must come first, so the default routine is built from localPipe and
        // schemaConfigurationLoader before the null checks below run.
        this(new DefaultConfigurationLoadingRoutine(localPipe, schemaConfigurationLoader), hybridLoading);
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(schemaConfigurationLoader, "schemaConfigurationLoader");
        Intrinsics.checkNotNullParameter(hybridLoading, "hybridLoading");
    }
}
