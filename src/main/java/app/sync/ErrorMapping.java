/*
 * Converts a throwable into an OnlineBackupError with block, splitting composites into one mapped
 * error per inner exception and unwrapping wrappers first.
 */
package app.sync;

import com.rensabex.talsania.core.CompositeException;
import com.rensabex.talsania.core.ExceptionWrapper;
import com.rensabex.talsania.core.data.OnlineBackupError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorMapping {
	public static final OnlineBackupError mapException(Throwable cause, Function1 block) {
		OnlineBackupError mappedSingleError;
		Intrinsics.checkNotNullParameter(cause, "cause");
		Intrinsics.checkNotNullParameter(block, "block");
		if (cause instanceof CompositeException) {
			Iterable causes = (Iterable) ((CompositeException) cause).getExceptions();
			Collection mappedErrors = new ArrayList(CollectionsKt.collectionSizeOrDefault(causes, 10));
			Iterator iterator = causes.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				// block gets each inner exception as it is, so a wrapper or composite inside a
				// composite is not unwrapped.
				mappedErrors.add(block.invoke(item));
			}
			// The original composite is kept as the cause.
			mappedSingleError = new OnlineBackupError.CompositeError((List) mappedErrors, null, cause);
		} else if (cause instanceof ExceptionWrapper) {
			// Recursion peels nested wrappers one level per call until a non-wrapper is reached.
			mappedSingleError = mapException(((ExceptionWrapper) cause).getWrappedCause(), block);
		} else {
			mappedSingleError = (OnlineBackupError) block.invoke(cause);
		}
		return mappedSingleError;
	}
}
