/*
 * Posts add-light queue events and exposes them to collectors as a Flow.
 */
package app.support2;

import app.addlight.state.AddLightQueueEventData;

import kotlinx.coroutines.flow.Flow;

public interface EventBus {
   Flow getEvents();

   void post(AddLightQueueEventData event);
}
