/*
 * Adapts group, zone and light identification requests onto one generic IdentificationUseCase.
 * Each start or stop call wraps its target and the shared IdentificationBehavior in a new
 * operation object, hands it to the delegate, and returns the delegate's Completable unchanged.
 * clear, getEntries and hasAddress pass straight through to the same delegate. The class keeps no
 * state of its own beyond its two references.
 */
package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.RevisionRef;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingIdentification implements GroupIdentification, IdentificationStore {
    /**
     * Shared by every operation this class builds, which is why operations built for the same
     * target compare equal.
     */
    private final IdentificationBehavior behavior;
    private final IdentificationUseCase delegate;

    public DelegatingIdentification(IdentificationUseCase identificationUseCase, IdentificationBehavior identificationBehavior) {
        Intrinsics.checkNotNullParameter(identificationUseCase, "delegate");
        Intrinsics.checkNotNullParameter(identificationBehavior, "behavior");
        this.delegate = identificationUseCase;
        this.behavior = identificationBehavior;
    }

    @Override // app.identification.IdentificationStore
    public void clear() {
        this.delegate.clear();
    }

    @Override // app.identification.IdentificationStore
    public List getEntries() {
        return this.delegate.getEntries();
    }

    @Override // app.identification.GroupIdentification
    public Completable startGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // A fresh operation is built on each call. Operations compare equal by target and
        // behavior, so the one stopGroup builds for the same group equals this one.
        return this.delegate.start(new IdentificationOperationByGroup(group, this.behavior));
    }

    @Override // app.identification.IdentificationStore
    public boolean hasAddress(RevisionRef macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        return this.delegate.hasAddress(macAddress);
    }

    @Override // app.identification.GroupIdentification
    public Completable stopGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Builds a new operation instead of reusing the start one; it is equal to it whenever the
        // group is equal.
        return this.delegate.stop(new IdentificationOperationByGroup(group, this.behavior));
    }

    /**
     * Zones can only be started here. No stop is offered for them.
     */
    @Override // app.identification.GroupIdentification
    public Completable startZone(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "zone");
        return this.delegate.start(new IdentificationOperationByZone(zone, this.behavior));
    }

    @Override // app.identification.GroupIdentification
    public Completable startLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // A light operation's device list holds only that light's boxed MAC address.
        return this.delegate.start(new IdentificationOperationByLight(light, this.behavior));
    }

    @Override // app.identification.GroupIdentification
    public Completable stopLight(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // Equal to the operation startLight built for an equal light, by the same equals rule.
        return this.delegate.stop(new IdentificationOperationByLight(light, this.behavior));
    }
}
