/*
 * A closed set of text-motion settings, each a Kind plus an animated flag; the private constructor
 * limits instances to the two companion values.
 */
package ui.motion

public class TextMotion private constructor(
  public val value: Kind,
  public val animated: Boolean,
) {
  public companion object {
    public val Static: TextMotion = TextMotion(Kind.Static, false)

    private val Animated: TextMotion = TextMotion(Kind.Animated, true)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextMotion) return false
    if (value != other.value) return false
    return animated == other.animated
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    result = 31 * result + animated.hashCode()
    return result
  }

  /**
   * when compares with equals, so a value matches Static or Animated by its Kind and flag.
   */
  override fun toString(): String = when (this) {
    Static -> "TextMotion.Static"
    Animated -> "TextMotion.Animated"
    else -> "Invalid"
  }

  /**
   * Kind compares by its wrapped Int, and its private constructor leaves only the three companion
   * values.
   */
  @JvmInline
  public value class Kind private constructor(
    private val value: Int,
  ) {
    public companion object {
      public val Animated: Kind = Kind(1)

      public val Static: Kind = Kind(2)

      public val None: Kind = Kind(3)
    }
  }
}
