package repository

interface IntervalEnergyReadingsSource {
    /**
     * hoursBack defaults to 0 when the caller leaves it out.
     */
    suspend fun getLastIntervalEnergyReadings(group: Long, hoursBack: Int = 0): EnergyReportIntervalReadings?
}
