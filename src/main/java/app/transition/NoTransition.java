/*
 * A transition that does nothing. Its factory returns one shared instance for every data source
 * and cache flag.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition implements Transition {
  private static final TransitionFactory factory = new NoTransitionFactory();
  /**
   * Shared instance that the factory hands out, so no new object is made per call.
   */
  static final NoTransition INSTANCE = new NoTransition();

  public static TransitionFactory getFactory() {
    return factory;
  }

  @Override
  public boolean runTransition(Object current, TransitionCallback cb) {
    // Do nothing, we don't consider this to be a handled transition.
    return false;
  }

  public static class NoTransitionFactory implements TransitionFactory {

    @Override
    public Transition create(DataSource currentDataSource, boolean isFromMemoryCache) {
      return INSTANCE;
    }
  }
}
