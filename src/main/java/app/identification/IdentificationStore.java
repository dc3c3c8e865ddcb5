package app.identification;

import java.util.List;

import app.model3.ByteString;

/**
 * Shared identification state: list the entries, test membership by MAC address, reset.
 */
public interface IdentificationStore {
    void clear();

    List getEntries();

    boolean hasAddress(ByteString byteString);
}
