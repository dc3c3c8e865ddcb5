/*
 * Each function forwards to the Java helpers of app.dialog.DialogExtensions, except
 * setPositiveButtonDismiss, which sets a no-op listener itself. The JvmName fixes the facade class
 * that Java callers see as DialogExtensionsKt.
 */
@file:JvmName("DialogExtensionsKt")

package dialog

import androidx.appcompat.app.AlertDialog
import app.dialog.ControllerDialogBuilder
import app.dialog.DialogController
import app.dialog.DialogExtensions
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The dialog builders of app.dialog.DialogExtensions under the names the Kotlin screens import
 * from this package.
 */
fun createIconDialog(controller: DialogController): MaterialAlertDialogBuilder =
    DialogExtensions.createIconDialog(controller)

fun createWarningDialog(controller: DialogController): MaterialAlertDialogBuilder =
    DialogExtensions.createWarningDialog(controller)

fun createViewDialog(controller: DialogController, message: String?): MaterialAlertDialogBuilder =
    DialogExtensions.createViewDialog(controller, message)

/**
 * createDialogBuilder and createControllerDialog both return the result of createBuilderA, so
 * either name gives the same builder call.
 */
fun createDialogBuilder(controller: DialogController): ControllerDialogBuilder =
    DialogExtensions.createBuilderA(controller)

fun createControllerDialog(controller: DialogController): ControllerDialogBuilder =
    DialogExtensions.createBuilderA(controller)

/**
 * The only wrapper here that goes through createBuilderB.
 */
fun createControllerWarningDialog(controller: DialogController): ControllerDialogBuilder =
    DialogExtensions.createBuilderB(controller)

fun AlertDialog.Builder.setNegativeButtonDismiss(textId: Int): AlertDialog.Builder =
    DialogExtensions.setNegativeButtonDismiss(this, textId)

/**
 * The same, for screens that hand the builder over as an argument.
 */
@JvmName("setNegativeButtonDismissOf")
fun setNegativeButtonDismiss(builder: AlertDialog.Builder, textId: Int): AlertDialog.Builder =
    builder.setNegativeButtonDismiss(textId)

fun AlertDialog.Builder.setNegativeButtonCancel(textId: Int): AlertDialog.Builder =
    DialogExtensions.setNegativeButtonCancel(this, textId)

fun AlertDialog.Builder.setPositiveButtonConfirm(positiveTextId: Int): AlertDialog.Builder =
    DialogExtensions.setPositiveButtonConfirm(this, positiveTextId)

/**
 * Takes the button text itself rather than a resource id, unlike the other button helpers.
 */
fun AlertDialog.Builder.setPositiveButtonText(text: CharSequence): AlertDialog.Builder =
    DialogExtensions.setPositiveButtonText(this, text)

/**
 * The empty listener relies on AlertDialog closing itself after any button click, so this button
 * only dismisses.
 */
fun AlertDialog.Builder.setPositiveButtonDismiss(textId: Int): AlertDialog.Builder =
    setPositiveButton(textId) { _, _ -> }
