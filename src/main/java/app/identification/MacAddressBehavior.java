/*
 * Start and stop actions for identifying one address in raw ByteString form, plus defaults that
 * accept the boxed RevisionRef.
 */
package app.identification;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;
import app.model3.RevisionRef;

public interface MacAddressBehavior {
    Completable startAddress(ByteString byteString);

    Completable stopAddress(ByteString byteString);

    /** Boxed form, as AddressIdentificationOperation holds it. */
    default Completable startAddress(RevisionRef macAddress) {
        return startAddress(macAddress.getValue());
    }

    /**
     * Unwraps with getValue and calls the ByteString overload, so implementers only write the raw
     * form.
     */
    default Completable stopAddress(RevisionRef macAddress) {
        return stopAddress(macAddress.getValue());
    }
}
