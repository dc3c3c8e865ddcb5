@file:JvmName("ContainerDefinitions")

package app.model3

/** A cloud container of a project, by its id and its kind (the online backup's admin users: "admin-services"). */
fun CloudRequests(id: String, kind: String): ContainerDefinition = ContainerDefinition(id, kind)
