/*
 * Marker interface extending kotlin.Function that declares no methods itself.
 */
package functions;

import kotlin.Function;

public interface Function9 extends Function {
}
