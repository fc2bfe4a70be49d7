/*
 * Top bar content for the rank filter, placed in a Row scope: a ghost button labelled common_reset
 * sends ResetRequested, its click lambda remembered until onEvent changes.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
internal fun RowScope.RankFilterTopBar(
    onEvent: (RankFilterEvent) -> Unit
) {
    ButtonKit.GhostButton(
        text = stringResource(R.string.common_reset),
        onClick = remember(onEvent) {{ onEvent(RankFilterEvent.ResetRequested) }},
    )
}
