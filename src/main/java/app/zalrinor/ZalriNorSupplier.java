/*
 * Supplies one untyped coroutine Flow through flow().
 */
package app.zalrinor;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public interface ZalriNorSupplier {

    @NotNull
    Flow flow();
}
