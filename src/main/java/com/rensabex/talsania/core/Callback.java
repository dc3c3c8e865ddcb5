package com.rensabex.talsania.core;

import java.io.IOException;

/**
 * Failures arrive only as IOException. VelteRel wraps other throwables before reporting them.
 */
public interface Callback<T> {
    void onFailure(IOException error);

    void onSuccess(T t);
}
