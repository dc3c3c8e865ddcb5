@file:JvmName("LightChecks")

package app.codec.util

import app.model3.UuidValidator
import com.rensabex.talsania.core.data.CorruptUuidException
import com.rensabex.talsania.core.data.Light

/**
 * A light whose firmware version could not be read: parsing the empty text gives no version.
 */
fun Light.hasInvalidFirmware(): Boolean = firmwareVersion == null

/**
 * Returns true only when validate throws CorruptUuidException. Every other throwable, including
 * Errors, is swallowed and yields false.
 */
fun Light.hasCorruptUuid(): Boolean =
    try {
        UuidValidator.validate(uuid)
        false
    } catch (e: Throwable) {
        // any other failure does not count as a corrupt uuid
        e is CorruptUuidException
    }
