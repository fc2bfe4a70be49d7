/*
 * Shows the logout label as plain clickable text with no press indication, and sends each click
 * through an analytics click wrapper around the settings action callback.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.data.feature.analytics.services.AnalyticsClickAction

class LogoutButton(
    private val onAction: (SettingsAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered for the composition's lifetime and passed to the click wrapper as its
        // repeated-count state, so it starts at zero once and survives recomposition.
        val counter: MutableIntState = remember { mutableIntStateOf(0) }
        val text = stringResource(R.string.action_logout)

        // Remembered so the same source is reused; with indication set to null the clickable draws
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val onAction2 = onAction
        val onClick = remember(onAction2) {
            AnalyticsClickAction(
                id = 4,
                onAction = onAction2,
                repeatedCount = counter,
            )
        }
        Text(
            text = text,
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        )
    }
}
