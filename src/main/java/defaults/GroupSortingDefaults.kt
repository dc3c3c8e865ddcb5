package defaults

import com.rensabex.talsania.data.models.GroupSortingOption

/**
 * The group order of a project for which no order was chosen: the order the groups were made in.
 */
val defaultSortingOption: GroupSortingOption = GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST
