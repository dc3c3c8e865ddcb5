/*
 * Gateway entry keyed by its ByteString MAC and titled by its name, with signal strength held as a
 * plain field.
 */
package app.model2

import app.model3.ByteString
import com.rensabex.talsania.ui.models.SignalStrength

data class RemoteGateway(
    val macAddress: ByteString,
    val name: String,
    val signalStrength: SignalStrength,
) : Item<ByteString> by SimpleItem(macAddress), Titled by NameValue(name)
