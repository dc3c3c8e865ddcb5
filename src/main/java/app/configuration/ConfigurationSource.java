/*
 * Extends AttributeSourceG with a call that loads configuration for given device ids.
 */
package app.configuration;

import com.rensabex.talsania.core.Call;

import java.util.List;

public interface ConfigurationSource extends AttributeSourceG {
   Call loadConfiguration(List<String> deviceIds);
}
