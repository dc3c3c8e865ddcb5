package device

/** What a routine addresses on the network, under the package the emergency test scheduling imports it from. */
typealias Destination = app.sdk.Destination
