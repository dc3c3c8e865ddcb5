/*
 * Reads the main, IO and default coroutine dispatchers once per instance and hands out the IO and
 * default ones through DispatcherSourceSet.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider implements DispatcherSourceSet {
    private final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    /**
     * computationDispatcher() returns Dispatchers.Default, the pool meant for CPU-bound work.
     */
    private final CoroutineDispatcher computationDispatcher = Dispatchers.getDefault();

    @Override
    public CoroutineDispatcher ioDispatcher() {
        return ioDispatcher;
    }

    @Override
    public CoroutineDispatcher computationDispatcher() {
        return computationDispatcher;
    }
}
