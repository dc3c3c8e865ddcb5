/*
 * Drives address identification straight through the repository. startAddress and stopAddress
 * check that the address is non-null and return the repository's startIdentify or stopIdentify
 * Completable unchanged, adding no state of their own.
 */
package app.identification;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;

import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SdkAddressBehavior implements MacAddressBehavior {
    private final TalsaNiaRepository sdk;

    public SdkAddressBehavior(TalsaNiaRepository talsaNiaRepository) {
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        this.sdk = talsaNiaRepository;
    }

    @Override // app.identification.MacAddressBehavior
    public Completable startAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        return this.sdk.startIdentify(macAddress);
    }

    @Override // app.identification.MacAddressBehavior
    public Completable stopAddress(ByteString macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        // Stopping uses the same raw address as starting. Boxed RevisionRef calls from the
        // MacAddressBehavior defaults arrive here after unwrapping.
        return this.sdk.stopIdentify(macAddress);
    }
}
