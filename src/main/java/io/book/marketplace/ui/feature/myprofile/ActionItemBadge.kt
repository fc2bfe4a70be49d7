/*
 * Draws an action item's badge as a label from its string resource, with small end padding, and
 * draws nothing when the item has no badge.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.ui.uikit.LabelText
import app.reader.theme.SpacingTokens

@Composable
fun ActionItemBadge(actionItem: ActionItemData) {
    // This check lets Kotlin smart-cast the nullable property, so stringResource receives a
    // non-null Int.
    if (actionItem.badgeStringRes != null) {
        LabelText(
            text = stringResource(actionItem.badgeStringRes),
            modifier = Modifier
                .padding(end = SpacingTokens.small)
        )
    }
}
