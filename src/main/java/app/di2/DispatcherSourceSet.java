/*
 * Contract for handing out the IO and computation coroutine dispatchers.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherSourceSet {
    CoroutineDispatcher ioDispatcher();

    CoroutineDispatcher computationDispatcher();
}
