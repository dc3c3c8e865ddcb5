/*
 * Returns a copy of a request with its notification timeout set, starting from a default Timeout
 * when none is configured.
 */
package app.ble.device;

public abstract class RequestTimeoutsKt {

    public static Request withNotificationTimeout(Request request, long timeoutMillis) {
        Timeout config = request.getConfig();
        if (config == null) {
            config = new Timeout();
        }
        return request.withConfig(config.withNotificationTimeout(timeoutMillis));
    }

}
