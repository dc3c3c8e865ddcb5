/*
 * Represents a colour temperature interval in one unit and can convert it to another unit. The
 * constructor keeps both raw endpoints as ConvertibleValue objects for later conversion. It stores
 * their min and max, so the endpoints may be given in either order; for example, 6500 and 2700
 * give min 2700 and max 6500.
 */
package app.model3;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ColorTemperatureRange {
	private final ConvertibleValue firstValue;
	private final ConvertibleValue secondValue;
	private final double min;
	private final double max;
	private final ColorTemperatureUnit unit1;

	public ColorTemperatureRange(double firstValue, double secondValue, ColorTemperatureUnit unit) {
		super();
		Intrinsics.checkNotNullParameter(unit, "unit");
		this.unit1 = unit;
		this.firstValue = new ConvertibleValue(firstValue, unit);
		this.secondValue = new ConvertibleValue(secondValue, unit);
		this.min = Math.min(firstValue, secondValue);
		this.max = Math.max(firstValue, secondValue);
	}

	public final ColorTemperatureRange convert(ColorTemperatureUnit unit) {
		Intrinsics.checkNotNullParameter(unit, "unit");
		// When the unit is the same, the method returns this object, so no conversion is done.
		if (this.unit1 == unit) {
			return this;
		}
		// convertTo returns a generic value that is cast to Number. A non-numeric result would
		// throw ClassCastException here.
		double firstValue = ((Number) this.firstValue.convertTo(unit)).doubleValue();
		double secondValue = ((Number) this.secondValue.convertTo(unit)).doubleValue();
		// The endpoints are reordered after conversion because converted values need not keep
		// their order. The constructor would also reorder them.
		double min = Math.min(firstValue, secondValue);
		double max = Math.max(firstValue, secondValue);
		return new ColorTemperatureRange(min, max, unit);
	}

	public final double getMin() {
		return this.min;
	}

	public final double getMax() {
		return this.max;
	}
}
