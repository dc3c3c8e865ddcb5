/*
 * Bundles a pipe, a type query object and a scheme definition so gateway, sensor and switch types
 * can be asked for without passing those three each time.
 */
package app.sync;

import java.util.List;

import app.model3.ApiServices;
import app.model3.SchemeDefinition;
import app.progress.DeviceTypeQueries;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each getter queries typeProvider afresh with the same pipe and scheme, so nothing is cached.
 * getGatewayTypes asks for gateway types, getSensorTypes for sensor types and getSwitchTypes for switch
 * types.
 */
public final class SpecificTypeProvider {

	private final ApiServices localPipe;
	private final DeviceTypeQueries typeProvider;
	private final SchemeDefinition schemeDefinition;

	public SpecificTypeProvider(ApiServices localPipe, DeviceTypeQueries typeProvider, SchemeDefinition schemeDefinition) {
		Intrinsics.checkNotNullParameter(localPipe, "localPipe");
		Intrinsics.checkNotNullParameter(typeProvider, "typeProvider");
		Intrinsics.checkNotNullParameter(schemeDefinition, "schemeDefinition");
		this.localPipe = localPipe;
		this.typeProvider = typeProvider;
		this.schemeDefinition = schemeDefinition;
	}

	public final List<app.model3.GatewayType> getGatewayTypes() {
		// Whatever typeProvider returns, an empty list included, is returned as is.
		return this.typeProvider.gatewayTypes(this.localPipe, this.schemeDefinition);
	}

	public final List<com.rensabex.talsania.core.data.SensorType> getSensorTypes() {
		return this.typeProvider.sensorTypes(this.localPipe, this.schemeDefinition);
	}

	public final List<app.model3.SwitchType> getSwitchTypes() {
		return this.typeProvider.switchTypes(this.localPipe, this.schemeDefinition);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SpecificTypeProvider)) {
			return false;
		}
		SpecificTypeProvider specificTypeProvider = (SpecificTypeProvider) other;
		// All three fields must be equal in turn, so two providers equal here send the same
		// arguments to equal query objects.
		if (!Intrinsics.areEqual(this.localPipe, specificTypeProvider.localPipe)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.typeProvider, specificTypeProvider.typeProvider)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.schemeDefinition, specificTypeProvider.schemeDefinition)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Example: field hashes 1, 2 and 3 give (1 × 31 + 2) × 31 + 3 = 1026; int overflow wraps
		// silently.
		return (((this.localPipe.hashCode() * 31) + this.typeProvider.hashCode()) * 31) + this.schemeDefinition.hashCode();
	}

	public String toString() {
		// Prints all three fields with their own toString.
		return "SpecificTypeProvider(localPipe=" + this.localPipe + ", typeProvider=" + this.typeProvider + ", schemeDefinition=" + this.schemeDefinition + ")";
	}
}
