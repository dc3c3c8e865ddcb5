package app.theme.switches

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

object McSwitchColors {
    /**
     * This reads McTheme, so it can only be read during composition, and the colors follow the
     * current theme. Only the checked and unchecked colors come from McTheme.
     */
    val Dark: SwitchColors
        @Composable get() = SwitchDefaults.colors(
            checkedThumbColor = McTheme.colors.checkedColor,
            uncheckedThumbColor = McTheme.colors.uncheckedColor,
            uncheckedTrackColor = McTheme.colors.uncheckedColor,
        )
}
