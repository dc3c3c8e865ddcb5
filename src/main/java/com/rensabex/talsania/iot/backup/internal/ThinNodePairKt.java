package com.rensabex.talsania.iot.backup.internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class ThinNodePairKt {
    /**
     * A uuid text yields itself paired with its other case, and a plain uuid yields its lower and
     * upper case texts. Any other case throws NoWhenBranchMatchedException.
     */
    public static final Pair splitNode(UuidCase $this$splitNode) {
        Pair pair;
        if ($this$splitNode instanceof UuidCase.UuidText) {
            pair = new Pair($this$splitNode, ((UuidCase.UuidText) $this$splitNode).flip());
        } else {
            if (!($this$splitNode instanceof UuidCase.PlainUuid)) {
                throw new NoWhenBranchMatchedException();
            }
            UuidCase.UuidCaseFactory companion = UuidCase.UuidCaseFactory;
            pair = new Pair(companion.asLower($this$splitNode), companion.asUpper($this$splitNode));
        }
        return pair;
    }
}
