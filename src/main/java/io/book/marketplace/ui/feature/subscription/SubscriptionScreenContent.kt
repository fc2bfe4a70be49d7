/*
 * Renders the loaded subscription screen as a centred column: the price line, a continue button, a
 * divider and a row of two text links. No state is kept here, and every tap becomes a
 * SubscriptionAction handed to onEvent for the caller to route. The price comes from the main
 * phase's formattedPrice. The activity needed for a purchase is fetched through
 * backDispatcherProvider only when the button is pressed.
 */
package io.book.marketplace.ui.feature.subscription

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import io.book.marketplace.R
import io.book.marketplace.ui.common.isNotCompact
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.utils.ui.noRippleClickable
import app.reader.theme.SpacingTokens
import app.reader.theme.divider

/**
 * The StringFormatInvalid lint check is silenced for this function, which formats
 * subscription_per_period_template with one argument.
 */
@Composable
@SuppressLint("StringFormatInvalid")
internal fun SubscriptionScreenContent(
    onEvent: (SubscriptionAction) -> Unit,
    backDispatcherProvider: () -> ComponentActivity,
    content: SubscriptionContent.Content
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(
            horizontal = when (isNotCompact) {
                // Non-compact widths double the medium side padding, while compact ones use it
                // once.
                true -> SpacingTokens.medium * 2
                else -> SpacingTokens.medium
            }
        )
    ) {
        spacerHeight(SpacingTokens.medium)

        val purchasePriceText = stringResource(
            id = R.string.subscription_per_period_template, content.subscription.getMainPhase().formattedPrice
        )

        val subscriptionPeriod = stringResource(id = R.string.subscription_week)
        // Builds text such as "<price text> / <week>", where the slash and the period are drawn in
        // the current content colour at disabled alpha, so only the price stands out.
        val highlightCost = buildAnnotatedString {
            append(purchasePriceText)
            append(" ")
            withStyle(style = SpanStyle(color = LocalContentColor.current.copy(alpha = ContentAlpha.disabled))) {
                append("/ ")
                append(subscriptionPeriod)
            }
        }
        Text(
            text = highlightCost,
            modifier = Modifier
                .defaultMinSize(minHeight = UiTokens.ElementHeight)
                .fillMaxWidth(fraction = 1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )

        spacerHeight(SpacingTokens.medium)

        PrimaryButton(
            text = stringResource(id = R.string.general_continue),
            onClick = { onEvent(SubscriptionAction.PurchaseAction(backDispatcherProvider())) },
            modifier = Modifier
                .defaultMinSize(minHeight = UiTokens.ElementSpacing)
                .fillMaxWidth(fraction = 1f),
        )

        spacerHeight(SpacingTokens.medium)

        Divider(color = MaterialTheme.colors.divider)

        spacerHeight(SpacingTokens.small)

        Row(
            modifier = Modifier.padding(vertical = SpacingTokens.large)
        ) {
            // Tapping the terms-of-use text sends CloseAction to onEvent.
            Text(
                text = stringResource(id = R.string.subscription_terms_of_use),
                modifier = Modifier.noRippleClickable { onEvent(SubscriptionAction.CloseAction) },
                style = MaterialTheme.typography.overline,
            )

            spacerWidth(SpacingTokens.extraLarge)

            // Tapping the restore text sends OpenPlayStoreAction.
            Text(
                text = stringResource(id = R.string.subscription_restore),
                modifier = Modifier.noRippleClickable { onEvent(SubscriptionAction.OpenPlayStoreAction) },
                style = MaterialTheme.typography.overline,
            )
        }
    }
}
