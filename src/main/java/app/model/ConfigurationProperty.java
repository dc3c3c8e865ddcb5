/*
 * Holds one key/value property tied to a configuration id, with its own id and a type tag, as an
 * immutable value. The constructor and copy both reject a null value, key or type. copy$default
 * lets a caller replace only some fields: it passes a bit mask in which each set bit keeps the
 * current field. Equality and hashing cover all five fields, so two instances built from the same
 * data are interchangeable as set members or map keys.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.PropertyType;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationProperty {
    private final long id;
    private final String value;
    private final String key;
    private final PropertyType type;
    private final long configurationId;

    public ConfigurationProperty(long id, String value, String key, PropertyType type, long configurationId) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.value = value;
        this.key = key;
        this.type = type;
        this.configurationId = configurationId;
    }

    /**
     * Each mask bit keeps the existing field instead of the argument: 1 id, 2 value, 4 key, 8
     * type, 16 configurationId. For example, mask 6 keeps value and key and takes the passed id,
     * type and configurationId. The result is built by copy, so the null checks still apply.
     */
    public static ConfigurationProperty copy$default(ConfigurationProperty property, long id, String value, String key, PropertyType type, long configurationId, int mask, Object marker) {
        return property.copy((mask & 1) != 0 ? property.id : id,
                (mask & 2) != 0 ? property.value : value, (mask & 4) != 0 ? property.key : key,
                (mask & 8) != 0 ? property.type : type,
                (mask & 16) != 0 ? property.configurationId : configurationId);
    }

    public final ConfigurationProperty copy(long id, String value, String key, PropertyType type, long configurationId) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(type, "type");
        return new ConfigurationProperty(id, value, key, type, configurationId);
    }

    public final long getConfigurationId() {
        return this.configurationId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigurationProperty)) {
            return false;
        }
        ConfigurationProperty configurationProperty = (ConfigurationProperty) other;
        if (this.id != configurationProperty.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal; value and key are non-null here anyway
        // because the constructor checks them.
        if (!Intrinsics.areEqual(this.value, configurationProperty.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, configurationProperty.key)) {
            return false;
        }
        // type is compared by reference rather than through equals.
        if (this.type != configurationProperty.type) {
            return false;
        }
        return this.configurationId == configurationProperty.configurationId;
    }

    public final PropertyType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, wrapping silently on int
        // overflow. With id 1, the id term alone contributes 1 × 31^4 = 923521 before the other
        // fields are added.
        return (((((((Long.hashCode(this.id) * 31) + this.value.hashCode()) * 31) + this.key.hashCode()) * 31) + this.type.hashCode()) * 31) + Long.hashCode(this.configurationId);
    }

    @Override
    public String toString() {
        return "ConfigurationProperty(id=" + this.id + ", value=" + this.value + ", key=" + this.key + ", type=" + this.type + ", configurationId=" + this.configurationId + ')';
    }
}
