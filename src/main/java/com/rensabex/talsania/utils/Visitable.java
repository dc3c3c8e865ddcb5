/*
 * Nodes that accept a NodeVisitor; each implementation decides how the visit goes on to other
 * nodes.
 */
package com.rensabex.talsania.utils;

public interface Visitable {
    void accept(NodeVisitor nodeVisitor);
}
