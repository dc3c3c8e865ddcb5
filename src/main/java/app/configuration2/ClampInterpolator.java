/*
 * Adapts the generic Interpolator call to whole numbers. Each boxed argument is narrowed with
 * intValue, so fractions are truncated, and the mapping itself is left to mapIntRange.
 */
package app.configuration2;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

public final class ClampInterpolator implements Interpolator {
   @Override
   public Object interpolate(Object value, Object inputMin, Object inputMax, Object outputMin, Object outputMax) {
      return this.interpolateLevel(((Number) value).intValue(), ((Number) inputMin).intValue(), ((Number) inputMax).intValue(), ((Number) outputMin).intValue(), ((Number) outputMax).intValue());
   }

   public Integer interpolateLevel(int value, int inputMin, int inputMax, int outputMin, int outputMax) {
      return NumberFunctionsKt.mapIntRange(value, inputMin, inputMax, outputMin, outputMax);
   }
}
