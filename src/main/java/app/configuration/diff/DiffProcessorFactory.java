/*
 * Contract for building DiffProcessors for a group, a zone, a group's master or slave lights, or a
 * single light. The nested helpers implement Kotlin default arguments for the zone and light
 * methods: when bit 2 of the mask is set, the target is recomputed from the zone or light before
 * the call is delegated to the interface method.
 */
package app.configuration.diff;

import app.codec.util.LightFilters;
import app.config.model.ConfigurationTarget;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.sdk.ext.LightExtKt;
import com.rensabex.talsania.sdk.features.configuration.DiffProcessor;

public interface DiffProcessorFactory {
    DiffProcessor createGroupDiffProcessor(Group group);

    DiffProcessor createZoneDiffProcessor(Zone zone, ConfigurationTarget target);

    DiffProcessor createGroupMasterLightsDiffProcessor(Group group);

    DiffProcessor createGroupSlaveLightsDiffProcessor(Group group);

    DiffProcessor createLightDiffProcessor(Light light, ConfigurationTarget target);

    abstract class DiffProcessorFactoryDefaults {
        // Bit 2 of the mask marks the target argument as omitted.
        public static DiffProcessor createLightDiffProcessorWithDefaults(DiffProcessorFactory $this, Light light, ConfigurationTarget target, int i, Object obj) {
            // A non-null marker signals a super call, which this path does not support, so it
            // throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createDiffProcessor");
            }
            if ((i & 2) != 0) {
                // Example: mask 2 replaces whatever target was passed with toColorMode(light),
                // while mask 0 keeps the caller's target.
                target = LightExtKt.toColorMode(light);
            }
            return $this.createLightDiffProcessor(light, target);
        }

        public static DiffProcessor createZoneDiffProcessorWithDefaults(DiffProcessorFactory $this, Zone zone, ConfigurationTarget target, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createDiffProcessor");
            }
            // The zone default is LightFilters.toZoneState(zone), the same value that the zone
            // implementation compares each target against.
            if ((i & 2) != 0) {
                target = LightFilters.toZoneState(zone);
            }
            return $this.createZoneDiffProcessor(zone, target);
        }
    }
}
