/*
 * Pairs a LightData with each test kind's raw entries that failed to parse; both lists default to
 * null.
 */
package com.rensabex.talsania.backup.mapping

data class LightDataWithFailedToParseRawTestData(
    val lightData: LightData,
    val failedToParseFunctionTestsRawData: List<EmergencyTestWithFailedValue>? = null,
    val failedToParseDurationTestsRawData: List<EmergencyTestWithFailedValue>? = null,
)
