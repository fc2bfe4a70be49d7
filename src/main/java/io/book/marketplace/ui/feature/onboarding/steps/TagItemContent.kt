/*
 * Draws one selectable tag as a clickable row: a checkmark reflecting the selected flag, a gap,
 * then the tag title, coloured primary when selected and onSurface otherwise. Selection is not
 * changed here; the row only forwards taps to onClick, and the caller is expected to pass a new
 * TagSelection to update it.
 */
package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import io.book.marketplace.ui.feature.onboarding.TagSelection
import io.book.marketplace.ui.uikit.Checkmark
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingExtraSmall
import app.reader.theme.SpacingMedium
import app.reader.theme.SpacingSmall

@Composable
internal fun TagItemContent(
    onClick: () -> Unit,
    tag: TagSelection
) {
    // clickable comes before padding, so the tap area and ripple cover the padded space as well,
    // not just the checkmark and text.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(
                start = SpacingExtraSmall + SpacingSmall,
                end = SpacingMedium,
                top = SpacingSmall,
                bottom = SpacingSmall
            )
            .testTag("tag_${tag.tag.title.lowercase()}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkmark(tag.selected)
        spacerWidth(SpacingSmall)
        Text(
            text = tag.tag.title,
            color = if (tag.selected) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onSurface
            },
            style = MaterialTheme.typography.body2
        )
    }
}
