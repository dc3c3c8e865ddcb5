/*
 * Stateless ConfigurationGroupRoutine marker; instance is the only object ever created.
 */
package app.model3;

public final class PlaceholderU implements ConfigurationGroupRoutine {

	public static final PlaceholderU instance = new PlaceholderU();

	private PlaceholderU() {}
}
