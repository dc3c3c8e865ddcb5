/*
 * Room converters that store SwitchIdentification as an upper-case name string, with UNKNOWN
 * stored as null; the two maps must mirror each other so that values survive a round trip.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification

class SwitchIdentificationConverter {

    @TypeConverter
    fun toSwitchIdentification(s: String?): SwitchIdentification? {
        // Null or any unlisted text yields UNKNOWN; "PHILIPS" is the one stored name that differs
        // from its constant, PHILIPS_LEGACY.
        return when (s) {
            "SWS200" -> SwitchIdentification.SWS200
            "UBISYS" -> SwitchIdentification.UBISYS
            "ILLUMRA" -> SwitchIdentification.ILLUMRA
            "FOH" -> SwitchIdentification.FOH
            "PHILIPS" -> SwitchIdentification.PHILIPS_LEGACY
            "LEGRAND" -> SwitchIdentification.LEGRAND
            else -> SwitchIdentification.UNKNOWN
        }
    }

    @TypeConverter
    fun toRaw(type: SwitchIdentification): String? {
        // The when is exhaustive without an else branch, so a new constant will not compile until
        // it is mapped here.
        return when (type) {
            SwitchIdentification.SWS200 -> "SWS200"
            SwitchIdentification.UBISYS -> "UBISYS"
            SwitchIdentification.ILLUMRA -> "ILLUMRA"
            SwitchIdentification.FOH -> "FOH"
            SwitchIdentification.PHILIPS_LEGACY -> "PHILIPS"
            SwitchIdentification.LEGRAND -> "LEGRAND"
            SwitchIdentification.UNKNOWN -> null
        }
    }

    companion object
}
