package repository

interface LightFetcher {
    suspend fun fetchLights(id: Long): Boolean
}
