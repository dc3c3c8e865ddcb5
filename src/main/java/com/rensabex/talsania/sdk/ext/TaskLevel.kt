/*
 * Holds a level with its previous value, dimming bounds, step size and tolerance, and converts it
 * between percentage and actual current or output levels. Each conversion starts from
 * previousValue, not value.
 */
package com.rensabex.talsania.sdk.ext

import app.configuration2.DimmingCurveInterpolation
import app.model3.UnitConverter
import com.rensabex.talsania.core.utils.mapIntRange

class TaskLevel(
    val value: Int,
    private val previousValue: Int,
    private val minimum: Int,
    private val maximum: Int,
    private val stepSize: Int = 1,
    private val tolerance: Int = 100,
) {
    enum class Unit : UnitConverter<TaskLevel, Unit> {
        PERCENTAGE,
        ACTUAL_CURRENT_LEVEL,
        ACTUAL_OUTPUT_LEVEL;

        private fun convertLevel(value: Int, minimum: Int, maximum: Int, stepSize: Int, tolerance: Int, unit: Unit): Int =
            when (unit) {
                ACTUAL_CURRENT_LEVEL -> {
                    // Interpolates over the dimming curve between minimum and maximum into the
                    // 1..254 range.
                    DimmingCurveInterpolation(minimum, maximum).interpolateLevel(value, stepSize, tolerance, 1, 254)
                }

                ACTUAL_OUTPUT_LEVEL -> {
                    // The output level takes the curve result and maps it from 1..254 back into
                    // minimum..maximum.
                    DimmingCurveInterpolation(minimum, maximum).interpolateLevel(value, stepSize, tolerance, 1, 254)
                        .mapIntRange(1, 254, minimum, maximum)
                }

                PERCENTAGE -> value
            }

        /**
         * A conversion to the same unit returns the item unchanged. Otherwise the result keeps the
         * source previousValue but resets step size to 1 and tolerance to 100.
         */
        override fun convert(item: TaskLevel, unit: Unit): TaskLevel = if (this != unit) {
            val previous = item.previousValue
            val updated = convertLevel(previous, item.minimum, item.maximum, item.stepSize, item.tolerance, unit)
            TaskLevel(updated, previous, item.minimum, item.maximum)
        } else {
            item
        }
    }
}
