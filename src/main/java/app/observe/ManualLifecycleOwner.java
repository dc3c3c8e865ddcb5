/*
 * LifecycleOwner whose state is set by hand. It begins at CREATED; start() moves it to STARTED,
 * which makes LiveData observers bound to it active, and destroy() moves it to DESTROYED, which
 * detaches them.
 */
package app.observe;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ManualLifecycleOwner implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public ManualLifecycleOwner() {
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    public final void destroy() {
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    public final void start() {
        registry.setCurrentState(Lifecycle.State.STARTED);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }
}
