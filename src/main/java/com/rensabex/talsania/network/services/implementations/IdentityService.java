/*
 * Implements Refreshable's account deletion by sending an HTTP DELETE to the "me" user path under
 * the base URL.
 */
package com.rensabex.talsania.network.services.implementations;

import app.network.Refreshable;

import network.ResponseUtilsKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class IdentityService implements Refreshable {
    private final HttpUrl baseUrl;
    private final OkHttpClient okHttpClient;

    public IdentityService(HttpUrl baseUrl, OkHttpClient okHttpClient) {
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void deleteCurrentlyLoggedInAccount() throws java.io.IOException {
        // The path is added segment by segment, giving security/identity/v1/users/me.
        HttpUrl url = baseUrl.newBuilder().addPathSegments("security/identity/v1/users/me").build();
        Request request = new Request.Builder().delete().url(url).build();
        Response response = okHttpClient.newCall(request).execute();
        // The method returns nothing, so failure shows only as an exception from execute or from
        // useResponse.
        ResponseUtilsKt.useResponse(response);
    }

}
