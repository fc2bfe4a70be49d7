/*
 * Shows a SummaryCard for the given Statistic with weight 1f in its Row, so several of these in
 * one Row split the width equally.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun RowScope.WeightedStatisticContent(statistic: Statistic) {
            SummaryCard(statistic, modifier = Modifier.weight(1f))
}
