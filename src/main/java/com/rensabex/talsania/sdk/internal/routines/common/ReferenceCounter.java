/*
 * Keeps a count per key in a map, where a key stays present only while its count is above zero.
 * retain adds one, release subtracts one and drops the key at zero, and isZero treats an absent
 * key as zero.
 */
package com.rensabex.talsania.sdk.internal.routines.common;

import java.util.LinkedHashMap;
import java.util.Map;

final class ReferenceCounter {
   private final Map counts = new LinkedHashMap();

   public ReferenceCounter() {
   }

   public final synchronized void release(Object key) {
      Map map = this.counts;
      Object stored = map.get(key);
      Object count = stored;
      // Releasing a key that was never retained puts 0, computes -1 and then removes the key, so a
      // count never goes negative.
      if (stored == null) {
         count = 0L;
         map.put(key, count);
      }

      long decremented = ((Number)count).longValue() - 1L;
      if (decremented <= 0L) {
         this.counts.remove(key);
      } else {
         Long boxed = decremented;
         this.counts.put(key, boxed);
      }

   }

   public final synchronized void retain(Object key) {
      Map map = this.counts;
      Object stored = map.get(key);
      Object count = stored;
      if (stored == null) {
         count = 0L;
         map.put(key, count);
      }

      long current = ((Number)count).longValue();
      this.counts.put(key, current + 1L);
   }

   public final boolean isZero(Object key) {
      long zero = 0L;
      Long stored = (Long)this.counts.get(key);
      long count = 0L;
      if (stored != null) {
         count = stored;
      }

      boolean result;
      if (count == zero) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
