package app.features;

import com.rensabex.talsania.data.models.Feature;

import kotlin.coroutines.Continuation;

/**
 * The app-wide counterpart can only refresh a feature, through a suspending call.
 */
public interface PerAppFeatureSource {
    Object refreshAppFeature(Feature.PerApp perApp, Continuation continuation);
}
