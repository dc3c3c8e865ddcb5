/*
 * Dagger factory that builds a fresh ProgressTrackerImpl on each get; the factory itself is a
 * lazily created singleton kept in a nested holder class.
 */
package app.support2;

import dagger.internal.Factory;

public final class ProgressTrackerFactory implements Factory<ProgressTrackerImpl> {
   public ProgressTrackerImpl get() {
      return newInstance();
   }

   public static ProgressTrackerFactory getInstance() {
      return ProgressTrackerFactory.InstanceHolder.getInstance();
   }

   public static ProgressTrackerImpl newInstance() {
      return new ProgressTrackerImpl();
   }

   /**
    * Keeping the instance in a nested class defers its creation until getInstance first runs, and
    * JVM class initialization makes that thread-safe.
    */
   private abstract static class InstanceHolder {
      private static final ProgressTrackerFactory INSTANCE = new ProgressTrackerFactory();

      static ProgressTrackerFactory getInstance() {
         return INSTANCE;
      }
   }
}
