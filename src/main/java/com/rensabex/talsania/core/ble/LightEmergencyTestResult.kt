/*
 * Lists the emergency-test outcomes with their codes and sorts them into sets of successful,
 * undetermined and failed results.
 */
package com.rensabex.talsania.core.ble

enum class LightEmergencyTestResult(
    val code: Int,
) {
    NO_FAILURE(0),
    CIRCUIT_FAILURE(1),
    BATTERY_FAILURE(2),
    BATTERY_DURATION_FAILURE(3),
    EMERGENCY_LAMP_FAILURE(4),
    INHIBIT_MODE(5),
    EXTENDED_EMERGENCY_MODE(6),
    TEST_INTERRUPTED(7),
    OTHER_TEST_IN_PROGRESS(8),
    DRIVER_NOT_AVAILABLE(9),
    MULTIPLE_DRIVERS_DETECTED(10),

    /**
     * Negative codes mark states that have no reported result, outside the result codes 0 to 10.
     */
    UNKNOWN(-1),
    TEST_IN_PROGRESS(-2),
    FAILED_TO_FETCH(-3),
    PENDING(-4),
    ;

    companion object {
        private val successfulTests = setOf(
            NO_FAILURE
        )

        private val undeterminedTestResults = setOf(
            TEST_IN_PROGRESS,
            FAILED_TO_FETCH,
            PENDING
        )

        /**
         * Holds every entry left over, so UNKNOWN counts as failed alongside codes 1 to 10.
         */
        private val failedTestResults = LightEmergencyTestResult.entries.toSet() -
                (successfulTests + undeterminedTestResults)

        /**
         * Includes NO_FAILURE and UNKNOWN; only the three undetermined states are left out.
         */
        val completedTestResults = LightEmergencyTestResult.entries.toSet() -
                undeterminedTestResults
    }
}
