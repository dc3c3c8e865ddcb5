/*
 * Adapts MAC-addressed identification onto a generic IdentificationUseCase. startAddress and
 * stopAddress wrap the address and the chosen MacAddressBehavior in an
 * AddressIdentificationOperation and return the delegate's Completable. clear, getEntries and
 * hasAddress forward unchanged to the same delegate. The class keeps only its two references.
 */
package app.identification;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;
import app.model3.RevisionRef;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSingleIdentification implements MacIdentification, IdentificationStore {
    private final MacAddressBehavior behavior;
    private final IdentificationUseCase delegate;

    public DelegatingSingleIdentification(IdentificationUseCase identificationUseCase, MacAddressBehavior macAddressBehavior) {
        Intrinsics.checkNotNullParameter(identificationUseCase, "delegate");
        Intrinsics.checkNotNullParameter(macAddressBehavior, "behavior");
        this.delegate = identificationUseCase;
        this.behavior = macAddressBehavior;
    }

    @Override // app.identification.IdentificationStore
    public void clear() {
        this.delegate.clear();
    }

    @Override // app.identification.IdentificationStore
    public boolean hasAddress(RevisionRef macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        // hasAddress takes the boxed RevisionRef form, while start and stop take the raw
        // ByteString.
        return this.delegate.hasAddress(macAddress);
    }

    @Override // app.identification.IdentificationStore
    public List getEntries() {
        return this.delegate.getEntries();
    }

    @Override // app.identification.MacIdentification
    public Completable startAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        // A new operation is built on every call. Start and stop each build their own from the
        // same address and behavior.
        return this.delegate.start(new AddressIdentificationOperation(macAddress, this.behavior, null));
    }

    @Override // app.identification.MacIdentification
    public Completable stopAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        return this.delegate.stop(new AddressIdentificationOperation(macAddress, this.behavior, null));
    }
}
