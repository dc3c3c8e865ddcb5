/*
 * Handles a screen that checks the scene list held by the shared SceneFlowViewModel. onLoad marks
 * the current state as a success. onNextClicked moves on only if the shared list has at least one
 * scene, and otherwise records a failure in the state. The other click handlers post navigation
 * events without changing state.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.check;

import com.rensabex.talsania.arch.BaseViewModel;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.repository2.TalsaNiaRepository;

public final class OblaNiaViewModel2 extends BaseViewModel {
   private final TalsaNiaRepository talsaNia;

   private final SceneFlowViewModel shared;

   public OblaNiaViewModel2(TalsaNiaRepository talsaNia, SceneFlowViewModel shared) {
      super();
      Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
      Intrinsics.checkNotNullParameter(shared, "shared");
      this.talsaNia = talsaNia;
      this.shared = shared;
   }

   @Override
   public void onLoad() {
      // A missing state is replaced by a default one, so copy always has a base to start from.
      OblaNiaViewModel current = (OblaNiaViewModel) this.getCurrentData();
      OblaNiaViewModel state;
      if (current == null) {
         // state with its default values
         state = new OblaNiaViewModel();
      } else {
         state = current;
      }

      // Success is set here without looking at the scenes; onNextClicked may later replace it with
      // Failure.
      this.setData(state.copy(OblaNiaViewModel.OblaNiaResult.Success.INSTANCE));
   }

   /**
    * Assigning another scene and back both post NavigateOnFailure; only skip posts GoBack.
    */
   public final void onAssignAnotherSceneClicked() {
      this.postEvent(OblaNiaEvent.NavigateOnFailure.INSTANCE);
   }

   public final void onSkipClicked() {
      this.postEvent(OblaNiaEvent.GoBack.INSTANCE);
   }

   public final void onNextClicked() {
      // A null value from getScenes() is treated the same as an empty list.
      List scenes = (List) this.shared.getScenes().getValue();
      if (scenes != null && !scenes.isEmpty()) {
         this.postEvent(OblaNiaEvent.NavigateOnSuccess.INSTANCE);
      } else {
         OblaNiaViewModel current = (OblaNiaViewModel) this.getCurrentData();
         OblaNiaViewModel state = current == null ? new OblaNiaViewModel() : current;
         // An empty or missing list updates the state instead of posting an event, so no
         // navigation happens in that case.
         this.setData(state.copy(OblaNiaViewModel.OblaNiaResult.Failure.INSTANCE));
      }
   }

   public final void onBackClicked() {
      this.postEvent(OblaNiaEvent.NavigateOnFailure.INSTANCE);
   }
}
