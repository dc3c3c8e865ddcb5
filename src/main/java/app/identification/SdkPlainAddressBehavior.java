/*
 * Address identification backed by the repository, chosen by MacIdentificationFactory when
 * usePlainBehavior is true. Each method null-checks the address and returns the repository's
 * startIdentify or stopIdentify Completable as it is.
 */
package app.identification;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SdkPlainAddressBehavior implements MacAddressBehavior {
    private final TalsaNiaRepository sdk;

    public SdkPlainAddressBehavior(TalsaNiaRepository talsaNiaRepository) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        this.sdk = talsaNiaRepository;
    }

    @Override // app.identification.MacAddressBehavior
    public Completable startAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        // Boxed calls that go through the MacAddressBehavior defaults reach this method after
        // getValue unwraps them.
        return this.sdk.startIdentify(macAddress);
    }

    @Override // app.identification.MacAddressBehavior
    public Completable stopAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        // Uses the same raw address as startAddress, so a start and its stop target the same
        // device.
        return this.sdk.stopIdentify(macAddress);
    }
}
