/*
 * A self-typed converter: convert takes a value in this unit and returns it in the unit it is
 * given.
 */
package app.model3;

public interface UnitConverter<V, U extends UnitConverter<V, U>> {
    V convert(V value, U unit);
}
