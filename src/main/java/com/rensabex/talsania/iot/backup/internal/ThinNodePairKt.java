package com.rensabex.talsania.iot.backup.internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class ThinNodePairKt {
    /**
     * Matched yields itself paired with its counterpart, and Split yields its left and right
     * parts. Any other case throws NoWhenBranchMatchedException.
     */
    public static final Pair splitNode(UuidCase $this$splitNode) {
        Pair pair;
        if ($this$splitNode instanceof UuidCase.Matched) {
            pair = new Pair($this$splitNode, ((UuidCase.Matched) $this$splitNode).getCounterpart());
        } else {
            if (!($this$splitNode instanceof UuidCase.Split)) {
                throw new NoWhenBranchMatchedException();
            }
            UuidCase.Companion companion = UuidCase.Companion;
            pair = new Pair(companion.left($this$splitNode), companion.right($this$splitNode));
        }
        return pair;
    }
}
