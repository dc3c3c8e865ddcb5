/*
 * Checks HTTP responses for success. requireSuccessful raises HttpException with the request's
 * g0().i() when o0() is false. useResponse runs that check and then passes the response to
 * vi.b_2.a, together with the failure or null. requireValue rejects null values with
 * IllegalArgumentException.
 */
package network;

import com.rensabex.talsania.network.common.HttpException;

import vj.v_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseUtilsKt {


    public static final void requireSuccessful(v_2 configurationGroupRoutine) {
        try {
            Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
            if (configurationGroupRoutine.o0()) {
                return;
            }
            // Carries the response itself so the handler can inspect it.
            throw new HttpException(configurationGroupRoutine, "Unsuccessful response for " + configurationGroupRoutine.g0().i());
        }
        catch (Throwable error) {
            // Rethrows the original throwable unchanged.
            throw sneakyThrow(error);
        }
    }

    public static final void useResponse(v_2 configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        try {
            requireSuccessful(configurationGroupRoutine);
            mi.k_2 unit = mi.k_2.a;
        }
        catch (Throwable e) {
            try {
                throw e;
            } finally {
                // On failure, b_2.a receives the throwable before it propagates to the caller.
                vi.b_2.a(configurationGroupRoutine, e);
            }
        }
        // Reached only on success, with null as the error.
        vi.b_2.a(configurationGroupRoutine, null);
    }

    public static final Object requireValue(Object object) {
        if (object != null) {
            return object;
        }
        // For example, requireValue(null) throws, while any non-null object is returned as it is.
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
