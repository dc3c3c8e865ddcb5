/*
 * Narrows SimpleCollection by redeclaring next(), adding no new operations.
 */
package app.util.queue;

public interface Pollable extends SimpleCollection {
   @Override
   Object next();
}
