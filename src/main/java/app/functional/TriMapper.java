/*
 * Turns three inputs, each with its own type parameter, into one output.
 */
package app.functional;

public interface TriMapper<IN_RES, IN_NP, IN_PMAC, OUT> {
    OUT transform(IN_RES input1, IN_NP input2, IN_PMAC input3);
}
