/*
 * Renders one horizontal list row of styled text with an optional drawable icon before and after
 * it, all centred vertically in the row.
 */
package com.rensabex.talsania.ui.shared.compose.composables.listitems

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.rensabex.talsania.R

@Composable
fun BasicListItem(
    text: AnnotatedString,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (leadingIcon != null) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative and announce only the text.
            Image(painter = painterResource(id = leadingIcon), contentDescription = null)
        }
        // weight(1f) gives the text all width the icons leave, which pushes any trailing icon to
        // the row's end. The horizontal spacing applies on both sides even when an icon is absent.
        Text(
            text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(id = R.dimen.list_item_spacing)),
            style = textStyle
        )
        if (trailingIcon != null) {
            Image(painter = painterResource(id = trailingIcon), contentDescription = null)
        }
    }
}
