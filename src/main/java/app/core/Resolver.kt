package app.core

/**
 * Resolves by numeric id; the energy history hands a report id to its CSV serializer, which writes
 * the report's rows under serialize.
 */
interface Resolver {
    suspend fun serialize(groupId: Long): String

    suspend fun resolve(id: Long): String = serialize(id)
}
