/*
 * Draws the project backup settings page as stateless Compose UI: the caller passes in the state
 * and two callbacks, and nothing here stores or changes state. ProjectBackupSettingsScreen wraps
 * the page in the app theme and in a scaffold with a back action. It then stacks the backup switch
 * above an info row that shows fixed text. Only the switch depends on the state, through isOn, and
 * it reports each toggle back through onCheckedChange.
 */
package com.rensabex.talsania.ui.settings.projectbackup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.resources.AppResourceIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.settings.backup.ProjectBackupSettingsState
import app.theme.switches.McSwitchColors
import app.toolbar.ToolbarAction

@Composable
fun ProjectBackupSettingsScreen(
    state: ProjectBackupSettingsState,
    onCheckedChange: (Boolean) -> Unit,
    onNavigateBack: () -> Unit
) {
    McTheme {
        TopAppBarScaffold(
            title = stringResource(AppResourceIds.projectBackupTitle),
            toolbarAction = ToolbarAction.Back(onClick = onNavigateBack)
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
            ) {
                SyncProjectsSwitch(
                    checked = state.isOn,
                    onCheckedChange = onCheckedChange
                )
                // Takes no inputs, so its text never depends on the state.
                SyncProjectsInfo()
            }
        }
    }
}

@Composable
private fun SyncProjectsInfo() {
    // The icon's end padding uses the same horizontal dimension as the row's sides, which keeps
    // the gaps even.
    Row(
        modifier = Modifier.padding(
            vertical = dimensionResource(DimenIds.infoVerticalPadding),
            horizontal = dimensionResource(DimenIds.horizontalPadding)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the caption.
        Icon(
            modifier = Modifier.padding(end = dimensionResource(DimenIds.horizontalPadding)),
            painter = painterResource(DrawableIds.infoIcon),
            contentDescription = null
        )
        McText.Caption.Regular.dark(
            text = buildAnnotatedString {
                // The leading sentence is shown in bold, followed by the plain details
                val header = stringResource(
                    AppResourceIds.syncProjectsInfoHeader,
                    stringResource(AppResourceIds.projectBackupLabel)
                )
                append(header)
                // The builder is empty before the header is appended, so the range 0 to
                // header.length covers only the header. For a 20-character header, characters 0 to
                // 19 are bold, the space sits at index 20, and the details start at 21 in regular
                // weight.
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), 0, header.length)
                append(" ")
                append(stringResource(AppResourceIds.syncProjectsInfoDetails))
            }
        )
    }
}

@Composable
private fun SyncProjectsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Background comes before padding in the modifier chain, so the theme background also fills
    // the padded area.
    Row(
        modifier = Modifier
            .background(McTheme.colors.backgroundColor)
            .padding(
                vertical = dimensionResource(DimenIds.switchVerticalPadding),
                horizontal = dimensionResource(DimenIds.horizontalPadding)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the switch does not use, which pushes the
        // switch to the row's end. The end padding keeps the label away from the switch.
        McText.Body.Regular.dark(
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(DimenIds.horizontalPadding)),
            text = stringResource(AppResourceIds.syncProjectsSwitchLabel),
        )
        // The switch is controlled by the caller. A tap only calls onCheckedChange with the new
        // value. The thumb moves only when a new state with a matching isOn arrives.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = McSwitchColors.Dark
        )
    }
}
