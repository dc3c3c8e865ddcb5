/*
 * Exposes two fixed Version values, 1.2.15 and 2.0.0, built once through Version.FACTORY.
 */
package app.util2;

import com.rensabex.talsania.core.Version;

public final class VersionConstants {
  public static final VersionConstants INSTANCE = new VersionConstants();
  /**
   * Only version2_0_0 is also public static; version1_2_15 is reachable only through its getter.
   */
  private static final Version version1_2_15 = Version.FACTORY.of(1, 2, 15);
  public static final Version version2_0_0 = Version.FACTORY.of(2, 0, 0);

  private VersionConstants() {
  }

  public final Version getVersion1_2_15() {
    return version1_2_15;
  }

  public final Version getVersion2_0_0() {
    return version2_0_0;
  }
}
