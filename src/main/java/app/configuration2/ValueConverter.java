/*
 * Contract for converting a value to kelvin or to mired, with input and result untyped.
 */
package app.configuration2;

public interface ValueConverter {
   Object toKelvin(Object value);

   Object toMired(Object value);
}
