package app.model3;

/**
 * Converts a value from this unit into the unit passed as the argument.
 */
public interface UnitConverter {
    Object convert(Object obj, UnitConverter unitConverter);
}
