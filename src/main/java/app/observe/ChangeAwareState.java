package app.observe;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a value together with a flag telling whether it changed since it was last consumed.
 */
public final class ChangeAwareState<T> {
    private T state;
    private boolean isDirty;

    /**
     * Starts dirty, so the first consume call fires even if no value was ever set.
     */
    public ChangeAwareState() {
        this.isDirty = true;
    }

    private final boolean hasPendingValue() {
        return isDirty && state != null;
    }

    public final void markClean() {
        isDirty = false;
    }

    public final T getValue() {
        return state;
    }

    /**
     * Fires only while dirty and non-null. A null state keeps the flag dirty, so a later non-null
     * value still gets delivered.
     */
    public final void consumePending(Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        T object = state;
        if (hasPendingValue() && object != null) {
            // Cleared before invoking, so a setState made inside the callback can mark the state
            // dirty again.
            markClean();
            function1.invoke(object);
        }
    }

    /**
     * Unlike consumePending, this one passes the state even when it is null.
     */
    public final void consumeDirty(Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        if (isDirty) {
            markClean();
            function1.invoke(state);
        }
    }

    public final void ifPresent(Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        T object = state;
        if (object != null) {
            function1.invoke(object);
        }
    }

    public final void setValue(T state) {
        // Once dirty, the flag stays dirty until it is consumed. Setting an equal value neither
        // sets nor clears it.
        isDirty = isDirty || !Intrinsics.areEqual(state, this.state);
        this.state = state;
    }

    /**
     * The names the screens read consumePending and setValue under.
     */
    public final void observe(Function1<? super T, Unit> function1) {
        consumePending(function1);
    }

    /** consumePending under the name the switch destination screen reads it. */
    public final void subscribe(Function1<? super T, Unit> function1) {
        consumePending(function1);
    }

    public final void consume(Function1<? super T, Unit> function1) {
        consumePending(function1);
    }

    /** consumeDirty under the name the single-project sync screen reads it. */
    public final void consumeNullable(Function1<? super T, Unit> function1) {
        consumeDirty(function1);
    }

    /** consumePending and consumeDirty under the names the light details screen reads them. */
    public final void doWith(Function1<? super T, Unit> function1) {
        consumePending(function1);
    }

    public final void doWithNullable(Function1<? super T, Unit> function1) {
        consumeDirty(function1);
    }

    public final void update(T state) {
        setValue(state);
    }

    public final void markDirty() {
        isDirty = true;
    }

    public String toString() {
        Object state = this.state;
        boolean isDirty = this.isDirty;
        return "ChangeAwareState(state=" + state + ", isDirty=" + isDirty + ")";
    }
}
