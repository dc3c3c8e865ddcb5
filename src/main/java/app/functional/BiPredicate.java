/*
 * Tests a pair of values, possibly of different types, for a match.
 */
package app.functional;

public interface BiPredicate<TYPE1, TYPE2> {
    boolean matches(TYPE1 left, TYPE2 right);
}
