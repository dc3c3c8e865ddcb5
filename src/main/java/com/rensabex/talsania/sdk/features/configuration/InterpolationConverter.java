/*
 * Finds the configuration's integer property named TaskLevel, reads its current percentage and
 * converts it to an actual output level using the dimming limits from the parameters. That
 * property's interpolation is replaced by a LevelInterpolator built on the converted value. Every
 * other integer property whose interpolator is configurable is reconfigured with a copy of the
 * parameters where one field comes from the output level. It returns the converted value, or null
 * when no integer TaskLevel property exists.
 */
package com.rensabex.talsania.sdk.features.configuration;

import com.rensabex.talsania.sdk.ext.TaskLevel;

import app.configuration2.ConfigurableInterpolator;
import app.configuration2.Configuration2;
import app.configuration2.ConfigurationProperty;
import app.configuration2.Interpolator;

import app.model3.ConvertibleValue;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.logging.LoggingExtensionsKt;

import app.config.model.ConfigurationParameters;

public final class InterpolationConverter {

    private final ConfigurationParameters params;

    public InterpolationConverter(ConfigurationParameters params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
    }

    private final void applyParams(Interpolator interpolator, ConfigurationParameters configurationParameters) {
        if (interpolator instanceof ConfigurableInterpolator) {
            ((ConfigurableInterpolator) interpolator).configure(configurationParameters);
        }
    }

    public final ConvertibleValue convertInterpolations(Configuration2 configuration) {
        Object next;
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Iterator it = configuration.getProperties().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // The first match wins, and the name comparison ignores case, so "tasklevel" also
            // matches.
            if (StringsKt.equals(((ConfigurationProperty) next).getValue().getName(), "TaskLevel", true)) {
                break;
            }
        }
        ConfigurationProperty configurationProperty = (ConfigurationProperty) next;
        ConfigurationValue value = configurationProperty != null ? configurationProperty.getValue() : null;
        ConfigurationValue.Integer integer = value instanceof ConfigurationValue.Integer ? (ConfigurationValue.Integer) value : null;
        // A missing TaskLevel property, or one whose value is not an integer, ends here with null
        // and leaves every interpolation as it was.
        if (integer == null) {
            return null;
        }
        ConfigurationParameters configurationParameters = this.params;
        Integer dimmingMinLevel = configurationParameters.getDimmingMinLevel();
        // An explicit dimming minimum takes precedence; without it the physical minimum is used.
        int minLevel = dimmingMinLevel != null ? dimmingMinLevel.intValue() : configurationParameters.getDimmingPhysicalMinLevel();
        int currentValue = integer.getCurrentValue();
        // The current value is passed twice, together with the minimum, the physical maximum and
        // the property's own bounds, and the result is tagged as a percentage.
        ConvertibleValue convertibleValue = new ConvertibleValue(new TaskLevel(currentValue, currentValue, minLevel, this.params.getDimmingPhysicalMaxLevel(), integer.getMinBound(), integer.getMaxBound()), TaskLevel.Unit.PERCENTAGE);
        Integer outputLevel = Integer.valueOf(((TaskLevel) convertibleValue.to(TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL)).getValue());
        LoggingExtensionsKt.logDebug(this, "Converting interpolations to " + outputLevel + " because TaskLevel=" + currentValue + "%.");
        // Only the sixth argument is supplied, and the mask keeps every other field from params;
        // coerceAtLeast keeps it above minLevel, so with minLevel 10 an output of 5 becomes 11
        // while 40 stays 40.
        ConfigurationParameters configurationParametersCopy = ConfigurationParameters.copy$default(this.params, false, null, null, false, null, RangesKt.coerceAtLeast(outputLevel.intValue(), minLevel + 1), 0, 0, false, null, 991, null);
        for (ConfigurationProperty property : configuration.getProperties()) {
            // The identity comparison picks out exactly the TaskLevel value found above.
            if (property.getValue() == integer) {
                ((ConfigurationValue.Integer) property.getValue()).setInterpolation(new LevelInterpolator(convertibleValue));
            } else if (property.getValue() instanceof ConfigurationValue.Integer) {
                // applyParams acts only on ConfigurableInterpolator instances, so other
                // interpolators and non-integer properties stay as they were.
                applyParams(((ConfigurationValue.Integer) property.getValue()).getInterpolation(), configurationParametersCopy);
            }
        }
        return convertibleValue;
    }

    /**
     * Ignores x and its range, so every input maps to the same level, and the conversion is redone
     * on each call.
     */
    public static final class LevelInterpolator implements Interpolator {

        private final ConvertibleValue level;

        public LevelInterpolator(ConvertibleValue value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.level = value;
        }

        // Always yields the task level, clamped to the output range.
        public Integer interpolate(int x, int x0, int x1, int y0, int y1) {
            // Example: a level that converts to 80 with y0 20 and y1 60 yields 60.
            return Integer.valueOf(RangesKt.coerceIn(((TaskLevel) this.level.to(TaskLevel.Unit.ACTUAL_OUTPUT_LEVEL)).getValue(), y0, y1));
        }

        @Override
        public Object interpolate(Object x, Object x0, Object x1, Object y0, Object y1) {
            // Each argument is unboxed through Number, so any boxed numeric type works, while a
            // non-number throws ClassCastException.
            return interpolate(((Number) x).intValue(), ((Number) x0).intValue(), ((Number) x1).intValue(), ((Number) y0).intValue(), ((Number) y1).intValue());
        }
    }
}
