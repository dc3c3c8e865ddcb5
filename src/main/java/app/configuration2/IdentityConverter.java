/*
 * A ValueConverter that returns its input unchanged in both directions, with no unboxing, so any
 * object passes through, null included.
 */
package app.configuration2;

public final class IdentityConverter implements ValueConverter {
   @Override
   public Object toKelvin(Object value) {
      return value;
   }

   @Override
   public Object toMired(Object value) {
      return value;
   }
}
