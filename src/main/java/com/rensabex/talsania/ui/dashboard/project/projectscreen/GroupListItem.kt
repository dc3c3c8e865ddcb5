/*
 * Renders one group as a card that reports taps through the supplied actions. A tap on the card
 * reports the group, and the trailing options icon reports its own tap separately. Inside, a
 * ConstraintLayout places the bold name at the top and a caption with the pluralized light count
 * below it. A light icon is added only when the group has at least one light, and it moves the
 * caption's start edge.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import app.ui.actions.GroupItemActions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.model2.Group2 as Group
import com.rensabex.talsania.R

@Composable
fun GroupItem(
    group: Group,
    groupItemActions: GroupItemActions,
) {
    // Padding comes before clickable, so taps on the outer margins don't trigger onGroupClick.
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.group_item_horizontal_padding))
            .padding(top = dimensionResource(R.dimen.group_item_spacing))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { groupItemActions.onGroupClick(group) },
        elevation = dimensionResource(R.dimen.group_item_elevation),
        shape = RoundedCornerShape(dimensionResource(R.dimen.group_item_corner_radius))
    ) {
        // Only the icon depends on this flag.
        val containsGroupLights = group.lightCount > 0
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.group_item_content_padding)),
        ) {
            // All four refs are created even when the light icon is not composed; the caption
            // links to that ref only when the icon exists.
            val (title, prominentIcon, caption, groupOptions) = createRefs()

            McText.Body.Bold(
                text = group.name,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    // The title stops at the options icon's start, and fillToConstraints stretches
                    // it across that gap, so long names don't run under the icon.
                    end.linkTo(groupOptions.start)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }.testTag(stringResource(R.string.group_name_test_tag, group.name))
            )

            // The same spacing dimension is reused as the card's top padding and the caption's gap
            // below the title.
            val captionTopMargin = dimensionResource(R.dimen.group_item_spacing)
            // lightCount both selects the plural form and fills its placeholder, so a count of 1
            // gives the singular text; the result is then uppercased.
            McText.Caption.Light(
                text = pluralStringResource(R.plurals.group_lights, group.lightCount, group.lightCount).uppercase(),
                modifier = Modifier.constrainAs(caption) {
                    // With zero lights there is no icon, so the caption starts at the parent edge
                    // instead of a ref that was never placed.
                    start.linkTo(if (containsGroupLights) prominentIcon.end else parent.start)
                    // Ending at the title's end keeps the caption clear of the options icon too.
                    end.linkTo(title.end)
                    top.linkTo(title.bottom, margin = captionTopMargin)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            )

            if (containsGroupLights) {
                Icon(
                    painter = painterResource(R.drawable.ic_group_light),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(prominentIcon) {
                            start.linkTo(parent.start)
                            // Being linked between the caption's top and the parent's bottom keeps
                            // the icon vertically beside the caption, not the title.
                            top.linkTo(caption.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(
                            end = dimensionResource(R.dimen.group_item_icon_end_padding),
                        ),
                    tint = McTheme.colors.primary
                )
            }

            Icon(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(groupOptions) {
                        // Top and bottom link to the parent, so the options icon is centered over
                        // the card's full height.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(dimensionResource(R.dimen.group_item_options_padding))
                    .clip(CircleShape)
                    .clickable {
                        // This inner clickable handles taps on the icon itself, and padding before
                        // clip keeps the ripple a circle inside that padding.
                        groupItemActions.onGroupOptionsClick(group)
                    }
                    .testTag(stringResource(R.string.group_options_test_tag, group.name)),
                tint = McTheme.colors.onSurface
            )
        }
    }
}
