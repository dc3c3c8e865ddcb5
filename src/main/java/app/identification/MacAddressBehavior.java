package app.identification;

import app.flow.Flow;

import app.model3.ByteString;

/**
 * Supplies the start and stop flows for a single MAC address.
 */
public interface MacAddressBehavior {
    Flow startAddress(ByteString byteString);

    Flow stopAddress(ByteString byteString);
}
