/*
 * Ties a key name, an expected value class and a creator function together, to read typed values
 * out of a map of DeviceValueEntry and to wrap plain values as Property objects via creator(key,
 * value).
 */
package com.rensabex.talsania.backup.mapping;

import java.util.Map;

import app.model3.DeviceValueEntry;
import app.model3.Property;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SchemeValueKey {
    private final Class valueType;
    private final String key;
    private final Function2 creator;

    public SchemeValueKey(Class clazz, String key, Function2 creator) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.valueType = clazz;
        this.key = key;
        this.creator = creator;
    }

    public Property wrap(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return (Property) this.creator.invoke(this.key, value);
    }

    /**
     * Unlike wrap, a null value yields null instead of failing the not-null check.
     */
    public Property wrapOrNull(Object value) {
        if (value != null) {
            return (Property) this.creator.invoke(this.key, value);
        }
        return null;
    }

    public Object requireValue(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Object findValue = findValue(map);
        // Thrown both when the key is absent and when the entry cannot be converted to the
        // expected type.
        if (findValue == null) {
            throw new IllegalArgumentException("Key " + this.key + " does not exist in map.");
        }
        return findValue;
    }

    public Object findValue(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        DeviceValueEntry entry = (DeviceValueEntry) map.get(this.key);
        if (entry == null) {
            return null;
        }
        // PropertyMappingKt.toTypedProperty converts the entry to the requested class; a null
        // result is reported as a missing value.
        Property typedValue = PropertyMappingKt.toTypedProperty(entry, this.valueType, this.key);
        if (typedValue == null) {
            return null;
        }
        return typedValue.getValue();
    }
}
