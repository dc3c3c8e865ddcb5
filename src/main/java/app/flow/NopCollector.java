/*
 * A singleton flow collector that discards every value and returns Unit2.INSTANCE at once, without
 * suspending.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.util4.Unit2;

import kotlinx.coroutines.flow.FlowCollector;

public final class NopCollector implements FlowCollector {
    public static final NopCollector INSTANCE = new NopCollector();

    private NopCollector() {
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        return Unit2.INSTANCE;
    }
}
