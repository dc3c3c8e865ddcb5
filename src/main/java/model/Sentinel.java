package model;

public interface Sentinel {
  /**
   * The sentinel a check ends with when it found nothing.
   */
  Sentinel SentinelInstance = InitialSentinel.INSTANCE;

  /**
   * Private constructor keeps INSTANCE unique, so identity comparison is enough.
   */
  final class InitialSentinel implements Sentinel {
    public static final Sentinel.InitialSentinel INSTANCE = new Sentinel.InitialSentinel();

    private InitialSentinel() {}
  }
}
