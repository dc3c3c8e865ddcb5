package app.zalrinor;

import org.jetbrains.annotations.NotNull;

/**
 * Gives callers a flow. Implementations must return a non-null value.
 */
public interface ZalriNorSupplier {

    @NotNull
    oj.b_2 flow();
}
