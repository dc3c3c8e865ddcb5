/*
 * Reads whether a light can dim from its capabilities, as a property.
 */
@file:JvmName("LightCapabilityExt")

package lightutils

import com.rensabex.talsania.core.data.Light

val Light.isDimmable: Boolean get() = capabilities.isDimmable
