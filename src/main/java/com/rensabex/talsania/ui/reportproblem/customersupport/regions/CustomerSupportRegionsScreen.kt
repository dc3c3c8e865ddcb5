/*
 * Renders a support screen that lists regions as tappable rows, followed by a footer row holding
 * an information message and a bold link. RegionsSupportScreen wraps everything in the default
 * theme and a scaffold with a back action, titled from state.titleRes. It then builds a lazy list
 * from state.items. Tapping a region passes that option to onRegionClick, and tapping the footer
 * calls onInformationClick. The footer's text comes from buildInformationAnnotatedText, which
 * joins two string resources.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.regions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.rensabex.talsania.ui.shared.compose.composables.listitems.BasicListItem
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import com.rensabex.talsania.ui.models.RegionOption as ContactInfo
import com.rensabex.talsania.R.dimen as Dimens
import com.rensabex.talsania.R.drawable as Drawables
import com.rensabex.talsania.R.string as Strings
import app.toolbar.ToolbarAction

@Composable
fun RegionsSupportScreen(
    state: ScreenState,
    onNavigateBack: () -> Unit,
    onInformationClick: () -> Unit,
    onRegionClick: (ContactInfo) -> Unit
) {
    McTheme.Default {
        TopAppBarScaffold(
            toolbarAction = ToolbarAction.Back(onClick = onNavigateBack),
            title = stringResource(state.titleRes)
        ) { contentPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                // The list state is remembered inside the Column, so the scroll position survives
                // recomposition of this content.
                val lazyColumnState = rememberLazyListState()

                LazyColumn(
                    modifier = Modifier.padding(top = dimensionResource(Dimens.verticalPadding)),
                    state = lazyColumnState
                ) {
                    // Adds one RegionItem per entry in state.items, in list order; if the list is
                    // empty, the footer is the only row shown.
                    items(state.items) { item ->
                        RegionItem(item, onRegionClick)
                    }
                    // The footer is a single trailing item, so it scrolls with the regions instead
                    // of staying pinned.
                    item { RegionsSupportFooter(onInformationClick) }
                }
            }
        }
    }
}

@Composable
private fun RegionsSupportFooter(onClick: () -> Unit) {
    // Only the link text, not the whole sentence, becomes the footer's content description.
    val text = stringResource(Strings.regionsInformationLink)

    // Because clickable comes before padding in the modifier chain, the padded area is also part
    // of the touch target.
    BasicListItem(
        text = buildInformationAnnotatedText(
            Strings.regionsInformation,
            Strings.regionsInformationLink
        ),
        textStyle = McTheme.typography.caption.copy(
            color = McTheme.colors.textPrimary
        ),
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(
                dimensionResource(Dimens.horizontalPadding),
                dimensionResource(Dimens.verticalPadding)
            )
            .fillMaxWidth()
            .semantics { contentDescription = text },
        leadingIcon = Drawables.footerIcon
    )
}

@Composable
fun RegionItem(option: ContactInfo, onItemClick: (ContactInfo) -> Unit) {
    // The label is wrapped with no styling; its plain text is reused as the row's accessibility
    // description.
    val text = buildAnnotatedString { append(option.label) }
    val style = McTheme.typography.body.copy(color = McTheme.colors.textPrimary)
    // Background is applied after clickable and before padding, so the surface colour fills the
    // padded area behind the text.
    val itemModifier = Modifier
        .clickable(onClick = { onItemClick(option) })
        .background(McTheme.colors.surface)
        .fillMaxSize()
        .padding(dimensionResource(Dimens.listItemPadding))
        .semantics { contentDescription = text.text }
    BasicListItem(
        text = text,
        textStyle = style,
        modifier = itemModifier,
        trailingIcon = Drawables.listItemIcon
    )
}

@Composable
private fun buildInformationAnnotatedText(
    textRes1: Int,
    textRes2: Int,
): AnnotatedString {
    // Produces the first string, a space, then the second string in bold; for example, "Need
    // help?" and "Read more" give "Need help? Read more" with only "Read more" bold.
    return buildAnnotatedString {
        append(stringResource(textRes1))
        append(" ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            val textAppend = stringResource(textRes2)
            // The bold part carries an annotation tagged with its own text
            pushStringAnnotation(tag = textAppend, annotation = textAppend)
            append(textAppend)
        }
    }
}
