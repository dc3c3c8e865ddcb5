/*
 * Turns one input value into an output value, whose type may differ.
 */
package app.functional;

public interface Mapper<INPUT, OUTPUT> {
    OUTPUT apply(INPUT input);
}
