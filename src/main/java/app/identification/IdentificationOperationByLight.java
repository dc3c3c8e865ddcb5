/*
 * An identification operation for one light. start and stop forward to the behavior's light
 * methods. getDevices yields a list that holds just that light's boxed MAC address. Equality and
 * hash combine the light and the behavior, so operations built separately for the same light and
 * behavior match.
 */
package app.identification;

import com.rensabex.talsania.core.data.Light;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.RevisionRef;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentificationOperationByLight implements IdentificationOperation {
    private final IdentificationBehavior behavior;
    private final Light light;

    public IdentificationOperationByLight(Light light, IdentificationBehavior identificationBehavior) {
        Intrinsics.checkNotNullParameter(light, "light");
        Intrinsics.checkNotNullParameter(identificationBehavior, "behavior");
        this.light = light;
        this.behavior = identificationBehavior;
    }

    @Override // app.identification.IdentificationOperation
    public List getDevices() {
        // Kotlin's listOf with one element returns a read-only single-item list, so callers cannot
        // add devices to it.
        return CollectionsKt.listOf(RevisionRef.box(this.light.getMacAddress()));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentificationOperationByLight)) {
            return false;
        }
        IdentificationOperationByLight identificationOperationByLight = (IdentificationOperationByLight) other;
        // Both fields are non-null from the constructor, so this is plain equals on the light and
        // on the behavior.
        return Intrinsics.areEqual(this.light, identificationOperationByLight.light) && Intrinsics.areEqual(this.behavior, identificationOperationByLight.behavior);
    }

    public int hashCode() {
        // Uses the same combination as the other operations: a light hash of 4 and a behavior hash
        // of 1 give 4*31+1 = 125.
        return (this.light.hashCode() * 31) + this.behavior.hashCode();
    }

    @Override // app.identification.IdentificationOperation
    public Completable start() {
        return this.behavior.startLight(this.light);
    }

    @Override // app.identification.IdentificationOperation
    public Completable stop() {
        return this.behavior.stopLight(this.light);
    }

    public String toString() {
        Light light = this.light;
        IdentificationBehavior identificationBehavior = this.behavior;
        return "IdentificationOperationByLight(light=" + light + ", behavior=" + identificationBehavior + ")";
    }
}
