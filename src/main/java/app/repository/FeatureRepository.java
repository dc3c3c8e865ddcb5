/*
 * Per-account feature flag storage with three ways to read a flag (a Maybe, a suspending getter
 * that returns through the Continuation, and an Observable stream) and one suspending update.
 */
package app.repository;

import app.addlight.state.FeatureFlag;
import com.rensabex.talsania.data.models.Feature;
import kotlin.coroutines.Continuation;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

public interface FeatureRepository {
    Maybe<FeatureFlag> getFeatureFlow(long accountId, Feature.PerAccount feature);
    Object getFeature(long accountId, Feature.PerAccount feature, Continuation<? super FeatureFlag> continuation);
    Object updateFeature(long accountId, FeatureFlag updatedFeature, Continuation continuation);

    Observable<FeatureFlag> observeFeature(long accountId, Feature.PerAccount feature);
}
