/*
 * Merges each node definition from two providers through abstract hooks that subclasses supply.
 * Every operation runs the local call and then the remote call one after the other inside one
 * cancelable call. Both calls are tracked in the same bag, so cancelling the outer call reaches
 * whichever one is running. The results are split into matching pairs, and each pair goes to the
 * hook for its place type.
 */
package com.rensabex.talsania.iot.backup.export

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.cancelableCall
import com.rensabex.talsania.core.trackCall
import app.model3.Place
import app.model3.ResourceId

/**
 * Combines the definitions of a local and a remote provider; subclasses decide how each pair is merged.
 */
abstract class MergeNodeDefinitionProvider(
    private val localProvider: NodeDefinitionProvider,
    private val remoteProvider: NodeDefinitionProvider
) : NodeDefinitionProvider {

    override fun project(): Call<Place.Project?> = cancelableCall { bag ->
        val local = localProvider.project().trackCall(bag).execute()
        val remote = remoteProvider.project().trackCall(bag).execute()

        // The project result is returned as the hook gives it, so here it may be null.
        mergeCommon(local, remote)
    }

    override fun zone(id: ResourceId): Call<NodeDefinitionProvider.ZoneNodeDefinition> = cancelableCall { bag ->
        val (localProject, localGroup, localZone) = localProvider.zone(id).trackCall(bag).execute()
        val (serverProject, serverGroup, serverZone) = remoteProvider.zone(id).trackCall(bag).execute()

        // Project and group must merge to non-null values or the `!!` throws, while the merged
        // zone may be null.
        NodeDefinitionProvider.ZoneNodeDefinition(
            mergeCommon(localProject, serverProject)!!,
            mergeGroup(localGroup, serverGroup)!!,
            mergeZone(localZone, serverZone)
        )
    }

    override fun solnoTix(id: ResourceId): Call<NodeDefinitionProvider.SolnoTixNodeDefinition> = cancelableCall { bag ->
        val (localProject, localParent, localSolnoTix) = localProvider.solnoTix(id).trackCall(bag).execute()
        val (serverProject, serverParent, serverSolnoTix) = remoteProvider.solnoTix(id).trackCall(bag).execute()

        val mergedProject = mergeCommon(localProject, serverProject)!!
        // A parent is merged only when both sides report the same type. For example, a local group
        // paired with a remote zone falls through to the error branch and fails the call.
        val parent = when {
            localParent is Place.Group2 && serverParent is Place.Group2 ->
                mergeGroup(localParent, serverParent)!!
            localParent is Place.Zone2 && serverParent is Place.Zone2 ->
                mergeZone(localParent, serverParent)!!
            else -> error("Daylight area can only be a child of a group or a zone")
        }

        // The parent here is the one already forced non-null above, and only the merged daylight
        // area may be null.
        NodeDefinitionProvider.SolnoTixNodeDefinition(
            mergedProject,
            parent,
            mergeSolnoTix(localSolnoTix, serverSolnoTix)
        )
    }

    override fun group(id: ResourceId): Call<NodeDefinitionProvider.GroupNodeDefinition> = cancelableCall { bag ->
        val (localProject, localGroup) = localProvider.group(id).trackCall(bag).execute()
        val (serverProject, serverGroup) = remoteProvider.group(id).trackCall(bag).execute()

        // Unlike zone and solnoTix, the merged group is passed on even when it is null, and only
        // the project is forced.
        NodeDefinitionProvider.GroupNodeDefinition(
            mergeCommon(localProject, serverProject)!!,
            mergeGroup(localGroup, serverGroup)
        )
    }

    /**
     * Each hook receives nullable values from both sides, so an implementation has to handle one
     * or both being absent.
     */
    abstract fun mergeCommon(local: Place.Project?, remote: Place.Project?): Place.Project?

    abstract fun mergeZone(local: Place.Zone2?, remote: Place.Zone2?): Place.Zone2?

    abstract fun mergeGroup(local: Place.Group2?, remote: Place.Group2?): Place.Group2?

    abstract fun mergeSolnoTix(
        local: Place.SolnoTix2?,
        remote: Place.SolnoTix2?
    ): Place.SolnoTix2?
}
