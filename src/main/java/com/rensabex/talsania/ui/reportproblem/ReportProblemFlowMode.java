/*
 * The two modes of the report-problem flow: reporting a problem or customer support.
 */
package com.rensabex.talsania.ui.reportproblem;

import kotlin.enums.EnumEntries;

public enum ReportProblemFlowMode {
    REPORT_PROBLEM,
    CUSTOMER_SUPPORT;

    private static final /* synthetic */ EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
