package app.model2

/**
 * Combines item, title, checked state and configuration status in one type.
 */
interface ConfigurationItem<T> : Item<T>, Titled, Checkable, ConfigurationHolder {
    /** An added device can be taken out of the group again from its row (the added devices' list). */
    val isRemovable: Boolean get() = true

    /** The configuration status under the name the added devices' rows read it. */
    val status: com.rensabex.talsania.ui.models.ConfigurationStatus? get() = configurationStatus
}
