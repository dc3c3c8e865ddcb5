package app.features;

import app.flow.FeatureStateFlow;
import app.flow.ProjectSyncFlow;

import com.rensabex.talsania.data.models.Feature;

import kotlin.coroutines.Continuation;

/**
 * Per-account features can be observed as state or updates, and refreshed or set through
 * suspending calls.
 */
public interface PerAccountFeatureSource {
    FeatureStateFlow featureState(Feature.PerAccount perAccount);

    ProjectSyncFlow featureUpdates(Feature.PerAccount perAccount);

    Object refreshFeature(Feature.PerAccount perAccount, Continuation continuation);

    Object setFeature(Feature.PerAccount perAccount, boolean enabled, Continuation continuation);
}
