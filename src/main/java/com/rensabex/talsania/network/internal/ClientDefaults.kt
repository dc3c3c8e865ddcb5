/*
 * Holds shared client defaults: the Method entries that are not updates, a thirty-second timeout,
 * and a lookup of a Method by its string value.
 */
package com.rensabex.talsania.network.internal

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object ClientDefaults {
   /**
    * Keeps only the entries whose isUpdate is false, in their declaration order.
    */
   @JvmStatic
   val activeMethods: List<Method> = Method.entries.filter { !it.isUpdate }

   /**
    * Thirty seconds.
    */
   @JvmStatic
   val timeout: Duration = 30.toDuration(DurationUnit.SECONDS)

   /**
    * Passes the value to Method.fromValue, so an unknown string gets whatever fromValue does with
    * it.
    */
   @JvmStatic
   fun findMethod(value: String): Method = parseMethod(value)

   private fun parseMethod(value: String): Method = Method.fromValue(value)
}
