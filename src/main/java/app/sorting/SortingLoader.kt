/*
 * Suspending read of the current group sorting option, never null.
 */
package app.sorting

import com.rensabex.talsania.data.models.GroupSortingOption

interface SortingLoader {
    suspend fun load(): GroupSortingOption
}
