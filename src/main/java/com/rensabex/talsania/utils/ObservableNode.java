package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.List;

public interface ObservableNode extends Visitable {

    /**
     * Passes the visitor depth-first to observers in insertion order, but only when the visitor
     * accepts this node.
     */
    final class DefaultObservableNode implements ObservableNode {
        private final List observers = new ArrayList();

        @Override
        public void accept(NodeVisitor nodeVisitor) {
            yi.k_2.g(nodeVisitor, "visitor");
            if (nodeVisitor.visit(this)) {
                for (Visitable observer : (List<Visitable>) this.observers) {
                    observer.accept(nodeVisitor);
                }
            }
        }

        @Override
        public void addObserver(Visitable visitable) {
            yi.k_2.g(visitable, "observer");
            // Duplicates are kept; a UniqueNodeVisitor still reaches each one only once.
            this.observers.add(visitable);
        }
    }

    void addObserver(Visitable visitable);
}
