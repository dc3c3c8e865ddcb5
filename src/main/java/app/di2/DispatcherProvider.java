package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * All dispatchers are read once when the object is created. The getters then return those same
 * instances every time.
 */
public final class DispatcherProvider implements DispatcherSourceSet {
    private final CoroutineDispatcher mainDispatcher = lj.j0_2.c();
    private final CoroutineDispatcher ioDispatcher = lj.j0_2.b();
    private final CoroutineDispatcher computationDispatcher = lj.j0_2.a();

    @Override
    public CoroutineDispatcher ioDispatcher() {
        return ioDispatcher;
    }

    @Override
    public CoroutineDispatcher computationDispatcher() {
        return computationDispatcher;
    }
}
