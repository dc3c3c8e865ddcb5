/*
 * Contract for loading, applying, resetting and observing the user configuration, and for
 * following the user's preferred configuration. The methods that take a trailing continuation
 * argument return Object.
 */
package app.i18n;

import app.addlight.state.UserConfiguration;

public interface ConfigurationManager {

    abstract class DefaultImpls {
        // Supplies the default value (true) when the caller leaves the flag out.
        public static Object followUserPreferredConfiguration$default(ConfigurationManager configurationManager, boolean enabled, pi.a_2 continuation, int i, Object obj) {
            // A non-null final argument marks a super call, which this default-argument bridge
            // rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: followUserPreferredConfiguration");
            }
            // Bit 0 of the mask set means the flag was omitted. For example, i = 1 passes true and
            // i = 0 keeps the caller's value.
            return configurationManager.followUserPreferredConfiguration((i & 1) != 0 ? true : enabled, continuation);
        }
    }

    Object loadConfiguration(pi.a_2 continuation);

    Object applyConfiguration(UserConfiguration configuration, pi.a_2 continuation);

    void reset();

    oj.b_2 getObserveChanges();

    Object followUserPreferredConfiguration(boolean enabled, pi.a_2 continuation);
}
