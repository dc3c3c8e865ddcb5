/*
 * Raw support contact entries, each carrying the string resource id of its label. The view model
 * resolves those ids and maps entries into RegionOption values.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.regions

import phonenumber.PhoneNumber
import app.resources.AppResourceIds

sealed class RegionEntry(open val labelRes: Int) {
    data class NorthAmerica(val phoneNumber: String) : RegionEntry(AppResourceIds.regionNorthAmerica)
    data class Europe(val countries: List<PhoneNumber>) : RegionEntry(AppResourceIds.regionEurope)

    class ContactUsEntry(val url: String) : RegionEntry(AppResourceIds.regionContactUs)
}
