/*
 * Callable redeclaring call() without throws, so callers handle no checked exceptions.
 */
package app.util.queue;

import java.util.concurrent.Callable;

public interface TaskCallable extends Callable {
   @Override
   Object call();
}
