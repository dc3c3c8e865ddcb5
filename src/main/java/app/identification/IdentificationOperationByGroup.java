/*
 * An identification operation for a whole group. start and stop forward to the behavior's group
 * methods. getDevices lists the MAC address of every light in the group's getTotalLights. Equality
 * and hash use both the group and the behavior, so two operations built separately for the same
 * group and behavior are interchangeable in hashed collections.
 */
package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.RevisionRef;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentificationOperationByGroup implements IdentificationOperation {
    private final IdentificationBehavior behavior;
    private final Group group;

    public IdentificationOperationByGroup(Group group, IdentificationBehavior identificationBehavior) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(identificationBehavior, "behavior");
        this.group = group;
        this.behavior = identificationBehavior;
    }

    @Override // app.identification.IdentificationOperation
    public List getDevices() {
        List<Light> totalLights = this.group.getTotalLights();
        // For any collection, collectionSizeOrDefault returns the list's size, so the array starts
        // at exactly the needed capacity. A group with three lights gives capacity 3 and three
        // boxed addresses in the same order; an empty group gives an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(totalLights, 10));
        for (Light light : totalLights) {
            arrayList.add(RevisionRef.box(light.getMacAddress()));
        }
        return arrayList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentificationOperationByGroup)) {
            return false;
        }
        IdentificationOperationByGroup identificationOperationByGroup = (IdentificationOperationByGroup) other;
        // areEqual tolerates null, but the constructor already rejects null fields, so this
        // reduces to plain equals on each field.
        return Intrinsics.areEqual(this.group, identificationOperationByGroup.group) && Intrinsics.areEqual(this.behavior, identificationOperationByGroup.behavior);
    }

    public int hashCode() {
        // Combines the two hashes with a multiplier of 31: a group hash of 2 and a behavior hash
        // of 5 give 2*31+5 = 67. Larger values wrap around in int arithmetic.
        return (this.group.hashCode() * 31) + this.behavior.hashCode();
    }

    @Override // app.identification.IdentificationOperation
    public Completable start() {
        return this.behavior.startGroup(this.group);
    }

    @Override // app.identification.IdentificationOperation
    public Completable stop() {
        return this.behavior.stopGroup(this.group);
    }

    public String toString() {
        Group group = this.group;
        IdentificationBehavior identificationBehavior = this.behavior;
        return "IdentificationOperationByGroup(group=" + group + ", behavior=" + identificationBehavior + ")";
    }
}
