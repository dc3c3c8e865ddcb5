package app.util.queue;

import th.k_2;

/**
 * Declares a single method, so it can be implemented with a lambda.
 */
public interface ValueProvider {
   k_2 get();
}
