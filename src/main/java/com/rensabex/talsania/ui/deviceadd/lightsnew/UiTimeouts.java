/*
 * Holds one shared one-second timeout, given out in milliseconds, and a LiveData observer wrapper
 * that passes each emitted value to a Kotlin one-argument function.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew;

import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public abstract class UiTimeouts {
    /**
     * Computed once, when the class loads, as 1000 milliseconds.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(1L);

    public static final long getTimeoutMillis() {
        return timeoutMillis;
    }

    // Observer that forwards every change to a Kotlin function
    static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(Object value) {
            function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            // Equality uses only the wrapped function, so separate wrappers of one function match.
            // hashCode reads the same delegate, which keeps the two consistent.
            return other instanceof Observer && other instanceof FunctionAdapter
                    ? Objects.equals(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                    : false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
