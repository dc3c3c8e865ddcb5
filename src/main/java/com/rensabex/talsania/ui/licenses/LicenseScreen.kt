/*
 * Draws the licenses screen. LicenseScreen applies McTheme and a scaffold with a back toolbar,
 * then lists every License lazily through LicenseItem, which stacks name, id and full text in one
 * column.
 */
package com.rensabex.talsania.ui.licenses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import kotlinx.collections.immutable.ImmutableList
import app.model3.License
import com.rensabex.talsania.R
import app.toolbar.ToolbarAction
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

@Composable
fun LicenseItem(license: License) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.license_item_padding))
    ) {
        Text(
            text = license.name,
            color = McTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = McTheme.typography.title
        )
        // The id takes vertical spacing and the content below takes top spacing, so the gap
        // between them is twice license_text_spacing.
        Text(
            text = license.id,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.license_text_spacing)),
            style = McTheme.typography.body
        )
        Text(
            text = license.content,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.license_text_spacing)),
            style = McTheme.typography.body
        )
    }
}

/**
 * An ImmutableList parameter counts as stable to Compose, which can then skip recomposing when the
 * same list is passed again.
 */
@Composable
fun LicenseScreen(
    licenses: ImmutableList<License>,
    onNavigateBack: () -> Unit
) {
    McTheme {
        TopAppBarScaffold(
            toolbarAction = ToolbarAction.Back(onClick = onNavigateBack),
            title = stringResource(R.string.licenses_title),
            containerColor = McTheme.colors.background
        ) {
            // Applies the padding value the scaffold passes to its content.
            LazyColumn(
                modifier = Modifier.padding(it)
            ) {
                // Without a key, rows are identified by their position in the list.
                items(licenses) { license -> LicenseItem(license) }
            }
        }
    }
}
