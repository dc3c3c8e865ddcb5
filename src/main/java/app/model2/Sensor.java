/*
 * Immutable sensor identified by a numeric id and a required SensorType. Two sensors are equal
 * only when both id and type match, and the type is compared only after the ids agree. The hash
 * combines the same two values.
 */
package app.model2;

import com.rensabex.talsania.core.data.SensorType;

import kotlin.jvm.internal.Intrinsics;

public final class Sensor {
    private final long id;
    private final SensorType type;

    public Sensor(long id2, SensorType type2) {
        Intrinsics.checkNotNullParameter(type2, "type");
        this.id = id2;
        this.type = type2;
    }

    public final long getId() {
        return this.id;
    }

    public final SensorType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sensor)) {
            return false;
        }
        Sensor sensor = (Sensor) other;
        // The type comparison uses null-safe equals, though the constructor already rules out
        // null.
        return this.id == sensor.id ? Intrinsics.areEqual((Object) this.type, (Object) sensor.type) : false;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.id) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        SensorType sensorType = this.type;
        return "Sensor(id=" + j + ", type=" + sensorType + ")";
    }
}
