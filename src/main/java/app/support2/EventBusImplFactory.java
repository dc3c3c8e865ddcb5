/*
 * Dagger factory that returns a new EventBusImpl on every get; the factory itself is a lazily
 * created singleton held in a nested class.
 */
package app.support2;

import dagger.internal.Factory;

public final class EventBusImplFactory implements Factory<EventBusImpl> {
   public EventBusImpl get() {
      return newInstance();
   }

   public static EventBusImplFactory getInstance() {
      return EventBusImplFactory.InstanceHolder.getInstance();
   }

   public static EventBusImpl newInstance() {
      return new EventBusImpl();
   }

   /**
    * The holder class is initialized only on the first getInstance call, and JVM class
    * initialization makes that lazy creation thread-safe.
    */
   private abstract static class InstanceHolder {
      private static final EventBusImplFactory INSTANCE = new EventBusImplFactory();

      static EventBusImplFactory getInstance() {
         return INSTANCE;
      }
   }
}
