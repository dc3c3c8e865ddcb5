/*
 * Immutable description of a configuration schema: six optional string fields plus a required map
 * of properties with untyped values. The JSON key "$id" fills schemaId. The properties map is
 * stored exactly as the caller passed it and this class makes no copy, so later changes to that
 * map show through getProperties, equals and hashCode. The adapter in this package builds
 * instances only once it has a non-null map.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ConfigurationSchema {
    private final String title;
    private final String description;
    private final String schemaId;
    private final String mobileTool;
    private final String categoryName;
    private final String bleService;
    /**
     * The values are plain Objects, so readers must check each value's runtime type before they
     * use it.
     */
    private final Map<String, ? extends Object> properties;

    /**
     * Only properties is null-checked: a null map throws NullPointerException, while null strings
     * are kept.
     */
    public ConfigurationSchema(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "$id") String schemaId, @Json(name = "mobileTool") String mobileTool, @Json(name = "categoryName") String categoryName, @Json(name = "bleService") String bleService, @Json(name = "properties") Map<String, ? extends Object> properties) {
        Intrinsics.checkNotNullParameter((Object) properties, "properties");
        this.title = title;
        this.description = description;
        this.schemaId = schemaId;
        this.mobileTool = mobileTool;
        this.categoryName = categoryName;
        this.bleService = bleService;
        this.properties = properties;
    }

    public final String getBleService() {
        return this.bleService;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Builds a new instance from all seven arguments; the properties map reference is handed on
     * unchanged.
     */
    public final ConfigurationSchema copy(@Json(name = "title") String title, @Json(name = "description") String description, @Json(name = "$id") String schemaId, @Json(name = "mobileTool") String mobileTool, @Json(name = "categoryName") String categoryName, @Json(name = "bleService") String bleService, @Json(name = "properties") Map<String, ? extends Object> properties) {
        Intrinsics.checkNotNullParameter((Object) properties, "properties");
        return new ConfigurationSchema(title, description, schemaId, mobileTool, categoryName, bleService, properties);
    }

    public final String getSchemaId() {
        return this.schemaId;
    }

    public final String getMobileTool() {
        return this.mobileTool;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigurationSchema)) {
            return false;
        }
        ConfigurationSchema configurationSchema = (ConfigurationSchema) obj;
        if (!Intrinsics.areEqual((Object) this.title, (Object) configurationSchema.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.description, (Object) configurationSchema.description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.schemaId, (Object) configurationSchema.schemaId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.mobileTool, (Object) configurationSchema.mobileTool)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.categoryName, (Object) configurationSchema.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bleService, (Object) configurationSchema.bleService)) {
            return false;
        }
        // Map equality compares entries, so two instances with separately built but equal maps are
        // equal.
        return Intrinsics.areEqual((Object) this.properties, (Object) configurationSchema.properties);
    }

    public final Map<String, ? extends Object> getProperties() {
        return this.properties;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.schemaId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.mobileTool;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.categoryName;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.bleService;
        if (str6 != null) {
            i = str6.hashCode();
        }
        // Null strings add 0, and by the Map contract an empty map hashes to 0, so an instance
        // with every string null and an empty map hashes to 0. Because the map is not copied,
        // changing it after the object is placed in a hash set changes this value.
        return ((hashCode5 + i) * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // The labels differ from the field and JSON names: schemaId prints as "id", mobileTool as
        // "mobileToolSchema" and categoryName as "categoryNameRef".
        return "ConfigurationSchema(title=" + this.title + ", description=" + this.description + ", id=" + this.schemaId + ", mobileToolSchema=" + this.mobileTool + ", categoryNameRef=" + this.categoryName + ", bleService=" + this.bleService + ", properties=" + this.properties + ')';
    }
}
