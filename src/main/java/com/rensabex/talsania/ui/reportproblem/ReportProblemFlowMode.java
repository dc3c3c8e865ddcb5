package com.rensabex.talsania.ui.reportproblem;

/**
 * Reordering these constants changes their ordinals and the order of the entries list.
 */
public enum ReportProblemFlowMode {
    REPORT_PROBLEM,
    CUSTOMER_SUPPORT;

    private static final /* synthetic */ ri.a_2 $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
