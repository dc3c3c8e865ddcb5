/*
 * Android lifecycle observer type; implementors override only the DefaultLifecycleObserver
 * callbacks they need.
 */
package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface LifecycleHost extends DefaultLifecycleObserver {
}
