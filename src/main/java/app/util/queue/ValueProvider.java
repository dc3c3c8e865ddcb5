/*
 * Supplies values as an RxJava Observable through a single get().
 */
package app.util.queue;

import io.reactivex.rxjava3.core.Observable;

public interface ValueProvider {
   Observable get();
}
