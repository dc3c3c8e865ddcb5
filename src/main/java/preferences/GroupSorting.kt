package preferences

import com.rensabex.data.db.value.GroupSortingOption

/**
 * Row of the `group_sorting` table: the sorting an account chose for the groups of a project.
 */
data class GroupSorting(
    val accountId: Long,
    val projectId: Long,
    val groupSortingOption: GroupSortingOption,
)
