/*
 * Turns a remote device's scheme values into LightData. createDeviceScheme first builds a
 * LightBuilder from the raw values. It uses the builder's product type and the remote light type
 * name to load the local feature schemes, and rejects the data if the local device type version is
 * lower than the remote one. It then flattens the mapped scheme values into typed settings tagged
 * with their scheme. extractRemainingProperties moves dimming, colour temperature and setpoint
 * values onto the builder, and the rest, minus scene-level ones, are kept as an internal
 * configuration.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.backup.UnsupportedSchemasException;
import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.codec.util.SchemeRefKt;
import app.config.model.DeviceTypeSchemes2;
import app.lookup.ProductResolver;
import app.lookup.LightTypeResolver;
import app.model3.ColorTemperatureRange;
import app.model3.DeviceAlias;
import app.model3.DeviceSchemeValues;
import app.model3.DimmingConstraints;
import app.model3.InternalConfiguration;
import app.model3.Property;
import app.model3.SchemeDefinition;
import app.model3.Setting;
import app.lighting.ConnectionProvider;
import app.lighting.GroupQuery;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceSchemeMapper {

    /**
     * Scheme source passed to DeviceKt.mapDeviceSchemes.
     */
    private final GroupQuery schemesProvider;
    /**
     * Passed to both DeviceKt.buildDevice and DeviceKt.mapDeviceSchemes, together with the next
     * field.
     */
    private final LightTypeResolver lightTypeProvider;
    private final ProductResolver iaReadyVersionProvider;
    /**
     * Loads the local feature schemes with properties for a scheme definition built from light
     * type name and product type.
     */
    private final ConnectionProvider localFeatureSchemeLoader;

    public DeviceSchemeMapper(GroupQuery schemesProvider, LightTypeResolver lightTypeProvider,
            ProductResolver iaReadyVersionProvider, ConnectionProvider localFeatureSchemeLoader) {
        Intrinsics.checkNotNullParameter(schemesProvider, "schemesProvider");
        Intrinsics.checkNotNullParameter(lightTypeProvider, "lightTypeProvider");
        Intrinsics.checkNotNullParameter(iaReadyVersionProvider, "iaReadyVersionProvider");
        Intrinsics.checkNotNullParameter(localFeatureSchemeLoader, "localFeatureSchemeLoader");
        this.schemesProvider = schemesProvider;
        this.lightTypeProvider = lightTypeProvider;
        this.iaReadyVersionProvider = iaReadyVersionProvider;
        this.localFeatureSchemeLoader = localFeatureSchemeLoader;
    }

    // region Private

    private final Setting findProperty(List<SchemeRefinedValue> values, String key,
            List<DeviceAlias> schemes) {
        // Scans in list order and returns the first setting whose key matches and, when schemes
        // are given, whose scheme reference matches one of them; returns null when nothing
        // qualifies.
        for (SchemeRefinedValue schemeRefinedValue : values) {
            // Keys are compared after trimming both sides but stay case-sensitive, so "
            // MinDimLevel" matches "MinDimLevel" while "mindimlevel" does not.
            boolean keyMatches = Intrinsics.areEqual(
                    StringsKt.trim(schemeRefinedValue.getProperty().getKey()).toString(),
                    StringsKt.trim(key).toString());
            if (!keyMatches) {
                continue;
            }
            // An empty scheme list means any scheme is accepted.
            if (schemes.isEmpty()) {
                return schemeRefinedValue.getProperty();
            }
            // A non-empty scheme list limits the match to values coming from one of those schemes
            for (DeviceAlias scheme : schemes) {
                if (SchemeRefKt.matches(scheme, schemeRefinedValue.getSchemeReference())) {
                    return schemeRefinedValue.getProperty();
                }
            }
        }
        return null;
    }

    /**
     * Default-argument helper: with bit 2 set in mask, schemes is replaced by an empty list, so
     * the null passed by callers never reaches findProperty and every scheme is searched.
     */
    static Setting access$000(DeviceSchemeMapper mapper, List list, String key,
            List schemes,
            int mask, Object marker) {
        if ((mask & 2) != 0) {
            schemes = CollectionsKt.emptyList();
        }
        return mapper.findProperty(list, key, schemes);
    }

    /**
     * Moves the recognised settings onto builder and returns all other settings. Each looked-up
     * value counts only when it has the expected Setting subtype. For example, a MinDimLevel
     * stored as a string is treated as absent and, because it is not removed below, stays in the
     * returned list.
     */
    private final List<Setting> extractRemainingProperties(List<SchemeRefinedValue> values, LightBuilder builder) {
        Setting minDimLevelProperty = access$000(this, values, "MinDimLevel", null, 2, null);
        Setting.BooleanSetting featureActive = null;
        Setting.IntSetting minDimLevel = minDimLevelProperty instanceof Setting.IntSetting
                ? (Setting.IntSetting) minDimLevelProperty
                : null;
        Setting maxDimLevelProperty = access$000(this, values, "MaxDimLevel", null, 2, null);
        Setting.IntSetting maxDimLevel = maxDimLevelProperty instanceof Setting.IntSetting
                ? (Setting.IntSetting) maxDimLevelProperty
                : null;
        Setting minColorTemperatureProperty = access$000(this, values, "MinColorTemperature", null, 2, null);
        Setting.IntSetting minColorTemperature = minColorTemperatureProperty instanceof Setting.IntSetting
                ? (Setting.IntSetting) minColorTemperatureProperty
                : null;
        Setting maxColorTemperatureProperty = access$000(this, values, "MaxColorTemperature", null, 2, null);
        Setting.IntSetting maxColorTemperature = maxColorTemperatureProperty instanceof Setting.IntSetting
                ? (Setting.IntSetting) maxColorTemperatureProperty
                : null;
        Setting calibratedSetpointProperty = access$000(this, values, "CalibratedSetpoint", null, 2, null);
        Setting.IntSetting calibratedSetpoint = calibratedSetpointProperty instanceof Setting.IntSetting
                ? (Setting.IntSetting) calibratedSetpointProperty
                : null;
        // FeatureActiveOnDevice is looked up only in the schemes DeviceKt.featureActiveSchemes
        // returns, unlike the other keys, which are searched in every scheme.
        Setting featureActiveProperty = findProperty(values, "FeatureActiveOnDevice", DeviceKt.featureActiveSchemes());
        if (featureActiveProperty instanceof Setting.BooleanSetting) {
            featureActive = (Setting.BooleanSetting) featureActiveProperty;
        }
        // Dimming constraints need both limits; with only one present, neither is applied, but the
        // one found is still removed from the result below.
        if (minDimLevel != null && maxDimLevel != null) {
            builder.setDimmingConstraints(new DimmingConstraints(minDimLevel.getValue(), maxDimLevel.getValue()));
        }
        // The colour temperature range is set, in mired, only when the feature is active and both
        // bounds exist; min and max are removed from the result either way.
        if (featureActive != null && featureActive.getValue() && minColorTemperature != null
                && maxColorTemperature != null) {
            builder.setColorTemperatureRange(new ColorTemperatureRange(minColorTemperature.getValue(),
                    maxColorTemperature.getValue(), ColorTemperatureUnit.MIRED));
        }
        if (calibratedSetpoint != null) {
            builder.setDimLevel(calibratedSetpoint.getValue());
        }
        // Pre-sized to the input length, with 10 as the fallback for a non-collection.
        Collection properties = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (SchemeRefinedValue value : values) {
            properties.add(value.getProperty());
        }
        List mutableProperties = CollectionsKt.toMutableList(properties);
        // listOfNotNull drops the lookups that found nothing; FeatureActiveOnDevice is not in this
        // list, so it stays among the returned settings.
        mutableProperties.removeAll((Collection) CollectionsKt.listOfNotNull(new Setting.IntSetting[]{minDimLevel,
                maxDimLevel, minColorTemperature, maxColorTemperature, calibratedSetpoint}));
        return mutableProperties;
    }

    /**
     * Both suffixes must parse as integers, otherwise IllegalStateException is thrown; a local
     * version equal to or above the remote one passes. Example: remote suffix "3" with local "2"
     * throws UnsupportedSchemasException, while remote "2" with local "3" returns normally.
     */
    private final void validateTypeVersion(DeviceAlias schemeAlias, DeviceTypeSchemes2 typeSchemes) {
        Integer remoteVersionNumber;
        String suffix = schemeAlias.getSuffix();
        Integer localVersionNumber = null;
        if (suffix != null) {
            remoteVersionNumber = StringsKt.toIntOrNull(suffix);
        } else {
            remoteVersionNumber = null;
        }
        if (remoteVersionNumber == null) {
            throw new IllegalStateException(
                    ("Invalid remote device type version: " + schemeAlias.getSuffix()).toString());
        }
        int remoteVersion = remoteVersionNumber.intValue();
        String localSuffix = typeSchemes.getDeviceType().getSuffix();
        if (localSuffix != null) {
            localVersionNumber = StringsKt.toIntOrNull(localSuffix);
        }
        if (localVersionNumber == null) {
            throw new IllegalStateException(("Invalid local device type version: " +
                    typeSchemes.getDeviceType().getSuffix()).toString());
        }
        int localVersion = localVersionNumber.intValue();
        if (localVersion >= remoteVersion) {
            return;
        }
        throw new UnsupportedSchemasException("Remote device type version " + remoteVersion +
                " does not match local device type version " + localVersion, null);
    }

    // endregion

    public final LightData createDeviceScheme(String uuid, List remoteSchemeValues,
            DeviceAlias remoteLightType, Date date) {
        // date is not checked for null and becomes the builder timestamp just before building.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(remoteSchemeValues, "remoteSchemeValues");
        Intrinsics.checkNotNullParameter(remoteLightType, "remoteLightType");
        // The builder must come first because its product type selects which local schemes are
        // loaded.
        LightBuilder lightBuilder = DeviceKt.buildDevice(remoteSchemeValues, uuid, this.lightTypeProvider,
                this.iaReadyVersionProvider,
                remoteSchemeValues, new ArrayList<>());
        // The result of execute() is cast to DeviceTypeSchemes2, whose device type and schemes
        // drive both validation and mapping.
        DeviceTypeSchemes2 typeSchemes = (DeviceTypeSchemes2) this.localFeatureSchemeLoader
                .loadAllDeviceFeatureSchemesWithProperties(new SchemeDefinition(remoteLightType.getName(), lightBuilder.getProductType())).execute();
        // Validation happens before any scheme values are mapped, so an unsupported version stops
        // the conversion early.
        validateTypeVersion(remoteLightType, typeSchemes);
        Iterable schemeValues = (Iterable) DeviceKt.withoutExcludedSchemes(DeviceKt.mapDeviceSchemes(
                remoteSchemeValues, uuid, this.schemesProvider, this.lightTypeProvider,
                this.iaReadyVersionProvider, typeSchemes));
        ArrayList schemeRefinedDeviceSchemeValues = new ArrayList<>();
        // Each scheme's properties become settings tagged with that scheme, then are appended to
        // one flat list in scheme order.
        for (DeviceSchemeValues schemeValue : (Iterable<DeviceSchemeValues>) schemeValues) {
            Collection refinedValues = new ArrayList<>();
            for (Property property : (Iterable<Property>) schemeValue.getData()) {
                Setting setting;
                if (property instanceof Property.TypedProperty.BoolTypedProperty) {
                    setting = new Setting.BooleanSetting(0L, property.getKey(),
                            ((Property.TypedProperty.BoolTypedProperty) property).getValue().booleanValue());
                } else if (property instanceof Property.TypedProperty.EnumProperty) {
                    String key = property.getKey();
                    String value = ((Property.TypedProperty.EnumProperty) property).getValue().getPropertyNameRef();
                    // An enum value without a property name reference is skipped instead of
                    // stored.
                    if (value == null) {
                        continue;
                    }
                    setting = new Setting.StringSetting(0L, key, value);
                } else if (property instanceof Property.TypedProperty.IntegerProperty) {
                    setting = new Setting.IntSetting(0L, property.getKey(),
                            ((Property.TypedProperty.IntegerProperty) property).getValue().intValue());
                } else {
                    // Other property kinds produce no setting and are dropped.
                    setting = null;
                }
                if (setting != null) {
                    refinedValues.add(new SchemeRefinedValue(schemeValue.getScheme(), setting));
                }
            }
            CollectionsKt.addAll(schemeRefinedDeviceSchemeValues, refinedValues);
        }
        Iterable remainingProperties = extractRemainingProperties(schemeRefinedDeviceSchemeValues, lightBuilder);
        ArrayList filteredProperties = new ArrayList<>();
        // Scene-level settings are excluded from the stored configuration.
        for (Object property : remainingProperties) {
            if (DeviceKt.isNotSceneLevel((Setting) property)) {
                filteredProperties.add(property);
            }
        }
        List schemeProperties = DeviceKt.mapDeviceSchemeProperties(filteredProperties);
        // An internal configuration, stamped with the current time, is created only when at least
        // one property remains; otherwise null is passed.
        InternalConfiguration internalConfiguration = !schemeProperties.isEmpty() ? new InternalConfiguration(0L,
                new Date(), null, schemeProperties) : null;
        lightBuilder.setTimestamp(date);

        return new LightData(lightBuilder.build(), null, internalConfiguration,
                lightBuilder.buildTests());
    }

    /**
     * Pairs a setting with the scheme reference it came from, so findProperty can restrict a key
     * lookup to particular schemes; equality and hash use both parts.
     */
    private static final class SchemeRefinedValue {
        private final DeviceAlias schemeReference;
        private final Setting property;

        public SchemeRefinedValue(DeviceAlias schemeReference, Setting property) {
            Intrinsics.checkNotNullParameter(schemeReference, "schemeReference");
            Intrinsics.checkNotNullParameter(property, "property");
            this.schemeReference = schemeReference;
            this.property = property;
        }

        public final Setting getProperty() {
            return this.property;
        }

        public final DeviceAlias getSchemeReference() {
            return this.schemeReference;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SchemeRefinedValue)) {
                return false;
            }
            SchemeRefinedValue schemeRefinedValue = (SchemeRefinedValue) other;
            if (!Intrinsics.areEqual(this.schemeReference, schemeRefinedValue.schemeReference)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.property, schemeRefinedValue.property)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both parts with factor 31, in step with equals.
            return (schemeReference.hashCode() * 31) + property.hashCode();
        }

        @Override
        public String toString() {
            DeviceAlias schemeReference = this.schemeReference;
            Setting property = this.property;
            return "SchemeRefinedDeviceSchemeValue(schemeReference=" + schemeReference + ", property=" + property + ")";
        }
    }
}
