/*
 * Loads a scheme definition and returns a Call, either plainly or with given configuration
 * parameters.
 */
package app.configuration;

import app.model3.SchemeDefinition;
import app.config.model.ConfigurationParameters;
import com.rensabex.talsania.core.Call;

public interface SchemeLoader {
   Call load(SchemeDefinition scheme);

   Call loadWithOptions(SchemeDefinition scheme, ConfigurationParameters options);
}
