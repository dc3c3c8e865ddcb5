/*
 * The shared store contract: clear the entries and test whether a boxed MAC address is present.
 */
package app.identification;

import java.util.List;

import app.model3.RevisionRef;

public interface IdentificationStore extends IdentificationEntries {
    void clear();

    boolean hasAddress(RevisionRef macAddress);
}
