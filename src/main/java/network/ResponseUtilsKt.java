package network;

import com.rensabex.talsania.network.common.HttpException;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public abstract class ResponseUtilsKt {


    /**
     * Returns only when o0() is true; otherwise it throws HttpException naming g0().i(). Any
     * throwable, including a failed null check, is rethrown unwrapped.
     */
    public static final void requireSuccessful(Response configurationGroupRoutine) {
        try {
            Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
            if (configurationGroupRoutine.isSuccessful()) {
                return;
            }
            throw new HttpException(configurationGroupRoutine, "Unsuccessful response for " + configurationGroupRoutine.request().url());
        }
        catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * CloseableKt.closeFinally runs exactly once: with the caught throwable before it propagates, or with null
     * after success.
     */
    public static final void useResponse(Response configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        try {
            requireSuccessful(configurationGroupRoutine);
            Unit unit = Unit.INSTANCE;
        }
        catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(configurationGroupRoutine, e);
            }
        }
        CloseableKt.closeFinally(configurationGroupRoutine, null);
    }

    /**
     * null throws IllegalArgumentException; any other value is returned unchanged.
     */
    public static final Object requireValue(Object object) {
        if (object != null) {
            return object;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
