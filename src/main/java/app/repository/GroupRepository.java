package app.repository;

import com.rensabex.talsania.data.models.GroupSortingOption;
import kotlin.coroutines.Continuation;

public interface GroupRepository {
    /**
     * Ids are boxed Long arrays. Results arrive through the Continuation.
     */
    Object deleteGroups(Long[] ids, Continuation continuation);
    Object setGroupMembers(long id, Long[] memberIds, Continuation continuation);
    Object sortGroups(long accountId, long groupId, GroupSortingOption sortingOption, Continuation continuation);
    Object moveGroup(long id, long groupId, Continuation continuation);
}
