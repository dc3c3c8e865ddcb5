/*
 * Renders a sync action as a small button in one of two styles, showing the given string resource
 * in upper case and passing clicks straight to onClick.
 */
package com.rensabex.talsania.ui.dashboard.project.shared

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rensabex.talsania.ui.shared.compose.composables.buttons.mcButtonAccentSmallQuiet
import com.rensabex.talsania.ui.shared.compose.composables.buttons.mcButtonDenseSmallAccent

@Composable
fun SyncActionButton(
    onClick: () -> Unit,
    @StringRes stringResId: Int,
    actionStyle: SyncActionStyle,
) {
    // ACCENT maps to the dense accent button and DEFAULT to the quiet accent button; any value
    // reaching the else branch draws nothing.
    when (actionStyle) {
        SyncActionStyle.ACCENT -> mcButtonDenseSmallAccent(
            text = stringResource(stringResId).uppercase(),
            onClick = onClick,
        )

        SyncActionStyle.DEFAULT -> mcButtonAccentSmallQuiet(
            text = stringResource(stringResId).uppercase(),
            onClick = onClick,
        )

        else -> Unit
    }
}
