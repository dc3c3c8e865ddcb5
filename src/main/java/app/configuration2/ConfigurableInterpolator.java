/*
 * An Interpolator whose behaviour can be adjusted from ConfigurationParameters before use.
 */
package app.configuration2;

import app.config.model.ConfigurationParameters;

public interface ConfigurableInterpolator extends Interpolator {
   void configure(ConfigurationParameters params);
}
