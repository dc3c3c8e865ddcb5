/*
 * Three fixed scan intervals, each giving its length in milliseconds as a Short.
 */
package app.core.model

public sealed class ScanInterval(
  public val millis: Short
) {
  public companion object

  object Millis1000 : ScanInterval(1000)

  object Millis4000 : ScanInterval(4000)

  object Millis2000 : ScanInterval(2000)
}
