/*
 * Exposes a single-event stream through getEvents that emitEvent fills with Unit, a bare signal
 * carrying no data; onLoad does no work.
 */
package addproject;

import app.observe.SingleEventLiveData;

import com.rensabex.talsania.arch.BaseViewModel;

import kotlin.Unit;

public final class AddProjectViewModel2 extends BaseViewModel {
   private final SingleEventLiveData events = new SingleEventLiveData();

   @Override
   public void onLoad() {
   }

   public final SingleEventLiveData getEvents() {
      return this.events;
   }

   public final void emitEvent() {
      this.events.postValue(Unit.INSTANCE);
   }
}
