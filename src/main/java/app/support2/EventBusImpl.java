/*
 * Passes add-light queue events through a single-slot channel and exposes that channel as a flow.
 */
package app.support2;

import com.rensabex.talsania.ext.CoroutinesExtKt;

import app.addlight.state.AddLightQueueEventData;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EventBusImpl implements EventBus {
   /**
    * Capacity 1 with DROP_OLDEST means a post never waits for room. A new event replaces an unread
    * one, so a slow collector sees only the latest.
    */
   private final Channel events = ChannelKt.Channel(1, BufferOverflow.DROP_OLDEST, null);

   @Override
   public Flow getEvents() {
      // receiveAsFlow shares the one channel, so when several collectors run at once each event
      // reaches only one of them.
      return FlowKt.receiveAsFlow(this.events);
   }

   @Override
   public void post(AddLightQueueEventData event) {
      Intrinsics.checkNotNullParameter(event, "event");
      CoroutinesExtKt.offerIfOpen(this.events, event);
   }
}
