/*
 * Suspending storage of a project's sync State by id (update, find and delete), plus observeState,
 * which returns a Single and is keyed by account id rather than project id.
 */
package app.repository;

import app.addlight.state.State;
import kotlin.coroutines.Continuation;
import io.reactivex.rxjava3.core.Single;

public interface ProjectSyncRepository {
    Object updateState(long id, State state, Continuation continuation);
    Object findState(long id, Continuation<? super State> continuation);
    Object deleteState(long id, Continuation continuation);
    Single<State> observeState(long accountId);
}
