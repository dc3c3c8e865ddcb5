@file:JvmName("LocalPipeCalls")

package com.rensabex.talsania.backup.ext

import app.model3.ApiServices
import app.model3.Project
import app.model3.ResourceId

// The store's project and group lookups in the form the local export calls them, with the store
// as the first argument.

fun findProject(localPipe: ApiServices, id: ResourceId) = localPipe.findProject(id)

/** The project of [id], which must be stored. */
fun findById(localPipe: ApiServices, id: ResourceId): Project =
    requireNotNull(localPipe.findById(id)) { "No project $id" }

fun listByProject(localPipe: ApiServices, id: ResourceId.LocalId) = localPipe.listByProject(id)
