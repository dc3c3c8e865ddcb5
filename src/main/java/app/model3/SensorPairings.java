/*
 * Immutable pairing of one sensor with a list of lights, both required non-null. Equality, hashing
 * and text cover both the sensor and the list. Only the lights are exposed through a getter.
 */
package app.model3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SensorPairings {

	private final Sensor sensor;
	private final List lights;

	public SensorPairings(Sensor sensor, List lights) {
		Intrinsics.checkNotNullParameter(sensor, "sensor");
		Intrinsics.checkNotNullParameter(lights, "lights");
		this.sensor = sensor;
		this.lights = lights;
	}

	public final List getLights() {
		return this.lights;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SensorPairings)) {
			return false;
		}
		SensorPairings o = (SensorPairings) other;
		if (!Intrinsics.areEqual(this.sensor, o.sensor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.lights, o.lights)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Example: a sensor hash of 3 and a list hash of 4 give 3*31+4 = 97.
		return this.sensor.hashCode() * 31 + this.lights.hashCode();
	}

	public String toString() {
		String string = "SensorPairings(sensor=" + this.sensor + ", lights=" + this.lights + ')';
		return string;
	}
}
