/*
 * Holds one LightData and exposes its light, configuration and emergency test results for sync
 * code.
 */
package app.sync;

import com.rensabex.talsania.backup.mapping.LightData;
import com.rensabex.talsania.core.data.Light;

import java.util.List;

import app.model3.InternalConfiguration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality, hash and text depend only on data. The light, configuration and emergency test results are read
 * once from data at construction.
 */
public final class IotLightSnapshot {

	private final LightData data;
	private final Light light;
	private final InternalConfiguration configuration;
	private final List emergencyTestResults;

	public IotLightSnapshot(LightData data) {
		// The argument check fails on null before any getter on data runs.
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
		this.light = data.getLight();
		this.configuration = data.getConfiguration();
		this.emergencyTestResults = data.getEmergencyTestResults();
	}

	public final InternalConfiguration getConfiguration() {
		return this.configuration;
	}

	public final List getEmergencyTestResults() {
		return this.emergencyTestResults;
	}

	public final Light getLight() {
		return this.light;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof IotLightSnapshot)) {
			return false;
		}
		IotLightSnapshot iotLightSnapshot = (IotLightSnapshot) other;
		// Two snapshots over equal data are equal, so the fields read from it are not compared.
		if (!Intrinsics.areEqual(this.data, iotLightSnapshot.data)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Matches equals by hashing data alone; data cannot be null because the constructor checks
		// it.
		return this.data.hashCode();
	}

	public String toString() {
		// Only data is printed, under the label IotLight.
		return "IotLight(data=" + this.data + ")";
	}
}
