/*
 * Marker interface extending kotlin.Function that declares no methods itself.
 */
package functions;

import kotlin.Function;

public interface Function8 extends Function {
}
