/*
 * Three constants, each naming a scale paired with an interpolation mode.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

public enum AttributeScaleType {
    LINEAR_SCALE_LINEAR_INTERPOLATION,
    LINEAR_SCALE_LOGARITHMIC_INTERPOLATION,
    KELVIN_SCALE_LINEAR_INTERPOLATION
}
