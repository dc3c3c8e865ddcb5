/*
 * Contract for mapping a value from an input range onto an output range, with all arguments and
 * the result untyped.
 */
package app.configuration2;

public interface Interpolator {
   Object interpolate(Object value, Object inputMin, Object inputMax, Object outputMin, Object outputMax);
}
