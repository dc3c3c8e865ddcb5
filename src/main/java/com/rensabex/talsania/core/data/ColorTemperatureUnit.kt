/*
 * Converts colour temperatures between mired and kelvin by passing through mired, where mired is
 * 1,000,000 divided by kelvin: 4000 K gives 250 mired, and back again.
 */
package com.rensabex.talsania.core.data

import app.model3.UnitConverter

public enum class ColorTemperatureUnit : UnitConverter<Double, ColorTemperatureUnit> {
    MIRED,
    KELVIN,
    ;

    /**
     * Returns the value unchanged when the units match. Across units, a zero input gives infinity.
     */
    override fun convert(
        value: Double,
        unit: ColorTemperatureUnit,
    ): Double = if (this != unit) value.toMired().fromMired(unit) else value

    private fun Double.toMired(): Double =
        when (this@ColorTemperatureUnit) {
            MIRED -> this
            KELVIN -> KELVIN_TO_MIRED_CONVERSION_FACTOR / this
        }

    private fun Double.fromMired(unit: ColorTemperatureUnit): Double =
        when (unit) {
            MIRED -> this
            KELVIN -> KELVIN_TO_MIRED_CONVERSION_FACTOR / this
        }

    private companion object {
        private const val KELVIN_TO_MIRED_CONVERSION_FACTOR: Int = 1_000_000
    }
}
