/*
 * Navigation and media helpers. The two transition extensions build new NavOptions, keeping the
 * receiver's single-top flag and pop-up-to target and inclusiveness but replacing all four
 * animations with the forward or backward set. The media helper lets one player be reused for
 * another asset.
 */
@file:JvmName("AppHelpers")

package com.rensabex.talsania.utils

import android.content.res.AssetManager
import android.media.MediaPlayer
import androidx.navigation.NavOptions
import app.resources.AttrIds

fun createNavOptions(): NavOptions = NavOptions.Builder().build()

/**
 * Points a possibly reused player at an asset and prepares it synchronously.
 */
fun MediaPlayer.prepareFromAssets(assets: AssetManager, path: String): MediaPlayer {
    val openFd = assets.openFd(path)
    // Reset is needed before setDataSource, because MediaPlayer throws IllegalStateException when
    // a source is set on a player that already holds one.
    reset()
    setDataSource(openFd.fileDescriptor, openFd.startOffset, openFd.length)
    prepare()
    openFd.close()
    return this
}

/**
 * Pop-up-to's saveState argument is always false here, whatever the receiver carried.
 */
fun NavOptions.withForwardTransition(): NavOptions =
    NavOptions.Builder()
        .setEnterAnim(AttrIds.forwardEnter)
        .setExitAnim(AttrIds.forwardExit)
        .setPopEnterAnim(AttrIds.forwardPopEnter)
        .setPopExitAnim(AttrIds.forwardPopExit)
        .setLaunchSingleTop(shouldLaunchSingleTop())
        .setPopUpTo(popUpToId, isPopUpToInclusive(), false)
        .build()

/** The same, in the call form the screens that pass the options as an argument use. */
@JvmName("withForwardTransitionOf")
fun withForwardTransition(options: NavOptions): NavOptions = options.withForwardTransition()

fun NavOptions.withBackwardTransition(): NavOptions =
    NavOptions.Builder()
        .setEnterAnim(AttrIds.backwardEnter)
        .setExitAnim(AttrIds.backwardExit)
        .setPopEnterAnim(AttrIds.backwardPopEnter)
        .setPopExitAnim(AttrIds.backwardPopExit)
        .setLaunchSingleTop(shouldLaunchSingleTop())
        .setPopUpTo(popUpToId, isPopUpToInclusive(), false)
        .build()
