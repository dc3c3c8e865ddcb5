package app.features;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.rensabex.talsania.data.models.Feature;

import kotlin.coroutines.Continuation;

/**
 * Per-account features can be observed as state or updates, and refreshed or set through
 * suspending calls.
 */
public interface PerAccountFeatureSource {
    Observable featureState(Feature.PerAccount perAccount);

    Single featureUpdates(Feature.PerAccount perAccount);

    Object refreshFeature(Feature.PerAccount perAccount, Continuation continuation);

    Object setFeature(Feature.PerAccount perAccount, boolean enabled, Continuation continuation);
}
