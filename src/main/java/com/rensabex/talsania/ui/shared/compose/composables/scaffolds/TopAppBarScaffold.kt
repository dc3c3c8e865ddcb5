/*
 * Wraps a Material Scaffold so screens get McTopAppBar as the top bar, with the toolbar action,
 * title and menu items passed through unchanged, and the scaffold filling the available width.
 */
package com.rensabex.talsania.ui.shared.compose.composables.scaffolds

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.rensabex.talsania.ui.shared.compose.composables.topbar.McTopAppBar
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarMenuItem
import kotlinx.collections.immutable.ImmutableList

/**
 * The Scaffold hands its inner padding, which includes the top bar's height, to content. Callers
 * apply it so their content is not drawn under the bar. containerColor falls back to the theme's
 * surface colour.
 */
@Composable
fun TopAppBarScaffold(
    toolbarAction: ToolbarAction?,
    modifier: Modifier = Modifier,
    title: String? = null,
    actions: ImmutableList<ToolbarMenuItem>? = null,
    containerColor: Color = McTheme.colors.surface,
    content: @Composable (paddingValues: PaddingValues) -> Unit
) =
    Scaffold(
        modifier = modifier.fillMaxWidth(),
        topBar = {
            McTopAppBar(
                leftActionClick = toolbarAction,
                titleString = title,
                actions = actions
            )
        },
        backgroundColor = containerColor,
        content = content
    )
