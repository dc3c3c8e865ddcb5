/*
 * Helpers for the HTTP types in vj: request builders (t_2.a_2), built requests (t_2), client
 * builders (s_2.a_2) and responses (v_2). Per-request settings are stored as string attributes
 * under fixed "okhttp." keys. The with* methods write them through the builder's a, the clear*
 * methods remove them through k, and the getters read them back through d on the built request.
 * Timeouts are stored as text and parsed back as int. Responses expose ETag and Location headers,
 * and getBodyStream opens the body after an optional success check.
 */
package network;

import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;

import java.io.InputStream;
import java.util.List;

import vj.q_2;
import vj.r_2;
import vj.s_2;
import vj.t_2;
import vj.v_2;
import vj.w_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class HttpExtensionsKt {

    /**
     * Created once when the class loads. getJsonMediaType returns this same instance on every
     * call.
     */
    private static final r_2 JSON_MEDIA_TYPE = r_2.e.a("application/json");

    public static final Integer getConnectionTimeout(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        // Returns null when the attribute was never set. A stored value that does not parse as an
        // int throws NumberFormatException.
        String tag = attributeFactoryE.d("okhttp.timeout.connection");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    public static final Integer getReadTimeout(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        String tag = attributeFactoryE.d("okhttp.timeout.read");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    public static final Integer getWriteTimeout(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        String tag = attributeFactoryE.d("okhttp.timeout.write");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    public static final boolean hasDeviceSchemeAuth(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        // Only presence matters. withDeviceSchemeAuth stores "true", but any stored value would
        // count.
        return attributeFactoryE.d("okhttp.device_scheme.require.auth") != null;
    }

    public static final String getBatchId(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        // Null when no batch id was attached to the request.
        return attributeFactoryE.d("okhttp.batch.id");
    }

    public static final String getBatchRoute(t_2 attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        return attributeFactoryE.d("okhttp.batch.route");
    }

    public static final s_2.a_2 addInterceptors(s_2.a_2 builder, List interceptors) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        // Appends in list order, after any interceptors already in H().
        builder.H().addAll(interceptors);
        return builder;
    }

    public static final s_2.a_2 addFirstInterceptor(s_2.a_2  builder, q_2 interceptor) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Index 0 puts this interceptor ahead of every one already registered. Calling it twice
        // leaves the later interceptor first.
        builder.H().add(0, interceptor);
        return builder;
    }

    public static final t_2.a_2 clearBatchId(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.batch.id");
    }

    public static final t_2.a_2 clearBatchRoute(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.batch.route");
    }

    public static final t_2.a_2 clearConnectionTimeout(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.timeout.connection");
    }

    public static final t_2.a_2 clearIotRequireAuth(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.device_scheme.require.auth");
    }

    public static final t_2.a_2 clearReadTimeout(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.timeout.read");
    }

    public static final t_2.a_2 clearWriteTimeout(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.k("okhttp.timeout.write");
    }

    public static final String getETag(v_2 configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        // Reads the ETag header through x. The trailing null and 2 leave x's third parameter at
        // its default value.
        return v_2.x(configurationGroupRoutine, "ETag", null, 2, null);
    }

    public static final r_2 getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static final String getLocation(v_2 configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        return v_2.x(configurationGroupRoutine, "Location", null, 2, null);
    }

    public static final t_2.a_2 withBatchId(t_2.a_2 builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "value");
        return builder.a("okhttp.batch.id", string);
    }

    public static final t_2.a_2 withBatchRoute(t_2.a_2 builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "value");
        return builder.a("okhttp.batch.route", string);
    }

    public static final t_2.a_2 withConnectionTimeout(t_2.a_2 builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withConnectionTimeout");
        // Stores hj.a_2.n(n) as text. getConnectionTimeout reads it back with Integer.parseInt, so
        // the stored number must fit in an int.
        return builder.a("okhttp.timeout.connection", String.valueOf(hj.a_2.n(n)));
    }

    public static final t_2.a_2 withDeviceSchemeAuth(t_2.a_2 builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.a("okhttp.device_scheme.require.auth", "true");
    }

    public static final t_2.a_2 withIfMatch(t_2.a_2 builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "eTag");
        // Sets the If-Match header so that, under standard HTTP semantics, the server applies the
        // request only when its current ETag matches. The value usually comes from getETag.
        return builder.f("If-Match", string);
    }

    public static final t_2.a_2 withReadTimeout(t_2.a_2 builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withReadTimeout");
        return builder.a("okhttp.timeout.read", String.valueOf(hj.a_2.n(n)));
    }

    public static final t_2.a_2 withWriteTimeout(t_2.a_2 builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withWriteTimeout");
        return builder.a("okhttp.timeout.write", String.valueOf(hj.a_2.n(n)));
    }

    /**
     * Returns the raw body stream of the response. With bl true, a response whose o0() is false
     * raises HttpException naming g0().i(). With bl false, error responses return their body too.
     * A missing body, or a body with no stream, raises UnexpectedResponseException. On success the
     * response is left open, and the caller must close the stream.
     */
    public static final InputStream getBodyStream(v_2 configurationGroupRoutine, boolean bl) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        try {
            try {
                if (!configurationGroupRoutine.o0() && bl) {
                    throw new HttpException(configurationGroupRoutine, "Error response for request " + configurationGroupRoutine.g0().i());
                }
                w_2 configurationRoutines = configurationGroupRoutine
                        .a();
                Object object = configurationRoutines != null ? configurationRoutines
                        .a() : null;
                if (object != null) {
                    return (InputStream)object;
                }
                throw new UnexpectedResponseException("Response body is empty.", null, 2, null);
            }
            catch (Throwable error1) {
                // Closes the response on any failure before rethrowing, so a rejected or empty
                // response is never left open.
                configurationGroupRoutine.close();
                throw error1;
            }
        }
        catch (Throwable error) {
            // Rethrows the same throwable unchanged, whether checked or not, without declaring it.
            throw sneakyThrow(error);
        }
    }

    /**
     * Handles omitted arguments: bit 0 of n forces bl to true, and object is ignored. With n=1 the
     * check is on whatever bl was passed; with n=0 the given bl is kept.
     */
    public static InputStream getBodyStream(v_2 configurationGroupRoutine, boolean bl, int n, Object object) {
        if ((n & 1) != 0)
        {
            bl = true;
        }
        return getBodyStream(configurationGroupRoutine, bl);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased and cannot fail. The method always throws, and its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

}
