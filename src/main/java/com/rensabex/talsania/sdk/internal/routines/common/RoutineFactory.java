/*
 * Declares starting a routine for an address and destination from a given Call, and getting a
 * factory from a Starter that can start routines with or without a counter.
 */
package com.rensabex.talsania.sdk.internal.routines.common;

import com.rensabex.talsania.core.Call;

import app.sdk.Destination;

import app.model3.ByteString;

public interface RoutineFactory {
   Call start(ByteString address, Destination destination, Call call);

   RoutineFactory withReferenceCounter(Starter starter);

   public interface Starter {
      Call startRoutine(ByteString address, Destination destination);

      Call startRoutineWithCounter(ByteString address, Destination destination);
   }
}
