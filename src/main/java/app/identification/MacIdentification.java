package app.identification;

import io.reactivex.rxjava3.core.Completable;

import app.model3.ByteString;

/**
 * Completable-based identification of one device, addressed by MAC.
 */
public interface MacIdentification extends IdentificationStore {
    Completable startAddress(ByteString byteString);

    Completable stopAddress(ByteString byteString);
}
