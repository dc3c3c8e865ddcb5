/*
 * Hands out copies of a shared timestamp format, because SimpleDateFormat is not thread-safe; each
 * caller gets its own clone, and Locale.ROOT keeps the output independent of locale.
 */
package app.repository;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

        private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",Locale.ROOT);
        public static SimpleDateFormat getTimestampFormat() {
            return (SimpleDateFormat) timestampFormat.clone();
        }
}
