/*
 * Adds elementAt, an int-valued positional read, to SimpleCollection's operations.
 */
package app.util.queue;

public interface IndexedCollection extends SimpleCollection {
   int elementAt(int index);
}
