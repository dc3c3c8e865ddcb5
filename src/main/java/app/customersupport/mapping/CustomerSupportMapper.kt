/*
 * Converts a support item into the region entry shown for it. The item's type tag picks a mapper:
 * a location list becomes a Europe entry, a single phone number becomes a NorthAmerica entry, and
 * a URL becomes a contact-us entry. Each location is turned into a PhoneNumber variant chosen by
 * its translation key.
 */
package app.customersupport.mapping

import com.rensabex.talsania.components.models.CustomerSupportItem
import com.rensabex.talsania.components.models.CustomerSupportItemType
import com.rensabex.talsania.components.models.LocationCustomerSupportItem
import com.rensabex.talsania.components.models.LocationsCustomerSupportItem
import com.rensabex.talsania.components.models.PhoneNumberCustomerSupportItem
import com.rensabex.talsania.components.models.UrlCustomerSupportItem
import com.rensabex.talsania.ui.reportproblem.customersupport.regions.RegionEntry
import phonenumber.PhoneNumber

class CustomerSupportMapper : SuspendMapper<CustomerSupportItem, RegionEntry> {
    companion object {}
    /**
     * The when has no else branch, so every CustomerSupportItemType constant must have a branch
     * for this to compile. The casts rely on the type tag matching the runtime class: a mismatched
     * pair throws ClassCastException.
     */
    override fun invoke(input: CustomerSupportItem): RegionEntry = when (input.type) {
        CustomerSupportItemType.LOCATIONS -> mapLocations(input as LocationsCustomerSupportItem)
        CustomerSupportItemType.PHONE_NUMBER -> mapPhoneNumber(input as PhoneNumberCustomerSupportItem)
        CustomerSupportItemType.URL -> mapUrl(input as UrlCustomerSupportItem)
    }

    /**
     * The locations keep their order, one PhoneNumber per location. An empty list gives a Europe
     * entry with no numbers.
     */
    private fun mapLocations(item: LocationsCustomerSupportItem): RegionEntry.Europe {
        // One location with an unknown key makes mapLocation throw, and that fails the whole
        // mapping, not just the one entry.
        return RegionEntry.Europe(item.locations.map(::mapLocation))
    }

    private fun mapPhoneNumber(item: PhoneNumberCustomerSupportItem): RegionEntry.NorthAmerica {
        return RegionEntry.NorthAmerica(item.phoneNumber)
    }

    private fun mapUrl(item: UrlCustomerSupportItem): RegionEntry.ContactUsEntry {
        return RegionEntry.ContactUsEntry(item.url)
    }

    private fun mapLocation(item: LocationCustomerSupportItem): PhoneNumber {
        // Keys must match exactly and are case-sensitive. For example, "Austria" or
        // "czech-republic" reaches the else branch and throws IllegalArgumentException with the
        // key in the message.
        return when (item.translationKeyName) {
            "austria" -> PhoneNumber.PhoneNumberKindA(item.phoneNumber)
            "belgium" -> PhoneNumber.PhoneNumberKindB(item.phoneNumber)
            "czech_republic" -> PhoneNumber.PhoneNumberKindC(item.phoneNumber)
            "denmark" -> PhoneNumber.PhoneNumberKindD(item.phoneNumber)
            "finland" -> PhoneNumber.PhoneNumberKindE(item.phoneNumber)
            "france" -> PhoneNumber.PhoneNumberKindF(item.phoneNumber)
            "germany" -> PhoneNumber.PhoneNumberKindG(item.phoneNumber)
            "greece" -> PhoneNumber.PhoneNumberKindH(item.phoneNumber)
            "hungary" -> PhoneNumber.PhoneNumberKindI(item.phoneNumber)
            "italy" -> PhoneNumber.PhoneNumberKindJ(item.phoneNumber)
            "netherlands" -> PhoneNumber.PhoneNumberKindK(item.phoneNumber)
            "norway" -> PhoneNumber.PhoneNumberKindL(item.phoneNumber)
            "poland" -> PhoneNumber.PhoneNumberKindM(item.phoneNumber)
            "portugal" -> PhoneNumber.PhoneNumberKindN(item.phoneNumber)
            "romania" -> PhoneNumber.PhoneNumberKindO(item.phoneNumber)
            "russia" -> PhoneNumber.PhoneNumberKindP(item.phoneNumber)
            "slovakia" -> PhoneNumber.PhoneNumberKindQ(item.phoneNumber)
            "spain" -> PhoneNumber.PhoneNumberKindR(item.phoneNumber)
            "sweden" -> PhoneNumber.PhoneNumberKindS(item.phoneNumber)
            "switzerland" -> PhoneNumber.PhoneNumberKindT(item.phoneNumber)
            "turkiye" -> PhoneNumber.PhoneNumberKindU(item.phoneNumber)
            "ukraine" -> PhoneNumber.PhoneNumberKindV(item.phoneNumber)
            "united_kingdom" -> PhoneNumber.PhoneNumberKindW(item.phoneNumber)
            else -> throw IllegalArgumentException("Unknown location: ${item.translationKeyName}")
        }
    }
}
