/*
 * Singleton ConfigurationGroupRoutine with no state; callers use the shared instance.
 */
package app.model3;

public final class PlaceholderT implements ConfigurationGroupRoutine {

	public static final PlaceholderT instance = new PlaceholderT();

	private PlaceholderT() {}
}
