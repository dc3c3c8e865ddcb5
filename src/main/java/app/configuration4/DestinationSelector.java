/*
 * Chooses the call to run for a destination: remote destinations get ModelsKt.delay with the given
 * id, and all others get an empty call, both on the default executor.
 */
package app.configuration4;

import app.sdk.Destination;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ModelsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class DestinationSelector {
    
        public static final Call select(long id, Destination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            return destination.isRemote() ? ModelsKt.delay(id, ModelsKt.getDefaultExecutor()) : ModelsKt.emptyCall(ModelsKt.getDefaultExecutor());
        }
    
}
