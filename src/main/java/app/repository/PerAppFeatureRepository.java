/*
 * Suspending lookup of an app-wide feature flag, whose result is returned through the
 * Continuation.
 */
package app.repository;

import app.addlight.state.FeatureFlag;
import com.rensabex.talsania.data.models.Feature;
import kotlin.coroutines.Continuation;

public interface PerAppFeatureRepository {
    Object getAppFeature(Feature.PerApp perApp, Continuation<? super FeatureFlag> continuation);
}
