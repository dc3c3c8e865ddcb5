/*
 * Context helpers for Android plumbing: an intent for the app's system details page, theme
 * attributes resolved to resource ids and colours, compat drawables and inflaters, and a vibrator
 * wrapper.
 */
@file:JvmName("ContextKt")

package app.extensions2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import app.ui.slider.VibratorHelper

/**
 * The "package" URI carries this app's package name, so the settings screen opens on this app's
 * details page.
 */
fun Context.appSettingsIntent(): Intent = Intent().apply {
    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    data = Uri.fromParts("package", packageName, null)
}

fun Context.getThemeColor(themeAttrId: Int): Int = getColor(getThemeAttrResId(themeAttrId))

fun Context.getThemeAttrResId(themeAttrId: Int): Int = resolveThemeAttrId(themeAttrId)

fun Context.getDrawableCompat(resId: Int): Drawable? = AppCompatResources.getDrawable(this, resId)

@get:JvmName("layoutInflater")
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.themeResourceId(themeAttrId: Int): Int = resolveThemeAttrId(themeAttrId)

/**
 * Throws if the system hands back no Vibrator service.
 */
val Context.vibratorCompat: VibratorHelper
    get() = VibratorHelper(getSystemService(Vibrator::class.java)!!)

/**
 * Resolving with resolveRefs true follows attribute references to the final resource; an attribute
 * the theme lacks leaves resourceId at 0.
 */
private fun Context.resolveThemeAttrId(themeAttrId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(themeAttrId, typedValue, true)
    return typedValue.resourceId
}
