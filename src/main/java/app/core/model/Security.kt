/*
 * Either Unsecured, or Secure with a SecurityMode defaulting to DEFAULT.
 */
package app.core.model

import com.rensabex.talsania.core.ble.SecurityMode

public sealed interface Security {
  public object Unsecured : Security

  public data class Secure(
    public val securityMode: SecurityMode = SecurityMode.DEFAULT
  ) : Security
}
