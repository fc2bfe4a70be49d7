/*
 * Draws one report reason row with a label that takes the free width, a spacer and a radio button
 * at the end. The row holds no selection of its own: it is checked only when reason equals
 * selectedReason. A click sends ReasonSelectedAction to onSelect, so the caller must update
 * selectedReason for the check to move.
 */
package io.book.marketplace.ui.feature.comments.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.domain.feature.comments.model.ReportReason
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.LocalStringResources
import app.reader.theme.SpacingTokens

@Composable
internal fun ReportReasonRow(
    reason: ReportReason,
    selectedReason: ReportReason?,
    onSelect: (ReportAction) -> Unit
) {
    // Every row has a fixed height of 64dp, with medium horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = SpacingTokens.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val stringProvider = LocalStringResources.current
        // This when has no else branch, so it must cover every ReportReason. Adding a reason will
        // not compile until it gets a label here.
        val resId = when (reason) {
            ReportReason.OFF_TOPIC -> R.string.comment_report_off_topic
            ReportReason.HARASSMENT -> R.string.comment_report_harassment
            ReportReason.HATE -> R.string.comment_report_hate
            ReportReason.EXPLICIT_MATERIAL -> R.string.comment_report_explicit_material
            ReportReason.SPOILER -> R.string.comment_report_spoiler
            ReportReason.SPAM -> R.string.comment_report_spam
        }
        // weight(1f) gives the label all width left over after the spacer and button, which pushes
        // the button to the end.
        Text(
            text = stringProvider.getString(resId),
            modifier = Modifier.weight(1f),
        )

        spacerWidth(SpacingTokens.medium)

        // When selectedReason is null, no row is checked.
        RadioButton(
            selected = reason == selectedReason,
            onClick = {
                onSelect(ReportAction.ReasonSelectedAction(reason = reason))
            }
        )
    }
}
