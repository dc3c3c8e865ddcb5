/*
 * Holds client constants computed once when the class loads: the Method entries whose isUpdate is
 * false and a default timeout. It also looks up a Method from its string value through
 * Method.Companion.fromValue.
 */
package com.rensabex.talsania.network.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.time.DurationUnit;

public abstract class ClientDefaults {
   private static final List activeMethods;
   /**
    * Computed once from 30 and DurationUnit.SECONDS by an external helper; getTimeout returns this
    * stored long.
    */
   private static final long timeout = hj.c_2.p(30, DurationUnit.SECONDS);

   static {
      Iterable entries = Method.getEntries();
      Collection destination = new ArrayList();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         // Entries keep the order that getEntries yields, and any entry with isUpdate true is left
         // out.
         if (!((Method)element).isUpdate()) {
            destination.add(element);
         }
      }

      activeMethods = (List)destination;
   }

   public static final List getActiveMethods() {
      return activeMethods;
   }

   public static final Method findMethod(String value) {
      return parseMethod(value);
   }

   public static final long getTimeout() {
      return timeout;
   }

   private static final Method parseMethod(String value) {
      Method method = Method.Companion.fromValue(value);
      return method;
   }
}
