package com.rensabex.talsania.ui.shared.compose.composables.buttons

import androidx.compose.material.ButtonElevation
import androidx.compose.ui.graphics.Color
import com.rensabex.talsania.R.dimen as Dimens

/**
 * minWidth holds a dimen resource id, not a size.
 */
data class ButtonProperties(
    val backgroundColor: Color,
    val textColor: Color,
    val minWidth: Int = Dimens.buttonMinHeight,
    val elevation: ButtonElevation?,
)
