package app.identification;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;

/**
 * Supplies the start and stop flows for a single MAC address.
 */
public interface MacAddressBehavior {
    Completable startAddress(ByteString byteString);

    Completable stopAddress(ByteString byteString);
}
