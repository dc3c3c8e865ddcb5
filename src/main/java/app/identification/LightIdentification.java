/*
 * Suspending light identification. Each method takes a Light and a Continuation in Kotlin's
 * coroutine calling form, alongside the store methods.
 */
package app.identification;

import com.rensabex.talsania.core.data.Light;

import kotlin.coroutines.Continuation;

public interface LightIdentification extends IdentificationStore {
    Object startIdentifying(Light light, Continuation continuation);

    Object stopIdentifying(Light light, Continuation continuation);
}
