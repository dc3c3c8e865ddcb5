/*
 * Turns a raw advertisement byte array into a display name. parseName cuts a name and a two-byte
 * address out of fixed offsets, then hands both to a chain of resolvers built once in init. Each
 * resolver either returns a name or passes the pair to its next one. The order is blank-address
 * check, regex patterns, exact-name table, then truncation, which always returns. Any exception
 * while parsing is logged and becomes null.
 */
package advertisement

import app.codec.util.rethrowIfInterrupted
import app.logging.logDebug
import app.logging.logErrorDefault
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.toColonHexString
import kotlin.math.min

class AdvertisedNameParser {
    /**
     * Implementations return a final label for a name and address; in the chain each either
     * answers or passes the same pair on unchanged.
     */
    interface NameResolver {
        fun resolve(
            advertisedName: String,
            address: String,
        ): String
    }
    private val resolver: NameResolver

    /**
     * Built innermost first, so calls run outward in: BlankAddressResolver, RegexNameResolver,
     * ProductNameResolver, TruncatingNameResolver; reordering changes which rule wins for a name
     * several could handle.
     */
    init {
        val orderOfResolution =
            ProductNameResolver(
                TruncatingNameResolver(),
            )
        val orderOfResolution2 = RegexNameResolver(orderOfResolution)
        val orderOfResolution3 = BlankAddressResolver(orderOfResolution2)
        resolver = orderOfResolution3
    }

    fun parseName(advertisement: ByteArray): String? =
        try {
            // Name bytes run from offset 43 to the end with every zero byte dropped, so padding
            // anywhere in the field vanishes; an array shorter than 43 bytes makes subList throw,
            // giving null.
            val nameBytes = advertisement.toList().subList(43, advertisement.size).filter { it != 0.toByte() }.toByteArray()
            val extractedName = String(nameBytes).trim()
            // The address comes only from the two bytes at offsets 41 and 42.
            val mac = advertisement.slice(41..42).toByteArray().bytesToHex()
            resolver.resolve(extractedName, mac)
        } catch (e: Exception) {
            // Runs before logging, so if it throws, nothing is logged and the exception leaves
            // parseName instead of yielding null.
            e.rethrowIfInterrupted()
            logDebug(this, "Unable to parse advertisement device name for ${advertisement.toColonHexString()}")
            logErrorDefault(e)
            null
        }

    class TruncatingNameResolver : NameResolver {
        override fun resolve(
            advertisedName: String,
            address: String,
        ): String {
            // Keeps at most 15 characters and trims after cutting: the 21-character "Some Long
            // Device Name" becomes "Some Long Devic", then "Some Long Devic_" plus the address.
            val truncatedName = advertisedName.slice(0 until min(15, advertisedName.length)).trim()
            return "${truncatedName}_$address"
        }
    }

