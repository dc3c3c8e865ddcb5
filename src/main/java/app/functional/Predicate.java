/*
 * Tests one input and answers true or false.
 */
package app.functional;

public interface Predicate<INPUT> {
    boolean test(INPUT input);
}
