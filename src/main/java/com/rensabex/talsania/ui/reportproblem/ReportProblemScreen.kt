/*
 * Renders a problem-report form: a scrolling area with a description field, an optional
 * ticket-number field with a hint, and a consent note, above a submit button fixed beneath it.
 * Every shown value comes from the ReportProblemState passed in, and every edit, click and back
 * navigation goes out through callbacks, so the caller owns all form data. The screen itself
 * remembers only a focus requester and a scroll position. Both text fields share OutlineFieldInput
 * for their styling, and the privacy-notice phrase in the consent note is its only clickable span.
 */
package com.rensabex.talsania.ui.reportproblem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ui.shared.compose.composables.buttons.mcButtonDenseAccent
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.reportproblem.ReportProblemState
import app.resources.AppResourceIds
import app.resources.DimenIds
import app.toolbar.ToolbarAction

@Composable
private fun DescriptionInput(
    state: ReportProblemState,
    onDescriptionChange: (String) -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the modifier below and the
    // showKeyboard call refer to the same requester.
    val focusRequester = remember { FocusRequester() }
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda.
    val udDescriptionLabel = stringResource(AppResourceIds.descriptionContentDescription)
    val modifier = Modifier
        .defaultMinSize(minHeight = dimensionResource(id = DimenIds.descriptionInputMinHeight))
        .focusRequester(focusRequester)
        .semantics { contentDescription = udDescriptionLabel }
    OutlineFieldInput(
        value = state.description,
        labelRes = AppResourceIds.descriptionLabel,
        modifier = modifier,
        onValueChange = onDescriptionChange
    )
    // Receives the same requester that the modifier above attaches to the description field.
    showKeyboard(focusRequester)
}

@Composable
private fun InfoAgreementText(
    contactEmail: String,
    onPrivacyNotice: () -> Unit
) {
    // The lowercased phrase is the text looked up inside the note, the annotation tag and the
    // content description. The formatted note must therefore contain it in exactly this lowercase
    // form for the spans below to land on it.
    val noticeAnnotation = stringResource(AppResourceIds.privacyNotice).lowercase()
    val note = stringResource(AppResourceIds.infoAgreement, contactEmail, noticeAnnotation)
    val annotatedString = AnnotatedString.Builder().run {
        append(note)
        addStyle(
            style = SpanStyle(
                color = McTheme.colors.accent,
                fontWeight = FontWeight.Bold
            ),
            start = note.indexOf(contactEmail),
            end = note.indexOf(contactEmail) + contactEmail.length
        )
        addStyle(
            style = SpanStyle(
                color = McTheme.colors.accent,
                fontWeight = FontWeight.Bold
            ),
            start = note.indexOf(noticeAnnotation),
            end = note.indexOf(noticeAnnotation) + noticeAnnotation.length
        )
        // The phrase serves as both tag and value. The onClick lookup below searches by this same
        // tag, so the two must change together.
        addStringAnnotation(
            tag = noticeAnnotation,
            annotation = noticeAnnotation,
            start = note.indexOf(noticeAnnotation),
            end = note.indexOf(noticeAnnotation) + noticeAnnotation.length
        )
        toAnnotatedString()
    }
    // The notice phrase becomes the content description of the whole note, not only of the
    // clickable span.
    val modifier = Modifier
        .padding(
            start = dimensionResource(id = DimenIds.textHorizontalPadding),
            top = dimensionResource(id = DimenIds.agreementTextTopPadding)
        )
        .semantics { contentDescription = noticeAnnotation }
    // ClickableText passes the tapped character offset. Querying with start and end equal to that
    // offset returns only annotations whose range covers it.
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = McTheme.typography.bodyText.copy(color = McTheme.colors.primaryText),
        onClick = {
            // Only the privacy notice span is annotated, so clicks elsewhere are ignored.
            annotatedString.getStringAnnotations(
                tag = noticeAnnotation,
                start = it,
                end = it
            ).firstOrNull()?.let {
                // The annotation's value is not read; any hit on the tag fires the callback with
                // no arguments.
                onPrivacyNotice()
            }
        }
    )
}

