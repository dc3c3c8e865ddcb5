@file:JvmName("ResourceIdCalls")

package app.model3

/** [asLocalIdOrNull] with the id as argument. */
fun asLocalIdOrNull(id: ResourceId): ResourceId.LocalId? = id.asLocalIdOrNull()
