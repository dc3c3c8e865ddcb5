/*
 * A snapshot's devices, as a list of any type, and its settings.
 */
package app.sync;

import app.model3.Place;

public interface SyncSnapshot {

	val devices: List<*>

	val settings: Place
}
