package app.support;

import com.rensabex.talsania.core.data.Light;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of the embedded firmware for one given light.
 */
public interface LightContactsFetcher {
    Object fetchEmbeddedFirmware(Light light, Continuation continuation);
}
