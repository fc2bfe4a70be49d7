/*
 * Lays out the settings footer as a full-width column: a centered version caption, then an accent
 * button that sends Refresh and an edit-style button that sends OpenSupport. Each click lambda is
 * remembered against the action callback, so a new lambda is created only when a different
 * callback is passed in. Both buttons share the same width cap and horizontal padding, so they
 * line up under each other.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.SpacingTokens

class SettingsContent(
    private val onAction: (SettingsAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val uiTokens: UiTokens = UiTokens
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(R.string.settings_version),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacingTokens.contentPadding),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption,
            )

            val onAction2 = onAction
            ButtonKit.AccentButton(
                text = stringResource(R.string.settings_samotary),
                onClick = remember(onAction2) { { onAction2(SettingsAction.Refresh) } },
                modifier = Modifier
                    .widthIn(max = uiTokens.cardWidth)
                    .fillMaxWidth()
                    .padding(
                        start = SpacingTokens.contentPadding,
                        end = SpacingTokens.contentPadding,
                        bottom = SpacingTokens.contentPadding,
                    )
                    .align(alignment = Alignment.CenterHorizontally),
            )

            val onAction3 = onAction
            ButtonKit.EditButton(
                text = stringResource(R.string.settings_report_issue),
                onClick = remember(onAction3) { { onAction3(SettingsAction.OpenSupport) } },
                modifier = Modifier
                    .widthIn(max = uiTokens.cardWidth)
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(
                        start = SpacingTokens.contentPadding,
                        end = SpacingTokens.contentPadding,
                        bottom = SpacingTokens.contentPadding,
                    ),
            )
        }
    }
}
