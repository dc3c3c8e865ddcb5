/*
 * Closes the given Closeable and drops any IOException it throws; unchecked exceptions from close
 * still reach the caller.
 */
package app.extensions2;

import java.io.Closeable;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class CloseableKt {
    public static final void closeQuietly(Closeable closeable) {
        Intrinsics.checkNotNullParameter(closeable, "<this>");
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
