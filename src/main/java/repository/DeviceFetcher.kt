package repository

interface DeviceFetcher {
    suspend fun fetchDevices(id: Long): Boolean
}
