/*
 * Builds a Transition from where the data came from and whether the memory cache supplied it.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
  Transition create(DataSource currentDataSource, boolean isFromMemoryCache);
}
