/*
 * Reads the next JSON value as a string, or logs and returns null when the reader throws an
 * IOException.
 */
package app.extensions;

import app.logging.LoggingExtensionsKt;

import com.squareup.moshi.JsonReader;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class JsonReaderExtensions {
    public static final String readStringOrNull(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        try {
            return reader.nextString();
        } catch (IOException e) {
            String localizedMessage = e.getLocalizedMessage();
            // A null exception message is logged as an empty string.
            String message = localizedMessage == null ? "" : localizedMessage;
            LoggingExtensionsKt.logErrorWithThrowable(reader, e, message);
            return null;
        }
    }
}
