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

import vi.b_2;

import vj.p_2;
import vj.s_2;
import vj.t_2;
import vj.u_2;
import vj.v_2;
import vj.w_2;

/**
 * AuthApi over the admin login endpoints. Both calls post JSON with the configured account id and
 * parse a LoginResponse.
 */
public final class AdminAuthService implements AuthApi {
    private final p_2 baseUrl;
    private final Moshi moshi;
    private final OkHttpAdminManager.AdminConfig config;
    private final s_2 okHttpClient;

    public AdminAuthService(p_2 baseUrl, s_2 okHttpClient, Moshi moshi, OkHttpAdminManager.AdminConfig config) {
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
        this.config = config;
    }

    @Override
    public LoginResponse login(String username, String password) {
        try {
            // LoginRequest takes the password first, then the account id.
            String body = ResponseUtilsKt.requireValue(moshi.adapter(LoginRequest.class).toJson(new LoginRequest(password, config.getAccountId())));
            // The username goes into the path as given. For example, "bob" resolves
            // "v2/aam/users/bob/login" against baseUrl.
            p_2 url = baseUrl.j().b("v2/aam/users/" + username + "/login").e();
            t_2 request = new t_2.a_2().m(url).i(u_2.a.a(body, HttpExtensionsKt.getJsonMediaType())).b();

            v_2 response = okHttpClient.z(request).e();
            LoginResponse result;
            try {
                Moshi responseMoshi = this.moshi;
                try {
                    // A non-success response becomes an HttpException that carries the response,
                    // and its body is never parsed.
                    if (!response.o0()) {
                        throw new HttpException(response, "Error response for request " + response.g0().i());
                    } else {
                        w_2 body2 = response.a();
                        if (body2 == null) {
                            // A success response with no body is reported as
                            // UnexpectedResponseException.
                            throw new UnexpectedResponseException("Response body is empty.", null, 2, null);
                        } else {
                            try {
                                result = ResponseUtilsKt.requireValue(ResponseUtilsKt.requireValue(responseMoshi.adapter(LoginResponse.class)).fromJson(body2.h()));
                            } catch (IOException e) {
                                // IO errors while parsing are rethrown as
                                // UnexpectedResponseException, and the cause is not attached.
                                throw new UnexpectedResponseException("Cannot deserialize response " + body2 + ".", null, 2, null);
                            } finally {
                                // The body is closed on every path, and the response is then
                                // closed in the outer finally.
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
                    b_2.a(response, e);
                }
            }
            b_2.a(response, null);
            return result;
        } catch (Throwable thrown) {
            // login declares no checked exceptions, so HttpException, UnexpectedResponseException
            // and IO errors still escape unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public LoginResponse loginChecked(String username, String refreshToken) throws HttpException, UnexpectedResponseException {
        // RefreshRequest takes the refresh token first, then the account id.
        String body = ResponseUtilsKt.requireValue(moshi.adapter(RefreshRequest.class).toJson(new RefreshRequest(refreshToken, config.getAccountId())));
        p_2 url = baseUrl.j().b("v2/aam/users/" + username + "/login/refresh").e();
        t_2 request = new t_2.a_2().m(url).i(u_2.a.a(body, HttpExtensionsKt.getJsonMediaType())).b();
        v_2 response = okHttpClient.z(request).e();
        LoginResponse result;
        try {
            Moshi responseMoshi = this.moshi;
            try {
                if (!response.o0()) {
                    throw new HttpException(response, "Error response for request " + response.g0().i());
                } else {
                    w_2 body2 = response.a();
                    if (body2 == null) {
                        throw new UnexpectedResponseException("Response body is empty.", null, 2, null);
                    } else {
                        try {
                            result = ResponseUtilsKt.requireValue(ResponseUtilsKt.requireValue(responseMoshi.adapter(LoginResponse.class)).fromJson(body2.h()));
                        } catch (IOException e) {
                            throw new UnexpectedResponseException("Cannot deserialize response " + body2 + ".", null, 2, null);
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
                b_2.a(response, e);
            }
        }
        b_2.a(response, null);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is rethrown as-is. The return type only
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
