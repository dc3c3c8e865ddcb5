/*
 * Three named Symbol markers, DONE, NULL and UNINITIALIZED, each created once and shared across
 * the package.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

public abstract class SharedFlowSymbols {
    public static final Symbol DONE_SYMBOL = new Symbol("DONE");
    public static final Symbol NULL_SYMBOL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED");
}
