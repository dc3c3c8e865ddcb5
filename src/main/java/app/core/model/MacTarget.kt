/*
 * Primary or secondary MAC target; plain classes, so instances compare by identity.
 */
package app.core.model

import app.model3.ByteString

public sealed class MacTarget {
  public class PrimaryMacTarget(
    public val macAddress: ByteString
  ) : MacTarget()

  public class SecondaryMacTarget(
    public val macAddress: ByteString
  ) : MacTarget()
}
