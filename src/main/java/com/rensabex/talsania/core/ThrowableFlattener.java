/*
 * Turns a throwable into the list of its leaf exceptions by recursively unwrapping
 * ExceptionWrapper causes and expanding the members of a CompositeException.
 */
package com.rensabex.talsania.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableFlattener {
    public static final List<Throwable> flatten(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        return flattenCauses(th);
    }

    // Unwraps wrapped and composite exceptions into a flat list of the underlying ones.
    private static final List<Throwable> flattenCauses(Throwable th) {
        List<Throwable> list;
        if (th instanceof ExceptionWrapper) {
            list = flattenCauses(((ExceptionWrapper) th).getWrappedCause());
        } else if (th instanceof CompositeException) {
            ArrayList<Throwable> flattened = new ArrayList<>();
            // Order is kept: a composite of A and a wrapper around a composite of B and C yields
            // [A, B, C].
            for (Throwable inner : (Iterable<Throwable>) ((CompositeException) th).getExceptions()) {
                CollectionsKt.addAll(flattened, flattenCauses(inner));
            }
            list = flattened;
        } else {
            // Any other throwable, including one with an ordinary getCause chain, becomes a
            // one-element list.
            list = CollectionsKt.listOf(th);
        }
        return list;
    }
}
