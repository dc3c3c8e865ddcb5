/*
 * Immutable value describing one kind of sensor by id, name, brand, model and Type. The
 * constructor rejects null text or Type, so each getter returns non-null. equals and hashCode both
 * use all five fields, so instances built from the same values compare equal and hash alike, which
 * keeps them usable as map keys or set members.
 */
package com.rensabex.talsania.core.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SensorType {
    private final long id;

    private final String name;

    private final String brand;

    private final String model;

    private final Type typeIdentification;

    /**
     * checkNotNullParameter throws on a null argument, and all checks run before any field is set,
     * so no partly built instance is returned.
     */
    public SensorType(long id, String name, String brand, String model, Type typeIdentification) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(typeIdentification, "typeIdentification");
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.model = model;
        this.typeIdentification = typeIdentification;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final long getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The kind of sensor, under the name the add-sensor screen reads it.
     */
    public final Type getValue() {
        return typeIdentification;
    }

    /**
     * Returns the same object as getValue; both read the one field.
     */
    public final Type getTypeIdentification() {
        return this.typeIdentification;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SensorType)) {
            return false;
        }
        SensorType sensorType = (SensorType) other;
        if (this.id != sensorType.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, sensorType.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brand, sensorType.brand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, sensorType.model)) {
            return false;
        }
        // Type is an enum, so identity comparison is enough for the last field.
        return this.typeIdentification == sensorType.typeIdentification;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31: for id 1, Long.hashCode gives 1, then 1*31
        // plus the name hash, times 31 plus the brand hash, and so on; overflow simply wraps.
        return (((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.brand.hashCode()) * 31) + this.model.hashCode()) * 31) + this.typeIdentification.hashCode();
    }

    @Override
    public String toString() {
        return "SensorType(id=" + this.id + ", name=" + this.name + ", brand=" + this.brand + ", model=" + this.model + ", typeIdentification=" + this.typeIdentification + ')';
    }

    /**
     * Sensor categories, each carrying a display string returned by getValue.
     */
    public enum Type {
        MULTI("Multisensor"),
        OCCUPANCY("Occsensor"),
        UNKNOWN("");

        private final String value;

        private static final EnumEntries<Type> $ENTRIES = EnumEntriesKt.enumEntries(values());

        Type(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
