package model;

/**
 * Singleton Sentinel marker; the private constructor keeps INSTANCE as the only instance.
 */
public final class LoadedSentinel implements Sentinel {
  public static final LoadedSentinel INSTANCE = new LoadedSentinel();

  private LoadedSentinel() {}
}
