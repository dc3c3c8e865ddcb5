/*
 * Applies the network plugin first and then the URL logger, each over the whole cause chain; an
 * error the plugin handles never reaches the logger.
 */
package app.errors;

import app.connectivity.NetworkStatusProvider;
import kotlin.collections.CollectionsKt;

public final class NetworkErrorChain extends ErrorFilterChain {
    public NetworkErrorChain(ErrorHandler errorHandler, NetworkStatusProvider networkStatusProvider) {
        super(CollectionsKt.listOf(new CauseChainFilter[]{ErrorUtils.wrap(new NetworkErrorPlugin(errorHandler, networkStatusProvider)), ErrorUtils.wrap(new MalformedUrlLogger())}));
    }
}
