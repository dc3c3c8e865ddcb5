/*
 * A logging contract with a NO_OP instance that drops every message and error. HOLDER refers to
 * the single LoggerHolder instance, which has no members of its own.
 */
package app.ble.device;

public interface Logger {
    Logger.LoggerHolder HOLDER = Logger.LoggerHolder.INSTANCE;

    Logger NO_OP = new Logger() {
        public void logMessage(String msg) {
        }

        public void logError(String msg, Throwable error) {
        }
    };

    final class LoggerHolder {
        static final Logger.LoggerHolder INSTANCE = new Logger.LoggerHolder();

        private LoggerHolder() {
            super();
        }
    }

    void logError(String msg, Throwable error);

    void logMessage(String msg);
}
