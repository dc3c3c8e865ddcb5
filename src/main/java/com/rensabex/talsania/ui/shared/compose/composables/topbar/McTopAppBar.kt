/*
 * Draws a flat, see-through top bar with an optional navigation icon, a bold title and a row of
 * action icons. McTopAppBar turns a nullable ToolbarAction into the navigation slot and passes
 * each ToolbarMenuItem to the private AppBarAction, which builds an icon button from the item's
 * drawable and description string resources.
 */
package com.rensabex.talsania.ui.shared.compose.composables.topbar

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.rensabex.talsania.ui.shared.compose.theming.McTheme

import kotlinx.collections.immutable.ImmutableList

import app.toolbar.ToolbarAction
import app.toolbar.ToolbarMenuItem

/**
 * A null leftActionClick makes navigationIcon null, so no navigation slot is drawn; a null
 * titleString shows empty text and null actions show no icons.
 */
@Composable
fun McTopAppBar(
    leftActionClick: ToolbarAction? = null,
    titleString: String? = null,
    actions: ImmutableList<ToolbarMenuItem>? = null,
    modifier: Modifier = Modifier,
) {
    // Transparent background and zero elevation let content behind the bar show through with no
    // shadow.
    TopAppBar(
        navigationIcon = leftActionClick?.let {
            {
                IconButton(
                    onClick = leftActionClick.onClick,
                    modifier = Modifier.clickable { leftActionClick.onClick() }
                ) {
                    // The tint is fixed white and does not follow McTheme, unlike the title's
                    // foreground color.
                    Icon(
                        ImageVector.vectorResource(id = leftActionClick.drawableRes),
                        contentDescription = stringResource(leftActionClick.contentDescriptionRes),
                        tint = Color.White
                    )
                }
            }
        },
        title = {
            Text(
                text = titleString.orEmpty(),
                fontWeight = FontWeight.Bold,
                color = McTheme.colors.foreground,
                style = McTheme.typography.h5Std
            )
        },
        actions = {
            actions?.forEach {
                // Items appear in list order inside the actions row.
                AppBarAction(it)
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        modifier = modifier
    )
}

@Composable
private fun AppBarAction(item: ToolbarMenuItem) {
    IconButton(
        onClick = item.onClick,
        modifier = Modifier.clickable { item.onClick() }
    ) {
        // The icon and its accessibility text are both resolved from resource IDs on the item.
        Icon(
            ImageVector.vectorResource(id = item.drawableRes),
            contentDescription = stringResource(item.contentDescriptionRes),
            tint = Color.White
        )
    }
}
