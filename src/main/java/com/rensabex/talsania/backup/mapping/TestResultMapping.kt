/*
 * Gathers a light's emergency function and duration test results into two string lists for backup.
 * fromLists encodes the parsed results of each type and appends the raw strings passed in. Each
 * list is kept only when the emergency test results scheme names its key. fromMap reads both lists
 * back, and toPairs writes the lists that are not null.
 */
package com.rensabex.talsania.backup.mapping

import app.config.model.DeviceTypeSchemes2
import app.model3.EmergencyTestResult
import app.model3.EmergencyTestType2
import app.model3.Property

internal class TestResultMapping(
    val functionTests: List<String>?,
    val durationTests: List<String>?
) {

    companion object {
        val functionTestFactory = StringArrayFactory("FunctiontestArray")
        val durationTestFactory = StringArrayFactory("DurationtestArray")

        /**
         * The mapping of a light's test results, with the raw data of those that could not be parsed
         * added as they were read.
         */
        fun create(
            results: List<EmergencyTestResult>?,
            failedFunctionTests: List<EmergencyTestWithFailedValue>,
            failedDurationTests: List<EmergencyTestWithFailedValue>,
            schemes: DeviceTypeSchemes2
        ) = fromLists(results, failedFunctionTests, failedDurationTests, schemes)

        fun fromLists(
            results: List<EmergencyTestResult>?,
            manualFunctionTests: List<String>?,
            manualDurationTests: List<String>?,
            schemes: DeviceTypeSchemes2
        ): TestResultMapping {
            // A null results list counts as empty. Results that encodeResult turns into null are
            // dropped. The encoded strings come before the manual ones: two function results, one
            // of which encodes to null, plus one manual string give two entries, encoded first.
            val functionTests = results?.filter {
                it.type == EmergencyTestType2.EmergencyFunction
            }?.mapNotNull {
                LightEmergencyTestParser.encodeResult(it)
            }.orEmpty() + manualFunctionTests.orEmpty()

            val durationTests = results?.filter {
                it.type == EmergencyTestType2.EmergencyDuration
            }?.mapNotNull {
                LightEmergencyTestParser.encodeResult(it)
            }.orEmpty() + manualDurationTests.orEmpty()

            // Each list is only kept when the emergency test scheme knows its key
            return TestResultMapping(
                functionTests = functionTests.takeIf {
                    // The scheme is looked up separately for each list. When its key is missing
                    // the list becomes null, and toPairs then emits null for it.
                    findEmergencyTestResultsScheme(
                        schemes
                    ).schemeNames.contains(functionTestFactory.key)
                }?.toList(),

                durationTests = durationTests.takeIf {
                    findEmergencyTestResultsScheme(
                        schemes
                    ).schemeNames.contains(durationTestFactory.key)
                }?.toList()
            )
        }

        /**
         * Missing lists become empty rather than null. A mapping read this way therefore makes
         * toPairs emit both keys, whereas one from fromLists may leave either out.
         */
        fun fromMap(map: Map<String, Any?>) =
            TestResultMapping(
                functionTests = functionTestFactory.extractList(map).orEmpty(),
                durationTests = durationTestFactory.extractList(map).orEmpty()
            )
    }

    /**
     * A null list yields a null element. If both are null, the set holds a single null.
     */
    fun toPairs(): Set<Property?> {
        return setOf(
            functionTests?.let { functionTestFactory.create(it) },
            durationTests?.let { durationTestFactory.create(it) }
        )
    }
}
