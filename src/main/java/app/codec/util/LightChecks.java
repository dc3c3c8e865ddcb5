/*
 * Two predicates on a Light: whether its firmware version equals the version the factory parses
 * from empty text, and whether its uuid fails validation with CorruptUuidException.
 */
package app.codec.util;

import app.model3.UuidValidator;

import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.data.CorruptUuidException;
import com.rensabex.talsania.core.data.Light;

import yi.k_2;

public abstract class LightChecks {
    public static final boolean hasInvalidFirmware(Light light) {
        k_2.g(light, "<this>");
        return k_2.b(light.getFirmwareVersion(), Version.FACTORY.parse("", null));
    }

    public static final boolean hasCorruptUuid(Light light) {
        k_2.g(light, "<this>");
        try {
            // Validation is run only for its exception; a uuid that validates gives false.
            UuidValidator.validate(light.getUuid());
        } catch (Throwable e) {
            // any other failure does not count as a corrupt uuid
            if (e instanceof CorruptUuidException) {
                return true;
            }
        }
        return false;
    }
}
