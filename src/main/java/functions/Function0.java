/*
 * Callable taking no arguments and returning an Object, extending kotlin.Function.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
