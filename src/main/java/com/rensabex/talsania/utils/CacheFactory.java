/*
 * Builds Cached values by layering wrappers around a Cached.Default that runs the block.
 * OnlySuccess wraps it when requested, and RefreshAware is always the outermost layer. The
 * $default variants fill in omitted arguments from a bit mask before delegating.
 */
package com.rensabex.talsania.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CacheFactory {
    /**
     * Example: a non-null refreshable with refreshOnlyOnSuccess true yields
     * RefreshAware(refreshable, OnlySuccess(Default(block))); a null refreshable with false yields
     * a bare Default.
     */
    public static final Cached create(ObservableNode refreshable, boolean refreshOnlyOnSuccess, Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Cached cached = new Cached.Default(block);
        if (refreshOnlyOnSuccess) {
            cached = new Cached.OnlySuccess(cached);
        }
        if (refreshable != null) {
            cached = new Cached.RefreshAware(refreshable, cached);
        }
        return cached;
    }

    /**
     * Mask bit 1 drops refreshable to null and bit 2 forces refreshOnlyOnSuccess to true; mask 3
     * gives create(null, true, block). The handler is ignored.
     */
    public static Cached create$default(ObservableNode observableNode, boolean refreshOnlyOnSuccess, Function1 block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            observableNode = null;
        }
        if ((mask & 2) != 0) {
            refreshOnlyOnSuccess = true;
        }
        return create(observableNode, refreshOnlyOnSuccess, block);
    }

    /**
     * Same layering as create, but the refreshable is required, so the RefreshAware layer is
     * always present.
     */
    public static final Cached createRefreshAware(ObservableNode refreshable, boolean refreshOnlyOnSuccess, Function1 block) {
        Intrinsics.checkNotNullParameter(refreshable, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        Cached cached = new Cached.Default(block);
        if (refreshOnlyOnSuccess) {
            cached = new Cached.OnlySuccess(cached);
        }
        return new Cached.RefreshAware(refreshable, cached);
    }

    public static Cached createRefreshAware$default(ObservableNode observableNode, boolean refreshOnlyOnSuccess, Function1 block, int mask, Object handler) {
        // Here bit 1 stands for refreshOnlyOnSuccess, because the refreshable has no default.
        if ((mask & 1) != 0) {
            refreshOnlyOnSuccess = true;
        }
        return createRefreshAware(observableNode, refreshOnlyOnSuccess, block);
    }
}
