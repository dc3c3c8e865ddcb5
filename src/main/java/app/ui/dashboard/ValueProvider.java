package app.ui.dashboard;

import kotlin.coroutines.Continuation;

/**
 * Supplies a value through the given Continuation.
 */
public interface ValueProvider {
    Object provideValue(Continuation continuation);
}
