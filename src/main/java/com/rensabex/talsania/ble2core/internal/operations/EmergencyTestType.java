/*
 * Gives each emergency test kind three string parameters, for starting a test, querying its result
 * and clearing results, with the clear value read through getClearTestResultsParam.
 */
package com.rensabex.talsania.ble2core.internal.operations;

public enum EmergencyTestType {
    FUNCTION("0", "7", "7"),
    /**
     * For each kind the query and clear values are the same string.
     */
    DURATION("1", "8", "8");

    private final String startTestParam;
    private final String queryTestResultParam;
    private final String clearTestResultsParam;

    EmergencyTestType(String startTestParam, String queryTestResultParam, String clearTestResultsParam) {
        this.startTestParam = startTestParam;
        this.queryTestResultParam = queryTestResultParam;
        this.clearTestResultsParam = clearTestResultsParam;
    }

    public final String getClearTestResultsParam() {
        return clearTestResultsParam;
    }
}
