/*
 * Handles a change in which accounts can reach a remote project. It reads the email of the current
 * state's account, and when that email is not in the given list, it tells the change tracker to
 * invalidate the project with the FORGET strategy. When the email is in the list, it does nothing.
 */
package app.backup3;

import com.rensabex.talsania.iot.backup.access.IotProjectAccessor;
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker;
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.model3.Account;
import app.model3.ResourceId;
import app.model3.State;

public final class AccessChangeHandler implements IotProjectAccessor.ContainerStore {
    private final StateRoutine stateRoutine;
    private final IotChangeTracker changeTracker;

    public AccessChangeHandler(StateRoutine routine, IotChangeTracker tracker) {
        Intrinsics.checkNotNullParameter(routine, "stateRoutine");
        Intrinsics.checkNotNullParameter(tracker, "iotTracker");

        this.stateRoutine = routine;
        this.changeTracker = tracker;
    }

    @Override
    public void onAccessChanged(ResourceId.RemoteId projectId, List accounts) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(accounts, "accountsThatHaveAccess");

        // The current state comes from executing the routine's call; when that state has no
        // account, the email stays null.
        Account account = ((State) this.stateRoutine.getCurrentState().execute()).getAccount();
        String email = account != null ? account.getEmail() : null;

        // A null email is looked up like any other value. For example, the list [a@x] with no
        // account gives false, and the project is forgotten.
        boolean contains = CollectionsKt.contains(accounts, email);
        if (!contains) {
            this.changeTracker.invalidateRemote(projectId, IotChangeTracker.InvalidationStrategy.FORGET);
        }
    }
}
