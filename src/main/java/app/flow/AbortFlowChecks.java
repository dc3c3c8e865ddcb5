package app.flow;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbortFlowChecks {
    // Rethrows the abort unless it was raised for this collector.
    public static final void checkOwner(AbortFlowException abortFlowException, FlowCollector collector) {
        // Compared by reference, so a different collector always rethrows even if it is equal.
        if (abortFlowException.owner != collector) {
            throw abortFlowException;
        }
    }
}
