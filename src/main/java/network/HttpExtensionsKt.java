package network;

import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;

import java.io.InputStream;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;

public abstract class HttpExtensionsKt {

    /**
     * Built once and shared by every getJsonMediaType call.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.get("application/json");

    /**
     * Tags are stored as strings. An absent tag gives null, and a value that is not a decimal int
     * throws NumberFormatException.
     */
    public static final Integer getConnectionTimeout(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        String tag = attributeFactoryE.header("okhttp.timeout.connection");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    /**
     * Same rules as getConnectionTimeout, for the read key.
     */
    public static final Integer getReadTimeout(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        String tag = attributeFactoryE.header("okhttp.timeout.read");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    public static final Integer getWriteTimeout(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        String tag = attributeFactoryE.header("okhttp.timeout.write");
        return tag != null ? Integer.parseInt(tag) : null;
    }

    /**
     * Only presence matters; any stored value, not just "true", counts as set.
     */
    public static final boolean hasDeviceSchemeAuth(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        return attributeFactoryE.header("okhttp.device_scheme.require.auth") != null;
    }

    /**
     * Returns null when no batch id was set.
     */
    public static final String getBatchId(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        return attributeFactoryE.header("okhttp.batch.id");
    }

    public static final String getBatchRoute(Request attributeFactoryE) {
        Intrinsics.checkNotNullParameter(attributeFactoryE, "<this>");
        return attributeFactoryE.header("okhttp.batch.route");
    }

    /**
     * Appends after the interceptors already in the builder's list, keeping the given order.
     */
    public static final OkHttpClient.Builder addInterceptors(OkHttpClient.Builder builder, List interceptors) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        builder.interceptors().addAll(interceptors);
        return builder;
    }

    /**
     * Inserts at index 0, ahead of every interceptor already present; a later call places its own
     * interceptor ahead of this one.
     */
    public static final OkHttpClient.Builder addFirstInterceptor(OkHttpClient.Builder  builder, Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        builder.interceptors().add(0, interceptor);
        return builder;
    }

    /**
     * Each clear method removes only its own key and leaves the other okhttp.* entries in place.
     */
    public static final Request.Builder clearBatchId(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.batch.id");
    }

    public static final Request.Builder clearBatchRoute(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.batch.route");
    }

    public static final Request.Builder clearConnectionTimeout(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.timeout.connection");
    }

    public static final Request.Builder clearIotRequireAuth(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.iot.require.auth");
    }

    public static final Request.Builder clearReadTimeout(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.timeout.read");
    }

    public static final Request.Builder clearWriteTimeout(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.removeHeader("okhttp.timeout.write");
    }

    public static final String getETag(Response configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        return configurationGroupRoutine.header("ETag");
    }

    public static final MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static final String getLocation(Response configurationGroupRoutine) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        return configurationGroupRoutine.header("Location");
    }

    public static final Request.Builder withBatchId(Request.Builder builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "value");
        return builder.addHeader("okhttp.batch.id", string);
    }

    public static final Request.Builder withBatchRoute(Request.Builder builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "value");
        return builder.addHeader("okhttp.batch.route", string);
    }

    /**
     * Stores the decimal string of Duration.getInWholeMilliseconds-impl(n). getConnectionTimeout parses it with
     * Integer.parseInt, so the result must fit in an int.
     */
    public static final Request.Builder withConnectionTimeout(Request.Builder builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withConnectionTimeout");
        return builder.addHeader("okhttp.timeout.connection", String.valueOf(Duration.getInWholeMilliseconds-impl(n)));
    }

    public static final Request.Builder withDeviceSchemeAuth(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.addHeader("okhttp.device_scheme.require.auth", "true");
    }

    public static final Request.Builder withIfMatch(Request.Builder builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "eTag");
        return builder.header("If-Match", string);
    }

    public static final Request.Builder withReadTimeout(Request.Builder builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withReadTimeout");
        return builder.addHeader("okhttp.timeout.read", String.valueOf(Duration.getInWholeMilliseconds-impl(n)));
    }

    public static final Request.Builder withWriteTimeout(Request.Builder builder, long n) {
        Intrinsics.checkNotNullParameter(builder, "$this$withWriteTimeout");
        return builder.addHeader("okhttp.timeout.write", String.valueOf(Duration.getInWholeMilliseconds-impl(n)));
    }

    /**
     * With bl true, an unsuccessful response is rejected with HttpException; with bl false, the
     * body of an error response is returned too. A missing body throws
     * UnexpectedResponseException.
     */
    public static final InputStream getBodyStream(Response configurationGroupRoutine, boolean bl) {
        Intrinsics.checkNotNullParameter(configurationGroupRoutine, "<this>");
        try {
            try {
                if (!configurationGroupRoutine.isSuccessful() && bl) {
                    throw new HttpException(configurationGroupRoutine, "Error response for request " + configurationGroupRoutine.request().url());
                }
                ResponseBody configurationRoutines = configurationGroupRoutine
                        .body();
                Object object = configurationRoutines != null ? configurationRoutines
                        .byteStream() : null;
                if (object != null) {
                    return (InputStream)object;
                }
                throw new UnexpectedResponseException("Response body is empty.", null, 2, null);
            }
            catch (Throwable error1) {
                // Any failure closes the response before rethrowing. On success nothing is closed
                // here, so the caller owns the returned stream.
                configurationGroupRoutine.close();
                throw error1;
            }
        }
        catch (Throwable error) {
            // Rethrows without wrapping, so callers see the original exception type.
            throw sneakyThrow(error);
        }
    }

    /**
     * n is a bit mask: when bit 0 is set, bl is replaced by true. For example, n = 1 with bl false
     * still rejects error responses.
     */
    public static InputStream getBodyStream(Response configurationGroupRoutine, boolean bl, int n, Object object) {
        if ((n & 1) != 0)
        {
            bl = true;
        }
        return getBodyStream(configurationGroupRoutine, bl);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
