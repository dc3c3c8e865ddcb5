package app.identification;

import app.flow.Flow;

import app.model3.ByteString;

/**
 * Flow-based identification of one device, addressed by MAC.
 */
public interface MacIdentification extends IdentificationStore {
    Flow startAddress(ByteString byteString);

    Flow stopAddress(ByteString byteString);
}
