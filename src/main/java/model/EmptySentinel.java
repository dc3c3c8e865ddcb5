package model;

/**
 * Singleton Sentinel marker; the private constructor keeps INSTANCE as the only instance.
 */
public final class EmptySentinel implements Sentinel {
  public static final EmptySentinel INSTANCE = new EmptySentinel();

  private EmptySentinel() {}
}
