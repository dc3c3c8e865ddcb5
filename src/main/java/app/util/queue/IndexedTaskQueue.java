package app.util.queue;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Adds no members; it only joins IndexedCollection with Disposable.
 */
public interface IndexedTaskQueue extends IndexedCollection, Disposable {
}
