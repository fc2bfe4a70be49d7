/*
 * Accent link that sends RankFilterEvent.Dismissed when tapped; its click lambda is remembered and
 * rebuilt only when onEvent changes.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
internal fun RankFilterCloseButton(
    onEvent: (RankFilterEvent) -> Unit
) {
    ButtonKit.AccentLink(
        onClick = remember(onEvent) {{ onEvent(RankFilterEvent.Dismissed) }},
    )
}
