/*
 * Models one light as a ConfigurationItem keyed by its RevisionRef address. The item, title and
 * checked state that list code reads come from small holder objects, built once when the instance
 * is created. When no name is given, the title falls back to the address's text. The other getters
 * re-expose constructor fields under the names their callers use.
 */
package app.model2

import app.model3.ByteString
import app.model3.RevisionRef
import app.model3.Uuid
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.ui.models.ConfigurationStatus
import com.rensabex.talsania.ui.models.DeviceSyncState

data class Light2(
    val macAddress: RevisionRef,
    val name: String?,
    val brightnessLevel: Int?,
    val isTurnedOn: Boolean?,
    val type: LightType?,
    val uuid: Uuid?,
    val syncState: DeviceSyncState,
    val zigbeeMacAddress: ByteString?,
    val isFaulty: Boolean,
    override val configurationStatus: ConfigurationStatus?
): ConfigurationItem<RevisionRef> {
    private val macAddressHolder = SimpleItem(macAddress)
    /**
     * The holder is built once per instance, so with name = null the title is the text of
     * macAddress.value.
     */
    private val nameHolder = NameValue(name ?: macAddress.value.asText())
    private val turnedOnHolder = BooleanFlag(true)

    override val item: RevisionRef
        get() = heldMacAddress

    override val title: String
        get() = nameHolder.title

    override val isChecked: Boolean
        get() = turnedOnHolder.isChecked

    val heldMacAddress: RevisionRef
        get() = macAddressHolder.item

    /** The light's type and address, under the names the light options (OptionBuilder) read. */
    val deviceTag: LightType?
        get() = type

    /**
     * Unwraps the address's ByteString, which, unlike zigbeeMacAddress, is never null.
     */
    val macAddressValue: ByteString
        get() = macAddress.value

    /** Whether the light is on, under the name the light rows read. */
    val turnedOn: Boolean?
        get() = isTurnedOn
}
