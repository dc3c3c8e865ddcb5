package app.navigation2

import android.os.Bundle
import androidx.navigation.NavOptions

class NavAction(
    val destinationId: Int,
    var navOptions: NavOptions? = null,
    var defaultArgs: Bundle? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavAction) return false
        if (destinationId != other.destinationId) return false
        if (navOptions != other.navOptions) return false
        // Bundle equality here is by reference, so the same bundle or both null counts as equal; a
        // null bundle against a non-null one fails just below.
        if (defaultArgs == other.defaultArgs) return true
        // Bundle doesn't override equals, so its entries are compared one by one.
        val keys = defaultArgs?.keySet() ?: return false
        if (keys != other.defaultArgs?.keySet()) return false
        for (key in keys) {
            // Values are matched by equals; both bundles hold the same keys at this point.
            if (defaultArgs?.get(key) != other.defaultArgs?.get(key)) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = destinationId
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        // Bundle doesn't override hashCode, so its values are hashed one by one.
        defaultArgs?.keySet()?.let {
            for (key in it) {
                // A null value adds 0 to the hash, the same as an absent navOptions.
                result = 31 * result + (defaultArgs?.get(key)?.hashCode() ?: 0)
            }
        }
        return result
    }

    override fun toString(): String {
        // The destination prints in hex; id 255 shows as "NavAction(0xff)". defaultArgs never
        // appear in the output.
        return StringBuilder()
            .append(NavAction::class.java.simpleName)
            .append("(0x")
            .append(Integer.toHexString(destinationId))
            .append(")")
            .apply {
                navOptions?.let { this.append(" navOptions=").append(navOptions) }
            }.toString()
    }
}
