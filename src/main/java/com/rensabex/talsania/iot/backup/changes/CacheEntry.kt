package com.rensabex.talsania.iot.backup.changes

import app.model3.ResourceId
import com.rensabex.talsania.iot.backup.internal.IotNode

/**
 * What the change cache holds for a tracked remote project: a change not yet loaded from the
 * cloud, or the project's loaded scene node.
 */
sealed class CacheEntry {
    class Missing(val id: ResourceId.RemoteId) : CacheEntry()

    class Cached(val node: IotNode.IotSceneNode) : CacheEntry()
}
