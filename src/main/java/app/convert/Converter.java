package app.convert;

/**
 * Implementations return an untyped Object, so callers cast the result themselves.
 */
public interface Converter {
    Object convert(pi.a_2 continuation);
}
