/*
 * Turns common network failures into a user message: a matching error is reported to the handler
 * as a message id and consumed by returning null, while any other error passes on unchanged.
 */
package app.errors;

import app.connectivity.NetworkStatusProvider;
import app.resources.AppResourceIds;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorPlugin implements ErrorFilter {
    private final ErrorHandler handler;
    private final NetworkStatusProvider networkStatusProvider;

    public NetworkErrorPlugin(ErrorHandler handler, NetworkStatusProvider networkStatusProvider) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(networkStatusProvider, "networkStatusProvider");
        this.handler = handler;
        this.networkStatusProvider = networkStatusProvider;
    }

    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // SocketTimeoutException extends InterruptedIOException, not SocketException, so it needs
        // its own check.
        if ((error instanceof SocketException) || (error instanceof HttpRetryException) || (error instanceof SocketTimeoutException) || (error instanceof UnknownHostException) || (error instanceof UnknownServiceException)) {
            // Connectivity is read at report time: isOnline true picks networkErrorMessage, false
            // picks noConnectionMessage.
            ErrorUtils.reportCode(this.handler, this.networkStatusProvider.isOnline() ? AppResourceIds.networkErrorMessage : AppResourceIds.noConnectionMessage);
            return null;
        }
        return error;
    }
}
