/*
 * Resolves each catalogue request to an absolute URL built by appending a fixed path to
 * ApiConfiguration.cloudUrl(). The device type and feature lookups add "<id>/latest" to their
 * paths. The three GET loaders attach scheme auth with withDeviceSchemeAuth and hand back the body
 * stream. The tool and device-type-specific lookups only forward to the feature and device type
 * loaders. authenticate is the one call that posts JSON and decodes a typed response, with the
 * same status, empty-body and parse checks as AdminAuthService.
 */
package com.rensabex.talsania.network.services.implementations;

import com.rensabex.talsania.network.OkHttpDeviceTypeManager;
import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;
import com.rensabex.talsania.network.models.devicetypes.AuthenticateRequest;
import com.rensabex.talsania.network.models.devicetypes.AuthenticateResponse;
import com.squareup.moshi.Moshi;

import app.api.ApiConfiguration;
import app.network.FileApi;

import java.io.IOException;
import java.io.InputStream;

import network.HttpExtensionsKt;
import network.ResponseUtilsKt;

import kotlin.io.CloseableKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileApi over the scheme catalogue endpoints under the configured cloud URL. The stream methods
 * return the response's body stream and do not close the response here.
 */
public final class DeviceTypeService implements FileApi {
    private final Moshi moshi;
    private final OkHttpClient okHttpClient;
    /**
     * Supplies the account id sent as a query parameter for supported devices and in the
     * authenticate body.
     */
    private final OkHttpDeviceTypeManager.AccountConfiguration configuration;

    public DeviceTypeService(OkHttpClient okHttpClient, Moshi moshi, OkHttpDeviceTypeManager.AccountConfiguration configuration) {
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
        this.configuration = configuration;
    }

    @Override
    public InputStream loadToolScheme(String id) throws IOException {
        // Tool schemes come from the schema registry, so a tool scheme id is resolved as a feature
        // scheme id.
        return loadFeatureScheme(id);
    }

    @Override
    public InputStream loadSupportedDevices() throws IOException {
        // cloudUrl() is joined to the path by plain concatenation, so it must end with a slash.
        // HttpUrl.parse returns null when the combined text is not a valid URL, and that result
        // goes through requireValue.
        HttpUrl url = ResponseUtilsKt.requireValue(HttpUrl.Companion.parse(ApiConfiguration.cloudUrl() + "data/persistence/v1/document-stores/example-app/documents/supported-devices:1")).newBuilder().addQueryParameter("accountId", configuration.getAccountId()).build();
        // withDeviceSchemeAuth wraps the builder before build(), so every request built this way
        // carries that authentication.
        Request request = HttpExtensionsKt.withDeviceSchemeAuth(new Request.Builder().url(url).get()).build();
        // execute() returns once the headers arrive; the body is streamed through the returned
        // InputStream rather than read here.
        Response response = okHttpClient.newCall(request).execute();
        InputStream bodyStream = HttpExtensionsKt.getBodyStream(response);
        return bodyStream;
    }

    @Override
    public InputStream loadDeviceTypeScheme(String id) throws IOException {
        // The device type id is appended to the catalog path, followed by "/latest".
        HttpUrl url = ResponseUtilsKt.requireValue(HttpUrl.Companion.parse(ApiConfiguration.cloudUrl() + "v2/dm/devtype/ns/led-electronics/n/")).newBuilder().addPathSegments(id + "/latest").build();
        Request request = HttpExtensionsKt.withDeviceSchemeAuth(new Request.Builder().url(url).get()).build();
        Response response = okHttpClient.newCall(request).execute();
        InputStream bodyStream = HttpExtensionsKt.getBodyStream(response);
        return bodyStream;
    }

    @Override
    public InputStream loadFeatureScheme(String id) throws IOException {
        // Same pattern as the device type scheme, but against the schema registry path.
        HttpUrl url = ResponseUtilsKt.requireValue(HttpUrl.Companion.parse(ApiConfiguration.cloudUrl() + "v2/cmnsvs/schemareg/schemas/ns/led-electronics/n/")).newBuilder().addPathSegments(id + "/latest").build();
        Request request = HttpExtensionsKt.withDeviceSchemeAuth(new Request.Builder().url(url).get()).build();
        Response response = okHttpClient.newCall(request).execute();
        InputStream bodyStream = HttpExtensionsKt.getBodyStream(response);
        return bodyStream;
    }

    @Override
    public AuthenticateResponse authenticate() {
        try {
            // The request body carries only the configured account id.
            String body = ResponseUtilsKt.requireValue(moshi.adapter(AuthenticateRequest.class).toJson(new AuthenticateRequest(configuration.getAccountId())));
            // The authenticate endpoint is fixed, and unlike the loaders its request is not
            // wrapped with withDeviceSchemeAuth.
            HttpUrl baseUrl = ResponseUtilsKt.requireValue(HttpUrl.Companion.parse(ApiConfiguration.cloudUrl() + "v2/aam/services/example-app-sdk/authenticate"));
            Request request = new Request.Builder().url(baseUrl).post(RequestBody.create(body, HttpExtensionsKt.getJsonMediaType())).build();
            Response response = okHttpClient.newCall(request).execute();
            AuthenticateResponse result;
            try {
                Moshi responseMoshi = this.moshi;
                try {
                    // A non-success status throws before the body is touched, and the response is
                    // still closed by the finally block below.
                    if (!response.isSuccessful()) {
                        throw new HttpException(response, "Error response for request " + response.request().url());
                    } else {
                        ResponseBody body2 = response.body();
                        if (body2 == null) {
                            throw new UnexpectedResponseException("Response body is empty.", null);
                        } else {
                            try {
                                // The decoded value is checked twice: once for the adapter and
                                // once for the parsed result.
                                result = (AuthenticateResponse) ResponseUtilsKt.requireValue(ResponseUtilsKt.requireValue(responseMoshi.adapter(AuthenticateResponse.class)).fromJson(body2.source()));
                            } catch (IOException e) {
                                throw new UnexpectedResponseException("Cannot deserialize response " + body2 + ".", null);
                            } finally {
                                // The body is closed whether or not parsing threw.
                                body2.close();
                            }
                        }
                    }
                } finally {
                    response.close();
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(response, e);
                }
            }
            // Reached only when nothing was thrown, so the response is closed with no primary
            // exception.
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable thrown) {
            // authenticate declares no checked exceptions, so an IOException from the call or from
            // parsing escapes unchanged through the rethrow helper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public InputStream loadDeviceTypeSpecificScheme(String id) throws IOException {
        // Device-type-specific schemes share the device type endpoint, so the id is resolved there.
        return loadDeviceTypeScheme(id);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original exception object is thrown as it is; the return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
