/*
 * Per-account feature flags, read as an Observable, as a one-shot Rx Single or through a suspend
 * call, plus a suspend setter.
 */
package app.features;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.rensabex.talsania.data.models.Feature;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PerAccountFeatureSource {
    Observable<Boolean> observeFeatureEnabled(Feature.PerAccount perAccount);

    Single<Boolean> isFeatureEnabled(Feature.PerAccount perAccount);

    /**
     * Compiled Kotlin suspend function: it returns the Boolean, or the suspension marker and
     * resumes the continuation later.
     */
    Object isFeatureEnabledC(Feature.PerAccount perAccount, Continuation<? super Boolean> continuation);

    Object setFeatureEnableState(Feature.PerAccount perAccount, boolean enabled, Continuation<? super Unit> continuation);
}
