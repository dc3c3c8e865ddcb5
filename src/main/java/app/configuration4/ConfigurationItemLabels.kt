@file:JvmName("ConfigurationItemLabelsKt")

package app.configuration4

import app.config.model.ConfigurationItem
import app.configuration4.ConfigurationMapper.labelOf

/** The item's label, as the scheme processor matches items by it ([ConfigurationMapper.labelOf]). */
val ConfigurationItem.label: String
    get() = labelOf()
