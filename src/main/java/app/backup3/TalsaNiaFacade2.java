/*
 * Every public method checks its reference arguments for null, with a NullPointerException on
 * failure, then forwards them to one collaborator without further logic. The three type queries
 * work alike: each takes one API from the caller's ApiServices and wraps the scheme in
 * DefinitionScheme2. They then execute the resulting call and return its list. The configuration
 * methods share one manager created in the constructor, while scheme loading returns its call
 * unexecuted.
 */
package app.backup3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.LightType;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.features.greenpower.SensorTypeTransformer;
import com.rensabex.talsania.sdk.features.greenpower.SwitchTypeTransformer;
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService;
import com.rensabex.talsania.sdk.internal.routines.gateway.GatewayTypeTransformer;
import com.rensabex.talsania.sdk.internal.sync.TalsaNiaLocalConfigurationManager;
import com.rensabex.talsania.sdk.mappings.devicetype.LocalLightTypeProvider;

import java.util.List;

import app.calls.DefinitionScheme2;
import app.config.model.ConfigurationTarget;
import app.config.model.DeviceTypeSchemes2;
import app.lighting.ConnectionProvider;
import app.lighting.LightingApi;
import app.lookup.LightTypeResolver;
import app.model3.ApiServices;
import app.model3.InternalConfiguration;
import app.model3.SchemeDefinition;
import app.progress.DeviceTypeQueries;
import lightconfig.LightConfigProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Facade over four interfaces. Configuration work goes to one
 * TalsaNiaLocalConfigurationManager, and type lists go to the three transformers. Scheme
 * loading goes to the update service, and light-type lookup goes to deviceTypeLoader.
 */
public final class TalsaNiaFacade2 implements DeviceTypeQueries, LightingApi, ConnectionProvider, LightTypeResolver {
    /**
     * Each transformer is handed the matching API from the caller's ApiServices on every query, so
     * no API is held between calls.
     */
    private final SwitchTypeTransformer switchTypeTransformer;
    private final SensorTypeTransformer sensorTypeTransformer;
    private final GatewayTypeTransformer gatewayTypeTransformer;
    private final DeviceSchemeUpdateService deviceSchemeUpdateService;
    private final LocalLightTypeProvider deviceTypeLoader;
    /**
     * Every apply, send, read, observe, update and getGroups call goes through this single
     * instance.
     */
    private final TalsaNiaLocalConfigurationManager configurationManager;

    public TalsaNiaFacade2(SwitchTypeTransformer switchTypeTransformer,
                                SensorTypeTransformer sensorTypeTransformer,
                                GatewayTypeTransformer gatewayTypeTransformer,
                                ProjectStoreProvider configurationRoutineProvider,
                                LightConfigProvider deviceSchemesRoutine,
                                DeviceSchemeUpdateService deviceSchemeUpdateService,
                                LocalLightTypeProvider deviceTypeLoader) {

        Intrinsics.checkNotNullParameter(switchTypeTransformer, "switchTypeTransformer");
        Intrinsics.checkNotNullParameter(sensorTypeTransformer, "sensorTypeTransformer");
        Intrinsics.checkNotNullParameter(gatewayTypeTransformer, "gatewayTypeTransformer");
        Intrinsics.checkNotNullParameter(configurationRoutineProvider, "configurationRoutineProvider");
        Intrinsics.checkNotNullParameter(deviceSchemesRoutine, "deviceSchemesRoutine");
        Intrinsics.checkNotNullParameter(deviceSchemeUpdateService, "deviceSchemeUpdateService");
        Intrinsics.checkNotNullParameter(deviceTypeLoader, "deviceTypeLoader");

        this.switchTypeTransformer = switchTypeTransformer;
        this.sensorTypeTransformer = sensorTypeTransformer;
        this.gatewayTypeTransformer = gatewayTypeTransformer;
        this.deviceSchemeUpdateService = deviceSchemeUpdateService;
        this.deviceTypeLoader = deviceTypeLoader;

        // The store provider and scheme routine are kept only inside the manager. Since the field
        // is final, using different ones requires a new facade.
        this.configurationManager = new TalsaNiaLocalConfigurationManager(
                configurationRoutineProvider,
                deviceSchemesRoutine
        );
    }

