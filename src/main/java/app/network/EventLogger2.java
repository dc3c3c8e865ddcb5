package app.network;

public interface EventLogger2 {
  void logEvent(String tag, String message);
  
  void logDebug(String tag, String message);
  
  /**
   * Warnings and errors take an extra detail argument; the other levels do not.
   */
  void logWarning(String tag, String message, String detail);
  
  void logInfo(String tag, String message);
  
  void logError(String tag, String message, String detail);
}