@Composable
private fun OutlineFieldInput(
    value: String,
    labelRes: Int,
    modifier: Modifier = Modifier,
    onValueChange: ((String) -> Unit)
) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's min height, padding and
    // semantics are applied first. With maxLines = 10, the field grows up to ten lines and then
    // scrolls its own text.
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        textStyle = McTheme.typography.inputText,
        label = {
            Text(
                text = stringResource(id = labelRes),
                color = McTheme.colors.secondaryText,
                style = McTheme.typography.bodyText
            )
        },
        onValueChange = onValueChange,
        maxLines = 10,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = McTheme.colors.accent,
            unfocusedBorderColor = McTheme.colors.border,
            focusedLabelColor = McTheme.colors.primaryText
        )
    )
}

@Composable
private fun TicketNumberInput(
    shouldShow: Boolean,
    state: ReportProblemState,
    onTicketNumberChange: (String) -> Unit,
    onPrivacyNotice: () -> Unit
) {
    // shouldShow hides only the ticket field and its hint. The consent note below is composed in
    // both cases.
    if (shouldShow) {
        val udNumberLabel = stringResource(AppResourceIds.ticketNumberContentDescription)
        val modifier = Modifier
            .padding(top = dimensionResource(id = DimenIds.ticketNumberTopPadding))
            .semantics { contentDescription = udNumberLabel }
        OutlineFieldInput(
            modifier = modifier,
            labelRes = AppResourceIds.ticketNumberLabel,
            value = state.ticketNumber,
            onValueChange = onTicketNumberChange
        )
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = DimenIds.textHorizontalPadding),
                top = dimensionResource(id = DimenIds.hintTopPadding),
                end = dimensionResource(id = DimenIds.textHorizontalPadding)
            ),
            text = stringResource(id = AppResourceIds.ticketNumberHint),
            style = McTheme.typography.bodyText,
            color = McTheme.colors.secondaryText
        )
    }
    InfoAgreementText(
        contactEmail = state.contactEmail,
        onPrivacyNotice = onPrivacyNotice
    )
}
/**
 * This is the only public entry point. It reads the state fields for display and hands each
 * callback straight to the control that triggers it.
 */
@Composable
fun ReportProblemScreen(
    state: ReportProblemState,
    onNavigateBack: () -> Unit,
    onProblemReport: (() -> Unit),
    onDescriptionChange: ((String) -> Unit),
    onTicketNumberChange: ((String) -> Unit),
    onPrivacyNotice: (() -> Unit)
) {
    McTheme.Default(
        content = {
            TopAppBarScaffold(
                containerColor = McTheme.colors.toolbarBackground,
                toolbarAction = ToolbarAction.Back(onClick = onNavigateBack),
                title = stringResource(AppResourceIds.reportProblemTitle),
                content = { contentPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(contentPadding)
                    ) {
                        // weight(1f) gives this column all the height left over after the button.
                        // The form therefore scrolls, while the button stays at the bottom.
                        // rememberScrollState keeps the scroll offset across recompositions.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                .padding(dimensionResource(id = DimenIds.screenPadding))
                        ) {
                            DescriptionInput(state = state, onDescriptionChange = onDescriptionChange)
                            TicketNumberInput(
                                shouldShow = state.shouldShowTicketNumberInput,
                                state = state,
                                onTicketNumberChange = onTicketNumberChange,
                                onPrivacyNotice = onPrivacyNotice
                            )
                        }
                        // Enablement depends only on state.isSubmitEnabled. The click reads no
                        // field values and simply forwards to onProblemReport.
                        mcButtonDenseAccent(
                            text = stringResource(AppResourceIds.submit),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = DimenIds.screenPadding)),
                            enabled = state.isSubmitEnabled,
                            onClick = onProblemReport
                        )
                    }
                }
            )
        }
    )
}
