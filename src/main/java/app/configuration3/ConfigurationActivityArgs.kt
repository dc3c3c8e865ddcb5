/*
 * Wraps one ConfigurationArgs value passed through a Bundle. fromBundle reads the
 * "configurationArgs" key and throws instead of returning a wrapper when the key is absent, when
 * the stored value is null, or when the type cannot be kept in a bundle.
 */
package app.configuration3

import android.os.Bundle
import android.os.Parcelable
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import java.io.Serializable

data class ConfigurationActivityArgs(
    val configurationArgs: ConfigurationArgs
) {

    companion object Factory {
        /** The companion as the module host reads it. */
        @JvmField
        val factory: Factory = this

        fun fromBundle(bundle: Bundle): ConfigurationActivityArgs {
            // Sets the class loader before any read, so that a Parcelable value can be rebuilt
            // with this app's classes.
            bundle.classLoader = ConfigurationActivityArgs::class.java.classLoader
            val result: ConfigurationActivityArgs
            if (bundle.containsKey("configurationArgs")) {
                // The check looks only at the class and not at the bundle, so it gives the same
                // outcome on every call.
                if (Parcelable::class.java.isAssignableFrom(ConfigurationArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConfigurationArgs::class.java)
                ) {
                    // A key stored with an explicit null passes containsKey above, but it is
                    // rejected just below.
                    val configurationArgs =
                        bundle["configurationArgs"] as ConfigurationArgs?
                    if (configurationArgs == null) {
                        throw IllegalArgumentException("Argument \"configurationArgs\" is marked as non-null but was passed a null value.")
                    }
                    result =
                        ConfigurationActivityArgs(configurationArgs)
                } else {
                    throw UnsupportedOperationException(
                        ConfigurationArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"configurationArgs\" is missing and does not have an android:defaultValue")
            }
            return result
        }
    }
}
