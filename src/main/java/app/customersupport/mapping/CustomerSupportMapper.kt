package app.customersupport.mapping

import com.rensabex.talsania.components.models.CustomerSupportItem
import com.rensabex.talsania.components.models.CustomerSupportItemType
import com.rensabex.talsania.components.models.LocationCustomerSupportItem
import com.rensabex.talsania.components.models.LocationsCustomerSupportItem
import com.rensabex.talsania.components.models.PhoneNumberCustomerSupportItem
import com.rensabex.talsania.components.models.UrlCustomerSupportItem
import com.rensabex.talsania.ui.reportproblem.customersupport.regions.RegionEntry
import phonenumber.PhoneNumber

/**
 * Turns each customer support item into the region entry built for its type, throwing rather than
 * skipping on input it can't map.
 */
class CustomerSupportMapper : SuspendMapper<CustomerSupportItem, RegionEntry> {
    companion object
    /**
     * Each cast assumes type matches the item's subclass; a mismatch throws ClassCastException.
     * With no else branch, the when must cover every type value to compile.
     */
    override fun invoke(input: CustomerSupportItem): RegionEntry = when (input.type) {
        CustomerSupportItemType.LOCATIONS -> mapLocations(input as LocationsCustomerSupportItem)
        CustomerSupportItemType.PHONE_NUMBER -> mapPhoneNumber(input as PhoneNumberCustomerSupportItem)
        CustomerSupportItemType.URL -> mapUrl(input as UrlCustomerSupportItem)
    }

    /**
     * Locations always become the Europe entry, keeping the order of the given list.
     */
    private fun mapLocations(item: LocationsCustomerSupportItem): RegionEntry.EuropeEntry {
        return RegionEntry.EuropeEntry(item.locations.map(::mapLocation))
    }

    private fun mapPhoneNumber(item: PhoneNumberCustomerSupportItem): RegionEntry.NorthAmericaEntry {
        return RegionEntry.NorthAmericaEntry(item.phoneNumber)
    }

    private fun mapUrl(item: UrlCustomerSupportItem): RegionEntry.ContactUsEntry {
        return RegionEntry.ContactUsEntry(item.url)
    }

    private fun mapLocation(item: LocationCustomerSupportItem): PhoneNumber {
        // Keys must match exactly as written, lowercase with underscores, so "United_Kingdom" or
        // "uk" falls to the throw. One unknown key fails the whole locations list through
        // mapLocations instead of dropping just that entry.
        return when (item.translationKeyName) {
            "austria" -> PhoneNumber.Austria(item.phoneNumber)
            "belgium" -> PhoneNumber.Belgium(item.phoneNumber)
            "czech_republic" -> PhoneNumber.CzechRepublic(item.phoneNumber)
            "denmark" -> PhoneNumber.Denmark(item.phoneNumber)
            "finland" -> PhoneNumber.Finland(item.phoneNumber)
            "france" -> PhoneNumber.France(item.phoneNumber)
            "germany" -> PhoneNumber.Germany(item.phoneNumber)
            "greece" -> PhoneNumber.Greece(item.phoneNumber)
            "hungary" -> PhoneNumber.Hungary(item.phoneNumber)
            "italy" -> PhoneNumber.Italy(item.phoneNumber)
            "netherlands" -> PhoneNumber.Netherlands(item.phoneNumber)
            "norway" -> PhoneNumber.Norway(item.phoneNumber)
            "poland" -> PhoneNumber.Poland(item.phoneNumber)
            "portugal" -> PhoneNumber.Portugal(item.phoneNumber)
            "romania" -> PhoneNumber.Romania(item.phoneNumber)
            "russia" -> PhoneNumber.Russia(item.phoneNumber)
            "slovakia" -> PhoneNumber.Slovakia(item.phoneNumber)
            "spain" -> PhoneNumber.Spain(item.phoneNumber)
            "sweden" -> PhoneNumber.Sweden(item.phoneNumber)
            "switzerland" -> PhoneNumber.Switzerland(item.phoneNumber)
            "turkiye" -> PhoneNumber.Turkiye(item.phoneNumber)
            "ukraine" -> PhoneNumber.Ukraine(item.phoneNumber)
            "united_kingdom" -> PhoneNumber.UnitedKingdom(item.phoneNumber)
            else -> throw IllegalArgumentException("Unknown location: ${item.translationKeyName}")
        }
    }
}
