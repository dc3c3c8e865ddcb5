/*
 * The two states of the region picker share an items list, and each fixes its own title resource.
 * The view model switches screens by setting one type or the other.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.regions

import com.rensabex.talsania.ui.models.RegionOption
import lists.ItemList
import app.resources.AppResourceIds

sealed class ScreenState(open val titleRes: Int, open val items: ItemList<RegionOption>) {
    data class Regions(override val items: ItemList<RegionOption>) : ScreenState(AppResourceIds.titleRegions, items)
    data class Countries(override val items: ItemList<RegionOption>) : ScreenState(AppResourceIds.titleCountries, items)
}
