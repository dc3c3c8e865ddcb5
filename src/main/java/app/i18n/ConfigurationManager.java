package app.i18n;

import app.addlight.state.UserConfiguration;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ConfigurationManager {

    abstract class DefaultImpls {
        // Supplies the default value (true) when the caller leaves the flag out.
        public static Object followUserPreferredConfiguration$default(ConfigurationManager configurationManager, boolean enabled, Continuation continuation, int i, Object obj) {
            // A non-null trailing argument marks a super call, which this default-argument bridge
            // cannot route.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: followUserPreferredConfiguration");
            }
            // Bit 0 of the mask means the flag was omitted and the passed value is ignored.
            return configurationManager.followUserPreferredConfiguration((i & 1) != 0 ? true : enabled, continuation);
        }
    }

    Object loadConfiguration(Continuation continuation);

    Object applyConfiguration(UserConfiguration configuration, Continuation continuation);

    void reset();

    Flow getObserveChanges();

    Object followUserPreferredConfiguration(boolean enabled, Continuation continuation);
}
