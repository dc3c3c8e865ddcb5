/*
 * Suspending update that applies a chosen group sorting option.
 */
package app.sorting

import com.rensabex.talsania.data.models.GroupSortingOption

interface GroupSortingMapper {
    suspend fun update(option: GroupSortingOption)
}
