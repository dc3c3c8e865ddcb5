package app.zalrinor;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies a flow to callers. By its annotation, the result must never be null.
 */
public interface LightFlowProvider {

    @NotNull
    oj.b_2 flow();
}
