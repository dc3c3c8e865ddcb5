/*
 * Draws the customer support screen: a toolbar with a close action, a centred contact block, and
 * two full-width actions at the bottom. CustomerSupportScreen owns the layout and the callbacks.
 * ContactInfo holds only an icon and text and reads no state.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.services

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.shared.compose.composables.buttons.mcButtonDenseAccent
import com.rensabex.talsania.ui.shared.compose.composables.buttons.McTextButton
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.toolbar.ToolbarAction

/**
 * Each lambda is called directly by one control: onNavigateBack by the toolbar close action,
 * onCallUs by the accent button, and onProblemReport by the text button.
 */
@Composable
fun CustomerSupportScreen(
    onNavigateBack: () -> Unit,
    onCallUs: () -> Unit,
    onProblemReport: () -> Unit,
) {
    McTheme {
        TopAppBarScaffold(
            toolbarAction = ToolbarAction.Close(onClick = onNavigateBack),
            content = { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                ) {
                    // A weight of 1 gives the contact block all the height left after the two
                    // buttons are measured, which pushes the buttons to the bottom. Because
                    // ContactInfo centres its children vertically, the text sits in the middle of
                    // that space.
                    ContactInfo(modifier = Modifier.weight(1f))
                    // This is the primary action. It is inset by spacing_s on each side and has no
                    // vertical padding, so it sits directly above the text button.
                    mcButtonDenseAccent(
                        stringResource(id = R.string.rp_cs_call_us),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.spacing_s)),
                        onClick = onCallUs,
                    )
                    // This is the secondary action. Its vertical spacing_xs separates it from the
                    // call button above and from the bottom of the screen.
                    McTextButton(
                        text = stringResource(id = R.string.rp_cs_report_problem),
                        onClick = onProblemReport,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.spacing_s),
                                vertical = dimensionResource(id = R.dimen.spacing_xs),
                            ),
                    )
                }
            },
        )
    }
}

/**
 * The caller's modifier comes first, so the weight passed in by CustomerSupportScreen is kept and
 * the horizontal padding is added after it.
 */
@Composable
private fun ContactInfo(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_m)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, and a null contentDescription keeps it out of accessibility
        // services.
        Image(
            painter = painterResource(id = R.drawable.ic_headphone),
            contentDescription = null,
        )
        // This heading is bold and has the largest gaps, spacing_xxl above and spacing_l below,
        // which set it apart from the icon and the lines under it.
        Text(
            text = stringResource(id = R.string.rp_cs_contact_us),
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.spacing_xxl),
                bottom = dimensionResource(id = R.dimen.spacing_l),
            ),
            color = McTheme.colors.neutralContrastHigh,
            style = McTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // This line and the next use the heading's colour and style but not its bold weight, and
        // each is padded by spacing_xs above and below.
        Text(
            text = stringResource(id = R.string.rp_cs_service_team),
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.spacing_xs)),
            color = McTheme.colors.neutralContrastHigh,
            style = McTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.rp_cs_contact_description),
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.spacing_xs)),
            color = McTheme.colors.neutralContrastHigh,
            style = McTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
}
