/*
 * Stateless ConfigurationGroupRoutine singleton; the private constructor allows no other instance.
 */
package app.model3;

public final class PlaceholderQ implements ConfigurationGroupRoutine {

	public static final PlaceholderQ instance = new PlaceholderQ();

	private PlaceholderQ() {}
}
