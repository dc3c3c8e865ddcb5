/*
 * Minimal collection contract: add, take next, test emptiness, clear.
 */
package app.util.queue;

public interface SimpleCollection {
   void clear();

   Object next();

   boolean isEmpty();

   boolean add(Object value);
}
