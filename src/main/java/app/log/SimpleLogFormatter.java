/*
 * Formats a log line as the current timestamp, the tag, the message and any stack trace, joined by
 * single spaces. The priority argument is not used.
 */
package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleLogFormatter implements LogFormatter {
    @Override
    public String format(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        String errorString;
        if (throwable != null) {
            StringWriter stackTraceStringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTraceStringWriter));
            // The line separator puts the trace on its own line instead of running it on after the
            // message.
            errorString = System.lineSeparator() + stackTraceStringWriter;
        } else {
            errorString = "";
        }
        // listOfNotNull drops a null tag, so no extra space appears for it, but an empty
        // errorString is kept and leaves a trailing space: tag "Net", message "ok" and no
        // throwable give "<time> Net ok ". The limit of -1 disables truncation.
        return CollectionsKt.joinToString((Iterable) CollectionsKt.listOfNotNull(new String[]{DateFormats.getDateFormat().format(new Date()), tag, message, errorString}), " ", "", "", -1, "...", null);
    }
}
