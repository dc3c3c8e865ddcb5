/*
 * Converts between sp and dp by piecewise-linear interpolation over paired breakpoint tables. toDp
 * and toSp share one interpolate routine with the tables swapped. Because interpolate uses
 * binarySearch, both arrays must be in ascending order.
 */
package fontscale

import kotlin.math.abs
import kotlin.math.sign

/** Converts between SP and DP by interpolating between two paired lookup tables. */
class FontScaleConverter
internal constructor(sp: FloatArray, dp: FloatArray) : SpDpConverter {

    private val fromSpValues: FloatArray
    private val dpToSp: FloatArray

    init {
        // Fails with IllegalArgumentException on mismatched or empty arrays.
        require(sp.size == dp.size && sp.isNotEmpty()) { "Array lengths must match and be nonzero" }
        // The arrays are stored by reference, so later changes by the caller alter the
        // conversions.
        fromSpValues = sp
        dpToSp = dp
    }

    override fun toSp(dp: Float): Float {
        return interpolate(dp, dpToSp, fromSpValues)
    }

    override fun toDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, dpToSp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is FontScaleConverter) {
            return false
        }

        // Equality and hashCode compare array contents rather than identity.
        return fromSpValues.contentEquals(other.fromSpValues) &&
            dpToSp.contentEquals(other.dpToSp)
    }

    override fun hashCode(): Int {
        val result = fromSpValues.contentHashCode()
        return 31 * result + dpToSp.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" +
            fromSpValues.contentToString() +
            ", toDpValues=" +
            dpToSp.contentToString() +
            '}'
    }

    companion object {
        private fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float {
            // Negative input is handled by mirroring. For example, -12 converts as 12, and the
            // result is negated at the end.
            val sign = value.sign
            val valueAbs = abs(value)
            val index = from.binarySearch(valueAbs)
            val result =
                if (index >= 0) {
                    to[index]
                } else {
                    // For example, with from [8, 10, 12], the value 11 gives index -3, so the
                    // insertion point is 2. The floor is 1, so the value lies between 10 and 12.
                    val insertionPoint = -(index + 1)
                    val floor = insertionPoint - 1
                    // Example: with from [8, 10, 12] and to [16, 20, 24], the value 20 gives floor
                    // 2, so the result is 20 * (24 / 12) = 40. This path returns directly, using
                    // the signed value, so the sign is not applied twice.
                    if (floor >= from.size - 1) {
                        // Past the last breakpoint: scale linearly by the last ratio.
                        val lastFrom = from[from.size - 1]
                        val lastTo = to[from.size - 1]
                        // Avoids dividing by a zero last breakpoint.
                        if (lastFrom == 0f) {
                            return 0f
                        }
                        return value * (lastTo / lastFrom)
                    }

                    val lower: Float
                    val upper: Float
                    val min: Float
                    val max: Float
                    // Below the first breakpoint, the range 0..from[0] is mapped onto 0..to[0],
                    // anchoring the curve at the origin.
                    if (floor == -1) {
                        min = 0f
                        max = to[0]
                        lower = 0f
                        upper = from[0]
                    } else {
                        min = to[floor]
                        max = to[floor + 1]
                        lower = from[floor]
                        upper = from[floor + 1]
                    }
                    MathUtils.lerp(min, max, lower, upper, valueAbs)
                }

            // A zero input has sign 0, so the result is 0.
            return result * sign
        }
    }
}
