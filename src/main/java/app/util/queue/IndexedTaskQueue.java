package app.util.queue;

/**
 * Adds no members; it only joins IndexedCollection with wh.b_2.
 */
public interface IndexedTaskQueue extends IndexedCollection, wh.b_2 {
}
