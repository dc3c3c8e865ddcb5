package app.flow;

import app.coroutine.Continuation;

public abstract class SharedFlowSlot {
    public abstract boolean allocate(Object obj);

    public abstract Continuation[] free(Object obj);
}
