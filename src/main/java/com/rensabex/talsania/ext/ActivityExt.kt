/*
 * Helpers for activities that find the navigation controller, show or hide the soft keyboard, go
 * up or finish, and register result launchers. The functions share no state, and the forms that
 * take the activity as an argument delegate to the extension forms. The result helpers wrap
 * registerForActivityResult, so they must run before the activity is STARTED.
 */
package com.rensabex.talsania.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * Once the lifecycle is at least CREATED, the controller is looked up from the view. Before that,
 * it is read from the NavHostFragment in the container.
 */
fun AppCompatActivity.findNavController(
    view: FragmentContainerView,
): NavController = if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
    Navigation.findNavController(view)
} else {
    view.getFragment<NavHostFragment>().navController
}

/**
 * The same, for the screens that hand the activity over as an argument.
 */
@JvmName("findNavControllerOf")
fun findNavController(activity: AppCompatActivity, view: FragmentContainerView): NavController =
    activity.findNavController(view)

fun Activity.hideKeyboard() {
    // If nothing has focus, a new unattached View is used, and its window token is null.
    val view = currentFocus ?: View(this)
    getSystemService(Context.INPUT_METHOD_SERVICE)
        .let { it as InputMethodManager }
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The same, for callers that hand the activity over as an argument.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

fun AppCompatActivity.finishIfNotDone(@IdRes containerViewId: Int) {
    // navigateUp returns false when there is no destination to go up to, for example on the start
    // destination; only then does the activity finish.
    if (!Navigation.findNavController(this, containerViewId).navigateUp()) {
        finish()
    }
}

fun AppCompatActivity.registerResultCallbacks(
    success: (ActivityResult) -> Unit = {},
    cancel: (ActivityResult) -> Unit = {},
): ActivityResultLauncher<Intent> = this.registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
) { result ->
    when (result.resultCode) {
        // Only RESULT_OK reaches success; RESULT_CANCELED and any custom code go to cancel.
        Activity.RESULT_OK -> success(result)
        else -> cancel(result)
    }
}

/**
 * The callback is bound to success only, so non-OK results reach the empty default.
 */
fun AppCompatActivity.registerResultCallback(callback: (ActivityResult) -> Unit) =
    this.registerResultCallbacks(callback)

fun Activity.showKeyboard(view: View) {
    // Nothing is shown if the view cannot take focus.
    if (view.requestFocus()) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
