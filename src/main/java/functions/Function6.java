/*
 * Callable taking six Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function6 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
