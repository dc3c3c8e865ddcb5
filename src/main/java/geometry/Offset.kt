/*
 * Wraps a packed Long and exposes it as an OffsetValue.
 */
package geometry

class Offset(
    val packedValue: Long
) : OffsetValue
