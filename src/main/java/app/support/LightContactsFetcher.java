package app.support;

import com.rensabex.talsania.core.data.Light;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of support contacts for one given light.
 */
public interface LightContactsFetcher {
    Object fetchContactsForLight(Light light, Continuation continuation);
}
