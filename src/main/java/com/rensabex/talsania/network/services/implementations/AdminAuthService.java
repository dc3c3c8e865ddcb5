/*
 * Implements AuthApi by posting a JSON login or refresh request to a per-user path under the base
 * URL and decoding a LoginResponse. Both calls put the configured account id in the request body
 * and run a blocking OkHttp call. A non-success status becomes HttpException, while a missing or
 * unparseable body becomes UnexpectedResponseException. The response is closed on both the success
 * and the failure path before the method returns or throws.
 */
package com.rensabex.talsania.network.services.implementations;

import com.rensabex.talsania.network.OkHttpAdminManager;
import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;
import com.rensabex.talsania.network.models.LoginRequest;
import com.rensabex.talsania.network.models.LoginResponse;
import com.rensabex.talsania.network.models.RefreshRequest;
import com.squareup.moshi.Moshi;

import app.network.AuthApi;

import java.io.IOException;

import network.HttpExtensionsKt;
import network.ResponseUtilsKt;

import kotlin.io.CloseableKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AdminAuthService implements AuthApi {
    private final HttpUrl baseUrl;
    private final Moshi moshi;
    private final OkHttpAdminManager.AdminConfig config;
    private final OkHttpClient okHttpClient;

    public AdminAuthService(HttpUrl baseUrl, OkHttpClient okHttpClient, Moshi moshi, OkHttpAdminManager.AdminConfig config) {
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
        this.config = config;
    }

    @Override
    public LoginResponse login(String username, String password) {
        try {
            // The password and the configured account id travel in the JSON body; only the
            // username goes into the URL.
            String body = ResponseUtilsKt.requireValue(moshi.adapter(LoginRequest.class).toJson(new LoginRequest(password, config.getAccountId())));
            // addPathSegments splits the text on slashes, so username "u1" gives the segments v2,
            // aam, users, u1, login.
            HttpUrl url = baseUrl.newBuilder().addPathSegments("v2/aam/users/" + username + "/login").build();
            Request request = new Request.Builder().url(url).post(RequestBody.create(body, HttpExtensionsKt.getJsonMediaType())).build();

            // execute() blocks the calling thread until the server answers, and throws IOException
            // if the call itself fails.
            Response response = okHttpClient.newCall(request).execute();
            LoginResponse result;
            try {
                Moshi responseMoshi = this.moshi;
                try {
                    // The status is checked before the body is read, so an error response never
                    // reaches the JSON adapter.
                    if (!response.isSuccessful()) {
                        throw new HttpException(response, "Error response for request " + response.request().url());
                    } else {
                        ResponseBody body2 = response.body();
                        if (body2 == null) {
                            throw new UnexpectedResponseException("Response body is empty.", null);
                        } else {
                            try {
                                result = ResponseUtilsKt.requireValue(ResponseUtilsKt.requireValue(responseMoshi.adapter(LoginResponse.class)).fromJson(body2.source()));
                            } catch (IOException e) {
                                // Read and parse failures both surface as
                                // UnexpectedResponseException, so callers see one type for a bad
                                // body.
                                throw new UnexpectedResponseException("Cannot deserialize response " + body2 + ".", null);
                            } finally {
                                // The body is closed whether or not parsing threw, which releases
                                // the connection.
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
            // login declares no checked exceptions, so any failure, including an IOException from
            // the network, is rethrown unchanged as its original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public LoginResponse refreshLogin(String username, String refreshToken) throws IOException {
        // Follows the same flow as login, but sends the refresh token in place of the password.
        String body = ResponseUtilsKt.requireValue(moshi.adapter(RefreshRequest.class).toJson(new RefreshRequest(refreshToken, config.getAccountId())));
        // The refresh endpoint is the login path with "/refresh" added, for example
        // v2/aam/users/u1/login/refresh.
        HttpUrl url = baseUrl.newBuilder().addPathSegments("v2/aam/users/" + username + "/login/refresh").build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, HttpExtensionsKt.getJsonMediaType())).build();
        // Because refreshLogin declares IOException, network and close failures propagate directly
        // without the rethrow helper.
        Response response = okHttpClient.newCall(request).execute();
        LoginResponse result;
        try {
            Moshi responseMoshi = this.moshi;
            try {
                if (!response.isSuccessful()) {
                    throw new HttpException(response, "Error response for request " + response.request().url());
                } else {
                    ResponseBody body2 = response.body();
                    if (body2 == null) {
                        throw new UnexpectedResponseException("Response body is empty.", null);
                    } else {
                        try {
                            result = ResponseUtilsKt.requireValue(ResponseUtilsKt.requireValue(responseMoshi.adapter(LoginResponse.class)).fromJson(body2.source()));
                        } catch (IOException e) {
                            throw new UnexpectedResponseException("Cannot deserialize response " + body2 + ".", null);
                        } finally {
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
        CloseableKt.closeFinally(response, null);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original exception object is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
