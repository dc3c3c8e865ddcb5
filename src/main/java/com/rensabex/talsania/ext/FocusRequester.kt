/*
 * Composable that requests focus on this FocusRequester once the window gains focus. A
 * snapshotFlow watches the window's focus state, and a remembered flag limits it to a single
 * request for as long as the call stays in composition.
 */
package com.rensabex.talsania.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalWindowInfo

@Composable
fun FocusRequester.ShowKeyboard() {
    val keyboardShown = remember {
        mutableStateOf(false)
    }
    val windowInfo = LocalWindowInfo.current
    LaunchedEffect(this) {
        snapshotFlow { windowInfo.isWindowFocused }.collect { isWindowFocused ->
            if (isWindowFocused) {
                if (!keyboardShown.value) {
                    this@ShowKeyboard.requestFocus()
                    // Set after the request, so later focus changes of the window do not request
                    // focus again.
                    keyboardShown.value = true
                }
            }
        }
    }
}
