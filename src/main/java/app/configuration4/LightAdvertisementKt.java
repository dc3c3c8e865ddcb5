/*
 * Derives commissioning and dimming settings for lights from their type, protocol versions and
 * constraints. advertisementInfo combines three per-type choices (the out-of-band method, the
 * initial configuration and the wireless flag) into LightCommissioningOptions. Each of the three
 * switches over LightType and throws NoWhenBranchMatchedException for a type it does not list.
 * levelRange picks a dimming curve from minimumLevel to outputLevel when the light has level
 * control and a plain clamp otherwise, and normalizeLevel maps percentages through such an
 * interpolator.
 */
package app.configuration4;

import app.configuration2.ClampInterpolator;
import app.configuration2.DimmingCurveInterpolation;
import app.configuration2.Interpolator;
import app.core.model.Advertisement;
import app.core.model.LightCapabilities;
import app.core.model.LightCommissioningOptions;
import app.model3.ConvertibleValue;
import app.model3.DimmingConstraints;
import app.sdk.ProtocolVersions;

import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.ble.IaReady;
import com.rensabex.talsania.core.ble.InitialConfiguration;
import com.rensabex.talsania.core.ble.OOBCommissioning;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.LightType;
import com.rensabex.talsania.sdk.ext.LightExtKt;
import com.rensabex.talsania.sdk.ext.TaskLevel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class LightAdvertisementKt {

    /**
     * Levels 85 to 254, the same fallbacks that minimumLevel and outputLevel use when a light has
     * no dimming constraints.
     */
    private static final DimmingCurveInterpolation defaultRange = new DimmingCurveInterpolation(85, 254);

    // Returns an initial configuration level for the given light advertisement.
    private static final InitialConfiguration initialConfiguration(Advertisement $this$initialConfiguration, Version iaReadyVersion) {
        LightType type = $this$initialConfiguration.getType();
        switch (type) {
            case SNS_210:
            case SNH_210:
                // A null version counts as new enough; only a known version older than the sensor
                // threshold falls back to BEHAVIOR_LOAD_1.
                return iaReadyVersion == null ? InitialConfiguration.BEHAVIOR_LOAD_100 : iaReadyVersion.isAtLeast(ProtocolVersions.instance.getSensorInitialLoadVersion()) ? InitialConfiguration.BEHAVIOR_LOAD_100 : InitialConfiguration.BEHAVIOR_LOAD_1;
            case WIRELESS_DRIVER:
            case MINI_DRIVER:
                // Same rule as for the sensors, but checked against the driver threshold, with
                // BEHAVIOR_LOAD_200 as the result for newer versions.
                return iaReadyVersion == null ? InitialConfiguration.BEHAVIOR_LOAD_200 : iaReadyVersion.isAtLeast(ProtocolVersions.instance.getDriverInitialLoadVersion()) ? InitialConfiguration.BEHAVIOR_LOAD_200 : InitialConfiguration.BEHAVIOR_LOAD_1;
            case SNS_410:
                // Reads the version from the advertisement itself, not from the override
                // parameter. A version inside the SensorLevel range, or a light-level capable
                // light, gives BEHAVIOR_LOAD_200. Otherwise initial-load capability gives
                // BEHAVIOR_LOAD_201, and missing capabilities give AUTO.
                if (!$this$initialConfiguration.getIaReadyVersion().isInRange(IaReady.Feature.SensorLevel.instance.getRange())) {
                    LightCapabilities lightCapabilities = $this$initialConfiguration.getLightCapabilities();
                    if (lightCapabilities == null || !lightCapabilities.isLightLevelCapable()) {
                        LightCapabilities capabilities = $this$initialConfiguration.getLightCapabilities();
                        return capabilities != null && capabilities.isInitialLoadCapable() ? InitialConfiguration.BEHAVIOR_LOAD_201 : InitialConfiguration.AUTO;
                    }
                }
                return InitialConfiguration.BEHAVIOR_LOAD_200;
            case MC_ENGINE:
            case LINEAR_WIRELESS_DRIVER:
            case TRACK_WIRELESS_DRIVER:
            case TW_WIRELESS_DRIVER:
                return InitialConfiguration.BEHAVIOR_LOAD_200;
            case T_LED:
            case GU_10:
            case PAR_30:
                return InitialConfiguration.AUTO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Returns how to commission a light from its advertisement.
    public static final LightCommissioningOptions advertisementInfo(Advertisement advertisement, Version iaReadyVersionOverride) {
        Intrinsics.checkNotNullParameter(advertisement, "advertisement");
        // The override version drives the OOB and initial configuration choices, while the
        // wireless flag depends on the type alone.
        return new LightCommissioningOptions(oobCommissioning(advertisement.getType(), iaReadyVersionOverride), initialConfiguration(advertisement, iaReadyVersionOverride), isWirelessType(advertisement.getType()));
    }

    public static final int outputLevel(Light light, ConvertibleValue actualLevel) {
        Intrinsics.checkNotNullParameter(light, "light");
        if (actualLevel != null) {
            TaskLevel.Unit unit = TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL;
            // The given level is converted to actual output units; a null conversion falls through
            // to the constraints.
            TaskLevel taskLevel = (TaskLevel) actualLevel.convertTo(unit);
            if (taskLevel != null) {
                return taskLevel.getValue();
            }
        }
        DimmingConstraints dimmingConstraints = light.getDimmingConstraints();
        // With no dimming constraints the top level is 254, so a null actualLevel on an
        // unconstrained light returns 254.
        return dimmingConstraints != null ? dimmingConstraints.getMax() : 254;
    }

    // Minimal level to use for dimming.
    public static final int minimumLevel(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        int minimumLevel;
        // Level 1 is allowed only for a commissioned non-lamp whose IA-ready version lacks the
        // MinimumLevel range. All other lights use their constraint minimum, or 85 when they have
        // no constraints.
        if (!light.getType().isLamp() && !light.getIaReadyVersion().includes(IaReady.MinimumLevel.instance.getRange()) && light.getCommissioningStatus().isCommissioned()) {
            minimumLevel = 1;
        } else {
            DimmingConstraints dimmingConstraints = light.getDimmingConstraints();
            minimumLevel = dimmingConstraints != null ? dimmingConstraints.getMin() : 85;
        }
        return minimumLevel;
    }

    // Gets a level interpolator over the minimumLevel to outputLevel range.
    public static final Interpolator levelRange(Light light, ConvertibleValue actualLevel) {
        Intrinsics.checkNotNullParameter(light, "light");
        // Lights without level control get a ClampInterpolator, so no dimming curve applies to
        // them.
        return hasLevelControl(light) ? new DimmingCurveInterpolation(minimumLevel(light), outputLevel(light, actualLevel)) : new ClampInterpolator();
    }

    // Returns how the out-of-band commissioning data is exchanged.
    private static final OOBCommissioning oobCommissioning(LightType type, Version iaReadyVersion) {
        switch (type) {
            case SNS_210:
            case SNH_210:
                // A null version is treated as current and gets GENERATE_AND_SET; an older known
                // sensor version awaits the data and reads it out instead.
                return iaReadyVersion == null ? OOBCommissioning.GENERATE_AND_SET : iaReadyVersion.isAtLeast(ProtocolVersions.instance.getSensorOobVersion()) ? OOBCommissioning.GENERATE_AND_SET : OOBCommissioning.AWAIT_AND_READOUT;
            case WIRELESS_DRIVER:
            case MINI_DRIVER:
                // Drivers follow the same rule, checked against the driver OOB threshold.
                return iaReadyVersion == null ? OOBCommissioning.GENERATE_AND_SET : iaReadyVersion.isAtLeast(ProtocolVersions.instance.getDriverOobVersion()) ? OOBCommissioning.GENERATE_AND_SET : OOBCommissioning.AWAIT_AND_READOUT;
            case SNS_410:
            case MC_ENGINE:
            case LINEAR_WIRELESS_DRIVER:
            case TRACK_WIRELESS_DRIVER:
            case TW_WIRELESS_DRIVER:
            case T_LED:
            case GU_10:
            case PAR_30:
                // These types always generate and set the data, whatever the version.
                return OOBCommissioning.GENERATE_AND_SET;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Maps a percentage (1 to 100) onto the level range 1 to 254; zero or less gives 0.
    public static final int normalizeLevel(Interpolator $this$normalizeLevel, int percentage) {
        Intrinsics.checkNotNullParameter($this$normalizeLevel, "<this>");
        // Values above 100 are not capped and reach the interpolator as they are; the result is
        // the interpolator's output as an int.
        return percentage > 0 ? ((Number) $this$normalizeLevel.interpolate(Integer.valueOf(percentage), 1, 100, 1, 254)).intValue() : 0;
    }

    public static final ColorTemperatureClamp colorTemperatureClamp(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        // Null constraints give a clamp whose clampToRange returns null.
        return new ColorTemperatureClamp(light.getColorTemperatureConstraints());
    }

    public static final DimmingCurveInterpolation getDefaultRange() {
        return defaultRange;
    }

    // Gets a level interpolator over the minimumLevel to outputLevel range for the light's current level.
    public static final Interpolator levelRangeFor(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        // Uses the light's own level, through toTaskLevel, as the actual level for the upper
        // bound.
        return levelRange(light, LightExtKt.toTaskLevel(light));
    }

    public static final boolean hasLevelControl(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // SNS types have level control only when their firmware version is known and at or above
        // the level-control threshold; a null firmware version means no control. Every other type
        // always has it.
        if (light.getType().isSnsType()) {
            Version firmwareVersion = light.getFirmwareVersion();
            if (firmwareVersion != null && firmwareVersion.isAtLeast(ProtocolVersions.instance.getLevelControlVersion())) {
                return true;
            }
        }
        return !light.getType().isSnsType();
    }

    private static final boolean isWirelessType(LightType type) {
        // Only T_LED, GU_10 and PAR_30 are not wireless; a type missing from this switch throws.
        switch (type) {
            case SNS_210:
            case SNH_210:
            case WIRELESS_DRIVER:
            case MINI_DRIVER:
            case SNS_410:
            case MC_ENGINE:
            case LINEAR_WIRELESS_DRIVER:
            case TRACK_WIRELESS_DRIVER:
            case TW_WIRELESS_DRIVER:
                return true;
            case T_LED:
            case GU_10:
            case PAR_30:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
