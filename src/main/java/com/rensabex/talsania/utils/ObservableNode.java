/*
 * A visitable node that keeps observers and passes a visitor on through them depth first.
 */
package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface ObservableNode extends Visitable {

    /**
     * Visits itself first, then each observer in insertion order, only when the visitor returns
     * true.
     */
    final class DefaultObservableNode implements ObservableNode {
        private final List observers = new ArrayList();

        @Override
        public void accept(NodeVisitor nodeVisitor) {
            Intrinsics.checkNotNullParameter(nodeVisitor, "visitor");
            // There is no cycle guard here; a visitor such as UniqueNodeVisitor must stop repeats.
            if (nodeVisitor.visit(this)) {
                for (Visitable observer : (List<Visitable>) this.observers) {
                    observer.accept(nodeVisitor);
                }
            }
        }

        @Override
        public void addObserver(Visitable visitable) {
            Intrinsics.checkNotNullParameter(visitable, "observer");
            // Duplicates are stored, so a repeated observer is offered the visitor again.
            this.observers.add(visitable);
        }
    }

    void addObserver(Visitable visitable);
}
