/*
 * Gateway entry keyed by its MAC's encoded string or, when the MAC is null, by its name; the name
 * is also its title.
 */
package app.model2

import app.model3.ByteString
import com.rensabex.talsania.ui.models.ConfigurationStatus

data class Gateway(
    val macAddress: ByteString?,
    val name: String,
    override val configurationStatus: ConfigurationStatus? = null
) : Item<String> by SimpleItem(macAddress?.asEncodedString() ?: name),
    Titled by NameValue(name),
    ConfigurationItem<String>,
    Checkable by BooleanFlag(false)
