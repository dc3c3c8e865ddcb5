package app.repository;

import app.addlight.state.State;
import kotlin.coroutines.Continuation;
import io.reactivex.rxjava3.core.Single;

public interface ProjectSyncRepository {
    Object updateGroup(long id, State state, Continuation continuation);
    Object deleteGroup(long id, Continuation<? super State> continuation);
    Object refreshGroup(long id, Continuation continuation);
    /**
     * Not suspending, unlike the other methods. It is keyed by account id rather than group id.
     */
    Single<State> observeGroups(long accountId);
}
