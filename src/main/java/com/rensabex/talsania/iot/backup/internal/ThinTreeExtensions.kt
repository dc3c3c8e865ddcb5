@file:JvmName("ThinTreeExtensions")

package com.rensabex.talsania.iot.backup.internal

import app.cloud.CloudProject
import app.model3.Place
import app.model3.Project

/*
 * ThinTreeKt's statics in the extension form Kotlin callers use.
 */

fun CloudProject.toProjectNode(definition: Place.Project, id: String?): IotNode.IotNamedNode =
    ThinTreeKt.toProjectNode(this, definition, id)

fun Project.toProjectGroupNode(definition: Place.Project, id: String?): IotNode.IotSceneNode =
    ThinTreeKt.toProjectGroupNode(this, definition, id)
