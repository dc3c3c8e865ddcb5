/*
 * Adds timeout and delegating interceptors to an ObdaZo builder when asked to.
 */
package com.rensabex.talsania.ble2core.ext;

import com.rensabex.talsania.obdazo.ObdaZo;
import com.rensabex.talsania.obdazo.TimeoutInterceptor;

import app.interceptor2.DelegatingInterceptor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObdaZoExtensions {
    public static final ObdaZo.Builder withCallbackExecutor(ObdaZo.Builder builder, boolean enabled) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // When enabled, each call creates its own single-thread scheduler for the
        // TimeoutInterceptor and adds the timeout interceptor before the delegating one. When
        // disabled, the builder is returned as it was.
        if (enabled) {
            ScheduledExecutorService scheduledExecutorServiceNewSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            Intrinsics.checkNotNullExpressionValue(scheduledExecutorServiceNewSingleThreadScheduledExecutor, "newSingleThreadScheduledExecutor(...)");
            builder.addInterceptor(new TimeoutInterceptor(scheduledExecutorServiceNewSingleThreadScheduledExecutor));
            builder.addInterceptor(new DelegatingInterceptor());
        }
        return builder;
    }
}
