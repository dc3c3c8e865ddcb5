/*
 * Immutable set of device configuration values: a color temperature switch with optional minimum
 * and maximum, a logarithmic dimming switch with optional dimming minimum and maximum, two
 * always-present physical dimming levels, a gateway switch and a required target. Instances are
 * never modified. copy builds a new instance from ten explicit values. The mask-driven helpers
 * build one that keeps chosen fields from the source and takes the rest from the arguments.
 * equals, hashCode and toString all walk the ten fields in constructor order, not in field
 * declaration order.
 */
package app.config.model;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationParameters {
    private final ConfigurationTarget configurationTarget;
    /**
     * The four Integer bounds are optional, and null means not set. equals and hashCode both have
     * null branches for them. Nothing checks a minimum against its maximum, so an inverted pair is
     * stored as given.
     */
    private final Integer colorTemperatureMin;
    private final Integer colorTemperatureMax;
    private final boolean isColorTemperatureEnabled;
    private final boolean isLogarithmicDimmingLevelEnabled;
    private final Integer dimmingMinLevel;
    private final Integer dimmingMaxLevel;
    /**
     * Plain ints, unlike the Integer bounds: the physical range can never be absent, and it is
     * compared with != rather than areEqual.
     */
    private final int dimmingPhysicalMinLevel;
    private final int dimmingPhysicalMaxLevel;
    private final boolean isGatewayEnabled;

    /**
     * The parameter order here is the order copy uses and the order of the mask bits in
     * copyWithDefaults$default. Keep all three in step if a parameter is added or moved.
     */
    public ConfigurationParameters(boolean isColorTemperatureEnabled,
                                    Integer colorTemperatureMin,
                                    Integer colorTemperatureMax,
                                    boolean isLogarithmicDimmingLevelEnabled,
                                    Integer dimmingMinLevel,
                                    Integer dimmingMaxLevel,
                                    int dimmingPhysicalMinLevel,
                                    int dimmingPhysicalMaxLevel,
                                    boolean isGatewayEnabled,
                                    ConfigurationTarget configurationTarget) {
        // configurationTarget is the only argument passed to Intrinsics.checkNotNullParameter. hashCode dereferences it
        // without a null branch.
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        this.isColorTemperatureEnabled = isColorTemperatureEnabled;
        this.colorTemperatureMin = colorTemperatureMin;
        this.colorTemperatureMax = colorTemperatureMax;
        this.isLogarithmicDimmingLevelEnabled = isLogarithmicDimmingLevelEnabled;
        this.dimmingMinLevel = dimmingMinLevel;
        this.dimmingMaxLevel = dimmingMaxLevel;
        this.dimmingPhysicalMinLevel = dimmingPhysicalMinLevel;
        this.dimmingPhysicalMaxLevel = dimmingPhysicalMaxLevel;
        this.isGatewayEnabled = isGatewayEnabled;
        this.configurationTarget = configurationTarget;
    }

    /**
     * Each bit of i3 selects one field by position, from bit 0 (isColorTemperatureEnabled) to bit
     * 9 (configurationTarget). A set bit keeps the source's value and a clear bit takes the
     * argument. For example, i3 = 991 (1023 minus 32) keeps everything except dimmingMaxLevel,
     * which takes num4, and i3 = 0 takes every argument. A clear bit 9 with a null target fails in
     * copy's null check.
     */
    public static /* synthetic */ ConfigurationParameters copyWithDefaults$default(ConfigurationParameters configurationParameters, boolean z, Integer num, Integer num2, boolean z2, Integer num3, Integer num4, int i, int i2, boolean z3, ConfigurationTarget configurationTarget, int i3, Object obj) {
        return configurationParameters.copy((i3 & 1) != 0 ? configurationParameters.isColorTemperatureEnabled : z, (i3 & 2) != 0 ? configurationParameters.colorTemperatureMin : num, (i3 & 4) != 0 ? configurationParameters.colorTemperatureMax : num2, (i3 & 8) != 0 ? configurationParameters.isLogarithmicDimmingLevelEnabled : z2, (i3 & 16) != 0 ? configurationParameters.dimmingMinLevel : num3, (i3 & 32) != 0 ? configurationParameters.dimmingMaxLevel : num4, (i3 & 64) != 0 ? configurationParameters.dimmingPhysicalMinLevel : i, (i3 & 128) != 0 ? configurationParameters.dimmingPhysicalMaxLevel : i2, (i3 & 256) != 0 ? configurationParameters.isGatewayEnabled : z3, (i3 & 512) != 0 ? configurationParameters.configurationTarget : configurationTarget);
    }

    /**
     * No field is read from this: every value comes from the arguments. The result equals the
     * receiver only when every argument matches it.
     */
    public final ConfigurationParameters copy(boolean isColorTemperatureEnabled,
                                              Integer colorTemperatureMin,
                                              Integer colorTemperatureMax,
                                              boolean isLogarithmicDimmingLevelEnabled,
                                              Integer dimmingMinLevel,
                                              Integer dimmingMaxLevel,
                                              int dimmingPhysicalMinLevel,
                                              int dimmingPhysicalMaxLevel,
                                              boolean isGatewayEnabled,
                                              ConfigurationTarget configurationTarget) {
        Intrinsics.checkNotNullParameter(configurationTarget, "configurationTarget");
        return new ConfigurationParameters(isColorTemperatureEnabled, colorTemperatureMin, colorTemperatureMax, isLogarithmicDimmingLevelEnabled, dimmingMinLevel, dimmingMaxLevel, dimmingPhysicalMinLevel, dimmingPhysicalMaxLevel, isGatewayEnabled, configurationTarget);
    }

    public final Integer getColorTemperatureMax() {
        return this.colorTemperatureMax;
    }

    public final Integer getColorTemperatureMin() {
        return this.colorTemperatureMin;
    }

    public final ConfigurationTarget getConfigurationTarget() {
        return this.configurationTarget;
    }

    /**
     * Fields are checked in constructor order, and the method returns at the first mismatch.
     * Intrinsics.areEqual counts two nulls as equal, so two instances that both leave
     * dimmingMinLevel unset still match on that field.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigurationParameters)) {
            return false;
        }
        ConfigurationParameters configurationParameters = (ConfigurationParameters) other;
        if (this.isColorTemperatureEnabled != configurationParameters.isColorTemperatureEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorTemperatureMin, configurationParameters.colorTemperatureMin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorTemperatureMax, configurationParameters.colorTemperatureMax)) {
            return false;
        }
        if (this.isLogarithmicDimmingLevelEnabled != configurationParameters.isLogarithmicDimmingLevelEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dimmingMinLevel, configurationParameters.dimmingMinLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dimmingMaxLevel, configurationParameters.dimmingMaxLevel)) {
            return false;
        }
        if (this.dimmingPhysicalMinLevel != configurationParameters.dimmingPhysicalMinLevel) {
            return false;
        }
        if (this.dimmingPhysicalMaxLevel != configurationParameters.dimmingPhysicalMaxLevel) {
            return false;
        }
        if (this.isGatewayEnabled != configurationParameters.isGatewayEnabled) {
            return false;
        }
        return Intrinsics.areEqual(this.configurationTarget, configurationParameters.configurationTarget);
    }

    public final Integer getDimmingMaxLevel() {
        return this.dimmingMaxLevel;
    }

    public final Integer getDimmingMinLevel() {
        return this.dimmingMinLevel;
    }

    public final int getDimmingPhysicalMaxLevel() {
        return this.dimmingPhysicalMaxLevel;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash. A null Integer
     * adds 0, and Integer.hashCode(0) is also 0, so an unset bound and a bound of 0 hash the same
     * even though equals tells them apart. Boolean.hashCode gives 1231 for true and 1237 for
     * false, so an enabled color temperature starts the sum at 1231 * 31. configurationTarget has
     * no null branch because the constructor rejects null.
     */
    public int hashCode() {
        int hashCodeHashCode = Boolean.hashCode(this.isColorTemperatureEnabled) * 31;
        Integer num = this.colorTemperatureMin;
        int iHashCode = (hashCodeHashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.colorTemperatureMax;
        int iHashCode2 = (((iHashCode + (num2 == null ? 0 : num2.hashCode())) * 31) + Boolean.hashCode(this.isLogarithmicDimmingLevelEnabled)) * 31;
        Integer num3 = this.dimmingMinLevel;
        int iHashCode3 = (iHashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.dimmingMaxLevel;
        return ((((((((iHashCode3 + (num4 != null ? num4.hashCode() : 0)) * 31) + Integer.hashCode(this.dimmingPhysicalMinLevel)) * 31) + Integer.hashCode(this.dimmingPhysicalMaxLevel)) * 31) + Boolean.hashCode(this.isGatewayEnabled)) * 31) + this.configurationTarget.hashCode();
    }

    public final int getDimmingPhysicalMinLevel() {
        return this.dimmingPhysicalMinLevel;
    }

    public final boolean isColorTemperatureEnabled() {
        return this.isColorTemperatureEnabled;
    }

    public final boolean isGatewayEnabled() {
        return this.isGatewayEnabled;
    }

    public final boolean isLogarithmicDimmingLevelEnabled() {
        return this.isLogarithmicDimmingLevelEnabled;
    }

    public String toString() {
        return "ConfigurationParameters(isColorTemperatureEnabled=" + this.isColorTemperatureEnabled + ", colorTemperatureMin=" + this.colorTemperatureMin + ", colorTemperatureMax=" + this.colorTemperatureMax + ", isLogarithmicDimmingLevelEnabled=" + this.isLogarithmicDimmingLevelEnabled + ", dimmingMinLevel=" + this.dimmingMinLevel + ", dimmingMaxLevel=" + this.dimmingMaxLevel + ", dimmingPhysicalMinLevel=" + this.dimmingPhysicalMinLevel + ", dimmingPhysicalMaxLevel=" + this.dimmingPhysicalMaxLevel + ", isGatewayEnabled=" + this.isGatewayEnabled + ", configurationTarget=" + this.configurationTarget + ")";
    }

    /**
     * The copy with defaults under the names its callers use: each set bit of the mask keeps the
     * original field, as in {@link #copyWithDefaults$default}.
     */
    public static ConfigurationParameters copyWithDefaults(ConfigurationParameters configurationParameters, boolean z, Integer num, Integer num2, boolean z2, Integer num3, Integer num4, int i, int i2, boolean z3, ConfigurationTarget configurationTarget, int i3, Object obj) {
        return copyWithDefaults$default(configurationParameters, z, num, num2, z2, num3, num4, i, i2, z3, configurationTarget, i3, obj);
    }

    /**
     * Returns the same result as copyWithDefaults, since both pass every argument unchanged to
     * copyWithDefaults$default. A mask of 1023 gives an instance equal to the source field for
     * field.
     */
    public static ConfigurationParameters copy$default(ConfigurationParameters configurationParameters, boolean z, Integer num, Integer num2, boolean z2, Integer num3, Integer num4, int i, int i2, boolean z3, ConfigurationTarget configurationTarget, int i3, Object obj) {
        return copyWithDefaults$default(configurationParameters, z, num, num2, z2, num3, num4, i, i2, z3, configurationTarget, i3, obj);
    }
}
