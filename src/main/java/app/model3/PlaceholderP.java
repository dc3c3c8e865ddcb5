/*
 * Stateless singleton marker implementing ConfigurationGroupRoutine; instance is its only object.
 */
package app.model3;

public final class PlaceholderP implements ConfigurationGroupRoutine {

	public static final PlaceholderP instance = new PlaceholderP();

	private PlaceholderP() {}
}
