/*
 * An integer counter backed by a shared flow that replays one value and starts with the
 * constructor's value. getValue and addValue each synchronize on the instance. That makes
 * addValue's read, add and emit atomic with respect to these methods.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import flows.CounterFlow;

final class CounterSharedFlow extends SharedFlowImpl implements CounterFlow {
    public CounterSharedFlow(int i) {
        // With an unbounded extra buffer and DROP_OLDEST, tryEmit does not fail for lack of space.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        // Seeds the replay with the initial count.
        tryEmit(i);
    }

    @Override
    public Integer getValue() {
        Integer value;
        synchronized (this) {
            value = ((Number) O()).intValue();
        }
        return value;
    }

    // Adds i to the last replayed value and emits the sum.
    public final boolean addValue(int i) {
        boolean emitted;
        synchronized (this) {
            emitted = tryEmit(((Number) O()).intValue() + i);
        }
        return emitted;
    }
}
