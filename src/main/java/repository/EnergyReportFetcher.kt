package repository

import model.DevicesEnergyReport

interface EnergyReportFetcher {
    suspend fun fetchReport(entityId: Long): DevicesEnergyReport?
}
