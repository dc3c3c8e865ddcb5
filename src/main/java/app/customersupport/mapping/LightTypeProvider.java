/*
 * Declares a single source of a LightType value, read through getLightType.
 */
package app.customersupport.mapping;

import com.rensabex.talsania.core.data.LightType;

public interface LightTypeProvider {
    LightType getLightType();
}
