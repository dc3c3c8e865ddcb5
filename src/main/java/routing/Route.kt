/*
 * A sealed choice between sending through a gateway and waiting for a delay given in milliseconds.
 */
package routing

internal sealed class Route {
    class GatewayRoute(val gateway: app.model2.Gateway) : Route()
    class Delay(val durationMillis: Long) : Route()
}
