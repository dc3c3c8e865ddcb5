package com.rensabex.talsania.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import androidx.navigation.g_2;

import app.resources.AttrIds;

public abstract class AppHelpers {
    public static final g_2 createNavOptions() {
        return new g_2.a_2().a();
    }

    /**
     * Points a possibly reused player at an asset and prepares it synchronously. Checked
     * exceptions from openFd, setDataSource and prepare are rethrown unchecked.
     */
    public static final MediaPlayer prepareFromAssets(MediaPlayer mediaPlayer, AssetManager assetManager, String path) {
        try {
            yi.k_2.g(mediaPlayer, "<this>");
            yi.k_2.g(assetManager, "assets");
            yi.k_2.g(path, "path");
            AssetFileDescriptor openFd = assetManager.openFd(path);
            yi.k_2.f(openFd, "openFd(...)");
            // reset returns the player to the idle state, which setDataSource needs if the player
            // was used before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
            mediaPlayer.prepare();
            openFd.close();
            return mediaPlayer;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final g_2 withForwardTransition(g_2 options) {
        yi.k_2.g(options, "<this>");
        // Builds new options from the given ones, replacing only the four animation attributes
        // with the forward set.
        return g_2.a_2.i(new g_2.a_2().b(AttrIds.forwardEnter).c(AttrIds.forwardExit).e(AttrIds.forwardPopEnter).f(AttrIds.forwardPopExit).d(options.h()), options.e(), options.g(), false, 4, null).a();
    }

    public static final g_2 withBackwardTransition(g_2 options) {
        yi.k_2.g(options, "<this>");
        return g_2.a_2.i(new g_2.a_2().b(AttrIds.backwardEnter).c(AttrIds.backwardExit).e(AttrIds.backwardExit).f(AttrIds.backwardPopExit).d(options.h()), options.e(), options.g(), false, 4, null).a();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does no check, so the original throwable propagates
        // unchanged. The return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
