/*
 * Combines a local and a remote NodeDefinitionProvider. Each definition comes from the local side
 * but carries the remote eTag. project, zone and group each execute the local call and then the
 * remote call, both tracked in the cancelableCall bag. They then merge the matching parts
 * pairwise. Factory builds both providers from the same NodeTree.
 */
package com.rensabex.talsania.iot.backup.export

import com.rensabex.talsania.core.trackCall
import com.rensabex.talsania.core.cancelableCall
import app.model3.NodeDefinition
import com.rensabex.talsania.core.data.NodeId
import app.model3.NodeTree

class TrustRemoteETagNodeDefinitionProvider(
    private val localProvider: NodeDefinitionProvider,
    private val remoteProvider: NodeDefinitionProvider
) : NodeDefinitionProvider {

    // Keeps the local definition with the remote eTag; falls back to the remote definition
    private fun merge(local: NodeDefinition?, remote: NodeDefinition?) = when {
        // Example: a local eTag "a" and a remote eTag "b" give the local definition with eTag "b".
        local != null && remote != null -> local.copy(eTag = remote.eTag)
        // Reached only when local is null, so the remote definition is returned.
        remote != null -> remote.takeIf { local == null }
        else -> local
    }

    override fun project() = cancelableCall { bag ->
        merge(
            localProvider.project().apply { trackCall(bag) }.execute(),
            remoteProvider.project().apply { trackCall(bag) }.execute()
        )
    }

    override fun zone(id: NodeId) = cancelableCall { bag ->
        val (localZone, localSchedule, localGroup) =
            localProvider.zone(id).apply { trackCall(bag) }.execute()
        val (remoteZone, remoteSchedule, remoteGroup) =
            remoteProvider.zone(id).apply { trackCall(bag) }.execute()
        // Zone and schedule must exist on at least one side or !! throws NullPointerException; the
        // group may stay null.
        NodeDefinitionProvider.ZoneDefinition(
            merge(localZone, remoteZone)!!,
            merge(localSchedule, remoteSchedule)!!,
            merge(localGroup, remoteGroup)
        )
    }

    override fun group(id: NodeId) = cancelableCall { bag ->
        val (localGroup, localLight) = localProvider.group(id).apply { trackCall(bag) }.execute()
        val (remoteGroup, remoteLight) = remoteProvider.group(id).apply { trackCall(bag) }.execute()

        // The group must exist on at least one side; the light part may be null.
        NodeDefinitionProvider.GroupDefinition(
            merge(localGroup, remoteGroup)!!,
            merge(localLight, remoteLight)
        )
    }

    class Factory(
        private val localProviderFactory: NodeDefinitionProvider.ProviderFactory,
        private val remoteProviderFactory: NodeDefinitionProvider.ProviderFactory
    ) : NodeDefinitionProvider.ProviderFactory {
        override fun create(tree: NodeTree): NodeDefinitionProvider = TrustRemoteETagNodeDefinitionProvider(
            localProviderFactory.create(tree),
            remoteProviderFactory.create(tree)
        )
    }
}
