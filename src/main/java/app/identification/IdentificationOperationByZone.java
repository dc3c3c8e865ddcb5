/*
 * An identification operation for a zone. start and stop forward to the behavior's zone methods.
 * getDevices maps each light from the zone's getLights to its boxed MAC address. An equal zone and
 * an equal behavior give equal operations and equal hashes.
 */
package app.identification;

import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.RevisionRef;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentificationOperationByZone implements IdentificationOperation {
    private final IdentificationBehavior behavior;
    private final Zone zone;

    public IdentificationOperationByZone(Zone zone, IdentificationBehavior identificationBehavior) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(identificationBehavior, "behavior");
        this.zone = zone;
        this.behavior = identificationBehavior;
    }

    @Override // app.identification.IdentificationOperation
    public List getDevices() {
        // Reads getLights, while the group operation reads getTotalLights. A zone with two lights
        // yields a two-element list in the same order; a zone with none yields an empty list.
        List<Light> lights = this.zone.getLights();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lights, 10));
        for (Light light : lights) {
            arrayList.add(RevisionRef.box(light.getMacAddress()));
        }
        return arrayList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentificationOperationByZone)) {
            return false;
        }
        IdentificationOperationByZone identificationOperationByZone = (IdentificationOperationByZone) other;
        // Operations for other targets never match here, even with the same behavior, because of
        // the instanceof check above.
        return Intrinsics.areEqual(this.zone, identificationOperationByZone.zone) && Intrinsics.areEqual(this.behavior, identificationOperationByZone.behavior);
    }

    public int hashCode() {
        // Combines the hashes in the same way: a zone hash of 3 and a behavior hash of 7 give
        // 3*31+7 = 100.
        return (this.zone.hashCode() * 31) + this.behavior.hashCode();
    }

    @Override // app.identification.IdentificationOperation
    public Completable start() {
        return this.behavior.startZone(this.zone);
    }

    @Override // app.identification.IdentificationOperation
    public Completable stop() {
        // This is the only path here to the behavior's stopZone, since DelegatingIdentification
        // builds zone operations only in startZone.
        return this.behavior.stopZone(this.zone);
    }

    public String toString() {
        Zone zone = this.zone;
        IdentificationBehavior identificationBehavior = this.behavior;
        return "IdentificationOperationByZone(zone=" + zone + ", behavior=" + identificationBehavior + ")";
    }
}
