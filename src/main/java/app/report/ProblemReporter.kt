package app.report

interface ProblemReporter {
    /**
     * Packs the logs with the given description and returns the report body and the packed file.
     */
    suspend fun sendReport(body: String): ReportAProblemOutput
}
