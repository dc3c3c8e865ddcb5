/*
 * Pairs each backed-up element with its Place definition, with one subclass for each kind of
 * element. Each of the four Place kinds (Project, SolnoTix2, Group2, Zone2) is used by exactly two
 * subclasses. One of each pair wraps a core or cloud object, and the other wraps mapping metadata
 * or the remote model.
 */
package com.rensabex.talsania.iot.backup.internal

import app.cloud.CloudProject
import com.rensabex.talsania.backup.mapping.SolnoTixMetadataArgs
import com.rensabex.talsania.backup.mapping.GroupMetadataArgs
import com.rensabex.talsania.backup.mapping.ZoneMetadataArgs
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Zone
import app.model3.Place
import app.model3.Project as RemoteProject

/**
 * A node paired with its [Place] definition
 */
sealed class IotNode {
    /**
     * Each subclass overrides this with a narrower Place subtype, so code holding a concrete node
     * gets the specific definition without a cast.
     */
    abstract val definition: Place

    /**
     * Wraps a cloud project. The name is a separate constructor argument and is not derived from
     * the node or the definition.
     */
    class IotNamedNode(
        val node: CloudProject,
        override val definition: Place.Project,
        val name: String?
    ) : IotNode() {
        /** The definition as the upload's node removal (CleanupKt) reads it. */
        val project: Place.Project get() = definition
    }

    class IotDaylightNode(
        val node: SolnoTix,
        override val definition: Place.SolnoTix2
    ) : IotNode()

    /**
     * Same definition kind as IotDaylightNode, but carrying mapping metadata instead of a
     * SolnoTix.
     */
    internal class IotMappedNode(
        val node: SolnoTixMetadataArgs,
        override val definition: Place.SolnoTix2
    ) : IotNode()

    class IotGroupNode(
        val node: Group,
        override val definition: Place.Group2
    ) : IotNode()

    class IotDeviceNode(
        val node: GroupMetadataArgs,
        override val definition: Place.Group2
    ) : IotNode()

    /**
     * Uses the same Project definition kind as IotNamedNode but holds the remote model's project
     * instead of the cloud one.
     */
    class IotSceneNode(
        val node: RemoteProject,
        override val definition: Place.Project,
        val name: String?
    ) : IotNode()

    class IotZoneNode(
        val node: Zone,
        override val definition: Place.Zone2
    ) : IotNode()

    class IotLightNode(
        val node: ZoneMetadataArgs,
        override val definition: Place.Zone2
    ) : IotNode()
}
