/*
 * Exposes the static functions of ThinTreeKt and ThinNodePairKt to Kotlin callers, mostly as
 * extensions, and each call is forwarded unchanged. The JvmName makes Java callers see these
 * functions on ThinTreeExtensions. The to...Node builders pair cloud metadata with a definition to
 * make a specific IotNode subtype, and the NodeTree functions produce the matching definitions.
 */
@file:JvmName("ThinTreeExtensions")

package com.rensabex.talsania.iot.backup.internal

import app.cloud.CloudProject
import app.model3.Place
import app.model3.NodeTree
import app.model3.Project
import com.rensabex.talsania.backup.mapping.GroupMetadataArgs
import com.rensabex.talsania.backup.mapping.SolnoTixMetadataArgs
import com.rensabex.talsania.backup.mapping.ZoneMetadataArgs

/*
 * ThinTreeKt's statics in the extension form Kotlin callers use.
 */

fun CloudProject.toProjectNode(definition: Place.Project, projectName: String?): IotNode.IotNamedNode =
    ThinTreeKt.toProjectNode(this, definition, projectName)

fun Project.toProjectGroupNode(definition: Place.Project, id: String?): IotNode.IotSceneNode =
    ThinTreeKt.toProjectGroupNode(this, definition, id)

fun toGroupNode(metadata: GroupMetadataArgs, definition: Place.Group2): IotNode.IotDeviceNode =
    ThinTreeKt.toGroupNode(metadata, definition)

fun toZoneNode(metadata: ZoneMetadataArgs, definition: Place.Zone2): IotNode.IotLightNode =
    ThinTreeKt.toZoneNode(metadata, definition)

internal fun toSolnoTixNode(metadata: SolnoTixMetadataArgs, definition: Place.SolnoTix2): IotNode.IotMappedNode =
    ThinTreeKt.toSolnoTixNode(metadata, definition)

fun NodeTree.toProjectDefinition(): Place.Project = ThinTreeKt.toProjectDefinition(this)

fun NodeTree.toGroupDefinition(): Place.Group2 = ThinTreeKt.toGroupDefinition(this)

fun NodeTree.toZoneDefinition(): Place.Zone2 = ThinTreeKt.toZoneDefinition(this)

fun NodeTree.toSolnoTixDefinition(): Place.SolnoTix2 = ThinTreeKt.toSolnoTixDefinition(this)

/** The node id a definition stands for, which keys the downloaded device lists. */
fun Place.guid(): String = key

/**
 * Generic type arguments are erased at runtime, so this cast checks nothing about the elements; a
 * pair holding other types fails only where an element is used as UuidText.
 */
@Suppress("UNCHECKED_CAST")
internal fun UuidCase.splitNode(): Pair<UuidCase.UuidText, UuidCase.UuidText> =
    ThinNodePairKt.splitNode(this) as Pair<UuidCase.UuidText, UuidCase.UuidText>
