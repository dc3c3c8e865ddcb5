/*
 * Holds the outcome of parsing emergency test payloads: the results that parsed and, for each test
 * kind, the raw payload strings that did not. LightEmergencyTestParser.parseResults builds it, and
 * equals, hashCode and toString all cover the three lists, giving it value semantics.
 */
package com.rensabex.talsania.backup.mapping;

import java.util.List;

import app.model3.EmergencyTestResult;
import kotlin.jvm.internal.Intrinsics;

public final class CloudTestResultData {

    /**
     * Parsed results; parseResults places function test results before duration test results.
     */
    private final List<EmergencyTestResult> testResults;
    /**
     * Function test payload strings exactly as received, one for each payload whose parse threw.
     */
    private final List<String> failedToParseFunctionTestsRawData;
    private final List<String> failedToParseDurationTestsRawData;

    /**
     * Lists are stored by reference, and a null for any of them fails the not-null checks with an
     * exception.
     */
    public CloudTestResultData(List<EmergencyTestResult> testResults,
            List<String> failedToParseFunctionTestsRawData, List<String> failedToParseDurationTestsRawData) {
        Intrinsics.checkNotNullParameter(testResults, "testResults");
        Intrinsics.checkNotNullParameter(failedToParseFunctionTestsRawData, "failedToParseFunctionTestsRawData");
        Intrinsics.checkNotNullParameter(failedToParseDurationTestsRawData, "failedToParseDurationTestsRawData");

        this.testResults = testResults;
        this.failedToParseFunctionTestsRawData = failedToParseFunctionTestsRawData;
        this.failedToParseDurationTestsRawData = failedToParseDurationTestsRawData;
    }

    public final List<String> getFailedToParseDurationTestsRawData() {
        return this.failedToParseDurationTestsRawData;
    }

    public final List<String> getFailedToParseFunctionTestsRawData() {
        return this.failedToParseFunctionTestsRawData;
    }

    public final List<EmergencyTestResult> getTestResults() {
        return this.testResults;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudTestResultData)) {
            return false;
        }
        CloudTestResultData cloudTestResultData = (CloudTestResultData) other;
        // Lists compare element by element in order, so the same results in another order make the
        // objects unequal.
        if (!Intrinsics.areEqual(this.testResults, cloudTestResultData.testResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failedToParseFunctionTestsRawData,
                cloudTestResultData.failedToParseFunctionTestsRawData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failedToParseDurationTestsRawData,
                cloudTestResultData.failedToParseDurationTestsRawData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three list hashes with the usual factor 31, covering the same fields equals
        // compares.
        return (((this.testResults.hashCode() * 31) + this.failedToParseFunctionTestsRawData.hashCode()) * 31) + this.failedToParseDurationTestsRawData.hashCode();
    }

    @Override
    public String toString() {
        List testResults = this.testResults;
        List functionTests = this.failedToParseFunctionTestsRawData;
        List durationTests = this.failedToParseDurationTestsRawData;
        return "CloudTestResultData(testResults=" + testResults + ", failedToParseFunctionTestsRawData=" + functionTests + ", failedToParseDurationTestsRawData=" + durationTests + ")";
    }
}
