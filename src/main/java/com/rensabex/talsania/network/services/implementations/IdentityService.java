package com.rensabex.talsania.network.services.implementations;

import app.network.Refreshable;

import network.ResponseUtilsKt;

import vj.p_2;
import vj.s_2;
import vj.t_2;
import vj.v_2;

/**
 * Refreshable that calls the current-user identity endpoint. No result is returned to the caller.
 */
public final class IdentityService implements Refreshable {
    private final p_2 baseUrl;
    private final s_2 okHttpClient;

    public IdentityService(p_2 baseUrl, s_2 okHttpClient) {
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void refresh() {
        // The path "security/identity/v1/users/me" is resolved against baseUrl.
        p_2 url = baseUrl.j().b("security/identity/v1/users/me").e();
        t_2 request = t_2.a_2.d(new t_2.a_2(), null, 1, null).m(url).b();
        v_2 response = okHttpClient.z(request).e();
        ResponseUtilsKt.useResponse(response);
    }

}
