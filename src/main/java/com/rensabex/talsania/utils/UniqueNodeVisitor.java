/*
 * A visitor that answers true only the first time it meets each node instance, so a traversal
 * through shared or cyclic observers visits each node once.
 */
package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UniqueNodeVisitor implements NodeVisitor {
    private final List nodes = new ArrayList();

    @Override
    public boolean visit(Visitable visitable) {
        Object found;
        Intrinsics.checkNotNullParameter(visitable, "node");
        // Linear search, so each visit costs time proportional to the number of nodes seen so far.
        Iterator it = this.nodes.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            // Compares by identity, so distinct but equal nodes are each visited.
            if (((Visitable) found) == visitable) {
                break;
            }
        }
        // ArrayList.add always returns true, so the result depends only on whether the node was
        // already recorded.
        return found == null && this.nodes.add(visitable);
    }
}
