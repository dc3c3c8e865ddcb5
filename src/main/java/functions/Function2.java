/*
 * Callable taking two Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function2 extends Function {
    Object invoke(Object p1, Object p2);
}
