/*
 * Exposes the events flow of the EventBus passed in at construction as this provider's flow. The
 * class adds no mapping or buffering of its own.
 */
package app.zalrinor;

import org.jetbrains.annotations.NotNull;

import app.support2.EventBus;
import kotlinx.coroutines.flow.Flow;

public final class LightZalriNorProvider implements LightFlowProvider {

    @NotNull
    private final EventBus lightZalriNor;

    public LightZalriNorProvider(@NotNull EventBus addLightZalriNor) {
        this.lightZalriNor = addLightZalriNor;
    }

    @Override
    public @NotNull Flow flow() {
        // Each call asks the bus for its events again rather than caching the result here.
        return this.lightZalriNor.getEvents();
    }
}
