/*
 * Byte array helpers: copy a sub-range, left-pad with zero bytes up to a minimum length, and get a
 * BigInteger's unsigned bytes.
 */
package app.security;

import java.math.BigInteger;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.util.BigIntegers;

public abstract class ByteArrayUtils {
   public static final byte[] copyRange(byte[] bytes, int offset, int length) {
      Intrinsics.checkNotNullParameter(bytes, "<this>");
      // Copies length bytes starting at offset: on 8 bytes, offset 2 and length 3 copy indexes 2
      // to 4. A range past the end throws.
      return ArraysKt.copyOfRange(bytes, offset, length + offset);
   }

   // Default-argument variant: bit 2 of the mask means the length was omitted.
   public static byte[] copyRange$default(byte[] bytes, int offset, int length, int mask, Object marker) {
      if ((2 & mask) != 0) {
         // An omitted length takes the rest of the array: 8 bytes from offset 2 gives length 6.
         length = bytes.length - offset;
      }

      return copyRange(bytes, offset, length);
   }

   // Left-pads with zero bytes up to the given length.
   public static final byte[] padToLength(byte[] bytes, int length) {
      Intrinsics.checkNotNullParameter(bytes, "<this>");
      byte[] padded = bytes;
      // Arrays already at or above length come back as the same instance, not truncated; [1, 2]
      // padded to 4 becomes [0, 0, 1, 2].
      if (bytes.length < length) {
         padded = ArraysKt.copyInto(bytes, new byte[length], length - bytes.length, 0, bytes.length);
      }

      return padded;
   }

   public static final byte[] toUnsignedByteArray(BigInteger value) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      // Unlike BigInteger.toByteArray, this drops the leading sign byte, so 255 gives one byte
      // rather than two.
      byte[] bytes = BigIntegers.asUnsignedByteArray(value);
      Intrinsics.checkNotNullExpressionValue(bytes, "asUnsignedByteArray(...)");
      return bytes;
   }
}
