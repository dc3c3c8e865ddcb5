package com.rensabex.talsania.ui.models

/**
 * A row of the customer-support regions list: a region with its countries, a contact page, or a
 * phone number to dial.
 */
sealed class RegionOption(open val label: String) {
    data class Countries(override val label: String, val countries: List<RegionOption>) : RegionOption(label)

    data class Url(override val label: String, val url: String) : RegionOption(label)

    data class PhoneNumber(override val label: String, val phoneNumber: String) : RegionOption(label)
}
