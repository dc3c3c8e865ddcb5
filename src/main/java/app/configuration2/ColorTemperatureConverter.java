/*
 * Converts colour temperatures between kelvin and mired for the ValueConverter interface. It
 * narrows input with intValue, hands the arithmetic to ColorTemperatureUnit.convert, and rounds
 * the result to an Integer.
 */
package app.configuration2;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;
import kotlin.math.MathKt;

public final class ColorTemperatureConverter implements ValueConverter {
   @Override
   public Object toKelvin(Object value) {
      // The input is read as mired, the unit being converted from.
      return this.miredToKelvin(((Number) value).intValue());
   }

   @Override
   public Object toMired(Object value) {
      return this.kelvinToMired(((Number) value).intValue());
   }

   public Integer kelvinToMired(int kelvin) {
      // roundToInt rounds halves upward and throws on NaN.
      return MathKt.roundToInt(
         ColorTemperatureUnit.KELVIN.convert(kelvin, ColorTemperatureUnit.MIRED)
      );
   }

   public Integer miredToKelvin(int mired) {
      return MathKt.roundToInt(
         ColorTemperatureUnit.MIRED.convert(mired, ColorTemperatureUnit.KELVIN)
      );
   }
}
