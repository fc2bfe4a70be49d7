/*
 * Builds donation composables on a private slot that shows an icon-and-label chip followed by a
 * count, all inside a card surface centered across the full width. DonationToggle picks a filled
 * or an outlined heart depending on enabled. SurfaceContainer owns the card layout and hands its
 * row content to ColumnContent2.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.book.marketplace.R

@Composable
fun DonationButton(
    count: Int,
    modifier: Modifier = Modifier,
) {
    DonationSlot(count, 2131165623, 2131886347, 2131887126, modifier)
}

@Composable
private fun DonationSlot(
    count: Int,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    @StringRes label: Int,
    modifier: Modifier,
) {
    SurfaceContainer(
        modifier = modifier,
    ) {
        // ChipContent's invoke is a RowScope extension. run makes the instance the receiver, so
        // invoke resolves against the surrounding RowScope.
        ChipContent(icon, text).run { invoke() }
        // The count is rendered as plain decimal text after the chip; for example, 12 shows as
        // "12".
        Text(text = count.toString())
    }
}

@Composable
fun DonationToggle(
    count: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // enabled only swaps the heart drawable, while text and label stay the same. The slot has no
    // click handler, so the state changes appearance only.
    if (enabled) {
        DonationSlot(count, R.drawable.ic_heart_filled, R.string.button_type_donate, 2131887126, modifier)
    } else {
        DonationSlot(count, R.drawable.ic_heart_outlined, R.string.button_type_donate, 2131887126, modifier)
    }
}

@Composable
internal fun SurfaceContainer(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The outer Box fills the available width and centers the Surface, so the card keeps the width
    // set by the caller's modifier.
    Box(Modifier.fillMaxWidth(1f), contentAlignment = Alignment.Center) {
        // heightIn is chained after the caller's modifier, which gives the card a minimum height
        // of UiTokens.cardHeight.
        Surface(
            modifier = modifier.heightIn(min = UiTokens.cardHeight),
            shape = MaterialTheme.shapes.large,
            elevation = Spacing.medium,
        ) {
            // Creates the wrapper and invokes it straight away, placing the slot content in a
            // padded, vertically centered Row.
            ColumnContent2(content)()
        }
    }
}
