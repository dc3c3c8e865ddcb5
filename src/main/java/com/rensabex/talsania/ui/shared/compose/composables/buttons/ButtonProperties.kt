package com.rensabex.talsania.ui.shared.compose.composables.buttons

import androidx.compose.material.ButtonElevation
import androidx.compose.ui.graphics.Color
import com.rensabex.talsania.R.dimen as Dimens

/**
 * minHeightRes holds a dimen resource id, not a size.
 */
private data class Properties(
    val backgroundColor: Color,
    val disabledBackgroundColor: Color,
    val minHeightRes: Int = Dimens.buttonMinHeight,
    val elevation: ButtonElevation?,
)
