/*
 * Combines a left value and a right value, of separate types, into one result.
 */
package app.functional;

public interface BiMapper<INT1,INT2,OUT> {
    OUT combine(INT1 left, INT2 right);
}