    @Override
    public LightType resolveLightType(String device12nc) {
        Intrinsics.checkNotNullParameter(device12nc, "device12nc");
        // Resolution depends on the device code alone, with no ApiServices involved.
        return deviceTypeLoader.resolveLightType(device12nc);
    }

    @Override
    public void sendGroup(ApiServices localPipe, Group group, InternalConfiguration configuration) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        configurationManager.sendGroup(localPipe, group, configuration);
    }

    @Override
    public List gatewayTypes(ApiServices localPipe, SchemeDefinition scheme) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(scheme, "definition");

        // The zone API feeds the gateway transformer, and the call is executed here, so the caller
        // receives the finished list. The List cast is unchecked.
        return (List) gatewayTypeTransformer.gatewayTypes(localPipe.provideZoneApi())
                .allForResource(new DefinitionScheme2(scheme))
                .execute();
    }

    @Override
    public DeviceTypeSchemes2 observe(ApiServices localPipe, Light light, ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(configurationTarget, "parentTarget");

        // The target is null-checked under the name parentTarget and passed on unchanged.
        return configurationManager.observe(localPipe, light, configurationTarget);
    }

    @Override
    public InternalConfiguration applyToZone(ApiServices localPipe, Zone zone) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(zone, "zone");
        // Returns an InternalConfiguration, the type that sendZone, sendLight and sendGroup
        // accept.
        return configurationManager.applyToZone(localPipe, zone);
    }

    @Override
    public List getGroups(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // The only configuration method that needs no ApiServices; the groups come from the light
        // alone.
        return configurationManager.getGroups(light);
    }

    @Override
    public InternalConfiguration applyToLight(ApiServices localPipe, Light light) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(light, "light");
        return configurationManager.applyToLight(localPipe, light);
    }

    @Override
    public void sendLight(ApiServices localPipe, Light light, InternalConfiguration configuration) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        configurationManager.sendLight(localPipe, light, configuration);
    }

    @Override
    public List sensorTypes(ApiServices localPipe, SchemeDefinition scheme) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(scheme, "definition");

        // Same pattern as gatewayTypes, but with the sensor type API and loadAllForResource.
        return (List) sensorTypeTransformer.sensorTypes(localPipe.provideSensorTypeApi())
                .loadAllForResource(new DefinitionScheme2(scheme))
                .execute();
    }

    @Override
    public List switchTypes(ApiServices localPipe, SchemeDefinition scheme) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(scheme, "definition");

        // Same pattern again, with the settings API and findAllForResource. The three type queries
        // differ only in which API and which method they use.
        return (List) switchTypeTransformer.switchTypes(localPipe.provideSettingsApi())
                .findAllForResource(new DefinitionScheme2(scheme))
                .execute();
    }

    @Override
    public DeviceTypeSchemes2 read(ApiServices localPipe, Light light) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(light, "light");
        // Returns the same result type as observe, but without a parent target.
        return configurationManager.read(localPipe, light);
    }

    @Override
    public void update(ApiServices localPipe, Light light) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(light, "light");
        // Returns nothing, so any outcome of the update stays with the manager.
        configurationManager.update(localPipe, light);
    }

    /**
     * Returns the call that loads all device feature schemes with
     * their properties.
     */
    @Override
    public Call<DeviceTypeSchemes2> loadAllDeviceFeatureSchemesWithProperties(SchemeDefinition schemeDefinition) {
        Intrinsics.checkNotNullParameter(schemeDefinition, "schemeDefinition");
        // Unlike the type queries, the call is returned without being executed, so running it is
        // left to the caller.
        return deviceSchemeUpdateService.loadAllDeviceFeatureSchemesWithProperties(schemeDefinition);
    }

    @Override
    public void sendZone(ApiServices localPipe, Zone zone, InternalConfiguration configuration) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        configurationManager.sendZone(localPipe, zone, configuration);
    }

    @Override
    public InternalConfiguration applyToGroup(ApiServices localPipe, Group group) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(group, "group");
        return configurationManager.applyToGroup(localPipe, group);
    }
}
