package model;

/**
 * Singleton Sentinel marker; the private constructor keeps INSTANCE as the only instance.
 */
public final class IdleSentinel implements Sentinel {
  public static final IdleSentinel INSTANCE = new IdleSentinel();

  private IdleSentinel() {}
}
