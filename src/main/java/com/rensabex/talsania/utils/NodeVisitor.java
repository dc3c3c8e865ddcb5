/*
 * Callback run for each node; in DefaultObservableNode.accept, returning true makes the traversal
 * continue into that node's observers.
 */
package com.rensabex.talsania.utils;

public interface NodeVisitor {
    boolean visit(Visitable visitable);
}
