/*
 * Wraps a suspend block in Cached.Default, then in Cached.OnlySuccess if refreshOnlyOnSuccess
 * holds, then in Cached.RefreshAware if a node is given. Both other functions call create with a
 * node.
 */
@file:JvmName("CacheFactory")

package com.rensabex.talsania.utils

fun <T> create(
    refreshable: ObservableNode? = null,
    refreshOnlyOnSuccess: Boolean = true,
    block: suspend () -> T,
): Cached<T> {
    var cached: Cached<T> = Cached.Default(block)
    if (refreshOnlyOnSuccess) {
        cached = Cached.OnlySuccess(cached)
    }
    // RefreshAware is applied last, so it is the outermost layer when both wrappers apply.
    if (refreshable != null) {
        cached = Cached.RefreshAware(refreshable, cached)
    }
    return cached
}

fun <T> ObservableNode.createRefreshAware(
    refreshOnlyOnSuccess: Boolean = true,
    block: suspend () -> T,
): Cached<T> = create(this, refreshOnlyOnSuccess, block)

/**
 * The same, with the node passed as an argument (the refresh view model's form).
 */
fun <T> createRefreshAware(refreshable: ObservableNode, block: suspend () -> T): Cached<T> =
    create(refreshable, true, block)
