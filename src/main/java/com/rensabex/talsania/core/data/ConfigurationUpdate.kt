package com.rensabex.talsania.core.data

import app.model3.ConvertibleValue

/**
 * A configuration value of type V read or written in unit U, e.g. a color temperature in kelvin.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ConfigurationUpdate<V, U> = ConvertibleValue
