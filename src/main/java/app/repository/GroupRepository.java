package app.repository;

import com.rensabex.talsania.data.models.GroupSortingOption;
import kotlin.coroutines.Continuation;

public interface GroupRepository {
    /**
     * Ids are boxed Long arrays; the sortings of the given ids are kept. Results arrive through the
     * Continuation.
     */
    Object deleteSortingForOldAccounts(Long[] accountIds, Continuation continuation);
    Object deleteSortingForOldProjects(long accountId, Long[] projectIds, Continuation continuation);
    Object updateSortingOption(long accountId, long projectId, GroupSortingOption sortingOption, Continuation continuation);
    Object loadSortingOption(long accountId, long projectId, Continuation<? super GroupSortingOption> continuation);
}
