package com.rensabex.talsania.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

/**
 * Moves the focus, and with it the keyboard, to the field the requester is attached to, once the
 * field is first shown.
 */
@Composable
fun showKeyboard(focusRequester: FocusRequester) {
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}
