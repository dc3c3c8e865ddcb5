package model

/**
 * A light as the lists show it (the refresh screen's stale lights).
 */
typealias LightModel = app.model2.Light2
