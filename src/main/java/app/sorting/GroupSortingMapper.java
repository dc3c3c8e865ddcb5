/*
 * Maps a GroupSortingOption to an Object result, also taking an a_2.
 */
package app.sorting;

import com.rensabex.talsania.data.models.GroupSortingOption;

import app.coroutine.a_2;

public interface GroupSortingMapper {
    Object mapGroupSorting(GroupSortingOption groupSortingOption, a_2 continuation);
}
