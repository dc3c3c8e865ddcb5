package app.repository;

import app.addlight.state.FeatureFlag;
import com.rensabex.talsania.data.models.Feature;
import kotlin.coroutines.Continuation;
import th.h_2;
import th.k_2;

/**
 * Per-account feature flags. Methods taking a Continuation are Kotlin suspend functions, and their
 * result arrives through it.
 */
public interface FeatureRepository {
    k_2 getFeatureFlow(long accountId, Feature.PerAccount feature);
    Object getFeature(long accountId, Feature.PerAccount feature, Continuation continuation);
    Object updateFeature(long accountId, FeatureFlag updatedFeature, Continuation continuation);

    h_2 observeFeature(long accountId, Feature.PerAccount feature);
}
