/*
 * An immutable value holding the report-problem form. It records whether the ticket number input
 * shows, whether submit is enabled, and three non-null text fields. Each change builds a new
 * instance through copy. equals and hashCode cover all five fields, so states with identical
 * values are interchangeable.
 */
package app.reportproblem;

import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemState {
    private final boolean shouldShowTicketNumberInput;
    private final boolean isSubmitEnabled;
    private final String description;
    private final String ticketNumber;
    private final String contactEmail;

    /**
     * A null string throws at once; empty strings are accepted.
     */
    public ReportProblemState(boolean shouldShowTicketNumberInput, boolean isSubmitEnabled, String description, String ticketNumber, String contactEmail) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(ticketNumber, "ticketNumber");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        this.shouldShowTicketNumberInput = shouldShowTicketNumberInput;
        this.isSubmitEnabled = isSubmitEnabled;
        this.description = description;
        this.ticketNumber = ticketNumber;
        this.contactEmail = contactEmail;
    }

    // Each set bit in mask keeps the current value of the matching property.
    public static ReportProblemState copy(ReportProblemState state, boolean shouldShowTicketNumberInput, boolean isSubmitEnabled, String description, String ticketNumber, String contactEmail, int mask, Object ignored) {
        // With mask 5 (bits 1 and 4), the current shouldShowTicketNumberInput and description are
        // kept, and the other three values come from the arguments. A mask of 31 returns an equal
        // copy.
        return state.copy((mask & 1) != 0 ? state.shouldShowTicketNumberInput : shouldShowTicketNumberInput, (mask & 2) != 0 ? state.isSubmitEnabled : isSubmitEnabled, (mask & 4) != 0 ? state.description : description, (mask & 8) != 0 ? state.ticketNumber : ticketNumber, (mask & 16) != 0 ? state.contactEmail : contactEmail);
    }

    /**
     * Performs the same null checks as the constructor and builds a fresh state, leaving this one
     * unchanged.
     */
    public final ReportProblemState copy(boolean shouldShowTicketNumberInput, boolean isSubmitEnabled, String description, String ticketNumber, String contactEmail) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(ticketNumber, "ticketNumber");
        Intrinsics.checkNotNullParameter(contactEmail, "contactEmail");
        return new ReportProblemState(shouldShowTicketNumberInput, isSubmitEnabled, description, ticketNumber, contactEmail);
    }

    public final String getContactEmail() {
        return this.contactEmail;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getShouldShowTicketNumberInput() {
        return this.shouldShowTicketNumberInput;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportProblemState)) {
            return false;
        }
        ReportProblemState reportProblemState = (ReportProblemState) other;
        if (this.shouldShowTicketNumberInput != reportProblemState.shouldShowTicketNumberInput) {
            return false;
        }
        if (this.isSubmitEnabled != reportProblemState.isSubmitEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, reportProblemState.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ticketNumber, reportProblemState.ticketNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactEmail, reportProblemState.contactEmail)) {
            return false;
        }
        return true;
    }

    public final String getTicketNumber() {
        return this.ticketNumber;
    }

    public final boolean isSubmitEnabled() {
        return this.isSubmitEnabled;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with a multiplier of 31. It covers the same
        // fields as equals, so equal states hash alike. The strings are never null, so no null
        // check is needed.
        return (((((((Boolean.hashCode(this.shouldShowTicketNumberInput) * 31) + Boolean.hashCode(this.isSubmitEnabled)) * 31) + this.description.hashCode()) * 31) + this.ticketNumber.hashCode()) * 31) + this.contactEmail.hashCode();
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order.
        return "ReportProblemState(shouldShowTicketNumberInput=" + this.shouldShowTicketNumberInput + ", isSubmitEnabled=" + this.isSubmitEnabled + ", description=" + this.description + ", ticketNumber=" + this.ticketNumber + ", contactEmail=" + this.contactEmail + ")";
    }
}
