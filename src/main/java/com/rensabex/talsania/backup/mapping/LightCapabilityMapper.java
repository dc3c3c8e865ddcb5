/*
 * Translates between a numeric light-capability bitmask and a LightCapabilities object with eight
 * boolean flags. Each flag owns one bit of a single byte, listed in the private LightCapability
 * enum. fromMask keeps the low byte and tests each enum bit against it. toMask adds up the bit
 * values of the set flags to rebuild the number. Both methods are static, so INSTANCE is not
 * needed to call them.
 */
package com.rensabex.talsania.backup.mapping;

import app.model3.LightCapabilities;

import com.rensabex.talsania.core.ByteMask;
import com.rensabex.talsania.core.ModelsKt;

import kotlin.collections.CollectionsKt;

public final class LightCapabilityMapper {
   public static final LightCapabilityMapper INSTANCE = new LightCapabilityMapper();

   private LightCapabilityMapper() {
   }

   // Only the lowest byte of the value carries capability flags.
   public static LightCapabilities fromMask(long mask) {
      // Casting to int and then to byte drops every bit above the lowest eight. For example, 0x105
      // becomes 5, so the same flags are reported as for 5.
      byte capabilityMask = (byte)((int)mask);
      return new LightCapabilities(ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.DIMMABLE), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.TUNABLE_WHITE), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.EMERGENCY), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.UV_B), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY4), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY5), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY6), ModelsKt.hasFlag(capabilityMask, LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY7));
   }

   // Sums the unsigned masks of all capabilities that are set.
   public static long toMask(LightCapabilities capability) {
      // A byte is signed, so RESERVED_CAPABILITY7's -128 becomes 128 after & 0xffL instead of
      // -128. Each flag is a distinct bit, so the sum equals a bitwise OR and ranges from 0 to
      // 255. For example, dimmable and emergency give 1 + 4 = 5. Unset flags become null and are
      // dropped by listOfNotNull.
      return CollectionsKt.sumOfLong(CollectionsKt.listOfNotNull(new Long[]{!capability.isDimmable() ? null : (Long)(LightCapabilityMapper.LightCapability.DIMMABLE.getMask() & 0xffL), !capability.isTunableWhite() ? null : (Long)(LightCapabilityMapper.LightCapability.TUNABLE_WHITE.getMask() & 0xffL), !capability.isEmergency() ? null : (Long)(LightCapabilityMapper.LightCapability.EMERGENCY.getMask() & 0xffL), !capability.isUvB() ? null : (Long)(LightCapabilityMapper.LightCapability.UV_B.getMask() & 0xffL), !capability.getReservedCapability4() ? null : (Long)(LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY4.getMask() & 0xffL), !capability.getReservedCapability5() ? null : (Long)(LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY5.getMask() & 0xffL), !capability.getReservedCapability6() ? null : (Long)(LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY6.getMask() & 0xffL), !capability.getReservedCapability7() ? null : (Long)(LightCapabilityMapper.LightCapability.RESERVED_CAPABILITY7.getMask() & 0xffL)}));
   }

   /**
    * Each constant is one bit, doubling from 1. Adding a ninth flag would not fit in the byte
    * mask.
    */
   private enum LightCapability implements ByteMask {
      DIMMABLE((byte)1),
      TUNABLE_WHITE((byte)2),
      EMERGENCY((byte)4),
      UV_B((byte)8),
      RESERVED_CAPABILITY4((byte)16),
      RESERVED_CAPABILITY5((byte)32),
      RESERVED_CAPABILITY6((byte)64),
      /**
       * -128 is the signed-byte form of bit 0x80, the highest of the eight bits.
       */
      RESERVED_CAPABILITY7((byte)-128);

      private final byte mask;

      LightCapability(byte mask) {
         this.mask = mask;
      }

      @Override
      public byte getMask() {
         return this.mask;
      }

      @Override
      public boolean matches(byte value) {
         // Matching is delegated to ByteMask.ByteMaskUtil.matchesMask with this constant and the
         // given byte.
         return ByteMask.ByteMaskUtil.matchesMask(this, value);
      }
   }
}
