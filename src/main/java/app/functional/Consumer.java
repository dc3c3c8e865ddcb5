/*
 * Takes one input and returns nothing, so accept acts only through side effects.
 */
package app.functional;

public interface Consumer<INPUT> {
    void accept(INPUT input);
}
