package model;

/**
 * Singleton Sentinel marker; the private constructor keeps INSTANCE as the only instance.
 */
public final class DoneSentinel implements Sentinel {
  public static final DoneSentinel INSTANCE = new DoneSentinel();

  private DoneSentinel() {}
}
