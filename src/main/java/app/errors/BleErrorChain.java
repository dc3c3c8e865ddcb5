/*
 * Runs an error through three plugins in list order, all sharing errorHandler and each wrapped to
 * check the whole cause chain; once one returns null, the remaining plugins are skipped.
 */
package app.errors;

import com.rensabex.talsania.arch.errors.BleConnectionErrorPlugin;
import com.rensabex.talsania.arch.errors.BleErrorPlugin;
import com.rensabex.talsania.arch.errors.UnexpectedBleMessagePlugin;
import kotlin.collections.CollectionsKt;

public final class BleErrorChain extends ErrorFilterChain {
    public BleErrorChain(ErrorHandler errorHandler) {
        super(CollectionsKt.listOf(new CauseChainFilter[]{ErrorUtils.wrap(new UnexpectedBleMessagePlugin(errorHandler)), ErrorUtils.wrap(new BleConnectionErrorPlugin(errorHandler)), ErrorUtils.wrap(new BleErrorPlugin(errorHandler))}));
    }
}
