/*
 * Immutable pair of a report body text and the log file that goes with it. Equality, hash and
 * string form all use both fields, so two outputs are equal only when their body strings and their
 * File objects both compare equal.
 */
package app.report;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAProblemOutput {
    private final String body;
    private final File logsFile;

    public ReportAProblemOutput(String body, File logsFile) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(logsFile, "logsFile");
        this.body = body;
        this.logsFile = logsFile;
    }

    public final String getBody() {
        return this.body;
    }

    public final File getLogsFile() {
        return this.logsFile;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportAProblemOutput)) {
            return false;
        }
        ReportAProblemOutput reportAProblemOutput = (ReportAProblemOutput) obj;
        if (!Intrinsics.areEqual(this.body, reportAProblemOutput.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logsFile, reportAProblemOutput.logsFile)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash follows the usual 31-multiplier scheme over body and then logsFile, matching the
        // fields that equals compares.
        return (this.body.hashCode() * 31) + this.logsFile.hashCode();
    }

    @Override
    public String toString() {
        return "ReportAProblemOutput(body=" + this.body + ", logsFile=" + this.logsFile + ")";
    }
}
