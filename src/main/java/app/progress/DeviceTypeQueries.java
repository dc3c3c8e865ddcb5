/*
 * Declares three lookups that list gateway, sensor and switch types for a scheme through the given
 * API services.
 */
package app.progress;

import java.util.List;

import app.model3.ApiServices;
import app.model3.SchemeDefinition;

public interface DeviceTypeQueries {
    List gatewayTypes(ApiServices services, SchemeDefinition scheme);

    List sensorTypes(ApiServices services, SchemeDefinition scheme);

    List switchTypes(ApiServices services, SchemeDefinition scheme);
}
