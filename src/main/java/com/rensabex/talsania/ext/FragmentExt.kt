package com.rensabex.talsania.ext

import android.app.Activity
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.DialogFragmentNavigator

/**
 * Convenience function to add a callback when back button is pressed. The callback is added to
 * requireActivity().onBackPressedDispatcher and bound to the lifecycle of this fragment.
 */
fun Fragment.addOnBackPressedCallback(callback: () -> Unit) {
    // Passing this fragment as owner means the callback only runs while the fragment is started,
    // and it is removed once the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
        callback()
    }
}

/**
 * Helper for safe navigation to another destination. Navigates only if current destination is
 * this fragment.
 */
/**
 * [navigateSafely] under the name some screens call it.
 */
fun Fragment.navigate(directions: NavDirections, navOptions: NavOptions? = null) = navigateSafely(directions, navOptions)

fun Fragment.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
    val navController = findNavController()
    val destClassName = when (val dest = navController.currentDestination) {
        is DialogFragmentNavigator.Destination -> dest.className
        is FragmentNavigator.Destination -> dest.className
        else -> null
    }

    // Only the current destination may navigate, so a second tap after the first navigation
    // already left this fragment does nothing. Other destination types give null and never
    // navigate.
    if (destClassName == this.javaClass.name) {
        if (navOptions != null) {
            navController.navigate(directions, navOptions)
        } else {
            navController.navigate(directions)
        }
    }
}

/**
 * Hides the keyboard if requested and pops the back stack; falls back to the activity when
 * nothing could be popped.
 */
fun Fragment.popBackOrHideKeyboard(hideKeyboardFirst: Boolean = true) {
    if (hideKeyboardFirst) activity?.hideKeyboard()
    // popBackStack returns false when nothing was popped, so the activity takes over in that case.
    val success = findNavController().popBackStack()
    if (!success) requireActivity().finish()
}

/**
 * Wrapper to register for activity result.
 *
 * Convenience callback functions provide results for success and error/cancel case of result.
 */
fun Fragment.registerForResult(
    success: (ActivityResult) -> Unit = {},
    cancel: (ActivityResult) -> Unit = {}
): ActivityResultLauncher<Intent> {
    // Call this while the fragment is being created; registering after it has started throws.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(success, cancel, it)
    }
}

private fun handleActivityResult(
    success: (ActivityResult) -> Unit,
    cancel: (ActivityResult) -> Unit,
    result: ActivityResult
) {
    result.apply {
        // Any code other than RESULT_OK, including RESULT_CANCELED, goes to cancel.
        if (resultCode == Activity.RESULT_OK) {
            success.invoke(this)
        } else {
            cancel.invoke(this)
        }
    }
}

fun Fragment.registerForSuccess(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    // Cancel keeps its empty default, so results other than OK are ignored.
    return registerForResult(callback)
}

/**
 * Navigates up in this fragment's graph; when there is nothing to go up to, the activity closes.
 */
fun Fragment.navigateUpOrClose() {
    if (!findNavController().navigateUp()) requireActivity().finish()
}
