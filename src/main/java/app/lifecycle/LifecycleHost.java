package app.lifecycle;

import androidx.lifecycle.f_2;

/**
 * Adds no members beyond those of the interface it extends.
 */
public interface LifecycleHost extends f_2 {
}
