package app.features;

import com.rensabex.talsania.data.models.Feature;

import kotlin.coroutines.Continuation;

/**
 * The app-wide counterpart answers whether a feature is enabled, through a suspending call.
 */
public interface PerAppFeatureSource {
    Object isFeatureEnabled(Feature.PerApp perApp, Continuation<? super Boolean> continuation);
}
