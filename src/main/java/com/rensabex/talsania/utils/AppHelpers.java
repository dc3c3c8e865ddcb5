/*
 * Static helpers that build navigation options with enter and exit animations, and that load a
 * MediaPlayer from an app asset. The two transition helpers decorate an existing NavOptions. The
 * asset loader rethrows any failure unchanged through sneakyThrow.
 */
package com.rensabex.talsania.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import androidx.navigation.NavOptions;

import app.resources.AttrIds;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppHelpers {
    /**
     * Options built from an untouched builder, which withForwardTransition or
     * withBackwardTransition can then decorate.
     */
    public static final NavOptions createNavOptions() {
        return new NavOptions.Builder().build();
    }

    /**
     * Returns the same player it was given, now prepared synchronously on the asset's byte range,
     * so calls can be chained; an IOException from openFd or prepare reaches the caller
     * undeclared.
     */
    public static final MediaPlayer prepareFromAssets(MediaPlayer mediaPlayer, AssetManager assetManager, String path) {
        try {
            Intrinsics.checkNotNullParameter(mediaPlayer, "<this>");
            Intrinsics.checkNotNullParameter(assetManager, "assets");
            Intrinsics.checkNotNullParameter(path, "path");
            AssetFileDescriptor openFd = assetManager.openFd(path);
            Intrinsics.checkNotNullExpressionValue(openFd, "openFd(...)");
            try {
                // MediaPlayer accepts setDataSource only in its idle state, so reset lets a player
                // that was already used be loaded again.
                mediaPlayer.reset();
                // Offset and length are passed because an asset descriptor can cover just a region
                // of a larger file.
                mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                mediaPlayer.prepare();
            } finally {
                openFd.close();
            }
            return mediaPlayer;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    public static final NavOptions withForwardTransition(NavOptions options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        // Builds fresh options with the forward animation attributes, carrying over three values
        // read from the given options; anything else in the input is not copied.
        return NavOptions.Builder.i(new NavOptions.Builder().b(AttrIds.forwardEnter).c(AttrIds.forwardExit).e(AttrIds.forwardPopEnter).f(AttrIds.forwardPopExit).d(options.h()), options.e(), options.g(), false, 4, null).a();
    }

    public static final NavOptions withBackwardTransition(NavOptions options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        return NavOptions.Builder.i(new NavOptions.Builder().b(AttrIds.backwardEnter).c(AttrIds.backwardExit).e(AttrIds.backwardPopEnter).f(AttrIds.backwardPopExit).d(options.h()), options.e(), options.g(), false, 4, null).a();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception, checked or not,
        // propagates as is.
        throw (T) thrown;
    }
}
