/*
 * The suspending counterpart of MacIdentification: start and stop take a raw address and a
 * Continuation, and return either the coroutine result or the suspension marker.
 */
package app.identification;

import app.model3.ByteString;

import kotlin.coroutines.Continuation;

public interface SuspendMacIdentification extends IdentificationStore {
    Object startIdentifying(ByteString byteString, Continuation continuation);

    Object stopIdentifying(ByteString byteString, Continuation continuation);
}
