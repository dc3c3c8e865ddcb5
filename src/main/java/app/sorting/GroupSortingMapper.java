package app.sorting;

import com.rensabex.talsania.data.models.GroupSortingOption;

import kotlin.coroutines.Continuation;

/**
 * Returns a plain Object, so callers must cast the mapped sorting result themselves.
 */
public interface GroupSortingMapper {
    Object mapGroupSorting(GroupSortingOption groupSortingOption, Continuation continuation);
}
