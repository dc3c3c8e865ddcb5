package model;

public interface Sentinel {
  /**
   * Private constructor keeps INSTANCE unique, so identity comparison is enough.
   */
  final class InitialSentinel implements Sentinel {
    public static final Sentinel.InitialSentinel INSTANCE = new Sentinel.InitialSentinel();

    private InitialSentinel() {}
  }
}