    /**
     * Matches the whole advertised name exactly against a fixed table and maps it to a shorter
     * label with the address appended; anything unlisted goes to next.
     */
    class ProductNameResolver(val next: NameResolver) : NameResolver {
        override fun resolve(
            advertisedName: String,
            address: String,
        ): String =
            when (advertisedName) {
                "MAScon PAR30L" -> "MAScon PAR30L_$address"
                "MAScon PAR30S" -> "MAScon PAR30S_$address"
                "MAScon T8 4FT" -> "MAScon T8 4FT_$address"
                "MAScon T8 600mm" -> "MC T8 600mm_$address"
                "MAScon PAR38" -> "MAScon PAR38_$address"
                "MAScon GU10" -> "MAScon GU10_$address"
                "Xitanium 42W/a 0.15" -> "Xi 42W/a MC_$address"
                "Xitanium 36W/m 0.15" -> "Xi 36W/m MC_$address"
                "Xi 45W 0.3-1.2A 48V" -> "Xi 45W FT MC_$address"
                "Xi 60W 0.15-0.5A 22" -> "Xi 60W MC21_$address"
                "Xitanium 60W 0.15-0" -> "Xi 60W MC21_$address"
                "Xitanium 35W 0.08-0" -> "Xi 35W MC21_$address"
                "Xi 35W 0.08-0.35A 2" -> "Xi 35W MC21_$address"
                "SNS412 FL" -> "SNS412 FL_$address"
                "EasyAir SNS212/b MC" -> "SNS212 MC_$address"
                "EasyAir SNS212/g MC" -> "SNS212 MC_$address"
                "EasyAir SNS212/w MC" -> "SNS212 MC_$address"
                "EasyAir SNHR212 MC" -> "SNHR212 MC_$address"
                "EasyAir SNHB212 MC" -> "SNHB212 MC_$address"
                "EasyAir SNS210/b MC" -> "SNS210 MC_$address"
                "EasyAir SNS210/g MC" -> "SNS210 MC_$address"
                "EasyAir SNS210/w MC" -> "SNS210 MC_$address"
                "EasyAir SNHR210 MC" -> "SNHR210 MC_$address"
                "EasySense SNH210 MC" -> "SNH210 MC_$address"
                "EasySense SNH211 MC" -> "SNH211 MC_$address"
                "EasySense SNH212 MC" -> "SNH212 MC_$address"
                "EasySense SNS210 MC" -> "SNS210 MC_$address"
                "EasySense SNS211 MC" -> "SNS211 MC_$address"
                "EasySense SNS212 MC" -> "SNS212 MC_$address"
                "EasySense SNS410 MC" -> "SNS410 MC_$address"
                "EasyAir SNS410/w MC" -> "SNS410 MC_$address"
                "EasyAir SNS412/w MC" -> "SNS412 MC_$address"
                "EasyAir SNH210 MC" -> "SNH210 MC_$address"
                "EasyAir SNH212 MC" -> "SNH212 MC_$address"
                "EasyAir SNHB210 MC" -> "SNHB210 MC_$address"
                "LVL 42W 1050mA WP" -> "LVL 42W WP_$address"
                "MAScon T8 1200mm" -> "MC T8 1200mm_$address"
                "MAScon T8 1500mm" -> "MC T8 1500mm_$address"
                "MC Engine v1" -> "MC Engine v1_$address"
                else -> next.resolve(advertisedName, address)
            }
    }

    class RegexNameResolver(val next: NameResolver) : NameResolver {
        override fun resolve(
            advertisedName: String,
            address: String,
        ): String {
            // Patterns are tested with matches, so the whole name must fit: "SNS210_1a2B" yields
            // "SNS210 MC_1a2B", built from the name's last four characters, ignoring the address.
            return when {
                sns210Pattern.matches(advertisedName) -> "SNS210 MC_${advertisedName.lastFourChars()}"
                wdrPattern.matches(advertisedName) -> "Xi 36W/m MC_${advertisedName.lastFourChars()}"
                else -> next.resolve(advertisedName, address)
            }
        }

        companion object {
            val sns210Pattern = "SNS210_[AaBbCcDdEeFf0-9]{4}".toRegex()
            val wdrPattern = "WDR_[AaBbCcDdEeFf0-9]{4}".toRegex()
        }
    }

    class BlankAddressResolver(val next: NameResolver) : NameResolver {
        override fun resolve(
            advertisedName: String,
            address: String,
        ): String {
            return if (address.isBlank()) {
                // With a blank address the name gets no suffix, is cut to at most 20 characters
                // without trimming, and no later resolver runs.
                advertisedName.slice(0 until min(20, advertisedName.length))
            } else {
                next.resolve(advertisedName, address)
            }
        }
    }

    companion object {
        /**
         * Throws on strings shorter than four characters; it is only called after a pattern match
         * that guarantees at least eight.
         */
        private fun String.lastFourChars(): String = substring(length - 4, length)
    }
}
