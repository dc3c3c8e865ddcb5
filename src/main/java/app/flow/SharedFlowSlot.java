/*
 * An abstract slot: allocate reports success for an owner object, and free returns continuations.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class SharedFlowSlot {
    public abstract boolean allocate(Object obj);

    public abstract Continuation[] free(Object obj);
}
