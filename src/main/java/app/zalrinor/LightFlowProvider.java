/*
 * Supplies a single untyped coroutine Flow through flow(), which callers collect.
 */
package app.zalrinor;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public interface LightFlowProvider {

    @NotNull
    Flow flow();
}
