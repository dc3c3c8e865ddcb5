/*
 * Helpers for NetworkRefreshRequiredError. One builds such an error from another throwable's
 * message and cause. The other scans a CompositeResult's errors and hands each error whose cause
 * chain holds that type to a callback.
 */
package app.extensions;

import com.rensabex.talsania.core.CompositeResult;
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkErrorExtensions {
    public static final NetworkRefreshRequiredError toRefreshError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        // The source error itself is not kept; only its message and cause carry over.
        return new NetworkRefreshRequiredError(error.getMessage(), error.getCause());
    }

    public static final void forEachRefreshError(CompositeResult result, Function1 block) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // Works on a snapshot list of the errors.
        Iterable errors = (Iterable) CollectionsKt.toList((Iterable) result.getErrors());
        ArrayList refreshErrors = new ArrayList<>();
        for (Object element : errors) {
            Throwable error = (Throwable) element;
            // Walk the cause chain until a NetworkRefreshRequiredError is found or the chain ends or loops on itself
            if (!(error instanceof NetworkRefreshRequiredError)) {
                Throwable cause = error.getCause();
                do {
                    Throwable previous = error;
                    error = cause;
                    // Each cause is compared only with the throwable it came from, which stops the
                    // walk at a throwable that is its own cause.
                    if (Intrinsics.areEqual(error, previous) || error == null) {
                        error = null;
                        break;
                    }
                    cause = error.getCause();
                } while (!(error instanceof NetworkRefreshRequiredError));
            }
            if (error != null) {
                // The top-level error is collected, not the nested match. For example, an
                // IOException caused by a NetworkRefreshRequiredError is what block receives.
                refreshErrors.add(element);
            }
        }
        // block runs only after all errors are filtered, and in their original order.
        Iterator iterator = refreshErrors.iterator();
        while (iterator.hasNext()) {
            block.invoke((Throwable) iterator.next());
        }
    }
}
