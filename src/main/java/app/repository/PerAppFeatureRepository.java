package app.repository;

import com.rensabex.talsania.data.models.Feature;
import kotlin.coroutines.Continuation;

/**
 * App-wide features, not keyed by account, unlike FeatureRepository.
 */
public interface PerAppFeatureRepository {
    Object getAppFeature(Feature.PerApp perApp, Continuation continuation);
}
