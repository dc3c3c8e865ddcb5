/*
 * Maps a level onto a logarithmic dimming curve held within a configurable minimum and maximum.
 * The bounds come from the constructor and are replaced by configure, which prefers explicit
 * dimming limits over physical ones, so configure must run before interpolate for the parameters
 * to take effect. interpolateLevel turns the input into a percentage, applies the curve, clamps
 * the result into the bounds and rescales that span onto the output range.
 */
package app.configuration2;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;
import app.config.model.ConfigurationParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class DimmingCurveInterpolation implements ConfigurableInterpolator {
   /**
    * Mutable bounds shared by configure and interpolateLevel. coerceIn throws if minLevel is above
    * maxLevel.
    */
   private int minLevel;
   private int maxLevel;

   public DimmingCurveInterpolation(int minLevel, int maxLevel) {
      this.minLevel = minLevel;
      this.maxLevel = maxLevel;
   }

   @Override
   public void configure(ConfigurationParameters params) {
      Intrinsics.checkNotNullParameter(params, "params");
      Integer configured = params.getDimmingMinLevel();
      int level;
      // A null explicit minimum falls back to the physical minimum, and the maximum below follows
      // the same rule.
      if (configured != null) {
         level = configured;
      } else {
         level = params.getDimmingPhysicalMinLevel();
      }

      this.minLevel = level;
      configured = params.getDimmingMaxLevel();
      if (configured != null) {
         level = configured;
      } else {
         level = params.getDimmingPhysicalMaxLevel();
      }

      this.maxLevel = level;
   }

   @Override
   public Object interpolate(Object value, Object inputMin, Object inputMax, Object outputMin, Object outputMax) {
      return this.interpolateLevel(((Number) value).intValue(), ((Number) inputMin).intValue(), ((Number) inputMax).intValue(), ((Number) outputMin).intValue(), ((Number) outputMax).intValue());
   }

   public Integer interpolateLevel(int value, int inputMin, int inputMax, int outputMin, int outputMax) {
      // The percentage is taken over 0..inputMax; inputMin is not consulted.
      int percent = NumberFunctionsKt.mapIntRange(value, 0, inputMax, 0, 100);
      // Zero returns outputMin directly because log10(0) is negative infinity.
      if (percent == 0) {
         return outputMin;
      }

      // Logarithmic curve: 1% maps to a third of the output range, 100% to all of it.
      double offset = (Math.log10(percent) + 1) * (outputMax - outputMin) / 3;
      // Example: percent 10 with outputs 0..255 gives offset (1+1)*255/3 = 170 from start 0. That
      // 170 is clamped into minLevel..maxLevel, the span is mapped onto 0..255, and the result is
      // rounded.
      double start = outputMin;
      return MathKt.roundToInt(
         NumberFunctionsKt.mapDoubleRange(
            RangesKt.coerceIn(offset + start, this.minLevel, this.maxLevel),
            this.minLevel,
            this.maxLevel,
            start,
            outputMax
         )
      );
   }

   @Override
   public java.lang.String toString() {
      var minLevel = this.minLevel;
      int maxLevel = this.maxLevel;
      return "DimmingCurveInterpolation(minLevel="
         + minLevel
         + ", maxLevel="
         + maxLevel
         + ")";
   }
}
