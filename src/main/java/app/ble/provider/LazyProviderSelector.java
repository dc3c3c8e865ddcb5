/*
 * Defers creating the real ProviderSelector until the first select call by keeping a synchronized
 * Kotlin lazy around the supplied function, then forwards every call to that one instance.
 */
package app.ble.provider;

import com.rensabex.talsania.core.ble.SecurityMode;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class LazyProviderSelector implements ProviderSelector {

    private final Lazy lazySelector;

    public LazyProviderSelector(Function0 eval) {
        Intrinsics.checkNotNullParameter(eval, "eval");
        lazySelector = LazyKt.lazy(eval);
    }

    private final ProviderSelector getSelector() {
        return (ProviderSelector) lazySelector.getValue();
    }

    @Override
    public AtombleProvider select(SecurityMode securityMode) {
        // Checked before getSelector, so a null mode fails without evaluating the function.
        Intrinsics.checkNotNullParameter(securityMode, "securityMode");
        return getSelector().select(securityMode);
    }
}
